/*
 * Wraps two purchase-history server calls, a paged list query (NSMXPG_106) and a delete
 * (METV_033), behind a process-wide singleton that holds a Context. Each request method wraps the
 * caller's DataLoader in an inner DataLoader that forwards results only while that Context is
 * non-null. Inputs and user identity are checked before anything is sent, and a failed check
 * reports code 203 to the caller. Otherwise the method fills the request fields and calls
 * request(). getInstance(Context) must run first, because the no-argument getInstance returns the
 * stored instance, which stays null until then and again after destroy().
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.request.METV.RequestMETV_033;
import com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP.RequestNSMXPG_106;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_033;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_106;

import java.util.ArrayList;

/**
 * 구매 관련 데이터를 관리합니다.
 */
@SuppressWarnings("ALL")
public class PurchasedDataManager {
	/** POC(구매채널) 값 */
	public final static String B_TV = "BTV";
	/**
	 * POC values; requestPurchasedList compares the poc argument to B_TV case-insensitively to
	 * decide whether STB info is required.
	 */
	public final static String PC = "PC";
	public final static String MOBILE = "MOBILE";

	/** 구매내역(0:모두/1:VOD/2:무제한/3:소장) */
	public final static String SUB_ALL_VOD = "0";
	public final static String SUB_VOD = "1";
	public final static String SUB_UNLIMITED = "2";
	public final static String SUB_KEEP = "3";

	/**  요청 아이템 개수  */
	public static final int DEFAULT_ITEM_COUNT = 20;

	private Context context;

	private static PurchasedDataManager instance;

	/**
	 * Returns null until getInstance(Context) has run, and again after destroy().
	 */
	public static PurchasedDataManager getInstance() {
		return instance;
	}

	/**
	 * 구매 데이터를 관리하는 클래스의 인스턴스를 반환합니다. (singleton)
	 *
	 * @param context Data 처리를 위한 작업을 위한 context
	 * @return PurchasedDataManager 인스턴스
	 */
	public static PurchasedDataManager getInstance(Context context) {
		// Once an instance exists, the Context passed on later calls is ignored.
		if (instance == null) {
			synchronized (PurchasedDataManager.class) {
				if (instance == null) {
					instance = new PurchasedDataManager(context);
				}
			}
		}

		return instance;
	}

	/**
	 * 생성자.
	 *
	 * @param context Data 처리를 위한 작업을 위한 context
	 */
	private PurchasedDataManager(Context context) {
		this.context = context;
	}

	/**
	 * 구매내역 Data를 관리하는 객체를 메모리에서 삭제합니다.
	 */
	public static void destroy() {
		LogWriter.d("PurchasedDataManager", "destroy()");

		if (instance == null)
			return;

		// Clears only the static reference; callers still holding the old instance keep using it
		// and its Context.
		instance = null;
	}

	/**
	 * NSMXPG106구매내역 조회 요청
	 * @param poc
	 * @param pageNo
	 */
	public void requestPurchasedList(final DataLoader<ResponseNSMXPG_106> listener, String poc, String group, String authCode, String stbId, int pageNo) {
		LogWriter.d("PurchasedDataManager", "requestPurchasedList()");

		// The inner listener drops both success and failure when context is null, and forwards to
		// the caller only if the caller's listener is non-null.
		DataLoader innerListener = new DataLoader<ResponseNSMXPG_106>() {
			@Override
			public void onDataChanged(ResponseNSMXPG_106 response) {
				if (context == null) {
					return;
				}

				if (listener != null) {
					listener.onDataChanged(response);
				}
			}

			@Override
			public void onDataChangeFailed(LoaderException e) {
				if (context == null) {
					return;
				}
				LogWriter.e("PurchasedDataManager", "ResponseNSMXPG_106 innerListener::onDataChangeFailed()");

				if (listener != null) {
					listener.onDataChangeFailed(e);
				}
			}
		};

		RequestNSMXPG_106 req = new RequestNSMXPG_106(innerListener);
		req.mMuserNum.mValue = UserInfoUtils.getUserNumber();
		req.mUserId.mValue = UserInfoUtils.getUserId();
		// Both the user number and the user id are required; if either is null or empty, the call
		// fails with "203" and "empty item", and the built request is never sent.
		if (req.mMuserNum.mValue == null || req.mMuserNum.mValue.isEmpty() || req.mUserId.mValue == null || req.mUserId.mValue.isEmpty()) {
			listener.onDataChangeFailed(new LoaderException(203, "empty item"));
			return;
		}

		req.mPoc.mValue = poc;
		req.mGroup.mValue = group;
		// The page number and page size travel as strings; for example, pageNo 2 sends "2" with a
		// page count of "20".
		req.mPageNo.mValue = String.valueOf(pageNo);
		req.mPageCnt.mValue = String.valueOf(DEFAULT_ITEM_COUNT);

		// STB id and auth code are checked and sent only when poc matches "BTV" in any case, so
		// "btv" also takes this branch; for other POCs both fields are left unset.
		if(B_TV.equalsIgnoreCase(poc)) {
			if (stbId == null || stbId.isEmpty() || authCode == null || authCode.isEmpty()) {
				// Yields errCode "203" and errMsgCode "ME-10900"; because the body argument is
				// null, errorResponseBody keeps its "" default.
				listener.onDataChangeFailed(new LoaderException(203, "ME-10900", "empty stb info", null));
				return;
			}

			req.mStbId.mValue = stbId;
			req.mAuthCode.mValue = authCode;
		}

		// Sent only after every check passes; the outcome comes back through innerListener.
		req.request();
	}

	/**
	 * METV33구매내역 삭제 요청
	 * @param listener
	 * @param mPurchaseDelItems
     */
	public void deletePurchasedList(final DataLoader<ResponseMETV_033> listener, ArrayList<RequestMETV_033.RequestPurchaseDelItem> mPurchaseDelItems) {
		DataLoader<ResponseMETV_033> innerListener = new DataLoader<ResponseMETV_033>() {
			@Override
			public void onDataChanged(ResponseMETV_033 response) {
				if (context == null) {
					return;
				}

				if (listener != null) {
					listener.onDataChanged(response);
				}
			}

			@Override
			public void onDataChangeFailed(LoaderException e) {
				if (context == null) {
					return;
				}
				LogWriter.e("PurchasedDataManager", "ResponseMETV_033 innerListener::onDataChangeFailed()");

				if (listener != null) {
					listener.onDataChangeFailed(e);
				}
			}
		};

		// A null or empty list fails at once, without building a request.
		if(mPurchaseDelItems == null || mPurchaseDelItems.size() <= 0) {
			listener.onDataChangeFailed(new LoaderException(203, "empty item"));
			return;
		}

		// A true result is treated as a missing user id; this failure goes through innerListener,
		// so it is logged and dropped when context is null.
		if(ApiManager.getInstance().checkUserIdForMetv("deletePurchasedList")) {
			innerListener.onDataChangeFailed(new LoaderException(203, "empty userId"));
			return;
		}
		RequestMETV_033 req = new RequestMETV_033(innerListener);
		req.mUserId.mValue = UserInfoUtils.getUserId();
		req.mMuserNum.mValue = UserInfoUtils.getUserNumber();
		req.mPurchaseDelItems = mPurchaseDelItems;
		req.request();
	}
}
