/*
 * Hosts three purchase-list fragments for MOBILE, BTV and PC in a view pager. onCreate shows
 * loading and requests the MOBILE purchased list with option "3". It records whether that list
 * reported any items and only then builds the tabs, on success and on failure alike. The tab is
 * chosen from intent extras. Every tab change goes through pagerListener, which tracks the
 * previous and current tab and resets the chosen fragment to its first sub-tab. Fragments reach
 * back through PurchasedHost, while the header's right text button switches edit mode on the
 * fragment at the current page.
 */
package com.evtavik.btvmobile.zeta2.view.my.purchased;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.PurchasedListActivityBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.PurchasedDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_106;
import com.evtavik.btvmobile.zeta2.view.my.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

public class PurchasedListActivity extends BaseActivity2 implements PurchasedContract.PurchasedHost {


	/***********************************************************************************************
	 * final variable
	 **********************************************************************************************/

	private static final String TAG = "PurchasedListActivity";
	/**
	 * Request code checked in onActivityResult: on RESULT_OK the settings screen opens and this
	 * one finishes, otherwise the pager returns to the previous tab.
	 */
	public static final int REQ_PAIRING = 3000;

	/** handler message */
	public static final int MSG_PAIRING_STATUS_PAIRING = 28; // 페어링됨
	public static final int MSG_UNPAIRING_FORCE = 38; // 페어링이 강제로 해지됨

	/**
	 * Extra keys read by setupTabs; the first takes "mobile", "btv" or "pc", the second "normal",
	 * "unlimited" or "keep".
	 */
	public static final String PURCHASE_FIRST_TAB = "firstTab";
	public static final String PURCHASE_SECOND_TAB = "secondTab";

	private final int maxRetry = 100;
	private final int refreshInterval = 1800;

	private int previousTab = 0; // 실제 바로 직전의 탭 인덱스값 (메인 탭; 모바일, BTV, PC)
	private int currentTab = 0; // 실제 현재의 탭 인덱스값 (메인 탭; 모바일, BTV, PC)
	/**
	 * Fragments read this through getInitTabIndex and set it back to -1 through initTabIndex.
	 */
	private int tabIndexToOpen = -1; // 최초 진입 시 선택할 서브 탭 인덱스 (일반, 무제한, 킵)

	/**
	 * Set only in the onCreate callback and exposed to fragments through hasKeepPurchasedItem.
	 */
	private boolean hasKeepItems = false; // 킵 구매 여부
	private String visibleFragmentTag; // 현재 화면에 노출된 탭의 태그값

	/***********************************************************************************************
	 * binding variable
	 **********************************************************************************************/
	private PurchasedListActivityBinding pager;

	/***********************************************************************************************
	 * local variable
	 **********************************************************************************************/

	private List<PurchasedFragment> tabFragments;
	/**
	 * Replaced on every pagerListener.onSelected call.
	 */
	private PurchasedFragment currentFragment;
	private List<String> tabTitles;

	/***********************************************************************************************
	 * lifecycle
	 **********************************************************************************************/

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogWriter.d(TAG, "onCreate()");
		// 로딩 입력
		showLoading();
		// Kept as a final local so the asynchronous callbacks below can hand it to setupTabs.
		final Intent startIntent = getIntent();

		// Both callbacks hide loading and call setupTabs, so the pager is built whether or not the
		// request succeeds.
		PurchasedDataManager.getInstance(this).requestPurchasedList(new DataLoader<ResponseNSMXPG_106>() {
			@Override
			public void onDataChanged(ResponseNSMXPG_106 responseNSMXPG_106) {
				// 로딩 제거
				hideLoading();

				if (responseNSMXPG_106 != null && responseNSMXPG_106.grids != null && responseNSMXPG_106.grids.get(0) != null) {
					int itemCount = 0;
					try {
						// For example, "4" gives 4 and sets hasKeepItems; a value that does not
						// parse is caught and leaves the count at 0.
						itemCount = Integer.valueOf(responseNSMXPG_106.grids.get(0).totalGridsCount);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A count of 0 leaves hasKeepItems unchanged; the flag is cleared only when
					// the response, its grids or the first grid is null.
					if (itemCount > 0) {
						hasKeepItems = true;

						requestPairingInfo3();
					}
				} else {
					hasKeepItems = false;
				}
				setupTabs(startIntent);
			}

			@Override
			public void onDataChangeFailed(LoaderException e) {
				// 로딩 제거
				hideLoading();

				setupTabs(startIntent);
			}
		}, "MOBILE", "3", "", "", 1);
	}

