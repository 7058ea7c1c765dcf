package com.evtavik.btvmobile.ui.player.core;

import com.evtavik.btvmobile.data.BtvCodeEnums;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.lantalia.mediaplayer.MediaPlayer;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.DataTypes.ChargeCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.data.BtvCodeEnums.PlaybackEventType;
import com.evtavik.btvmobile.data.DataTypes.LogServiceType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ProductType;
import com.evtavik.btvmobile.data.DataTypes.StreamingType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.request.EpgManagerThread;
import com.evtavik.btvmobile.comment.CommonRequestParams;
import com.evtavik.btvmobile.comment.WatchThread;
import com.evtavik.btvmobile.server.manager.ScheduleRequestParam;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.EpgInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.membership.ServicePermission;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.ui.player.accesory.OtpManager;
import com.evtavik.btvmobile.ui.player.accesory.PlayerAccessory;
import com.evtavik.btvmobile.ui.player.accesory.PlayerNotification;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 오디오 플레이어 서비스 <p/>
 * 플레이어 외형이 사라져도 백그라운드로 동작하는 서비스 <br/>
 */
public class AudioService extends Service {

    /** logging system */
    private final String logTag = "AudioService";

    /** 요청 작업자에 전달하는 클래스 이름 */
    private final String className = getClass().getSimpleName();

    private final IBinder binder = new LocalBinder();

    private Context context = null;
    private MusicPlayer musicPlayer = null;
    private EpgInfo channelListResponse = null;

    private ChannelInfo currentChannelInfo = null;
    private ProgramInfo2 currentProgram = null;

    /** 미리보기 종료 메시지 */
    private final int MSG_SHOW_PREVIEW = 100;
    private boolean isOtpUpdating = false;

    protected boolean isRecovering = false;

