package com.evtavik.btvmobile.ui.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.IapInfo;
import com.evtavik.btvmobile.logger.AppLogger;
import com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM.ResponseNSCOMM_101;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo;
import com.evtavik.btvmobile.server.epg.ProgramPolicy;
import com.evtavik.btvmobile.server.login.EssLoginInfo;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.browser.WebViewPCS_Purchase;
import com.evtavik.btvmobile.ui.main.MainFragment;
import com.evtavik.btvmobile.ui.media.chat.ChattingFragment;
import com.evtavik.btvmobile.ui.media.livedetail.LiveDetailInfo;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontFragment;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontView;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.DateTimeUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

public class MediaActivity extends BaseActivity implements MediaView {
    private static final String TAG = "MediaActivity";

    @Bind(R.id.media_land_mybrand_layout)
    LinearLayout mLandMybrandLayout;

    @Bind(R.id.media_land_channel_wrapper)
    LinearLayout mLandRightWrapper;

    @Bind(R.id.media_player_wrapper_layout)
    ViewGroup mPlayerWrapperLayout;

    @Bind(R.id.media_player_layout)
    LinearLayout mPlayerLayout;

    @Bind(R.id.media_player_mute_btn)
    View mBtnMute;

    // Media relative.
    private Btvmobile btvmobile;

    private final int presetValue;
    private final int secondPresetValue;

    // Flags.
    private boolean myOksusuShown;
    private boolean landChannelShown;
    private boolean liveDetailShown;
    private boolean keepNavigationBar;
    private boolean pendingRequest;
    private boolean fullScreenPlaying;
    private boolean downloadPlaying;
    private boolean pendingPlayback;
    private boolean pendingRefresh;
    private boolean purchaseRequested;
    private boolean pendingAuth;
    private boolean vodPurchased;
    private boolean reloadDetailAfterAuth;
    private boolean adultPopupShown;
    // 슬라이드 아웃 애니메이션 진행 중 여부.
    private boolean isPanelAnimating;

    private int adultAuthPassed;
    private int adultAuthPending;

    private DataTypes.ContentType contentType;

    private String currentContentId;

    private LiveDetailInfo liveDetailInfo;
    DataTypes.ChannelAdultType scrambleCode;
    DataTypes.ChannelAdultType currentAuthType;

    // handle fragment.
    private FragmentSwitcher fragmentManager;
    // the Context.
    private Context context;
    private View contentView;

    private int navigationBarHeight;
    private int savedHeight;

    // for animating.
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    private ViewGroup.LayoutParams playerLayoutParams;
    private int fullPlayerHeight;
    private int fullPlayerWidth;
    private int reducedPlayerWidth;
    private int reducedPlayerHeight;

    // for volume.
    private VolumeChangeObserver volumeObserver;
    private int savedVolume;

    private ChattingFragment.ChattingFragmentParams chattingInfo;

    /**
     * 볼륨 변화 관측하는 클래스.
     */
    private class VolumeChangeObserver extends ContentObserver {
        private Handler handler;

        private VolumeChangeObserver(Handler handler) {
            super(handler);
            this.handler = handler;
        }

        @Override
        public void onChange(boolean selfChange) {

            int currentVolume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
            Tracer.d(TAG, "onChange() currentVolume : " + currentVolume);
            // Once the music stream is audible again, the mute button is hidden and the saved
            // volume is dropped. -1 means no volume is saved.
            if (currentVolume > 0) {
                if (isMuteButtonActive()) {
                    mBtnMute.setVisibility(View.GONE);
                    savedVolume = -1;
                }
            }
        }

