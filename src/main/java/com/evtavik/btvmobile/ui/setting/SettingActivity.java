/*
 * Runs the settings screen: account login and logout, set-top pairing, kids lock, purchase
 * authentication, download and playback preferences, cast ordering, membership and play-pack info.
 * onCreate binds listeners and registers receivers, onReady loads server data through
 * loadSettingData, and onResume redraws from preferences and global state through
 * refreshSettingView. Clicks and switch changes go to onClick and onCheckedChanged, which open
 * popups, dialogs or child activities. Their outcomes return by request code to onActivityResult
 * or to mDialogResultListener, which start UserManager requests whose DataLoader callbacks update
 * the views and the Btvmobile globals. The static sLoadError gates reloading, and mLogoutHandler
 * receives both logout outcomes and purchase-setting outcomes as messages.
 */
package com.evtavik.btvmobile.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.g.member.UserProfile;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.Popup1lineInput;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.ui.click.FlagUtils;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.util.AdultAuthManager;
import com.evtavik.btvmobile.util.LogoutModule;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.NetworkUtils;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta.media.playback.AudioPlayerService;
import com.evtavik.btvmobile.zeta.media.playback.FloatingPopupPlayerService;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.manager.UserManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_015;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_128;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_129;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_140;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_143;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_144;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_155;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_162;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_177;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_180;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_192;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_304;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.login.Tid.JoinTidActivity;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.browser.opensourcelicense.WebViewOpenSourceLicense;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.shared.SharedViewManager;
import com.evtavik.nps.android.sdk.model.StbInfo;
import com.evtavik.oksusutracer.TracerConfig;
import com.evtavik.oksusutracer.TracerImpl;
import com.evtavik.oksusutracer.server.ServerChangeListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 설정 화면.
 * 로그인/로그아웃, 셋톱 연결, 키즈락, 구매 인증, 다운로드 등 각종 설정을 처리한다.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final String sDefaultAlarmPostFix = "분전 알림";

    public static final Integer sDefaultAlarm = 5;
    public static final String NOTICE_INFO = "NOTICE_INFO";
    public static final String FAQ_INFO = "FAQ_INFO";
    /**
     * Static, so every instance shares one rating filter; processMwsMemberResult resets it to ALL
     * when an adult-authentication result (key 50) reports success.
     */
    private static BtvCodeEnums.RatingType sContentFilter = BtvCodeEnums.RatingType.ALL;
    private boolean mIsLoaded = false;
    /**
     * 요청 타입
     */
    private int mRequestType = 0;
    /**
     * 로딩 오류 여부 (onPause 시에도 true 로 설정됨)
     */
    private static boolean sLoadError = false;
    /**
     * Set to the base context in onCreate and used for toasts, preferences and manager singletons,
     * so it is null until onCreate runs.
     */
    private Context mContext;

    /**
     * Message code that sendPurchaseResultMessage posts once the purchase-setting request
     * succeeds: requestPurchaseSetting stores 121 for an enable request (31) and 122 for a release
     * request (32).
     */
    private int mPendingResultCode = 0;
    /**
     * View id of the switch whose notify-status change is waiting for a server reply;
     * mCustomerNotifyListener shows the consent popup only when it equals the event switch id,
     * then sets it back to 0.
     */
    private int mGcmRequestId = 0;
    /**
     * Login info cached from Btvmobile by updateLoginView and cleared by processLogout; the
     * logout, modify and nickname handlers branch on its login type and do nothing when it or its
     * type is null.
     */
    private LoginInfo mLoginInfo = null;
    /**
     * True only while a logout started by logoutForAccountChange is running; the success case of
     * mLogoutHandler reopens login with mLoginId and clears it, and the failure case clears it
     * too.
     */
    private boolean mLogoutPending = false;
    /**
     * onCreate passes this value into AppLogger.logging and keeps whatever that call returns.
     */
    private boolean mLoggingEnabled = true;
    /**
     * Set when the cast weights were registered on the server; onPause consumes it once and
     * broadcasts a home reorder request with a refresh flag.
     */
    private boolean mNeedRefreshHome = false;
    /**
     * User id to prefill on the login screen after an account-change logout; null when the result
     * supplied no id.
     */
    private String mLoginId;


    // Cast 영역.

    private ArrayList<ItemPosition> mCastWeights;

    // --------------------------------------------------------------------------------------------
    // T
    // --------------------------------------------------------------------------------------------
    @BindView(R.id.ll_t_area) LinearLayout mLlTMembership;
    /**
     * The on and off panels are alternatives inside the membership area; loadMyProductInfo shows
     * exactly one of them, based on the response flag.
     */
    @BindView(R.id.rl_t_info_area) RelativeLayout mRlTMembershipOnArea;
    @BindView(R.id.rl_t_member_area) RelativeLayout mRlTMembershipOffArea;
    /**
     * Hidden unless bindPlayPackSpeed decides the pack applies; while it is shown, its tag holds
     * the last response so that a click can act on that data.
     */
    @BindView(R.id.setting_play_pack_speed_layout) RelativeLayout mPlayPackSpeedLayout;
    @BindView(R.id.setting_play_pack_speed_title_tv) TextView mTvPlayPackSpeedTitle;
    @BindView(R.id.setting_play_pack_speed_info_tv) TextView mTvPlayPackSpeedInfo;
    @BindView(R.id.setting_play_pack_speed_sign_up_tv) TextView mTvPlayPackSpeedSignUp;
    /**
     * Clicking this area opens the nickname popup with request code 10, prefilled with the current
     * nickname when one is registered.
     */
    @BindView(R.id.ll_nickname_area) LinearLayout mNicknameArea;
    @BindView(R.id.setting_reg_t_number) TextView mTvTMembershipNumber;

    // --------------------------------------------------------------------------------------------
    // 고객정보 + 로그인
    // --------------------------------------------------------------------------------------------
    @BindView(R.id.ll_user_info_area) LinearLayout mUserInfoArea;
    /**
     * Holds the styled user id; whenever it is blanked, mUserIdAfter is hidden together with it.
     */
    @BindView(R.id.setting_login_user_id) TextView mUserId;
    @BindView(R.id.setting_login_user_id_after) TextView mUserIdAfter;
    @BindView(R.id.social_image) ImageView mSocialImage;
    @BindView(R.id.setting_login_btn) AppCompatButton mBtnLogin;
    /**
     * Its label switches between logout and ID-transfer text depending on the login type, but
     * every click goes to onLogoutClick, which branches on that same type.
     */
    @BindView(R.id.setting_logout_btn) AppCompatButton mBtnLogout;
    /**
     * updateLoginView shows mLoginContainer when a user is logged in and mLogoutContainer when
     * not, always toggling both together.
     */
    @BindView(R.id.setting_login_container) LinearLayout mLoginContainer;
    @BindView(R.id.setting_login_user_info_container) LinearLayout mLoginUserInfoContainer;
    @BindView(R.id.setting_logout_container) LinearLayout mLogoutContainer;
    @BindView(R.id.setting_modify_user_info) Button mModifyBtn;
    /**
     * updateNickname shows the enable container with the nickname text only when a non-empty
     * nickname is flagged as set, and shows the disable container otherwise.
     */
    @BindView(R.id.setting_nick_name_enable_container) RelativeLayout mEnableNicknameContainer;
    @BindView(R.id.setting_nick_name_disable_container) RelativeLayout mDisableNicknameContainer;
    @BindView(R.id.setting_login_user_nick_name) TextView mNickname;

    /**
     * onActivityResult has no case for request code 0, so returning from this login screen
     * triggers nothing directly; login changes reach the view through mAccountReceiver or the
     * onResume refresh.
     */
    private void onLoginClick() {
        startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
    }

    /**
     * Chooses the logout path by login type. ID logins, social logins other than T-ID, and T-ID
     * logins without a stored SSO id log out directly. A T-ID login with an SSO id first shows a
     * confirmation dialog that can also release auto-login. An EMAIL login opens the member
     * browser instead. Any other type, or a null mLoginInfo, does nothing.
     */
    private void onLogoutClick() {
        if (Btvmobile.getIsLogin()) {
            // The stored SSO id picks the T-ID path: null or empty means a plain logout, and
            // non-empty means the dialog. Both values are captured as final so the dialog listener
            // can read them later.
            final String ssoId = (String) MTVUtils.getSharedPreferences(mContext, "STRING_LOGIN_BY_TID_SSO_ID");
            final boolean autoLoginYn = (boolean) MTVUtils.getSharedPreferences(mContext, "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN");

            // BYTID 제외 : 일반, 일반SNS
            if (((mLoginInfo != null && mLoginInfo.eLogin_Type != null && BtvCodeEnums.LoginType.ID.equals(mLoginInfo.eLogin_Type))) ||
                    (mLoginInfo != null && mLoginInfo.eLogin_Type != null && BtvCodeEnums.LoginType.SOCIAL.equals(mLoginInfo.eLogin_Type)
                            && (mLoginInfo.eSocial_Provider != BtvCodeEnums.SocialLoginType.TID)) ||
                    (mLoginInfo != null && mLoginInfo.eLogin_Type != null && BtvCodeEnums.LoginType.SOCIAL.equals(mLoginInfo.eLogin_Type)
                            && (mLoginInfo.eSocial_Provider == BtvCodeEnums.SocialLoginType.TID)
                            && (ssoId == null || ssoId.isEmpty()))) {
                // A running download blocks the logout. Popup 301 asks first, and its OK result in
                // onActivityResult starts the same LogoutModule logout.
                if (DownloadManager.getInstance() != null && DownloadManager.getInstance().isDownloading()) {
                    PopupHelper.with(SettingActivity.this).LOGOUT_DOWNLOADING(301);
                    return;
                }

                // The outcome arrives on mLogoutHandler, where cases 3 and 2001 handle success and
                // cases 4 and 2002 handle failure.
                LogoutModule.getInstances(mContext).setBaseActivity(SettingActivity.this).logout(mLogoutHandler);
            }
            // BYTID
            else if ((mLoginInfo != null && mLoginInfo.eLogin_Type != null && BtvCodeEnums.LoginType.SOCIAL.equals(mLoginInfo.eLogin_Type)
                    && (mLoginInfo.eSocial_Provider == BtvCodeEnums.SocialLoginType.TID)
                    && (ssoId != null && !ssoId.isEmpty()))) {
                // Captured so that the anonymous dialog listener can pass this activity to
                // LogoutModule.
                final SettingActivity activity = SettingActivity.this;

                // Dialog type 1017 with close and OK labels. The left button only logs, and the
                // right button's position decides between a plain logout and the
                // auto-login-release flow.
                DialogBuilder
                        .makeDialog(new DefaultDialogOptions(SettingActivity.this, 1017)
                                .setTitle("로그아웃 하시겠습니까?")
                                .setMessage(
                                        "'자동 로그인 플러스 해제' 선택 시 T아이디로 로그인 되어 있는 다른 앱에서도 자동 로그인이 해제됩니다.")
                                .setButtonLabel(R.string.popup_btn_close, R.string.popup_btn_ok)
                                // 왼쪽 : 닫기
                                .setLeftClickListener(new DialogCallbacks.OnLeftClickListener() {
                                    @Override
                                    public void onClickLeft() {
                                        LogWriter.i("SettingActivity", "onClickLeft()");
                                    }

                                    @Override
                                    public void onClickLeft(int pos) {
                                        LogWriter.i("SettingActivity", "onClickLeft(int value)");
                                    }
                                })
                                //  오른쪽 : 확인
                                .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                                    @Override
                                    public void onClickRight() {
                                        LogWriter.i("SettingActivity", "onClickRight()");
                                    }

                                    @Override
                                    public void onClickRight(String value, int length, boolean isEng) {
                                    }

                                    // A position above 0 opens JoinTidActivity with request type
                                    // 101, the SSO id and the auto-login flag, and an OK result
                                    // under request 1032 then logs out. Position 0 or below logs
                                    // out at once, unless a download is running, in which case
                                    // popup 301 asks first.
                                    @Override
                                    public void onClickRight(int pos) {
                                        LogWriter.i("SettingActivity", "onClickRight() : " + pos);

                                        // pos 가 0 보다 크면 자동 로그인 플러스 해제
                                        if (pos > 0) {
                                            Intent intent = new Intent(getBaseContext(), JoinTidActivity.class);
                                            intent.putExtra("REQUEST_TYPE", 101);
                                            intent.putExtra("id", ssoId);
                                            intent.putExtra("autoLogin", autoLoginYn);

                                            startActivityForResult(intent, 1032);
                                        } else {
                                            if (DownloadManager.getInstance().isDownloading()) {
                                                PopupHelper.with(SettingActivity.this).LOGOUT_DOWNLOADING(301);
                                            } else {
                                                LogoutModule.getInstances(mContext).setBaseActivity((BaseActivity) activity).logout(mLogoutHandler);
                                            }
                                        }
                                    }
                                })).show();
            }
            // 이메일 동일 처리
            else if (mLoginInfo != null && mLoginInfo.eLogin_Type != null && BtvCodeEnums.LoginType.EMAIL.equals(mLoginInfo.eLogin_Type)) {
                // An EMAIL login opens the member page (MWS_TYPE 1800) under request 400, whose
                // result processMwsMemberResult handles.
                openMemberBrowser();
            }
        }
    }

    /**
     * ID logins must re-enter their password first. The popup returns under request 5,
     * onActivityResult sends requestConfirmPassword, and on success mConfirmPasswordListener opens
     * the modify page. EMAIL and SOCIAL logins go straight to that page through onMemberAction(0).
     */
    private void onModifyUserInfoClick() {
        if (mLoginInfo != null && mLoginInfo.eLogin_Type != null && BtvCodeEnums.LoginType.ID.equals(mLoginInfo.eLogin_Type)) {
            // Popup type 2 collects the password, which comes back in the POPUP_INPUT extra.
            Intent intent = new Intent(this, PopupButton.class);
            intent.putExtra("POPUP_TYPE", 2);
            intent.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
            intent.putExtra("POPUP_INFO", getResources().getString(R.string.popup_setting_modify));

            startActivityForResult(intent, 5);
        }
        // EMAIL
        else if (mLoginInfo != null && mLoginInfo.eLogin_Type != null && BtvCodeEnums.LoginType.EMAIL.equals(mLoginInfo.eLogin_Type)) {
            onMemberAction(0);
        }
        // SOCIAL
        else if (mLoginInfo != null && mLoginInfo.eLogin_Type != null && BtvCodeEnums.LoginType.SOCIAL.equals(mLoginInfo.eLogin_Type)) {
            onMemberAction(0);
        }
    }

    // --------------------------------------------------------------------------------------------
    // 연결관리
    // --------------------------------------------------------------------------------------------
    @BindView(R.id.setting_auto_conn_switch) SettingCheckButton mAutoConnBtn;
    @BindView(R.id.setting_settop_conn_switch) SettingCheckButton mSettopConnBtn;
    /**
     * Receives pairing events from IntroNpsManager and mirrors them on the set-top switch and the
     * STB 5.x area. Search results fill mPairedDevices, which onSetupConnectClick reads on the
     * next tap. It is registered in loadSettingData and again in onResume when logged in.
     */
    private IntroNpsManager.IntroNpsListener mPairingListener = new IntroNpsManager.IntroNpsListener() {
        @Override
        public void onPairedStatus(int code) {
            LogWriter.i("SettingActivity", "onPairedStatus() : " + code);

            // Code 0 counts as paired. Any other code marks the switch off and, on Wi-Fi only,
            // starts an mDNS search whose result arrives in onSearchMdnsComplete.
            if (code == 0) {
                if (mSettopConnBtn != null) {
                    mSettopConnBtn.setChecked(true);
                }

                updateStbVersionInfo(true);
            } else {
                if (mSettopConnBtn != null) {
                    mSettopConnBtn.setChecked(false);
                }

                updateStbVersionInfo(false);

                if (NetworkUtils.whatNetwork(mContext) == BtvCodeEnums.CommNetworkType.COMM_WIFI) {
                    IntroNpsManager.getInstance(Btvmobile.getInstance()).startMdns();
                }
            }

        }

        @Override
        public void onPairedComplete(int code) {
            LogWriter.i("SettingActivity", "onPairedComplete() : " + code);

            if (code == 0) {
                // Unlike onPairedStatus, these calls do not null-check mSettopConnBtn, so this
                // callback relies on views already being bound.
                mSettopConnBtn.setChecked(true);
                updateStbVersionInfo(true);
            } else {
                mSettopConnBtn.setChecked(false);
                updateStbVersionInfo(false);
            }
        }

        @Override
        public void onUnPairedComplete(int code) {
            LogWriter.i("SettingActivity", "onUnPairedComplete() : " + code);

            // Codes 0 and 2 both count as a successful unpairing. Any other code shows the failure
            // toast and puts the switch back on.
            if (code == 0 || code == 2) {
                MTVUtils.showToast(SettingActivity.this, mContext.getResources().getString(R.string.unpairing_success), Toast.LENGTH_LONG);

                mSettopConnBtn.setChecked(false);

                updateStbVersionInfo(false);
            } else {
                MTVUtils.showToast(SettingActivity.this, mContext.getResources().getString(R.string.unpairing_failed), Toast.LENGTH_LONG);

                mSettopConnBtn.setChecked(true);

                updateStbVersionInfo(true);
            }
        }

        @Override
        public void onPairedOtherDevice(StbInfo stbInfo) {
            LogWriter.i("SettingActivity", "onPairedOtherDevice()");

            // Keeps the device that is already paired elsewhere so that an OK from popup 103 can
            // request its unpairing.
            mOtherDevice = stbInfo;

            showOtherDevicePairingPopup();
        }

        @Override
        public void onOtherDeviceUnPairedComplete(int code) {
            LogWriter.i("SettingActivity", "onOtherDeviceUnPairedComplete() : " + code);

            // After the other device is released, pairing continues with the first mDNS result, so
            // this relies on mPairedDevices holding at least one entry from an earlier search.
            if (code == 0 || code == 2) {
                IntroNpsManager.getInstance(Btvmobile.getInstance()).selectMdnsForPairing(mPairedDevices.get(0));
            } else {
                MTVUtils.showToast(mContext, mContext.getResources().getString(R.string.unpairing_failed), Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onSearchMdnsComplete(int code, Collection<StbInfo> stbInfos) {
            LogWriter.i("SettingActivity", "onSearchMdnsComplete() : " + code);

            // A failed search leaves the previous device list untouched.
            if (code != 0) {
                return;
            }

            // The list is cleared and refilled rather than replaced, so it keeps the same object
            // across searches.
            if (mPairedDevices == null) {
                mPairedDevices = new ArrayList<>();
            } else {
                mPairedDevices.clear();
            }

            mPairedDevices.addAll(stbInfos);

            for (StbInfo info : mPairedDevices) {
                LogWriter.d("SettingActivity", "onStbInfoReceived(getUiVersion=" + info.getUiVersion());
                LogWriter.d("SettingActivity", "onStbInfoReceived(ip=" + info.getIPAddress() + ", mac=" + info.getMacAddress() + ")");
            }
        }

        @Override
        public void onMdnsPairedComplete(int code) {
            LogWriter.i("SettingActivity", "onMdnsPairedComplete() : " + code);

            if (code == 0) {
                // Pairing through mDNS is logged after a short delay by sendPairingLog, and only
                // on success.
                sendPairingLog();
                mSettopConnBtn.setChecked(true);
                MTVUtils.showToast(SettingActivity.this, mContext.getResources().getString(R.string.pairing_success_toast),
                        Toast.LENGTH_LONG);
            } else {
                mSettopConnBtn.setChecked(false);
            }
        }

        @Override
        public void onStbInfoReceived(int code, StbInfo stbInfo) {
            LogWriter.i("SettingActivity", "onStbInfoReceived() : " + code);
        }

        @Override
        public void onTvLivePlayComplete(int code) {
            LogWriter.i("SettingActivity", "onTvLivePlayComplete() : " + code);
        }

        @Override
        public void onTvVodPlayComplete(int code) {
            LogWriter.i("SettingActivity", "onTvVodPlayComplete() : " + code);
        }

        @Override
        public void onUpdateAgreementComplete(int code) {
            LogWriter.i("SettingActivity", "onUpdateAgreementComplete() : " + code);

            // The agreement update only refreshes the STB 5.x area; code 0 shows it as connected,
            // and anything else hides it.
            if (code == 0) {
                updateStbVersionInfo(true);
            } else {
                updateStbVersionInfo(false);
            }
        }
    };

    /**
     * The switch state at click time decides the action. Unchecked opens the unpairing
     * confirmation (request 45). Checked resets the switch to off, then pairs: a picker for more
     * than one mDNS device, direct selection for exactly one, or the manual pairing screen when
     * none was found. Logged-out users are sent to login.
     */
    private void onSetupConnectClick() {
        if (Btvmobile.getIsLogin()) {
            if (!mSettopConnBtn.isChecked()) {
                popupUnPairing();
            } else {
                // The switch stays off until a pairing path confirms; onMdnsPairedComplete,
                // onPairedComplete or request 44 turn it back on.
                mSettopConnBtn.setChecked(false);

                if (mPairedDevices != null && mPairedDevices.size() > 0) {
                    if (mPairedDevices.size() > 1) {
                        // The picker returns under request 1033, and onActivityResult then only
                        // re-requests pairing info, whatever the result code.
                        Intent intent = new Intent(this, PairingMdnsActivity.class);
                        startActivityForResult(intent, 1033);
                    } else {
                        IntroNpsManager.getInstance(Btvmobile.getInstance()).selectMdnsForPairing(mPairedDevices.get(0));
                    }
                } else {
                    // With no devices found, the mDNS search is stopped before the manual pairing
                    // screen opens under request 44.
                    IntroNpsManager.getInstance(Btvmobile.getInstance()).stopMdns();
                    startPairingActivity();
                }
            }
        } else {
            mSettopConnBtn.setChecked(false);

            startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
        }
    }

    /**
     * These behave as a two-way choice through setSelected, not through their checked state;
     * setStartMode always selects exactly one and stores the choice.
     */
    @BindView(R.id.setting_start_mode_tv_switch_off) SettingCheckButton btnTvMode;
    @BindView(R.id.setting_start_mode_cast_switch_off) SettingCheckButton btnCastMode;
    // 고객센터
    @BindView(R.id.setting_mailto_layout_callcenter_1) TextView mCallCenter1;
    @BindView(R.id.setting_mailto_layout_callcenter_2) TextView mCallCenter2;

    // ----------------------------------------------------------------------------------------
    // 전체 공통
    // ----------------------------------------------------------------------------------------
    @BindView(R.id.setting_gcm_event_switch) SettingCheckButton mGCMEventBtn;
    /**
     * Internal and external storage also use setSelected as a pair. The external option is
     * disabled while external storage is unavailable.
     */
    @BindView(R.id.setting_download_storage_internal) SettingCheckButton mDLInternal;
    @BindView(R.id.setting_download_storage_external) SettingCheckButton mDLExternal;
    @BindView(R.id.setting_download_storage_external_text) TextView mDLExternalText;
    @BindView(R.id.setting_data_download_switch) SettingCheckButton mDataDownload;
    @BindView(R.id.setting_series_playback_switch) SettingCheckButton mSeriesPlayback;
    /**
     * The tracer divider and row stay hidden until initTracer finds at least one tracer permission
     * granted.
     */
    @BindView(R.id.setting_tracer_line) View mViewTracerLine;
    @BindView(R.id.setting_tracer) RelativeLayout mTracer;
    @BindView(R.id.tv_tracer_server) TextView mTvTracerServer;
    @BindView(R.id.setting_homepage) TextView mHomePageTextView;
    @BindView(R.id.setting_app_version) TextView mAppVersion;
    // 스포츠하이라이트
    @BindView(R.id.setting_sports_alarm_container) LinearLayout mSportsAlarmContainer;
    @BindView(R.id.setting_divider_sports_alarm) View mSportsAlarmDivider;

    @BindView(R.id.setting_license) LinearLayout mLicense;

    // StbVersion 5.0 관련.
    @BindView(R.id.ll_stb_version_5_area) LinearLayout mStbVersion_5_Area; //stb version 5.0 일때만 visible.
    /**
     * A click sends an agreement update using the checked state the button has at click time.
     */
    @BindView(R.id.setting_settop_purchase_info) SettingCheckButton mBtnStbPurchaseAgree;
    @BindView(R.id.tv_settop_agree) TextView mTvStbUnlimitedAgree;
    @BindView(R.id.tv_settop_agree_date) TextView mTvStbUnlimitedAgreeDate;
    @BindView(R.id.tv_agree_info) TextView mTvStbUnlimitedAgreeInfo;
    @BindView(R.id.tv_settop_purchase_info) TextView mTvStbPurchaseInfo;
    @BindView(R.id.setting_play_pack_speed_top_line) View mPlayPackSpeedTopLine;

    // --------------------------------------------------------------------------------------------
    // 구매 인증 영역
    // --------------------------------------------------------------------------------------------
    @BindView(R.id.setting_purchase_certification_conn_switch) SettingCheckButton mPurchaseBtn;

    /**
     * 셋톱 기기 정보
     */
    @BindView(R.id.setting_btv_info) LinearLayout mBtvInfo;


    // --------------------------------------------------------------------------------------------
    // 키즈존 영역
    // --------------------------------------------------------------------------------------------
    @BindView(R.id.setting_kids_lock_switch) SettingCheckButton mKidsLockOnOffButton;
    /**
     * Visible only while kids lock is on; updateKidsLockUi and the logged-out branch of
     * updateLoginView toggle it.
     */
    @BindView(R.id.setting_kids_lock_option_container) View mKidsLockOptionContainer;
    /**
     * Only one option shows as selected: blur poster stands for level "20" and filter for level
     * "21".
     */
    @BindView(R.id.setting_kids_lock_option_blur_poster) SettingCheckButton mKidsLockOptionBlurPosterButton;
    @BindView(R.id.setting_kids_lock_option_filter) SettingCheckButton mKidsLockOptionFilterButton;


    /**
     * Main-thread handler shared by several flows: LogoutModule outcomes, purchase-setting
     * outcomes posted by sendPurchaseResultMessage (121 on, 122 off), and the finished-secession
     * message 2003. It is a field, so it exists before onCreate.
     */
    Handler mLogoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 로그아웃 완료
                case 3:
                case 2001:
                    MTVUtils.showToast(mContext, mContext.getResources().getString(R.string.setting_logout_success));
                    SharedViewManager.getInstance().onDestroy();
                    // Only an account-change logout reopens login. It passes
                    // DONT_REQUEST_MDN_CHECK and prefills the new id when one is known.
                    if (mLogoutPending) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("DONT_REQUEST_MDN_CHECK", true);
                        if (mLoginId != null && !mLoginId.isEmpty()) {
                            intent.putExtra("INPUT_LOGIN_ID", mLoginId);
                        }
                        startActivityForResult(intent, 0);
                        mLogoutPending = false;
                    }

                    // Any floating player still running is stopped after the logout completes.
                    if (Btvmobile.getInstance() != null && Btvmobile.getInstance().isFloatingPlay()) {
                        FloatingPopupPlayerService.stop(getApplicationContext());
                    }

                    break;

                // 로그아웃 실패
                case 4:
                case 2002:
                    PopupHelper.with(SettingActivity.this).CONFIRM(R.string.setting_logout_failure);
                    // Clearing the flag on failure stops a later, unrelated successful logout from
                    // reopening the login screen.
                    if (mLogoutPending) {
                        mLogoutPending = false;
                    }
                    break;
                // 121 confirms that purchase authentication is on: the switch is checked, the
                // global flag is set and a success dialog is shown. 122 mirrors this for release.
                case 121:
                    mPurchaseBtn.setChecked(true);
                    Btvmobile.setIsPuchase(true);
                    DialogBuilder
                            .makeDialog(new DefaultDialogOptions(SettingActivity.this, 1001)
                                    .setTitle(getResources().getString(R.string.popup_title_default))
                                    .setMessage(getString(R.string.popup_purchase_setting_success)))
                            .show();
                    break;
                case 122:
                    mPurchaseBtn.setChecked(false);
                    Btvmobile.setIsPuchase(false);
                    DialogBuilder
                            .makeDialog(new DefaultDialogOptions(SettingActivity.this, 1001)
                                    .setTitle(getResources().getString(R.string.popup_title_default))
                                    .setMessage(getString(R.string.popup_purchase_setting_release)))
                            .show();
                    break;

                case 2003:
                    // 2003 ends a secession: local state is logged out and LogoutModule finishes
                    // its process.
                    onSecessionFinished();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * mDNS 로 검색된 셋톱 목록
     */
    private ArrayList<StbInfo> mPairedDevices;
    /**
     * Set by onPairedOtherDevice and read when popup 103 returns OK.
     */
    private StbInfo mOtherDevice;

    /**
     * 로그인 상태 및 설정 변경 수신자
     */
    private BroadcastReceiver mAccountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an action, or one arriving after destruction, is ignored so that
            // views are never touched once the activity is gone.
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (isDestroyed()) {
                return;
            }

            if (action.equals("ACTION_LOG_IN")) {
                // On login the view, event-notification state, cast list and team notifications
                // are reloaded together.
                updateLoginView();
                requestNotificationInfo();
                loadCastList();
                loadMyTeamNotyInfo();

            } else if (action.equals("ACTION_LOG_OUT")) {
                // processLogout resets state, then loadCastList runs again.
                processLogout();
                loadCastList();

            } else if (action.equals("ACTION_SETTING_SERIES_PLAYBACK")) {
                restoreSeriesPlayback();

            } else if (action.equals("ACTION_SOCIAL_MDN_FIRST_PURCHASE_AUTH")) {
                // Runs the same request as a confirmed enable (request 31), so the switch turns on
                // only after the server replies.
                requestPurchaseSetting(31);
            }
        }
    };
    private TracerConfig mTracerConfig;

    /**
     * The super call runs only for its side effects; its return value is discarded and this
     * screen's layout is returned instead.
     */
    @Override
    protected int getLayoutId() {
        super.getLayoutId();
        return R.layout.setting_base;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * 외부미디어 마운트 상태수신자
     */
    private BroadcastReceiver mMediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (isDestroyed()) {
                return;
            }

            // Mounting, ejecting and unmounting all re-run updateStorageOptions, which may force
            // internal storage when external storage is gone.
            if (action.equals(Intent.ACTION_MEDIA_MOUNTED) || action.equals(Intent.ACTION_MEDIA_EJECT)
                    || action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
                updateStorageOptions();
            }
        }
    };

    /**
     * Runs once per instance: status bar styling, context and error-flag reset, toolbar, receivers
     * and listeners. It can also open the MY member page straight away. Server data loads later in
     * onReady, and views refresh in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

        // The white status bar with dark icons applies only from API 23 upward.
        if (Build.VERSION.SDK_INT > 22) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this, false);
        }

    	// 로깅 enable/disable
        mLoggingEnabled = true;

        // mContext is the base context, not the activity; it serves for preferences, toasts and
        // managers, while dialogs use SettingActivity.this.
        mContext = getBaseContext();
        // The static flag may still be set from an earlier instance, so it is cleared here to let
        // onReady and onResume load.
        sLoadError = false;

        // The manager is created here when absent, because loadMyTeamNotyInfo later calls
        // getInstance() without a context.
        if(ContentManager.getInstance() == null){
            ContentManager.getInstance(this);
        }

        disableToolbarScroll();
        initToolbar();

        setTitle(getString(R.string.menu_txt_setting));
        registerReceivers();
        initSettingViews();

        Bundle bundle = this.getIntent().getExtras();

        // Request type 1800 in the start intent opens the MY member page at once; its result goes
        // through case 90 of processMwsMemberResult.
        if (bundle != null && bundle.containsKey("_REQUEST_TYPE") && bundle.getInt("_REQUEST_TYPE") == 1800) {
            openMyMemberBrowser();
        }

        // 로깅
        mLoggingEnabled = AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.CONFIG, mLoggingEnabled);
        GaHelper.screen(GaNames.ScreenName.Preference);
    }

    /**
     * Teardown order: receivers go first so that no broadcast reaches a finishing screen, the
     * pending team request is cancelled, mDNS stops, and the settings summary is logged.
     */
    @Override
    protected void onDestroy() {
        unregisterReceivers();
        mTeamNotyListener.cancelRequest();
        IntroNpsManager.getInstance(Btvmobile.getInstance()).stopMdns();
        mTracerConfig = null;

        // Exceptions from the summary logging are swallowed, so super.onDestroy always runs.
        try {
            AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.CONFIG, buildSettingSummary(), new
                    ArrayList<BtvCodeEnums.GenreCode>(), true);
        } catch (Exception ignore) {

        }
        super.onDestroy();
    }

    /**
     * Loading is skipped once sLoadError is set, which onPause, failed loads and some listeners
     * do.
     */
    @Override
    protected void onReady() {
        super.onReady();

        if(!sLoadError){
            loadSettingData();
        }
    }

    /**
     * The view refresh also depends on sLoadError. Because onPause sets it, a return to this
     * screen skips the refresh until something clears it, such as a successful password
     * confirmation or a new onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!sLoadError) {
            refreshSettingView();
        }

        if (Btvmobile.getIsLogin()) {
            // Re-registers the pairing listener so that IntroNpsManager callbacks reach this
            // screen again after it resumes.
            IntroNpsManager.getInstance(Btvmobile.getInstance()).setNpsListener(mPairingListener);
        }

    }

    /**
     * Setting sLoadError here makes later onReady and onResume calls skip reloading. The mDNS
     * search stops while the screen is hidden.
     */
    @Override
    protected void onPause() {
        if (!sLoadError) {
            sLoadError = true;
        }

        super.onPause();

        IntroNpsManager.getInstance(Btvmobile.getInstance()).stopMdns();

        // Consumed once: the home reorder broadcast goes out the first time the screen pauses
        // after cast weights are registered.
        if (mNeedRefreshHome) {
            mNeedRefreshHome = false;

            Intent intent = new Intent().setAction("ACTION_CHANGE_HOME_ORDER");
            intent.putExtra("KEY_BOOL_NEED_REFRESH", true);
            sendLocalBroadcast(intent);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Account events use a local receiver, while media events need a system receiver because the
     * platform sends them.
     */
    private void registerReceivers() {
        // 로그인 상태 및 설정 변경 등록
        IntentFilter accountFilter = new IntentFilter();
        accountFilter.addAction("ACTION_LOG_IN");
        accountFilter.addAction("ACTION_LOG_OUT");
        accountFilter.addAction("ACTION_SETTING_SERIES_PLAYBACK");
        accountFilter.addAction("ACTION_SOCIAL_MDN_FIRST_PURCHASE_AUTH");

        registerLocalReceiver(mAccountReceiver, accountFilter);

        // 외부미디어 마운트 상태 등록
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry file URIs, so a filter without the file scheme would not match
        // them.
        mediaFilter.addDataScheme("file");

        registerReceiver(mMediaReceiver, mediaFilter);
    }

    private void unregisterReceivers() {
        if (mMediaReceiver != null) {
            unregisterReceiver(mMediaReceiver);
        }

        if (mAccountReceiver != null) {
            unregisterLocalReceiver(mAccountReceiver);
        }
    }

    /**
     * Listeners are bound first, then tracer visibility, the home page link and the call-center
     * links are set up.
     */
    private void initSettingViews() {
        bindViewListener();
        initTracer();
        setupHomePage();
        setupCallCenter();
    }

    /**
     * The tracer row appears when any of the four tracer permissions is granted, and the current
     * server name is shown with it.
     */
    private void initTracer() {
        TracerConfig tracerConfig = TracerImpl.getInstance(mContext);
        if (tracerConfig != null) {
            if (tracerConfig.getDuplicateStreamAuth() || tracerConfig.getServerAuth() || tracerConfig.getSpeedCheckAuth()
                    || tracerConfig.getLogAuth()) {
                findViewById(R.id.setting_tracer_line).setVisibility(View.VISIBLE);
                findViewById(R.id.setting_tracer).setVisibility(View.VISIBLE);
                updateTracerServer(mContext);
            }
        }
    }

    /**
     * Builds an HTML anchor from string resources; LinkMovementMethod then handles taps on it.
     */
    private void setupHomePage() {
        String html;

        html = "<a href=\"" + getString(R.string.setting_homepage_link) + "\"><u>" + getString(R.string.setting_homepage_body) + "</u></a>";
        mHomePageTextView.setText(Html.fromHtml(html));
        mHomePageTextView.setClickable(true);
        mHomePageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mHomePageTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the movement method still
                // receives it and opens the link.
                return false;
            }
        });
    }


    /**
     * Rebuilds mCastWeights with 1-based positions. When logged in it follows the user weight map
     * in iteration order, or else the default map; otherwise it uses the fixed default list. For
     * example, a user map of MOVIE then LIVE gives MOVIE at 1 and LIVE at 2. Entries with a null
     * key are skipped without using up a position.
     */
    private void loadCastList() {
        if (mCastWeights == null) {
            mCastWeights = new ArrayList<>();
        }
        mCastWeights.clear();

        if(Btvmobile.getIsLogin() && Btvmobile.getMTVCheckCastInfo() != null){ //로그인
            CastCheckInfo castInfo = Btvmobile.getMTVCheckCastInfo();
            int index = 1;
            if(castInfo.userCast != null && castInfo.userCast.eWeightList != null){
                for(Map.Entry<BtvCodeEnums.ProductGroup, String> entry : castInfo.userCast.eWeightList.entrySet()){
                    if(entry != null && entry.getKey() != null){
                        ItemPosition item = new ItemPosition(entry.getKey(), index);
                        mCastWeights.add(item);
                        index++;
                    }
                }
            }
            else{
                // With a user map absent and no default cast either, the fixed list is used.
                if(castInfo.defaultCast == null){ //디폴트 값 설정.
                    setDefaultCastList();
                }
                else{
                    for(Map.Entry<BtvCodeEnums.ProductGroup, String> entry : castInfo.defaultCast.eWeightList.entrySet()){
                        if(entry != null && entry.getKey() != null){
                            ItemPosition item = new ItemPosition(entry.getKey(), index);
                            mCastWeights.add(item);
                            index++;
                        }
                    }
                }
            }

        }
        else{ //미로그인 시 디폴트 값 설정.
            setDefaultCastList();
        }
    }

    /**
     * The fixed order is LIVE 1, BROAD 2, CLIP 3, MOVIE 4, which buildSettingSummary encodes as
     * "1342".
     */
    private void setDefaultCastList(){
        if (mCastWeights == null) {
            mCastWeights = new ArrayList<>();
        }
        mCastWeights.clear();

        ItemPosition item1 = new ItemPosition(BtvCodeEnums.ProductGroup.LIVE, 1);
        mCastWeights.add(item1);
        ItemPosition item2 = new ItemPosition(BtvCodeEnums.ProductGroup.BROAD, 2);
        mCastWeights.add(item2);
        ItemPosition item3 = new ItemPosition(BtvCodeEnums.ProductGroup.CLIP, 3);
        mCastWeights.add(item3);
        ItemPosition item4 = new ItemPosition(BtvCodeEnums.ProductGroup.MOVIE, 4);
        mCastWeights.add(item4);
    }

    /**
     * 고객센터 전화번호
     */
    private void setupCallCenter() {
        // Finds the first occurrence of the searched digits and wraps those three characters in a
        // grey link. The link opens the dialer with no number filled in, and a failure to start it
        // is ignored.
        String callCenter1 = mCallCenter1.getText().toString();
        int index1 = callCenter1.indexOf("106");
        SpannableStringBuilder ssb1 = new SpannableStringBuilder(callCenter1);
        ssb1.setSpan(new GreyLinkSpan() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL));
                } catch (Exception e) {
                }
            }
        },
                index1, index1 + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCallCenter1.setMovementMethod(new LinkMovementMethod());
        mCallCenter1.setText(ssb1, TextView.BufferType.SPANNABLE);

        String callCenter2 = mCallCenter2.getText().toString();
        int index2 = callCenter2.indexOf("106");
        SpannableStringBuilder ssb2 = new SpannableStringBuilder(callCenter2);

        // This second span starts at position 0 and ends after the matched digits, so the whole
        // leading text is clickable.
        ssb2.setSpan(new GreyLinkSpan() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL));
                } catch (Exception e) {
                }
            }
        }, 0, index2 + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mCallCenter2.setMovementMethod(new LinkMovementMethod());
        mCallCenter2.setText(ssb2, TextView.BufferType.SPANNABLE);
    }

    /**
     * Sets both the text color and the link color to the same grey with an underline, so the links
     * do not take the theme's link color.
     */
    abstract class GreyLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.c_888888));
            ds.linkColor = getResources().getColor(R.color.c_888888);
            ds.setUnderlineText(true);
        }
    }

    /**
     * The kids-lock option buttons get both click and check listeners. The set-top and STB
     * agreement buttons get click listeners only, so onClick handles them and onCheckedChanged
     * does not.
     */
    public void bindViewListener() {
        mBtnLogin.setSupportAllCaps(false);
        mBtnLogin.setOnClickListener(this);
        mNicknameArea.setOnClickListener(this);
        mLlTMembership.setOnClickListener(this);
        mModifyBtn.setOnClickListener(this);
        mBtnLogout.setSupportAllCaps(false);
        mBtnLogout.setOnClickListener(this);
        btnTvMode.setOnCheckedChangeListener(this);
        btnCastMode.setOnCheckedChangeListener(this);
        mPurchaseBtn.setOnCheckedChangeListener(this);
        mKidsLockOnOffButton.setOnCheckedChangeListener(this);
        mKidsLockOptionBlurPosterButton.setOnCheckedChangeListener(this);
        mKidsLockOptionFilterButton.setOnCheckedChangeListener(this);
        mKidsLockOptionBlurPosterButton.setOnClickListener(this);
        mKidsLockOptionFilterButton.setOnClickListener(this);
        mDLInternal.setOnCheckedChangeListener(this);
        mDLExternal.setOnCheckedChangeListener(this);
        mDataDownload.setOnCheckedChangeListener(this);
        mSeriesPlayback.setOnCheckedChangeListener(this);
        mAutoConnBtn.setOnCheckedChangeListener(this);
        mSettopConnBtn.setOnClickListener(this);
        mBtvInfo.setOnClickListener(this);
        mBtnStbPurchaseAgree.setOnClickListener(this);
        mGCMEventBtn.setOnCheckedChangeListener(this);
        mSportsAlarmContainer.setOnClickListener(this);
        mLicense.setOnClickListener(this);
        mTracer.setOnClickListener(this);
    }

    /**
     * Lets other classes see whether this screen has recorded a load error or has paused.
     */
    public static boolean hasLoadError() {
        return sLoadError;
    }

    /**
     * 연결 해제 안내 팝업
     */
    public synchronized static void popupUnpairing(Context context, String info) {
        // Static, so any context can show it; the method is synchronized on the class.
        DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1001)
                .setTitle(context.getResources().getString(R.string.popup_title_default))
                .setMessage(info))
                .show();
    }

    /**
     * Shows the app version from Btvmobile's service info followed by a fixed build suffix.
     */
    private void showAppVersion() {
        mAppVersion.setText(getString(R.string.setting_app_version) + " " + Btvmobile.getServiceInfo() + "(607)");
    }

    private void requestStbPairingInfo() {
        IntroNpsManager.getInstance(Btvmobile.getInstance()).requestPairingInfo();
    }

    private void restoreConnectionSettings() {
        // Auto connection comes from preferences, while the set-top state comes from
        // IntroNpsManager's live pairing status rather than a stored value.
        mAutoConnBtn.setChecked((boolean) MTVUtils.getSharedPreferencesForVirgin(this, "BOOLEAN_AUTO_CONNECTION"));
        mSettopConnBtn.setChecked(IntroNpsManager.getInstance(Btvmobile.getInstance()).isPaired());
    }

    private void restoreSeriesPlayback() {
        mSeriesPlayback.setChecked((boolean) MTVUtils.getSharedPreferencesForVirgin(this, "BOOLEAN_SERIES_PLAYBACK"));
    }

    /**
     * When external storage is unavailable, internal storage is forced and written back, so a
     * later download cannot target a missing volume.
     */
    private void updateStorageOptions() {
        boolean avaliable = StorageUtil.isExternalTypeStorageAvailable(this);
        mDLExternal.setEnabled(avaliable);
        mDLExternalText.setEnabled(avaliable);

        if (avaliable) {
            boolean isInternal = (boolean) MTVUtils.getSharedPreferencesForVirgin(this, "BOOLEAN_DOWNLOAD_INTERNAL_STORAGE");

            mDLInternal.setSelected(isInternal);
            mDLExternal.setSelected(!isInternal);
        } else {
            mDLInternal.setSelected(true);
            mDLExternal.setSelected(false);
            MTVUtils.setSharedPreferences(this, "BOOLEAN_DOWNLOAD_INTERNAL_STORAGE", true);
        }
    }

    /**
     * Updates both selections, stores the choice and broadcasts ACTION_DOWNLOAD_STOAGE_CHANGED so
     * that other components pick up the new target.
     */
    private void setStorageType(boolean internal) {
        mDLInternal.setSelected(internal);
        mDLExternal.setSelected(!internal);
        MTVUtils.setSharedPreferences(getBaseContext(), "BOOLEAN_DOWNLOAD_INTERNAL_STORAGE", internal);
        MTVUtils.printTrace("internal storage : " + internal);
        sendLocalBroadcast(new Intent("ACTION_DOWNLOAD_STOAGE_CHANGED"));
    }

    /**
     * Without a data network the switch is forced off and disabled; otherwise it shows the stored
     * consent.
     */
    private void restoreDataDownload() {
        if (Btvmobile.isDataNetworkAvailable()) {
            boolean isAgree = (boolean) MTVUtils.getSharedPreferences(this, "BOOLEAN_DATA_DOWNLOAD");
            mDataDownload.setChecked(isAgree);
        } else {
            mDataDownload.setChecked(false);
            mDataDownload.setEnabled(false);
        }
    }

    /**
     * updateLoginView runs first so that mLoginInfo is current before the membership, pairing and
     * preference views are redrawn.
     */
    private void refreshSettingView() {
        LogWriter.d("SettingActivity", "createSettingView()");

        updateLoginView();
        initTMembership();
        requestStbPairingInfo();
        restoreConnectionSettings();
        restoreSeriesPlayback();
        updateStorageOptions();
        restoreDataDownload();
        showAppVersion();
        restoreStartMode();
    }

    /**
     * Only turns the switch off for logged-out users; the on state comes from
     * mNotificationInfoListener.
     */
    private void updateGcmEventSwitch(boolean isLogin) {
        if (!isLogin) {
            mGCMEventBtn.setChecked(false);
        }
    }

    /**
     * Logged in: shows the user area with an id chosen by login type, then starts the nickname,
     * auth-info, event-switch and play-pack updates. Logged out: hides the area and resets the
     * kids-lock, purchase, set-top and event switches. Nothing happens after destruction.
     */
    private void updateLoginView() {
        LogWriter.d("SettingActivity", "setLoginView()");

        if (isDestroyed()) {
            return;
        }

        if (Btvmobile.getIsLogin()) {
            mLoginInfo = Btvmobile.getESSLoginInfo();

            mUserInfoArea.setVisibility(View.VISIBLE);
            mLoginContainer.setVisibility(View.VISIBLE);
            mLogoutContainer.setVisibility(View.GONE);

            if (mLoginInfo == null) {
                mUserId.setText("");
                mUserIdAfter.setVisibility(View.GONE);
                mBtnLogout.setText(getString(R.string.setting_trans_id));
            } else {

                String userId = null;

                // A null login type is patched to NOT in the global login info and reported as an
                // analytics custom event; logging errors are only printed.
                if (Btvmobile.getESSLoginInfo().eLogin_Type == null) {
                    Btvmobile.getESSLoginInfo().eLogin_Type = BtvCodeEnums.LoginType.NOT;

                    try {
                        String msg = "eLogin_Type null, id : " + Btvmobile.getESSLoginInfo().mobileUserNumber;
                        CustomEvent log = new CustomEvent("LoginMode3").putCustomAttribute("message", msg);
                        Answers.getInstance().logCustom(log);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The id shown depends on the type: the stored user name for ID logins, the phone
                // number for EMAIL and the social id for SOCIAL. Only SOCIAL shows the provider
                // icon.
                if (BtvCodeEnums.LoginType.ID.equals(mLoginInfo.eLogin_Type)) { // 일반 로그인
                    userId = MTVUtils.getUserName(this);

                    mBtnLogout.setText(getString(R.string.setting_logout));
                    mSocialImage.setVisibility(View.GONE);
                } else if (BtvCodeEnums.LoginType.EMAIL.equals(mLoginInfo.eLogin_Type)) { // 이메일 로그인
                    userId = Btvmobile.getPhoneNumer();

                    mBtnLogout.setText(getString(R.string.setting_trans_id));
                    mSocialImage.setVisibility(View.GONE);

                } else if (BtvCodeEnums.LoginType.SOCIAL.equals(mLoginInfo.eLogin_Type)) { // 소셜 로그인 (facebook, kakao, T아이디)
                    userId = Btvmobile.getSocialUserId(mLoginInfo);

                    mBtnLogout.setText(getString(R.string.setting_logout));

                    mSocialImage.setVisibility(View.VISIBLE);
                    if (mLoginInfo.eSocial_Provider == BtvCodeEnums.SocialLoginType.FACEBOOK) {
                        mSocialImage.setBackgroundResource(R.drawable.ic_social_02);
                    } else if (mLoginInfo.eSocial_Provider == BtvCodeEnums.SocialLoginType.KAKAO) {
                        mSocialImage.setBackgroundResource(R.drawable.ic_social_01);
                    } else if (mLoginInfo.eSocial_Provider == BtvCodeEnums.SocialLoginType.TID) {
                        mSocialImage.setBackgroundResource(R.drawable.ic_social_03);
                    }
                }

                if (userId == null) {
                    mUserId.setText("");
                    mUserIdAfter.setVisibility(View.GONE);
                } else {
                    // The id is drawn in a fixed color at 16dp and in bold across its full length.
                    SpannableString spannableString = new SpannableString(userId);
                    spannableString
                            .setSpan(new ForegroundColorSpan(-10177034), 0,
                                    userId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString
                            .setSpan(new AbsoluteSizeSpan(MTVUtils.changeDP2Pixel(this, 16)), 0, userId.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, userId.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mUserId.setText(spannableString);
                    mUserIdAfter.setVisibility(View.VISIBLE);
                }

            }

            updateNickname(mLoginInfo);
            requestMtvAuthInfo();
            updateGcmEventSwitch(true);
            updatePlayPackSpeedInfo();
        } else {
            mUserInfoArea.setVisibility(View.GONE);
            mLoginContainer.setVisibility(View.GONE);
            mLogoutContainer.setVisibility(View.VISIBLE);
            updateNickname(mLoginInfo);

            // Logged-out reset: kids lock is re-enabled with its options hidden, and purchase and
            // set-top are switched off.
            mKidsLockOnOffButton.setEnabled(true);
            mKidsLockOptionContainer.setVisibility(View.GONE);
            mPurchaseBtn.setChecked(false);
            mPurchaseBtn.setEnabled(true);
            mSettopConnBtn.setChecked(false);
            updateGcmEventSwitch(false);
        }
    }

    /**
     * The membership area is not clickable until loadMyProductInfo receives a response, so the
     * panels cannot be tapped before they are filled.
     */
    private void initTMembership() {
        mLlTMembership.setClickable(false);
        loadMyProductInfo();
    }

    /**
     * A null login, an unset flag, or a null or empty nickname all count as having no nickname.
     */
    private void updateNickname(LoginInfo loginInfo) {
        if (loginInfo == null || !loginInfo.isNickNm || loginInfo.nickNm == null || loginInfo.nickNm.length() == 0) {
            mEnableNicknameContainer.setVisibility(View.GONE);
            mDisableNicknameContainer.setVisibility(View.VISIBLE);
        } else {
            mEnableNicknameContainer.setVisibility(View.VISIBLE);
            mDisableNicknameContainer.setVisibility(View.GONE);
            mNickname.setText(loginInfo.nickNm);
        }
    }

    /**
     * Clears stale mDNS results first. When logged in it fetches the notification state, starts
     * the pairing SDK and requests pairing info, and fetches the cast info only if the global copy
     * is still null. Otherwise the cast list is rebuilt from what is already there.
     */
    private void loadSettingData() {

        if (mPairedDevices != null) {
            mPairedDevices.clear();
        }

        if (Btvmobile.getIsLogin()) {
            requestNotificationInfo();

            IntroNpsManager.getInstance(Btvmobile.getInstance()).initNpsSDK();
            IntroNpsManager.getInstance(Btvmobile.getInstance()).setNpsListener(mPairingListener);
            IntroNpsManager.getInstance(Btvmobile.getInstance()).requestPairingInfo();

            if (Btvmobile.getMTVCheckCastInfo() == null) {
                loadCastInfo();
            }
            else{
                loadCastList();
            }

        }else{
            loadCastList();
        }
    }

    /**
     * Stb Version 5.0 정보 update
     * @param isConnected for Stb connected
     */
    private void updateStbVersionInfo(boolean isConnected) {
        // The area is shown only when the set-top runs a 5.x version and is connected; the
        // agreement toggles, unlimited-agreement text and date then come from IntroNpsManager.
        LogWriter.i("SettingActivity", "setStbVersion_5_Info() : " + isConnected);

        // Guards callbacks that can arrive when the area view is not bound.
        if (mStbVersion_5_Area == null) {
            return;
        }

        if (IntroNpsManager.getInstance(Btvmobile.getInstance()).isStbVersion5xx()) {

            if (isConnected) {
                mStbVersion_5_Area.setVisibility(View.VISIBLE);

                // 이용동의 : On/Off
                if (IntroNpsManager.getInstance(Btvmobile.getInstance()).isPurchaseListAgreement()) {
                    mBtnStbPurchaseAgree.setChecked(true);
                    mTvStbPurchaseInfo.setText(getString(R.string.setting_announce_settop_purchase_info_on));
                } else {
                    mBtnStbPurchaseAgree.setChecked(false);
                    mTvStbPurchaseInfo.setText(getString(R.string.setting_announce_settop_purchase_info_off));
                }

                // 무제한동의, 동의일자 : On/Off
                if (IntroNpsManager.getInstance(Btvmobile.getInstance()).isUnlimitedAgreement()) {
                    mTvStbUnlimitedAgree.setText(getString(R.string.setting_announce_settop_unlimited_agree));
                    mTvStbUnlimitedAgreeDate.setVisibility(View.VISIBLE);
                    mTvStbUnlimitedAgreeDate.setText(
                            "동의 날짜 : " + IntroNpsManager.getInstance(Btvmobile.getInstance())
                                    .getUnlimitedAgreeDate());

                    mTvStbUnlimitedAgreeInfo.setText(getString(R.string.setting_announce_settop_unlimited_on));
                } else {
                    mTvStbUnlimitedAgree.setText(getString(R.string.setting_announce_settop_unlimited_unagree));
                    mTvStbUnlimitedAgreeDate.setVisibility(View.GONE);

                    mTvStbUnlimitedAgreeInfo.setText(getString(R.string.setting_announce_settop_unlimited_off));
                }
            } else {
                mStbVersion_5_Area.setVisibility(View.GONE);
            }
        } else {
            mStbVersion_5_Area.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the pairing log 500 ms later on a handler bound to the calling thread. The meta text
     * is the UI family plus the method, for example "UI5.0|MDNS" for a 5.x set-top.
     */
    private void sendPairingLog() {
        LogWriter.i("SettingActivity", "sendNXLogForPairing()");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();

                if (IntroNpsManager.getInstance(Btvmobile.getInstance()).isStbVersion5xx()) {
                    sb.append("UI5.0");
                    sb.append("|");
                } else {
                    sb.append("UI4.0");
                    sb.append("|");
                }

                sb.append("MDNS");

                String pgMeta = sb.toString();
                AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.STB_PAIRING, pgMeta);
                LogWriter.i("SettingActivity", "pgMeta : " + pgMeta);
            }
        }, 500L);
    }

    /**
     * Re-applies the stored choice, which also writes it back and marks the start mode as
     * existing.
     */
    private void restoreStartMode() {
        boolean isTvMode = (boolean) MTVUtils.getSharedPreferences(mContext, "BOOLEAN_START_MODE_TV");
        setStartMode(isTvMode);
    }

    /**
     * Both branches select TV when isTvMode is true and cast otherwise. Saving
     * BOOLEAN_START_MODE_EXIST records that a choice has been made at least once.
     */
    private void setStartMode(boolean isTvMode) {
        if (true == isTvMode) {
            btnTvMode.setSelected(isTvMode);
            btnCastMode.setSelected(!isTvMode);
        } else {
            btnTvMode.setSelected(isTvMode);
            btnCastMode.setSelected(!isTvMode);
        }
        MTVUtils.setSharedPreferences(mContext, "BOOLEAN_START_MODE_TV", isTvMode);
        MTVUtils.setSharedPreferences(mContext, "BOOLEAN_START_MODE_EXIST", true);
    }

    /**
     * The tag is cleared first so that a click cannot use a stale response while the new request
     * runs. Social logins without member authentication never show the pack row.
     */
    private void updatePlayPackSpeedInfo() {
        // 소셜 계정이면서 계정선택(isMemberAuth)이 안 된 경우 팩 메뉴를 노출하지 않음.
        LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
        mPlayPackSpeedLayout.setTag(null);
        if (loginInfo != null && loginInfo.eLogin_Type != null&&(loginInfo.eLogin_Type == BtvCodeEnums.LoginType.SOCIAL && !loginInfo.isMemberAuth)) {
            mPlayPackSpeedTopLine.setVisibility(View.GONE);
            mPlayPackSpeedLayout.setVisibility(View.GONE);
        } else {
            UserManager.getInstance(mContext).requestBandPlaypackInfo(mPlayPackSpeedListener);
        }
    }

    /**
     * Ignores replies after destruction and null replies; a failure leaves the current row state
     * as it is.
     */
    private DataLoader<ResponseNSESS_192> mPlayPackSpeedListener = new DataLoader<ResponseNSESS_192>() {
        @Override
        public void onDataChanged(ResponseNSESS_192 response) {
            if (isDestroyed()){
                return;
            }

            if (response != null) {
                bindPlayPackSpeed(response);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
        }
    };

    /**
     * The row shows only when the pack flag and the USIM phone-number match flag are both Y; any
     * other combination hides it. The speed-limit flag then chooses between the in-use label and
     * the not-subscribed label with its info text.
     */
    private void bindPlayPackSpeed(ResponseNSESS_192 response) {
        boolean bandplaypack_yn = CommonHelper.getBooleanUppercaseYN(response.bandplaypack_yn);
        boolean speed_limit_yn = CommonHelper.getBooleanUppercaseYN(response.speed_limit_yn);
        // USIM 전화번호가 일치하는 경우에만 해당 메뉴 노출.
        boolean usim_phone_num_eq_yn = CommonHelper.getBooleanUppercaseYN(response.usim_phone_num_eq_yn);

        LinearLayout.LayoutParams infoLayoutParam = (LinearLayout.LayoutParams) mTvPlayPackSpeedTitle.getLayoutParams();
        // Truth table: pack N hides the row; pack Y with match N hides it; only pack Y with match
        // Y continues.
        if (bandplaypack_yn == false || (bandplaypack_yn == true && usim_phone_num_eq_yn == false)) {
            mPlayPackSpeedTopLine.setVisibility(View.GONE);
            mPlayPackSpeedLayout.setVisibility(View.GONE);
            mPlayPackSpeedLayout.setBackgroundDrawable(null);
            return;
        }

        mPlayPackSpeedTopLine.setVisibility(View.VISIBLE);
        mPlayPackSpeedLayout.setVisibility(View.VISIBLE);
        mPlayPackSpeedLayout.setFocusable(true);
        mPlayPackSpeedLayout.setClickable(true);
        // The response is stored as the tag so that onClick can pass it to onPlayPackSpeedClicked.
        mPlayPackSpeedLayout.setTag(response);
        mPlayPackSpeedLayout.setOnClickListener(this);
        mPlayPackSpeedLayout.setBackgroundResource(R.drawable.setting_content_bg);

        // 속도제한 사용.
        if (speed_limit_yn) {
            infoLayoutParam.setMargins(0, 0, 0, 0);
            infoLayoutParam.gravity = Gravity.CENTER_VERTICAL;
            mTvPlayPackSpeedSignUp.setText(getResources().getString(R.string.setting_play_pack_spped_sign_up_ing));
            mTvPlayPackSpeedInfo.setVisibility(View.GONE);
        } else {
            // With no speed limit, the title gets a 4dp bottom margin so it sits above the visible
            // info line.
            infoLayoutParam.setMargins(0, 0, 0, MTVUtils.changeDP2Pixel(this, 4));
            mTvPlayPackSpeedTitle.setLayoutParams(infoLayoutParam);
            mTvPlayPackSpeedSignUp.setText(getResources().getString(R.string.setting_play_pack_spped_not_sign_up));
            mTvPlayPackSpeedInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With the speed limit active, a confirm popup says the pack is already in use. Otherwise the
     * pack code, compared without case, picks the product page: BAND and BAND_LITE each have one,
     * and any other code opens nothing.
     */
    private void onPlayPackSpeedClicked(ResponseNSESS_192 response) {
        boolean speed_limit_yn = CommonHelper.getBooleanUppercaseYN(response.speed_limit_yn);
        String pack_cd = response.bandplaypack_cd;

        if (speed_limit_yn) {
            // 속도제한
            PopupHelper.with(this).CONFIRM(getString(R.string.setting_play_pack_already_used));
        } else {
            String url = null;
            if ("BAND".equalsIgnoreCase(pack_cd)) {
                url = "http://www.mobile-portal.example/normal.do?serviceId=S_PROD2001&viewId=V_PROD2001&prod_id=NA00005067";

            } else if ("BAND_LITE".equalsIgnoreCase(pack_cd)) {
                url = "http://www.mobile-portal.example/normal.do?serviceId=S_PROD2001&viewId=V_PROD2001&prod_id=NA00005077";

            }

            if (url != null) {
                openUrl(url);
            }
        }
    }

    /**
     * A failure to start a browser activity is ignored.
     */
    private void openUrl(String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);

        } catch (Exception e) {
        }
    }

    /**
     * The error text appears both in brackets after the network-error message and as the
     * sub-message.
     */
    public void popupError(String error) {
        DialogBuilder
                .makeDialog(new DefaultDialogOptions(this, 1020)
                        .setTitle(getResources().getString(R.string.popup_title_default))
                        .setMessage(getResources().getString(R.string.popup_network_error) + "\n[" + error + "]")
                        .setSubMessage(error))
                .show();
    }

    /**
     * Asks whether to release the set-top paired to another device; onActivityResult case 103
     * handles the answer.
     */
    private void showOtherDevicePairingPopup() {
        Intent intent = new Intent(this, PopupButton.class);
        intent.putExtra("POPUP_TYPE", 1);
        intent.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
        intent.putExtra("POPUP_INFO", getString(R.string.pairing_other_device));

        startActivityForResult(intent, 103);
    }

    /**
     * OK or cancel under request 45: OK unpairs and clears the device list, and cancel puts the
     * switch back on.
     */
    public void popupUnPairing() {
        PopupHelper.with(this).OKCANCEL(R.string.setting_unpairing, 45);
    }

    private void startPairingActivity() {
        Intent intent = new Intent(this, PairingActivity.class);
        startActivityForResult(intent, 44);
    }

    private void requestOtherDeviceUnpairing(StbInfo otherDevice) {
        // The SDK is initialised before the request, because this can run from a popup result
        // without an earlier initialisation.
        IntroNpsManager.getInstance(Btvmobile.getInstance()).initNpsSDK();
        IntroNpsManager.getInstance(Btvmobile.getInstance()).requestOtherDeviceUnPairing(otherDevice);
    }

    /**
     * Maps member actions: 0 opens the modify page (MWS_TYPE 1300) and 1 opens MWS_TYPE 1700, both
     * under request 400. 2 shows the password-failure toast. 3 reopens the password popup as type
     * 32 under request 5, so the user can try again.
     */
    private void onMemberAction(int requestType) {
        switch (requestType) {
            case 0:
                Intent intent = new Intent(this, WebMemberBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 1300);
                startActivityForResult(intent, 400);

                break;
            case 1:
                Intent intent2 = new Intent(this, WebMemberBrowserActivity.class);
                intent2.putExtra("MWS_TYPE", 1700);
                startActivityForResult(intent2, 400);
                break;
            case 2:
                MTVUtils.showToast(mContext, getString(R.string.setting_confirmpassword_failure));
                break;
            case 3:
                Intent intent3 = new Intent(this, PopupButton.class);
                intent3.putExtra("POPUP_TYPE", 32);
                intent3.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
                intent3.putExtra("POPUP_INFO", getResources().getString(R.string.popup_setting_modify));

                startActivityForResult(intent3, 5);
                break;
            default:
                break;
        }
    }

    /**
     * "20" turns the lock on with blur poster selected, and "21" turns it on with filter selected.
     * Anything else, including "N", empty or null, shows the lock off and hides the options.
     */
    private void updateKidsLockUi(String lockLevel) {
        LogWriter.d("SettingActivity", "changeKidsLockUi() " + lockLevel);

        boolean isLocked = "20".equals(lockLevel) || "21".equals(lockLevel);

        if (isLocked) {
            mKidsLockOnOffButton.setChecked(true);
            mKidsLockOptionContainer.setVisibility(View.VISIBLE);

            if ("20".equals(lockLevel)) {
                mKidsLockOptionBlurPosterButton.setSelected(true);
                mKidsLockOptionFilterButton.setSelected(false);
            } else {
                mKidsLockOptionBlurPosterButton.setSelected(false);
                mKidsLockOptionFilterButton.setSelected(true);
            }
        } else {
            mKidsLockOnOffButton.setChecked(false);
            mKidsLockOptionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only 121 and 122 are forwarded to mLogoutHandler; any other pending code sends nothing.
     */
    private void sendPurchaseResultMessage() {
        switch (mPendingResultCode) {
            case 121:
                mLogoutHandler.sendEmptyMessage(121);
                break;
            case 122:
                mLogoutHandler.sendEmptyMessage(122);
                break;
            default:
                break;
        }
    }

    /**
     * Stored as the string "true" or "false", which buildSettingSummary compares against "true".
     * The setChecked here is not a press, so it does not send a new server request.
     */
    private void saveGcmEventSetting(boolean agreed) {
        String value = agreed ? "true" : "false";
        MTVUtils.setSharedPreferences(mContext, "STRING_GCM_EVENT_UPDATE", value);
        mGCMEventBtn.setChecked(agreed);
    }

    private void onModifyWebError() {
        MTVUtils.print("afterModifyWebError");
    }

    private void onLoginResult(Intent data) {
        updateLoginView();
    }

    /**
     * Clears local login state first, then lets LogoutModule finish its own process.
     */
    private void onSecessionFinished() {
        LogWriter.d("SettingActivity", "afterSecession()");
        processLogout();
        LogoutModule.getInstances(mContext).finishProcess();
    }

    /**
     * Clears the cached login, the global adult and login flags and the audio player, then redraws
     * as logged out and rebuilds the cast list as defaults. Skipped after destruction.
     */
    private void processLogout() {
        LogWriter.d("SettingActivity", "processLogout()");

        if (isDestroyed()) {
            return;
        }

        mLoginInfo = null;

        Btvmobile.setIsAdult(false);
        Btvmobile.setIsLogin(false);
        AudioPlayerService.stop(mContext);

        updateLoginView();
        loadCastList();
    }
    /**
     * Marks the logout as pending, with the new id or null, so the success case of mLogoutHandler
     * reopens login with that id prefilled.
     */
    private void logoutForAccountChange(int resultCode,String userId) {
        mLogoutPending = true;
        if (userId != null&&!userId.isEmpty()) {
            mLoginId = userId;
        }
        else{
            mLoginId = null;
        }


        MTVUtils.print("LOGOUT", "SettingActivity resultMDNChangeAccount call logout");
        LogoutModule.getInstances(mContext).setBaseActivity(this).logout(mLogoutHandler);
    }
    /**
     * The result key defaults to -1 when there is no data; only key 110 reloads the membership
     * info.
     */
    private void processMwsPurchaseResult(int resultCode, Intent data) {
        LogWriter.i("SettingActivity", "processMwsPurchaseActivityResult : " + resultCode);
        int requestKey = -1;
        if (data != null) {
            requestKey = data.getIntExtra("RESULT_MWS_KEY_STRING", requestKey);
        }

        if (requestKey == 110) {
        	loadMyProductInfo();
        }
    }


    /**
     * Dispatches member-browser results by the RESULT_MWS_KEY_STRING key, which defaults to -1
     * when data is null, and -1 matches no case.
     */
    private void processMwsMemberResult(int resultCode, Intent data) {
        LogWriter.i("SettingActivity", "processMwsMemberActivityResult : " + resultCode);
        int requestKey = -1;
        if(data != null){
            requestKey = data.getIntExtra("RESULT_MWS_KEY_STRING", requestKey);
        }
        switch (requestKey) {
            case 40:
            	if (data == null) {
                    onModifyWebError();
                }
            	else{
            		// The account state decides the follow-up. 0 refreshes nickname, login view
            		// and notification info. 1 ends the session. 2 and 4 log out for an account
            		// change with the returned id. 5 to 7 log out for an account change with no
            		// id. Any other value, including the -1 default, goes to the error hook.
            		int accountState = data.getIntExtra("RESULT_INT_MY", -1);
            		if (resultCode == RESULT_OK) {
            			switch (accountState) {
            			case 0:
            			    requestNickNameInfo();
            				onLoginResult(data);
            				requestNotificationInfo();
            				break;
            			case 1:
            			    MTVUtils.print("LOGOUT","SettingActivity onActivityResult call logout");
            				LogoutModule.getInstances(mContext).setBaseActivity(this).session(mLogoutHandler);
            				break;

            			case 2:
            			case 4:
            			{
                            String userId = "";
                            if (data != null && data.hasExtra("RESULT_STRING_EXTRA_USER_ID")) {
                                userId = data.getStringExtra("RESULT_STRING_EXTRA_USER_ID");
                            }
                            LogoutModule.getInstances(mContext).setBaseActivity(this).logout(mLogoutHandler,true,userId);
            			}
            			    break;
            			case 5:
            			case 6:
            			case 7:
            				LogoutModule.getInstances(mContext).setBaseActivity(this).logout(mLogoutHandler,true,"");
            				break;
            			default:
            				onModifyWebError();
            				break;
            			}
            		}
            		else {
            			onModifyWebError();
            		}
            	}
                break;
            case 90:
                // An OK result with a user id triggers an account-change logout. A non-OK result
                // carrying MWS_DUMMY "MY" moves to the MY menu and closes this screen.
                if(resultCode == RESULT_OK){
                    if (data != null && data.hasExtra("RESULT_STRING_EXTRA_USER_ID")) {
                        logoutForAccountChange(resultCode, data.getStringExtra("RESULT_STRING_EXTRA_USER_ID"));
                    }
                }
                else {
                    String mypageGoto = "";
                    if(data != null && data.hasExtra("MWS_DUMMY")){
                        mypageGoto = data.getStringExtra("MWS_DUMMY");
                    }

                    if (!TextUtils.isEmpty(mypageGoto) && mypageGoto.equals("MY")) {
                        MenuManager.getInstance().moveByCall(mContext, "7", new AppConfig(mContext).get_XPG_MENU_ID_MY(), null);
                        finish();
                    }
                }
                break;
            case 80:
                // A result code of 0 (canceled) shows the secession failure dialog.
                if(resultCode==0){
                    DialogBuilder
                            .makeDialog(new DefaultDialogOptions(this, 1020)
                                    .setTitle(getResources().getString(R.string.popup_title_default))
                                    .setMessage(getString(R.string.setting_secession_failure))
                                    .setSubMessage(1300))
                            .show();
                }
                break;
            // 성인인증 이후
            case 50:
                // RESULT_INT_ADULT 0 means authenticated: the adult flag is set and the content
                // filter goes back to ALL. Any other value, including the default 1, shows the
                // incomplete toast.
                int isAdult = data.getIntExtra("RESULT_INT_ADULT", 1);
                if (isAdult == 0) {
                    Btvmobile.setIsAdult(true);
                    MTVUtils.showToast(this, getString(R.string.player_adult_complete));
                    sContentFilter = BtvCodeEnums.RatingType.ALL;
                } else {
                    MTVUtils.showToast(this, getString(R.string.player_adult_incomplete));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes child-activity and popup results by request code. Most cases act only on RESULT_OK,
     * and some restore a switch on cancel so it matches the real state. Member and purchase
     * browser results go to their own processors.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogWriter.d("SettingActivity", "onActivityResult() " + requestCode + ", " + resultCode);

        switch (requestCode) {
            case 5:
                if (resultCode == RESULT_OK) {
                    String password = null;
                    if(data != null && data.hasExtra("POPUP_INPUT")){
                        password = data.getStringExtra("POPUP_INPUT");
                    }
                    // The password is checked against the stored user name;
                    // mConfirmPasswordListener then opens the modify page because mRequestType
                    // becomes 5.
                    requestConfirmPassword(MTVUtils.getUserName(mContext), password, 5);
                }
                break;

            case 10:
                if (resultCode == RESULT_OK) {
                    String nickname = data.getStringExtra("POPUP_CURRENT_NICK_NAME");

                    // A new nickname updates both the cached and the global login info, so other
                    // screens reading Btvmobile see it.
                    if (nickname != null && mLoginInfo != null) {
                        mLoginInfo.nickNm = nickname;
                        mLoginInfo.isNickNm = true;
                        Btvmobile.setESSLoginInfo(mLoginInfo);
                        updateNickname(mLoginInfo);
                    }
                }
                break;

            case 31:
            case 32:
                // ciResult defaults to 0 when the extra is absent, so only an explicit 1 blocks
                // the request. For example, OK with no extra sends it, while OK with 1 restores
                // the switch: off for 31, on for 32.
                int ciResult = 0;

                if (data != null && data.hasExtra("RESULT_INT_CI")) {
                    ciResult = data.getIntExtra("RESULT_INT_CI", 1);
                }

                if (ciResult != 1 && resultCode == RESULT_OK) {
                    requestPurchaseSetting(requestCode);
                }
                else {
                    if(requestCode == 31)
                        mPurchaseBtn.setChecked(false);
                    else
                        mPurchaseBtn.setChecked(true);
                }

                break;

            case 44:
                // Only RESULT_OK from the manual pairing screen counts as connected; the switch
                // and STB 5.x area follow that outcome.
                boolean isStbConnected = false;
                if (resultCode == RESULT_OK) {
                    isStbConnected = true;
                }

                mSettopConnBtn.setChecked(isStbConnected);
                updateStbVersionInfo(isStbConnected);
                break;
            case 45:
                if (resultCode == RESULT_OK) {
                    IntroNpsManager.getInstance(Btvmobile.getInstance()).requestUnPairing();

                    if (mPairedDevices != null) {
                        mPairedDevices.clear();
                    }
                } else {
                    mSettopConnBtn.setChecked(true);
                    updateStbVersionInfo(true);
                }
                break;
            case 103:
                // The switch is always reset. Only OK with a known other device requests that
                // device's unpairing, and onOtherDeviceUnPairedComplete then continues pairing.
                mSettopConnBtn.setChecked(false);
                if (resultCode == RESULT_OK && mOtherDevice != null) {
                    requestOtherDeviceUnpairing(mOtherDevice);
                }
                break;

            case 201:
            case 203:
                if (resultCode == RESULT_OK) {
                    // After the adult-auth prompt (201 or 203) returns OK, the member browser
                    // opens with MWS_TYPE 1400 under request 400, where key 50 handles its result.
                    Intent intent = new Intent(this, WebMemberBrowserActivity.class);
                    intent.putExtra("MWS_TYPE", 1400);
                    startActivityForResult(intent, 400);
                }

                break;
            case 204:
                if (resultCode == RESULT_OK) {
                    // OK registers the current cast weights on the server; anything else falls
                    // back to the fixed list.
                    registerCastInfo();
                } else {
                    setDefaultCastList();
                }
                break;
            case 205:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(getBaseContext(), ServiceNotificationActivity.class);
                    startActivityForResult(intent, 24);
                }

                break;
            case 301:
                if (resultCode == RESULT_OK) {
                    MTVUtils.print("LOGOUT", "SettingActivity onClick call logout");
                    LogoutModule.getInstances(mContext).setBaseActivity(this).logout(mLogoutHandler);
                }
                break;
            case 302:
                if (resultCode == RESULT_OK) {
                    // The running download is stopped before switching storage, for both the
                    // internal (302) and external (303) confirmation.
                    DownloadManager.getInstance().stopDownload();
                    setStorageType(true);
                }
                break;
            case 303:
                if (resultCode == RESULT_OK) {
                    DownloadManager.getInstance().stopDownload();
                    setStorageType(false);
                }
                break;
            case 400:
                processMwsMemberResult(resultCode, data);

                break;
            case 500:
                processMwsPurchaseResult(resultCode, data);

                break;
            case 1032:
                if (resultCode == RESULT_OK) {
                    // Returning OK from the auto-login-release flow finishes with a normal logout.
                    LogoutModule.getInstances(mContext).setBaseActivity(this).logout(mLogoutHandler);
                }

                break;
            case 1033:
                requestStbPairingInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Same page type as openMemberBrowser, but with MWS_DUMMY "MY", which case 90 reads to move to
     * the MY menu.
     */
    private void openMyMemberBrowser() {
        Intent intent = new Intent(this, WebMemberBrowserActivity.class);
        intent.putExtra("MWS_TYPE", 1800);
        intent.putExtra("MWS_DUMMY", "MY");
        startActivityForResult(intent, 400);
    }

    private void openMemberBrowser() {
        Intent intent = new Intent(this, WebMemberBrowserActivity.class);
        intent.putExtra("MWS_TYPE", 1800);

        startActivityForResult(intent, 400);
    }



    /**
     * Logged-out users get no request. A reply chooses the membership on or off panel by the
     * tmb_ext flag, compared without case, and formats the card number. A failure sets sLoadError
     * and hands the exception to handleLoaderError.
     */
    private void loadMyProductInfo(){
        if(!Btvmobile.getIsLogin()) return;
        MTVUtils.print("SettingActivity","getMyProductInfo ");
        ApiManager.getInstance().requestMyProductInfo(new DataLoader<ResponseNSPCS_304>() {
            @Override
            public void onDataChanged(final ResponseNSPCS_304 response) {
                LogWriter.d("SettingActivity", "onDataChanged()");

                if (response == null || isDestroyed()) {
                    return;
                }
                mLlTMembership.setClickable(true);

                if("Y".equalsIgnoreCase(response.tmb_ext)){
                    mRlTMembershipOffArea.setVisibility(View.GONE);
                    mRlTMembershipOnArea.setVisibility(View.VISIBLE);
                }else{
                    mRlTMembershipOffArea.setVisibility(View.VISIBLE);
                    mRlTMembershipOnArea.setVisibility(View.GONE);
                }

                // 카드번호를 4자리씩 '-' 로 구분
                if(response.tmb_crd_no != null && !response.tmb_crd_no.isEmpty() && response.tmb_crd_no.length() >= 16){
                    // Only the first 16 characters are used, in four hyphenated groups;
                    // "ABCDEFGHIJKLMNOPQ" becomes "ABCD-EFGH-IJKL-MNOP". Shorter values leave the
                    // text unchanged.
                    String cardNo = response.tmb_crd_no.substring(0, 4)+"-";
                    cardNo += response.tmb_crd_no.substring(4, 8);
                    cardNo += "-";
                    cardNo += response.tmb_crd_no.substring(8, 12);
                    cardNo += "-";
                    cardNo += response.tmb_crd_no.substring(12, 16);

                    mTvTMembershipNumber.setText(cardNo);
                }

            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.d("SettingActivity", "onDataChangeFailed = "+e.getErrCode());
                sLoadError = true;
                handleLoaderError(e);
            }
        });

    }



    /**
     * Dispatches plain clicks by view id. Some rows check login first and send logged-out users to
     * the login screen; others open an info, license or tracer screen directly.
     */
    @Override
    public void onClick(View v) {
        LogWriter.d("SettingActivity", "onClick()");
        int id = v.getId();

        switch (id) {
            case R.id.ll_nickname_area:
                if (Btvmobile.getIsLogin()) {
                    // The popup is prefilled only when the nickname flag is set; it returns under
                    // request 10.
                    if (mLoginInfo.isNickNm) {
                        PopupHelper.with(this).NICK_NAME_SETTING(mLoginInfo.nickNm, 10);
                    } else {
                        PopupHelper.with(this).NICK_NAME_SETTING(null, 10);
                    }
                }
                break;
            case R.id.ll_t_area:
                if (Btvmobile.getIsLogin()) {

                    // Either panel opens the same purchase browser (MWS_TYPE 4000) under request
                    // 500.
                    if(mRlTMembershipOnArea.getVisibility()==View.VISIBLE) {
                        Intent intent = new Intent(v.getContext(), PurchaseBrowserActivity.class);
                        intent.putExtra("MWS_TYPE", 4000);
                        startActivityForResult(intent, 500);
                    }else{
                        Intent intent = new Intent(v.getContext(), PurchaseBrowserActivity.class);
                        intent.putExtra("MWS_TYPE", 4000);
                        startActivityForResult(intent, 500);
                    }

                }
                break;
            case R.id.setting_btv_info:
                Intent deviceInfoIntent = new Intent(this, StbInfoActivity.class);
                startActivity(deviceInfoIntent);

                break;

            case R.id.setting_license:
                Intent licenceIntent = new Intent(getBaseContext(), WebViewOpenSourceLicense.class);
                startActivityForResult(licenceIntent, 23);
                break;

            case R.id.setting_login_btn:
                onLoginClick();
                break;

            case R.id.setting_logout_btn:
                onLogoutClick();
                break;

            case R.id.setting_modify_user_info:
                onModifyUserInfoClick();

                break;

            case R.id.setting_play_pack_speed_layout:
                // Acts only when the tag holds a play-pack response stored by bindPlayPackSpeed.
                if (mPlayPackSpeedLayout.getTag() != null && (mPlayPackSpeedLayout.getTag() instanceof ResponseNSESS_192)) {
                    onPlayPackSpeedClicked((ResponseNSESS_192) mPlayPackSpeedLayout.getTag());
                }
                break;
            case R.id.setting_settop_conn_switch:
                onSetupConnectClick();

                break;

            case R.id.setting_settop_purchase_info:
                if (Btvmobile.getIsLogin()) {
                    // The agreement update uses the checked state at click time, and
                    // onUpdateAgreementComplete redraws the area from the resulting state.
                    if(!mBtnStbPurchaseAgree.isChecked()){
                        // off
                        IntroNpsManager.getInstance(Btvmobile.getInstance()).updateAgreement(false);
                    } else {
                        // on
                        IntroNpsManager.getInstance(Btvmobile.getInstance()).updateAgreement(true);
                    }
                } else {
                    mSettopConnBtn.setChecked(false);
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
                }
                break;

            case R.id.setting_sports_alarm_container: // 이벤트/알림
                if (Btvmobile.getIsLogin()) {
                    Intent intent = new Intent(getBaseContext(), ServiceNotificationActivity.class);
                    startActivityForResult(intent, 24);
                } else {
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 205);
                }
                break;

            case R.id.setting_tracer:
                // Re-checks the tracer permissions at click time before starting the tracer app.
                TracerConfig tracerConfig = TracerImpl.getInstance(mContext);
                if (tracerConfig != null && (tracerConfig.getDuplicateStreamAuth() ||  tracerConfig.getLogAuth()
                        || tracerConfig.getSpeedCheckAuth() || tracerConfig.getServerAuth())) {
                    startTracerApp();
                    if (tracerConfig.getServerAuth()) {
                        // With server permission, a server change logs out any logged-in user,
                        // turns off the speed check, reloads the server URL data and removes the
                        // stored endpoint id preference.
                        tracerConfig.setServerChangeListener(new ServerChangeListener() {
                            @Override
                            public void notifyServerChanged() {

                                if (Btvmobile.getIsLogin()) {
                                    LogoutModule.getInstances(mContext).setBaseActivity(SettingActivity.this).logout(mLogoutHandler);
                                }

                                TracerImpl.getInstance(mContext).setSpeedCheckFlag(false);
                                TracerImpl.getInstance(mContext).initServerUrlData();
                                MTVUtils.removeSharedPreferences(mContext, "STRING_FCM_ENDPOINT_ID");
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Handles switch changes by id. Cases that talk to the server act only when isPressed is true,
     * so programmatic setChecked calls from results and loaders do nothing there. Preference cases
     * store the new value on every change.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        LogWriter.d("SettingActivity", "onCheckedChanged() " + isChecked);

        switch (button.getId()) {
            case R.id.setting_gcm_event_switch:
                // Only a user press sends a notify-status change; logged-out users get the switch
                // reset and the login screen.
                if (mGCMEventBtn.isPressed()) {
                    if (Btvmobile.getIsLogin()) {
                        requestGcmEventChange(R.id.setting_gcm_event_switch);
                    } else {
                        mGCMEventBtn.setChecked(false);
                        startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
                    }
                }
                break;
            //키즈락
            case R.id.setting_kids_lock_switch:
                if (mKidsLockOnOffButton.isPressed()) {
                    // The visual toggle is undone at once; the switch changes only after
                    // KidsLockRatingSaveLoader confirms and calls updateKidsLockUi. On maps to
                    // level "20" and off to "N".
                    mKidsLockOnOffButton.setChecked(!isChecked);
                    String lockLevel = isChecked ? "20" : "N";
                    setKidsLock(lockLevel, true);
                }

                break;
            case R.id.setting_kids_lock_option_blur_poster:
                // Tapping an option that is already selected does nothing; otherwise the toggle is
                // undone and the level is requested through the password flow.
                if (mKidsLockOptionBlurPosterButton.isPressed() && !mKidsLockOptionBlurPosterButton.isSelected()) {
                    mKidsLockOptionBlurPosterButton.setChecked(!mKidsLockOptionBlurPosterButton.isChecked());
                    setKidsLock("20", true);
                }

                break;
            case R.id.setting_kids_lock_option_filter:
                if (mKidsLockOptionFilterButton.isPressed() && !mKidsLockOptionFilterButton.isSelected()) {
                    mKidsLockOptionFilterButton.setChecked(!mKidsLockOptionFilterButton.isChecked());
                    setKidsLock("21", true);
                }

                break;

            case R.id.setting_purchase_certification_conn_switch:
                if (mPurchaseBtn.isPressed()) {
                    if (Btvmobile.getIsLogin()) {
                        // Before the first purchase authentication, EMAIL and SOCIAL logins get a
                        // simple-auth choice dialog and the switch stays off. Other logins get the
                        // first-time PIN dialog with request type 31, which mDialogResultListener
                        // forwards to requestPurchaseSetting.
                        if (Btvmobile.getIsPuchaseAuthFirst()) {
                            if ((Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().eLogin_Type != null
                                    && Btvmobile.getESSLoginInfo().eLogin_Type == BtvCodeEnums.LoginType.EMAIL) || Btvmobile.getESSLoginInfo().eLogin_Type == BtvCodeEnums.LoginType.SOCIAL) {
                                // 이메일, 소셜 로그인
                                mPurchaseBtn.setChecked(false);
                                DialogBuilder
                                        .makeDialog(new DefaultDialogOptions(this, 1002)
                                                .setMessage(
                                                        getString(R.string.popup_kids_lock_mdn_simple_auth_selection))
                                                .setCallbackMenuType(21)
                                                .setDialogSubType(29))
                                        .show();
                            } else {
                                DialogBuilder
                                        .makeDialog(new DefaultDialogOptions(this, 1004)
                                                .setDialogSubType(13)
                                                .setRequestDialogType(31)
                                                .setCallbackMenuType(21)
                                                .setResultListener(mDialogResultListener))
                                        .show();
                            }
                        } else {
                            // After setup, a PIN popup confirms the change: type 15 under request
                            // 32 to release, or type 14 under request 31 to enable.
                            // onActivityResult case 31 or 32 sends the server request.
                            if (Btvmobile.getIsPuchase()) {
                                // 구매 인증 해제
                                Intent intent = new Intent(getBaseContext(),Popup1lineInput.class);
                                intent.putExtra("POPUP_TYPE", 15);
                                startActivityForResult(intent,32);
                            } else {
                                if(!Btvmobile.getIsPuchase()){
                                    Intent intent = new Intent(getBaseContext(),Popup1lineInput.class);
                                    intent.putExtra("POPUP_TYPE", 14);
                                    startActivityForResult(intent,31);
                                }
                            }
                        }
                    } else {
                        // Logged-out users get the toggle undone and the login screen.
                        mPurchaseBtn.setChecked(!mPurchaseBtn.isChecked());
                        startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
                    }
                }
                break;
            case R.id.setting_auto_conn_switch:
                // The preference cases do not check isPressed, so the restore methods' setChecked
                // calls store the same value again.
                MTVUtils.setSharedPreferences(getBaseContext(), "BOOLEAN_AUTO_CONNECTION", isChecked);
                break;
            case R.id.setting_data_download_switch:
                MTVUtils.setSharedPreferences(getBaseContext(), "BOOLEAN_DATA_DOWNLOAD", isChecked);
                // Other components learn of the data-download consent change through this local
                // broadcast.
                sendLocalBroadcast(new Intent().setAction("com.evtavik.btvmobile.ACTION_MOBILE_DATA_SET"));
                break;
            case R.id.setting_series_playback_switch:
                MTVUtils.setSharedPreferences(getBaseContext(), "BOOLEAN_SERIES_PLAYBACK", isChecked);
                // This broadcast also reaches mAccountReceiver, which re-reads the preference into
                // the switch.
                sendLocalBroadcast(new Intent("ACTION_SETTING_SERIES_PLAYBACK"));
                break;
            case R.id.setting_download_storage_internal:
            case R.id.setting_download_storage_external:
                // The target comes from which button changed, and nothing happens when it equals
                // the stored choice. During a download, a confirmation under 302 (internal) or 303
                // (external) is asked first.
                boolean toInternal = R.id.setting_download_storage_internal == button.getId();
                boolean prevInternal = (boolean) MTVUtils.getSharedPreferencesForVirgin(this,
                        "BOOLEAN_DOWNLOAD_INTERNAL_STORAGE");

                if (toInternal != prevInternal) { // 변경이 필요한 경우
                    if (DownloadManager.getInstance() != null
                            && DownloadManager.getInstance().isDownloading()) {
                        PopupHelper.with(this).OKCANCEL(getString(R.string.setting_change_storage_during_download),
                                getString(R.string.popup_btn_change),
                                toInternal ? 302 : 303);
                    } else {
                        setStorageType(toInternal);
                    }
                }

                break;
            case R.id.setting_start_mode_tv_switch_off:
                setStartMode(true);
                break;
            case R.id.setting_start_mode_cast_switch_off:
                setStartMode(false);
                break;
            default:
                break;
        }
    }

    // 키즈락 설정
    private void setKidsLock(String lockLevel, boolean mustAuth) {
        // Requires a login, then adult authentication. Popup 201 or 203 starts adult auth
        // depending on member auth. The level becomes a number and is saved through a password
        // dialog when mustAuth is set, or directly otherwise.
        LogWriter.d("SettingActivity", "setKidsLock() " + lockLevel);

        if (!Btvmobile.getIsLogin()) {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
            return;
        }

        if (!Btvmobile.getIsAdult()) {
            LogWriter.d("SettingActivity", "setKidsLock() need adult auth!");

            Intent intent = new Intent(getBaseContext(), PopupButton.class);
            intent.putExtra("POPUP_TYPE", 1);
            intent.putExtra("POPUP_TITLE", getString(R.string.popup_title_default));

            // Member-authenticated users and other users see different prompt texts and request
            // codes, but both reach the same adult-auth browser in onActivityResult.
            if (Btvmobile.getESSLoginInfo().isMemberAuth) {
                intent.putExtra("POPUP_INFO", getString(R.string.popup_adultauth_text));
                startActivityForResult(intent, 201);
            } else {
                intent.putExtra("POPUP_INFO", getString(R.string.popup_adultauth_user_text));
                startActivityForResult(intent, 203);
            }

            return;
        }

        // An empty level or "N" becomes 0 (off); any other level is parsed, so "20" becomes 20 and
        // "21" becomes 21.
        int ratingType = TextUtils.isEmpty(lockLevel) || "N".equals(lockLevel) ? 0 : Integer.parseInt(lockLevel);

        if (mustAuth) {
            LogWriter.d("SettingActivity", "setKidsLock() with Password Dialog...");

            // First-time users get setup dialog type 1004 and others get the password dialog type
            // 1003. Both carry the rating as request type so mDialogResultListener can forward it
            // to requestKidsLockSetup.
            if (Btvmobile.getIsKidsLockNotYet()) {
                LogWriter.d("SettingActivity", "setKidsLock() with Password Dialog : first setup!");

                DialogBuilder
                        .makeDialog(new DefaultDialogOptions(this, 1004)
                                .setDialogSubType(10)
                                .setRequestDialogType(ratingType)
                                .setCallbackMenuType(ratingType)
                                .setResultListener(mDialogResultListener))
                        .show();
            } else {
                LogWriter.d("SettingActivity", "setKidsLock() with Password Dialog : input password");

                DialogBuilder
                        .makeDialog(new DefaultDialogOptions(this, 1003)
                                .setDialogSubType(11)
                                .setRequestDialogType(ratingType)
                                .setCallbackMenuType(ratingType)
                                .setResultListener(mDialogResultListener))
                        .show();
            }
        } else {
            requestKidsLockSetup(ratingType);
        }
    }

    /**
     * Launches the tracer by its action string; a failure to resolve or start it is only logged.
     */
    private void startTracerApp() {
        Intent intent;

        try {
            intent = new Intent("com.evtavik.oksusutracer.HOME");
            startActivity(intent);
        } catch (Exception e) {
            LogWriter.d("SettingActivity", "showTracerMenu() : " + e.getMessage());
        }
    }

    private void updateTracerServer(Context context) {
        // Server type 1 shows the dev label, 2 the beta label, and any other value the production
        // label.
        int serverType = TracerImpl.getInstance(context).getCurrentServer();
        String serverName = "";

        if (serverType == 1) {
            serverName = mContext.getString(R.string.setting_btv_tracer_dev);
        } else if (serverType == 2) {
            serverName = mContext.getString(R.string.setting_btv_tracer_beta);
        } else {
            serverName = mContext.getString(R.string.setting_btv_tracer_prod);
        }

        mTvTracerServer.setText(serverName);
    }

    /**
     * Receives results from the PIN and password dialogs. The request type given when the dialog
     * was built chooses between kids-lock and purchase requests, and -1 restores the purchase
     * switch.
     */
    private DialogCallbacks.OnRequestResultListener mDialogResultListener = new DialogCallbacks.OnRequestResultListener() {

        @Override
        public void onRequestResult(int requestType, int result) {
            LogWriter.d("SettingActivity", "mDialogResultListener::onRequestResult() " + requestType + ", " + result);

            switch (requestType) {
                case -1:
                    // For request type -1, result 21 leaves the purchase switch off and 22 leaves
                    // it on.
                    if (result == 21) {
                        mPurchaseBtn.setChecked(false);
                    } else if (result == 22) {
                        mPurchaseBtn.setChecked(true);
                    }
                    break;
                // Type 0 is the "off" rating and 20 and 21 are lock levels; all pass straight to
                // requestKidsLockSetup.
                case 0:
                // 키즈락 on/off
                case 20:
                case 21:
                    requestKidsLockSetup(requestType);
                    break;
                case 31:
                case 32:
                    requestPurchaseSetting(requestType);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestResetResult(int inputType, int requestType) {
            LogWriter.d("SettingActivity", "onRequestResetResult() " + inputType + ", " + requestType);

            // A kids-lock reset (input 10) flips the lock: off when it is in use, otherwise level
            // 20. A purchase reset (input 13) maps 21 to enable and 22 to release.
            if (inputType == 10) {
                int kidsLockLevel = Btvmobile.usingKidsLock() ? 0 : 20;
                requestKidsLockSetup(kidsLockLevel);
            } else if (inputType == 13) {
                if (requestType == 21) {
                    requestPurchaseSetting(31);
                } else if (requestType == 22) {
                    requestPurchaseSetting(32);
                }
            }
        }
    };

    /**
     * get printable summary of various settings
     */
    private String buildSettingSummary() {
        // Returns null when ObjectUtil reports mCastWeights empty, so no summary is produced
        // before the cast list exists.
        if (ObjectUtil.isEmpty(mCastWeights)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        // Fields are joined by "|". Start mode is 1 for TV and 2 for cast. The cast order is
        // encoded as LIVE 1, MOVIE 2, BROAD 3, CLIP 4, so the fixed list gives "1342". A TV-mode
        // user with that list and purchase off starts "1|1342|Off|".
        sb.append(((boolean) MTVUtils.getSharedPreferences(mContext, "BOOLEAN_START_MODE_TV")) ? "1" : "2");
        sb.append("|");
        // 캐스트 모드
        for (int j = 0; j < mCastWeights.size(); j++) {
            switch (mCastWeights.get(j).eWEIGHT) {
                case LIVE:
                    sb.append(1);
                    break;
                case MOVIE:
                    sb.append(2);
                    break;
                case BROAD:
                    sb.append(3);
                    break;
                case CLIP:
                    sb.append(4);
                    break;
                default:
                    break;
            }
        }

        sb.append("|");
        sb.append(Btvmobile.getIsPuchase() ? "On" : "Off");
        sb.append("|");
        // Kids-lock level as an integer rating from AdultAuthManager, then storage as 1 for
        // internal and 2 for external.
        sb.append(AdultAuthManager.toIntRating(Btvmobile.getKidsLockLevel()));
        sb.append("|");
        sb.append(((boolean) MTVUtils.getSharedPreferencesForVirgin(mContext,
                "BOOLEAN_DOWNLOAD_INTERNAL_STORAGE")) ? 1 : 2);
        sb.append("|");
        sb.append(((boolean) MTVUtils.getSharedPreferences(mContext, "BOOLEAN_DATA_DOWNLOAD")) ? "On" : "Off");
        sb.append("|");
        sb.append(
                ((boolean) MTVUtils.getSharedPreferencesForVirgin(mContext, "BOOLEAN_SERIES_PLAYBACK")) ? "On" : "Off");
        sb.append("|");
        sb.append(
                ((boolean) MTVUtils.getSharedPreferencesForVirgin(mContext, "BOOLEAN_AUTO_CONNECTION")) ? "On" : "Off");
        sb.append("|");
        sb.append(IntroNpsManager.getInstance(Btvmobile.getInstance()).isPaired() ? "On" : "Off");
        sb.append("|");
        String gcmEventUpdate = (String) MTVUtils.getSharedPreferences(mContext, "STRING_GCM_EVENT_UPDATE");
        sb.append((gcmEventUpdate != null && "true".equals(gcmEventUpdate)) ? "On" : "Off");
        sb.append("|");
        // The team fields are written only when logged in; their separators are always added, so
        // the field count stays the same for logged-out users.
        if (Btvmobile.getIsLogin()) {
            sb.append(((boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY")) ? "On" : "Off");
        }
        sb.append("|");
        if (Btvmobile.getIsLogin()) {
            String teamCode = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
            String teamName = KboTeams.getTeamName(teamCode);
            if (teamName != null) {
                sb.append(teamName);
            }
        }
        sb.append("|");
        if (Btvmobile.getIsLogin()) {
            sb.append(((boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY")) ? "On" : "Off");
        }

        sb.append("|");
        if (Btvmobile.getIsLogin()) {
            sb.append(((boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY")) ? "On" : "Off");
        }

        sb.append("|");
        if (Btvmobile.getIsLogin()) {
            sb.append(((boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY")) ? "On" : "Off");
        }

        sb.append("|");
        if (Btvmobile.getIsLogin()) {
            sb.append(((boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY")) ? "On" : "Off");
        }

        return sb.toString();
    }

    /**
     * Runs after the server accepts the weights. It copies mCastWeights into the global user cast
     * map in list order, with every value "100", and requires exactly four entries.
     */
    private void saveCastInfo() {

        LogWriter.d("SettingActivity", "saveMTVCheckCastInfo()");
        CastCheckInfo castInfo = Btvmobile.getMTVCheckCastInfo();
        if (castInfo == null || castInfo.userCast == null || castInfo.userCast.eWeightList == null
                || mCastWeights == null || mCastWeights.size() != 4) {
            return;
        }

        castInfo.userCast.eWeightList.clear();
        for (int i = 0; i < mCastWeights.size(); i++) {
            castInfo.userCast.eWeightList.put(mCastWeights.get(i).eWEIGHT, "100");
        }
        Btvmobile.setMTVCheckCastInfo(castInfo);

    }

    /**
     * Needs the global cast info with user and default parts and exactly four weights. It sends
     * the weights in list order together with the default taste, gender and age group, and the
     * reply goes to mRegisterCastListener.
     */
    private void registerCastInfo() {
        startLoading();

        UserProfile profile = new UserProfile();

        CastCheckInfo castInfo = Btvmobile.getMTVCheckCastInfo();
        if (castInfo == null || castInfo.userCast == null || castInfo.defaultCast == null || mCastWeights == null
                || mCastWeights.size() != 4) {

            return;
        }

        // A LinkedHashMap keeps insertion order; since every weight is "100", the ranking travels
        // only in that order.
        LinkedHashMap<BtvCodeEnums.ProductGroup, String> weight = new LinkedHashMap<BtvCodeEnums.ProductGroup, String>();

        for (int i = 0; i < mCastWeights.size(); i++) {
            weight.put(mCastWeights.get(i).eWEIGHT, "100");
        }

        profile.userId = MTVUtils.getUserName(mContext);
        profile.eLogin_type = Btvmobile.getESSLoginInfo().eLogin_Type;
        profile.eWeight = weight;
        profile.eCast_taste = castInfo.defaultCast.eCast_Taste;
        profile.eGender = castInfo.defaultCast.eGender;
        profile.ageGroup = castInfo.defaultCast.ageGroup;

        UserManager.getInstance(mContext).registerUserCast(mRegisterCastListener,
                MTVUtils.getUserName(mContext),
                Btvmobile.getESSLoginInfo().eLogin_Type,
                castInfo.defaultCast.eCast_Taste,
                weight,
                castInfo.defaultCast.eGender,
                castInfo.defaultCast.ageGroup);
    }

    /**
     * The reply goes to mCastInfoListener, which stores it globally and rebuilds the cast list.
     */
    private void loadCastInfo() {
        UserManager.getInstance(mContext).getUserCastInfo(mCastInfoListener);
    }

    /**
     * The reply updates the purchase and kids-lock state through mMtvAuthListener.
     */
    private void requestMtvAuthInfo() {
        LogWriter.d("SettingActivity", "requestMTVAuthInfo()");

        UserManager.getInstance(mContext).requestMTVAuthInfo(mMtvAuthListener);
    }

    private void requestConfirmPassword(String userId, String userPass, int requestType) {
        // mRequestType is recorded so mConfirmPasswordListener knows which member page to open on
        // success.
        mRequestType = requestType;

        UserManager.getInstance(mContext).requestConfirmPassword(mConfirmPasswordListener, userId, userPass);
    }

    /**
     * Turns the numeric level into the server value: any level above 0 becomes its decimal text,
     * and 0 or below becomes "N"; for example 0 gives "N" and 21 gives "21".
     */
    private void requestKidsLockSetup(int kidsLockLevel) {
        LogWriter.i("SettingActivity", "requestKidsLockSetup() " + kidsLockLevel);

        String level = "N";

        if (kidsLockLevel > 0) {
            level = String.valueOf(kidsLockLevel);
        }

        UserManager.getInstance(mContext).requestKidsLockRatingSave(new KidsLockRatingSaveLoader(level), MTVUtils.getUserName(this), level);
    }

    /**
     * Remembers the level it was created with, so the reply can apply exactly that level. On
     * success it updates the global level and UI, broadcasts kids-lock and menu refreshes, shows a
     * set or released dialog, and reloads the menu tree and EPG.
     */
    private class KidsLockRatingSaveLoader extends DataLoader<ResponseNSESS_140> {
        private String mRating;

        private KidsLockRatingSaveLoader(String rating) {
            mRating = rating;
        }
        @Override
        public void onDataChanged(ResponseNSESS_140 response) {
            if(isDestroyed()){
                return;
            }

            LogWriter.i("SettingActivity", "KidsLockRatingSaveDataLoader::onDataChanged() " + mRating);
            stopLoading();
            Btvmobile.setKidsLockLevel(mRating);
            updateKidsLockUi(mRating);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                    new Intent("com.evtavik.btvmobile.changedkidslock"));

            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("ACTION_REFRESH_MENU"));
            // "N" means released; any other value means set.
            int info = !"N".equals(mRating) ? R.string.popup_kids_lock_setting_success
                    : R.string.popup_kids_lock_setting_release;

            DefaultDialogOptions option = new DefaultDialogOptions(SettingActivity.this, 1001);
            option.setMessage(info);
            DialogBuilder.makeDialog(option).show();

            refreshMenuTreeAndEpg();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if(isDestroyed()){
                return;
            }

            LogWriter.e("SettingActivity", "onDataChangeFailed() " + mRating);
            stopLoading();
            handleLoaderError(e, true);
        }
    }

    /**
     * Shows loading until the menu tree reply arrives; the EPG and genre requests start at the
     * same time without callbacks.
     */
    private void refreshMenuTreeAndEpg() {
        LogWriter.i("SettingActivity", "refreshMenuTreeAndEPG() start!!!");

        startLoading();

        MenuManager.getInstance().requestMenuTree(new DataLoader() {
            @Override
            public void onDataChanged(Object o) {
                stopLoading();
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                stopLoading();
            }
        });

        EPGManager.getInstance().requestEPGAll(true, true, null);

        EPGManager.getInstance().requestGenreCodeList(null);
    }

    /**
     * Lock type 31 enables (pending 121, flag Y) and 32 releases (pending 122, flag N). Any other
     * type leaves the pending code unchanged and sends N.
     */
    private void requestPurchaseSetting(int lockType) {
        boolean isChecked = false;

        switch (lockType) {
            case 31:
                mPendingResultCode = 121;
                isChecked = true;
                break;
            case 32:
                mPendingResultCode = 122;
                break;
            default:
                break;
        }

        String checked = CommonHelper.getUppercaseYNBoolean(isChecked);

        UserManager.getInstance(mContext).getPurchaseSetting(mPurchaseSettingListener, checked);
    }

    /**
     * On success the pending purchase result goes to mLogoutHandler, which sets the switch and
     * shows the dialog; on failure an error popup appears.
     */
    private DataLoader<ResponseNSESS_143> mPurchaseSettingListener = new DataLoader<ResponseNSESS_143>() {
        @Override
        public void onDataChanged(ResponseNSESS_143 response) {
            if (isDestroyed()) {
                return;
            }
            stopLoading();

            sendPurchaseResultMessage();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDestroyed()) {
                return;
            }
            stopLoading();
            showErrorPopup(e, true);
        }
    };

    /**
     * Records which switch sent the request, then sends the switch's current checked state, which
     * the user press has already toggled.
     */
    private void requestGcmEventChange(int requestType) {
        if (mGcmRequestId != 0) {
            mGcmRequestId = 0;
        }

        mGcmRequestId = requestType;

        String agreed = CommonHelper.getUppercaseYNBoolean(mGCMEventBtn.isChecked());
        UserManager.getInstance(mContext).changeCustomerNotifyStatus(mCustomerNotifyListener, agreed);
    }

    private void requestNotificationInfo() {
        UserManager.getInstance(mContext).getNotificationInfo(mNotificationInfoListener);
    }

    private void requestNickNameInfo() {
        UserManager.getInstance(mContext).requestNickNmInfo(mNickNameListener);
    }

    /**
     * Any earlier team-notification request is cancelled first, so only the latest reply updates
     * the preferences.
     */
    private void loadMyTeamNotyInfo() {
        startLoading();
        mTeamNotyListener.cancelRequest();
        ContentManager.getInstance().loadMyTeamNotyInfo(mTeamNotyListener);
    }

    /**
     * Converts the response into CastCheckInfo, copies result and reason, stores it globally and
     * rebuilds mCastWeights from it.
     */
    private DataLoader<ResponseNSESS_155> mCastInfoListener = new DataLoader<ResponseNSESS_155>() {
        @Override
        public void onDataChanged(ResponseNSESS_155 response) {
            if (isDestroyed()) {
                return;
            }
            stopLoading();

            CastCheckInfo mtvCheckCastInfo = MTVUtils.convertCastInfoFromResponseEss155(response);
            mtvCheckCastInfo.result = response.result;
            mtvCheckCastInfo.reason = response.reason;

            Btvmobile.setMTVCheckCastInfo(mtvCheckCastInfo);
            loadCastList();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDestroyed()) {
                return;
            }
            stopLoading();
            showErrorPopup(e, true);
        }
    };

    /**
     * Success marks the home screen for a refresh in onPause and saves the weights locally;
     * failure only ends the loading state.
     */
    private DataLoader<ResponseNSESS_162> mRegisterCastListener = new DataLoader<ResponseNSESS_162>() {
        @Override
        public void onDataChanged(ResponseNSESS_162 response) {
        	if (isDestroyed()) {
        		return;
            }
        	stopLoading();
            mNeedRefreshHome = true; //홈 컨텐츠 카테고리 업데이트.
            saveCastInfo();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
        	if (isDestroyed()) {
        		return;
            }
        	stopLoading();
        }
    };

    /**
     * Unlike the other listeners, stopLoading runs before the destroyed check. Success stores the
     * purchase flag and kids-lock level from the reply. Both success and failure redraw the
     * purchase switch and kids-lock UI, and a non-adult user always gets an empty level, which
     * shows as unlocked.
     */
    private DataLoader<ResponseNSESS_144> mMtvAuthListener = new DataLoader<ResponseNSESS_144>() {
        @Override
        public void onDataChanged(ResponseNSESS_144 response) {
            stopLoading();

            if (isDestroyed()) {
                return;
            }

            if (response.isResult()) {
            	Btvmobile.setIsPuchase(CommonHelper.getBooleanUppercaseYN(response.purcAuthEstYn));
                Btvmobile.setKidsLockLevel(response.watchLevel);
                if(Btvmobile.getIsPuchase() == true){
                    mPurchaseBtn.setChecked(true);
                } else {
                    mPurchaseBtn.setChecked(false);
                }

                // 키즈락 UI 갱신
                if (Btvmobile.getIsAdult()) {
                	updateKidsLockUi(Btvmobile.getKidsLockLevel());
                } else {
                    Btvmobile.setKidsLockLevel("");
                	updateKidsLockUi("");
                }

            }
            // 결과 실패
            else {
                // A reply that reports failure still redraws from the cached globals, and it sets
                // sLoadError.
                sLoadError = true;
                if(Btvmobile.getIsPuchase() == true){
                    mPurchaseBtn.setChecked(true);
                } else {
                    mPurchaseBtn.setChecked(false);
                }

                // 키즈락 UI 갱신
                if (Btvmobile.getIsAdult()) {
                    updateKidsLockUi(Btvmobile.getKidsLockLevel());
                } else {
                    Btvmobile.setKidsLockLevel("");
                    updateKidsLockUi("");
                }
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDestroyed()) {
                return;
            }

            stopLoading();
            sLoadError = true;

            if(Btvmobile.getIsPuchase() == true){
                mPurchaseBtn.setChecked(true);
            } else {
                mPurchaseBtn.setChecked(false);
            }

            // 키즈락 auth
            if (Btvmobile.getIsAdult()) {
                updateKidsLockUi(Btvmobile.getKidsLockLevel());
            } else {
                Btvmobile.setKidsLockLevel("");
                updateKidsLockUi("");
            }
            showErrorPopup(e, true);
        }
    };

    /**
     * Success clears sLoadError and opens the modify page for request type 5, or MWS_TYPE 1700
     * otherwise.
     */
    private DataLoader<ResponseNSESS_015> mConfirmPasswordListener = new DataLoader<ResponseNSESS_015>() {
        @Override
        public void onDataChanged(ResponseNSESS_015 response) {
        	if (isDestroyed()) {
        		return;
            }
        	stopLoading();

            if (response.isResult()) {
            	sLoadError = false;
                if (mRequestType == 5) {
                	onMemberAction(0);
                } else {
                	onMemberAction(1);
                }
            }

        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
        	if (isDestroyed()) {
        		return;
            }

            // The error code decides the follow-up: this specific code reopens the password popup
            // (action 3), and any other shows the failure toast (action 2).
            if ("NE-90002".equalsIgnoreCase(e.getErrMsgCode())) {
                onMemberAction(3);
            } else {
                onMemberAction(2);
            }

            stopLoading();
            sLoadError = true;
        }
    };

    /**
     * A reply for the event switch stores the new consent and shows a popup with its text and the
     * current date. The request id is reset afterwards either way.
     */
    private DataLoader<ResponseNSESS_129> mCustomerNotifyListener = new DataLoader<ResponseNSESS_129>() {
        @Override
        public void onDataChanged(ResponseNSESS_129 response) {
        	if (isDestroyed()) {
        		return;
            }

            stopLoading();

            if (mGcmRequestId == R.id.setting_gcm_event_switch) {
                // 개인정보 수집 동의
                if (mGCMEventBtn.isChecked()) {
                    saveGcmEventSetting(true);

                    SpannableString str = new SpannableString(getString(R.string.popup_provide_private_information_agree)
                            + "\n" + ScheduleDateUtils.getCurrentDateYYYYMMDDKoreanDate());
                    // The first six characters of the popup text are drawn in bold.
                    str.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    PopupHelper.with(SettingActivity.this).CONFIRM(str, 0, false);
                } else {
                    // 개인정보 수집 해제
                    saveGcmEventSetting(false);

                    SpannableString str = new SpannableString(getString(R.string.popup_provide_private_information_disagree)
                            + "\n" + ScheduleDateUtils.getCurrentDateYYYYMMDDKoreanDate());
                    str.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    PopupHelper.with(SettingActivity.this).CONFIRM(str, 0, false);
                }
            }

            mGcmRequestId = 0;
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
        	if (isDestroyed()) {
        		return;
            }

            stopLoading();
            sLoadError = true;

            showErrorPopup(e, true);
        }
    };

    /**
     * 이벤트 정보 fetch
     */
    private DataLoader<ResponseNSESS_128> mNotificationInfoListener = new DataLoader<ResponseNSESS_128>() {
        @Override
        public void onDataChanged(ResponseNSESS_128 response) {
        	if (isDestroyed()) {
        		return;
            }
            stopLoading();
            // The result matches "OK" without case. A null consent flag counts as not agreed, and
            // any failure saves not agreed.
            boolean result = "OK".equalsIgnoreCase(response.result);

            // API 결과 성공
            if (result) {
               boolean isAgreed = false;
                if (response.evt_bnfnoty_yn != null) {
                    isAgreed = CommonHelper.getBooleanUppercaseYN(response.evt_bnfnoty_yn);
                }

                saveGcmEventSetting(isAgreed);
            } else {
                saveGcmEventSetting(false);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
        	if (isDestroyed()) {
        		return;
            }
            stopLoading();
            saveGcmEventSetting(false);
        }
    };

    /**
     * 닉네임 조회 결과
     */
    private DataLoader<ResponseNSESS_180> mNickNameListener = new DataLoader<ResponseNSESS_180>() {
        @Override
        public void onDataChanged(ResponseNSESS_180 response) {
        	if (isDestroyed()) {
        		return;
            }
            stopLoading();

            if (mLoginInfo != null) {
                mLoginInfo.nickNm = response.nick_nm;
                // A null nickname flag counts as not set. The updated info is stored globally and
                // announced with ACTION_NICKNAME_REGISTERED.
                mLoginInfo.isNickNm = response.nick_nm_yn == null ? false : CommonHelper.getBooleanUppercaseYN(response
                        .nick_nm_yn);
                Btvmobile.setESSLoginInfo(mLoginInfo);
                updateNickname(mLoginInfo);

                Intent intent = new Intent().setAction("ACTION_NICKNAME_REGISTERED");
                sendLocalBroadcast(intent);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
        	if (isDestroyed()) {
        		return;
            }

        	stopLoading();
        	showErrorPopup(e, true);
        }
    };

    /**
     * Stores the supported team and its notification flags in preferences, which
     * buildSettingSummary reads later. The loading state ends even when the screen is destroyed or
     * the reply is null.
     */
    DataLoader<ResponseNSESS_177> mTeamNotyListener = new DataLoader<ResponseNSESS_177>() {
        @Override
        public void onDataChanged(ResponseNSESS_177 response) {
            stopLoading();

            if (response == null || isDestroyed()) {
                return;
            }


            // A null team code is stored as the literal text "null".
            String supportTeamCode = response.support_team_cd == null ? "null" : response.support_team_cd;
            MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE", supportTeamCode);
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", FlagUtils.isTrue(response.support_noty_yn));

            // 메인 알림이 꺼져 있으면 나머지 알림도 끈다.
            if (!FlagUtils.isTrue(response.support_noty_yn)) {

                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", false);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", false);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", false);

            } else {
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", FlagUtils.isTrue(response.game_start_noty_yn));
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", FlagUtils.isTrue(response.score_noty_yn));
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", FlagUtils.isTrue(response.hl_clip_noty_yn));
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            stopLoading();
            handleLoaderError(e, false);
        }
    };

    // the notice list NoticeActivity last showed (older notice screen)
    private static com.evtavik.btvmobile.data.NoticeInfo sNoticeInfo;

    /**
     * Static, so the notice info is shared process-wide and stays null until setNoticeInfo is
     * called.
     */
    public static com.evtavik.btvmobile.data.NoticeInfo getNoticeInfo() {
        return sNoticeInfo;
    }

    public static void setNoticeInfo(com.evtavik.btvmobile.data.NoticeInfo noticeInfo) {
        sNoticeInfo = noticeInfo;
    }
}
