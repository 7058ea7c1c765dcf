/*
 * Routes an incoming Intent to a screen chosen by the query parameters on its data URI. The
 * targets are live channel, VOD or clip playback, menus, notices, in-app web pages, events, person
 * pages, purchase history, my-page views, a baseball team setting and a labs web view.
 * checkExternalEntry runs a fixed sequence of getXxx parsers against the URI and calls the goXxx
 * launcher for the first one that yields data, so the order of checks sets the priority when a URI
 * carries several keys. Parsers also write the static shareType, contentType and timeShift fields,
 * which the chosen launcher then reads. Most launchers start the target and then finish the
 * calling Activity, and four of them require login first.
 */
package com.evtavik.btvmobile.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.ui.event.EventActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.browser.labs.WebViewOksusuLabs;
import com.evtavik.btvmobile.zeta2.view.browser.notice.WebViewNoticeActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedListActivity;
import com.evtavik.btvmobile.zeta2.view.search.person.PersonActivity;
import com.evtavik.btvmobile.zeta2.view.sports.mykbo.MyBaseballTeamActivity;

/**
 * All members are static, so the fields below carry state from the parsers in one
 * checkExternalEntry call into the launcher it picks.
 */
public class ExternalEntry {
    /**
     * Cast id that isBypassClipId compares against; the match is exact, including braces and
     * letter case.
     */
    private static final String CAST_ID_EROS = "{0C706794-D2CC-467C-BAAF-76768F709977}";

    /**
     * Returns true only when the data URI's castid parameter equals CAST_ID_EROS exactly. A null
     * intent, missing data or missing castid leaves cid empty or null, and neither equals the
     * constant, so absent input never matches.
     */
    public static boolean isBypassClipId(Intent data) {
        String cid = "";
        if (null != data) {
            final Uri uriData = data.getData();
            if (null != uriData)
                cid = uriData.getQueryParameter("castid");
        }
        return CAST_ID_EROS.equals(cid);
    }


    /**
     * Share channel parsed from callshare. It is reset to NONE at the start of each
     * checkExternalEntry, set by wakeAppFromServiceId, getContentId or getCastData, and read by
     * goContentId, goServiceId and goCast to decide whether to record the entry.
     */
    private static BtvCodeEnums.ShareChannel shareType = BtvCodeEnums.ShareChannel.NONE;
    /**
     * Content category from contenttype. Only getContentId sets it, and only when both contenttype
     * and callshare are present; goContentId records only when this field and shareType are both
     * not NONE.
     */
    private static BtvCodeEnums.ServiceCategory contentType = BtvCodeEnums.ServiceCategory.NONE;
    /**
     * Time-shift value from the timeshift parameter, overwritten or cleared by every
     * wakeAppFromServiceId call that sees a data URI. goServiceId applies it only when non-empty.
     * checkExternalEntry does not reset it, but it calls wakeAppFromServiceId first.
     */
    private static String timeShift = "";

    /**
     * Returns true when one route matched and its launcher ran, false otherwise. Checks stop at
     * the first hit, so a URI carrying both s and cid plays the live channel and ignores cid. Some
     * parameter names are shared: menuid feeds getMenuPath, which needs pmenuid, and getMenuData,
     * which needs menu; my_info feeds both the purchased check and the my-page check.
     */
    public static <T extends Context> boolean checkExternalEntry(T activity, Intent intent) {
        MTVUtils.print("ExternalEntry", "checkExternalEntry|activity: " + activity + ", intent: " + intent);
        // Clear the share state so values parsed from a previous intent cannot reach the recording
        // decision for this one; timeShift is refreshed by the next call instead.
        shareType = BtvCodeEnums.ShareChannel.NONE;
        contentType = BtvCodeEnums.ServiceCategory.NONE;

        // Called first on every check. When a data URI exists, it sets shareType from callshare
        // and refreshes timeShift even if s is absent, and that shareType carries into later
        // routes such as goCast. An empty s still counts as non-null and goes to goServiceId.
        String serviceId = wakeAppFromServiceId(intent);
        if(null != serviceId) {
            goServiceId(activity, serviceId);
            return true;
        }
        
        String contentId = getContentId(intent);
        if(null != contentId) {
            goContentId(activity, contentId);
            return true;
        }

        String[] vodMenu = getMenuPath(intent);
        if(!MTVUtils.isEmpty(vodMenu)) {
            goVodMenu(activity, vodMenu);
            return true;
        }

        String noticeid = getNoticeId(intent);
        if(null != noticeid) {
            goNotice(activity, noticeid);
            return true;
        }

        String[] webInAppData = getWebInAppData(intent);
        if(!MTVUtils.isEmpty(webInAppData)) {
            goWebInApp(activity, webInAppData);
            return true;
        }

        String eventId = getEventId(intent);
        if(null != eventId) {
            goEvent(activity, eventId);
            return true;
        }

        String[] playData = getPlayData(intent);
        if(!MTVUtils.isEmpty(playData)) {
            goVodPlay(activity, playData);
            return true;
        }

        // Reached for a URI with a home parameter, or for one with no query at all, since
        // getHomeParam maps an empty query to home.
        String homeParam = getHomeParam(intent);
        if(!MTVUtils.isEmpty(homeParam)) {
            goHome(activity);
            return true;
        }

        String[] castData = getCastData(intent);
        if(!MTVUtils.isEmpty(castData)) {
            goCast(activity, castData);
            return true;
        }

        String[] menuPath = getMenuData(intent);
        if(!MTVUtils.isEmpty(menuPath)) {
            goMenuPath(activity, menuPath);
            return true;
        }

        String personId = getPersonId(intent);
        if(!MTVUtils.isEmpty(personId)) {
            goPerson(activity, personId);
            return true;
        }

        // Checked before getMyInfo, so my_info=my_purchased is meant for the purchase list rather
        // than the generic my-page route.
        String[] purchasedData = getPurchasedData(intent);
        if(!MTVUtils.isEmpty(purchasedData)) {
            goPurchased(activity, purchasedData);
            return true;
        }
        
        String myInfo = getMyInfo(intent);
        if(!MTVUtils.isEmpty(myInfo)) {
            goMyPage(activity, myInfo);
            return true;
        }

        String myBaseballTeamId = getMyBaseballTeamId(intent);
        if(!MTVUtils.isEmpty(myBaseballTeamId)) {
            goMyBaseballTeam(activity, myBaseballTeamId);
            return true;
        }

        String oksusuLabsParam = getOksusuLabsParam(intent);
        if(!MTVUtils.isEmpty(oksusuLabsParam)) {
            goOksusuLabs(activity);
            return true;
        }

        // No route matched. From the intro screen, move on to the main activity, ask any media
        // screen to close and finish the intro; the method still returns false.
        if(activity instanceof MTVIntroActivity){
            LogWriter.i("ExternalEntry", "target instanceof MTVIntroActivity");
            Intent intent1 = new Intent(activity, OksusuMainActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent1);
            Activity sourceActivity = (Activity) activity;
            clearMediaActivity(sourceActivity);
            sourceActivity.finish();
        }

        return false;
    }

