/*
 * Prepares one ad for playback. prepareAd normalises the placement parameter and the seek time,
 * then checks the exposure policy. After SDK initialisation or an ad-id fetch, it runs requestAd
 * on a Timer thread. requestAd either builds a fresh tag URL or takes one from the stored ad break
 * for the seek time or placement, then sends the request alongside a timeout task that reports
 * failure if no ad has loaded. Results land in the shared ads, currentAd, creative, mediaFile and
 * adIndex fields, which the getters and moveNextAd read back. Outcomes are reported through
 * sendAdEvent.
 */
package com.evtavik.nads.internal.sdk;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.VisibleForTesting;

import com.evtavik.nads.android.sdk.AdEvent;
import com.evtavik.nads.android.sdk.AdEvent.AdErrorCode;
import com.evtavik.nads.android.sdk.AdEvent.AdEventType;
import com.evtavik.nads.android.sdk.AdEventListener;
import com.evtavik.nads.android.sdk.RequestParam;
import com.evtavik.nads.internal.sdk.canvas.CanvasReporter;
import com.evtavik.nads.internal.sdk.dmp.DmpReporter;
import com.evtavik.nads.internal.sdk.identity.NadsSdk;
import com.evtavik.nads.internal.sdk.task.DebugLog;
import com.evtavik.nads.internal.sdk.task.ResultCallback;
import com.evtavik.nads.internal.sdk.task.SafeRunnable;
import com.evtavik.nads.internal.sdk.task.SafeTimerTask;
import com.evtavik.nads.internal.sdk.vast.model.Ad;
import com.evtavik.nads.internal.sdk.vast.model.AdBreak;
import com.evtavik.nads.internal.sdk.vast.model.AdResponse;
import com.evtavik.nads.internal.sdk.vast.model.Creative;
import com.evtavik.nads.internal.sdk.vast.model.MediaFile;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

/**
 * 광고를 요청한다.
 */
public class AdController {

    private static final String TAG = "SKBNAD-" + AdController.class.getSimpleName();

    /**
     * Placement ids are matched with startsWith throughout, so an id that extends one of these
     * values is treated as that placement.
     */
    public static final String AD_PLACEMENT__OKSUSU_VOD_PREROLL = "oksusu/vod-preroll";
    public static final String AD_PLACEMENT__OKSUSU_VOD_MIDROLL = "oksusu/vod-midroll";
    public static final String AD_PLACEMENT__OKSUSU_NVOD_MIDROLL = "oksusu/nvod-midroll";
    public static final String AD_PLACEMENT__OKSUSU_LIVE_PREROLL = "oksusu/live-preroll";
    public static final String AD_PLACEMENT__OKSUSU_VOD_POSTROLL = "oksusu/vod-postroll";
    public static final String AD_PLACEMENT__CJCLIP_PREROLL = "oksusu/cjclip-preroll";
    public static final String AD_PLACEMENT__CJLIVE_PREROLL = "oksusu/cjlive-preroll";
    public static final String AD_PLACEMENT__CJLIVE_MIDROLL = "oksusu/cjlive-midroll";


    /**
     * Kept for the ad-id fetches and for building the tag URL in requestAd; initialise must run
     * before prepareAd.
     */
    private Context context;

    private AdTagManager adTagManager;
    /**
     * Ads of the last non-empty or empty response; hasNextAd and moveNextAd index into this list.
     */
    private List<Ad> ads;
    private Ad currentAd;
    private Creative creative;
    private MediaFile mediaFile;

    /**
     * Position of currentAd inside ads; reset to 0 whenever a response with at least one ad
     * arrives.
     */
    private int adIndex;

    private AdEventHandler eventSender = new AdEventHandler();

    /**
     * A single Timer thread runs both the delayed request task and the timeout task, so they never
     * run at the same time as each other.
     */
    private Timer timer = new Timer();

    /**
     * Holds the pending timeout task so a response, a missing tag URL or a later timeout check can
     * cancel it.
     */
    private TimerTask timeoutTask;


    public void initialise(final Context context) {
        this.context = context;
    }

    public void setAdTagManager(AdTagManager adTagManager) {
        this.adTagManager = adTagManager;
    }

    public AdTagManager getAdTagManager() {
        return adTagManager;
    }

