/*
 * Adds an optional nested CodeMessageException to the parent's codes and message; each constructor
 * converts int codes to strings and forwards to a parent constructor.
 */
package com.evtavik.btvmobile.retrofit.model.loader;

public class LoaderException extends CodeMessageException {
    /**
     * Stays null unless given through the detail constructor or setDetail.
     */
    private CodeMessageException detail = null;

    public LoaderException(String msg) {
        super(msg);
    }

    public LoaderException(String errCode, String errMsg) {
        super(errCode, errMsg);
    }

    public LoaderException(String errCode , String errMsgCode ,String message ) {
        // Passing null as the body keeps the parent's empty-string default.
        super(errCode, errMsgCode, message, null);
    }

    public LoaderException(int errCode, String errMsg) {
        super(String.valueOf(errCode), errMsg);
    }
    
    public LoaderException(int errCode , String errMsgCode ,String message , Object errResponseBody) {
        super(String.valueOf(errCode), errMsgCode, message , errResponseBody);
    }

    public LoaderException(String errCode, String errMsg, CodeMessageException detail) {
        super(errCode, errMsg);
        setDetail(detail);
    }

    /**
     * Wraps another exception; the codes stay empty and detail stays null.
     */
    public LoaderException(Exception e) {
        super(e);
    }

    public void setDetail(CodeMessageException detail) {
        this.detail = detail;
    }

    public CodeMessageException getDetail() {
        return this.detail;
    }
}
