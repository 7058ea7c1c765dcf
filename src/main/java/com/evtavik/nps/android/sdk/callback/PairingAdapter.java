/*
 * Base callback for pairing: the pairing and unpairing hooks are optional no-ops, and subclasses
 * must implement the failure hook.
 */
package com.evtavik.nps.android.sdk.callback;

import com.evtavik.nps.android.sdk.model.NpsEvent;
import com.evtavik.nps.android.sdk.model.StbInfo;

public abstract class PairingAdapter {
    public void onPaired(boolean full) {}
    public void onUnpairingCompleted(StbInfo stbInfo) {}

    public abstract void onPairedFailed(NpsEvent event);
}
