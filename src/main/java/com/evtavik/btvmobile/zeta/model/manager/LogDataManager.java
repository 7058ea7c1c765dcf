/*
 * Builds analytics records for menu navigation, content playback, errors, ad views and offline
 * media playback, and hands them to the network layer. getInstance(Context) creates one shared
 * instance lazily. sendMenuLog, sendDataLog and sendErrorLog stamp each record with the current
 * time. The first two also add an orientation flag and build pipe-, caret- and at-separated fields
 * from enum codes and the cast lookup in Btvmobile, then URL-encode the composite fields and
 * forward everything to the shared ApiManager. The ad and offline methods copy their inputs into
 * RequestNXLOG_020 and RequestNXLOG_003 objects and call request() on them.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.MessageDisplayType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ErrorType;
import com.evtavik.btvmobile.data.BtvCodeEnums.PlaybackEventType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;
import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.ShareChannel;
import com.evtavik.btvmobile.data.BtvCodeEnums.ShareLinkType;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.analytics.MediaFilePlayLog;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.log.entry.MenuPathItem;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.request.NXLOG.RequestNXLOG_003;
import com.evtavik.btvmobile.zeta.model.network.request.NXLOG.RequestNXLOG_020;

import java.net.CookieStore;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 로그 전송을 위해 필요한 정보를 전송한다.
 */
public class LogDataManager {
    //---------------------------------------------------------------------------------------------
    // variables
    //---------------------------------------------------------------------------------------------
    private static LogDataManager instance = null;

    /**
     * Context captured by the first getInstance(Context) call.
     */
    private Context context = null;

    /**
     * Shared ApiManager singleton; sendMenuLog, sendDataLog and sendErrorLog all forward their
     * finished fields to it.
     */
    private ApiManager sender;

    private static CookieStore cookieStore;

    //---------------------------------------------------------------------------------------------
    // constructor
    //---------------------------------------------------------------------------------------------

    private LogDataManager(Context context) {
        this.context = context;
        // The sender is fetched once here, so every later send call reuses the same ApiManager.
        sender = ApiManager.getInstance();
    }

    //---------------------------------------------------------------------------------------------
    // public methods
    //---------------------------------------------------------------------------------------------

    /**
     * 싱글톤 인스턴스를 돌려준다.
     *
     * @return Manager
     */
    public static LogDataManager getInstance() {
        // Returns null until getInstance(Context) has run once, so callers of this overload depend
        // on that earlier initialisation.
        return instance;
    }