    /**
     * Synchronized so that two calls cannot interleave their edits of the placement parameter and
     * the event-sender reset.
     */
    public synchronized void prepareAd(final Long requestSeekTime) {

        if (eventSender != null) {
            eventSender.reset();
        }

        String placementId = adTagManager.getParamOrEmpty(RequestParam.placementId.name());

        DebugLog.i(TAG, "[interface >>>] prepareAd seekTime={} placementId={}]", requestSeekTime, placementId);

        // No-VOD mid-roll placements ignore the caller's seek time and are requested as non-seek
        // requests.
        final Long seekTime = placementId.startsWith(AD_PLACEMENT__OKSUSU_NVOD_MIDROLL) ? null : requestSeekTime;

        // A seek time turns the request into a VOD mid-roll, and the stored placement parameter is
        // overwritten so requestAd and the is*Ad checks see it.
        if (seekTime != null) {
            placementId = AD_PLACEMENT__OKSUSU_VOD_MIDROLL;
            adTagManager.putParam(RequestParam.placementId.name(), placementId);
        }

        // Tag parameters are reported only for placements outside the VOD mid-roll family, since
        // those begin a new request cycle rather than a break inside one.
        if (!placementId.startsWith(AD_PLACEMENT__OKSUSU_VOD_MIDROLL)) {
            sendTagParams();
        }

        // 광고 허용정책에 의해서 광고를 받지 않는 경우 광고로딩과관련한 이벤트만 전송한다.
        String nextPlacementId = placementId.startsWith(AD_PLACEMENT__OKSUSU_VOD_MIDROLL)
                ? AD_PLACEMENT__OKSUSU_VOD_MIDROLL
                : placementId;

        // Any placement that begins with the VOD mid-roll id is evaluated as the bare mid-roll id,
        // so suffixed mid-roll ids share one policy.
        boolean isAllowedAdEvent = NadsSdk.getSharedInstance().getAdPolicyManager().evaluateAdExposurePolicy(nextPlacementId);
        if (!isAllowedAdEvent) {
            DebugLog.i(TAG, "Not playing Ad by policy");

            // 현재 광고 위치 또는 무시된 광고위치를 next index로 설정한다.
            if (seekTime != null || placementId.startsWith(AD_PLACEMENT__OKSUSU_VOD_MIDROLL)) {

                // Only the side effect of selecting the break is needed here; the returned break
                // is discarded before the cursor advances past it.
                if (seekTime != null) {
                    NadsSdk.getSharedInstance().getAdLoader().getSkippedAdBreak(seekTime);
                } else {
                    NadsSdk.getSharedInstance().getAdLoader().getAdBreak(placementId);
                }
            }

            NadsSdk.getSharedInstance().getAdLoader().getNextAdBreak();
            sendAdEvent(AdEventType.NotExistReceiveAd, AdErrorCode.OK);
            return;
        }

        // Before initialisation the request waits for the listener; afterwards the ad id is
        // fetched first, and the request runs whether that fetch succeeds or fails.
        if (!NadsSdk.getSharedInstance().isInitialised()) {

            NadsSdk.getSharedInstance().setInitialiseListener(new NadsSdk.InitialiseListener() {
                @Override
                public void onInitialised() {
                    requestAd(seekTime);
                }
            });

        } else {
            NadsSdk.getSharedInstance().submit(new AdIdFetcher(context, new ResultCallback() {
                @Override
                public void onComplete(Object result) {
                    requestAd(seekTime);
                }

                @Override
                public void onError(Throwable e) {
                    requestAd(seekTime);
                }
            }));
        }
    }

