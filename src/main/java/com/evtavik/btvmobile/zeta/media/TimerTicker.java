package com.evtavik.btvmobile.zeta.media;

import android.os.Handler;
import android.os.Message;

import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * <code>Handler</code>안에서 주기적인 타이머 동작으로 이루어진다. 기본 주기는 1초.
 */
public abstract class TimerTicker extends Handler {
    /**
     * Subclasses implement onTick. Ticks run on the thread whose Looper this Handler uses.
     */
    private static final int MSG_TICK = 1;

    private int tickCount;
    private long intervalMillis = 1000;

    private boolean stopped = false;

    /**
     * <code>Handler</code>에서 지정된 주기로 메시지 수신 시 호출되는 동작.
     */
    public abstract void onTick(int count);

    /**
     * 타이머 시작한다. 1초마다 {@link #onTick(int)}가 호출된다.
     */
    public void start() {
        start(1000);
    }

    /**
     * 지정된 주기(ms)마다 {@link #onTick(int)}가 호출되는 타이머를 시작한다.
     */
    public void start(long intervalMillis) {
        LogWriter.d("TimerTicker", "start()");
        // Stopping first ensures a restart never leaves two tick chains running.
        stop();
        this.intervalMillis = intervalMillis;
        stopped = false;
        // The first tick fires at once. Later ticks follow every intervalMillis.
        sendEmptyMessage(MSG_TICK);
    }

    /**
     * 타이머 중지한다.
     */
    public void stop() {
        LogWriter.d("TimerTicker", "stop()");
        stopped = true;
        removeCallbacksAndMessages(null);
    }

    /**
     * Does not stop or restart the timer. The next tick receives 0.
     */
    public void resetTickCount() {
        tickCount = 0;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_TICK) {
            // The next tick is queued after onTick returns, so a stop() made inside onTick still
            // queues one message. This flag makes that message do nothing.
            if (!stopped) {
                // onTick gets the count before the increment, so the first tick after a reset gets
                // 0.
                onTick(tickCount++);
                sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
            }
        }
    }
}
