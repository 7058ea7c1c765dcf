/*
 * Adds one more named failure type under the shared base exception; it has no state beyond the
 * serialization id and carries only the message and cause given to its four constructors.
 */
package com.daldavo.http;

import com.daldavo.exception.DaldavoException;

/**
 * Separate DaldavoException subtype for its own catch clause; each constructor just delegates.
 */
public class ParseHttpHeaderFailedException extends DaldavoException {

    private static final long serialVersionUID = -3224511309861809559L;

    public ParseHttpHeaderFailedException() { }

    public ParseHttpHeaderFailedException(String message) {
        super(message);
    }

    public ParseHttpHeaderFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParseHttpHeaderFailedException(Throwable cause) {
        super(cause);
    }

}
