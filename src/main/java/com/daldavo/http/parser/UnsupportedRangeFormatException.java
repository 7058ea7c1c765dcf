package com.daldavo.http.parser;

import com.daldavo.exception.DaldavoException;

/**
 * Separate DaldavoException subtype, caught apart from RangeFormatException; every constructor
 * only delegates to the superclass.
 */
public class UnsupportedRangeFormatException extends DaldavoException {

    private static final long serialVersionUID = -8752754849246190273L;

    public UnsupportedRangeFormatException() {
    }

    public UnsupportedRangeFormatException(String message) {
        super(message);
    }

    public UnsupportedRangeFormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnsupportedRangeFormatException(Throwable cause) {
        super(cause);
    }

}