    /**
     * Public parser for the live route: returns the s parameter, or null when there is no intent,
     * data URI or s. The writes to shareType and timeShift happen before the null check on s, so
     * callers see updated values even on a null return.
     */
    public static String wakeAppFromServiceId(Intent intent) {
        String serviceId = null;
        String timeshiftS = null;
        String inCall = null;

        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();
        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        serviceId = uriData.getQueryParameter("s");
        timeshiftS = uriData.getQueryParameter("timeshift");
        inCall = uriData.getQueryParameter("callshare");

        // 연결 공유 채널 타입.
        if (inCall != null) {
            MTVUtils.print("ExternalEntry", "inCall : " + inCall);

            // Maps callshare onto a ShareChannel by its code. An unknown code leaves shareType
            // unchanged, which after the reset in checkExternalEntry means NONE.
            if (BtvCodeEnums.ShareChannel.FB.getCode().equals(inCall))
                shareType = BtvCodeEnums.ShareChannel.FB;
            else if (BtvCodeEnums.ShareChannel.KAKAO.getCode().equals(inCall))
                shareType = BtvCodeEnums.ShareChannel.KAKAO;
            else if (BtvCodeEnums.ShareChannel.URL.getCode().equals(inCall))
                shareType = BtvCodeEnums.ShareChannel.URL;
            else if (BtvCodeEnums.ShareChannel.ETC.getCode().equals(inCall))
                shareType = BtvCodeEnums.ShareChannel.ETC;
        }

        // Always overwrite timeShift, so a missing parameter clears a value left by an earlier
        // intent.
        if (timeshiftS != null) {
            timeShift = timeshiftS;
        }else{
            timeShift = "";
        }

        MTVUtils.print("ExternalEntry", "scheme : " + uriData.getScheme());
        MTVUtils.print("ExternalEntry", "host : " + uriData.getHost());
        MTVUtils.print("ExternalEntry", "serviceId : " + serviceId);

        if (serviceId == null) {
            return null;
        }

        return serviceId;
    }

