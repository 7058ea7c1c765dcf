package com.lantalia.media.ibis;

/**
 * A license request that failed, with the error code the DRM bridge reported (0 when none).
 */
public class DrmCallbackException extends Exception {

	public final int errorCode;

	public DrmCallbackException(String msg) {
		this(0, msg);
	}

	public DrmCallbackException(int errorCode, String msg) {
		super(msg);
		this.errorCode = errorCode;
	}
}
