package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * 그리드 정보 추출 <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>00000	SUCCESS</li>
 * 		<li>50000	시스템 에러</li>
 * 		<li>99999	CS DB IP ERROR</li>
 * 		<li>99999	PG_CONT INSERT 에러 입니다.</li>
 * 		<li>99999	SQL GRID PARSING 에러 입니다.</li>
 * 	</ul></li>
 * </ul>
 */
public class ResponseNSMXPG_002 extends BaseResponse {
    /**
     * 한페이지 데이터 수, Offset
     */
    public String page_cnt;
    /**
     * 현재 페이지번호
     */
    public String page_no;
    /**
     * 한 페이지 대분류 타이틀, 파라미터 tgrouptitle 에서 넘어 옴
     */
    public String tgroup;
    /**
     * 한페이지 소분류 타이틀, 파라미터 tvalue 에서 넘어 옴
     */
    public String tvalue;
    /**
     * 한페이지의 카드 수
     */
    public String card_count;
    /**
     * 시리즈, 금주의 방송 리스트 객체
     */
    public List<Grids> grids;

    /**
     * One card in the response. Every count field is a String, so parse before doing arithmetic;
     * Integer.parseInt throws on null or non-numeric text. The card's items are in the nested
     * grids list of SubGrids.
     */
    public static class Grids {
        /**
         * 카드 종류 (H=수평적인 카드 / V= 수직적인 카드)
         */
        public String card_typ_cd;
        /**
         * card_header 테이블의 메뉴 구분코드 (Menu 리스트 구분 코드 menu_group 테이블의 menu_group)
         */
        public String menu_group;
        /**
         * 카드 호출 타입 (NO=방송사 연동, 상세 , TV=바로보기 ,HY=방송사 연동, 다음 메뉴 호출)
         */
        public String call_type;
        /**
         * 카드타입 구분 코드
         */
        public String typ_cd;
        /**
         * 카드 유형 명 (A=아이템 카드 , B=모음 카드, C=아래 카드 스크롤, D=자유형, E=피벗형)
         */
        public String card_headline;
        /**
         * 카드 표제
         */
        public String card_title;
        /**
         * Kept as text like the other counts. "9" and "10" compare the wrong way round unless
         * parsed first.
         */
        public String bas_disp_cnt;
        /**
         * 그리드 count ???
         */
        public String plus_bas_cnt;
        /**
         * 그리드 카운트 (C=아래 카드 스크롤) ??? 테이블조회/자유형 카드 = grids.size () 이넘...
         */
        public String grids_count;
        /**
         * 카드 타입 결정 플래그
         */
        public String sales_comment;
        /**
         * 카드 구분 변수 (Y = 커스터마이징 가능 카드)
         */
        public String spec_yn;
        /**
         * 호출을 구분하는 상세 ID(call_type=NO) 또는 바로보기 채널 정보(call_type=TV)
         */
        public String call_object;
        /**
         * 총 그리드 카운트 ( total count )
         */
        public String total_grids_count;
        /**
         * Thumbnail 경로 , 채널 웹로고
         */
        public String chnl_thum_file_path;
        /**
         * No note. Mapped by exact JSON key like every field here.
         */
        public String detail_key;
        /**
         * 메뉴 ID (메인메뉴, 서브메뉴)
         */
        public String menu_id;
        /**
         * 메뉴명 (메인메뉴, 서브메뉴)
         */
        public String menu_nm;
        /**
         * 메인 메뉴ID 에 따른 조직 구분코드 ??? (필요없다 판단)
         */
        public String orga_prop_cd;
        /**
         * 서브 메뉴ID 에 따른 조직 구분코드 ??? (필요없다 판단)
         */
        public String spo_orga_prop_cd;
        /**
         * 아이템 단위 지정조직포함 여부
         */
        public String spo_itm_cd;
        /**
         * 아이템별 호출 설정 (YES = 상세화면, NO = 목록보기, TV = 바로보기)
         */
        public String view_yn;
        /**
         * 카드 구석에 설정할 배지 종류 (라이브=LIVE, BEST=BEST, NEW=NEW, TEST=TEST)
         */
        public String card_source;
        /**
         * 카드 타이틀 사용 (Y/N)
         */
        public String title_view_yn;
        /**
         * These share names with fields of ResponseNSMXPG_001.Menus but are separate declarations.
         * Changing one class does not change the other.
         */
        public String sort_method;
        public String free_bnf_noty_yn;
        public String free_bnf_recg_cnts;
        public String grid_info;
        /**
         * 출연진 출력 여부 (Y/N)
         */
        public String cast_yn;
        /**
         * 예매 카드 사용여부 (Y/N)
         */
        public String book_yn;
        /**
         * N면 폴더 구성 메뉴 (하위 메뉴 없음)
         */
        public String metv_yn;
        /**
         * 3단계 카드중 상 노출시 호출하는 url
         */
        public String card_img_high;
        /**
         * 3단계 카드중 중 노출시 호출하는 url
         */
        public String card_img_half;
        /**
         * 3단계 카드중 하 노출시 호출하는 url
         */
        public String card_img_low;
        /**
         * 하이라이트쿠폰 시작 노출타임(초),
         */
        public String admin_thum_high;
        /**
         * 하이라이트쿠폰 종료 노출타임(초),
         */
        public String admin_thum_low;
        /**
         * 그리드 SUB_CONT 리스트 객체
         */
        public List<SubGrids> grids;

    }

