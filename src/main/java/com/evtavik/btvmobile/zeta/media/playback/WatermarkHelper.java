/*
 * Overlays a dynamic watermark on the video surface through FPInserter and keeps it sized to the
 * surface. initialize must run first: it registers for surface size changes, picks a user
 * identifier, sets the two watermark drawables and creates the message handler. start begins
 * marking at the surface's current size and sets running, which gates resizes arriving through
 * onSizeChanged. stop and release clear running at once and queue the stopFP or finalizeFP call on
 * WatermarkHandler's thread, and release also calls stopFP directly and drops its references.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.belreza.coretracker.skbb.FPInserter;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * 다이나믹 워터마크 핸들링을 위한 클래스
 */
class WatermarkHelper implements VideoSurfaceView.OnSizeChangedListener {

    private Context context;

    private VideoSurfaceView surfaceView;
    private FPInserter fpInserter;
    private WatermarkHandler watermarkHandler;
    /**
     * True between start and stop or release; only then are size changes passed to FPInserter.
     */
    private boolean running;

    WatermarkHelper(Context context) {
        this.context = context;
    }

    /**
     * public methods
     */

    void initialize(VideoSurfaceView surfaceView, ViewGroup watermarkHolder) {
        LogWriter.d("WatermarkHelper", "initializeWatermark()");

        // Returning here leaves fpInserter and watermarkHandler null, so start, resizeWatermark
        // and stop do nothing.
        if (surfaceView == null || watermarkHolder == null) {
            LogWriter.e("WatermarkHelper", "initializeWatermark() mandatory parameter is null.");
            return;
        }

        if (null == context) {
            LogWriter.e("WatermarkHelper", "initializeWatermark() context is null.");
            return;
        }
        surfaceView.setOnSizeChangedListener(this);
        this.surfaceView = surfaceView;

        // The ESS user number is preferred and the login user id is the fallback; if both are
        // empty no watermark is set up.
        String userNumber = Btvmobile.getESSUserNumber();

        if (TextUtils.isEmpty(userNumber)) {
            LogWriter.w("WatermarkHelper", "initializeWatermark() user number is empty! so using user id instead");

            LoginInfo info = Btvmobile.getESSLoginInfo();

            if (null != info) {
                userNumber = info.userId;
            }
        }
        if (TextUtils.isEmpty(userNumber)) {
            LogWriter.e("WatermarkHelper", "initializeWatermark() user id is empty! don't insert WM");
            return;
        }

        String packageName = Btvmobile.getInstance().getPackageName();
        String version = MTVUtils.getVersionName(context);

        LogWriter.d("WatermarkHelper", "WM packageName : " + packageName);
        LogWriter.d("WatermarkHelper", "WM videoWidth : " + -1);
        LogWriter.d("WatermarkHelper", "WM videoHeight : " + -1);
        LogWriter.d("WatermarkHelper", "WM userNumber : " + userNumber);

        fpInserter = new FPInserter();
        fpInserter.setMarkId1(R.drawable.watermark_oksusu);
        fpInserter.setMarkId2(R.drawable.watermark_visible);

        // Sizes are passed as -1 here; real dimensions come later through start and
        // resizeWatermark. The result code is only logged.
        int ret = fpInserter.initializeFP(watermarkHolder, context, this.surfaceView, packageName, null, -1, -1, userNumber, version);

        running = false;
        // new Handler() binds to the Looper of the thread calling initialize, so queued stop and
        // release work runs on that thread.
        watermarkHandler = new WatermarkHandler();

        LogWriter.d("WatermarkHelper", "mWatermark.initialize() " + ret);
    }

    void start() {
        if (fpInserter != null) {
            LogWriter.d("WatermarkHelper", "startWatermark()");
            // Uses the surface's laid-out size at the moment start is called.
            int videoWidth = surfaceView.getWidth();
            int videoHeight = surfaceView.getHeight();

            LogWriter.d("WatermarkHelper", "WM videoWidth : " + videoWidth);
            LogWriter.d("WatermarkHelper", "WM videoHeight : " + videoHeight);

            int ret = fpInserter.startFP(videoWidth, videoHeight);
            LogWriter.d("WatermarkHelper", "mWatermark.start() " + ret);
            running = true;
        }
    }

    void resizeWatermark(int videoWidth, int videoHeight) {
        if (running) {
            if (null != fpInserter) {
                // A zero dimension, as before layout, is ignored rather than passed on.
                if (0 == videoWidth || 0 == videoHeight) {
                    return;
                }
                fpInserter.resizeFP(videoWidth, videoHeight);
            }
        }
    }

    void stop() {
        LogWriter.d("WatermarkHelper", "stopWatermark()");
        if (watermarkHandler != null) {
            // Stopping is queued, but requestStop clears running at once, so resizes stop
            // immediately.
            watermarkHandler.requestStop();
        }
    }

    void release() {
        LogWriter.d("WatermarkHelper", "finalizeWatermark()");
        if (fpInserter != null) {
            // Stops directly, then queues finalizeFP; the queued message is still delivered after
            // watermarkHandler is nulled below, since a sent message keeps its own reference to
            // its handler.
            fpInserter.stopFP();
        }

        if (watermarkHandler != null) {
            watermarkHandler.requestRelease();
        }

        watermarkHandler = null;
        context = null;
        surfaceView = null;
    }

    /**
     * Handler
     */

    private class WatermarkHandler extends Handler {
        /**
         * Each request first removes pending messages, so only the latest stays queued. Example:
         * stop followed by release before the looper runs drops the stop message, and the direct
         * stopFP in release covers it.
         */
        private static final int WM_STOP = 1;
        private static final int WM_RELEASE = 2;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WM_STOP) {
                if (fpInserter != null) {
                    fpInserter.stopFP();
                    LogWriter.d("WatermarkHelper", "mWatermark.stop()");
                }
            } else if (msg.what == WM_RELEASE) {
                if (fpInserter != null) {
                    fpInserter.finalizeFP();
                    LogWriter.d("WatermarkHelper", "mWatermark.finalize()");

                    // Nulling it after finalizeFP makes a later start, resize or repeated release
                    // do nothing with it.
                    fpInserter = null;
                }
            }
        }

        private void requestStop() {
            running = false;
            removeCallbacksAndMessages(null);
            sendEmptyMessage(WM_STOP);
        }

        private void requestRelease() {
            running = false;
            removeCallbacksAndMessages(null);
            sendEmptyMessage(WM_RELEASE);
        }
    }

    /**
     * @see VideoSurfaceView.OnSizeChangedListener
     */
    @Override
    public void onSizeChanged(int videoWidth, int videoHeight) {
        // Sizes from VideoSurfaceView are filtered by the running flag and the zero checks in
        // resizeWatermark.
        resizeWatermark(videoWidth, videoHeight);
    }
}
