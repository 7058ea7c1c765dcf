/*
 * Hosts the player screen: a playback fragment chosen by multi-view mode, an information fragment
 * and, on demand, channel list, recommendation and chatting fragments plus a tutorial overlay.
 * Each launch intent carries a MediaParams bundle; handleIntent turns it into mediaParams,
 * setupFragments swaps the fragments, and loadContentInfo fetches content data and hands it on
 * only while those fragments are still current. Intents that reach the running screen push the
 * previous intent onto backStack, which onBackPressed pops to show earlier media again. Child
 * screens talk back through local broadcasts that localReceiver dispatches by the last dotted part
 * of the action, and login and purchase results return through onActivityResult and reload the
 * current media.
 */
package com.evtavik.btvmobile.zeta.media;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.media.channellist.ChannelListFragment;
import com.evtavik.btvmobile.zeta.media.chat.ChattingFragment;
import com.evtavik.btvmobile.zeta.media.chat.data.ChattingDataManager;
import com.evtavik.btvmobile.zeta.media.info.InformationFragment;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter;
import com.evtavik.btvmobile.zeta.media.playback.BasePlaybackFragment;
import com.evtavik.btvmobile.zeta.media.playback.FloatingViewDragHelper;
import com.evtavik.btvmobile.zeta.media.playback.MultiVideoFragment;
import com.evtavik.btvmobile.zeta.media.playback.TileViewFragment;
import com.evtavik.btvmobile.zeta.media.playback.VideoFragment;
import com.evtavik.btvmobile.zeta.media.recommand.RecommendFragment;
import com.evtavik.btvmobile.zeta.media.tutorial.MediaTutorialView;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.manager.MediaDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_302;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 플레이어 화면. 재생(VideoFragment, 멀티뷰, 타일뷰), 정보, 채널 목록, 추천, 채팅 화면을 담고
 * 화면 안에서 보내는 로컬 브로드캐스트(구매, 로그인, 찜, 구독, 평점 ...)를 처리한다.
 */
public class MediaActivity extends AppCompatActivity
{
    /** DEBUG TAG */
    private static final String DTAG = "MediaActivity";

    /** Extra Key : 새 화면을 백 스택에 넣지 않음 */
    private static final String EXTRA_EXCEPT_BACK_STACK = "com.evtavik.btvmobile.media.MediaActivity.EXTRA_EXCEPT_BACK_STACK";
    /** Extra Key : 플로팅 플레이어에서 돌아올 때의 파라미터 */
    private static final String EXTRA_FLOATING_ARGS = "com.evtavik.btvmobile.media.MediaActivity.EXTRA_FLOATING_ARGS";
    /** Extra Key : 플로팅 플레이어에서 돌아올 때의 백 스택 */
    private static final String EXTRA_FLOATING_BACKSTACK = "com.evtavik.btvmobile.media.MediaActivity.EXTRA_FLOATING_BACKSTACK";

    /** 로그인 요청 코드 */
    private static final int REQUEST_CODE_LOGIN = 1100;
    /** 구매 요청 코드 */
    private static final int REQUEST_CODE_PURCHASE = 1101;
    /** 다른 앱 위에 그리기 권한 요청 코드 */
    private static final int REQUEST_CODE_OVERLAY_PERMISSION = 1102;

