/*
 * Callback pair; only OnInitialization is called, by DrmAgent's constructor.
 */
package com.daldavo.mobile.poc;

public interface OnDrmAgentInitializationListener {
    public void OnInitialization();
    public void OnError(final String message);
}
