/*
 * Keeps a single Runnable pending at a random delay on this Handler's Looper thread, and each new
 * post replaces the previous one.
 */
package com.evtavik.btvmobile.zeta.media;

import android.os.Handler;
import android.os.Message;

import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.Random;

/**
 * 랜덤 시간 뒤에 실행할 task를 관리하는 Handler
 */
public class RandomDelayedHandler extends Handler {
    private static final String TAG = "RandomDelayedHandler";
    private static final int WHAT_TIMER = 1;

    public RandomDelayedHandler() {
        super();
    }

    /**
     * delay must be positive, because Random.nextInt throws for a zero or negative bound. The wait
     * is uniform in [0, delay), so 1000 gives 0 to 999 ms.
     */
    public void postRandomDelayed(Runnable r, int delay) {
        LogWriter.d(TAG, "postRandomDelayed() " + delay);
        cancel(); // 미리 예약된 Runnable 이 있다면 제거.
        int randomDelay = new Random().nextInt(delay);
        Message msg = obtainMessage();
        msg.what = WHAT_TIMER;
        msg.obj = r;
        sendMessageDelayed(msg, randomDelay);
        LogWriter.d(TAG, "postRandomDelayed() actual delayed time : " + randomDelay);
    }

    public boolean hasScheduledRunnable() {
        return hasMessages(WHAT_TIMER);
    }

    public void cancel() {
        LogWriter.d(TAG, "cancel()");
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only timer messages that carry a Runnable are run; anything else is ignored.
        if (msg != null && msg.what == WHAT_TIMER && msg.obj != null && msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
        }
    }
}
