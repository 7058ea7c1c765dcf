/*
 * Converts server code strings into the app's enums and back, and builds the Base64 "commInfo"
 * string for requests from the global login and cast state. It also maps numeric message codes to
 * a server label and picks poster or thumbnail URLs from grid items. The enum mappers compare
 * case-insensitively and fall back to a default when nothing matches, but the URL and rights
 * mappers call methods on their argument directly. The image helpers first choose a high or low
 * quality field from the ServerGlobal flag, then pass it with a path and type to ImageLoader. Only
 * getCommInfo and getNPSControlMessageCount write shared state.
 */
package com.evtavik.btvmobile.common.code;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.data.BtvCodeEnums.AllianceType;
import com.evtavik.btvmobile.data.BtvCodeEnums.FreeType;
import com.evtavik.btvmobile.data.BtvCodeEnums.LoginType;
import com.evtavik.btvmobile.data.BtvCodeEnums.RatingType;
import com.evtavik.btvmobile.data.BtvCodeEnums.RightsType;
import com.evtavik.btvmobile.data.BtvCodeEnums.SortType;
import com.evtavik.btvmobile.data.BtvCodeEnums.UrlCodeType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.menu.image.ContentHelper;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo.Grids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo.SubGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_001.Menus;

import java.util.Date;

public class CommonHelper {

	/**
	 * Only ALLIANCE_CODE_POOQ gives "PQ". Every other value, null included, gives "BTV", so the
	 * first branch and the else return the same thing.
	 */
	public static String getAllianceCode( AllianceType type) {

		String retType = "BTV";
		  
		if(type==AllianceType.ALLIANCE_CODE_BTV) {
			retType = "BTV";
		}else if(type == AllianceType.ALLIANCE_CODE_POOQ) {
			retType = "PQ";
		} else {
			retType = "BTV";
		}

		return retType;
	}
	
	/**
	 * Null or empty gives false. Only "Y" or "y" gives true, and any other text, "N" included,
	 * also gives false.
	 */
	public static boolean getBooleanUppercaseYN(String yn) {
	   if (isNull(yn))
	    	return false;
	    else if(yn.equalsIgnoreCase("Y"))
	    	return true;
	    else if(yn.equalsIgnoreCase("N"))
	    	return false;
	    else
	    	return false;
	}

	/**
	 * The comparison uses equals, so the match must be exact and case-sensitive. Null or empty
	 * input returns false before that.
	 */
	public static boolean getAdultYN(String yn) {
	   if (isNull(yn))
	    	return false;
	    
	    if(yn.equals("에로스"))
	    	return true;
	    else 
	    	return false;
	    	
	}
	
	/**
	 * Both null and "" count as null here.
	 */
	public static boolean isNull(String str)
	{
		return TextUtils.isEmpty(str);
	}
	
	/**
	 * code is dereferenced with no null check. "skb" or "Pq" match in any case, and anything else
	 * gives URL_CODE_NONE.
	 */
	public static UrlCodeType getURLCode (String code) {
		UrlCodeType 	retType = UrlCodeType.URL_CODE_NONE;

		if(code.equalsIgnoreCase("SKB")) {
			retType = UrlCodeType.URL_CODE_SKB;
		}else if(code.equalsIgnoreCase("PQ")) {
			retType = UrlCodeType.URL_CODE_POOQ;
	    } else {
			retType = UrlCodeType.URL_CODE_NONE;
	    }
		return retType;
	}

	/**
	 * type must be non-null. "0" to "3" map to four rights types, for example "2" gives
	 * RIGHTS_CODE_MONTHLY, and any other code gives RIGHTS_CODE_NONE.
	 */
	public static RightsType getRightsCode(String type) {
		RightsType		retType = RightsType.RIGHTS_CODE_NONE;
		if(type.equalsIgnoreCase("0")){
			retType = RightsType.RIGHTS_CODE_FREE;
	    }else if(type.equalsIgnoreCase("1")){
	    	retType = RightsType.RIGHTS_CODE_BE_PURCHASED;
	    }else if(type.equalsIgnoreCase("2")){
	    	retType = RightsType.RIGHTS_CODE_MONTHLY;
	    }else if(type.equalsIgnoreCase("3")){
	    	retType = RightsType.RIGHTS_CODE_N_SCREEN;
	    }else{
	    	retType = RightsType.RIGHTS_CODE_NONE;
	    }

		return retType;
	}
	
