/*
 * Static public facade over the internal identity NadsSdk. Every method fetches
 * getSharedInstance() and forwards the call, so all state lives in that one shared instance. The
 * internal class has the same simple name, which is why it is referenced by its fully qualified
 * name.
 */
package com.evtavik.nads.android.sdk;

import android.content.Context;

import com.evtavik.nads.internal.sdk.identity.AdIdInfo;

public class NadsSdk {

	public static String mediaId() {
		return com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance().getMediaId();
	}

	public static String accessKey() {
		return com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance().getAccessKey();
	}

	public static AdIdInfo adId() {
		return com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance().getAdId();
	}
	public static void initialize(String mediaId, String accessKey, Context context) {
		com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance().initialise(mediaId, accessKey, context);
	}

	public static void setEnvironment(Environment2 environment) {
		com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance().setEnvironment(environment);
	}

	public static void setUseHttps(boolean useHttps) {
		com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance().setUseHttps(useHttps);
	}

	public static void setDebug(boolean isDebug) {
		com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance().setDebug(isDebug);
	}

	/**
	 * Both Cj values are read from the internal instance's ad policy manager, not from anything
	 * set through this class.
	 */
	public static int getCjPrerollDelay() {
		return com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance().getAdPolicyManager().getCjLivePreroll();
	}

	public static int getCjMidrollInterval() {
		return com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance().getAdPolicyManager().getCjLiveMidrollInterval();
	}

}
