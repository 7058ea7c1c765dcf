/*
 * Holds one parsed ad: lists of impression and error URLs, one Creative, and an optional
 * SkbNewAdExtension. Both lists start empty, and getters return the live lists, so callers can add
 * to them in place. The setters replace the list references outright, and creative and the
 * extension stay null until they are set.
 */
package com.evtavik.nads.internal.sdk.vast.model;

import java.util.ArrayList;
import java.util.List;

public class Ad {
    private List<String> impressions;
    private List<String> errors;
    private Creative creative;
    private SkbNewAdExtension skbNewAdExtension; // SKBNewAdExtension
    
    public Ad() {
        this.impressions = new ArrayList<>(1);
        this.errors = new ArrayList<>(1);
    }
    
    public List<String> getImpression() {
        return this.impressions;
    }

    public void setImpressions(List<String> impressions) {
        this.impressions = impressions;
    }

    public List<String> getError() {
        return this.errors;
    }

    public void setError(List<String> error) {
        this.errors = error;
    }

    public Creative getCreative() {
        return this.creative;
    }

    public void setCreative(Creative creative) {
        this.creative = creative;
    }

	public SkbNewAdExtension getSKBNewAdExtension() {
		return skbNewAdExtension;
	}

	public void setSKBNewAdExtension(SkbNewAdExtension skbNewAdExtension) {
		this.skbNewAdExtension = skbNewAdExtension;
	}

    @Override
    public String toString() {
        return "Ad{" +
                "impression='" + this.impressions + '\'' +
                ", error='" + this.errors + '\'' +
                ", creative=" + this.creative +
                ", SKBNewAdExtension=" + this.skbNewAdExtension +
                '}';
    }
}
