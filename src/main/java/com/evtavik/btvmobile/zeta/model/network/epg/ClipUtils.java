/*
 * Static checks and conversions over clip and content response objects: they classify clips
 * (vertical image, VR, stereoscopic VR, adult, external type, FHD), turn age codes into numbers or
 * RatingType values, pick thumbnail URLs and map liking ids to genre codes. Overloads taking whole
 * responses null-check and delegate to Content overloads, which delegate to String overloads that
 * hold the actual code comparisons. No state is kept between calls, so the methods can be called
 * in any order. Several Content overloads dereference their argument without a null check.
 */
package com.evtavik.btvmobile.zeta.model.network.epg;

import android.text.TextUtils;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_011;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_016;

import java.util.ArrayList;

public class ClipUtils {
	public final static String TAG = "ClipUtils";

	/**
	 * True when the menu's code equals the CLIP product-group code, ignoring case; a null
	 * sectionMenu throws NullPointerException.
	 */
	public static boolean isClip(ResponseNSMXPG_011.SectionMenu sectionMenu) {
		return BtvCodeEnums.ProductGroup.CLIP.getCode().equalsIgnoreCase(sectionMenu.code);
	}

	public static boolean isVertical(ResponseNSMXPG_011.Content oContent) {
		return isVertical(oContent.clip_img_typ_cd);
	}

	public static boolean isVertical(ResponseNSMXPG_015 oClip) {
		// A null clip, or a clip without content, counts as not vertical instead of throwing.
		if (oClip != null && oClip.content != null) {
			return isVertical(oClip.content.clip_img_typ_cd);
		}

		return false;
	}

	public static boolean isVertical(String pocCd) {
		// Only the exact string "2" is vertical; null or any other code gives false.
		return "2".equals(pocCd);
	}

	public static boolean isVR(ResponseNSMXPG_015 clip) {
		if (clip != null && clip.content != null) {
			return isVR(clip.content);
		}

		return false;
	}

	public static boolean isVR(ResponseNSMXPG_015.Content content) {
		if (content == null)
			return false;

		// VR means the content has vr_info with a non-empty vr_cd; the value of the code is not
		// checked here.
		return content.vr_info != null && !TextUtils.isEmpty(content.vr_info.vr_cd);
	}

	public static boolean isVR(String vrCd) {
		return !TextUtils.isEmpty(vrCd);
	}

	/**
	 * VR 스테레오스코픽 타입
	 *
	 * @return 스테레오스코픽 타입, VR 컨텐츠가 아닌 경우 콘텐츠 구분값은 -1을 반환
	 */
	public static int getVRStereoscopicType(ResponseNSMXPG_015 clip) {
		// isVR has already ruled out a null clip, content, vr_info or empty vr_cd, so the chained
		// dereference cannot throw; non-VR content gives -1.
		return isVR(clip) ? getVRStereoscopicType(clip.content.vr_info.vr_cd) : -1;
	}

	public static int getVRStereoscopicType(String vrCd) {
		int retVal = -1;
		if (isVR(vrCd)) {
			try {
				// A non-numeric code is logged and leaves -1: "40" gives 40, but "4a" gives -1.
				retVal = Integer.parseInt(vrCd);
			} catch (Throwable thr) {
				thr.printStackTrace();
			}
		}
		return retVal;
	}

	/**
	 * 스테레오스코픽 VR 여부
	 */
	public static boolean isStereoscopicVR(ResponseNSMXPG_015 vr) {
		return isStereoscopicVR(getVRStereoscopicType(vr));
	}

	public static boolean isStereoscopicVR(String vrCd) {
		return isStereoscopicVR(getVRStereoscopicType(vrCd));
	}

	public static boolean isStereoscopicVR(int stereoscopicType) {
		boolean retVal = false;

		// 스테레오스코픽 타입은 30, 40, 50, 60
		for(int i = 30; i <= 60; i += 10) {
			// The -1 from a non-VR or unparseable code matches no step, and neither does an
			// in-between value such as 35.
			if(stereoscopicType == i) {
				retVal = true;
				break;
			}
		}

		return retVal;
	}

	public static boolean isAdult(ResponseNSMXPG_011.Content content) {
 		return isAdult(content.adlt_cd);
	}

	public static boolean isAdult(ResponseNSMXPG_015.Content content) {
		return isAdult(content.adlt_cd);
	}

	public static boolean isAdult(ResponseNSMXPG_016.Content content) {
		return isAdult(content.adlt_cd);
	}

	public static boolean isAdult(String adltCd) {
		// Only "02", in any case, is adult; null gives false. The Content overloads above pass
		// adlt_cd without a null check on the content.
		return "02".equalsIgnoreCase(adltCd);
	}

	public static boolean isCjClip(ResponseNSMXPG_015 clip) {
		boolean retVal = false;

		if(clip != null && clip.content != null) {
			LogWriter.debug(TAG, "isCjClip() " + clip.content.extr_typ_cd + ", " + clip.content.cp_id);
            // True for extr_typ_cd "4" alone, or for "2" only when cp_id is also "EX506"; a null
            // clip or content gives false.
            if ("4".equals(clip.content.extr_typ_cd) || ("2".equals(clip.content.extr_typ_cd) && "EX506".equals(clip.content.cp_id))) {
                retVal = true;
            }
		}

		return retVal;
	}

