package com.evtavik.btvmobile.zeta.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.ActivityMediaExtendBinding;
import com.evtavik.btvmobile.util.FragmentHelper;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.chat.ChattingFragment;
import com.evtavik.btvmobile.zeta.media.chat.data.ChattingDataManager;
import com.evtavik.btvmobile.zeta.media.chat.presenter.ChattingPresenter;
import com.evtavik.btvmobile.zeta.media.info.InformationFragment;
import com.evtavik.btvmobile.zeta.media.playback.BasePlaybackFragment;
import com.evtavik.btvmobile.zeta.media.playback.MultiVideoFragment;
import com.evtavik.btvmobile.zeta.media.playback.TileViewFragment;
import com.evtavik.btvmobile.zeta.media.tutorial.MediaTutorialView;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

import java.util.List;

/**
 * 미디어 화면을 분리하기 위한 Media Extend Activity
 */
public class MediaActivityExtend extends AppCompatActivity
{
    /** DEBUG TAG */
    private static final String DTAG = "MediaActivityExtend";

    /** Extra Key : Orientation*/
    public static final String EXTRA_ORIENTATION = "com.evtavik.btvmobile.media.MediaActivityExtend.EXTRA_ORIENTATION";
    /** Extra Key : 채팅 시작 여부 */
    public static final String EXTRA_START_WITH_CHAT = "com.evtavik.btvmobile.media.MediaActivityExtend.EXTRA_START_WITH_CHAT";
    /** Extra Key : 화면 시작 or 중단의 상태 값. 값 true : onStart(), 값 false : onStop() */
    public static final String EXTRA_IS_START = "com.evtavik.btvmobile.media.MediaActivityExtend.EXTRA_IS_START";

    /** Action : 화면 시작 or 중단의 상태 값 */
    public static final String ACTION_ON_START_OR_STOP = "com.evtavik.btvmobile.media.MediaActivityExtend.ACTION_ON_START_OR_STOP";
    /** Action : 메디어 액티비티 종료 요청 */
    public static final String ACTION_REQUEST_FINISH = "com.evtavik.btvmobile.media.MediaActivityExtend.ACTION_REQUEST_FINISH";

    /** 현재 메디어가 재생되는 화면의 디스플레이 아이디 */
    public static int CURRENT_DISPLAY_ID = -1;

    /** 시스템 UI 숨김용 visibility 플래그 */
    private final int uiVisibilityFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
            View.SYSTEM_UI_FLAG_FULLSCREEN;

    /** 바인딩 데이터*/
    private ActivityMediaExtendBinding binding;

    /** 로딩 화면 애니메이션 */
    private AnimationDrawable loadingAnimation;

    /** 정보 화면 */
    private InformationFragment informationFragment;
    /** 채팅 화면 */
    private ChattingFragment chattingFragment;
    /** 튜토리얼 화면 */
    private MediaTutorialView tutorialView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogWriter.debug("MediaActivityExtend", "onCreate() " + ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getDisplayId());

        // The layout must be inflated before setupFragment(), because the fragments are added into
        // R.id.main_fragment_container.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_media_extend);
        Intent intent = getIntent();

        // 프래그먼트 설정
        setupFragment(intent);

