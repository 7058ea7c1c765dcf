package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import android.text.TextUtils;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * response object : NSM_API_GRID_INFO
 */
public class ResponseGridInfo extends BaseResponse {

    /**
     * Paging and count values arrive as Strings, so parse them before doing arithmetic. A missing
     * key leaves null, not 0, so parse with a null check.
     */
    public String page_no;                        // 페이지번호
    public String page_cnt;                        // 페이지 전체 갯수
    public String card_count;                      // 카드 전체 갯수
    /**
     * Top of a nested structure. Each Grids holds its own SubGrids list in grids, and each
     * SubGrids may hold Program entries. Null when the response has no grid list.
     */
    public List<Grids> grids;                      // grid 정보 list
    public MeTvInfo metv_info;                     // me/tv 응답 값

    /**
     * Flag compared as a String. Use "Y".equals(tgroup) so that a missing value, which is null for
     * non-personalized menus, does not throw.
     */
    public String tgroup;                          // 개인가족 그룹 추천 여부 [Y/N] - 개인화 메뉴 응답시에만 포함
    public String tvalue;                          // 추천 모델값 - 개인화 메뉴 응답시에만 포함

    /**
     * me/tv 응답 값
     */
    public static class MeTvInfo extends CardDto {

        /**
         * MeTvInfo extends CardDto like the other grid types here, so it can be passed wherever a
         * CardDto is expected.
         */
        public String con_id;                            // 컨텐츠 ID
        public String adlt_cd;                           // 성인 코드
        public String pstr_path;                         // 포스터 이미지 경로
        public String level;                             // 콘텐츠 이용가 등급 코드
        public String title;                             // 타이틀명
        public String yn_adult;                          // 성인 여부 코드
        public String movie_yn;                          // 영화 구분 코드
        public String thum_path;                         // film/clip 썸네일 이미지 경로
        public String seq_no;                            // 회차
        public String watch_end_time;                    // 이어보기 시간
    }

    /**
     * 포스터 썸네일 응답 값
     */
    public static class ThumInfo extends CardDto {
        /**
         * Moshi reads this field from the JSON key "1". The annotation is required because "1"
         * cannot be a Java field name; without it the value is never filled.
         */
        @Json(name = "1")
        public String value;      // image url
    }

    /**
     * sub grid 정보 (가로 스크롤 시 출력될 정보)
     */
    public static class SubGrids extends CardDto {
        /**
         * Type codes are String constants. Compare them with equals(), since == on strings parsed
         * from a response is not reliable.
         */
        public static final String TYPE_CLIP = "2";                         // 2.클립 타입

        public static final String TYPE_LIVE_CHANNEL = "4";                 // 4.실시간 채널 타입
        public static final String TYPE_MOVIE = "6";                        // 6.영화 타입
        public static final String TYPE_BROADCAST_VOD = "7";                // 7.방송 타입

        /**
         * External type codes reuse "1" and "2", and "2" is also TYPE_CLIP. A code only has
         * meaning against the field it was read from.
         */
        public static final String EXTERNAL_TYPE_JTBC_NVOD = "1";           // normal vod (external type 1.JTBC 실시간)
        public static final String EXTERNAL_TYPE_LIVE_STREAMING = "2";      // live streaming (external type 2.실시간 채널)

        /**
         * Field names are read as response keys. Keep spellings like tlsUrlCnts, chRank and ynFhd
         * exactly as they are; renaming one leaves it null after parsing.
         */
        public String card_headline;
        public String card_headline_type;                               // card_headline 유형(0:없음, 1:방영일시 ,2:card_subtitle) - 0:없음,1,2
        public String card_title;                                       // 자막
        public String card_flag_info;                                   // 태그 리스트 - "f1", "l1", "8k"
        public String thum_path;                                        // 썸네일 이미지 경로  - 노출 카드 썸네일 이미지 url
        public String call_type;                                        // Link call type
        public String call_object;                                      // Link 관련 값
        public String footer_use_yn;                                    // footer 사용 Y/N
        public String footer;

        public String m_id;                                             // MASTER ID
        public String orga_typ;                                         // 매체타입
        public String c_desc;                                           // 설명
        public String webview_url;                                      // 이미지 클릭시 이동 URL
        public String tlsUrlCnts;                                       //프로그램 전문 페이지 URL
        public String seq_no;                                           // 회차정보
        public String orga_lvl_cd;                                      // 일반 영화 구분 코드
        public String yn_hd;                                            // Hd 여부
        public String cp_id;                                            // CP ID
        public String orga_prop_cd;                                     // 단편/정규 구분 코드(P/R)
        public String p_time;                                           // 상영시간
        public String dd_broad;                                         // 방영일시(yyyymmdd)
        public String rating;
        public String yn_adult;                                         // 성인 여부 코드
        public String menu_desc;                                        // 매뉴 설명 - 노출 메뉴 설명,
        public String level;                                            // 이용가 코드
        public String typ_cd;                                           // 콘텐츠 유형

