package com.daldavo.http;

import com.daldavo.exception.DaldavoException;

/**
 * Separate DaldavoException subtype so callers can catch this failure on its own; each constructor
 * only passes its arguments to the superclass.
 */
public class CreateLocalServerSocketWorkerFailedException extends DaldavoException {

    /**
     * Fixed so serialized instances stay readable when the class changes.
     */
    private static final long serialVersionUID = -2084337917163018204L;

    public CreateLocalServerSocketWorkerFailedException() {
    }

    public CreateLocalServerSocketWorkerFailedException(String message) {
        super(message);
    }

    public CreateLocalServerSocketWorkerFailedException(String message,
            Throwable cause) {
        super(message, cause);
    }

    public CreateLocalServerSocketWorkerFailedException(Throwable cause) {
        super(cause);
    }

}
