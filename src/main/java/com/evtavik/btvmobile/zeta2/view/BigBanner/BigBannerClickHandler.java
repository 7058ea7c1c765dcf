/*
 * Routes taps on home-screen banners, event items and VOD views to their destination screens. A
 * VOD tap first starts adult authentication through AdultAuthFragment with the caller's listener.
 * processOnClick then opens the player for the authorised item. Banner and event taps are first
 * logged, which also sets the tracking start point. launchDestination then checks the item's link
 * target type and starts a browser, deep-link entry, notice page, live or VOD/clip player, VOD
 * menu, benefit page or search screen. Every method is static and keeps no state, and after a
 * destination is chosen a calling BigBannerActivity is closed.
 */
package com.evtavik.btvmobile.zeta2.view.BigBanner;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;

import com.evtavik.btvmobile.adultauth.AdultAuthFragment;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.model.content.ContentDetail;
import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.util.AdultAuthManager;
import com.evtavik.btvmobile.util.CryptoUtil;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.view.activity.BenefitActivity;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.browser.notice.WebViewNoticeActivity;
import com.evtavik.btvmobile.zeta2.view.search.SearchActivity;

import java.util.ArrayList;

/**
 *  배너 클릭에 따른 이벤트 발생을 처리한다.
 */
public class BigBannerClickHandler {

