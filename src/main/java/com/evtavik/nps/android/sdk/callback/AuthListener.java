/*
 * Callback pair for an auth attempt that reports either completion or a failure event.
 */
package com.evtavik.nps.android.sdk.callback;

import com.evtavik.nps.android.sdk.model.NpsEvent;

public interface AuthListener {
    void onAuthCompleted();
    void onAuthFailed(NpsEvent event);
}
