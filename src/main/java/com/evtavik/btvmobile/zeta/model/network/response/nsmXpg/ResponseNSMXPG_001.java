/*
 * Plain data holder for the menu-list response. One Root carries two string lists and the
 * top-level Menus entries. Each Menus entry can nest its own menus list, so the tree is as deep as
 * the response makes it. No field has an initializer, so anything left unset stays null. Yes/no
 * flags and codes are kept as strings, not booleans or numbers.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * response object : 메뉴 정보 조회
 */
public class ResponseNSMXPG_001 extends BaseResponse {

    public Root root;          // NSM_API_MENU_LIST root

    public static class Root {
        /**
         * external_info and external_live_info are raw string lists with no typed element class.
         */
        public List<String> external_info;
        public List<String> external_live_info;
        public List<Menus> menus;                 // menus node list
    }

    public static class Menus {
        public String title_view_yn;
        public String orga_prop_cd;
        public String thum_file_path;

        public String spec_yn;
        /**
         * The list is recursive, using the same Menus type for children. A leaf may leave it null
         * or empty. The separate is_leaf string is never compared against it here.
         */
        public List<Menus> menus;
        public String menu_bar_color_sel;
        public String logo_path;
        public String spo_orga_prop_cd;
        public String noty_yn;
        public String menu_bg_color_sel;
        public String view_yn;                  // 출력여부 [Y,N]
        public String end_tm_val;
        public String typ_cd;
        public String menu_text_color;
        public String menu_id;                  // 메뉴아이디
        /**
         * par_menu_id links back to the parent by id, while the nested menus list links downward.
         */
        public String par_menu_id;
        public String menu_cd;
        public String level;
        public String no_cd;
        public String scn_mthd_cd;
        public String menu_bg_file_path;
        public String menu_text_color_sel;
        public String sort_method;              // 세부장르정렬시 세부장르정렬값으로 내려감 [R:순위 정렬, TM:세부장르정렬]
        public String menu_nm;                  // 메뉴명
        public String cd_grp;                   // 그리드그룹
        public String spo_itm_cd;
        public String menu_bg_color;
        public String menu_desc;
        public String menu_title_color;
        public String is_leaf;
        public String start_tm_val;
        public String yn_adult;

        public String card_typ_cd;
        public String age_cd;
        public String book_yn;
        public String call_type;
        public String call_object;
        public String card_title;
        public String card_headline;
        public String cast_yn;
        public String cast_cnt;
        public String chg_orga_prop_cd;
        public String bnr_yn;
        public String metv_yn;
        public String grid_info;
        public String free_bnf_recg_cnts;

        public String tab_info;

        /**
         * menu_icon holds at most one MenuIcon, unlike the list-valued menus.
         */
        public MenuIcon menu_icon;        // menu_icon node
    }

    public static class MenuIcon {
        public String icon_title;         // icon 명
        public String icon_color;         // icon 에 적용할 글씨 color
    }
}
