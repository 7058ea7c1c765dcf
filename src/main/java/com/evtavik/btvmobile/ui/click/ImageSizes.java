/*
 * Computes pixel sizes for banners and thumbnails from the shorter screen side returned by
 * getDisplayMetricsWidth, so most results do not change with orientation. Widths split that side
 * into columns after subtracting a MTVUtils.changeDP2Pixel value, and heights are derived from
 * those widths by a 16:9 or 1.435 ratio. Every sizing method returns 0 for a null context. The
 * class also holds integer code constants offset from BASE.
 */
package com.evtavik.btvmobile.ui.click;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.evtavik.btvmobile.util.MTVUtils;

public class ImageSizes {

	public static final int BASE = 1000;

	/**
	 * These resolve to 1011, 1012, 1013 and 1015; the HND codes below resolve to 1021 and 1022.
	 */
	public static final int ACT_CODE_BASE = BASE + 10;
	public static final int ACT_CODE_DEVICE_ERROR = ACT_CODE_BASE + 1;
	public static final int ACT_CODE_SERVER_ERROR = ACT_CODE_BASE + 2;
	public static final int ACT_CODE_LOGIN_MY_CHANNEL = ACT_CODE_BASE + 3;
	public static final int ACT_CODE_CAST_SETTING = ACT_CODE_BASE + 5;

	public static final int HND_CODE_ERROR_BASE = BASE + 20;

	public static final int HND_CODE_ERROR_SERVER = HND_CODE_ERROR_BASE + 1;
	public static final int HND_CODE_ERROR_DEVICE = HND_CODE_ERROR_BASE + 2;

	/** 화면의 짧은 쪽 길이 */
	public static float getDisplayMetricsWidth(Context context) {
		// Null gives 1.0 rather than 0, but every sizing method checks null first and so never
		// receives this value.
		if(context == null) {
			return 1.0f;
		}

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		// Takes the smaller dimension: 1080x2340 and 2340x1080 both give 1080.
		float width = (metrics.widthPixels > metrics.heightPixels) ? metrics.heightPixels : metrics.widthPixels;
		return width;
	}

	public static float getBannerHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// For example, 1080 / 7.2 = 150.
		return getDisplayMetricsWidth(context) / 7.2f;
	}

	public static float getHomeBannerHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// For example, 1080 / 5.5 ≈ 196.4.
		return getDisplayMetricsWidth(context) /5.5f;
	}


	public static float getNewSmallBannerHeigt(Context context) {
		if(context == null) {
			return 0.0f;
		}
		// Large and xlarge layouts scale the 50 value by screen height over the 360 value, so a
		// height equal to the 360 value yields exactly the 50 value; other layouts get the fixed
		// 50 value. Unlike the other methods, this uses heightPixels, which changes with
		// orientation.
		boolean isXLargeTablet = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean isLargeTablet = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		if(isXLargeTablet || isLargeTablet)
		{
			float height = context.getResources().getDisplayMetrics().heightPixels / MTVUtils.changeDP2Pixel(context, 360) * MTVUtils.changeDP2Pixel(context, 50);
			return height;
		} else {
			return MTVUtils.changeDP2Pixel(context,(int)50);
		}
	}
	/** 실시간의 썸네일 */
	public static float getLiveThumbnailWidth(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// Two columns after subtracting the 32 value: with a short side of 1080 and a 32 value of
		// 96, (1080 - 96) / 2 = 492.
		return (getDisplayMetricsWidth(context) - MTVUtils.changeDP2Pixel(context, 32) ) / 2.0f;
	}

	/** 실시간의 썸네일 */
	public static float getLiveThumbnailHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// 492 / 16 * 9 = 276.75.
		return getLiveThumbnailWidth(context) / 16f * 9f;
	}

	/** 실시간 추천 라지 썸네일 */
	public static float getLiveMainThumbnailWidth(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// The live width scaled by 1.2: 492 * 1.2 = 590.4.
		return ((getDisplayMetricsWidth(context) - MTVUtils.changeDP2Pixel(context, 32) ) / 2.0f) * 1.2f;
	}

	/** 실시간 추천 라지 썸네일 */
	public static float getLiveMainThumbnailHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		return getLiveMainThumbnailWidth(context) / 16f * 9f;
	}

	/** VOD 썸네일 */
	public static float getVodThumbnailWidth(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// Three columns: with a 40 value of 120, (1080 - 120) / 3 = 320.
		return (getDisplayMetricsWidth(context) - MTVUtils.changeDP2Pixel(context, 40)) / 3.0f;
	}

	/** VOD 썸네일 */
	public static float getVodThumbnailHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// The int cast truncates before the result widens back to float, so 320 * 1.435 = 459.2
		// becomes 459.
		return (int)(getVodThumbnailWidth(context) * 1.435);
	}

	/** VOD 라지 썸네일 */
	public static float getVodMainThumbnailWidth(Context context) {
		if(context == null) {
			return 0.0f;
		}

		return ((getDisplayMetricsWidth(context) - MTVUtils.changeDP2Pixel(context, 40)) / 3.0f) * 1.2f;
	}

	/** VOD 라지 썸네일 */
	public static float getVodMainThumbnailHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// 384 * 1.435 = 551.04 becomes 551.
		return (int)(getVodMainThumbnailWidth(context) * 1.435);
	}

	/** cast setting를 제외한 나머지 */
	public static float getCastThumbnailWidth(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// Same formula as getLiveThumbnailWidth, so both give 492 on the example screen.
		return  (getDisplayMetricsWidth(context) - MTVUtils.changeDP2Pixel(context, 32)) / 2.0f;
	}

	/** cast setting를 제외한 나머지 */
	public static float getCastThumbnailHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}
		return  getCastThumbnailWidth(context) / 16.0f * 9.0f;
	}

	/** cast setting를 제외한 나머지 */
	public static float getCastMainThumbnailWidth(Context context) {
		if(context == null) {
			return 0.0f;
		}

		return ((getDisplayMetricsWidth(context) - MTVUtils.changeDP2Pixel(context, 32)) / 2.0f) * 1.2f;
	}

	/** cast setting를 제외한 나머지 */
	public static float getCastMainThumbnailHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		return getCastMainThumbnailWidth(context) / 16.0f * 9.0f;
	}

	/** cast setting/인기검색어 의 thumbnail */
	public static float getCastPopularThumbnailHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// Full short side at 16:9: 1080 / 16 * 9 = 607.5.
		return getDisplayMetricsWidth(context) / 16.0f * 9.0f;
	}

	/** cast setting/지금 인기있는 키즈VOD 의 타이틀 썸네일 */
	public static float getCastRecommendTitleHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// Equals getCastThumbnailWidth's value, returned here as a height.
		return (getDisplayMetricsWidth(context) - MTVUtils.changeDP2Pixel(context, 32)) / 2.0f;
	}

	/** vod */
	public static float getVodWidth(Context context) {
		if(context == null) {
			return 0.0f;
		}

		return getDisplayMetricsWidth(context) / 3.0f;
	}

	/** vod */
	public static float getVodHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// Not truncated, unlike getVodThumbnailHeight: 360 * 1.435 = 516.6.
		return getVodWidth(context) * 1.435f;
	}

	/** 혜택배너 height */
	public static float getBenefitBannerHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		return getDisplayMetricsWidth(context) / 3.0f * 1.0f;
	}

	/** 이것저것 */
	public static float getEtcImageHeight(Context context) {
		if(context == null) {
			return 0.0f;
		}

		// 1080 / 4.09 + 2 ≈ 266.06.
		return getDisplayMetricsWidth(context) / 4.09f + 2.0f;
	}

}
