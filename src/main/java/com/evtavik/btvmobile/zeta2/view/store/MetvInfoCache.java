/*
 * Lazily created singleton holding a list of METVInfo entries; onDestroy clears it and drops the
 * instance so the next getInstance starts empty.
 */
package com.evtavik.btvmobile.zeta2.view.store;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MetvInfoCache extends CacheBase {
    /**
     * A separate static field from CacheBase's, so this singleton and the base one are
     * independent.
     */
    private static MetvInfoCache instance;
    private List<ResponseNSMXPG_100.METVInfo> data;

    public static MetvInfoCache getInstance() {
        if(CommonUtil.isEmpty(instance)) {
            instance = new MetvInfoCache();
        }

        return instance;
    }

    public void setData(ArrayList data) {
        // Keeps the caller's list object itself, not a copy.
        this.data = data;
    }

    public ArrayList getData() {
        return (ArrayList)data;
    }

    /**
     * Cache 데이터 제거
     */
    public void onDestroy() {
        if(!CommonUtil.isEmpty(data)) {
            // Clearing empties the same list object the caller passed to setData.
            data.clear();
            data = null;
        }

        instance = null;
    }
}
