/*
 * Read access to an STB's id, IP address, MAC forms and versions, plus a settable slot for an
 * encrypted MAC address.
 */
package com.evtavik.nps.android.sdk.model;

public interface StbInfo {

    String getHostDeviceID();
    String getIPAddress();
    String getMacView();
    String getMacAddress();
    String getUiVersion();
    String getStbPatchVersion();

    void setEncryptMacAddress(String encryptMacAddress);
    String getEncryptMacAddress();
}
