/*
 * Sends in-app broadcasts over LocalBroadcastManager that tie a screen's floating top-area
 * controls to the content shown under it. Each static method builds an Intent whose action is one
 * of the string constants, optionally attaches a sort map or sort code extra, and sends it to
 * receivers in the same app. Receivers match on these same constants, so the sender and its
 * listeners agree only through these strings. The SET_/SHOW_/HIDE_ actions push state toward the
 * controls, and the ON_ actions report user clicks back out.
 */
package com.evtavik.btvmobile.zeta2.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;

import java.util.HashMap;

public class ActivityActionSender {
    /**
     * Action strings that push state toward the floating controls; a receiver must add the same
     * string to its IntentFilter, so renaming a value silently stops delivery.
     */
    public static final String SET_SORT_METHODS = "com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SORT_METHODS";
    public static final String SET_SELECTED_SORT_METHOD_CODE = "com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SELECTED_SORT_METHOD_CODE";
    public static final String SHOW_TOP_BUTTON = "com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_TOP_BUTTON";
    public static final String SHOW_REFRESH_BUTTON = "com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_REFRESH_BUTTON";
    public static final String HIDE_TOP_BUTTON = "com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_TOP_BUTTON";
    public static final String HIDE_REFRESH_BUTTON = "com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_REFRESH_BUTTON";
    /**
     * Extra keys, not actions; EXTRA_SORT_CODE is reused by both SET_SELECTED_SORT_METHOD_CODE and
     * ON_SORT_SELECTED.
     */
    public static final String EXTRA_SORT_METHODS = "com.evtavik.btvmobile.zeta2.view.activity.Action.EXTRA_SORT_METHODS";
    public static final String EXTRA_SORT_CODE = "com.evtavik.btvmobile.zeta2.view.activity.Action.EXTRA_SORT_CODE";

    /**
     * Actions announcing user clicks on the floating controls, sent outward to whatever content
     * listens.
     */
    public static final String ON_TOP_BUTTON_CLICKED = "com.evtavik.btvmobile.zeta2.view.activity.Action.ON_TOP_BUTTON_CLICKED";
    public static final String ON_REFRESH_BUTTON_CLICKED = "com.evtavik.btvmobile.zeta2.view.activity.Action.ON_REFRESH_BUTTON_CLICKED";
    public static final String ON_SORT_SELECTED = "com.evtavik.btvmobile.zeta2.view.activity.Action.ON_SORT_SELECTED";

    /**
     * Actions with no payload that ask a listener to turn paging on or off.
     */
    public static final String ENABLE_VIEW_PAGER_PAGING = "com.evtavik.btvmobile.zeta2.view.activity.Action.ENABLE_VIEW_PAGER_PAGING";
    public static final String DISABLE_VIEW_PAGER_PAGING = "com.evtavik.btvmobile.zeta2.view.activity.Action.DISABLE_VIEW_PAGER_PAGING";

    /**
     * The HashMap travels through the putExtra Serializable overload, so a receiver reads it with
     * getSerializableExtra and casts it back to HashMap<String, String>.
     */
    public static void setSortMethods(Context context, HashMap<String, String> sortMethodHashMap) {
        Intent intent = new Intent(SET_SORT_METHODS);
        intent.putExtra(EXTRA_SORT_METHODS, sortMethodHashMap);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Marks which sort entry is selected; the code is expected to match a key or value from the
     * map sent by setSortMethods.
     */
    public static void setSelectedSortMethodCode(Context context, String methodCode) {
        Intent intent = new Intent(SET_SELECTED_SORT_METHOD_CODE);
        intent.putExtra(EXTRA_SORT_CODE, methodCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void showTopButton(Context context) {
        Intent intent = new Intent(SHOW_TOP_BUTTON);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void hideTopButton(Context context) {
        Intent intent = new Intent(HIDE_TOP_BUTTON);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void showRefreshButton(Context context) {
        Intent intent = new Intent(SHOW_REFRESH_BUTTON);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void hideRefreshButton(Context context) {
        Intent intent = new Intent(HIDE_REFRESH_BUTTON);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * One-argument forms pass log=true, so a plain top-button click both broadcasts and records a
     * tracking event.
     */
    public static void onTopButtonClicked(Context context) {
        onTopButtonClicked(context, true);
    }

    public static void onRefreshButtonClicked(Context context) {
        onRefreshButtonClicked(context, true);
    }

    /**
     * The broadcast always goes out first; the log flag only controls whether tracking is recorded
     * afterwards.
     */
    public static void onTopButtonClicked(Context context, boolean log) {
        Intent intent = new Intent(ON_TOP_BUTTON_CLICKED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Records the SCROLL_TOP tracking screen through the app logger.
        if (log)
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SCROLL_TOP);
    }

    public static void onRefreshButtonClicked(Context context, boolean log) {
        Intent intent = new Intent(ON_REFRESH_BUTTON_CLICKED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Carries the chosen sort code under EXTRA_SORT_CODE, the same key used when setting the
     * selected code.
     */
    public static void onSortSelected(Context context, String methodCode) {
        Intent intent = new Intent(ON_SORT_SELECTED);
        intent.putExtra(EXTRA_SORT_CODE, methodCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void enableViewPagerPaging(Context context) {
        Intent intent = new Intent(ENABLE_VIEW_PAGER_PAGING);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void disableViewPagerPaging(Context context) {
        Intent intent = new Intent(DISABLE_VIEW_PAGER_PAGING);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
