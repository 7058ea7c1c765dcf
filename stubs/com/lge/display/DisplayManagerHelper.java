// Stand-in for LG's dual-screen com.lge.display.DisplayManagerHelper (device library, not served): this device has no cover display.
package com.lge.display;

import android.content.Context;
import android.view.Display;

public class DisplayManagerHelper {

    /** The cover display state when none is attached. */
    private static final int STATE_UNMOUNT = 1;

    public abstract static class CoverDisplayCallback {
        public abstract void onCoverDisplayEnabledChangedCallback(int state);
    }

    public DisplayManagerHelper(Context context) {
    }

    /** No cover display comes or goes, so the callback is never called. */
    public void registerCoverDisplayEnabledCallback(String tag, CoverDisplayCallback callback) {
    }

    public void unregisterCoverDisplayEnabledCallback(String tag) {
    }

    public int getCoverDisplayState() {
        return STATE_UNMOUNT;
    }

    public int getCoverDisplayId() {
        return Display.INVALID_DISPLAY;
    }
}
