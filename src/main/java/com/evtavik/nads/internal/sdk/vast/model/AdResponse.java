/*
 * Wraps the list of ads parsed from one VAST response.
 */
package com.evtavik.nads.internal.sdk.vast.model;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {
    private List<Ad> ads;

    public AdResponse() {
    	this.ads = new ArrayList<>();
    }

    /**
     * Stores the given list itself, so addAd later writes into the caller's list, and a null list
     * makes addAd throw NullPointerException.
     */
    public AdResponse(List<Ad> ads) {
    	this.ads = ads;
    }

    public void addAd(Ad ad) {
    	this.ads.add(ad);
    }

    public List<Ad> getAds() {
        return this.ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }
}
