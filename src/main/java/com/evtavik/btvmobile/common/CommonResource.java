/*
 * Holds one shared instance that starts three server loads (channel logo package info,
 * notification settings and sports team alert settings) and stores their results on the device.
 * Each load method checks and sets its own static in-progress flag, so a repeated call returns
 * early. The matching listener clears that flag only on null data or failure, and init() clears
 * all the flags at once. Results go to shared preferences, to the app object's alert state and to
 * CommonResourceDataManager, which is asked to save the logo files when the server version differs
 * from the stored one or no logo files exist. getInstance(context) must run before the no-argument
 * getInstance(), which otherwise returns null.
 */
package com.evtavik.btvmobile.common;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.evtavik.btvmobile.g.channel.ChannelImageManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.click.FlagUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.CommonResourceDataManager;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_128;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_177;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_006;
import com.evtavik.btvmobile.zeta2.view.sports.mykbo.InterestTeamManager;

import java.io.File;

/**
 * 공통 리소스 관리 Singleton
 */
public class CommonResource {

	private static final String TAG = "[CommonResource]";

	/**
	 * Set once by getInstance(context) and null until then.
	 */
	private static CommonResource instance = null;

	/**
	 * Context captured when the instance is first created; contexts passed to later
	 * getInstance(context) calls are ignored.
	 */
	private Context context = null;
	/**
	 * The in-progress flags are static, so one value of each is shared by every caller for the
	 * whole process.
	 */
	private static boolean isChannelLogoLoading = false;

	private static boolean isNotiLoading = false;

	private static boolean isMyTeamNotyLoading = false;

	/**
	 * Within this class isPendingLoad and isPendingSync are only ever reset, in init().
	 */
	private static boolean isPendingLoad = false;
	@SuppressWarnings("unused")
	private static boolean isPendingSync = false;

	/**
	 * 생성자
	 * @param $context
	 */
	private CommonResource(Context $context) {
		context = $context;
        // The data manager is obtained with the context here, before the load methods reach it
        // through its no-argument getInstance().
        CommonResourceDataManager.getInstance(context);
	}

	/**
	 * method name : getInstance
	 * method Desc : 인스턴스 반환.
	 */
	public static CommonResource getInstance() {
		// Returns null until getInstance(context) has created the instance.
		return instance;
	}

	/**
	 * method name : getInstance
	 * method Desc : 인스턴스 반환. 생성된 인스턴스가 없다게 초기화한 뒤
	 * @param context
	 */
	public static CommonResource getInstance(Context context) {
		// Double-checked creation: the outer test skips locking once the instance exists, and the
		// inner test stops two threads that both saw null from each building an instance.
		if (instance == null) {
			synchronized (CommonResourceDataManager.class) {
				if (instance == null) {
					instance = new CommonResource(context);
				}
			}
		}
		return instance;
	}

	/**
	 * method name : init
	 * method Desc : 변수들 초기화
	 */
	public void init() {
		// Clears every in-progress flag so each load method can send its request again; a
		// successful load leaves its flag set, so this is the only way to repeat it.
		isChannelLogoLoading = false;
		isMyTeamNotyLoading = false;
		isNotiLoading = false;
		isPendingLoad = false;
		isPendingSync = false;
	}

	/**
	 * method name : loadChannelLogoImages
	 * method Desc : 채널 로고 이미지를 다운로드 한다. (downloadUrl)의 압축파일 다운로드
	 */
	public void loadChannelLogoImages() {
		if (isChannelLogoLoading) {
			LogWriter.i(TAG, "already load channel logo images!!!");
			return;
		}

		// Set before the request so a second call made while this one is pending returns at the
		// check above.
		isChannelLogoLoading = true;
		// The stored logo version is sent with the request; the cast assumes the preference holds
		// an Integer.
		int version = (Integer) MTVUtils.getSharedPreferences(context, "INTEGER_CHANNELIMAGE_VERSION");

        CommonResourceDataManager.getInstance().loadIgsImageInfo(igsImageInfoListener, version);
	}

	/**
	 * method name : loadNotificationInfo
	 * method Desc : Notification 상태 정보를 가져와서 저장한다.
	 */
	public void loadNotificationInfo() {
		if (isNotiLoading) {
			LogWriter.i(TAG, "already load notification!!!");
			return;
		}

		isNotiLoading = true;

		// When not logged in no request is sent, yet the flag stays set, so later calls return
		// early until init() runs.
		if (Btvmobile.getIsLogin()) {
            CommonResourceDataManager.getInstance().loadNotificationInfo(notiInfoListener);
		}
	}

	public void loadMyTeamNotyInfo() {
		if (isMyTeamNotyLoading) {
			LogWriter.i(TAG, "already load sports notification!!!");
			return;
		}

		// Same pattern as loadNotificationInfo: the flag is set even when no request goes out
		// because the user is not logged in.
		isMyTeamNotyLoading = true;
		if (Btvmobile.getIsLogin()) {
            ContentManager.getInstance().loadMyTeamNotyInfo(myTeamNotyInfoListener);
		}
	}

