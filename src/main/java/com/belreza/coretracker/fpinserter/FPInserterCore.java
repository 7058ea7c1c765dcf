/*
 * Loads a native library, gives it a hex string, then overlays a square container of up to ten
 * decoded images on a SurfaceView inside a parent layout and blinks them one after another,
 * optionally showing two resource logos for about five seconds. Initialize validates its input,
 * calls NativeInitializeFP, places the container and starts a Timer that polls
 * /data/data/<package> for numbered PNG files. Each file that appears triggers
 * CreateImageCallback, whose BitmapLoadHandler fetches bytes from NativeGetImageBuffer and adds an
 * ImageView. FrameCycleThread wakes every showInterval ms and posts visibility toggles. Start
 * repositions and resumes, Stop pauses, and Finalize stops the thread and removes the logos; most
 * of this state is static and shared by every instance.
 */
package com.belreza.coretracker.fpinserter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Callers must run Initialize before Start, and both should run on a thread with a Looper,
 * normally the UI thread, because the Handlers created there deliver all view changes on that
 * thread.
 */
public class FPInserterCore {

    /**
     * @brief successful
     */
    public final static int CTFP_SUCCESS = 0x0000;

    //! invalid parent layout
    public final static int CTFP_ERROR_INVALID_PARENTLAYOUT = 0x1001;
    //! invalid parent context
    public final static int CTFP_ERROR_INVALID_PARENTCONTEXT= 0x1002;
    //! invalid player view
    public final static int CTFP_ERROR_INVALID_PLAYERVIEW = 0x1003;
    //! invalid package name
    public final static int CTFP_ERROR_INVALID_PACKAGENAME = 0x1004;
    //! invalid library path
    public final static int CTFP_ERROR_INVALID_LIB_PATH = 0x1005;
    //! invalid parameter resolution
    public final static int CTFP_ERROR_INVALID_RESOLUTION = 0x1006;

    /// Error! Cannot insert Image
    public final static int CTFP_ERROR_CANNOT_INSERT_IMAGE = 0x1007;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /* UI Mode */
    private static int displayMode = 4;

    /**
     * Instance fields set only by innerInitialize; Start, resizeMark and Finalize dereference them
     * without null checks, so they need a successful Initialize on the same instance first.
     */
    private ViewGroup parentLayout;
    private Context context;
    private SurfaceView playerView;

    /**
     * Lifecycle marker shared by all instances: 1 after Initialize, 2 after Start, 3 after Stop, 0
     * after Finalize; only Start reads it, refusing to run while it is 0.
     */
    private static int state;
    /**
     * Boxed flag that starts true, is cleared by Start and set again by Stop; checkSize returns
     * early on it.
     */
    private static Boolean stopped = true;
    /**
     * Milliseconds slept between FrameCycleThread ticks; 33 gives about 30 ticks a second, and
     * setFPShowCount changes it only for threads created after the change.
     */
    private static int showInterval = 33;
    /**
     * Parent of the frame ImageViews, built as a ViewFlipper in innerInitialize but used only as a
     * plain ViewGroup; it is sized and positioned as the square mark area.
     */
    private static ViewGroup imageContainer;
    private static ImageView[] flashViews;
    /**
     * Ten slots indexed by image number 0 to 9, filled by BitmapLoadHandler and read by the frame
     * runnable; a null slot is skipped by the cycle.
     */
    private static ImageView[] frameViews;

    /**
     * The single blinking thread; replaced on each Initialize and recreated by Start after
     * Finalize has cleared it.
     */
    private static FrameCycleThread cycleThread;
    /**
     * Timer, task and next expected index of the polling that loads images 0 to 9 strictly in
     * order.
     */
    private static Timer waitTimer;
    private static TimerTask waitTask;
    private static int waitImageIndex;
    /**
     * markStartTime is set when Start shows the logos; markCurrentTime is written by the cycle
     * thread to test the five-second timeout.
     */
    private static long markStartTime;
    private static long markCurrentTime;

    private static RelativeLayout rootLayout = null;
    /**
     * Set only after System.load or System.loadLibrary returns, so a failed load leaves it false.
     */
    private static boolean libraryLoaded = false;
    private static boolean printMemoryDebug = false;
    private static boolean printNativeHeapDebug = false;

    private String packageName;
    private String watermarkHex;

    /**
     * Video size used for the last placement; auto mode copies it from playerView.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Player position at the last placement; checkSize treats any difference as a layout change.
     */
    private int lastTop = 0;
    private int lastLeft = 0;
    /**
     * Parent size at the last placement, compared by checkSize with a tolerance of 3 pixels.
     */
    private int parentWidth = 0;
    private int parentHeight = 0;

    public final static String VERSION       = "2018070401";
    public final static String PRODUCT_MAJOR_VERSION        = "3.0";  //!< SDK Package Version

    /**
     * marksCreated tells Start the logo views were already placed once; marksShown is true while
     * they should be visible and is cleared by the timeout or stopThread.
     */
    private static boolean marksCreated = false;
    private static boolean marksShown = false;
    /**
     * Drawable resource ids set by setMarkId; -1 means not set, and Start creates the logos only
     * once both are set.
     */
    private static int markId1 = -1;
    private static int markId2 = -1;

    /**
     * Logo views added to parentLayout by Start, reused on later Starts and removed by Finalize.
     */
    private static ImageView markView1 = null;
    private static ImageView markView2 = null;

    /**
     * Created once on the thread running the first Initialize; because it is a non-static inner
     * class, it keeps reading packageName, context and alpha from the instance that created it.
     */
    private static BitmapLoadHandler imageHandler = null;

    /**
     * @fn LoadLibrary(String packageName, String libPath)
     * @param packageName
     * @param libPath
     * @brief run time library loader
     * @return true once the library is loaded
     */
    public boolean LoadLibrary(String packageName , String libPath) {

        // Static guard, so the library is loaded at most once per process no matter how many
        // instances call this; packageName is not used for loading.
        if(!libraryLoaded) {

            Log.i("FPInserterCore", "FPInserterCore (" + PRODUCT_MAJOR_VERSION + " " + VERSION + ")");

            // A null or empty path lets System.loadLibrary search the app's native library
            // folders; otherwise an absolute file path is built, so "/x/lib" and "/x/lib/" both
            // give "/x/lib/libFPInserter.so".
            if(libPath == null || libPath.equalsIgnoreCase("")) {
                System.loadLibrary("FPInserter");

            } else {
                if(libPath.endsWith("/")) {
                    System.load(libPath + "libFPInserter.so");
                } else {
                    System.load(libPath + "/libFPInserter.so");
                }
            }

            // An UnsatisfiedLinkError from either load propagates before this line, leaving the
            // flag false so a later call tries again.
            libraryLoaded = true;
        }
        return libraryLoaded;
    }