    /**
     * Returns cid, or null when it is missing or empty. contentType and shareType are set here
     * only when contenttype and callshare are both given. For example, cid=X with a MOVIE code in
     * contenttype and a KAKAO code in callshare sets MOVIE and KAKAO, while cid=X alone leaves
     * contentType NONE, so goContentId skips recording.
     */
    private static String getContentId(Intent intent) {
        String contentId = null;
        String contentTypeString = null;
        String inCall = null;

        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();

        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        contentId = uriData.getQueryParameter("cid");
        contentTypeString = uriData.getQueryParameter("contenttype");
        inCall = uriData.getQueryParameter("callshare");

        if (contentTypeString != null && inCall != null) {
            MTVUtils.print("ExternalEntry", "contentType : " + contentTypeString);

            // contentID 발신 타입.
            if (BtvCodeEnums.ServiceCategory.LIVE.getCode().equals(contentTypeString)) {
                contentType = BtvCodeEnums.ServiceCategory.LIVE;
            } else if (BtvCodeEnums.ServiceCategory.CLIP.getCode().equals(contentTypeString)) {
                contentType = BtvCodeEnums.ServiceCategory.CLIP;
            } else if (BtvCodeEnums.ServiceCategory.BROAD.getCode().equals(contentTypeString)) {
                contentType = BtvCodeEnums.ServiceCategory.BROAD;
            } else if (BtvCodeEnums.ServiceCategory.MOVIE.getCode().equals(contentTypeString)) {
                contentType = BtvCodeEnums.ServiceCategory.MOVIE;
            }

            // 연결 공유 채널 타입.
            MTVUtils.print("ExternalEntry", "inCall : " + inCall);

            if (BtvCodeEnums.ShareChannel.FB.getCode().equals(inCall)) {
                shareType = BtvCodeEnums.ShareChannel.FB;
            } else if (BtvCodeEnums.ShareChannel.KAKAO.getCode().equals(inCall)) {
                shareType = BtvCodeEnums.ShareChannel.KAKAO;
            } else if (BtvCodeEnums.ShareChannel.URL.getCode().equals(inCall)) {
                shareType = BtvCodeEnums.ShareChannel.URL;
            } else if (BtvCodeEnums.ShareChannel.ETC.getCode().equals(inCall)) {
                shareType = BtvCodeEnums.ShareChannel.ETC;
            }
        }

        MTVUtils.print("ExternalEntry", "scheme : " + uriData.getScheme());
        MTVUtils.print("ExternalEntry", "host : " + uriData.getHost());
        MTVUtils.print("ExternalEntry", "contentId : " + contentId);
        if (contentId == null ||
                contentId.isEmpty()) {
            return null;
        }

        return contentId;
    }

    /**
     * Builds the VOD menu path from pmenuid, menuid and thrdmenuid. pmenuid is required, and each
     * deeper level is kept only when the level above it is present. For example,
     * pmenuid=A&menuid=B returns {A, B}, while pmenuid=A&thrdmenuid=C returns {A} because menuid
     * is missing.
     */
    private static String[] getMenuPath(Intent intent) {
        String menu1 = null;
        String menu2 = null;
        String menu3 = null;

        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();

        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        menu1 = uriData.getQueryParameter("pmenuid");
        menu2 = uriData.getQueryParameter("menuid");
        menu3 = uriData.getQueryParameter("thrdmenuid");

        MTVUtils.print("ExternalEntry", "scheme : " + uriData.getScheme());
        MTVUtils.print("ExternalEntry", "host : " + uriData.getHost());
        MTVUtils.print("ExternalEntry", "pmenuid : " + menu1);
        MTVUtils.print("ExternalEntry", "menuid : " + menu2);
        MTVUtils.print("ExternalEntry", "thrdmenuid : " + menu3);

        if (MTVUtils.isEmpty(menu1)) {
            return null;
        }

        if (MTVUtils.isEmpty(menu2)) {
            return new String[]{menu1};
        } else {
            return MTVUtils.isEmpty(menu3) ? new String[]{menu1, menu2} : new String[]{menu1, menu2, menu3};
        }
    }

    /**
     * Returns the notice parameter as given, or null when it, the intent or the data URI is
     * absent.
     */
    private static String getNoticeId(Intent intent) {
        String noticeId = null;

        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();

        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        noticeId = uriData.getQueryParameter("notice");

        MTVUtils.print("ExternalEntry", "scheme : " + uriData.getScheme());
        MTVUtils.print("ExternalEntry", "host : " + uriData.getHost());
        MTVUtils.print("ExternalEntry", "notice : " + noticeId);

        if (noticeId == null) {
            return null;
        }

        return noticeId;
    }

    /**
     * Returns {title, url} from the title and webinapp parameters. url is required. A missing or
     * empty title falls back to the app_name string resource, so webinapp=U alone yields {app
     * name, U}.
     */
    private static String[] getWebInAppData(Intent intent) {
        String title = null;
        String url = null;

        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();
        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        title = uriData.getQueryParameter("title");
        url = uriData.getQueryParameter("webinapp");

        MTVUtils.print("ExternalEntry", "scheme : " + uriData.getScheme());
        MTVUtils.print("ExternalEntry", "host : " + uriData.getHost());
        MTVUtils.print("ExternalEntry", "title : " + title);
        MTVUtils.print("ExternalEntry", "url : " + url);

        if (title == null || title.isEmpty()) {
            title = Btvmobile.getInstance().getString(R.string.app_name);
        }

        if (url == null) {
            return null;
        }

        return new String[]{title, url};
    }

    /**
     * Returns the event parameter, which goEvent forwards as the startPosition extra.
     */
    private static String getEventId(Intent intent) {
        String eventId = null;

        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();

        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        eventId = uriData.getQueryParameter("event");

        MTVUtils.print("ExternalEntry", "scheme : " + uriData.getScheme());
        MTVUtils.print("ExternalEntry", "host : " + uriData.getHost());
        MTVUtils.print("ExternalEntry", "event : " + eventId);

        if (eventId == null) {
            return null;
        }

        return eventId;
    }

