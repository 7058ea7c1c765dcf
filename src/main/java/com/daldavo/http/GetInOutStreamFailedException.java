package com.daldavo.http;

import com.daldavo.exception.DaldavoException;

/**
 * Separate DaldavoException subtype so callers can catch it alone; constructors only delegate
 * upward.
 */
public class GetInOutStreamFailedException extends DaldavoException {

    private static final long serialVersionUID = -6171542682266537648L;

    public GetInOutStreamFailedException() {
    }

    public GetInOutStreamFailedException(String message) {
        super(message);
    }

    public GetInOutStreamFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetInOutStreamFailedException(Throwable cause) {
        super(cause);
    }

}
