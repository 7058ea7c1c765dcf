/*
 * Optional callbacks for STB info, for a single item, a collection or a failure; every method is a
 * no-op by default, so subclasses override only what they need.
 */
package com.evtavik.nps.android.sdk.callback;

import com.evtavik.nps.android.sdk.model.NpsEvent;
import com.evtavik.nps.android.sdk.model.StbInfo;

import java.util.Collection;

public abstract class StbInfoAdapter {
    public void onStbInfoReceived(StbInfo stbInfo) {};
    public void onStbInfoFailed(NpsEvent event) {};

    public void onStbInfoReceived(Collection<StbInfo> stbInfoList) {};
}
