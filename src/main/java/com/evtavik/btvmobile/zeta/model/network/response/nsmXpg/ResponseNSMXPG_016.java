package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * (016) 메인영상API
 */
public class ResponseNSMXPG_016 extends BaseResponse {
    /**
     * Paging counts arrive as strings, not numbers; parse them before comparing page_no with a
     * page total.
     */
    public String page_no;          // 현재페이지번호
    public String page_cnt;         // 페이지 내 content 건수
    public String tot_cnt;          // 해당 조건의 총 content 건수

    public List<Content> content;

    public static class Content {   // 영상
        public String clip_no;      // 클립번호
        public String clip_id;      // 클립아이디
        public String clip_typ_cd;  // 클립형태구분코드
        public String clip_img_typ_cd;// 클립이미지구분코드
        public String clip_title;   // 클립타이틀
        public String clip_chnl_nm; // 클립채널명
        public String vr_cd;        // VOD구분코드
        public String sec_id_genre; // 세컨드장르아이디
        public String age_cd;       // 나이코드
        public String adlt_cd;      // 성인코드
        public String yn_adult;     // 성인여부
        public String view_count;   // 시청건수
        public String dd_broad;     // 방송일자
        public String p_time;       // 플레이타임
        public String obj_id;       // 객체아이디
        /**
         * The four thumbnail lists are never initialized here, so any list the response omits
         * stays null and must be checked before use.
         */
        public List<ThumInfo> thum_info_half;
        public List<ThumInfo> thum_info_low;
        public List<ThumInfo> thum_info_high;
        public List<ThumInfo> thum_info_type;
    }

    public static class ThumInfo {       // 썸네일정보
        @Json(name = "1") public String value;                      // 썸네일
    }
}
