/*
 * Runs when the device is on an unmetered network. It cancels pending jobs, schedules the metered
 * job again, and then drives a state machine on a handler thread of its own. That machine checks
 * the ad ID and storage permission, then either reuses a stored device ID or gets one from the
 * authentication endpoint, writes it to external storage and sends a multicast. onRunJob starts
 * the chain with trasitionToNextState, and each handled message posts the next one until MULTICAST
 * or END counts down the latch. The job thread waits at most five seconds on that latch, then
 * quits the looper.
 */
package com.evtavik.sdk.zeroconf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evtavik.sdk.zeroconf.model.DeviceAuth;
import com.evtavik.sdk.zeroconf.utils.FileManager;
import com.evtavik.sdk.zeroconf.utils.HttpClient;
import com.evtavik.sdk.zeroconf.utils.Logger;
import com.evtavik.sdk.zeroconf.utils.SharedPrefs;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class UnmeteredJob extends ZeroconfJob {

    public static final String TAG = "ZERO-UnmeteredJob";
    /**
     * Looper of this job's own handler thread; quitLooper stops it once the chain ends or the wait
     * times out.
     */
    private volatile Looper looper;
    private volatile StateHandler handler;
    /**
     * Starts at INITIAL, so the first transition moves it to CHECK. handleMessage also sets it
     * directly to jump ahead to MULTICAST or END.
     */
    private State state = State.INITIAL;

    final HttpClient httpClient;
    /**
     * Counted down by the handler on reaching MULTICAST or END, or on an exception; onRunJob waits
     * on it.
     */
    final CountDownLatch latch = new CountDownLatch(1);

    public UnmeteredJob() {
        // Each job instance starts its own thread, and the handler keeps only a weak reference
        // back to the job.
        HandlerThread handlerThread = new HandlerThread("UnmeteredService");
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new StateHandler(looper, this);
        httpClient = new HttpClient();
    }

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {

        Logger.d(TAG, "WIFI CONNECTED...");

        // An IllegalStateException from the job manager is ignored, so the state machine still
        // runs.
        try {
            // if wifi is already connected, cancel all jobs including myjob(UnmeterdJob)
            JobManager.instance().cancelAll();

            // Scheduled after cancelAll, so this new request is not removed by it.
            MeteredJob.scheduleJob();

        } catch (IllegalStateException ignored) {}

        // Moves INITIAL to CHECK and posts the first message; every later step runs on the handler
        // thread.
        trasitionToNextState();

        try {
            // Times out after five seconds. The boolean result and any interrupt are ignored, so
            // the looper is quit and SUCCESS is returned whether or not the chain finished.
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {}

        quitLooper();

        return Result.SUCCESS;
    }

    private void quitLooper() {
        Logger.d(TAG, "onDestroy()...");

        if (looper != null) {
            // Quitting discards queued messages, so no further steps of this instance run.
            looper.quit();
        }
    }

    /**
     * nextStep gives the default successor, so the linear path is INITIAL, CHECK, READ_ONEADID,
     * ONEADID, WRITE_ONEADID, MULTICAST. A null successor makes trasitionToNextState keep the
     * current state.
     */
    public enum State {
        INITIAL {
            @Override
            public State nextStep() {
                return CHECK;
            }
        },
        CHECK {
            @Override
            public State nextStep() {
                return READ_ONEADID;
            }
        },
        READ_ONEADID {
            @Override
            public State nextStep() {
                return ONEADID;
            }
        },
        ONEADID {
            @Override
            public State nextStep() {
                return WRITE_ONEADID;
            }
        },
        WRITE_ONEADID {
            @Override
            public State nextStep() {
                return MULTICAST;
            }
        },
        SETTINGS {
            @Override
            public State nextStep() {
                return null;
            }
        },
        MULTICAST {
            @Override
            public State nextStep() {
                // MULTICAST and END have no successor, so a transition out of either leaves the
                // state unchanged.
                return null;
            }
        },
        END {
            @Override
            public State nextStep() {
                return null;
            }
        };

        public abstract State nextStep();
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the job object reachable.
     */
    static final class StateHandler extends Handler {

        private WeakReference<UnmeteredJob> jobRef;

        public StateHandler(Looper looper, UnmeteredJob job) {
            super(looper);
            jobRef = new WeakReference<>(job);
        }

        @Override
        public void handleMessage(Message msg) {

            UnmeteredJob thiz = jobRef.get();

            // Returns without counting down the latch, so onRunJob then waits for its timeout.
            if (thiz == null || thiz.getContext() == null) {
                Logger.e(TAG, "handleMessage() thiz is null");
                return;
            }

            try {

                // trasitionToNextState is the sender in this code and always posts what 0.
                if (msg.what != 0) {
                    return;
                }

                // A case that leaves state unchanged lets the transition below move to the normal
                // successor. A case that sets a later state first means the transition advances
                // from there. Example: CHECK sets END, END has no successor, so the next message
                // handles END.
                switch (thiz.state) {
                    case CHECK:
                        // check adid & permission
                        String adid = thiz.fetchAdId(thiz.getContext());
                        int hasWriteStroagePermission = thiz.getContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        // The chain ends only when both fail; a non-empty ad ID or a granted
                        // permission is enough to go on.
                        if (TextUtils.isEmpty(adid) && hasWriteStroagePermission == PackageManager.PERMISSION_DENIED) {
                            Logger.e(TAG, "adid is null and WRITE_EXTERNAL_STORAGE Permission is DENIED");
                            thiz.state = State.END;
                        }
                        break;
                    case READ_ONEADID:

                        String readDeviceId = thiz.readAdIdFromStorage(thiz.getContext());

                        // A valid stored ID with settings under a day old skips authentication and
                        // writing. MULTICAST is set here and kept by the following transition
                        // because it has no successor.
                        if (thiz.isValidUuid(readDeviceId) && !isSettingExpired(thiz.getContext())) {
                            thiz.state = State.MULTICAST;
                        }

                        break;
                    case ONEADID:

                        DeviceAuth deviceAuth = new DeviceAuth();
                        deviceAuth.modelName = Build.DEVICE;
                        deviceAuth.osVersion = Build.VERSION.RELEASE;
                        // Sent empty; the server response supplies the device ID.
                        deviceAuth.deviceId = "";
                        deviceAuth.adId = SharedPrefs.getString(thiz.getContext(), "pref_adid");
                        deviceAuth.mediaId = SharedPrefs.getString(thiz.getContext(), "pref_media_id");
                        deviceAuth.mediaAccessKey = SharedPrefs.getString(thiz.getContext(), "pref_access_key");

                        // requestPOST returns null for any status other than 200/201 or on an I/O
                        // error, so both cases end the chain below.
                        String deviceAuthRespo = thiz.httpClient.requestPOST(thiz.getHost(), "/device-service/btv/device/authentication", deviceAuth.toJsonRequest());

                        if (TextUtils.isEmpty(deviceAuthRespo)) {
                            thiz.state = State.END;
                            break;
                        }

                        // parse never returns null. A missing deviceId comes back empty and
                        // invalid JSON leaves it null, so the isEmpty check catches both.
                        deviceAuth = DeviceAuth.parse(deviceAuthRespo);

                        if (TextUtils.isEmpty(deviceAuth.deviceId)) {
                            Logger.e(TAG, "[ONEADID] deviceId is null");
                            thiz.state = State.END;
                            break;
                        }

                        // Stores the ID under pref_one_adid, which WRITE_ONEADID reads on the next
                        // step.
                        deviceAuth.savePref(thiz.getContext());

                        // set updatedTime
                        long updatedTime = System.currentTimeMillis();
                        // Read by isSettingExpired, so a later run within a day can go straight
                        // from READ_ONEADID to MULTICAST.
                        SharedPrefs.putLong(thiz.getContext(), "pref_setting_updated_time", updatedTime);

                        break;
                    case WRITE_ONEADID:

                        try {
                            String deviceId = SharedPrefs.getString(thiz.getContext(), "pref_one_adid");

                            // This break leaves the switch, and the transition then keeps END.
                            if (!thiz.isValidUuid(deviceId)) {
                                thiz.state = State.END;
                                break;
                            }

                            int hasPermission = thiz.getContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                            // Without the permission the write is skipped, but the chain still
                            // moves on to MULTICAST.
                            if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                                // Writes the ID to zeroconf.txt in the .skb directory, then
                                // deletes any zeroconf.txt from public Downloads.
                                thiz.fileManager.writeExternalStorageFile("zeroconf.txt", deviceId);
                                thiz.fileManager.removeOldFile();
                            }

                        } catch (FileManager.UnavailableExternalStorageException e) {
                            e.printStackTrace();
                        }
                        break;
                    case MULTICAST:
                        // Both terminal cases return before transitioning, which ends the chain
                        // and releases the waiting job thread.
                        thiz.sendMulticast();
                        thiz.latch.countDown();
                        return;
                    case END:
                        thiz.latch.countDown();
                        return;
                }

                thiz.trasitionToNextState();

            } catch (Exception e) {
                // Any failure also releases the latch, so onRunJob does not wait out the full
                // timeout.
                e.printStackTrace();
                thiz.latch.countDown();
            }
        }

        /**
         * 설정을 갱신한 지 하루가 지났는가?
         */
        private static boolean isSettingExpired(Context context) {
            long updatedTime = SharedPrefs.getLong(context, "pref_setting_updated_time");
            // Strictly more than DAY_IN_MILLIS (86,400,000 ms). Example: with a stored time of 0,
            // the difference is the whole current epoch time, so it counts as expired.
            boolean isExpired = ((System.currentTimeMillis() - updatedTime) > DateUtils.DAY_IN_MILLIS);
            Logger.d(TAG, "isSettingExpired = " + isExpired);
            return isExpired;
        }
    }

    /**
     * Called first from the job thread and then from the handler thread after each step;
     * synchronized so these calls do not interleave.
     */
    public synchronized void trasitionToNextState() {

        Logger.d(TAG, "trying to transition from " + state + " to " + state.nextStep());

        // A null successor keeps the current state, so MULTICAST and END persist across
        // transitions.
        if (state.nextStep() != null) {
            state = state.nextStep();
        }

        // With a dead handler thread the state is forced to END. A handler whose looper has quit
        // drops the message, and onRunJob then relies on its timeout.
        if (!looper.getThread().isAlive()) {
            Logger.e(TAG, "mHandlerThread is died!");
            state = State.END;
        }

        Message message = handler.obtainMessage(0);
        handler.sendMessage(message);
    }

    public static void scheduleJob() {
        try {
            // Runs one to five seconds after scheduling, only on an enforced unmetered network.
            // setUpdateCurrent replaces a pending request with the same tag.
            new JobRequest.Builder(TAG)
                    .setExecutionWindow(1_000L, 5_000L) // 5 sec
                    .setRequiredNetworkType(JobRequest.NetworkType.UNMETERED)
                    .setUpdateCurrent(true)
                    .setRequirementsEnforced(true)
                    .build()
                    .schedule();
        } catch (IllegalStateException ignored) {}
    }
}