        private void onUnregistered() {
            Tracer.d(TAG, "VolumeChangeObserver::onUnregistered()");
            if (handler != null) {
                // Drop any callbacks still queued on the observer's handler so none run after
                // unregistering.
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * 애니메이션 설정.
     */
    private void setupAnimations() {
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.ani_right_in);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // 나의 옥수수 화면 노출시에만 동작
                if (myOksusuShown) {
                    showTutorial(MainFragment.TutorialType.MY_BRAND);
                }
                // 채널 목록, 상세 화면 노출시에만 동작
                if (liveDetailShown || landChannelShown) {
                    mLandRightWrapper.setBackgroundColor(getResources().getColor(R.color.c_bf000000));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.ani_right_out);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // slideOutAnimation is shared by all three right-side panels, so this handler
                // tears down whichever panel flags are still set. Any panel hidden without
                // animation must clear its flag itself, or it would be removed here too.
                isPanelAnimating = false;
                if (landChannelShown) {
                    mLandRightWrapper.setVisibility(View.GONE);
                    fragmentManager.removeLandChannelFragment();
                    landChannelShown = false;
                }
                if (myOksusuShown) {
                    mLandMybrandLayout.setVisibility(View.GONE);
                    fragmentManager.removeLandMyOksusuFragment();
                    myOksusuShown = false;
                    // Returns whether the landscape tutorial was shown. If it was, the status and
                    // navigation bars are hidden for it. Otherwise the TLS tutorial check runs
                    // instead.
                    if (showTutorial(MainFragment.TutorialType.LANDSCAPE)) {
                        // 스테이터스바, 네비바 감추기
                        updateHideStatusBar();
                        hideNavigationBar();
                    } else {
                        showTlsTutorialIfNeeded();
                    }

                    Intent intent = new Intent("ACTION_HIDE_END_MY_OKSUSU");
                    sendLocalBroadcast(intent);
                }
                if (liveDetailShown) {
                    mLandRightWrapper.setVisibility(View.GONE);
                    fragmentManager.removeLiveDetailFragment();
                    liveDetailShown = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 플레이어 축소.
        expandAnimator = ValueAnimator.ofInt(1, 100);
        expandAnimator.setDuration(300);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                // Shrinks the player linearly from full to reduced size over values 1 to 100, with
                // integer division rounding toward zero. For example, full width 1920 and reduced
                // 1440 at value 50 gives 1920 - (480 * 50) / 100 = 1680. The first frame is
                // already at 1 percent, because the range starts at 1.
                playerLayoutParams.width = fullPlayerWidth - (((fullPlayerWidth - reducedPlayerWidth) * value) / 100);
                playerLayoutParams.height = fullPlayerHeight - ((value * (fullPlayerHeight - reducedPlayerHeight)) / 100);
                if (mPlayerLayout != null) {
                    mPlayerLayout.setLayoutParams(playerLayoutParams);
                }
            }
        });

        // 플레이어 원래 크기로 복원.
        collapseAnimator = ValueAnimator.ofInt(1, 100);
        collapseAnimator.setDuration(300);
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                // Mirror of the expand step, growing from the reduced size back to full. For
                // example, reduced 1440 and full 1920 at value 50 gives 1440 + 240 = 1680.
                playerLayoutParams.width = reducedPlayerWidth + (((fullPlayerWidth - reducedPlayerWidth) * value) / 100);
                playerLayoutParams.height = reducedPlayerHeight + ((value * (fullPlayerHeight - reducedPlayerHeight)) / 100);
                if (mPlayerLayout != null) {
                    mPlayerLayout.setLayoutParams(playerLayoutParams);
                }