    /**
     * VOD 클릭 시 성인 인증을 시작하는 리스너를 등록한다.
     * @param activity 인증을 시작할 Activity
     * @param view 클릭 대상 View
     * @param item VOD 항목
     * @param listener 인증 결과 리스너
     */
    public static void setOnClickListenerVod(final BaseActivity activity, final View view, final Object item, final AdultAuthFragment.AdultAuthListener listener) {
        // The tap does nothing unless the bound item is a ContentDetail, so any other item type is
        // ignored without feedback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item instanceof ContentDetail) {
                    // 602 : VOD
                    startVod(602, item, activity, listener);
                }
            }
        });
    }

    /**
     * VOD 시청을 위한 성인 인증 Method
     * @param contentType_id ContentType ID
     * @param value VOD 항목
     * @param activity 인증을 시작할 Activity
     * @param listener 인증 결과 리스너
     */
    private static void startVod(int contentType_id, Object value, BaseActivity activity, final AdultAuthFragment.AdultAuthListener listener){
        // Both values keep their defaults for any content type other than 602, which leaves rating
        // null, so no authentication is started.
        String rating = null;
        boolean isAdult = false;

        if(contentType_id == 602){
            rating = ((ContentDetail)value).rating;
            isAdult = ((ContentDetail)value).isAdult;
        }

        // The full-process flag is set on the fragment before the rating check, so it is set even
        // when authentication is then skipped.
        AdultAuthFragment.setIsFullProcess(true);

        // When the item has no rating, authentication is never started and the listener is never
        // called back.
        if(rating != null){
            AdultAuthFragment.with(activity).start(contentType_id, isAdult, rating, value, listener);
        }
    }

    /**
     * 클릭 후속 처리 메소드 (VOD 만..)
     * @param activity Activity
     * @param contentType_id ContentType ID
     * @param mobjTarget Object
     */
    public static void processOnClick(BaseActivity activity, int contentType_id, Object mobjTarget, boolean skipKidsLockCheck){
        // Only 602 (VOD) leads anywhere; any other content type returns without doing anything.
        switch (contentType_id) {
            case 602:
                processOnClickVod(activity, mobjTarget, skipKidsLockCheck);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the VOD player for the item's contentId through the MediaActivity launcher and passes
     * on whether the kids-lock check is skipped. It returns without launching for a null activity,
     * a null value, a value that is not a ContentDetail, or a null contentId.
     */
    public static void processOnClickVod(BaseActivity activity, Object value, boolean skipKidsLockCheck){
        if(activity != null && value != null){
            String id = null;

            if(value instanceof ContentDetail){
                id = ((ContentDetail)value).contentId;
                AdultAuthManager.toIntRating(((ContentDetail)value).rating);
            }

            if (id == null) {
                return;
            }

            String mediaAction = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
            MediaActivity.LaunchBuilder launchBuilder = MediaActivity.getLauncher(mediaAction, id);
            launchBuilder.setSkipKidsLockCheck(skipKidsLockCheck);
            launchBuilder.launch(activity);
        }
    }

    /**
     * 배너 클릭 이벤트
     * @param activity Activity
     * @param item 배너 항목
     */
    public static void processOnClickBanner(Activity activity, HomeContentItem item, boolean isSmallBanner, boolean needLog){
        // A null item or a NONE link target ends the click with no logging and no navigation.
        if(item == null || item.contentType == BtvCodeEnums.LinkTargetType.NONE){
            return;
        }

        // With needLog false the tracking call and start point are skipped, but navigation still
        // happens. The start point is the screen code with "BM_" in front of it.
        if (needLog) {
            if (isSmallBanner) {
                AppLogger.logging(activity, BtvCodeEnums.TrackingScreen.SMALL_BANNER, item.contentNo, new ArrayList<BtvCodeEnums.GenreCode>(), true);
                AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.SMALL_BANNER.getCode());
            } else {
                AppLogger.logging(activity, BtvCodeEnums.TrackingScreen.BIG_BANNER, item.contentNo, new ArrayList<BtvCodeEnums.GenreCode>(), true);
                AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.BIG_BANNER.getCode());
            }
        }

        launchDestination(activity, item, false);
    }

    /**
     * 이벤트 클릭 이벤트
     * @param activity Activity
     * @param item 이벤트 항목
     */
    public static void processOnClickEvent(BaseActivity activity, HomeContentItem item){
        // Unlike banners, a null activity is also rejected here, and event clicks are always
        // logged.
        if(activity == null || item == null){
            return;
        }

        AppLogger.logging(activity, BtvCodeEnums.TrackingScreen.EVENT, item.contentNo, new ArrayList<BtvCodeEnums.GenreCode>(), true);
        AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.EVENT.getCode());

        launchDestination(activity, item, true);
    }

    /**
     * The chain tests the link target types one at a time, and only the first match runs. An item
     * whose type matches none of them starts nothing, but the BigBannerActivity check at the end
     * still runs.
     */
    private static void launchDestination(Activity activity, HomeContentItem item, boolean isEvent) {
        if(item.contentType == BtvCodeEnums.LinkTargetType.WEB_URL) {
            Intent intent = null;
            // 앱 내부통신
            if(item.contentLocation != null && item.contentLocation.startsWith("btvmobile")){
                intent = new Intent(activity, ExternalEntryActivity.class);
                intent.setData(Uri.parse(item.contentLocation));
            }
            else{
                intent = new Intent(activity, WebBrowserActivity.class);
                intent.putExtra("title", com.evtavik.btvmobile.data.MenuType.getMenuString(4));
                intent.putExtra("url", item.contentLocation);
            }

            activity.startActivity(intent);
        } else if (item.contentType == BtvCodeEnums.LinkTargetType.EVENT_INLINK_URL) {
            Intent intent = new Intent(activity, WebBrowserActivity.class);
            intent.putExtra("title", com.evtavik.btvmobile.data.MenuType.getMenuString(4));
            // The string from CryptoUtil is appended to the stored URL as it is, so the location
            // must already be written to accept that suffix.
            intent.putExtra("url", item.contentLocation+ CryptoUtil.getURLData4NSPOP(activity.getApplicationContext()));
            activity.startActivity(intent);
        } else if(item.contentType == BtvCodeEnums.LinkTargetType.OUTLINK_URL) {
            // Any exception from parsing the URI or starting the external viewer is caught and
            // dropped, so a failed link gives the user no feedback.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.contentLocation));
                activity.startActivity(intent);
            }catch(Exception e) {}
        } else if(item.contentType == BtvCodeEnums.LinkTargetType.NOTIFY_ID) {
            Intent intent = new Intent(activity, WebViewNoticeActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing notice screen above the
            // cleared stack and delivers this intent to it, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("NOTICE_EXPRESS", item.contentLocation);
            activity.startActivity(intent);
        } else if (item.contentType == BtvCodeEnums.LinkTargetType.SERVICE_ID) {
            //라이브
            String strMediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
            // contentLocation holds the live channel id, and playback starts automatically with
            // the kids-lock check still applied.
            MediaActivity.LaunchBuilder launchBuilder = MediaActivity.getLauncher(strMediaType, item.contentLocation);
            launchBuilder.setAutoPlay(true);
            launchBuilder.setSkipKidsLockCheck(false);
            launchBuilder.launch(activity);
        } else if (item.contentType == BtvCodeEnums.LinkTargetType.VOD_MENU) {
            // VOD MENU
            String locationInfo = "";

            // Up to three menu levels are joined with "|", and each level is added only if the one
            // before it was added. For example "A","B","" gives "A|B", and "A","","C" gives "A",
            // because the third level is only checked once a second level exists.
            if(item.contentLocation != null && !item.contentLocation.equals("")){
                locationInfo += item.contentLocation;

                if( item.subContentLocation != null && !item.subContentLocation.equals("")){
                    locationInfo += "|" + item.subContentLocation;
                    if( item.thirdContentLocation != null && !item.thirdContentLocation.equals("")){
                        locationInfo += "|" + item.thirdContentLocation;
                    }
                }
            }
            // In landscape the main activity is opened with the first two levels only. In portrait
            // MenuManager moves to the joined path with code "7".
            if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                OksusuMainActivity.launch(activity.getApplicationContext(),
                        item.contentLocation,
                        item.subContentLocation,
                        true
                );
            } else {
                MenuManager.getInstance().moveByCall(activity.getBaseContext(), "7", locationInfo, null);
            }
        } else if (item.contentType == BtvCodeEnums.LinkTargetType.VOD_CID) {
            // VOD
            boolean isAutoPlay = false;
            String strMediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
            String id = item.contentLocation;

            // Items from the cast menu type open as clips and play automatically; all other items
            // open as VOD without autoplay.
            if(item.eServiceMenuType == BtvCodeEnums.MenuType.SERVICE_MENU_TYPE_CAST){
                strMediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
                isAutoPlay = true;
            }

            MediaActivity.LaunchBuilder launchBuilder = MediaActivity.getLauncher(strMediaType, id);
            launchBuilder.setAutoPlay(isAutoPlay);
            launchBuilder.launch(activity);

        } else if (item.contentType == BtvCodeEnums.LinkTargetType.EVENT_OUTLINK) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The same CryptoUtil suffix is appended as for in-app event links, but the URL
                // opens in an external viewer, and failures are dropped the same way.
                intent.setData(Uri.parse(item.contentLocation+CryptoUtil.getURLData4NSPOP(activity.getApplicationContext())));
                activity.startActivity(intent);
            }catch(Exception e) {}
        } else if (item.contentType == BtvCodeEnums.LinkTargetType.GIFT_PAGE) {
            Intent intent = new Intent(activity, BenefitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A player activity that is the root of its task is finished, which removes it from
            // the back stack. The benefit page is still started from it on the next line.
            if(activity instanceof MediaActivity){
                if(activity.isTaskRoot()){
                    activity.finish();
                }
            }
            activity.startActivity(intent);
        } else if (item.contentType == BtvCodeEnums.LinkTargetType.SEARCH_LIST) {
            SearchActivity.launcher(activity);
        }

        // The banner screen closes after every click that gets past the null check in
        // processOnClickBanner, including target types that launched nothing.
        if (activity != null) {
            if (activity instanceof BigBannerActivity) {
                activity.finish();
            }
        }
    }
}
