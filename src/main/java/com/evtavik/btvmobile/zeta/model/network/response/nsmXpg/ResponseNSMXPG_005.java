package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

/**
 * response object : Staff 검색
 */
public class ResponseNSMXPG_005 extends BaseResponse {

    /**
     * Null when the response has no staff node. Check it before reading any lists.
     */
    public Staff staff;               // staff node

    public static class Staff {
        public String poster;                     // 포스터 이미지 경로 -String
        public String i_img;                      // 아이콘 이미지
        public String title;                      // staff(person) 이름
        public String staff_id;                   // staff(person) id -String
        public List<CInfoList> c_info_list;       // Staff 정보
        /**
         * tv_series and movie_series share the Series type. Either list may be null on its own
         * when its key is missing.
         */
        public List<Series> tv_series;            // tv시리즈 VOD 리스트
        public List<Series> movie_series;         // 무비시리즈 VOD 리스트
    }

    /**
     * An independent type from ResponseNSMXPG_003.CInfoList despite the matching keys. Changes do
     * not carry over between them.
     */
    public static class CInfoList {
        public String c_title;                    // staff(person) 타이틀
        public String i_img;                      // 아이콘 이미지
        public List<ValueList> value_list;        // 실제 데이타 리스트
    }

    public static class ValueList {
        public String person_id;                  // person id -String
        public String value;                      // 응답 값
        public String link_type;                  // 연결 타입 코드
        public String call_type;                  // 연결 URL 타입
        public String poster;                     // 이미지
    }

    /**
     * Series extends CardDto, so staff results can be passed wherever a CardDto is expected.
     */
    public static class Series extends CardDto {
        public String level;                      // 이용가 등급 코드 -String
        public String s_title;                    // 시리즈 타이틀명 -String
        public String series_id;                  // 시리즈 id -String
        public String yn_adult;                   // 성인 유무 -String (Y/N)
        public String c_menu;
        public String sale_prc;                   // 가격 -String
        public String prd_typ_cd;
        public String call_type;                  // 호출타입 -String
        public String link_type;                  // 연결 타입 코드
        public String poster;                     // 포스터 이미지 경로 -String
        /**
         * Star value kept as a String. Parse it before any numeric use.
         */
        public String starr;                      // 별점 -String
        public String title;                      // -String
        public String con_id;                     // 컨텐츠 아이디
        public String g_code;                     // 등급 -String
        public String typ_cd;
        public String yn_dis_series;
        public String expr_dy;                    // 노출기간(일) -String
        public String at_contents;                // -String
        public String genre_nm;                   // 영화분류 정보 -String
        public String broad_nm;                   // 방송명 -String
        public String yn_hd;                      // HD 여부
    }
}
