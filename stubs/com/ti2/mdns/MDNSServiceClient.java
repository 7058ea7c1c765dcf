// Stand-in for the ti2 mDNS client com.ti2.mdns.MDNSServiceClient (native library, not served): its search finds no device.
package com.ti2.mdns;

public class MDNSServiceClient {

    /** The delegate would be told of each service found (onMDNSServiceFound); none is found here. */
    public void setDelegate(Object delegate) {
    }

    public void startClientSearching(String deviceIp, String packageName, int count) {
    }

    public void stopSearching() {
    }

    public void writeLogSetting(int enabled) {
    }

    public void sendCompleteMessage(String id, String error) {
    }
}
