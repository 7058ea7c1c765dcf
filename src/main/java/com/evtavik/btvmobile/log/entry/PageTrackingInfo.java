/*
 * Carries one page-view tracking record as a serializable set of public fields. It covers device
 * and user identity, network link type, previous and current screen codes and menu paths, viewing
 * taste and demographic values, the content being shown, and sharing details. Enum fields start at
 * a NONE-style or other default constant, and the lists and weight map start empty rather than
 * null; most string fields start as null.
 */
package com.evtavik.btvmobile.log.entry;

import com.evtavik.btvmobile.data.BtvCodeEnums.Gender;
import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.NetworkType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;
import com.evtavik.btvmobile.data.BtvCodeEnums.PurchaseType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.ShareChannel;
import com.evtavik.btvmobile.data.BtvCodeEnums.ShareLinkType;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PageTrackingInfo implements Serializable {

	/**
	 * Fixed serialization id; changing it breaks reading older serialized records.
	 */
	private static final long serialVersionUID = 7699030575649028853L;

	public String deviceId = null;	
	public String osInfo = null;	
	public String serviceInfo = null;	
	public String deviceInfo = null;

	public String btvUserId = null;  //BTV用户ID
	public String allianceUserId = null; //제휴사 사용자 ID
	public String userNumber = null;
	
	public NetworkType eLinkType = NetworkType.LINK_TYPE_NONE; //网络连接状态

	//用户的活动状态:在哪个页面
	public TrackingScreen ePreviousPageCode = TrackingScreen.NONE; //이전 페이지에 대한 TrackingScreen Enumerate 코드
	/**
	 * Paired with ePreviousPageCode; both stay TrackingScreen.NONE until a screen is assigned.
	 */
	public TrackingScreen eCurrentPageCode = TrackingScreen.NONE; //현재 페이지에 대한 TrackingScreen Enumerate 코드
	
	//진입전 페이지코드
	public String sPreviousPageCode = null;
	
	//用户最近常看的分类
	public ArrayList<GenreCode> ePlayTaste = new ArrayList<GenreCode>() ;
	
	//在哪个页面
	public ArrayList<MenuPathItem> preMenuTree = new ArrayList<MenuPathItem> ();
	/**
	 * Holds the current page's menu path as id and name pairs, alongside preMenuTree for the
	 * previous page.
	 */
	public ArrayList<MenuPathItem> curMenuTree = new ArrayList<MenuPathItem> ();
	
	//是否啊横向拖启动播放
	public boolean isLandscape = false;
	//使用状态
	public PurchaseType eUser_Info = PurchaseType.NOT;
	//登陆状态
	public String login_Type = "0";
	public ArrayList<GenreCode> eCastList = new ArrayList<GenreCode>() ;
	//weight解析
	public HashMap<ProductGroup, String> eWeightMap = new HashMap<ProductGroup, String> ();
	//性别
	public Gender eGender = Gender.NONE;
	//年龄
	public String ageGroup = "";


	public String contentId = null;
	public String masterId = null;

	public String personName = null;
	
	public String mdn = null;
	
	public boolean is360vr = false;
	
	public String prePgMeta = null;
	
	//구분자
	public String extraTypeCode = null;
	
	
	//sessionID
	public String sessionId = null;
	
	public ShareLinkType eShareCallType = ShareLinkType.SHARE_NONE;
	public ShareChannel eShareType = ShareChannel.ETC;
	
	/**
	 * Defaults to BROAD rather than a NONE value, so an unset record still reports that category.
	 */
	public ServiceCategory eContentType  = ServiceCategory.BROAD;
	
	//series id 또는 clip channel id
	public String seriesIdOrClipChannelId;
	
	public String productType;
	
	public String productId;
	
}
