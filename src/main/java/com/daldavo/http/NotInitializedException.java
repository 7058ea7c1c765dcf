package com.daldavo.http;

import com.daldavo.exception.DaldavoException;

/**
 * Separate DaldavoException subtype for its own catch clause; constructors only delegate upward.
 */
public class NotInitializedException extends DaldavoException {

    private static final long serialVersionUID = -7529649494340762547L;

    public NotInitializedException() {
    }

    public NotInitializedException(String message) {
        super(message);
    }

    public NotInitializedException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotInitializedException(Throwable cause) {
        super(cause);
    }

}
