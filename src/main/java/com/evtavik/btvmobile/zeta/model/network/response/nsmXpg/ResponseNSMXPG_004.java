package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

public class ResponseNSMXPG_004 extends BaseResponse {

    public String status;
    /**
     * Request and response counts are Strings. Parse before comparing, since "10" is less than "9"
     * as text.
     */
    public String req_count;        // 요청 수
    /**
     * Null when the node is missing. Each Content carries its own series list.
     */
    public List<Content> content;   // 컨텐츠 List node

    public static class Content {
        public String con_id;
        public String res_count;              // 응답 수
        public List<Series> series;           // series list node
    }

    public static class Series {
        public String level;                  // 이용가 등급 코드
        public String con_id;                 // 콘텐츠 아이디
        public String at_contents;
        public String yn_adult;               // 성인 유무 -String (Y/N)
        public String sale_prc;
        public String yn_hd;
        public String poster_high;            // 포스터 이미지 경로 (큰사이즈)
        public String poster_half;            // 포스터 이미지 경로 (중간사이즈)
        public String poster_low;             // 포스터 이미지 경로 (작은 사이즈)
        public String starr;
        public String title;
    }
}
