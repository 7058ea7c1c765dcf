/*
 * Carries one playback log record as a serializable set of public fields: device and user
 * identity, network type, viewing taste and demographics, the content, channel and program played,
 * the stream and product, and quality-of-service readings. Enum fields default to NONE or similar
 * constants and collections start empty; most strings start null, while specialFeature, ageGroup
 * and rsrp start empty and login_Type starts as "0".
 */
package com.evtavik.btvmobile.log.entry;

import com.evtavik.btvmobile.data.BtvCodeEnums.Gender;
import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.NetworkType;
import com.evtavik.btvmobile.data.BtvCodeEnums.PlaybackEventType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;
import com.evtavik.btvmobile.data.BtvCodeEnums.PurchaseType;
import com.evtavik.btvmobile.data.BtvCodeEnums.RatingType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PlaybackLogInfo implements Serializable {
	private static final long serialVersionUID = 4766685219797628711L;

	public String deviceId = null;
	public String osInfo = null;
	public String serviceInfo = null;
	public String deviceInfo = null;

	public String btvUserId = null;
	public String allianceUserId = null;
	public String mdn = null;	

	public String contentsInfo = null;

	public String userNumber = null; // 단말단위 로그인 사용자 
	public NetworkType eLinkType = NetworkType.LINK_TYPE_NONE;  //网络类型
	/**
	 * Holds a single ProductGroup, whereas eWeightMap keeps a string per group.
	 */
	public ProductGroup ePlayWeight = ProductGroup.NONE;
	//最常播放的话题
	public ArrayList<GenreCode> ePlayTaste = new ArrayList<GenreCode>();
	public boolean isContentFree = false;
	//是否横向拖启动播放
	public boolean isLandscape = false;

	//是否登陆 0，或者1
	public String login_Type = "0";

	//使用状态
	public PurchaseType eUser_Info = PurchaseType.NOT;


	//최근 시청한 장르
	public ArrayList<GenreCode> eCastList = new ArrayList<GenreCode>() ;

	//positiong time
	public String positiontime = null;

	/**
	 * Keyed by ProductGroup, so each group appears at most once; a later put for the same group
	 * replaces the earlier string.
	 */
	public HashMap<ProductGroup, String> eWeightMap = new HashMap<ProductGroup, String> ();
	
	//성별
	public Gender eGender = Gender.NONE;
	
	//연령대
	public String ageGroup = "";

	public String runtime = null;
	
	/**
	 * Program rating and channel rating are kept apart, both starting at RatingType.NONE.
	 */
	public RatingType programRating = RatingType.NONE;
	
	public boolean isAdult = false;

	public String chNo = null;
	
	public String serviceId = null;
	
	public RatingType chRating = RatingType.NONE;
	
	public String programId = null;
	public String programName = null;
	public String seriesId = null;
	
	public String p_menu = null;
	public String c_menu = null;

	public String streamId = null;
	
	public String productType = null;
	public String productId = null;
	
	public String streamProtocol = null;
	
	public String definition = null;
	
	public boolean is360vr = false;
	
	public String specialFeature = "";
	
	public String extraTypeCode = null;
	public String extraContentId = null;
	public String contentProviderId = null;
	
	/**
	 * eQosType starts at PlaybackEventType.NONE; bufferRate is a float starting at 0, while
	 * qosBitrate and qosMeta are strings.
	 */
	public PlaybackEventType eQosType = PlaybackEventType.NONE;
	public String qosBitrate = null;
	public float bufferRate = 0;
	public String qosMeta = null;
	
	//基站信息
	public String rsrp = "";
}
