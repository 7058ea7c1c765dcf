/*
 * Holder pairing an identifier string with a tracking flag; both are set only in the constructor
 * and have no setters.
 */
package com.evtavik.nads.internal.sdk.identity;

/**
 * AdId Information Holder
 */
public class AdIdInfo {

    private String uuid;
    private boolean trackingEnabled;

    public AdIdInfo(String uuid, boolean trackingEnabled) {
        this.uuid = uuid;
        this.trackingEnabled = trackingEnabled;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }
}