    /*
     * @param int width, int height인자는 영상의 resolution을 의미
     * Automatic mode (auto check playview Width/Height)												-> Use width, height
     */
    private int innerInitialize(ViewGroup parentLayout, Context context, SurfaceView playerView, String packageName, String libPath, ViewFlipper flipper, int width, int height, String watermarkHex) {
        // Every argument check comes before any teardown, so a rejected call leaves the running
        // overlay untouched.
        Log.d("FPInserterCore", "FP InnerInitialize Start");
        if(parentLayout == null) {
            return CTFP_ERROR_INVALID_PARENTLAYOUT;
        }

        if(context == null) {
            return CTFP_ERROR_INVALID_PARENTCONTEXT;
        }

        if(playerView == null) {
            return CTFP_ERROR_INVALID_PLAYERVIEW;
        }

        // Only two forms pass: both -1 for automatic size from playerView, or both positive; (-1,
        // 720) and (0, 0) are rejected.
        if((width == -1 && height == -1) || (width > 0 && height > 0)) {

        } else {
            return CTFP_ERROR_INVALID_RESOLUTION;
        }

        if(watermarkHex == null) {
            return CTFP_ERROR_CANNOT_INSERT_IMAGE;
        }

        Log.v("FPInserterCore", "WM_HexCode = " + watermarkHex.length());

        // Only the length is checked here, 64 or 56 characters; the content is handed to
        // NativeInitializeFP as is.
        switch(watermarkHex.length()) {

            case 64:
                // hex string 길이가 64개 이면 32byte입니다.
                break;

            case 56:
                // hex string 길이가 56개 이면 28byte 입니다.
                break;

            default:
                return CTFP_ERROR_CANNOT_INSERT_IMAGE;
        }

        /* 초기 변수화 처리 */
        if(waitTimer != null) {
            // Stops polling from a previous Initialize and drops its task so a new TimerTask is
            // created below; a TimerTask cannot be scheduled twice.
            waitTimer.cancel();
            waitTimer = null;
            waitTask = null;
            waitImageIndex = 0;
        }

        // Also stops the cycle thread and discards the container, so everything below builds a
        // fresh overlay.
        resetImageViews();

        // Kept across Initialize calls, so the handler stays bound to the first instance and
        // Looper that created it.
        if(imageHandler == null) {
            imageHandler = new BitmapLoadHandler();
        }

        this.parentLayout = parentLayout;
        this.context = context;
        this.playerView = playerView;
        this.packageName = packageName;
        this.watermarkHex = watermarkHex;
        // The boolean result is ignored; a load failure surfaces as a thrown error instead.
        LoadLibrary(this.packageName, libPath);

        ///////////////////////////////////////////
        // Library LoadLibrary 끝
        ///////////////////////////////////////////
        Log.v("FPInserterCore", "NativeInitializeFP start");
        // The native side receives the same /data/data/<package> folder the timer task polls for
        // image files, plus the hex string and a third argument of 0.
        int ret = NativeInitializeFP("/data/data/" + this.packageName, this.watermarkHex, 0);
        Log.v("FPInserterCore", "NativeInitializeFP end");

        // On failure the previous overlay has already been torn down and no new one is built,
        // while state keeps its old value.
        if(ret != CTFP_SUCCESS) {
            Log.e("FPInserterCore", String.format("Initialize Fail %08X", ret));
            return ret;
        }

        if(width == -1 && height == -1) {
            // auto
            Log.i("FPInserterCore", "auto size");

            // Reads the current view size; a view not yet laid out reports 0, which gives a
            // zero-sized mark box.
            this.width = this.playerView.getWidth();
            this.height = this.playerView.getHeight();

        } else {
            // 직접 입력
            this.width = width;
            this.height = height;
        }

        parentWidth = this.parentLayout.getWidth();
        parentHeight = this.parentLayout.getHeight();

        Log.i("FPInserterCore", "Top=[" + this.parentLayout.getTop() + "] Left=[" + this.parentLayout.getLeft() + "]");
        Log.i("FPInserterCore", "Width=[" + this.parentLayout.getWidth() + "] Height=[" + this.parentLayout.getHeight() + "]");
        Log.i("FPInserterCore", "Top=[" + this.playerView.getTop() + "] Left=[" + this.playerView.getLeft() + "]");
        Log.i("FPInserterCore", "Width=[" + this.playerView.getWidth() + "] Height=[" + this.playerView.getHeight() + "]");

        // 아래는 Flash의 Size와 Left, top을 계산하기 위해서 사용된다.
        int markSize = (int)(this.height * 20 / 30.0 + 0.5);
        // The box side is two thirds of the video height, rounded; its left edge is the horizontal
        // centre of a video centred in the parent, and its top is the video top plus five rounded
        // thirtieths of its height. For a 1280x720 video in a 1920x1080 parent: side 480, left
        // 320+640=960, top 180+24*5=300.
        int markLeft = (parentWidth - this.width) / 2 + this.width / 2;
        int markTop = (parentHeight - this.height) / 2 + (int)(this.height / 30.0 + 0.5) * 5;

        // When the video is wider than the parent the centring offset would be negative, so the
        // player's real left edge is used; taller video likewise switches to the player's top.
        if (parentWidth < this.width) {
            markLeft = this.playerView.getLeft() + this.width / 2;
        }

        if (parentHeight < this.height) {
            markTop = this.playerView.getTop() + (int)(this.height / 30.0 + 0.5) * 5;
        }

        // Remembered so checkSize can detect that the player has moved since this placement.
        lastTop = this.playerView.getTop();
        lastLeft = this.playerView.getLeft();

        // ImageView alpha runs from 0 to 255, so frames are nearly transparent at 5 and fully
        // opaque when NativeCheckFP returns 0.
        alpha = 5;

        if(NativeCheckFP() == 0) {
            alpha = 255;
        }

        // resetImageViews has just cleared the container and the frame array, so both are rebuilt
        // here.
        if(imageContainer == null) {
            imageContainer = new ViewFlipper(this.context);
        }

        RelativeLayout.LayoutParams params = null;

        if(frameViews == null)
        {
            frameViews = new ImageView[10];
        }

        // Clearing marksCreated makes the next Start create and place the logos again instead of
        // only resizing them.
        if(displayMode == 4) {
            marksCreated = false;
            marksShown = false;
        }

        imageContainer.setVisibility(ViewGroup.VISIBLE);
        // The container is attached and raised above the player before any image exists; frames
        // appear in it as the handler adds them.
        this.parentLayout.addView(imageContainer);
        this.parentLayout.bringChildToFront(imageContainer);
        // Margins are measured from the parent's top-left, matching the values computed above.
        params = new RelativeLayout.LayoutParams(markSize, markSize);
        params.leftMargin = markLeft;
        params.topMargin = markTop;
        params.width = markSize;
        params.height = markSize;
        imageContainer.setLayoutParams(params);
        imageContainer.requestLayout();

        Log.d("FPInserterCore", "params_leftMargin : " + params.leftMargin + " params_topMargin :" + params.topMargin);
        Log.d("FPInserterCore", "params_width : " + params.width + " params_height :" + params.height);

        // Create Image
        if(waitTask == null) {
            // Runs on the Timer thread every 50 ms and only advances when the next numbered file
            // exists, so images load strictly in order 0 to 9. The file acts as a readiness
            // signal; the image bytes come from NativeGetImageBuffer. A missing file means a 10 ms
            // sleep and another try on the next tick, indefinitely until a later Initialize
            // cancels the timer.
            waitTask = new TimerTask() {
                @Override
                public void run() {

                    String path = String.format("/data/data/%s/400x400_coretracker_r_%d.png", FPInserterCore.this.packageName, waitImageIndex);

                    Log.d("FPInserterCore", "Wait Image No: " + waitImageIndex);

                    File file = new File(path);
                    if(file.exists()) {
                        CreateImageCallback(waitImageIndex);
                        waitImageIndex++;

                        // After image 9 the timer cancels itself and resets its fields, so the
                        // next Initialize starts again from 0.
                        if(waitImageIndex == 10) {	// All Image created
                            waitTimer.cancel();
                            waitTimer = null;
                            waitTask = null;
                            waitImageIndex = 0;
                        }
                    } else {
                        SystemClock.sleep(10);
                    }
                }
            };
        }

        waitTimer = new Timer();
        waitTimer.scheduleAtFixedRate(waitTask, 0, 50);

        Log.d("FPInserterCore", "FP InnerInitialize Finished");

        if(cycleThread != null) {
            Log.d("FPInserterCore", "stopThread() Initialize");
            cycleThread.stopThread();
        }

        // Started unpaused, so frames begin blinking as soon as the first image arrives, even
        // before Start is called.
        cycleThread = new FPInserterCore.FrameCycleThread();
        // A daemon thread does not keep the process alive on its own.
        cycleThread.setDaemon(true);
        cycleThread.setFPInsereter(this);
        cycleThread.setInterval(showInterval);
        cycleThread.startThread();
        // Marks the instance as initialized, which is what lets Start proceed.
        state = 1;

        return ret;
    }

