/*
 * Delivers ad events to one registered listener on the main thread. Each event is wrapped in a
 * message tagged with a private code, and handleMessage unwraps it. Before each delivery, the
 * current placement's last-play time is recorded in the policy manager. After a terminal event the
 * handler is marked finished, and later events are dropped until reset clears the flag.
 * hasReceivedAd reports whether a DidReceiveAd event has been delivered since the last reset.
 */
package com.evtavik.nads.internal.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtavik.nads.android.sdk.AdEvent;
import com.evtavik.nads.android.sdk.AdEventListener;
import com.evtavik.nads.android.sdk.RequestParam;
import com.evtavik.nads.internal.sdk.identity.NadsSdk;
import com.evtavik.nads.internal.sdk.task.DebugLog;

public class AdEventHandler extends Handler {
    private static final String logTag = "SKBNAD-" + AdEventHandler.class.getSimpleName();
    /**
     * Message code that sendEventMessage stamps and handleMessage checks. removeAllPendingMessages
     * also removes by this code, so queued events can be cancelled before they are delivered.
     */
    private static final int AD_EVENT = 0xED0;
    private AdEventListener listener;
    private boolean adReceived = false;

    public AdEventHandler() {
        // Binding to the main looper makes every listener callback run on the UI thread, whichever
        // thread calls sendEventMessage.
        super(Looper.getMainLooper());
    }

    /** Whether the internal ad event listener has been sent the final event. */
    private boolean finished = false;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == AD_EVENT) {
            dispatchEvent((AdEvent) msg.obj);
        } else {
            DebugLog.w(logTag, "message is not recognisable: msg.what={}", msg.what);
        }
    }

    public void sendEventMessage(AdEvent event) {
        Message msg = obtainMessage();
        msg.what = AD_EVENT;
        msg.obj = event;
        sendMessage(msg);
    }

    /**
     * Synchronized with dispatchEvent, so a reset cannot interleave with a delivery in progress.
     * Call it before a new ad session; otherwise an earlier terminal event keeps every new event
     * dropped.
     */
    public synchronized void reset() {
        finished = false;
        adReceived = false;
    }

    public void removeAllPendingMessages() {
        removeMessages(AD_EVENT);
    }

    public boolean hasReceivedAd() {
        return adReceived;
    }

    public void setAdEventListener(AdEventListener adEventListener) {
        this.listener = adEventListener;
    }

    /**
     * Runs on the main thread via handleMessage. An event is discarded, not queued, when no
     * listener is set or a terminal event was already delivered.
     */
    private synchronized void dispatchEvent(AdEvent event) {
        if (listener == null) {
            DebugLog.w(logTag, "adEventListener is null.");
            return;
        }
        if (finished) {
            DebugLog.w(logTag, "[interface <X>] event already sent: drop event={}", event);
            return;
        }

        DebugLog.i(logTag, "[interface <<<] Sending event: event={}, handler={}, adEventListener={}", event, this, listener);

        // Play-time bookkeeping. With positive play time, the placement's last-play time is
        // stamped, and any vod-midroll variant is stored under the plain vod-midroll key. A
        // vod-preroll play also stamps vod-midroll. With zero play time, a vod-preroll whose
        // startType is "0" still stamps vod-midroll. Any failure here is logged and does not stop
        // delivery.
        AdController adManager = NadsSdk.getSharedInstance().getAdManager();
        AdTagManager adTagManager = adManager == null ? null : adManager.getAdTagManager();
        if (adTagManager != null) {
            try {
                String placementId = adTagManager.getParamOrEmpty(RequestParam.placementId.name());
                if (placementId != null) {
                    if (event.getPlayTimeInMs() > 0) {
                        if(placementId.startsWith("oksusu/vod-midroll")) {
                            placementId = "oksusu/vod-midroll";
                        }
                        NadsSdk.getSharedInstance().getAdPolicyManager().updateAdEvaluationTempData(placementId);
                        if(placementId.equals("oksusu/vod-preroll")) {
                            NadsSdk.getSharedInstance().getAdPolicyManager().updateAdEvaluationTempData("oksusu/vod-midroll");
                        }

                    } else if("0".equals(adTagManager.getParamOrEmpty(RequestParam.startType.name()))
                            && placementId.equals("oksusu/vod-preroll")) {
                        NadsSdk.getSharedInstance().getAdPolicyManager().updateAdEvaluationTempData("oksusu/vod-midroll");
                    }
                }
            } catch (Throwable e) {
                DebugLog.e(logTag, "error on mark local ad presented time", e);
            }
        }

        listener.handleAdEvent(event);

        // Terminal types set finished. DidReceiveAd sets adReceived and falls through to default,
        // so it and every other type clear finished.
        switch(event.getEventType()) {
            case StopAd:
            case SkipAd:
            case FinishAd:
            case CloseLandingPage:
            case NotExistReceiveAd:
            case FailReceiveAd:
                finished = true;
                break;
            case DidReceiveAd:
                adReceived = true;
            default:
                finished = false;
                break;
        }
    }
}
