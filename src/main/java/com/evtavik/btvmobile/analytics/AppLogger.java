/*
 * Collects and sends the app's analytics records: page-tracking logs built as PageTrackingInfo,
 * playback data logs built as PlaybackLogInfo, and the helper strings they carry (QoS meta,
 * bitrate pair, channel description, entry path, start point, card info, menu path). All
 * page-logging overloads run through createLogMenu, which fills device, network and user fields,
 * and then through sendLog, which hands the entry to LogDataManager. The static fields
 * previousPageCode, menuTree, previousContentId and playTastes hold "the page before", so every
 * page log reports where the user came from. A send with shouldStore set moves the current page
 * into that state, while the logging overloads called with isLandscape false only record the page
 * without sending. Logging4Data derives its content fields from the runtime type of the content
 * object and adds a URL-encoded description built by getChDesc.
 */
package com.evtavik.btvmobile.analytics;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.net.Uri;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.BtvCodeEnums.LoginType;
import com.evtavik.btvmobile.data.BtvCodeEnums.PlaybackEventType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;
import com.evtavik.btvmobile.data.BtvCodeEnums.PurchaseType;
import com.evtavik.btvmobile.data.BtvCodeEnums.RatingType;
import com.evtavik.btvmobile.data.BtvCodeEnums.SocialLoginType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.log.entry.MenuPathItem;
import com.evtavik.btvmobile.log.entry.PageTrackingInfo;
import com.evtavik.btvmobile.log.entry.PlaybackLogInfo;
import com.evtavik.btvmobile.ui.menu.MenuButtonData;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.LogDataManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.push.common.PushCode;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every field and method is static, so all callers share one process-wide logging state; the order
 * of page-log calls decides what each log reports as its previous page.
 */
public class AppLogger {
    private static final String TAG = "Logger";
    public static String SP_EXTERNAL = "ExternalLinks";
    public static String SP_AOM = "Aom";
    public static String SP_GCM = "Gcm";
    public static String ENTRY_TYPE_GCM = "push";
    /**
     * Joined with underscores from the fixed prefix, the LIVE_MY_CHANNEL tracking code, a ten-zero
     * menu id and a fixed name. This is the same "BM_code_id_name" shape buildMenuPath produces
     * for a top-level menu, and the same ten-zero placeholder setCardInfo uses when no menu id is
     * given.
     */
    public static String SP_LIVE_MY = "BM" + "_" + BtvCodeEnums.TrackingScreen.LIVE_MY_CHANNEL.getCode() + "_" + "0000000000" + "_" + "마이채널";
    /**
     * Same shape as SP_LIVE_MY but built from the LIVE_TV_MY_CHANNEL tracking code.
     */
    public static String SP_LIVE_TV_MY = "BM" + "_" + BtvCodeEnums.TrackingScreen.LIVE_TV_MY_CHANNEL.getCode() + "_" + "0000000000" + "_" + "마이채널";

    //직전 페이지 코드
    private static BtvCodeEnums.TrackingScreen previousPageCode = null;
    /**
     * Content id of the last recorded page; loggingPurchase(context, productType, productId) reads
     * it, so that call reports whatever content the previous page log stored.
     */
    private static String previousContentId = null;
    /**
     * Genre list paired with previousContentId; it is filled and read in the same places.
     */
    private static ArrayList<BtvCodeEnums.GenreCode> playTastes = null;
    /**
     * Menu path of the previous page. createLogMenu puts this same list object, not a copy, into
     * each entry as preMenuTree, which is why sendLog rewrites it only after sendMenuLog has been
     * called.
     */
    private static ArrayList<MenuPathItem> menuTree = new ArrayList<>();
    /**
     * Holds "headline^title^typeCode^menuId" as built by setCardInfo; every page log that is
     * actually sent sets it back to null.
     */
    private static String cardInfo = null;
    /**
     * Stays null until initSessionId runs; createLogMenu copies the current value into every page
     * log.
     */
    private static String sessionId = null;
    /**
     * Built by setEntryPath as "msgID^type<TAB>value".
     */
    private static String entryPath = null; // 푸시로 진입한 경우의 진입 경로
    /**
     * Null means unset; getStartPoint turns null into an empty string, and setExternalStartPoint
     * treats null like any value other than the push and AOM markers.
     */
    private static String startPoint = null;

    public static boolean sReturnFromPopupPlay = false; // 팝업 플레이에서 돌아오는 신호
    public static boolean sChangeDefinistion = false; // 팝업 플레이에서 화질 변경시
    public static int sLivePlayTime = 0;

    /**
     * Intent actions and the extra key that logger.LoggerReceiver and the players share.
     */
    public static final String BTVMOBILE_LOGGER_INTENT_SEND_LOG_MENU = "BTVMOBILE_LOGGER_INTENT_SEND_LOG_MENU";
    public static final String BTVMOBILE_LOGGER_INTENT_SEND_LOG_DATA = "BTVMOBILE_LOGGER_INTENT_SEND_LOG_DATA";
    public static final String BTVMOBILE_LOGGER_INTENT_SEND_LOG_ERROR = "BTVMOBILE_LOGGER_INTENT_SEND_LOG_ERROR";
    /**
     * The action startPlayerLogTimer broadcasts through LocalBroadcastManager every 60 seconds.
     */
    public static final String BTVMOBILE_LOGGER_INTENT_SEND_LOG_TRIGGER = "BTVMOBILE_LOGGER_INTENT_SEND_LOG_TRIGGER";
    public static final String BTVMOBILE_LOGGER_INTENT_SEND_CLOG_SEND_PLAY_TIME = "BTVMOBILE_LOGGER_INTENT_SEND_CLOG_SEND_PLAY_TIME";
    public static final String BTVMOBILE_LOGGER_INTENT_SEND_VCNT_SEND_VIEWCOUNT = "BTVMOBILE_LOGGER_INTENT_SEND_VCNT_SEND_VIEWCOUNT";
    public static final String BTVMOBILE_LOGGER_INTENT_EXTRA = "BTVMOBILE_LOGGER_INTENT_EXTRA";

    /**
     * 로깅 시작. 이전 페이지 정보를 초기화하고 시작 로그를 보낸다.
     *
     * @param context 현재 컨텍스트
     */
    public static void logging4Begin(final Context context, String sEnterPath) {
        // Resetting to NONE and clearing the stored content and tastes keeps the BEGIN log, and
        // the loggingPurchase shortcut, from reporting data left over from an earlier run.
        previousPageCode = BtvCodeEnums.TrackingScreen.NONE;
        previousContentId = null;
        playTastes = null;
        PageTrackingInfo logInfo = createLogMenu(context, BtvCodeEnums.TrackingScreen.BEGIN);
        logInfo.ePreviousPageCode = previousPageCode;
        // The caller's entry path goes into the string field beside the enum previous-page code;
        // the enum is NONE at this point.
        logInfo.sPreviousPageCode = sEnterPath;

        // Storing makes BEGIN the previous page of the next page log.
        sendLog(context, logInfo, true);
    }

    /**
     * 로깅 종료
     *
     * @param context 현재 컨텍스트
     */
    public static void logging4End(Context context) {
        LogWriter.debug(TAG, "logging4End()");

        PageTrackingInfo logInfo = createLogMenu(context, BtvCodeEnums.TrackingScreen.END);
        // shouldStore is true, so END becomes previousPageCode afterwards, and
        // isReturnFromBackground then returns false.
        logInfo.ePreviousPageCode = previousPageCode;

        sendLog(context, logInfo, true);
    }


    /**
     * 페이지 로깅 - 메뉴트리 정보 없음
     *
     * @param context     컨텍스트
     * @param currentPage 현재 페이지 코드
     */
    public static void logging(Context context, BtvCodeEnums.TrackingScreen currentPage) {
        // Always sends, because isLandscape is passed as true.
        logging(context, currentPage, true);
    }


