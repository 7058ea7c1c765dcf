/*
 * Wraps one NPSManager behind a process-wide singleton so the app can pair with a set-top box,
 * find boxes over mDNS, send remote-control messages and read or update receiver agreements.
 * init() builds the SDK at most once until releaseNpsSdk() runs, choosing the server environment
 * and subscriber identity from the current login. It registers the five adapter fields below,
 * which log each SDK callback and forward it to the single NpsSdkListener given to setStbListener.
 * The public request methods return without effect while no SDK has been created, and their
 * results arrive later through those adapters rather than as return values.
 */
package com.evtavik.btvmobile.zeta2.nps;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums.LoginType;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.CryptoUtil;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.nps.android.sdk.NPSManager;
import com.evtavik.nps.android.sdk.callback.AgreementAdapter;
import com.evtavik.nps.android.sdk.callback.AuthListener;
import com.evtavik.nps.android.sdk.callback.MessageListener2;
import com.evtavik.nps.android.sdk.callback.PairingAdapter;
import com.evtavik.nps.android.sdk.callback.StbInfoAdapter;
import com.evtavik.nps.android.sdk.model.AgreementInfo;
import com.evtavik.nps.android.sdk.model.ControlRequest;
import com.evtavik.nps.android.sdk.model.Environment;
import com.evtavik.nps.android.sdk.model.NpsEvent;
import com.evtavik.nps.android.sdk.model.StbInfo;
import com.evtavik.oksusutracer.TracerImpl;

import java.util.Collection;

public class NpsSdkManager {
	/**
	 * Created lazily by getInstance(Context); until that runs, getInstance() returns null.
	 */
	private static NpsSdkManager instance;
	private Context context = null;
	private NpsSdkListener listener;
	private NPSManager sdk;
	/**
	 * Blocks a second init() from building another NPSManager; it is set only at the end of a
	 * successful init() and cleared by releaseNpsSdk().
	 */
	private boolean initialized = false;

	/**
	 * Does not create the instance, so callers that run before getInstance(Context) get null.
	 */
	public static NpsSdkManager getInstance() {
		return instance;
	}

	/**
	 * Double-checked creation; only the context from the first call is kept, and contexts passed
	 * on later calls are ignored.
	 */
	public static NpsSdkManager getInstance(Context context) {
		if (instance == null) {
			synchronized (NpsSdkManager.class) {
				if (instance == null) {
					instance = new NpsSdkManager(context);
				}
			}
		}
		return instance;
	}

	private NpsSdkManager(Context context) {
		this.context = context;
	}

	/**
	 * Returns true only when the user is logged in, an encrypted user key can be built, no SDK is
	 * already initialized, and login info with a login type exists. Otherwise it returns false.
	 */
	public boolean init() {
		LogWriter.d("NpsSdkManager", "init()");
		// The key is built first because a null key is one of the conditions that abort init().
		String userNumber = buildEncryptedUserKey();

		if (!Btvmobile.getIsLogin() || userNumber == null || initialized)
			return false;

		sdk = new NPSManager(this.context);

		// The tracer's server index picks the environment: 1 selects DEV, 2 selects STG, and any
		// other value, for example 0, selects PROD.
		int serverIndex = TracerImpl.getInstance(this.context
				.getApplicationContext()).getCurrentServer();
		if (serverIndex == 1) { // 개발
			sdk.setEnvironment(Environment.DEV);
		} else if (serverIndex == 2) { // 스테이징
			sdk.setEnvironment(Environment.STG);
		} else { // 리얼
			sdk.setEnvironment(Environment.PROD);
		}

		// SDK debug output follows the tracer's loggable flag.
		sdk.setDebug(TracerImpl.getInstance(Btvmobile.getInstance()).getIsLogable());

		LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
		if (!Btvmobile.getIsLogin() || loginInfo == null
				|| loginInfo.eLogin_Type == null) {
			return false;
		}

		// The subscriber identity depends on login type: ID logins use userId, SOCIAL logins use
		// svc_nick_nm, and every other type uses nickNm.
		String subscriberId = "";
		if (loginInfo.eLogin_Type == LoginType.ID) {
			subscriberId = loginInfo.userId;
		} else if (loginInfo.eLogin_Type == LoginType.SOCIAL) {
			subscriberId = loginInfo.svc_nick_nm;
		} else {
			subscriberId = loginInfo.nickNm;
		}

		// The SDK receives the client id, the subscriber identity, the raw userId and the key from
		// buildEncryptedUserKey(). The listeners are attached right after this call.
		sdk.init(Btvmobile.getClientID4NPS(), "O", subscriberId,
				loginInfo.userId, userNumber);
		sdk.setAuthListener(authListener);
		sdk.setStbInfoListener(stbInfoListener);
		sdk.setPairingListener(pairingListener);
		sdk.setMessageListener(messageListener);
		sdk.setAgreementListener(agreementListener);

		// Set only after every listener is registered, so a true return means callbacks are wired.
		initialized = true;

		return true;
	}

