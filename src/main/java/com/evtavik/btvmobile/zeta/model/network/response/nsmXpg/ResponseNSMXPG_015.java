package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

/**
 * response object : 클립 상세 정보
 */
public class ResponseNSMXPG_015 extends BaseResponse implements Serializable {

    /**
     * The class implements Serializable, so every nested type must too. No serialVersionUID is
     * declared, so adding or removing a field breaks reading copies serialized before the change.
     */
    public Content content;

    /*
     * 이전/다음 clip 정보
     */
    public static class Clip implements Serializable {
        public String clip_id;          // 클립 ID
        public String adlt_cd;          // 성인 코드
        public String age_cd;           // 성인 코드
        public String clip_no;
        public String p_time;           // 상영 시간
        public String yn_adult;         // 성인 여부
        public String clip_title;       // 클립 타이틀
        public String yn_first;
        public List<ThumInfo> thum_info_half; // 포스터 리스트 - 기본
        public List<ThumInfo> thum_info_high; // 포스터 리스트 - 기본
        public List<ThumInfo> thum_info_low; // 포스터 리스트 - 기본
    }

    public static class VodSource implements Serializable {
        public String id_contents;      // 콘텐츠 ID
        public String thum_path;

        public String typ_cd;           // 카테고리 타입 코드
        public String seq_no;           // 회차 정보

        public String dd_televise;      // 클립 방영 날짜

        // 아래 값들은 포스터 사용을 위한 것
        public String pstr_path;
        public String vod_desc;
        public String no_broad;
        public String poster_type;
        public String s_title;
        public String title;
    }

    public static class Comment implements Serializable {
        public String reply_count;                // 대댓글 갯수 -String
        public String like_yn;                    // 내가 like 한 리스트 인지 여부 -String
        public String my_comment_yn;              // 내가 쓴 코멘트 -String
        public String dislike_yn;                 // 내가 dislike 한 리스트 인지 여부 -String
        public String rating;                     // 평점 -String
        public String eros_yn;                    // -String[Y/N]
        public String recommend_yn;
        public String dt_insert;                  // 코멘트 insert 날짜 -String
        public String parent_comment_no;          // 대댓글 일때, 부모 코멘트 일련번호 -String
        public String user_id;                    // 유저 id -String
        public String series_no;                  // 회차번호 -String
        public String content;                    // 코멘트 -String
        public String display_name;               // 표출 닉네임 -String
        public String nm_media;                   // -String
        public String master_id;                  // master id -String
        public String dislike_count;              // dislike count 수 -String
        public String blinded_yn;                 // 블라인드 여부 -String[Y/N]
        public String like_count;                 // like count 수 -String
        public String blind_author;               // 삭제한 작성자 표시명(작성자, 관리자) -String
        public String comment_no;                 // 코멘트 일련번호 -String
        public String rnum;                       // -String
    }

    public static class Notice implements Serializable {
        public String content;                    // 공지사항 본문 -String
        public String link_url;                   // 연결 URL 코드 -String
        public String link_type;                  // 연결 URL 타입 코드
        public String display_name;               // 표출 닉네임 -String
    }

    public static class CommRoot implements Serializable {
        public List<Notice> notices;              // notice 목록
        public List<Comment> comments;            // comment 목록
        public String total_count;                // 코멘트 개수 -String
        public String has_more;                   // 다음 페이지 유무( 이후 더이상 페이지가 없는 경우 N 리턴 ) -String
        public String participant_count;          // 참여자수 -String
        public String rating;                     // 별점( 0.0 ~ 5.0 ) -String
        public String master_id;                  // master_id -String
        public String my_rating;                  // 내 별점 -String
    }

    public static class VrInfo implements Serializable {

        /**
         * Codes are zero-padded Strings. "01" matches and "1" does not, so compare the raw value
         * with equals().
         */
        public static final String CD_360   = "01";      // 01.360
        public static final String CD_180   = "10";      // 10.180
        public static final String CD_360_2 = "20";      // 20.360
        public static final String CD_180_LEFT_RIGHT = "30";        //   30 180 Left + Right
        public static final String CD_180_TOP_BOTTOM = "40";        //  40 180 Top + Bottom
        public static final String CD_360_LEFT_RIGHT = "50";        //  50 360 Left + Right
        public static final String CD_360_TOP_BOTTOM = "60";        //  60 360 Top + Bottom

        public String hmd_txt;
        public String qlt_typ_cd;
        /**
         * A List here, while ResponseNSMXPG_003.Content.size_info is a String array. Code reading
         * one cannot be reused unchanged for the other.
         */
        public List<String> size_info; //사이즈 정보
        public String mda_file_size_val;
        public String vr_cd;      // VR 코드
    }

    public static class ThumInfo implements Serializable {
        /**
         * Moshi reads the JSON key "1" into this field. Unlike the other ThumInfo classes it is
         * named code, so callers read .code.
         */
        @Json(name = "1")
        public String code;      // image url
    }

    /**
     * Shares many field names with the grid and detail types but is a separate class. Changes here
     * do not affect them.
     */
    public static class Content implements Serializable {
        public String sec_id_genre;
        public String nm_genre;
        public String clip_typ_cd;          // 클립 타입 코드
        public String id_contents;          // CLIP ID
        public String mda_url;              // streaming url
        public String typ_cd;
        public String menu_id;
        public VodSource vod_source;   // 콘텐츠 정보
        public String rating;               // 클립 전체 평점
        public String p_time;               // 상영 시간
        public String clip_title;           // 클립 타이틀
        public String yn_adult;             // 성인 정보 Y / N

        public String clip_id;              // 클립 ID 정보
        public String channel_id;           // 채널 정보
        public String cp_id;                // CP 정보
        public String clip_chnl_nm;         // 채널 명
        public String clip_img_typ_cd;

        public String thum_path;
        public String adlt_cd;              // 성인 정보
        public String director;             // 연출가
        public String actor;                // 진행자

        public String clip_matl_sts_cd;

        public String dt_disp_approve;      // 방영일자
        public String mda_end_tm;           // 콘텐츠 값이 있는지 검사용 VOD
        public String mda_file_path;        // 콘텐츠 값이 있는지 검사용 VOD
        public String mda_strt_tm;

        /**
         * Null when the clip has no vr_info node. Check it before reading its codes.
         */
        public VrInfo vr_info;              // vr 정보

        /**
         * prev_clip and next_clip are null when the response omits that node, so check each before
         * use.
         */
        public Clip prev_clip;
        public Clip next_clip;

        public String ad_link;
        public String extr_typ_cd;
        public String tag_list;       // 태그 리스트
        public String orga_lvl_cd;

        public String dd_broad;
        public String pstr_path;

        public String clip_no;

        public List<ThumInfo> thum_info_type;
        public List<ThumInfo> thum_info_half;
        public List<ThumInfo> thum_info_high;
        public List<ThumInfo> thum_info_low;

        /**
         * Null when the response carries no comment node.
         */
        public CommRoot comm_root;

        public String spo_knd_cd;               // 콘텐츠 종류코드

        public String age_cd;
        public String broadcaster;
        public String extr_cnts_id;
        public String liking_id;
        public String participant_count;
        public String pre_roll_cp;
        public String story;
        public String view_count;
        /**
         * Separate from vr_info.vr_cd. Either one may be null independently of the other.
         */
        public String vr_cd;
    }
}