    /**
     * 페이지 로그를 보내는 로깅
     *
     * @param context       컨텐스트.
     * @param currentPage   현재 페이지 코드.
     * @param isLandscape   true 면 로그 전송, false 면 현재 페이지를 이전 페이지로 저장만 한다.
     */
    public static boolean logging(Context context, BtvCodeEnums.TrackingScreen currentPage, boolean isLandscape) {

        // Both branches return false: the sending branch clears the flag, and the other branch
        // runs only when it was already false. Callers that keep the result in their own flag
        // therefore get it reset either way.
        boolean isLandscapeFlag = isLandscape;

        if (isLandscape) {
            PageTrackingInfo logInfo = createLogMenu(context, currentPage);
            logInfo.ePreviousPageCode = previousPageCode;
            // prePgMeta is set to null explicitly for each page log; the menu-tree and content
            // overloads do the same.
            logInfo.prePgMeta = null;
            sendLog(context, logInfo, true);
            isLandscapeFlag = false;
            // Card info applies only to the next page log that is sent, so it is dropped once one
            // goes out.
            cardInfo = null;
        } else {
            // Record-only path: the page becomes the "previous page" of the next send without
            // being logged itself. Unlike the content overloads, previousContentId and playTastes
            // are left unchanged here.
            previousPageCode = currentPage;
            // Clearing drops the menu path of the earlier page, so the next send reports an empty
            // previous menu tree.
            menuTree.clear();
        }

        return isLandscapeFlag;
    }


    /**
     * 공유하기로 진입하는 경우의 페이지 로깅
     */
    public static void logging4ShareInCall(Context context, BtvCodeEnums.TrackingScreen currentPage, BtvCodeEnums.ShareChannel eShareType, String sConId, BtvCodeEnums.ServiceCategory eContentType) {

        // Unlike the other page logs, ePreviousPageCode is not filled from previousPageCode here,
        // so the entry keeps whatever PageTrackingInfo starts with.
        PageTrackingInfo logInfo = createLogMenu(context, currentPage);
        logInfo.eShareCallType = BtvCodeEnums.ShareLinkType.SHARE_IN;
        logInfo.eShareType = eShareType;
        logInfo.contentId = sConId;
        logInfo.eContentType = eContentType;

        sendLog(context, logInfo, true);
    }

    /**
     * The page argument serves twice: createLogMenu uses it, so the HOME_TV landscape rule applies
     * to it, and it is reported as the previous page. The current page is then overwritten with
     * SHARE. Since shouldStore is true, SHARE becomes previousPageCode for the next log.
     */
    public static void logging4ShareOutCall(Context context, BtvCodeEnums.TrackingScreen previouPage, BtvCodeEnums.ShareChannel eShareType, String sConId, BtvCodeEnums.ServiceCategory eContentType) {

        PageTrackingInfo logInfo = createLogMenu(context, previouPage);
        logInfo.ePreviousPageCode = previouPage;
        logInfo.eCurrentPageCode = BtvCodeEnums.TrackingScreen.SHARE;
        logInfo.eShareCallType = BtvCodeEnums.ShareLinkType.SHARE_OUT;
        logInfo.eShareType = eShareType;
        logInfo.contentId = sConId;
        logInfo.eContentType = eContentType;

        sendLog(context, logInfo, true);
    }

    /**
     * 이전 페이지 정보를 갱신하지 않는 페이지 로깅
     *
     * @param context 컨텐스트.
     * @param currentPage 현재 페이지 코드.
     */
    public static void loggingNonStatus(Context context, BtvCodeEnums.TrackingScreen currentPage) {
        // shouldStore is false, so previousPageCode, menuTree, previousContentId and playTastes
        // stay as they were; the next page log still names the page before this one as its
        // previous page.
        PageTrackingInfo logInfo = createLogMenu(context, currentPage);
        logInfo.ePreviousPageCode = previousPageCode;
        sendLog(context, logInfo, false);
    }


    /**
     * Silently does nothing without a context or content id; otherwise it always sends, with an
     * empty genre list, is360vr false and no extra type code.
     */
    public static void logging4Download(final Context context, String contentTypeCode, String contentId, String masterContentId, String seriesChannelId, String productType, String productId) {

        if (context == null) {
            return;
        }

        if (contentId == null) {
            return;
        }
        BtvCodeEnums.TrackingScreen ePageCode;

        // Only the exact code "7" selects DOWNLOAD_TV; every other value, including null, is
        // logged as DOWNLOAD_MOVIE.
        if ("7".equals(contentTypeCode)) {
            ePageCode = BtvCodeEnums.TrackingScreen.DOWNLOAD_TV;
        } else {
            ePageCode = BtvCodeEnums.TrackingScreen.DOWNLOAD_MOVIE;
        }

        logging(context, ePageCode, contentId, new ArrayList<BtvCodeEnums.GenreCode>(), true, false, null, masterContentId, seriesChannelId, productType, productId);

    }

    /**
     * 직전 페이지의 콘텐츠 정보로 구매하기 로그 전송
     *
     * @param context
     */
    public static void loggingPurchase(Context context, String productType, String productId) {
        // Relies on the page log just before it having stored the content id and tastes, either
        // through a sent log with shouldStore or through a record-only call of a content overload.
        loggingPurchase(context, BtvCodeEnums.TrackingScreen.PURCHASE, previousContentId, playTastes, true, productType, productId);
    }


    /**
     * 구매하기 페이지 로깅<br>
     *
     * @param context      현재 컨텍스트
     * @param currentPage  현재 페이지 코드
     * @param contentId    콘텐츠 아이디 - 구매하는 콘텐츠
     * @param isLandScape  true 면 로그 전송, false 면 현재 페이지 정보를 저장만 한다.
     */
    public static boolean loggingPurchase(Context context, BtvCodeEnums.TrackingScreen currentPage, String contentId, ArrayList<BtvCodeEnums.GenreCode> arrayPlayTaste, boolean isLandScape, String productType, String productId) {
        // Returns false on both paths, as in the page-only overload.
        if (isLandScape) {
            PageTrackingInfo logInfo = createLogMenu(context, currentPage);
            logInfo.ePreviousPageCode = previousPageCode;
            logInfo.contentId = contentId;
            logInfo.prePgMeta = null;
            logInfo.ePlayTaste = arrayPlayTaste;

            logInfo.productType = productType;
            logInfo.productId = productId;

            sendLog(context, logInfo, true);
            isLandScape = false;
            cardInfo = null;
        } else {
            // Record-only path: besides the page, the content id and tastes are saved, so the
            // shortcut overload can later log a purchase of this content.
            previousPageCode = currentPage;
            menuTree.clear();
            previousContentId = contentId;
            playTastes = arrayPlayTaste;
        }

        return isLandScape;
    }

    /**
     * 페이지 로깅
     *
     * @param context      현재 컨텍스트
     * @param currentPage  현재 페이지 코드
     * @param contentId    콘텐츠 아이디
     * @return 로그를 보냈으면 false
     */
    public static boolean logging(Context context, BtvCodeEnums.TrackingScreen currentPage, String contentId) {
        // Always sends, with an empty genre list.
        return logging(context, currentPage, contentId, new ArrayList<BtvCodeEnums.GenreCode>(), true);
    }

    /**
     * 스포츠 메인로그에 사용할 특수 로그 전송
     * 포멧 : On/Off|채널 ID|On/Off|On/Off|On/Off|On/Off
     *
     * @param context      컨텍스트
     * @param currentPage  트래킹 스크린
     * @param sChannelId   채널 아이디
     * @return 로그를 보냈으면 false
     */
    public static boolean loggingForSports(Context context, BtvCodeEnums.TrackingScreen currentPage, boolean bEnterFrom, String sChannelId, boolean bMyChannel,
                                           boolean bChannelMenu, boolean bFollow, boolean isLandscape) {

        // Packs six fields into the content-id slot as "enter|channel|my|menu|follow|landscape".
        // For example, enter true, channel "S01", my true, menu false, follow true and landscape
        // false give "On|S01|On|Off|On|Off".
        String sMenuCode = bEnterFrom ? "On" : "Off";
        // A null, empty or literal "null" channel id leaves the second field empty, e.g.
        // "Off||On|Off|Off|On".
        if (sChannelId == null || sChannelId.length() <= 0 || sChannelId.equals("null")) {
            sMenuCode = sMenuCode + "|";
        } else {
            sMenuCode = sMenuCode + "|" + sChannelId;
        }
        sMenuCode = bMyChannel ? sMenuCode + "|On" : sMenuCode + "|Off";
        sMenuCode = bChannelMenu ? sMenuCode + "|On" : sMenuCode + "|Off";
        sMenuCode = bFollow ? sMenuCode + "|On" : sMenuCode + "|Off";
        sMenuCode = isLandscape ? sMenuCode + "|On" : sMenuCode + "|Off";

        // The landscape value only becomes a field in the string; this always sends, because true
        // is passed as the send flag.
        return logging(context, currentPage, sMenuCode, new ArrayList<BtvCodeEnums.GenreCode>(), true);
    }

