/*
 * Wraps NpsSdkManager's asynchronous pairing SDK in one app-wide object and reports results to a
 * single IntroNpsListener. Each public request method stores a numeric code in pendingRequest
 * before calling the SDK. Each callback in sdkListener switches on that code to either chain the
 * next SDK call or report to the listener and reset the code to 0. Pairing state, STB info and
 * agreement info are cached in fields that the callbacks update and the query methods read.
 * initNpsSDK must run before any request so that SDK events reach sdkListener, and releaseNpsSdk
 * drops the cache and the listener.
 */
package com.evtavik.btvmobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.setting.StbLoadingActivity;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.nps.NpsSdkManager;
import com.evtavik.nps.android.sdk.model.AgreementInfo;
import com.evtavik.nps.android.sdk.model.NpsEvent;
import com.evtavik.nps.android.sdk.model.ResponseHeader;
import com.evtavik.nps.android.sdk.model.StbInfo;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

public class IntroNpsManager {
    private final String tag = getClass().getSimpleName();

    // 싱글톤 객체
    private static IntroNpsManager instance = null;

    /**
     * Kept by the singleton and used to start the loading screen and send the close broadcast; it
     * is the Context from the first getInstance(Context) call.
     */
    private Context context = null;
    /**
     * Single receiver of every result; setNpsListener ignores null, so only releaseNpsSdk clears
     * it.
     */
    private IntroNpsListener listener;

    private boolean paired = false;                                   // 페어링 여부
    /**
     * Request codes set by the public methods: 10 status check, 20 new pairing, 30 unpair, 40
     * other-device unpair, 50 mDNS search, 60 mDNS pairing, 70 STB info, 80 live play, 90 VOD
     * play, 100 agreement update, 0 none; a new request overwrites the previous one, and callbacks
     * whose case does not match leave it untouched.
     */
    private int pendingRequest = 0;                                 // 요청사항
    /**
     * Held from requestPairing until onPaired decides to authenticate with it, then reset to ""
     * after the auth or agreement result.
     */
    private String pairingCode;                                      // 페어링 인증코드
    /**
     * Only treated as valid while paired is true; see hasValidStbInfo.
     */
    private StbInfo stbInfo;
    private AgreementInfo agreement;                          // 구매정보 및 무한자유이용권 동의 정보

    public static final int DEFAULT_ITEM_COUNT = 20;

