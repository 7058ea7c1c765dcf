package com.samsung.android.sdk.smartfitting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.util.Log;

import com.samsung.android.sdk.SsdkInterface;
import com.samsung.android.sdk.SsdkUnsupportedException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * <p>
 * The SmartFitting class provides methods to fit a video to the screen and to detect black bars.<br/>
 *
 * <p>
 * You can comply the service anytime by checking available features by isFeatureEnabled().
 * </p>
 */
public final class SmartFitting implements SsdkInterface {
    /** There is no processing **/
    public static final int ORIGINAL_MODE = 0x00;
    /**  Change the size of screen to fit */
    public static final int FIT_TO_SCREEN_MODE = 0x01;
    /** Remove the black box and change the size of screen to fit into the full screen  */
    public static final int FULL_DISTORT_MODE = 0x02;
    /** Remove the black box and change the size of screen to fit to width or height wihle maintaining the original ratio */
    public static final int CROP_TO_FIT_MODE = 0x03;

    /**
     * Internal version.
     */
    static final String VERSION = "SmartFitting_v2.0.1";

    /**
     * Internal API level.
     */
    static final int API_LEVEL = 1;

    private static final String TAG = "SmartFitting";
    private long mNativeContext;
    private Context mContext;
    private EventHandler mEventHandler;
    private BlackBarDetectedListener mBlackBarDetectedListener;
    private boolean mIsInitialized = false;
    /**
     * Only an arg1 of exactly 1 reports a black bar. Every other result value is delivered to the
     * listener as false.
     */
    private static final int BLACKBAR_EXIST = 1;
    private static final int EVENT_BLACKBAR_DETECTION_DONE = 1;
    private static final int EVENT_ERROR = 100;
    /**
     * <p>
     * Listener to be called when the blackbar detection is finished.
     * <p/>
     */
    public interface BlackBarDetectedListener {
        /**
         * This callback is called when the blackbar detection process is finished.
         * {@link SmartFitting#detectBlackBar detectBlackBar()}
         * @param isBlackBar If the detection result belongs to %BLACKBAR_EXIST. It is true, when blackbar exists
         * @return void
         */
        public void onCompleted(boolean isBlackBar);
 
        /**
         * This callback is called when the error is occured.
         * {@link SmartFitting#detectBlackBar detectBlackBar()}
         * @param errorCode The error code
         * @return void
         */
        public void onError(int errorCode);
 
    }

    /**
     * These are video processing modes.<br/>
     * <p>
     * The instances of the following annotation interface are suitable as the optional {@code mode} argument of {@link #setMode(int) setMode},<br/>
     * {@link #ORIGINAL_MODE},
     * {@link #FIT_TO_SCREEN_MODE},
     * {@link #FULL_DISTORT_MODE},
     * {@link #CROP_TO_FIT_MODE}
     */

