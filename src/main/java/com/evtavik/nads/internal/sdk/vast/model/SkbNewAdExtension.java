/*
 * Holds extension settings attached to an Ad: two flags, three Long values and a list of AdPolicy
 * entries. The constructor copies each DEFAULT_ constant into its field, so a fresh instance
 * already carries usable values: false, false, 3000, 3000 and 10000. The setters take boxed Longs
 * without checks, so a caller can replace a default with null. The policy list starts empty with
 * room for two entries. getSKBNewAdPolices returns the live list, and its setter swaps the whole
 * list.
 */
package com.evtavik.nads.internal.sdk.vast.model;

import java.util.ArrayList;
import java.util.List;

public class SkbNewAdExtension {
	public static final boolean DEFAULT_PARING_OFF_IN_KITKAT = false;
	public static final boolean DEFAULT_USE_AD_NETWORK = false;
	public static final Long DEFAULT_AD_REQUEST_TIMEOUT = 3000L;
	public static final Long DEFAULT_ROLLBACK_TIME_MS = 3000L;
	public static final Long DEFAULT_PREPARE_TIME_MS = 10000L;

	private boolean pairingOffInKitkat;
	private boolean useAdNetwork;
	private Long adRequestTimeout;
	private Long rollbackTimeMs;
	private Long prepareTimeMs;
	private List<AdPolicy> skbNewAdPolicies;

	public SkbNewAdExtension() {
		pairingOffInKitkat = DEFAULT_PARING_OFF_IN_KITKAT;
		useAdNetwork = DEFAULT_USE_AD_NETWORK;
		adRequestTimeout = DEFAULT_AD_REQUEST_TIMEOUT;
		rollbackTimeMs = DEFAULT_ROLLBACK_TIME_MS;
		prepareTimeMs = DEFAULT_PREPARE_TIME_MS;
		this.skbNewAdPolicies = new ArrayList<>(2);
	}

	public Long getPrepareTimeMs() {
		return prepareTimeMs;
	}

	public void setPrepareTimeMs(Long prepareTimeMs) {
		this.prepareTimeMs = prepareTimeMs;
	}

	public Long getRollbackTimeMs() {
		return rollbackTimeMs;
	}
	
	public void setRollbackTimeMs(Long rollbackTimeMs) {
		this.rollbackTimeMs = rollbackTimeMs;
	}
	
	/**
	 * Named without a get or is prefix; it simply reports the flag set by setPairingOffInKitkat.
	 */
	public boolean pairingOffInKitkat() {
		return pairingOffInKitkat;
	}

	public void setPairingOffInKitkat(boolean pairingOffInKitkat) {
		this.pairingOffInKitkat = pairingOffInKitkat;
	}

	public boolean isUseAdNetwork() {
		return useAdNetwork;
	}

	public void setUseAdNetwork(boolean useAdNetwork) {
		this.useAdNetwork = useAdNetwork;
	}

	public Long getAdRequestTimeout() {
		return adRequestTimeout;
	}

	public void setAdRequestTimeout(Long adRequestTimeout) {
		this.adRequestTimeout = adRequestTimeout;
	}

	public List<AdPolicy> getSKBNewAdPolices() {
		return this.skbNewAdPolicies;
	}

	public void setSKBNewAdPolices(List<AdPolicy> skbNewAdPolices) {
		this.skbNewAdPolicies = skbNewAdPolices;
	}

	@Override
	public String toString() {
		return "SKBNewAdExtension{" +
				"AdRequestTimeout=" + adRequestTimeout +
				", useAdNetwork=" + useAdNetwork +
				", rollbackTimeMs=" + rollbackTimeMs +
				", prepareTimeMs=" + prepareTimeMs +
				", pairingOffInKitkat=" + pairingOffInKitkat +
				", SKBNewAdPolices='" + skbNewAdPolicies + '\'' +
				'}';
	}
}
