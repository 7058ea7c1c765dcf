package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

import java.util.List;

/**
 * 죌품과 매핑 API <br />
 * <ul>
 * 	<li>서버 전송 결과 코드 :<ul>
 * 		<li>00000	SUCCESS</li>
 * 		<li>50000	시스템 에러</li>
 * 		<li>99999	Menu ID error</li>
 * 		<li>99999	GRID 조회 에러 입니다</li>
 * 		<li>99999	MAPPING 조회 에러 입니다</li>
 * 	</ul></li>
 * </ul>
 */
public class ResponseNSMXPG_001 extends BaseResponse {

    /**
     * 서버 응답 Root 객체
     */
    public Root root;

    /**
     * Top of the menu tree. menus is null when the key is absent from the body.
     */
    public static class Root {
        /**
         * 서버 응답 Root 의 menus 객체
         */
        public List<Menus> menus;

    }

    /**
     * One menu node. The nested menus list at the bottom makes this a tree, and level marks the
     * depth. Numeric-looking fields such as level, no_cd and free_bnf_recg_cnts are Strings, so
     * parse them before comparing: as text, "10" sorts before "2".
     */
    public static class Menus {
        /**
         * 상위 메뉴ID
         */
        public String par_menu_id;
        /**
         * 메뉴ID (주메뉴, 서브메뉴)
         */
        public String menu_id;
        /**
         * 메뉴명 (주메뉴, 서브메뉴)
         */
        public String menu_nm;
        /**
         * 메뉴 설명 (주메뉴, 서브메뉴)
         */
        public String menu_desc;
        /**
         * 하위메뉴 Y/N
         */
        public String is_leaf;
        /**
         * 메뉴 구분(level) (주메뉴=1, 서브메뉴=2, etc)
         */
        public String level;
        /**
         * 정렬 번호 (주메뉴, 서브메뉴)
         */
        public String no_cd;
        /**
         * 카드 배너 사용 여부 (사용여부 Y/N)
         */
        public String bnr_yn;
        /**
         * 출연진 사용여부 (Y/N)
         */
        public String cast_yn;
        /**
         * 사용되는 그리드 코드 (W, M 두가지 값)
         */
        public String cd_grp;
        /**
         * 메뉴권한 뷰 디비에서 추출 (Y 면 전체, N이면 특정 조직/권역만 접근 가능)
         */
        public String orga_prop_cd;
        /**
         * 연령제한 (0)전체시청가, (12)12세 이상, (15)15세 이상, (19)19세 이상, (adlt)성인용
         */
        public String age_cd;
        /**
         * 지정조직포함 여부
         */
        public String spo_orga_prop_cd;
        /**
         * 라이브 여부 (Y 면 연동해서 바로보기 라이브 붙여야 함)
         */
        public String spec_yn;
        /**
         * These fields have no notes. Their JSON keys must match the field names exactly, because
         * nothing here renames them.
         */
        public String typ_cd;
        public String view_yn;
        public String title_view_yn;
        /**
         * Tab 타이틀 정보
         */
        public String tab_info;
        public String sort_method;
        /**
         * 아이템별 호출 설정 (YES = 상세화면, NO = 목록보기, TV = 바로보기)
         */
        public String call_type;
        /**
         * 호출할 메뉴 ID
         */
        public String call_object;
        /**
         * 카드 타이틀 사용 (Y/N)
         */
        public String card_title;
        /**
         * 카드형식 (B : 가로 스크롤, A : 2줄 수직 스크롤)
         */
        public String card_typ_cd;
        /**
         * 유료구좌 사용여부 (Y/N)
         */
        public String yn_adult;
        /**
         * 메뉴 패턴 (카드 display 구분 ???)
         */
        public String scn_mthd_cd;
        /**
         * 무료 구좌 잔여 count
         */
        public String free_bnf_recg_cnts;
        public String free_bnf_noty_yn;
        /**
         * 그리드 정보
         */
        public String grid_info;
        /**
         * 예매 카드 사용여부 (Y/N)
         */
        public String book_yn;
        /**
         * N면 폴더 구성 메뉴 (하위 메뉴 없음)
         */
        public String metv_yn;
        /**
         * 권한 설정이 SPO임일 경우 조직 분류값
         */
        public String chg_orga_prop_cd;
        /**
         * Thumbnail 경로
         */
        public String thum_file_path;
        /**
         * 하이라이트쿠폰 노출타임(초)
         */
        public String start_tm_val;
        /**
         * 하이라이트쿠폰 종료 노출타임(초)
         */
        public String end_tm_val;

        /**
         * Also undocumented and mapped purely by field name. Renaming any of them leaves it null
         * after parsing.
         */
        public String card_headline;
        public String cast_cnt;
        public String menu_cd;
        public String spo_itm_cd;

        /**
         * Child menus of the same type. A leaf may have no list at all, so code that walks the
         * tree must treat null as no children.
         */
        public List<Menus> menus;

    }

}
