/*
 * Runs on a mobile data connection and walks a fixed chain of steps on its own handler thread to
 * obtain a one_adid. It checks for an advertising id and tries to read a stored one_adid. If no
 * valid one is stored, it asks the server's device authentication endpoint, then writes
 * pref_one_adid to external storage. onRunJob posts the first step and waits up to five seconds on
 * the latch. Each handled message runs Switch for the current state and then advances, until END
 * releases the latch.
 */
package com.evtavik.sdk.zeroconf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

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

public class MeteredJob extends ZeroconfJob {
    public static final String TAG = "ZERO-MeteredJob";
    final HttpClient client;
    /**
     * Released once, by the END step or by an exception in a step.
     */
    final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Fixed order INITIAL, CHECK, READ_ONEADID, ONEADID, WRITE_ONEADID, END; a step ends a run
     * early by setting END itself, and END.nextStep() returns null so the state stays END.
     */
    public enum State {
        INITIAL {
            ;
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
                return END;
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
     * Written by trasitionToNextState on the job thread and by Switch on the handler thread; each
     * new instance starts at INITIAL.
     */
    private State state = State.INITIAL;
    private volatile Looper looper;
    private volatile MessageHandler handler;

    /**
     * Each instance starts its own handler thread, and quit() stops that looper at the end of
     * onRunJob.
     */
    public MeteredJob() {
        HandlerThread thread = new HandlerThread("meteredService");
        thread.start();

        looper = thread.getLooper();
        handler = new MessageHandler(looper, this);

        client = new HttpClient();
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        Logger.d(TAG, "MeteredJob.onRunJob()...");
		
        // Cancels every pending job of the job library, the unmetered one included, so each branch
        // below schedules again what it needs.
        JobManager.instance().cancelAll();
        // Without an active mobile connection no step runs and only this job is rescheduled.
        if (!isMobileConnected(getContext())) {
            quit();
            scheduleJob();
            return Result.SUCCESS;
        }

        Logger.d(TAG, "3G Connected...");

        UnmeteredJob.scheduleJob();
        // Moves INITIAL to CHECK and posts the first message; the handler thread then runs the
        // steps while this thread waits.
        trasitionToNextState();
        try {
            // A timeout or interruption is ignored and the job still reports SUCCESS; quit() then
            // makes the looper drop any steps still queued.
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // do nothing
        }
        quit();
        return Result.SUCCESS;
    }

    private void quit() {
        Logger.d(TAG, "onDestroy()...");
        if (looper != null) {
            looper.quit();
        }
    }

    /**
     * Advances unless the state is END, then posts message 0 so the handler runs the step for the
     * new state. Example: CHECK sets END, Switch returns true, this call keeps END, and the next
     * message releases the latch.
     */
    public synchronized void trasitionToNextState() {
        Logger.d(TAG, "trying to transition from " + state + " to " + state.nextStep());

        if (state.nextStep() != null) {
            state = state.nextStep();
        }

        if (!looper.getThread().isAlive()) {
            Logger.e(TAG, "mHandlerThread is died!");
            state = State.END;
        }

        Message msg = this.handler.obtainMessage(0);
        this.handler.sendMessage(msg);
    }


    private boolean isMobileConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // True only for an active mobile network that is connected or connecting; Wi-Fi gives
        // false.
        boolean isWiredConnection = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE && activeNetwork.isConnectedOrConnecting();
        return isWiredConnection;
    }

    /**
     * Holds the job weakly, so a message arriving after the job was collected is logged and
     * dropped.
     */
    static final class MessageHandler extends Handler {
        private WeakReference<MeteredJob> jobRef;

        public MessageHandler(Looper looper, MeteredJob job) {
            super(looper);

            jobRef = new WeakReference<>(job);
        }

        @Override
        public void handleMessage(Message msg) {
            MeteredJob thiz = jobRef.get();
            if (thiz == null) {
                Logger.e(TAG, "handleMessage() thiz is null");
                return ;
            }
            try
            {
                if (msg.what == 0)
                {
                    if (Switch(thiz)) {
                        thiz.trasitionToNextState();
                    }
                }
            }
            catch (Exception ex)
            {
                // Releasing the latch here ends the run, since no further message is posted.
                ex.printStackTrace();
                thiz.latch.countDown();
            }
        }

