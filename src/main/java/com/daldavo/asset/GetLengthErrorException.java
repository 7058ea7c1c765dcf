/*
 * Declares a checked exception that adds no state; each of its four constructors forwards message
 * and cause to the parent unchanged.
 */
package com.daldavo.asset;

import com.daldavo.exception.DaldavoException;

/**
 * Extends DaldavoException, so a catch of DaldavoException also catches this checked exception.
 */
public class GetLengthErrorException extends DaldavoException {
    private static final long serialVersionUID = -955262749013818812L;

    public GetLengthErrorException() {
        super();
    }

    public GetLengthErrorException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Chaining the throwable as cause keeps the original error in stack traces.
     */
    public GetLengthErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public GetLengthErrorException(Throwable throwable) {
        super(throwable);
    }
}
