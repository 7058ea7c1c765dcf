package com.evtavik.btvmobile.zeta.media;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;
import com.evtavik.oksusutracer.TracerImpl;
import com.evtavik.oksusutracer.TracerConfig;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds playback options as key/value pairs in one Bundle so they can travel as Intent or fragment
 * extras. Every getter reads straight from the Bundle, so unset booleans read false and unset
 * strings and lists read null, except where a getter passes its own default.
 */
public class MediaParams {

    public static final String BUNDLE_EXTRA_NAME = "com.evtavik.btvmobile.zeta.media.MediaParams";

    /**
     * These key strings form the stored format. Changing one makes values already written under
     * the old key unreadable. Some strings differ from their constant names, e.g.
     * LAST_PLAY_POSITION is stored as "vodLastPlayPosition".
     */
    private static final String MEDIA_TYPE = "mediaType";
    private static final String MEDIA_ID = "mediaId";
    private static final String START_POINT = "startPoint";
    private static final String ENTRY_MENU_ID = "entryMenuId";
    private static final String ENTRY_SUB_MENU_ID = "entrySubMenuId";
    private static final String ENTRY_CARD_TYPE_CODE = "entryCardTypeCode";
    private static final String AUTO_PLAY = "autoPlay";
    private static final String SKIP_KIDS_LOCK_CHECK = "skipKidsLockCheck";
    private static final String SKIP_AD = "skipAd";
    private static final String MUTE = "mute";
    private static final String TV_MODE = "tvMode";

    private static final String INTERNAL = "internal";

    private static final String LAST_PLAY_POSITION = "vodLastPlayPosition";

    private static final String MULTI_VIEW_MEDIA_TYPE = "multiMediaType";
    private static final String MULTI_VIEW_MEDIA_ID_LIST = "multiViewMediaIdList";
    private static final String MULTI_VIEW_MODE = "multiViewMode";
    private static final String EACH_STADIUM_GAME = "eachStadiumGame";

    private static final String FROM_AUDIO_NOTIFICATION = "fromAudioNotification";
    private static final String BASEBALL_GAME = "baseballGame";

    private static final String FLOATING_RELOAD = "floatingReload";
    private static final String TIME_SHIFT_AVAILABLE = "timeShiftAvailable";
    private static final String TIME_SHIFT_VALUE = "timeShiftValue";
    private static final String FLOATING_PREVIEW_MSG = "floatingPreviewMsg";

    private static final String CONTENT_5G = "content5gx";

    private static final String DIRECT_UWV_MODE = "directUwvMode";
    private static final String UWV_STREAM_URLS = "uwvStreamUrls";

    private static final String VR_LIVE_SERVICE_ID = "vrServiceID";

    /**
     * Never null after the no-argument constructor. The Bundle constructor stores whatever it is
     * given.
     */
    private Bundle extras;

    /**
     * 기본 생성자
     */
    public MediaParams() {
        extras = new Bundle();
    }

    /**
     * 생성자
     *
     * @param source Bundle
     */
    public MediaParams(Bundle source) {
        // Keeps the caller's Bundle itself, so setters and clear() change that Bundle too. A null
        // source makes every later call throw NullPointerException.
        extras = source;
    }

    /**
     * MediaParams를 bundle 만들어 주어 반환한다.
     *
     * @return 생성된 bundle
     */
    public Bundle asBundle() {
        // Bundle's copy constructor makes a shallow copy. Later setters on this object do not show
        // up in the returned Bundle, but lists and Serializable values inside it are the same
        // objects.
        return new Bundle(extras);
    }

    /**
     * bundle 초기화
     */
    public void clear() {
        // Also empties the caller's Bundle when this object was built from one.
        extras.clear();
    }

    /**
     * 멀티 뷰 재생을 위해 미디어타입의 리스트를 설정한다.
     *
     * @param mediaTypeList 미디어타입 리스트
     */
    public void setMultiViewMediaTypes(ArrayList<String> mediaTypeList) {
        extras.putStringArrayList(MULTI_VIEW_MEDIA_TYPE, mediaTypeList);
    }

    /**
     * 멀티 뷰 재생을 위해 미디어타입의 리스트를 가져온다.
     *
     * @return 미디어타입 리스트
     */
    public ArrayList<String> getMultiViewMediaType() {
        return extras.getStringArrayList(MULTI_VIEW_MEDIA_TYPE);
    }

    /**
     * UWV streaming URL을 설정한다.
     *
     * @param uwvStreamUrls UWV streaming url
     */
    public void setUwvStreamUrls(UwvStreamUrls uwvStreamUrls) {
        // UwvStreamUrls implements Serializable so it can be stored in the Bundle and survive
        // parceling.
        extras.putSerializable(UWV_STREAM_URLS, uwvStreamUrls);
    }

