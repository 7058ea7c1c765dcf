/*
 * Resolves named app settings to strings. get looks up a system property named after the key,
 * falls back to the built-in table, then swaps every {server} placeholder for the current server
 * property. Each public getter passes one fixed key to get, and one getter also parses its value
 * as a boolean. Nothing is cached, so a property changed at runtime shows on the next call.
 */
package com.evtavik.btvmobile.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's settings: server addresses, web pages and menu ids. Each value is a setting: the
 * system property "btvmobile.KEY" overrides it, and "{server}" in an address stands for the
 * system property "btvmobile.server" (by default this machine, http://localhost:8080).
 */
public class AppConfig {

    /**
     * Read on every get call, so the server base can be switched at runtime without building a new
     * AppConfig.
     */
    public static final String SERVER_PROPERTY = "btvmobile.server";
    /**
     * Used only while btvmobile.server is unset; this or the property value is the server base
     * that fills each placeholder.
     */
    private static final String DEFAULT_SERVER = "http://localhost:8080";
    /**
     * Fallback values by key; a key missing both here and from system properties makes get return
     * null. It is filled once in the static block and only read afterwards.
     */
    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        // Entries without a placeholder, such as this one, the IAP mode, the thread debug flag and
        // the menu ids, resolve to their literal text unless overridden.
        DEFAULTS.put("CONFIG_CHAT_HOST", "localhost");
        DEFAULTS.put("CONFIG_CLOG_SERVER_URL", "{server}/clog/server/url");
        DEFAULTS.put("CONFIG_CYBER_QNA", "{server}/cyber/qna");
        DEFAULTS.put("CONFIG_DNP_REST_URL", "{server}/dnp/rest/url");
        DEFAULTS.put("CONFIG_ERROR_REPORT", "{server}/error/report");
        DEFAULTS.put("CONFIG_FAQ", "{server}/faq");
        DEFAULTS.put("CONFIG_FCM_PUSH_SERVER_URL", "{server}/fcm/push/server/url");
        DEFAULTS.put("CONFIG_FREE_BENEFIT_INFO", "{server}/free/benefit/info");
        DEFAULTS.put("CONFIG_IAP_MODE", "release");
        DEFAULTS.put("CONFIG_IMAGE_PERSON_SERVER", "{server}/image/person/server");
        DEFAULTS.put("CONFIG_IMAGE_SERVER", "{server}/image/server");
        DEFAULTS.put("CONFIG_MWS_BAND_PLAY", "{server}/mws/band/play");
        DEFAULTS.put("CONFIG_MWS_CHECK_ADULT", "{server}/mws/check/adult");
        DEFAULTS.put("CONFIG_MWS_CHECK_CI", "{server}/mws/check/ci");
        DEFAULTS.put("CONFIG_MWS_COUPON_INFO", "{server}/mws/coupon/info");
        DEFAULTS.put("CONFIG_MWS_DIST_NW_SKB_CHANGE", "{server}/mws/dist/nw/skb/change");
        DEFAULTS.put("CONFIG_MWS_DIST_NW_SKT_CHANGE", "{server}/mws/dist/nw/skt/change");
        DEFAULTS.put("CONFIG_MWS_FIND_ID", "{server}/mws/find/id");
        DEFAULTS.put("CONFIG_MWS_JOIN", "{server}/mws/join");
        DEFAULTS.put("CONFIG_MWS_MDN_CHANGE", "{server}/mws/mdn/change");
        DEFAULTS.put("CONFIG_MWS_MY", "{server}/mws/my");
        DEFAULTS.put("CONFIG_MWS_MY_TICKET", "{server}/mws/my/ticket");
        DEFAULTS.put("CONFIG_MWS_OKSUSU_LABS", "{server}/mws/oksusu/labs");
        DEFAULTS.put("CONFIG_MWS_POINT", "{server}/mws/point");
        DEFAULTS.put("CONFIG_MWS_POINT_INFO", "{server}/mws/point/info");
        DEFAULTS.put("CONFIG_MWS_PURCHASE", "{server}/mws/purchase");
        DEFAULTS.put("CONFIG_MWS_PURCHASE_RESULT", "{server}/mws/purchase/result");
        DEFAULTS.put("CONFIG_MWS_SALE_COMBINE", "{server}/mws/sale/combine");
        DEFAULTS.put("CONFIG_MWS_SECESSION", "{server}/mws/secession");
        DEFAULTS.put("CONFIG_MWS_SKT_BENEFIT", "{server}/mws/skt/benefit");
        DEFAULTS.put("CONFIG_MWS_SKT_MEMBER", "{server}/mws/skt/member");
        DEFAULTS.put("CONFIG_MWS_SOCIAL_JOIN", "{server}/mws/social/join");
        DEFAULTS.put("CONFIG_MWS_TICKET_CANCEL", "{server}/mws/ticket/cancel");
        DEFAULTS.put("CONFIG_MWS_TICKET_INFO", "{server}/mws/ticket/info");
        DEFAULTS.put("CONFIG_MWS_TV_POINT", "{server}/mws/tv/point");
        DEFAULTS.put("CONFIG_MWS_T_MEMBERSHIP", "{server}/mws/t/membership");
        DEFAULTS.put("CONFIG_NEWS_PRINCIPLE", "{server}/news/principle");
        DEFAULTS.put("CONFIG_NOTICE", "{server}/notice");
        DEFAULTS.put("CONFIG_NSESS_ACCOUNT_SIMPLE_AUTH", "{server}/nsess/account/simple/auth");
        DEFAULTS.put("CONFIG_NSESS_APP_EXECUTE_FIRST", "{server}/nsess/app/execute/first");
        DEFAULTS.put("CONFIG_NSESS_FIND_ID", "{server}/nsess/find/id");
        DEFAULTS.put("CONFIG_NSESS_FIND_PW", "{server}/nsess/find/pw");
        DEFAULTS.put("CONFIG_NSESS_LOGIN_REGISTER", "{server}/nsess/login/register");
        DEFAULTS.put("CONFIG_NSESS_MDN_AGREE", "{server}/nsess/mdn/agree");
        DEFAULTS.put("CONFIG_NSESS_MDN_CHANGE_ACCOUNT", "{server}/nsess/mdn/change/account");
        DEFAULTS.put("CONFIG_NSESS_MDN_REGISTER", "{server}/nsess/mdn/register");
        DEFAULTS.put("CONFIG_NSESS_NATE_AGREE", "{server}/nsess/nate/agree");
        DEFAULTS.put("CONFIG_NSESS_SETTING_ADULT", "{server}/nsess/setting/adult");
        DEFAULTS.put("CONFIG_NSESS_SETTING_MODIFY", "{server}/nsess/setting/modify");
        DEFAULTS.put("CONFIG_NSESS_SETTING_SECESSION", "{server}/nsess/setting/secession");
        DEFAULTS.put("CONFIG_NSPCS_BUY_PRODUCT", "{server}/nspcs/buy/product");
        DEFAULTS.put("CONFIG_NSPCS_CONFIRM_PURCHASE", "{server}/nspcs/confirm/purchase");
        DEFAULTS.put("CONFIG_NSPCS_GIFT_DETIAL_PAGE", "{server}/nspcs/gift/detial/page");
        DEFAULTS.put("CONFIG_NSPCS_PAID_PROD_INFO", "{server}/nspcs/paid/prod/info");
        DEFAULTS.put("CONFIG_NSPCS_REGISTRATION_T_MEMBERSHIP", "{server}/nspcs/registration/t/membership");
        DEFAULTS.put("CONFIG_NSPCS_REQUEST_B_POINT_INFO", "{server}/nspcs/request/b/point/info");
        DEFAULTS.put("CONFIG_NSPCS_REQUEST_COUPON_INFO", "{server}/nspcs/request/coupon/info");
        DEFAULTS.put("CONFIG_NSPCS_REQUEST_T_MEMBERSHIP_INFO", "{server}/nspcs/request/t/membership/info");
        DEFAULTS.put("CONFIG_NSPCS_SERVICEABLE_PROD_GUIDE", "{server}/nspcs/serviceable/prod/guide");
        DEFAULTS.put("CONFIG_NSPCS_T_FREEMINUM_PLUS", "{server}/nspcs/t/freeminum/plus");
        DEFAULTS.put("CONFIG_NSPNR_HTTP_EVENT_NOTIFY", "{server}/nspnr/http/event/notify");
        DEFAULTS.put("CONFIG_NSPNR_HTTP_TOKEN_REGISTRATION", "{server}/nspnr/http/token/registration");
        // Both segment server keys are the bare placeholder, so each resolves to exactly the
        // server base.
        DEFAULTS.put("CONFIG_NSSEG_HTTPS_SERVER_URL", "{server}");
        DEFAULTS.put("CONFIG_NSSEG_HTTP_SERVER_URL", "{server}");
        DEFAULTS.put("CONFIG_NXLOG_AD_SERVER_URL", "{server}/nxlog/ad/server/url");
        DEFAULTS.put("CONFIG_NXLOG_OFFLINE_SERVER_URL", "{server}/nxlog/offline/server/url");
        DEFAULTS.put("CONFIG_NXLOG_QSM_SERVER_URL", "{server}/nxlog/qsm/server/url");
        DEFAULTS.put("CONFIG_NXLOG_SERVER_URL", "{server}/nxlog/server/url");
        DEFAULTS.put("CONFIG_OPENSOURCE_LICENSE", "{server}/opensource/license");
        // Stored as text; get_CONFIG_SERVER_THREAD_DEBUG turns it into a boolean.
        DEFAULTS.put("CONFIG_SERVER_THREAD_DEBUG", "false");
        DEFAULTS.put("CONFIG_SHARE_IMAGE_SERVER", "{server}/share/image/server");
        DEFAULTS.put("CONFIG_SNS_SHARE", "{server}/sns/share");
        DEFAULTS.put("CONFIG_SPORTS_KBL_TEAM_INFORMATION", "{server}/sports/kbl/team/information");
        DEFAULTS.put("CONFIG_SPORTS_KBO_TEAM_INFORMATION", "{server}/sports/kbo/team/information");
        DEFAULTS.put("CONFIG_WEB_HTTP_DOMAIN", "{server}/web/http/domain");
        // Menu ids default to the text after the prefix, for example XPG_MENU_ID_5GX gives 5GX.
        DEFAULTS.put("XPG_MENU_ID_5GX", "5GX");
        DEFAULTS.put("XPG_MENU_ID_BAND_PLAY", "BAND_PLAY");
        DEFAULTS.put("XPG_MENU_ID_BENEFIT", "BENEFIT");
        DEFAULTS.put("XPG_MENU_ID_CLIP", "CLIP");
        DEFAULTS.put("XPG_MENU_ID_FREE", "FREE");
        DEFAULTS.put("XPG_MENU_ID_HIDDEN", "HIDDEN");
        DEFAULTS.put("XPG_MENU_ID_HOME", "HOME");
        DEFAULTS.put("XPG_MENU_ID_LIVE", "LIVE");
        DEFAULTS.put("XPG_MENU_ID_LIVE_RANK", "LIVE_RANK");
        DEFAULTS.put("XPG_MENU_ID_MY", "MY");
        DEFAULTS.put("XPG_MENU_ID_NEWS", "NEWS");
        DEFAULTS.put("XPG_MENU_ID_RANK", "RANK");
        DEFAULTS.put("XPG_MENU_ID_SPORTS", "SPORTS");
        DEFAULTS.put("XPG_MENU_ID_VOD_BROAD_CAST", "VOD_BROAD_CAST");
        DEFAULTS.put("XPG_MENU_ID_VOD_MOVIE", "VOD_MOVIE");
    }

    protected final Context context;

    public AppConfig(Context context) {
        this.context = context;
    }

    /**
     * The override wins: the property btvmobile.KEY beats the table, and its value gets the same
     * substitution, so an override of {server}/help with server base S yields S/help. replace
     * covers every occurrence, and a base ending in a slash doubles it, as in S//faq. This returns
     * null only when neither source has the key.
     */
    protected String get(String key) {
        String value = System.getProperty("btvmobile." + key, DEFAULTS.get(key));
        return value == null ? null : value.replace("{server}", System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
    }

    /**
     * The default is a plain host name with no placeholder, so the server property never changes
     * it.
     */
    public String get_CONFIG_CHAT_HOST() {
        return get("CONFIG_CHAT_HOST");
    }

    public String get_CONFIG_CLOG_SERVER_URL() {
        return get("CONFIG_CLOG_SERVER_URL");
    }

    /**
     * With no properties set, this returns the server base with /cyber/qna appended;
     * btvmobile.CONFIG_CYBER_QNA replaces the whole value.
     */
    public String get_CONFIG_CYBER_QNA() {
        return get("CONFIG_CYBER_QNA");
    }

    public String get_CONFIG_DNP_REST_URL() {
        return get("CONFIG_DNP_REST_URL");
    }

    /**
     * The key string must match the table entry exactly; a key the table lacks falls through to
     * null when no property is set.
     */
    public String get_CONFIG_ERROR_REPORT() {
        return get("CONFIG_ERROR_REPORT");
    }

    public String get_CONFIG_FAQ() {
        return get("CONFIG_FAQ");
    }

    /**
     * This resolves on each call, so setting btvmobile.server later changes the returned address
     * on the next call.
     */
    public String get_CONFIG_FCM_PUSH_SERVER_URL() {
        return get("CONFIG_FCM_PUSH_SERVER_URL");
    }

    public String get_CONFIG_FREE_BENEFIT_INFO() {
        return get("CONFIG_FREE_BENEFIT_INFO");
    }

    /**
     * The default has no placeholder, so this yields release unless btvmobile.CONFIG_IAP_MODE is
     * set.
     */
    public String get_CONFIG_IAP_MODE() {
        return get("CONFIG_IAP_MODE");
    }

    public String get_CONFIG_IMAGE_PERSON_SERVER() {
        return get("CONFIG_IMAGE_PERSON_SERVER");
    }

    /**
     * Example: with btvmobile.server set to S and no override, this returns S/image/server.
     */
    public String get_CONFIG_IMAGE_SERVER() {
        return get("CONFIG_IMAGE_SERVER");
    }

    public String get_CONFIG_MWS_BAND_PLAY() {
        return get("CONFIG_MWS_BAND_PLAY");
    }

    /**
     * An override such as {server}/adult2 is still expanded, giving S/adult2 when the server base
     * is S.
     */
    public String get_CONFIG_MWS_CHECK_ADULT() {
        return get("CONFIG_MWS_CHECK_ADULT");
    }

    public String get_CONFIG_MWS_CHECK_CI() {
        return get("CONFIG_MWS_CHECK_CI");
    }

    /**
     * The default path /mws/coupon/info is appended to whatever text the server base holds, a
     * trailing slash included.
     */
    public String get_CONFIG_MWS_COUPON_INFO() {
        return get("CONFIG_MWS_COUPON_INFO");
    }

    public String get_CONFIG_MWS_DIST_NW_SKB_CHANGE() {
        return get("CONFIG_MWS_DIST_NW_SKB_CHANGE");
    }

    public String get_CONFIG_MWS_DIST_NW_SKT_CHANGE() {
        return get("CONFIG_MWS_DIST_NW_SKT_CHANGE");
    }

    /**
     * It shares its path shape with CONFIG_NSESS_FIND_ID, but each key has its own override
     * property.
     */
    public String get_CONFIG_MWS_FIND_ID() {
        return get("CONFIG_MWS_FIND_ID");
    }

    public String get_CONFIG_MWS_JOIN() {
        return get("CONFIG_MWS_JOIN");
    }

    public String get_CONFIG_MWS_MDN_CHANGE() {
        return get("CONFIG_MWS_MDN_CHANGE");
    }

    /**
     * This cannot return null: the table has this key, so the default covers an unset property.
     */
    public String get_CONFIG_MWS_MY() {
        return get("CONFIG_MWS_MY");
    }

    public String get_CONFIG_MWS_MY_TICKET() {
        return get("CONFIG_MWS_MY_TICKET");
    }

    public String get_CONFIG_MWS_OKSUSU_LABS() {
        return get("CONFIG_MWS_OKSUSU_LABS");
    }

    /**
     * It shares the /mws/point prefix with CONFIG_MWS_POINT_INFO, but the two resolve
     * independently.
     */
    public String get_CONFIG_MWS_POINT() {
        return get("CONFIG_MWS_POINT");
    }

    public String get_CONFIG_MWS_POINT_INFO() {
        return get("CONFIG_MWS_POINT_INFO");
    }

    public String get_CONFIG_MWS_PURCHASE() {
        return get("CONFIG_MWS_PURCHASE");
    }

    /**
     * Default: the server base plus /mws/purchase/result.
     */
    public String get_CONFIG_MWS_PURCHASE_RESULT() {
        return get("CONFIG_MWS_PURCHASE_RESULT");
    }

    public String get_CONFIG_MWS_SALE_COMBINE() {
        return get("CONFIG_MWS_SALE_COMBINE");
    }

    public String get_CONFIG_MWS_SECESSION() {
        return get("CONFIG_MWS_SECESSION");
    }

    public String get_CONFIG_MWS_SKT_BENEFIT() {
        return get("CONFIG_MWS_SKT_BENEFIT");
    }

    public String get_CONFIG_MWS_SKT_MEMBER() {
        return get("CONFIG_MWS_SKT_MEMBER");
    }

    public String get_CONFIG_MWS_SOCIAL_JOIN() {
        return get("CONFIG_MWS_SOCIAL_JOIN");
    }

    /**
     * Default path /mws/ticket/cancel; the override property may itself use {server}.
     */
    public String get_CONFIG_MWS_TICKET_CANCEL() {
        return get("CONFIG_MWS_TICKET_CANCEL");
    }

    public String get_CONFIG_MWS_TICKET_INFO() {
        return get("CONFIG_MWS_TICKET_INFO");
    }

    public String get_CONFIG_MWS_TV_POINT() {
        return get("CONFIG_MWS_TV_POINT");
    }

    public String get_CONFIG_MWS_T_MEMBERSHIP() {
        return get("CONFIG_MWS_T_MEMBERSHIP");
    }

    public String get_CONFIG_NEWS_PRINCIPLE() {
        return get("CONFIG_NEWS_PRINCIPLE");
    }

    /**
     * With no properties set, this returns the server base plus /notice.
     */
    public String get_CONFIG_NOTICE() {
        return get("CONFIG_NOTICE");
    }

    public String get_CONFIG_NSESS_ACCOUNT_SIMPLE_AUTH() {
        return get("CONFIG_NSESS_ACCOUNT_SIMPLE_AUTH");
    }

    /**
     * Like every getter here, it does one property lookup for the key and one for the server on
     * each call.
     */
    public String get_CONFIG_NSESS_APP_EXECUTE_FIRST() {
        return get("CONFIG_NSESS_APP_EXECUTE_FIRST");
    }

    public String get_CONFIG_NSESS_FIND_ID() {
        return get("CONFIG_NSESS_FIND_ID");
    }

    public String get_CONFIG_NSESS_FIND_PW() {
        return get("CONFIG_NSESS_FIND_PW");
    }

    /**
     * Default: the server base plus /nsess/login/register.
     */
    public String get_CONFIG_NSESS_LOGIN_REGISTER() {
        return get("CONFIG_NSESS_LOGIN_REGISTER");
    }

    public String get_CONFIG_NSESS_MDN_AGREE() {
        return get("CONFIG_NSESS_MDN_AGREE");
    }

    public String get_CONFIG_NSESS_MDN_CHANGE_ACCOUNT() {
        return get("CONFIG_NSESS_MDN_CHANGE_ACCOUNT");
    }

    public String get_CONFIG_NSESS_MDN_REGISTER() {
        return get("CONFIG_NSESS_MDN_REGISTER");
    }

    public String get_CONFIG_NSESS_NATE_AGREE() {
        return get("CONFIG_NSESS_NATE_AGREE");
    }

    /**
     * The override property is btvmobile.CONFIG_NSESS_SETTING_ADULT, built in get by prefixing the
     * key.
     */
    public String get_CONFIG_NSESS_SETTING_ADULT() {
        return get("CONFIG_NSESS_SETTING_ADULT");
    }

    public String get_CONFIG_NSESS_SETTING_MODIFY() {
        return get("CONFIG_NSESS_SETTING_MODIFY");
    }

    public String get_CONFIG_NSESS_SETTING_SECESSION() {
        return get("CONFIG_NSESS_SETTING_SECESSION");
    }

    /**
     * Default: the server base plus /nspcs/buy/product.
     */
    public String get_CONFIG_NSPCS_BUY_PRODUCT() {
        return get("CONFIG_NSPCS_BUY_PRODUCT");
    }

    public String get_CONFIG_NSPCS_CONFIRM_PURCHASE() {
        return get("CONFIG_NSPCS_CONFIRM_PURCHASE");
    }

    public String get_CONFIG_NSPCS_GIFT_DETIAL_PAGE() {
        return get("CONFIG_NSPCS_GIFT_DETIAL_PAGE");
    }

    public String get_CONFIG_NSPCS_PAID_PROD_INFO() {
        return get("CONFIG_NSPCS_PAID_PROD_INFO");
    }

    public String get_CONFIG_NSPCS_REGISTRATION_T_MEMBERSHIP() {
        return get("CONFIG_NSPCS_REGISTRATION_T_MEMBERSHIP");
    }

    public String get_CONFIG_NSPCS_REQUEST_B_POINT_INFO() {
        return get("CONFIG_NSPCS_REQUEST_B_POINT_INFO");
    }

    public String get_CONFIG_NSPCS_REQUEST_COUPON_INFO() {
        return get("CONFIG_NSPCS_REQUEST_COUPON_INFO");
    }

    public String get_CONFIG_NSPCS_REQUEST_T_MEMBERSHIP_INFO() {
        return get("CONFIG_NSPCS_REQUEST_T_MEMBERSHIP_INFO");
    }

    /**
     * Default: the server base plus /nspcs/serviceable/prod/guide.
     */
    public String get_CONFIG_NSPCS_SERVICEABLE_PROD_GUIDE() {
        return get("CONFIG_NSPCS_SERVICEABLE_PROD_GUIDE");
    }

    public String get_CONFIG_NSPCS_T_FREEMINUM_PLUS() {
        return get("CONFIG_NSPCS_T_FREEMINUM_PLUS");
    }

    /**
     * Default: the server base plus /nspnr/http/event/notify.
     */
    public String get_CONFIG_NSPNR_HTTP_EVENT_NOTIFY() {
        return get("CONFIG_NSPNR_HTTP_EVENT_NOTIFY");
    }

    public String get_CONFIG_NSPNR_HTTP_TOKEN_REGISTRATION() {
        return get("CONFIG_NSPNR_HTTP_TOKEN_REGISTRATION");
    }

    /**
     * This returns the bare server base, for example S when btvmobile.server is S, the same as the
     * HTTP variant unless either key is overridden.
     */
    public String get_CONFIG_NSSEG_HTTPS_SERVER_URL() {
        return get("CONFIG_NSSEG_HTTPS_SERVER_URL");
    }

    public String get_CONFIG_NSSEG_HTTP_SERVER_URL() {
        return get("CONFIG_NSSEG_HTTP_SERVER_URL");
    }

    public String get_CONFIG_NXLOG_AD_SERVER_URL() {
        return get("CONFIG_NXLOG_AD_SERVER_URL");
    }

    /**
     * Default: the server base plus /nxlog/offline/server/url.
     */
    public String get_CONFIG_NXLOG_OFFLINE_SERVER_URL() {
        return get("CONFIG_NXLOG_OFFLINE_SERVER_URL");
    }

    public String get_CONFIG_NXLOG_QSM_SERVER_URL() {
        return get("CONFIG_NXLOG_QSM_SERVER_URL");
    }

    /**
     * Default: the server base plus /nxlog/server/url; the other nxlog keys add one segment after
     * nxlog.
     */
    public String get_CONFIG_NXLOG_SERVER_URL() {
        return get("CONFIG_NXLOG_SERVER_URL");
    }

    public String get_CONFIG_OPENSOURCE_LICENSE() {
        return get("CONFIG_OPENSOURCE_LICENSE");
    }

    /**
     * parseBoolean is true only for true in any letter case; the default false, a null, or any
     * other text gives false.
     */
    public boolean get_CONFIG_SERVER_THREAD_DEBUG() {
        return Boolean.parseBoolean(get("CONFIG_SERVER_THREAD_DEBUG"));
    }

    public String get_CONFIG_SHARE_IMAGE_SERVER() {
        return get("CONFIG_SHARE_IMAGE_SERVER");
    }

    /**
     * Default: the server base plus /sns/share.
     */
    public String get_CONFIG_SNS_SHARE() {
        return get("CONFIG_SNS_SHARE");
    }

    public String get_CONFIG_SPORTS_KBL_TEAM_INFORMATION() {
        return get("CONFIG_SPORTS_KBL_TEAM_INFORMATION");
    }

    public String get_CONFIG_SPORTS_KBO_TEAM_INFORMATION() {
        return get("CONFIG_SPORTS_KBO_TEAM_INFORMATION");
    }

    /**
     * Default: the server base plus /web/http/domain.
     */
    public String get_CONFIG_WEB_HTTP_DOMAIN() {
        return get("CONFIG_WEB_HTTP_DOMAIN");
    }

    /**
     * With no placeholder, this returns 5GX unless btvmobile.XPG_MENU_ID_5GX is set.
     */
    public String get_XPG_MENU_ID_5GX() {
        return get("XPG_MENU_ID_5GX");
    }

    public String get_XPG_MENU_ID_BAND_PLAY() {
        return get("XPG_MENU_ID_BAND_PLAY");
    }

    public String get_XPG_MENU_ID_BENEFIT() {
        return get("XPG_MENU_ID_BENEFIT");
    }

    public String get_XPG_MENU_ID_CLIP() {
        return get("XPG_MENU_ID_CLIP");
    }

    public String get_XPG_MENU_ID_FREE() {
        return get("XPG_MENU_ID_FREE");
    }

    /**
     * Returns HIDDEN by default; an override is returned as given, after placeholder expansion.
     */
    public String get_XPG_MENU_ID_HIDDEN() {
        return get("XPG_MENU_ID_HIDDEN");
    }

    public String get_XPG_MENU_ID_HOME() {
        return get("XPG_MENU_ID_HOME");
    }

    public String get_XPG_MENU_ID_LIVE() {
        return get("XPG_MENU_ID_LIVE");
    }

    public String get_XPG_MENU_ID_LIVE_RANK() {
        return get("XPG_MENU_ID_LIVE_RANK");
    }

    /**
     * Default MY, with the same override rule as the other menu ids.
     */
    public String get_XPG_MENU_ID_MY() {
        return get("XPG_MENU_ID_MY");
    }

    public String get_XPG_MENU_ID_NEWS() {
        return get("XPG_MENU_ID_NEWS");
    }

    public String get_XPG_MENU_ID_RANK() {
        return get("XPG_MENU_ID_RANK");
    }

    public String get_XPG_MENU_ID_SPORTS() {
        return get("XPG_MENU_ID_SPORTS");
    }

    public String get_XPG_MENU_ID_VOD_BROAD_CAST() {
        return get("XPG_MENU_ID_VOD_BROAD_CAST");
    }

    /**
     * Default VOD_MOVIE; as with every getter, a set system property replaces it.
     */
    public String get_XPG_MENU_ID_VOD_MOVIE() {
        return get("XPG_MENU_ID_VOD_MOVIE");
    }
}