	/**
	 * Null and unknown codes both give MONTHLY, the same as "20", so only "0", "5" and "99" give
	 * anything else. For example, "7" gives MONTHLY.
	 */
	public static FreeType getChargeCode(String type) {
		FreeType retType = FreeType.NONE;
		
		if(type == null){
			retType = FreeType.MONTHLY;
		}else if(type.equalsIgnoreCase("0")){
			retType = FreeType.FREE;
	    }else if(type.equalsIgnoreCase("5")){
	    	retType = FreeType.LOGIN_FREE;
	    }else if(type.equalsIgnoreCase("20")){
	    	retType = FreeType.MONTHLY;
	    }else if(type.equalsIgnoreCase("99")){
	    	retType = FreeType.NOT_FREE;
	    }else{
	    	retType = FreeType.MONTHLY;
	    }
		
		return retType;
	}
	
	/**
	 * Null gives NONE, but an unrecognised code gives ALL. For example, "18" gives ALL, the same
	 * as "0".
	 */
	public static RatingType setRatingCode(String ratingCode) {
		RatingType retType = RatingType.NONE;
		
		if(ratingCode == null){
			retType = RatingType.NONE;
		}else if(ratingCode.equalsIgnoreCase("0")){
			retType = RatingType.ALL;
		}else if(ratingCode.equalsIgnoreCase("100")){
			retType = RatingType.PG13;
	    }else if(ratingCode.equalsIgnoreCase("101")){
	    	retType = RatingType.R;
	    }else if(ratingCode.equalsIgnoreCase("102")){
	    	retType = RatingType.NR;
	    }else if(ratingCode.equalsIgnoreCase("12")){
	    	retType = RatingType.AGE12;
	    }else if(ratingCode.equalsIgnoreCase("15")){
	    	retType = RatingType.AGE15;
	    }else if(ratingCode.equalsIgnoreCase("19")){
	    	retType = RatingType.AGE19;
	    }else{
	    	retType = RatingType.ALL;
	    }
		return retType;
	}
	
	/**
	 * Null and unknown codes both give NONE. Code "1" is not listed, so it also gives NONE.
	 */
	public static SortType getSortMethod(String sortType) {
		SortType retType = SortType.NONE;
		
			if(sortType == null){
				retType = SortType.NONE;
			}else if(sortType.equalsIgnoreCase("2")){
				retType = SortType.HIT;
		    }else if(sortType.equalsIgnoreCase("3")){
		    	retType = SortType.CHNO;
		    }else if(sortType.equalsIgnoreCase("4")){
		    	retType = SortType.CH;
		    }else if(sortType.equalsIgnoreCase("5")){
		    	retType = SortType.USER;
		    }else if(sortType.equalsIgnoreCase("6")){
		    	retType = SortType.NEW;
		    }else if(sortType.equalsIgnoreCase("7")){
		    	retType = SortType.POPULAR;
		    }else if(sortType.equalsIgnoreCase("99")){
		    	retType = SortType.GPA;
		    }else{
		    	retType = SortType.NONE;
		    }
		
		return retType;
	}
	
	/**
	 * 설명 :
	 *        Protocol에서 CommInfo를 구성하는 함수
	 */
	public static String getCommInfo()
	{
		// Without cast info the decoded string has four fields and no trailing separator.
		return getCommInfo(false); 
	}

