package com.daldavo.exception;

/**
 * Library Load 실패시 애플리케이션에 던져지는 Throwable 객체
 *
 */
public class DaldavoDrmAgentLoadLibraryException extends DaldavoException {
    /**
     * A fixed UID keeps serialized instances compatible. Changing it makes previously serialized
     * data fail to deserialize.
     */
    private static final long serialVersionUID = 1230874617934628L;
    /**
     * 기본 생성자 함수
     */
    public DaldavoDrmAgentLoadLibraryException() {
        super();
    }

    /**
     * 오버로드 생성자 함수
     *
     * @param detailMessage - 디버깅을 위한 field
     *
     */
    public DaldavoDrmAgentLoadLibraryException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     * @param throwable - 오류 발생 이유
     *
     */
    public DaldavoDrmAgentLoadLibraryException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 오버로드 생성자 함수
     * @param throwable - 오류 발생 이유
     *
     */
    public DaldavoDrmAgentLoadLibraryException(Throwable throwable) {
        super(throwable);
    }
}