	/**
	 * Forwards auth results after logging the specific timeout and invalid-code failures by name.
	 */
	private AuthListener authListener = new AuthListener() {
		@Override
		public void onAuthCompleted() {
			// NPS 디바이스 페어링 인증 요청 완료 됨.
			LogWriter.d("NpsSdkManager", "onAuthCompleted()");
			if (listener != null) {
				listener.onAuthCompleted();
			}
		}

		@Override
		public void onAuthFailed(NpsEvent npsEvent) {
			LogWriter.e("NpsSdkManager", "onAuthFailed() " + npsEvent);
			switch (npsEvent.getErrorCode()) {
				case INVALID_AUTHCODE_ERROR:
					LogWriter.e("NpsSdkManager",
							"onAuthFailed()... INVALID_AUTHCODE_ERROR");
					break;
				case AUTHCODE_TIMEOUT_ERROR:
					LogWriter.e("NpsSdkManager",
							"onAuthFailed()... AUTHCODE_TIMEOUT_ERROR");
					break;
				case PAIRING_CONFIRM_TIMEOUT_ERROR:
					LogWriter.e("NpsSdkManager",
							"onAuthFailed()... PAIRING_CONFIRM_TIMEOUT_ERROR");
					break;
				case EXIST_PAIRED_DEVICE_ERROR:
				case MAX_PAIRED_DEVICE_ERROR:
					Object obj = npsEvent.getObj();
					if (obj instanceof StbInfo) {
						StbInfo stb = (StbInfo) obj;
					}
					break;
			}
			// Every error code is forwarded, including codes with no case above.
			if (listener != null) {
				listener.onAuthFailed(npsEvent);
			}
		}
	};

	/**
	 * Relays pairing, unpairing and pairing-failure events to the app listener.
	 */
	private PairingAdapter pairingListener = new PairingAdapter() {

		/**
		 * 
		 * @param isPaired
		 *            true : 페어링 false : 페어링 해제
		 */
		@Override
		public void onPaired(boolean isPaired) {
			// NPS 디바이스 페어링 완료 이벤트 수신
			LogWriter.d("NpsSdkManager", "onPaired(isPaired=" + isPaired + ")");

			if (listener != null) {
				listener.onPaired(isPaired);
			}
		}

		// The unpaired box's StbInfo is not passed on; the app listener only learns that unpairing
		// finished.
		@Override
		public void onUnpairingCompleted(StbInfo stbInfo) {
			// 페어링 해지 완료 이벤트 수신
			LogWriter.d("NpsSdkManager", "onUnpairingCompleted()");

			if (listener != null) {
				listener.onUnpairingCompleted();
			}
		}

		@Override
		public void onPairedFailed(NpsEvent npsEvent) {
			// NPS 디바이스 페어링/해지 요청 실패 이벤트 수신
			LogWriter.d("NpsSdkManager", "onPairedFailed()... " + npsEvent);

			// Whatever the code, listed or not, execution falls through to the forward below with
			// the event unchanged.
			switch (npsEvent.getErrorCode()) {
				case UNPAIRING_ERROR:
					break;
				case PAIRING_ERROR:
				case INIT_NOT_EXECUTED_ERROR:
				case NOT_PAIRED_ERROR:
				case EXIST_PAIRED_DEVICE_ERROR:
				case BAD_REQUEST_ERROR:
				case NO_RESPONSE_ERROR:
				case INIT_ERROR:
				case MAX_PAIRED_DEVICE_ERROR:
				case REMOTE_CONTROL_BUSY_ERROR:
				case ETC_ERROR:
				case INTERNAL_ERROR:
				case ENCRYPTION_ERROR:
				default:
					break;
			}

			if (listener != null) {
				listener.onPairedFailed(npsEvent);
			}
		}

	};