    /**
     * SDK 이벤트 리스너
     */
    private NpsSdkManager.NpsSdkListener sdkListener = new NpsSdkManager.NpsSdkListener() {

        /**
         * 페어링 이벤트
         *
         * @param isPaired
         */
        @Override
        public void onPaired(boolean isPaired) {
            LogWriter.info("IntroNPSManager", "onPaired() : " + pendingRequest);
            LogWriter.info("IntroNPSManager", "isPaired : " + isPaired);

            // The STB info request started here does not set pendingRequest, so its result is only
            // cached by onStbInfoReceived and never reported to the listener.
            paired = isPaired;

            if (isPaired) {
                if (stbInfo == null) {   // 페어링 된 상태일 경우 STB 정보를 가져온다.
                    updateStbInfo2();
                }
            }

            // For code 10, a paired device goes on to the agreement lookup and an unpaired one
            // ends with onPairedStatus(1). For code 20, a paired device skips authentication and
            // only loads the agreement, while an unpaired one is authenticated with the stored
            // pairingCode. For code 30, requestUnPairing is sent only if the device is actually
            // paired; otherwise unpairing is reported as already done (0).
            switch (pendingRequest) {
                // 페어링 상태 확인 (isPairing인 경우 구매정보 및 무한자유이용권 동의 정보 요청)
                case 10:
                    if (isPaired) {
                        requestAgreement2();
                    } else {
                        pendingRequest = 0;
                        if (listener != null) {
                            listener.onPairedStatus(1);
                        }
                    }
                    break;

                // 신규 페어링 (isPairing인 경우 구매정보 및 무한자유이용권 동의 정보 요청, 아니면 페어링 인증)
                case 20:
                    if (isPaired) {
                        requestAgreement2();
                    } else {
                        requestAuth2(pairingCode);
                    }
                    break;

                // 페어링 해제 (isPairing인 경우 페어링 인증해제)
                case 30:
                    if (isPaired) {
                        requestUnPairing();
                    } else {
                        pendingRequest = 0;
                        if (listener != null) {
                            listener.onUnPairedComplete(0);
                        }
                    }
                    break;
            }
        }

        /**
         * 페어링 실패 이벤트
         *
         * @param npsEvent
         */
        @Override
        public void onPairedFailed(NpsEvent npsEvent) {
            LogWriter.info("IntroNPSManager", "onPairedFailed() : " + pendingRequest);
            LogWriter.info("IntroNPSManager", "event : " + npsEvent.getErrorCode());

            // paired is left as it was; only the cached STB and agreement data are dropped.
            stbInfo = null;
            agreement = null;

            // Unpair failures report 2 when the SDK says the device was not paired and 1
            // otherwise; a code-10 request gets no report here and keeps its code.
            switch (pendingRequest) {
                // 신규 페어링
                case 20:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onPairedComplete(1);
                    }
                    break;

                // 페어링 해제
                case 30:
                    pendingRequest = 0;
                    if (listener != null) {
                        if (npsEvent.getErrorCode() == NpsEvent.ErrorCode.NOT_PAIRED_ERROR) {
                            listener.onUnPairedComplete(2);
                        } else {
                            listener.onUnPairedComplete(1);
                        }
                    }
                    break;

                // 다른 단말 페어링 해제
                case 40:
                    pendingRequest = 0;
                    if (listener != null) {
                        if (npsEvent.getErrorCode() == NpsEvent.ErrorCode.NOT_PAIRED_ERROR) {
                            listener.onOtherDeviceUnPairedComplete(2);
                        } else {
                            listener.onOtherDeviceUnPairedComplete(1);
                        }
                    }
                    break;
            }

            handleError(npsEvent);
        }

        /**
         * 페어링 해제 완료 이벤트
         */
        @Override
        public void onUnpairingCompleted() {
            LogWriter.info("IntroNPSManager", "onUnpairingCompleted() : " + pendingRequest);

            // Clears all cached pairing data before notifying, so listener code that calls
            // isPaired from inside these callbacks already sees false.
            paired = false;
            stbInfo = null;
            agreement = null;

            // A status check (10) that ends in unpairing reports onPairedStatus(2), which is the
            // same code a NOT_PAIRED agreement failure gives.
            switch (pendingRequest) {
                // 페어링 상태 확인
                case 10:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onPairedStatus(2);
                    }
                    break;

                // 페어링 해제
                case 30:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onUnPairedComplete(0);
                    }
                    break;

