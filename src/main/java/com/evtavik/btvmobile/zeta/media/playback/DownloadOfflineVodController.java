/*
 * Plays a downloaded item from local storage on top of the parent's file-based start path. The
 * shared downloadItem is either looked up in the parent constructor or handed in through
 * setContentInfo. The title, cover image, log weight and play-time records are all built from it.
 * startPlayback here only resets the player. Real start goes through startMediaPlayProcedure,
 * which stops current media, prepares for callbacks and then calls startMediaWithUrl with a null
 * URL, since the parent reads the file path from downloadItem. Play time builds up in
 * MediaFilePlayLog: a record is created on start if none exists, and each pause adds the player's
 * tick count and then zeroes it.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evtavik.btvmobile.analytics.MediaFilePlayLog;
import com.evtavik.btvmobile.analytics.MediaFilePlayLogDBHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.ContentWeight;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.playback.screen.CoverImageScreen;

/**
 * 다운로드(오프라인) VOD 타입 재생 담당 Controller 클래스
 */
class DownloadOfflineVodController extends DownloadVodController
{
    /**
     * 생성자.
     *
     * @param context : Context 객체
     * @param mediaType   : 미디어 종류
     * @param mediaId     : 미디어 Id
     * @param isInternal  : 다운로드 아이템 조회 조건
     */
    DownloadOfflineVodController(Context context, String mediaType, String mediaId, boolean isInternal)
    {
        // The parent looks up downloadItem in DownloadDbManager only when ESS login info exists,
        // using isInternal as the lookup condition, so downloadItem may still be null here.
        super( context, mediaType, mediaId, isInternal );

        LogWriter.debug( "DownloadOfflineVODController", "DownloadVODController mediaId : " + mediaId  + ", mediaType : " + mediaType + ", isInternal : " + isInternal );
    }

    /**
     * 미디어 Id 설정 시 플레이어를 초기화한다.
     *
     * @param mediaId
     */
    @Override
    void startPlayback( String mediaId, boolean requestStart )
    {
        LogWriter.debug( "DownloadOfflineVODController", "startPlayback() " + mediaId + ", " + requestStart );

        // Neither super nor the database lookup is called, so the downloadItem set earlier stays
        // in use; the null check covers a player that does not exist yet.
        if( mediaPlayer != null )
        {
            mediaPlayer.reset();
        }
    }

    /**
     * 재생되는 콘텐츠 정보를 미리 세팅해준다.
     */
    @Override
    public void setContentInfo( Object value )
    {
        LogWriter.debug("DownloadOfflineVODController", "setContentInfo()");

        // The instanceof test already rejects null; a value of any other type leaves the current
        // downloadItem unchanged.
        if ( value != null && value instanceof DownloadItem )
        {
            downloadItem = (DownloadItem) value;
        }
    }

    /**
     * 프래그먼트가 화면에서 사라질때 처리
     *
     * @param contentSelectView 컨텐츠 선택 View
     * @param coverImageLayout  커버 이미지 레이아웃
     */
    @Override
    void bindControlPanel(ControlPanelView2 contentSelectView, ViewGroup coverImageLayout)
    {
        LogWriter.debug( "DownloadOfflineVODController", "onStop()" );

        // Despite the method name, this runs when the screen goes away: a prepared player is
        // paused and keeps its position, while one not yet prepared is reset, dropping any pending
        // preparation.
        if ( mediaPlayer != null  )
        {
            if ( mediaPlayer.isPrepared() )
            {
                mediaPlayer.pause();
            }
            else
            {
                mediaPlayer.reset();
            }
        }

        // 커버 이미지 설정
        setupCoverImageScreen( downloadItem, coverImageLayout );
    }