	/**
	 * The two onStbInfoReceived overloads handle a list of boxes and a single box. Both log each
	 * box's UI version, IP, MAC and patch version before forwarding to the matching listener
	 * overload.
	 */
	private StbInfoAdapter stbInfoListener = new StbInfoAdapter() {
		/**
		 * STB 리스트 전달
		 * 
		 * @param stbInfo
		 */
		@Override
		public void onStbInfoReceived(Collection<StbInfo> stbInfo) {

			// Only logs each entry; the whole collection is then forwarded as received, including
			// when it is empty.
			for (StbInfo target : stbInfo) {
				LogWriter.d("NpsSdkManager", "[MDNS] onStbInfoReceived(getUiVersion="
						+ target.getUiVersion());
				LogWriter.d("NpsSdkManager",
						"[MDNS] onStbInfoReceived(ip=" + target.getIPAddress()
								+ ", mac=" + target.getMacAddress() + ")");
				LogWriter.d("NpsSdkManager", "[MDNS] onStbInfoReceived() version : "
						+ target.getStbPatchVersion());
			}
			if (null != listener) {
				listener.onStbInfoReceived(stbInfo);
			}

		}

		/**
		 * 단독 STB 수신
		 * 
		 * @param stbInfo
		 */
		@Override
		public void onStbInfoReceived(StbInfo stbInfo) {
			LogWriter.d("NpsSdkManager",
					"onStbInfoReceived(getUiVersion=" + stbInfo.getUiVersion());
			LogWriter.d("NpsSdkManager", "onStbInfoReceived(ip=" + stbInfo.getIPAddress()
					+ ", mac=" + stbInfo.getMacAddress() + ")");
			LogWriter.d("NpsSdkManager",
					"onStbInfoReceived() version : " + stbInfo.getStbPatchVersion());
			if (listener != null) {
				listener.onStbInfoReceived(stbInfo);
			}
		}

		/**
		 * STB 리스트 수신 오류
		 * 
		 * @param npsEvent
		 */
		@Override
		public void onStbInfoFailed(NpsEvent npsEvent) {
			// Logs the error code; the switch below leaves every code to reach the forward.
			LogWriter.e("NpsSdkManager", "onStbInfoFailed()... "
					+ npsEvent.getErrorCode());

			switch (npsEvent.getErrorCode()) {
				case BAD_REQUEST_ERROR:
					break;
				case NO_RESPONSE_ERROR:
					break;
				case INIT_ERROR:
					break;
				case INIT_NOT_EXECUTED_ERROR:
					break;
				case MAX_PAIRED_DEVICE_ERROR:
					break;
				case REMOTE_CONTROL_BUSY_ERROR:
					break;
				case ETC_ERROR:
					break;
				case INTERNAL_ERROR:
					break;
			}

			if (listener != null) {
				listener.onStbInfoFailed(npsEvent);
			}
		}

	};

	/**
	 * Reports the outcome of sendMessage(): completion or a failed event.
	 */
	private MessageListener2 messageListener = new MessageListener2() {
		/**
		 * NPS 메시지(리모트 컨트롤 커맨드 등) 전달 완료
		 */
		@Override
		public void onMessageCompleted() {
			// sendMessage() 성공이벤트
			LogWriter.d("NpsSdkManager", "onMessageCompleted()...");

			if (listener != null) {
				listener.onMessageCompleted();
			}
		}

		@Override
		public void onMessageFailed(NpsEvent npsEvent) {

			// sendMessage() 오류이벤트

			LogWriter.e("NpsSdkManager", "onMessageFailed()... " + npsEvent);

			// Only NOT_PAIRED_ERROR gets an extra log line; every failure is still forwarded.
			switch (npsEvent.getErrorCode()) {
				case NOT_PAIRED_ERROR:
					LogWriter.e("NpsSdkManager",
							"onMessageFailed()... NOT_PAIRED_ERROR");
					break;
				case REMOTE_CONTROL_BUSY_ERROR:
					break;

			}

			if (listener != null) {
				listener.onMessageFailed(npsEvent);
			}
		}
	};

