/*
 * Plays a live audio-only channel through a bound AudioPlayerService rather than the controller's
 * own player. setContentInfo starts the service. startAudio then either uses the binder or, if it
 * is not bound yet, binds; onServiceConnected stores the binder, hands it the event listener and
 * calls startAudio again, which now reaches startAudioPlay. The binder is the shared state: play
 * and pause, mute, window focus and isTimeShiftAllowed, which here reports whether audio is
 * playing, all go through it and do nothing without it. The surface and cover-image hooks are
 * empty, and releasePlayer unbinds and clears both the binder and the player.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.IBinder;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.screen.AudioChannelScreen;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

/**
 * 라이브 오디오 채널 재생 담당 Controller 클래스
 */
class LiveAudioChannelController extends LiveController
{
    private AudioPlayerService.PlayerBinder audioPlayerBinder;

    /**
     * The same connection object is used for bindService and unbindService, which is what lets the
     * unbind match the bind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected( ComponentName name, IBinder binder )
        {
            LogWriter.debug( "LiveAudioChannelController", "onServiceConnected()" );
            audioPlayerBinder = (AudioPlayerService.PlayerBinder)binder;
            if( audioPlayerBinder != null )
            {
                // Gives the service the controller's listener; releasePlayer clears it again by
                // passing null.
                audioPlayerBinder.setOnControllerOwner( eventListener );
            }

            // With the binder now set, this second call passes the channel and IP checks again and
            // goes straight to startAudioPlay instead of binding.
            startAudio();
        }

        @Override
        public void onServiceDisconnected( ComponentName name )
        {
            LogWriter.debug( "LiveAudioChannelController", "onServiceDisconnected()" );
            // After a disconnect, every binder-based call becomes a no-op until startAudio binds
            // again.
            audioPlayerBinder = null;
        }
    };

    /**
     * 생성자.
     *
     * @param context : Context 객체
     * @param mediaType   : 미디어 종류
     * @param mediaId     : 미디어 Id
     */
    LiveAudioChannelController( Context context, String mediaType, String mediaId )
    {
        super( context, mediaType, mediaId );

        LogWriter.debug( "LiveAudioChannelController", "LiveStreamingController()" );

        // 플로팅 플레이어 드래그 상태 변경 요청
        MediaUtil.requestFloatingPlayerDragStateChange( getContext(), true );
    }

    /**
     * onDestroy 시점에 서비스 연결을 해제하고 플레이어를 release 한다.
     */
    @Override
    void releasePlayer()
    {
        LogWriter.debug( "LiveAudioChannelController", "onDestroy()" );

        // Unbinding happens only when a fragment and a bound binder both exist; mediaPlayer is
        // cleared in every case.
        if( fragment != null && audioPlayerBinder != null )
        {
            audioPlayerBinder.setOnControllerOwner( null );
            fragment.getContext().unbindService( serviceConnection );
            audioPlayerBinder = null;
        }

        mediaPlayer = null;
    }


    /**
     * 미디어 Id 설정 시 요청에 따라 오디오 재생을 멈춘다.
     *
     * @param mediaId
     */
    @Override
    void startPlayback( String mediaId, boolean requestStart )
    {
        LogWriter.debug( "LiveAudioChannelController", "startPlayback() " + mediaId + ", " + requestStart );

        // Only a true requestStart stops the audio; the parent's startPlayback is not called
        // either way.
        if( requestStart )
        {
            stopAudio();
        }
    }

    /**
     * 재생되는 콘텐츠 정보를 미리 세팅해준다.
     */
    @Override
    public void setContentInfo( Object value )
    {
        LogWriter.debug("LiveAudioChannelController", "setContentInfo()");

        // The service is started on every content set, before the parent handles the value.
        AudioPlayerService.start( getContext() );

        super.setContentInfo( value );
    }