	public static boolean isFHDClip(ResponseNSMXPG_015 clip) {
		if (clip == null)
			return false;

		return isFHDClip(clip.content);
	}

	public static boolean isFHDClip(ResponseNSMXPG_015.Content content) {
		if (content == null)
			return false;

		LogWriter.debug(TAG, "isFHDClip() " + content.extr_typ_cd + ", " + content.cp_id);
		// Only extr_typ_cd "7" counts; cp_id is logged but not tested.
		return "7".equals(content.extr_typ_cd);
	}

	public static int getRating(ResponseNSMXPG_011.Content content) {
		return getRating(content.age_cd);
	}

	public static int getRating(ResponseNSMXPG_016.Content content) {
		return getRating(content.age_cd);
	}

	public static int getRating(String ageCd) {
		int nRating = 0;

		try {
			// Parses the numeric age code, so "15" gives 15; null or non-numeric text throws
			// inside, is swallowed and gives 0.
			nRating = Integer.parseInt(ageCd);
		} catch (Exception e) {
		}

		return nRating;
	}

	/**
	 * 컨텐츠에 대한 등급을 반환한다.
	 */
	public static BtvCodeEnums.RatingType getRatingCode(ResponseNSMXPG_011.Content oContent) {
		return getRatingCode(oContent != null ? oContent.age_cd : null);
	}

	public static BtvCodeEnums.RatingType getRatingCode(ResponseNSMXPG_016.Content oContent) {
		return getRatingCode(oContent != null ? oContent.age_cd : null);
	}

	public static BtvCodeEnums.RatingType getRatingCode(ResponseNSMXPG_015.Content oContent) {
		// This overload reads the rating field rather than age_cd, and passes an empty string for
		// null content, which maps to ALL.
		return getRatingCode(oContent != null ? oContent.rating : "");
	}

	public static BtvCodeEnums.RatingType getRatingCode(String ageROKCd) {
		BtvCodeEnums.RatingType ratingType = BtvCodeEnums.RatingType.ALL;

		if(ageROKCd != null) {
			// Exact "12", "15" and "19" give the age types; "0", null and any other text, such as
			// "7", fall back to ALL.
			ratingType = "0".equalsIgnoreCase(ageROKCd) ? BtvCodeEnums.RatingType.ALL : "12".equalsIgnoreCase(ageROKCd) ? BtvCodeEnums.RatingType.AGE12 : "15".equalsIgnoreCase(ageROKCd) ? BtvCodeEnums.RatingType.AGE15
					: "19".equalsIgnoreCase(ageROKCd) ? BtvCodeEnums.RatingType.AGE19 : BtvCodeEnums.RatingType.ALL;
		}

		return ratingType;
	}

	public static String getClipLowThumb(ResponseNSMXPG_011.Content oContent) {
		// Each thumbnail getter returns the value of the first list entry and ignores the rest; a
		// null or empty list gives "", while null content throws.
		if (oContent.thum_info_low != null && oContent.thum_info_low.size() > 0)
			return oContent.thum_info_low.get(0).value;

		return "";
	}


	public static String getClipHighThumb(ResponseNSMXPG_011.Content oContent) {
		if (oContent.thum_info_high != null && oContent.thum_info_high.size() > 0)
			return oContent.thum_info_high.get(0).value;

		return "";
	}

	public static String getClipHighThumb(ResponseNSMXPG_016.Content oContent) {
		if (oContent.thum_info_high != null && oContent.thum_info_high.size() > 0)
			return oContent.thum_info_high.get(0).value;

		return "";
	}

	public static String getClipHalfThumb(ResponseNSMXPG_011.Content oContent) {
		if (oContent.thum_info_half != null && oContent.thum_info_half.size() > 0)
			return oContent.thum_info_half.get(0).value;

		return "";
	}

	/**
	 * 성향(liking_id) 목록을 장르 코드 목록으로 변환한다.
	 */
	public static ArrayList<BtvCodeEnums.GenreCode> convertTastes(ResponseNSMXPG_015.Content clipContent) {
		ArrayList<BtvCodeEnums.GenreCode> retVal;

		// clipContent is dereferenced directly, so null content throws; a null liking_id gives an
		// empty list.
		String tastes = clipContent.liking_id;
		retVal = new ArrayList<BtvCodeEnums.GenreCode>();
		if (tastes != null) {
			String splitDelimiter = ",";
			// Tokens are not trimmed, and String.split drops trailing empty tokens, so "a,b,"
			// yields two lookups.
			String[] tastesArray = tastes.split(splitDelimiter);
			if (tastesArray != null) {
				BtvCodeEnums.GenreCode code;
				for (int i = 0; i < tastesArray.length; i++) {
					code = BtvCodeEnums.GenreCode.m_oCodeEnumMap.find(tastesArray[i]);

					// Ids with no mapping, or mapping to either NONE value, are dropped, so three
					// ids with one unknown give a two-element list in input order; duplicates are
					// kept.
					if (code != null && code != BtvCodeEnums.GenreCode.NONE && code != BtvCodeEnums.GenreCode.NONE_STRING) {
						retVal.add(code);
					}
				}
			}
		}

		return retVal;
	}
}