    /**
     * These views are filled by ButterKnife.bind in onCreate and cleared again by unbind in
     * onDestroy, which is why the loading code checks mIvLoading for null.
     */
    @BindView(R.id.rl_root)
    ViewGroup mRootContainer;
    @BindView(R.id.landscape_right_wing_container)
    ViewGroup mLandscapeRightWingContainer;
    @BindView(R.id.video_fragment_container)
    ViewGroup mVideoFragmentContainer;
    @BindView(R.id.chatting_fragment_container)
    FrameLayout mChattingContainer;
    @BindView(R.id.chatting_fragment_background)
    View mChattingBackground;
    @BindView(R.id.recommend_fragment_container)
    ViewGroup mRecommendFragmentContainer;
    @BindView(R.id.channel_list_fragment_container_container)
    ViewGroup mChannelListFragmentContainerContainer;
    @BindView(R.id.channel_list_fragment_container)
    ViewGroup mChannelListFragmentContainer;
    @BindView(R.id.status_bar_gradation)
    View mStatusBarGradation;
    @BindView(R.id.fl_tutorial_container)
    ViewGroup mMediaTutorialContainer;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.outer_layout)
    FloatingViewDragHelper mOuterLayout;
    @BindView(R.id.information_fragment_container)
    ViewGroup mInfoFragmentContainer;

    private Unbinder unbinder;
    /**
     * Taken lazily from mIvLoading's background the first time startLoading runs; it stays null
     * when that background is not an AnimationDrawable.
     */
    private AnimationDrawable loadingAnimation;

    /** 현재 화면의 미디어 파라미터 */
    private MediaParams mediaParams;
    /** 이전 화면들 (뒤로 가기 시 다시 띄운다) */
    private ArrayList<Intent> backStack = new ArrayList<>();

    /**
     * Replaced on every setupFragments call; asynchronous callbacks compare the fragment they
     * captured with this field to drop results meant for earlier media.
     */
    private BasePlaybackFragment playbackFragment;
    private InformationFragment informationFragment;
    /**
     * Non-null only while chat is shown; hideChattingFragment sets it back to null after removing
     * it.
     */
    private ChattingFragment chattingFragment;
    /**
     * Non-null only while the channel list is shown; setupFragments and showChannelList(false)
     * remove it and reset it to null.
     */
    private ChannelListFragment channelListFragment;
    /**
     * Non-null once the recommendation is shown; only setupFragments removes it, so it stays until
     * new media is loaded.
     */
    private RecommendFragment recommendFragment;
    /**
     * Kept so the next showTutorial can pass the previous view to the builder as its source.
     */
    private MediaTutorialView tutorialView;

    /**
     * This and uwvAvailable are written only by notifyUWVData and read back by the playback side
     * through the getters.
     */
    private boolean portraitTypeUWV;
    private boolean uwvAvailable;
    /**
     * Tracked only here: set when the extend screen is launched and cleared when its finish
     * broadcast is sent.
     */
    private boolean mediaActivityExtendShown;

    /**
     * 미디어 화면 실행 빌더를 반환한다.
     *
     * @param mediaType MEDIA_TYPE_* 문자열
     * @param mediaId   채널 서비스 아이디 또는 콘텐츠 아이디
     */
    public static LaunchBuilder getLauncher(String mediaType, String mediaId)
    {
        // Typical use: getLauncher(type, id).setAutoPlay(true).launch(context) builds the intent
        // and starts or reuses this screen.
        return new LaunchBuilder(mediaType, mediaId);
    }

    /**
     * 미디어 화면 실행 빌더. 값은 {@link MediaParams} 로 전달된다.
     */
    public static class LaunchBuilder
    {
        /**
         * Each setter writes straight into this object, so calling the same setter twice keeps the
         * last value.
         */
        private final MediaParams params = new MediaParams();
        /**
         * Kept outside MediaParams because it is read from its own extra in onNewIntent, not by
         * the fragments.
         */
        private boolean exceptBackStack;

        LaunchBuilder(String mediaType, String mediaId)
        {
            params.setMediaType(mediaType);
            params.setMediaId(mediaId);
        }

        public LaunchBuilder setAutoPlay(boolean autoPlay)
        {
            params.setAutoPlay(autoPlay);
            return this;
        }

        public LaunchBuilder setSkipKidsLockCheck(boolean skipKidsLockCheck)
        {
            params.setSkipKidsLockCheck(skipKidsLockCheck);
            return this;
        }

        public LaunchBuilder setStartPoint(String startPoint)
        {
            params.setStartPoint(startPoint);
            return this;
        }

        public LaunchBuilder setEntryMenuId(String entryMenuId)
        {
            params.setEntryMenuId(entryMenuId);
            return this;
        }

        /**
         * Sets the menu and sub-menu in one call; setEntrySubMenuId alone changes just the
         * sub-menu.
         */
        public LaunchBuilder setEntryMenuId(String entryMenuId, String entrySubMenuId)
        {
            params.setEntryMenuId(entryMenuId);
            params.setEntrySubMenuId(entrySubMenuId);
            return this;
        }

        public LaunchBuilder setEntrySubMenuId(String entrySubMenuId)
        {
            params.setEntrySubMenuId(entrySubMenuId);
            return this;
        }

        public LaunchBuilder exceptBackStack(boolean exceptBackStack)
        {
            this.exceptBackStack = exceptBackStack;
            return this;
        }

        public LaunchBuilder setSkipAd(boolean skipAd)
        {
            params.setSkipAd(skipAd);
            return this;
        }

        public LaunchBuilder setTVMode(boolean tvMode)
        {
            params.setTvMode(tvMode);
            return this;
        }

        public LaunchBuilder setInternal(boolean internal)
        {
            params.setInternal(internal);
            return this;
        }

        public LaunchBuilder setFromAudioNotification(boolean fromAudioNotification)
        {
            params.setFromAudioNotification(fromAudioNotification);
            return this;
        }

        /**
         * 특정 회차가 지정된 실행 여부. 지정된 회차는 이어보기 위치 없이 처음부터 재생한다.
         */
        public LaunchBuilder setContentSpecified(boolean contentSpecified)
        {
            // Passing false leaves any earlier last-play position as it is; only true resets it to
            // zero.
            if (contentSpecified)
            {
                params.setLastPlayPosition(0);
            }
            return this;
        }

        public LaunchBuilder set5GXContent(boolean is5GXContent)
        {
            params.set5GXContent(is5GXContent);
            return this;
        }

        public LaunchBuilder setTimeShift(String timeShiftValue)
        {
            params.setTimeShiftValue(timeShiftValue);
            return this;
        }

        public LaunchBuilder setUWVMode(boolean uwvMode)
        {
            params.setDirectUWVMode(uwvMode);
            return this;
        }

        public Intent makeLaunchIntent(Context context)
        {
            Intent intent = new Intent(context, MediaActivity.class);
            // The whole parameter set travels as one bundle under BUNDLE_EXTRA_NAME, which
            // handleIntent and onNewIntent look for.
            intent.putExtra(MediaParams.BUNDLE_EXTRA_NAME, params.asBundle());
            intent.putExtra(EXTRA_EXCEPT_BACK_STACK, exceptBackStack);
            // 이미 떠 있는 미디어 화면은 onNewIntent 로 새 미디어를 받는다.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Starting an activity from a non-activity context such as a service or the
            // application context requires FLAG_ACTIVITY_NEW_TASK on Android, so it is added
            // there.
            if (!(context instanceof Activity))
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }

        public void launch(Context context)
        {
            context.startActivity(makeLaunchIntent(context));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogWriter.debug(DTAG, "onCreate()");

        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_media);
        unbinder = ButterKnife.bind(this);

        IntentFilter intentFilter = new IntentFilter();
        // Each short name gets the class prefix, so "ACTION_PURCHASE" is registered as
        // "com.evtavik.btvmobile.media.MediaActivity.ACTION_PURCHASE"; the receiver strips that
        // prefix again before dispatching.
        for (String action : HANDLED_ACTIONS)
        {
            intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity." + action);
        }
        // These two are registered without the prefix; the receiver's lastIndexOf('.') then yields
        // -1, so the full name is matched as is.
        intentFilter.addAction("ACTION_LOG_IN");
        intentFilter.addAction("ACTION_LOG_OUT");
        // Local broadcasts stay inside this app process; the receiver is removed again in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);

        // Building the screen from the launch intent last means the receiver is already registered
        // when the fragments start sending broadcasts.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        LogWriter.debug(DTAG, "onNewIntent()");

        // 미디어 정보가 없는 Intent 는 화면을 앞으로 가져오기만 한다.
        if (intent.getBundleExtra(MediaParams.BUNDLE_EXTRA_NAME) == null && intent.getBundleExtra(EXTRA_FLOATING_ARGS) == null)
        {
            // An intent carrying no media, such as the one sent for ACTION_MOVE_TO_FOREGROUND,
            // only brings the screen forward and leaves the current media and back stack
            // untouched.
            return;
        }
        // The media being left is pushed unless the launcher asked otherwise; for example, showing
        // A and then launching B gives backStack [A], and back returns to A.
        if (!intent.getBooleanExtra(EXTRA_EXCEPT_BACK_STACK, false) && getIntent() != null)
        {
            backStack.add(getIntent());
        }
        // setIntent is needed because reloads after login, purchase and ACTION_RELOAD all re-read
        // getIntent().
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy()
    {
        LogWriter.debug(DTAG, "onDestroy()");
        // Unregistering before super.onDestroy stops broadcasts from reaching a screen that is
        // being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        if (unbinder != null)
        {
            // unbind clears the bound views; later posts to startLoading or stopLoading then see
            // null and skip the view work.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        LogWriter.debug(DTAG, "onBackPressed()");

        // 튜토리얼, 채팅, 재생 화면, 정보 화면 순서로 뒤로 가기를 처리한다.
        if (hideTutorial())
        {
            // An open tutorial takes the first back press and nothing else runs.
            return;
        }
        if (isChattingAlive())
        {
            hideChattingFragment();
            return;
        }
        // From its full grid the tile view releases its media and asks for the single player itself.
        if (playbackFragment != null && playbackFragment.isAdded()
                && (playbackFragment.onBackPressed() || playbackFragment instanceof TileViewFragment))
        {
            return;
        }
        // The information fragment gets its turn only after the player has declined the back
        // press.
        if (informationFragment != null && informationFragment.isAdded() && informationFragment.onBackPressed())
        {
            return;
        }

        // 이전 미디어가 있으면 다시 띄운다.
        if (!backStack.isEmpty())
        {
            // The last pushed intent is popped and shown without pushing the current one, so the
            // stack shrinks by one: at C with [A, B], back shows B and leaves [A].
            Intent previous = backStack.remove(backStack.size() - 1);
            setIntent(previous);
            handleIntent(previous);
            return;
        }

        // With no earlier media left, normal back handling finishes the screen.
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The player gets the first chance at every key and consumes it by returning true; other
        // keys fall through to the default handling.
        if (playbackFragment != null && playbackFragment.isAdded() && playbackFragment.onKeyDown(keyCode))
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (playbackFragment != null)
        {
            // Forwarded even when the fragment is not yet added, so the player can react to focus
            // changes from the start.
            playbackFragment.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogWriter.debug(DTAG, "onActivityResult() " + requestCode + ", " + resultCode);

        // 로그인 또는 구매 후에는 권한이 바뀌었으므로 현재 미디어를 다시 불러온다.
        if ((requestCode == REQUEST_CODE_LOGIN || requestCode == REQUEST_CODE_PURCHASE) && resultCode == RESULT_OK)
        {
            // Reloading from getIntent picks up anything written into it before the result, such
            // as the autoplay flag stored by requestPurchase.
            handleIntent(getIntent());
        }
        else if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION && playbackFragment != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this))
        {
            // 권한을 받은 경우 팝업/플로팅 플레이어 실행을 이어간다.
            playbackFragment.checkPopupWindowPermission();
        }
    }

    /**
     * 실행 Intent 로 화면을 구성한다.
     */
    private void handleIntent(Intent intent)
    {
        LogWriter.debug(DTAG, "handleIntent()");
        // A null intent leaves the current screen and media as they are.
        if (intent == null)
        {
            return;
        }

        // Floating-player arguments take precedence; the MediaParams bundle is consulted only when
        // they are absent.
        Bundle floatingArgs = intent.getBundleExtra(EXTRA_FLOATING_ARGS);
        if (floatingArgs != null)
        {
            // 플로팅 플레이어에서 돌아온 경우 그 상태와 백 스택을 이어 받는다.
            mediaParams = new MediaParams(floatingArgs);
            // The back stack is replaced only when the returning intent carries one; otherwise the
            // current list is kept.
            ArrayList<Intent> floatingBackStack = intent.getParcelableArrayListExtra(EXTRA_FLOATING_BACKSTACK);
            if (floatingBackStack != null)
            {
                backStack = floatingBackStack;
            }
            // Removing the extra means a later handleIntent on this same intent, such as a reload,
            // does not restore the floating state again.
            intent.removeExtra(EXTRA_FLOATING_ARGS);
        }
        else
        {
            Bundle bundle = intent.getBundleExtra(MediaParams.BUNDLE_EXTRA_NAME);
            if (bundle == null)
            {
                LogWriter.error(DTAG, "handleIntent() no media params!");
                // Without media parameters there is nothing to play, so the screen closes itself
                // instead of showing empty fragments.
                finish();
                return;
            }
            // A copy of the extra bundle is handed to MediaParams, so the intent keeps its own
            // bundle object.
            mediaParams = new MediaParams(new Bundle(bundle));
        }

        setupFragments();
    }

    /**
     * 재생 화면과 정보 화면을 새 미디어로 교체한다.
     */
    private void setupFragments()
    {
        String multiViewMode = mediaParams.getMultiViewMode();
        // For example "mode_tile_multiview" gives a TileViewFragment, while null or any unknown
        // mode gives the single VideoFragment.
        if ("mode_uwv_multiview".equals(multiViewMode))
        {
            playbackFragment = new MultiVideoFragment();
        }
        else if ("mode_tile_multiview".equals(multiViewMode))
        {
            playbackFragment = new TileViewFragment();
        }
        else
        {
            playbackFragment = new VideoFragment();
        }
        // The player receives the parameter bundle itself, while the information fragment gets it
        // nested under BUNDLE_EXTRA_NAME.
        playbackFragment.setArguments(mediaParams.asBundle());
        // The player is handed the list of earlier intents kept by this screen.
        playbackFragment.setBackupBackStack(backStack);

        Bundle infoArgs = new Bundle();
        infoArgs.putBundle(MediaParams.BUNDLE_EXTRA_NAME, mediaParams.asBundle());
        informationFragment = new InformationFragment();
        informationFragment.setArguments(infoArgs);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.video_fragment_container, playbackFragment);
        transaction.replace(R.id.information_fragment_container, informationFragment);
        // The channel list and recommendation were built for the old media, so they are removed in
        // the same transaction that swaps in the new fragments.
        if (channelListFragment != null)
        {
            transaction.remove(channelListFragment);
            channelListFragment = null;
        }
        if (recommendFragment != null)
        {
            transaction.remove(recommendFragment);
            recommendFragment = null;
        }
        // commitAllowingStateLoss lets the swap happen even after the state has been saved, for
        // example when a broadcast arrives while the screen is stopped, at the cost of not being
        // restored later.
        transaction.commitAllowingStateLoss();

        // The freshly created fragments are passed in, so the callbacks can tell whether they are
        // still current when data arrives.
        loadContentInfo(playbackFragment, informationFragment);
    }

    /**
     * 미디어 정보(라이브 채널, 클립 NSMXPG_015, VOD NSMXPG_003 다음 구매 정보 NSPCS_013)를 받아
     * 재생 화면과 정보 화면에 전달한다. 그 사이 미디어가 바뀌면 받은 정보는 버린다.
     */
    private void loadContentInfo(final BasePlaybackFragment playback, final InformationFragment information)
    {
        // The values are captured now, so requests keep asking for this media even if mediaParams
        // changes before they complete.
        final String mediaType = mediaParams.getMediaType();
        final String mediaId = mediaParams.getMediaId();
        final String menuId = mediaParams.getEntryMenuId();
        final MediaDataManager dataManager = new MediaDataManager(getApplicationContext());
        // Only live, clip and non-local VOD media load anything here; other types, including local
        // file playback, fetch nothing.
        if (MediaUtil.isMediaTypeLive(mediaType))
        {
            // 라이브 정보 화면은 스스로 EPG 채널 정보를 설정한다. 재생 화면은 뷰가 만들어진 뒤에 설정한다.
            new Handler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    // If setupFragments ran again before this post executed, playbackFragment is a
                    // different object and the live channel data is dropped.
                    if (playback == playbackFragment)
                    {
                        // Live channel data comes from the EPGManager cache, so no request or
                        // loading indicator is involved.
                        playback.setupContentInfo(EPGManager.getInstance().getLiveChannel(mediaId));
                    }
                }
            });
        }
        else if (MediaUtil.isMediaTypeClip(mediaType))
        {
            // The indicator stays up until the clip answer arrives or the failure handler stops
            // it.
            startLoading();
            dataManager.requestClipContentInfo(mediaId, menuId, null, new DataLoader<ResponseNSMXPG_015>()
            {
                @Override
                public void onDataChanged(ResponseNSMXPG_015 response)
                {
                    // Loading stops first, even when the answer is for earlier media and is about
                    // to be dropped.
                    stopLoading();
                    if (playback == playbackFragment)
                    {
                        playback.setupContentInfo(response);
                        information.setupContentInfo(response);
                    }
                }

                @Override
                public void onDataChangeFailed(LoaderException e)
                {
                    // A failure is reported through the popup path whichever media is current when
                    // it arrives.
                    handleDataChangeFail(e, true);
                }
            });
        }
        else if (MediaUtil.isMediaTypeVOD(mediaType) && !MediaUtil.isLocalFilePlay(mediaType))
        {
            startLoading();
            dataManager.requestContentInfo(mediaId, null, menuId, false, new DataLoader<ResponseNSMXPG_003>()
            {
                @Override
                public void onDataChanged(ResponseNSMXPG_003 response)
                {
                    // The stale check comes before the purchase request, so no purchase state is
                    // fetched for media the user has already left.
                    if (playback != playbackFragment)
                    {
                        return;
                    }
                    playback.setupContentInfo(response);
                    information.setupContentInfo(response);
                    // 구매 정보는 콘텐츠 정보(연령 확인)가 설정된 뒤에 전달한다.
                    dataManager.requestPurchaseState(mediaId, menuId, new DataLoader<ResponseNSPCS_013>()
                    {
                        @Override
                        public void onDataChanged(ResponseNSPCS_013 purchaseInfo)
                        {
                            // Loading is stopped here and not after content info, so the indicator
                            // spans both requests.
                            stopLoading();
                            if (playback == playbackFragment)
                            {
                                playback.setupContentPurchaseInfo(purchaseInfo);
                                information.setupContentPurchaseInfo(purchaseInfo);
                            }
                        }

                        @Override
                        public void onDataChangeFailed(LoaderException e)
                        {
                            // The same failure handling as the first request applies, including
                            // the error popup.
                            handleDataChangeFail(e, true);
                        }
                    });
                }

                @Override
                public void onDataChangeFailed(LoaderException e)
                {
                    handleDataChangeFail(e, true);
                }
            });
        }
    }

    /**
     * 로딩 화면에 대한 애니메이션을 시작한다.
     */
    public void startLoading()
    {
        // runOnUiThread allows this to be called from loader callbacks on any thread, since views
        // may only be touched on the main thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Skipped when the views are unbound or the screen is closing, so a late call
                // cannot touch a dead view.
                if (mIvLoading == null || isFinishing())
                {
                    return;
                }
                // The animation is looked up once and reused, and only when the background really
                // is an AnimationDrawable.
                if (loadingAnimation == null && mIvLoading.getBackground() instanceof AnimationDrawable)
                {
                    loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
                }
                mIvLoading.setVisibility(View.VISIBLE);
                if (loadingAnimation != null)
                {
                    loadingAnimation.start();
                }
            }
        });
    }

    /**
     * 로딩 화면에 대한 애니메이션을 종료한다.
     */
    public void stopLoading()
    {
        // Posted like startLoading; because both go through runOnUiThread, calls from the main
        // thread take effect immediately and in order.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (loadingAnimation != null)
                {
                    loadingAnimation.stop();
                }
                if (mIvLoading != null)
                {
                    mIvLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 데이터 요청 실패 처리. 로딩을 멈추고 필요하면 오류 팝업을 띄운다.
     */
    public void handleDataChangeFail(LoaderException e, boolean showPopup)
    {
        // The exception may be null here, in which case null is logged and no popup follows.
        LogWriter.error(DTAG, "handleDataChangeFail() " + (e != null ? e.getErrCode() : null));
        stopLoading();
        // The popup is skipped when it is not wanted, when there is no error object, or when the
        // screen is closing and cannot show a dialog.
        if (!showPopup || e == null || isFinishing())
        {
            return;
        }
        try
        {
            // Code 202 goes to the server-error popup with the code as text, and any other numeric
            // code goes to the device-error popup as an int; for example "503" shows
            // ERROR_DEV(503).
            if (Integer.parseInt(e.getErrCode()) == 202)
            {
                PopupHelper.with(this).ERROR_SEV(e.getErrCode());
            }
            else
            {
                PopupHelper.with(this).ERROR_DEV(Integer.parseInt(e.getErrCode()));
            }
        }
        catch (Exception exception)
        {
            // A non-numeric error code makes parseInt throw, which lands here, so no popup is
            // shown for it.
            exception.printStackTrace();
        }
    }

    public boolean isMultiWindowMode()
    {
        // isInMultiWindowMode exists only from Nougat, so older devices always report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode();
    }

    /**
     * DeX 모드 여부 반환 ({@link MediaActivityExtend#isDexMode()} 와 같은 판별)
     */
    public boolean isDexMode()
    {
        Configuration configuration = getResources().getConfiguration();
        try
        {
            // The mode is read by reflection because these Configuration fields exist only on some
            // device builds; when the two values match, the mode is on.
            Class<?> confClass = configuration.getClass();
            // The first field is static, so the object passed to getInt is ignored; the second is
            // read from this configuration instance.
            return confClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(confClass)
                    == confClass.getField("semDesktopModeEnabled").getInt(configuration);
        }
        catch (Exception e)
        {
            // On builds without either field the lookup throws and the mode is reported as off.
            return false;
        }
    }

    public boolean isCoverDisplayEnable()
    {
        // A new controller is built on each call, so the state is read fresh every time.
        return new CoverDisplayController(getApplicationContext()).getCoverDisplayState() == CoverDisplayController.STATE_ENABLED;
    }

    public boolean isChattingAlive()
    {
        // isAdded guards against a fragment object that exists but has not been attached or has
        // already been removed.
        return chattingFragment != null && chattingFragment.isAdded();
    }

    public boolean isOksusuRecommendShown()
    {
        return recommendFragment != null && recommendFragment.isAdded();
    }

    public boolean isPortraitTypeUWV()
    {
        return portraitTypeUWV;
    }

    public boolean isUWVAvailable()
    {
        return uwvAvailable;
    }

    public boolean isMediaActivityExtendShown()
    {
        return mediaActivityExtendShown;
    }

    /**
     * 다음 회차 정보를 정보 화면에서 찾는다.
     */
    public ResponseNSMXPG_024.Series findNextSequenceContent(int sequence)
    {
        // Returns null when the information fragment has not been set up yet, so callers must
        // handle a missing next episode.
        return informationFragment != null ? informationFragment.findNextSequenceContent(sequence) : null;
    }

    public void notifyKBOCurrentPlayDataRefreshed(CurrentPlayData currentPlayData, TeamScore homeTeamScore, TeamScore awayTeamScore)
    {
        if (playbackFragment != null)
        {
            // Score updates reach only the player; without one they are dropped.
            playbackFragment.notifyKBOCurrentPlayDataRefreshed(currentPlayData, homeTeamScore, awayTeamScore);
        }
    }

    public void notifyKBOEachStadiumDataRefreshed(List<StadiumStatusAdapter.StadiumItem> stadiumList)
    {
        if (playbackFragment != null)
        {
            playbackFragment.notifyKBOEachStadiumDataRefreshed(stadiumList);
        }
    }

    public void notifyUWVData(boolean isPortraitTypeUWV, List<ResponseAPIPUWVGrids> uwvGrids)
    {
        portraitTypeUWV = isPortraitTypeUWV;
        // UWV counts as available only for a non-null, non-empty grid list; the player is then
        // told to refresh its accessory state.
        uwvAvailable = uwvGrids != null && !uwvGrids.isEmpty();
        if (playbackFragment != null)
        {
            playbackFragment.notifyMediaAccessoryState();
        }
    }

    /**
     * 두번째 화면(MediaActivityExtend)을 띄우거나 닫는다.
     */
    private void launchOrFinishMediaActivityExtend()
    {
        // The same call toggles: a second call while the extend screen is shown asks it to close
        // instead of opening another.
        if (mediaActivityExtendShown)
        {
            finishMediaActivityExtend();
            return;
        }
        Intent intent = new Intent(this, MediaActivityExtend.class);
        intent.putExtra(MediaParams.BUNDLE_EXTRA_NAME, mediaParams.asBundle());
        // The current chat state and requested orientation go along, so the second screen starts
        // matching this one.
        intent.putExtra(MediaActivityExtend.EXTRA_START_WITH_CHAT, isChattingAlive());
        intent.putExtra(MediaActivityExtend.EXTRA_ORIENTATION, getRequestedOrientation());
        // NEW_TASK with MULTIPLE_TASK starts the extend screen in a separate task, even when one
        // from an earlier launch still exists.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
        // The flag is set as soon as the start request is issued; the player is then told that the
        // extend screen is now shown.
        mediaActivityExtendShown = true;
        if (playbackFragment != null)
        {
            playbackFragment.onMediaActivityExtendStateChanged(true, mediaParams);
        }
    }

    public void finishMediaActivityExtend()
    {
        // The extend screen runs in its own task, so it is asked to close by a local broadcast it
        // has to listen for.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(MediaActivityExtend.ACTION_REQUEST_FINISH));
        mediaActivityExtendShown = false;
        if (playbackFragment != null)
        {
            playbackFragment.onMediaActivityExtendStateChanged(false, mediaParams);
        }
    }

    public void onChattingBackgroundClick()
    {
        // A tap on the dimmed chat background closes the chat.
        hideChattingFragment();
    }

    private void showChattingFragment()
    {
        // Chat is not shown in multi-window mode or before any media has been set.
        if (isMultiWindowMode() || mediaParams == null)
        {
            return;
        }
        ChattingDataManager.useMessageCache(true);
        // The chat is built for the live channel of the current media id, with the player's
        // portrait full-video state and the current orientation.
        chattingFragment = ChattingFragment.create(EPGManager.getInstance().getLiveChannel(mediaParams.getMediaId()),
                playbackFragment != null && playbackFragment.isPortraitFullVideo(), getResources().getConfiguration().orientation);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chatting_fragment_container, chattingFragment)
                .commitAllowingStateLoss();
        // The background is shown together with the chat so taps outside it reach
        // onChattingBackgroundClick.
        mChattingBackground.setVisibility(View.VISIBLE);
    }

    private void hideChattingFragment()
    {
        if (chattingFragment != null)
        {
            // The keyboard is hidden before removal so it does not stay open after the chat view
            // is gone.
            chattingFragment.hideSoftKeyboard();
            getSupportFragmentManager().beginTransaction().remove(chattingFragment).commitAllowingStateLoss();
            chattingFragment = null;
        }
        // The background is hidden even when no chat fragment existed, which keeps a stray
        // background from lingering.
        mChattingBackground.setVisibility(View.GONE);
    }

    private void showTutorial(int tutorialType, int subType)
    {
        // The previous tutorial view is passed as the source, and the orientation is read at call
        // time.
        tutorialView = new MediaTutorialView.MediaTutorialBuilder().source(tutorialView)
                .orientation(getResources().getConfiguration().orientation)
                .type(tutorialType)
                .subType(subType)
                .create(getApplicationContext());
        // The container holds only one tutorial at a time; any earlier one is removed first.
        mMediaTutorialContainer.removeAllViews();
        mMediaTutorialContainer.addView(tutorialView);
        mMediaTutorialContainer.setVisibility(View.VISIBLE);
    }

    private boolean hideTutorial()
    {
        // Returning false when nothing is shown lets onBackPressed carry on to the next handler.
        if (mMediaTutorialContainer == null || mMediaTutorialContainer.getChildCount() == 0)
        {
            return false;
        }
        tutorialView = null;
        mMediaTutorialContainer.removeAllViews();
        return true;
    }

    /**
     * 로그인이 필요한 요청 전에 로그인 여부를 확인한다. 로그인 상태가 아니면 로그인 화면을 띄운다.
     */
    private boolean checkLogin()
    {
        if (Btvmobile.getIsLogin())
        {
            return true;
        }
        // The request that called this stops here; after a successful login, onActivityResult
        // reloads the current media.
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
        return false;
    }

    /**
     * 로그인과 성인/자녀 보호 확인을 거친 뒤 요청을 실행한다.
     */
    private void runWithLoginAndAdultCheck(Intent request, final Runnable action)
    {
        if (!checkLogin())
        {
            return;
        }
        // Adult flag and level come from the broadcast that asked for the action, defaulting to
        // not adult and no level.
        boolean isAdultMedia = request.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_ADULT_MEDIA", false);
        String level = request.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_LEVEL");
        // The checker may run the listener later after its own prompt, and only a successful check
        // runs the action there.
        int errorCode = new AdultChecker(this).startAdultCheck(isAdultMedia, level, request, new AdultChecker.KidsLockListener()
        {
            @Override
            public void onKidsLockResult(Object target, boolean isAdultCheckSuccess)
            {
                if (isAdultCheckSuccess)
                {
                    action.run();
                }
            }
        });
        // 0 이면 확인이 필요 없는 경우다.
        if (errorCode == 0)
        {
            // A zero result means no check was needed, so the action runs at once.
            action.run();
        }
    }

    private void requestPurchase(final Intent request)
    {
        runWithLoginAndAdultCheck(request, new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent = new Intent(MediaActivity.this, PurchaseBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 3200);
                intent.putExtra("INTENT_PURCHASE_ID_EXTRA", request.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_PURCHASE_ID"));
                // The purchase type is sent as text, so a missing extra becomes "0".
                intent.putExtra("INTENT_PRODUCT_TYPE_EXTRA", String.valueOf(request.getIntExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_PURCHASE_TYPE", 0)));
                intent.putExtra("INTENT_MENU_ID_EXTRA", mediaParams != null ? mediaParams.getEntryMenuId() : null);
                if (mediaParams != null)
                {
                    // The autoplay wish is written into the params and back into getIntent, so the
                    // reload after a successful purchase starts with it.
                    mediaParams.setAutoPlay(request.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_NEED_AUTO_PLAY", false));
                    getIntent().putExtra(MediaParams.BUNDLE_EXTRA_NAME, mediaParams.asBundle());
                }
                // The result returns to onActivityResult with REQUEST_CODE_PURCHASE, which reloads
                // the media when it is RESULT_OK.
                startActivityForResult(intent, REQUEST_CODE_PURCHASE);
            }
        });
    }

    private void requestFavorite(final Intent request)
    {
        runWithLoginAndAdultCheck(request, new Runnable()
        {
            @Override
            public void run()
            {
                String mediaType = request.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_TYPE");
                String mediaId = request.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_ID");
                // Without the extra the request is treated as an add.
                boolean isAdd = request.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_BOOLEAN_ADD", true);
                // Live media maps to KIND_IPTV and clip to KIND_CLIP, while any other type,
                // including an unknown one, is treated as VOD.
                String kind = MediaUtil.isMediaTypeLive(mediaType) ? FavoriteManager.KIND_IPTV
                        : (MediaUtil.isMediaTypeClip(mediaType) ? FavoriteManager.KIND_CLIP : FavoriteManager.KIND_VOD);
                // Exactly one of the three ids carries the media id, matching the kind; a live
                // channel "X" gives serviceId "X" and null content and clip ids.
                String contentId = FavoriteManager.KIND_VOD.equals(kind) ? mediaId : null;
                String serviceId = FavoriteManager.KIND_IPTV.equals(kind) ? mediaId : null;
                String clipId = FavoriteManager.KIND_CLIP.equals(kind) ? mediaId : null;
                if (isAdd)
                {
                    FavoriteManager.getInstance().requestAddFavorite(MediaActivity.this, kind, contentId, serviceId, clipId,
                            request.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_VOD_TYPE"),
                            request.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_PRICE"), true, resultLoader);
                }
                else
                {
                    // Removal needs no VOD type or price, unlike the add call above.
                    FavoriteManager.getInstance().requestDeleteFavorite(MediaActivity.this, kind, contentId, serviceId, clipId, true, resultLoader);
                }
            }
        });
    }

    private void requestSubscribe(final Intent request)
    {
        runWithLoginAndAdultCheck(request, new Runnable()
        {
            @Override
            public void run()
            {
                String mediaId = request.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_ID");
                String masterId = request.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MASTER_ID");
                // As with favourites, a missing add flag means subscribe rather than unsubscribe.
                if (request.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_BOOLEAN_ADD", true))
                {
                    FavoriteManager.getInstance().requestAddSubscribe(MediaActivity.this, mediaId, masterId, resultLoader);
                }
                else
                {
                    FavoriteManager.getInstance().requestDeleteSubscribe(MediaActivity.this, mediaId, masterId, resultLoader);
                }
            }
        });
    }

    /**
     * 찜/구독 결과. 화면 갱신은 FavoriteManager 의 브로드캐스트로 이루어진다.
     */
    private final DataLoader resultLoader = new DataLoader()
    {
        // Success needs no work here because the screens update themselves from FavoriteManager's
        // broadcasts.
        @Override
        public void onDataChanged(Object data)
        {
        }

        @Override
        public void onDataChangeFailed(LoaderException e)
        {
            // Failures of any favourite or subscribe call share this popup handling.
            handleDataChangeFail(e, true);
        }
    };

    /**
     * 평점 입력 팝업. 입력한 점수는 NSCOMM_302 로 보내고 결과를 ACTION_SCORE_STATE_CHANGED 로 알린다.
     */
    private void showScoreInputDialog(final Intent request)
    {
        // Scoring requires login but, unlike favourites and purchase, no adult check.
        if (!checkLogin())
        {
            return;
        }
        // Missing extras default to a displayed score of 10 and not watched.
        DialogBuilder.makeDialog(new DefaultDialogOptions(this, DialogBuilder.DIALOG_TYPE_MOVIE_SCORE)
                .setMovieMasterId(request.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_MASTER_ID"))
                .setMovieScore(request.getFloatExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_DISPLAY_SCORE", 10f))
                .setMovieWatched(request.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_WITH_WATCHED", false))
                .setRightClickListener(new DialogCallbacks.OnRightClickListener()
                {
                    // The no-argument and single-value callbacks do nothing; only the
                    // three-argument one sends a score.
                    @Override
                    public void onClickRight()
                    {
                    }

                    @Override
                    public void onClickRight(int value)
                    {
                    }

                    @Override
                    public void onClickRight(final String masterId, int score, final boolean watched)
                    {
                        // The server request is made with the master id and score the dialog
                        // reports, not with the values it was opened with.
                        new MediaDataManager(getApplicationContext()).requestScoreInput(masterId, score, new DataLoader<ResponseNSCOMM_302>()
                        {
                            @Override
                            public void onDataChanged(ResponseNSCOMM_302 response)
                            {
                                // A response without a root sends no broadcast, so the screens
                                // keep their old score.
                                if (response == null || response.root == null)
                                {
                                    return;
                                }
                                Intent intent = new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SCORE_STATE_CHANGED");
                                intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_MASTER_ID", masterId);
                                intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_WITH_WATCHED", watched);
                                intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_DISPLAY_SCORE", response.root.rating);
                                // My score and participant count are sent as strings while the
                                // display score keeps the response field's type.
                                intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_MY_SCORE", String.valueOf(response.root.my_rating));
                                intent.putExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_PARTICIPANT_COUNT", String.valueOf(response.root.participant_count));
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                            }

                            @Override
                            public void onDataChangeFailed(LoaderException e)
                            {
                                handleDataChangeFail(e, true);
                            }
                        });
                    }
                })).show();
    }

    private void showChannelList(boolean show)
    {
        // The list opens only for live media and only once; a second show request while it exists
        // does nothing.
        if (show && channelListFragment == null && mediaParams != null && MediaUtil.isMediaTypeLive(mediaParams.getMediaType()))
        {
            Bundle args = new Bundle();
            args.putString(ChannelListFragment.ARG_CURRENT_MEDIA_ID, mediaParams.getMediaId());
            args.putString(ChannelListFragment.ARG_CURRENT_MENU_ID, mediaParams.getEntryMenuId());
            // Without a player the kids-lock result is passed as 0.
            args.putInt(ChannelListFragment.ARG_KIDS_LOCK_CHECK_RESULT, playbackFragment != null ? playbackFragment.getKidsLockCheckResult() : 0);
            channelListFragment = new ChannelListFragment();
            channelListFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.channel_list_fragment_container, channelListFragment).commitAllowingStateLoss();
            // The outer container is shown and hidden along with the fragment.
            mChannelListFragmentContainerContainer.setVisibility(View.VISIBLE);
        }
        else if (!show && channelListFragment != null)
        {
            getSupportFragmentManager().beginTransaction().remove(channelListFragment).commitAllowingStateLoss();
            channelListFragment = null;
            mChannelListFragmentContainerContainer.setVisibility(View.GONE);
        }
    }

    private void showOksusuRecommend()
    {
        // A second request while the recommendation exists, or with no media set, does nothing.
        if (recommendFragment != null || mediaParams == null)
        {
            return;
        }
        Bundle args = new Bundle();
        args.putString(RecommendFragment.ARG_SELECTED_MEDIA_TYPE, mediaParams.getMediaType());
        args.putString(RecommendFragment.ARG_SELECTED_MEDIA_ID, mediaParams.getMediaId());
        recommendFragment = new RecommendFragment();
        recommendFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.recommend_fragment_container, recommendFragment).commitAllowingStateLoss();
        if (playbackFragment != null)
        {
            // The player is told the recommendation is showing so it can adapt its own UI.
            playbackFragment.onShowOksusuRecommedState(true);
        }
    }

    private void setSystemUiVisible(boolean visible)
    {
        View decorView = getWindow().getDecorView();
        // Both branches replace the whole flag set rather than adding bits; hiding uses sticky
        // immersive mode, so bars swiped in hide again by themselves.
        decorView.setSystemUiVisibility(visible ? View.SYSTEM_UI_FLAG_VISIBLE
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** 이 화면이 처리하는 로컬 브로드캐스트 액션 */
    private static final String[] HANDLED_ACTIONS = {
            "ACTION_PURCHASE", "ACTION_REQUEST_LOGIN", "ACTION_REQUEST_FAVORITE", "ACTION_REQUEST_SUBSCRIBE",
            "ACTION_SHOW_SCORE_INPUT_DIALOG", "ACTION_SHOW_SNS_SHARE_DIALOG", "ACTION_GO_BACK", "ACTION_ORIENTATION_TOGGLE",
            "ACTION_SHOW_SYSTEM_UI", "ACTION_HIDE_SYSTEM_UI", "ACTION_CHATTING_TOGGLE", "ACTION_SHOW_OKSUSU_RECOMMEND",
            "ACTION_SHOW_LANDSCAPE_CHANNEL_LIST", "ACTION_HIDE_LANDSCAPE_CHANNEL_LIST", "ACTION_HIDE_LANDSCAPE_UI",
            "ACTION_LAUNCH_OR_FINISH_MEDIA_ACTIVITY_EXTEND", "ACTION_MEDIA_TYPE_UPDATE", "ACTION_MULTI_MEDIA", "ACTION_RELOAD",
            "ACTION_FLOATING_MODE_ACTIVITY_FINISH", "ACTION_MOVE_TO_FOREGROUND", "ACTION_SHOW_VIDEO_GESTURE_TUTORIAL",
            "ACTION_SHOW_PORTRAIT_TUTORIAL", "ACTION_HIDE_TUTORIAL", "ACTION_ROTATION_SENSOR_SETTING", "ACTION_REQUEST_OVERLAY_PERMISSION"};

    /**
     * Runs on the main thread for local broadcasts registered in onCreate, so it may touch views
     * and fragments directly.
     */
    private final BroadcastReceiver localReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            LogWriter.debug(DTAG, "onReceive() " + action);
            if (action == null)
            {
                return;
            }
            // For example "com.evtavik.btvmobile.media.MediaActivity.ACTION_RELOAD" becomes
            // "ACTION_RELOAD"; an action with no dot is used whole.
            String name = action.substring(action.lastIndexOf('.') + 1);
            switch (name)
            {
                case "ACTION_PURCHASE":
                    requestPurchase(intent);
                    break;
                case "ACTION_REQUEST_LOGIN":
                    checkLogin();
                    break;
                case "ACTION_REQUEST_FAVORITE":
                    requestFavorite(intent);
                    break;
                case "ACTION_REQUEST_SUBSCRIBE":
                    requestSubscribe(intent);
                    break;
                case "ACTION_SHOW_SCORE_INPUT_DIALOG":
                    showScoreInputDialog(intent);
                    break;
                case "ACTION_SHOW_SNS_SHARE_DIALOG":
                    // Sharing opens only when the player has share data ready; otherwise the
                    // request is ignored.
                    if (playbackFragment != null && playbackFragment.getSnsShareDto() != null)
                    {
                        DialogBuilder.makeDialog(new DefaultDialogOptions(MediaActivity.this, DialogBuilder.DIALOG_TYPE_SOCIAL_MEDIA_SHARE)
                                .setSocialMediaDTO(playbackFragment.getSnsShareDto())).show();
                    }
                    break;
                case "ACTION_GO_BACK":
                    onBackPressed();
                    break;
                case "ACTION_ORIENTATION_TOGGLE":
                    // From landscape the screen goes portrait; from any other orientation it goes
                    // to sensor landscape.
                    setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                            ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                case "ACTION_ROTATION_SENSOR_SETTING":
                    // Only a true value hands rotation back to the sensor; false leaves the
                    // current requested orientation as it is.
                    if (intent.getBooleanExtra("isRotationSensorEnable", true))
                    {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                    break;
                case "ACTION_SHOW_SYSTEM_UI":
                    setSystemUiVisible(true);
                    break;
                case "ACTION_HIDE_SYSTEM_UI":
                    setSystemUiVisible(false);
                    break;
                case "ACTION_CHATTING_TOGGLE":
                    // Chat is hidden when it is already shown, when chattOn is false, or when
                    // isFinish is set; it opens only when none of these holds.
                    if (isChattingAlive() || !intent.getBooleanExtra("chattOn", false) || intent.getBooleanExtra("isFinish", false))
                    {
                        hideChattingFragment();
                    }
                    else
                    {
                        showChattingFragment();
                    }
                    break;
                case "ACTION_SHOW_OKSUSU_RECOMMEND":
                    showOksusuRecommend();
                    break;
                case "ACTION_SHOW_LANDSCAPE_CHANNEL_LIST":
                    showChannelList(true);
                    break;
                case "ACTION_HIDE_LANDSCAPE_CHANNEL_LIST":
                // Hiding the landscape UI also closes the channel list, through this shared
                // branch.
                case "ACTION_HIDE_LANDSCAPE_UI":
                    showChannelList(false);
                    break;
                case "ACTION_LAUNCH_OR_FINISH_MEDIA_ACTIVITY_EXTEND":
                    launchOrFinishMediaActivityExtend();
                    break;
                case "ACTION_MEDIA_TYPE_UPDATE":
                    // Type and internal flag are updated in the params and the intent without
                    // rebuilding the fragments.
                    if (mediaParams != null)
                    {
                        mediaParams.setMediaType(intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_MEDIA_TYPE"));
                        mediaParams.setInternal(intent.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_IS_INTERNAL", false));
                        getIntent().putExtra(MediaParams.BUNDLE_EXTRA_NAME, mediaParams.asBundle());
                    }
                    break;
                case "ACTION_MULTI_MEDIA":
                    // The fragments are rebuilt for the new media in place, and the previous media
                    // is not pushed onto the back stack.
                    if (mediaParams != null)
                    {
                        mediaParams.setMediaType(intent.getStringExtra("mediaType"));
                        mediaParams.setMediaId(intent.getStringExtra("mediaId"));
                        mediaParams.setMultiViewMode(intent.getStringExtra("videoMode"));
                        getIntent().putExtra(MediaParams.BUNDLE_EXTRA_NAME, mediaParams.asBundle());
                        setupFragments();
                    }
                    break;
                case "ACTION_RELOAD":
                    // Reload re-reads the current intent, so it reflects any params written back
                    // into it earlier.
                    handleIntent(getIntent());
                    break;
                case "ACTION_FLOATING_MODE_ACTIVITY_FINISH":
                    finish();
                    break;
                case "ACTION_MOVE_TO_FOREGROUND":
                    // REORDER_TO_FRONT brings the existing instance forward; this intent carries
                    // no media, so onNewIntent returns early and nothing reloads.
                    startActivity(new Intent(MediaActivity.this, MediaActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    break;
                case "ACTION_REQUEST_OVERLAY_PERMISSION":
                    // The permission result comes back through onActivityResult with
                    // REQUEST_CODE_OVERLAY_PERMISSION.
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())), REQUEST_CODE_OVERLAY_PERMISSION);
                    break;
                case "ACTION_SHOW_VIDEO_GESTURE_TUTORIAL":
                    // The gesture tutorial uses a fixed type and subtype, unlike the portrait
                    // tutorial, which reads its type from the broadcast.
                    showTutorial(3, 101);
                    break;
                case "ACTION_SHOW_PORTRAIT_TUTORIAL":
                    // A missing tutorialType extra is passed on as -1.
                    showTutorial(intent.getIntExtra("tutorialType", -1), 100);
                    break;
                case "ACTION_HIDE_TUTORIAL":
                    hideTutorial();
                    break;
                // These two arrive without the class prefix and were registered in full in
                // onCreate.
                case "ACTION_LOG_IN":
                case "ACTION_LOG_OUT":
                    // 로그인 상태가 바뀌면 권한을 다시 확인하도록 현재 미디어를 다시 불러온다.
                    handleIntent(getIntent());
                    break;
                // Any other action name is ignored.
                default:
                    break;
            }
        }
    };
}
