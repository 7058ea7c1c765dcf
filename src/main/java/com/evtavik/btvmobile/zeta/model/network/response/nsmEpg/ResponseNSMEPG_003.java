package com.evtavik.btvmobile.zeta.model.network.response.nsmEpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * Live 단건 채널조회
 */
public class ResponseNSMEPG_003 extends BaseResponse {
    /**
     * 단일 채널 데이터
     */
    public LiveChannel channel;
    /**
     * Carries a single LiveChannel rather than a list. Compare channels with LiveChannel.isSame.
     */
    public String esportsMultvwYn;
}