    /**
     * 미디어 정보 설정, 오디오 채널 화면 설정, 컨트롤 패널 설정
     *
     * @param mediaInfo
     * @param controlPanelView
     * @param coverImageScreenLayout
     */
    @Override
    void setContentInfoWithPanel( Object mediaInfo, ControlPanelView controlPanelView, ViewGroup coverImageScreenLayout )
    {
        if( mediaInfo != null && mediaInfo instanceof LiveChannel )
        {
            LogWriter.debug( "LiveAudioChannelController", "setupInitialScreen()" );

            if( mediaInfo != null && mediaInfo instanceof LiveChannel )
            {
                // channel, program and streamingPermission are set before super runs; startAudio
                // later relies on channel and streamingPermission.
                channel = (LiveChannel)mediaInfo;
                program = EPGManager.findCurrentProgram( channel );
                // 실시간 채널 컨텐츠 권한 관련 정보 설정
                streamingPermission = Btvmobile.getInstance().getOTPInfoLIVE();
            }

            super.setContentInfoWithPanel( mediaInfo, controlPanelView, coverImageScreenLayout );

            // When blocked, the layout is neither cleared nor given an audio screen.
            if( coverImageScreenLayout != null && !isBlocked() )
            {
                coverImageScreenLayout.removeAllViews();

                LiveChannel LiveChannel = (LiveChannel)mediaInfo;
                LiveProgram currentLiveProgram = EPGManager.findCurrentProgram( LiveChannel );

                String channelName = "";
                if( LiveChannel != null )
                {
                    channelName = LiveChannel.channelName;
                }

                String programName = "";
                if( currentLiveProgram != null )
                {
                    programName = currentLiveProgram.programName;
                }

                // Portrait is used when there is no fragment to read the configuration from.
                int orientation = Configuration.ORIENTATION_PORTRAIT;
                if( fragment != null )
                {
                    orientation = fragment.getResources().getConfiguration().orientation;
                }

                AudioChannelScreen audioChannelScreen = new AudioChannelScreen( coverImageScreenLayout.getContext() );
                audioChannelScreen.setupOrientation( orientation );
                audioChannelScreen.setTitleAndChannelName( programName, channelName );
                coverImageScreenLayout.addView( audioChannelScreen );
            }

            if( controlPanelView != null )
            {
                // The button reflects whether audio is playing, because isTimeShiftAllowed is
                // overridden to report that; the aspect ratio menu is hidden since there is no
                // video.
                controlPanelView.setPlayPauseButtonState( isTimeShiftAllowed() );
                controlPanelView.setAspectRatioOptionMenuVisible( false );
            }
        }
        else
        {
            LogWriter.error( "LiveAudioChannelController", "setupInitialScreen() ignore..." );
        }
    }

    /**
     * 미디어 재생 시작.
     */
    @Override
    public void startMediaPlayProcedure()
    {
        LogWriter.debug( "LiveAudioChannelController", "startMediaPlayProcedure()" );

        super.startMediaPlayProcedure();

        // The span passed is 24*60*60*1000 = 86,400,000, one day in milliseconds.
        updateCurrentChannelEPG2( 24 * 60 * 60 * 1000, false);
    }



    @Override
    public void onPlayPauseClick( boolean isLastPlaying )
    {
        LogWriter.debug( "LiveAudioChannelController", "onPlayPauseClick()" );
        // Acts as a toggle based on the binder's playing state: playing audio is stopped,
        // otherwise it is started. isLastPlaying is not used.
        if( isTimeShiftAllowed() )
        {
            stopAudio();
        }
        else
        {
            startAudio();
        }
    }

    @Override
    protected void startMediaFromBeginning()
    {

        LogWriter.debug( "LiveAudioChannelController", "prepareStartMedia()" );

        // Starting from the beginning is just a plain audio start, since a live channel has no
        // position to seek.
        startAudio();
    }

    @Override
    void attachSurfaceHolder( SurfaceHolder holder )
    {
        // No surface is used, so both display hooks only log.
        LogWriter.debug( "LiveAudioChannelController", "setDisplay(SurfaceHolder)" );
    }

    @Override
    public void setDisplay( Surface holder )
    {
        LogWriter.debug( "LiveAudioChannelController", "setDisplay(Surface)" );
    }

