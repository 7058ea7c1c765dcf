/*
 * Holds the enum types that the older screens pass around as codes, nested in one class so each
 * one is named as DataTypes.X. ContentType is the only enum with state; every other enum is a bare
 * list of constants.
 */
package com.evtavik.btvmobile.data;

/**
 * The code types of the older screens.
 */
public class DataTypes {



    /** What is playing; a live channel also keeps whether it plays time-shifted (TLS) and is an NVOD channel. */
    public enum ContentType {
        /**
         * Each constant is a single instance for the whole process. The TLS and NVOD flags set on
         * LIVE are therefore seen by every piece of code holding LIVE, until something sets them
         * again.
         */
        VOD, CLIP, LIVE, OFFLINE;

        /**
         * Both flags start false and the enum itself never resets them, so isTLS and isNVODChannel
         * report whatever the last setter call left.
         */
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



    public enum DeviceType {
        ANDROID_PHONE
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

    /**
     * ScreenOrientation and OrientationState list the same three names but are separate types, so
     * a value of one cannot be passed where the other is expected.
     */
    public enum ScreenOrientation {
        LANDSCAPE, NONE, PORTRAIT
    }

    public enum AllianceCode {
        ALLIANCE_CODE_POOQ
    }

    public enum ChannelSearchType {
        BASIC
    }


    public enum LogServiceType {
        HD, SD, FHD, UHD, AUDIO
    }

    public enum OrientationType {
        LANDSCAPE
    }

    public enum ChargeCode {
        FREE
    }

    public enum ClipType {
        BOOKMARK, LINK, NONE, SHORT
    }



    public enum DeviceType2 {
        MOBILE, STB, NONE
    }

    public enum LinkType {
        INLINK, NONE, OUTLINK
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

    public enum UpdateFlag {
        EMERGENCY, FORCE, RECOMMEND
    }

    public enum eCheck_Mdn {
        REGIST
    }

}
