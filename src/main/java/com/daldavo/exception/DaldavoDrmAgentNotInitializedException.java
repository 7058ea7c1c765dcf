package com.daldavo.exception;

/**
 * 초기화되지 않은 상태에서 DRMAgent 함수가 실행될 때 발생되는 예외
 *
 */
public class DaldavoDrmAgentNotInitializedException extends DaldavoException {
    /**
     * A fixed UID keeps serialized forms compatible. Changing it stops older serialized data from
     * loading.
     */
    private static final long serialVersionUID = 5184634390148702004L;
    /**
     * 기본 생성자 함수
     */
    public DaldavoDrmAgentNotInitializedException() {
        super();
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     *
     */
    public DaldavoDrmAgentNotInitializedException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     * @param throwable - 예외 발생 원인
     *
     */
    public DaldavoDrmAgentNotInitializedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 오버로드 생성자 함수
     * @param throwable - 예외 발생 원인
     *
     */
    public DaldavoDrmAgentNotInitializedException(Throwable throwable) {
        super(throwable);
    }
}