    /**
     * 설정되어 있는 UWV streaming url을 받는다.
     *
     * @return streaming url
     */
    public UwvStreamUrls getUwvStreamUrls() {
        Serializable urls = extras.getSerializable(UWV_STREAM_URLS);
        // Returns null both when nothing is stored and when the key holds some other type, so a
        // caller never gets a ClassCastException here.
        if (urls != null && urls instanceof UwvStreamUrls) {
            return (UwvStreamUrls) urls;
        } else {
            return null;
        }
    }

    /**
     * 미디어타입을 설정한다.
     *
     * @param mediaType
     */
    public void setMediaType(String mediaType) {
        extras.putString(MEDIA_TYPE, mediaType);
    }

    /**
     * 미디어타입을 반환한다.
     *
     * @return 미디어타입
     */
    public String getMediaType() {
        return extras.getString(MEDIA_TYPE);
    }

    /**
     * 미디어 아이디를 설정한다.
     *
     * @param mediaId
     */
    public void setMediaId(String mediaId) {
        extras.putString(MEDIA_ID, mediaId);
    }

    /**
     * 미디어 아이디를 반환한다.
     *
     * @return 미디어 아이디
     */
    public String getMediaId() {
        return extras.getString(MEDIA_ID);
    }

    /**
     * 시작 시점을 설정한다.
     *
     * @param startPoint 시작 시점
     */
    public void setStartPoint(String startPoint) {
        extras.putString(START_POINT, startPoint);
    }

    /**
     * 시작 시점을 반환한다.
     *
     * @return 시작 시점
     */
    public String getStartPoint() {
        return extras.getString(START_POINT);
    }

    /**
     * media가 시작된 메뉴 아이디를 설정한다.
     *
     * @param entryMenuId 메뉴 아이디
     */
    public void setEntryMenuId(String entryMenuId) {
        extras.putString(ENTRY_MENU_ID, entryMenuId);
    }

    /**
     * media가 시작된 메뉴 아이디를 반환한다.
     *
     * @return 메뉴 아이디
     */
    public String getEntryMenuId() {
        return extras.getString(ENTRY_MENU_ID);
    }

    /**
     * media가 시작된 서브메뉴 아이디를 설정한다.
     *
     * @param entrySubMenuId 메뉴 아이디
     */
    public void setEntrySubMenuId(String entrySubMenuId) {
        extras.putString(ENTRY_SUB_MENU_ID, entrySubMenuId);
    }

    /**
     * media가 시작된 서브메뉴 아이디를 반환한다.
     *
     * @return 메뉴 아이디
     */
    public String getEntrySubMenuId() {
        return extras.getString(ENTRY_SUB_MENU_ID);
    }

    /**
     * media를 시작할 때 클릭했던 카드 타입 코드를 설정한다.
     *
     * @param entryCardTypeCode 카드 타입 코드
     */
    public void setEntryCardTypeCode(String entryCardTypeCode) {
        extras.putString(ENTRY_CARD_TYPE_CODE, entryCardTypeCode);
    }

    /**
     * media를 시작할 때 클릭했던 카드 타입 코드를 반환한다.
     *
     * @return 카드 타입 코드
     */
    public String getEntryCardTypeCode() {
        return extras.getString(ENTRY_CARD_TYPE_CODE);
    }

    /**
     * media 재생이 자동으로 시작되는지 여부를 설정한다.
     *
     * @param autoPlay If true, autoplay. Otherwise, no autoplay.
     */
    public void setAutoPlay(boolean autoPlay) {
        extras.putBoolean(AUTO_PLAY, autoPlay);
    }

    /**
     * media 재생이 자동으로 시작되는지 여부를 반환한다.
     *
     * @return If true, autoplay else false.
     */
    public boolean isAutoPlay() {
        return extras.getBoolean(AUTO_PLAY);
    }

    /**
     * kids lock 검사를 하지 않을 지 여부를 설정한다.
     *
     * @param skipKidsLockCheck If true, skip
     */
    public void setSkipKidsLockCheck(boolean skipKidsLockCheck) {
        extras.putBoolean(SKIP_KIDS_LOCK_CHECK, skipKidsLockCheck);
    }

    /**
     * kids lock 검사를 하지 않을지 여부를 반환한다.
     *
     * @return If true, skip
     */
    public boolean getSkipKidsLockCheck() {
        return extras.getBoolean(SKIP_KIDS_LOCK_CHECK);
    }

