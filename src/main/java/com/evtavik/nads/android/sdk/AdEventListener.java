/*
 * Callback interface through which ad events arrive as AdEvent objects.
 */
package com.evtavik.nads.android.sdk;

public interface AdEventListener {

	void handleAdEvent(AdEvent event);

}
