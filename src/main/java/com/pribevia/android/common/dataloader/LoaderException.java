/*
 * CodeMessageException that can also hold another CodeMessageException as a detail, kept apart
 * from the standard cause chain. The detail is set only through the three-argument constructor or
 * setDetail; otherwise it stays null.
 */
package com.pribevia.android.common.dataloader;

import com.pribevia.android.common.CodeMessageException;

public class LoaderException extends CodeMessageException {

	private static final long serialVersionUID = 5428352653196426151L;

	/**
	 * 원래 예외 참조
	 */
	private CodeMessageException detail = null;

	/**
	 * The int code is turned into its decimal string before reaching the base class, e.g. 500
	 * becomes "500".
	 */
	public LoaderException(int errCode, String errMsg) {
		super(String.valueOf(errCode), errMsg);
	}

	public LoaderException(Exception cause) {
		super(cause);
	}

	/**
	 * The single-string form gives the text as the message and leaves the code as "".
	 */
	public LoaderException(String errMsg) {
		super(errMsg);
	}

	public LoaderException(String errCode, String errMsg) {
		super(errCode, errMsg);
	}

	public LoaderException(String errCode, String errMsg, CodeMessageException detail) {
		super(errCode, errMsg);
		setDetail(detail);
	}

	public void setDetail(CodeMessageException detail) {
		this.detail = detail;
	}

	/**
	 * 포장하고 있는 원래 예외 리턴
	 * @return 원래 예외
	 */
	public CodeMessageException getDetail() {
		return detail;
	}

}
