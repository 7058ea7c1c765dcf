package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.squareup.moshi.Json;

import java.util.List;

public class ResponseNSMXPG_011 extends BaseResponse {

    public String status;
    /**
     * Null when the response has no root node. Check it before reading sections.
     */
    public Root root;

    public static class Root {
        public String tgroup;                           // 개인가족 그룹 추천 여부 [Y:가족그룹]
        public String tvalue;                           // 추천 모델값(개인화)
        public String muser_num;
        public String common;
        public String section_count;
        /**
         * Two levels share the key menus. Root.menus holds SectionMenu entries, and each
         * SectionMenu.menus holds Content items.
         */
        public List<SectionMenu> menus;
    }

    public static class SectionMenu {
        /**
         * Order is a String. Sort by the parsed int, since "10" sorts before "2" as text.
         */
        public String order;                            // 메뉴 순서
        public String code;                             // 추천 코드
        public String comment;                          // 추천 코드 명
        /**
         * Result count held as a String. Parse it before any numeric use.
         */
        public String item_count;                       // 추천 결과 개수
        public List<Content> menus;
    }

    public static class Content {
        public String con_id;
        public String g_code;                           // 시청 등급
        public String title;                            // 컨텐츠명
        public String s_title;                          // 컨텐츠 시리즈 명
        public String prd_typ_cd;                       // 상품유형 코드
        /**
         * Minutes as a String. For example, "95" must be parsed to 95 before formatting it as 1
         * hour 35 minutes.
         */
        public String p_time;                           // 방영시간(분)
        public String genre_nm;                         // 장르명
        public String poster_high;
        public String poster_half;
        public String poster_low;
        public String yn_adult;                         // 성인 구분
        public String yn_hd;                            // HD 여부
        public String sale_prc;                         // 판매가

        public List<ThumInfo> thum_info_half;
        public List<ThumInfo> thum_info_high;
        public List<ThumInfo> thum_info_low;

        public String liking_id;                        // 컨셉 콘텐츠 리스팅 id
        public String at_contents;
        public String previous_rank;
        public String rank;
        public String sec_id_genre;                     // 세부장르코드
        public String nm_genre;                         // 세부장르명

        public String preview_id;                       // 미리보기 ID

        // Feed 추가
        public String caption;
        public String quantity;
        public String view_count;                       // 조회수
        public String orga_lvl_cd;       // 일반 영화 구분 코드
        public String matched;           // 검색이 매칭 된건지...

        public String channel_id;
        public String cp_id;
        public String clip_id;
        public String clip_title;
        public String clip_chnl_nm;
        public String clip_img_typ_cd;
        public String clip_matl_sts_cd;

        public String mda_strt_tm;      // 콘텐츠 값이 있는지 검사용
        public String mda_end_tm;       // 콘텐츠 값이 있는지 검사용
        public String mda_file_path;    // 콘텐츠 값이 있는지 검사용
        public String mda_url;          // 콘텐츠 값이 있는지 검사용

        public String age_cd;           // 성인코드
        public String vr_cd;

        public String actor;
        public String adlt_cd;
        public String broad_nm;
        public String c_desc;
        public String dd_broad;
        public String director;
        public String level;
        public String series_id;
        public String starr;
        public String story;
        public String tag_list;
        public String yn_fre;
    }

    public static class ThumInfo {
        /**
         * Moshi reads this field from the JSON key "1". The annotation is needed because "1"
         * cannot be a Java field name.
         */
        @Json(name = "1")
        public String value;      // image url
    }
}
