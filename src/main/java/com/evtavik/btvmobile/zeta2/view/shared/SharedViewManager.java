package com.evtavik.btvmobile.zeta2.view.shared;

import com.evtavik.btvmobile.zeta2.view.store.MetvInfoCache;

/**
 * Data that the main screen's views share (the continue-watching list). onDestroy drops it, as at
 * logout, so the next user starts empty.
 */
public class SharedViewManager {
    private static SharedViewManager instance;

    public static SharedViewManager getInstance() {
        if (instance == null) {
            instance = new SharedViewManager();
        }
        return instance;
    }

    public void onDestroy() {
        MetvInfoCache.getInstance().onDestroy();
        instance = null;
    }
}
