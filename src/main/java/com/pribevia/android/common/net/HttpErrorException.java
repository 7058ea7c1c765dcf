/*
 * Checked exception that carries only the message text given by the caller.
 */
package com.pribevia.android.common.net;

public class HttpErrorException extends Exception {

    private static final long serialVersionUID = -2320646594045972067L;

    public HttpErrorException(String message) {
        super(message);
    }

}
