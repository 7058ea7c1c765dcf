package com.evtavik.nps.android.sdk;

import com.evtavik.nps.android.sdk.model.NpsEvent;

/**
 * internally used event handler
 */
interface EventHandler {

    /**
     * 이벤트 응답처리
     *
     * @param event NPS event
     */
    void handleEvent(final NpsEvent event);
}