	/**
	 * 설명 :
	 *        Protocol에서 CommInfo를 구성하는 함수
	 */
	public static String getCommInfo(boolean addCastInfo)
	{
		// 추가적으로 나이,성별 를 전달해줘야 하는 경우
		// commInfo 항목 뒤에 "|" 구분자로 이어 붙인다.

		String commInfoUserId = "BMGUEST";
		// These stay empty unless the user is logged in with login info present, so a guest gets
		// "BMGUEST", two empty fields and the timestamp.
		String commInfoPhoneNumber = "";
		String commInfoNickName = "";
		String commInfoCurrentTime = "";
		String strGender = "";
		String strAgeRange = "";

		// Both the login flag and the login info object are required. Missing either one leaves
		// the guest defaults.
		if (Btvmobile.getIsLogin() == true)
		{
			if (Btvmobile.getESSLoginInfo() != null)
			{
				String userId = Btvmobile.getESSLoginInfo().userId;
				String userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
				// An empty id or number is skipped so the defaults stay in place.
				if (userId != null && userId.isEmpty() == false)
				{
					commInfoUserId = userId;
				}
				if (userNumber != null && userNumber.isEmpty() == false)
				{
					commInfoPhoneNumber = userNumber;
				}

				// A set nickname flag wins. Otherwise the nickname field is filled from the login
				// type below.
				if (Btvmobile.getESSLoginInfo().isNickNm == true)
				{
					commInfoNickName = Btvmobile.getESSLoginInfo().nickNm;
				}
				else
				{
					// A missing login type is set to NOT on the shared login info object and
					// reported once as an Answers custom event. Later calls then see NOT and do
					// not report again.
					if (Btvmobile.getESSLoginInfo().eLogin_Type == null)
					{
						Btvmobile.getESSLoginInfo().eLogin_Type = LoginType.NOT;

						String id = Btvmobile.getESSLoginInfo().mobileUserNumber;
						String strId = "eLogin_Type null, id : " + id;

						Answers.getInstance()
								.logCustom(new CustomEvent("LoginMode3").putCustomAttribute("message", strId));
					}

					// EMAIL logins send the phone number from Btvmobile in the nickname slot. NOT
					// and every other type send the user id.
					if (Btvmobile.getESSLoginInfo().eLogin_Type == LoginType.EMAIL)
					{
						commInfoNickName = Btvmobile.getPhoneNumer();
					}
					else
					{
						commInfoNickName = Btvmobile.getESSLoginInfo().userId;
					}
				}

				if (addCastInfo == true)
				{
					// Gender and age stay empty when there is no cast info or no realCast, but the
					// extra separators are still appended.
					CastCheckInfo castCheckInfo = Btvmobile.getMTVCheckCastInfo();
					if (castCheckInfo != null && castCheckInfo.realCast != null)
					{

						switch (castCheckInfo.realCast.eGender)
						{
						case MALE:
							strGender = "M";
							break;

						case FEMALE:
							strGender = "F";
							break;

						default:
							strGender = "";
						}

						// "NONE" is checked with the literal first, so a null ageGroup reaches the
						// null test without failing. Both cases become empty.
						strAgeRange = castCheckInfo.realCast.ageGroup;
						if ("NONE".equals(strAgeRange) == true || strAgeRange == null)
							strAgeRange = "";
					}
				}
			}
		}
		// The timestamp is taken on every call, whether or not the user is logged in.
		commInfoCurrentTime = DateFormatter.getInstances().getDate_yyyyMMddHHmmss(new Date());
		// userId|phoneNumber|nickName|yyyyMMddHHmmss[|gender|ageRange|]
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(commInfoUserId);
		stringBuffer.append("|");
		stringBuffer.append(commInfoPhoneNumber);
		stringBuffer.append("|");
		stringBuffer.append(commInfoNickName);
		stringBuffer.append("|");
		stringBuffer.append(commInfoCurrentTime);
		// With cast info, three more separators are added and the string ends in "|", for example
		// "id|num|nick|time|M|age|".
		if (addCastInfo == true)
		{
			stringBuffer.append("|");
			stringBuffer.append(strGender);
			stringBuffer.append("|");
			stringBuffer.append(strAgeRange);
			stringBuffer.append("|");
		}
		// getBytes uses the platform default charset. NO_WRAP keeps the Base64 output on a single
		// line with no line breaks.
		String retString = Base64.encodeToString(stringBuffer.toString().getBytes(), Base64.NO_WRAP);

		return retString.trim();
	}