        /**
         * Each list entry carries one image URL under key "1". Any of these lists is null when the
         * key is missing, so check before iterating.
         */
        public List<ThumInfo> thum_info_type;                                  //화질 별 포스터
        public List<ThumInfo> thum_info_half;                                  //화질 별 포스터
        public List<ThumInfo> thum_info_high;                                  //화질 별 포스터
        public List<ThumInfo> thum_info_low;                                   //화질 별 포스터

        // feature : menu, normal
        public String card_height;                                      // 카드 높이 정보

        public String id_svc;                                           // Server 에서 부여한 고유Key
        public String orgaBlackoutComment;                              // 오거나이저 상영제한 문구
        public String playBlackoutComment;                              // 영상 재생 제한 문구
        public String cnts_fg_cd;                                       // 콘텐츠 구분코드

        public String svc_file_path_hd;
        public String svc_file_path_ld;
        public String svc_file_path_oa;
        public String svc_file_path_sd;
        public String hr_poster_half;
        public String hr_poster_high;
        public String hr_poster_low;
        public String admin_thum_high;                                  // 상용/비상용 오버레이 이미지
        public String admin_thum_low;                                   // 상용/비상용 오버레이 이미지
        public String pstr_path;
        public String poster_high;          // genre feature
        public String poster_half;          // genre feature
        public String poster_low;           // genre feature
        public String dt_timeline;          // feature genre uhd

        // ------------------------------- 인기 순위 : 실시간/영화/TV 프로그램-----------------------------
        public List<Program> programs;              // 편성 정보

        // 실시간 인기 순위 전용
        public String channelImageName;             // 채널 이미지
        public String channelName;                  // TV 프로그램 콘텐츠 명
        public String channelProd;                  // TV 프로그램 콘텐츠 명

        public String thumbImageName;           // 썸네일 이미지
        public String stillImageName;           // 스틸이미지 이미지
        public String thumbExtImageName;        // TV PGM 썸네일 이미지
        public String thumbHighImageName;       // 콘텐츠 썸네일 이미지
        public String thumbTypImageName;        // 콘텐츠 클론 썸네일 이미지

        public String rltv_team_cd;             // 상대 팀 코드
        public String dt_disp_approve;          // 확정전 노출용
        public String mda_stat_tm;
        /**
         * Rank values such as chRank, rank and sort_rank are Strings. Sort them after parsing to
         * int, since "10" sorts before "9" as text.
         */
        public String chRank;

        // 영화 전용
        public String genreCd;                      // 영화 장르 코드
        public String preRollRate;                  // 광고 여부
        public String pre_sale_prc;                 // 예매 전 가격

        public String mda_end_tm;                   // 마감일
        public String best_yn;                      // 최신 N차에 해당하는 메가 VOD 콘텐츠 여부
        public String tag_list;                     // 태그 정보

        /**
         * Counts are Strings, e.g. "1200". Parse them before formatting or summing, and expect
         * null when absent.
         */
        public String view_count;                   // 조회수
        public String participant_count;            // 참여자수

        public String actor;
        public String adlt_cd;
        public String age_cd;
        public String at_contents;
        public String auto_play;
        public String broad_nm;
        public String btn_name;
        public String cdn_loc_cd;
        public String channel_extr_cd;
        public String channel_nm;
        public String chatYn;
        public String clip_chnl_nm;
        public String clip_id;
        public String clip_img_typ_cd;
        public String clip_matl_sts_cd;
        public String clip_no;
        public String clip_title;
        public String clip_typ_cd;
        public String con_id;
        public String csl_cnts;
        public String dd_televise;
        public String disp_cnt;
        public String event_tag;
        public String expr_dy;
        public String extr_typ_cd;
        public String genre_nm;
        public String high_yn;
        public String hlsUrlPhoneFHD;
        public String hlsUrlPhoneFixHD;
        public String hlsUrlPhoneFixSD;
        public String hlsUrlPhoneHD;
        public String hlsUrlPhoneSD;
        public String i_img;
        public String icon_url;
        public String liking_id;
        public String liking_nm;
        public String matl_sts_cd;
        public String mda_file_path;
        public String mda_url;
        public String menu_id;
        public String menu_link;
        public String menu_nm;
        public String menu_noty_yn;
        public String no_broad;
        public String obj_id;
        public String obj_typ_cd;
        public String org_dt;
        public String org_dy;
        public String org_menu_id;
        public String pgm_id;
        public String pkge_cd;
        public String prd_typ_cd;
        public String prty;
        public String rank;
        public String replay_yn;
        public String sale_prc;
        public String series_id;
        public String serviceId;
        public String servicePocCd;
        public String sort_rank;
        public String spo_dt;
        public String spo_knd_cd;
        public String story;
        public String team_cd;
        public String thum_file_path;
        public List<ThumInfo> thum_info;
        public String title;
        public String vr_cd;
        public String ynFhd;

