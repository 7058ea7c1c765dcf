/*
 * A checked exception type whose four constructors hand their message, cause or both unchanged to
 * the matching Exception constructors.
 */
package android.lib.recaptcha;

public class ReCaptchaException extends Exception {
    public ReCaptchaException() {
	super();
    }

    public ReCaptchaException(String message) {
	super(message);
    }

    public ReCaptchaException(String message, Throwable cause) {
	super(message, cause);
    }

    public ReCaptchaException(Throwable cause) {
	super(cause);
    }
}