	public static String getServerNameFromMessage(int msgCode)
	{
		// Integer division drops the last three digits, so 12345 becomes 12 and then 12000, giving
		// "CSS". Codes in unlisted ranges, such as 16xxx or anything below 10000, return null.
		int msgCodeBase = msgCode / 1000;
		msgCodeBase *= 1000;
		String serverName = null;

		switch (msgCodeBase)
		{
		case 10000:
			serverName = "XPG";
			break;
		case 11000:
			serverName = "METV";
			break;
		case 12000:
			serverName = "CSS";
			break;
		case 13000:
			serverName = "EPG";
			break;
		case 14000:
			serverName = "ESS";
			break;
		case 15000:
			serverName = "PCS";
			break;
		case 17000:
			serverName = "POP";
			break;
		case 20000:
			serverName = "LOG";
			break;
		case 21000:
			serverName = "NPS";
			break;
		case 23000:
			serverName = "VCNT";
			break;
		case 24000:
			serverName = "RMS";
			break;
		case 25000:
			serverName = "COMM";
			break;
		}
		return serverName;
	}
		
	/**
	 * The quality flag picks poster_high or poster_low. If the chosen field is null, the empty
	 * string is passed on to ImageLoader with pstr_path.
	 */
	public static String getSubGridPosterUrl(SubGrids subGridItem, int type){
		if (subGridItem == null) {
			return null;
		}
		String strUrl = "";
		if(ServerGlobal.getInstance().isUpQualityPoster()) {
			if (subGridItem.poster_high != null) {
				strUrl = subGridItem.poster_high ;
			}
		} else {
			if (subGridItem.poster_low != null) {
				strUrl = subGridItem.poster_low ;
			}
		}
		return ImageLoader.makePosterUrlByHomeItemType(subGridItem.pstr_path, type, strUrl);
	}
	
	/**
	 * Works like getSubGridPosterUrl, but uses the horizontal poster fields with thum_path and the
	 * thumbnail URL builder.
	 */
	public static String getSubGridPosterUrlHorizontal(SubGrids subGridItem, int type) {
		if(subGridItem == null) {
			return null;
		}
		String strUrl = "";
		if(ServerGlobal.getInstance().isUpQualityPoster()) {
			if (subGridItem.hr_poster_high != null) {
				strUrl = subGridItem.hr_poster_high ;
			}
		} else {
			if (subGridItem.hr_poster_low != null) {
				strUrl = subGridItem.hr_poster_low ;
			}
		}
		return ImageLoader.makeThumbnailUrlByHomeItemType(subGridItem.thum_path, type, strUrl);
	}
	
	/**
	 * The clip URL comes from the first entry of the high or low thum_info list. An absent or
	 * empty list leaves it empty.
	 */
	public static String getSubGridPosterUrlClip(SubGrids subGridItem, int type) {
		if(subGridItem == null) {
			return null;
		}
		String strUrl = "";
		if(ServerGlobal.getInstance().isUpQualityPoster() == true) {
			if(subGridItem.thum_info_high != null && subGridItem.thum_info_high.size() != 0) {
				strUrl = subGridItem.thum_info_high.get(0).value;
			}
		} else {
			if(subGridItem.thum_info_low != null && subGridItem.thum_info_low.size() != 0) {
				strUrl = subGridItem.thum_info_low.get(0).value;
			}
		}
		
		// With no type entries, the raw URL is returned without going through ImageLoader.
		if(subGridItem.thum_info_type != null && subGridItem.thum_info_type.size() != 0) {
			// endsWith is called on the literal, so this passes when clip_img_typ_cd is "2" and
			// also when it is empty. Those cases build a poster URL, and the rest build a
			// thumbnail URL.
			if("2".endsWith(subGridItem.clip_img_typ_cd)) {
				return ImageLoader.makePosterUrlByHomeItemType(subGridItem.thum_info_type.get(0).value, type, strUrl);
			}
			return ImageLoader.makeThumbnailUrlByHomeItemType(subGridItem.thum_info_type.get(0).value, type, strUrl);
		}
		return strUrl;
	}
	
