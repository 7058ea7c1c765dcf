/*
 * Callback pair that delivers a device id from a QR code, or a failure event.
 */
package com.evtavik.nps.android.sdk.callback;

import com.evtavik.nps.android.sdk.model.NpsEvent;

public interface QRCodeListener {
    void onQRCodeReceived(String deviceId);
    void onQRCodeFailed(NpsEvent event);
}
