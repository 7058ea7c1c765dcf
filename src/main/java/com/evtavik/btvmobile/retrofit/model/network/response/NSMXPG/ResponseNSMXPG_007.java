package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * 시리즈 이어보기 정보 추출 <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>00000	SUCCESS</li>
 * 		<li>50000	시스템 에러</li>
 * 		<li>99999	con_id값이 존재 하지 않습니다.</li>
 * 		<li>99999	con_id SQL 조회 에러 입니다.</li>
 * 	</ul></li>
 * </ul>
 */
public class ResponseNSMXPG_007 extends BaseResponse {

    /**
     * col
     */
    public String tgroup;
    /**
     * row
     */
    public String tvalue;
    /**
     * 그리드 Result
     */
    public Grids grids;

    /**
     * Here grids is a single object holding the card list, while ResponseNSMXPG_002 declares grids
     * as a list. The two shapes cannot share a class.
     */
    public static class Grids {
        /**
         * 그리드 Result
         */
        public List<Card> card;

    }

    /**
     * One episode card. Its counts are Strings.
     */
    public static class Card {
        public String menu_group;
        /**
         * 에피소드 이동용(EP)
         */
        public String call_type;
        /**
         * 에피소드 이동 con_id값
         */
        public String call_object;
        /**
         * EPISODE
         */
        public String card_headline;
        /**
         * 에피소드명
         */
        public String card_title;
        /**
         * 스타일 코드 (B : 가로 스크롤, A : 2줄 수직 스크롤)
         */
        public String card_typ_cd;

        public String typ_cd;
        public String bas_disp_cnt;
        public String plus_bas_cnt;
        /**
         * con_id 값과 장르코드가 다른 값(한번에 추출하기 위함...)
         */
        public String grids_count;
        public String total_grids_count;
        /**
         * 서비스 여부 구분코드 (S:서비스)
         */
        public String sales_comment;

        public String spec_yn;
        /**
         * 에피소드 시리즈 코드(아날로그)
         */
        public String detail_key;
        /**
         * 에피소드 상세
         */
        public List<Item> grids;

    }

    /**
     * One episode item. Per the notes, con_id is the target when call_type is EP.
     */
    public static class Item {
        /**
         * call_type:EP(애피톤드) 에서 이동할 con_id값
         */
        public String con_id;

        public String at_contents;
        /**
         * 시리즈 리스트용 지원여부
         */
        public String yn_fre;
        /**
         * 시리즈 리스트용 V무료
         */
        public String pre_sale_prc;
        /**
         * 디지털 데이터 그리드 장르코드
         */
        public String g_code;
        /**
         * 장르명
         */
        public String genre_nm;
        /**
         * 출연진 포스터
         */
        public String poster_low;
        /**
         * 출연진 포스터
         */
        public String poster_half;
        /**
         * 출연진 포스터
         */
        public String poster_high;

        public String level;

        /**
         * 판매가격
         */
        public String sale_prc;

        public String hlsUrlPhoneFHD;

        public String title;
        /**
         * 연가해 여부(-1 : 침해, 19세 이상만 이용가능, 0 : 일반 성인 가능)
         */
        public String yn_adult;

        public String hlsUrlPhoneHD;
        /**
         * 연령제한 관련 등급(디지털)
         */
        public String age_cd;

        public String hlsUrlPhoneSD;

        public String seq_no;

        public String c_desc;

        public String tag_list;

        public String s_title;

        public String prd_typ_cd;

        public String adlt_cd;

        public String director;
        /**
         * 카드 타이틀 구분
         */
        public String broad_nm;

        public String serviceId;

        public String servicePocCd;
        /**
         * 스트리밍 ID
         */
        public String cp_id;
        /**
         * 콘텐츠 아이디
         */
        public String m_id;

        public String clip_title;
        /**
         * 출연진 정보
         */
        public String starr;

        public String quantity;

        public String caption;

        public String hr_poster_low;

        public String hr_poster_half;

        public String hr_poster_high;
        /**
         * 추천수
         */
        public String liking_id;

        public String rating;

        public String tlsUrlCnts;

        public String yn_hd;

        /**
         * Three image lists. Each element is an object keyed "1", like ThumInfo below, and any
         * list may be null.
         */
        public List<ThumInfo> thum_info_low;

        public List<ThumInfo> thum_info_high;

        public List<ThumInfo> thum_info_half;

        public String mainGenreCd;

        public String subGenreCd;

        public String ratingCd;

        public String mainGenreName;

        public String channelProd;

        public String startTime;

        public String endTime;

        public String subGenreName;

        public String channelName;

        public String programName;

        public String masterId;

        public String stillImageName;

        public String thumbImageName;

        public String thumbHighImageName;

        public String thumbExtImageName;

        public String chRank;

        public String clip_id;

        public String clip_chnl_nm;

        public String mda_url;

        public String mda_strt_tm;

        public String mda_end_tm;

        public String mda_file_path;

        public String story;

        public String preview_id;

        public String preRollRate;

        public String clip_img_typ_cd;

        public String clip_matl_sts_cd;

        public String percent;

        public String previous_rank;

        public String channel_id;

        public String series_id;

        public String rank;

        public String actor;

        public String clip_typ_cd;

        public String genreCd;

        public String matched;

        public String nm_genre;

        public String orgaBlackoutComment;

        public String orga_lvl_cd;

        public String p_time;

        public String playBlackoutComment;

        /**
         * Typed as String here, while ResponseNSMXPG_002 parses programs as a list of Program. For
         * this class the key must arrive as text, because Moshi throws when it finds an array
         * where a String is declared.
         */
        public String programs;

        public String view_count;

        public String vr_cd;
    }

    /**
     * Same shape as ResponseNSMXPG_002.ThumInfo: each element is an object whose only key is "1".
     */
    public static class ThumInfo {
        /**
         * 이미지 위치 (가로형 카드용)
         */
        @Json(name = "1")
        public String value;

    }

}
