/*
 * Controls a screen's status bar through its window and decor view: drawing content under a
 * transparent bar, setting the bar colour, and choosing light or dark icons. A static force flag
 * shared by every caller makes a request to drop transparency keep the bar transparent anyway.
 * Each method returns without effect for a null activity or on API levels that lack the feature.
 */
package com.evtavik.btvmobile.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and transparency of a screen.
 */
public class WindowUtil {

    /** While set, setStatusbarTransparent(activity, false) leaves the bar transparent. */
    private static boolean forceStatusBarTransparent = false;

    public static void setForceStatusBarTransparent(boolean force) {
        // This is process-wide state: once set, it affects setStatusbarTransparent calls from
        // every screen until it is cleared.
        forceStatusBarTransparent = force;
    }

    public static void setStatusbarTransparent(Activity activity, boolean transparent) {
        // Status bar colour and these layout flags need Lollipop, so older devices keep their
        // default bar.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content extend under the status bar
        // without jumping when bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The force flag wins: with it set, setStatusbarTransparent(activity, false) still takes
        // this branch.
        if (transparent || forceStatusBarTransparent) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Only the two layout bits are cleared, so other visibility bits remain; the bar
            // colour is left as it was and is changed only through setStatusBarColor.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not paint the status bar
        // itself, and setStatusBarColor would have no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** dark: dark icons on a light bar. */
    public static void setStatusBarIconColor(Activity activity, boolean dark) {
        // The light status bar flag exists from Marshmallow, so lower versions keep the default
        // icon tone.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int vis = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is changed; every other visibility bit is read and written
        // back unchanged.
        vis = dark ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(vis);
    }
}
