/*
 * Static layout and classification helpers for menu images and content: widths and heights for
 * line-menu type codes, conversion of rating and channel codes, text indentation, and a device
 * image-quality level. Two static caches are shared by all callers: mConfig, created once by
 * getConfig, and mImageQuality, fixed by the first getImageQuality call that gets display metrics.
 * Dimension lookups return 0 for codes they do not list.
 */
package com.evtavik.btvmobile.ui.menu.image;

import android.content.Context;
import android.text.SpannableString;
import android.util.DisplayMetrics;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.RatingType;
import com.evtavik.btvmobile.util.MTVUtils;

public class ContentHelper {

    /**
     * NONE means not yet decided; getImageQuality replaces it with LOW or HIGH and returns the
     * cached value afterwards.
     */
    public static ImageQuality mImageQuality			= ImageQuality.NONE;

    public enum ImageQuality {
        NONE, LOW, HIGH
    }

    public static AppConfig mConfig;

    /**
     * Lazily creates the shared AppConfig from the application context, so no activity is held.
     * Returns null if nothing is cached yet and context is null.
     */
    public static AppConfig getConfig(Context context) {

        if (mConfig == null && context != null) {
            mConfig = new AppConfig(context.getApplicationContext());
        }

        return mConfig;
    }

    /**
     * Width for a line-menu code, grouped into three rows that pass different arguments to
     * MTVUtils.getWidth (10/1.3, 20/2.1, 40/3.5); any unlisted code yields 0.
     */
    public static float getWidth(Context context, int width) {

        float result = 0;

        switch (width) {
        //#### a Line
        case 205:
        case 214:
        case 224:
        case 231:
        case 252:
        case 305:
        case 314:
        case 324:
        case 331:
        	result = (float) MTVUtils.getWidth(context, 10f, 1.3f);
            break;

        //#### b Line
        case 206:
        case 232:
        case 244:
        case 255:
        	result = (float) MTVUtils.getWidth(context, 20f, 2.1f);
            break;

        //#### c Line
        case 215:
        case 225:
        case 245:
        case 260:
        	result = (float) MTVUtils.getWidth(context, 40f, 3.5f);
            break;
        }

        return result;
    }

    /**
     * Derives a height from a known width: a-line and b-line codes both use a 16:9 ratio, and
     * c-line codes use a single 1.435 factor. The float is truncated to int, and unlisted codes
     * give 0.
     */
    public static int getHeight(float maxWidth, int height) {

        float result = 0;

        switch (height) {
        //#### a Line
        case 205:
        case 214:
        case 224:
        case 231:
        case 252:
        case 305:
        case 314:
        case 324:
        case 331:
            result = MTVUtils.getHeight(maxWidth, 16, 9);
            break;

        //#### b Line
        case 206:
        case 232:
        case 244:
        case 255:
            result = MTVUtils.getHeight(maxWidth, 16, 9);
            break;

        //#### c Line
        case 215:
        case 225:
        case 245:
        case 260:
        	result = MTVUtils.getHeight(maxWidth, 1.435f);
            break;

        }

        return (int) result;
    }

    public static int getHeight(Context context, int height) {

        float result = 0;

        switch (height) {
        //#### a Line
        case 201:
        case 202:
        case 207:
        case 208:
        case 216:
        case 217:
        case 226:
        case 227:
        case 251:
        case 253:
            result = MTVUtils.getHeight(context, 20, 1, 16, 9);
            break;

        //#### b Line
        case 203:
        case 228:
        case 243:
        case 254:
            result = MTVUtils.getHeight(context, 30, 2, 16, 9);
            break;

        //#### c Line
        case 209:
        case 218:
            result = MTVUtils.getHeight(context, 40, 3, 1.435f);
            break;

        case 229:
        	result = MTVUtils.getHeight(context, 30, 2, 1, 1);	// 정방형 이미지
        	break;
        case 301:
        case 307:
        case 316:
        case 326:
        	result = MTVUtils.getHeight(context, 20, 1, 16, 9);
        	break;
        }

        return (int) result;
    }

