/*
 * Data nests three levels deep: multvwList holds MultiViewData groups, each carrying a noOrder
 * string and a contents list of ChannelId.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmEpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * 멀티뷰 채널 URL 리스트
 */
public class ResponseNSMEPG_012 extends BaseResponse {
    public Data data;

    public static class Data {
        public String multvwId;
        public String multvwType;
        public String programName;
        public String startTime;
        public String programId;
        public String serviceId;
        public String multvwCnt;
        public String multvwYn;
        public List<MultiViewData> multvwList;
    }

    public static class MultiViewData {
        public List<ChannelId> contents;
        public String noOrder;
    }

    /**
     * Wraps a single string field named CH, so each channel entry is one object with one value.
     */
    public static class ChannelId {
        public String CH;
    }
}
