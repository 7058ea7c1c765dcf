/*
 * Plays a downloaded file through StreamingPlayer using a local file URI instead of a network
 * stream. startMediaPlayProcedure calls startPlayback(boolean), which checks the watermark
 * (isLiveContent is true here) and blocking, and stops media. It then either skips the position
 * request and calls onStreamingInfoAndPlayTimeReady, which goes on to startAdvertisementOrVideo,
 * or requests the last position, and finally readies callbacks. startMediaWithUrl checks the file,
 * resets the player, sets the data source and prepares asynchronously with AES enabled.
 * handleMediaPrepared fixes the definition to the file's resolution and starts playback, while
 * mediaProgressListener feeds progress back in.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.manager.DownloadDbManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.NxLogParams;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 다운로드(스트리밍) VOD 타입 재생 담당 Controller 클래스
 */
class DownloadVodController extends VodController
{
    /**
     * Null when there is no login info or no matching record. startMediaWithUrl and
     * handleMediaPrepared check it before use.
     */
    protected DownloadItem downloadItem;
    /**
     * 생성자.
     *
     * @param context : Context 객체
     * @param mediaType   : 미디어 종류
     * @param mediaId     : 미디어 Id
     * @param isInternal  : 다운로드 아이템 조회 조건
     */
    DownloadVodController(Context context, String mediaType, String mediaId, boolean isInternal)
    {
        super( context, mediaType, mediaId );

        LogWriter.debug( "DownloadVODController", "DownloadVODController mediaId : " + mediaId  + ", mediaType : " + mediaType + ", isInternal : " + isInternal );

        // Without ESS login info no lookup is made and downloadItem stays null, so
        // startMediaWithUrl will later stop with an error log.
        if( Btvmobile.getESSLoginInfo() != null )
        {
            downloadItem = DownloadDbManager.find( Btvmobile.getESSLoginInfo().mobileUserNumber, mediaId, isInternal );
        }
    }

    /**
     * 미디어 재생 시작.
     */
    @Override
    public void startMediaPlayProcedure()
    {
        // A saved position above zero means the position request is skipped; zero or less makes
        // startPlayback request it.
        startPlayback( getLastPlayPosition() > 0 );
    }

    @Override
    void startPlayback( boolean requestLastPlayPosition )
    {
        // isLiveContent returns true in this class, so watermark validation runs here, and a
        // failed check aborts the start before anything is stopped.
        if( isLiveContent() )
        {
            // 워터마크가 변조되었는지 확인
            if( !validateFpInserter() )
            {
                LogWriter.error( "DownloadVODController", "startMediaPlayProcedure() watermark SDK is corrupted or something wrong..." );
                return;
            }
        }

        if( isBlocked() )
        {
            LogWriter.error( "DownloadVODController", "startMediaPlayProcedure() blocked!" );
            return;
        }

        // Current media is stopped before either branch, so a new start never overlaps the old
        // one.
        stopMedia();

        if( requestLastPlayPosition )
        {
            skipLastPlayPositionRequest();

            // 2. 스트리밍 URL이 재설정되었음을 알린다.
            onStreamingInfoAndPlayTimeReady( false );
        }
        else
        {
            // 1. 미디어의 우선 재생 위치를 요청한다.
            requestLastPlayPosition();
        }

        // 3. 콜백 이벤트를 받을 준비를 한다.
        beginMediaPlayProcedure();
    }

