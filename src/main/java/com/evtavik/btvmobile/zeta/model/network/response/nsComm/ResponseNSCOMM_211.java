/*
 * Response model for a paged comment list: root holds has_more, total_count, contents_type and a
 * list of Comment entries. Unlike the list in ResponseNSCOMM_201, counts, ids and rating are typed
 * as int and like_dislike_point as float, so whatever fills them must supply numeric values.
 * has_more stays a String.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

public class ResponseNSCOMM_211 extends BaseResponse {

    public static final String RESULT_NO_DATA = "CO-89010";

    public Root root;

    public static class Root {
        public String has_more;
        /**
         * Null until assigned; nothing here substitutes an empty list.
         */
        public List<Comment> comments;
        public int total_count;
        public String contents_type;
    }
    public static class Comment {
        public int rnum;
        public String master_id;
        public int comment_no;
        public int parent_comment_no;
        public String id_contents;
        public String musuer_num;
        public String nm_media;
        public String series_no_text;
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
        public String like_yn;
        public String dislike_yn;
        public int rating;
        public String blind_author;
        public String blinded_yn;
        public String update_yn;
    }
}