    /**
     * Both overloads delegate to innerInitialize with the same checks and return codes.
     */
    public int Initialize(ViewGroup parentLayout, Context context, SurfaceView playerView, String packageName, String libPath, ViewFlipper imageContainer, int width, int height, String watermarkHex) {
        return innerInitialize(parentLayout, context, playerView, packageName, libPath, imageContainer, width, height, watermarkHex);
    }

    public int Initialize(ViewGroup parentLayout, Context context, SurfaceView playerView, String packageName, String libPath, int width, int height, String watermarkHex) {
        return innerInitialize(parentLayout, context, playerView, packageName, libPath, null, width, height, watermarkHex);
    }

    /**
     * @fn 		public FPInserterCore() {
     * @param 	none
     * @return 	none
     * @brief 	create FPInserter module.
     *
     */
    public FPInserterCore()
    {
        // do nothing
    }

    /**
     * @fn 		setPrintMemoryDebug(Boolean enable)
     * @param enable : true(Enable), false(Disable)
     * @brief Enable/Disable Runtime memory debug information
     */
    public void setPrintMemoryDebug(boolean enable) {
        printMemoryDebug = enable;
    }

    /**
     * @fn 		setFPShowCount(int fpCount)
     * @params	fpCount : 1 sec fingerprint show count (1 <= fpCount)
     * @brief 	Set Fingerprint show rate in fingerprint view.
     */
    public void setFPShowCount(int fpCount) {
        int old;

        // Values below 1 fall back to 30 per second; the interval is integer milliseconds, so 30
        // gives 33, 60 gives 16 and anything above 1000 gives 0.
        if(fpCount < 1) {
            Log.w("FPInserterCore", "Warning!!! FP Show Count must greater than 1");
            fpCount = 30;
        }

        old = showInterval;
        showInterval = 1000 / fpCount;

        Log.i("FPInserterCore", "Change FP Show Interval: " + old + " -> " + showInterval);
    }