    /**
     * 광고를 무시할지 여부를 설정한다.
     *
     * @param skipAd If true, ignore
     */
    public void setSkipAd(boolean skipAd) {
        extras.putBoolean(SKIP_AD, skipAd);
    }

    /**
     * 광고를 무시할지 여부를 반환한다.
     *
     * @return If true, ignore
     */
    public boolean getSkipAd() {
        return extras.getBoolean(SKIP_AD);
    }

    /**
     * 소리를 무음으로 재생할지 여부를 설정한다.
     *
     * @param mute If true, mute
     */
    public void setMute(boolean mute) {
        extras.putBoolean(MUTE, mute);
    }

    /**
     * 소리를 무음으로 재생할지 여부를 반환한다.
     *
     * @return If true, mute
     */
    public boolean isMute() {
        return extras.getBoolean(MUTE);
    }

    /**
     * tv mode 여부를 설정한다.
     *
     * @param tvMode If true, media is displayed in tv mode
     */
    public void setTvMode(boolean tvMode) {
        extras.putBoolean(TV_MODE, tvMode);
    }

    /**
     * tv mode 여부를 반환한다.
     *
     * @return If true, media is displayed in tv mode
     */
    public boolean isTvMode() {
        return extras.getBoolean(TV_MODE);
    }

    /**
     * Internal 동작인지 여부를 설정한다.
     *
     * @param internal If true, media is controlled internally else false.
     */
    public void setInternal(boolean internal) {
        extras.putBoolean(INTERNAL, internal);
    }

    /**
     * vod media의 마지막 재생 위치를 설정한다.
     *
     * @param pos 마지막 재생 위치
     */
    public void setLastPlayPosition(int pos) {
        extras.putInt(LAST_PLAY_POSITION, pos);
    }

    /**
     * vod media의 마지막 재생 위치를 반환한다.
     *
     * @return 마지막 재생 위치. 설정되지 않았으면 -1
     */
    public int getLastPlayPosition() {
        // -1 marks "never set", so a stored position of 0 still reads as 0.
        return extras.getInt(LAST_PLAY_POSITION, -1);
    }

    /**
     * 멀티뷰 사용시 미디어 아이디 리스트를 설정한다.
     *
     * @param mediaIdList 미디어아이디 리스트
     */
    public void setMultiViewMediaIds(ArrayList mediaIdList) {
        // The raw list is stored under the string-list key, so it must hold only Strings for
        // getStringArrayList to read it back.
        extras.putStringArrayList(MULTI_VIEW_MEDIA_ID_LIST, mediaIdList);
    }

    /**
     * 멀티뷰 사용시 미디어 아이디 리스트를 반환한다.
     *
     * @return 미디어아이디 리스트
     */
    public ArrayList getMultiViewMediaId() {
        return extras.getStringArrayList(MULTI_VIEW_MEDIA_ID_LIST);
    }

    /**
     * 멀티뷰 모드를 설정한다.
     *
     * @param mode 상태
     */
    public void setMultiViewMode(String mode) {
        extras.putString(MULTI_VIEW_MODE, mode);
    }

    /**
     * 멀티뷰 모드를 반환한다.
     *
     * @return 상태
     */
    public String getMultiViewMode() {
        return extras.getString(MULTI_VIEW_MODE);
    }

    /**
     * 각 구장별 경기 여부를 설정한다.
     *
     * @param isEachStadiumGame 각 구장별 경기 여부
     */
    public void setEachStadiumGame(boolean isEachStadiumGame) {
        extras.putBoolean(EACH_STADIUM_GAME, isEachStadiumGame);
    }

    /**
     * 각 구장별 경기 여부를 반환한다.
     *
     * @return 각 구장별 경기 여부
     */
    public boolean isEachPlayingGame() {
        // Reads the flag written by setEachStadiumGame. It is false when never set.
        return extras.getBoolean(EACH_STADIUM_GAME, false);
    }

    /*
     * return the selected multivew count
     */
    public int getMultiViewCount() {
        // Requires setMultiViewMediaIds to have been called. With no list stored, size() is called
        // on null and throws NullPointerException.
        return extras.getStringArrayList(MULTI_VIEW_MEDIA_ID_LIST).size();
    }

    /**
     * TimeShift 가능 여부 설정
     *
     * @param isTimeShift
     */
    public void setTimeShiftAvailable(boolean isTimeShift) {
        extras.putBoolean(TIME_SHIFT_AVAILABLE, isTimeShift);
    }

