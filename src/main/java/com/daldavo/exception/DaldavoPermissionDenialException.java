package com.daldavo.exception;

/**
 * 접근 권한을 가지지 못한 경우 발생되는 예외
 *
 */
public class DaldavoPermissionDenialException extends DaldavoException {
    /**
     * A fixed UID keeps serialized forms compatible. Changing it stops older serialized data from
     * deserializing.
     */
    private static final long serialVersionUID = -9121190866294281745L;
    /**
     * 기본 생성자 함수
     */
    public DaldavoPermissionDenialException() {
        super();
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     *
     */
    public DaldavoPermissionDenialException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     * @param throwable - 예외가 발생한 원인
     *
     */
    public DaldavoPermissionDenialException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 오버로드 생성자 함수
     * @param throwable - 예외가 발생한 원인
     *
     */
    public DaldavoPermissionDenialException(Throwable throwable) {
        super(throwable);
    }
}