                // On the last frame, clear the padding that showMyOksusu put on the wrapper and
                // return the shared params to MATCH_PARENT.
                if (value == 100) {
                    if (mPlayerWrapperLayout != null) {
                        mPlayerWrapperLayout.setPadding(0, 0, 0, 0);
                    }
                    playerLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    playerLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                }
            }
        });
    }

    // ------------------ Broadcast Receiver ------------------
    // for local broadcast receiver.
    private BroadcastReceiver localReceiver;
    // for unmount
    private BroadcastReceiver mediaEjectReceiver;

    private void registerReceivers() {
        // register local broadcast receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LOG_IN");
        intentFilter.addAction("ACTION_LOG_OUT");
        intentFilter.addAction("com.evtavik.btvmobile.changedkidslock");
        intentFilter.addAction("ACTION_DOWNLOAD_STOAGE_CHANGED");
        intentFilter.addAction("ACTION_REFRESH_VOD_OTP");
        intentFilter.addAction("ACTION_UPDATE_LIVE_GRID");
        intentFilter.addAction("ACTION_HIDE_CHATTING_BUTTON");
        intentFilter.addAction("ACTION_PAIRING_POPUP_CLOSE");
        intentFilter.addAction("ACTION_UNPAIRING");
        registerLocalReceiver(localReceiver, intentFilter);

        // register global broadcast receiver.
        IntentFilter rcvFilter = new IntentFilter();
        rcvFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        rcvFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media eject and unmount broadcasts carry a file: URI, and a filter with no data scheme
        // would not match them.
        rcvFilter.addDataScheme("file");
        registerReceiver(mediaEjectReceiver, rcvFilter);
    }

    private void registerVolumeObserver() {
        Tracer.d(TAG, "registerVolumeChangeObserver()");
        // The observer is registered only once, because the field is checked first.
        if (volumeObserver == null) {
            volumeObserver = new VolumeChangeObserver(new Handler());
            // notifyForDescendants is true, so any change under Settings.System triggers onChange,
            // not only volume changes.
            getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        }
    }

    private void unregisterVolumeObserver() {
        Tracer.d(TAG, "unregisterVolumeChangeObserver()");
        if (volumeObserver != null) {
            volumeObserver.onUnregistered();
            getContentResolver().unregisterContentObserver(volumeObserver);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MTVUtils.printTrace("newConfig : " + newConfig.orientation);

        // 네비게이션바 값 초기화 처리
        navigationBarHeight = Btvmobile.getInstance().getNavigationBarHeight();

        // While My Oksusu or the channel panel is open, the layout and fragments are not switched;
        // only the navigation bar is shown.
        if (myOksusuShown || landChannelShown) {
            showNavigationBar();
        } else {
            changeLayout(newConfig.orientation);
            fragmentManager.changeFragment(contentType, newConfig.orientation);
            logViewEvent(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tracer.d(TAG, "onActivityResult()");
        MTVUtils.printTrace("requestCode : " + requestCode + "  resultCode : " + resultCode);
        IapInfo iapInfo;

        switch (requestCode) {
            // Request 100 may finish the activity when My Oksusu is not shown, then falls through
            // to handle the result the same way as purchase request 111.
            case 100:
                if (!isShowMyOksusu()) {
                    finishMySelf();
                }
                // fall through

            case 111:
                // The user picked a different product. The stored IAP is cleared and the purchase
                // page is reopened with the selection under request 111, so its result comes back
                // here. data must be non-null on this path.
                if (resultCode == RESULT_FIRST_USER) {
                    // 선택된 상품으로 구매 화면 다시 호출.
                    Btvmobile.getInstance().setIAP(null);
                    IapInfo selectedItem = (IapInfo) data.getSerializableExtra("PS-10-01");
                    Intent iapUpdated = new Intent(MediaActivity.this, WebViewPCS_Purchase.class);
                    iapUpdated.putExtra("TYPE", 23);
                    iapUpdated.putExtra("PS-10-01", selectedItem);
                    startActivityForResult(iapUpdated, 111);
                } else if (resultCode == RESULT_OK) {
                    if (contentType == DataTypes.ContentType.LIVE) {
                        requestTerminalInfo();
                        ChannelInfo channel = Btvmobile.getCurrentChannelInfo();
                        ProgramInfo programPolicy = Btvmobile.getCurrentProgram(channel);
                        if (programPolicy != null) {
                            // Record the current program rating as both passed and pending adult
                            // auth, so the purchased live channel is not scrambled again on
                            // zapping. Nothing changes when no current program is known.
                            adultAuthPassed = AdultAuthUtils.toIntRating(programPolicy.ratingCode);
                            adultAuthPending = adultAuthPassed;
                        }
                        sendZappingBroadcast();
                    } else if (contentType == DataTypes.ContentType.VOD) {
                        vodPurchased = true;
                        // After a VOD purchase, the detail is reloaded if an auth step asked for
                        // it; otherwise only the VOD OTP is refreshed.
                        if (reloadDetailAfterAuth) {
                            reloadDetailAfterAuth = false;
                            requestContentDetail(currentContentId, null, null);
                        } else {
                            refreshVODOTP();
                        }
                    }
                } else {
                    // A pending IAP kept in Btvmobile is retried once. It is cleared before
                    // relaunching, so a second cancel reaches the branch below.
                    iapInfo = Btvmobile.getInstance().getIAP();
                    if (iapInfo != null) {
                        Btvmobile.getInstance().setIAP(null);
                        Intent doneIntent = new Intent(MediaActivity.this, WebViewPCS_Purchase.class);
                        doneIntent.putExtra("TYPE", 23);
                        doneIntent.putExtra("PS-10-01", iapInfo);
                        startActivityForResult(doneIntent, 111);
                    } else {
                        // The purchase was cancelled on a live channel, so the scramble state is
                        // recomputed. liveDetailInfo must be non-null here.
                        if (contentType == DataTypes.ContentType.LIVE) {
                            ChannelInfo channelInfo = Btvmobile.searchChannelInfo(liveDetailInfo.serviceId);

                            if (ServerConfig.CONFIG_USE_EPG001)
                            {
                                ProgramInfo psi = Btvmobile.getCurrentProgram4Policy(channelInfo);
                                // With no program info the rating defaults to ALL, so only the
                                // channel's adult flag decides.
                                DataTypes.RatingCode nowRatingCode = DataTypes.RatingCode.ALL;
                                if (psi != null) {
                                    nowRatingCode = psi.ratingCode;
                                }

                                if (channelInfo != null && !AdultAuthUtils.isLiveChannelAdultAuth(channelInfo.isAdultChannel, nowRatingCode)) { // 성인 인증이 필요한 채널
                                    // 스크램블을 설정해야함.
                                    scrambleCode = AdultAuthUtils.checkAdultAuthForScramble(channelInfo.isAdultChannel, nowRatingCode);
                                    if (channelInfo.isAdultChannel) {
                                        // An adult channel always uses EROS, whatever the program
                                        // rating gives.
                                        scrambleCode = DataTypes.ChannelAdultType.EROS;
                                    }

                                    sendScrambleChangedBroadcast();
                                }
                            } else {
                                // Same scramble rule as the EPG001 branch, but the rating comes
                                // from the program policy.
                                ProgramPolicy psi = Btvmobile.getCurrentProgramPolicy(channelInfo);
                                DataTypes.RatingCode nowRatingCode = DataTypes.RatingCode.ALL;
                                if (psi != null) {
                                    nowRatingCode = psi.ratingCode;
                                }

                                if (channelInfo != null && !AdultAuthUtils.isLiveChannelAdultAuth(channelInfo.isAdultChannel, nowRatingCode)) { // 성인 인증이 필요한 채널
                                    // 스크램블을 설정해야함.
                                    scrambleCode = AdultAuthUtils.checkAdultAuthForScramble(channelInfo.isAdultChannel, nowRatingCode);
                                    if (channelInfo.isAdultChannel) {
                                        scrambleCode = DataTypes.ChannelAdultType.EROS;
                                    }

                                    sendScrambleChangedBroadcast();
                                }
                            }

                            Intent intentRefresh = new Intent().setAction("ACTION_REFRESH_LIVE");
                            sendLocalBroadcast(intentRefresh);
                        }
                        // reset
                        purchaseRequested = false;
                        reloadDetailAfterAuth = false;
                    }
                }
                break;
            case 113:
                // The adult popup has closed. On success, purchase starts for the channel in
                // liveDetailInfo, which must be non-null.
                adultPopupShown = false;
                if (resultCode == RESULT_OK) {
                    startPurchase(Btvmobile.searchChannelInfo(liveDetailInfo.serviceId));
                }
                break;
            case 114:
                if (resultCode == RESULT_OK) {
                    requestUserInfo();
                }
                break;
            case 120:
                if (resultCode == RESULT_OK) {
                    triggerCheckPopup_3();
                }
                break;
            case 121:
                if (resultCode == RESULT_OK) {
                    checkPermissionAndProceed(126);
                }
                break;
            case 122:
            case 125:
                if (resultCode == RESULT_OK) {
                    Intent settingIntent = new Intent(this, SettingActivity.class);
                    settingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(settingIntent);
                }
                break;
            case 124:
                boolean isTimeValueMatch = DateTimeUtils.checkAutoDateNTimeSetting(this);
                if (isTimeValueMatch)
                {
                }
                break;

            case 200:
                // Restore the navigation bar to match the current orientation after the launched
                // screen returns.
                if (MTVUtils.isLandScape()) {
                    hideNavigationBar();
                } else {
                    showNavigationBar();
                }
                break;

            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.media_land_channel_wrapper, R.id.media_player_wrapper_layout,
            R.id.media_player_mute_btn, R.id.actionbar_right_btn_refresh})
    void OnClick(View v) {

        switch (v.getId()) {
            case R.id.actionbar_right_btn_refresh:
                refreshEpg();
                break;

            case R.id.media_player_mute_btn:
                // 음소거 해제, 저장된 볼륨으로 복원.
                restoreStreamVolume(savedVolume);
                mBtnMute.setVisibility(View.GONE);
                savedVolume = -1;

                break;

            case R.id.media_player_wrapper_layout:

                // A tap on the player area closes the My Oksusu panel; hideMyOksusu ignores the
                // tap when the panel is not shown.
                hideMyOksusu();
                break;

            case R.id.media_land_channel_wrapper:

                // The channel list and the live detail share this wrapper, so a tap closes
                // whichever is open, with the channel list checked first.
                if (landChannelShown) {
                    hideLandChannel();
                } else if (liveDetailShown) {
                    hideLiveDetail();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void showMyOksusu() {
        // Other panels are closed without animation. An animated close would end in the shared
        // slide-out handler, which would then also remove My Oksusu, because myOksusuShown is set
        // just below.
        if (liveDetailShown) {
            hideLiveDetail(false);
        }
        if (landChannelShown) {
            hideLandChannel(false);
        }

        // My Oksusu opens only in landscape and only once; a repeated call while it is shown does
        // nothing.
        if (!myOksusuShown && MTVUtils.isLandScape()) {

            myOksusuShown = true;
            mLandMybrandLayout.setVisibility(View.VISIBLE);
            fragmentManager.showLandMyOksusuFragment();

            // Padding is applied before the shrink starts, so the reduced player is laid out
            // inside these margins.
            int leftPadding = (int) getResources().getDimension(R.dimen.player_land_resize_padding_left);
            int rightPadding = (int) getResources().getDimension(R.dimen.player_land_resize_padding_right);
            mPlayerWrapperLayout.setPadding(leftPadding, 0, rightPadding, 0);

            expandAnimator.start();
            mLandMybrandLayout.startAnimation(slideInAnimation);

            showNavigationBar();
            updateStatusBarVisibility();

            sendLocalBroadcast(new Intent("ACTION_SHOW_MY_OKSUSU"));
        }
    }

    @Override
    public void hideMyOksusu() {
        // isPanelAnimating blocks a second hide until the slide-out ends, where it is cleared.
        // Otherwise a repeated tap would restart the animation.
        if (myOksusuShown && !isPanelAnimating) {
            isPanelAnimating = true;
            // 축소 애니메이션 적용.
            mLandMybrandLayout.startAnimation(slideOutAnimation);
            collapseAnimator.start();
            // Bars are hidden again only for full-screen or download playback; in other modes they
            // stay as they are.
            if (fullScreenPlaying || downloadPlaying) {
                hideNavigationBar();
                updateHideStatusBar();
            }
            sendLocalBroadcast(new Intent("ACTION_HIDE_START_MY_OKSUSU"));
        }
    }

    @Override
    public boolean isShowMyOksusu() {
        return myOksusuShown;
    }

    @Override
    public void showLandChannel() {
        if (!landChannelShown && !myOksusuShown) {
            // When a live fragment exists, this only removes the portrait fragment. The channel
            // panel is not opened and landChannelShown stays false.
            if (fragmentManager.isExistLiveFragment()) {
                fragmentManager.removePortFragment();
            } else {
                landChannelShown = true;

                mLandRightWrapper.setVisibility(View.VISIBLE);
                fragmentManager.showLandChannelFragment();
                mLandRightWrapper.startAnimation(slideInAnimation);
            }
        }
    }

    @Override
    public void hideLandChannel() {
        hideLandChannel(true);
    }

    public void hideLandChannel(boolean doAnimated) {
        if (landChannelShown && !isPanelAnimating) {
            if (doAnimated) {
                isPanelAnimating = true;
                // Undo the dim background set when the slide-in ended, so the panel slides out
                // without it.
                mLandRightWrapper.setBackgroundColor(getResources().getColor(R.color.tran_color));
                mLandRightWrapper.startAnimation(slideOutAnimation);
            } else {
                // The view is hidden at once, but fragment removal and the flag reset are posted.
                // landChannelShown therefore stays true until the posted runnable runs.
                mLandRightWrapper.setVisibility(View.GONE);
                post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentManager.removeLandChannelFragment();
                        landChannelShown = false;
                    }
                });
            }

            // keepNavigationBar lets a caller close the panel while leaving the navigation and
            // status bars visible.
            if (!keepNavigationBar) {
                hideNavigationBar();
                updateHideStatusBar();
            }
            AppLogger.logging(getApplicationContext(), DataTypes.LogAction.HOME_TV);
        }
    }

    @Override
    @Deprecated
    public void showLiveDetail() {
        if (!liveDetailShown && !myOksusuShown) {
            // Clear the stored synopsis before asking for program info again.
            liveDetailInfo.synopsisInfo = null;

            requestProgramInfo(liveDetailInfo.channelInfo);
        }
    }

    public void showLiveDetailUI() {
        // Non-short-circuit OR has the same result here; the detail opens only when neither it nor
        // My Oksusu is shown.
        if (!(liveDetailShown | myOksusuShown)) {
            liveDetailShown = true;

            // In portrait the detail fragment is shown without the right wrapper or slide
            // animation.
            if (MTVUtils.isLandScape()) {
                mLandRightWrapper.setVisibility(View.VISIBLE);
                fragmentManager.showLiveDetailFragment();
                mLandRightWrapper.startAnimation(slideInAnimation);
            } else {
                fragmentManager.showLiveDetailFragment();
            }
        }

    }

    @Override
    public void hideLiveDetail() {
        hideLiveDetail(true);
    }

    public void hideLiveDetail(boolean doAnimated) {
        if (liveDetailShown && !isPanelAnimating) {
            AppLogger.logging(getApplicationContext(), DataTypes.LogAction.HOME_TV, false);
            // Only landscape uses the wrapper and animation. In portrait the fragment is removed
            // and the flag cleared at once, regardless of doAnimated.
            if (MTVUtils.isLandScape()) {
                if (doAnimated) {
                    isPanelAnimating = true;
                    mLandRightWrapper.setBackgroundColor(getResources().getColor(R.color.tran_color));
                    mLandRightWrapper.startAnimation(slideOutAnimation);
                } else {
                    mLandRightWrapper.setVisibility(View.GONE);
                    fragmentManager.removeLiveDetailFragment();
                    liveDetailShown = false;
                }

                if (!keepNavigationBar) {
                    hideNavigationBar();
                }

            } else {
                fragmentManager.removeLiveDetailFragment();
                liveDetailShown = false;
            }
        }
    }

    @Override
    public boolean isShowLiveDetail() {
        return liveDetailShown;
    }

    /**
     * 실시간 채팅(NSCOMM_101) 응답으로 채팅 fragment 파라미터를 만든다.
     *
     * @param root NSCOMM_101 응답.
     */
    private ChattingFragment.ChattingFragmentParams makeChattingParams(ResponseNSCOMM_101 root) {
        Tracer.d(TAG, "makeChattingFragmentParams()");
        // root.root and root.root.room must be non-null; each is dereferenced below without a
        // check.
        Tracer.d(TAG, root.toString());

        ChattingFragment.ChattingFragmentParams params = new ChattingFragment.ChattingFragmentParams();
        params.chatUsername = root.root.username;
        params.chatUserPassword = root.root.password;
        params.roomId = root.root.room.room_id;
        params.noticeMessage = root.root.room.notice_message;
        params.guideMessage = root.root.room.guide_message;
        params.isBannedUser = root.isBannedUser();
        params.banMessage = root.root.ban_user_message;
        // liveDetailInfo must be non-null; only its channelInfo may be null.
        if (liveDetailInfo.channelInfo != null) {
            params.channelInfo = liveDetailInfo.channelInfo;
        }
        ProgramInfo currentProgram = Btvmobile.getCurrentProgram(liveDetailInfo.channelInfo);
        if (currentProgram != null) {
            params.programName = currentProgram.programName;
        }

        // 로그인 상태면 로그인 정보의 닉네임 사용.
        if (Btvmobile.getIsLogin()) {
            EssLoginInfo essLoginInfo = Btvmobile.getESSLoginInfo();
            if (essLoginInfo != null) {
                params.nickname = essLoginInfo.nickNm;
            }
        }

        // 닉네임이 비었으면 사용자명 + 현재 시각으로 설정.
        if (TextUtils.isEmpty(params.nickname)) {
            // Fallback nickname: the chat username followed by the current millisecond clock, so
            // that nicknames made at different moments differ.
            params.nickname = root.root.username + System.currentTimeMillis();
        }
        Tracer.d(TAG, "params.nickname : " + params.nickname);
        return params;
    }

    /**
     * ChattingFragment를 생성하고 삽입한다.
     */
    private void showChattingFragment(ChattingFragment.ChattingFragmentParams params) {
        Tracer.d(TAG, "showChattingFragment()");
        // Nothing is shown if the activity is finishing or there are no params or switcher;
        // chattingInfo then keeps its previous value.
        if (isFinishing()) {
            Tracer.w(TAG, "MediaActivity is finished.");
        } else if (params == null) {
            Tracer.e(TAG, "chatting fragment params is null");
        } else if (fragmentManager == null) {
            Tracer.e(TAG, "mFragmentManager is null");
        } else {
            fragmentManager.showChattingFragment(params, MTVUtils.isLandScape(), new ChattingFragment.OnRequestCloseListener() {
                @Override
                public void onRequestClose() {
                    Tracer.d(TAG, "onRequestClose()");
                    removeChattingFragment();

                    stopLoading();
                }
            });

            // In landscape the chat covers the player, so the bars are adjusted and the lower
            // controls and preview policy are hidden to leave only the chat.
            if (MTVUtils.isLandScape()) {
                showNavigationBar();
                updateHideStatusBar();

                // 하위 컨트롤러를 감추고 채팅창만 보여지도록 설정
                PlayerFrontFragment frontFragment = getPlayerControlFragment();
                if (frontFragment != null && frontFragment.isAdded()) {
                    frontFragment.hideControlPanel();
                    frontFragment.hidePreviewPolicy();
                }
            }

            PlayerFrontView playerFrontView = getPlayerFragment();
            if (playerFrontView != null) {
                playerFrontView.setChattingButtonEffect(true);
            }

            // Params are stored only after the fragment has been requested.
            this.chattingInfo = params;
        }
    }

    @Override
    public boolean isChattingFragmentAlive() {
        // Reports false while finishing or before the switcher exists, instead of asking the
        // switcher.
        return isFinishing() || fragmentManager == null ? false : fragmentManager.isChattingFragmentAlive();
    }

}