    /**
     * Releases the frame bitmaps, stops the cycle thread and clears the image container.
     */
    private void resetImageViews() {
        Log.i("FPInserterCore", "FP Init ImageView");

        if(printMemoryDebug) {
            Log.d("FPInserterCore", "===  ImageView Init Start =====================");

            if(printNativeHeapDebug) {
                //! JAVA Native Heap
                Log.d("FPInserterCore", String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB", Debug.getNativeHeapFreeSize() / (1024.0 * 1024.0), Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0)));
            }

            //! Total Heap
            double allocMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            Log.d("FPInserterCore", String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB", Runtime.getRuntime().freeMemory() / (1024.0 * 1024.0), allocMemory / (1024.0 * 1024.0)));
        }

        // Recycles each frame's bitmap before dropping the view; the BitmapDrawable cast holds for
        // views filled through setImageBitmap by the handler.
        if(frameViews != null) {
            for(int i = 0; i < 10; i++) {
                if(frameViews[i] != null) {
                    if(((BitmapDrawable)frameViews[i].getDrawable()) != null)
                    {
                        Bitmap bitmap = ((BitmapDrawable)frameViews[i].getDrawable()).getBitmap();
                        if(bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                    }
                }

                frameViews[i] = null;
            }

            frameViews = null;
        }

        // stopThread removes queued Runnables as well, so no pending toggle touches views after
        // this point.
        if(cycleThread != null) {
            Log.d("FPInserterCore", "stopThread() initImageView");
            cycleThread.stopThread();
            cycleThread = null;
        }

        if(imageContainer != null) {
            // Clears drawables of every child before emptying the container and dropping the
            // reference.
            recursiveRecycle(imageContainer);
            imageContainer.removeAllViews();
            imageContainer = null;
        }

        // Only a hint to the runtime after releasing the bitmaps.
        System.gc();

        if(printMemoryDebug) {
            Log.d("FPInserterCore", "===  ImageView Init Finished =====================");

            if(printNativeHeapDebug) {
                //! JAVA Native Heap
                Log.d("FPInserterCore", String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB", Debug.getNativeHeapFreeSize() / (1024.0 * 1024.0), Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0)));
            }

            //! Total Heap
            double allocMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            Log.d("FPInserterCore", String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB", Runtime.getRuntime().freeMemory() / (1024.0 * 1024.0), allocMemory / (1024.0 * 1024.0)));
        }
    }

    /**
     * Called from the Timer thread; sendMessage may be called from any thread, and the message is
     * handled on the Looper that owns imageHandler, with arg1 carrying the index 0 to 9.
     */
    public void CreateImageCallback(final int index) {

        new Thread() {
            @Override
            public void run() {

                Message message = imageHandler.obtainMessage();
                message.arg1 = index;
                imageHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Builds one frame view per message on the handler's thread, which must be the thread that
     * owns parentLayout because it adds views.
     */
    class BitmapLoadHandler extends Handler{
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);

            int index = msg.arg1;

            // An empty container means this is the first image of a run, so the starting memory
            // figures are logged.
            if(imageContainer.getChildCount() == 0) {
                if(printMemoryDebug) {
                    Log.d("FPInserterCore", "=== Make Bitmap Start =====================");

                    if(printNativeHeapDebug) {
                        //! JAVA Native Heap
                        Log.d("FPInserterCore", String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB", Debug.getNativeHeapFreeSize() / (1024.0 * 1024.0), Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0)));
                    }

                    //! Total Heap
                    double allocMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                    Log.d("FPInserterCore", String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB", Runtime.getRuntime().freeMemory() / (1024.0 * 1024.0), allocMemory / (1024.0 * 1024.0)));
                }
            }

            // Same path pattern as the Timer task, so both test the same file.
            String path = String.format("/data/data/%s/400x400_coretracker_r_%d.png", packageName, index);
            Log.d("FPInserterCore", "Use File=[" + path + "]");

            File file = new File(path);
            // If the file is gone by now, nothing is added and the slot stays null, which the
            // cycle skips.
            if(file.exists()) {
                Log.d("FPInserterCore", "Exist");
                Uri.fromFile(file);
                Bitmap bitmap = null;

                // FIT_XY stretches each image to the square container; the alpha chosen in
                // innerInitialize is applied per view.
                frameViews[index] = new ImageView(context);
                frameViews[index].setScaleType(ImageView.ScaleType.FIT_XY);
                frameViews[index].setAlpha(alpha);

                try {
                    BitmapFactory.Options op = new BitmapFactory.Options();
                    op.inPreferredConfig = Bitmap.Config.ARGB_4444;

                    // A null result from the native side leaves bitmap null.
                    byte[] data = NativeGetImageBuffer(index);

                    if(data != null) {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();

                } catch (OutOfMemoryError error) {
                    double max = (Debug.getNativeHeapSize() / (1024.0 * 1024.0));
                    double used = (Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0));

                    if(printNativeHeapDebug) {
                        Log.d("FPInserterCore", String.format("[Native Heap] Memory Used: %,.3fMB / %,.3fMB", used, max));
                    }

                    double usedTotalMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                    Log.d("FPInserterCore", String.format("[Total Memory] Memory Used: %,.3fMB / %,.3fMB", usedTotalMemory / (1024.0 * 1024.0), Runtime.getRuntime().totalMemory() / (1024.0 * 1024.0)));

                    error.printStackTrace();

                    System.gc();
                }

                frameViews[index].setImageBitmap(bitmap);

                imageContainer.addView(frameViews[index]);
                // Deleting the file marks the index as consumed once its view is in the container.
                file.delete();
            }

            int childCount = imageContainer.getChildCount();
            // Only a log point; nothing else depends on this count.
            if(childCount == 20) {
                Log.d("FPInserterCore", "=== Make Bitmap Finished =====================");

                if(printMemoryDebug) {
                    if(printNativeHeapDebug) {
                        //! JAVA Native Heap
                        Log.d("FPInserterCore", String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB", Debug.getNativeHeapFreeSize() / (1024.0 * 1024.0), Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0)));
                    }

                    //! Total Heap
                    double allocMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                    Log.d("FPInserterCore", String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB", Runtime.getRuntime().freeMemory() / (1024.0 * 1024.0), allocMemory / (1024.0 * 1024.0)));
                }
            }

            Log.d("FPInserterCore", "Created Image No: " + index + ", Flipper Subviews: " + childCount);
        }
    }

    /**
     * @fn 		public int Start(int width, int height)
     * @param 	width 		play view width (-1 means auto)
     * @param 	heigth 		player view height (-1 means auto)
     * @return 	CTFP_SUCCESS(successfully started)
     * @brief 	start fingerprint draw in fingerprint view.
     *
     */
    public int Start(int width, int height) {

        // Refuses before any Initialize and after Finalize; Stop leaves state at 3, so Start may
        // follow Stop directly.
        if(state == 0) {
            return CTFP_ERROR_INVALID_PARENTLAYOUT;
        }

        int ret = CTFP_SUCCESS;

        if(printMemoryDebug) {
            Log.d("FPInserterCore", "===  FP Start Start =====================");

            if(printNativeHeapDebug) {
                //! JAVA Native Heap
                Log.d("FPInserterCore", String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB", Debug.getNativeHeapFreeSize() / (1024.0 * 1024.0), Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0)));
            }

            //! Total Heap
            double allocMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            Log.d("FPInserterCore", String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB", Runtime.getRuntime().freeMemory() / (1024.0 * 1024.0), allocMemory / (1024.0 * 1024.0)));
        }

        // Same size rules as innerInitialize; a rejected size leaves the previous placement and
        // thread untouched.
        if(width == -1 && height == -1 || (width > 0 && height > 0)) {

        } else {
            Log.w("FPInserterCore", "CTFP Start Resolution warnning[" + width + "][" + height + "]");
            return CTFP_ERROR_INVALID_RESOLUTION;
        }

        if(width == -1 && height == -1) {
            // auto
            Log.i("FPInserterCore", "auto size");

            this.width = playerView.getWidth();
            this.height = playerView.getHeight();

        } else {
            // 직접 입력
            this.width = width;
            this.height = height;
        }

        parentWidth = parentLayout.getWidth();
        parentHeight = parentLayout.getHeight();

        Log.i("FPInserterCore", "Top=[" + parentLayout.getTop() + "] Left=[" + parentLayout.getLeft() + "]");
        Log.i("FPInserterCore", "Width=[" + parentLayout.getWidth() + "] Height=[" + parentLayout.getHeight() + "]");
        Log.i("FPInserterCore", "Top=[" + playerView.getTop() + "] Left=[" + playerView.getLeft() + "]");
        Log.i("FPInserterCore", "Width=[" + playerView.getWidth() + "] Height=[" + playerView.getHeight() + "]");

        // Same box formula as innerInitialize; see the worked example there.
        int markSize = (int)(this.height * 20 / 30.0 + 0.5);
        int markLeft = (parentWidth - this.width) / 2 + this.width / 2;
        int markTop = (parentHeight - this.height) / 2 + (int)(this.height / 30.0 + 0.5) * 5;
        // If the centred offset lies left of the player's real left edge, the player edge wins;
        // with a 1920 parent, 1280 video and player left 400, (640/2=320) < 400 gives
        // markLeft=400+640=1040.
        if(((parentWidth - this.width) / 2 < playerView.getLeft()) )
            markLeft = playerView.getLeft() + this.width/2;

        if(parentWidth < this.width) {
            markLeft = playerView.getLeft() + this.width/2;
        }

        if(parentHeight < this.height) {
            markTop = playerView.getTop() + (int)(this.height / 30.0 + 0.5) * 5;
        }
        lastTop = playerView.getTop();
        lastLeft = playerView.getLeft();

        RelativeLayout.LayoutParams params = null;

        if(displayMode == 4) {
            // After the first creation, or while an id is missing, logos are only resized;
            // resizeMark does nothing unless the logos are currently shown.
            if(marksCreated || markId1 == -1 || markId2 == -1) {
                resizeMark(this.width, this.height);

            } else {
                marksCreated = true;

                // Views kept from an earlier Start are reused, so each logo is added to the parent
                // only once until Finalize removes it.
                if(markView1 == null) {
                    markView1 = new ImageView(context);
                    markView1.setImageResource(markId1);
                    parentLayout.addView(markView1);
                }

                if(markView2 == null) {
                    markView2 = new ImageView(context);
                    markView2.setImageResource(markId2);
                    parentLayout.addView(markView2);
                }

                int newLeft, newTop, markSize1, markSize2;

                // Logo origin is the video's top-left, centred in the parent unless the video
                // overflows, in which case the player's own edge is used.
                newLeft = (parentWidth - this.width) / 2;
                newTop = (parentHeight - this.height) / 2;

                // 미디어Size 따라서 로고 사이즈 및 위치변경됨
                if(parentWidth < this.width) {
                    newLeft = playerView.getLeft();
                }
                if(parentHeight < this.height) {
                    newTop = playerView.getTop();
                }

                // Sizes and offsets are scaled from a 1280-pixel-wide reference, vertical ones
                // included; at width 1920, logo 1 is 69 px at top 33, left 1812, and logo 2 is 36
                // px at top 1020, left 1857, each plus the origin.
                markSize1 = 46 * this.width / 1280;
                int mark1Top = 22 * this.width / 1280 + newTop;
                int mark1Left = 1208 * this.width / 1280 + newLeft;
                Log.i("FPInserterCore", "oem mark1 top=[" + mark1Top + "] left=[" + mark1Left + "] size=[" + markSize1 + "]");

                markSize2 = 24 * this.width / 1280;
                int mark2Top = 680 * this.width / 1280 + newTop;
                int mark2Left = 1238 * this.width / 1280 + newLeft;
                Log.i("FPInserterCore", "oem mark2 top=[" + mark2Top + "] left=[" + mark2Left + "] size=[" + markSize2 + "]");

                params = new RelativeLayout.LayoutParams(markSize1, markSize1);
                params.leftMargin = mark1Left;
                params.topMargin = mark1Top;
                markView1.setLayoutParams(params);
                markView1.setVisibility(ViewGroup.VISIBLE);
                parentLayout.bringChildToFront(markView1);

                params = new RelativeLayout.LayoutParams(markSize2, markSize2);
                params.leftMargin = mark2Left;
                params.topMargin = mark2Top;
                markView2.setLayoutParams(params);
                markView2.setVisibility(ViewGroup.VISIBLE);
                parentLayout.bringChildToFront(markView2);

                Log.d("FPInserterCore", "oem_mark start : " + markView1 + ":" + markView2);
                // Opens the five-second window after which the cycle thread hides both logos.
                markStartTime = System.currentTimeMillis();
                marksShown = true;
            }
        }

        // The mark container is repositioned on every Start, whether or not the logos were
        // touched.
        params = new RelativeLayout.LayoutParams(markSize, markSize);
        params.leftMargin = markLeft;
        params.topMargin = markTop;
        params.width = markSize;
        params.height = markSize;
        imageContainer.setLayoutParams(params);
        parentLayout.bringChildToFront(imageContainer);

        Log.d("FPInserterCore", "params_leftMargin : " + params.leftMargin + " params_topMargin :" + params.topMargin);
        Log.d("FPInserterCore", "params_width : " + params.width + " params_height :" + params.height);

        // The thread is null after Finalize; the new one is started unpaused with the current
        // showInterval.
        if(cycleThread == null) {
            cycleThread = new FPInserterCore.FrameCycleThread();
            cycleThread.setDaemon(true);
            cycleThread.setInterval(showInterval);
            cycleThread.startThread();
        }

        // Clears a pause left by Stop; has no effect on a thread that is already running unpaused.
        cycleThread.resumeThread();

        imageContainer.requestLayout();

        if(printMemoryDebug) {
            Log.d("FPInserterCore", "===  FP Start Finished =====================");

            if(printNativeHeapDebug) {
                //! JAVA Native Heap
                Log.d("FPInserterCore", String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB", Debug.getNativeHeapFreeSize() / (1024.0 * 1024.0), Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0)));
            }

            //! Total Heap
            double allocMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            Log.d("FPInserterCore", String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB", Runtime.getRuntime().freeMemory() / (1024.0 * 1024.0), allocMemory / (1024.0 * 1024.0)));
        }

        // Lets checkSize compare sizes again instead of returning its stopped shortcut.
        stopped = false;
        state = 2;

        return ret;
    }

    /**
     * @fn 		public void Stop()
     * @brief 	stop fingerprint draw in fingerprint view.
     *
     */
    public void Stop() {

        // Only sets the pause flag; the thread keeps ticking, and while paused each tick hides the
        // current frame instead of showing it, so the frames go dark within one cycle.
        if(cycleThread != null) {
            cycleThread.pauseThread();
        }

        stopped = true;

        System.gc();

        if(printMemoryDebug) {
            Log.d("FPInserterCore", "===  FP Stop =====================");

            if(printNativeHeapDebug) {
                //! JAVA Native Heap
                Log.d("FPInserterCore", String.format("[Native Heap] free: %,.3fMB, allocated: %,.3fMB", Debug.getNativeHeapFreeSize() / (1024.0 * 1024.0), Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024.0)));
            }

            //! Total Heap
            double allocMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            Log.d("FPInserterCore", String.format("[Total Memory] free: %,.3fMB, allocated: %,.3fMB", Runtime.getRuntime().freeMemory() / (1024.0 * 1024.0), allocMemory / (1024.0 * 1024.0)));
        }

        // The container and images stay in place, so a later Start can resume without reloading.
        state = 3;
    }

    /**
     * @fn 		public void Finalize()
     * @brief 	stop the frame cycle thread and remove the mark views.
     *
     */
    public void Finalize() {

        // Stops the thread and removes the logos; the container and frame images remain until the
        // next Initialize clears them.
        if(cycleThread != null) {
            Log.d("FPInserterCore", "stopThread() Finalize");
            cycleThread.stopThread();
            cycleThread = null;
        }

        if(markView1 != null) {
            markView1.setVisibility(ViewGroup.INVISIBLE);
            parentLayout.removeView(markView1);
            markView1 = null;
        }

        if(markView2 != null) {
            markView2.setVisibility(ViewGroup.INVISIBLE);
            parentLayout.removeView(markView2);
            markView2 = null;
        }

        // Blocks Start until Initialize runs again.
        state = 0;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * @fn 		public static String getHash(String packageName, String libPath)
     * @param 	packageName target package name.
     * @param 	libPath library folder, or empty for the package's lib folder.
     * @return 	SHA-1 digest of the FPInserter library file. hex string type.
     * @brief 	get FPInserter library file hash digest. hex string type.
     *
     */
    public static String getHash(String packageName, String libPath) {
        // The library path is resolved as in LoadLibrary, except that an empty path means the lib
        // folder under /data/data/<package>.
        try {
            String libFile = "";

            if(libPath == null || libPath.equalsIgnoreCase("")) {
                libFile = "/data/data/" + packageName + "/lib/libFPInserter.so";
            } else {
                if(libPath.endsWith("/")) {
                    libFile = libPath + "libFPInserter.so";
                } else {
                    libFile = libPath + "/libFPInserter.so";
                }
            }

            File file = new File(libFile);
            if(file.exists() == false) {
                // A missing file returns null, the same result as any failure below.
                return null;
            }

            FileInputStream fis = new FileInputStream(file);
            int size = (int)file.length();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();

            // Each digest byte is printed as two lowercase hex digits, so the 20-byte SHA-1 result
            // becomes a 40-character string.
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(buffer);
            byte[] digestByte = md.digest();

            StringBuilder builder = new StringBuilder();
            for(byte temByte : digestByte) {
                builder.append(String.format("%02x", temByte));
            }

            Log.d("FPInserterCore", "getHash=[" + builder.toString() + "] FileSize=[" + size +"]");

            return builder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Recursively clears backgrounds and image drawables and removes child views
     */
    public void recursiveRecycle(View root) {
        // Depth-first: children are cleared before their parent is emptied, so nested drawables
        // are also released.
        if (root == null)
            return;
        root.setBackgroundDrawable(null);

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)root;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                recursiveRecycle(group.getChildAt(i));
            }

            // AdapterView rejects removeAllViews with an exception, so its children are only
            // cleared, not removed.
            if (!(root instanceof AdapterView)) {
                group.removeAllViews();
            }
        }

        if(root instanceof ImageView) {
            ((ImageView)root).setImageDrawable(null);
        }
    }

    /**
     * Defaults to 5 and is reset to 5 or 255 by each innerInitialize; read by BitmapLoadHandler
     * when it creates a frame view.
     */
    private int alpha = 5;

    /**
     * @fn 		public boolean checkSize(int width, int height, boolean isStart)
     * @param 	width 		origin player view width
     * @param 	height 		origin player view height
     * @param 	isStart 	start current fp reference changed or not.
     * @return 	fp reference changed or not
     * @brief 	Whether the fp reference is changed.
     *
     */
    public boolean checkSize(int width, int height, boolean isStart) {
        // While stopped, a start check answers "no change" and a stop check answers "changed",
        // before any sizes are read.
        if(isStart) {
            if(stopped) {
                Log.d("FPInserterCore", "check " + isStart + " " + stopped);
                return false;
            }

        } else {
            if(stopped) {
                Log.d("FPInserterCore", "check " + isStart + " " + stopped);
                return true;
            }
        }

        boolean ret = false;

        // Rejects mixed or non-positive sizes with "no change"; -1,-1 means read the current
        // playerView size.
        if(width == -1 && height == -1 || (width > 0 && height > 0)) {

        } else {
            Log.d("FPInserterCore", "check 1");
            return false;
        }

        if(width == -1 && height == -1) {
            if(playerView == null) {
                Log.d("FPInserterCore", "check 2");
                return false;
            }

            width = playerView.getWidth();
            height = playerView.getHeight();
        }

        // Changes of up to 3 pixels are ignored; with a stored width of 1280, 1283 is the same
        // size but 1284 is a change.
        if(-3 <= width - this.width && width - this.width <= 3) {

        } else {
            Log.d("FPInserterCore", "check 4 Width=[" + this.width + "] [" + playerView.getWidth() + "]");
            ret = true;
        }

        if((-3 > height - this.height || height - this.height > 3)) {
            Log.d("FPInserterCore", "check 4 Height=[" + this.height + "] [" + playerView.getHeight() + "]");
            ret = true;
        }

        Log.d("FPInserterCore", "check 5 " + ret + " ");

        Log.d("FPInserterCore", "check 5 Top=[" + lastTop + "] [" + playerView.getTop() +"]");
        Log.d("FPInserterCore", "check 5 Left=[" + lastLeft + "] [" + playerView.getLeft() +"]");

        // With an unchanged size and position, only parent growth of more than 3 pixels counts; a
        // shrinking parent returns "no change" here.
        if(ret == false && lastTop == playerView.getTop() && lastLeft == playerView.getLeft()) {
            if(parentLayout != null) {
                Log.d("FPInserterCore", "check 6 Width=[" + this.parentWidth + "] [" + parentLayout.getWidth() +"]");
                Log.d("FPInserterCore", "check 6 Height=[" + this.parentHeight + "] [" + parentLayout.getHeight() +"]");

                if(parentLayout.getWidth() > this.parentWidth + 3 || parentLayout.getHeight() > this.parentHeight + 3) {
                    ret = true;
                    Log.d("FPInserterCore", "check 6");
                }
            }

            if(ret == false) {
                Log.d("FPInserterCore", "check 7");
                return ret;
            }
        }

        int newWidth = 0;
        int newHeight = 0;

        // Reached when the size or position already changed; the parent checks here can only add
        // to ret, in either direction.
        if(parentLayout != null) {
            newWidth = parentLayout.getWidth();
            newHeight = parentLayout.getHeight();

            if((-3 > newWidth - parentWidth || newWidth - parentWidth > 3)) {
                Log.d("FPInserterCore", "check 8 Width=[" + this.parentWidth + "] [" + parentLayout.getWidth() +"]");
                ret = true;
            }

            if((-3 > newHeight - parentHeight || newHeight - parentHeight > 3)) {
                Log.d("FPInserterCore", "check 9 Height=[" + this.parentHeight + "] [" + parentLayout.getHeight() +"]");
                ret = true;
            }
        }

        Log.d("FPInserterCore", "check e " + ret);
        return ret;
    }

    /**
     * @fn 		public void setMarkId(int markLogoIndex, int resourceId)
     * @param 	markLogoIndex 		parameter mark logo among multi logos(max count = 2)
     * @param 	resourceId 		drawble logo resource index.
     * @brief 	Use this method, if you want custom logo in player view.
     *
     */
    public void setMarkId(int markLogoIndex, int resourceId) {
        // Only indices 1 and 2 are stored, and only in mode 4; both ids must be set before Start
        // for the logos to be created.
        if(displayMode == 4) {
            if(markLogoIndex == 1) {
                markId1 = resourceId;

            } else if(markLogoIndex == 2) {
                markId2 = resourceId;
            }
        }
    }

    /**
     * @fn 		public void resizeMark(int width, int height)
     * @param 	width 		parameter player view width.
     * @param 	height 		parameter player view height.
     * @brief 	in mark mode, logo size need to adjust by player view dimension.
     *
     */
    public void resizeMark(int width, int height) {

        // Does nothing until Start has created and shown both logos and before the timeout hides
        // them.
        if(displayMode == 4 && marksShown && markView1 != null && markView2 != null) {

            // Only -1,-1 reads the live player size; any other pair is replaced by the stored
            // width and height.
            if(width == -1 && height == -1) {
                width = playerView.getWidth();
                height = playerView.getHeight();
            } else {
                width = this.width;
                height = this.height;
            }

            RelativeLayout.LayoutParams params = null;
            int parentHeight = this.parentLayout.getHeight();
            int parentWidth = parentLayout.getWidth();
            int newLeft = (parentWidth - width) / 2;
            int newTop = (parentHeight - height) / 2;

            if(parentWidth < width) {
                newLeft = playerView.getLeft();
            }

            if(parentHeight < height) {
                newTop = playerView.getTop();
            }

            // Same 1280-reference scaling as in Start, so logos keep their relative place when the
            // player is resized.
            int markSize1 = 46 * width / 1280;
            int mark1Top = 22 * width / 1280 + newTop;
            int mark1Left = 1208 * width / 1280 + newLeft;
            Log.i("FPInserterCore", "oem mark1 top=[" + mark1Top + "] left=[" + mark1Left + "] size=[" + markSize1 + "]");

            int markSize2 = 24 * width / 1280;
            int mark2Top = 680 * width / 1280 + newTop;
            int mark2Left = 1238 * width / 1280 + newLeft;
            Log.i("FPInserterCore", "oem mark2 top=[" + mark2Top + "] left=[" + mark2Left + "] size=[" + markSize2 + "]");

            params = new RelativeLayout.LayoutParams(markSize1, markSize1);
            params.leftMargin = mark1Left;
            params.topMargin = mark1Top;
            markView1.setLayoutParams(params);
            parentLayout.bringChildToFront(markView1);

            params = new RelativeLayout.LayoutParams(markSize2, markSize2);
            params.leftMargin = mark2Left;
            params.topMargin = mark2Top;
            markView2.setLayoutParams(params);
            parentLayout.bringChildToFront(markView2);
        }
    }

    //!< Execute JNI
    private native int NativeInitializeFP(String path, String hash, int dummy);
    /**
     * A result of 0 makes innerInitialize show frames at full opacity.
     */
    private native int NativeCheckFP();
    /**
     * Returns image bytes that BitmapFactory decodes for slot index, or null.
     */
    private native byte[] NativeGetImageBuffer(int index);

    /** Fingerprint 출력 thread */
    private static class FrameCycleThread extends Thread {
        /**
         * Counter shared by all threads, used only to tag log lines with a thread id.
         */
        private static int threadCount = 0;
        /**
         * Both Handlers are built while the thread object is constructed, so they bind to the
         * constructing thread's Looper, and every posted Runnable runs there rather than on this
         * thread.
         */
        private Handler frameHandler = new Handler();
        private Handler markHandler = new Handler();

        /**
         * Steps through 0 to 19: an even value shows frame index/2 and the odd value after it
         * hides the same frame.
         */
        private int frameIndex = 0;
        private boolean running = false;
        private boolean paused = false;
        private boolean finished = false;
        private FPInserterCore owner = null;
        private int interval = showInterval;
        private int threadId;

        public void setFPInsereter(FPInserterCore owner) {
            this.owner = owner;
        }

        public void setInterval(int value) {
            interval = value;
        }

        /**
         * Calling it again on a running thread returns early, so start() is invoked at most once.
         */
        public void startThread() {
            Log.d("FPInserterCore", "startThread");

            if(running) {
                return;
            }

            running = true;
            paused = false;
            threadId = threadCount;
            threadCount++;
            finished = true;

            start();
        }

        /**
         * Clearing running makes the loop exit after its current sleep, and every posted Runnable
         * also checks it; this then waits until finished is true before removing queued work and
         * hiding frames and logos.
         */
        public void stopThread() {
            Log.d("FPInserterCore", "stopThread " + threadId);

            if(running == false) {
                return;
            }

            running = false;

            while(finished == false) {
                Log.d("FPInserterCore", "stopThread waiting!!! " + threadId);
            }

            markHandler.removeCallbacksAndMessages(null);
            frameHandler.removeCallbacksAndMessages(null);

            if(frameViews != null) {
                for(int i = 0; i < 10; i++) {
                    if(frameViews[i] != null) {
                        try {
                            frameViews[i].setVisibility(ViewGroup.INVISIBLE);

                        } catch(Exception e) {

                        }
                    }
                }
            }

            if(displayMode == 4 && marksShown) {
                marksShown = false;
                if(markView1 != null) {
                    try {
                        markView1.setVisibility(ViewGroup.INVISIBLE);

                    } catch(Exception e) {

                    }
                }

                if(markView2 != null) {
                    try {
                        markView2.setVisibility(ViewGroup.INVISIBLE);

                    } catch(Exception e) {

                    }
                }
            }
        }

        /**
         * Pause and resume only flip the flag; both are ignored unless the thread is running, and
         * repeated calls have no effect.
         */
        public void pauseThread() {
            Log.d("FPInserterCore", "pauseThread " + threadId);

            if(running == false) {
                return;
            }

            if(paused) {
                return;
            }

            paused = true;
        }

        public void resumeThread() {
            Log.d("FPInserterCore", "resumeThread " + threadId);

            if(running == false) {
                return;
            }

            if(paused == false) {
                return;
            }

            paused = false;
        }

        @Override
        public void run() {
            // Each pass sleeps the interval, posts the logo timeout check and then one frame step
            // to the UI Handlers.
            super.run();

            int count = 0;
            while(true) {
                if(running) {
                    count++;

                    try {
                        // periodic heartbeat log
                        if(count > 900) {
                            Log.d("FPInserterCore", "running " + threadId);
                            count = 0;
                        }

                        Thread.sleep(interval);

                    } catch(InterruptedException e) {

                    } catch(Throwable e) {
                        throw e;
                    }

                } else {
                    break;
                }

                if(running) {
                    if(displayMode == 4 && marksShown) {

                        // Once more than 5000 ms have passed since Start, a hide Runnable is
                        // posted; it may be posted on several ticks until the first one runs and
                        // clears marksShown.
                        markCurrentTime = System.currentTimeMillis();
                        if(markCurrentTime - markStartTime > 5000 && running) {
                            markHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("FPInserterCore", "oem_mark time out : " + (markCurrentTime - markStartTime));
                                    marksShown = false;
                                    if(markView1 != null && running) {
                                        try {
                                            markView1.setVisibility(ViewGroup.INVISIBLE);
                                        } catch(Exception e) {

                                        }
                                    }

                                    if(markView2 != null && running) {
                                        try {
                                            markView2.setVisibility(ViewGroup.INVISIBLE);
                                        } catch(Exception e) {

                                        }
                                    }
                                }
                                
                            });
                        }
                    }

                    // - main thread process
                    if(running) {
                        // Each tick advances one step: at an even index a present frame is shown
                        // and the index stays put, then the check after the loop moves it on by
                        // one. Null slots are stepped over, up to 20 times, until a present frame
                        // is found. With all ten images at 33 ms, each frame shows for about 33 ms
                        // and a full cycle takes about 660 ms. While paused, every step hides
                        // instead of showing.
                        frameHandler.post(new Runnable() {

                            @Override
                            public void run() {

                                int frameIndexOld = frameIndex;

                                if(frameViews != null) {
                                    for(int i = 0; i < 20; i++) {
                                        try {
                                            if(! running) {
                                                Log.d("FPInserterCore", "break handler " + i);
                                                break;

                                            } else {
                                                // toggle index
                                                if(frameIndex % 2 == 0 && !paused) {
                                                    if(frameViews[frameIndex / 2] != null && running) {

                                                        frameViews[frameIndex / 2].setVisibility(ViewGroup.VISIBLE);
                                                    } else {
                                                        frameIndex++;
                                                        frameIndex %= 20;
                                                    }

                                                } else {

                                                    if(frameViews[frameIndex / 2] != null && running) {
                                                        frameViews[frameIndex / 2].setVisibility(ViewGroup.INVISIBLE);
                                                    } else {
                                                        frameIndex++;
                                                        frameIndex %= 20;
                                                    }
                                                }
                                            }

                                        } catch(Exception e) {
                                            // Any exception, for example after the frame array is
                                            // replaced, ends this tick's stepping.
                                            break;
                                        }
                                    }
                                }

                                // Only when no null slot was skipped does the index move on by
                                // one, so a tick never advances twice.
                                if(frameIndexOld == frameIndex) {
                                    frameIndex++;
                                    frameIndex %= 20;
                                }
                            }
                        });
                    }
                } else {
                    Log.d("FPInserterCore", "break handler");
                    break;
                }
            }

            // Set after the loop exits; stopThread waits on this flag.
            finished = true;

            Log.d("FPInserterCore", "running finalize " + threadId);
        }
    }
}