	/**
	 * Uses the admin_thum fields. A null admin_thum_type returns the chosen URL unchanged.
	 */
	public static String getSubGridPosterUrlClipMain(Grids gridItem, int type) {
		if(gridItem == null) {
			return null;
		}
		
		String strUrl = "";
		if(ServerGlobal.getInstance().isUpQualityPoster() == true) {
			if(gridItem.admin_thum_high != null) {
				strUrl = gridItem.admin_thum_high;
			}
		} else {
			if(gridItem.admin_thum_low != null) {
				strUrl = gridItem.admin_thum_low;
			}
		}
		
		if(gridItem.admin_thum_type == null)
			return strUrl;
		return ImageLoader.makeThumbnailUrlByHomeItemType(gridItem.admin_thum_type, type, strUrl);
	}
	/**
	 * Uses the card_img fields. A null card_img_type returns the chosen URL unchanged.
	 */
	public static String getSubGridImageButtonUrl(Grids gridItem, int type) {
		if(gridItem == null) {
			return null;
		}
		
		String strUrl = "";
		if(ServerGlobal.getInstance().isUpQualityPoster()) {
			if(gridItem.card_img_high != null) {
				strUrl = gridItem.card_img_high;
			}
		} else {
			if(gridItem.card_img_low != null) {
				strUrl = gridItem.card_img_low;
			}
		}
		
		if(gridItem.card_img_type == null)
			return strUrl;
		return ImageLoader.makeThumbnailUrlByHomeItemType(gridItem.card_img_type, type, strUrl);
	}
	
	/**
	 * A low quality device always gets thumbExtImageName. A high quality device gets
	 * thumbHighImageName only for the listed types: for example, 251 gives the high image and 203
	 * falls through to the ext image.
	 */
	public static String getGridLiveIGS(Context context, SubGrids item, int type) {
		if(item == null) {
			return "";
		}
		ContentHelper.ImageQuality IQ = ContentHelper.getImageQuality(context);
		if(IQ == ContentHelper.ImageQuality.LOW) {
			MTVUtils.print("IGS", "device is low quality");
		} else {
			MTVUtils.print("IGS", "device is high quality");
			switch(type) {
			case 201: case 202:
			case 251: case 252: case 253:
			case 205:
			case 301:
			case 305:
				return item.thumbHighImageName;
			}
		}
		
		return item.thumbExtImageName;
	}
	
	/**
	 * Depth-first, pre-order search that returns the first match and stops looking through
	 * siblings once a child subtree finds it. An empty menuId returns null before root is read,
	 * but otherwise root must be non-null.
	 */
	public static Menus findMenu(Menus root, String menuId) {
		Menus target = null;
		if(TextUtils.isEmpty(menuId))
			return target;
		
		if(menuId.equals(root.menu_id)) {
			target = root;
		} else if(root.menus != null && root.menus.size() > 0) {
			for(Menus menus : root.menus) {
				target = findMenu(menus, menuId);
				if(target != null) {
					break;
				}
			}
		}
		return target;
	}
	
	/**
	 * A boolean is only true or false, so the final else is never reached. True gives "Y" and
	 * false gives "N".
	 */
	public static String getUppercaseYNBoolean(boolean onlyFullHDYn)
	{
		if(onlyFullHDYn == true)
			return "Y";
		else if(onlyFullHDYn == false)
			return "N";
		else
			return "N";
	}

	public static long getNPSControlMessageCount()
	{
		// Reads the stored count from shared preferences, adds one and writes it back, so
		// successive calls return consecutive numbers.
		long l = (Long) MTVUtils.getSharedPreferences(Btvmobile.getInstance(), "LONGNPS_CONTROL_COUNT");
		l+=1;
		MTVUtils.setSharedPreferences(Btvmobile.getInstance(), "LONGNPS_CONTROL_COUNT", l);
		
		return l;
	}
}
