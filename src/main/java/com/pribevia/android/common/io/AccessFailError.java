/*
 * Checked exception that tags an access failure with a FailureType and a string code. The
 * message-based constructors turn a null code or message into "". The cause-based one sets the
 * code to "".
 */
package com.pribevia.android.common.io;

public class AccessFailError extends Exception {

	private static final long serialVersionUID = -3081800353754301679L;

	public static enum FailureType {
		NETWORK,
		NETWORK_SSL,
		LOCAL_FILE,
		LOCAL_DB,
		UNKNOWN,
	}

	private String 			code = null;
	private FailureType 	type = FailureType.UNKNOWN;

	public AccessFailError(FailureType type, Exception e) {
		super(e);
		// Every constructor overwrites the UNKNOWN default with the caller's type, so a null
		// argument leaves the type null.
		this.type = type;
		this.code = "";
	}

	public AccessFailError(FailureType type, String code, String errMsg) {
		// A null message becomes "", so getMessage() returns a non-null value for errors built
		// this way.
		super(errMsg == null ? "" : errMsg);
		this.type = type;
		this.code = code == null ? "" : code;
	}

	public AccessFailError(FailureType type, String errMsg) {
		this(type, null, errMsg);
	}

	public String getCode() {
		return code;
	}

	public FailureType getType() {
		return type;
	}

}
