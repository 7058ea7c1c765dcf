package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

import java.util.List;

/**
 * 출연진 상세정보 추출 <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>00000	SUCCESS</li>
 * 		<li>50000	시스템 에러</li>
 * 		<li>00000	SUCCESS</li>
 * 		<li>50000	시스템 에러</li>
 * 	</ul></li>
 * </ul>
 */
public class ResponseNSMXPG_005 extends BaseResponse {

    /**
     * 출연진 상세정보
     */
    public Staff staff;


    /**
     * Cast member record. The Series, CInfoList and ValueList used here are nested in this class
     * and are distinct from same-named types in other responses, so they cannot be passed where
     * those are expected.
     */
    public static class Staff {

        public String staff_id;

        public String title;
        /**
         * 출연진 이름
         */
        public String poster;

        public String i_img;
        /**
         * 출연작품 리스트
         */
        public List<Series> series;

        public List<CInfoList> c_info_list;
    }


    /**
     * A work the cast member appears in. The field set differs from ResponseNSMXPG_004.Series.
     */
    public static class Series {

        public String starr;
        /**
         * 검색어값
         */
        public String g_code;

        public String con_id;
        /**
         * 판매가격
         */
        public String sale_prc;
        /**
         * 카드 타이틀명?? cp사명으로 판단
         */
        public String broad_nm;
        /**
         * 연령등급
         */
        public String yn_adult;

        public String level;
        /**
         * 작품 설명 요약
         */
        public String at_contents;
        /**
         * 이미지 위치 (가로형 카드용)
         */
        public String poster;

        public String prd_typ_cd;

        public String s_title;
        /**
         * 이동할 menu_id
         */
        public String c_menu;

        public String call_type;

        public String expr_dy;

        public String link_type;
        /**
         * Y: HD,  N : SD
         */
        public String yn_hd;

        public String yn_dis_series;

        public String title;

        public String genre_nm;

        public String series_id;
    }


    /**
     * Info row holding its own list of links.
     */
    public static class CInfoList {
        /**
         * 링크목록(이미지URL,동영상URL)
         */
        public List<ValueList> value_list;

        public String c_title;
        /**
         * 보더링코드선언(A:텍스트 //P:이미지	포스터형태//B:표시 //D:시작 끝 음영처리//END:시리즈 끝//C:발송인물정보//E인물정보끝)
         */
        public String i_img;
    }


    /**
     * One link entry. link_type is a text code.
     */
    public static class ValueList {
        /**
         * 링크타입(PHONE:연락처 EMAIL:이메일 WWW:웹페이지)
         */
        public String link_type;

        public String poster;

        public String value;

        public String person_id;
        /**
         * ack 타입 코드(디지털) NM : 사용 안함		 WW : WWW Href url 일 경우		 CL : Clip id 일 경우
         */
        public String call_type;

    }

}