    /**
     * 미디어 재생 시작
     *
     * @param url 재생할 URL
     * @param newPosition 재생 시작 위치(msec)
     */
    @Override
    protected void startMediaWithUrl( String url, int newPosition )
    {
        LogWriter.debug( "DownloadVODController", "startMedia url : " + url + ", startPosition : " + newPosition );
        Context context = getContext();

        registerImeVisibilityReceiver( context );

        if( mediaPlayer == null )
        {
            LogWriter.error( "DownloadVODController", "startMedia() MediaPlayer is null!" );
            return;
        }

        // An item without a file path hides the loading indicator and stops here.
        if( downloadItem == null || downloadItem.getFilePath().length() <= 0 )
        {
            LogWriter.error( "DownloadVODController", "startMedia() mDownloadItem is null!" );
            hideLoading();
            return;
        }

        File file = new File( downloadItem.getFilePath() );
        // If the file no longer exists, nothing further is done.
        if( !file.exists() )
        {
            return;
        }

        // 1. 오디오 포커스를 획득한다.
        requestAudioFocus();

        // 컨트롤 패널의 다운로드 아이콘 visible 을 설정한다.
        setupDownloadIconVisible( true );
        // The progress listener is set before the reset and preparation below.
        mediaPlayer.setOnMediaProgressListener( mediaProgressListener );

        // 2. MediaPlayer 를 초기화한다.
        mediaPlayer.reset();

        String filePath = file.getPath();
        if( !TextUtils.isEmpty( filePath ) )
        {
            // 3. 미디어 데이터 소스를 설정한다.
            mediaPlayer.setDataSource( getContext(), Uri.parse( filePath ) );

            LogWriter.debug( "DownloadVODController", "Download startMedia url : " + file.getPath() + ", startPosition : " + newPosition );
            // 4. 재생을 위해 필요한 데이터 준비 작업을 시작한다. (비동기로 진행됨.)
            StreamingPlayer.Builder builder = new StreamingPlayer.Builder();
            String mobileUserNumber = Btvmobile.getESSUserNumber();
            // When the ESS user number is empty, a fixed client id is used instead. AES encryption
            // is always turned on for local files.
            if( TextUtils.isEmpty( mobileUserNumber ) )
            {
                mobileUserNumber = "BTVMOBILE";
            }
            builder.clientId( mobileUserNumber ).useAESEncryption( true );
            // Example: 0 becomes -1 and 45000 is passed on unchanged; every position of zero or
            // less reaches prepareAsync as -1.
            if( newPosition <= 0 )
            {
                newPosition = -1;
            }
            mediaPlayer.prepareAsync( newPosition, builder.build() );

            // 5. 재생 시작 로그 정보를 전달한다.
            sendNxLogForMediaStart();
        }
        else
        {
            LogWriter.error( "DownloadVODController", "startMedia() file path  is null" );
            hideLoading();
        }
    }

    /**
     * 미디어 Id 설정 시 다운로드 아이템을 다시 조회한다.
     *
     * @param mediaId
     */
    @Override
    void startPlayback( String mediaId, boolean requestStart )
    {
        if( Btvmobile.getESSLoginInfo() != null )
        {
            downloadItem = DownloadDbManager.find( Btvmobile.getESSLoginInfo().mobileUserNumber, mediaId, false );
            if( downloadItem == null )
            {
                downloadItem = DownloadDbManager.find( Btvmobile.getESSLoginInfo().mobileUserNumber, mediaId, true );
            }
        }

        super.startPlayback( mediaId, requestStart );
    }

    /**
     * Attached to the player in startMediaWithUrl and called on each progress tick.
     */
    StreamingPlayer.ProgressListener mediaProgressListener = new StreamingPlayer.ProgressListener()
    {
        @Override
        public void onMediaProgress( StreamingPlayer playerController, int tickCount )
        {
            // 미리보기 시간을 넘어서면 재생 완료 처리한다.
            if( isPreview() && getPreviewDuration() <= getCurrentPosition() )
            {
                handleMediaComplete( getMediaKey() );
                return;
            }

            // When normal play is set but the controller is not started, the player is paused and
            // the complete screen requested; the progress updates below still run.
            if( Btvmobile.getInstance().isNormalPlay() && !isStarted() )
            {
                mediaPlayer.pause();
                requestMediaCompleteScreen();
            }

            LogWriter.debug( "DownloadVODController", "Download mMediaProgressListener getMaxSeekToTime : " + playerController.getMaxSeekToTime() + ", tickCount : " + tickCount );

            // 최대 탐색 가능 시간으로 secondaryProgress 를 업데이트 한다.
            handleSecondaryProgress( (int) playerController.getMaxSeekToTime() );

            // The player's current position is passed as the first argument of
            // handleMediaProgress.
            handleMediaProgress( playerController.getCurrentPosition(), tickCount );
        }
    };

