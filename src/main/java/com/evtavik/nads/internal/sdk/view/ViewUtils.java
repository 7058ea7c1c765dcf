/*
 * Static helpers for display size, HTML text, dp-to-pixel conversion, drawable loading, copying
 * one view's position and size to another, and scaling font sizes to the display.
 */
package com.evtavik.nads.internal.sdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ViewUtils {
    /**
     * In portrait the returned x is the display's y and the returned y its x; otherwise the size
     * is returned unchanged. Example: a portrait size of 1080x1920 returns (1920, 1080).
     */
    public static Point getDisplayDimension(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        d.getSize(size);

        int width;
        int height;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = size.y;
            height = size.x;
        } else {
            width = size.x;
            height = size.y;
        }

        return new Point(width, height);
    }

    public static Spanned getSpannedFromHtml(String str) {
        // API 24 and later use the flag overload with legacy mode; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(str);
    }

    public static int pxFromDip(Resources resources, float dp) {
        // The int cast drops the fraction: 1.5 dp at a density of 2.625 is 3.9375 px and returns
        // 3.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return px;
    }

    public static Drawable getDrawable(Resources r, @DrawableRes int drawableResId) {
        Drawable result;
        // Lollipop and later take a theme argument, passed here as null; older versions use the
        // one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = r.getDrawable(drawableResId, null);
        } else {
            result = r.getDrawable(drawableResId);
        }
        return result;
    }

    /**
     * Does nothing when dest is null, while source must be non-null; X and Y include translation,
     * and the size copied is source's current laid-out width and height.
     */
    public static void copyPositionAndSize(View source, View dest) {
        if (dest != null) {
            // copy position
            dest.setX(source.getX());
            dest.setY(source.getY());

            // copy size
            ViewGroup.LayoutParams layoutParams = dest.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = source.getWidth();
                layoutParams.height = source.getHeight();
            } else {
                // dest had no params, so plain ViewGroup params are created with the source size.
                layoutParams = new ViewGroup.LayoutParams(source.getWidth(), source.getHeight());
            }
            dest.setLayoutParams(layoutParams);
        }
    }


    /**
     * 폰트 크기 설정을 위해 필요한 함수, value 값으로 scaling 한 결과를 폰트크기로 설정. value 는 px 로 지정
     */
    public static float getFontSize(Context context, float value) {
        // Scales value by the returned y divided by 360. Example: with a returned y of 1080, a
        // value of 14 gives 1080 * 14 / 360 = 42.
        Point p =  getDisplayDimension(context);
        float result = p.y * (value / 360);


        return result;
    }
}
