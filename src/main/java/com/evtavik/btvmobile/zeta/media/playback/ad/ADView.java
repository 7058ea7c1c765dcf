/*
 * Hosts the ad SDK's player view and decides when each ad is requested and played around the main
 * media. The host builds a Bundle with AdRequestBuilder, passes it to initAdViewWithParams to load
 * the request parameters and statistics, then calls prepareAd. SDK events reach handleAdEvent,
 * which stores any announced ad break in nextAd and, on DidReceiveAd, plays the ad at once, starts
 * a countdown, or holds it. The host's notifyMediaProgress, notifyMediaSeekComplete and
 * notifyMediaComplete calls advance those countdowns and trigger the later requests. Each outcome
 * reaches the host as an integer code through AdResultListener.
 */
package com.evtavik.btvmobile.zeta.media.playback.ad;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.LogDataManager;
import com.evtavik.nads.android.sdk.AdEvent;
import com.evtavik.nads.android.sdk.AdEventListener;
import com.evtavik.nads.android.sdk.Environment2;
import com.evtavik.nads.android.sdk.NadsSdk;
import com.evtavik.nads.android.sdk.RequestParam;
import com.evtavik.nads.internal.sdk.identity.AdIdInfo;
import com.evtavik.oksusutracer.TracerImpl;

/**
 * Registers itself as the SDK event listener of the inner view, so every SDK callback for this ad
 * slot passes through handleAdEvent.
 */
public class ADView extends LinearLayout implements AdEventListener {

    /**
     * Bound by ButterKnife in the constructor and set to null by destroy(), which is why setMute,
     * onResume, onPause, destroy and onDetachedFromWindow check it before use.
     */
    @BindView(R.id.ad_view_origin) ADViewCore mAdView;

    /**
     * May be null; every place that reports a result checks it first, so results raised before a
     * listener is set are dropped.
     */
    private ADView.AdResultListener adResultListener;
    /**
     * Updated only when the inner view exists, so it keeps the last mute state actually applied.
     */
    private boolean muted;
    /**
     * Makes sure the NVOD mid-roll request is sent only once per media; cleared by
     * initAdViewWithParams and resetNVODPrepared.
     */
    private boolean nvodMidRollRequested;
    /**
     * Read from the request Bundle. When it is true, every progress update takes the NVOD branch
     * until the request has been sent.
     */
    private boolean isNvodChannel;

    /**
     * Replaced with a new object on each initAdViewWithParams call, filled from the same values
     * sent to the SDK, and sent each time an ad starts.
     */
    private LogDataManager.AdvertisementStatistics adStatistics;

    /**
     * 다음에 재생할 광고 정보를 담는다.
     */
    private static class NextAd {

        /**
         * 광고 요청시 사용하는 광고의 위치
         * ex) oksusu/vod-preroll, oksusu/vod-midroll, oksusu/vod-postroll
         */
        public String placementId;

        /**
         * 중간광고 종료후 Rewind할 시간
         */
        long rewindTimeAfterAd;

        /**
         * 중간광고의 재생 시점 (VOD)
         */
        long breakPosition;

        /**
         * NVOD 종료까지 남은 시간이 이 값 이하가 되면 중간광고를 요청한다.
         */
        long prepareTimeBeforeNvodComplete;

        /**
         * CJ 광고 재생까지 남은 카운트다운
         */
        int delayedAdCountdown = -1;

        /**
         * Leaves delayedAdCountdown unchanged, so a pending delayed-ad countdown survives both
         * prepareAd calls and every incoming SDK event.
         */
        private void reset() {
            placementId = null;
            prepareTimeBeforeNvodComplete = 0L;
            rewindTimeAfterAd = 0L;
            breakPosition = 0L;
        }
    }

    /**
     * Refilled in handleAdEvent from each SDK event and read by the progress and completion
     * handlers to decide what to request next.
     */
    private NextAd nextAd;

    /**
     * 중간광고가 준비되고 광고를 재생시키기까지는 10초간의 카운트다운을 갖는다.
     * 10초 후 광고를 재생시킨다.
     */
    private int midRollCountdown;

    /**
     * ADView에서 발생되는 이벤트를 전달한다.
     */
    public interface AdResultListener {
        /**
         * AD 클릭 이벤트 발생
         */
        int AD_CLICKED = 0;
        /**
         * 광고내용 받지 못함
         */
        int AD_RECEIVE_FAILED = 1;
        /**
         * 랜딩페이지 닫힘
         */
        int AD_LANDING_PAGE_CLOSED = 2;
        /**
         * 재생할 광고가 없음
         */
        int AD_NOT_EXIST = 3;
        /**
         * 광고재생 완료
         */
        int AD_FINISHED = 4;
        /**
         * 광고재생 오류
         */
        int AD_ERROR = 5;
        /**
         * CJ 광고 펜딩
         */
        int AD_PENDED = 6;
        /**
         * 광고 skip
         */
        int AD_SKIPPED = 7;
        /**
         * 광고 stop
         */
        int AD_STOPPED = 8;

        /**
         * VOD 중간광고를 수신하여 재생까지의 카운트다운을 시작함
         */
        int AD_MID_ROLL_PREPARED = 9;

