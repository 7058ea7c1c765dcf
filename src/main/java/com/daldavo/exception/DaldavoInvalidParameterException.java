package com.daldavo.exception;

/**
 * 파라메터의 값이 invalid형태인 경우 발생되는 예외
 *
 */
public class DaldavoInvalidParameterException extends DaldavoException {
    /**
     * A fixed UID keeps serialized forms compatible. Changing it stops older serialized data from
     * deserializing.
     */
    private static final long serialVersionUID = -2273620311140452180L;
    /**
     * 기본 생성자 함수
     */
    public DaldavoInvalidParameterException() {
        super();
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     *
     */
    public DaldavoInvalidParameterException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     * @param throwable - 예외 발생 원인
     *
     */
    public DaldavoInvalidParameterException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 오버로드 생성자 함수
     * @param throwable - 예외 발생 원인
     *
     */
    public DaldavoInvalidParameterException(Throwable throwable) {
        super(throwable);
    }
}
