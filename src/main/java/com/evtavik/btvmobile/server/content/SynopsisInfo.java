package com.evtavik.btvmobile.server.content;

import android.text.TextUtils;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.comment2.CommentListResponse;
import com.evtavik.btvmobile.server.model.RatedItem;
import com.evtavik.btvmobile.server.model.StaffMember;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;

import java.text.NumberFormat;
import java.util.ArrayList;

public class SynopsisInfo {

	public String result;
	public String contentId;
	public String masterID;
	public String hdFilePath;
	public String sdFilePath;
	public String hdFileSize;
	public String sdFileSize;
	public String director;
	public String staff;
	public String price;
	public boolean isAdult;
	public boolean isSport;
	public boolean isRelatedStaffList;
	public BtvCodeEnums.ServiceCategory typeCode;
	public String rating;
	public ArrayList<StaffMember> relatedStaffList;
	public CommentListResponse commentInfo;
	public String title;
	public String s_title;
	public String seriesId;
	public String seriesNo;
	public String synopsis;
	public String poster;
	public String playTime;
	public String drm;
	public String freeComment;
	public String priceWillBeChanging;
	public String purchaseValiTime;
	public boolean isFree;
	public boolean isDRM;
	public boolean isDownload;
	public boolean isStreamming;
	public boolean isEpisode;
	public boolean isSeriesList;
	public boolean isAndroidIcon;
	public boolean isIOSIcon;
	public boolean isNScreenIcon;
	public ArrayList<String> sizeInfo;
	public ArrayList<Object> episodeList;
	public ArrayList<RatedItem> seriesList;
	public ArrayList<BtvCodeEnums.GenreCode> eCastList;

	// Older synopsis screen: release and price-change dates as sent (yyyyMMdd...), shown as yyyy.MM.dd.
	public String releaseDate;
	public String priceChangeDate;

	public String getReleaseDateFormattedString() {
		return DateTimeUtils.convertDateWithCommaLimitedMin_2(releaseDate);
	}

	public boolean needPriceChangeInformUi() {
		return !TextUtils.isEmpty(priceChangeDate);
	}

	public String getPriceChangeDateFormattedString() {
		return DateTimeUtils.convertDateWithCommaLimitedMin_2(priceChangeDate);
	}

	// "5500" gives "5,500원", as the current VOD screen shows the coming price.
	public String getPriceWillBeChangingFormattedString() {
		try {
			return NumberFormat.getInstance().format(Integer.parseInt(priceWillBeChanging)) + "원";
		} catch (NumberFormatException e) {
			return priceWillBeChanging;
		}
	}
}