	private void requestPairingInfo3() {
		// Pairing info is requested through the IntroNpsManager singleton built from the
		// application instance.
		IntroNpsManager.getInstance(Btvmobile.getInstance()).requestPairingInfo();
	}

	/**
	 * Rebuilds both lists from scratch, so a second call does not duplicate tabs. Fragment order
	 * MOBILE, BTV, PC matches the title order and tab indexes 0, 1 and 2.
	 */
	private void setupTabs(Intent data) {
		// 구매탭 프래그먼트
		if (tabFragments == null) {
			tabFragments = new ArrayList<>();
		}
		tabFragments.clear();

		// 각 탭별로 호출될 탭 프래그먼트 생성
		tabFragments.add(PurchasedFragment.create(this, "MOBILE"));
		tabFragments.add(PurchasedFragment.create(this, "BTV"));
		tabFragments.add(PurchasedFragment.create(this, "PC"));

		// 구매탭 탭 개수 (제목)
		if (tabTitles == null) {
			tabTitles = new ArrayList<>();
		}
		tabTitles.clear();
		tabTitles.add(getString(R.string.purchased_tab_mobile));
		tabTitles.add(getString(R.string.purchased_tab_btv));
		tabTitles.add(getString(R.string.purchased_tab_pc));

		// With no first-tab extra, strFirstTab stays "", no branch below matches, and the MOBILE
		// tab at index 0 opens.
		String strFirstTab = "";
		String strSecondTab = "";
		String strTab = "MOBILE"; // 기본 탭은 모바일
		int tabIndex = 0;

		// 외부에서 요청됐는지 판단 한다.
		if (data.hasExtra(PURCHASE_FIRST_TAB)) {
			// 디바이스 지정 (Mobile, BTV, PC)
			strFirstTab = data.getStringExtra(PURCHASE_FIRST_TAB);

			// 세부 탭 지정 (일반, 무제한, 킵)
			if (data.hasExtra(PURCHASE_SECOND_TAB)) {
				strSecondTab = data.getStringExtra(PURCHASE_SECOND_TAB);
			}
		}

		// Reset first so an earlier request's sub-tab never carries over when no second-tab extra
		// is given.
		tabIndexToOpen = -1;

		// 지정값이 있는지 판단한다.
		if (strFirstTab != null) {
			// MOBILE 구매화면 이동
			if ("mobile".equals(strFirstTab)) {
				// 1. 모바일 구매리스트 탭으로 이동
				strTab = "MOBILE";

				// 2. 모바일 구매 탭 안에 일반/무제한/킵 탭 선택
				if (strSecondTab != null) {
					tabIndexToOpen = parseTabOption(strSecondTab);
				}
				tabIndex = 0;
			}
			// BTV 구매화면 이동
			else if ("btv".equals(strFirstTab)) {
				// 1. BTV 구매리스트 탭으로 이동
				strTab = "BTV";

				// 2. BTV 구매 탭 안에 일반/무제한/킵 탭 선택
				if (strSecondTab != null) {
					tabIndexToOpen = parseTabOption(strSecondTab);
				}
				tabIndex = 1;
			}
			// PC 구매화면 이동
			else if( "pc".equals(strFirstTab)) {
				// 1. PC 구매리스트 탭으로 이동
				strTab = "PC";
				tabIndex = 2;

				// 2. PC 구매 탭 안에 일반/무제한/킵 탭 선택
				if (strSecondTab != null) {
					tabIndexToOpen = parseTabOption(strSecondTab);
				}
			}
		}

		// 모바일 외 탭에서 킵 탭이 요청되면 "일반" 탭으로 바꾼다.
		if (strTab != "MOBILE" && tabIndexToOpen > 1) {
			tabIndexToOpen = 0;
		}

		// Builds the pager from the fragments, titles and listener, starting on tabIndex, and
		// keeps the result as the layout's binding.
		pager = (PurchasedListActivityBinding) setupViewPagerWithIndex(R.layout.activity_purchased_list, tabFragments, tabTitles, pagerListener, tabIndex);
		setBackBtnVisible(true);
		// Passes false as hasItem, so the edit button is set up with the normal label before any
		// list is loaded.
		initRightButton(false);
		setHeaderTitle(getString(R.string.purchased_title));

		// 최외곽 3개 드랍다운 탭의 클릭시의 이벤트
		pagerListener.onSelected(strTab, tabIndex);
	}

