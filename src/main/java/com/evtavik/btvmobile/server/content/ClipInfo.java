/*
 * Clip detail data for the older synopsis screen: metadata, comments and the genre list, plus two
 * helpers. One helper chooses the news layout and the other formats the broadcast date.
 */
package com.evtavik.btvmobile.server.content;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.comment2.CommentListResponse;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;

import java.util.ArrayList;

public class ClipInfo {

	public String playTime;
	public String viewCount;
	public boolean isAdult;
	public String rating;
	public CommentListResponse commentInfo;
	public String result;
	public String title;
	public String contentId;
	public String clipContentID;
	public String channelId;
	public String clipChannelName;
	public String externalTypeCode;
	public String hmdText;
	public String sportCode;
	public String staff;
	public String story;
	public boolean isEros;
	public boolean isLandscapeType;
	public boolean isVRContent;
	public BtvCodeEnums.ServiceCategory typeCode;
	public ArrayList<String> sizeInfo;
	public ArrayList<String> thumbnailHalfList;
	public ArrayList<BtvCodeEnums.GenreCode> eCastList;

	// Older synopsis screen: news clips (genre NEWS) show the article and its broadcast date (yyyyMMdd...).
	public String broadcastDate;

	/**
	 * True only when eCastList is present and contains GenreCode.NEWS; a null list gives false.
	 */
	public boolean isNeedNewsSynopsisUi() {
		return eCastList != null && eCastList.contains(BtvCodeEnums.GenreCode.NEWS);
	}

	/**
	 * Formatting of broadcastDate, including any handling of null, is left entirely to
	 * DateTimeUtils.
	 */
	public String getBroadcastDateFormattedString() {
		return DateTimeUtils.convertDateWithCommaLimitedMin_2(broadcastDate);
	}
}
