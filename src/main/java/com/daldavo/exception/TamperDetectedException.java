package com.daldavo.exception;

/**
 * 변조가 감지되었을 때 발생하는 예외
 *
 */
public class TamperDetectedException extends DrmInfoInterfaceException {
    /**
     * A fixed UID keeps serialized forms compatible. Changing it breaks deserialization of
     * existing data.
     */
    private static final long serialVersionUID = -5871861557806234992L;
    /**
     * 기본 생성자 함수
     *
     */
    public TamperDetectedException() {
        super();
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     *
     */
    public TamperDetectedException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     * @param throwable - 오류가 발생한 이유
     *
     */
    public TamperDetectedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 오버로드 생성자 함수
     * @param throwable - 오류가 발생한 이유
     *
     */
    public TamperDetectedException(Throwable throwable) {
        super(throwable);
    }
}
