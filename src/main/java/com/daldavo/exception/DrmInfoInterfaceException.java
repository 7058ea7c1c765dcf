package com.daldavo.exception;

/**
 * DRM Info Interface 의 예외 처리를 위한 기본 예외 클래스이다.
 *
 */
public class DrmInfoInterfaceException extends Exception {
    /**
     * Extends Exception directly, not DaldavoException, so a catch of DaldavoException never
     * receives this exception or its subclasses.
     */
    private static final long serialVersionUID = 5518235429385275486L;
    /**
     * 기본 생성자 함수
     */
    public DrmInfoInterfaceException() {
        super();
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     *
     */
    public DrmInfoInterfaceException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     * @param throwable - 예외가 발생한 원인
     *
     */
    public DrmInfoInterfaceException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 오버로드 생성자 함수
     * @param throwable - 예외가 발생한 원인
     *
     */
    public DrmInfoInterfaceException(Throwable throwable) {
        super(throwable);
    }
}