	/**
	 * Relays agreement results: onUpdateAgreementCompleted answers updateAgreement(), and
	 * onRequestAgreementCompleted answers requestAgreement().
	 */
	private AgreementAdapter agreementListener = new AgreementAdapter() {

		/**
		 * 수신자 동의 항목 갱신 완료
		 */
		@Override
		public void onUpdateAgreementCompleted() {
			LogWriter.d("NpsSdkManager", "onUpdateAgreementCompleted()... ");

			if (listener != null) {
				listener.onUpdateAgreementCompleted();
			}
		}

		/**
		 * 수신자 동의 항목 정보 전달
		 * 
		 * @param agreementInfo
		 */
		@Override
		public void onRequestAgreementCompleted(AgreementInfo agreementInfo) {
			LogWriter.d("NpsSdkManager", "onRequestAgreementCompleted()... ");

			if (listener != null) {
				listener.onRequestAgreementCompleted(agreementInfo);
			}
		}

		/**
		 * 수신자 동의 관련 오류
		 * 
		 * @param npsEvent
		 */
		@Override
		public void onAgreementFailed(NpsEvent npsEvent) {
			LogWriter.e("NpsSdkManager", "onAgreementFailed()... " + npsEvent);

			switch (npsEvent.getErrorCode()) {
				case BAD_REQUEST_ERROR:
				case NO_RESPONSE_ERROR:
				case INIT_ERROR:
				case INIT_NOT_EXECUTED_ERROR:
					break;
			}

			if (listener != null) {
				listener.onAgreementFailed(npsEvent);
			}
		}
	};

	/**
	 * Its methods mirror the SDK adapter callbacks one to one. selectMdns() also uses onAuthFailed
	 * to report its own local failures.
	 */
	public interface NpsSdkListener {
		void onAuthCompleted();

		void onAuthFailed(NpsEvent event);

		void onMessageCompleted();

		void onMessageFailed(NpsEvent event);

		void onPaired(boolean paired);

		void onPairedFailed(NpsEvent event);

		void onUnpairingCompleted();

		void onStbInfoReceived(Collection<StbInfo> stbInfos);

		void onStbInfoReceived(StbInfo stbInfo);

		void onStbInfoFailed(NpsEvent event);

		void onAgreementFailed(NpsEvent event);

		void onUpdateAgreementCompleted();

		void onRequestAgreementCompleted(AgreementInfo info);
	}

	/**
	 * Only one listener is held, and a new one replaces the old. A null argument is ignored, so
	 * the previous listener stays and cannot be cleared this way.
	 */
	public void setStbListener(NpsSdkListener listener) {
		if (listener == null) {
			return;
		}

		this.listener = listener;
	}

	/**
	 * Needs both the SDK and the stored context, since the cache clear takes a context.
	 */
	public void clearNpsCacheIp() {
		LogWriter.d("NpsSdkManager", "clearNpsCacheIp()");
		if (sdk == null || context == null) {
			return;
		}

		sdk.clearCachedIP(this.context);
	}

	/**
	 * The code is passed to the SDK as given; success or failure comes back through authListener.
	 */
	public void requestAuth(final String code) {
		LogWriter.d("NpsSdkManager", "requestAuth() : " + code);
		if (sdk == null) {
			return;
		}

		sdk.requestAuth(code);
	}

	public void requestStbInfo() {
		LogWriter.d("NpsSdkManager", "requestStbInfo()");
		if (sdk == null) {
			return;
		}

		sdk.requestStbInfo();
	}

	public void requestPairingStatus() {
		LogWriter.d("NpsSdkManager", "requestPairingStatus()");
		if (sdk == null) {
			return;
		}

		sdk.requestPairingStatus();
	}

	public void requestUnpairing() {
		LogWriter.d("NpsSdkManager", "requestUnpairing()");
		if (sdk == null) {
			return;
		}

		sdk.requestUnpairing();
	}

	/**
	 * This overload names a specific box; a null box is ignored without any callback.
	 */
	public void requestUnpairing(StbInfo stbInfo) {
		if (sdk == null || stbInfo == null) {
			return;
		}

		LogWriter.d("NpsSdkManager", "requestUnpairing(stbInfo) : " + stbInfo.getMacView());
		sdk.requestUnpairing(stbInfo);
	}

	public void startMdns() {
		LogWriter.d("NpsSdkManager", "startMdns()");
		if (sdk == null) {
			return;
		}

		sdk.startMdns(3);
	}

	public void stopMdns() {
		LogWriter.d("NpsSdkManager", "stopMdns()");
		if (sdk == null) {
			return;
		}

		sdk.stopMdns();
	}

