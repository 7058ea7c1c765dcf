/*
 * Carries view counts per clip. Each Data entry pairs a clip_id with its view_count, and both are
 * strings.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * response object : NSM 방영 클립 조회수 요청
 */
public class ResponseNSMXPG_012 extends BaseResponse {

    public List<Data> data;

    public static class Data {
        public String clip_id;
        public String view_count;
    }
}
