package com.evtavik.btvmobile.zeta.model.loader;

/**
 * 데이터를 가져오는데 에러가 발생 했을 때 정의되는 Exception입니다.
 */
@SuppressWarnings("unused")
public class LoaderException extends CodeMessageException {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 5428352653196426151L;
	private CodeMessageException detail = null;

	public LoaderException(Exception e) {
		super(e);
	}

	public LoaderException(String msg) {
		super(msg);
	}

	public LoaderException(String errCode, String msg) {
		super(errCode, msg);
	}

	public LoaderException(int errCode, String msg) {
		super(String.valueOf(errCode), msg);
	}

	/**
	 * 내부 에러 메세지
	 *
     * @param errCode
     * @param msg
	 * @param detail
     */
	public LoaderException(String errCode, String msg, CodeMessageException detail) {
		super(errCode, msg);
		setDetail(detail);
	}

    /**
     * 내부 에러 메세지
     *
     * @param errCode
     * @param innerErrCode
     * @param msg
     */
    public LoaderException(String errCode, String innerErrCode, String msg) {
        super(errCode, innerErrCode, msg, null);
    }

    public LoaderException(int errCode, String errMsgCode, String msg, Object errorResponseBody) {
        super(String.valueOf(errCode), errMsgCode, msg, errorResponseBody);
    }

	public void setDetail(CodeMessageException detail) {
		this.detail = detail;
	}

	public CodeMessageException getDetail() {
		return detail;
	}
}
