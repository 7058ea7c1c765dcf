package com.evtavik.btvmobile.zeta.model.loader;

/**
 * 에러 코드와 메세지를 가지고 있습니다. 이를 이용하여 여러 Exception을 만들 수 있습니다.
 */
@SuppressWarnings("WeakerAccess")
public class CodeMessageException extends Exception {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 5092978038580135993L;
    private String errCode = "";
    private String errMsgCode = "";

    private Object errorResponseBody = "";

    /**
     * 생성자.
     *
     * @param e 상위 Exception
     */
    public CodeMessageException(Exception e) {
        super(e);
    }

    /**
     * 생성자. 에러 코드는 String 으로 넘어 옵니다.
     *
     * @param errCode 에러 코드
     * @param msg 에러 설명
     */
    public CodeMessageException(String errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    /**
     * 생성자. 에러 코드는 Integer 으로 넘어 옵니다.
     *
     * @param errCode 에러 코드
     * @param msg 에러 설명
     */
    public CodeMessageException(int errCode, String msg) {
        super(msg);
        this.errCode = String.valueOf(errCode);
    }

    /**
     * 생성자. 에러 코드는 빈 문자열입니다.
     *
     * @param msg 에러 설명
     */
    public CodeMessageException(String msg) {
        this("", msg);
    }

    /**
     * 생성자. 에러 코드는 Integer 으로 넘어 옵니다.
     *
     * @param errCode 에러 코드
     */
    public CodeMessageException(int errCode) {
        this(errCode, "");
    }

    /**
     * 에러 코드를 반환 합니다.
     *
     * @return 에러 코드
     */
    public String getErrCode() {
        return errCode;
    }

    public String getErrMsgCode() { return errMsgCode; }

    /**
     * ExceptionCode 와 에러 코드가 일치 하는지 여부를 반환합니다.
     *
     * @param errNo 에러 코드
     * @return 일치 여부
     */
    public boolean equals(int errNo) {
        String exceptionCode = String.valueOf(errNo);
        return exceptionCode.equals(errCode);
    }

    public Object getErrorResponseBody() {
        return errorResponseBody;
    }

    /**
     * 생성자.
     *
     * @param errCode 에러 코드
     * @param errMsgCode 에러 메세지 코드
     * @param msg 에러 설명
     */
    public CodeMessageException(int errCode, String errMsgCode, String msg) {
        super(msg);
        this.errMsgCode = errMsgCode;
        this.errCode = String.valueOf(errCode);
    }

    public CodeMessageException(String errCode, String errMsgCode, String msg, Object errorResponseBody) {
        super(msg);
        this.errMsgCode = errMsgCode;
        this.errCode = errCode;

        if (errorResponseBody != null) {
            this.errorResponseBody = errorResponseBody;
        }
    }
}
