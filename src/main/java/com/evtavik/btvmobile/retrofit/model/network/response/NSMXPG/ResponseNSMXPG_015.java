package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * Vod 정보 조회 응답<br>
 *
 */
public class ResponseNSMXPG_015 extends BaseResponse {

	/**
	 * A single Content object, not a list. Moshi leaves it null when the key is missing from the
	 * JSON.
	 */
	public ResponseNSMXPG_015.Content content;

	/**
	 * Every scalar arrives as a String, including numeric-looking ones like view_count and rating.
	 * Callers must parse them and handle empty or malformed text themselves.
	 */
	public static class Content {

		/**
		 * 클립ID
		 */
		public String clip_id;
		/**
		 * 클립번호
		 */
		public String clip_no;
		/**
		 * 클립제목
		 */
		public String clip_title;
		public String age_cd;
		public String adlt_cd;
		/**
		 * 상영시간
		 */
		public String p_time;
		/**
		 * 타입코드
		 */
		public String typ_cd;
		/**
		 * 클립 유형 코드
		 */
		public String clip_typ_cd;
		/**
		 * 클립 이미지 유형 코드
		 */
		public String clip_img_typ_cd;
		public String clip_matl_sts_cd;
		/**
		 * 장르명
		 */
		public String nm_genre;
		/**
		 * 배우
		 */
		public String actor;
		public String story;
		/**
		 * 태그 리스트
		 */
		public String tag_list;
		/**
		 * 시청량
		 */
		public String view_count;
		/**
		 * 선호도(별점값)
		 */
		public String rating;
		/**
		 * CP ID
		 */
		public String cp_id;
		/**
		 * 채널ID
		 */
		public String channel_id;
		/**
		 * 클립 채널 이름
		 */
		public String clip_chnl_nm;
		/**
		 * 콘텐츠 ID
		 */
		public String id_contents;
		/**
		 * 노출 승인일시
		 */
		public String dt_disp_approve;
		/**
		 * 좋아요 ID
		 */
		public String liking_id;
		/**
		 * 커뮤니티 정보
		 */
		public List<CommRoot> comm_root;
		public String orga_lvl_cd;
		/**
		 * 썸네일정보
		 */
		public List<ThumInfo> thum_info_high;
		/**
		 * Same element type as thum_info_high. Each of the three thumbnail lists may be null
		 * independently when its key is absent.
		 */
		public List<ThumInfo> thum_info_low;
		public List<ThumInfo> thum_info_half;
		/**
		 * VR 클립 정보
		 */
		public List<VrInfo> vr_info;
		/**
		 * VR 코드
		 */
		public String vr_cd;
		/**
		 * 미디어 URL
		 */
		public String mda_url;

		public String mda_file_path;
		/**
		 * 미디어 시작 시간
		 */
		public String mda_strt_tm;
		/**
		 * 미디어 종료 시간
		 */
		public String mda_end_tm;
		/**
		 * 성인 여부
		 */
		public String yn_adult;
		/**
		 * 이전/다음 클립
		 */
		public List<Clip> prev_clip;
		/**
		 * Same Clip shape as prev_clip. Either list may be null or empty at the ends of a
		 * sequence.
		 */
		public List<Clip> next_clip;
		public String spo_knd_cd;
		public String pre_roll_cp;
	}

	public static class ThumInfo {
		@Json(name = "1")
		public String code;
	}

	public static class VrInfo {

		public String size_info;
		/**
		 * 품질 유형 코드
		 *
		 */
		public String qlt_typ_cd;
		/**
		 * HMD 전용 텍스트
		 *
		 */
		public String hmd_txt;
		public String mda_file_size_val;
		public String vr_cd;
	}

	/**
	 * has_more and total_count are strings, not boolean or int, so compare or parse them
	 * explicitly.
	 */
	public static class CommRoot {

		public String master_id;
		/**
		 * 평점
		 */
		public String rating;
		public String total_count;
		public String my_rating;
		public String has_more;
		public List<ResponseNSMXPG_015.Comment> comments;
		public List<ResponseNSMXPG_015.Notice> notices;

	}

	public static class Clip {

		/**
		 * 클립 제목
		 */
		public String clip_title;
		/**
		 * 클립 ID
		 */
		public String clip_id;
		/**
		 * 클립번호
		 */
		public String clip_no;
		/**
		 * 성인/청소년 시청 여부
		 */
		public String yn_adult;
		public String adlt_cd;
		public String age_cd;
		public String yn_first;
		public String p_time;
		/**
		 * 썸네일정보
		 */
		public List<ResponseNSMXPG_015.ThumInfo> thum_info_half;
		public List<ResponseNSMXPG_015.ThumInfo> thum_info_high;
		public List<ResponseNSMXPG_015.ThumInfo> thum_info_low;

	}

	public static class Comment {

		public String comment_no;
		public String master_id;
		public String parent_comment_no;
		public String dt_insert;
		public String display_name;
		public String user_id;
		public String like_yn;
		public String recommend_yn;
		public String like_count;
		public String reply_count;
		public String eros_yn;
		public String series_no;
		public String nm_media;
		public String rating;
		public String content;
		public String my_comment_yn;

	}

	public static class Notice {

		public String display_name;
		public String content;
		public String link_url;
		public String link_type;

	}


}
