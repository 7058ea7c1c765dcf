/*
 * Nests the same way as ResponseNSMEPG_012: Data, then multvwList groups, then ChannelId entries.
 * Data here adds matrix, bitrate, url, actionState and pollingTime strings.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmEpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * 멀티뷰 채널 URL 리스트
 */
public class ResponseNSMEPG_013 extends BaseResponse {

    public Data data;

    public static class Data {
        public String multvwId;
        public String multvwType;
        public String multvwYn;
        public String programName;
        public String matrix;
        public String startTime;
        public String programId;
        public String serviceId;
        public String multvwCnt;
        public String multvwSubType;
        public String InputBitrate;
        public String OutputBitrate;
        public String url;
        public String actionState;
        public String pollingTime;
        public List<MultiViewData> multvwList;
    }

    /**
     * A separate type from ResponseNSMEPG_012.MultiViewData despite identical fields. Code that
     * handles both responses must treat them separately or convert between them.
     */
    public static class MultiViewData {
        public List<ChannelId> contents;
        public String noOrder;
    }

    public static class ChannelId {
        public String CH;
    }
}
