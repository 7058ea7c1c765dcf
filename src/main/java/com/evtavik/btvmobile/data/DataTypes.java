package com.evtavik.btvmobile.data;

/**
 * The code types of the older screens.
 */
public class DataTypes {

    public enum LogAction {
        SPORTS_HL, SPORTS_RESERVE_OFF, SPORTS_RESERVE_ON, SPORTS_VIEW, LNB, LOGIN_AUTO, PLAY_CLIP, PREVIEW_CLIP, VOD_BOOKMARK, HOME_TV, NONE, T_FREEMIUM_PLUS, CLIP_RELATED, CLIP_SYNOPSIS, CONFIG_NOTICE, LIVE_BOOKMARK, LIVE_RESERVATION, MOVIE_SYNOPSIS, PATCH_AGREE, TMEMBERSHIP, TV_SYNOPSIS, VOD_BOOKMARK_OFF, VOD_PURCHASE, VOD_WATCH, CLIP_PARENT, CLIP_SYNOP_DETAIL, CLIP_SYNOP_RECOMMEND, CLIP_SYNOP_REPLY, CONFIG_FAQ, FREE_BENEFIT_INFO, HIDDEN, LIVE_BOOKMARK_OFF, LIVE_BOOKMARK_ON, LIVE_PLAY_CHAT, LIVE_SYNOPSIS, LOGIN, LOGIN_MANUAL, MOVIE_RELATED, MOVIE_SYNOP_DETAIL, MOVIE_SYNOP_RECOMMEND, MOVIE_SYNOP_REPLY, MOVIE_SYNOP_SCORE, MOVIE_SYNOP_TICKET, PLAY_AUDIO, PLAY_BROAD, PLAY_LIVE, PLAY_MOVIE, POPUP_PLAY_OFF, POPUP_PLAY_ON, PREVIEW_AOD, PREVIEW_LIVE, PREVIEW_MOVIE, PREVIEW_TV, PRODUCT_BPOINT, PRODUCT_COUPON, PRODUCT_INFO, PROFILE, SEARCH, SETTING_MDN_ID, SPORTS, SPORTS_TEAM_SET, SPORTS_TEAM_SET_NOTI, TICKET, TV_RELATED, TV_SYNOP_CORNER, TV_SYNOP_DETAIL, TV_SYNOP_RECOMMEND, TV_SYNOP_REPLY, TV_SYNOP_TICKET, T_FREEMIUM_PLUS_INFO, VOD_BOOKMARK_ON, VOD_ENDING_SCORE
    }

    public enum MenuType {
        MOVIE, BROAD, LIVE, CLIP, NONE
    }

    /** What is playing; a live channel also keeps whether it plays time-shifted (TLS) and is an NVOD channel. */
    public enum ContentType {
        VOD, CLIP, LIVE, OFFLINE;

        private boolean tls;
        private boolean nvodChannel;

        public boolean isTLS() {
            return tls;
        }

        public void setTLS(boolean tls) {
            this.tls = tls;
        }

        public boolean isNVODChannel() {
            return nvodChannel;
        }

        public void setNVODChannel(boolean nvodChannel) {
            this.nvodChannel = nvodChannel;
        }
    }

    public enum RatingCode {
        AGE19, ALL, AGE12, AGE15, NONE
    }

    public enum ChannelAdultType {
        NONE, EROS
    }


    public enum ServiceType {
        IPTV, CLIP, NONE, VOD, PROD
    }

    public enum DeviceType {
        ANDROID_PHONE
    }

    public enum SectionType {
        BROAD, MOVIE, CLIP
    }

    public enum SelectScope {
        SELECT_SCOPE_ALL
    }

    public enum OrderType {
        DESC
    }

    public enum SortType {
        DATE
    }

    public enum RightsCode {
        RIGHTS_CODE_N_SCREEN, RIGHTS_CODE_MONTHLY, RIGHTS_CODE_BE_PURCHASED
    }

    public enum ScreenOrientation {
        LANDSCAPE, NONE, PORTRAIT
    }

    public enum AllianceCode {
        ALLIANCE_CODE_POOQ
    }

    public enum ChannelSearchType {
        BASIC
    }

    public static class LogParam {
    }

    public enum LogServiceType {
        HD, SD, FHD, UHD, AUDIO
    }

    public enum OrientationType {
        LANDSCAPE
    }

    public enum ChannelGroup {
        BASIC
    }

    public enum ChargeCode {
        FREE
    }

    public enum ClipType {
        BOOKMARK, LINK, NONE, SHORT
    }

    public enum CommentOrder {
        ORDER_NEW
    }

    public enum ContentsTypeCode {
        NONE(null),
        MOVIE("movie");

        private final String code;

        ContentsTypeCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    public enum DeviceType2 {
        MOBILE, STB, NONE
    }

    public enum JoinType {
        JOIN_NO, JOIN_YES
    }

    public enum LinkType {
        INLINK, NONE, OUTLINK
    }

    public enum LogEventType {
        BUFFERING, NONE, JUMP_REWIND
    }


    public enum OrganizeType {
        ALL
    }

    public enum OrientationState {
        LANDSCAPE, NONE, PORTRAIT
    }

    public enum PopularType {
        CLIP, VOD
    }

    public enum PopupPlayExitMode {
        DEFAULT
    }

    public enum ProductKind {
        PPS
    }

    public enum RequestType {
        REQUEST_TYPE_B_POINT_INFORMATION, REQUEST_TYPE_COUPON_INFORMATION, REQUEST_TYPE_NONE, REQUEST_TYPE_T_MEMBERSHIP_INFORMATION, REQUEST_TYPE_T_MEMBERSHIP_REGISTRATION
    }

    public enum ResultType {
        SIMILAR
    }

    public enum ServiceMenuType {
        SERVICE_MENU_TYPE_SPORTS
    }

    public enum ShareChannel {
        ETC, FB, KAKAO, URL
    }

    public enum SortType2 {
        NEW, POPULAR, GPA
    }

    public enum StreamingType {
        HLS
    }

    public enum TFPJoinType {
        JOIN_NO, JOIN_YES
    }

    public enum TeamCode {
        TAB_MY_VOD_PURCHASED
    }

    public enum TfpJoinType {
        JOIN_NO
    }

    public enum UpdateFlag {
        EMERGENCY, FORCE, RECOMMEND
    }

    public enum eCheck_Mdn {
        REGIST
    }

}
