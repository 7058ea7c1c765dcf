/*
 * Callback pair that reports either message completion or a failure event.
 */
package com.evtavik.nps.android.sdk.callback;

import com.evtavik.nps.android.sdk.model.NpsEvent;

public interface MessageListener2 {
    void onMessageCompleted();
    void onMessageFailed(NpsEvent event);
}
