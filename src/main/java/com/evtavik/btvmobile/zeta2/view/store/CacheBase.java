/*
 * Lazily created singleton; onDestroy drops the reference, so the next getInstance builds a fresh
 * object.
 */
package com.evtavik.btvmobile.zeta2.view.store;

/**
 * Cache 관련 클래스
 */
public class CacheBase {
    private static CacheBase instance;

    public static CacheBase getInstance() {
        if (instance == null) {
            instance = new CacheBase();
        }
        return instance;
    }

    /**
     * Cache 데이터 제거
     */
    public void onDestroy() {
        instance = null;
    }
}