    /**
     * One image entry. Each list element arrives as an object whose only key is "1", for example
     * {"1": "path"}. A Java field cannot be named 1, so the value goes into a field named value.
     */
    public static class ThumInfo {
        /**
         * Without this mapping Moshi would look for a "value" key and leave the field null.
         */
        @Json(name = "1")
        public String value;

    }

    /**
     * One program within a channel item. startTime and endTime are raw strings that nothing here
     * parses.
     */
    public static class Program {
        /**
         * 방송사업자 개별 편성 ID
         */
        public String masterId;
        /**
         * 프로그램 제목
         */
        public String programName;
        /**
         * 프로그램 대분류 코드
         */
        public String mainGenreCd;
        /**
         * 프로그램 소분류 코드
         */
        public String subGenreCd;
        /**
         * 대분류명
         */
        public String mainGenreName;
        /**
         * 소분류명
         */
        public String subGenreName;
        /**
         * 프로그램 시작 시간
         */
        public String startTime;
        /**
         * 프로그램 종료 시간
         */
        public String endTime;
        /**
         * 연령물 관련 시청 등급 코드(디지털)
         */
        public String ratingCd;
        /**
         * 콘텐츠 대가족 사업자 코드(제공사 구분)
         */
        public String contPocCd;

    }

    /**
     * One item inside a card. This is a flat record: content, clip, channel, program and
     * advertising fields sit side by side. Per the field notes, call_type decides how call_object
     * is read, for example as a clip id for CL or as channel info for TV.
     */
    public static class SubGrids {
        /**
         * 콘텐츠 ID (메뉴 ID가 call_object에 있는 경우 호출하는 콘텐츠 ID)
         */
        public String con_id;
        /**
         * 시리즈 마스터 ID (패키지 코드 B인경우 호출하는 시리즈 마스터 ID)
         */
        public String m_id;
        /**
         * 이미지 파일 명
         */
        public String i_img;
        /**
         * 타이틀
         */
        public String title;
        /**
         * 평점
         */
        public String rating;
        /**
         * 출연진
         */
        public String actor;
        /**
         * 연령물 관련 시청 등급 코드(아날로그)
         */
        public String age_cd;
        /**
         * 연가해물 코드 = 09
         */
        public String adlt_cd;
        /**
         * 판매가격
         */
        public String sale_prc;
        /**
         * 장르 명
         */
        public String genre_nm;
        /**
         * 방영시간 (분 단위)
         */
        public String p_time;
        /**
         * 감독
         */
        public String director;
        /**
         * 시놉시스
         */
        public String story;
        /**
         * 시청자수/조회수
         */
        public String view_count;
        /**
         * 우선순위
         */
        public String prty;
        /**
         * 카드의 소분류
         */
        public String team_cd;
        /**
         * at_genre (디지털 장르 보충필드) 메뉴 ID 가 call_object 에 있는 경우 (카드가 추천 탭일 경우) 지정된 장르 노출 용도로 보가선언, 값이 없을 경우 랜덤 추출 로직.
         */
        public String nm_genre;
        /**
         * 개별 SUB_CONT 호출 구분 ( SUB_CONT Item 단위로 통제 가능 ), SUB_CONT 의 at_type 값, 기본값은 0 (상세 호출) NO = 상세, TV = 바로보기, CL = 클립, HY = ProductId call_object 값으로 링크 연결, EP = 에피소드 (NEW !!!)
         */
        public String call_type;
        /**
         * 개별 SUB_CONT 상세페이지 호출 구분값 (타입에 따른 데이터 값 : Ex) 클립 , call_type = CL 일 경우 call_object = (Clip ID), call_type = TV 일 경우 call_object = (바로보기 할 채널 정보) )
         */
        public String call_object;
        /**
         * 콘텐츠 ID (메뉴 ID가 call_object에 있는 경우 호출하는 콘텐츠 ID) con_id 와 동일값
         */
        public String c_desc;
        /**
         * 시리즈 NO, $CodeId
         */
        public String pkge_cd;
        /**
         * 서비스 id (디지털 호출 예를 위함...)
         */
        public String at_contents;
        /**
         * 이미지 위치
         */
        public String poster_low;
        /**
         * 이미지 위치
         */
        public String poster_half;
        /**
         * 이미지 위치
         */
        public String poster_high;
        /**
         * 시리즈
         */
        public String g_code;
        /**
         * 이미지 위치 (가로형 카드용)
         */
        public String hr_poster_low;
        /**
         * 이미지 위치 (가로형 카드용)
         */
        public String hr_poster_half;
        /**
         * 이미지 위치 (가로형 카드용)
         */
        public String hr_poster_high;
        /**
         * 화질정보 HD 적용 채널 (Y / N)
         */
        public String yn_hd;
        /**
         * m 사이트 에피소드 노출 조건 설정
         */
        public String series_id;
        /**
         * 실시간 방송 광고 URL 및 노출 시작, 종료 시간
         */
        public String mda_url;
        /**
         * 실시간 방송 광고 URL 및 노출 시작, 종료 시간
         */
        public String mda_strt_tm;
        /**
         * 실시간 방송 광고 URL 및 노출 시작, 종료 시간
         */
        public String mda_end_tm;
        /**
         * 실시간 방송 광고 URL 및 노출 시작, 종료 시간
         */
        public String mda_file_path;
        /**
         * 클립 콘텐츠 ID (call_object 와동일값 )
         */
        public String clip_id;
        /**
         * 클립 콘텐츠명
         */
        public String clip_title;
        /**
         * 클립 콘텐츠 채널명
         */
        public String clip_chnl_nm;
        /**
         * 클립 콘텐츠 이미지 타입 코드
         */
        public String clip_img_typ_cd;
        /**
         * 클립 콘텐츠 매칭 상태 코드
         */
        public String clip_matl_sts_cd;
        /**
         * 클립 콘텐츠 클립 타입 코드
         */
        public String clip_typ_cd;
        /**
         * 실시간 방송 광고 URL 및 노출 시작, 종료 시간
         */
        public String mda_stat_tm;
        /**
         * 상품서비스 비디오 파일 위치 (HD)
         */
        public String svc_file_path_hd;
        /**
         * 상품서비스 비디오 파일 위치 (SD:DVD급 StandardFile)
         */
        public String svc_file_path_sd;
        /**
         * 상품서비스 비디오 파일 위치 (LD:Light Definition file)
         */
        public String svc_file_path_ld;
        /**
         * 상품서비스 비디오 파일 위치 (oa:oa file)
         */
        public String svc_file_path_oa;
        /**
         * 장르 코드 장르 코드
         */
        public String genreCd;
        /**
         * 채널 서비스 ID
         */
        public String channel_id;
        /**
         * 채널 서비스 이름명
         */
        public String channelName;
        /**
         * 채널 상품 ID
         */
        public String channelProd;
        /**
         * 채널 서비스 PoC 사업자 코드
         */
        public String servicePocCd;
        /**
         * 채널 등급 코드
         */
        public String chRank;
        /**
         * 채널 서비스 URL 상품 코드_HD 화질
         */
        public String hlsUrlPhoneHD;
        /**
         * 채널 서비스 URL 상품 코드_SD 화질
         */
        public String hlsUrlPhoneSD;
        /**
         * 채널 서비스 URL 상품 코드_FHD 화질
         */
        public String hlsUrlPhoneFHD;
        /**
         * 이미지 정보
         */
        public String stillImageName;
        /**
         * 이미지 정보
         */
        public String thumbExtImageName;
        /**
         * 이미지 정보
         */
        public String thumbHighImageName;
        /**
         * 이미지 정보
         */
        public String thumbImageName;
        /**
         * 이미지 정보
         */
        public String channelImageName;
        /**
         * 프로그램 리스트 정보
         */
        public List<Program> programs;
        /**
         * 이미지 정보 (3단계) 하
         */
        public List<ThumInfo> thum_info_low;
        /**
         * 이미지 정보 (3단계) 중
         */
        public List<ThumInfo> thum_info_half;
        /**
         * 이미지 정보 (3단계) 상
         */
        public List<ThumInfo> thum_info_high;
        /**
         * Undocumented. The names must equal the JSON keys character for character.
         */
        public String expr_dy;
        public String org_dy;
        public String s_title;
        /**
         * 순위
         */
        public String rank;
        /**
         * 콘텐츠 여부 가 되는 contsId 값을 저장 테이블에 존재하지 않으면 데이터 미출력
         */
        public String liking_id;
        /**
         * 개별 SUB_CONT 상세페이지 호출 구분값 (타입에 따른 데이터 값 : Ex) 클립 , call_type = CL 일 경우 call_object = (Clip ID), call_type = TV 일 경우 call_object = (바로보기 할 채널 정보) )
         */
        public String obj_id;
        /**
         * 개별 SUB_CONT 호출 구분 ( SUB_CONT Item 단위로 통제 가능 ), SUB_CONT 의 at_type 값, 기본값은 0 (상세 호출) NO = 상세, TV = 바로보기, CL = 클립, HY = ProductId call_object 값으로 링크 연결, EP = 에피소드 (NEW !!!)
         */
        public String obj_typ_cd;
        /**
         * 이미지 위치
         */
        public String admin_thum_high;
        /**
         * 이미지 위치
         */
        public String admin_thum_low;
        /**
         * ID 매핑에 따른 처리(동일적용)
         */
        public String yn_fre;
        /**
         * 방송사 명
         */
        public String broad_nm;
        /**
         * 정렬 순번
         */
        public String seq_no;
        /**
         * 버튼 이름
         */
        public String btn_name;