        /**
         * 중간광고를 취소함
         */
        int AD_MID_ROLL_CANCELED = 11;

        /**
         * NVOD 종료 시점에 재생할 중간광고가 없음
         */
        int AD_NVOD_MID_ROLL_NOT_EXIST = 12;

        /**
         * 광고를 정상적으로 수신했고, 재생이 시작되었음을 알림
         */
        int AD_BEGIN = 13;

        /**
         * 지연된 광고 재생 10초 전
         */
        int AD_DELAYED_AD_PREPARED = 10;

        /**
         * Sent only by the back button. AD_UNKNOWN is only an initial value: handleAdEvent sends a
         * result only when a case has set a real code.
         */
        int AD_BACK_CLICKED = 20;
        int AD_UNKNOWN = -1;

        /**
         * position is the rewind time of the break that was pending for SDK-event results, and 0
         * for results produced locally.
         */
        void onADResult(int result, int position);
    }

    /**
     * Delegates to the two-argument constructor, so all SDK setup runs for both ways of creating
     * the view.
     */
    public ADView(Context context) {
        this(context, null);
    }

    /**
     * Each new instance sets the SDK's environment, HTTPS flag and debug flag and calls initialize
     * on it before wiring the inner view.
     */
    public ADView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LogWriter.debug("ADView", "ADView()");

        // The layout must be inflated into this view before ButterKnife.bind, so that the
        // ad_view_origin view and the back button can be found.
        inflate(context, R.layout.view_ad_wrapper, this);
        ButterKnife.bind(this, this);

        // initialize settings for AD
        Environment2 SKBAdSdkEnvironment = Environment2.PROD;
        // Server values 1 and 2 select the DEV environment; any other value keeps PROD.
        int env = TracerImpl.getInstance(context).getCurrentServer();
        switch (env) {
            case 1: SKBAdSdkEnvironment = Environment2.DEV; break;
            case 2: SKBAdSdkEnvironment = Environment2.DEV; break;
        }