    /**
     * 프래그먼트가 화면에서 사라질때 처리
     *
     * @param contentSelectView 컨텐츠 선택 View
     * @param coverImageLayout  커버 이미지 레이아웃
     */
    @Override
    void bindControlPanel( ControlPanelView2 contentSelectView, ViewGroup coverImageLayout )
    {
        // Leaving the screen does not stop audio here; playback stays with the service.
        LogWriter.debug( "LiveAudioChannelController", "onStop()" );
    }

    /**
     * 커버이미지 레이아웃이 추가된 후 처리
     *
     * @param coverImageLayout 커버이미지 레이아웃
     */
    @Override
    protected void onViewGroupAttached( ViewGroup coverImageLayout )
    {
        LogWriter.debug( "LiveAudioChannelController", "addCoverImageScreen()" );
    }

    @Override
    void setMuted( boolean bIsMute )
    {
        LogWriter.debug( "LiveAudioChannelController", "setAccessoryVolumeMute() " + bIsMute );

        // Mute is sent to the service as an intent with the action and an isMute extra, and only
        // while bound; otherwise the request is dropped.
        if( audioPlayerBinder != null )
        {
            Intent intent = new Intent( getContext(), AudioPlayerService.class );
            intent.setAction( "com.evtavik.btvmobile.zeta.media.playback.AudioPlayerService.AUDIO_VOLUME_MUTE" );
            intent.putExtra( "isMute", bIsMute );
            getContext().startService( intent );
        }
    }

    @Override
    protected void onMuteChanged( boolean hasFocus )
    {
        LogWriter.debug( "LiveAudioChannelController", "onWindowFocusChanged() " + hasFocus );
        if( audioPlayerBinder != null )
        {
            // Focus changes are forwarded to the service only while bound.
            audioPlayerBinder.onWindowFocusChanged( hasFocus );
        }
    }

    private void startAudio()
    {
        LogWriter.debug( "LiveAudioChannelController", "startAudio()" );

        // Checks run in order: channel, then the IP permission from streamingPermission, then the
        // binder.
        if( channel == null )
        {
            LogWriter.error( "LiveAudioChannelController", "prepareStartMedia() mChannel is null" );
            return;
        }

        // 1. IP 유효성 체크한다.
        if( !checkPermissionedIp( streamingPermission ) )
        {
            return;
        }

        if( audioPlayerBinder != null )
        {
            // 혹시 있을 수 있는 기존의 전화 착신 상태 제거
            releasePhoneCallState();
            // The listener reference is cleared after releasing any leftover call state.
            phoneStateListener = null;

            audioPlayerBinder.startAudioPlay( channel );
        }
        else
        {
            if( fragment != null )
            {
                LogWriter.debug( "LiveAudioChannelController", "startAudio() bind service." );

                Context context = fragment.getContext();
                // BIND_AUTO_CREATE creates the service if needed, and playback continues in
                // onServiceConnected. Without a fragment no bind happens and nothing plays.
                context.bindService( new Intent( context, AudioPlayerService.class ), serviceConnection, Context.BIND_AUTO_CREATE );
            }
        }
    }

    private void stopAudio()
    {
        LogWriter.debug( "LiveAudioChannelController", "stopAudio()" );
        // Does nothing while the service is not bound.
        if( audioPlayerBinder != null )
        {
            audioPlayerBinder.stopAudioPlay();
        }
    }

    /**
     * 오디오가 재생 중인지 확인한다.
     *
     * @return 오디오 재생 여부 true, false
     */
    @Override
    protected boolean isTimeShiftAllowed()
    {
        // Reports false while the service is not bound.
        boolean isAudioPlaying = false;
        if( audioPlayerBinder != null )
        {
            isAudioPlaying = audioPlayerBinder.isAudioPlaying();
        }

        LogWriter.debug( "LiveAudioChannelController", "isAudioPlaying() " + isAudioPlaying );
        return isAudioPlaying;
    }
}