        /**
         * From here on there are no notes. The keys mix snake_case and camelCase, so keep each
         * field name exactly as the server spells it.
         */
        public String previous_rank;
        public String card_title;
        public String best_yn;
        public String clip_no;
        public String pgm_id;
        public String cdn_loc_cd;
        public String pre_sale_prc;
        public String vr_cd;
        public String dt_disp_approve;

        public String quantity;
        public String caption;

        public String percent;
        public String matl_sts_cd;
        public String starr;
        public String matched;
        /**
         * Spelled in camelCase as it arrives. Converting it to snake_case would stop it mapping.
         */
        public String orgaBlackoutComment;
        public String playBlackoutComment;
        public String serviceId;
        public String tag_list;
        public String chatYn;
        public String preview_id;
        public String preRollRate;
        /**
         * Text, not a number. Parse it before comparing.
         */
        public String level;
        public String participant_count;
        public String replay_yn;
        public String orga_title;
        public String orga_typ;
        public String rltv_team_cd;
        /**
         * A count kept as text. Parse it before use.
         */
        public String disp_cnt;

        public String org_menu_id;

        public String menu_link;

        public String auto_play;
        public String cp_id;
        public String end_time;
        public String high_yn;
        /**
         * menu_id and org_menu_id above are separate keys, and an item can carry both.
         */
        public String menu_id;
        public String orga_lvl_cd;
        public String orga_prop_cd;
        public String prd_typ_cd;
        public String sort_rank;
        public String spo_dt;
        public String spo_knd_cd;
        /**
         * A camelCase key like serviceId above. It must keep this exact spelling.
         */
        public String tlsUrlCnts;
        public String typ_cd;
        public String yn_adult;

    }

}