    private void requestAd(final Long seekTime) {

        final String placementId = adTagManager.getParamOrEmpty(RequestParam.placementId.name());

        // Only an exact VOD pre-roll match without a seek counts, so a suffixed pre-roll id or a
        // seek request is not treated as pre-roll.
        final boolean isVodPreRoll = AD_PLACEMENT__OKSUSU_VOD_PREROLL.equals(placementId) && seekTime == null;

        DebugLog.d(TAG, "requestAd called: isVodPreRoll={}, placementId={}", isVodPreRoll, placementId);

        // Recording the latest seek lets the callbacks below drop responses that belong to an
        // earlier seek.
        NadsSdk.getSharedInstance().setLastSeekTime(seekTime);

        TimerTask task = new SafeTimerTask() {
            @Override
            public void runSafe() {
                // The timeout starts when the delayed task runs, not when requestAd is called, so
                // the random delay does not eat into it.
                scheduleTimeoutChecker(false);

                final VastManager adLoader = NadsSdk.getSharedInstance().getAdLoader();

                AdBreak adBreak = null;
                String tagURL = null;

                /** 광고를 regular로 요청한다. */
                if (seekTime == null
                        && !placementId.startsWith(AD_PLACEMENT__OKSUSU_VOD_MIDROLL)
                        && !placementId.startsWith(AD_PLACEMENT__OKSUSU_VOD_POSTROLL)) {

                    tagURL = adTagManager.buildAdTag(isVodPreRoll, context);
                    adLoader.resetVmap();

                } else { // 광고를 VMAP으로 받은 후에 광고를 호출한다.

                    if (seekTime != null) {
                        adBreak = adLoader.getSkippedAdBreak(seekTime);
                    } else {
                        adBreak = adLoader.getAdBreak(placementId);
                    }
                    tagURL = adBreak != null ? adBreak.getAdSource().getAdTagUri() : null;
                }

                DebugLog.d(TAG, "build ad tag: {} {}", adBreak, tagURL);

                if (tagURL != null) {

                    adLoader.sendAdRequest(isVodPreRoll, tagURL, new ResultCallback<AdResponse>() {

                        @Override
                        public void onComplete(AdResponse response) {

                            DebugLog.d(TAG, "ad request complete: {} {}", NadsSdk.getSharedInstance().isLastSeekEvent(seekTime), seekTime);
                            // A stale response, one whose seek time is no longer the latest, is
                            // ignored, but the timeout is still cancelled.
                            if (NadsSdk.getSharedInstance().isLastSeekEvent(seekTime)) {
                                onAdsReceived(response.getAds());
                            }

                            cancelTimeoutChecker();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (NadsSdk.getSharedInstance().isLastSeekEvent(seekTime)) {

                                DebugLog.e(TAG, "ad request failed.", e);

                                AdErrorCode adErrorCode = AdErrorCode.InternalError;

                                // IOException and TimeoutException are reported as network errors;
                                // every other failure is reported as an internal error.
                                if (e instanceof IOException || e instanceof TimeoutException) {
                                    adErrorCode = AdErrorCode.NetworkError;
                                }

                                sendAdEvent(AdEventType.FailReceiveAd, adErrorCode);
                            }
                            cancelTimeoutChecker();
                        }
                    });
                } else {
                    // With no tag URL the timeout is stopped before the cursor moves past this
                    // break, so the timeout task cannot report a second outcome.
                    cancelTimeoutChecker();
                    adLoader.getNextAdBreak();
                    sendAdEvent(AdEventType.NotExistReceiveAd, AdErrorCode.OK);
                }
            }
        };

        timer.schedule(task, getRandomDelayMs());
    }

    /**
     * Returns 0 except for no-VOD mid-rolls, whose request is spread over the part of the prepare
     * window not needed by the request timeout. For example, with a prepare time of 10000 ms and a
     * timeout of 3000 ms, the delay is drawn from 0 to 6999 ms. A window of zero or less gives 0,
     * which also keeps nextInt from receiving a non-positive bound.
     */
    public long getRandomDelayMs() {

        if (!isNVodMidRollAd()) {
            return 0;
        }

        long randomDelayMs = 0;
        int suffixDelayMs = (int) (getPrepareTimeMs() - NadsSdk.getSharedInstance().getAdPolicyManager().getAdRequestTimeoutData());

        if (suffixDelayMs > 0) {
            randomDelayMs = new Random().nextInt(suffixDelayMs);
        }

        DebugLog.i(TAG, "randomDelayMs={}", randomDelayMs);

        return randomDelayMs;
    }

    /**
     * An ad is usable only when an ad, its creative and a media file are all present.
     */
    public boolean hasAd() {
        return currentAd != null && creative != null && mediaFile != null;
    }

