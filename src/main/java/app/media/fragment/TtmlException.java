/*
 * Checked IOException subtype for TTML parsing errors, with the usual message and cause
 * constructors.
 */
package app.media.fragment;

import java.io.IOException;

public class TtmlException extends IOException {

    public TtmlException() {

    }

    public TtmlException(String message) {
        super(message);
    }

    public TtmlException(Throwable cause) {
        super(cause);
    }

    public TtmlException(String message, Throwable cause) {
        super(message, cause);
    }
}