    public static boolean logging(Context context, BtvCodeEnums.TrackingScreen currentPage, String contentId, boolean isLandscape, boolean is360vr) {
        // Sends or records depending on isLandscape, with an empty genre list and no extra type
        // code.
        return logging(context, currentPage, contentId, new ArrayList<BtvCodeEnums.GenreCode>(), isLandscape, is360vr, null);
    }

    public static boolean logging(Context context, BtvCodeEnums.TrackingScreen currentPage, String contentId, ArrayList<BtvCodeEnums.GenreCode> listPlayTaste, boolean isLandscape) {
        // Not a 360VR page and no extra type code.
        return logging(context, currentPage, contentId, listPlayTaste, isLandscape, false, null);
    }

    /**
     * 페이지 로깅
     *
     * @param context      현재 컨텍스트
     * @param currentPage  현재 페이지 코드
     * @param contentId    콘텐츠 아이디
     * @param isLandscape  true 면 로그 전송, false 면 현재 페이지 정보를 저장만 한다.
     * @param is360vr      360VR 여부
     * @return 로그를 보냈으면 false, 아니면 전달된 값
     */
    public static boolean logging(Context context, BtvCodeEnums.TrackingScreen currentPage, String contentId, ArrayList<BtvCodeEnums.GenreCode> listPlayTaste, boolean isLandscape, boolean is360vr, String extraTypecode) {
        // Leaves master id, series/clip channel id and product fields null.
        return logging(context, currentPage, contentId, listPlayTaste, isLandscape, is360vr, extraTypecode, null, null, null, null);
    }

    /**
     * Central page-log overload; all content-carrying overloads end here. When isLandscape is true
     * it sends and returns false. When it is false it only records the page, content id and tastes
     * as the "previous" state and returns false.
     */
    public static boolean logging(Context context, BtvCodeEnums.TrackingScreen currentPage, String contentId,
                                  ArrayList<BtvCodeEnums.GenreCode> arrayPlayTaste, boolean isLandscape, boolean is360vr, String extraTypecode,
                                  String masterId, String seriesChannelId, String productType, String productId) {

        // 호출 할 때마다 이전 메뉴 코드를 남겨야함.
        if (isLandscape) {
            // A null context skips the send, but the flag is still cleared and cardInfo dropped,
            // and because nothing is sent, no state is stored either.
            if (context != null) {
                PageTrackingInfo logInfo = createLogMenu(context, currentPage);
                logInfo.ePreviousPageCode = previousPageCode;
                logInfo.contentId = contentId;
                logInfo.masterId = masterId;
                logInfo.prePgMeta = null;
                logInfo.ePlayTaste = arrayPlayTaste;
                logInfo.is360vr = is360vr;
                logInfo.extraTypeCode = extraTypecode;

                logInfo.seriesIdOrClipChannelId = seriesChannelId;

                logInfo.productType = productType;
                logInfo.productId = productId;

                sendLog(context, logInfo, true);
            }
            isLandscape = false;
            cardInfo = null;
        } else {
            // Record-only path: the page and its content become what the next send reports as
            // previous, and the menu path is emptied.
            previousPageCode = currentPage;
            menuTree.clear();
            previousContentId = contentId;
            playTastes = arrayPlayTaste;
        }

        return isLandscape;
    }

    /**
     * 페이지 로깅 - 메뉴트리 있음 (3 뎁스의 메뉴 아이디/메뉴명)
     *
     * @param context      컨텍스트
     * @param currentPage  현재 페이지 코드
     * @param isLandscape  true 면 로그 전송, false 면 현재 페이지와 메뉴트리를 저장만 한다.
     * @return 로그를 보냈으면 false
     */
    public static boolean logging(Context context, BtvCodeEnums.TrackingScreen currentPage, String menuId0, String menuName0, String menuId1, String menuName1, String menuId2, String menuName2, String contentId, boolean isLandscape) {

        boolean isLandscapeFlag = isLandscape;

        if (isLandscapeFlag) {
            PageTrackingInfo logInfo = createLogMenu(context, currentPage);
            logInfo.ePreviousPageCode = previousPageCode;

            // All three pairs are added even when their ids or names are null; sendLog's debug
            // text skips empty parts, but the list always has three items.
            logInfo.curMenuTree.add(new MenuPathItem(menuId0, menuName0));
            logInfo.curMenuTree.add(new MenuPathItem(menuId1, menuName1));
            logInfo.curMenuTree.add(new MenuPathItem(menuId2, menuName2));
            logInfo.contentId = contentId;
            logInfo.prePgMeta = null;

            sendLog(context, logInfo, true);
            isLandscapeFlag = false;
            cardInfo = null;
        } else {
            previousPageCode = currentPage;
            menuTree.clear();

            // The list is cleared first, so after this branch it holds exactly these three pairs.
            menuTree.add(new MenuPathItem(menuId0, menuName0));
            menuTree.add(new MenuPathItem(menuId1, menuName1));
            menuTree.add(new MenuPathItem(menuId2, menuName2));
        }

        return isLandscapeFlag;
    }