    /**
     * TimeShift 가능 여부 반환
     *
     * @return TimeShift 가능 여부
     */
    public boolean isTimeShiftAvailable() {
        return extras.getBoolean(TIME_SHIFT_AVAILABLE);
    }

    /**
     * Internal 동작인지 여부를 반환한다.
     *
     * @return If true, media is controlled internally else false.
     */
    public boolean isInternal() {
        return extras.getBoolean(INTERNAL);
    }

    /**
     * 오디오 알림에서 진입했는지 여부를 설정한다.
     *
     * @param isFromAudioControl
     */
    public void setFromAudioNotification(boolean isFromAudioControl) {
        extras.putBoolean(FROM_AUDIO_NOTIFICATION, isFromAudioControl);
    }

    /**
     * 오디오 알림에서 진입했는지 여부를 반환한다.
     *
     * @return If true, media was started from the audio notification
     */
    public boolean isFromAudioNotification() {
        return extras.getBoolean(FROM_AUDIO_NOTIFICATION);
    }

    /**
     * floating player 재로딩 여부 설정
     *
     * @param isReload
     */
    public void setFloatingReload(boolean isReload) {
        extras.putBoolean(FLOATING_RELOAD, isReload);
    }

    /**
     * floating player 재로딩 여부
     *
     * @return boolean
     */
    public boolean isFloatingReload() {
        return extras.getBoolean(FLOATING_RELOAD);
    }

    /**
     * 미디어타입이 같은지 여부 반환
     *
     * @return If true, same media type
     */
    public boolean isSameMediaType(MediaParams mediaParams) {
        // A null argument is never the same type.
        if (mediaParams == null)
            return false;

        String sourceType = getMediaType();
        // An unset or empty own type is never the same, even when the other side's type is also
        // empty.
        if (!TextUtils.isEmpty(sourceType)) {
            return sourceType.equals(mediaParams.getMediaType());
        } else {
            return false;
        }
    }

    /**
     * TimeShift 재생 시 시작 시간 정보 설정
     *
     * @param value TimeShift 시작 시간
     */
    public void setTimeShiftValue(String value) {
        extras.putString(TIME_SHIFT_VALUE, value);
    }

    /**
     * TimeShift 재생 시 시작 시간 정보 반환
     *
     * @return TimeShift 시작 시간
     */
    public String getTimeShiftValue() {
        return extras.getString(TIME_SHIFT_VALUE);
    }

    /**
     * floating preview용 메시지 설정
     *
     * @param message
     */
    public void setPreviewMessage(String message) {
        extras.putString(FLOATING_PREVIEW_MSG, message);
    }

    /**
     * floating preview용 메시지 반환
     *
     * @return String
     */
    public String getPreviewMessage() {
        return extras.getString(FLOATING_PREVIEW_MSG);
    }

    /**
     * 재생할 대상이 5G content 여부 설정
     *
     * @param is5GXContent
     */
    public void set5GXContent(boolean is5GXContent) {
        extras.putBoolean(CONTENT_5G, is5GXContent);
    }

    /**
     * 재생할 대상이 5G content 여부 반환
     *
     * @return If true, the content is 5G
     */
    public boolean is5GXContent() {
        return extras.getBoolean(CONTENT_5G, false);
    }

    /**
     * UWV 직접 선택 재생 시 설정
     */
    public void setDirectUWVMode(boolean enable) {
        extras.putBoolean(DIRECT_UWV_MODE, enable);
    }

    /**
     * UWV 직접 선택 재생 여부
     *
     * @return boolean
     */
    public boolean isDirectUWVMode() {
        return extras.getBoolean(DIRECT_UWV_MODE, false);
    }

    /**
     * 재생할 vr live service id 설정
     */
    public void setVrLiveServiceid(String serviceid) {
        extras.putString(VR_LIVE_SERVICE_ID, serviceid);
    }

    /**
     * 재생할 vr live service id 조회
     *
     * @return String
     */
    public String getVRLiveServiceId() {
        return extras.getString(VR_LIVE_SERVICE_ID);
    }

    /**
     * 5G 탭으로 부터 진입한 것인지 여부
     *
     * @return If true, user entered media from 5G tab
     */
    public boolean isEntryMenu5GX(Context context) {
        // Walks up the parent chain from the entry menu until an item is not found or has no
        // parent id. The last id reached is treated as the top-level menu.
        String menuId = getEntryMenuId();
        if (menuId != null) {
            MenuManager menuManager = MenuManager.getInstance();
            while (true) {
                MenuManager.MenuItem2 menuItem = menuManager.findMenu(menuId);
                if (menuItem != null && menuItem.parent != null && menuItem.parent.id != null) {
                    menuId = menuItem.parent.id;
                } else {
                    // 최상위 메뉴가 현재 서버의 5GX 메뉴인지 확인
                    TracerConfig helper = TracerImpl.getInstance(context);
                    // The top-level id to compare with depends on which server TracerImpl reports
                    // as current.
                    String _5g_id = helper.getCurrentServer() == 2 ? "8000006968" : "8000007986";
                    return menuId.equals(_5g_id);
                }
            }
        }
        // With no entry menu id set, this always answers false.
        return false;
    }

