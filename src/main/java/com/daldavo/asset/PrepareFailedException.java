/*
 * A checked exception carrying only what the parent stores: its four constructors pass an optional
 * message and optional cause straight up.
 */
package com.daldavo.asset;

import com.daldavo.exception.DaldavoException;

/**
 * Extends DaldavoException, so code that catches DaldavoException also catches this one.
 */
public class PrepareFailedException extends DaldavoException {
    /**
     * Fixed serialVersionUID, so serialized instances stay readable while the class's form is
     * unchanged.
     */
    private static final long serialVersionUID = -1356952525632934699L;

    public PrepareFailedException() {
        super();
    }

    public PrepareFailedException(String detailMessage) {
        super(detailMessage);
    }

    public PrepareFailedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PrepareFailedException(Throwable throwable) {
        super(throwable);
    }
}
