/*
 * Wraps a DisplayManagerHelper built from a Context to read the cover display's state and id and
 * to pass cover-enabled changes on to one listener. Registering stores the listener in a shared
 * field and hands the helper a new adapter, which reads that field on each callback. Unregistering
 * clears the field, so later callbacks are dropped.
 */
package com.evtavik.btvmobile.zeta.media;

import android.content.Context;
import android.view.Display;

import com.lge.display.DisplayManagerHelper;

public class CoverDisplayController {
	public static final int COVER_TYPE_NONE	= 5;
	public static final int COVER_TYPE_DISPLAY_COVER = 15;

	public static final int STATE_COVER_OPENED = 0;
	public static final int STATE_UNMOUNT = 1;
	public static final int STATE_COVER_CLOSED = 1;
	public static final int STATE_DISABLED = 2;
	public static final int STATE_ENABLED = 3;
	public static final int STATE_COVER_FLIPPED_OVER = 5;

	private DisplayManagerHelper displayManager;

	/**
	 * Only one listener is held at a time. A second register call replaces it for every adapter
	 * already registered, because adapters read this field rather than keeping their own copy.
	 */
	private CoverDisplayEnabledListener enabledListener;

	private class CoverDisplayEnabledCallbackAdapter extends DisplayManagerHelper.CoverDisplayCallback {
		public void onCoverDisplayEnabledChangedCallback(int isEnabled) {
			// Reading the field once into a local means a null written by unregister between the
			// check and the call cannot reach the call.
			CoverDisplayEnabledListener listener = enabledListener;
			if (listener != null) {
				listener.onCoverDisplayEnabledChangedCallback(isEnabled);
			}
		}
	}

	public static abstract class CoverDisplayEnabledListener {
		public abstract void onCoverDisplayEnabledChangedCallback(int state);
	}

	public CoverDisplayController(Context context) {
		displayManager = new DisplayManagerHelper(context);
	}

	public void registerCoverDisplayEnabledCallback(String tag, CoverDisplayEnabledListener listener){
		enabledListener = listener;

		if (displayManager != null)
			displayManager.registerCoverDisplayEnabledCallback(tag, new CoverDisplayEnabledCallbackAdapter());
	}

	public void unregisterCoverDisplayEnabledCallback(String tag){
		enabledListener = null;

		if (displayManager != null)
			displayManager.unregisterCoverDisplayEnabledCallback(tag);
	}

	public int getCoverDisplayState() {
		if (displayManager != null){
			return displayManager.getCoverDisplayState();
		}
		// -1 tells the caller that no helper is present.
		return -1;
	}

	public int getCoverDisplayId() {
		if (displayManager != null){
			return displayManager.getCoverDisplayId();
		}
		return Display.DEFAULT_DISPLAY;
	}
}
