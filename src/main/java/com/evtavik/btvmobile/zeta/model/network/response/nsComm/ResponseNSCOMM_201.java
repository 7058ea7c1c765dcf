/*
 * Response model for a comment list: root carries paging and rating summary fields plus two lists,
 * notices and comments, and each element maps to its own nested class. Every value, including
 * counts and has_more, is kept as a String, so callers must parse numbers and flags themselves.
 * There are no helper methods and no toString override here.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * 의견 나누기 > 댓글 리스트 조회
 */
public class ResponseNSCOMM_201 extends BaseResponse {

    /**
     * Result code exposed for callers; no code in this class reads it.
     */
    public static final String RESULT_NO_DATA = "CO-89010";

    public Root root;

    public static class Root {
        public String master_id;
        public String rating;
        public String my_rating;
        public String total_count;
        public String participant_count;
        public String has_more;
        /**
         * Null until something assigns it; nothing in this class creates an empty list.
         */
        public List<Notices> notices;
        public List<Comments> comments;
    }
    public static class Notices {
        public String content;
        public String link_type;
        public String link_url;
    }
    public static class Comments {
        public String rnum;
        public String master_id;
        public String comment_no;
        public String parent_comment_no;
        public String id_contents;
        public String musuer_num;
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
        public String update_yn;
    }
}
