/*
 * Holds where a break's ads come from: an already parsed VAST response or an ad tag URI.
 */
package com.evtavik.nads.internal.sdk.vast.model;

public class AdSource {
	private AdResponse vast;	// either one of them is valid
	private String adTagUri;
	
	/**
	 * The one-argument constructors, which VmapParser uses, leave the other field null. The
	 * two-argument form can set both fields.
	 */
	public AdSource(AdResponse vast) {
		this(vast, null);
	}

	public AdSource(String adTagUri) {
		this(null, adTagUri);
	}
	
	public AdSource(AdResponse vast, String adTagUri) {
		this.vast = vast;
		this.adTagUri = adTagUri;
	}
	
	public AdResponse getVast() {
		return vast;
	}
	public void setVast(AdResponse vast) {
		this.vast = vast;
	}
	public String getAdTagUri() {
		return adTagUri;
	}

	public void setAdTagUri(String adTagUri) {
		this.adTagUri = adTagUri;
	}
}