	/**
	 * Encrypts the box's MAC, stores the result on the caller's StbInfo, and hands the box to the
	 * SDK. A thrown exception is reported as ENCRYPTION_ERROR, and a missing SDK or box as
	 * INTERNAL_ERROR, both through onAuthFailed. An empty MAC returns with no callback at all.
	 */
	public void selectMdns(StbInfo stbInfo) {
		LogWriter.d("NpsSdkManager", "selectMdns()");
		if (sdk != null && stbInfo != null) {
			try {
				// The stbInfo null test repeats the outer check; the real filter here is the
				// non-empty MAC.
				if (stbInfo != null && !TextUtils.isEmpty(stbInfo.getMacAddress())) {
					String encryptMacAddress = CryptoUtil.encryptForNPS(stbInfo.getMacAddress());
					LogWriter.d("NpsSdkManager", "[MDNS] encryptMacAddress : " + encryptMacAddress);
					stbInfo.setEncryptMacAddress(encryptMacAddress);
					sdk.selectMdns(stbInfo);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				if (listener != null) {
					listener.onAuthFailed(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AUTH_CODE, NpsEvent.ErrorCode.ENCRYPTION_ERROR));
				}
			}
			// Prevents the INTERNAL_ERROR report below from also firing once the SDK and box were
			// present.
			return;
		}

		if (listener != null) {
			listener.onAuthFailed(new NpsEvent(NpsEvent.EventType.DID_RECEIVE_AUTH_CODE, NpsEvent.ErrorCode.INTERNAL_ERROR));
		}
	}

	/**
	 * Builds a ControlRequest from the caller's type and value, a fixed status-query string, and
	 * the running count from CommonHelper. The outcome arrives through messageListener.
	 */
	public void sendMessage(String ctrlType, String ctrlValue) {
		LogWriter.d("NpsSdkManager", "sendMessage() : " + ctrlType + ", " + ctrlValue);
		if (sdk == null) {
			return;
		}

		ControlRequest request = new ControlRequest.Builder()
				.setCtrlType(ctrlType).setCtrlValue(ctrlValue)
				.setRcStatusQuery("StatusQuery")
				.setCount(String.valueOf(CommonHelper.getNPSControlMessageCount())).build();

		sdk.sendMessage(request);
	}

	public void playTvToStb() {
	}

	public void playVodToStb() {
	}

	/**
	 * Maps the flag to the purchase-list value the SDK receives: true becomes "1" and false
	 * becomes "0". The result comes back through agreementListener.
	 */
	public void updateAgreement(boolean purchase) {
		LogWriter.d("NpsSdkManager", "updateAgreement()");
		if (sdk == null) {
			return;
		}

		String purchaseItem = "0";
		if (purchase) {
			purchaseItem = "1";
		}

		AgreementInfo info = new AgreementInfo.Builder()
				.setPurchaseList(purchaseItem).build();
		sdk.updateAgreement(info);
	}

	/**
	 * The current agreement comes back through onRequestAgreementCompleted, or through
	 * onAgreementFailed.
	 */
	public void requestAgreement() {
		LogWriter.d("NpsSdkManager", "requestAgreement()");
		if (sdk == null) {
			return;
		}

		sdk.requestAgreement();
	}

	/**
	 * Clears the initialized flag before destroying, so a later init() passes its guard and builds
	 * a new NPSManager.
	 */
	public void releaseNpsSdk() {
		LogWriter.d("NpsSdkManager", "releaseNpsSdk()");
		initialized = false;
		if (sdk != null) {
			sdk.destroy();
		}
	}

	/**
	 * Returns null when there is no login info, or when the mobile user number is null or empty;
	 * for example, a number of "" yields null, and init() then returns false. Otherwise it
	 * encrypts the device user name together with the mobile number.
	 */
	private String buildEncryptedUserKey() {
		String mobileNo = null;
		if (Btvmobile.getESSLoginInfo() != null
				&& Btvmobile.getESSLoginInfo().mobileUserNumber != null) {
			mobileNo = Btvmobile.getESSLoginInfo().mobileUserNumber;
		}

		if (mobileNo != null && !mobileNo.isEmpty()) {
			String userName = MTVUtils.getUserName(context);
			return CryptoUtil.encryptForESS(userName, mobileNo);
		}

		return null;
	}

}
