package com.evtavik.btvmobile.zeta.model.network.response.nsmEpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * Live 채널 전체/장르 조회
 */
public class ResponseNSMEPG_004 extends BaseResponse {
    /**
     * 전체 or 장르별 리스트
     */
    public List<LiveChannel> channels;
    /**
     * Holds the same LiveChannel type as the other channel responses, so isSame applies here too.
     */
    public String esportsMultvwYn;
}
