package com.evtavik.btvmobile.ui.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.nineoldandroids.a.j;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.comment.CommentRetrofitService;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.media.detail.ClipDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.LiveDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.PlaybackState;
import com.evtavik.btvmobile.ui.media.chat.ChattingFragment;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;
import com.evtavik.btvmobile.util.tracer.Tracer;

public class MediaActivity extends BaseActivity implements MediaView {

    /**
     * getClass() is resolved at runtime, so a subclass logs under its own simple name rather than
     * MediaActivity.
     */
    private final String logTag = getClass().getSimpleName();
    private MusicPlayer playerCore;
    private boolean isLandscape;
    private final int POPUP_CODE_DEFAULT;
    private final int POPUP_CODE_ADULT_AUTH;
    private final int POPUP_CODE_LOGIN;
    private final int POPUP_CODE_PURCHASE;
    private final int POPUP_CODE_NETWORK;
    private final int POPUP_CODE_MOBILE_DATA;
    private final int POPUP_CODE_DOWNLOAD;
    private final int POPUP_CODE_DELETE;
    private final int POPUP_CODE_CHAT;
    private final int POPUP_CODE_CAST;
    private final int POPUP_CODE_FINISH;
    private final int POPUP_CODE_ERROR;
    private final int POPUP_CODE_UPDATE;

    DataTypes.ChannelAdultType scrambleCode;
    DataTypes.ChannelAdultType currentAuthType;

    private View overlayView;

    private boolean isInitialized;
    private boolean isResumed;
    private boolean isFullScreen;
    private boolean isLocked;
    private boolean isControllerVisible;
    private boolean downloadPlaying;
    private boolean audioPlaying;
    private boolean isLiveContent;
    private boolean isVodContent;
    private boolean isClipContent;
    private boolean isPreviewMode;
    private boolean isCastConnected;
    private boolean isPipMode;
    private boolean isSeeking;
    private boolean isBuffering;
    private boolean isErrorShown;
    private boolean isPopupShown;
    private boolean directEntry;
    private boolean zappingPending;
    private boolean isChannelListOpen;
    private boolean isMyBrandOpen;
    private boolean adultPopupShown;
    private boolean isChatOpen;
    private boolean isChatEnabled;
    private boolean isLoginRequested;
    private boolean isRestartRequested;
    private boolean isFinishRequested;
    private boolean chatLoginPending;
    private boolean isOrientationLocked;
    private boolean isAnimating;

    private int adultAuthLevel;
    private int adultAuthRequiredLevel;
    private int adultAuthCheckLevel;
    private int adultAuthTargetLevel;
    private int screenWidth;
    private int screenHeight;

    private String categoryId;
    private String entryMenuId;
    private String currentUrl;
    private String userNumber;

    private CommentRetrofitService channelInfo;

    private ChattingFragment.ChattingFragmentParams chattingInfo;
    private FragmentSwitcher fragmentManager;
    private ViewGroup.LayoutParams layoutParams;
    private ViewGroup.LayoutParams savedLayoutParams;
    private int expandedHeight;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private int currentState;
    private j expandAnimator;
    private j collapseAnimator;

    private LiveDetailInfo liveDetailInfo;
    private PlaybackState vodDetailInfo;
    private ClipDetailInfo clipDetailInfo;

    private Btvmobile btvmobile;
    private DataTypes.OrientationType requestedOrientation;

    private OrientationEventListener orientationListener;
    private int lastOrientation;
    private final int maxRetryCount;

    private boolean isLandscapeTablet;
    private int downloadDefinitionCount;
    private int navigationBarHeight;

    private VolumeChangeObserver volumeObserver;
    private boolean deleteRequested;
    private DownloadItem downloadItem;
    private DownloadManager.DownloadEventListener downloadEventListener;

    private int savedVolume;

    private DataTypes.ContentType contentType;

    // 360VR 뷰어입장용
    public static final int REQ_360VR_ACTIVITY = 200;

    private Handler handler;

    /**
     * ButterKnife assigns these views only when the activity is bound, and bound fields must stay
     * non-private and non-static for it to set them.
     */
    @Bind(R.id.media_port_bottom_layout)
    FrameLayout mPortBottomLayout;
    @Bind(R.id.media_player_layout)
    LinearLayout mPlayerLayout;
    @Bind(R.id.media_land_channel_wrapper)
    LinearLayout mLandRightWrapper;
    @Bind(R.id.media_land_channel_layout)
    FrameLayout mLandRightLayout;
    @Bind(R.id.media_land_mybrand_layout)
    LinearLayout mLandMybrandLayout;
    @Bind(R.id.media_player_wrapper_layout)
    ViewGroup mPlayerWrapperLayout;
    @Bind(R.id.media_player_mute_btn)
    View mBtnMute;

    private Context context;

    private BroadcastReceiver localReceiver;

    private DataLoaderCallback dataLoader;

    private BroadcastReceiver mediaEjectReceiver;

    private AdultAuthManager.AdultAuthCallback adultAuthListener;

    /**
     * Keeps the mute button in step with the music stream volume. onChange runs on the given
     * handler's thread, so touching views here relies on that handler belonging to the main
     * thread.
     */
    private class VolumeChangeObserver extends ContentObserver {

        private Handler handler;

        private VolumeChangeObserver(Handler handler) {
            super(handler);
            this.handler = handler;
        }

        @Override
        public void onChange(boolean selfChange) {
            // The selfChange flag is ignored and the volume is read fresh on each notification, so
            // repeated or batched notifications all lead to the same result.
            int currentVolume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
            Tracer.d("MediaActivity", "onChange() currentVolume : " + currentVolume);
            // Only a volume above zero clears the mute indicator. A change that leaves the stream
            // at 0 keeps the button shown and savedVolume unchanged.
            if (currentVolume > 0) {
                if (isMuted()) {
                    // 볼륨이 변경되면 뮤트버튼 숨기기
                    mBtnMute.setVisibility(View.GONE);
                    // Once the user raises the volume while muted, the saved level is dropped by
                    // setting it to -1.
                    savedVolume = -1;
                }
            }

        }

        private void onUnregistered() {
            Tracer.d("MediaActivity", "VolumeChangeObserver::onUnregistered()");
            // An observer built without a handler has nothing queued to clear.
            if (handler != null) {
                // A null token removes every pending callback and message on this handler. That
                // includes queued change dispatches and anything else posted to the same handler.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }
}