    /**
     * Returns {playcid, playmenuid, playsubmenuid}, plus playthrdmenuid when present. The first
     * three are all required, but they are tested against null only, so empty values pass.
     */
    private static String[] getPlayData(Intent intent) {
        String cid = null;
        String menu1 = null;
        String menu2 = null;
        String menu3 = null;

        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();
        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        cid = uriData.getQueryParameter("playcid");
        menu1 = uriData.getQueryParameter("playmenuid");
        menu2 = uriData.getQueryParameter("playsubmenuid");
        menu3 = uriData.getQueryParameter("playthrdmenuid");

        MTVUtils.print("ExternalEntry", "scheme : " + uriData.getScheme());
        MTVUtils.print("ExternalEntry", "host : " + uriData.getHost());
        MTVUtils.print("ExternalEntry", "playcid : " + cid);
        MTVUtils.print("ExternalEntry", "playmenuid : " + menu1);
        MTVUtils.print("ExternalEntry", "playsubmenuid : " + menu2);
        MTVUtils.print("ExternalEntry", "playthrdmenuid : " + menu3);

        if (cid == null || menu1 == null || menu2 == null) {
            return null;
        }

        return menu3 == null ? new String[]{cid, menu1, menu2} : new String[]{cid, menu1, menu2, menu3};
    }

    /**
     * Returns the home parameter's value, or home when the URI has no query string. Every earlier
     * parser needs a query parameter, so a URI with no query fails them all, reaches this check
     * and is sent home.
     */
    private static String getHomeParam(Intent intent) {
        String yes = null;

        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();
        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        yes = uriData.getQueryParameter("home");

        // A URI without any query also leads home.
        if (uriData.getQuery() == null || uriData.getQuery().length() <= 0) {
            yes = "home";
        }

        if (yes == null) {
            return null;
        }

        return yes;
    }

    /**
     * Returns {castid} or {castid, action}, dropping an empty action. castid=K&action=play gives
     * {K, play}, which goCast turns into auto-play. shareType from callshare is set here only when
     * castid is present.
     */
    private static String[] getCastData(Intent intent) {
        String castid = null;
        String action = null;
        String inCall = null;

        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();
        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        castid = uriData.getQueryParameter("castid");

        MTVUtils.print("ExternalEntry", "castid : " + castid);

        if (castid == null) {
            return null;
        }

        action = uriData.getQueryParameter("action");
        String[] result = action == null || action.length() <= 0 ? new String[]{castid} : new String[]{castid, action};

        inCall = uriData.getQueryParameter("callshare");
        if (inCall != null) {
            // 연결 공유 채널 타입.
            MTVUtils.print("ExternalEntry", "inCall : " + inCall);

            if (BtvCodeEnums.ShareChannel.FB.getCode().equals(inCall)) {
                shareType = BtvCodeEnums.ShareChannel.FB;
            } else if (BtvCodeEnums.ShareChannel.KAKAO.getCode().equals(inCall)) {
                shareType = BtvCodeEnums.ShareChannel.KAKAO;
            } else if (BtvCodeEnums.ShareChannel.URL.getCode().equals(inCall)) {
                shareType = BtvCodeEnums.ShareChannel.URL;
            } else if (BtvCodeEnums.ShareChannel.ETC.getCode().equals(inCall)) {
                shareType = BtvCodeEnums.ShareChannel.ETC;
            }
        }

        return result;
    }

    /**
     * Builds the menu route from menu plus extra levels that depend on its value, compared
     * ignoring case. bandplay and benefit take menuid, newszone takes menuid and thirdmenuid, and
     * any other value, including live, takes gcode. This method reads thirdmenuid, not the
     * thrdmenuid read by getMenuPath.
     */
    private static String[] getMenuData(Intent intent) {
        String menuid = null;
        String gcode = null;
        String menuidParam = null;
        String thirdMenuidParam = null;

        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();
        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        menuid = uriData.getQueryParameter("menu");
        gcode = uriData.getQueryParameter("gcode");
        menuidParam = uriData.getQueryParameter("menuid");      // 2Depth 메뉴코드
        thirdMenuidParam = uriData.getQueryParameter("thirdmenuid");      // 3Depth 메뉴코드

        MTVUtils.print("ExternalEntry", "menu : " + menuid);
        MTVUtils.print("ExternalEntry", "gcode : " + gcode);
        if (menuidParam != null && menuidParam.length() > 0) {
            MTVUtils.print("ExternalEntry", "subMenuId : " + menuidParam);
        }
        if (thirdMenuidParam != null && thirdMenuidParam.length() > 0) {
            MTVUtils.print("ExternalEntry", "thirdMenuId : " + thirdMenuidParam);
        }

        if (menuid == null) {
            return null;
        }else if(menuid.equalsIgnoreCase("bandplay")){
            // Keeps menuid only when it is non-empty, so menu=bandplay&menuid=S gives {bandplay,
            // S}.
            return menuidParam != null && menuidParam.length() > 0 ? new String[]{menuid, menuidParam} : new String[]{menuid};
        }else if(menuid.equalsIgnoreCase("benefit")){
            return menuidParam != null && menuidParam.length() > 0 ? new String[]{menuid, menuidParam} : new String[]{menuid};
        }else if(menuid.equalsIgnoreCase("newszone")){
            // thirdmenuid is kept only together with menuid. menuid=X&thirdmenuid=Y gives
            // {newszone, X, Y}, while thirdmenuid=Y alone gives {newszone}.
            return menuidParam != null && menuidParam.length() > 0 &&
                    thirdMenuidParam != null && thirdMenuidParam.length() > 0 ?
                    new String[]{menuid, menuidParam, thirdMenuidParam} :
                    (menuidParam != null && menuidParam.length() > 0 ?
                            new String[]{menuid, menuidParam} :
                            new String[]{menuid});
        }else{
            // Any other menu value keeps gcode when it is non-empty, so menu=live&gcode=G gives
            // {live, G}.
            return gcode == null || gcode.length() <= 0 ? new String[]{menuid} : new String[]{menuid, gcode};
        }
    }