    /**
     * 미디어 정보 설정, 컨트롤 패널 설정, 커버이미지 설정
     *
     * @param mediaInfo
     * @param controlPanelView
     * @param coverImageScreenLayout
     */
    @Override
    void setContentInfoWithPanel( Object mediaInfo, ControlPanelView controlPanelView, ViewGroup coverImageScreenLayout )
    {
        LogWriter.debug( "DownloadOfflineVODController", "setupInitialScreen()" );

        // Only a DownloadItem is accepted; the local variable shadows the field, so the stored
        // downloadItem is not changed by this call.
        if ( mediaInfo != null && mediaInfo instanceof DownloadItem )
        {
            DownloadItem downloadItem = (DownloadItem) mediaInfo;
            LogWriter.debug( "DownloadOfflineVODController", downloadItem.toString() );

            if( controlPanelView != null)
            {
                // The name comes from getTitle, so an episode number, when present, is appended to
                // the content name.
                controlPanelView.setContentName( getTitle( downloadItem ) );
                controlPanelView.setShareButtonVisible( false );
                controlPanelView.changeMode( 10 );
                controlPanelView.setPlayPauseButtonState( false );
                controlPanelView.setPopupPlayerIconVisible( true );
                controlPanelView.setAspectRatioOptionMenuVisible(true);
                controlPanelView.setFunctionText( null );
                controlPanelView.setOksusuRecommendButtonVisible(false);
                controlPanelView.cancelDelayedHide();
                controlPanelView.show(); // 타이머 재시작으로 보이도록
            }
            setupCoverImageScreen( downloadItem, coverImageScreenLayout );
        }
        else
        {
            LogWriter.error( "DownloadOfflineVODController", "setupInitialScreen() invalid parameter" );
        }
    }

    private void setupCoverImageScreen( DownloadItem downloadItem, ViewGroup coverImageScreenLayout )
    {
        // A CoverImageScreen is added only when the item and the layout are both non-null and
        // CoverImageScreen.hasAlreadyCoverImage returns true for the layout; otherwise nothing is
        // added.
        if( downloadItem != null && coverImageScreenLayout != null && CoverImageScreen.hasAlreadyCoverImage( coverImageScreenLayout ) )
        {
            // The image is taken from the item's local thumbnail path, not from a network URL.
            CoverImageScreen mCoverImageScreen = new CoverImageScreen(coverImageScreenLayout.getContext() );
            coverImageScreenLayout.addView( mCoverImageScreen );

            // 커버 이미지 영역에 이미지 설정
            mCoverImageScreen.setImageUrl( downloadItem.getThumbLocalPath(), false);
        }
    }

    /**
     * 재생이 끝난 후의 화면을 설정한다.
     * 후속 VOD 화면은 보여주지 않고 초기 화면으로 대치한다.
     */
    @Override
    void attachControlPanelToView( ControlPanelView fullScreenLayout, ViewGroup coverImageScreenLayout ) {
        LogWriter.debug( "DownloadOfflineVODController", "setupMediaCompleteScreen()" );

        // 재생이 끝난 후의 화면으로 대치한다.
        setContentInfoWithPanel( downloadItem, fullScreenLayout, coverImageScreenLayout );
    }

    /**
     * 미디어 재생 시작.
     */
    @Override
    public void startMediaPlayProcedure()
    {
        LogWriter.debug( "DownloadOfflineVODController", "startMediaPlayProcedure()" );
        // Order matters: current media is stopped, callback handling is readied, and only then is
        // preparation started from the file. getLastPlayPosition becomes the start position, and
        // the parent turns zero or less into -1.
        stopMedia();
        beginMediaPlayProcedure();
        startMediaWithUrl( null, getLastPlayPosition() );
    }

    /**
     * MediaItem 타이틀을 조회한다.
     *
     * @return 타이틀
     */
    @Override
    public String getMediaTitle()
    {
        LogWriter.debug( "DownloadOfflineVODController", "getMediaTitle()" );
        return getTitle( downloadItem );
    }

