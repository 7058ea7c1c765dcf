/*
 * Response model carrying one comment in root alongside start_date, end_date, have and word. It
 * holds the comment fields of the list entries in ResponseNSCOMM_201, including my_comment_yn,
 * like_yn and dislike_yn. It spells the user number muser_num and the edit flag updated_yn, where
 * those entries use musuer_num and update_yn.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSCOMM_203 extends BaseResponse {

    /**
     * Result code exposed for callers; no method here reads it.
     */
    public static final String RESULT_NO_DATA = "CO-89010";

    public Root root;

    public static class Root {
        public String start_date;
        public String end_date;
        public boolean have;
        public String word;
        public String rnum;
        public String master_id;
        public String comment_no;
        public String parent_comment_no;
        public String id_contents;
        public String muser_num;
        public String nm_media;
        public String series_no;
        public String typ_cd;
        public String like_count;
        public String dislike_count;
        public String like_dislike_point;
        public String reply_count;
        public String content;
        public String display_name;
        public String user_id;
        public String dt_insert;
        public String dt_update;
        public String recommend_yn;
        public String adult_level;
        public String eros_yn;
        public String my_comment_yn;
        public String like_yn;
        public String dislike_yn;
        public String rating;
        public String blind_author;
        public String blinded_yn;
        public String updated_yn;
    }
}
