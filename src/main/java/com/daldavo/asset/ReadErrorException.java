/*
 * A checked exception with no members of its own beyond the serialization id; each constructor
 * delegates to the matching parent one.
 */
package com.daldavo.asset;

import com.daldavo.exception.DaldavoException;

/**
 * Extends DaldavoException, so a handler for DaldavoException also receives this exception.
 */
public class ReadErrorException extends DaldavoException {
    private static final long serialVersionUID = -4133615264647395602L;

    public ReadErrorException() {
        super();
    }

    public ReadErrorException(String detailMessage) {
        super(detailMessage);
    }

    public ReadErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Passing only a cause makes the detail message the cause's toString(), or null when the cause
     * is null.
     */
    public ReadErrorException(Throwable throwable) {
        super(throwable);
    }
}