    private void onAdsReceived(final List<Ad> ads) {

        updateAds(ads);

        // Evaluated before the cursor moves, so the received or not-exist decision reflects this
        // response; the event itself reads the break that is current after the move.
        final boolean hadAd = hasAd();

        DebugLog.d(TAG, "ad request success and ad received. hadAd={} ad={}", hadAd, currentAd);

        // 광고 위치를 prepare된 이후 이동한다.
        NadsSdk.getSharedInstance().getAdLoader().getNextAdBreak();

        if (hadAd) {
            sendAdEvent(AdEventType.DidReceiveAd, AdErrorCode.OK);
        } else {
            sendAdEvent(AdEventType.NotExistReceiveAd, AdErrorCode.OK);
        }
    }

    /**
     * Takes the first ad and its first media file. An empty list clears currentAd, so hasAd
     * becomes false even though creative and mediaFile keep older values.
     */
    private void updateAds(final List<Ad> ads) {
        if (ads.size() > 0) {
            this.ads = ads;
            this.currentAd = ads.get(0);

            if (currentAd != null) {
                creative = currentAd.getCreative();
                if (creative != null && creative.getMediaFiles().size() > 0) {
                    mediaFile = (MediaFile) creative.getMediaFiles().get(0);
                } else {
                    mediaFile = null;
                }
                adIndex = 0;


                // Policy and timing values from the ad's extension are applied asynchronously on
                // the SDK executor. They affect later timeouts, delays and prepare times, not this
                // request.
                if (currentAd.getSKBNewAdExtension() != null) {
                    NadsSdk.getSharedInstance().submit(new SafeRunnable() {
                        @Override
                        public void runSafe() {
                            NadsSdk.getSharedInstance().getAdPolicyManager().
                                    updateAdPolicies(currentAd.getSKBNewAdExtension().getSKBNewAdPolices());

                            NadsSdk.getSharedInstance().getAdPolicyManager().updateAdRequestTimeoutData(currentAd.getSKBNewAdExtension().getAdRequestTimeout(),
                                    currentAd.getSKBNewAdExtension().getRollbackTimeMs(),
                                    currentAd.getSKBNewAdExtension().getPrepareTimeMs(),
                                    currentAd.getSKBNewAdExtension().pairingOffInKitkat());
                        }
                    });
                }
            }
        } else {
            this.ads = ads;
            this.currentAd = null;
        }
    }

    /**
     * Expects ads to have been set by an earlier response. With adIndex 0 and three ads, it
     * returns true until adIndex reaches 2.
     */
    public boolean hasNextAd() {
        return adIndex + 1 < ads.size();
    }

    @VisibleForTesting
    void sendTagParams() {
        NadsSdk.getSharedInstance().submit(new AdIdFetcher(context, new ResultCallback() {
            @Override
            public void onComplete(Object result) {

                sendDmpParams();
                sendCanvasParams();
            }

            @Override
            public void onError(Throwable e) {
                sendDmpParams();
                sendCanvasParams();
            }

            private void sendDmpParams() {
                Map<String, String> params = adTagManager.getParams();
                params.put(DmpReporter.DmpField.devtag.name(), DmpReporter.DEV_TAG);
                params.put(DmpReporter.DmpField.prodtag.name(), DmpReporter.PROD_TAG);
                NadsSdk.getSharedInstance().submit(new DmpReporter(params));

            }

            private void sendCanvasParams() {
                Map<String, String> params = adTagManager.getParams();
                // The canvas report reuses the DMP field names as keys and places the canvas tag
                // values under them.
                params.put(DmpReporter.DmpField.devtag.name(), CanvasReporter.DEV_TAG);
                params.put(DmpReporter.DmpField.prodtag.name(), CanvasReporter.PROD_TAG);
                NadsSdk.getSharedInstance().submit(new CanvasReporter(params));
            }
        }));
    }

    /**
     * Call only after hasNextAd returns true; otherwise ads.get throws IndexOutOfBoundsException.
     * The next ad must also have a creative with at least one media file.
     */
    public void moveNextAd() {
        adIndex++;
        currentAd = ads.get(adIndex);
        creative = currentAd.getCreative();
        mediaFile = (MediaFile) creative.getMediaFiles().get(0);

        DebugLog.d(TAG, "moveNextAd success and ad received. ad={}", currentAd);
    }

