/*
 * Response model for a paged listing of cards, filled from JSON by Moshi. The top level holds
 * paging values and a list of Grids. Each Grids entry carries card settings and its own nested
 * list of SubGrids items. Each SubGrids item holds media, poster and channel fields, lists of
 * ThumInfo thumbnails and a list of Program schedule entries. Every scalar is a String, counts and
 * yes/no flags included, so callers do all parsing and must allow for null when a key is missing
 * from the JSON.
 */
package com.evtavik.btvmobile.server.retrofit.model.network.xpg.response;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;
import com.squareup.moshi.Json;

import java.util.List;

public class ResGridInfo extends BaseResponse {

    public String tgroup;
    public String tvalue;
    /**
     * card_count, page_cnt and page_no are declared as String rather than int, so code that does
     * paging arithmetic must parse them and handle null or non-numeric text itself.
     */
    public String card_count;
    public String page_cnt;
    public String page_no;
    /**
     * Top-level card list; it stays null if the key is absent, so callers should check it before
     * iterating.
     */
    public List<Grids> grids;

    /**
     * One card within the listing. Its flag-like fields such as view_yn and title_view_yn are
     * plain strings and are compared by callers, not converted to booleans here.
     */
    public static class Grids {
        public String card_title;
        public String grid_info;
        public String card_typ_cd;
        public String view_yn;
        public String spo_orga_prop_cd;
        public String menu_group;
        public String typ_cd;
        public String menu_nm;
        public String menu_id;
        public String title_view_yn;
        public String card_headline;
        public String thum_file_path;
        public String sort_method;
        public String orga_prop_cd;
        public String plus_bas_cnt;
        public String card_img_half;
        public String card_img_low;
        public String admin_thum_low;
        public String card_source;
        public String free_bnf_recg_cnts;
        public String call_type;
        public String call_object;
        public String spec_yn;
        public String free_bnf_noty_yn;
        public String card_img_high;
        /**
         * grids_count, total_grids_count and total_count are strings as well; nothing here checks
         * them against the actual size of the nested grids list.
         */
        public String grids_count;
        public String spo_itm_cd;
        public String total_grids_count;
        public String sales_comment;
        public String total_count;
        public String metv_yn;
        public String bas_disp_cnt;
        public String admin_thum_high;
        public String detail_key;
        public String cast_yn;
        public String book_yn;
        /**
         * Uses the same JSON key, grids, as the outer list but declares SubGrids as its element
         * type. Moshi chooses the element class from this generic declaration, so the nested
         * objects are parsed with the SubGrids fields.
         */
        public List<SubGrids> grids;
    }


    /**
     * One item inside a card. The streaming URL fields for different resolutions and the poster
     * sizes sit next to one another as separate strings, and choosing among them is left to the
     * caller.
     */
    public static class SubGrids {
        public String card_title;
        public String chRank;
        /**
         * The four thumbnail variants (thum_info, _half, _low, _high) are each a list of
         * single-key ThumInfo objects rather than a plain string.
         */
        public List<ThumInfo> thum_info_half;
        public List<ThumInfo> thum_info;
        public String clip_chnl_nm;
        public List<ThumInfo> thum_info_low;
        public String menu_id;
        public String genreCd;
        public String title;
        public String admin_thum_high;
        /**
         * Schedule entries for this item; each Program keeps its start and end times as unparsed
         * strings.
         */
        public List<Program> programs;
        public String org_menu_id;
        public String tlsUrlCnts;
        public String serviceId;
        public String disp_cnt;
        public String servicePocCd;
        public String cp_id;
        public String hlsUrlPhoneFHD;
        public String hr_poster_high;
        public List<ThumInfo> thum_info_high;
        public String hr_poster_half;
        public String age_cd;
        public String actor;
        public String c_desc;
        public String admin_thum_low;
        public String hlsUrlPhoneHD;
        public String org_dy;
        public String cdn_loc_cd;
        public String sale_prc;
        public String expr_dy;
        public String mda_file_path;
        public String btn_name;
        public String hlsUrlPhoneSD;
        public String poster_low;
        public String p_time;
        public String poster_half;
        public String high_yn;
        public String prty;
        public String clip_typ_cd;
        public String clip_title;
        public String obj_typ_cd;
        public String seq_no;
        public String clip_no;
        public String extr_typ_cd;
        public String yn_adult;
        public String vr_cd;
        public String dt_disp_approve;
        public String pkge_cd;
        public String stillImageName;
        public String sort_rank;
        public String yn_hd;
        public String obj_id;
        public String adlt_cd;
        public String svc_file_path_hd;
        public String rating;
        public String series_id;
        public String matl_sts_cd;
        public String clip_img_typ_cd;
        public String svc_file_path_sd;
        public String poster_high;
        public String participant_count;
        public String svc_file_path_ld;
        public String thumbHighImageName;
        public String tag_list;
        public String replay_yn;
        public String rltv_team_cd;
        public String best_yn;
        public String thumbExtImageName;
        public String thumbImageName;
        public String channelImageName;
        public String genre_nm;
        public String csl_cnts;
        public String hr_poster_low;
        public String clip_id;
        public String pgm_id;
        public String spo_knd_cd;
        public String spo_dt;
        public String preRollRate;
        public String m_id;
        public String at_contents;
        public String broad_nm;
        public String call_object;
        public String call_type;
        public String channelName;
        public String channelProd;
        public String chatYn;
        public String clip_matl_sts_cd;
        public String con_id;
        public String i_img;
        public String level;
        public String mda_end_tm;
        public String mda_stat_tm;
        public String mda_url;
        public String menu_link;
        public String orgaBlackoutComment;
        public String orga_lvl_cd;
        public String orga_prop_cd;
        public String orga_typ;
        public String playBlackoutComment;
        public String prd_typ_cd;
        public String pre_sale_prc;
        public String svc_file_path_oa;
        public String team_cd;
        public String view_count;
    }

    /**
     * Schedule entry with genre codes and their display names side by side; startTime and endTime
     * are raw strings and are not converted to any time type here.
     */
    public static class Program {
        public String endTime;
        public String masterId;
        public String programName;
        public String ratingCd;
        public String subGenreName;
        public String startTime;
        public String subGenreCd;
        public String mainGenreCd;
        public String mainGenreName;
        public String contPocCd;
    }

    /**
     * Wraps a JSON object whose only useful key is "1"; keys other than "1" are skipped when Moshi
     * reads the object.
     */
    public static class ThumInfo {
        @Json(name = "1")
        public String  value;
    }
}
