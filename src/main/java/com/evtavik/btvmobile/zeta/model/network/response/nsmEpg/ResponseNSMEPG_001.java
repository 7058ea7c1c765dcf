/*
 * Adds to BaseResponse a base time, a LiveChannel list, and service-to-rank pairs held as Strings.
 * It also carries a default service ID and a multiview flag.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmEpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * 라이브 채널 리스트
 */
public class ResponseNSMEPG_001 extends BaseResponse {

    /**
     * 기준시간
     */
    public String r_datetime;
    /**
     * 채널 리스트
     */
    public List<LiveChannel> channels;
    public List<LiveRankChannel> percentRank;
    public String defaultServiceId;
    public String esportsMultvwYn;

    public static class LiveRankChannel {
        public String service_id;
        public String rank;
    }
}