    /**
     * After the policy's request timeout, the task reports a server-error failure and advances the
     * cursor if no ad has loaded by then; otherwise it only clears itself.
     */
    private void scheduleTimeoutChecker(boolean isVodPreRoll) {
        timeoutTask = new SafeTimerTask() {
            @Override
            public void runSafe() {
                if (!hasAd()) {
                    NadsSdk.getSharedInstance().getAdLoader().getNextAdBreak();
                    sendAdEvent(AdEventType.FailReceiveAd, AdErrorCode.ServerError);
                } else {
                    cancelTimeoutChecker();
                }
            }
        };
        AdPolicyManager adPolicyManager = NadsSdk.getSharedInstance().getAdPolicyManager();

        long timeout = adPolicyManager.getAdRequestTimeoutData();
        DebugLog.d(TAG, "schedule Timeout checker: timeout={}", timeout);

        timer.schedule(timeoutTask, adPolicyManager.getAdRequestTimeoutData());
    }

    /**
     * Clearing the field after cancelling makes repeated calls harmless, since the second call
     * finds null.
     */
    private void cancelTimeoutChecker() {
        if (timeoutTask != null) {
            DebugLog.d(TAG, "schedule Timeout checker is cancelled");

            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    @VisibleForTesting
    long getPrepareTimeMs() {
        return NadsSdk.getSharedInstance().getAdPolicyManager().getPrepareTime();
    }

    @VisibleForTesting
    Long getRollbackOffset() {
        return NadsSdk.getSharedInstance().getAdPolicyManager().getRollbackOffset();
    }

    /**
     * True for the VOD mid-roll id and for any id that begins with it.
     */
    public boolean isMidRollAd() {
        String placementId = adTagManager.getParamOrEmpty(RequestParam.placementId.name());
        return placementId.startsWith(AD_PLACEMENT__OKSUSU_VOD_MIDROLL);
    }

    public boolean isNVodMidRollAd() {
        String placementId = adTagManager.getParamOrEmpty(RequestParam.placementId.name());
        return placementId.startsWith(AD_PLACEMENT__OKSUSU_NVOD_MIDROLL);
    }

    public boolean isCjAd() {
        String placementId = adTagManager.getParamOrEmpty(RequestParam.placementId.name());
        return AdTagManager.isCjAd(placementId);
    }

    /**
     * The event time is always 0. Break id, offset and rollback come from the loader's current
     * break when one exists. Mid-rolls get the rollback offset set even without a break, and the
     * prepare time is attached to every event.
     */
    public void sendAdEvent(AdEventType eventType, AdErrorCode errorCode) {
        AdBreak adBreak = NadsSdk.getSharedInstance().getAdLoader().getCurrentAdBreak();

        AdEvent event = new AdEvent(eventType, errorCode, 0L);
        if (adBreak != null) {
            event.setAdBreak(adBreak.getBreakId(), adBreak.getTimeOffset(), getRollbackOffset());
        }

        if (isMidRollAd())
            event.setAdBreakRollbackOffset(getRollbackOffset());
        event.setPrepareTimeInMs(getPrepareTimeMs());

        eventSender.sendEventMessage(event);
    }

    public void setAdEventListener(AdEventListener listener) {
        eventSender.setAdEventListener(listener);
    }

    /**
     * A missing media file is reported as a finished ad with an internal error, and null is
     * returned.
     */
    public MediaFile getMediaFile() {
        if (mediaFile == null) {
            sendAdEvent(AdEventType.FinishAd, AdErrorCode.InternalError);
            return null;
        }

        // CJ 광고 요청시에 쿼리 파라미터에 media=oksusu 셋팅을 위해서 치환한다.
        String mediaFileURL = mediaFile.getUrl();

        // The query parameter is appended to the stored media file itself. Later calls find it
        // already present in the URL and skip the rewrite, so it is added only once.
        if (isCjAd() && mediaFileURL != null && !mediaFileURL.contains("media=oksusu")) {
            Uri uri = Uri.parse(mediaFileURL)
                    .buildUpon()
                    .appendQueryParameter("media", "oksusu")
                    .build();

            mediaFile.setUrl(uri.toString());
        }

        return mediaFile;
    }

    public void setMediaFile(MediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }

    public Creative getCreative() {
        return creative;
    }

    public Ad getAd() {
        return currentAd;
    }

    /**
     * Cancelling the Timer drops the pending request and timeout tasks. Afterwards, any further
     * schedule on that Timer throws IllegalStateException.
     */
    public void cancelPrepare() {
        // 광고 요청을 중지시킨다.
        timer.cancel();
    }
}
