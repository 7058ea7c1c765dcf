/*
 * Turns orientation sensor angles into Surface rotation values and tells a RotationListener when
 * the screen should rotate. onOrientationChanged classifies each angle with a 25-degree margin,
 * then a settle task posted after 200 ms reports the latest reading if it still differs from
 * currentRotation. Reporting also depends on allowOption and on the system auto-rotate setting,
 * which a ContentObserver mirrors into userRotationSettingEnabled. The constructor creates
 * Handlers, so it needs a Looper thread; destroy unregisters the observer and drops any waiting
 * task.
 */
package com.evtavik.btvmobile.zeta.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * 기기 방향 변화를 감지해 화면 회전이 필요할 때 리스너에 알린다.
 */
class RotationChangeHelper extends OrientationEventListener {

    private static final String TAG = "RotationChangeHelper";

    interface RotationListener {
        void onRotationChanged(int degrees);
    }

    /**
     * Widens the band an angle must clear before a rotation on the other axis is chosen, so the
     * current axis is sticky.
     */
    private final int angleThreshold = 25;

    /**
     * True when, at construction, the configuration is portrait but the rotation is not 0, or
     * landscape but not 1. onOrientationChanged then uses a mapping shifted by one rotation step.
     */
    private boolean landscapeMismatch;
    private RotationListener listener;
    private Display display;
    private int currentRotation;
    private Handler handler;
    private OrientationSettleTask settleTask;
    private int allowOption = 1; // 0 : 회전 감지 안 함, 1 : 시스템 회전 설정을 따름, 2 : 시스템 회전 설정을 무시함

    /**
     * Set whenever currentRotation is assigned and cleared once a sensor reading classifies to
     * that same rotation. While it is set, the settle task reports nothing, so a newly applied
     * rotation must be confirmed by the sensor first.
     */
    private boolean rotationPending;
    /**
     * Keeps the settle task from being posted again while one is already waiting.
     */
    private boolean settleScheduled;

    private boolean userRotationSettingEnabled;

    private ContentResolver resolver;
    private ContentObserver rotationObserver;

    RotationChangeHelper(Activity activity) {
        super(activity);

        this.display = activity.getWindowManager().getDefaultDisplay();
        this.handler = new Handler();

        currentRotation = display.getRotation();
        int configOrientation = activity.getResources().getConfiguration().orientation;

        if (configOrientation == Configuration.ORIENTATION_PORTRAIT && currentRotation != 0) {
            landscapeMismatch = true;

        } else if (configOrientation == Configuration.ORIENTATION_LANDSCAPE && currentRotation != 1) {
            landscapeMismatch = true;
        }

        if (activity != null) {
            resolver = activity.getContentResolver();
            if (resolver != null) {
                updateUserRotationSetting(resolver);
                rotationObserver = new RotationSettingObserver(new Handler());
                Uri rotationUri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
                resolver.registerContentObserver(rotationUri, false, rotationObserver);
            }
        }

        LogWriter.d(TAG, "RotationChangeHelper() currentRotation : " + currentRotation);
    }

    void setListener(RotationListener listener) {
        this.listener = listener;
    }

    void setAllowOption(int option) {
        LogWriter.d(TAG, "setAllowOption() " + option);
        this.allowOption = option;
    }

    /**
     * The listener is cleared first, so later sensor callbacks return early instead of reaching
     * the handler that is nulled below. Removing the handler's messages drops any waiting settle
     * task.
     */
    void destroy() {
        LogWriter.d(TAG, "destroy()");
        this.listener = null;

        if (resolver != null && rotationObserver != null) {
            resolver.unregisterContentObserver(rotationObserver);
            resolver = null;
            rotationObserver = null;
        }

        display = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        settleTask = null;
    }

    /**
     * Re-reads the display rotation. This also marks the rotation as pending until the sensor
     * agrees with it.
     */
    public void updateCurrentRotation() {
        if (display != null) {
            int rotation = display.getRotation();
            setCurrentRotation(rotation);
        }
    }

    public int getCurrentOrientation() {
        int orientationValue = rotationToOrientation(currentRotation);
        LogWriter.d(TAG, "getCurrentOrientation() : " + orientationValue);
        return orientationValue;
    }

    private void setCurrentRotation(int rotation) {
        this.currentRotation = rotation;
        rotationPending = true;

        LogWriter.d(TAG, "updateCurrentRotation() " + currentRotation);
    }

