/*
 * Paged search response shaped like ResponseNSCSS_201, but its nested Word carries content, clip,
 * channel and schedule fields, all as strings.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsCss;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

public class ResponseNSCSS_202 extends BaseResponse {
	public List<Word> results;
	public String resultNo;
	public String pg;
	public String mHeaderTitle;
	public String mFooterTime;
	public String totalResultNo;

	/**
	 * Apart from CardDto, this Word shares only idx and title with ResponseNSCSS_201.Word, so the
	 * two types are not interchangeable.
	 */
	public static class Word extends CardDto {
		public String idx;
		public String title;
		public String view_count;
		public String runtime;
		public String level;
		public String masterId;
		public String nameKor;
		public String occupation;
		public String onAirDay;
		public String photoImg;
		public String skbCid;
		public String startTime;
		public String channelNm;
		public String endTime;
		public String chat_flag;
		public String channelId;
		public String clip_id;
		public String clip_title;
		public String fgResolu;
		public String fgResoluNew;
		public String clip_type;
		public String clip_type_cd;
		public String channel_extr_cd;
		/**
		 * Kept apart from con_id, and each spelling fills only its own field.
		 */
		public String conId;
		public String adlt_cd;
		public String pkgecd;
		public String con_id;
		public String MID;
		public String vr_cd;
		public String categoryNm;
		public String poster;
		public String poster2;
		public String broad_date;
		/**
		 * Content has neither type nor query, so this Word cannot stand in for Content either.
		 */
		public String type;
		public String chnImg;
		public String eventId;
		public String dimn_cd;
		public String igsImg;
		public String isUHDFlag;
		public String query;
		public String isHDFlag;
	}
}
