/*
 * Exception holding a string error code, an optional message code and an optional response body
 * beside the message; int codes are stored as decimal text, and unset fields stay empty strings.
 */
package com.evtavik.btvmobile.retrofit.model.loader;

public class CodeMessageException extends Exception {

	private String errCode = "";
	private String errMsgCode = "";
	/**
	 * Starts as an empty string, and the four-argument constructor replaces it only when given a
	 * non-null body.
	 */
	private Object errorResponseBody = "";
	public CodeMessageException(String message){
		this("", message);
	}

	public CodeMessageException(int errCode) {
		this(errCode, "");
	}

	public CodeMessageException(int errCode , String message) {
		super(message);
		this.errCode = String.valueOf(errCode);
	}
	public CodeMessageException(int errCode , String errMsgCode ,String message) {
		super(message);
		this.errMsgCode = errMsgCode;
		this.errCode = String.valueOf(errCode);
	}
	public CodeMessageException(String errCode, String message) {
		super(message);
		this.errCode = errCode;
	}
	public CodeMessageException(String errCode , String errMsgCode , String message , Object errResponseBody) {
		super(message);
		this.errMsgCode = errMsgCode;
		this.errCode = errCode;
		if(errResponseBody != null) errorResponseBody = errResponseBody;
	}
	public CodeMessageException(Exception e) {
		super(e);
	}

	public String getErrCode() {
		return errCode;
	}
	public String getErrMsgCode() {
		return errMsgCode;
	}
	public Object getErrorResponseBody() {
		return errorResponseBody;
	}
	
	/**
	 * An overload, not Object.equals: it compares decimal text, so equals(500) is true only when
	 * errCode is "500".
	 */
	public boolean equals(int errCode) {
		return String.valueOf(errCode).equals(this.errCode);
	}
}
