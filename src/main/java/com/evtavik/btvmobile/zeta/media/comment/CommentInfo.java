/*
 * Copies a content-detail response into one flat holder that the comment screens read. One
 * constructor takes the NSMXPG_003 content shape and the other the NSMXPG_015 clip shape. Each
 * maps its own header field names onto the same public fields, then copies the comment root, its
 * notices and its comments field by field into the nested CommentRoot, NoticeItem and CommentItem
 * types. Both constructors stop early when the response has no comment root. The nested lists are
 * always built fresh, so the holder never holds the response's own list objects.
 */
package com.evtavik.btvmobile.zeta.media.comment;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;

import java.util.ArrayList;
import java.util.List;

/**
 * VOD 컨텐츠 상세와 댓글 정보를 담기위한 Class
 */
public class CommentInfo {
    /**
     * The five fields with empty-string initializers keep that value when a constructor returns
     * early, while con_id, title, yn_adult and comm_root stay null in that case.
     */
    public String typ_cd	 			= "";	// 콘텐츠 타입 구분 CD
    public String level					= "";	// 관람 등급
    /**
     * Only the NSMXPG_003 constructor sets this, and only for a series; on every other path it
     * stays empty.
     */
    public String seq_no				= "";	// 회차 번호 시리즈인경우만
    /**
     * On the NSMXPG_015 path both m_id and id_contents take clip_id. On the NSMXPG_003 path m_id
     * is copied as is and id_contents repeats con_id.
     */
    public String m_id					= "";
    public String id_contents			= "";	// 컨텐츠 ID
    public String con_id;
    public String title;
    public String yn_adult;
    /**
     * Null when the source had no comment root, so callers must check it before reading counts or
     * lists.
     */
    public CommentRoot comm_root;


    /**
     * Counts, ratings and flags are kept as the strings the server sent; a total_count of "35" is
     * not parsed here.
     */
    public static class CommentRoot {
        public String master_id;
        public String total_count;
        public String rating;
        public String my_rating;
        public String has_more;
        public String participant_count;
        /**
         * Null rather than empty when the source list was null or had no entries, because each
         * list is created only for at least one entry; comments below follows the same rule.
         */
        public List<NoticeItem> notices;
        public List<CommentItem> comments;
    }

    public static class NoticeItem {
        public String display_name;
        public String content;
        public String link_type;
        public String link_url;
    }

    /**
     * One comment or reply; parent_comment_no links a reply to its parent, and the flag fields are
     * copied unchanged as strings.
     */
    public static class CommentItem {
        public String comment_no;
        public String blind_author;
        public String master_id;
        public String user_id;
        public String display_name;
        public String rating;
        public String nm_media;
        public String content;
        public String my_comment_yn;
        public String series_no;
        public String parent_comment_no;
        public String reply_count;
        public String like_count;
        public String dislike_count;
        public String like_yn;
        public String dislike_yn;
        public String eros_yn;
        public String recommend_yn;
        public String dt_insert;
        public String rnum;
        public String blinded_yn;
    }

    /**
     * Maps the NSMXPG_003 shape, where con_id, title, level and yn_adult carry over under the same
     * names.
     */
    public CommentInfo(ResponseNSMXPG_003.Content response) {

        // Without a comment root nothing is copied, not even the title, so every header field
        // keeps its default.
        if (response.comm_root == null) {
            return;
        }
        typ_cd  = response.typ_cd;
        con_id = response.con_id;
        title = response.title;
        level = response.level;
        yn_adult = response.yn_adult;
        // The match ignores case, so "y" or "Y" marks a series. For example, yn_series "y" with
        // no_broad "5" gives seq_no "5", while "N" leaves seq_no empty.
        if ("Y".equalsIgnoreCase(response.yn_series)) {
            seq_no = response.no_broad;
        }

        m_id = response.m_id;
        id_contents = response.con_id;

        comm_root = new CommentRoot();

        comm_root.master_id = response.comm_root.master_id;
        comm_root.total_count = response.comm_root.total_count;
        comm_root.rating = response.comm_root.rating;
        comm_root.my_rating = response.comm_root.my_rating;
        comm_root.has_more = response.comm_root.has_more;
        comm_root.participant_count = response.comm_root.participant_count;

        // Both checks are needed: a null list and an empty list each leave notices null instead of
        // producing an empty list.
        if (response.comm_root.notices != null && response.comm_root.notices.size() >0) {
            comm_root.notices = new ArrayList<>();

            for (int i=0; i<response.comm_root.notices.size(); i++) {
                NoticeItem item = new NoticeItem();
                item.display_name = response.comm_root.notices.get(i).display_name;
                item.content = response.comm_root.notices.get(i).content;
                item.link_type = response.comm_root.notices.get(i).link_type;
                item.link_url = response.comm_root.notices.get(i).link_url;
                comm_root.notices.add(item);
            }
        }

        if (response.comm_root.comments != null && response.comm_root.comments.size() >0) {

            comm_root.comments = new ArrayList<>();

            // Each source comment yields one new CommentItem at the same index, with all
            // twenty-one fields copied one to one.
            for (int i=0; i<response.comm_root.comments.size(); i++) {
                CommentItem item = new CommentItem();
                item.comment_no = response.comm_root.comments.get(i).comment_no;
                item.user_id = response.comm_root.comments.get(i).user_id;
                item.display_name = response.comm_root.comments.get(i).display_name;
                item.rating = response.comm_root.comments.get(i).rating;
                item.master_id = response.comm_root.comments.get(i).master_id;
                item.nm_media = response.comm_root.comments.get(i).nm_media;
                item.content = response.comm_root.comments.get(i).content;
                item.my_comment_yn = response.comm_root.comments.get(i).my_comment_yn;
                item.series_no = response.comm_root.comments.get(i).series_no;
                item.parent_comment_no = response.comm_root.comments.get(i).parent_comment_no;
                item.reply_count = response.comm_root.comments.get(i).reply_count;
                item.like_count = response.comm_root.comments.get(i).like_count;
                item.dislike_count = response.comm_root.comments.get(i).dislike_count;
                item.like_yn = response.comm_root.comments.get(i).like_yn;
                item.dislike_yn = response.comm_root.comments.get(i).dislike_yn;
                item.eros_yn = response.comm_root.comments.get(i).eros_yn;
                item.recommend_yn = response.comm_root.comments.get(i).recommend_yn;
                item.dt_insert = response.comm_root.comments.get(i).dt_insert;
                item.blinded_yn = response.comm_root.comments.get(i).blinded_yn;
                item.blind_author = response.comm_root.comments.get(i).blind_author;
                item.rnum = response.comm_root.comments.get(i).rnum;

                comm_root.comments.add(item);
            }
        }
    }