    public class LocalBinder extends Binder {
        /**
         * Binding clients get the service instance directly.
         */
        public AudioService getService() {
            return AudioService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Tracer.d(logTag, "onCreate()");

        context = getApplicationContext();
        MusicPlayer.loadLibraryWithDefaultConfigurations(context);

        listenPhoneState();
        registerReceivers();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart by the system delivers a null intent. There is nothing to play, so the
        // leftover notification is removed.
        if (null == intent) {
            stopForeground2();
            return START_STICKY;
        }

        String action = intent.getAction();
        Tracer.d(logTag, "onStartCommand() " + action);

        if (null == action) {
            return START_STICKY;
        }

        if (action.equalsIgnoreCase(PlayerAccessory.ACTION_PLAY)) {
            startPlayer();

        } else if (action.equalsIgnoreCase(PlayerAccessory.ACTION_STOP)) {
            stopPlayer(true);

        } else if (action.equalsIgnoreCase(PlayerAccessory.ACTION_SET_VSP)) {
            // VSP 설정은 여기서 처리하지 않음

        } else if (action.equalsIgnoreCase(PlayerAccessory.ACTION_SET_PREVIEW)) {
            previewHandler.removeMessages(MSG_SHOW_PREVIEW);
            // 180000 ms is 3 minutes. Any earlier pending timer is removed first, so each
            // ACTION_SET_PREVIEW restarts the full 3 minutes rather than adding a second timer.
            previewHandler.sendEmptyMessageDelayed(MSG_SHOW_PREVIEW, 180000L);
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Tracer.d(logTag, "onBind()");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Tracer.d(logTag, "onUnbind()");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Tracer.d(logTag, "onRebind()");
    }

    @Override
    public void onDestroy() {
        Tracer.d(logTag, "onDestroy()");

        // stopPlayer(true) below removes the notification again, so calling both is harmless.
        stopForeground2();
        unregisterReceivers();
        stopListeningPhoneState();
        stopPlayer(true);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Swiping the task away stops playback and the notification, and tells the UI.
        super.onTaskRemoved(rootIntent);
        Tracer.d(logTag, "onTaskRemoved()");

        stopPlayer(true);
        broadcastStop();
    }

    /**
     * Returns null before the first start and after any stop.
     */
    public MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    /**
     * 플레이어 해제
     */
    private void stopPlayer(boolean stopService) {

        Tracer.d(logTag, "stopMusicPlayer()");

        if (musicPlayer != null) {
            musicPlayer.release();
        }

        previewHandler.removeMessages(MSG_SHOW_PREVIEW);

        // true removes the notification. false rebuilds it with the player's current state so the
        // paused notification stays visible.
        if (stopService) {
            stopForeground2();
        } else {
            updateNotification();
        }

        musicPlayer = null;
    }

    /** 재생 */
    private void startPlayer() {

        Tracer.d(logTag, "playMusicPlayer()");

        OtpInfo otpInfo = Btvmobile.getInstance().getOTPInfoLIVE2();

        // The OTP expiry time is compared against SystemClock.elapsedRealtime(), so OTPExpiredTime
        // must be milliseconds since boot, not wall-clock time. A missing or expired OTP does not
        // play here: requestPlayOtp() fetches one, and handleOtpRecovered() calls startPlayer()
        // again on success.
        if (otpInfo == null || otpInfo.OTPExpiredTime < SystemClock.elapsedRealtime()) {
            requestPlayOtp();
            return;
        }

        ChannelInfo newChannelInfo = Btvmobile.getCurrentChannelInfo();
        // Asking to play the channel that is already playing is a no-op. currentChannelInfo is
        // only dereferenced when a player exists and is playing, which only happens after an
        // earlier start has set it.
        if (musicPlayer != null && musicPlayer.isPlaying()
                && currentChannelInfo.channelName.equalsIgnoreCase(newChannelInfo.channelName)) {
            return;
        }

        preparePlayer();

        // Drops the previous channel's schedule and program, so the progress listener shows
        // nothing for the new channel until requestProgramSchedule() answers.
        channelListResponse = null;

        currentChannelInfo = Btvmobile.getCurrentChannelInfo();
        currentProgram = null;
        // The device id is appended with '?', so HLSUrlPhoneSD must not already carry a query
        // string. For example, ".../ch.m3u8" becomes ".../ch.m3u8?device_id=<id>".
        String url = currentChannelInfo.HLSUrlPhoneSD+"?device_id="+Btvmobile.getDeviceId_2();
        // The player's OTP is set before the data source, so the new stream opens with the OTP
        // checked above.
        MusicPlayer.updateOTP(otpInfo);

        broadcastShowLoading();

        try {
            OtpManager.setPrivateData(context);
            musicPlayer.reset();
            musicPlayer.setDataSource(context, Uri.parse(url));
            musicPlayer.prepareAsync();
        } catch (IOException e) {
            MTVUtils.showToast(context, "Error : playMusicPlayer", Toast.LENGTH_SHORT);
        }
    }

    /** 플레이어 준비 */
    private void preparePlayer() {

        // Listeners are attached only when the player is created; a reused player is reset and
        // keeps them.
        if (musicPlayer == null) {
            musicPlayer = new MusicPlayer(getApplicationContext());
            musicPlayer.setOnErrorListener(errorListener);
            musicPlayer.setOnInfoListener(infoListener);
            musicPlayer.setOnPreparedListener(preparedListener);
            musicPlayer.setOnMediaProgressListener(progressListener);

        } else {
            musicPlayer.reset();
        }
    }

    /** 버퍼링 시작 표시하기 */
    private void broadcastShowLoading() {
        Intent show = new Intent("ACTION_AUDIO_SHOW_LOADING");
        LocalBroadcastManager.getInstance(context).sendBroadcast(show);
    }

    /** 버퍼링 종료 표시하기 */
    private void broadcastHideLoading() {
        Intent hide = new Intent("ACTION_AUDIO_HIDE_LOADING");
        LocalBroadcastManager.getInstance(context).sendBroadcast(hide);
    }

    /** 플레이어 준비 완료를 브로드캐스트 */
    private void broadcastPrepared() {
        Intent prepared = new Intent("ACTION_AUDIO_ON_PREPARED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(prepared);

        Intent playState = new Intent("ACTION_AUDIO_PLAY_STATE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(playState);
    }

    /** 플레이어 종료를 브로드캐스트 */
    private void broadcastStop() {
        Intent stopped = new Intent("ACTION_AUDIO_STOP");
        LocalBroadcastManager.getInstance(context).sendBroadcast(stopped);

        Intent stopState = new Intent("ACTION_AUDIO_STOP_STATE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(stopState);
    }

    /**
     * 프로그램 정보를 브로드캐스트
     * 
     * @param programInfo
     *            ProgramInfo
     */
    private void broadcastProgramInfo(ProgramInfo2 programInfo) {
        Intent infoIntent = new Intent("ACTION_BG_AUDIO_INFO");
        LocalBroadcastManager.getInstance(context).sendBroadcast(infoIntent.putExtra("ACTION_SEND_DATA", programInfo));
    }

    private void broadcastShowPreview() {
        Tracer.d(logTag, "sendBroadcastToShowPreview()");

        Intent prev = new Intent("ACTION_AUDIO_SHOW_PREVIEW");
        LocalBroadcastManager.getInstance(context).sendBroadcast(prev);
    }

    private void broadcastProgress() {
        // 시간 진행이 체크되었다고 알려요
        Intent progressIntent = new Intent("ACTION_AUDIO_PROGRESS");
        LocalBroadcastManager.getInstance(context).sendBroadcast(progressIntent);
    }

    /** notification bar 갱신 */
    private void updateNotification() {

        ChannelInfo currentChannel = Btvmobile.getCurrentChannelInfo();
        ProgramInfo2 programInfo = Btvmobile.getCurrentProgram(currentChannel);
        String programTitle, channelTitle;

        // Title priority: the program found in the fetched schedule, then Btvmobile's current
        // program, then a placeholder string.
        if (currentProgram != null) {
            programTitle = currentProgram.programName;
            channelTitle = currentChannel.channelName;

        } else if (programInfo != null) {
            programTitle = programInfo.programName;
            channelTitle = currentChannel.channelName;

        } else {
            programTitle = getString(R.string.no_broadcast_info);
            channelTitle = currentChannel.channelName;
        }

        boolean isPlaying = (musicPlayer != null) ? musicPlayer.isPlaying() : false;
        // The same notification id is used every time, so each call replaces the foreground
        // notification instead of adding another. currentChannel is dereferenced without a null
        // check.
        startForeground(1234567808, PlayerNotification.notifyCustomView(context, programTitle, channelTitle, isPlaying));
    }

    /** notification bar 제거 */
    private void stopForeground2() {
        stopForeground(true);
    }

    // =========================================================

    MusicPlayer.OnPreparedListener preparedListener = new MusicPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MusicPlayer mp) {

            Tracer.i(logTag, "eventListener onPrepared");

            broadcastPrepared();

            ChannelInfo channelInfo = Btvmobile.getCurrentChannelInfo();
            if (channelInfo != null) {
                TrackingScreen logEvent = TrackingScreen.PLAY_AUDIO;
                if (isPreview2(channelInfo)) {
                    logEvent = TrackingScreen.PREVIEW_AOD;
                }
                AppLogger.logging(AudioService.this.getApplicationContext(), logEvent, channelInfo.serviceId);
            }

            // A start that went through requestPlayOtp() arrives with isRecovering set and keeps
            // its log timer and counter. The flag is cleared either way, so only one prepare is
            // treated as a recovery.
            if (!isRecovering) {
                onPlayerStarted();
            }
            isRecovering = false;
            musicPlayer.start();

            // The surround effect is reapplied on every prepare, including after channel changes.
            musicPlayer.applySurroundEffect(musicPlayer.getSurroundEffect(), false);

            requestProgramSchedule();

            // Runs after start() so the notification shows the playing state.
            updateNotification();
        }
    };

    MusicPlayer.OnInfoListener infoListener = new MusicPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MusicPlayer mp, int what, int extra, Object obj) {

            Tracer.i(logTag, "eventListener onInfo");

            switch (what) {

            case 701:
                broadcastShowLoading();
                bufferingStartTime = System.currentTimeMillis();
                logPlayback(PlaybackEventType.BUFFERING, 0, 0);
                break;

            case 702:
                broadcastHideLoading();
                // Duration of the stall in ms. For example, a stall starting at 1000 and ending at
                // 3500 logs 2500, with what = 1 meaning the stall ended.
                int bufferingDuration = (int) (System.currentTimeMillis() - bufferingStartTime);
                logPlayback(PlaybackEventType.BUFFERING, 1, bufferingDuration);
                bufferingStartTime = 0;
                break;

            case 704:
                // These info values are only stored here; every later logPlayback() call reports
                // the latest ones.
                bufferRateSecond = extra;
                break;

            case 1000001:
                bufferRateFirst = extra;
                break;

            case 1000002:
                qosBitrate = extra;
                break;

            case 1000010:
                qosMetaValue = extra;
                break;

            case 1000050:
                if (extra == 0 && obj != null) {
                    MediaPlayer.QosReport mediaQoS = (MediaPlayer.QosReport) obj;
                    // A jump is logged only when the reload-session or segment-discontinuity count
                    // is positive. Its length is load end minus load start, and what = 1 means the
                    // server changed.
                    if ((mediaQoS.getReloadSession() > 0) || (mediaQoS.getSegmentDiscontinuity() > 0)) {
                        boolean isServerChanged = mediaQoS.serverChanged();
                        long jumpDuration = mediaQoS.getLoadEndTime() - mediaQoS.getLoadStartTime();
                        logPlayback(PlaybackEventType.JUMP_REWIND, (isServerChanged) ? 1 : 0, (int) jumpDuration);
                    }
                }
                break;

            default:
                break;
            }
            return true;
        }
    };