        /**
         * 실사 VR 여부 판단
         * @return
         */
        public boolean isVR() {
            // VR 코드에 값 있다면 VR
            return !TextUtils.isEmpty(vr_cd);
        }

        /**
         * 스테레오 VR 여부 판단
         * @return
         */
        public boolean isStereoscopicVR() {
            // Delegates to ClipUtils using the same vr_cd that isVR checks. isVR itself is true
            // for any non-empty code and false for null or "".
            return ClipUtils.isStereoscopicVR(vr_cd);
        }

    }

    /**
     * 가로 스크롤 '인기 카드 정보'
     */
    public static class Program {

        /**
         * Times are kept as raw response strings and nothing here parses them. Convert them before
         * comparing or computing durations.
         */
        public String startTime;                // 상영 시작 시간
        public String endTime;                  // 상영 종료 시간
        /**
         * Live flag held as a String, not a boolean. Compare the text value.
         */
        public String is_live;
        public String programName;              // 프로그램명
        public String contPocCd;                // View 구분코드
        public String ratingCd;                 // 시청 등급 코드
        public String extr_posterUrl;           // 시리즈 포스터
        public String extr_custom_posterUrl;    // 시리즈 커스텀 포스터
        public String masterId;

        public String mainGenreCd;              // 장르 코드
        public String mainGenreName;            // 장르명
        public String subGenreCd;               // 2 level 장르 코드
        public String subGenreName;             // 2 level 장르명
    }

    /**
     * NSM 에서 사용하는 그리드 정보
     */
    public static class Grids extends CardDto {
        /**
         * Grids extends CardDto like SubGrids. Its own grids field holds the horizontally scrolled
         * cards.
         */
        public String card_title;
        public String sort_method;                              // 콘텐츠 수신 순서 -(R)순위 정렬(K)키워드 매칭 정렬(D)선호도 기반 정렬(TM)세부 장르 정렬
        public String spec_yn;                                  // 세부 장르 헤더 노출 여부
        public String orga_prop_cd;                             // 세부 장르 code
        /**
         * Y/N flags are Strings and null when absent. Use "Y".equals(flag) to avoid a
         * NullPointerException.
         */
        public String title_view_yn;                            // 타이틀 노출 제어 -Y : 노출, N : not
        public String thum_file_path;                           // 기본 썸네일 이미지 경로
        public String chnl_thum_file_path;                      // 채널 썸네일 이미지 경로
        public String book_yn;                                  // 예매버튼 여부 - Y : 노출, N : not
        public String cast_yn;                                  // 캐스팅 버튼 여부 - Y : 노출, N : not
        public String dateview_yn;                              // date 버튼 여부 - Y : 노출, N : not
        public String metv_yn;                                  // - Y : 노출, N : not
        public String chnlnmview_yn;                            // 채널명 버튼 여부 - Y : 노출, N : not
        public String view_yn;                                  // 버튼 - Y : 노출, N : not
        public String sales_comment;
        public String grid_info;
        /**
         * Same key name as the top-level grids but typed as SubGrids. Null or empty means there
         * are no cards to scroll.
         */
        public List<SubGrids> grids;
        public String free_bnf_recg_cnts;
        public String plus_bas_cnt;                             // 더보기 응답 이후 개수

        /**
         * Counts here are Strings. Parse before comparing, because "10" is less than "9" when
         * compared as text.
         */
        public String grids_count;                              // grid 개수
        public String total_grids_count;                        // 전체 grid 개수
        public String total_count;                              // 전체 콘텐츠 개수
        public String admin_thum_type;                          // 비상용 플래그
        public String call_type;                                // Link call type
        public String call_object;                              // Link 관련 값
        public String card_img_type;                            // Card type
        public String card_img_low;                             // Card Img URL
        public String card_img_half;                            // Card Img URL
        public String card_hash_title;                          // Title Hash
        public String card_hash_no;                             // Hash Number
        public String menu_id;                                  // 메뉴 ID

        public String bas_disp_cnt;                             // 현재 노출될 카드 개수
        public String spo_itm_cd;
        public String spo_orga_prop_cd;
        public String card_img_high;                            // Card Img URL
        public String detail_key;
        public String card_title_postfix;
        public String card_title_var;
        public String admin_thum_high;                          // 상용/비상용 오버레이 이미지
        public String admin_thum_low;                           // 상용/비상용 오버레이 이미지
        public String typ_cd;


        // feature
        public String menu_nm;
        public String menu_group;
        public String card_typ_cd;
        public String card_headline;
        public String card_source;                               // media type  (=video,image)
    }
}