    @Override
    public String toString() {
        // Lists only a subset of the fields, for logging.
        StringBuffer sb = new StringBuffer();

        sb.append("--------------------------------MediaParams").append("---------------------------------").append("\n");
        sb.append(" MEDIA_TYPE : ").append(getMediaType()).append("\n");
        sb.append(" MEDIA_ID : ").append(getMediaId()).append("\n");
        sb.append(" ENTRY_MENU_ID : ").append(getEntryMenuId()).append("\n");
        sb.append(" ENTRY_SUB_MENU_ID : ").append(getEntrySubMenuId()).append("\n");
        sb.append(" ENTRY_CARD_TYPE_CODE : ").append(getEntryCardTypeCode()).append("\n");
        sb.append(" AUTO_PLAY : ").append(isAutoPlay()).append("\n");
        sb.append(" SKIP_KIDS_LOCK_CHECK : ").append(getSkipKidsLockCheck()).append("\n");
        sb.append(" SKIP_AD : ").append(getSkipAd()).append("\n");
        sb.append(" MUTE : ").append(isMute()).append("\n");
        sb.append(" INTERNAL : ").append(isInternal()).append("\n");
        sb.append(" FROM_AUDIO_NOTIFICATION : ").append(isFromAudioNotification()).append("\n");
        sb.append(" BASEBALL_GAME : ").append(isBaseballGame()).append("\n");
        sb.append(" TIME_SHIFT_VALUE : ").append(getTimeShiftValue()).append("\n");
        sb.append(" CONTENT_5GX : ").append(is5GXContent()).append("\n");
        sb.append("------------------------------------------------------------------").append("\n");

        return sb.toString();
    }

    public void setBaseballGame(boolean isBaseballGame) {
        extras.putBoolean(BASEBALL_GAME, isBaseballGame);
    }

    public boolean isBaseballGame() {
        return extras.getBoolean(BASEBALL_GAME);
    }

    /**
     * Stream URLs for the UWV views, one array per quality. Each array is indexed by the INDEX_
     * constants. The index order is home base 0, 3rd base 1, 1st base 2, which is not the order
     * the constants are declared in.
     */
    public static class UwvStreamUrls implements Serializable {
        public static final int INDEX_3RD_BASE = 1;
        public static final int INDEX_1ST_BASE = 2;
        public static final int INDEX_HOME_BASE = 0;
        public static final int INDEX_MAX = 3;

        /**
         * Arrays are sized INDEX_MAX (3), so every INDEX_ value must stay below it.
         */
        public String[] hdUrls = new String[INDEX_MAX];
        public String[] fhdUrls = new String[INDEX_MAX];
        public String[] uhdUrls = new String[INDEX_MAX];
        public String[] ldUrls = new String[INDEX_MAX];

        /**
         * Maps main to home base, sub1 to 3rd base and sub2 to 1st base. A null response throws
         * NullPointerException. URL fields missing from the response stay null in the arrays.
         */
        public static UwvStreamUrls createFromApipResponse(ResponseAPIPUWVGrids response) {
            UwvStreamUrls res = new UwvStreamUrls();
            res.fhdUrls[INDEX_HOME_BASE] = response.fhdMain;
            res.fhdUrls[INDEX_3RD_BASE] = response.fhdSub1;
            res.fhdUrls[INDEX_1ST_BASE] = response.fhdSub2;

            res.hdUrls[INDEX_HOME_BASE] = response.hdMain;
            res.hdUrls[INDEX_3RD_BASE] = response.hdSub1;
            res.hdUrls[INDEX_1ST_BASE] = response.hdSub2;

            res.ldUrls[INDEX_HOME_BASE] = response.ldMain;
            res.ldUrls[INDEX_3RD_BASE] = response.ldSub1;
            res.ldUrls[INDEX_1ST_BASE] = response.ldSub2;

            res.uhdUrls[INDEX_HOME_BASE] = response.uhdMain;
            res.uhdUrls[INDEX_3RD_BASE] = response.uhdSub1;
            res.uhdUrls[INDEX_1ST_BASE] = response.uhdSub2;

            return res;
        }
    }
}