    MusicPlayer.OnErrorListener errorListener = new MusicPlayer.OnErrorListener() {

        @Override
        public boolean onError(MusicPlayer mp, int what, int extra) {
            // Only tells the UI; the player, preview timer and notification are left as they are.
            Tracer.i(logTag, "eventListener onError" + what + "/" + extra);
            broadcastStop();
            return true;
        }
    };

    MusicPlayer.OnProgressListener progressListener = new MusicPlayer.OnProgressListener() {

        @Override
        public void onMediaProgress() {
            // Program lookup needs a loaded schedule and a playing player. The notification and UI
            // are updated only the first time, or when the program name changes; the comparison
            // ignores case.
            if (channelListResponse != null && musicPlayer != null && musicPlayer.isPlaying()) {
                ProgramInfo2 foundProgram = findCurrentProgram();
                if (currentProgram == null) {
                    currentProgram = foundProgram;
                    updateNotification();
                    broadcastProgramInfo(currentProgram);

                } else if (currentProgram != null && foundProgram != null
                        && !currentProgram.programName.equalsIgnoreCase(foundProgram.programName)) {
                    currentProgram = foundProgram;
                    updateNotification();
                    broadcastProgramInfo(currentProgram);
                }
            }

            // While an OTP refresh is in flight, the expiry check is skipped so it does not fire
            // again.
            if (musicPlayer != null && musicPlayer.isPlaying() && !isOtpUpdating) {
                OtpInfo currentOtp = Btvmobile.getInstance().getOTPInfoLIVE2();
                MTVUtils.checkOTPExpired(context, currentOtp);
            }

            broadcastProgress();
        }
    };