        // returns false once the END state has been reached
        private boolean Switch(MeteredJob thiz) {
            // INITIAL has no case and falls through to return true.
            switch (thiz.state) {
                case CHECK:
                    // fetch Google advertising id
                    String adid = thiz.fetchAdId(thiz.getContext());
                    int permission = thiz.getContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Stops only when there is no advertising id and no storage permission; with
                    // either one, the run continues.
                    if (TextUtils.isEmpty(adid) && permission == PackageManager.PERMISSION_DENIED) {
                        // Google AD ID may returns null (idInfo is null)
                        // then if the external storage is not available and stored in preference then one_adid is not exist
                        Logger.e(TAG, "adid is null and WRITE_EXTERNAL_STORAGE Permission is DENIED");
                        thiz.state = State.END;
                    }
                    break;
                case READ_ONEADID:
                    String readAdid = thiz.readAdIdFromStorage(thiz.getContext());
                    // A valid UUID already stored means the server is not asked.
                    if (thiz.isValidUuid(readAdid)) // one_adid가 읽어진 경우
                    {
                        thiz.state = State.END;
                    }

                    break;
                case ONEADID:
                    // device auth
                    DeviceAuth deviceAuth = new DeviceAuth();
                    deviceAuth.modelName = Build.DEVICE;
                    deviceAuth.osVersion = Build.VERSION.RELEASE;
                    // The request carries an empty deviceId; the response must contain one or the
                    // run ends.
                    deviceAuth.deviceId = "";
                    deviceAuth.adId = SharedPrefs.getString(thiz.getContext(), "pref_adid");
                    deviceAuth.mediaId = SharedPrefs.getString(thiz.getContext(), "pref_media_id");
                    deviceAuth.mediaAccessKey = SharedPrefs.getString(thiz.getContext(), "pref_access_key");
                    String json = thiz.client.requestPOST(thiz.getHost(),
                            "/device-service/btv/device/authentication", deviceAuth.toJsonRequest());
                    // An empty or null response ends the run without saving anything.
                    if (TextUtils.isEmpty(json)) {
                        thiz.state = State.END;
                        return true;
                    }
                    deviceAuth = DeviceAuth.parse(json);
                    if (TextUtils.isEmpty(deviceAuth.deviceId)) {
                        Logger.e(TAG, "[ONEADID] deviceId is null");
                        thiz.state = State.END;
                        return true;
                    }
                    deviceAuth.savePref(thiz.getContext());
                    break;
                case WRITE_ONEADID:
                    // store one_adid in external storage
                    try {
                        String oneAdid = SharedPrefs.getString(thiz.getContext(), "pref_one_adid");
                        // Nothing is written unless pref_one_adid parses as a UUID.
                        if (!thiz.isValidUuid(oneAdid)) {
                            thiz.state = State.END;
                            return true;
                        }

                        // Without the permission no file is written, and readAdIdFromStorage then
                        // falls back to pref_one_adid.
                        if (thiz.getContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            thiz.fileManager.writeExternalStorageFile("zeroconf.txt", oneAdid);
                        }
                    } catch (FileManager.UnavailableExternalStorageException e) {
                        e.printStackTrace();
                    }
                    break;

                case END:
                    // Releases onRunJob and returns false, so no further message is posted.
                    thiz.latch.countDown();
                    return false;
            }
            return true;
        }
    }

    /**
     * Asks for a run between 60000 and 300000 ms, that is one to five minutes, on a metered
     * network, retrying with linear backoff from 30000 ms; setUpdateCurrent replaces a pending
     * request with this tag. An IllegalStateException is ignored and nothing is scheduled.
     */
    public static void scheduleJob() {
        try {

            new JobRequest.Builder(TAG)
                    .setExecutionWindow(60000, 300000)
                    .setRequiredNetworkType(JobRequest.NetworkType.METERED)
                    .setBackoffCriteria(30_000, JobRequest.BackoffPolicy.LINEAR)
                    .setUpdateCurrent(true)
                    .build()
                    .schedule();
        } catch (IllegalStateException e) {
        }
    }
}