    /**
     * 미디어 준비 완료.
     */
    @Override
    protected void handleMediaPrepared( int preferDefinition, String mediaUrl, long pcAes )
    {
        // A downloaded file has a single resolution, so the supported list holds only that
        // definition, and it replaces the preferDefinition reported by the player before super
        // sees it.
        if( downloadItem != null )
        {
            int id = downloadItem.getResolutionToDefinition();
            preferDefinition = id;
            List< Integer > definitions = new ArrayList<>();
            definitions.add( preferDefinition );
            setSupportedDefinitions( definitions );
            setDefinition( preferDefinition );
        }
        super.handleMediaPrepared( preferDefinition, mediaUrl, pcAes );
        LogWriter.debug( "DownloadVODController", "DownloadVODController::onMediaPrepared() " + mediaPlayer.getCurrentPosition() );

        // 다운로드 재생 토스트 메시지를 보여준다.
        Context context = getContext();
        if( context != null )
        {
            MTVUtils.showToast( context, context.getString( R.string.download_play ) );
        }

        // Playback starts right after preparation and the toast; the player is never left waiting
        // in a prepared state here.
        mediaPlayer.start();
    }

    /**
     * 일시정지 상태 처리
     */
    @Override
    protected void handleMediaPaused()
    {
        // The base pause handling is not called; only the position is saved and the listener
        // notified.
        LogWriter.debug( "DownloadVODController", "onMediaPaused()" );
        // The last position is saved using contentInfo, and the listener is told afterwards.
        requestSaveLastPlayPosition( contentInfo );

        if( eventListener != null )
        {
            eventListener.onMediaPaused();
        }
    }

    /**
     * 다운로드 재생에서는 데이터 사용량 관련 경고를 보여주지 않는다.
     */
    @Override
    protected void showDataWarningToastIfNeeded()
    {
        LogWriter.debug( "DownloadVODController", "showDataWarningToastIfNeeded() do nothing..." );
    }

    /**
     * 스트리밍 URL 과 시작 재생시간이 재설정 되었다.
     *
     * @param canPlay : 재생 가능 여부
     */
    @Override
    protected void onStreamingInfoAndPlayTimeReady( boolean canPlay )
    {
        // canPlay is ignored; this always goes on to startAdvertisementOrVideo.
        startAdvertisementOrVideo();
    }

    /**
     * 플레이어 로그 설정 세팅한다.
     *
     * @param eventType
     * @param nxLogParams
     */
    @Override
    void fillStreamLogInfo( BtvCodeEnums.PlaybackEventType eventType, NxLogParams nxLogParams )
    {
        super.fillStreamLogInfo( eventType, nxLogParams );
        // The parent's values are kept, but the play weight is replaced by the local variants; a
        // null contentInfo leaves the parent's weight in place.
        if( contentInfo != null )
        {
            if( VodUtils.isBroad( contentInfo.content ) )
            {
                nxLogParams.ePlayWeight = BtvCodeEnums.ProductGroup.BROAD_LOCAL;
            }
            else
            {
                nxLogParams.ePlayWeight = BtvCodeEnums.ProductGroup.MOVIE_LOCAL;
            }
        }
    }

    @Override
    boolean isLiveContent()
    {
        LogWriter.debug( "DownloadVODController", "isWatermarkNeeded() true" );
        // Returns true for every call, so startPlayback always validates the watermark for this
        // class and for subclasses that do not override it.
        return true;
    }
}
