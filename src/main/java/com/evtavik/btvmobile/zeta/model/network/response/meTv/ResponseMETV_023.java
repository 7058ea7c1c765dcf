package com.evtavik.btvmobile.zeta.model.network.response.meTv;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

/**
 * MEtv 시청이력 등록
 */
public class ResponseMETV_023 extends BaseResponse {
    /**
     * CHAR001
     * 사용자 일반 시청(지상파, 레저 및 드라마 등 IPTV 채널)
     * CHAR002
     * 사용자 VOD 시청
     * CHAR003
     * 검색을 통하지 않고 PPV 시청
     * CHAR004
     * 검색을 통해 시청한 VOD 정보	*/
    public String char_id;
    public String stb_id;
    public String con_id;
    public String end_time; // yyyyMMddHHmmss 형식
    public String pid;
    public String user_id;
    public String watch_app;

    /**
     * True only for an exact "OK". A null result counts as failure.
     */
    public boolean isResult() {
        return "OK".equals(result);
    }
}