    /**
     * 로그 base 데이터 생성...
     *
     * @return 메뉴 로그 정보 Entry 객체 생성하여 반환.
     */
    private static PageTrackingInfo createLogMenu(Context context, BtvCodeEnums.TrackingScreen currentPage) {

        PageTrackingInfo logInfo = new PageTrackingInfo();

        try {
            logInfo.deviceId = Btvmobile.getDeviceIdForLog();
            logInfo.osInfo = Btvmobile.getOsInfo();
            logInfo.serviceInfo = Btvmobile.getServiceInfo();
            logInfo.deviceInfo = Btvmobile.getDeviceInfo();
            logInfo.eLinkType = MTVUtils.whatNetwork4Log(context);

            // Logged-in users get user id, login type, user number, paid status, cast data from
            // the user profile and the MIN. Otherwise only the default cast data is copied.
            if (Btvmobile.getIsLogin() && Btvmobile.getESSLoginInfo() != null) {
                logInfo.btvUserId = MTVUtils.getUserName(context);

                // A missing login type is set to NOT on the shared login info object itself, so
                // later logs see NOT too, and the case is reported as a custom Answers event with
                // the user number.
                if (Btvmobile.getESSLoginInfo().eLogin_Type == null) {
                    Btvmobile.getESSLoginInfo().eLogin_Type = LoginType.NOT;

                    Answers.getInstance().logCustom(new CustomEvent("LoginMode3")
                            .putCustomAttribute("message", "eLogin_Type null, id : " + Btvmobile.getESSLoginInfo().mobileUserNumber)
                    );
                }

                // The enum's code is the default value; the social branch below can replace it.
                String sLoginType = Btvmobile.getESSLoginInfo().eLogin_Type.getCode();

                // A social login whose provider is KAKAO is reported as "4" instead of the enum
                // code.
                if (Btvmobile.getESSLoginInfo().eLogin_Type == LoginType.SOCIAL) {
                    if (Btvmobile.getESSLoginInfo().eSocial_Provider == SocialLoginType.KAKAO) {
                        sLoginType = "4";
                    } else if (Btvmobile.getESSLoginInfo().eSocial_Provider == SocialLoginType.KAKAO) {
                        sLoginType = "5";
                    }
                }

                logInfo.login_Type = sLoginType;
                logInfo.userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;

                // Paid users are logged as MONTHLY, all other logged-in users as FREE.
                logInfo.eUser_Info = Btvmobile.getIsPaidUser() ? PurchaseType.MONTHLY : PurchaseType.FREE;

                // Taste list and weights come from the user's cast profile, gender and age group
                // from the real cast data; each is skipped when no cast info is loaded.
                if (Btvmobile.getMTVCheckCastInfo() != null) {
                    logInfo.eCastList = Btvmobile.getMTVCheckCastInfo().userCast.eCast_Taste;
                    logInfo.eWeightMap = Btvmobile.getMTVCheckCastInfo().userCast.eWeightList;
                    logInfo.eGender = Btvmobile.getMTVCheckCastInfo().realCast.eGender;
                    logInfo.ageGroup = Btvmobile.getMTVCheckCastInfo().realCast.ageGroup;
                }

                logInfo.mdn = Btvmobile.getMIN();
            } else {
                if (Btvmobile.getMTVCheckCastInfo() != null) {
                    logInfo.eCastList = Btvmobile.getMTVCheckCastInfo().defaultCast.eCast_Taste;
                    logInfo.eWeightMap = Btvmobile.getMTVCheckCastInfo().defaultCast.eWeightList;
                    logInfo.eGender = Btvmobile.getMTVCheckCastInfo().defaultCast.eGender;
                    logInfo.ageGroup = Btvmobile.getMTVCheckCastInfo().defaultCast.ageGroup;
                }


            }
            logInfo.eCurrentPageCode = currentPage;
            // The same list object as the static menuTree, which sendLog empties and refills only
            // after sending.
            logInfo.preMenuTree = menuTree;
            // HOME_TV is always logged as landscape; every other page takes the device's current
            // orientation.
            if (currentPage == BtvCodeEnums.TrackingScreen.HOME_TV) {// 홈 첫 화면은 가로임
                logInfo.isLandscape = true;
            } else {
                logInfo.isLandscape = MTVUtils.isLandScape();
            }
            // Null until initSessionId has been called.
            logInfo.sessionId = sessionId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return logInfo;
    }


    /**
     * 로그 전송
     *
     * @param logInfo     로그 객체.
     * @param shouldStore true 면 전송 후 현재 페이지 정보를 이전 페이지 정보로 저장
     */
    private static void sendLog(final Context context, final PageTrackingInfo logInfo, boolean shouldStore) {

        StringBuffer debugLog = new StringBuffer();

        // Debug text has the form "pre : PREV_id_name to : CUR_id_name". For example, previous
        // VOD_MOVIE with menu tree [("M1","Movie")] going to HOME_TV with no tree gives "pre :
        // VOD_MOVIE_M1_Movie to : HOME_TV".
        debugLog.append("pre : ").append(logInfo.ePreviousPageCode);
        // The previous path shown is the static menuTree, which is the list sent as preMenuTree
        // when the entry came from createLogMenu.
        for (int i = 0; i < menuTree.size(); i++) {
            if (!TextUtils.isEmpty(menuTree.get(i).menuId)) {
                debugLog.append("_").append(menuTree.get(i).menuId);
            }
            if (!TextUtils.isEmpty(menuTree.get(i).menuName)) {
                debugLog.append("_").append(menuTree.get(i).menuName);
            }
        }

        debugLog.append(" to : ").append(logInfo.eCurrentPageCode);
        for (int i = 0; i < logInfo.curMenuTree.size(); i++) {
            if (!TextUtils.isEmpty(logInfo.curMenuTree.get(i).menuId)) {
                debugLog.append("_").append(logInfo.curMenuTree.get(i).menuId);
            }
            if (!TextUtils.isEmpty(logInfo.curMenuTree.get(i).menuName)) {
                debugLog.append("_").append(logInfo.curMenuTree.get(i).menuName);
            }
        }

        LogWriter.debug(TAG, debugLog.toString());

        // 로그 전송.
        LogDataManager.getInstance().sendMenuLog(logInfo.eCurrentPageCode, logInfo.ePreviousPageCode, logInfo.curMenuTree, logInfo.preMenuTree, logInfo.contentId, logInfo.prePgMeta, logInfo.ePlayTaste, logInfo.is360vr,
                logInfo.extraTypeCode, logInfo.eShareCallType, logInfo.eShareType, logInfo.eContentType, logInfo.masterId, logInfo.seriesIdOrClipChannelId, logInfo.productType, logInfo.productId);

        // Stored state feeds the next page log: its previous page code, previous menu tree, and
        // the content and tastes the loggingPurchase shortcut reads.
        if (shouldStore) {
            previousPageCode = logInfo.eCurrentPageCode;
            menuTree.clear();
            // The items are copied into the shared list, so the stored path keeps this page's menu
            // items in the same order.
            menuTree.addAll(logInfo.curMenuTree);

            previousContentId = logInfo.contentId;
            playTastes = logInfo.ePlayTaste;
        }
    }


    /**
     * 재생 / 스트리밍 시에 남기는 로그
     *
     * @param context                 컨텍스트
     * @param definition              현재 단말에서 재생에 사용하는 해상도
     * @param content                 재생하려는 콘텐츠
     * @param play_time               재생 위치
     * @param streamingProtocolString 스트리밍 프로토콜
     * @param specialFeature
     * @param eQosType                QOS 상태
     * @param qosBitrate              QOS CODE 값
     * @param qosMeta                 QOS META 정보
     * @param rsrp                    rsrp
     * @param spherical_video         360 vr True / False
     */
    public static void Logging4Data(Context context, String definition, Object content, int play_time, String streamingProtocolString, boolean spherical_video, String specialFeature, PlaybackEventType eQosType, String qosBitrate, float bufferRate, String qosMeta, String rsrp, ProductGroup groupPlayWeightlog, String extraTypeCode, String extraContentId, String productType, String productId) {

        if (context == null) {
            LogWriter.error(TAG, "Logging4Data() context is null");
            return;
        }

        LogWriter.debug(TAG, "Logging4Data() " + play_time + "   " + eQosType);

        PlaybackLogInfo logInfo = new PlaybackLogInfo();

        logInfo.deviceId = Btvmobile.getDeviceIdForLog();
        logInfo.osInfo = Btvmobile.getOsInfo();
        logInfo.serviceInfo = Btvmobile.getServiceInfo();
        logInfo.deviceInfo = Btvmobile.getDeviceInfo();
        logInfo.eLinkType = MTVUtils.whatNetwork4Log(context);

        if (Btvmobile.getIsLogin() && Btvmobile.getESSLoginInfo() != null) {
            logInfo.btvUserId = MTVUtils.getUserName(context);
            logInfo.eUser_Info = Btvmobile.getIsPaidUser() ? PurchaseType.MONTHLY : PurchaseType.FREE;

            // As in createLogMenu, a missing login type becomes NOT on the shared login info and
            // is reported to Answers.
            if (Btvmobile.getESSLoginInfo().eLogin_Type == null) {
                Btvmobile.getESSLoginInfo().eLogin_Type = LoginType.NOT;

                Answers.getInstance().logCustom(new CustomEvent("LoginMode3")
                        .putCustomAttribute("message", "eLogin_Type null, id : " + Btvmobile.getESSLoginInfo().mobileUserNumber));
            }

            String sLoginType = Btvmobile.getESSLoginInfo().eLogin_Type.getCode();

            // A KAKAO social login is reported as "4", as for page logs.
            if (Btvmobile.getESSLoginInfo().eLogin_Type == LoginType.SOCIAL) {
                if (Btvmobile.getESSLoginInfo().eSocial_Provider == SocialLoginType.KAKAO) {
                    sLoginType = "4";
                } else if (Btvmobile.getESSLoginInfo().eSocial_Provider == SocialLoginType.KAKAO) {
                    sLoginType = "5";
                }
            }

            logInfo.login_Type = sLoginType;
            logInfo.userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;

            // Logged-in users get tastes and weights from the user cast and gender and age from
            // the real cast; anonymous users get all four from the default cast.
            if (Btvmobile.getMTVCheckCastInfo() != null) {
                logInfo.eCastList = Btvmobile.getMTVCheckCastInfo().userCast.eCast_Taste;
                logInfo.eWeightMap = Btvmobile.getMTVCheckCastInfo().userCast.eWeightList;
                logInfo.eGender = Btvmobile.getMTVCheckCastInfo().realCast.eGender;
                logInfo.ageGroup = Btvmobile.getMTVCheckCastInfo().realCast.ageGroup;
            }

            logInfo.mdn = Btvmobile.getMIN();
        } else {
            if (Btvmobile.getMTVCheckCastInfo() != null) {
                logInfo.eCastList = Btvmobile.getMTVCheckCastInfo().defaultCast.eCast_Taste;
                logInfo.eWeightMap = Btvmobile.getMTVCheckCastInfo().defaultCast.eWeightList;
                logInfo.eGender = Btvmobile.getMTVCheckCastInfo().defaultCast.eGender;
                logInfo.ageGroup = Btvmobile.getMTVCheckCastInfo().defaultCast.ageGroup;
            }
        }

        logInfo.definition = definition;
        // The play position is passed to MTVUtils.convertPlayTimeToHHMM as a decimal string.
        logInfo.positiontime = MTVUtils.convertPlayTimeToHHMM("" + play_time);
        logInfo.isLandscape = MTVUtils.isLandScape();
        logInfo.streamProtocol = streamingProtocolString;

        logInfo.is360vr = spherical_video;
        logInfo.specialFeature = specialFeature;

        // These values hold only for VOD; the live and clip branches below overwrite extraTypeCode
        // with the content's own code, and getChDesc reads that final value.
        logInfo.extraTypeCode = extraTypeCode;
        logInfo.extraContentId = extraContentId;

        // The product group decides which extra fields getChDesc appends: live groups add feature,
        // extra type and extra id, clip groups add extra type, extra id and provider id.
        logInfo.ePlayWeight = groupPlayWeightlog;

        if (content instanceof LiveChannel) {
            LiveChannel live = (LiveChannel) content;

            // For live, the channel name is logged as the content info, where VOD and clip use
            // their ids.
            logInfo.contentsInfo = live.channelName;

            if (LiveUtils.isFreeChannel(live)) {
                logInfo.isContentFree = true;
            } else {
                logInfo.isContentFree = false;
            }

            // Program fields come from the program EPGManager reports as currently airing; when
            // none is found, runtime, rating, program id and name, and tastes stay unset.
            LiveProgram currentProgram = EPGManager.findCurrentProgram(live);

            if (currentProgram != null) {
                // Runtime for live is "start|end", with both times formatted by LiveUtils.
                logInfo.runtime = LiveUtils.getTimeFormattedString(currentProgram.startTime) + "|" + LiveUtils.getTimeFormattedString(currentProgram.endTime);
                logInfo.programRating = LiveUtils.getRatingCode(currentProgram);
                logInfo.programId = currentProgram.programId;
                logInfo.programName = currentProgram.programName;
                logInfo.ePlayTaste = LiveUtils.convertTastes(currentProgram);
            }

            logInfo.isAdult = LiveUtils.isErosChannel(live);

            logInfo.chNo = live.channelNo;
            logInfo.serviceId = live.serviceId;
            logInfo.extraTypeCode = live.channel_extr_cd;

            // Channels that LiveUtils.isErosChannel flags get AGE19; all others get ALL.
            if (LiveUtils.isErosChannel(live)) {
                logInfo.chRating = RatingType.AGE19;
            } else {
                logInfo.chRating = RatingType.ALL;
            }

        } else if (content instanceof ResponseNSMXPG_003.Content) {
            ResponseNSMXPG_003.Content vod = (ResponseNSMXPG_003.Content) content;

            // VOD takes its runtime straight from p_time and its free, rating and adult flags from
            // VodUtils.
            logInfo.contentsInfo = vod.con_id;
            logInfo.isContentFree = VodUtils.isFreeContent(vod);
            logInfo.runtime = MTVUtils.convertPlayTimeToHHMM(vod.p_time);
            logInfo.programRating = VodUtils.getRatingCode(vod);
            logInfo.isAdult = VodUtils.isAdult(vod);

            logInfo.seriesId = vod.series_id;
            logInfo.p_menu = vod.par_menu_id;
            logInfo.c_menu = vod.menu_id;
            logInfo.ePlayTaste = VodUtils.convertTastes(vod);

        } else if (content instanceof ResponseNSMXPG_015.Content) {
            ResponseNSMXPG_015.Content clip = (ResponseNSMXPG_015.Content) content;

            logInfo.contentsInfo = clip.clip_id;
            logInfo.isContentFree = true;

            // A missing or non-numeric p_time leaves 0 rather than failing the log.
            int seconds = 0;
            try {
                seconds = Integer.parseInt(clip.p_time);
            } catch (Exception e) {

            }

            // Integer division drops the remainder before formatting, e.g. a p_time of "125"
            // becomes "2".
            logInfo.runtime = MTVUtils.convertPlayTimeToHHMM("" + (seconds / 60));

            logInfo.programRating = ClipUtils.getRatingCode(clip);

            logInfo.isAdult = ClipUtils.isAdult(clip);

            // The clip's channel id is stored in the series-id field.
            logInfo.seriesId = clip.channel_id;

            logInfo.extraTypeCode = clip.extr_typ_cd;
            logInfo.contentProviderId = clip.cp_id;
            logInfo.ePlayTaste = ClipUtils.convertTastes(clip);
        } else {
            // Returning here means unsupported content produces no data log at all.
            LogWriter.error(TAG, "Logging4Data() obj is not supported type.");
            return;
        }

        // QoS fields are passed through unchanged; getQOSMeta, getQOSBitrate and getBufferRate
        // build them in the formats this log expects.
        logInfo.eQosType = eQosType;
        logInfo.qosBitrate = qosBitrate;
        logInfo.bufferRate = bufferRate;
        logInfo.qosMeta = qosMeta;
        logInfo.rsrp = rsrp;

        logInfo.productType = productType;
        logInfo.productId = productId;

        // 로그 전송.
        LogDataManager.getInstance().sendDataLog(
                definition
                , logInfo.contentsInfo
                , streamingProtocolString
                , logInfo.streamId
                , groupPlayWeightlog
                , logInfo.isContentFree
                , logInfo.positiontime
                , logInfo.runtime
                , logInfo.ePlayTaste
                , getChDesc(content, logInfo)
                , eQosType
                , qosMeta
                , qosBitrate
                , bufferRate
                , rsrp
                , productType
                , productId
        );
    }

    /**
     * URI Type Log Check
     *
     * @param intent intent
     * @return uri 의 src 파라미터, 없으면 null
     */
    public static String whoURI(Intent intent) {

        if (intent == null) {
            return null;
        }

        Uri uriData = intent.getData();

        if (uriData == null) {
            MTVUtils.print(TAG, "uriData null");
            return null;
        }

        String src = uriData.getQueryParameter("src");

        MTVUtils.print(TAG, "scheme : " + uriData.getScheme());
        MTVUtils.print(TAG, "host : " + uriData.getHost());
        MTVUtils.print(TAG, "src : " + src);

        if (src != null && !src.isEmpty()) {
            return src;
        }

        return null;
    }

    /**
     * 진입경로 설정. null 이면 기존 값을 유지한다.
     *
     * @param entryType 진입 타입
     */
    public static void setStartPoint(final String entryType) {
        // Null keeps the current value, so callers can call this without wiping an earlier start
        // point.
        if (entryType != null) {
            startPoint = entryType;
        }

        LogWriter.debug(TAG, "setStartPoint() : " + startPoint);
    }

    /**
     * 진입경로가 GCM, AOM 이 아니면 ExternalLinks 로 설정<br>
     *
     */
    public static void setExternalStartPoint() {
        // A start point equal to the current SP_GCM or SP_AOM value is kept; any other value, or
        // null, is replaced by SP_EXTERNAL. The comparison reads the current values of those
        // non-final public fields.
        if (startPoint == null || (!startPoint.equals(SP_GCM) && !startPoint.equals(SP_AOM))) {
            startPoint = SP_EXTERNAL;
        }
    }

    public static String getStartPoint() {
        // Callers never receive null; an unset start point comes back as an empty string.
        return startPoint != null ? startPoint : "";
    }

    public static void clearStartPoint() {
        startPoint = null;
    }


    /**
     * 푸시로 앱에 진입한 경우 푸시 정보를 진입경로로 설정
     */
    public static void setEntryPath(String path, PushCode gcmMsg) {
        // Builds "msgID^type<TAB>value01"; for example actionType 2, msgID "m1" and value01 "C100"
        // give "m1^vod<TAB>C100". gcmMsg must not be null, since its fields are read at once.
        StringBuilder sb = new StringBuilder();

        sb.append(gcmMsg.msgID).append("^");

        // actionType 별 진입 경로 문자열
        switch (gcmMsg.actionType) {
            // Type 9 writes "home" with no value; action types not listed here leave just
            // "msgID^".
            case 1:
                sb.append("live\t").append(gcmMsg.value01);
                break;

            case 2:
                sb.append("vod\t").append(gcmMsg.value01);
                break;

            case 3:
                sb.append("notice\t").append(gcmMsg.value01);
                break;

            case 4:
                sb.append("event\t").append(gcmMsg.value01);
                break;

            case 6:
                sb.append("vodSynop\t").append(gcmMsg.value01);
                break;

            // Returning leaves the previous entryPath untouched rather than clearing it.
            case 8:
                // 진입경로를 남기지 않음.
                return;

            case 9:
                sb.append("home");
                break;

            case 10:
                sb.append("clipSynop\t").append(gcmMsg.value01);
                break;
        }

        entryPath = sb.toString();
        MTVUtils.print(TAG, "setEntryPath : " + entryPath);
    }

    public static String getEntryPath() {
        return entryPath;
    }

    public static void clearEntryPath() {
        entryPath = null;
    }

    /**
     * buffer rate 계산 (재생중인 시간 / 총 길이 (퍼센트)) <br>
     * 소숫점 둘째자리로 반올림<br>
     *
     * @param positiontime last played time
     * @param totalDuration total time
     * @return buffer percent
     */
    public static float getBufferRate(int positiontime, int totalDuration) {
        // Guards the division below against a zero total; a zero position also returns 0.
        if (totalDuration == 0 || positiontime == 0) {
            return 0f;
        }

        // Percentage rounded to two decimals: position 1 of 3 gives 100/3 = 33.333…, times 100 =
        // 3333.3, rounded to 3333, divided by 100 = 33.33.
        float rate = Math.round((float) (positiontime * 100 / (float) totalDuration) * 100) / (float) 100;
        return rate;
    }


    /**
     * bitRate 정보를 반환한다. ("노드 Bitrate|Stream Bitrate")
     *
     * @param nodeBitRate   -
     * @param streamBitRate -
     * @return "nodeBitRate|streamBitRate"
     */
    public static String getQOSBitrate(int nodeBitRate, int streamBitRate) {
        // For example 1500 and 3000 give "1500|3000".
        return nodeBitRate + "|" + streamBitRate;
    }

    /**
     * qos meta 정보를 반환한다. ("QOS 타입별 정보|primary-DNS|SSID")
     *
     * @param eQosType        QOS 타입
     * @param leadInOrOutDNS  QOS 타입별 구분 값
     * @param leadInOrOutSSID QOS 타입별 부가 값
     * @param positiontime    NONE 계열 타입에서 사용할 시각 (ms)
     * @return qos meta 문자열
     */
    public static String getQOSMeta(BtvCodeEnums.PlaybackEventType eQosType, int leadInOrOutDNS, int leadInOrOutSSID, long positiontime) {
        // First field depends on the event type, then "|primaryDNS|SSID" is always appended. Types
        // not listed in the switch, and BUFFERING with a value other than 0 or 1, leave the first
        // field empty, e.g. "|dns|ssid".
        String str = "";
        switch (eQosType) {
            case NONE:
            case NONE_STREAM_BEGIN:
                // A positive time is printed as yyyyMMddHHmmss.SSS in the device's default time
                // zone; zero or less leaves the first field empty.
                if (positiontime > 0) {
                    SimpleDateFormat form = new SimpleDateFormat("yyyyMMddHHmmss.SSS");
                    String timeStamp = form.format(new Date(positiontime));
                    str = timeStamp;
                }
                break;

            case BUFFERING:
                // 0 gives "0|-1"; 1 gives "1|" plus the second value, e.g. "1|42".
                switch (leadInOrOutDNS) {
                    case 0:
                        str = "0" + "|" + "-1";
                        break;
                    case 1:
                        str = "1" + "|" + leadInOrOutSSID;
                        break;
                }
                break;

            case JUMP_REWIND:
            case JUMP:
            case REWIND:
                String levelStr;
                // 1 gives "Y|" and anything else "N|", followed by the second value, e.g. "Y|30".
                switch (leadInOrOutDNS) {
                    case 1:
                        levelStr = "Y|";
                        break;
                    case 0:
                    default:
                        levelStr = "N|";
                        break;
                }
                str = levelStr + leadInOrOutSSID;
                break;

            case ADAPTIVE:
                String adaptiveStr;
                // 3 is FHD, 2 is HD, and every other value is SD.
                switch (leadInOrOutDNS) {
                    case 3:
                        adaptiveStr = "FHD";
                        break;
                    case 2:
                        adaptiveStr = "HD";
                        break;
                    case 1:
                    case 0:
                    default:
                        adaptiveStr = "SD";
                        break;
                }
                str = adaptiveStr;
                break;
        }

        StringBuffer sBuf = new StringBuffer(str);
        sBuf.append("|").append(Btvmobile.getInstance().getDns_1()).append("|");
        // Quotes are removed and spaces turned into underscores, so a quoted SSID My Wifi becomes
        // My_Wifi and cannot add fields to the pipe-separated string.
        String strSSID = Btvmobile.getInstance().getSSID().replaceAll("\"", "");

        strSSID = strSSID.replaceAll(" ", "_");
        sBuf.append(strSSID);
        str = sBuf.toString();

        return str;
    }

    /**
     * Each call makes a new id; page logs created after it carry the new value.
     */
    public static void initSessionId() {
        LogWriter.debug(TAG, "initSessionId()");
        sessionId = MTVUtils.makeUUID();
    }


    /**
     * Null data leaves cardInfo unchanged; only a non-null grid reaches the string overload.
     */
    public static void setCardInfo(MenuButtonData data) {
        if (data != null) {
            setCardInfo(data.grid);
        }
    }

    /**
     * Null grid leaves cardInfo unchanged.
     */
    public static void setCardInfo(ResponseGridInfo.Grids grid) {
        if (grid != null)
            setCardInfo(grid.card_headline, grid.card_title, grid.card_typ_cd, grid.menu_id);

    }

    /**
     * Null root grid leaves cardInfo unchanged.
     */
    public static void setCardInfo(ResponseNSMXPG_100.RootGrids gridRoot) {
        if (gridRoot != null) {
            setCardInfo(gridRoot.cardHeadline, gridRoot.cardTitle, gridRoot.cardTypCd, gridRoot.menuId);
        }
    }

    /**
     * Builds "headline^title^typeCode^menuId", where null parts become empty and an empty or null
     * menu id becomes ten zeros; e.g. ("H", null, "C1", "") gives "H^^C1^0000000000".
     */
    public static void setCardInfo(String headline, String title, String cardTypeCode, String menuId) {
        LogWriter.debug(TAG, "headline " + headline);
        LogWriter.debug(TAG, "title " + title);
        LogWriter.debug(TAG, "card type ce " + cardTypeCode);

        StringBuilder sb = new StringBuilder();

        if (headline != null) {
            sb.append(headline);
        }

        sb.append("^");

        if (title != null) {
            sb.append(title);
        }

        sb.append("^");

        if (cardTypeCode != null) {
            sb.append(cardTypeCode);
        }

        sb.append("^");
        if (menuId == null || TextUtils.isEmpty(menuId)) {
            sb.append("0000000000");
        } else {
            sb.append(menuId);
        }

        cardInfo = sb.toString();
    }

    public static void clearCardInfo() {
        cardInfo = null;
    }

    /**
     * 데이터 로그에 넣을 채널/콘텐츠 정보 문자열을 만들어 URL 인코딩하여 반환한다.
     *
     * @param content
     * @return
     */
    public static String getChDesc(Object content, PlaybackLogInfo logInfo) {
        StringBuilder builder = new StringBuilder();

        if (content instanceof LiveChannel) {
            LiveChannel live = (LiveChannel) content;
            LiveProgram currentProgram = EPGManager.findCurrentProgram(live);

            builder.append(nullToEmpty(live.channelNo)).append("|")
                    .append(nullToEmpty(live.serviceId)).append("|");
            // Channels that LiveUtils.isErosChannel flags put "21" in both the adult and the
            // rating fields; other channels put "0", and the rating comes from the current
            // program.
            if (LiveUtils.isErosChannel(live)) {
                builder.append("21");
            } else {
                builder.append("0");
            }

            builder.append("|");

            if (LiveUtils.isErosChannel(live)) {
                builder.append("21");
            } else {
                builder.append(nullToEmpty(Integer.toString(LiveUtils.getRating(currentProgram))));
            }

            // Without a current program, the program id and name fields stay empty but their
            // separators remain, so the field count does not change.
            builder.append("|").append(currentProgram == null ? "" : nullToEmpty(currentProgram.programId))
                    .append("|").append(currentProgram == null ? "" : nullToEmpty(currentProgram.programName));
        } else {
            String p_menu = "";
            String c_menu = "";
            String seriesId = "";
            boolean isAdult = false;
            String level = "";

            // Clips have no parent menu, so that field stays empty for them.
            if (content instanceof ResponseNSMXPG_003.Content) {
                ResponseNSMXPG_003.Content vod = (ResponseNSMXPG_003.Content) content;
                seriesId = vod.series_id;
                // Only the exact value "Y" marks adult content, which forces the rating field to
                // "21".
                isAdult = "Y".equals(vod.yn_adult);
                p_menu = vod.par_menu_id;
                c_menu = vod.menu_id;
                level = vod.level;

            } else if (content instanceof ResponseNSMXPG_015.Content) {
                ResponseNSMXPG_015.Content clip = (ResponseNSMXPG_015.Content) content;
                seriesId = clip.channel_id;
                isAdult = "Y".equals(clip.yn_adult);
                level = clip.age_cd;
                c_menu = clip.menu_id;
            }

            builder.append(nullToEmpty(seriesId)).append("|");

            String rating;
            if (isAdult) {
                rating = "21";
            } else {
                rating = nullToEmpty(level); // clip 은 age_cd, vod 는 level 값을 사용한다.
            }
            builder.append(rating).append("|").append(nullToEmpty(p_menu)).append("|").append(nullToEmpty(c_menu));
        }

        builder.append("|");

        if (logInfo.is360vr) {
            builder.append("360");
        }

        // Live and live-preview groups append "|feature|extraType|extraContentId", with null parts
        // left empty.
        if (logInfo.ePlayWeight == ProductGroup.LIVE || logInfo.ePlayWeight == ProductGroup.LIVE_PREVIEW) {
            builder.append("|");

            String feature = logInfo.specialFeature != null ? logInfo.specialFeature : "";
            builder.append(feature);

            builder.append("|");
            if (logInfo.extraTypeCode != null) {
                builder.append(logInfo.extraTypeCode);
            }

            builder.append("|");
            if (logInfo.extraContentId != null) {
                builder.append(logInfo.extraContentId);
            }

        } else if (logInfo.ePlayWeight == ProductGroup.CLIP || logInfo.ePlayWeight == ProductGroup.CLIP_PREVIEW) {
            // Clip and clip-preview groups append "|extraType|extraContentId|providerId"; other
            // groups add nothing after the 360 field.
            builder.append("|");
            if (logInfo.extraTypeCode != null) {
                builder.append(logInfo.extraTypeCode);
            }

            builder.append("|");
            if (logInfo.extraContentId != null) {
                builder.append(logInfo.extraContentId);
            }

            builder.append("|");
            if (logInfo.contentProviderId != null) {
                builder.append(logInfo.contentProviderId);
            }
        }

        String returnString = builder.toString();

        // Newlines and tabs are stripped before encoding so that free-text fields such as program
        // names cannot break the record.
        returnString = returnString.replaceAll("\\n", "");
        returnString = returnString.replaceAll("\\t", "");

        LogWriter.debug("NXLOG", "getChDesc() " + returnString);

        LogWriter.debug("NXLOG", "getChDesc() after encoding : " + urlEncode(returnString));

        return urlEncode(returnString);
    }

    /**
     * Sends every stored offline playback record and then deletes the whole list. An empty or
     * missing list, or a missing LogDataManager, returns early and keeps the records for a later
     * call.
     */
    public static void sendOfflineMediaFilePlayLogIfNeeded() {
        // 저장된 오프라인 재생 로그를 전송하고 삭제
        LogWriter.debug("NXLOG", "sendOfflineMediaFilePlayLogIfNeeded()");
        List<MediaFilePlayLog> list = MediaFilePlayLogDBHelper.findList();

        if (list == null || list.isEmpty()) {
            return;
        }

        LogDataManager logDataManager = LogDataManager.getInstance();

        if (logDataManager == null) {
            return;
        }

        // 데이터 전송
        for (MediaFilePlayLog log : list) {
            LogWriter.debug("NXLOG", log.toString());

            logDataManager.sendOfflineMediaFilePlayLog(log);
        }

        // Deletion comes after the loop, so the records are removed only once every send call has
        // returned.
        MediaFilePlayLogDBHelper.deleteList(list);
    }

    /**
     * @param source 문자열
     * @return 널이면 공백으로 리턴
     */
    private static String nullToEmpty(String source) {
        // Returns the string unchanged when it has characters; null and empty both give "".
        if (source != null && source.length() > 0) {
            return source;
        }
        return "";
    }


    /**
     * UTF-8 URL 인코딩. null 이거나 실패하면 빈 문자열을 반환한다.
     *
     * @param str
     * @return
     */
    private static String urlEncode(String str) {
        // Null input, or an encoding exception (which is printed), gives an empty string instead
        // of null.
        String s = "";

        if (str == null) {
            return s;
        }
        try {
            String rtnString = URLEncoder.encode(nullToEmpty(str), "UTF-8");
            return rtnString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String getSessionId() {
        return sessionId;
    }


    /**
     * 진입경로에 사용할 String return
     *
     * @param context
     * @param headMenuId   진입경로를 의미하는 menuId
     * @param contentName  비어 있으면 메뉴 경로만 반환
     * @return 메뉴 경로 뒤에 "_page_contentDetail_contentGenre" 를 붙인 문자열
     */
    public static String getStartPointString(Context context, String headMenuId, String page, String contentName, String contentGenre, String contentDetail) {
        // The head comes from the menu path of headMenuId. An empty head (missing context or id,
        // or a menu that is not found) returns "" without the content parts.
        String strHead = getStartPointHeadString2(context, headMenuId);

        if (strHead == null) {
            return null;
        } else if (strHead.length() == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer(strHead);

        // An empty content name returns the menu path alone.
        if (TextUtils.isEmpty(contentName)) {
            String sReturn = sb.toString();
            LogWriter.debug(TAG, "getStartPointString() " + sReturn);
            return sReturn;
        }

        // Each part is added after "_" even when it is empty, so the part count stays fixed: head
        // "BM_X_10_Home", page "P", no detail and genre "G" give "BM_X_10_Home_P__G".
        String tab = "_";
        sb.append(tab);

        if (!TextUtils.isEmpty(page)) {
            sb.append(page);
        }

        sb.append(tab);

        if (!TextUtils.isEmpty(contentDetail)) {
            sb.append(contentDetail);
        }

        sb.append(tab);

        if (!TextUtils.isEmpty(contentGenre)) {
            sb.append(contentGenre);
        }

        String sReturn = sb.toString();
        LogWriter.debug(TAG, "getStartPointString() " + sReturn);
        return sReturn;
    }


    /**
     * 메뉴 아이디로 진입경로의 메뉴 경로 문자열을 만든다.
     */
    private static String getStartPointHeadString2(Context context, String headMenuId) {
        // A missing context or menu id is logged as an error and yields an empty path rather than
        // null.
        if (context == null || TextUtils.isEmpty(headMenuId)) {
            LogWriter.error(TAG, "getStartPointHeadString() mandatory parameter is null.");
            return "";
        }

        String strPageMenulist = "";

        // A menu id that MenuManager cannot find also yields an empty path.
        MenuManager.MenuItem2 menuItem = MenuManager.getInstance().findMenu(headMenuId);

        if (menuItem != null) {
            strPageMenulist = buildMenuPath(context, menuItem, "");

        }

        LogWriter.debug(TAG, "getStartPointHeadString() " + strPageMenulist);
        return strPageMenulist;
    }


    /**
     * 상위 메뉴까지 재귀 호출하며 메뉴 경로를 앞에 이어붙인다.
     *
     * @param menuItem 현재 메뉴에 해당하는 MenuItem
     * @param sSuffix  concat 된 메뉴문자열
     * @return BM~~코드 붙인 메뉴코드
     */
    private static String buildMenuPath(Context context, MenuManager.MenuItem2 menuItem, String sSuffix) {
        if (menuItem == null) {
            return sSuffix;
        }

        boolean topLevel;
        StringBuffer sb = new StringBuffer();

        if (menuItem.parent == null) {
            topLevel = true;
        } else {
            topLevel = false;
        }

        if (topLevel) {

            String sTopPageCode = getPageCodeByMenuId(context, menuItem.id);

            // A top-level menu with no known page code is marked "BM_Undefined" instead of
            // failing.
            if (TextUtils.isEmpty(sTopPageCode)) {
                sb.append("BM_Undefined");
            } else {
                sb.append("BM").append("_").append(sTopPageCode);
            }
        }

        sb.append("_").append(menuItem.id).append("_").append(menuItem.name).append(sSuffix);
        String sPreSuffix = sb.toString();

        if (topLevel) {
            return sPreSuffix;
        } else {
            return buildMenuPath(context, menuItem.parent, sPreSuffix);
        }

    }

    /**
     * Compares the id with the configured top-level menu ids in order, and the first match wins.
     * The live menu maps to LIVE or LIVE_TV depending on orientation. Any other id, or a null id,
     * returns null, which buildMenuPath writes as "BM_Undefined". A new AppConfig is created on
     * each call.
     */
    private static String getPageCodeByMenuId(Context context, String menuId) {
        String sCode = null;

        if (menuId == null) {
            return sCode;
        }

        AppConfig appConfig = new AppConfig(context);
        if (appConfig.get_XPG_MENU_ID_HOME().equals(menuId)) {
            sCode = BtvCodeEnums.TrackingScreen.HOME_MYBRAND.getCode();
        } else if (appConfig.get_XPG_MENU_ID_RANK().equals(menuId)) {
            sCode = BtvCodeEnums.TrackingScreen.RANK.getCode();
        } else if (appConfig.get_XPG_MENU_ID_MY().equals(menuId)) {
            sCode = BtvCodeEnums.TrackingScreen.MY.getCode();
        } else if (appConfig.get_XPG_MENU_ID_LIVE().equals(menuId)) {
            sCode = MTVUtils.isLandScape() ? BtvCodeEnums.TrackingScreen.LIVE.getCode() : BtvCodeEnums.TrackingScreen.LIVE_TV.getCode();
        } else if (appConfig.get_XPG_MENU_ID_VOD_MOVIE().equals(menuId)) {
            sCode = BtvCodeEnums.TrackingScreen.VOD_MOVIE.getCode();
        } else if (appConfig.get_XPG_MENU_ID_VOD_BROAD_CAST().equals(menuId)) {
            sCode = BtvCodeEnums.TrackingScreen.VOD_BROAD.getCode();
        } else if (appConfig.get_XPG_MENU_ID_SPORTS().equals(menuId)) {
            sCode = BtvCodeEnums.TrackingScreen.SPORTS.getCode();
        } else if (appConfig.get_XPG_MENU_ID_CLIP().equals(menuId)) {
            sCode = BtvCodeEnums.TrackingScreen.CLIP.getCode();
        } else if (appConfig.get_XPG_MENU_ID_FREE().equals(menuId)) {
            sCode = BtvCodeEnums.TrackingScreen.FREE.getCode();
        } else if (appConfig.get_XPG_MENU_ID_BENEFIT().equals(menuId)) {
            sCode = BtvCodeEnums.TrackingScreen.SKT_BENFIT_INFO.getCode();
        } else if (appConfig.get_XPG_MENU_ID_BAND_PLAY().equals(menuId)) {
            sCode = BtvCodeEnums.TrackingScreen.BAND_PLAY_PACK.getCode();
        } else if (appConfig.get_XPG_MENU_ID_NEWS().equals(menuId)) {
            sCode = BtvCodeEnums.TrackingScreen.NEWS.getCode();
        }

        return sCode;
    }

    /**
     * Appends "_value" for each argument in the order id1, name1, id2, name2, id3, name3, skipping
     * null ones; e.g. ("1", "A", null, null, "3", "C") gives "_1_A_3_C".
     */
    public static String makeMenuPathString(String strMenuId1, String strMenuName1,
                                            String strMenuId2, String strMenuName2,
                                            String strMenuId3, String strMenuName3) {
        StringBuffer sb = new StringBuffer();

        if (strMenuId1 != null || !TextUtils.isEmpty(strMenuId1)) {
            sb.append("_").append(strMenuId1);
        }
        if (strMenuName1 != null || !TextUtils.isEmpty(strMenuName1)) {
            sb.append("_").append(strMenuName1);
        }
        if (strMenuId2 != null || !TextUtils.isEmpty(strMenuId2)) {
            sb.append("_").append(strMenuId2);
        }
        if (strMenuName2 != null || !TextUtils.isEmpty(strMenuName2)) {
            sb.append("_").append(strMenuName2);
        }
        if (strMenuId3 != null || !TextUtils.isEmpty(strMenuId3)) {
            sb.append("_").append(strMenuId3);
        }
        if (strMenuName3 != null || !TextUtils.isEmpty(strMenuName3)) {
            sb.append("_").append(strMenuName3);
        }

        return sb.toString();
    }

    /**
     * True only while the last recorded previous page is FOREGROUND; any later page log that
     * stores state replaces it.
     */
    public static boolean isReturnFromBackground() {
        return previousPageCode == BtvCodeEnums.TrackingScreen.FOREGROUND;
    }

    // The older player screens' data log trigger: every 60 seconds of play, as the current player
    // logs every 60 seconds.
    private static java.util.Timer sPlayerLogTimer = null;

    /**
     * Cancels any running timer first, so at most one runs at a time. The first broadcast comes
     * after 60 seconds and then every 60 seconds on the Timer's background thread. The given
     * context is held until cancelPlayerLogTimer is called.
     */
    public static void startPlayerLogTimer(final Context context) {
        cancelPlayerLogTimer();
        sPlayerLogTimer = new java.util.Timer();
        sPlayerLogTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BTVMOBILE_LOGGER_INTENT_SEND_LOG_TRIGGER));
            }
        }, 60000, 60000);
    }

    /**
     * Can be called any number of times; with no timer running it does nothing, and the field is
     * nulled so a later start creates a fresh Timer.
     */
    public static void cancelPlayerLogTimer() {
        if (sPlayerLogTimer != null) {
            sPlayerLogTimer.cancel();
            sPlayerLogTimer = null;
        }
    }
}
