/*
 * Base callback for agreement requests: the success hooks default to doing nothing, so subclasses
 * only have to implement the failure hook.
 */
package com.evtavik.nps.android.sdk.callback;

import com.evtavik.nps.android.sdk.model.AgreementInfo;
import com.evtavik.nps.android.sdk.model.NpsEvent;

public abstract class AgreementAdapter {
    public void onRequestAgreementCompleted(AgreementInfo agreementInfo) {}
    public void onUpdateAgreementCompleted() {}

    public abstract void onAgreementFailed(NpsEvent event);
}