    /**
     * MediaItem 타이틀을 조회한다.
     *
     * @return 타이틀
     */
    private String getTitle( DownloadItem downloadItem)
    {
        // Starts as an empty string, so a null item yields "" rather than null.
        String title = "";
        if( downloadItem != null )
        {
            title = downloadItem.getContentName();
            String seriesNumber = downloadItem.getSeriesNo();
            // Example: name "Drama" with series "3" gives "Drama 3회". A value of "0", a negative
            // number, or non-numeric text leaves the name unchanged, and a parse failure only
            // prints its stack trace.
            if( !TextUtils.isEmpty( seriesNumber )) {
                try {
                    int value = Integer.parseInt(seriesNumber);
                    if (value > 0) {
                        StringBuilder stringBuilder = new StringBuilder(title);
                        stringBuilder.append(' ');
                        stringBuilder.append(value);
                        stringBuilder.append("회");
                        title = stringBuilder.toString();
                    }
                } catch( Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        LogWriter.debug( "DownloadOfflineVODController", "getTitle() " + title );
        return title;
    }

    /**
     * 다운로드 재생에서는 별점주기 다이얼로그를 보여주지 않는다.
     *
     * @param initVisibility 별점주기 view의 초기 visible 여부
     * @return 별점주기 다이얼로그를 보여줄 것인지 여부 (항상 false)
     */
    @Override
    public boolean checkScoreInputDialog( boolean initVisibility )
    {
        LogWriter.debug( "DownloadOfflineVODController", "checkScoreInputDialog() " + initVisibility );
        // Always false, whatever initVisibility is.
        return false;
    }

    /**
     * QLog에 사용되는 파라미터를 전달해 준다.
     *
     * @return
     */
    @Override
    ContentWeight getPlayingInfo()
    {
        LogWriter.debug( "DownloadOfflineVODController", "getQLogParams()" );
        ContentWeight qLogParamsVO = new ContentWeight();
        // contentId is always filled in. weight stays at its default when downloadItem is null;
        // content type 2 maps to MOVIE and any other type maps to BROAD.
        qLogParamsVO.contentId = getMediaId();
        if( downloadItem != null )
        {
            if( downloadItem.getContentType() == 2 )
            {
                qLogParamsVO.weight = BtvCodeEnums.ProductGroup.MOVIE;
            }
            else
            {
                qLogParamsVO.weight = BtvCodeEnums.ProductGroup.BROAD;
            }
        }
        return qLogParamsVO;
    }

    /**
     * 재생 시작 시 재생 기록이 없으면 새로 저장한다.
     */
    @Override
    protected void handleMediaStarted()
    {
        // Super runs first. After that, a play-log record keyed by content id is created only if
        // none exists, so an existing record and its accumulated playTime are kept.
        super.handleMediaStarted();

        LogWriter.debug( "DownloadOfflineVODController", "onMediaStarted()" );

        if( downloadItem != null )
        {
            MediaFilePlayLog mediaFilePlayLog = MediaFilePlayLogDBHelper.find( downloadItem.getContentId() );
            if( mediaFilePlayLog == null )
            {
                MediaFilePlayLog playLog = MediaFilePlayLog.createNewOne( downloadItem );
                MediaFilePlayLogDBHelper.insertOrUpdate( playLog );
            }
        }
    }

    @Override
    protected void handleMediaProgress( int percent, int tickCount )
    {
        // Adds only a debug log on top of the parent's progress handling.
        super.handleMediaProgress( percent, tickCount );
        LogWriter.debug( "DownloadOfflineVODController", "onMediaProgress() " + percent + ", " + tickCount );
    }

    /**
     * Called when the currently playing media file has been paused.
     */
    @Override
    protected void handleMediaPaused()
    {
        // The parent saves the last play position and notifies the listener; play time is added to
        // the log afterwards.
        super.handleMediaPaused();

        LogWriter.debug( "DownloadOfflineVODController", "onMediaPaused()" );

        updateMediaFilePlayLog();
    }

    /**
     * 다운로드 아이템 재생 시간 저장
     */
    private void updateMediaFilePlayLog()
    {
        LogWriter.debug( "DownloadOfflineVODController", "updateMediaFilePlayLog()" );
        // Both the player, which supplies the tick count, and the item, which supplies the content
        // id, are needed, otherwise nothing is recorded.
        if( mediaPlayer != null )
        {
            if( downloadItem != null )
            {
                MediaFilePlayLog playLog = MediaFilePlayLogDBHelper.find( downloadItem.getContentId() );
                if( playLog == null )
                {
                    playLog = MediaFilePlayLog.createNewOne( downloadItem );
                }
                LogWriter.debug("DownloadOfflineVODController", "updateMediaFilePlayLog() old playTime : " + playLog.playTime);
                LogWriter.debug("DownloadOfflineVODController", "updateMediaFilePlayLog() new playTime : " + mediaPlayer.getTickCount());
                // Example: stored playTime 120 plus tick count 30 saves 150.
                playLog.playTime += mediaPlayer.getTickCount();
                LogWriter.debug("DownloadOfflineVODController", "updateMediaFilePlayLog() total playTime : " + playLog.playTime);
                MediaFilePlayLogDBHelper.insertOrUpdate( playLog );
                // Zeroing the tick count makes the next pause add only ticks counted since this
                // one; without it, the same ticks would be added again.
                mediaPlayer.setTickCount( 0 );
            }
        }
    }
}
