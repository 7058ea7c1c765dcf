/*
 * Routes taps on home-screen items to the screen each one targets. VOD taps either go through
 * AdultAuthFragment when the item carries a rating (setOnClickListenerVod to startPlayback) or
 * launch MediaActivity directly (processOnClick to processOnClickVod). Banner and event taps are
 * first logged through AppLogger with a tracking screen and a "BM_"-prefixed start point. Both
 * then go to openContentLink, which picks an activity, external viewer, broadcast or menu move
 * from the item's LinkTargetType. The class keeps no fields of its own; it sets
 * AdultAuthFragment's full-process flag and AppLogger's start point before handing off.
 */
package com.evtavik.btvmobile.ui.click;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.evtavik.btvmobile.adultauth.AdultAuthFragment;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.LinkTargetType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.data.MenuType;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.model.content.ContentDetail;
import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.event.EventActivity;
import com.evtavik.btvmobile.util.AdultAuthManager;
import com.evtavik.btvmobile.util.CryptoUtil;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.view.activity.SubMoreActivity;
import com.evtavik.btvmobile.zeta2.view.browser.notice.WebViewNoticeActivity;
import com.evtavik.btvmobile.zeta2.view.fragment.FragmentFactory;
import com.evtavik.btvmobile.zeta2.view.search.SearchActivity;

import java.util.ArrayList;

public class ContentClickHandler {

