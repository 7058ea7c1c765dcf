package com.daldavo.exception;

/**
 * Exception이 발생했을때 애플리케이션으로 던져지는 기본 Exception의 객체
 *
 */
public class DaldavoException extends Exception {
    /**
     * A fixed UID keeps serialized forms compatible. Changing it breaks deserialization of
     * existing data.
     */
    private static final long serialVersionUID = 2563132377988634046L;
    /**
     * 기본 생성자 함수
     */
    public DaldavoException() {
        super();
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     *
     */
    public DaldavoException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     * @param throwable - 오류 발생 이유
     *
     */
    public DaldavoException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 오버로드 생성자 함수
     * @param throwable - 오류 발생 이유
     *
     */
    public DaldavoException(Throwable throwable) {
        super(throwable);
    }
}