        // 요청된 orientation 설정
        int orientation = intent.getIntExtra(EXTRA_ORIENTATION, -1);
        // reverse landscape 로 요청된 경우에만 그대로 적용한다.
        if(orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
        {
            setRequestedOrientation(orientation);
        }
        else
        {
            // 가로 고정
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // 브로드캐스트 리시버 등록
        IntentFilter intentFilter = new IntentFilter();
        // 화면 전환 액션
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_NOTIFY_CHANNEL_ZAPPING");
        // 종료 액션
        intentFilter.addAction(ACTION_REQUEST_FINISH);
        intentFilter.addAction("ACTION_LOG_IN");
        intentFilter.addAction("ACTION_LOG_OUT");
        intentFilter.addAction(ACTION_REQUEST_FINISH);
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_TOGGLE");
        // 튜토리얼
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_VIDEO_GESTURE_TUTORIAL");
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_PORTRAIT_TUTORIAL");
        intentFilter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_TUTORIAL");

        // Registered in onCreate and unregistered in onDestroy, so broadcasts arrive for the whole
        // life of the instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        LogWriter.debug(DTAG, "onResume()");
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        LogWriter.debug(DTAG, "onStart()");

        // 디스플레이 아이디 저장
        int displayId = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getDisplayId();
        LogWriter.debug(DTAG, "onStart() display id : " + displayId);
        // Static and shared across instances: the last started instance wins. onStop clears it
        // back to -1.
        CURRENT_DISPLAY_ID = displayId;

        // 시작 상태 알림
        Intent intent = new Intent(ACTION_ON_START_OR_STOP);
        intent.putExtra(EXTRA_IS_START, true);
        // mediaParams stays null when setupFragment() returned early because the intent or its
        // extras were null. In that case the broadcast carries only EXTRA_IS_START.
        if(mediaParams != null)
        {
            intent.putExtra("com.evtavik.btvmobile.zeta.media.MediaParams", mediaParams.asBundle());
        }
        // local receiver로 전송한다.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    protected void onStop()
    {
        LogWriter.debug(DTAG, "onStop()");

        // Reset to -1 while stopped, so code reading the shared static value sees no display in
        // use until the next onStart stores one again.
        CURRENT_DISPLAY_ID = -1;

        // 중단 상태 알림
        Intent intent = new Intent(ACTION_ON_START_OR_STOP);
        intent.putExtra(EXTRA_IS_START, false);
        if(mediaParams != null)
        {
            intent.putExtra("com.evtavik.btvmobile.zeta.media.MediaParams", mediaParams.asBundle());
        }
        // local receiver로 전송한다.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        // 비 정상적 종료에 대한 확인
        if(!isFinishing())
        {
            LogWriter.debug(DTAG, "onStop() isFinishing false");
            finish();
        }

        // The activity never survives being stopped. Any stop that is not already a finish calls
        // finish() first, so leaving the screen or moving it off its display ends it instead of
        // keeping it in the background.
        super.onStop();
    }

    @Override
    protected void onPause()
    {
        LogWriter.debug(DTAG, "onPause()");

        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        LogWriter.debug(DTAG, "onDestroy()");

        // 브로드캐스트 리시버 해제
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);

        // The receiver is unregistered before super.onDestroy(), so no broadcast reaches a
        // destroyed activity.
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        LogWriter.debug(DTAG, "onBackPressed()");

        // Back is offered in a fixed order: tutorial, then chat, then a multi-video first
        // fragment, then the information screen. The first handler that returns true stops the
        // rest, and the default only runs if none did.
        boolean isUpBackButtonEvent = false;
        // 튜토리얼이 있는 경우 튜토리얼 닫기를 실행한다.
        isUpBackButtonEvent = hideTutorial();

        // 튜토리얼이 없고 채팅 화면이 활성화 되어 있는 경우
        if(!isUpBackButtonEvent && isChattingAlive())
        {
            hideChattingFragment();
            isUpBackButtonEvent = true;
        }

        // 아직 처리되지 않은 경우
        if(!isUpBackButtonEvent)
        {
            // 활성화 되어 있는 Fragment를 판별한다.
            Fragment currentFragment = findFirstFragment();
            // 활성화 되어 있는 Fragment가 멀티 미디어 화면인 경우
            if(currentFragment != null && currentFragment instanceof MultiVideoFragment)
            {
                // Only the first fragment in the manager is asked, so a multi-video screen handles
                // back only while it sits at index 0.
                isUpBackButtonEvent = ((MultiVideoFragment) currentFragment).onBackPressed();
            }
        }

        // 정보 화면이 활성화 되어 있으면서
        // 튜토리얼 and 채팅 and 활성화 된 프레그먼트에서 처리가 끝난 이벤트가 아닌 경우 정보 화면 처리를 실행한다.
        if(informationFragment != null && informationFragment.isAdded())
        {
            if(!isUpBackButtonEvent)
            {
                isUpBackButtonEvent = informationFragment.onBackPressed();
            }
        }

        // The default pops the fragment back stack if it has entries, and otherwise finishes the
        // activity.
        if(!isUpBackButtonEvent)
        {
            // 자체 처리는 위에서 처리 끝. 이곳은 화면이 모든 처리를 마친 후 동작할 부분
            super.onBackPressed();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        LogWriter.debug(DTAG, "onWindowFocusChanged()");

        // The fragment list may be null, so it is checked. Only playback fragments are told about
        // focus changes.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if(fragmentList != null)
        {
            for(Fragment fragment : fragmentList)
            {
                if(fragment instanceof BasePlaybackFragment)
                {
                    BasePlaybackFragment playbackFragment = ((BasePlaybackFragment) fragment);
                    playbackFragment.onWindowFocusChanged(hasFocus);
                }
            }
        }
    }

    /**
     * 첫번째 프레그먼트 반환
     *
     * @return 첫번째 프레그먼트, 없으면 null
     */
    private Fragment findFirstFragment()
    {
        LogWriter.debug(DTAG, "getFirstFragment()");

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        Fragment firstFragment = null;

        if(fragmentList != null && !fragmentList.isEmpty())
        {
            firstFragment = fragmentList.get(0);
        }

        return firstFragment;
    }

    /**
     * 시스템 UI 숨김
     */
    private void hideSystemUi()
    {
        LogWriter.debug(DTAG, "hideSystemUi()");
        LogWriter.debug(DTAG, "hideSystemUi() old visibility : " + getWindow().getDecorView().getSystemUiVisibility());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // The flags hide the status and navigation bars in sticky immersive mode, so a swipe
            // only shows them for a moment.
            getWindow().getDecorView().setSystemUiVisibility(uiVisibilityFlags);

            LogWriter.debug(DTAG, "hideSystemUi() new visibility : " + uiVisibilityFlags);
        }
    }

    /**
     * 로딩 화면에 대한 애니메이션을 시작한다.<br>
     */
    public void startLoading()
    {
        LogWriter.debug(DTAG, "startLoading()");

        if(!isFinishing())
        {
            // Callers may be off the UI thread. runOnUiThread runs the block at once when already
            // on it, and otherwise posts it.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if(binding != null && binding.ivLoading != null)
                    {
                        if(loadingAnimation == null)
                        {
                            // The ivLoading background must be an AnimationDrawable, or this cast
                            // throws. It is read once and cached for later calls.
                            loadingAnimation = ((AnimationDrawable) binding.ivLoading.getBackground());
                        }

                        if(loadingAnimation != null)
                        {
                            binding.ivLoading.setVisibility(View.VISIBLE);
                            loadingAnimation.start();
                        }
                    }
                }
            });
        }
    }

    /**
     * 로딩 화면에 대한 애니메이션을 종료한다.<br>
     */
    public void stopLoading()
    {
        LogWriter.debug(DTAG, "stopLoading()");

        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The view is hidden below even when the animation stop is skipped or throws.
                if(loadingAnimation != null && !isFinishing())
                {
                    try {
                        loadingAnimation.stop();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                if(binding != null && binding.ivLoading != null)
                {
                    binding.ivLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 멀티 윈도우 모드 여부 반환
     */
    public boolean isMultiWindowMode()
    {
        // 멀티 윈도우 모드 지원 중 Android N, api 24 이하의 버전에 대한 분기 처리
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // isInMultiWindowMode() exists only from API 24. Below that, this always returns
            // false.
            return isInMultiWindowMode();
        }
        else
        {
            return false;
        }
    }

    /**
     * DeX 모드 여부 반환
     *
     * @return DeX 모드이면 true, 그렇지 않거나 확인할 수 없으면 false
     */
    public boolean isDexMode()
    {
        Configuration curConf = getResources().getConfiguration();

        try
        {
            Class<?> confClass = curConf.getClass();

            // The fields are read by reflection because they are not part of the platform
            // Configuration API. Where they are absent, NoSuchFieldException is caught and the
            // method returns false. For a static field the object passed to getInt is ignored.
            int SEM_DESKTOP_MODE_ENABLED = confClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(confClass);
            int semDesktopModeEnabled = confClass.getField("semDesktopModeEnabled").getInt(curConf);

            LogWriter.error(DTAG, "isDexMode() " + SEM_DESKTOP_MODE_ENABLED + ", " + semDesktopModeEnabled);

            if(SEM_DESKTOP_MODE_ENABLED == semDesktopModeEnabled)
            {
                return true;
            }

        }
        catch (NoSuchFieldException noSuchFieldException)
        {
            LogWriter.error(DTAG, "isDexMode() NoSuchFieldException");
        }
        catch (IllegalAccessException illegalAccessException)
        {
            LogWriter.error(DTAG, "isDexMode() IllegalAccessException");
        }
        catch (IllegalArgumentException illegalArgumentException)
        {
            LogWriter.error(DTAG, "isDexMode() IllegalArgumentException");
        }

        return false;
    }

    /**
     * 미디어 파라미터
     */
    private MediaParams mediaParams;

    /**
     * 프래그먼트 설정
     *
     * @param intent MediaActivityExtend를 실행한 Intent 객체
     */
    private void setupFragment(Intent intent)
    {
        LogWriter.debug(DTAG, "setupFragment()");
        if(intent == null)
        {
            LogWriter.error(DTAG, "setupFragment() received intent is null!");
            return;
        }

        // 번들 프래그먼트 추가
        Bundle bundle = intent.getExtras();
        if(bundle == null)
        {

            return;
        }

        Bundle mediaParamsBundle = bundle.getBundle("com.evtavik.btvmobile.zeta.media.MediaParams");
        mediaParams = new MediaParams(mediaParamsBundle);


        // Only live media types get a fragment. Any other type, or a live channel missing from
        // EPGManager, leaves the container empty.
        if(MediaUtil.isMediaTypeLive(mediaParams.getMediaType()))
        {
            // 라이브 타입
            LiveChannel live = EPGManager.getInstance().getLiveChannel(mediaParams.getMediaId());
            if(live == null)
            {
                LogWriter.error(DTAG, "setupFragment() live channel instance is not exist!");
                return;
            }

            String multiViewMode = mediaParams.getMultiViewMode();
            // The multi-view screens get only the MediaParams bundle. The information screen gets
            // all the extras, so it can also read EXTRA_START_WITH_CHAT.
            if("mode_uwv_multiview".equals(multiViewMode))
            {
                // 멀티 센서 화면을 실행한다.
                addMultiVideoFragment(mediaParamsBundle);
                hideSystemUi();
            }
            else if("mode_tile_multiview".equals(multiViewMode))
            {
                // 타일 뷰 화면을 실행한다.
                addTileVideoFragment(mediaParamsBundle);
                hideSystemUi();
            }
            else
            {
                // 실시간 정보 화면을 실행한다.
                addInformationFragment(bundle);
            }
        }
    }

    /**
     * 멀티 센서용 멀티 미디어 화면 추가
     *
     * @param params 화면을 실행하기 위한 파라미터. {@link MediaParams} 참고
     */
    private void addMultiVideoFragment(Bundle params)
    {
        LogWriter.debug(DTAG, "addMultiVideoFragmentForUwv()");

        // 멀티 미디어 미디어 프레그먼트 추가
        MultiVideoFragment multiVideoFragment = new MultiVideoFragment();
        multiVideoFragment.setArguments(params);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_fragment_container, multiVideoFragment, null);
        // Allowing state loss lets the add go through even after state is saved. A fragment added
        // that way may be absent when the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 멀티 채널 멀티 미디어 화면 추가
     *
     * @param params 화면을 실행하기 위한 파라미터. {@link MediaParams} 참고
     */
    private void addTileVideoFragment(Bundle params)
    {
        LogWriter.debug(DTAG, "addTileVideoFragment()");

        // 타일 뷰 프레그먼트 추가
        TileViewFragment tileFragment = new TileViewFragment();
        tileFragment.setArguments(params);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_fragment_container, tileFragment, null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 실시간 채널 정보 화면 추가
     *
     * @param params 파라미터 {@link MediaParams} 객체
     */
    private void addInformationFragment(Bundle params)
    {
        LogWriter.debug(DTAG, "addInformationFragment()");

        if(params == null)
        {
            return;
        }

        Bundle mediaParams = params.getBundle("com.evtavik.btvmobile.zeta.media.MediaParams");
        // A missing extra reads as false, so the chat does not open at start.
        boolean startWithChat = params.getBoolean(EXTRA_START_WITH_CHAT);

        // Only these two entries are passed on. Any other extras of the launching intent are
        // dropped.
        Bundle bundle = new Bundle();
        bundle.putBundle("com.evtavik.btvmobile.zeta.media.MediaParams", mediaParams);
        bundle.putBoolean(EXTRA_START_WITH_CHAT, startWithChat);

        // 정보 프래그먼트 추가
        informationFragment = new InformationFragment();
        informationFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_fragment_container, informationFragment, null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 채팅 화면 활성화 여부 반환
     *
     * @return 채팅 화면 활성화 여부
     */
    public boolean isChattingAlive()
    {
        boolean isAlive = (chattingFragment != null && chattingFragment.isAdded());
        LogWriter.debug(DTAG, "isChattingAlive() " + isAlive);
        return isAlive;
    }

    /**
     * 화면 이동 리시버 선언
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            LogWriter.debug(DTAG, "onReceive() " + action);

            // Here the whole extras bundle is read as the MediaParams bundle. In setupFragment the
            // parameters arrive nested under a key instead.
            if("com.evtavik.btvmobile.media.MediaActivity.ACTION_NOTIFY_CHANNEL_ZAPPING".equals(action))
            {
                Bundle bundle = intent.getExtras();
                if(bundle == null)
                {
                    return;
                }

                // 화면 전환 처리
                if(informationFragment != null)
                {
                    // MediaParams를 재설정 한다.
                    MediaParams liveMediaParams = new MediaParams(bundle);
                    LiveChannel liveChannel = EPGManager.getInstance().getLiveChannel(liveMediaParams.getMediaId());
                    informationFragment.onMediaChanged(liveMediaParams);
                    informationFragment.setupContentInfo(liveChannel);
                }
                // 정보 화면이 없는 경우 종료한다.
                else
                {
                    // Only the information screen can follow a channel change. In multi-sensor or
                    // tile mode a zapping broadcast closes this screen.
                    finish();
                }
            }
            // 만약 종료를 요청하는 브로드 캐스트라면 현재 액티비티를 종료한다.
            else if(ACTION_REQUEST_FINISH.equals(action) || "ACTION_LOG_IN".equals(action) || "ACTION_LOG_OUT".equals(action))
            {
                finish();
            }
            // 채팅창 열기/닫기
            else if("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_TOGGLE".equals(action))
            {
                // While the information screen is added, it handles the chat toggle itself. This
                // activity only acts on the toggle in multi-sensor or tile mode, or when no
                // information screen exists.
                if(informationFragment != null && informationFragment.isAdded())
                {
                    LogWriter.info(DTAG, "information fragment is alive. so this broadcast will be handled at there.");
                    return;
                }

                // "isFinish" means the multi-video screen is ending. The chat is closed if open,
                // and the static chat state is cleared so the next session starts fresh.
                boolean isMultiMediaFinish = intent.getBooleanExtra("isFinish", false);
                if(isMultiMediaFinish)
                {
                    if(isChattingAlive())
                    {
                        hideChattingFragment();
                    }
                    clearChattingState();
                }
                else
                {
                    // An open chat always closes, whatever "chattOn" says. The flag is only read
                    // when no chat is showing.
                    if(isChattingAlive())
                    {
                        hideChattingFragment();
                    }
                    else
                    {
                        // 브로드 캐스트 값 체크
                        boolean on = intent.getBooleanExtra("chattOn", false);
                        if(on)
                        {
                            showChattingFragment();
                        }
                        else
                        {
                            hideChattingFragment();
                        }
                    }
                }
            }
            else if("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_VIDEO_GESTURE_TUTORIAL".equals(action))
            {
                // 디스플레이 ID가 일치하는 경우 동작한다.
                int displayId = intent.getIntExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_DISPLAY_ID", -1);
                LogWriter.info(DTAG, "displayId : " + displayId);
                // Several displays may each run a media screen, so a tutorial is shown only on the
                // one whose display id matches the broadcast.
                if(MediaUtil.getDisplayId(MediaActivityExtend.this) == displayId)
                {
                    showVideoGestureTutorial();
                }
            }
            else if("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_PORTRAIT_TUTORIAL".equals(action))
            {
                int displayId = intent.getIntExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_DISPLAY_ID", -1);
                LogWriter.info(DTAG, "displayId : " + displayId);
                if(MediaUtil.getDisplayId(MediaActivityExtend.this) == displayId)
                {
                    int tutorialType = intent.getIntExtra("tutorialType", -1);
                    showTutorial(tutorialType, 100);
                }
            }
            else if("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_TUTORIAL".equals(action))
            {
                hideTutorial();
            }
        }
    };

    /**
     * 채팅 화면 처리 관련
     * -------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 채팅 화면 보여주기
     */
    private void showChattingFragment()
    {
        LogWriter.debug(DTAG, "showChattingFragment()");

        // 멀티 윈도우 모드인 경우 채팅이 땅겨지지 않게 한다.
        if(isMultiWindowMode())
        {
            return;
        }

        // The old reference is dropped first. replace() below swaps whatever chat fragment the
        // container holds for the new one.
        chattingFragment = null;

        // 메시지 캐쉬 정보 사용
        ChattingDataManager.useMessageCache(true);
        LiveChannel channel = EPGManager.getInstance().getLiveChannel(mediaParams.getMediaId());
        chattingFragment = ChattingFragment.create(channel, false, 2);

        FragmentHelper.with(this);
        FragmentTransaction transaction = FragmentHelper.get().beginTransaction();
        transaction.setCustomAnimations(R.anim.ani_fade_in, R.anim.ani_fade_out);
        transaction.replace(R.id.chatting_fragment_container, chattingFragment, null);
        // Putting the chat on the back stack is what lets hideChattingFragment() remove it with
        // popBackStack().
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        FragmentHelper.with(this);
        // Runs the commit right away so the chat fragment is added before this method returns.
        // isChattingAlive() then reports true immediately, and a quick second toggle closes it
        // rather than adding another.
        FragmentHelper.get().executePendingTransactions();
    }

    /**
     * 채팅 화면 닫기
     */
    private void hideChattingFragment()
    {
        LogWriter.debug(DTAG, "hideChattingFragment()");

        if(chattingFragment != null)
        {
            // 소프트 키패트 숨김 처리
            chattingFragment.hideSoftKeyboard();

            try
            {
                FragmentHelper.with(this);
                // popBackStack() only schedules the pop, so isAdded() can stay true until the
                // transaction runs. It can throw IllegalStateException once state is saved, which
                // is caught below.
                FragmentHelper.get().popBackStack();

                String multiViewMode = mediaParams.getMultiViewMode();
                // 멀티 센서 or 타일 뷰 에서 채팅창이 Pop 될 때 시스템 UI를 다시 숨긴다.
                if("mode_uwv_multiview".equals(multiViewMode) ||
                        "mode_tile_multiview".equals(multiViewMode))
                {
                    hideSystemUi();
                }
            }
            catch (IllegalStateException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 채팅 옵션 초기화
     */
    private void clearChattingState()
    {
        // These are static values owned by the chat classes, so they outlive this activity unless
        // cleared here.
        ChattingPresenter.PREV_CHAT_ROOM_ID = null;
        ChattingPresenter.isNoticeHide = false;
        ChattingDataManager.getInstance().destroyed();
    }

    /**
     * 채팅 화면 관련 끝
     * -------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 튜토리얼 관련
     * -------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 비디오 화면 제스처 튜토리얼
     */
    private void showVideoGestureTutorial()
    {
        LogWriter.debug(DTAG, "showVideoGestureTutorial()");
        int subType = 101;
        // 채널이 있고 UWV 일 때는 UWV pinch zoom 튜토리얼로 변경한다.
        String multiViewMode = mediaParams != null ? mediaParams.getMultiViewMode() : null;
        if("mode_uwv_multiview".equals(multiViewMode))
        {
            subType = 108;
        }
        showTutorial(3, subType);

        // Tracking 작업 호출
        AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.PLAY_HELP);
    }

    /**
     * 튜토리얼 보여주기
     *
     * @param tutorialType {@link MediaTutorialView.MediaTutorialBuilder}에서 튜토리얼 타입
     * @param subType      {@link MediaTutorialView.MediaTutorialBuilder}에서 하위 종류에 해당하는 타입
     */
    private void showTutorial(int tutorialType, int subType)
    {
        LogWriter.debug(DTAG, "showTutorial() " + tutorialType + ", " + subType);
        if(binding == null || binding.tutorialContainer == null)
        {
            return;
        }

        // 튜토리얼 뷰 추가
        if(tutorialView == null)
        {
            // 1. 튜토리얼 화면 생성
            tutorialView = createTutorialView(tutorialType, subType);
        }
        // 2. 이전에 생성된 튜토리얼 화면을 갱신
        else
        {
            tutorialView = updateTutorialView(tutorialView, tutorialType, subType);
        }

        // 뷰 추가
        // 3. 이전에 추가된 View가 있으면 반드시 삭제
        if(binding.tutorialContainer.getChildCount() > 0)
        {
            // The container holds at most one tutorial view, so any earlier one is removed before
            // adding.
            binding.tutorialContainer.removeAllViews();
        }

        // 4. 튜토리얼 화면 보여주기
        binding.tutorialContainer.addView(tutorialView);
        binding.tutorialContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 튜토리얼 숨기기
     *
     * @return 튜토리얼이 있었던 경우에는 true 그렇지 않으면 false
     */
    private boolean hideTutorial()
    {
        LogWriter.debug(DTAG, "hideTutorial()");
        if(binding == null || binding.tutorialContainer == null)
        {
            return false;
        }

        // Returns true only when a tutorial was actually showing, which is what lets
        // onBackPressed() consume the back press.
        if(binding.tutorialContainer.getChildCount() > 0)
        {
            // 1. 이전 튜토리얼 View 참조 해제
            if(tutorialView != null)
            {
                // Clearing the reference makes the next showTutorial() build a new view instead of
                // updating one that was removed.
                tutorialView = null;
            }
            // 2. 튜토리얼 View 제거
            binding.tutorialContainer.removeAllViews();
            return true;
        }
        return false;
    }

    /**
     * 튜토리얼 생성
     *
     * @param tutorialType {@link MediaTutorialView.MediaTutorialBuilder}에서 튜토리얼 타입
     * @param subType      {@link MediaTutorialView.MediaTutorialBuilder}에서 하위 종류에 해당하는 타입
     * @return 생성한 {@link MediaTutorialView} 객체
     */
    private MediaTutorialView createTutorialView(int tutorialType, int subType)
    {
        return updateTutorialView(null, tutorialType, subType);
    }

    /**
     * 튜토리얼 업데이트 <br>
     * 튜토리얼을 보여주는 화면의 값 혹은 상태를 업데이트 한다.<br>
     *
     * @param source       튜토리얼 객체
     * @param tutorialType {@link MediaTutorialView.MediaTutorialBuilder}에서 튜토리얼 타입
     * @param subType      {@link MediaTutorialView.MediaTutorialBuilder}에서 하위 종류에 해당하는 타입
     * @return 업데이트한 {@link MediaTutorialView} 객체
     */
    private MediaTutorialView updateTutorialView(MediaTutorialView source, int tutorialType, int subType)
    {
        MediaTutorialView.MediaTutorialBuilder tutorialBuilder = new MediaTutorialView.MediaTutorialBuilder();
        // Both branches differ only in the source passed. A null source has the builder make a new
        // view, and a non-null one is updated in place.
        return source != null ? tutorialBuilder.source(source)
                .orientation(getOrientation())
                .type(tutorialType)
                .subType(subType)
                .create(getApplicationContext()) : tutorialBuilder.source(null)
                .orientation(getOrientation())
                .type(tutorialType)
                .subType(subType)
                .create(getApplicationContext());
    }

    /**
     * Orientation 반환
     *
     * @return {@link Configuration#orientation} 참고
     */
    private int getOrientation()
    {
        // Holds Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2), or UNDEFINED
        // (0).
        int orientation = getResources()
                .getConfiguration().orientation;
        LogWriter.debug(DTAG, "getOrientation() " + orientation);

        return orientation;
    }

    /**
     * 튜토리얼 관련 끝
     * -------------------------------------------------------------------------------------------------------------------------
     */
}
