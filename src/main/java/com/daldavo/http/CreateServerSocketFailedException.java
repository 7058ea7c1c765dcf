package com.daldavo.http;

import com.daldavo.exception.DaldavoException;

/**
 * Separate DaldavoException subtype so callers can catch this failure on its own; constructors
 * just delegate.
 */
public class CreateServerSocketFailedException extends DaldavoException {

    private static final long serialVersionUID = -3224511309861809559L;

    public CreateServerSocketFailedException() { }

    public CreateServerSocketFailedException(String message) {
        super(message);
    }

    public CreateServerSocketFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    public CreateServerSocketFailedException(Throwable cause) {
        super(cause);
    }

}
