package com.daldavo.http.parser;

import com.daldavo.exception.DaldavoException;

/**
 * Separate DaldavoException subtype for its own catch clause; constructors only delegate upward.
 */
public class RangeFormatException extends DaldavoException {

    private static final long serialVersionUID = 7729598397424008021L;

    public RangeFormatException() {
    }

    public RangeFormatException(String message) {
        super(message);
    }

    public RangeFormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public RangeFormatException(Throwable cause) {
        super(cause);
    }

}