        LogWriter.debug("ADView", "SKBAdSdkEnvironment : " + SKBAdSdkEnvironment);
        NadsSdk.setEnvironment(SKBAdSdkEnvironment);
        NadsSdk.setUseHttps(true);
        boolean isLogable = TracerImpl.getInstance(context).getIsLogable();
        NadsSdk.setDebug(isLogable);
        // The environment, HTTPS and debug settings are all applied before initialize is called.
        NadsSdk.initialize("YOUR_AD_SDK_APP_ID", "YOUR_AD_SDK_APP_KEY", context);
        mAdView.setLoadingImagePresentDelay(500L);
        mAdView.setAdEventListener(this);
        // A countdown of -1 means no VOD mid-roll is waiting; onDidReceiveMidRoll2 starts a
        // countdown only from this value.
        nextAd = new NextAd();
        midRollCountdown = -1;
    }

    /**
     * Set this before any ad is prepared, because results raised while it is null are discarded.
     */
    public void setADResultListener(ADView.AdResultListener listener) {
        LogWriter.debug("ADView", "setADResultListener()");
        this.adResultListener = listener;
    }

    /**
     * Copies each non-empty Bundle value into the SDK request and into the statistics, then adds
     * the login-based targeting values. Null params skip the Bundle part but still send login
     * values and reset the NVOD flag.
     */
    public void initAdViewWithParams(Bundle params) {
        LogWriter.debug("ADView", "initAdViewWithParams()");

        adStatistics = new LogDataManager.AdvertisementStatistics();

        if (params != null) {
            String contentId = params.getString("contentId");
            String serviceId = params.getString("sId");
            String isPurchased = params.getString("isPurchased");
            String isFree = params.getString("isFree");
            String startType = params.getString("startType");
            String menuId = params.getString("menuId");
            String placementId = params.getString("placementId");
            String channelName = params.getString("channelName");
            String programName = params.getString("programName");
            String contentName = params.getString("contentName");
            String contentGenreName = params.getString("contentGenreName");
            String channelGenreName = params.getString("channelGenreName");
            String cjParam = params.getString("cjParam");

            // A contentId marks the statistics as vod. A serviceId checked next overwrites that
            // with live, so live wins when both keys are present.
            if (!TextUtils.isEmpty(contentId)) {
                LogWriter.debug("ADView", "contentId : " + contentId);
                mAdView.putParam(RequestParam.contentId, contentId);
                adStatistics.videoType = "vod";
            }

            if (!TextUtils.isEmpty(serviceId)) {
                LogWriter.debug("ADView", "serviceId : " + serviceId);
                mAdView.putParam(RequestParam.sId, serviceId);
                adStatistics.videoType = "live";
            }

            if (!TextUtils.isEmpty(isPurchased)) {
                LogWriter.debug("ADView", "isPurchased : " + isPurchased);
                mAdView.putParam(RequestParam.isPurchased, isPurchased);
                // Boolean.valueOf is true only for the text true in any letter case; any other
                // text records false.
                adStatistics.isPurchased = Boolean.valueOf(isPurchased);
            }

            if (!TextUtils.isEmpty(isFree)) {
                LogWriter.debug("ADView", "isFree : " + isFree);
                mAdView.putParam(RequestParam.isFree, isFree);
                adStatistics.isFree = Boolean.valueOf(isFree);
            }

            if (!TextUtils.isEmpty(channelGenreName)) {
                LogWriter.debug("ADView", "skb-dmp/genreName : " + channelGenreName);
                // This key is written again below with contentGenreName, so when both genres are
                // present the content genre is the one that is sent.
                mAdView.putParam("skb-dmp/genreName", channelGenreName);
                adStatistics.channelGenre = channelGenreName;
            }

            if (!TextUtils.isEmpty(startType)) {
                LogWriter.debug("ADView", "startType : " + startType);
                mAdView.putParam(RequestParam.startType, startType);
            }

            if (!TextUtils.isEmpty(menuId)) {
                LogWriter.debug("ADView", "menuId : " + menuId);
                mAdView.putParam(RequestParam.menuId, menuId);
            }

            if (!TextUtils.isEmpty(placementId)) {
                LogWriter.debug("ADView", "placementId : " + placementId);
                mAdView.putParam(RequestParam.placementId, placementId);
            }

            if (!TextUtils.isEmpty(cjParam)) {
                LogWriter.debug("ADView", "cjParam : " + cjParam);
                mAdView.putParam(RequestParam.cjParam, cjParam);
            }

            // DMP
            if (!TextUtils.isEmpty(channelName)) {
                LogWriter.debug("ADView", "skb-dmp/channelName : " + channelName);
                mAdView.putParam("skb-dmp/channelName", channelName);
                adStatistics.channelName = channelName;
            }

            if (!TextUtils.isEmpty(programName)) {
                LogWriter.debug("ADView", "skb-dmp/programName : " + programName);
                mAdView.putParam("skb-dmp/programName", programName);
                adStatistics.programName = programName;
            }

            if (!TextUtils.isEmpty(contentName)) {
                LogWriter.debug("ADView", "skb-dmp/contentName : " + contentName);
                mAdView.putParam("skb-dmp/contentName", contentName);
                adStatistics.contentName = contentName;
            }

            if (!TextUtils.isEmpty(contentGenreName)) {
                LogWriter.debug("ADView", "skb-dmp/genreName : " + contentGenreName);
                mAdView.putParam("skb-dmp/genreName", contentGenreName);
                adStatistics.contentGenre = contentGenreName;
            }

            // Only read when params is non-null; with null params the value from the previous call
            // stays in effect.
            isNvodChannel = params.getBoolean(AdRequestBuilder.EXTRA_PARAM_IS_NVOD_CHANNEL, false);
        }

        // Viewing grade, gender, age, adult and ad-consent values are sent only for a logged-in
        // user.
        boolean isLogin = Btvmobile.getIsLogin();
        if (isLogin) {
            String kidsLockLevel = Btvmobile.getKidsLockLevel();
            if (TextUtils.isEmpty(kidsLockLevel)) {
                // An empty lock level is sent as all.
                kidsLockLevel = "all";
            }

            LogWriter.debug("ADView", "SKBAdParams.allowViewGrade : " + kidsLockLevel);
            mAdView.putParam(RequestParam.allowViewGrade, kidsLockLevel);

            CastCheckInfo castCheckInfo = Btvmobile.getMTVCheckCastInfo();
            if (castCheckInfo != null) {
                String gender = castCheckInfo.getGenderString();
                if (!TextUtils.isEmpty(gender)) {
                    mAdView.putParam(RequestParam.gender, gender);
                    adStatistics.gender = gender;
                }
                String age = castCheckInfo.getAgeString();
                if (!TextUtils.isEmpty(age)) {
                    mAdView.putParam(RequestParam.ages, age);
                    adStatistics.ages = age;
                }
            }

            LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
            if (loginInfo != null) {
                // Both flags come from the login info and are sent as the text true or false.
                mAdView.putParam("isAdult", String.valueOf(loginInfo.isAdult));
                mAdView.putParam(RequestParam.isAgreedAd, String.valueOf(loginInfo.isAgreedWithTargetAd));
            }
        }
        // Sent whether or not the user is logged in.
        mAdView.putParam(RequestParam.isLogin, String.valueOf(isLogin));

        // Lets the new media send its own NVOD mid-roll request once.
        nvodMidRollRequested = false;
    }

    /**
     * When the inner view has been destroyed the call does nothing, and muted keeps its old value.
     */
    public void setMute(boolean mute) {
        if (mAdView != null) {
            mAdView.setMute(mute);
            muted = mute;
        }
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Clears the stored break first, so stale break data cannot set off another mid-roll or
     * post-roll request while this one is pending.
     */
    public void prepareAd() {
        LogWriter.debug("ADView", "prepareAd()");
        nextAd.reset();
        mAdView.prepareAd();
    }

    /**
     * Same as prepareAd(), but passes the media position to the SDK. Seek and VOD mid-roll
     * handling use this form.
     */
    public void prepareAd(int position) {
        LogWriter.debug("ADView", "prepareAd() " + position);

        nextAd.reset();
        mAdView.prepareAd(position);
    }

    /**
     * Works only while the current placement is the live pre-roll or live mid-roll id named by the
     * PLACEMENT_ID_CJ_LIVE constants. It switches to the mid-roll id and sends a new request; for
     * any other placement it does nothing.
     */
    public void prepareDelayedMidRoll() {

        LogWriter.debug("ADView", "prepareDelayedMidRoll()");

        String placementId = getPlacementId();
        if (AdRequestBuilder.PLACEMENT_ID_CJ_LIVE_PRE_ROLL.equals(placementId)
                || AdRequestBuilder.PLACEMENT_ID_CJ_LIVE_MID_ROLL.equals(placementId)) {
            mAdView.putParam(RequestParam.placementId, AdRequestBuilder.PLACEMENT_ID_CJ_LIVE_MID_ROLL);
            prepareAd();
        }
    }

    /**
     * Hiding the view also makes later onResume and onPause calls skip the inner view, because
     * both require VISIBLE.
     */
    public void stopAd() {
        LogWriter.debug("ADView", "stopAd()");
        mAdView.dispose();
        setVisibility(View.GONE);
    }

    /**
     * 미디어의 재생 시간을 전달하여 중간 광고 준비를 위해 SDK에 전달한다.
     * 한편, 수신한 광고 정보를 저장해 뒀다가 VOD mid roll 광고 breakPosition에 맞춰 광고를 재생하도록 한다.
     *
     * @param position 재생 위치
     * @param duration 전체 재생 시간
     */
    public void notifyMediaProgress(int position, int duration) {
        LogWriter.debug("ADView", "notifyMediaProgress() " + position + "/" + duration);
        LogWriter.debug("ADView", "notifyMediaProgress() mNextAD.placementId : " + nextAd.placementId);
        LogWriter.debug("ADView", "notifyMediaProgress() mNextAD.breakPosition : " + nextAd.breakPosition);
        LogWriter.debug("ADView", "notifyMediaProgress() mNextAD.prepareTimeBeforeNVODComplete : " + nextAd.prepareTimeBeforeNvodComplete);

        // Positions and durations are in milliseconds, as the 10 * 1000 thresholds show. A zero
        // position or zero duration is ignored, so the first progress tick at 0 does not advance
        // any countdown.
        if (nextAd == null || position == 0L || duration == 0L) return;

        /*
         * 광고가 준비되고 10초 후 광고를 재생
         */
        if (midRollCountdown > 0) {
            if (duration - position > 10 * 1000) {
                midRollCountdown --;
            } else {
                midRollCountdown = -1;

                if (adResultListener != null) {
                    adResultListener.onADResult(AdResultListener.AD_MID_ROLL_CANCELED, 0);
                }
            }

            LogWriter.debug("ADView", "notifyMediaProgress() mNextAD.mMidRollCountdown : " + midRollCountdown);

        } else if (midRollCountdown == 0) {
            LogWriter.debug("ADView", "notifyMediaProgress() fire mid-roll!");
            startAd2();
            midRollCountdown = -1;
            return;
        }

        /*
         * 다음 광고가 VOD Mid Roll 인가?
         */
        if (isNextAdVODMidRoll2()) {
            // Example: breakPosition 300000, position 300500, duration 600000 leave 299500 ms, so
            // the mid-roll is requested. prepareAd resets breakPosition to 0, so the request is
            // not repeated until another SDK event brings a new break.
            if (nextAd.breakPosition > 0L && nextAd.breakPosition <= position && duration - position > 10 * 1000) {
                mAdView.putParam(RequestParam.placementId, nextAd.placementId);
                prepareAd(position);
            }

        } else if (isNextAdNVODMidRoll2() && !nvodMidRollRequested) {
            // Example: prepareTime 30000, duration 3600000 and position 3575000 leave 25000 ms,
            // which is at most 30000, so the NVOD mid-roll is requested once. The received ad is
            // held until notifyMediaComplete.
            if (nextAd.prepareTimeBeforeNvodComplete > 0L && nextAd.prepareTimeBeforeNvodComplete >= duration - position) {
                nvodMidRollRequested = true;
                mAdView.putParam(RequestParam.placementId, AdRequestBuilder.PLACEMENT_ID_NVOD_MID_ROLL);
                prepareAd();
            }
        } else if (nextAd.delayedAdCountdown > 0) {
            nextAd.delayedAdCountdown --;

            LogWriter.debug("ADView", "notifyMediaProgress() mNextAD.delayedAdCountdown : " + nextAd.delayedAdCountdown);

            if (nextAd.delayedAdCountdown == 0) {
                nextAd.delayedAdCountdown = -1;
                startAd2();
            } else if (nextAd.delayedAdCountdown == 10) {
                if (adResultListener != null) {
                    adResultListener.onADResult(AdResultListener.AD_DELAYED_AD_PREPARED, 0);
                }
            }
        }
    }

    /**
     * 미디어의 seek 이벤트를 전달한다.
     *
     * @param seekPosition seek 위치
     * @param duration 전체 재생 시간
     */
    public void notifyMediaSeekComplete(int seekPosition, int duration) {
        // Seeking to within 11 s of the end cancels any mid-roll countdown. Otherwise a new
        // request is sent for the seek position.
        LogWriter.debug("ADView", "notifyMediaSeekComplete() " + seekPosition + "/" + duration);

        // Example: duration 600000 and seekPosition 590000 leave 10000 ms, which is under 11000,
        // so the mid-roll is cancelled and no request is sent.
        if ((duration - seekPosition) < (11 * 1000)) {
            // do not prepare mid-role
            LogWriter.debug("ADView", "notifyMediaSeekComplete() do not prepare mid-roll.");
            midRollCountdown = -1;

            if (adResultListener != null) {
                adResultListener.onADResult(AdResultListener.AD_MID_ROLL_CANCELED, 0);
            }

            return;
        }

        prepareAd(seekPosition);
    }

    /**
     * 미디어의 소진 이벤트를 전달한다.
     *
     * @return true : 광고를 준비한다. false : 광고를 준비하지 않는다.
     */
    public boolean notifyMediaComplete() {
        // A post-roll break takes priority. Next comes the NVOD case, and every other media gets
        // false so the host can go on without an ad.
        LogWriter.debug("ADView", "notifyMediaComplete()");

        // VOD post roll
        if (isNextAdVODPostRoll2()) {
            // 포스트롤 광고 준비를 요청한다.
            mAdView.putParam(RequestParam.placementId, nextAd.placementId);
            prepareAd();
            return true;
        }

        String placementId = getPlacementId();
        // The NVOD ad requested during progress is played only if the most recent SDK event was
        // DidReceiveAd. Otherwise the host is told that no NVOD mid-roll exists.
        if (AdRequestBuilder.PLACEMENT_ID_NVOD_MID_ROLL.equals(placementId) || isNvodChannel) {
            // NVOD 중간광고: 수신된 광고가 있으면 재생한다.
            if (lastEventType == AdEvent.AdEventType.DidReceiveAd) {
                startAd2();
            } else {
                // 이전에 준비된 광고가 없는 경우 광고 없음
                if (adResultListener != null) {
                    adResultListener.onADResult(AdResultListener.AD_NVOD_MID_ROLL_NOT_EXIST, 0);
                }
            }

            // Clearing the flag here lets the next NVOD program send its own request.
            resetNVODPrepared();

            // 펜딩된 광고가 없어도 NVOD인 경우 true 리턴함
            return true;
        }

        // Also cleared on the plain-completion path, so the NVOD flag never carries over to the
        // next media.
        resetNVODPrepared();
        return false;
    }

    /**
     * Public so the host can allow a new NVOD mid-roll request without calling
     * initAdViewWithParams again.
     */
    public void resetNVODPrepared() {
        LogWriter.debug("ADView", "resetNVODPrepared()");
        nvodMidRollRequested = false;
    }

    /**
     * 다음에 재생될 광고가 VOD PostRoll인지 리턴한다.
     *
     * @return boolean
     */
    private boolean isNextAdVODPostRoll2() {
        // A breakPosition of -1 also marks a post-roll, even when the stored placement id is a
        // different one.
        boolean result = nextAd != null && (AdRequestBuilder.PLACEMENT_ID_VOD_POST_ROLL.equals(nextAd.placementId)
                || nextAd.breakPosition == -1L);
        LogWriter.debug("ADView", "isNextAdVODPostRoll() " + result);
        return result;
    }

    /**
     * 다음에 재생될 광고가 VOD MidRoll인지 리턴한다.
     *
     * @return boolean
     */
    private boolean isNextAdVODMidRoll2() {
        // Either the mid-roll placement id or any positive break position is enough; a break at
        // position 0 never counts.
        boolean result = nextAd != null && (AdRequestBuilder.PLACEMENT_ID_VOD_MID_ROLL.equals(nextAd.placementId)
                || nextAd.breakPosition > 0L);
        LogWriter.debug("ADView", "isNextAdVODMidRoll() " + result);
        return result;
    }

    /**
     * 다음에 재생될 광고가 NVOD MidRoll인지 리턴한다
     *
     * @return boolean
     */
    private boolean isNextAdNVODMidRoll2() {
        // Depends only on the channel flag from the request Bundle, not on anything stored in
        // nextAd.
        LogWriter.debug("ADView", "isNextAdNVODMidRoll() " + isNvodChannel);
        return isNvodChannel;
    }

    /**
     * 마지막으로 수신한 광고 이벤트 타입
     */
    private AdEvent.AdEventType lastEventType;

    /**
     * 광고를 재생한다.
     */
    private void startAd2() {
        // Every ad start shows the view, sends AD_BEGIN, sets the loading animation, plays the ad,
        // and then sends one statistics record.
        LogWriter.debug("ADView", "startAd()");

        setVisibility(View.VISIBLE);

        if (adResultListener != null) {
            adResultListener.onADResult(AdResultListener.AD_BEGIN, 0);
        }

        mAdView.setLoadingImageResource(R.drawable.spin_animation_small);
        mAdView.playAd();

        sendAdvertisementStatistics2();
    }

    /**
     * Sends nothing if initAdViewWithParams has never run. The SDK's ad id is added only when the
     * SDK returns one.
     */
    private void sendAdvertisementStatistics2() {
        LogWriter.debug("ADView", "sendAdvertisementStatistics()");
        if (adStatistics == null) {
            LogWriter.debug("ADView", "sendAdvertisementStatistics() mAdStatistics is null.");
            return ;
        }

        AdIdInfo info = NadsSdk.adId();
        if (info != null) {
            adStatistics.adId = info.getUuid();
            LogWriter.debug("ADView", "sendAdvertisementStatistics() adId : " + info.getUuid());
        }
        LogDataManager.getInstance(getContext()).sendAdvertisementStatistics(adStatistics);
    }

    /**
     * 현재 설정된 placement Id를 반환한다.
     */
    private String getPlacementId () {
        // Reads back the placement id last written with putParam, using the enum key's string form
        // as the lookup key.
        String placementId = mAdView.getParam(RequestParam.placementId.toString());
        LogWriter.debug("ADView", "getPlacementId() " + placementId);
        return placementId;
    }

    /**
     * placement Id가 VOD MidRoll인지 리턴한다.
     *
     * @param placementId String
     * @return boolean
     */
    private boolean isCurrentPlacementIdVODMidRoll2(String placementId) {
        // Uses a prefix match, so any placement id that starts with the VOD mid-roll id also
        // counts as a mid-roll.
        boolean result = false;

        if (!TextUtils.isEmpty(placementId)) {
            if (placementId.startsWith(AdRequestBuilder.PLACEMENT_ID_VOD_MID_ROLL)) {
                result = true;
            }
        }

        LogWriter.debug("ADView", "isCurrentPlacementIdVODMidRoll() " + result);
        return result;
    }

    /**
     * VOD Preroll, VOD Postroll, Live Preroll, CJ Clip Preroll 광고를 수신한 경우: 바로 재생
     * VOD Midroll: 카운트다운 시작을 알림
     * CJ Live Preroll, CJ Live Midroll: 지연 카운트다운 설정
     */
    private void onDidReceiveAd2() {
        // Runs after handleAdEvent has refilled nextAd, so a delayed countdown set here is kept by
        // the reset calls that follow.
        String placementId = getPlacementId();

        LogWriter.debug("ADView", "onDidReceiveAd() placementId : " + placementId);

        // Pre-roll, post-roll and clip pre-roll ads play as soon as they arrive. A VOD mid-roll
        // starts the 10-step countdown instead.
        if (AdRequestBuilder.PLACEMENT_ID_LIVE_PRE_ROLL.equals(placementId)) {
            startAd2();
        } else if (AdRequestBuilder.PLACEMENT_ID_VOD_PRE_ROLL.equals(placementId)) {
            startAd2();
        } else if (AdRequestBuilder.PLACEMENT_ID_VOD_POST_ROLL.equals(placementId)) {
            startAd2();
        } else if (isCurrentPlacementIdVODMidRoll2(placementId)) {
            onDidReceiveMidRoll2();
        } else if (AdRequestBuilder.PLACEMENT_ID_NVOD_MID_ROLL.equals(placementId)) {
            // NVOD 중간광고는 미디어 종료 시점에 재생한다.
        } else if (AdRequestBuilder.PLACEMENT_ID_CJ_LIVE_PRE_ROLL.equals(placementId)) {
            // Milliseconds become countdown steps by integer division, so 25500 ms gives 25 steps.
            // The host receives AD_PENDED.
            nextAd.delayedAdCountdown = NadsSdk.getCjPrerollDelay() / 1000;
            LogWriter.debug("ADView", "onDidReceiveAd() SKBAdSdk.getCjPrerollDelay : " + nextAd.delayedAdCountdown);
            if (adResultListener != null) {
                adResultListener.onADResult(AdResultListener.AD_PENDED, 0);
            }
        } else if (AdRequestBuilder.PLACEMENT_ID_CJ_CLIP_PRE_ROLL.equals(placementId)) {
            startAd2();
        } else if (AdRequestBuilder.PLACEMENT_ID_CJ_LIVE_MID_ROLL.equals(placementId)) {
            // Same conversion as the pre-roll delay, but no result is sent to the host.
            nextAd.delayedAdCountdown = NadsSdk.getCjMidrollInterval() / 1000;
            LogWriter.debug("ADView", "onDidReceiveAd() SKBAdSdk.getCjMidrollInterval : " + nextAd.delayedAdCountdown);
        }
    }

    /**
     * VOD MidRoll을 수신한 경우
     * 카운트다운을 시작하고, 리스너가 있다면 10초 후에 광고가 재생됨을 알려준다.
     */
    private void onDidReceiveMidRoll2() {
        LogWriter.debug("ADView", "onDidReceiveMidRoll()");
        // A second mid-roll received while a countdown is running is ignored, and only an error
        // log is written.
        if (midRollCountdown == -1) {
            midRollCountdown = 10;
            if (adResultListener != null) {
                adResultListener.onADResult(AdResultListener.AD_MID_ROLL_PREPARED, 0);
            }
        } else {
            LogWriter.error("ADView", "onDidReceiveMidRoll() now ready to mid roll start...");
        }
    }

    /**
     * AdEventListener Method
     * 광고 SDK로부터 이벤트를 수신한다.
     *
     * @param event AdEvent
     */
    @Override
    public void handleAdEvent(AdEvent event) {
        // event가 null이면 광고 재생 완료로 처리한다.
        if (event == null) {
            // A null event counts as a finished ad, with position 0.
            Log.d("ADView", "handleAdEvent() " + AdEvent.AdEventType.FinishAd);
            if (adResultListener != null) {
                adResultListener.onADResult(AdResultListener.AD_FINISHED, 0);
            }
            return;
        }

        // The rewind time is read from the break that was pending before this event, since the
        // reset below erases it. That earlier value is what the listener receives.
        long breakPosition = event.getAdBreakTimeOffset();
        long rewindTimeAfterAd = 0L;

        if (nextAd != null) {
            rewindTimeAfterAd = nextAd.rewindTimeAfterAd;
        }

        // 광고 이벤트 수신하면 무조건 NextAd를 초기화시킨다.
        nextAd.reset();
        // Copied from every event, so the NVOD preparation time always reflects the latest SDK
        // event.
        nextAd.prepareTimeBeforeNvodComplete = event.getPrepareTimeInMs();

        // Break details are stored only when the event carries a non-zero break offset; otherwise
        // nextAd stays cleared.
        if (breakPosition != 0L) {
            nextAd.placementId = event.getAdBreakId();
            nextAd.breakPosition = breakPosition;
            nextAd.rewindTimeAfterAd = event.getAdBreakRollbackOffset();
        }

        AdEvent.AdErrorCode errorCode = event.getErrorCode();

        Log.i("ADView", "handleAdEvent() " + event.getEventType() + ", " + errorCode);
        LogWriter.debug("ADView", "handleAdEvent() " + event.getEventType() + ", " + errorCode);
        LogWriter.debug("ADView", "handleAdEvent() nextAD - placementId : " + nextAd.placementId);
        LogWriter.debug("ADView", "handleAdEvent() nextAD - breakPosition : " + nextAd.breakPosition);
        LogWriter.debug("ADView", "handleAdEvent() nextAD - rewindTimeAfterAD : " + nextAd.rewindTimeAfterAd);
        LogWriter.debug("ADView", "handleAdEvent() nextAD - prepareTimeBeforeNVODComplete : " + nextAd.prepareTimeBeforeNvodComplete);

        int result = AdResultListener.AD_UNKNOWN;
        boolean handle = true;
        AdEvent.AdEventType eventType = event.getEventType();
        // Each case sets a result code and leaves handle true, except DidReceiveAd and default, so
        // AD_UNKNOWN is never sent to the listener.
        switch (eventType) {
            case ClickAd:
                // 광고 클릭 이벤트
                result = AdResultListener.AD_CLICKED;
                break;
            case FailReceiveAd:
                // 광고메시지 받지 못함
                result = AdResultListener.AD_RECEIVE_FAILED;
                break;
            case CloseLandingPage:
                // 랜딩페이지 닫힘
                result = AdResultListener.AD_LANDING_PAGE_CLOSED;
                break;
            case NotExistReceiveAd:
                // 재생할 광고가 없음
                result = AdResultListener.AD_NOT_EXIST;
                break;
            case DidReceiveAd:
                // 광고 정보 수신 성공
                this.onDidReceiveAd2();
                // A received ad is not reported directly; onDidReceiveAd2 decides whether it
                // plays, waits or counts down.
                handle = false;
                break;
            case FinishAd:
                // 광고 재생이 완료됨
                result = AdResultListener.AD_FINISHED;
                break;
            case SkipAd:
                // 광고 재생이 skip됨
                result = AdResultListener.AD_SKIPPED;
                break;
            case StopAd:
                // 광고 재생이 stop됨
                result = AdResultListener.AD_STOPPED;
                // A stop with any error code other than OK is reported as AD_ERROR instead of
                // AD_STOPPED.
                if (errorCode != AdEvent.AdErrorCode.OK) {
                    result = AdResultListener.AD_ERROR;
                }
                break;
            default:
                handle = false;
                break;
        }

        if (handle && adResultListener != null) {
            LogWriter.debug("ADView", "handleAdEvent() invoke callback!");
            // The long rewind time is cast to int for the listener.
            adResultListener.onADResult(result, (int) rewindTimeAfterAd);
        }

        lastEventType = eventType;
    }

    /**
     * Resumes the inner view only while this view is visible, so a view hidden by stopAd stays
     * paused.
     */
    public void onResume() {
        LogWriter.debug("ADView", "onResume()");

        if (getVisibility() == View.VISIBLE && mAdView != null) {
            mAdView.onResume();
            LogWriter.debug("ADView", "onResume() mAdView.onResume()");
        }
    }

    /**
     * Besides pausing, this removes all child views of the inner view, but only while this view is
     * visible.
     */
    public void onPause() {
        LogWriter.debug("ADView", "onPause()");

        if (getVisibility() == View.VISIBLE && mAdView != null) {
            mAdView.onPause();
            mAdView.removeAllViews();

            LogWriter.debug("ADView", "onPause() mAdView.onPause()");
        }
    }

    /**
     * The SDK listener is removed before onDestroy, so no event reaches handleAdEvent during
     * teardown. Any exception is printed and ignored.
     */
    public void destroy() {
        LogWriter.debug("ADView", "destroy()");
        if (mAdView != null) {
            try {
                mAdView.setAdEventListener(null);
                mAdView.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mAdView = null;
    }

    @OnClick(R.id.ad_view_back_button)
    void onBackButtonClick() {

        LogWriter.debug("ADView", "onBackButtonClick()");

        if (adResultListener != null) {
            adResultListener.onADResult(AdResultListener.AD_BACK_CLICKED, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogWriter.debug("ADView", "onAttachedToWindow()");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogWriter.debug("ADView", "onDetachedFromWindow()");

        // Detaching from the window disposes of the inner view, in the same way stopAd does.
        if (mAdView != null) {
            mAdView.dispose();
        }
    }

    /**
     * Collects request values and packs them into the Bundle keys that initAdViewWithParams reads.
     * The NVOD channel extra is not set by build, so callers add EXTRA_PARAM_IS_NVOD_CHANNEL to
     * the Bundle themselves.
     */
    public static class AdRequestBuilder {

        public static String EXTRA_PARAM_IS_NVOD_CHANNEL = "isNVODChannel";
        public static String PLACEMENT_ID_CJ_LIVE_PRE_ROLL = "oksusu/cjlive-preroll";
        public static String PLACEMENT_ID_CJ_LIVE_MID_ROLL = "oksusu/cjlive-midroll";
        public static String PLACEMENT_ID_LIVE_PRE_ROLL = "oksusu/live-preroll";
        public static String PLACEMENT_ID_NVOD_MID_ROLL = "oksusu/nvod-midroll";
        public static String PLACEMENT_ID_CJ_CLIP_PRE_ROLL = "oksusu/cjclip-preroll";
        public static String PLACEMENT_ID_VOD_PRE_ROLL = "oksusu/vod-preroll";
        public static String PLACEMENT_ID_VOD_MID_ROLL = "oksusu/vod-midroll";
        public static String PLACEMENT_ID_VOD_POST_ROLL = "oksusu/vod-postroll";

        private String contentId;
        private String serviceId;

        private boolean isPurchased;
        private boolean isFree;
        private int startType;
        private String menuId;
        private String placementId;

        private String channelName;
        private String programName;
        private String contentName;
        private String contentGenreName;
        private String channelGenreName;
        private String cjParam;

        /**
         * startType is sent as its number in text form; when it is never set it stays 0, which
         * equals START_TYPE_CONTINUOUS_WATCHING.
         */
        public static int START_TYPE_CONTINUOUS_WATCHING = 0;
        public static int START_TYPE_NORMAL_WATCHING = 1;
        public static int START_TYPE_PREVIEW_WATCHING = 2;

        public AdRequestBuilder contentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public AdRequestBuilder serviceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public AdRequestBuilder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public AdRequestBuilder programName(String programName) {
            this.programName = programName;
            return this;
        }

        public AdRequestBuilder contentName(String contentName) {
            this.contentName = contentName;
            return this;
        }

        public AdRequestBuilder contentGenreName(String contentGenreName) {
            this.contentGenreName = contentGenreName;
            return this;
        }

        public AdRequestBuilder channelGenreName(String channelGenreName) {
            this.channelGenreName = channelGenreName;
            return this;
        }

        public AdRequestBuilder isPurchased(boolean isPurchased) {
            this.isPurchased = isPurchased;
            return this;
        }

        public AdRequestBuilder isFree(boolean isFree) {
            this.isFree = isFree;
            return this;
        }

        public AdRequestBuilder startType(int startType) {
            this.startType = startType;
            return this;
        }

        public AdRequestBuilder menuId(String menuId) {
            this.menuId = menuId;
            return this;
        }

        public AdRequestBuilder placementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public AdRequestBuilder cjParam(String cjParam) {
            this.cjParam = cjParam;
            return this;
        }

        /**
         * The boolean and int fields are always written as text, so isPurchased, isFree and
         * startType are always present and are false, false and 0 by default. menuId also goes
         * through String.valueOf, so a null menuId is stored as the text null.
         */
        public Bundle build() {

            Bundle params = new Bundle();
            params.putString("contentId"   , contentId);
            params.putString("sId"         , serviceId);
            params.putString("isPurchased" , String.valueOf(isPurchased));
            params.putString("isFree"      , String.valueOf(isFree));
            params.putString("startType"   , String.valueOf(startType));
            params.putString("menuId"      , String.valueOf(menuId));
            params.putString("placementId" , placementId);

            params.putString("channelName" , channelName);
            params.putString("programName" , programName);
            params.putString("contentName" , contentName);
            params.putString("contentGenreName", contentGenreName);
            params.putString("channelGenreName", channelGenreName);
            params.putString("cjParam", cjParam);

            return params;
        }
    }
}