	// 서브 탭 옵션 문자열을 탭 인덱스로 바꾼다. (일반 0, 무제한 1, 킵 2)
	private int parseTabOption(String strTab) {
		// Unknown strings fall through to 0, the same as "normal" or null.
		int nTabIndex = 0;
		if (strTab == null || "normal".equals(strTab)) {
			nTabIndex = 0;
		} else if ("unlimited".equals(strTab)) {
			nTabIndex = 1;
		} else if ("keep".equals(strTab)) {
			nTabIndex = 2;
		}
		return nTabIndex;
	}

	private void setVisibleTag(String strTag) {
		visibleFragmentTag = strTag;
	}

	@Override
	public String getVisibleFragmentTag() {
		return visibleFragmentTag;
	}

	// 모바일/BTV/PC 탭 중 드랍다운 탭 항목들이 클릭됐을 때 나타난다.
	private final PageSelectListener pagerListener = new PageSelectListener() {

		// Called from setupTabs with the tab chosen from the intent, and through getPagerListener
		// when a main tab is picked.
		@Override
		public void onSelected(String pageTag, int position) {
			LogWriter.d(TAG, "onSelected() : " + pageTag + ", " + position);
			setVisibleTag(pageTag);
			// position must be 0 to 2 to index tabFragments.
			currentFragment = tabFragments.get(position);

			// Mobile, BTV, PC 3탭 중에서 BTV 탭을 클릭하면..
			if ("BTV".equals(pageTag)) {
				// 1. STB 인증번호 초기화
				currentFragment.initStbAuthCode();

				// 2. 목록을 비운다.
				currentFragment.clearItem();
			}

			// 첫 번째 서브 탭 선택
			currentFragment.onClickSubTab(0);

			// 기억
			previousTab = currentTab;
			// previousTab and currentTab are read by setBeforeFragment and onActivityResult to go
			// back one tab.
			currentTab = position;
		}
	};

	@Override
	protected void onDestroy() {
		LogWriter.d(TAG, "onDestroy()");
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogWriter.d(TAG, "onStart()");
	}

	@Override
	public void onBackPressed() {
		// Passing the selected-state label makes onSettingAction take its else branch, so back
		// leaves edit mode instead of closing the screen.
		if (isEditMode()) {
			onSettingAction(getString(R.string.gnb_btn_editor_sel));
		} else {
			super.onClickBackButton();
		}
	}

	/***********************************************************************************************
	 * override method
	 **********************************************************************************************/
	@Override
	protected void onBackAction() {
		LogWriter.i(TAG, "processBackButton()");
		finish();
	}

	@Override
	protected void onSettingAction(final String btnString) {
		LogWriter.i(TAG, "processRightButton()");
		// The button text is the current state: the normal label turns edit mode on and switches
		// the text; any other text turns it off.
		if (getString(R.string.gnb_btn_editor_nor).equalsIgnoreCase(btnString)) {
			showRightTextButton(true, getString(R.string.gnb_btn_editor_sel));
			tabFragments.get(getPagePosition()).onChangeEditMode(true);
		} else {
			showRightTextButton(true, getString(R.string.gnb_btn_editor_nor));
			tabFragments.get(getPagePosition()).onChangeEditMode(false);
		}
	}

