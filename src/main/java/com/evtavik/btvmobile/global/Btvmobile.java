package com.evtavik.btvmobile.global;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.belreza.coretracker.skbb.FPInserter;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.appevents.AppEventsLogger;
import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;
import com.orm.SugarApp;
import com.orm.SugarSDContext;
import com.orm.util.ManifestHelper;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.common.CommonResource;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.iap.IapResult;
import com.evtavik.btvmobile.model.home.ContentListResult;
import com.evtavik.btvmobile.model.home.HomeContentItem;
import com.evtavik.btvmobile.model.home.HomeContentResult;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.server.b.LogManagerThread;
import com.evtavik.btvmobile.server.epg.BlackoutInfo;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.server.epg.ChannelItem;
import com.evtavik.btvmobile.server.epg.EpgInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.server.epg.ProgramPolicy;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.server.menu.MenuListItem;
import com.evtavik.btvmobile.server.model.MenuInfoResponse;
import com.evtavik.btvmobile.server.info.PairingInfo2;
import com.evtavik.btvmobile.server.nps.PairingInfo;
import com.evtavik.btvmobile.server.nps.StbInfo;
import com.evtavik.btvmobile.util.AdultAuthManager;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.LogoutModule;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.SocialVRUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.playback.AudioPlayerService;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.manager.DataCacheManager;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.manager.LogDataManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_191;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_192;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_311;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta2.login.Tid.TidManager;
import com.evtavik.btvmobile.zeta2.push.fcm.sender.FcmPushSender;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.CommonCodeList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EplTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.EspoTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GolfTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KboTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.MmaTeamList;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.TeamList;
import com.evtavik.btvmobile.zeta2.view.store.MetvInfoCache;
import com.evtavik.oksusutracer.TracerConfig;
import com.evtavik.oksusutracer.TracerImpl;
import com.evtavik.sdk.zeroconf.SKBPairingSdk;
import com.cysanix.abtest.ABTest;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 공통 Application<br>
 * 공통으로 사용될 환경변수, Preference, 기타 변수를 설정한다.
 *
 */
public class Btvmobile extends SugarApp {

    private static final String TAG = "Btvmobile";

    private static final String ABTEST_KEY_1 = "oksusutest_01";
    private static final String ABTEST_KEY_2 = "oksusutest_02";
    private static final String ABTEST_KEY_3 = "oksusutest_03";
    private static final String ABTEST_KEY_4 = "oksusutest_04";
    private static final String ABTEST_MENU_ID = "menuid";
    private static final String ABTEST_META_KEY = "key";

    /**
     * 인스턴스를 리턴한다.
     *
     * @return Btvmobile
     */
    public static Btvmobile getInstance() {
        return mInstance;
    }

    public static boolean KCPPay_type;
    private static Btvmobile mInstance;
    private static String mDeviceInfo;
    private static String mOsInfo;
    private static String mNPSOsInfo;
    private static String mServiceInfo;
    private static String mDeviceId;
    private static String mAuthInfo;
    private static String mMIN;
    private static String mClientId;
    private static LoginInfo mESSLoginInfo;
    private static String mDefaultFilesDirectory;
    private static String mPolicyInfo;
    private static ConnectivityManager mConnMgr;
    private static CastCheckInfo mtvCheckCastInfo;
    private static String mDeviceType;
    public static boolean mIsHEADSETMode;

    public static View view;

    private static ArrayList<String> homeRequestSequence = new ArrayList<>();

    public long mAutoTestId;

    public boolean isInternalStorageFullNeedPopup = false;
    public boolean isExternalStorageFullNeedPopup = false;

    /**
     * 장치의 스크린 폭
     */
    private int mScreenWidth;

    /**
     * 장치의 스크린 높이
     */
    private int mScreenHeight;

    /**
     * 장치의 물리적인 스크린 폭
     * 해상도와는 다르며 일부는 소프트 키패드 나비게이션바가 포함된다
     */
    private int mDeviceWidth;

    /**
     * 장치의 물리적인 스크린 높이
     * 해상도와는 다르며 일부는 소프트 키패드 나비게이션바가 포함된다
     */
    private int mDeviceHeight;

    /**
     * 하단 네비게이션바의 높이.
     * 만일 영역이 없다면 0이다.
     */
    private int mNavigationBarHeight;

    /**
     * 장치의 densityDpi 값
     */
    private int mDensityDpi;

    private boolean mIsOfflineMode;

    private boolean restarting = false;

    private static String mABTest_key_1;
    private static String mABTest_key_2;
    private static String mABTest_key_3;
    private static String mABTest_key_4;
    private static String mABTest_key_1_meta;
    private static String mABTest_key_2_meta;
    private static String mABTest_key_4_meta;
    private static boolean mABTest_finished = false;

    private static ABTest.InitCallback mABTestListener = new ABTest.InitCallback() {
        @Override
        public void onFinish(ABTest instance) {

            try  {
                LogWriter.i(TAG, "onFinish() ABTest init");

                mABTest_key_1 = ABTest.getABTest().getVariationKey(ABTEST_KEY_1);
                mABTest_key_2 = ABTest.getABTest().getVariationKey(ABTEST_KEY_2);
                mABTest_key_3 = ABTest.getABTest().getVariationKey(ABTEST_KEY_3);
                mABTest_key_4 = ABTest.getABTest().getVariationKey(ABTEST_KEY_4);

                LogWriter.i(TAG, "onFinish() testKey_1 : " + mABTest_key_1);
                String meta_1 = String.valueOf(ABTest.getABTest().getVariationMeta(ABTEST_KEY_1, mABTest_key_1));
                LogWriter.i(TAG, "onFinish() getVariationMeta : " + meta_1);

                LogWriter.i(TAG, "onFinish() testKey_2 : " +  mABTest_key_2);
                String meta_2 = String.valueOf(ABTest.getABTest().getVariationMeta(ABTEST_KEY_2, mABTest_key_2));
                LogWriter.i(TAG, "onFinish() getVariationMeta : " + meta_2);

                LogWriter.i(TAG, "onFinish() testKey_3 : " +  mABTest_key_3);
                String meta_3 = String.valueOf(ABTest.getABTest().getVariationMeta(ABTEST_KEY_3, mABTest_key_3));
                LogWriter.i(TAG, "onFinish() getVariationMeta : " + meta_3);

                LogWriter.i(TAG, "onFinish() testKey_4 : " +  mABTest_key_4);
                String meta_4 = String.valueOf(ABTest.getABTest().getVariationMeta(ABTEST_KEY_4, mABTest_key_4));
                LogWriter.i(TAG, "onFinish() getVariationMeta : " + meta_4);

                mABTest_key_1_meta = ABTest.getABTest().getVariationMeta(ABTEST_KEY_1, mABTest_key_1).getString(ABTEST_MENU_ID);
                mABTest_key_4_meta = ABTest.getABTest().getVariationMeta(ABTEST_KEY_4, mABTest_key_4).getString(ABTEST_MENU_ID);

                mABTest_key_2_meta = ABTest.getABTest().getVariationMeta(ABTEST_KEY_2, mABTest_key_2).getString(ABTEST_META_KEY);

                LogWriter.i(TAG, "onFinish() mABTest_key_1_meta : " +  mABTest_key_1_meta);
                LogWriter.i(TAG, "onFinish() mABTest_key_4_meta : " +  mABTest_key_4_meta);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mABTest_finished = true;
            }
        }

        @Override
        public void onError() {
            mABTest_finished = true;

            LogWriter.i(TAG, "onError()");
        }
    };