    /**
     * 싱글톤 인스턴스를 돌려준다.
     *
     * @param context Context
     * @return Manager
     */
    public static LogDataManager getInstance(Context context) {
        // Double-checked creation: only the first call builds the instance, and the Context it
        // passes is the one kept; contexts given on later calls are ignored.
        if (instance == null) {
            synchronized (LogDataManager.class) {
                if (instance == null) {
                    instance = new LogDataManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * 메뉴 이동시 로그 전송한다.
     *
     * @param curMenuType       - 현재 메뉴코드
     * @param parentMenuType    - 부모 메뉴코드
     * @param curMenuPathList   - 메뉴 path
     * @param parentMenuPathList- 부모 메뉴 path
     */
    public void sendMenuLog(TrackingScreen curMenuType, TrackingScreen parentMenuType, ArrayList<MenuPathItem> curMenuPathList, ArrayList<MenuPathItem> parentMenuPathList,
                            String menuInfo, String pageInfo, ArrayList<GenreCode> genreList,
                            boolean is360, String clipContentId,
                            ShareLinkType shareLinkType, ShareChannel shareChannel, ServiceCategory shareType,
                            String prc_id, String programId, String channel_id,
                            String channel_name) {
        // Without a current screen there is no menu id to build, so nothing is sent.
        if (curMenuType == null) {
            return;
        }


        Date nowDate = new Date();
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe, so a
        // shared one would need locking. The pattern gives 14 date-time digits, a dot and 3
        // millisecond digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault());

        // time 필드 생성
        String time = dateFormat.format(nowDate);

        // orientation 필드 생성
        String orientation = "";
        // The TV home screen always reports landscape; any other screen reports portrait only when
        // the device is not in landscape.
        if (curMenuType != TrackingScreen.HOME_TV && !MTVUtils.isLandScape()) {
            orientation = "2";  // 세로
        } else {
            orientation = "1";  // 가로
        }

        // 부모 메뉴 필드 생성
        String parent_menu_id = "";
        // NONE is treated like null: parent_menu_id stays empty, which encodes to an empty string.
        if (parentMenuType != null && parentMenuType != TrackingScreen.NONE) {
            StringBuilder parentMenuIdStringBuilder = new StringBuilder();
            parentMenuIdStringBuilder.append("BM");

            // The parent screen's code follows BM only when it is non-empty, so an empty code
            // gives just BM plus the path parts.
            String menuTypeString = parentMenuType.getCode();
            if (!TextUtils.isEmpty(menuTypeString)) {
                parentMenuIdStringBuilder.append("_");
                parentMenuIdStringBuilder.append(menuTypeString);
            }

            // Each path item adds its id and then its name, each preceded by an underscore, and
            // empty parts are skipped; a null list leaves only the prefix and code.
            if (parentMenuPathList != null) {
                for (int i = 0; i < parentMenuPathList.size(); i++) {
                    if (!TextUtils.isEmpty(parentMenuPathList.get(i).menuId)) {
                        parentMenuIdStringBuilder.append("_");
                        parentMenuIdStringBuilder.append(parentMenuPathList.get(i).menuId);
                    }
                    if (!TextUtils.isEmpty(parentMenuPathList.get(i).menuName)) {
                        parentMenuIdStringBuilder.append("_");
                        parentMenuIdStringBuilder.append(parentMenuPathList.get(i).menuName);
                    }
                }
            }

            parent_menu_id = parentMenuIdStringBuilder.toString();
        }
        // Encoding turns underscores-free separators and non-ASCII menu names into percent escapes
        // before the id is sent.
        parent_menu_id = encodeUrl(emptyIfNull(parent_menu_id));

        // 현재 메뉴 필드 생성
        StringBuilder menuIdStringBuilder = new StringBuilder();
        // Same scheme as the parent id: a code X with path items (10, Movies) and (20, empty name)
        // gives BM_X_10_Movies_20 before encoding.
        menuIdStringBuilder.append("BM");

        String menuTypeString = curMenuType.getCode();
        if (!TextUtils.isEmpty(menuTypeString)) {
            menuIdStringBuilder.append("_");
            menuIdStringBuilder.append(menuTypeString);
        }

        // Unlike the parent list, this list is read without a null check, so callers must pass a
        // list, though it may be empty.
        for (int i = 0; i < curMenuPathList.size(); i++) {
            if (!TextUtils.isEmpty(curMenuPathList.get(i).menuId)) {
                menuIdStringBuilder.append("_");
                menuIdStringBuilder.append(curMenuPathList.get(i).menuId);
            }
            if (!TextUtils.isEmpty(curMenuPathList.get(i).menuName)) {
                menuIdStringBuilder.append("_");
                menuIdStringBuilder.append(curMenuPathList.get(i).menuName);
            }
        }

        String menu_id = menuIdStringBuilder.toString();
        menu_id = encodeUrl(emptyIfNull(menu_id));

        // logInfo 필드 생성
        StringBuilder logInfoStringBuilder = new StringBuilder();
        // A null menuInfo leaves logInfo empty, whatever the screen or share settings.
        if (menuInfo != null) {
            // These screens log menuInfo verbatim with no share or content suffix. For every other
            // screen shareLinkType is dereferenced next, so it must be non-null whenever menuInfo
            // is set.
            if (curMenuType == TrackingScreen.HOME_TOP_CARD
                    || curMenuType == TrackingScreen.TIME_SHIFT_SEEK || curMenuType == TrackingScreen.EVENT_BANNER
                    || curMenuType == TrackingScreen.STB_PAIRING || curMenuType == TrackingScreen.PLAY_HMD_ON
                    || curMenuType == TrackingScreen.PLAY_HMD_OFF) {
                logInfoStringBuilder.append(menuInfo);

            } else if (shareLinkType.equals(ShareLinkType.SHARE_NONE)) {
                // Unshared navigation: menuInfo comes first, then screen-specific fields, each
                // introduced by a pipe.
                logInfoStringBuilder.append(menuInfo);

                // Screens not listed below fall to default and log menuInfo alone.
                switch (curMenuType) {
                    case MOVIE_SYNOPSIS:
                    case TV_SYNOPSIS:
                    case CLIP_SYNOPSIS:
                        // Genre segment: each genre code is followed by @ and the cast value
                        // mapped to that genre, with entries joined by ^; an empty or null list
                        // leaves the segment blank.
                        logInfoStringBuilder.append("|");

                        if (genreList == null || genreList.size() == 0)  {

                        } else {
                            for (int i = 0; i < genreList.size(); i++) {
                                if (i != 0) {
                                    logInfoStringBuilder.append("^");
                                }

                                // A null entry still had its ^ separator added above, so genres
                                // [G1, null, G2] give G1@..^^G2@.. with an empty slot in between.
                                if (genreList.get(i) != null) {
                                    logInfoStringBuilder.append(genreList.get(i).getCode());
                                    logInfoStringBuilder.append("@");

                                    // Without cast info, or with no mapping for the genre, the
                                    // code is followed by a bare @.
                                    if (Btvmobile.getMTVCheckCastInfo() != null && Btvmobile.getMTVCheckCastInfo().eCastList != null) {

                                        logInfoStringBuilder.append(emptyIfNull(Btvmobile.getMTVCheckCastInfo().eCastList.get(genreList.get(i))));
                                    }
                                }
                            }
                        }

                        logInfoStringBuilder.append("|");
                        if (is360) {
                            // The 360 slot stays empty for ordinary content, which keeps the
                            // number of pipe-separated fields fixed.
                            logInfoStringBuilder.append("360");
                        }

                        logInfoStringBuilder.append("|");
                        // Example for a non-360 item with one genre G1 mapped to C1 and program
                        // P1: menuInfo|G1@C1||P1.
                        logInfoStringBuilder.append(programId);
                        break;

                    // Purchase uses the same genre and 360 segments as synopsis screens but ends
                    // with channel id and channel name instead of a program id.
                    case PURCHASE:
                        logInfoStringBuilder.append("|");

                        if (genreList == null || genreList.size() == 0)  {

                        } else {
                            for (int i = 0; i < genreList.size(); i++) {
                                if (i != 0) {
                                    logInfoStringBuilder.append("^");
                                }

                                if (genreList.get(i) != null) {
                                    logInfoStringBuilder.append(genreList.get(i).getCode());
                                    logInfoStringBuilder.append("@");

                                    if (Btvmobile.getMTVCheckCastInfo() != null && Btvmobile.getMTVCheckCastInfo().eCastList != null) {

                                        logInfoStringBuilder.append(emptyIfNull(Btvmobile.getMTVCheckCastInfo().eCastList.get(genreList.get(i))));
                                    }
                                }
                            }
                        }

                        logInfoStringBuilder.append("|");
                        if (is360) {
                            logInfoStringBuilder.append("360");
                        }

                        /* 채널 id|name */
                        logInfoStringBuilder.append("|");
                        if (channel_id != null) {
                            logInfoStringBuilder.append(channel_id);
                        }

                        logInfoStringBuilder.append("|");
                        if (channel_name != null) {
                            logInfoStringBuilder.append(channel_name);
                        }
                        break;

                    case PLAY_MOVIE:
                    case PLAY_BROAD:
                    case DOWNLOAD_MOVIE:
                    case DOWNLOAD_TV:
                        // Play and download screens log five slots after menuInfo: 360 flag,
                        // prc_id, channel id, channel name and program id.
                        logInfoStringBuilder.append("|");
                        if (is360) {
                            logInfoStringBuilder.append("360");
                        }
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(prc_id);

                        /* 채널 id|name */
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(channel_id != null ? channel_id : "");

                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(channel_name != null ? channel_name : "");

                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(programId != null ? programId : "");
                        break;

                    case PLAY_CLIP:
                        // Same layout as the play screens, with the clip content id in the slot
                        // used there for prc_id.
                        logInfoStringBuilder.append("|");
                        if (is360) {
                            logInfoStringBuilder.append("360");
                        }
                        logInfoStringBuilder.append("|");
                        if (clipContentId != null) {
                            logInfoStringBuilder.append(clipContentId);
                        }

                        /* 채널 id|name */
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(channel_id != null ? channel_id : "");

                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(channel_name != null ? channel_name : "");

                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(programId != null ? programId : "");
                        break;

                    case PLAY_LIVE:
                    case PLAY_AUDIO:
                        // Live and audio playback carry no content id, only the 360 slot followed
                        // by channel id and name.
                        logInfoStringBuilder.append("|");
                        if (is360) {
                            logInfoStringBuilder.append("360");
                        }

                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(channel_id != null ? channel_id : "");

                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(channel_name != null ? channel_name : "");
                        break;

                    case PREVIEW_LIVE:
                    case PREVIEW_TV:
                    case PREVIEW_MOVIE:
                        // Previews log only the 360 slot; the clip preview below also adds the
                        // clip id.
                        logInfoStringBuilder.append("|");
                        if (is360) {
                            logInfoStringBuilder.append("360");
                        }
                        break;

                    case PREVIEW_CLIP:
                        logInfoStringBuilder.append("|");
                        if (is360) {
                            logInfoStringBuilder.append("360");
                        }
                        logInfoStringBuilder.append("|");
                        if (clipContentId != null) {
                            logInfoStringBuilder.append(clipContentId);
                        }
                        break;

                    default:
                }
            } else if (shareLinkType.equals(ShareLinkType.SHARE_IN)) {
                // Incoming shares: logInfo starts with a pipe because no share channel precedes
                // it, then the product group code and menuInfo. shareType must be non-null, and
                // any other category leaves logInfo empty.
                switch (shareType) {
                    case LIVE:
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(ProductGroup.LIVE.getCode());
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(menuInfo);
                        break;
                    case BROAD:
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(ProductGroup.BROAD.getCode());
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(menuInfo);
                        break;
                    case MOVIE:
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(ProductGroup.MOVIE.getCode());
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(menuInfo);
                        break;
                    case CLIP:
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(ProductGroup.CLIP.getCode());
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(menuInfo);
                        break;
                }
            } else {
                // Outgoing shares put the share channel code first, then the same tail, so channel
                // S, group M and info 123 give S|M|123. shareChannel and shareType must be
                // non-null here.
                logInfoStringBuilder.append(shareChannel.getCode());
                switch (shareType) {
                    case LIVE:
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(ProductGroup.LIVE.getCode());
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(menuInfo);
                        break;
                    case BROAD:
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(ProductGroup.BROAD.getCode());
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(menuInfo);
                        break;
                    case MOVIE:
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(ProductGroup.MOVIE.getCode());
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(menuInfo);
                        break;
                    case CLIP:
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(ProductGroup.CLIP.getCode());
                        logInfoStringBuilder.append("|");
                        logInfoStringBuilder.append(menuInfo);
                        break;
                }
            }
        }
        String logInfo = logInfoStringBuilder.toString();
        // URL-encoding turns the | ^ @ separators into %7C, %5E and %40, so the server receives
        // them escaped.
        logInfo = encodeUrl(logInfo);

        // pageInfo is sent without encoding; it is only mapped from null to an empty string.
        String prdInfo = emptyIfNull(pageInfo);

        // channel_id and channel_name are sent unencoded as separate fields, in addition to any
        // copy inside logInfo.
        sender.sendMenuLog(menu_id, parent_menu_id, logInfo, prdInfo, time, orientation, channel_id, channel_name);
    }


    /**
     * Data노티(콘텐츠 재생 로그) 전송한다.
     *
     * @param prc_id        - 콘텐츠 ID
     * @param strModel      - 콘텐츠 유형
     * @param channel_id    - 채널 ID
     * @param channel_name  - 채널명
     * @param product_group - 상품 그룹
     * @param is360         - 360 컨텐츠 여부
     * @param clip_type     - 클립 컨텐츠 유형
     * @param cp_id         - CP ID
     * @param genreList     - 장르 리스트
     * @param shareChannel  - 공유 채널
     * @param playType      - 재생 유형
     * @param menu_id       - 로그를 쌓은 서비스 영역 ID
     * @param time_lapse    - Time Lapse/Highlight 구분명
     * @param totalPlayTime - 총 재생 시간
     * @param ext1          - EXT1
     * @param ext2          - EXT2
     * @param ext3          - EXT3
     */
    public void sendDataLog(String prc_id, String strModel, String channel_id, String channel_name,
                            ProductGroup product_group, boolean is360, String clip_type, String cp_id,
                            ArrayList<GenreCode> genreList, String shareChannel,
                            PlaybackEventType playType, String menu_id, String time_lapse,
                            float totalPlayTime, String ext1, String ext2, String ext3) {

        // The timestamp uses the same pattern as menu logs.
        Date nowDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault());

        String time = dateFormat.format(nowDate);

        // Unlike menu logs, no screen is forced to landscape; the flag follows only the device
        // state.
        String orientation = MTVUtils.isLandScape() ? "1" : "2";

        // Null ids become empty strings. strModel is URL-encoded, with null becoming empty, while
        // channel_name is only mapped from null.
        prc_id = prc_id != null ? prc_id : "";
        strModel = encodeUrl(strModel);
        channel_id = channel_id != null ? channel_id : "";
        channel_name = emptyIfNull(channel_name);
        // product_group must be non-null, and so must playType below, because their codes are read
        // directly.
        String pg_code = product_group.getCode();
        // 360 content is coded 1 and all other content 2.
        String is360Code = is360 ? "1" : "2";

        StringBuilder stringBuilder = new StringBuilder();

        // Same genre encoding as menu logs but without surrounding pipe separators; a null list
        // gives an empty genre field.
        if (genreList != null) {
            for (int i = 0; i < genreList.size(); i++) {
                if (i != 0) {
                    stringBuilder.append("^");
                }

                // A null genre adds nothing but its ^ separator, the same as in the menu log.
                if (genreList.get(i) != null) {
                    stringBuilder.append(genreList.get(i).getCode());
                    stringBuilder.append("@");

                    if (Btvmobile.getMTVCheckCastInfo() != null && Btvmobile.getMTVCheckCastInfo().eCastList != null) {

                        stringBuilder.append(emptyIfNull(Btvmobile.getMTVCheckCastInfo().eCastList.get(genreList.get(i))));
                    }
                }
            }
        }

        String genre = stringBuilder.toString();
        genre = encodeUrl(genre);

        // Rounds to two decimals: 3.14159 becomes 314.159, rounds to 314, then 3.14. Whole values
        // print with a trailing .0, such as 7.0.
        float floatNum = Math.round(totalPlayTime * 100f) / 100f;
        String totalPlayTimeString = Float.toString(floatNum);

        // clip_type, cp_id, shareChannel, menu_id, time_lapse and the ext fields are forwarded
        // unchanged, nulls included.
        sender.sendDataLog(time, orientation, prc_id, strModel, channel_id, channel_name, pg_code,
                is360Code, clip_type, cp_id, genre, shareChannel, playType.getCode(),
                menu_id, time_lapse, totalPlayTimeString, ext1, ext2, ext3);
    }

    /**
     * 에러로그를 서버로 전송한다
     */
    public void sendErrorLog(ErrorType error_code, String app_version, MessageDisplayType msg_type,
                             String msg, String msg_id) {

        Date nowDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault());

        String time = dateFormat.format(nowDate);

        // error_code and msg_type must be non-null because their codes are read directly; msg and
        // msg_id are passed without encoding.
        sender.sendErrorLog(error_code.getCode(), app_version, msg_type.getCode(), time, msg, msg_id);
    }

    /**
     * Plain holder for one ad-view record, filled by callers and passed to
     * sendAdvertisementStatistics; string fields default to empty and flags to false.
     */
    public static class AdvertisementStatistics {
        /**
         * Expected values for videoType.
         */
        public static final String VIDEO_LIVE = "live";
        public static final String VIDEO_VOD = "vod";

        public String adId = "";
        public String videoType = "";
        public String contentName = "";
        public String contentGenre = "";
        public boolean isPurchased = false;
        public boolean isFree = false;
        public String channelName = "";
        public String channelGenre = "";
        public String programName = "";
        public String gender = "";
        public String ages = "";

        @Override
        public String toString() {
            // Multi-line dump, written to the debug log by sendAdvertisementStatistics.
            StringBuffer sb = new StringBuffer();
            sb.append("\n");
            sb.append("---------- AdvertisementStatistics ----------");
            sb.append("\n");
            sb.append("adId : ").append(adId);
            sb.append("\n");
            sb.append("videoType : ").append(videoType);
            sb.append("\n");
            sb.append("contentName : ").append(contentName);
            sb.append("\n");
            sb.append("contentGenre : ").append(contentGenre);
            sb.append("\n");
            sb.append("isPurchased : ").append(isPurchased);
            sb.append("\n");
            sb.append("isFree : ").append(isFree);
            sb.append("\n");
            sb.append("channelName : ").append(channelName);
            sb.append("\n");
            sb.append("channelGenre : ").append(channelGenre);
            sb.append("\n");
            sb.append("programName : ").append(programName);
            sb.append("\n");
            sb.append("gender : ").append(gender);
            sb.append("\n");
            sb.append("ages : ").append(ages);
            sb.append("\n");
            return sb.toString();
        }
    }

    /**
     * Copies an ad-view record into an NXLOG_020 request column by column and sends it.
     */
    public void sendAdvertisementStatistics(AdvertisementStatistics advertisementStatistics) {
        // A null record sends nothing and logs nothing.
        if (advertisementStatistics == null) {
            return;
        }

        LogWriter.debug("LogDataManager", "sendAdvertisementStatistics()");
        LogWriter.debug("LogDataManager", advertisementStatistics.toString());

        RequestNXLOG_020 request = new RequestNXLOG_020(null);
        // [gaid] 광고 인식 ID
        request.gaid.mValue = advertisementStatistics.adId;
        // [col001] 시청행위
        request.col001.mValue = "view";
        // [col002] 영상 유형 (라이브, vod)
        request.col002.mValue = advertisementStatistics.videoType;
        // [col003] 컨텐츠 명
        request.col003.mValue = advertisementStatistics.contentName;
        // [col004] 프로그램 장르
        request.col004.mValue = advertisementStatistics.contentGenre;
        // [col005] 구매 여부
        request.col005.mValue = advertisementStatistics.isPurchased ? "purchased" : "";
        // [col006] 과금 여부
        request.col006.mValue = advertisementStatistics.isFree ? "" : "charged";
        // [col007] 채널 명
        request.col007.mValue = advertisementStatistics.channelName;
        // [col008] 채널 장르
        request.col008.mValue = advertisementStatistics.channelGenre;
        // [col009] 프로그램 명
        request.col009.mValue = advertisementStatistics.programName;
        // [col011] 성별
        if ("male".equalsIgnoreCase(advertisementStatistics.gender)) {
            // Gender is matched case-insensitively; any value other than male or female leaves
            // col011 untouched by this method.
            request.col011.mValue = "4";
        } else if ("female".equalsIgnoreCase(advertisementStatistics.gender)) {
            request.col011.mValue = "8";
        }
        // [col012] 연령
        request.col012.mValue = advertisementStatistics.ages;
        // Nothing is sent until request() is called, so every column has to be set before this
        // line.
        request.request();
    }

    /**
     * Copies one offline playback record into an NXLOG_003 request and sends it.
     */
    public void sendOfflineMediaFilePlayLog(MediaFilePlayLog mediaFilePlayLog) {
        // This runs before the null check, so even a null record leaves a debug line.
        LogWriter.debug("LogDataManager", "sendOfflineMediaFilePlayLog()");

        if (mediaFilePlayLog == null) {
            return;
        }

        RequestNXLOG_003 request = new RequestNXLOG_003(null);
        request.mDevice.mValue = mediaFilePlayLog.deviceId;
        request.mOsInfo.mValue = mediaFilePlayLog.osInfo;
        request.mServiceInfo.mValue = mediaFilePlayLog.serviceInfo;
        request.mDeviceInfo.mValue = mediaFilePlayLog.deviceInfo;
        request.mPocType.mValue = mediaFilePlayLog.pocType;
        request.mDeviceTime.mValue = mediaFilePlayLog.deviceTime;
        request.mMUserNum.mValue = mediaFilePlayLog.muserNum;
        request.mUserPack.mValue = mediaFilePlayLog.userPack;
        request.mUserCast.mValue = mediaFilePlayLog.userCast;
        request.mPlayType.mValue = mediaFilePlayLog.playType;
        // playTime is turned into text with String.valueOf; the other fields are copied as they
        // are.
        request.mPlayTime.mValue = String.valueOf(mediaFilePlayLog.playTime);
        request.mResolution.mValue = mediaFilePlayLog.contentResolution;
        request.mMeta.mValue = mediaFilePlayLog.contentId;
        request.request();
    }

    /**
     * Returns an empty string for null or zero-length input; any other string is returned
     * unchanged.
     */
    private String emptyIfNull(String str) {
        if (str == null) {
            return "";
        } else if (str.length() <= 0){
            return "";
        } else {
            return str;
        }
    }

    /**
     * Encodes with UTF-8 form encoding, so spaces become + and reserved characters become percent
     * escapes. Null input or any encoding failure yields an empty string instead of throwing.
     */
    private String encodeUrl(String str) {
        try {
            if( str != null ) str = URLEncoder.encode(emptyIfNull(str), "UTF-8");
            else str = "";
        } catch(Exception e) {
            e.printStackTrace();
            str = "";
        }

        return str;
    }
}