    /**
     * Returns person_id unchanged, or null when it is absent.
     */
    private static String getPersonId(Intent intent) {
        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();
        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        return uriData.getQueryParameter("person_id");
    }

    /**
     * Returns {my_info, first_tab, second_tab} only when my_info is exactly my_purchased; the tab
     * entries may be null when those parameters are missing.
     */
    private static String[] getPurchasedData(Intent intent) {
        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();
        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        String myInfo = uriData.getQueryParameter("my_info");
        String firstTab = uriData.getQueryParameter("first_tab");
        String secondTab = uriData.getQueryParameter("second_tab");

        MTVUtils.print("ExternalEntry", "scheme : " + uriData.getScheme());
        MTVUtils.print("ExternalEntry", "host : " + uriData.getHost());
        MTVUtils.print("ExternalEntry", "myInfo : " + myInfo);
        MTVUtils.print("ExternalEntry", "firstTab : " + firstTab);
        MTVUtils.print("ExternalEntry", "secondTab : " + secondTab);

        if(myInfo == null){
            return null;
        }else if("my_purchased".equals(myInfo)){
            return new String[]{myInfo, firstTab, secondTab};
        }else{
            return null;
        }
    }

    /**
     * Returns any my_info value; goMyPage picks the page from it.
     */
    private static String getMyInfo(Intent intent) {
        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();
        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        String myInfo = uriData.getQueryParameter("my_info");

        MTVUtils.print("ExternalEntry", "scheme : " + uriData.getScheme());
        MTVUtils.print("ExternalEntry", "host : " + uriData.getHost());
        MTVUtils.print("ExternalEntry", "myInfo : " + myInfo);

        if(myInfo == null){
            return null;
        }else{
            return myInfo;
        }
    }

    /**
     * Returns the my_baseball_team_set value, which checkExternalEntry tests for emptiness to
     * choose this route.
     */
    private static String getMyBaseballTeamId(Intent intent) {
        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();
        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        String myBaseballTeam = uriData.getQueryParameter("my_baseball_team_set");

        MTVUtils.print("ExternalEntry", "scheme : " + uriData.getScheme());
        MTVUtils.print("ExternalEntry", "host : " + uriData.getHost());
        MTVUtils.print("ExternalEntry", "myBaseballTeam : " + myBaseballTeam);

        if(myBaseballTeam == null){
            return null;
        }else{
            return myBaseballTeam;
        }
    }

    /**
     * Returns oksusu_labs; only its presence matters, because goOksusuLabs takes no argument.
     */
    private static String getOksusuLabsParam(Intent intent) {
        if (intent == null) {
            return null;
        }

        final Uri uriData = intent.getData();
        if (uriData == null) {
            MTVUtils.print("ExternalEntry", "uriData null");
            return null;
        }

        String oksusuLabs = uriData.getQueryParameter("oksusu_labs");

        MTVUtils.print("ExternalEntry", "scheme : " + uriData.getScheme());
        MTVUtils.print("ExternalEntry", "host : " + uriData.getHost());
        MTVUtils.print("ExternalEntry", "oksusuLabs : " + oksusuLabs);

        if(oksusuLabs == null){
            return null;
        }else{
            return oksusuLabs;
        }
    }

    // VOD 플레이어 보기
    private static <T extends Context> void goVodPlay(T activity, String[] vodPlayData) {
        LogWriter.d("ExternalEntry", "goVodPlayData|activity: " + activity + ",vodPlayData: " + vodPlayData);
        // Marks the start point as external before launching media; goContentId, goServiceId and
        // goCast do the same.
        AppLogger.setExternalStartPoint();
        // vodID, parentmenuid, menuid, submenuid
        String entryMenuId = vodPlayData[2];
        // With three elements, the sub-menu falls back to element 2. {C, M1, M2} launches with
        // entry menu M1 and sub-menu M2, while {C, M1, M2, M3} uses sub-menu M3.
        String entrySubMenuId = vodPlayData.length > 3 ? vodPlayData[3] : entryMenuId;

        MediaActivity.LaunchBuilder builder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", vodPlayData[0]);
        builder.setEntryMenuId(vodPlayData[1]);
        builder.setEntrySubMenuId(entrySubMenuId);

        builder.setAutoPlay(true);
        builder.launch(activity);
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
    }

    // 이벤트 페이지 보기
    private static <T extends Context> void goEvent(T activity, String startPosition) {
        // The event id travels as the startPosition extra. SINGLE_TOP with CLEAR_TOP reuses an
        // EventActivity already in the task instead of stacking another.
        Intent intent = new Intent(activity, EventActivity.class);
        intent.putExtra("startPosition", startPosition);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
    }