	@Override
	protected void onTopButtonClick() {
		LogWriter.i(TAG, "processTopButton()");
		showTopButton(false);
		// Hides the top button and sends a local broadcast with the action "ACTION_SCROLL_TOP".
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent().setAction("ACTION_SCROLL_TOP"));
	}

	@Override
	protected void onSortAction(final String strButtonTag) {
		LogWriter.i(TAG, "processSortButton() : " + strButtonTag);
	}

	@Override
	protected void onFooterAction(boolean isWatchNow, String strButtonTag) {
		// The footer action goes to the fragment at the current pager position.
		tabFragments.get(getPagePosition()).onClickFooterButton(isWatchNow, strButtonTag);
	}

	@Override
	public void showLoading() {
		LogWriter.d(TAG, "showLoading()");
		super.showLoading();
	}

	@Override
	public void hideLoading() {
		LogWriter.d(TAG, "hideLoading()");
		super.hideLoading();
	}

	/***********************************************************************************************
	 * implement method
	 **********************************************************************************************/
	@Override
	public void showTopButton(boolean isShow) {
		super.showTopButton(isShow);
	}

	@Override
	public void initRightButton(boolean hasItem) {
		showRightTextButton(hasItem, getString(R.string.gnb_btn_editor_nor));
	}

	@Override
	public boolean isSelRightButton() {
		// True for any right-button text other than the normal editor label.
		if (getString(R.string.gnb_btn_editor_nor).equalsIgnoreCase(getRightBtnString2())) {
			return false;
		}
		return true;
	}

	@Override
	public int getPagePosition() {
		return super.getCurrentPage();
	}

	@Override
	public void showFooterButton(boolean isShow, String leftString, String rightString) {
		showFooterEditButton(isShow, leftString, rightString);
	}

	@Override
	public boolean isEditMode() {
		// Edit mode is judged only by whether the footer edit buttons are showing.
		return isFooterButtonVisible();
	}

	@Override
	public void setBeforeFragment() {
		// Does nothing when no tab change has been recorded.
		if (previousTab != currentTab) {
			setCurrentFragment(previousTab);
		}
	}

	@Override
	public BaseActivity2.PageSelectListener getPagerListener() {
		return pagerListener;
	}

	@Override
	public BaseActivity2 getActivity() {
		return this;
	}

	@Override
	public boolean hasKeepPurchasedItem() {
		return hasKeepItems;
	}

	@Override
	public int getInitTabIndex() {
		return tabIndexToOpen;
	}

	@Override
	public void initTabIndex() {
		tabIndexToOpen = -1;
	}


	/***********************************************************************************************
	 * system callback method
	 **********************************************************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogWriter.d(TAG, "onActivityResult() : " + requestCode + ", " + resultCode);
		if (requestCode == REQ_PAIRING) {
			if (resultCode == RESULT_OK) {
				// 설정 화면으로 이동
				Intent it = new Intent(this, SettingActivity.class);
				// Reorder-to-front brings an existing settings activity in the task to the top
				// instead of stacking a new one.
				it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(it);
				finish();
			} else if (previousTab != currentTab) {
				setCurrentFragment(previousTab);
			}
		}
	}

	@Override
	protected void setTitleBarVisible(boolean isClose) {
		LogWriter.d(TAG, "sendNXLog() " + isClose);
		// Tracking always uses the VOD_PURCHASE screen; its code, prefixed with "BM_", becomes the
		// start point before the open or close event is logged.
		BtvCodeEnums.TrackingScreen trackingScreen = BtvCodeEnums.TrackingScreen.VOD_PURCHASE;
		AppLogger.setStartPoint("BM_" + trackingScreen.getCode());
		AppLogger.logging(this, trackingScreen, isClose);
	}

	@Override
	protected void onAfterResume() {
		LogWriter.d(TAG, "sendGA()");
		// Reports the My VOD screen to analytics after each resume.
		GaHelper.screen(GaNames.ScreenName.My_MyVOD);
	}
}
