/*
 * Checked exception carrying a string error code next to its message. Int codes are stored as
 * decimal text, so code 404 becomes "404" and equals(404) then holds. The cause-only constructor
 * leaves the code as "".
 */
package com.pribevia.android.common;

public class CodeMessageException extends Exception {

	private static final long serialVersionUID = 5092978038580135993L;

	private String						errCode = "";

	public CodeMessageException(int errCode, String errMsg) {
		super(errMsg);
		this.errCode = String.valueOf(errCode);
	}

	public CodeMessageException(Exception cause) {
		super(cause);
	}

	public CodeMessageException(String errCode, String errMsg) {
		super(errMsg);
		this.errCode = errCode;
	}

	public CodeMessageException(String errDesc) {
		this("", errDesc);
	}

	public CodeMessageException(int errCode) {
		this(errCode, "");
	}

	public String getErrCode() {
		return errCode;
	}

	/**
	 * Overloads rather than overrides Object.equals: it compares the decimal text of the argument
	 * with the stored code.
	 */
	public boolean equals(int errCode) {
		return String.valueOf(errCode).equals(this.errCode);
	}

}