    /**
     * WebInApp 보기
     * @param activity current Activity
     * @param webInAppData 0 - title, 1 - url
     */
    private static <T extends Context> void goWebInApp(T activity, String[] webInAppData) {
        LogWriter.d("ExternalEntry", "goWebInApp|activity: " + activity + ",webinapp: " + webInAppData);
        // No flags are added, so the browser opens on top of the current task before the caller is
        // finished.
        Intent intent = new Intent(activity, WebBrowserActivity.class);
        intent.putExtra("title", webInAppData[0]);
        intent.putExtra("url", webInAppData[1]);
        activity.startActivity(intent);
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
    }

    // notice Page 보기
    private static <T extends Context> void goNotice(T activity, String noticeId) {
        LogWriter.d("ExternalEntry", "goNotice|activity: " + activity + ",notice: " + noticeId);
        Intent intent = new Intent(activity, WebViewNoticeActivity.class);
        intent.putExtra("NOTICE_EXPRESS", noticeId);
        // NEW_TASK allows the start from a Context that is not an Activity, since this method
        // accepts any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
    }

    // VOD 메뉴 보기
    private static <T extends Context> void goVodMenu(T activity, String[] vodMenu) {
        LogWriter.d("ExternalEntry", "goVODMenu|activity: " + activity + ",vodMenu: " + vodMenu);
        // Joins the levels with a trailing separator, so {A, B} becomes A|B|, which gotoMenu hands
        // to MenuManager.
        String menuPath = "";
        for (int i = 0; i < vodMenu.length; i++) {
            menuPath += vodMenu[i] + "|";
        }

        Intent intent = new Intent(activity, OksusuMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Start the main activity first, then schedule the menu move. The move is posted 500 ms
        // later, so it runs after this start request and the finish below have been issued.
        activity.startActivity(intent);
        gotoMenu(activity, menuPath);
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
        // Then ask any open MediaActivity to close through the local broadcast.
        clearMediaActivity((Activity)activity);
    }

    /**
     * Posts the MenuManager move 500 ms later on the calling thread's Looper. new Handler() needs
     * a Looper, so callers must be on such a thread, such as the main thread. The given context is
     * held until the post runs, even if its Activity has been finished.
     */
    public static void gotoMenu(final Context context, final String menuPath) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MenuManager.getInstance().moveToHomeFromCategory(context, menuPath);
            }
        }, 500);
    }

    /**
     * Sends an in-process broadcast with action ACTION_FORCE_FINISH that names MediaActivity by
     * its simple class name; only receivers registered with LocalBroadcastManager for that action
     * get it. A null activity does nothing.
     */
    public static void clearMediaActivity(Activity activity)
    {
        if (activity == null) {
            return;
        }
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        Intent closeIntent = new Intent("ACTION_FORCE_FINISH");
        closeIntent.putExtra("KEY_STR__FORCE_FINISH_ACTIVITIES", MediaActivity.class.getSimpleName());
        localBroadcastManager.sendBroadcast(closeIntent);
    }

    // 컨텐츠 보기
    private static <T extends Context> void goContentId(T activity, String contentId) {
        LogWriter.d("ExternalEntry", "goContentId|activity: " + activity + ",contentId: " + contentId);
        // Records only when both the share channel and the content category were parsed, which
        // means the link carried contenttype and a known callshare code.
        if (shareType != BtvCodeEnums.ShareChannel.NONE &&
                contentType != BtvCodeEnums.ServiceCategory.NONE) {
            recordExternalEntry(activity, shareType, contentId, contentType);
        }
        AppLogger.setExternalStartPoint();
        // No auto-play flag is set here, unlike goVodPlay and goServiceId.
        MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", contentId).launch(activity);
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
    }

    // 라이브 채널 재생
    private static <T extends Context> void goServiceId(T activity, String sId) {
        // An empty id and any channel that LiveUtils.isErosChannel accepts go home with
        // ACT_LIVE_ADULT_PATH. An id that EPGManager cannot resolve goes home with
        // ACT_LIVE_INVALID_PATH. Only a known channel that passes both checks is played.
        if(null == sId || sId.isEmpty()){
            goHomeWithExtra(activity, "ACT_LIVE_ADULT_PATH");
            return;
        }

        final LiveChannel item = EPGManager.getInstance().getLiveChannel(sId);
        if(null == item){
            goHomeWithExtra(activity, "ACT_LIVE_INVALID_PATH");
            return;
        }

        if(LiveUtils.isErosChannel(item) ){
            goHomeWithExtra(activity, "ACT_LIVE_ADULT_PATH");
            return;
        }

        MTVUtils.print("ExternalEntry", "goServiceId|activity: " + activity + ",serviceId: " + sId);
        if (shareType != BtvCodeEnums.ShareChannel.NONE) {
            LiveProgram program = EPGManager.findCurrentProgram(item);
            // The recorded id joins the service, the current program id and the program name, so
            // service S1 airing program P9 named N gives S1|P9|N.
            String contentId = sId + "|" + program.programId + "|" + program.programName;
            recordExternalEntry(activity, shareType, contentId, BtvCodeEnums.ServiceCategory.LIVE);
        }
        AppLogger.setExternalStartPoint();
        MediaActivity.LaunchBuilder builder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", sId);
        builder.setAutoPlay(true);
        // timeShift was set by wakeAppFromServiceId in the same checkExternalEntry pass; an empty
        // value leaves the builder's default.
        if(null != timeShift && timeShift.length() > 0) {
            builder.setTimeShift(timeShift);
        }
        builder.launch(activity);
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
    }

    // 홈으로 이동
    private static <T extends Context> void goHome(T activity) {
        // Sets the _HOME extra to true and brings the main activity to the front with the stack
        // above it cleared. It then finishes the caller and tells any MediaActivity to close.
        MTVUtils.print("ExternalEntry", "goHome|activity: " + activity);

        Intent intent = new Intent(activity, OksusuMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("_HOME", true);
        activity.startActivity(intent);
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
        clearMediaActivity((Activity)activity);
    }

    /**
     * Works like goHome but sets the given key as a true extra instead of _HOME. Only
     * ACT_LIVE_INVALID_PATH shows a toast first, using the context cast to Activity.
     */
    private static <T extends Context> void goHomeWithExtra(T activity, String key) {
        MTVUtils.print("ExternalEntry", "goHome|activity: " + activity);

        if(key.equals("ACT_LIVE_INVALID_PATH")){
            MTVUtils.showToast((Activity)activity, "\ud574\ub2f9 \uba54\uc2dc\uc9c0\ub294 \uc720\ud6a8\ud558\uc9c0 \uc54a\uac70\ub098 \uc0ad\uc81c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
        }

        Intent intent = new Intent(activity, OksusuMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(key, true);
        activity.startActivity(intent);
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
        clearMediaActivity((Activity)activity);
    }

    // 클립 보기
    private static <T extends Context> void goCast(T activity, String[] castData) {
        MTVUtils.print("ExternalEntry", "goCast|activity: " + activity + ",castData: " + castData[0]);
        if (shareType != BtvCodeEnums.ShareChannel.NONE) {
            recordExternalEntry(activity, shareType, castData[0], BtvCodeEnums.ServiceCategory.CLIP);
        }
        AppLogger.setExternalStartPoint();

        // Auto-play happens only when action is exactly play, case-sensitive. {K, play} plays at
        // once, while {K} or {K, view} does not.
        boolean autoPlay = castData.length > 1 && castData[1].equals("play");
        MediaActivity.LaunchBuilder builder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", castData[0]);
        builder.setAutoPlay(autoPlay);
        builder.launch(activity);
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
    }

    // 특정 메뉴에 진입
    private static <T extends Context> void goMenuPath(T activity, String[] menuData) {
        // The intent has no target component; only the final branch, for an unrecognised menu
        // value, uses it.
        Intent intent = new Intent();
        // bandplay and benefit send the main activity home, then after the gotoMenu delay move to
        // the configured menu id, adding the sub id when given. Config id B with {bandplay, S}
        // gives B|S.
        if(menuData[0].equalsIgnoreCase("bandplay")){
            AppConfig tempAppConfig = new AppConfig(activity);
            String menuIds = tempAppConfig.get_XPG_MENU_ID_BAND_PLAY();
            String subID = menuData.length == 2 ? "|"+menuData[1] : "";
            goHome(activity);
            gotoMenu(activity, menuIds+subID);
        }else if(menuData[0].equalsIgnoreCase("benefit")){
            AppConfig tempAppConfig = new AppConfig(activity);
            String menuIds = tempAppConfig.get_XPG_MENU_ID_BENEFIT();
            String subID = menuData.length == 2 ? "|"+menuData[1] : "";
            goHome(activity);
            gotoMenu(activity, menuIds+subID);
        }else if(menuData[0].equalsIgnoreCase("newszone") || menuData[0].equalsIgnoreCase("live")){
            String menuCodes = "";
            // Only the exact lowercase live takes the live-TV menu; any other casing that passed
            // the test above is handled like newszone.
            if ("live".equals(menuData[0])){
                MenuManager.MenuItem2 item = MenuManager.getInstance().findLiveTvMenu();
                if (item != null){
                    // Builds the live menu id plus a separator, then appends the id of every child
                    // whose channelGenreCode equals the gcode. Menu id L with child L3 of genre G
                    // gives L|L3, and with no match the path stays L|. If findLiveTvMenu returns
                    // null, the path stays empty.
                    menuCodes = item.id + "|";
                    if (menuData.length >= 2 && item.children != null){
                        for (int i=0; i<item.children.size(); i++){
                            if (item.children.get(i).channelGenreCode != null &&
                                    item.children.get(i).channelGenreCode.equals(menuData[1])){
                                menuCodes += item.children.get(i).id;
                            }
                        }
                    }
                }

            }else{
                // Join the remaining entries with trailing separators, so {newszone, X, Y} gives
                // X|Y|. With no entries, the configured news menu id is used instead.
                for (int i=1; i<menuData.length; i++){
                    menuCodes += menuData[i]+"|";
                }
                if(menuCodes == null || menuCodes.isEmpty()){
                    menuCodes = new AppConfig(activity).get_XPG_MENU_ID_NEWS();
                }
            }
            gotoMenu(activity, menuCodes);

        }else{
            // Fallback for any other menu value.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
    }

    // 배우 정보
    private static <T extends Context> void goPerson(T activity, String personId) {
        Intent intent = new Intent(activity, PersonActivity.class);
        intent.putExtra("person_id", personId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The analytics event is sent before the activity starts.
        GaHelper.event(GaNames.EventCategory.synopui, GaNames.EventAction.actor);
        activity.startActivity(intent);
        if(activity instanceof Activity) {
            ((Activity)activity).finish();
        }
    }

    // 마이페이지 구매한 내역
    private static <T extends Context> void goPurchased(T activity, String[] purchasedData) {
        MTVUtils.print("ExternalEntry", "goPurchasedPage|activity: " + activity);
        // When logged in, open the purchase list. getPurchasedData always supplies three elements,
        // so both tab extras are put, possibly with null values.
        if(Btvmobile.getIsLogin()) {
            Intent intent = new Intent(activity, PurchasedListActivity.class);
            if(purchasedData.length > 1) {
                intent.putExtra("firstTab", purchasedData[1]);
            }
            if(purchasedData.length > 2) {
                intent.putExtra("secondTab", purchasedData[2]);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            if(activity instanceof Activity) {
                ((Activity)activity).finish();
            }
        } else {
            // When not logged in, the intro screen starts login for result with request code 2100
            // and stays open. ExternalEntryActivity starts login and finishes itself. For any
            // other caller, no login is started.
            if(activity instanceof Activity) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if(activity instanceof MTVIntroActivity) {
                    ((Activity) activity).startActivityForResult(intent, 2100);
                } else if (activity instanceof ExternalEntryActivity) {
                    ((Activity) activity).startActivity(intent);
                    ((Activity) activity).finish();
                }
            }
        }
    }

    // 마이페이지
    private static <T extends Context> void goMyPage(T activity, String myInfo) {
        MTVUtils.print("ExternalEntry", "goMypage|activity: " + activity);
        if(Btvmobile.getIsLogin()) {
            Intent intent = null;
            // Maps my_info to a MWS_TYPE value: my_ticket to 3100, my_point to 3700, and anything
            // else to 3800.
            if(myInfo.equals("my_ticket")) {
                intent = new Intent(activity, PurchaseBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 3100);

            } else if(myInfo.equals("my_point")) {
                intent = new Intent(activity, PurchaseBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 3700);
            } else {
                intent = new Intent(activity, PurchaseBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 3800);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            if(activity instanceof Activity) {
                ((Activity)activity).finish();
            }
        } else {
            // Same login fallback as goPurchased.
            if(activity instanceof Activity) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if(activity instanceof MTVIntroActivity) {
                    ((Activity) activity).startActivityForResult(intent, 2100);
                } else if (activity instanceof ExternalEntryActivity) {
                    ((Activity) activity).startActivity(intent);
                    ((Activity) activity).finish();
                }
            }
        }
    }

    /**
     * Opens MyBaseballTeamActivity with no extras when logged in; otherwise it uses the same login
     * fallback as goPurchased.
     */
    private static <T extends Context> void goMyBaseballTeam(T activity, String myBaseballTeamId) {
        MTVUtils.print("ExternalEntry", "goMyBaseballTeam|activity: " + activity);
        if(Btvmobile.getIsLogin()) {
            Intent intent = new Intent(activity, MyBaseballTeamActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            if(activity instanceof Activity) {
                ((Activity)activity).finish();
            }
        } else {
            if(activity instanceof Activity) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if(activity instanceof MTVIntroActivity) {
                    ((Activity) activity).startActivityForResult(intent, 2100);
                } else if (activity instanceof ExternalEntryActivity) {
                    ((Activity) activity).startActivity(intent);
                    ((Activity) activity).finish();
                }
            }
        }
    }

    /**
     * Opens WebViewOksusuLabs when logged in; otherwise it uses the same login fallback as
     * goPurchased.
     */
    private static <T extends Context> void goOksusuLabs(T activity) {
        MTVUtils.print("ExternalEntry", "goOksusuLabs|activity: " + activity);
        if(Btvmobile.getIsLogin()) {
            Intent intent = new Intent(activity, WebViewOksusuLabs.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            if(activity instanceof Activity) {
                ((Activity)activity).finish();
            }
        } else {
            if(activity instanceof Activity) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if(activity instanceof MTVIntroActivity) {
                    ((Activity) activity).startActivityForResult(intent, 2100);
                } else if (activity instanceof ExternalEntryActivity) {
                    ((Activity) activity).startActivity(intent);
                    ((Activity) activity).finish();
                }
            }
        }
    }

    /**
     * Receives the share channel, content id and category from goContentId, goServiceId and
     * goCast. The body is empty, so a call has no effect beyond evaluating its arguments.
     */
    private static void recordExternalEntry(Context activity, BtvCodeEnums.ShareChannel shareType, String contentId, BtvCodeEnums.ServiceCategory contentCategory) {
        // No-op.
    }

    /**
     * Reads the MTV_KEY_BOOL_IS_EXTERNAL_ENTRY boolean extra, false when absent. Unlike the
     * parsers above, it does not check for a null intent.
     */
    public static boolean isExternalEntry(@NonNull Intent data) {
        boolean isOk = data.getBooleanExtra("MTV_KEY_BOOL_IS_EXTERNAL_ENTRY", false);
        MTVUtils.print("ExternalEntry", "isExternalEntry|isOK: " + isOk);
        return isOk;
    }
}
