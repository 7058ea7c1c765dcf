package com.daldavo.exception;

/**
 * 파일을 찾을 수 없을 때 발생되는 예외
 *
 */
public class DaldavoFileNotFoundException extends DaldavoException {
    /**
     * A fixed UID keeps serialized forms compatible. Changing it breaks data that was serialized
     * earlier.
     */
    private static final long serialVersionUID = 7152053373273875L;
    /**
     * 기본 생성자 함수
     */
    public DaldavoFileNotFoundException() {
        super();
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     *
     */
    public DaldavoFileNotFoundException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 오버로드 생성자 함수
     * @param detailMessage - 디버깅을 위한 field
     * @param throwable - 예외 발생 이유
     *
     */
    public DaldavoFileNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 오버로드 생성자 함수
     * @param throwable - 예외 발생 이유
     *
     */
    public DaldavoFileNotFoundException(Throwable throwable) {
        super(throwable);
    }
}
