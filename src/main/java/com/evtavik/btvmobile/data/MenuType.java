/*
 * Defines integer codes for menu types and maps some of them to display labels. The codes sit in
 * separate ranges (1–24, 30–33, 50–54, 60–61, 70–72, 80 and 90), but they are not declared in
 * numeric order and are not all distinct. getMenuString is the only logic: it switches on a code
 * and returns a fixed Korean or English label, or null for any code it does not list.
 */
package com.evtavik.btvmobile.data;

public class MenuType {
    public static final int MENU_TYPE_LIVE                  = 1;
    public static final int MENU_TYPE_SCHEDULE              = 2;
    public static final int MENU_TYPE_RELATED_INFO          = 3;
    public static final int MENU_TYPE_EVENT                 = 4;
    public static final int MENU_TYPE_SETTING               = 5;
    public static final int MENU_TYPE_FAVORITE              = 6;
    public static final int MENU_TYPE_RESERVE               = 7;
    public static final int MENU_TYPE_DEATAIL               = 8;
    public static final int MENU_TYPE_MYCHANNEL             = 9;
    public static final int MENU_TYPE_OKSUSU                = 10;
    public static final int MENU_TYPE_REWATCH               = 11;
    public static final int MENU_TYPE_VOD_MOVIE             = 12;
    public static final int MENU_TYPE_VOD_BROAD             = 13;
    public static final int MENU_TYPE_BUYING_GUIDE          = 14;
    public static final int MENU_TYPE_CLIP                  = 15;
    public static final int MENU_TYPE_SPORTS                = 16;

    public static final int MENU_TYPE_FREE                  = 17;
    public static final int MENU_TYPE_SEARCH_POOQ           = 18;
    public static final int MENU_TYPE_SCHEDULE_POOQ         = 19;
    public static final int MENU_TYPE_SHORTCLIP             = 20;
    public static final int MENU_TYPE_MYVOD                 = 21;
    /**
     * Shares the value 21 with MENU_TYPE_MYVOD, so no switch can tell the two apart and
     * getMenuString gives both the same label.
     */
    public static final int MENU_TYPE_VOD_TV                = 21;
    public static final int MENU_TYPE_VOD_FAVORITE          = 22;
    public static final int MENU_TYPE_VOD_WATCHED           = 23;
    public static final int MENU_TYPE_VOD_PURCHASED         = 24;

    public static final int MENU_TYPE_NOTICE                = 50;
    public static final int MENU_TYPE_FAQ                   = 51;
    public static final int MENU_TYPE_GUIDE                 = 52;
    public static final int MENU_TYPE_LICENSE               = 53;

    public static final int MENU_TYPE_SPORTS_WEB            = 54;

    public static final int MENU_TYPE_CH_FAVORITE           = 61;

    /**
     * Declared after MENU_TYPE_CH_FAVORITE although its value, 60, is lower; the order of the
     * declarations carries no meaning.
     */
    public static final int MENU_TYPE_MYCH                  = 60;
    public static final int MENU_TYPE_BENEFIT               = 70;
    public static final int MENU_TYPE_NEWS                  = 71;
    public static final int MENU_TYPE_BAND_PLAY             = 72;

    public static final int MENU_TYPE_SEARCH                = 30;
    public static final int MENU_TYPE_SEARCH_PROFILE        = 31;
    public static final int MENU_TYPE_SEARCH_MOVIE          = 32;
    public static final int MENU_TYPE_SEARCH_LIVE           = 33;

    public static final int MENU_TYPE_DOWNLOAD              = 80;

    public static final int MENU_TYPE_COMMENT               = 90;


    /**
     * Returns null for every code without a case: MENU_TYPE_SPORTS, MENU_TYPE_VOD_BROAD,
     * MENU_TYPE_FREE, MENU_TYPE_VOD_FAVORITE, MENU_TYPE_VOD_WATCHED, MENU_TYPE_VOD_PURCHASED, the
     * four search codes, MENU_TYPE_MYCH, MENU_TYPE_CH_FAVORITE, MENU_TYPE_NEWS,
     * MENU_TYPE_BAND_PLAY, MENU_TYPE_DOWNLOAD and MENU_TYPE_COMMENT. Callers must therefore handle
     * a null label.
     */
    public static String getMenuString(int menuType) {
        String menuStr = null;
        switch(menuType) {
            case MenuType.MENU_TYPE_LIVE:
                menuStr = "실시간 채널";
                break;

            case MenuType.MENU_TYPE_MYCHANNEL:
                menuStr = "마이채널";
                break;

            case MenuType.MENU_TYPE_SCHEDULE:
                menuStr = "편성표";
                break;

            case MenuType.MENU_TYPE_EVENT:
                menuStr = "이벤트";
                break;

            case MenuType.MENU_TYPE_SETTING:
                menuStr = "환경설정";
                break;

            case MenuType.MENU_TYPE_DEATAIL:
                menuStr = "상세정보";
                break;

            case MenuType.MENU_TYPE_RESERVE:
                menuStr = "예약리스트";
                break;

            // MENU_TYPE_FAVORITE gets the same label as MENU_TYPE_MYCHANNEL, so the returned text
            // alone does not show which of the two codes was passed.
            case MenuType.MENU_TYPE_FAVORITE:
                menuStr = "마이채널";
                break;

            case MenuType.MENU_TYPE_RELATED_INFO:
                menuStr = "관련정보";
                break;

            // The one English label among the Korean ones.
            case MenuType.MENU_TYPE_OKSUSU:
                menuStr = "Home";
                break;

            case MenuType.MENU_TYPE_REWATCH:
                menuStr = "TV다시보기";
                break;

            case MenuType.MENU_TYPE_VOD_MOVIE:
                menuStr = "VOD";
                break;
            case MenuType.MENU_TYPE_BUYING_GUIDE:
                menuStr = "상품안내";
                break;
            case MenuType.MENU_TYPE_CLIP:
                menuStr = "pooq 지상파";
                break;
            case MenuType.MENU_TYPE_SEARCH_POOQ:
                menuStr = "지상파 검색";
                break;
            case MenuType.MENU_TYPE_SCHEDULE_POOQ:
                menuStr = "지상파 편성표";
                break;

            case MenuType.MENU_TYPE_SHORTCLIP:
                menuStr = "Short 클립";
                break;

            // Only one of MENU_TYPE_MYVOD and MENU_TYPE_VOD_TV can be a case label, because both
            // are 21 and duplicate labels do not compile; this case therefore also answers for
            // MENU_TYPE_VOD_TV.
            case MenuType.MENU_TYPE_MYVOD:
                menuStr = "마이VOD";
                break;

            case MenuType.MENU_TYPE_SPORTS_WEB:
                menuStr = "구단정보";
                break;

            case MenuType.MENU_TYPE_NOTICE:
                menuStr = "공지사항";
                break;
            case MenuType.MENU_TYPE_FAQ:
                menuStr = "FAQ";
                break;
            case MenuType.MENU_TYPE_GUIDE:
                menuStr = "이용안내";
                break;
            case MenuType.MENU_TYPE_LICENSE:
                menuStr = "오픈소스 라이선스";
                break;
            case MenuType.MENU_TYPE_BENEFIT:
                menuStr = "혜택관";
                break;
            default:
                break;
        }

        return menuStr;
    }
}
