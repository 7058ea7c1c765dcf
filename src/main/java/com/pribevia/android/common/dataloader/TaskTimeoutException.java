/*
 * Checked exception with no message, code or cause; callers can tell it apart only by its type.
 */
package com.pribevia.android.common.dataloader;

public class TaskTimeoutException extends Exception {

	private static final long serialVersionUID = -7402046882966466696L;

}
