/*
 * Checked exception that carries only a message.
 */
package com.lantalia.media.ibis;

public class IbisException extends Exception {

	public IbisException(String msg) {
		super(msg);
	}
}