    /**
     * Attaches a click listener that starts adult-auth playback only when obj is a ContentDetail;
     * for any other object the click does nothing. activity and listener are captured for use when
     * the click happens.
     */
    public static void setOnClickListenerVod(final BaseActivity activity, View item,
            final Object obj, final AdultAuthFragment.AdultAuthListener listener) {

        item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (obj instanceof ContentDetail) {
                    startPlayback(602,
                            obj, activity, listener);
                }
            }
        });
    }

    /**
     * Reads rating and adult flag only for code 602, casting obj to ContentDetail; other codes
     * leave rating null. The full-process flag is set on every call, but AdultAuthFragment is
     * started only when a rating is present, so a ContentDetail with a null rating goes no
     * further.
     */
    private static void startPlayback(int code, Object obj,
            BaseActivity activity, AdultAuthFragment.AdultAuthListener listener) {
        
        String rating = null;
        boolean isAdult = false;
        
        switch (code) {
            
        case 602:
            
            rating = ((ContentDetail)obj).rating;
            isAdult = ((ContentDetail)obj).isAdult;
            
            break;
            
        default:
            break;
        }

        AdultAuthFragment.setIsFullProcess(true);
        
        if (rating != null) {
            AdultAuthFragment.with(activity).start(code, isAdult, rating, obj , listener);
        }
        
    }
    
    /**
     * Dispatches by type code; only 602 is handled, and every other code is ignored.
     */
    public static void processOnClick(BaseActivity activity, int type, Object obj, boolean isKidLock) {

        switch (type) {

        case 602:
            processOnClickVod(activity, obj, isKidLock);
            break;
        default:
            break;
        }
    }

    public static void processOnClickVod(BaseActivity activity, Object obj, boolean isKidLock) {

        // A null activity or item returns without launching anything.
        if (activity == null || obj == null) {
            return;
        }

        String id = null;

        if (obj instanceof ContentDetail) {

            id = ((ContentDetail)obj).contentId;
            AdultAuthManager.toIntRating(((ContentDetail)obj).rating);
        }

        // Anything other than a ContentDetail, or a ContentDetail without a contentId, stops here.
        if (id == null) {
            return;
        }

        MediaActivity.LaunchBuilder launcher = null;

        launcher = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", id);
        // isKidLock is passed straight through as the skip flag, so true bypasses the kids-lock
        // check for this launch.
        launcher.setSkipKidsLockCheck(isKidLock);
        launcher.launch(activity);
    }
    
    /**
     * Returns early for null items or items whose link type is NONE, so nothing is logged for
     * them. When isLogging is set, the tap is recorded under the small or big banner screen, and
     * the start point becomes "BM_" plus that screen's code before the link is opened.
     */
    public static void processOnClickBanner(Activity context, HomeContentItem obj, boolean isSmall, boolean isLogging) {

        if (obj == null || obj.contentType == LinkTargetType.NONE) {
            return;
        }

        if (isLogging) {
            if (isSmall) {
                AppLogger.logging(context, TrackingScreen.SMALL_BANNER, obj.contentNo, new ArrayList<GenreCode>(), true);
                AppLogger.setStartPoint("BM_" +TrackingScreen.SMALL_BANNER.getCode());

            } else {
                AppLogger.logging(context, TrackingScreen.BIG_BANNER, obj.contentNo, new ArrayList<GenreCode>(), true);
                AppLogger.setStartPoint("BM_" + TrackingScreen.BIG_BANNER.getCode());
            }
        }

        openContentLink(context, obj, false);
    }
    
    
    
    /**
     * Always logs the EVENT screen before opening the link, whereas banner logging depends on
     * isLogging.
     */
    public static void processOnClickEvent(BaseActivity activity, HomeContentItem obj) {

        if (activity == null || obj == null) {
            return;
        }

        AppLogger.logging(activity, TrackingScreen.EVENT, obj.contentNo, new ArrayList<GenreCode>(), true);
        AppLogger.setStartPoint("BM_" + TrackingScreen.EVENT.getCode());

        openContentLink(activity, obj, true);
    }
    
    /**
     * Chooses one action per LinkTargetType through the if-chain; a type not listed reaches only
     * the final step. After any branch, an EventActivity context is finished, so the event screen
     * closes behind the new destination.
     */
    private static void openContentLink(Activity context, HomeContentItem homeContentItem, boolean isEventMenu) {

        if (homeContentItem.contentType == LinkTargetType.WEB_URL) {

            Intent intent = null;
            // Locations beginning with "btvmobile" are in-app links and go to
            // ExternalEntryActivity as intent data. Anything else, including a null location,
            // opens in the in-app browser titled with menu string 4.
            if (homeContentItem.contentLocation != null && homeContentItem.contentLocation.startsWith("btvmobile")) {
                intent = new Intent(context, ExternalEntryActivity.class);
                intent.setData(Uri.parse(homeContentItem.contentLocation));
            } else {
                intent = new Intent(context, com.evtavik.btvmobile.ui.browser.WebBrowserActivity.class);
                intent.putExtra("title", MenuType.getMenuString(4));
                intent.putExtra("url", homeContentItem.contentLocation);
            }

            context.startActivity(intent);
        } else if (homeContentItem.contentType == LinkTargetType.EVENT_INLINK_URL) {

            Intent intent = new Intent(context, com.evtavik.btvmobile.ui.browser.WebBrowserActivity.class);
            intent.putExtra("title", MenuType.getMenuString(4));
            // The CryptoUtil suffix is concatenated onto the location as-is, with no separator
            // added.
            String eventUrl = homeContentItem.contentLocation + CryptoUtil.getURLData4NSPOP(context.getApplicationContext());
            intent.putExtra("url", eventUrl);
            context.startActivity(intent);
        } else if (homeContentItem.contentType == LinkTargetType.OUTLINK_URL) {

            // Hands the URI to whichever app handles ACTION_VIEW. Any exception from parsing or
            // starting it, such as no matching app, is ignored and the tap does nothing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(homeContentItem.contentLocation));
                context.startActivity(intent);
            } catch (Exception e) {}

        } else if (homeContentItem.contentType == LinkTargetType.NOTIFY_ID) {

            Intent intent = new Intent(context, WebViewNoticeActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing notice screen on the back stack instead
            // of stacking another one. The notice id travels in NOTICE_EXPRESS.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("NOTICE_EXPRESS", homeContentItem.contentLocation);
            context.startActivity(intent);

        } else if (homeContentItem.contentType == LinkTargetType.SERVICE_ID) {

            // contentLocation is used as the live channel id; playback starts automatically and
            // the kids-lock check is not skipped.
            MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", homeContentItem.contentLocation);
            launcher.setAutoPlay(true);
            launcher.setSkipKidsLockCheck(false);
            launcher.launch(context);

        } else if (homeContentItem.contentType == LinkTargetType.VOD_MENU) {

            // The news and hidden menu ids come from AppConfig and are compared case-insensitively
            // with contentLocation. The flags set on this intent only matter in the hidden-menu
            // branch, the only branch here that starts it.
            AppConfig config = new AppConfig(context);

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            if (config.get_XPG_MENU_ID_NEWS().equalsIgnoreCase(homeContentItem.contentLocation)) {
                // nothing to do for the news menu
            } else if (config.get_XPG_MENU_ID_HIDDEN().equalsIgnoreCase(homeContentItem.contentLocation)) {

                intent.setClass(context, SubMoreActivity.class);

                String id = "";

                // thirdContentLocation takes priority over subContentLocation; if both are null,
                // the menu id sent is an empty string.
                if (homeContentItem.thirdContentLocation != null) {
                    id = homeContentItem.thirdContentLocation;
                } else if (homeContentItem.subContentLocation != null) {
                    id = homeContentItem.subContentLocation;
                }

                intent.putExtra("MTV_KEY_HOME_CARD_TYPE", ServiceCategory.MOVIE);
                intent.putExtra("f_menu_id", id);
                context.startActivity(intent);

            } else {
                // Builds a pipe-joined path that stops at the first missing level. For example,
                // "M1", "M2", "" gives "M1|M2", and an empty contentLocation gives "" even when
                // deeper levels are set.
                String location = "";

                if (homeContentItem.contentLocation != null && !homeContentItem.contentLocation.equals("")) {

                    location += homeContentItem.contentLocation;

                    if (homeContentItem.subContentLocation != null && !homeContentItem.subContentLocation.equals("")) {
                        location += "|" + homeContentItem.subContentLocation;

                        if (homeContentItem.thirdContentLocation != null && !homeContentItem.thirdContentLocation.equals("")) {
                            location += "|" + homeContentItem.thirdContentLocation;
                        }
                    }

                }

                MenuManager.getInstance().moveToHomeFromCategory(context.getBaseContext(), location);
            }
        } else if (homeContentItem.contentType == LinkTargetType.VOD_CID) {

            String type = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
            boolean isAutoPlay = false;

            // Cast-type service menus open as an auto-playing clip; every other VOD_CID opens as a
            // VOD without auto-play.
            if (homeContentItem.eServiceMenuType == BtvCodeEnums.MenuType.SERVICE_MENU_TYPE_CAST) {
                type = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
                isAutoPlay = true;
            }

            MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher(type, homeContentItem.contentLocation);
            launcher.setAutoPlay(isAutoPlay);
            launcher.launch(context);
        } else if (homeContentItem.contentType == LinkTargetType.EVENT_OUTLINK) { 

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Works like the OUTLINK_URL branch, but appends the CryptoUtil suffix to the URL
                // first.
                intent.setData(Uri.parse(homeContentItem.contentLocation + CryptoUtil.getURLData4NSPOP(context.getApplicationContext())));
                context.startActivity(intent);
            } catch (Exception e) {}
        } else if (homeContentItem.contentType == LinkTargetType.GIFT_PAGE) {

            // The same intent is first broadcast locally through the application instance and then
            // passed to startActivity. A MediaActivity that is the task root is finished in
            // between.
            Intent intent = new Intent().setAction("ACTION_MENU_MOVE_AND_ADD_FRAGMENT");
            FragmentFactory.getInstance();
            intent.putExtra("f_type", "f_benefit");

            LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(intent);

            if (context instanceof MediaActivity) {
                if (context.isTaskRoot()) {
                    context.finish();
                }
            }

            context.startActivity(intent);

        } else if (homeContentItem.contentType == LinkTargetType.MY_CHANNEL || homeContentItem.contentType == LinkTargetType.MY_VOD
                  || homeContentItem.contentType == LinkTargetType.PURCHASE_LIST || homeContentItem.contentType == LinkTargetType.WATCH_LIST) {
            // no action for these link types
        } else if (homeContentItem.contentType == LinkTargetType.SEARCH_LIST) {
            // Opens search. The four link types just above are accepted but trigger nothing.
            SearchActivity.launcher(context);
        }

        if (context != null) {
            if (context instanceof EventActivity) {
                context.finish();
            }
        }
    }
    

}