    /**
     * Maps a rating code string case-insensitively. Null yields NONE, while any unknown code such
     * as "99" falls through to ALL.
     */
    public static RatingType getRatingCode( String code){
		
		if(code == null)
			return RatingType.NONE;
		if(code.equalsIgnoreCase("0"))
			return RatingType.ALL;				//"전체이용가";
		else if(code.equalsIgnoreCase("100"))
			return RatingType.PG13;				//"보호자 지도하에";
		else if(code.equalsIgnoreCase("101"))
			return RatingType.R;				//"19세이상 관람 불가";
		else if(code.equalsIgnoreCase("102"))
			return RatingType.NR;				//"심의 중";
		else if(code.equalsIgnoreCase("12"))
			return RatingType.AGE12;	//12세이상";
		else if(code.equalsIgnoreCase("15"))
			return RatingType.AGE15;	//15세이상";
		else if(code.equalsIgnoreCase("19"))
			return RatingType.AGE19;			//"19세이상";
		
		return RatingType.ALL;
	}
    
    
    /**
     * Only the string "18", compared ignoring case, marks an adult channel; null and all other
     * values return false.
     */
    public static boolean isAdultChannl(String code) {
    	if(code == null)
    		return false;
    	
    	return 	"18".equalsIgnoreCase(code);
    }
    
    /**
     * Codes "01" and "03" map to true; "02", null and any other value map to false.
     */
    public static boolean convertChannelLicense(String license) {
    	
    	if(license == null) {
    		return false;
    	}
    	
    	if(license.equalsIgnoreCase("01")) {
    		return true;
    	}else if(license.equalsIgnoreCase("02")) {
    		return false;
    	}else if(license.equalsIgnoreCase("03")) {
    		return true;
    	}
    	
    	return false;
    }

    /**
     * Every branch, including the fall-through, indents by 21 dp converted to pixels, so the
     * result does not depend on lineMenuType.
     */
    public static SpannableString getAddIndentStringLength(Context context, String content, int lineMenuType) {
        
    	switch(lineMenuType) {
    		case 201:
			case 202:
			case 203:
			case 204:
			case 205:
			case 206:
       		return MTVUtils.addIndentString(content, MTVUtils.changeDP2Pixel(context, 21));
       	default:
       		break;
    	}
    	
    	
		switch(lineMenuType) {
			case 226:
			case 227:
			case 228:
			case 229:
			case 230:
			case 231:
			case 232:
			case 243:
			case 244:
			case 251:
			case 252:
			case 253:
			case 254:
			case 255:
			case 256:
				return MTVUtils.addIndentString(content, MTVUtils.changeDP2Pixel(context, 21));
		}
		
       return MTVUtils.addIndentString(content, MTVUtils.changeDP2Pixel(context, 21));
	}
  
    /**
     * Decides once from the shorter screen side: 1080x1920 gives 1080, so HIGH, and 720x1280 gives
     * 720, so LOW. A null context or null metrics returns LOW without caching it, so a later call
     * can still decide.
     */
    public static ImageQuality getImageQuality(Context context){
	
		if(mImageQuality != ImageQuality.NONE) {
			return mImageQuality;
		}
			
		if(context == null)
			return ImageQuality.LOW;
		else{
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			
			if(metrics == null)
				return ImageQuality.LOW;
			else{
				
				MTVUtils.print("IGS", "widthPixels : " + metrics.widthPixels);
				MTVUtils.print("IGS", "heightPixels : " + metrics.heightPixels);

				float shortPixels = (metrics.widthPixels > metrics.heightPixels) ?  metrics.heightPixels :  metrics.widthPixels;
				
				if(shortPixels >= 1080f) {
					mImageQuality = ImageQuality.HIGH;
				} else {
					mImageQuality = ImageQuality.LOW;
				}
							
				return mImageQuality;

			}
		}
	}



}