    // =================================== receivers and listener ===============

    /** 이어폰 연결 이벤트 수신기 */
    private BroadcastReceiver headsetNotiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (Intent.ACTION_HEADSET_PLUG.equalsIgnoreCase(action)) {
                int state = intent.getIntExtra("state", -1);

                // Only state 0 counts as unplugged. A missing extra (-1) is treated as plugged.
                if (state == 0/* HEADSET_UNPLUGGED */) {
                    Btvmobile.mIsHEADSETMode = false;
                } else {
                    Btvmobile.mIsHEADSETMode = true;
                }

                if (musicPlayer != null && musicPlayer.isPlaying()) {
                    // Reapplies the current surround effect after the headset mode flag has
                    // changed, but only while playing.
                    musicPlayer.applySurroundEffect(musicPlayer.getSurroundEffect(), false);
                }

            } else if ("BTVMOBILE_INTENT_AUDIO_NOTI".equalsIgnoreCase(action)) {

                if (intent.hasExtra("BTVMOBILE_INTENT_AUDIO_NOTI_FUNC")) {
                    // func 1 toggles. Pausing uses stopPlayer(false) so the notification stays and
                    // can resume playback. func 2 stops and removes the notification.
                    int func = intent.getIntExtra("BTVMOBILE_INTENT_AUDIO_NOTI_FUNC", -1);

                    // 1: 재생/정지 전환, 2: 정지
                    if (func == 1) {
                        if (musicPlayer != null && musicPlayer.isPlaying()) {
                            stopPlayer(false);
                            broadcastStop();

                        } else {
                            startPlayer();
                        }

                    } else if (func == 2) {
                        stopPlayer(true);
                        broadcastStop();
                    }
                }
            }
        }
    };

    /** 로그 수신기 */
    private BroadcastReceiver logReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Tracer.d(logTag, "onReceive() " + action);

            if (action == null) {
                return;
            }

            if (action.equalsIgnoreCase(AppLogger.BTVMOBILE_LOGGER_INTENT_SEND_LOG_TRIGGER)) {
                sendDataLog();

            } else if (action.equalsIgnoreCase("ACTION_AUDIO_SET_VSP")) {

                if (musicPlayer != null && !musicPlayer.isPlaying()) {

                }

            } else if (action.equals("ACTION_UPDATE_OTP")) {
                // This action is matched case-sensitively, unlike the others. A refresh is
                // requested only while playing.
                MTVUtils.print("FFFFF: Update Audio OTP");
                if (musicPlayer != null && musicPlayer.isPlaying()) {
                    requestOtpUpdate();
                }
            }
        }
    };

    /** register receivers */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction("BTVMOBILE_INTENT_AUDIO_NOTI");
        // This receiver is registered with the system, so "BTVMOBILE_INTENT_AUDIO_NOTI" must be
        // sent as a normal broadcast. The actions on logReceiver must go through
        // LocalBroadcastManager instead.
        registerReceiver(headsetNotiReceiver, intentFilter);

        intentFilter = new IntentFilter();
        intentFilter.addAction(AppLogger.BTVMOBILE_LOGGER_INTENT_SEND_LOG_TRIGGER);
        intentFilter.addAction("ACTION_AUDIO_SET_VSP");
        intentFilter.addAction("ACTION_UPDATE_OTP");
        LocalBroadcastManager.getInstance(context).registerReceiver(logReceiver, intentFilter);
    }

    /** unregister receivers */
    private void unregisterReceivers() {

        // The receivers are field-initialized and registered in onCreate(), so they are always
        // unregistered in pairs here.
        if (headsetNotiReceiver != null) {
            unregisterReceiver(headsetNotiReceiver);
        }

        if (logReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(logReceiver);
        }
    }

    // ===================================== logging ============================

    /** 편성표 조회 기간 (하루) */
    private final int oneDayMillis = 1000 * (60 * 60 * 24);

    private int qosBitrate = 0;

    private int bufferRateFirst = 0;

    private int bufferRateSecond = 0;

    private long bufferingStartTime = 0;

    private int qosMetaValue = 0;

    /** 플레이어 실행 로깅 */
    protected void onPlayerStarted() {

        AppLogger.startPlayerLogTimer(getApplicationContext());

        AppLogger.sLivePlayTime = 0;
        logPlayback(PlaybackEventType.NONE, 0, 0);
    }

    /** 로그 전송 트리거 */
    private void sendDataLog() {
        Tracer.d(logTag, "DataLog()");

        // Periodic log triggers are ignored unless audio is playing.
        if (musicPlayer == null || !musicPlayer.isPlaying()) {
            return;
        }

        logPlayback(PlaybackEventType.NONE, 0, 0);
    }

    /**
     * 로그 수집
     * 
     * @param eventType
     *            이벤트 타입
     */
    private void logPlayback(PlaybackEventType eventType, int what, int extra) {

        ChannelInfo channelInfo = Btvmobile.getCurrentChannelInfo();
        ProgramInfo2 programInfo = Btvmobile.getCurrentProgram(channelInfo);

        // Nothing is logged without both a current channel and a program.
        if (channelInfo == null || programInfo == null) {
            return;
        }

        // sLivePlayTime counts log entries. It is sent with this entry, incremented afterwards,
        // and reset to 0 by onPlayerStarted().
        int liveTime = AppLogger.sLivePlayTime;

        AppLogger.Logging4Data(context, LogServiceType.AUDIO.name(), channelInfo, liveTime, StreamingType.HLS.name(), false, "", eventType,
                AppLogger.getQOSBitrate(qosMetaValue, qosBitrate), AppLogger.getBufferRate(bufferRateFirst, bufferRateSecond),
                AppLogger.getQOSMeta(eventType, what, extra, 0), MTVUtils.getRsrp(context),
                isPreview2(channelInfo) ? BtvCodeEnums.ProductGroup.LIVE_PREVIEW : BtvCodeEnums.ProductGroup.LIVE, null, null, null, null);

        AppLogger.sLivePlayTime++;
    }

    /** 미리보기 재생 여부 */
    private boolean isPreview2(ChannelInfo channelInfo) {
        // Preview is the default. Playback counts as full only with channel OTP permission and
        // either a login or a free channel.
        boolean isPreview = true;
        ServicePermission channelOtpInfo = OtpManager.getChannelOTP(channelInfo);

        if (channelOtpInfo != null && channelOtpInfo.isPermission) {
            Tracer.d(logTag, "isPreview() has permission");

            if (Btvmobile.getIsLogin()) {
                Tracer.d(logTag, "isPreview() login.");
                isPreview = false;

            } else {
                if (channelInfo != null && channelInfo.eChargeCode == ChargeCode.FREE) {
                    Tracer.d(logTag, "isPreview() free channel.");
                    isPreview = false;

                } else {
                    Tracer.d(logTag, "isPreview() now previewing.");
                    isPreview = true;
                }
            }
        }

        Tracer.d(logTag, "isPreview() " + isPreview);

        return isPreview;
    }

    // ============================= otp =========================================

    /** handlers */
    private Handler previewHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg == null) {
                return false;
            }

            switch (msg.what) {

            // When the preview time runs out, playback stops, the notification is removed, and the
            // UI is told both to stop and to show the preview-end screen.
            case MSG_SHOW_PREVIEW:
                stopPlayer(true);
                broadcastStop();
                broadcastShowPreview();
                break;

            default:
                break;
            }

            return false;
        }
    });

    private Handler managerHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // managerHandler and otpHandler receive the same reply codes. Replies here can restart
            // playback, while replies on otpHandler only swap the OTP. A reply with a null obj is
            // ignored.
            if (msg == null || msg.obj == null) {
                return false;
            }

            switch (msg.what) {

            // OTP 응답
            case 15201:
            case 15202:
            case 15203:
                handleOtpRecovered(msg.what, msg.obj);
                break;

            // 편성표 응답
            case 13219:
            case 13220:
            case 13221:
                handleChannelMessage(msg.what, msg.obj);
                break;

            default:
                break;
            }

            return false;
        }
    });

    private Handler otpHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg == null || msg.obj == null) {
                return false;
            }

            switch (msg.what) {

            case 15201:
            case 15202:
            case 15203:
                handleOtpUpdated(msg.what, msg.obj);
                // Any of the three reply codes that carries an object clears the flag, not only
                // success. While the flag is set, progress ticks skip the OTP expiry check.
                isOtpUpdating = false;
                break;

            default:
                break;
            }

            return false;
        }
    });

    private void requestPlayOtp() {

        // Marks the next prepared stream as a recovery, so onPrepared skips onPlayerStarted() and
        // does not reset the playback log counter for that start.
        isRecovering = true;

        WatchThread worker = new WatchThread(context, managerHandler, className);
        worker.start();

        Handler workerHandler = worker.getManagerHandler();
        if (workerHandler != null) {
            CommonRequestParams param = new CommonRequestParams();
            param.deviceId = Btvmobile.getDeviceId_2();
            param.comType = MTVUtils.whatNetwork(context);
            param.serviceType = ProductType.IPTV;
            // Requests a preview OTP whenever the user is not logged in.
            param.isPreview = (Btvmobile.getIsLogin() == true) ? false : true;
            param.phoneNumber = Btvmobile.getMIN();

            Message msg = workerHandler.obtainMessage();
            msg.what = 15101;
            msg.obj = param;
            workerHandler.sendMessage(msg);
        }

        worker.destroy();
    }

    private void requestOtpUpdate() {
        isOtpUpdating = true;

        WatchThread worker = new WatchThread(context, otpHandler, className);
        worker.start();

        Handler workerHandler = worker.getManagerHandler();
        if (workerHandler != null) {
            CommonRequestParams param = new CommonRequestParams();
            param.deviceId = Btvmobile.getDeviceId_2();
            param.comType = MTVUtils.whatNetwork(context);
            param.serviceType = ProductType.IPTV;
            param.isPreview = (Btvmobile.getIsLogin() == true) ? false : true;
            param.phoneNumber = Btvmobile.getMIN();

            Message msg = workerHandler.obtainMessage();
            msg.what = 15101;
            msg.obj = param;
            workerHandler.sendMessage(msg);
        }

        worker.destroy();
    }

    private void handleOtpRecovered(int what, Object obj) {
        switch (what) {
        // Only 15201 stores the OTP and restarts playback. 15202 and 15203 end here without
        // playing.
        case 15201: {
                MTVUtils.print("FFFFF: Recover Audio OTP OKOK");
                Btvmobile.getInstance().setOTPInfoLIVE2((OtpInfo) obj);
                MusicPlayer.updateOTP((OtpInfo) obj);
                startPlayer();
                break;
            }
        }
    }

    private void handleOtpUpdated(int what, Object obj) {
        switch (what) {
        case 15201: {
                MTVUtils.print("FFFFF: Update Audio OTP OKOK");
                Btvmobile.getInstance().setOTPInfoLIVE2((OtpInfo) obj);
                if (null != musicPlayer) {
                    MusicPlayer.updateOTP((OtpInfo) obj);
                }
                break;
            }
        }
    }

    // ================================== channel ===============================

    private void requestProgramSchedule() {

        EpgManagerThread worker = new EpgManagerThread(context, managerHandler, className);
        worker.start();

        Handler workerHandler = worker.getManagerHandler();
        if (workerHandler != null) {

            // Schedule window is now to now + 86,400,000 ms (24 h), formatted to the hour. For
            // example, 13:40 gives a start of 13h today and an end of 13h tomorrow.
            Date currentDate = new Date();
            long nowMillis = currentDate.getTime();
            long tomorrow = nowMillis + oneDayMillis;
            Date goDate = new Date(tomorrow);
            ScheduleRequestParam param = new ScheduleRequestParam();
            param.serviceId = currentChannelInfo.serviceId;
            param.startTime = DateFormatter.getInstances().getDate_yyyyMMddHH(currentDate);
            param.endTime = DateFormatter.getInstances().getDate_yyyyMMddHH(goDate);
            Message msg = workerHandler.obtainMessage();
            msg.what = 13107;
            msg.obj = param;
            workerHandler.sendMessage(msg);
        }

        worker.destroy();
    }

    private void handleChannelMessage(int what, Object obj) {
        switch (what) {

        case 13219:
            updateProgramList((EpgInfo) obj);
            break;

        case 13220:
        case 13221:
            // A failed schedule request clears the schedule, which stops program lookups on
            // progress ticks.
            channelListResponse = null;
            break;

        default:
            break;
        }
    }

    private void updateProgramList(EpgInfo response) {

        channelListResponse = response;

        if (response != null) {

            if (response.channelList != null && response.channelList.size() != 0) {

                long startTime = 0;
                // The global channel's program list is extended in place, and only the first
                // channel in the response is used.
                ArrayList<ProgramInfo2> currentPrograms = Btvmobile.getCurrentChannelInfo().programList;
                ArrayList<ProgramInfo2> newPrograms = response.channelList.get(0).programList;

                // Only programs starting after the last known program's start are appended, so an
                // overlapping window adds no duplicates. An empty list gives a start of 0, so
                // every program is accepted.
                if (currentPrograms != null && currentPrograms.size() != 0) {
                    startTime = currentPrograms.get(currentPrograms.size() - 1).lStartTime;
                }

                if (newPrograms != null && newPrograms.size() != 0) {
                    for (ProgramInfo2 programInfo : newPrograms) {
                        if (startTime < programInfo.lStartTime) {
                            currentPrograms.add(programInfo);
                        }
                    }
                }

                // Sent only when the response has at least one channel, even if nothing was
                // appended.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_SCROLL_REFRESH_LIVE"));
            }
        }
    }

    /** 재생 중인 프로그램 찾기 */
    private ProgramInfo2 findCurrentProgram() {

        ProgramInfo2 program = null;
        long playTime = System.currentTimeMillis();

        try {

            ArrayList<ProgramInfo2> programList = channelListResponse.channelList.get(0).programList;

            for (ProgramInfo2 tempPI : programList) {
                // Matching uses the interval (start, end]. For a program from 10:00 to 11:00,
                // exactly 10:00 does not match but 11:00 does. If programs overlap, the last match
                // wins.
                if (tempPI.lStartTime < playTime && playTime <= tempPI.lEndTime) {
                    program = (ProgramInfo2) tempPI.clone();
                }
            }

        } catch (Exception e) {
            program = null;

        }

        return program;
    }

    /** 전화 처리를 위한 리스너 */
    private TelephonyManager telephonyManager = null;

    private boolean resumeAfterCall = false;

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            Tracer.d(logTag, "PhoneStateListener::onCallStateChanged() " + state + ", " + incomingNumber);

            switch (state) {

            case TelephonyManager.CALL_STATE_IDLE:
                // Resumes through startPlayer(), which may first fetch a new OTP. The flag is
                // cleared on every idle state.
                if (resumeAfterCall) {
                    startPlayer();
                }
                resumeAfterCall = false;
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Only a call that interrupts playback marks the player for resuming. Ringing
                // alone changes nothing.
                if (musicPlayer != null && musicPlayer.isPlaying()) {
                    resumeAfterCall = true;
                    stopPlayer(true);
                    broadcastStop();
                }
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                break;

            default:
                break;
            }
        }
    };

    private void listenPhoneState() {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void stopListeningPhoneState() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        telephonyManager = null;
    }
}
