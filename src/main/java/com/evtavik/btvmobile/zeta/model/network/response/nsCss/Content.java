/*
 * Flat CardDto subclass that holds every field of one search result item as a string.
 * ResponseNSCSS_203 and ResponseNSCSS_204 both fill lists of it, so adding or renaming a field
 * here changes what both of them read.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsCss;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class Content extends CardDto {
	public String mQueryStr;
	public String categoryNm; //	검색어분류(카테고리)
	/**
	 * Counts, runtimes, scores and prices stay as strings, so callers must parse them before doing
	 * arithmetic.
	 */
	public String view_count;
	public String idx;
	public String adlt_cd;
	public String title;
	public String img;
	public String poster;
	/**
	 * Kept apart from con_id, so each of the two keys fills only its own field.
	 */
	public String conId;
	public String runtime; //	러닝 타임
	public String pkgecd;
	public String vr_cd;
	public String subTitle; //	부제목
	public String level;
	public String masterId;
	public String nameKor;
	public String occupation;
	public String onAirDay; //	방송시간 - 20141126080000(yyyyMMddHHmmss)
	public String igsImg;
	public String photoImg;
	public String genreCd;
	public String skbCid;
	public String startTime; //	시작시간
	public String genre;
	public String series_id;
	public String summary; //	줄거리
	public String guest;
	public String channelNm; //	방송채널명
	public String chnImg;
	public String eventId;
	public String categoryCd;
	public String endTime; //	종료시간
	public String subGenre;
	public String chat_flag;
	public String clip_id;
	public String channelId;
	public String clip_title;
	public String mainGenre;
	public String clip_type;
	public String fgResolu;
	public String fgResoluNew;
	public String isUHDFlag;
	public String isHDFlag;
	public String clip_type_cd;
	public String channel_extr_cd;
	public String openDy;
	public String dimn_cd;
	public String poster2;
	/**
	 * Kept apart from conId, and a key named con_id lands only here.
	 */
	public String con_id;
	public String MID;
	public String avgPnt;
	public String al_code;
	public String realName;
	public String broad_date;
	public String price;
	public String birth;
	public String personId;
	public String nScreenFlag;
}
