/*
 * Response model holding one comment in root, with ids, counts, series_no and rating typed as int
 * and like_dislike_point as float. The field layout matches ResponseNSCOMM_221, _222 and _224.
 * Compared with the ResponseNSCOMM_211 entries, it omits like_yn and dislike_yn and names the edit
 * flag updated_yn.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSCOMM_223 extends BaseResponse {

    public Root root;

    public static class Root {
        public int rnum;
        public String master_id;
        public int comment_no;
        /**
         * Primitive ints default to 0 when not set, so a missing parent_comment_no reads as 0.
         */
        public int parent_comment_no;
        public String id_contents;
        public String muser_num;
        public String nm_media;
        public int series_no;
        public String typ_cd;
        public int like_count;
        public int dislike_count;
        public float like_dislike_point;
        public int reply_count;
        public String content;
        public String display_name;
        public String user_id;
        public String dt_insert;
        public String dt_update;
        public String recommend_yn;
        public String adult_level;
        public String eros_yn;
        public String my_comment_yn;
        public int rating;
        public String blind_author;
        public String blinded_yn;
        public String updated_yn;
    }
}