    /**
     * Maps the NSMXPG_015 clip shape, whose header names differ: clip_id feeds con_id, m_id and
     * id_contents, and clip_title feeds title.
     */
    public CommentInfo(ResponseNSMXPG_015.Content response) {


        if (response.comm_root == null) {
            return;
        }

        typ_cd  = response.typ_cd;
        con_id = response.clip_id;
        title = response.clip_title;

        // Only the exact code "02" sets yn_adult to "Y". Any other code, including null, leaves
        // yn_adult null rather than "N".
        if ("02".equals(response.adlt_cd)) {
            yn_adult = "Y";
        }

        // A null or empty age_cd falls back to "12", so past the early return level is never
        // empty; for example, age_cd "15" gives level "15".
        if (response.age_cd != null && !response.age_cd.isEmpty()) {
            level = response.age_cd;
        } else {
            level = "12";
        }

        m_id = response.clip_id;
        id_contents = response.clip_id;

        comm_root = new CommentRoot();

        comm_root.master_id = response.comm_root.master_id;
        comm_root.total_count = response.comm_root.total_count;
        comm_root.rating = response.comm_root.rating;
        comm_root.my_rating = response.comm_root.my_rating;
        comm_root.has_more = response.comm_root.has_more;
        comm_root.participant_count = response.comm_root.participant_count;

        // The notice and comment copying below repeats the NSMXPG_003 constructor step for step,
        // so a change to one mapping has to be made in both.
        if (response.comm_root.notices != null && response.comm_root.notices.size() >0) {
            comm_root.notices = new ArrayList<>();

            for (int i=0; i<response.comm_root.notices.size(); i++) {
                NoticeItem item = new NoticeItem();
                item.display_name = response.comm_root.notices.get(i).display_name;
                item.content = response.comm_root.notices.get(i).content;
                item.link_type = response.comm_root.notices.get(i).link_type;
                item.link_url = response.comm_root.notices.get(i).link_url;
                comm_root.notices.add(item);
            }
        }

        // Same rule as the notices: comments stays null when the source list is null or empty.
        if (response.comm_root.comments != null && response.comm_root.comments.size() >0) {

            comm_root.comments = new ArrayList<>();

            for (int i=0; i<response.comm_root.comments.size(); i++) {
                CommentItem item = new CommentItem();
                item.comment_no = response.comm_root.comments.get(i).comment_no;
                item.user_id = response.comm_root.comments.get(i).user_id;
                item.display_name = response.comm_root.comments.get(i).display_name;
                item.rating = response.comm_root.comments.get(i).rating;
                item.master_id = response.comm_root.comments.get(i).master_id;
                item.nm_media = response.comm_root.comments.get(i).nm_media;
                item.content = response.comm_root.comments.get(i).content;
                item.my_comment_yn = response.comm_root.comments.get(i).my_comment_yn;
                item.series_no = response.comm_root.comments.get(i).series_no;
                item.parent_comment_no = response.comm_root.comments.get(i).parent_comment_no;
                item.reply_count = response.comm_root.comments.get(i).reply_count;
                item.like_count = response.comm_root.comments.get(i).like_count;
                item.dislike_count = response.comm_root.comments.get(i).dislike_count;
                item.like_yn = response.comm_root.comments.get(i).like_yn;
                item.dislike_yn = response.comm_root.comments.get(i).dislike_yn;
                item.eros_yn = response.comm_root.comments.get(i).eros_yn;
                item.recommend_yn = response.comm_root.comments.get(i).recommend_yn;
                item.dt_insert = response.comm_root.comments.get(i).dt_insert;
                item.blinded_yn = response.comm_root.comments.get(i).blinded_yn;
                item.blind_author = response.comm_root.comments.get(i).blind_author;
                item.rnum = response.comm_root.comments.get(i).rnum;

                comm_root.comments.add(item);
            }
        }
    }
}