    /**
     * 채널 로고 정보 호출
     */
    private final DataLoader<ResponseNSMEPG_006> igsImageInfoListener = new DataLoader<ResponseNSMEPG_006>() {
        // Decides whether to fetch the package. With stored version 3 and server curVersion "4",
        // or with no logo files on disk, it calls saveIgsFiles; with both at 3 and files present
        // it does nothing and leaves the flag set.
        @Override
        public void onDataChanged(ResponseNSMEPG_006 igsImageInfoData) {
            LogWriter.i(TAG, "mIgsImageInfoListener onDataChanged()");
            String downloadUrl = null;
            int version = 0;

            if (igsImageInfoData != null && igsImageInfoData.versionInfo != null) {
                int curVersion = (Integer) MTVUtils.getSharedPreferences(context, "INTEGER_CHANNELIMAGE_VERSION");

                try {
                    // If curVersion does not parse, version stays 0, so any nonzero stored version
                    // counts as changed and leads to a download.
                    version = Integer.parseInt(igsImageInfoData.versionInfo.curVersion);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                File[] logoFiles = ChannelImageManager.getChannelLogoImageFiles();

                if (curVersion != version || logoFiles == null || logoFiles.length == 0) {
                    // The URL is taken only for a package type of "zip", in any letter case; for
                    // any other type saveIgsFiles still runs, with a null URL.
                    if (igsImageInfoData.versionInfo.packageType != null && igsImageInfoData.versionInfo.packageType.equalsIgnoreCase("zip")) {
                        downloadUrl = igsImageInfoData.versionInfo.downUrl;
                    }

                    // 파일 다운로드
                    CommonResourceDataManager.getInstance().saveIgsFiles(downloadUrl, igsImageInfoData.versionInfo.curVersion);
                }
            } else {
                LogWriter.i(TAG, "IGS data is null!!!");
                // Only the null-data path and the failure callback clear the flag.
                isChannelLogoLoading = false;
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.i(TAG, "mIgsImageInfoListener onDataChangeFailed()");
            isChannelLogoLoading = false;
        }
    };

    /**
     * 알림 설정 정보 호출
     */
    private final DataLoader<ResponseNSESS_128> notiInfoListener = new DataLoader<ResponseNSESS_128>() {
        // Maps evt_bnfnoty_yn to the app's saved alert state: "Y" or "y" saves true, and any other
        // value saves false. The in-progress flag stays set on this path.
        @Override
        public void onDataChanged(ResponseNSESS_128 notificationSettingState) {
            LogWriter.i(TAG, "mNotiInfoListener onDataChanged()");
            if (notificationSettingState == null) {
                LogWriter.i(TAG, "Notification data is null!!!");
                isNotiLoading = false;
                return;
            }

            // 알림 상태 값 저장
            if (notificationSettingState.evt_bnfnoty_yn.equalsIgnoreCase("Y")) {
                Btvmobile.getInstance().savedUserGCMState(true);
            } else {
                Btvmobile.getInstance().savedUserGCMState(false);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.i(TAG, "mNotiInfoListener onDataChangeFailed()");
            isNotiLoading = false;
        }
    };

	private final DataLoader<ResponseNSESS_177> myTeamNotyInfoListener = new DataLoader<ResponseNSESS_177>() {
		// Copies the sports alert settings into shared preferences, turning each yes/no value into
		// a boolean through FlagUtils.isTrue; a null response only clears the flag.
		@Override
		public void onDataChanged(ResponseNSESS_177 data) {
			if (data == null) {
				isMyTeamNotyLoading = false;
				return;
			}
			LogWriter.i(TAG, "mMyTeamNotyInfoListener ");

			// A missing team code is stored as the literal text "null"; the key is not removed.
			String support_team_cd = data.support_team_cd == null ? "null" : data.support_team_cd;
			// These writes use the application context from FacebookSdk, not the context held by
			// this class.
			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "STRING_MY_KBO_TEAM_CODE", support_team_cd);
			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY" , FlagUtils.isTrue(data.support_noty_yn));
			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY" , FlagUtils.isTrue(data.game_start_noty_yn));
			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY" , FlagUtils.isTrue(data.score_noty_yn));
			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY" , FlagUtils.isTrue(data.hl_clip_noty_yn));


			// The interest team is saved through InterestTeamManager, built with this class's
			// context, instead of a direct preference write.
			new InterestTeamManager(context, false).setSelectedTeam(data.intrst_team_cd);
			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_MAIN_NOTY" , FlagUtils.isTrue(data.intrst_team_noty_yn));
			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_GAME_START_NOTY" , FlagUtils.isTrue(data.intrst_game_start_noty_yn));
			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_SCORE_NOTY" , FlagUtils.isTrue(data.intrst_score_noty_yn));
			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_HL_CLIP_NOTY" , FlagUtils.isTrue(data.intrst_hl_clip_noty_yn));

			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_MAIN_NOTY" , FlagUtils.isTrue(data.kr_player_noty_yn));
			// The MLB flag is always written as false, whatever the response holds.
			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_MLB_NOTY" , false);
			MTVUtils.setSharedPreferences(FacebookSdk.getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_EPL_NOTY" , FlagUtils.isTrue(data.epl_noty_yn));
		}

		@Override
		public void onDataChangeFailed(LoaderException e) {
			LogWriter.i(TAG, "mMyTeamNotyInfoListener onDataChangeFailed()");
			isMyTeamNotyLoading = false;
		}
	};
}
