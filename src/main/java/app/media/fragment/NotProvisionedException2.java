package app.media.fragment;

/**
 * Thrown when a DRM system cannot be used; reason 1 means the scheme is not supported, 2 that
 * creating the DRM instance failed.
 */
public class NotProvisionedException2 extends Exception {

	public final int reason;

	public NotProvisionedException2(int reason) {
		this(reason, null);
	}

	public NotProvisionedException2(int reason, Exception cause) {
		super("DRM not supported, reason " + reason, cause);
		this.reason = reason;
	}
}
