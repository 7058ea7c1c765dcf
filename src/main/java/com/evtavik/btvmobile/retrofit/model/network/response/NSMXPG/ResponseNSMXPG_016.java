package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * Vod 시청가능 영상 조회 응답<br>
 *
 */
public class ResponseNSMXPG_016 extends BaseResponse {

	/**
	 * content is one object even though this response also carries paging fields.
	 */
	public ResponseNSMXPG_016.Content content;
	/**
	 * 전체 개수
	 */
	public String tot_cnt;

	/**
	 * The paging values are strings and must be parsed before any arithmetic.
	 */
	public String page_cnt;

	public String page_no;

	public static class Content {

		public String obj_id;
		/**
		 * 클립ID
		 */
		public String clip_id;
		/**
		 * 클립번호
		 */
		public String clip_no;
		/**
		 * 클립 제목
		 */
		public String clip_title;
		/**
		 * 클립채널명
		 */
		public String clip_chnl_nm;
		/**
		 * 클립 유형 코드
		 */
		public String clip_typ_cd;
		/**
		 * 클립 이미지 유형 코드
		 *
		 */
		public String clip_img_typ_cd;
		/**
		 * 상영 시간
		 */
		public String p_time;
		public String age_cd;
		public String adlt_cd;
		/**
		 * 성인 여부
		 */
		public String yn_adult;
		/**
		 * VR 코드
		 */
		public String vr_cd;
		/**
		 * 썸네일정보
		 */
		public List<ResponseNSMXPG_016.ThumInfo> thum_info_half;
		public List<ResponseNSMXPG_016.ThumInfo> thum_info_high;
		public List<ResponseNSMXPG_016.ThumInfo> thum_info_low;

		public String view_count;

	}

	/**
	 * A separate type from ResponseNSMXPG_015.ThumInfo with the same "1" key mapping. The two are
	 * not assignable to each other.
	 */
	public static class ThumInfo {
		@Json(name = "1")
		public String code;
	}
}
