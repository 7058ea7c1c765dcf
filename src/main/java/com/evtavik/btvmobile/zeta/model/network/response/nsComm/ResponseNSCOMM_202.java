/*
 * Response model for a single comment record, flattened into root together with start_date,
 * end_date, a have flag and a word field. Compared with the list entries of ResponseNSCOMM_201,
 * the series field here is series_no_text and the edit flag is named updated_yn, so code mapping
 * between these types must translate those names.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsComm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSCOMM_202 extends BaseResponse {

    public static final String RESULT_NO_DATA = "CO-89010";

    public Root root;

    public static class Root {
        public String start_date;
        public String end_date;
        /**
         * A primitive boolean, so it reads false whenever it is not set.
         */
        public boolean have;
        public String word;
        public String rnum;
        public String master_id;
        public String comment_no;
        public String parent_comment_no;
        public String id_contents;
        public String muser_num;
        public String nm_media;
        public String series_no_text;
        public String typ_cd;
        public String like_count;
        public String dislike_count;
        public String like_dislike_point;
        public String reply_count;
        public String content;
        public String display_name;
        public String user_id;
        public String dt_insert;
        public String adult_level;
        public String eros_yn;
        public String rating;
        public String blinded_yn;
        public String updated_yn;
    }
}
