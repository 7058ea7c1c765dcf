/*
 * Holds the settings for one placement, kept in the policy list of SkbNewAdExtension. Every
 * numeric field is boxed, so null means the value was never set. setMidrollInterval and
 * setPrerollDelay take a primitive int, so those two fields can be filled but never cleared back
 * to null through their setters. The other fields accept null. toString labels the object
 * "SKBNewAdPolicy".
 */
package com.evtavik.nads.internal.sdk.vast.model;

public class AdPolicy {
	private String placementId;
	private Integer adExposureInterval;
	private Float adExposureProbability;
	private Integer midrollInterval;
	private Integer prerollDelay;

	public String getPlacementId() {
		return placementId;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public Integer getAdExposureInterval() {
		return adExposureInterval;
	}

	public void setAdExposureInterval(Integer adExposureInterval) {
		this.adExposureInterval = adExposureInterval;
	}

	public Float getAdExposureProbability() {
		return adExposureProbability;
	}

	public void setAdExposureProbability(Float adExposureProbability) {
		this.adExposureProbability = adExposureProbability;
	}

	public Integer getMidrollInterval() {
		return midrollInterval;
	}

	public void setMidrollInterval(int midrollInterval) {
		this.midrollInterval = midrollInterval;
	}

	public Integer getPrerollDelay() {
		return prerollDelay;
	}
	public void setPrerollDelay(int prerollDelay) {
		this.prerollDelay = prerollDelay;
	}

	@Override
    public String toString() {
        return "SKBNewAdPolicy{" +
                "placementId='" + this.placementId + '\'' +
                ", adExposureInterval=" + this.adExposureInterval +
                ", adExposureProbability=" + this.adExposureProbability +
                ", prerollDelay=" + this.prerollDelay +
				", midrollInterval=" + this.midrollInterval +
                '}';
    }
}