    @IntDef({ ORIGINAL_MODE,
            FIT_TO_SCREEN_MODE,
            FULL_DISTORT_MODE,
            CROP_TO_FIT_MODE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {}

    /**
     * Initialize the service.
     * <p>
     * This method should be called before using this service.<br/>
     * <p/>
     *
     * @param context The application context
     * @return void
     * @throws IllegalArgumentException When the context is null.
     * @throws SsdkUnsupportedException When the native library cannot be loaded.
     * @see #SmartFitting()
     * @see #release
     *
     */
    @Override
    public void initialize(Context context) throws SsdkUnsupportedException, IllegalArgumentException {
        if (context == null)
        {
            throw new IllegalArgumentException("The context is not vaild parameter");
        }
        boolean flag = false;

        // The device-specific library name is tried first and the plain name is the fallback. Only
        // if both fail is SsdkUnsupportedException raised. Catching Throwable sends any load error
        // to the fallback instead of letting it escape.
        try {
            Log.i(TAG, "trying to load libary ...1 (smartfitting_jni.media.samsung)");
            System.loadLibrary("smartfitting_jni.media.samsung");
            Log.i(TAG, " : success");
            flag = true;
        } catch (UnsatisfiedLinkError e) {
            Log.i(TAG, " : failure");
        } catch (Exception e) {
            Log.i(TAG, " : failure");
        } catch (Throwable e) {
            Log.i(TAG, " : failure");
        }

        if(flag == false) {
            try {
                Log.i(TAG, "trying to load libary ...2 (smartfitting_jni)");
                System.loadLibrary("smartfitting_jni");
                Log.i(TAG, " : success");
            } catch (UnsatisfiedLinkError e) {
                Log.i(TAG, " : failure");
                throw new SsdkUnsupportedException("Not Supported", 1);
            } catch (Exception e) {
                Log.i(TAG, " : failure");
                throw new SsdkUnsupportedException("Not Supported", 1);
            } catch (Throwable e) {
                Log.i(TAG, " : failure");
                throw new SsdkUnsupportedException("Not Supported", 1);
            }
        }

        // This is set before the handler and native setup exist, so isFeatureEnabled reports true
        // from here on.
        mIsInitialized = true;
        mContext = context;

        // Callbacks run on the looper of the thread that calls initialize, or on the main looper
        // if that thread has none. With no looper at all, mEventHandler stays null, events are
        // dropped and setBlackBarDetectedListener throws.
        Looper looper;
        looper = Looper.myLooper();
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            looper = Looper.getMainLooper();
            if (looper != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }

        int pid = android.os.Process.myPid();
        // The native side gets only a weak reference, so it does not keep this object from being
        // collected. Once the object has been collected, postEventFromNative drops its events.
        native_setup(new WeakReference<SmartFitting>(this), pid);
    }

    /**
     * Gets the version name of this instance.
     *
     * <p>
     * This method returns the version name of smart fitting library.<br/>
     * <p/>
     *
     * @return The version name
     * @throws None
     * @see #isFeatureEnabled
     * @see #getVersionCode
     *
     */
    @Override
    public String getVersionName() {
        return VERSION;
    }

    /**
     * Gets the API level of this instance.
     *
     * <p>
     * This method returns the version code of smart fitting library.<br/>
     * <p/>
     *
     * @return The API level
     * @throws None
     * @see #isFeatureEnabled
     * @see #getVersionName
     *
     */
    @Override
    public int getVersionCode() {
        return API_LEVEL;
    }

    /**
     * Checks if a feature is available through this instance.
     *
     * <p>
     * This method returns whether the device supports with {@code mode}.<br/>
     * <p/>
     *
     * @param mode The mode with one of {@link Mode @Mode}, which is {@link #ORIGINAL_MODE},
     * {@link #FIT_TO_SCREEN_MODE},
     * {@link #FULL_DISTORT_MODE},
     * {@link #CROP_TO_FIT_MODE} to be checked
     * @return {@code true} if the feature is available for the device; {@code false} otherwise
     * @throws None
     * @see #getVersionCode
     * @see #getVersionName
     *
     */
    @Override
    public boolean isFeatureEnabled(@Mode int mode) {
        // Apart from initialization, this does not depend on the device: it is true for any mode
        // from 0 to 3 once initialize has succeeded.
        return mIsInitialized && (mode >= ORIGINAL_MODE && mode <= CROP_TO_FIT_MODE);
    }

    /**
     * Sets the working mode.
     *
     * <p>
     * This method sets the working mode for fitting a video to the screen.<br/>
     * Available mode
     * <p/>
     * <table>
     * <tr><th>Mode</th><th>Description</th></tr>
     * <tr><td>{@link #ORIGINAL_MODE}</td><td> no processing</td></tr>
     * <tr><td>{@link #FIT_TO_SCREEN_MODE}</td><td> change the size of screen to fit</td></tr>
     * <tr><td>{@link #FULL_DISTORT_MODE}</td><td> remove the black box and change the size of screen to fit into the full screen</td></tr>
     * <tr><td>{@link #CROP_TO_FIT_MODE}</td><td> remove the black box and change the size of screen to 
     *                      fit to width or height while maintaining the original ratio </td></tr>     
     * </table>
     * <p/>
     *
     * @param mode The processing mode with one of {@link #ORIGINAL_MODE},
     * {@link #FIT_TO_SCREEN_MODE}, {@link #FULL_DISTORT_MODE}, {@link #CROP_TO_FIT_MODE}
     * @return void
     * @throws IllegalArgumentException When the mode is not supported.
     * @see #isFeatureEnabled
     *
     */
    public void setMode(@Mode int mode) throws IllegalStateException {
        Log.i(TAG, "setMode, mode: " + mode);

        // The range 0 to 3 is exactly ORIGINAL_MODE through CROP_TO_FIT_MODE. @Mode is only
        // checked at compile time, so this check guards the values passed at runtime.
        if (mode < 0 || mode > 3) {
            String msg = "setMode mode " + mode + " is not supported";
            throw new IllegalArgumentException(msg);
        }

        native_setMode(mode);
    }

    /**
     * Starts the black bar detection.
     *
     * <p>
     * The detection runs in the native layer.<br/>
     * After the detection result comes, {@code onCompleted} callback is called.<br/>
     * If there are any problems during processing, {@code onError} is called.<br/>
     * <p/>
     *
     * @param buffer The value passed to the native detection.
     * @return void
     * @see #setBlackBarDetectedListener
     *
     */
    public void detectBlackBar(long buffer) throws IllegalStateException {
        // This returns at once. The result arrives later through the listener, on the handler's
        // looper thread.
        Log.i(TAG, "detectBlackBar, duration: " + buffer);

        native_detectBlackBar(buffer);
    }

    /**
     * Sets a {@link BlackBarDetectedListener}.
     *
     * <p>
     * This method allows you to register a {@link BlackBarDetectedListener} to receive notification of blackbar has been detected and any errors is occured.<br/>
     * <p/>
     *
     * @param blackBarDetectedListener The {@link BlackBarDetectedListener} to set.
     * @return void
     * @throws IllegalStateException When it is called before it is initialized or after {@link #release}.
     * @see #detectBlackBar(long)
     *
     */
    public void setBlackBarDetectedListener(BlackBarDetectedListener blackBarDetectedListener) {
        // mEventHandler is null both before initialize and after release, so both cases throw
        // here.
        if (mEventHandler == null) {
            throw new IllegalStateException("release() was already called");
        }

        mBlackBarDetectedListener = blackBarDetectedListener;
    }

    /**
     * Releases the resources of SmartFitting.
     *
     * <p>
     * This removes pending events, clears the listener and releases the native resources.<br/>
     * <p/>
     *
     * @return void
     * @throws None
     * @see #initialize
     *
     */
    public void release() {
        Log.i(TAG, "release()");
        // Pending messages are removed before the handler is dropped, so no queued result reaches
        // a listener after release. Native resources are freed last.
        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
        }

        mEventHandler = null;
        mBlackBarDetectedListener = null;

        native_release();
    }

    private class EventHandler extends Handler {
        private SmartFitting mSmartFittingHelper;

        public EventHandler(@NonNull SmartFitting smartfitting, @NonNull Looper looper) {
            super(looper);
            mSmartFittingHelper = smartfitting;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The listener is read when the message is handled, not when it was posted, so
            // replacing or clearing it also affects events that are already queued.
            switch (msg.what) {
                case EVENT_BLACKBAR_DETECTION_DONE:
                    {
                        Log.i(TAG,"BlackBar Detectetion was just finished, result : " + msg.arg1);
                        if (mBlackBarDetectedListener != null) {
                            if (msg.arg1 == BLACKBAR_EXIST) {
                                mBlackBarDetectedListener.onCompleted(true);
                            } else {
                                mBlackBarDetectedListener.onCompleted(false);
                            }
                        }
                    }
                    return;

                case EVENT_ERROR:
                    {
                        Log.e(TAG, "Error (" + msg.arg1 + ")");
                        if (mBlackBarDetectedListener != null) {
                            mBlackBarDetectedListener.onError(msg.arg1);
                        }
                    }
                    return;

                default:
                    return;
            }
        }
    }

    /**
     * Expects the WeakReference given to native_setup. Events go through the handler rather than
     * straight to the listener, so listener calls run on the handler's looper thread.
     */
    private static void postEventFromNative(@NonNull Object smartfittingHelperRef, @NonNull int what, @NonNull int arg1) {
        Log.i(TAG, "postEventFromNative what: " + what + " param: " + arg1);
        SmartFitting helper = (SmartFitting) ((WeakReference) smartfittingHelperRef).get();

        if (helper == null) {
            Log.w(TAG, "SmartFitting ref is null");
            return;
        }

        // After release the handler is null and the event is discarded.
        if (helper.mEventHandler != null) {
            Message msg = helper.mEventHandler.obtainMessage(what, arg1, 0);
            helper.mEventHandler.sendMessage(msg);
        }
    }

    private final native void native_release();
    private final native void native_setup(@NonNull Object smartfittingObRef, @NonNull int pid);
    private final native void native_setMode(int mode);
    private final native void native_detectBlackBar(long buffer);
}