    /**
     * ABTEST 초기화
     */
    public static void initABTest() {
        LogWriter.i(TAG, "initABTest()");
        mABTest_finished = false;

        try {

            ABTest abTest = ABTest.getABTest();
            boolean isInitialized = abTest.isInitialized();
            if (isInitialized) {
                LogWriter.i(TAG, "isInitialized");
            }

            HashMap<String, Object> params = new HashMap<>();
            abTest.initWithoutMeta(getInstance(), params, mABTestListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ABTEST 초기화 되었는지 체크
     * @return
     */
    public static boolean isFinishABTestInit() {
        return mABTest_finished;
    }

    /**
     * ABTEST CLEAR
     */
    public static void clearABTest() {
        LogWriter.i(TAG, "clearABTest()");
        mABTest_key_1 = null;
        mABTest_key_2 = null;
        mABTest_key_3 = null;
        mABTest_key_4 = null;
        mABTest_key_1_meta = null;
    }

    /**
     * mABTest_key1 get
     * @return
     */
    public static String getABTestKey_1() {
        LogWriter.i(TAG, "getABTestKey_1() :" + mABTest_key_1);
        return mABTest_key_1;
    }

    /**
     * mABTest_key2 get
     * @return
     */
    public static String getABTestKey_2() {
        LogWriter.i(TAG, "getABTestKey_2() : " + mABTest_key_2);
        return mABTest_key_2;
    }

    /**
     * mABTest_key3 get
     * @return
     */
    public static String getABTestKey_3() {
        LogWriter.i(TAG, "getABTestKey_3() : " + mABTest_key_3);
        return mABTest_key_3;
    }

    /**
     * mABTest_key4 get
     * @return
     */
    public static String getABTestKey_4() {
        LogWriter.i(TAG, "getABTestKey_4() : " + mABTest_key_4);
        return mABTest_key_4;
    }

    /**
     * MenuId ABTEST 값 get
     *
     * @return
     */
    public static String getABTestMenuId() {
        LogWriter.i(TAG, "getABTestMenuId()");
        return mABTest_key_4_meta;
    }

    public static String getABTestOksusu2_meta() {
        LogWriter.i(TAG, "getABTestMenuId()");
        return mABTest_key_2_meta;
    }

    /**
     * ABTEST tracking api
     *
     */
    public void sendABTestTrack(final String goalName, String extraKey, String extraValue) {

        try {

            LogWriter.i(TAG, "sendABTestTrack() variationKey : " + goalName);
            LogWriter.i(TAG, "sendABTestTrack() key : " + extraKey);

            if (extraKey != null && extraKey.length() > 0 && extraValue != null && extraValue.length() > 0) {

                JSONObject extra = null;
                try {
                    extra = new JSONObject();
                    extra.put(extraKey, extraValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                List<String> variationKeys = new ArrayList<>();
                variationKeys.add(goalName);

                ABTest.getABTest().track(extraKey, variationKeys, extra);
            } else {
                List<String> variationKeys = new ArrayList<>();
                variationKeys.add(goalName);
                ABTest.getABTest().track(extraKey, variationKeys, null);
            }

            ABTest.getABTest().flush();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String mSupportedExternalContentCodes;
    private String mSupportedExternalChannelCodes;

    public View getPlayerLayout() {
        return view;
    }

    public void setPlayerLayout(View Line) {
        view = Line;
    }

    private IapResult iapResult = null;

    private boolean pendingFlag = false;

    /**
     * 기기의 크기를 설정한다.
     *
     * @param windowService windowService
     */
    public static void setupSizeInfos(WindowManager windowService) {
        LogWriter.d(TAG, "setupSizeInfos()");

        try {
            Display display = windowService.getDefaultDisplay();
            DisplayMetrics display_matrix = new DisplayMetrics();
            display.getMetrics(display_matrix);
            Btvmobile instance = Btvmobile.getInstance();
            instance.mDensityDpi = display_matrix.densityDpi;
            LogWriter.d(TAG, "mDensityDpi : " + instance.mDensityDpi);

            if (Build.VERSION.SDK_INT < 13) {
                instance.mScreenWidth = display.getWidth();
                instance.mScreenHeight = display.getHeight();
            } else {
                Point size = new Point();
                display.getSize(size);
                instance.mScreenWidth = size.x;
                instance.mScreenHeight = size.y;
            }

            LogWriter.d(TAG, String.format("mScreenWidth:%d, mScreenHeight:%d", instance.mScreenWidth, instance.mScreenHeight));

            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                display.getRealSize(size);
                instance.mDeviceWidth = size.x;
                instance.mDeviceHeight = size.y;
            } else {
                setupDeviceSize(display);
            }

            LogWriter.d(TAG, String.format("mDeviceWidth:%d, mDeviceHeight%d", instance.mDeviceWidth, instance.mDeviceHeight));

            int delta = 0;
            if (instance.mDeviceHeight == instance.mScreenHeight) {
                delta = instance.mDeviceWidth - instance.mScreenWidth;
            } else {
                delta = instance.mDeviceHeight - instance.mScreenHeight;
            }

            instance.mNavigationBarHeight = delta;

            LogWriter.d(TAG, String.format("mNavBarHeight:%d", instance.mNavigationBarHeight));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private static void setupDeviceSize(Display display) {
        Btvmobile instance = Btvmobile.getInstance();
        if (Build.VERSION.SDK_INT >= 14) {
            Point size = new Point();

            try {
                Method mGetRawW;
                mGetRawW = Display.class.getMethod("getRealSize", Point.class);
                mGetRawW.invoke(display, size);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            instance.mDeviceWidth = size.x;
            instance.mDeviceHeight = size.y;
        } else {
            DisplayMetrics dm = instance.getResources().getDisplayMetrics();
            instance.mDeviceWidth = dm.widthPixels;
            instance.mDeviceHeight = dm.heightPixels;
        }
    }

    /**
     * 화면의 가로폭을 리턴하다.
     *
     * @return mScreenWidth
     */
    public int getScreenWidth() {
        return mScreenWidth;
    }

    /**
     * 화면의 세로 높이를 리턴한다.
     *
     * @return mScreenHeight
     */
    public int getScreenHeight() {
        return mScreenHeight;
    }

    /**
     * 장치의 물리적인 화면의 가로폭을 리턴하다.
     *
     * @return mDeviceWidth
     */
    public int getDeviceWidth() {
        return mDeviceWidth;
    }

    /**
     * 장치의 물리적인 화면의 세로 높이를 리턴한다.
     *
     * @return mDeviceHeight
     */
    public int getDeviceHeight() {
        return mDeviceHeight;
    }

    /**
     * 네비게이션 바의 높이를 돌려준다.
     *
     * @return mNavigationBarHeight
     */
    public int getNavigationBarHeight() {
        return mNavigationBarHeight;
    }

    /**
     * 장치의 dpi 값을 리턴한다.
     *
     * @return mDensityDpi
     */
    public int getDensityDpi() {
        return mDensityDpi;
    }

    /**
     * 장치의 설정이 바뀔 때 실행된다.
     *
     * @param newConfig 새로 변경된 Config
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        LogWriter.d(TAG, "onConfigurationChanged() new orientation : " + orientation);
    }
    /**
     * 장치 정보를 리턴한다.
     *
     * @return String deviceinfo
     */
    public static String getDeviceInfo() {
        if (mDeviceInfo == null) {
            // {model}/{version}
            String model = Build.MODEL;
            String version = "";

            try {
                PackageManager pm = getInstance().getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getInstance().getPackageName(), 0);
                if (pi == null) {
                    version = "1.0.0";
                } else {
                    version = pi.versionName;
                }

            } catch (Exception e) {
                e.printStackTrace();
                version = "1.0.0";
            }

            mDeviceInfo = model + "/" + version;
        }

        return mDeviceInfo;
    }


    /**
     * 단말 OS 정보를 리턴한다.
     *
     * @return os정보 (android/4.0.4)
     */
    public static String getOsInfo() {
        if (mOsInfo == null) {
            mOsInfo = "android" + "/" + Build.VERSION.RELEASE;
        }
        return mOsInfo;
    }

    /**
     * NPS 용 단말 OS 정보를 리턴한다.
     *
     * @return os정보 (android/4.0.4)
     */
    public static String getNPSOsInfo() {
        if (mNPSOsInfo == null) {
            mNPSOsInfo = "android" + "/" + Build.VERSION.RELEASE;
        }
        return mNPSOsInfo;
    }

    /**
     * 실시간 정책에 따른 실시간등의 재생 조건을 위해 사용하는 정보를 리턴한다.
     *
     * @return 재생가능 발신여부 정보 (ex> VR=Y,HMD=Y,FHD=Y)
     */
    public static String getPolicyInfo() {
        if (mPolicyInfo == null) {
            mPolicyInfo = (String) MTVUtils.getSharedPreferences(getInstance(), "STRING_POLICY_INFO");
        }
        return mPolicyInfo;
    }

    /**
     * 실시간 정책에 따른 실시간등의 재생 조건을 위해 사용하는 정보를 저장한다.
     *
     * @param policyInfo 재생가능 발신여부 정보 (ex> VR=Y,HMD=Y,FHD=Y)
     */
    public static void setPolicyInfo(String policyInfo) {
        final TracerConfig tracerConfig = TracerImpl.getInstance(getInstance());
        if (tracerConfig.getIsPolicyCostomized()) {
            setUHDSupported(tracerConfig.getIsUhdSupported());
            setFHDSupported(tracerConfig.getIsFhdSupported());
            setChattingSupported(tracerConfig.getIsChattingSupported());
            setTLSSupported(tracerConfig.getIsTlsSupported());
            setGyroSensorSupported(tracerConfig.getIsGyroSensorSupported());
            setVRSupported(tracerConfig.getIs360VrSupported());
            SocialVRUtil.setIsSupportVR(tracerConfig.getIsDaydreamSupported(), tracerConfig.getIsGearvrSupported());
        } else {
            if (policyInfo != null) {
                MTVUtils.setSharedPreferences(getInstance(), "STRING_POLICY_INFO", policyInfo);

                String[] info = policyInfo.split(",");
                boolean isFHDSupport = false;
                boolean isChattingSupport = false;
                boolean isVRSupport = false;
                boolean isHMDSupport = false;
                boolean isUhdSupport = false;
                boolean isTlsSupport = false;
                boolean isGearVrSupport = false;
                boolean isDaydreamSupport = false;
                for (String section : info) {
                    if ("FHD=Y".equals(section)) {
                        isFHDSupport = true;
                    } else if ("CHAT=Y".equals(section)) {
                        isChattingSupport = true;
                    } else if ("VR=Y".equals(section)) {
                        isVRSupport = true;
                    } else if ("HMD=Y".equals(section)) {
                        isHMDSupport = true;
                    } else if ("UHD=Y".equals(section)) {
                        isUhdSupport = true;
                    } else if ("TLS=Y".equals(section)) {
                        isTlsSupport = true;
                    } else if ("GEARVR=Y".equals(section)) {
                        isGearVrSupport = true;
                    } else if ("DAYDREAM=Y".equals(section)) {
                        isDaydreamSupport = true;
                    }
                }
                setFHDSupported(isFHDSupport);
                setChattingSupported(isChattingSupport);
                setVRSupported(isVRSupport);
                setGyroSensorSupported(isHMDSupport);
                setUHDSupported(isUhdSupport);
                setTLSSupported(isTlsSupport);
                SocialVRUtil.setIsSupportVR(isDaydreamSupport, isGearVrSupport);

                // save to tracer_config too
                tracerConfig.setPolicyUhd(isUhdSupport);
                tracerConfig.setPolicyFhd(isFHDSupport);
                tracerConfig.setPolicyChatting(isChattingSupport);
                tracerConfig.setPolicyTls(isTlsSupport);
                tracerConfig.setPolicy360Vr(isVRSupport);
                tracerConfig.setPolicyGearvr(isGearVrSupport);
                tracerConfig.setPolicyDaydream(isDaydreamSupport);
                tracerConfig.setPolicyGyroSensor(isHMDSupport);
            }
        }
    }

    /**
     * 버전 정보를 리턴한다.
     *
     * @return mobiletv/(버전명)
     */
    public static String getServiceInfo() {
        if (mServiceInfo == null) {
            // mobiletv/versionName
            try {
                if (getInstance() != null) {
                    PackageManager pm = getInstance().getPackageManager();
                    PackageInfo pi = pm.getPackageInfo(getInstance().getPackageName(), 0);
                    if (pi != null) {
                        mServiceInfo = "mobiletv/" + pi.versionName;
                    }
                } else {
                    throw new Exception();
                }
            } catch (Exception e) {
                mServiceInfo = "mobiletv/1.0.0";
            }
        }
        return mServiceInfo;
    }


    /**
     * Version Name 정보를 리턴한다.
     *
     * @param isCutInfo
     * @return (버전명)
     */
    public static String getServiceInfo(boolean isCutInfo) {
        if (mServiceInfo == null) {
            // mobiletv/versionName
            try {
                if (getInstance() != null) {
                    PackageManager pm = getInstance().getPackageManager();
                    PackageInfo pi = pm.getPackageInfo(getInstance().getPackageName(), 0);
                    if (pi != null) {
                        mServiceInfo = "mobiletv/" + pi.versionName;
                    }
                } else {
                    throw new Exception();
                }
            } catch (Exception e) {
                mServiceInfo = "mobiletv/1.0.0";
            }
        }

        String strVersion = mServiceInfo;
        if (isCutInfo) {
            int index = mServiceInfo.indexOf("(");
            if (index >= 0) {
                strVersion = mServiceInfo.substring(0, index);
            }
        }

        return strVersion;
    }

    /**
     * 버전 코드를 돌려준다.
     *
     * @return int versioncode.
     */
    public static int getServiceCode() {
        int versionCode = 0;
        try {
            if (getInstance() != null) {
                PackageManager pm = getInstance().getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getInstance().getPackageName(), 0);
                if (pi != null) {
                    versionCode = pi.versionCode;
                }
            } else {
                throw new Exception();
            }
        } catch (Exception e) {
            // 버전 코드를 얻지 못하면 0을 반환한다.
        }
        return versionCode;
    }

    public static String getCharID() {
        return "";
    }

    public static void setHomeRequestSequence(final ArrayList<String> seq) {
    }

    public static ArrayList<String> getHomeRequestSequence() {
        return null;
    }

    /**
     * 헤더용 device ID를 반환한다.
     * 41자리를 넘으면 잘라서 다시 저장한다.
     *
     * @return deviceId.
     */
    public static String getDeviceId_2() {
        if (MTVUtils.isEmpty(mDeviceId)) {
            mDeviceId = MTVUtils.getDeviceId4Header(getInstance().getApplicationContext());
        }

        // 41자리가 넘어가면 잘라서 다시 저장함.
        if (mDeviceId != null && mDeviceId.length() > 41) {
            mDeviceId = mDeviceId.substring(0, 41);

            MTVUtils.initDeviceId4Header(mDeviceId);
        }

        LogWriter.d(TAG, "getDeviceId : sDeviceId = " + mDeviceId);

        return mDeviceId;
    }

    /**
     * device ID를 넘겨 준다.
     *
     * @return String deviceId.
     */
    public static String getDeviceId4FCM() {
        return mDeviceId;
    }

    // The device ID under the names other callers use: the header device ID, and the client ID for NPS.
    public static String getLoginDeviceId() { return getDeviceId_2(); }

    public static String getDidInfo() { return getDeviceId_2(); }

    public static String getDeviceIdInfo() { return getDeviceId_2(); }

    public static String getDeviceIdValue() { return getDeviceId_2(); }

    public static String getDeviceIdForLog() { return getDeviceId_2(); }

    public static String getDeviceIdForUrl() { return getDeviceId_2(); }

    public static String getRequestDeviceId() { return getDeviceId_2(); }

    public static String getNPSDeviceId() { return getClientID4NPS(); }


    /**
     * 로그인 정보를넘겨 준다.
     *
     * @return 로그인 정보
     */
    public static String getAuthInfo() {
        if (mAuthInfo == null) {
            mAuthInfo = MTVUtils.getUserMemo(getInstance(), "STRINGAUTH_INFO");
        }
        return mAuthInfo;
    }

    /**
     * 인증 정보를 설정한다.
     *
     * @param authInfo 인증정보
     */
    public static void setAuthInfo(String authInfo) {
        mAuthInfo = authInfo;
        MTVUtils.setUserMemo(getInstance(), "STRINGAUTH_INFO", authInfo);
    }


    /**
     * MIN 정보
     */
    @SuppressLint("MissingPermission")
    public static final void initMIN() {
        mMIN = ((TelephonyManager) getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        if (mMIN != null && mMIN.startsWith("+82")) {
            mMIN = mMIN.replace("+82", "0");
        }

        MTVUtils.setUserMemo(getInstance(), "STRING_PHONE_NUMBER", mMIN);
    }

    public static final String getMIN() {
         if (mMIN == null) {
             int simState = ((TelephonyManager) getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
             if (simState == TelephonyManager.SIM_STATE_ABSENT) {
                 // 심 없는 경우 빈 값 처리.
                 mMIN = "";
             } else {
                 mMIN = MTVUtils.getUserMemo(getInstance(), "STRING_PHONE_NUMBER");
             }
        }

        return mMIN;
    }

    /**
     * 센싱 LTE 앱 설치 여부 체크
     */
    public static void checkInstalledSensingLTE() {
        if (MTVUtils.checkInstalledApplication(getInstance(), "com.nate.ltereporting")) {
            MTVUtils.setSharedPreferences(Btvmobile.getInstance(), "BOOLEAN_EXIST_SENSINGLTE", true);
        } else {
            MTVUtils.setSharedPreferences(Btvmobile.getInstance(), "BOOLEAN_EXIST_SENSINGLTE", false);
        }
    }

    /**
     * 센싱 LTE 설치 여부 가져오는 메소드
     */
    public static boolean isInstalledSensingLTE() {
        return ((Boolean) MTVUtils.getSharedPreferences(Btvmobile.getInstance(), "BOOLEAN_EXIST_SENSINGLTE")).booleanValue();
    }

    /**
     * Network Operator 정보
     *
     * @return network Operator (mcc+mnc), 얻지 못하면 45005
     */
    public static String getMccMnc() {
        if (getInstance() == null) return "45005";
        String mncMcc = "45005";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperator = telephonyManager.getNetworkOperator();
            if (networkOperator != null && networkOperator.length() > 0 && !networkOperator.startsWith("000")) {
                mncMcc = networkOperator;
            }

        } catch (Exception e) {
            e.printStackTrace();
            mncMcc = "45005";
        }
        return mncMcc;
    }

    /**
     * PLMN 정보
     *
     * @return SIM 의 PLMN (없으면 빈 문자열)
     */
    public static String getSimPlmn() {
        TelephonyManager telephonyManager = ((TelephonyManager) Btvmobile.getInstance().getSystemService(Context.TELEPHONY_SERVICE));
        String simPlmn = null;
        if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {

            simPlmn = telephonyManager.getSimOperator();
        }
        return simPlmn == null ? "" : simPlmn;
    }

    /**
     * Client Id 초기화 후 저장
     */
    public static final void initClientID() {
        mClientId = ((TelephonyManager) getInstance().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        MTVUtils.setSharedPreferences(getInstance(), "STRING_CLIENT_ID", mClientId);
    }

    /**
     * Client Id 정보를 반환한다.
     *
     * @return mClientId
     */
    public static String getClientID() {
        if (mClientId == null) {
            mClientId = (String) MTVUtils.getSharedPreferences(getInstance(), "STRING_CLIENT_ID");
        }
        return mClientId;
    }

    /**
     * Client ID 정보를 반환한다.
     * This is a special method for only "NPS".
     * If user use WiFi only device, with devicId, should return unique client id for each device.
     *
     * @return
     */
    public static String getClientID4NPS() {
        if (mClientId == null) {
            mClientId = (String) MTVUtils.getSharedPreferences(getInstance(), "STRING_CLIENT_ID");
        }
        if (mClientId == null) {
            String deviceId = MTVUtils.getDeviceId4NPS(getInstance().getApplicationContext());
            if (deviceId != null && deviceId.length() > 13) {
                deviceId = deviceId.substring(0, 13);

                MTVUtils.initDeviceId4NPS(deviceId);
            }
            LogWriter.d(TAG, "sClientId for WiFi Only Device = " + deviceId);
            return deviceId;
        } else {
            LogWriter.d(TAG, "sClientId = " + mClientId);
            return mClientId;
        }
    }

    /**
     * 전화번호를 리턴한다.
     *
     * @return 전화번호를 리턴한다.
     */
    public static final String getPhoneNumer() {
        return Btvmobile.getMIN();
    }

    /**
     * NPS 에 사용할 전화번호를 리턴한다.
     * 번호가 없으면 "0000000" 뒤에 임의의 4자리 숫자를 붙여 반환한다.
     *
     * @return
     */
    public static final String getPhoneNumer4NPS() {
        if (TextUtils.isEmpty(Btvmobile.getMIN())) {
            int number = new Random().nextInt(10000) + 1000;
            return "0000000" + Integer.toString(number > 10000 ? number - 1000 : number);
        }

        return Btvmobile.getMIN();
    }

    /**
     * 해당 어플리케이션에서 네트워크가 되는  여부 체크
     *
     * @return
     */
    public static boolean isNetworkAvailable() {
        if (mConnMgr == null) {
            mConnMgr = (ConnectivityManager) getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        NetworkInfo info = mConnMgr.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 로그인 정보를 가져온다.
     *
     * @return 로그인 정보
     */
    public static final LoginInfo getESSLoginInfo() {
        if (mESSLoginInfo == null) {
            mESSLoginInfo = (LoginInfo) MTVUtils.loadFromDisk(getInstance(), "STRINGESS_LOGIN_INFO");
        }
        return mESSLoginInfo;
    }

    /**
     * 로그인 정보를 저장한다.
     *
     * @param loginInfo 로그인 정보
     */
    public static final void setESSLoginInfo(LoginInfo loginInfo) {
        mESSLoginInfo = loginInfo;
        MTVUtils.saveToDisk(getInstance(), loginInfo, "STRINGESS_LOGIN_INFO");
        if (mESSLoginInfo != null) {
            final String userNumber = TextUtils.isEmpty(mESSLoginInfo.mobileUserNumber) ? "BTVMOBILE" : mESSLoginInfo.mobileUserNumber;
            MTVUtils.setUserMemo(getInstance(), "STRING_GCM_REG_CUID", userNumber);

            setIsAdult(loginInfo.isAdult);
        }
    }

    /**
     * 사용자번호를 리턴한다.
     *
     * @return 사용자번호
     */
    public static final String getESSUserNumber() {
       if (mESSLoginInfo != null) {
            LogWriter.d(TAG, "getESSUserNumber() " + mESSLoginInfo.mobileUserNumber);
            return mESSLoginInfo.mobileUserNumber;
        } else {
            return null;
        }
    }

    /**
     * 로그인 여부를 가져온다
     *
     * @return 로그인 여부
     */
    public static final boolean getIsLogin() {
        return getESSLoginInfo() != null ? ((Boolean) MTVUtils.getSharedPreferences(getInstance(), "BOOLEANIS_LOGIN")).booleanValue() : false;
    }

    /**
     * 로그인 여부를 설정한다
     *
     * @param isLogin 로그인 여부
     */
    public static final void setIsLogin(final boolean isLogin) {
        FcmPushSender.getInstance(getInstance()).checkEndpointId(isLogin);
        MTVUtils.setSharedPreferences(getInstance(), "BOOLEANIS_LOGIN", isLogin);
        MTVUtils.setSharedPreferences(getInstance(), "BOOLEAN_CONTINUE_WATCH", true);

        AdultAuthManager.setIsKidsLockPassed(false);
    }


    /**
     * SKT 고객 인증 대상 비노출 여부를 저장하기 위한 flag
     */
    public static final void setSktAuthTargetInVisible(boolean show) {
        MTVUtils.setSharedPreferences(getInstance(), "BOOLEAN_SKT_AUTH_TARGET_INVISIBLE", show);
    }

    /**
     * SKT 고객 인증 대상 비노출 여부를 리턴하기 위한 flag
     *
     */
    public static final boolean isSktAuthTargetInVisible() {
        return ((Boolean) MTVUtils.getSharedPreferences(getInstance(), "BOOLEAN_SKT_AUTH_TARGET_INVISIBLE")).booleanValue();
    }

    /**
     * 성인인증이 되어있는지를 가져온다.
     *
     * @return 성인인증 여부
     */
    public static final boolean getIsAdult() {
        return ((Boolean) MTVUtils.getSharedPreferences(getInstance(), "BOOLEANIS_ADULT")).booleanValue();
    }

    /**
     * 성인인증 설정을 저장한다.
     *
     * @param isAdult 성인인증 여부
     */
    public static final void setIsAdult(boolean isAdult) {
        MTVUtils.setSharedPreferences(getInstance(), "BOOLEANIS_ADULT", isAdult);
    }

    /**
     * 키즈락 미설정 여부
     *
     * @return
     */
    public static final boolean getIsKidsLockNotYet() {
        if (!getIsLogin()) {
            return false;
        }

        final LoginInfo loginInfo = getESSLoginInfo();
        return loginInfo.isKidsLockNotYet;
    }

    /**
     * 키즈락 미설정 여부 설정/해제
     *
     * @param isKidsLockNotYet
     */
    public static final void setIsKidsLockNotYet(boolean isKidsLockNotYet) {
        final LoginInfo loginInfo = getESSLoginInfo();
        loginInfo.isKidsLockNotYet = isKidsLockNotYet;
        setESSLoginInfo(loginInfo);
    }

    /**
     * 키즈락 정책 설정.
     */
    public static void setKidsLockLevel(String level) {
        LogWriter.d(TAG, "setKidsLockLevel() " + level);

        LoginInfo loginInfo = getESSLoginInfo();
        if(loginInfo != null) {
            loginInfo.kidsLockLevel = level;
        }
    }

    /**
     * 키즈락 등급을 반환.
     *
     * @return level string.
     */
    public static String getKidsLockLevel() {
        String lockLevel = "";
        LoginInfo loginInfo = getESSLoginInfo();
        if (loginInfo != null) {
            lockLevel = loginInfo.kidsLockLevel;
        }

        LogWriter.d(TAG, "getKidsLockLevel() level : " + lockLevel);
        return lockLevel;
    }

    /**
     * 키즈락 사용 여부를 반환.
     *
     * @return true / false.
     */
    public static boolean usingKidsLock() {

        boolean result = false;
        if (Btvmobile.getIsLogin()) {
            final LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
            if (loginInfo != null) {
                LogWriter.d(TAG, "usingKidsLock() loginInfo.kidsLockLevel : " + loginInfo.kidsLockLevel);
                if ("20".equals(loginInfo.kidsLockLevel) ||
                        "21".equals(loginInfo.kidsLockLevel)) {
                    result = true;
                } else {
                    result = false;
                }
            }
        }

        LogWriter.d(TAG, "usingKidsLock() result : " + result);

        return result;
    }

    /**
     * 연령 등급 파라메터[off / on]를 반환.
     *
     * @return parameter [off, on]
     */
    public static String getAgeGradeParamString() {
        String agegrageParam = "off";

        if (getIsLogin()) {
            final LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
            if (loginInfo != null) {
                LogWriter.d(TAG, "getAgeGradeParamString() loginInfo.isAdult : " + loginInfo.isAdult);
                LogWriter.d(TAG, "getAgeGradeParamString() loginInfo.isMemberAuth : " + loginInfo.isMemberAuth);
                LogWriter.d(TAG, "getAgeGradeParamString() loginInfo.kidsLockLevel : " + loginInfo.kidsLockLevel);
                if (loginInfo.isAdult == false) {
                    if (loginInfo.isMemberAuth == true) {
                        agegrageParam = "on";
                    } else {
                        agegrageParam = "off";
                    }
                } else {
                    if ("21".equals(loginInfo.kidsLockLevel)) { //19세 미만
                        agegrageParam = "on";
                    } else {
                        agegrageParam = "off";
                    }
                }
            }
        }

        LogWriter.d(TAG, "getAgeGradeParamString() ageGradeParam : " + agegrageParam);

        return agegrageParam;
    }

    /**
     * 구매하기 최초인증 여부를 반환한다.
     *
     * @return 최초 인증 여부
     */
    public static final boolean getIsPuchaseAuthFirst() {
        return getESSLoginInfo().isPuchaseAuthFirst;
    }

    /**
     * 구매하기 최초인증 여부를 변경한다.
     *
     * @param isPuchaseAuthFirst 최초 인증 여부
     */
    public static final void setIsPuchaseAuthFirst(boolean isPuchaseAuthFirst) {
        final LoginInfo loginInfo = getESSLoginInfo();
        loginInfo.isPuchaseAuthFirst = isPuchaseAuthFirst;
        setESSLoginInfo(loginInfo);
    }

    /**
     * 유료 정액제 가입 여부를 반환한다.
     *
     * @return 정액제 가입 여부
     */
    public static final boolean getIsPuchase() {

        LoginInfo loginInfo = getESSLoginInfo();

        if (loginInfo != null) {
            return loginInfo.isPuchase;
        } else {
            return false;
        }
    }

    /**
     * 유료 정액제 가입 정보를 저장한다.
     *
     * @param isPuchase 정액제 가입 여부
     */
    public static final void setIsPuchase(boolean isPuchase) {
        LoginInfo loginInfo = getESSLoginInfo();

        if (loginInfo != null) {
            loginInfo.isPuchase = isPuchase;
        }

        setESSLoginInfo(loginInfo);
    }

    /**
     * 유료 정액제 가입 여부를 반환한다.
     *
     * @return 정액제 가입 여부
     */
    public static final boolean getIsBasicPPMPurchase() {
        return getESSLoginInfo().isBasicPPMPurchase;
    }

    /**
     * FHD 지원 여부를 저장한다.
     */
    public static final void setFHDSupported(boolean enable) {
        MTVUtils.setSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_FULLHD" , enable);
    }

    public static final boolean isFHDSupported() {
        return ((Boolean) MTVUtils.getSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_FULLHD")).booleanValue();
    }

    /**
     * UHD 지원 여부를 저장한다.
     */
    public static final void setUHDSupported(boolean enable) {
        MTVUtils.setSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_ULTRAHD" , enable);
    }

    public static final boolean isUHDSupported() {
        return ((Boolean) MTVUtils.getSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_ULTRAHD")).booleanValue();
    }

    /**
     * TLS 지원 여부를 저장한다.
     *
     * @param enable
     */
    public static final void setTLSSupported(boolean enable) {
        MTVUtils.setSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_TLS" , enable);
    }

    public static final boolean isTLSSupported() {
        return ((Boolean) MTVUtils.getSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_TLS")).booleanValue();
    }

    /**
     * 채팅 지원 여부를 저장한다.
     */
    public static final void setChattingSupported(boolean enable) {
        MTVUtils.setSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_CHATTING", enable);
    }

    public static final boolean isChattingSupported() {
        return ((Boolean) MTVUtils.getSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_CHATTING")).booleanValue();
    }

    /**
     * VR 지원 여부를 저장한다.
     */
    public static final void setVRSupported(boolean enable) {
        MTVUtils.setSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_VR", enable);
    }

    public static final boolean isVRSupported() {
        return ((Boolean) MTVUtils.getSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_VR")).booleanValue();
    }

    /**
     * 자이로 센서 지원 여부를 저장한다.
     */
    public static final void setGyroSensorSupported(boolean enable) {
        MTVUtils.setSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_GYRO_SENSOR", enable);
    }

    public static final boolean isGyroSensorSupported() {
        return ((Boolean) MTVUtils.getSharedPreferences(getInstance(), "BOOLEANIS_SUPPORTED_GYRO_SENSOR")).booleanValue();
    }

    public boolean nowRestarting() {
        LogWriter.d(TAG, "nowRestarting() " + restarting);
        return restarting;
    }

    public void setRestarting(boolean Restarting) {
        LogWriter.d(TAG, "setRestarting() " + Restarting);
        restarting = Restarting;
    }

    /**
     * IAP 오브젝트 저장.
     *
     * @param iap
     */
    public void setIAP(IapResult iap) {
        iapResult = iap;
    }

    /**
     * 저장된 IAP 을 받아서 처리.
     *
     * @return
     */
    public IapResult getIAP() {
        return iapResult;
    }

    public static String getDeviceType() {

        if (CommonHelper.isNull(mDeviceType)) {
            mDeviceType = "android-phone";
        }

        return mDeviceType;
    }

    public boolean isGoogleDns() {
        final ConnectivityManager connectManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        String dns1 = "";
        String dns2 = "";
        try {
            int type = connectManager.getActiveNetworkInfo().getType();
            if (type != ConnectivityManager.TYPE_WIFI && type != ConnectivityManager.TYPE_WIMAX) {
                return false;
            }

            DhcpInfo d;
            WifiManager wifii = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            d = wifii.getDhcpInfo();
            dns1 = intToIpString(d.dns1);
            dns2 = intToIpString(d.dns2);

            LogWriter.d(TAG, "dns = " + dns1);
            LogWriter.d(TAG, "dns = " + dns2);

            return(dns1.equals("8.8.8.8") || dns1.equals("8.8.4.4") || dns2.equals("8.8.8.8") || dns2.equals("8.8.4.4"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getDns_1() {
        String dns = "";
        final ConnectivityManager connectManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (connectManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI || connectManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIMAX) {
                DhcpInfo d;
                WifiManager wifii = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                d = wifii.getDhcpInfo();
                dns = intToIpString(d.dns1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dns = "";
        }

        LogWriter.d(TAG, "dns_1 = " + dns);
        return (dns==null)?"":dns;
    }

    public String getSSID() {
        String ssid = "";
        final ConnectivityManager connectManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            int type = connectManager.getActiveNetworkInfo().getType();
            if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_WIMAX) {
                WifiManager wifii = (WifiManager)
                        this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifii.getConnectionInfo();
                if(SupplicantState.COMPLETED == info.getSupplicantState()) {
                    ssid = info.getSSID();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ssid = "";
        }
        LogWriter.d(TAG, "ssid = " + ssid);
        return (ssid==null)?"":ssid;
    }

    private String intToIpString(int ipAddress){
        String addrString="";
        try {
            final int xff = 0x000000FF;
            addrString = (ipAddress & xff) + "."
                    + ((ipAddress >>>= 8) & xff) + "."
                    + ((ipAddress >>>= 8) & xff) + "."
                    + ((ipAddress >>>= 8) & xff);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return addrString;
    }

    public static String getSocialUserId() {
        return getSocialUserId(getESSLoginInfo());
    }

    /**
     * 소셜 로그인 사용자의 닉네임을 반환한다. 닉네임이 없으면 제공자별 기본 이름을 반환한다.
     */
    public static String getSocialUserId(LoginInfo loginInfo) {
        if (loginInfo == null) {
            return null;
        }
        if (TextUtils.isEmpty(loginInfo.svc_nick_nm)) {
            if (loginInfo.eSocial_Provider == BtvCodeEnums.SocialLoginType.FACEBOOK) {
                return "페이스북사용자";
            }
            if (loginInfo.eSocial_Provider == BtvCodeEnums.SocialLoginType.KAKAO) {
                return "카카오톡사용자";
            }
            return null;
        }
        return loginInfo.svc_nick_nm;
    }

    public static void setBandData(Context context, ResponseNSESS_191 bandData) {
        try {
            if (bandData != null && Integer.parseInt(bandData.remain_data.replace("M", "")) <= 0) {
                MTVUtils.saveBandPlaypackToday(context, "LONG_POPUP_BAND_DATA_IN_DATE_CHECK");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Btvmobile.bandData = bandData;
    }

    public static ResponseNSESS_191 getBandData() {
        return bandData;
    }

    private static ResponseNSESS_191 bandData = null;

    public static void setBandplaypackInfo(ResponseNSESS_192 bandplaypackInfo) {
        Btvmobile.bandplaypackInfo = bandplaypackInfo;
    }

    public static ResponseNSESS_192 getBandplaypackInfo() {
        return bandplaypackInfo;
    }

    private static ResponseNSESS_192 bandplaypackInfo = null;


    public static boolean isSktAuthTargetUser() {
        boolean result = false;

        if (mESSLoginInfo != null && mESSLoginInfo.skt_auth_tgt_yn != null) {
            if ("Y".equalsIgnoreCase(mESSLoginInfo.skt_auth_tgt_yn)) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    public static void setSktAuthTargetUser(boolean is) {
        if (mESSLoginInfo != null && mESSLoginInfo.skt_auth_tgt_yn != null) {
            if (is) {
                mESSLoginInfo.skt_auth_tgt_yn = "Y";
            } else {
                mESSLoginInfo.skt_auth_tgt_yn = "N";
            }
        }
    }

    /** 현재 선택된 채널 */
    private static LiveChannel currentChannel;
    private ResponseNSPCS_002 otpInfoLive = null;
    private ContentListResult popupBanner = null;
    private ContentListResult myOksusuTopBanner = null;
    private ContentListResult myOksusuMidBanner = null;
    private ContentListResult liveBanner = null;
    private ContentListResult movieBanner = null;
    private ContentListResult broadBanner = null;
    private ContentListResult castBanner = null;
    private ContentListResult sportsBanner = null;
    private ContentListResult homeBanner = null;
    private ContentListResult freeBanner = null;

    private BtvCodeEnums.ViewingPolicy popupPlayExitMode = BtvCodeEnums.ViewingPolicy.NONE;
    private BtvCodeEnums.PlayerViewType popupPlayMode = BtvCodeEnums.PlayerViewType.NONE;

    /** 현재 선택된 채널을 반환한다. @return currentChannel */
    public static final LiveChannel getCurrentChannel() {
        if (currentChannel == null) {
            LiveChannel loadChannel = (LiveChannel) MTVUtils.loadFromDisk(getInstance(), "STRINGCURRENT_NEW_LIVE");
            currentChannel = loadChannel;
        }
        return currentChannel;
    }

    /**
     * 현재 선택된 채널을 변경하고 EPGManager 에도 반영한다.
     *
     * @param channel
     */
    public static final void setCurrentChannel(LiveChannel channel) {
        if (currentChannel != null && !currentChannel.equals(channel)) {
            MTVUtils.saveToDisk(getInstance(), channel, "STRINGCURRENT_NEW_LIVE");
        }
        currentChannel = channel;

        EPGManager manager = EPGManager.getInstance();
        if(manager!=null) {
            manager.setCurrentChannel(channel);
        }
    }

    /**
     * 채널 시간 정보 중 현재 시청시간의 Current Program을 리턴한다.
     *
     * @param subGrid
     * @return currentProgram
     */
    public static ResponseGridInfo.Program getCurrentProgram(ResponseGridInfo.SubGrids subGrid) {
        final ResponseGridInfo.Program dummyProgram = null;
        if (subGrid == null) return dummyProgram;
        if (subGrid.programs == null || subGrid.programs.size() == 0) return dummyProgram;

        long nowTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(subGrid.programs.get(0).startTime) || nowTime < Long.parseLong(subGrid.programs.get(0).startTime)) {
            return null;
        }

        for (int i = 0; i < subGrid.programs.size(); i++) {
            if (!TextUtils.isEmpty(subGrid.programs.get(i).startTime) && !TextUtils.isEmpty(subGrid.programs.get(i).endTime)
                    && Long.parseLong(subGrid.programs.get(i).startTime) <= nowTime && nowTime < Long.parseLong(subGrid.programs.get(i).endTime)) {
                return subGrid.programs.get(i);
            }
        }

        // 현재 시간에 해당하는 프로그램이 없으면 마지막 프로그램을 반환
        return subGrid.programs.get(subGrid.programs.size() - 1);
    }

    /**
     * 채널 시간 정보 중 현재 시청시간의 Current Program을 리턴한다.
     *
     * @param channel
     * @return currentProgram
     */
    public static LiveProgram getCurrentProgram4Policy(LiveChannel channel) {

        final LiveProgram dummyProgram = null;
        if (channel == null) return dummyProgram;
        if (channel.programs == null || channel.programs.size() == 0) return dummyProgram;

        long nowTime = System.currentTimeMillis();

        for (int i = 0; i < channel.programs.size(); i++) {
            if (LiveUtils.getTime(channel.programs.get(i).startTime) <= nowTime && nowTime < LiveUtils.getTime(channel.programs.get(i).endTime)) {
                return channel.programs.get(i);
            }
        }

        return null;
    }

    /**
     * 채널 시간 정보 중 마지막 프로그램을 반환한다.
     *
     * @param channel
     * @return lastProgram
     */
    public static LiveProgram getLastProgram(LiveChannel channel) {
        final LiveProgram dummyProgram = null;
        if (channel == null) return dummyProgram;
        if (channel.programs == null || channel.programs.size() == 0) return dummyProgram;

        return channel.programs.get(channel.programs.size() - 1);
    }

    /**
     * App home dir.
     *
     * @return device home direcotory path.
     */
    public static String getDefualtFilesDirectory() {
        return mDefaultFilesDirectory;
    }

    public void setDefualtFilesDirectory(String dir) {
        mDefaultFilesDirectory = dir;
    }

    /**
     * 디버깅 모드 리턴..
     *
     * @param context
     * @return 디버깅모드 : true,   아닐경우 : false.
     */
    public static boolean getDebugMode(Context context) {
        return (0 != (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static CastCheckInfo getMTVCheckCastInfo() {
        return mtvCheckCastInfo;
    }

    public static void setMTVCheckCastInfo(CastCheckInfo info) {
        mtvCheckCastInfo = info;
    }

    private static boolean forceStop = false;

    public static void setForceStop(boolean enable) {
        forceStop = enable;
    }

    public static boolean getForceStop() {
        return forceStop;
    }

    /**
     * 정액제 가입 사용자 여부를 반환한다.
     *
     * @return 정액제 가입 여부
     */
    public static boolean getIsPaidUser() {
        boolean isPaidUser = false;
        LoginInfo loginInfo = getESSLoginInfo();
        if (loginInfo != null && loginInfo.isBasicPPMPurchase) {
            isPaidUser = true;
        }

        return isPaidUser;
    }

    /**
     * 팝업 모드로 재생 중인지 여부
     */
    public boolean isPopupPlay() {
        LogWriter.d(TAG, "isPopupPlay() " + popupPlayMode);
        return (popupPlayMode == BtvCodeEnums.PlayerViewType.POPUP);
    }

    /**
     * 플로팅 모드로 재생 중인지 여부
     */
    public boolean isFloatingPlay() {
        LogWriter.d(TAG, "isPopupPlay() " + popupPlayMode);
        return (popupPlayMode == BtvCodeEnums.PlayerViewType.FLOATING);
    }

    public boolean isNormalPlay() {
        LogWriter.d(TAG, "isPopupPlay() " + popupPlayMode);
        return (popupPlayMode == BtvCodeEnums.PlayerViewType.NONE);
    }

    /**
     * 메인 채널 등 실시간 재생 부분 Popup 닫기
     */
    public void closePopupPlay() {
        MediaUtil.requestPopupPlayStop(getApplicationContext(), true);
        PopupPlayerService.stop(this);
    }

    public BtvCodeEnums.ViewingPolicy getPopupPlayExitMode() {
        return popupPlayExitMode;
    }

    public void setPopupPlayExitMode(BtvCodeEnums.ViewingPolicy policy) {
        popupPlayExitMode = policy;
    }
    public void setPopupPlayMode(BtvCodeEnums.PlayerViewType type) {
        popupPlayMode = type;
    }

    public final ResponseNSPCS_002 getOTPInfoLIVE() {
        return otpInfoLive;
    }

    public final void setOTPInfoLIVE(ResponseNSPCS_002 otpInfoLive) {
        this.otpInfoLive = otpInfoLive;
    }

    /** 팝업 배너 */
    public final ContentListResult getPopupBannerInfo() {
        return popupBanner;
    }

    /** 마이오쑤 top 배너 */
    public final ContentListResult getMyOksusuTopBannerInfo() {
        return myOksusuTopBanner;
    }

    /** 마이오쑤 middle 배너 */
    public final ContentListResult getMyOksusuMidBannerInfo() {
        return myOksusuMidBanner;
    }

    /** 채널 배너 */
    public final ContentListResult getLiveBannerInfo() {
        return liveBanner;
    }

    /** 영화 배너 */
    public final ContentListResult getMovieBannerInfo() {
        return movieBanner;
    }

    /** 방송 배너 */
    public final ContentListResult getBroadBannerInfo() {
        return broadBanner;
    }

    /** 캐스트 배너 */
    public final ContentListResult getCastBannerInfo() {
        return castBanner;
    }

    /** 스포츠 배너 */
    public final ContentListResult getSportsBannerInfo() {
        return sportsBanner;
    }

    /** 홈 배너 */
    public final ContentListResult getHomeBannerInfo() {
        return homeBanner;
    }

    /** Free 배너 */
    public final ContentListResult getFreeBannerInfo() {
        return freeBanner;
    }

    /** 전체 배너 list clear */
    private void clearBannerContents() {
        popupBanner.contentList.clear();
        myOksusuTopBanner.contentList.clear();
        myOksusuMidBanner.contentList.clear();
        liveBanner.contentList.clear();
        movieBanner.contentList.clear();
        broadBanner.contentList.clear();
        castBanner.contentList.clear();
        sportsBanner.contentList.clear();
        homeBanner.contentList.clear();
        freeBanner.contentList.clear();
    }


    public final void clearBannerInfo() {
        clearBannerContents();
    }

    /** 홈화면 배너 데이터를 메뉴 타입별로 나누어 저장한다.*/
    public final void setCombineBannerInfo(HomeContentResult homeContentResult) {
        clearBannerContents();

        if (homeContentResult.bigCount != 0 && homeContentResult.bigList != null) {
            popupBanner.contentList.addAll(homeContentResult.bigList);
        }

        if (homeContentResult.smallCount != 0 && homeContentResult.smallList != null) {
            for (HomeContentItem item : homeContentResult.smallList) {
                if (item.bannerType != null) {
                    switch (item.bannerType) {
                        case SERVICE_MENU_TYPE_MY_OKSUSU_TOP: {
                            myOksusuTopBanner.contentList.add(item);
                            break;
                        }

                        case SERVICE_MENU_TYPE_LIVE: {
                            liveBanner.contentList.add(item);
                            break;
                        }
                        case SERIVCE_MENU_TYPE_MOVIE: {
                            movieBanner.contentList.add(item);
                            break;
                        }
                        case SERVICE_MENU_TYPE_BROAD: {
                            broadBanner.contentList.add(item);
                            break;
                        }
                        case SERVICE_MENU_TYPE_CAST: {
                            castBanner.contentList.add(item);
                            break;
                        }
                        case SERVICE_MENU_TYPE_SPORTS: {
                            sportsBanner.contentList.add(item);
                            break;
                        }
                        case SERVICE_MENU_TYPE_HOME: {
                            homeBanner.contentList.add(item);
                            break;
                        }
                        case SERVICE_MENU_TYPE_FREE: {
                            freeBanner.contentList.add(item);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    }

    public String getSupportedExternalContentCodesString() {
        if(mSupportedExternalContentCodes==null) {
            List<String> codes = MenuManager.getInstance().getSupportedExternalContentCodes();

            if(codes!=null) {
                mSupportedExternalContentCodes = joinCodes(codes);
            }
        }

        LogWriter.d(TAG, "getSupportedExternalContentCodesString() " + mSupportedExternalContentCodes);

        return mSupportedExternalContentCodes;
    }

    public String getSupportedExternalChannelCodesString() {
        if(mSupportedExternalChannelCodes==null) {
            List<String> codes = MenuManager.getInstance().getSupportedExternalChannelCodes();
            if(codes!=null) {
                mSupportedExternalChannelCodes = joinCodes(codes);
            }
        }

        LogWriter.d(TAG, "getSupportedExternalChannelCodesString() " + mSupportedExternalChannelCodes);

        return mSupportedExternalChannelCodes;
    }

    private String joinCodes(List<String> array) {
        String codesString = "";
        String[] codes = new String[array.size()];

        for(int i=0; i<array.size(); i++) {
            codes[i] = array.get(i);
        }

        if(codes.length>0) {
            StringBuffer buffer = new StringBuffer();
            for(int i=0, c=codes.length; i<c; i++) {
                buffer.append(codes[i]);
                if(i<c-1) {
                    buffer.append(',');
                }
            }

            codesString = buffer.toString();
        }

        return codesString;
    }

    public void setIsOfflineMode(boolean isOffline) {
        mIsOfflineMode = isOffline;
    }

    public boolean getIsOfflineMode() {
        return mIsOfflineMode;
    }

    public void savedUserGCMState(boolean enableGCM) {
        String enableString = enableGCM ? "true" : "false";
        MTVUtils.setSharedPreferences(getInstance(), "STRING_GCM_EVENT_UPDATE", enableString);
    }

    public static String getMinChangeNumber(Context context) {

        String mMinChangeNumber = getMIN();
        String parsingMTN = "";

        if (mMinChangeNumber != null) {

            parsingMTN = mMinChangeNumber.replaceAll("-", "");

            if (parsingMTN.length() > 11) {
                parsingMTN = parsingMTN.substring(parsingMTN.length() - 10, parsingMTN.length());
                parsingMTN = "0" + parsingMTN;
            }
        } else {
            parsingMTN = context.getResources().getString(R.string.gcm_name_guest);
        }

        return parsingMTN;
    }

    public static void initDownloadManager() {
        if (DownloadManager.getInstance() == null) {
            DownloadManager.getInstance(getInstance().getApplicationContext());
        }
        if(DownloadManager.getExternalDbPath(getInstance().getApplicationContext()) != null) {
            LogWriter.i(TAG, "createSdSugar() start!!!");
            DownloadManager.isExternalExist = true;
            LogWriter.i(TAG, "DownloadManager.isExternalExist : " + DownloadManager.isExternalExist);
            Btvmobile.createExternalDatabase();
        }

        DownloadManager.getInstance().downloadContentSyncAndDbUpdate(true);
        DownloadManager.getInstance().downloadContentSyncAndDbUpdate(false);
    }

    /**
     * 내부 DB 경로를 반환한다.
     */
    @Override public String getDatabaseDir() {
        return DownloadManager.getLocalDbPath(getApplicationContext());
    }

    /**
     * 외부(SD) DB 경로를 반환한다.
     */
    @Override public String getSDDatabaseDir() {
        return DownloadManager.getExternalDbPath(getApplicationContext());
    }

    /**
     * sd 카드가 있으면 sd 카드의 db를 추가로 생성하고 동기화한다.
     */
    public static void createExternalDatabase() {

        if (getInstance() != null && DownloadManager.isExternalExist) {
            getInstance().createSdSugar();
            if (DownloadManager.getInstance() != null) {
                DownloadManager.getInstance().downloadContentSyncAndDbUpdate(false);
            }
        }
    }

    /**
     * sd 카드 db 를 종료하고 외부 저장소 존재 여부를 해제한다.
     */
    public static void terminateSD() {

        LogWriter.w(TAG, "terminateSD() isExternalExist : " + DownloadManager.isExternalExist);

        if (Btvmobile.getInstance() != null) {

            try {
                SugarSDContext.terminate();


            } catch (Exception e) {
                LogWriter.i(TAG, "terminateSD() :" + e.getMessage());
            } finally {
                DownloadManager.isExternalExist = false;
            }

        } else {
            DownloadManager.isExternalExist = false;
        }
    }

    private static boolean dataNetworkAvailable = true;

    public static void checkDataNetworkAvailable() {
        PackageManager pkgManager = getInstance().getPackageManager();
        TelephonyManager tManager = (TelephonyManager) getInstance().getSystemService(Context.TELEPHONY_SERVICE);

        LogWriter.d(TAG, "FEATURE_TELEPHONY : " + pkgManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY));
        LogWriter.d(TAG, "simstate : " + tManager.getSimState());

        if (pkgManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) == false) {            // 태블릿 타입
            if ((tManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) && (tManager.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN)) {     // Sim 유심
                dataNetworkAvailable = true;
            } else {
                // WiFi only
                dataNetworkAvailable = false;
            }
        } else {
            if (tManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                dataNetworkAvailable = false;
            } else {
                dataNetworkAvailable = true;
            }
        }
    }

    public static boolean isDataNetworkAvailable() {
        return dataNetworkAvailable;
    }

    private PreRollMode preRollMode = PreRollMode.AD_BASKET;

    public PreRollMode getPreRollMode() {
        return preRollMode;
    }

    private long menuBenefitTime;
    private ResponseNSPCS_311 menuBenefit;

    public void setMenuBenefitInfo(ResponseNSPCS_311 Info) {

        menuBenefit = Info;
        if (menuBenefit != null) {
            Calendar Time = Calendar.getInstance();
            menuBenefitTime = Time.getTimeInMillis();
        } else {
            menuBenefitTime = 0;
        }
    }

    public ResponseNSPCS_311 getMenuBenefitInfo() {
        return menuBenefit;
    }

    public boolean checkMenuBenefitInfo() {
        if (menuBenefit == null) return true;

        long expirationTime = Long.valueOf(menuBenefit.refresh_cycle) * 1000 * 60;
        Calendar Time = Calendar.getInstance();
        long nowTime = Time.getTimeInMillis();

        boolean isUpdateInfo = (menuBenefitTime + expirationTime < nowTime) ? true : false;
        return isUpdateInfo;
    }

    public ResponseNSPCS_311.BenefitInfo getMenuBenefitItem(String menu_id) {

        ResponseNSPCS_311.BenefitInfo item = null;
        if (menuBenefit == null) return item;
        if (menuBenefit.benefit_info == null) return item;

        for (ResponseNSPCS_311.BenefitInfo menuInfo : menuBenefit.benefit_info) {
            if (menuInfo != null && menuInfo.menu_id != null) {
                if (menuInfo.menu_id.equalsIgnoreCase(menu_id)) {
                    item = menuInfo;
                    break;
                }
            }
        }

        return item;
    }

    public boolean getComment20() {
        return comment20Flag;
    }

    public boolean getComment60(String comment20Url) {
        return (comment60Flag && commentTarget != null && commentTarget.trim().equals(comment20Url.trim()));
    }

    private String commentTarget;
    private Timer comment20Timer;
    private Timer comment60Timer;

    public void startCommentTimer(String comment20Url) {
        TimerTask timerTask20 = new TimerTask() {
            @Override
            public void run() {
                comment20Flag = false;
            }
        };
        TimerTask timerTask60 = new TimerTask() {
            @Override
            public void run() {
                comment60Flag = false;
            }
        };

        if (comment20Timer != null) comment20Timer.cancel();
        if (comment60Timer != null) comment60Timer.cancel();

        comment20Flag = true;
        comment60Flag = true;

        commentTarget = comment20Url;

        comment20Timer = new Timer();
        comment60Timer = new Timer();

        comment20Timer.schedule(timerTask20, 20000);
        comment60Timer.schedule(timerTask60, 60000);
    }

    private boolean comment20Flag = false;
    private boolean comment60Flag = false;

    /**
     * 검색 히스토리를 저장한다. 최대 3개까지 보관하며 넘으면 가장 오래된 것을 지운다.
     */
    public void setSearchHistory(Context context, String keyword) {
        if (context != null && keyword != null) {
            ArrayList<String> history = loadSearchHistory(context);
            if (history.size() == 3) {
                history.remove(0);
            }
            history.add(keyword);
            MTVUtils.setSharedPreferences(context, "INTEGER_SEARCH_HISTORY_COUNT", history.size());
            for (int i = 0; i < history.size(); i++) {
                MTVUtils.setSharedPreferences(context, "STRING_SEARCH_HISTORY" + i, history.get(i));
            }
        }
    }

    private ArrayList<String> loadSearchHistory(Context context) {
        ArrayList<String> history = new ArrayList<>();
        int count = (Integer) MTVUtils.getSharedPreferences(context, "INTEGER_SEARCH_HISTORY_COUNT");
        for (int i = 0; i < count; i++) {
            history.add((String) MTVUtils.getSharedPreferences(context, "STRING_SEARCH_HISTORY" + i));
        }
        return history;
    }

    /**
     * 가장 최근 검색어를 반환한다.
     */
    public String getSearchHistory(Context context) {
        if (context == null) {
            return null;
        }
        int count = (Integer) MTVUtils.getSharedPreferences(context, "INTEGER_SEARCH_HISTORY_COUNT");
        if (count == 0) {
            return null;
        }
        count--;
        return (String) MTVUtils.getSharedPreferences(context, "STRING_SEARCH_HISTORY" + count);
    }

    private class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
        Activity currentActivity;

        Handler tidHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 로그아웃 성공
                    case 3:
                    case 2001: {
                        try {
                            MTVUtils.showToast(currentActivity, currentActivity.getResources().getString(R.string.setting_logout_success));
                            MetvInfoCache.getInstance().onDestroy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    // 로그아웃 실패
                    case 4:
                    case 2002: {
                        try {
                            PopupHelper.with(currentActivity).CONFIRM(R.string.setting_logout_failure);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        };

        private int activityStartCount = 0;
        private List<Activity> activityStack = new ArrayList<>();

        private boolean isActivityAlive(String aActivityName) {
            return findAliveActivity(aActivityName) != null;
        }

        private int getActivityCount() {
            return activityStack.size();
        }

        private Activity findAliveActivity(String aActivityName) {
            if (TextUtils.isEmpty(aActivityName) || activityStack.isEmpty()) {
                return null;
            }

            for (Activity activity : activityStack) {
                if (aActivityName.equals(activity.getClass().getName())) {
                    return activity;
                }
            }

            return null;
        }

        private void finishAllActivitiesExceptMain() {
            LogWriter.d(TAG, "finishAllActivitiesExceptMain()");

            if (activityStack.isEmpty()) return;

            for (int i = activityStack.size() - 1; i >= 0; i--) {
                LogWriter.d(TAG, "finishAllActivitiesExceptMain() index : " + i);
                final Activity activity = activityStack.get(i);
                if (activity == null) {
                    continue;
                }
                if (activity instanceof OksusuMainActivity) {
                    break;
                }
                activity.finish();
            }
        }

        private void resetLifecycleState() {
            activityStartCount = 0;
            activityStack.clear();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityStack.add(activity);

            LogWriter.d(TAG, "ActivityLifecycleManager::onActivityCreated() " + activity.getClass().getName() + ", alive activity count : "
                    + activityStack.size());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);

            LogWriter.d(TAG, "ActivityLifecycleManager::onActivityDestroyed() " + activity.getClass().getName()
                    + ", alive activity count : " + activityStack.size());

            currentActivity = null;

            if (activityStack.size() == 0) {
                // 전체 Activity가 종료되면 오디오 재생을 종료한다.
                AudioPlayerService.stop(Btvmobile.this);
                EPGManager.getInstance().clearCache();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            if (activityStartCount == 1) {
                appStatus = AppStatus.RETURNED_TO_FOREGROUND;
            } else if (activityStartCount > 1) {
                appStatus = AppStatus.FOREGROUND;
            }

            LogWriter.d(TAG, "ActivityLifecycleManager onActivityStarted activity : " + activity.getClass().getSimpleName()
                    + ", mStartedActivityCount : " + activityStartCount + ", mAppStatus : " + appStatus);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogWriter.d(TAG, "ActivityLifecycleManager::onActivityResumed()");
            if (appStatus != AppStatus.RETURNED_TO_FOREGROUND) {
                return;
            }
            if (TidManager.getInstance() == null) {
                LogWriter.d(TAG, "onActivityResumed() TidManager.getInstance() == null");
                return;
            }

            currentActivity = activity;

            //T Id연동 처리
            if (Btvmobile.getIsLogin()) {
                LoginInfo info = Btvmobile.getESSLoginInfo();
                if (info != null) {
                    try {
                        if (BtvCodeEnums.LoginType.SOCIAL.equals(info.eLogin_Type) && info.eSocial_Provider == BtvCodeEnums.SocialLoginType.TID) {
                            final String tidSsoId = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_LOGIN_BY_TID_SSO_ID");
                            final boolean localAutoLogin = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_LOGIN_BY_TID_LOCAL_AUTO_LOGIN_YN");

                            if (tidSsoId == null || tidSsoId.isEmpty()) {
                                LogWriter.d(TAG, "onActivityResumed() tidSsoId == null");
                                return;
                            }

                            TidManager.getInstance().doSsoValidate(tidSsoId, localAutoLogin, new TidManager.ValidateCallback() {
                                @Override public void onValidateCheck(boolean isValid) {
                                    LogWriter.d(TAG, "onActivityResumed() onValidateCheck() : " + isValid);
                                    if (!isValid) {
                                        try {
                                            LogoutModule.getInstances(getApplicationContext()).logout(tidHandler);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogWriter.d(TAG, "ActivityLifecycleManager::onActivityPaused()");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            if (activityStartCount == 0) {
                appStatus = AppStatus.BACKGROUND;
            }

            LogWriter.d(TAG, "ActivityLifecycleManager onActivityStopped activity : " + activity.getClass().getSimpleName()
                    + ", mStartedActivityCount : " + activityStartCount + ", mAppStatus : " + appStatus);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

    }

    private ActivityLifecycleManager lifecycleManager;

    private void registerLifecycleManager() {
        if (lifecycleManager == null) {
            LogWriter.d(TAG, "registerActivityLifecycleManager");

            lifecycleManager = new ActivityLifecycleManager();
            registerActivityLifecycleCallbacks(lifecycleManager);
        }
    }

    private void unregisterLifecycleManager() {
        if (lifecycleManager != null) {
            LogWriter.d(TAG, "unregisterActivityLifecycleManager");
            lifecycleManager.resetLifecycleState();
            unregisterActivityLifecycleCallbacks(lifecycleManager);
            lifecycleManager = null;
        }
    }

    public boolean isAliveActivity(String aActivityName) {
        return lifecycleManager != null ? lifecycleManager.isActivityAlive(aActivityName) : false;
    }

    public int getAliveActivityCount() {
        return lifecycleManager != null ? lifecycleManager.getActivityCount() : 0;
    }

    public Activity getAliveActivity(String aActivityName) {
        return lifecycleManager != null ? lifecycleManager.findAliveActivity(aActivityName) : null;
    }

    public void finishAllActivitiesExceptBottom() {
        if (lifecycleManager != null) {
            lifecycleManager.finishAllActivitiesExceptMain();
        }
    }

    public AppStatus getAppStatus() {
        LogWriter.d(TAG, "getAppStatus status : " + appStatus);
        return appStatus;
    }

    /**
     * 앱의 상태.(LifeCycle)
     */
    public enum AppStatus {
        BACKGROUND, RETURNED_TO_FOREGROUND, FOREGROUND
    }

    public enum PreRollMode {
        MEZZO, AD_BASKET
    }

    private AppStatus appStatus = AppStatus.BACKGROUND;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if ("ACTION_LOG_IN".equals(action) || "ACTION_LOG_OUT".equals(action)
                    || "com.evtavik.btvmobile.changedkidslock".equals(action)) {
                LogWriter.d(TAG, "onReceive() reset ImageLoader!");

                ImageLoader.reset();
            }
        }
    };

    public NotificationCompat.Builder getNotificationBuilder(Context context, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            final String channelID = ManifestHelper.getDomainPackageName(context);
            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelID, importance);

            notificationManager.createNotificationChannel(notificationChannel);

            return new NotificationCompat.Builder(context, channelID);
        } else {
            return new NotificationCompat.Builder(context);
        }
    }

    /**
     * FP 해시 검증 결과를 한 번만 계산해 로그로 남기며, 결과와 상관없이 true 를 반환한다.
     */
    public static boolean validateFPInserter() {

        if (fpValidateResult == -1) {
            String pkg = getInstance().getPackageName();
            String hashString = FPInserter.getHashFP(pkg, null);
            LogWriter.d(TAG, "validateFPInserter() hashString : " + hashString);

            fpValidateResult = "2a736f0111e5193924e5de5a2d8aa027393e73fc".equals(hashString) ? 1 : 0;
        }

        LogWriter.d(TAG, "validateFPInserter() result : " + fpValidateResult);

        return true;
    }

    private static int fpValidateResult = -1;

    /**
     * 앱 재시작이 필요한지 확인하고 필요하면 재시작한다.
     */
    public static void checkRestart(Context context, Bundle savedInstanceState) {
        LogWriter.d(TAG, "checkRestart() In");
        if (savedInstanceState != null && !getInstance().nowRestarting()) {
            clearFragments(savedInstanceState);
            getInstance().setRestarting(true);
            restart(context);
        }
        LogWriter.d(TAG, "checkRestart() Out");
    }

    @SuppressLint("WrongConstant")
    private static void restart(Context context) {
        LogWriter.d(TAG, "restart() In");
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MTVIntroActivity.class);
        intent.putExtra("MTV_KEY_BOOL_IS_RESTART", true);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(268435456);
        intent.addFlags(32768);
        context.startActivity(intent);
        LogWriter.d(TAG, "restart() Out");
    }

    private static void clearFragments(Bundle savedInstanceState) {
        LogWriter.d(TAG, "clearFragments()");
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppEventsLogger.activateApp(this);

        /* Tracer Logging */
        LogWriter.setTracerLog(this);
        LogWriter.d(TAG, "onCreate()");

        StreamingPlayer.loadLibraryWithDefaultConfigurations(this);

        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new Answers());

        this.mInstance = this;

        SKBPairingSdk.init(this);

        ApiManager.getInstance(getApplicationContext());
        CommonResource.getInstance(this);
        DataCacheManager.init(this);
        CardManager.getInstance(this);

        MenuManager.createInstance(this);
        EPGManager.createInstance(this);
        ReservationManager.createInstance(this);
        FavoriteManager.createInstance(this);

        LogWriter.d(TAG, "[Btvmoile] start application. debugMode= " + getDebugMode(this));

        this.popupBanner = new ContentListResult();
        this.myOksusuTopBanner = new ContentListResult();
        this.myOksusuMidBanner = new ContentListResult();
        this.liveBanner = new ContentListResult();
        this.movieBanner = new ContentListResult();
        this.broadBanner = new ContentListResult();
        this.castBanner = new ContentListResult();
        this.sportsBanner = new ContentListResult();
        this.homeBanner = new ContentListResult();
        this.freeBanner = new ContentListResult();

        // home directory 저장.
        mDefaultFilesDirectory = (getFilesDir() != null ? getFilesDir().getPath() : "");

        setupSizeInfos((WindowManager) getSystemService(Context.WINDOW_SERVICE));

        ImageLoader.init(this);

        ServiceGenerator.getInstance(this).createService();

        ServiceGenerator.getInstance(this).createService();

        registerLifecycleManager();

        //kakao initialize
        try {
            KakaoSDK.init(new KakaoSessionAdapter());
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogDataManager.getInstance(this);

        TidManager.getInstance(this);

        registerLocalReceiver();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogWriter.d(TAG, "[Btvmobile] terminate application");

        unregisterLocalReceiver();

        /* product infos */
        mDeviceInfo = null;
        mOsInfo = null;
        mServiceInfo = null;
        mDeviceId = null;
        mAuthInfo = null;
        mMIN = null;
        mDeviceType = null;

        popupBanner = new ContentListResult();
        myOksusuTopBanner = new ContentListResult();
        myOksusuMidBanner = new ContentListResult();
        liveBanner = new ContentListResult();
        movieBanner = new ContentListResult();
        broadBanner = new ContentListResult();
        castBanner = new ContentListResult();
        sportsBanner = new ContentListResult();
        homeBanner = new ContentListResult();
        freeBanner = new ContentListResult();

        AppLogger.clearEntryPath();
        AppLogger.clearStartPoint();

        unregisterLifecycleManager();
        ReservationManager.destroy();
        FavoriteManager.destroy();
        FcmPushSender.getInstance(getApplicationContext()).destroy();
        EPGManager.destroy();
    }

    private void registerLocalReceiver() {
        LogWriter.d(TAG, "registerLocalBroadcastReceiver()");

        final IntentFilter intentFilter = new IntentFilter();

        // 로그인/로그아웃/키즈락 변경 시 ImageLoader를 reset 한다.
        intentFilter.addAction("ACTION_LOG_IN");
        intentFilter.addAction("ACTION_LOG_OUT");
        intentFilter.addAction("com.evtavik.btvmobile.changedkidslock");

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unregisterLocalReceiver() {
        LogWriter.d(TAG, "unregisterLocalBroadcastReceiver()");

        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * 카카오 SDK 세션/애플리케이션 설정
     */
    private static class KakaoSessionAdapter extends KakaoAdapter {
        @Override
        public ISessionConfig getSessionConfig() {
            return new ISessionConfig() {
                @Override
                public AuthType[] getAuthTypes() {
                    return new AuthType[]{AuthType.KAKAO_LOGIN_ALL};
                }

                @Override
                public ApprovalType getApprovalType() {
                    return ApprovalType.INDIVIDUAL;
                }

                @Override
                public boolean isSaveFormData() {
                    return true;
                }

                @Override
                public boolean isSecureMode() {
                    return false;
                }

                @Override
                public boolean isUsingWebviewTimer() {
                    return false;
                }
            };
        }

        @Override
        public IApplicationConfig getApplicationConfig() {
            return new IApplicationConfig() {
                @Override
                public Context getApplicationContext() {
                    return Btvmobile.mInstance.getApplicationContext();
                }
            };
        }
    }

    // ===================== older network layer (server.*) state =====================

    public boolean isStorageFullNeedPopup = false;
    private boolean restartActCalled = false;

    private static ArrayList<String> mAct = new ArrayList<String>();
    private static PairingInfo mPairingInfo = null;
    private static StbInfo mSTBInfo = null;
    private static PairingInfo2 mPairingStatus = null;
    private static ChannelInfo mCurrentChannelInfo = null;
    private static EpgInfo mEPG = null;
    private BlackoutInfo mBlackoutInfo = null;
    private ArrayList<String> mGenreCodeList = null;
    private MenuInfoResponse mXPGMenuInfo = null;
    private String mEPGVersionDateTime = null;
    private LogManagerThread mLogManager = null;

    public static String getServerDeviceId() { return getDeviceId_2(); }

    public static String getDeviceIdString() { return getDeviceId_2(); }

    public void setRestartActCalled(boolean called) {
        restartActCalled = called;
    }

    public void regActLifecycleCallbacks() {
        registerLifecycleManager();
    }

    public void unregActLifecycleCallbacks() {
        unregisterLifecycleManager();
    }

    public static boolean isExist(String activityName) {
        return mAct.contains(activityName);
    }

    public static void addAct(String activityName) {
        mAct.add(activityName);
    }

    public static void delAct(String activityName) {
        mAct.remove(activityName);
    }

    public static ArrayList<String> getAct() {
        return mAct;
    }

    public static void setPairingInfo(PairingInfo info) {
        mPairingInfo = info;
    }

    public static PairingInfo getPairingInfo() {
        return mPairingInfo;
    }

    public static boolean isPaired() {
        return mPairingInfo != null;
    }

    public static void setSTBInfo(StbInfo info) {
        mSTBInfo = info;
    }

    /** The paired set-top box's host device id the NPS manager holds, or null before it has one. */
    public static String getSTBID() {
        com.evtavik.nps.android.sdk.model.StbInfo info = IntroNpsManager.getInstance(getInstance()).getStbInfo();
        return info != null ? info.getHostDeviceID() : null;
    }

    public static void setPairingStatus(PairingInfo2 status) {
        mPairingStatus = status;
    }

    public void setEPG(EpgInfo epg) {
        mEPG = epg;
    }

    public void setEPGVersionDateTime(String dateTime) {
        mEPGVersionDateTime = dateTime;
    }

    public String getEPGVersionDateTime() {
        return mEPGVersionDateTime;
    }

    public void setBlackoutInfo(BlackoutInfo info) {
        mBlackoutInfo = info;
    }

    public void setGenreCodeInfo(ArrayList<String> genreCodeList) {
        mGenreCodeList = genreCodeList;
    }

    public static ChannelInfo searchChannelInfo(String serviceId) {
        if (mEPG == null || mEPG.channelList == null || serviceId == null) return null;
        for (ChannelInfo channel : mEPG.channelList) {
            if (serviceId.equals(channel.serviceId)) return channel;
        }
        return null;
    }

    public static ChannelInfo getCurrentChannelInfo() {
        return mCurrentChannelInfo;
    }

    public static void setCurrentChannelInfo(ChannelInfo channel) {
        mCurrentChannelInfo = channel;
    }

    /**
     * The program of the channel on air now; without one, the channel's last program, as
     * getCurrentProgram(SubGrids) does.
     */
    public static ProgramInfo2 getCurrentProgram(ChannelItem item) {
        ChannelInfo channel = toChannelInfo(item);
        if (channel == null || channel.programList == null || channel.programList.size() == 0) return null;
        ProgramInfo2 program = getCurrentProgram4Policy(channel);
        return program != null ? program : channel.programList.get(channel.programList.size() - 1);
    }

    /**
     * The program of the channel on air now, or null, as getCurrentProgram4Policy(LiveChannel) does.
     */
    public static ProgramInfo2 getCurrentProgram4Policy(ChannelItem item) {
        ChannelInfo channel = toChannelInfo(item);
        if (channel == null || channel.programList == null) return null;
        long nowTime = System.currentTimeMillis();
        for (ProgramInfo2 program : channel.programList) {
            if (program.lStartTime <= nowTime && nowTime < program.lEndTime) return program;
        }
        return null;
    }

    public static ProgramPolicy getCurrentProgramPolicy(ChannelItem item) {
        return getCurrentProgram4Policy(item);
    }

    private static ChannelInfo toChannelInfo(ChannelItem item) {
        if (item == null) return null;
        return item instanceof ChannelInfo ? (ChannelInfo) item : searchChannelInfo(item.serviceId);
    }

    public void setXPGMenuInfo(MenuInfoResponse info) {
        mXPGMenuInfo = info;
    }

    public boolean hasXPGMenuInfo() {
        return mXPGMenuInfo != null;
    }

    public ArrayList<MenuListItem> getMTVMenuListItem() {
        return mXPGMenuInfo != null ? mXPGMenuInfo.menuList : null;
    }

    private HashMap<String, String> mSortMethodCache = new HashMap<String, String>();
    private HashMap<String, Integer> mThreeDepthIndexCache = new HashMap<String, Integer>();

    public void putSortMethodIntoCache(String menuId, String sortMethod) {
        mSortMethodCache.put(menuId, sortMethod);
    }

    public String getSortMethodFromCache(String menuId) {
        return mSortMethodCache.get(menuId);
    }

    public void clearSortMethodCache() {
        mSortMethodCache.clear();
    }

    public void putThreeDepthIndexIntoCache(String menuId, int index) {
        mThreeDepthIndexCache.put(menuId, index);
    }

    public void clearThreeDepthIndexCache() {
        mThreeDepthIndexCache.clear();
    }

    // The sports team lists the older screens load once and share; the KBO list keeps the team it
    // was loaded for.
    private KboTeamList mKboTeamDto = null;
    private String mMyTeamCode = null;
    private TeamList mMlbTeamDto = null;
    private EplTeamList mEplTeamDto = null;
    private GolfTeamList mGolfTeamDto = null;
    private EspoTeamList mEspoTeamDto = null;
    private MmaTeamList mMmaTeamDto = null;
    private CommonCodeList mCommTeamDto = null;

    public void setKboTeamDto(KboTeamList dto, String myTeamCode) { mKboTeamDto = dto; mMyTeamCode = myTeamCode; }
    public KboTeamList getKboTeamDto() { return mKboTeamDto; }
    public String getMyTeamCode() { return mMyTeamCode; }
    public void setMlbTeamDto(TeamList dto) { mMlbTeamDto = dto; }
    public TeamList getMlbTeamDto() { return mMlbTeamDto; }
    public void setEplTeamDto(EplTeamList dto) { mEplTeamDto = dto; }
    public EplTeamList getEplTeamDto() { return mEplTeamDto; }
    public void setGolfTeamDto(GolfTeamList dto) { mGolfTeamDto = dto; }
    public GolfTeamList getGolfTeamDto() { return mGolfTeamDto; }
    public void setEspoTeamDto(EspoTeamList dto) { mEspoTeamDto = dto; }
    public EspoTeamList getEspoTeamDto() { return mEspoTeamDto; }
    public void setMmaTeamDto(MmaTeamList dto) { mMmaTeamDto = dto; }
    public MmaTeamList getMmaTeamDto() { return mMmaTeamDto; }
    public void setCommTeamDto(CommonCodeList dto) { mCommTeamDto = dto; }
    public CommonCodeList getCommTeamDto() { return mCommTeamDto; }

    public enum MenuCategory {
        BENEFIT, BROAD, HIDDEN, MOVIE, SPORTS
    }

    /**
     * The XPG top menu of a category; the menu ids are the XPG_MENU_ID settings.
     */
    public MenuItem2 getMTVMenuItem(MenuCategory category) {
        if (mXPGMenuInfo == null || mXPGMenuInfo.menuList == null) return null;
        AppConfig config = new AppConfig(this);
        String menuId;
        switch (category) {
            case BENEFIT: menuId = config.get_XPG_MENU_ID_BENEFIT(); break;
            case BROAD: menuId = config.get_XPG_MENU_ID_VOD_BROAD_CAST(); break;
            case HIDDEN: menuId = config.get_XPG_MENU_ID_HIDDEN(); break;
            case MOVIE: menuId = config.get_XPG_MENU_ID_VOD_MOVIE(); break;
            default: menuId = config.get_XPG_MENU_ID_SPORTS(); break;
        }
        for (MenuListItem item : mXPGMenuInfo.menuList) {
            if (menuId != null && menuId.equalsIgnoreCase(item.menuId)) return item;
        }
        return null;
    }

    public ArrayList<MenuItem2> getMTVMenuListItem(MenuCategory category) {
        MenuItem2 item = getMTVMenuItem(category);
        return item != null ? item.menuList : null;
    }

    public LogManagerThread getLogManager(Context context, Handler handler, String tag) {
        if (mLogManager == null) {
            mLogManager = new LogManagerThread(context, handler, tag);
        }
        return mLogManager;
    }

    public void destroyLogManager() {
        if (mLogManager != null) {
            mLogManager.destroy();
            mLogManager = null;
        }
    }

    // The older list screens' EPG (ui/personalization, ui/search): the channels kept by setEPG,
    // or null before an EPG is loaded.
    public ArrayList<ChannelInfo> getEPGChannelList() {
        return mEPG != null ? mEPG.channelList : null;
    }

    // The older player screens' live OTP, in the older server layer's form (membership.OtpInfo);
    // the current screens keep theirs in otpInfoLive.
    private OtpInfo otpInfoLive2 = null;

    public final OtpInfo getOTPInfoLIVE2() {
        return otpInfoLive2;
    }

    public final void setOTPInfoLIVE2(OtpInfo otpInfo) {
        otpInfoLive2 = otpInfo;
    }

    // The channel reservations kept by ChannelReserver (the older reservation list screen).
    public ArrayList<ChannelInfo> getReserveChannelInfo() {
        return com.evtavik.btvmobile.util.ChannelReserver.getInstances(this).getReserveChannelInfo();
    }

    // The older screens restart the EPG refresh after each EPG load: ten minutes later the
    // players are asked to refresh it (MediaUtil.requestRefreshEPG).
    private Timer mRefreshEPGTimer;

    public void startRefreshEPGTimer() {
        if (mRefreshEPGTimer != null) {
            mRefreshEPGTimer.cancel();
        }
        mRefreshEPGTimer = new Timer();
        mRefreshEPGTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                MediaUtil.requestRefreshEPG(Btvmobile.this);
            }
        }, 600000L);
    }

    // The card lists of the older screens (IF-NSMXPG-002) by menu id, kept by CardRequester.
    private HashMap<String, com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_002> mResGridInfoCache = new HashMap<>();

    public com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_002 getResGridInfoFromCache(String menuId) {
        return mResGridInfoCache.get(menuId);
    }

    public void putResGridInfoIntoCache(String menuId, com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_002 info) {
        mResGridInfoCache.put(menuId, info);
    }

    public void clearResGridInfoCache(String menuId) {
        mResGridInfoCache.remove(menuId);
    }

    public void clearResGridInfoCache() {
        mResGridInfoCache.clear();
    }

    /** The channel's last program, as getLastProgram(LiveChannel) does. */
    public static ProgramInfo2 getLastProgram(ChannelItem item) {
        ChannelInfo channel = toChannelInfo(item);
        if (channel == null || channel.programList == null || channel.programList.size() == 0) return null;
        return channel.programList.get(channel.programList.size() - 1);
    }

    /** Set false when the older popup player returns to the full player by a double tap. */
    public static boolean mClearChannelPolicy;
}
