/*
 * Callback taking one error message; each asset stores one.
 */
package com.daldavo.mobile.poc;

public interface OnDrmAgentErrorListener {
    public void onError(final String message);
}
