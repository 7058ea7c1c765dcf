package com.evtavik.btvmobile.zeta2.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * 단말 화면 크기, dp 변환 유틸
 */
public class DeviceUtils {

    /**
     * 현재 화면의 가로 크기(px)
     */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp -> px (rounded)
     */
    public static int changeDP2Pixel(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getDpToPix(Context context, int dp) {
        return changeDP2Pixel(context, dp);
    }

    /**
     * Draws the view in software, so it renders the same on devices whose hardware layer drops
     * its content.
     */
    public static void setSoftwareAccelerated(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