    private void updateUserRotationSetting(ContentResolver resolver) {
        if (resolver != null) {
            // Auto-rotate counts as on only when the setting equals 1; a missing setting reads as
            // 0.
            userRotationSettingEnabled = Settings.System.getInt(this.resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        }

        LogWriter.d(TAG, "updateUserRotationSettingEnabled() mIsUserRotationSettingEnabled : " + userRotationSettingEnabled);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // allowOption 0, like a missing listener, turns detection off.
        if (listener == null || this.allowOption == 0) {
            return;
        }

        int rotation = currentRotation;
        int newOrientation = 3;

        boolean isOldPortrait = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180);

        // When the screen is in portrait, landscape bands shrink by 25 degrees; when it is in
        // landscape, portrait bands shrink instead.
        int positiveThreshold = angleThreshold;

        int negativeThreshold = 0;

        if (!isOldPortrait) {
            negativeThreshold = angleThreshold;
            positiveThreshold = 0;
        }

        if (landscapeMismatch) {
            // This is the shifted mapping. Angles near 0 give 1, angles from 225 to 314 give 2,
            // and angles from 46 to 134 give 0, with each band narrowed by the thresholds; other
            // angles keep the current rotation.
            if (orientation <= (45 - positiveThreshold) && orientation >= 0
                    || orientation <= 359 && orientation >= (315 + positiveThreshold)) {
                newOrientation = 1;
            } else if (orientation <= (314 - negativeThreshold) && orientation >= (225 + negativeThreshold)) {
                newOrientation = 2;
            } else if (orientation <= (134 - negativeThreshold) && orientation > (45 + negativeThreshold)) {
                newOrientation = 0;
            } else if (orientation <= (135 + positiveThreshold) || orientation >= (225 - positiveThreshold)) {
                newOrientation = rotation;
            }
        } else {
            // Traced from rotation 0: 0 to 45 and 315 to 359 give 0, and 250 to 289 give 1. Angles
            // from 46 to 70 keep the rotation, 71 to 109 give 3, and the remaining angles up to
            // 314 keep it. An unknown reading of -1 also keeps it.
            if ((orientation > (45 - negativeThreshold)) || orientation < 0) {
                if (orientation <= 359 && orientation >= (315 + negativeThreshold)) {
                    newOrientation = 0;
                } else if (orientation <= (314 - positiveThreshold) && orientation >= (225 + positiveThreshold)) {
                    newOrientation = 1;
                } else if (orientation <= (134 - positiveThreshold)) {
                    if (orientation <= (45 + positiveThreshold)) {
                        newOrientation = rotation;
                    }
                } else {
                    newOrientation = rotation;
                }
            } else {
                newOrientation = 0;
            }
        }

        // The same task instance is reused, so when it runs it sees the latest reading stored
        // here, not the reading that scheduled it.
        if (settleTask == null) {
            settleTask = new OrientationSettleTask();
        }

        settleTask.setDetectedOrientation(newOrientation);
        settleTask.setIsOldPortrait(isOldPortrait);

        if (currentRotation == newOrientation) {
            rotationPending = false;
        }

        if (currentRotation != newOrientation && !settleScheduled) {
            settleScheduled = true;
            handler.postDelayed(settleTask, 200);
        }
    }

    /**
     * Maps a Surface rotation to an ActivityInfo screen orientation; any value other than 1, 2 or
     * 3 falls back to portrait.
     */
    int rotationToOrientation(int rotation) {
        int orientationValue = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        switch (rotation) {
            case Surface.ROTATION_90:
                orientationValue = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case Surface.ROTATION_180:
                orientationValue = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case Surface.ROTATION_270:
                orientationValue = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
        }

        return orientationValue;
    }

    private class OrientationSettleTask implements Runnable {
        private int detectedOrientation;
        private boolean wasOldPortrait;

        public void setDetectedOrientation(int orientation) {
            this.detectedOrientation = orientation;
        }

        public void setIsOldPortrait(boolean isOldPortrait) {
            this.wasOldPortrait = isOldPortrait;
        }

        @Override
        public void run() {
            settleScheduled = false;
            if (currentRotation != detectedOrientation) {
                if (rotationPending) {
                    return;
                }

                boolean isOrientationPortrait = (detectedOrientation == Surface.ROTATION_0 || detectedOrientation == Surface.ROTATION_180);

                // A change is reported when auto-rotate is on and allowOption is not 2. Otherwise
                // it is reported only when it stays on the same axis: portrait 0 to 2 passes, but
                // portrait to landscape 1 is dropped.
                boolean isThresholdMatch = (userRotationSettingEnabled && allowOption != 2) || (wasOldPortrait == isOrientationPortrait);

                if (isThresholdMatch) {
                    isThresholdMatch = (currentRotation != detectedOrientation);
                }

                if (isThresholdMatch) {
                    listener.onRotationChanged(detectedOrientation);
                    // Recording the new rotation sets rotationPending, which blocks further
                    // reports until the sensor confirms it.
                    setCurrentRotation(detectedOrientation);
                }
            }
        }
    }

    private class RotationSettingObserver extends ContentObserver {

        public RotationSettingObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            LogWriter.d(TAG, "deliverSelfNotifications");
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            LogWriter.d(TAG, "onChange() " + selfChange);
            // setting 값이 바뀌면 selfChange 값과 상관없이 갱신
            updateUserRotationSetting(resolver);
        }
    }
}
