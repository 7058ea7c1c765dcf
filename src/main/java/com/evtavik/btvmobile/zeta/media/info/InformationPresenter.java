/*
 * Declares the operations the presenter side of the info screen exposes. These are lifecycle
 * callbacks (pause, resume, destroy, orientation change), reloading from an Intent, filling
 * content, player and purchase data, scrolling to the top, registering a top-button listener and
 * looking up a series entry by position. It holds only signatures, so call order and threading
 * rest on the implementing class.
 */
package com.evtavik.btvmobile.zeta.media.info;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;

import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballContract;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

public interface InformationPresenter {

    void onOrientationChange(Configuration configuration);

    void onPause();
    void destroy();

    void setupContentPurchaseInfo(ResponseNSPCS_013 data, boolean isLive);

    void refresh(Intent intent);

    void onResume();

    void onEpgUpdateComplete();

    void scrollToTop();

    void setContentInfo(Object data, Object player, MediaParams data1, Fragment fragment);

    ResponseNSMXPG_024.Series findNextSequenceContent(int position);

    void setupEventListener(LiveBaseballContract.TopButtonListener listener);
}