                // 다른 디바이스 페어링 해제
                case 40:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onOtherDeviceUnPairedComplete(0);
                    }
                    break;
            }
        }

        /**
         * 구매정보 및 무한자유이용권 동의 정보 획득 이벤트
         *
         * @param agreementInfo
         */
        @Override
        public void onRequestAgreementCompleted(AgreementInfo agreementInfo) {
            LogWriter.info("IntroNPSManager", "onRequestAgreementCompleted() : " + pendingRequest);

            // May be null when requestAgreement2 skipped the SDK for a non-5.x STB; the agreement
            // queries then return false or "".
            agreement = agreementInfo;

            // This is where pairing flows 10, 20 and 60 and the update flow 100 finish;
            // pairingCode is cleared only for 20, the flow that set it.
            switch (pendingRequest) {
                case 10:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onPairedStatus(0);
                    }
                    break;

                case 20:
                    pendingRequest = 0;
                    pairingCode = "";
                    if (listener != null) {
                        listener.onPairedComplete(0);
                    }
                    break;

                case 60:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onMdnsPairedComplete(0);
                    }
                    break;

                // 약관 업데이트
                case 100:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onUpdateAgreementComplete(0);
                    }
                    break;
            }
        }

        /**
         * 구매정보 및 무한자유이용권 동의 정보 획득 실패 이벤트
         *
         * @param npsEvent
         */
        @Override
        public void onAgreementFailed(NpsEvent npsEvent) {
            LogWriter.info("IntroNPSManager", "onAgreementFailed() : " + pendingRequest);
            LogWriter.info("IntroNPSManager", "event : " + npsEvent.getErrorCode());

            agreement = null;

            // Apart from NOT_PAIRED, an agreement failure still counts as success (0) for the
            // pairing flows, because the pairing itself holds. For code 60, that success goes
            // through onPairedComplete(0), and a NOT_PAIRED failure gives onMdnsPairedComplete(1).
            switch (pendingRequest) {
                // 페어링 상태 확인
                case 10:
                    pendingRequest = 0;
                    if (listener != null) {
                        if (npsEvent.getErrorCode() == NpsEvent.ErrorCode.NOT_PAIRED_ERROR) {
                            listener.onPairedStatus(2);
                        } else {
                            listener.onPairedStatus(0);
                        }
                    }
                    break;

                // 신규 페어링
                case 20:
                    pendingRequest = 0;
                    pairingCode = "";
                    if (listener != null) {
                        if (npsEvent.getErrorCode() == NpsEvent.ErrorCode.NOT_PAIRED_ERROR) {
                            listener.onPairedComplete(2);
                        } else {
                            listener.onPairedComplete(0);
                        }
                    }
                    break;

                case 60:
                    pendingRequest = 0;
                    if (listener != null) {
                        if (npsEvent.getErrorCode() == NpsEvent.ErrorCode.NOT_PAIRED_ERROR) {
                            listener.onMdnsPairedComplete(1);
                        } else {
                            listener.onPairedComplete(0);
                        }
                    }
                    break;

                // 약관 업데이트
                case 100:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onUpdateAgreementComplete(1);
                    }
                    break;
            }

            // Runs after the switch, so listener code called above still sees paired as true and
            // the old stbInfo.
            if (npsEvent.getErrorCode() == NpsEvent.ErrorCode.NOT_PAIRED_ERROR) {
                paired = false;
                stbInfo = null;
            }

            handleError(npsEvent);
        }

        /**
         * STB 정보 획득 이벤트
         *
         * @param stbInfo
         */
        @Override
        public void onStbInfoReceived(StbInfo stbInfo) {
            LogWriter.info("IntroNPSManager", "onStbInfoReceived() : " + pendingRequest);
            // Cached whatever the pending code, because onPaired and onAuthCompleted fetch STB
            // info without setting 70; only code 70 is reported.
            IntroNpsManager.this.stbInfo = stbInfo;

            switch (pendingRequest) {
                case 70:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onStbInfoReceived(0, stbInfo);
                    }
                    break;
            }
        }

        /**
         * STB 정보 획득 실패 이벤트
         *
         * @param npsEvent
         */
        @Override
        public void onStbInfoFailed(NpsEvent npsEvent) {
            LogWriter.info("IntroNPSManager", "onStbInfoFailed() : " + pendingRequest);
            LogWriter.info("IntroNPSManager", "event : " + npsEvent.getErrorCode());

            // During an mDNS search (50), an STB info failure is also reported as a failed search.
            // Only code 70 drops the cached STB and agreement data.
            switch (pendingRequest) {
                case 50:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onSearchMdnsComplete(1, null);
                    }
                    break;

                case 70:
                    pendingRequest = 0;
                    stbInfo = null;
                    agreement = null;
                    if (listener != null) {
                        listener.onStbInfoReceived(1, null);
                    }
                    break;
            }

            handleError(npsEvent);
        }

        /**
         * 메시지 전송 성공 이벤트
         */
        @Override
        public void onMessageCompleted() {
            LogWriter.info("IntroNPSManager", "onMessageCompleted() : " + pendingRequest);

            // Only the seamless live (80) and VOD (90) sends are reported; other codes are
            // ignored.
            switch (pendingRequest) {
                // 채널 실시간 재생
                case 80:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onTvLivePlayComplete(0);
                    }
                    break;
                // 채널 VOD 재생
                case 90:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onTvVodPlayComplete(0);
                    }
                    break;
            }
        }

        /**
         * 메시지 전송 실패 이벤트
         *
         * @param npsEvent
         */
        @Override
        public void onMessageFailed(NpsEvent npsEvent) {
            LogWriter.info("IntroNPSManager", "onMessageFailed() : " + pendingRequest);
            LogWriter.info("IntroNPSManager", "event : " + npsEvent.getErrorCode());

            // Unlike onAgreementFailed, the cache is cleared before the switch, so the listener
            // already sees the unpaired state when it is notified.
            if (npsEvent.getErrorCode() == NpsEvent.ErrorCode.NOT_PAIRED_ERROR) {
                paired = false;
                stbInfo = null;
                agreement = null;
            }

            switch (pendingRequest) {
                case 80:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onTvLivePlayComplete(1);
                    }
                    break;

                case 90:
                    pendingRequest = 0;
                    if (listener != null) {
                        listener.onTvVodPlayComplete(1);
                    }
                    break;
            }

            handleError(npsEvent);
        }

        /**
         * MDNS를 통하여 주변기기 정보 획득 이벤트
         *
         * @param stbInfos
         */
        @Override
        public void onStbInfoReceived(Collection<StbInfo> stbInfos) {
            LogWriter.info("IntroNPSManager", "onStbInfoReceived() : " + pendingRequest);

            switch (pendingRequest) {
                case 50:
                    pendingRequest = 0;
                    if (listener != null) {
                        // A null or empty result is reported as a failed search (1) with a null
                        // collection rather than as an empty success.
                        if (stbInfos != null && stbInfos.size() > 0) {
                            listener.onSearchMdnsComplete(0, stbInfos);
                        } else {
                            listener.onSearchMdnsComplete(1, null);
                        }
                    }
                    break;
            }
        }

        /**
         * 구매정보 및 무한자유이용권 이용 동의 상태 업데이트 이벤트
         */
        @Override
        public void onUpdateAgreementCompleted() {
            LogWriter.info("IntroNPSManager", "onUpdateAgreementCompleted() : " + pendingRequest);
            // pendingRequest stays 100 so that the agreement reload started here finishes the flow
            // in onRequestAgreementCompleted or onAgreementFailed.
            if(pendingRequest == 100) {
                requestAgreement2();
            }
        }

        /**
         * 페어링 인증 완료 이벤트
         */
        @Override
        public void onAuthCompleted() {
            LogWriter.info("IntroNPSManager", "onAuthCompleted() : " + pendingRequest);

            // Closes the loading popup opened by requestPairing, marks the device paired and
            // requests STB info before the agreement.
            stopLoading2();
            pairingCode = "";
            paired = true;
            updateStbInfo2();

            // pendingRequest is not reset here; the agreement callbacks finish flows 20 and 60.
            // requestAgreement2 reads the cached stbInfo, so the SDK agreement call is made only
            // if STB info for a 5.x patch version is already cached; otherwise success is reported
            // with a null agreement.
            switch (pendingRequest) {
                case 20:
                    requestAgreement2();
                    break;
                case 60:
                    requestAgreement2();
                    break;
            }
        }

        /**
         * 페어링 인증 실패 이벤트
         *
         * @param npsEvent
         */
        @Override
        public void onAuthFailed(NpsEvent npsEvent) {
            LogWriter.info("IntroNPSManager", "onAuthFailed() : " + pendingRequest);
            LogWriter.info("IntroNPSManager", "event : " + npsEvent.getErrorCode());

            stopLoading2();
            paired = false;
            stbInfo = null;
            agreement = null;
            pairingCode = "";

            // When the SDK rejects the pairing because of the device limit or an existing pairing
            // and attaches the conflicting StbInfo, the listener gets that device through
            // onPairedOtherDevice instead of a result code. This StbInfo is the kind
            // requestOtherDeviceUnPairing takes. A wrong auth code gives 1 only for flow 20; flow
            // 60 has no code 1 here, so every other failure is 2.
            switch (pendingRequest) {
                case 20:
                    pendingRequest = 0;
                    if (listener != null) {
                        if (npsEvent.getErrorCode() == NpsEvent.ErrorCode.MAX_PAIRED_DEVICE_ERROR
                                || npsEvent.getErrorCode() == NpsEvent.ErrorCode.EXIST_PAIRED_DEVICE_ERROR) {
                            if (npsEvent.getObj() instanceof StbInfo) {
                                StbInfo stbInfo = (StbInfo)npsEvent.getObj();
                                listener.onPairedOtherDevice(stbInfo);
                            } else {
                                listener.onPairedComplete(2);
                            }
                        } else if (npsEvent.getErrorCode() == NpsEvent.ErrorCode.INVALID_AUTHCODE_ERROR) {
                            // 인증코드 오류
                            listener.onPairedComplete(1);
                        } else {
                            listener.onPairedComplete(2);
                        }
                    }
                    break;
                case 60:
                    pendingRequest = 0;
                    if (listener != null) {
                        if (npsEvent.getErrorCode() == NpsEvent.ErrorCode.MAX_PAIRED_DEVICE_ERROR
                                || npsEvent.getErrorCode() == NpsEvent.ErrorCode.EXIST_PAIRED_DEVICE_ERROR) {
                            if (npsEvent.getObj() instanceof StbInfo) {
                                StbInfo stbInfo = (StbInfo)npsEvent.getObj();
                                listener.onPairedOtherDevice(stbInfo);
                            } else {
                                listener.onMdnsPairedComplete(2);
                            }
                        } else {
                            listener.onMdnsPairedComplete(2);
                        }
                    }
                    break;
            }

            handleError(npsEvent);
        }
    };

    /**
     * Private; instances come only from getInstance(Context).
     */
    private IntroNpsManager(Context context) {
        this.context = context;
    }

    /**
     * Returns null until getInstance(Context) has run once.
     */
    public static IntroNpsManager getInstance() {
        return instance;
    }

    /**
     * Creates the instance under a class lock with a second null check, so concurrent first calls
     * create only one. Contexts passed after the first call are ignored.
     */
    public static IntroNpsManager getInstance(Context context) {

        // 객체가 없는 경우에만 생성한다.
        if (instance == null) {

            synchronized (IntroNpsManager.class) {

                if (instance == null) {

                    instance = new IntroNpsManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * 콜백 리스너를 설정한다.
     *
     * @param listener
     */
    public void setNpsListener(IntroNpsListener listener) {
        // Null is ignored, so a listener cannot be removed this way; releaseNpsSdk does that.
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * topActivity is only checked for null and is not used to start anything. The activity is
     * started from the stored context, and Android requires FLAG_ACTIVITY_NEW_TASK when that
     * context is not an Activity.
     */
    private void startLoading2(@Nullable Activity topActivity) {
        LogWriter.info("IntroNPSManager", "startLoading()");
        if (topActivity != null) {
            Intent i = new Intent(context, StbLoadingActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * Closes the loading screen by local broadcast; it is sent on both auth success and auth
     * failure.
     */
    private void stopLoading2() {
        LogWriter.info("IntroNPSManager", "stopLoading()");
        Intent i = new Intent();
        i.setAction("ACTION_PAIRING_POPUP_CLOSE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    public boolean isPaired() {
        LogWriter.info("IntroNPSManager", "isPaired() : " + paired);
        return paired;
    }

    /**
     * SDK 초기화 및 이벤트 리스너 설정
     */
    public void initNpsSDK() {
        // Resets the request code and registers sdkListener; requests made before this call have
        // no callbacks routed here.
        LogWriter.info("IntroNPSManager", "initNpsSDK()");
        pendingRequest = 0;

        NpsSdkManager.getInstance(Btvmobile.getInstance()).init();
        NpsSdkManager.getInstance(Btvmobile.getInstance()).setStbListener(sdkListener);
    }

    /**
     * NPS SDK 캐시된 접속정보 clean
     */
    public void clearNpsCache() {
        LogWriter.info("IntroNPSManager", "clearNpsCache()");
        NpsSdkManager.getInstance(Btvmobile.getInstance()).clearNpsCacheIp();
    }

    /**
     * 페어링 상태 요청
     */
    public void requestPairingInfo() {
        LogWriter.info("IntroNPSManager", "requestPairingInfo()");
        // The status check continues in onPaired: paired leads to an agreement load and
        // onPairedStatus(0 or 2), not paired leads to onPairedStatus(1).
        pendingRequest = 10;

        NpsSdkManager.getInstance(Btvmobile.getInstance()).requestPairingStatus();
    }

    /**
     * 페어링 요청
     */
    public void requestPairing(String pairingCode, @Nullable Activity topActivity) {
        // Checks the pairing status first instead of authenticating at once. For example, a call
        // with a code while already paired goes onPaired(true), then requestAgreement2, then
        // onPairedComplete(0), and the code is never sent.
        LogWriter.info("IntroNPSManager", "requestPairing()");
        pendingRequest = 20;
        this.pairingCode = pairingCode;

        startLoading2(topActivity);
        NpsSdkManager.getInstance(Btvmobile.getInstance()).requestPairingStatus();
    }

    /**
     * 페어링 해제 요청
     */
    public void requestUnPairing() {
        // Also reached from onPaired when a status answer arrives with code 30; the result comes
        // in onUnpairingCompleted or onPairedFailed.
        LogWriter.info("IntroNPSManager", "requestUnPairing()");
        pendingRequest = 30;

        NpsSdkManager.getInstance(Btvmobile.getInstance()).requestUnpairing();
    }

    /**
     * 다른 디바이스에 대한 페어링 해제 요청
     */
    public void requestOtherDeviceUnPairing(StbInfo stbInfo) {
        // Targets the given STB rather than the current pairing; it finishes in
        // onUnpairingCompleted or onPairedFailed under code 40.
        LogWriter.info("IntroNPSManager", "requestOtherDeviceUnPairing()");
        pendingRequest = 40;

        NpsSdkManager.getInstance(Btvmobile.getInstance()).requestUnpairing(stbInfo);
    }

    /**
     * 주변 기기 검색 요청
     */
    public void startMdns() {
        LogWriter.info("IntroNPSManager", "startMdns()");
        // Results arrive in the collection form of onStbInfoReceived, or as a failure in
        // onStbInfoFailed.
        pendingRequest = 50;

        NpsSdkManager.getInstance(Btvmobile.getInstance()).startMdns();
    }

    /**
     * 주변 기기 검색 중지
     */
    public void stopMdns() {
        // Does not reset pendingRequest, so a search result that arrives later is still reported
        // while the code is 50.
        LogWriter.info("IntroNPSManager", "stopMdns()");

        NpsSdkManager.getInstance(Btvmobile.getInstance()).stopMdns();
    }

    /**
     * 페어링할 주변 기기 선택
     */
    public void selectMdnsForPairing(StbInfo stbInfo) {
        LogWriter.info("IntroNPSManager", "selectMdnsForPairing()");

        // A null selection returns before the code is set, so the previous request stays pending.
        if (stbInfo == null) {
            return;
        }

        // The SDK authenticates the chosen device; the flow continues in onAuthCompleted or
        // onAuthFailed under code 60.
        pendingRequest = 60;
        NpsSdkManager.getInstance(Btvmobile.getInstance()).selectMdns(stbInfo);
    }

    /**
     * STB 정보 요청
     */
    public void requestStbInfo() {
        LogWriter.info("IntroNPSManager", "requestStbInfo()");
        // Setting 70 is what makes onStbInfoReceived and onStbInfoFailed report to the listener;
        // background fetches leave the code alone.
        pendingRequest = 70;

        updateStbInfo2();
    }

    /**
     * Does not set pendingRequest, so callers that need a listener result must set 70 first, as
     * requestStbInfo does.
     */
    private void updateStbInfo2() {
        LogWriter.info("IntroNPSManager", "updateStbInfo()");

        NpsSdkManager.getInstance(Btvmobile.getInstance()).requestStbInfo();
    }

    /**
     * 구매정보 및 무한자유이용권 동의 정보 요청
     */
    private void requestAgreement2() {
        LogWriter.info("IntroNPSManager", "requestAgreement()");

        // Only STBs with a 5.x patch version are asked for the agreement. Otherwise
        // onRequestAgreementCompleted(null) is called directly on this thread, so the pending flow
        // finishes before this method returns.
        if(isStbVersion5xx()){
            NpsSdkManager.getInstance(Btvmobile.getInstance()).requestAgreement();
        } else {
            // 5.x 버전이 아닌 경우엔 agreement를 요청하지 않고, 바로 success 콜백을 보냄
            if(sdkListener != null) {
                sdkListener.onRequestAgreementCompleted(null);
            }
        }
    }

    /**
     * 채널 실시간 재생
     */
    public void requestPlayLive(String channelId) {
        LogWriter.info("IntroNPSManager", "requestPlayLive() : " + channelId);
        // The command name and channel id go to the STB as one message; the outcome is reported
        // through onMessageCompleted or onMessageFailed under code 80.
        pendingRequest = 80;
        NpsSdkManager.getInstance(Btvmobile.getInstance()).sendMessage("SeamlessLive", channelId);
    }

    /**
     * 채널 VOD 재생
     */
    public void requestPlayVod(String programId) {
        LogWriter.info("IntroNPSManager", "requestPlayVod()");
        // Same as requestPlayLive but with the VOD command and code 90.
        pendingRequest = 90;
        NpsSdkManager.getInstance(Btvmobile.getInstance()).sendMessage("SeamlessVod", programId);
    }

    /**
     * NPS STB 정보를 리턴한다.
     *
     * @return
     */
    public StbInfo getStbInfo() {
        LogWriter.info("IntroNPSManager", "getStbInfo()");
        // Returns null while unpaired even if an old stbInfo is still cached.
        return hasValidStbInfo() ? stbInfo : null;
    }

    public boolean hasValidStbInfo() {
        if (paired) {
            if (stbInfo != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * STB 패치 버전이 5.x 인지 확인한다.
     *
     * @return
     */
    public boolean isStbVersion5xx() {

        LogWriter.info("IntroNPSManager", "isStbVersion5xx() mIsPaired : " + paired);

        try {
            if (paired && stbInfo != null) {
                // Looks at the text after the first dot. For "12.5.3", startIdx is 3 and "5.3"
                // starts with "5", so the result is true; for "5.1.0", "1.0" gives false. Without
                // a dot, indexOf gives -1 and startIdx 0, so the whole string is checked. A null
                // version throws, and the catch turns that into false.
                int startIdx = stbInfo.getStbPatchVersion().indexOf('.')+1;

                LogWriter.info("IntroNPSManager", "isStbVersion5xx() mStbInfo.getStbPatchVersion() : " + stbInfo.getStbPatchVersion() );
                LogWriter.info("IntroNPSManager", "isStbVersion5xx() index : " + startIdx );
                LogWriter.info("IntroNPSManager", "isStbVersion5xx() getStbPatchVersion().substring() : " + stbInfo.getStbPatchVersion().substring( startIdx ));
                if (stbInfo.getStbPatchVersion().substring(startIdx).startsWith("5")) {
                    return true;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 구매정보 및 무한자유이용권 이용 동의 상태 업데이트
     */
    public void updateAgreement(boolean unlimitedVod) {
        LogWriter.info("IntroNPSManager", "updateAgreement() : " + unlimitedVod);
        // Success chains through onUpdateAgreementCompleted to a fresh agreement load, and
        // onUpdateAgreementComplete(0) is sent only after that load.
        pendingRequest = 100;
        NpsSdkManager.getInstance(Btvmobile.getInstance()).updateAgreement(unlimitedVod);
    }

    /**
     * 구매정보 동의 여부
     *
     * @return
     */
    public boolean isPurchaseListAgreement() {
        LogWriter.info("IntroNPSManager", "isPurchaseListAgreement()");
        // The agreement flag is the string "1"; paired is also required, so the result is false
        // whenever unpaired.
        return paired && agreement != null && "1".equals(agreement.getPurchaseList());
    }

    /**
     * 무한자유이용권 가입 여부
     *
     * @return
     */
    public boolean isUnlimitedAgreement() {
        LogWriter.info("IntroNPSManager", "isUnlimitedAgreement()");
        return paired && agreement != null && "1".equals(agreement.getUnlimitedVod());
    }

    /**
     * 무한자유이용권 가입일
     *
     * @return
     */
    public String getUnlimitedAgreeDate() {
        LogWriter.info("IntroNPSManager", "getUnlimitedAgreeDate()");
        String agreeDate = "";

        // Returns "" unless the device is paired and subscribed and the agreement has an update
        // date; the date is formatted in the default time zone.
        if (paired && agreement != null && "1".equals(agreement.getUnlimitedVod())) {
            Date date = agreement.getUpdateDate();
            if (date != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                agreeDate = sdf.format(date);
            }
        }

        return agreeDate;
    }

    /**
     * SDK 해제
     */
    public void releaseNpsSdk() {
        // The listener is cleared before the SDK is released, so late SDK events reach no
        // listener, and the cached state reads as unpaired.
        LogWriter.info("IntroNPSManager", "releaseNpsSdk()");

        pendingRequest = 0;
        paired = false;
        pairingCode = "";
        stbInfo = null;
        agreement = null;
        listener = null;

        stopMdns();
        NpsSdkManager.getInstance(Btvmobile.getInstance()).releaseNpsSdk();
    }

    /**
     * 페어링 인증
     */
    private void requestAuth2(String pinCode) {
        // pendingRequest is left as it is, so code 20 or 60 still routes the auth result in
        // onAuthCompleted or onAuthFailed.
        NpsSdkManager.getInstance(Btvmobile.getInstance()).requestAuth(pinCode);
    }

    /**
     * Error 처리
     *
     * @param npsEvent
     */
    private void handleError(NpsEvent npsEvent) {
        if (npsEvent.getObj() instanceof ResponseHeader) {
            ResponseHeader header = (ResponseHeader) npsEvent.getObj();
            Context ctx = context;
        }
    }

    /**
     * Result codes come from the callbacks above. For onPairedComplete, 0 means paired (even if
     * the agreement failed), 1 means a wrong code or a status failure, and 2 means unpaired or
     * rejected. For the unpair results, 0 means done, 1 means failed and 2 means not paired. For
     * the play, search, STB info and agreement-update results, 0 means success and 1 means
     * failure.
     */
    public interface IntroNpsListener {
        /**
         * 페어링 Status 결과 처리
         *
         * @param resultCode
         */
        void onPairedStatus(int resultCode);

        /**
         * 페어링 장치 최대 개수 초과 또는 이미 페어링된 장치 존재로 에러 발생 시
         */
        void onPairedOtherDevice(StbInfo stbInfo);

        /**
         * 페어링 완료 결과 처리
         *
         * @param resultCode
         */
        void onPairedComplete(int resultCode);

        /**
         * 페어링 완료 결과 처리 - MDNS 관련
         *
         * @param resultCode
         */
        void onMdnsPairedComplete(int resultCode);

        /**
         * 페어링 해제 완료 결과 처리
         *
         * @param resultCode
         */
        void onUnPairedComplete(int resultCode);

        /**
         * 페어링된 다른 단말 해제 완료 결과 처리
         *
         * @param resultCode
         */
        void onOtherDeviceUnPairedComplete(int resultCode);

        /**
         * 채널 방송 시청 요청 결과 처리
         *
         * @param resultCode
         */
        void onTvLivePlayComplete(int resultCode);

        /**
         * 채널 VOD 재생 요청 결과 처리
         *
         * @param resultCode
         */
        void onTvVodPlayComplete(int resultCode);

        /**
         * 주변기기 정보검색(MDNS) 완료 처리
         */
        void onSearchMdnsComplete(int resultCode, Collection<StbInfo> stbInfos);

        /**
         * 구매정보 및 무한자유이용권 이용 동의 상태 업데이트 결과 처리
         *
         * @param resultCode
         */
        void onUpdateAgreementComplete(int resultCode);

        /**
         * STB 정보 획득 결과 처리
         *
         * @param resultCode
         * @param stbInfo
         */
        void onStbInfoReceived(int resultCode, StbInfo stbInfo);
    }
}
