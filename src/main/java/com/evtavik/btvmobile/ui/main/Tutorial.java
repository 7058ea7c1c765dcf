package com.evtavik.btvmobile.ui.main;

/**
 * 사용자 Tutorial 래퍼 클래스<br>
 * 기능이 추가 되면 타입을 더 추가 해주면 된다
 */
public class Tutorial {

    /**
     * Tutorial 구분을 위한 인자 Key
     */
    public static final String TYPE = "TUTORIAL_TYPE";

    /**
     * Tutorial Type
     */
    public enum TutorialType {
        /**
         * NONE has no case in TutorialFragment's switch. It hits the default branch and changes no
         * view.
         */
        NONE,

        CAST ,    // 마이캐스트 or 오큐
        CAST_SETTING ,    // 마이캐스트 or 오큐   설정
        LANDSCAPE,
        PORTRAIT,
        PORTRAIT_FULL,
        MY_BRAND,     // 마이브랜드 오픈
        TLS_LANDSCAPE,
        TLS_PORTRAIT ,
        SPORTS_FULL ,
        USER_DEFINITION_LIVE_LAND,
        USER_DEFINITION_VOD_LAND,
    }
}
