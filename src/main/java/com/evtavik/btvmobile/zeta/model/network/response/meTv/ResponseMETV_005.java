/*
 * Holds one page of keyed entries split by kind, with paging counts and totals kept as strings.
 */
package com.evtavik.btvmobile.zeta.model.network.response.meTv;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.squareup.moshi.Json;

import java.util.List;

public class ResponseMETV_005 extends BaseResponse {
    /**
     * Moshi maps the uppercase JSON keys CLIP, IPTV, SBCR and VOD onto these lists; a key absent
     * from the response leaves its list null.
     */
    @Json(name = "CLIP")
    public List<CLIP> clips;
    @Json(name = "IPTV")
    public List<IPTV> lives;
    @Json(name = "SBCR")
    public List<SBCR> subscribes;
    @Json(name = "VOD")
    public List<VOD> vods;

    public String user_id;
    public String keys_total;
    public String page_total;
    public String group; // 종류 그룹 IPTV, VOD, CLIP, SBCR, blank : 미분류
    public String page_cur;
    public String keys_cnt;

    public static class VOD {
        public String con_id;
    }

    public static class CLIP {
        public String clip_id;
    }

    public static class IPTV {
        public String svc_id;
    }

    public static class SBCR {
        public String master_id;
        public String svc_id;
    }
}
