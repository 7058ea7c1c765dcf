/*
 * Runs the home screen: a row of seven menu tabs built from the server menu list, one fragment
 * container whose content follows the selected tab, a sort button with a dimming overlay, a
 * scroll-to-top floating button and a "continue watching" bar. When a last-watched VOD exists,
 * onCreate and onNewIntent first send a purchase-info request through a WatchThread, and
 * serverHandler binds the views and handles the pending intent only when a matching reply arrives.
 * Otherwise binding happens at once. currentMenu is the shared selection that tab clicks, intents,
 * back handling and the continue-bar checks all read or write. The static flags mShowContinueVod
 * and mCloseContinueVod, together with playbackState, decide whether the bar is shown.
 */
package com.evtavik.btvmobile.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.IapResult;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.comment.WatchThread;
import com.evtavik.btvmobile.server.request.PurchaseInfoRequest;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.server.menu.MenuListItem;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.browser.WebViewPCS_Purchase;
import com.evtavik.btvmobile.ui.home.popup.HiddenActivity;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.media.detail.PlaybackState;
import com.evtavik.btvmobile.ui.player.accesory.PlayerAccessory;
import com.evtavik.btvmobile.ui.player.accesory.VodInfo;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.home.clip.ClipFragment;
import com.evtavik.btvmobile.ui.home.cast.BrandFragment;
import com.evtavik.btvmobile.ui.home.free.FreeFragment;
import com.evtavik.btvmobile.ui.home.live.LiveFragment;
import com.evtavik.btvmobile.ui.home.vod.VodListFragment;
import com.evtavik.btvmobile.ui.home.sports.SportsFragment;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.FragmentHelper;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.tracer.Tracer;
import com.evtavik.btvmobile.zeta2.view.BigBanner.BigBannerActivity;
import com.evtavik.btvmobile.model.home.ContentListResult;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
	/**
	 * Has the same value as purchaseRequestCode, the code under which onActivityResult handles PCS
	 * purchase results and reopens the purchase web view.
	 */
	public static final int ACT_CODE_PURCHASE_PCS = 2000;

	/**
	 * Index idx here matches index idx in menuContainerIds, menuNameIds and menuBadgeIds.
	 * bindMainMenu stores each slot's MainMenu as the container's tag, and every lookup of a tab
	 * by menu reads that tag. A slot left without a tag is skipped.
	 */
	private RelativeLayout[] menuContainers = new RelativeLayout[7];
	private TextView[] menuNames = new TextView[7];
	private ImageView[] menuBadges = new ImageView[7];
	private RelativeLayout continueVodContainer;
	private TextView continueVodContentName;
	private ImageButton continueVodCloseButton;

	private LinearLayout baseBtnContainer;
	private CommonSortButton sortButton;
	private View dimView;
	private ImageButton floatingButton;
	
	/**
	 * Stays null until bindView copies the first slot's tag, a tab is selected, or handleIntent
	 * sets it directly. setFragment does nothing while it is null.
	 */
	private MainActivity.MainMenu currentMenu = null;
	private Handler handler = new Handler();
	
	/**
	 * Becomes true on the first back press from the home tab. It is reset 2 seconds later by
	 * exitRunnable, and a second press inside that window finishes the activity.
	 */
	private boolean isExitPending = false;
	private ServerConfig serverConfig;
	
	/**
	 * Recreated on every onCreate and onNewIntent, so otpInfo is null until serverHandler stores a
	 * reply. Until then highlightMainMenu and checkContinueVod send another purchase-info request
	 * instead of deciding the bar's visibility.
	 */
	private PlaybackState playbackState = null;

	/**
	 * Static, so the values outlive a single activity instance. mShowContinueVod records whether
	 * the last check showed the bar. While mCloseContinueVod is true, checkContinueVod always
	 * hides the bar.
	 */
	public static boolean mShowContinueVod = false;
	public static boolean mCloseContinueVod = false;
	/**
	 * Boolean intent extras. When set, handleIntent shows the matching toast before it selects a
	 * menu.
	 */
	public static final String ACT_LIVE_INVALID_PATH = "ACT_LIVE_INVALID_PATH";
	public static final String ACT_LIVE_ADULT_PATH = "ACT_LIVE_ADULT_PATH";

	/**
	 * className is the name handed to each WatchThread. logTag only labels log output.
	 */
	private final String className = getClass().getSimpleName();
	private final String logTag = getClass().getSimpleName();
	private final int purchaseRequestCode = 2000;
	
	/**
	 * Resource ids in on-screen tab order. All three id arrays must keep seven entries in the same
	 * order as the view arrays they fill.
	 */
	private int[] menuContainerIds = new int[] { 	R.id.home_menu_container_1, R.id.home_menu_container_2,
													R.id.home_menu_container_3, R.id.home_menu_container_4,
													R.id.home_menu_container_5, R.id.home_menu_container_6,
													R.id.home_menu_container_7 };
	
	private int[] menuNameIds = new int[]{ 	R.id.home_menu_name_1, R.id.home_menu_name_2,
											R.id.home_menu_name_3, R.id.home_menu_name_4,
											R.id.home_menu_name_5, R.id.home_menu_name_6,
											R.id.home_menu_name_7 };
	
	private int[] menuBadgeIds = new int[]{ R.id.home_menu_badge_1, R.id.home_menu_badge_2,
											R.id.home_menu_badge_3, R.id.home_menu_badge_4,
											R.id.home_menu_badge_5, R.id.home_menu_badge_6,
											R.id.home_menu_badge_7 };
	
	private final int fragmentContainerId = R.id.activity_main_fragment_container;
	
	@Override
	protected int getLayoutId() {
		// The base result is discarded. This screen always uses its own layout.
		super.getLayoutId();
		return R.layout.activity_main;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		MTVUtils.print(logTag, "onCreate");
		
		// The toolbar and side-menu setup is called before anything that depends on it.
		initToolbar();
		// 홈화면에서는 Toolbar Scroll Disable
		disableToolbarScroll();
		
		// 홈화면에서는 사이드 메뉴 Enable
		enableSideMenu();
		
		enableSearch();
		
		// serverConfig supplies the menu ids that initMenuViews compares against, and it is
		// created lazily in several places so it is never null there.
		if (serverConfig == null) {
			serverConfig = new ServerConfig(getBaseContext());
		}
		// When the no-argument lookup returns null, the context overload is called with the
		// application context, so the onDestroy lookup can find the manager.
		if (DownloadManager.getInstance() == null) {
			DownloadManager.getInstance(getApplicationContext());
		}

		// With a last-watched VOD, view binding and intent handling are deferred until
		// serverHandler gets the purchase-info reply, so the continue bar can be decided from its
		// rights. Without one, both happen now.
		final VodInfo vodInfo = Btvmobile.getLastVODInfo();
		playbackState = new PlaybackState();
		if(vodInfo != null) {
			requestPurchaseInfo(vodInfo.contentID);
		}else{
			bindView();
			handleIntent(getIntent());
			Btvmobile.getInstance().setRestartActCalled(false);
		}
	}
	
	/**
	 * Sends a finish broadcast for each tracked activity name that does not contain
	 * "MainActivity". Every handled intent therefore closes the other screens first.
	 */
	private void finishOtherActivities() {
		ArrayList<String> actList = Btvmobile.getAct();
		if (actList != null) {
			for (int i = 0 ; i < actList.size() ; i++) {
				if (!actList.get(i).contains(MainActivity.class.getSimpleName())) {
					MTVUtils.sendBroadcastForFinish(this, actList.get(i));
				}
			}
		}
	}
	
	/**
	 * Each press takes only the first applicable step: close the banner, close the tutorial, close
	 * the drawer, move the fragment to its first tab, return to the home tab, then the two-press
	 * exit.
	 */
	@Override
	public void onBackPressed() {
		if (isShowingBigBanner()) {
			callbackBigBanner();
		} else if(isTutorialShown()) {
			callbackTutorial(null);
		} else if (isOpenDrawer()) {
			closeDrawer();
		} else if(!handleFragmentBack()) {
			// A null currentMenu counts as home here, so it goes straight to the exit handling.
			if (currentMenu != null && currentMenu != MainMenu.MY_BRAND) {
				selectMenu(MainMenu.MY_BRAND);
			} else {
				// A second press within the 2-second window stops the player accessory and
				// finishes the activity.
				if(isExitPending) {
					if(handler != null) {
						handler.removeCallbacks(exitRunnable);
					}
					PlayerAccessory.stop(getApplicationContext());
					finish();
				} else {
					if(handler == null) {
						handler = new Handler();
					}
					// Removing the old callback before posting means the window always counts from
					// the latest press. For example, a press at 0 s clears the flag at 2 s, a
					// press at 1.5 s exits, and a press at 2.5 s starts a new window.
					handler.removeCallbacks(exitRunnable);
					handler.postDelayed(exitRunnable, 2000L);
					isExitPending = true;
					MTVUtils.showToast(getBaseContext(), getString(R.string.popup_finish_app_back_pressed));
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only purchaseRequestCode has a case. Every other request code goes straight to
		// checkContinueVod and super.
		switch (requestCode) {
			case purchaseRequestCode : 
				// Result 1 reopens the PCS web view with the IapResult returned in the result, under
				// the same request code.
				if (resultCode == 1) {
					// data must be non-null and carry the IapResult under "PS-10-01". The stored
					// IapResult is cleared first, so the else branch below cannot resend it later.
					Btvmobile.getInstance().setIAP(null);
					IapResult iapInfo 		= (IapResult)data.getSerializableExtra("PS-10-01");
					Intent pcsIntent 		= new Intent(getBaseContext(), WebViewPCS_Purchase.class);
					pcsIntent.putExtra("TYPE", 23);
					pcsIntent.putExtra("PS-10-01", iapInfo);
					startActivityForResult(pcsIntent, purchaseRequestCode);
				} else if (resultCode == -1) {
					Btvmobile.getInstance().setMenuBenefitInfo(null);
					Intent purchaseScheme = new Intent();
					purchaseScheme.setAction("ACTION_REFRESH_BENEFIT_INFO");
					sendLocalBroadcast(purchaseScheme);
				} else {
					// A stored IapResult is consumed once and the PCS view is reopened. The early
					// return skips checkContinueVod and super.onActivityResult.
					IapResult iapInfo = Btvmobile.getInstance().getIAP();
					if (iapInfo != null) {
						Btvmobile.getInstance().setIAP(null);
						Intent pcsIntent = new Intent(getBaseContext(), WebViewPCS_Purchase.class);
						pcsIntent.putExtra("TYPE", 23);
						pcsIntent.putExtra("PS-10-01", iapInfo);
						startActivityForResult(pcsIntent, purchaseRequestCode);
						return;
					}
				}
				break;
		}
		// Re-evaluated after every result, since the launched activity may have changed login,
		// rating or last-VOD state.
		checkContinueVod();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		ImageLoader.clearMemory(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MTVUtils.print(logTag, "onNewIntent");
		
		if (serverConfig == null) {
			serverConfig = new ServerConfig(getBaseContext());
		}

		VodInfo vodInfo = Btvmobile.getLastVODInfo();
		playbackState = new PlaybackState();
		// setIntent stores the new intent, so the deferred handleIntent(getIntent()) in
		// serverHandler acts on this intent rather than on the one that first opened the activity.
		if(vodInfo != null) {
			setIntent(intent);
			requestPurchaseInfo(vodInfo.contentID);
		}else{
			handleIntent(intent);
		}
		
		// The false call shows the floating button. The button is then forced hidden, and the true
		// call re-runs the continue-bar check when the bar was showing on home. The true call does
		// not reset the button container height, because the button is no longer shown.
		firstItemVisibleChanged(false);
		if(floatingButton != null) {
			floatingButton.setVisibility(View.GONE);
		}
		firstItemVisibleChanged(true);
		
		if(isOpenDrawer()) {
			enableSideMenu();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The storage-full popup is shown once, and the application flag is cleared right after.
		if(Btvmobile.getInstance().isStorageFullNeedPopup == true){
			PopupHelper.with(this).CONFIRM(getString(R.string.download_storage_full));
			Btvmobile.getInstance().isStorageFullNeedPopup = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// These helper singletons are torn down before super.onDestroy. The application-level
		// caches, loggers and the cached EPG version are cleared after it.
		AdultAuthManager.destroy();
		PopupHelper.destroy();
		FragmentHelper.destroy();
		super.onDestroy();
		Btvmobile.getInstance().unregActLifecycleCallbacks();
		((Btvmobile) getApplicationContext()).clearBannerInfo();
		
		ViewUnbinder.unbindReferences2(getWindow().getDecorView());
		ImageLoader.clearMemory(this);
		AppLogger.logging4End(getApplicationContext());
		AppLogger.cancelPlayerLogTimer();
		AppLogger.clearEntryPath();
		((Btvmobile)getApplicationContext()).destroyLogManager();
		
		Btvmobile applicationContext = (Btvmobile)getApplicationContext();
		if(applicationContext != null) {
			applicationContext.clearXPGCache();
		}
		Btvmobile.getInstance().setEPGVersionDateTime(null);
		
		// Warns the user when a download is still running, then destroys the manager together with
		// the home screen.
		DownloadManager downloadManager = DownloadManager.getInstance();
		if(downloadManager != null) {
			if(downloadManager.isDownloading()) {
				MTVUtils.showToast(this, getString(R.string.download_pause));
			}
			downloadManager.destroy();
		}
		
		// This only asks the VM to collect; the VM may ignore it.
		System.gc();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		initMenuViews();
	}

	
	/**
	 * Fills the seven tab slots from the server menu list. The search for slot idx starts at list
	 * index idx, and the slot takes the first item whose id it recognises. When every item is
	 * recognised, slot idx takes item idx. A slot that finds no recognised item keeps a null tag
	 * and later lookups ignore it.
	 */
	private void initMenuViews() {
		MTVUtils.print(logTag, "initializeView in");
		ArrayList<MenuListItem> menuItems = Btvmobile.getInstance().getMTVMenuListItem();

		// A missing menu list finishes the activity without binding any tab.
		if(menuItems == null) {
			MTVUtils.print(logTag, "initializeView menuListItemList is null");
			finish();
		}
		
		else {
			if (serverConfig == null) {
				serverConfig = new ServerConfig(getBaseContext());
			}

			int i = 0;
			for(int idx = 0; idx < menuContainers.length; idx++) {
				menuContainers[idx] = (RelativeLayout) findViewById(menuContainerIds[idx]);
				menuContainers[idx].setOnClickListener(menuClickListener);
				menuNames[idx] = (TextView) findViewById(menuNameIds[idx]);
				menuBadges[idx] = (ImageView) findViewById(menuBadgeIds[idx]);

				// 서버에서 무료VOD관 메뉴를 내려주면 무료VOD관 사용
				boolean isExistFreeMenu = false;
				
				// The result does not depend on idx, so every slot gets the same answer. When the
				// server sends the free menu, the seven-tab weight set below is used and FREE
				// items are matched. Otherwise FREE items are never bound.
				for (int j = 0; j < menuItems.size(); j++) {
					if (serverConfig.get_XPG_MENU_ID_FREE().equalsIgnoreCase(menuItems.get(j).menuId)) {
						isExistFreeMenu = true;
					}
				}
				
				if (isExistFreeMenu) {
					for (int j = i; j < menuItems.size(); j++) {
						if (serverConfig.get_XPG_MENU_ID_HOME().equalsIgnoreCase(menuItems.get(j).menuId)) {
							// The seven weights here add up to 0.09+0.15+0.13+0.20+0.13+0.17+0.13
							// = 1.00, so the weighted tabs share the whole row.
							bindMainMenu(idx, MainMenu.MY_BRAND, menuItems.get(j), 0.09f);
							break;
						} else if (serverConfig.get_XPG_MENU_ID_LIVE().equalsIgnoreCase(menuItems.get(j).menuId)) {
							bindMainMenu(idx, MainMenu.LIVE, menuItems.get(j), 0.15f);
							break;
						} else if (serverConfig.get_XPG_MENU_ID_VOD_MOVIE().equalsIgnoreCase(menuItems.get(j).menuId)) {
							bindMainMenu(idx, MainMenu.MOVIE, menuItems.get(j), 0.13f);
							break;
						} else if (serverConfig.get_XPG_MENU_ID_VOD_BROAD_CAST().equalsIgnoreCase(menuItems.get(j).menuId)) {
							bindMainMenu(idx, MainMenu.BROAD, menuItems.get(j), 0.20f);
							break;
						} else if (serverConfig.get_XPG_MENU_ID_CLIP().equalsIgnoreCase(menuItems.get(j).menuId)) {
							bindMainMenu(idx, MainMenu.CLIP, menuItems.get(j), 0.13f);
							break;
						} else if (serverConfig.get_XPG_MENU_ID_SPORTS().equalsIgnoreCase(menuItems.get(j).menuId)) {
							bindMainMenu(idx, MainMenu.SPORTS, menuItems.get(j), 0.17f);
							break;
						} else if (serverConfig.get_XPG_MENU_ID_FREE().equalsIgnoreCase(menuItems.get(j).menuId)) {
							bindMainMenu(idx, MainMenu.FREE, menuItems.get(j), 0.13f);
							break;
						}
					}
					i++;
				} else {
					for (int j = i; j < menuItems.size(); j++) {
						if (serverConfig.get_XPG_MENU_ID_HOME().equalsIgnoreCase(menuItems.get(j).menuId)) {
							// Without FREE, the six weights add up to
							// 0.10+0.23+0.15+0.22+0.13+0.17 = 1.00.
							bindMainMenu(idx, MainMenu.MY_BRAND, menuItems.get(j), 0.10f);
							break;
						} else if (serverConfig.get_XPG_MENU_ID_LIVE().equalsIgnoreCase(menuItems.get(j).menuId)) {
							bindMainMenu(idx, MainMenu.LIVE, menuItems.get(j), 0.23f);
							break;
						} else if (serverConfig.get_XPG_MENU_ID_VOD_MOVIE().equalsIgnoreCase(menuItems.get(j).menuId)) {
							bindMainMenu(idx, MainMenu.MOVIE, menuItems.get(j), 0.15f);
							break;
						} else if (serverConfig.get_XPG_MENU_ID_VOD_BROAD_CAST().equalsIgnoreCase(menuItems.get(j).menuId)) {
							bindMainMenu(idx, MainMenu.BROAD, menuItems.get(j), 0.22f);
							break;
						} else if (serverConfig.get_XPG_MENU_ID_CLIP().equalsIgnoreCase(menuItems.get(j).menuId)) {
							bindMainMenu(idx, MainMenu.CLIP, menuItems.get(j), 0.13f);
							break;
						} else if (serverConfig.get_XPG_MENU_ID_SPORTS().equalsIgnoreCase(menuItems.get(j).menuId)) {
							bindMainMenu(idx, MainMenu.SPORTS, menuItems.get(j), 0.17f);
							break;
						}
					}
					i++;
				}
			}
			
			MTVUtils.print(logTag, "initializeView Out");
			
		}
	}
	
	/**
	 * The tag set here is what selection, highlighting and moveMenu compare with MainMenu values.
	 * On phones each tab gets width 0 and its weight, so LinearLayout splits the row by those
	 * weights. Tablets keep the widths from the layout.
	 */
	private void bindMainMenu(int position, MainMenu mainMenu, MenuListItem menu, float weight) {
		MTVUtils.print(logTag, "bindMainMenu position : " + position + ", mainMenu : " + mainMenu);
		menuContainers[position].setTag(mainMenu);
		if(MTVUtils.isTablet(getBaseContext()) == false) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
			menuContainers[position].setLayoutParams(lp);
		}
		bindMenuLabelAndBadge(mainMenu, menuNames[position], menuBadges[position], menu.menuName, menu.icon_title);
	}
	
	/**
	 * An empty server name falls back to the built-in string for that menu. The badge is chosen by
	 * icon_title, compared case-insensitively: HOT, NEW and FREE each pick a drawable, and any
	 * other value or an empty one hides the badge.
	 */
	private void bindMenuLabelAndBadge(MainMenu mainMenu, TextView menuNameLabel, ImageView menuBadgeLabel, String name, String icon) {
		if(TextUtils.isEmpty(name)) {
			switch(mainMenu){
			case MY_BRAND:
				name = getString(R.string.home_menu_category_home);
				break;
			case LIVE:
				name = getString(R.string.home_menu_category_live);
				break;
			case MOVIE:
				name = getString(R.string.home_menu_category_movie);
				break;
			case BROAD:
				name = getString(R.string.home_menu_category_broad);
				break;
                case CLIP:
                        name = getString(R.string.home_menu_category_cast);
                        break;
			case SPORTS:
				name = getString(R.string.home_menu_category_sports);
				break;
			case FREE:
				name = getString(R.string.home_menu_category_free);
				break;
				default:
					break;
			}
		}
		menuNameLabel.setText(name);
		
		if (TextUtils.isEmpty(icon)) {
			menuBadgeLabel.setVisibility(View.GONE);
		} else {
			if (icon.equalsIgnoreCase("HOT")) {
				menuBadgeLabel.setVisibility(View.VISIBLE);
				menuBadgeLabel.setBackgroundResource(R.drawable.gnb_badge_1);
			} else if (icon.equalsIgnoreCase("NEW")) {
				menuBadgeLabel.setVisibility(View.VISIBLE);
				menuBadgeLabel.setBackgroundResource(R.drawable.gnb_badge_2);
			} else if (icon.equalsIgnoreCase("FREE")) {
				menuBadgeLabel.setVisibility(View.VISIBLE);
				menuBadgeLabel.setBackgroundResource(R.drawable.gnb_badge_3);
			} else {
				menuBadgeLabel.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Handles the launch intent in order: close the other screens, show toasts, select a tab from
	 * MENU_TYPE, then apply any deep-link extras. A null intent still closes the other screens.
	 */
	private void handleIntent(Intent intent) {
		finishOtherActivities();
		if(intent == null) {
			return;
		}
		int intentMenuId = intent.getIntExtra("MENU_TYPE", 0);
		boolean isLiveIncomingInvalidPath = intent.getBooleanExtra(ACT_LIVE_INVALID_PATH, false);
		boolean isLiveIncomingAdultPath = intent.getBooleanExtra(ACT_LIVE_ADULT_PATH, false);

		if(isLiveIncomingInvalidPath) {
			MTVUtils.showToast(this, getString(R.string.external_incoming_live));
		}

		if(isLiveIncomingAdultPath) {
			MTVUtils.showToast(this, getString(R.string.external_incoming_live_adult));
		}

		// MENU_TYPE codes map to tabs as 10 home, 1 live, 12 movie, 13 broad, 15 clip, 16 sports
		// and 17 free. The default 0, or any other code, selects nothing. Selection goes through
		// the tab click path, so it only works for a menu that has a bound slot.
		if(intentMenuId == 10) {
			selectMenu(MainMenu.MY_BRAND);
		} else if(intentMenuId == 1) {
			selectMenu(MainMenu.LIVE);
		} else if(intentMenuId == 12) {
			selectMenu(MainMenu.MOVIE);
		} else if(intentMenuId == 13) {
			selectMenu(MainMenu.BROAD);
            } else if(intentMenuId == 15) {
                selectMenu(MainMenu.CLIP);
		} else if(intentMenuId == 16) {
			selectMenu(MainMenu.SPORTS);
		} else if(intentMenuId == 17) {
			selectMenu(MainMenu.FREE);
		}
		// A VOD deep link needs both MENU_ID and SUB_MENU_ID. MENU_ID is compared with the
		// server's menu ids to choose the fragment. An unknown id returns without changing
		// anything.
		if (intent.getBooleanExtra("MENU_VOD", false)) {
			final String menuId = intent.getStringExtra("MENU_ID");
			final String subMenuId = intent.getStringExtra("SUB_MENU_ID");
			final String thirdMenuId = intent.getStringExtra("THIRD_MENU_ID");
			if ((menuId != null) && (subMenuId != null)) {
				Fragment fragment = null;
				Bundle bundle = new Bundle();
				
				ServerConfig srvConfig = new ServerConfig(getBaseContext());
				if (srvConfig.get_XPG_MENU_ID_VOD_MOVIE().equalsIgnoreCase(menuId)) {
					// currentMenu is set directly, not through a tab click, so the cache clearing
					// in setSelectedTab is skipped. Each fragment type reads its sub-menu id under
					// its own key name.
					currentMenu = MainMenu.MOVIE;
					bundle.putSerializable("KEY_XPG_MENU_TYPE", Btvmobile.MenuCategory.MOVIE);
					bundle.putBoolean("MENU_VOD", true);
					bundle.putString("SUB_MENU_ID", subMenuId);
					bundle.putString("THIRD_MENU_ID", thirdMenuId);
					fragment = new VodListFragment();
				} else if (srvConfig.get_XPG_MENU_ID_VOD_BROAD_CAST().equalsIgnoreCase(menuId)) {
					currentMenu = MainMenu.BROAD;
					bundle.putSerializable("KEY_XPG_MENU_TYPE", Btvmobile.MenuCategory.BROAD);
					bundle.putBoolean("MENU_VOD", true);
					bundle.putString("SUB_MENU_ID", subMenuId);
					bundle.putString("THIRD_MENU_ID", thirdMenuId);
					fragment = new VodListFragment();
				} else if (srvConfig.get_XPG_MENU_ID_CLIP().equalsIgnoreCase(menuId)) {
					currentMenu = MainMenu.CLIP;
					bundle.putBoolean("MENU_CAST", true);
					bundle.putString("CLIP_SUB_MENU_ID", subMenuId);
					bundle.putString("THIRD_MENU_ID", thirdMenuId);
					fragment = new ClipFragment();
				} else if (srvConfig.get_XPG_MENU_ID_SPORTS().equalsIgnoreCase(menuId)) {
					currentMenu = MainMenu.SPORTS;
					bundle.putBoolean("MENU_SPORTS", true);
					bundle.putString("SPORTS_SUB_MENU_ID", subMenuId);
					bundle.putString("THIRD_MENU_ID", thirdMenuId);
					fragment = new SportsFragment();
				} else if (srvConfig.get_XPG_MENU_ID_FREE().equalsIgnoreCase(menuId)) {
					currentMenu = MainMenu.FREE;
					bundle.putBoolean("MENU_FREE", true);
					bundle.putString("FREE_SUB_MENU_ID", subMenuId);
					bundle.putString("THIRD_MENU_ID", thirdMenuId);
					fragment = new FreeFragment();
				} else {
					return;
				}

				highlightMainMenu();
				fragment.setArguments(bundle);
				FragmentHelper.with(this).replace(fragmentContainerId, fragment, null);

			}

		} else if (intent.getBooleanExtra("MENU_LIVE", false)) {
			
			// currentMenu becomes LIVE even when MENU_ID is missing. In that case no fragment is
			// replaced and no tab is highlighted.
			currentMenu = MainMenu.LIVE;
			String menuId = intent.getStringExtra("MENU_ID");
			Fragment fragment = null;
			if(menuId != null) {
				// When this flag is set, MENU_ID holds a service id, which is translated into the
				// live menu id before it is passed on.
				if (intent.getBooleanExtra("LIVE_BASE_GENRE_CODE", false)) {
					menuId = Btvmobile.getInstance().getLiveMenuIdByServiceId(menuId);
				}

				Bundle bundle = new Bundle();
				bundle.putBoolean("MENU_LIVE", true);
				bundle.putString("MENU_ID", menuId);
				
				fragment = new LiveFragment();
				highlightMainMenu();
				fragment.setArguments(bundle);
				FragmentHelper.with(this).replace(fragmentContainerId, fragment, null);
			}
		} else if (intent.getBooleanExtra("MENU_HIDDEN", false)) {
			// CLEAR_TOP with SINGLE_TOP reuses a running HiddenActivity and removes anything above
			// it.
			Intent hiddenIntent = new Intent(this, HiddenActivity.class);
			hiddenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			hiddenIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			hiddenIntent.putExtra("MENU_ID", intent.getStringExtra("MENU_ID"));
			startActivity(hiddenIntent);
		} else if (intent.getBooleanExtra("_HOME", false)) {
			selectMenu(MainMenu.MY_BRAND);
		}
		
	}
	
	private void bindView() {
		Tracer.d(logTag, "bindView()");

		baseBtnContainer			= (LinearLayout) findViewById(R.id.base_btn_container);
		dimView = findViewById(R.id.base_container_dim);
		// Returning true consumes every touch, so while the dim overlay is visible the content
		// under it cannot be tapped.
		dimView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		sortButton = (CommonSortButton) findViewById(R.id.base_btn_sorting);
		// currentMenu may still be null at this point. showSortBtn sets the real layout later.
		sortButton.setSortButton(currentMenu, -1, mSortChangeListener);
		
		floatingButton = (ImageButton) findViewById(R.id.base_btn_floating);
		floatingButton.setOnClickListener(menuClickListener);
		
		continueVodContainer			= (RelativeLayout) findViewById(R.id.container_activity_base_continue_vod);
		continueVodContainer.setOnClickListener(menuClickListener);
		continueVodContentName	= (TextView) findViewById(R.id.tv_activity_base_continue_vod_content_name);
		continueVodCloseButton	= (ImageButton) findViewById(R.id.btn_activity_base_continue_vod_close);
		continueVodCloseButton.setOnClickListener(menuClickListener);
		// The bar height is one 7.2th of the screen width. For example, 1080 px wide gives 150 px.
		int height = (int) (getResources().getDisplayMetrics().widthPixels / 7.2f);
		LinearLayout.LayoutParams vodLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		continueVodContainer.setLayoutParams(vodLp);
		// The first slot becomes the default tab, followed by its fragment, its highlight and then
		// the banner check.
		if(menuContainers[0] != null && menuContainers[0].getTag() != null) {
			currentMenu = (MainMenu) menuContainers[0].getTag();
		}
		setFragment(false);
		highlightMainMenu();
		onMainViewBound();
	}
	
	/**
	 * On the home tab, and only while mCloseContinueVod is false, this decides whether the bar is
	 * shown. The bar is hidden when there is no last VOD, no rating or no login. It is also hidden
	 * when a rating limit is set and the content's rating reaches it, when a "19" rating meets a
	 * non-adult user, when the stored user number differs, when playback has expired, or when the
	 * OTP reply has no rights. Off the home tab the bar is hidden, but mShowContinueVod is left as
	 * it was.
	 */
	public void checkContinueVod() {
		MTVUtils.print(logTag, "MainActivity::checkContinueVod()");

		if(continueVodContainer == null || continueVodContentName == null) {
			return;
		}

		if((currentMenu == MainMenu.MY_BRAND) && (mCloseContinueVod == false)) {
			final VodInfo info = Btvmobile.getLastVODInfo();
			if(info == null || info.rating == null || Btvmobile.getIsLogin() == false) {
				continueVodContainer.setVisibility(View.GONE);
				MTVUtils.print(logTag, "++ mShowContinueVod = false");
				mShowContinueVod = false;
			} else {
				// An ALL rating code means no limit. Otherwise any content rated at or above the
				// limit is hidden.
				if ((Btvmobile.getRatingCode() != BtvCodeEnums.RatingType.ALL)
						&& AdultAuthUtils.toIntRating(info.rating) >= AdultAuthUtils.toIntRating(Btvmobile.getRatingCode())) {
					continueVodContainer.setVisibility(View.GONE);
					MTVUtils.print(logTag, "++ mShowContinueVod = false");
					mShowContinueVod = false;

				} else if((Btvmobile.getIsAdult() == false) && info.rating.equalsIgnoreCase("19")) {
					continueVodContainer.setVisibility(View.GONE);
					MTVUtils.print(logTag, "++ mShowContinueVod = false");
					mShowContinueVod = false;

				} else if(Btvmobile.getESSUserNumber().equalsIgnoreCase(info.mobileUserNumber) == false) {
					continueVodContainer.setVisibility(View.GONE);
					MTVUtils.print(logTag, "++ mShowContinueVod = false");
					mShowContinueVod = false;

				} else {
					if(playbackState.isExpired) {
						continueVodContainer.setVisibility(View.GONE);
						MTVUtils.print(logTag, "++ mShowContinueVod = false");
						mShowContinueVod = false;

					} else {
						// With no OTP reply yet, visibility is left unchanged and a new
						// purchase-info request is sent. The reply leads back here through
						// bindView.
						if(playbackState.otpInfo != null) {
							if(playbackState.otpInfo.isRights) {
								continueVodContainer.setVisibility(View.VISIBLE);
								// The VodInfo is stored as the container's tag, which the click
								// listener reads to start playback.
								continueVodContainer.setTag(info);
								MTVUtils.print(logTag, "++ mShowContinueVod = true");
								mShowContinueVod = true;

								if(info.title != null) {
									continueVodContentName.setText(info.title);
								}
							} else {
								continueVodContainer.setVisibility(View.GONE);
								MTVUtils.print(logTag, "++ mShowContinueVod = false");
								mShowContinueVod = false;
							}

						} else {
							// rights 체크를 위함
							final VodInfo vodInfo = Btvmobile.getLastVODInfo();
							if(vodInfo != null) {
								requestPurchaseInfo(vodInfo.contentID);
							}
						}
					}
				}
			}
		} else {
			continueVodContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds a purchase-info request for one content id with no menu id and sends it under message
	 * code 15102. Replies arrive on serverHandler.
	 */
	private void requestPurchaseInfo(String contentID) {
		MTVUtils.print(logTag, ">> MainActivity::requestPurchaseInfo()");

		PurchaseInfoRequest request = new PurchaseInfoRequest();
		request.contentId = contentID;
		request.menuId = null;
		MTVUtils.printTrace("sub menuID : " + request.menuId);
		request.deviceId = Btvmobile.getDeviceId_2();
		request.phoneNumber = Btvmobile.getMIN();

		Message message = Message.obtain();
		message.obj = request;
		message.what = 15102;

		sendToServer(new WatchThread(getApplicationContext(), serverHandler, className), message);
	}
	
	/**
	 * The thread is started before its manager handler is read. It is destroyed right after the
	 * message is queued, and a sender of any other type sends nothing.
	 */
	private void sendToServer(Object sender, Message message) {
		MTVUtils.print(logTag, "MainActivity::startServerManager()");
		Handler handler = null;

		// Only an WatchThread is handled. For any other sender, nothing is sent.
		if(sender instanceof WatchThread) {
			((WatchThread) sender).start();
			handler = ((WatchThread) sender).getManagerHandler();
		}

		if(handler != null) {
			message.setTarget(handler);
			handler.sendMessage(message);
		}

		if(sender instanceof WatchThread) {
			((WatchThread) sender).destroy();
		}
	}

	/**
	 * Builds the fragment for currentMenu and replaces the container's content. Every tab except
	 * home gets the backward-move flag. MOVIE and BROAD share VodListFragment and differ only in
	 * KEY_XPG_MENU_TYPE.
	 */
	private void setFragment(boolean _home_move_menu_back_ward) { // 프레그먼트 교체
		Tracer.d(logTag, "setFragment() " + _home_move_menu_back_ward);
		if(currentMenu == null) {
			MTVUtils.print(logTag, "setFragment mMainMenu is null");
			return;
		}

		Fragment fragment = null;
		Bundle extra = new Bundle();

		switch(currentMenu) {
			case MY_BRAND:
				fragment = new BrandFragment();
				break;
			case LIVE:
				fragment = new LiveFragment();
				extra.putBoolean("_HOME_MOVE_MENU_BACK_WARD", _home_move_menu_back_ward);
				fragment.setArguments(extra);
				break;
			case MOVIE:
			case BROAD:
				fragment = new VodListFragment();
				if(currentMenu == MainMenu.MOVIE) {
					extra.putSerializable("KEY_XPG_MENU_TYPE", Btvmobile.MenuCategory.MOVIE);
				} else {
					extra.putSerializable("KEY_XPG_MENU_TYPE", Btvmobile.MenuCategory.BROAD);
				}
				extra.putBoolean("_HOME_MOVE_MENU_BACK_WARD", _home_move_menu_back_ward);
				fragment.setArguments(extra);
				break;
                case CLIP:
                    fragment = new ClipFragment();
                    extra.putBoolean("_HOME_MOVE_MENU_BACK_WARD", _home_move_menu_back_ward);
                    fragment.setArguments(extra);
                    break;
			case SPORTS:
				fragment = new SportsFragment();
				extra.putBoolean("_HOME_MOVE_MENU_BACK_WARD", _home_move_menu_back_ward);
				fragment.setArguments(extra);
				break;
			case FREE:
				fragment = new FreeFragment();
				extra.putBoolean("_HOME_MOVE_MENU_BACK_WARD", _home_move_menu_back_ward);
				fragment.setArguments(extra);
				break;
			default:
				return;
		}
		FragmentHelper.with(MainActivity.this).replace(R.id.activity_main_fragment_container, fragment, null);
	}

	/**
	 * Marks the slot whose tag equals currentMenu as selected and bold, and every other tagged
	 * slot as normal. For a matching slot it also either re-requests purchase info, when no OTP
	 * reply is stored, or re-checks the continue bar.
	 */
	private void highlightMainMenu() {
		MTVUtils.print(logTag, ">> MainActivity::highlightMainMenu()");

		for(int idx = 0; idx < menuContainers.length; idx++) {
			if(menuContainers[idx] != null && menuContainers[idx].getTag() != null) {
				if(currentMenu == (MainMenu) menuContainers[idx].getTag()) {
					// set menu.
					menuContainers[idx].setSelected(true);
					menuNames[idx].setTypeface(null, Typeface.BOLD);
					
					if(playbackState.otpInfo == null) {
						// rights 체크를 위함
						final VodInfo vodInfo = Btvmobile.getLastVODInfo();
						if(vodInfo != null) {
							requestPurchaseInfo(vodInfo.contentID);
						}
					} else {
						checkContinueVod();
					}
				} else {
					menuContainers[idx].setSelected(false);
					menuNames[idx].setTypeface(null, Typeface.NORMAL);
				}
			} else {
				MTVUtils.print(logTag, "highlightMainMenu mMenuContainer["+idx+"] is null");
			}
		}
	}
	
	/**
	 * Selection goes through menuClickListener, so it has the same effects as a tap. Only the
	 * first slot with that tag is used, and nothing happens when no slot carries it.
	 */
	private void selectMenu(MainMenu mainMenu) {
		if(mainMenu == null || menuContainers == null) {
			return;
		}
		for(int i=0; i<menuContainers.length; i++) {
			if(menuContainers[i] != null && menuContainers[i].getTag() != null && mainMenu == (MainMenu)menuContainers[i].getTag()) {
				menuClickListener.onClick(menuContainers[i]);
				return;
			}
		}
	}

	public enum MainMenu {
		MY_BRAND, LIVE, MOVIE, BROAD, CLIP, SPORTS, FREE
	}
	
	/**
	 * false means the list's first item scrolled out of view: the floating button is shown and the
	 * continue bar hidden. true hides the button and resets its container to wrap content. When
	 * the bar was shown on home, checkContinueVod then runs and sets its visibility again from its
	 * rules, which can undo the hide.
	 */
	public void firstItemVisibleChanged(boolean isVisible) { // List의 첫번째 Item의 Visibility가 바뀌면 호출되야 하는 메소드 (Floating Button Visibility 작업)
		if(!isVisible) {
			if(!floatingButton.isShown()) {
				floatingButton.setVisibility(View.VISIBLE);
			}
			
			if((mCloseContinueVod == false) && (mShowContinueVod == true) && (currentMenu == MainMenu.MY_BRAND)) {
				continueVodContainer.setVisibility(View.GONE);
			}
		}else { // visible
			if(floatingButton.isShown()) {
				floatingButton.setVisibility(View.GONE);
				if (baseBtnContainer != null) { // Margin 원복 ( Button이 사라지면 Container Height도 줄어들어야 한다. )
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) baseBtnContainer.getLayoutParams();
					lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
					baseBtnContainer.setLayoutParams(lp);
				}
			}
		}
		
		if((mCloseContinueVod == false) && (mShowContinueVod == true) && (currentMenu == MainMenu.MY_BRAND)) {
			checkContinueVod();
		}
	}
	
	/**
	 * Same as the one-argument version, except that doCheckContinueVod gates the re-check. When
	 * the first item is hidden and no re-check runs, the bar is always hidden.
	 */
	public void firstItemVisibleChanged(boolean isVisible, boolean doCheckContinueVod) { // List의 첫번째 Item의 Visibility가 바뀌면 호출되야 하는 메소드 (Floating Button Visibility 작업)
		if(!isVisible) {
			if(!floatingButton.isShown()) {
				floatingButton.setVisibility(View.VISIBLE);
			}
			
			if((mCloseContinueVod == false) && (mShowContinueVod == true) && (currentMenu == MainMenu.MY_BRAND) && doCheckContinueVod) {
				checkContinueVod();
			} else {
				continueVodContainer.setVisibility(View.GONE);
			}
		}else { // visible
			if(floatingButton.isShown()) {
				floatingButton.setVisibility(View.GONE);
				if (baseBtnContainer != null) { // Margin 원복 ( Button이 사라지면 Container Height도 줄어들어야 한다. )
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) baseBtnContainer.getLayoutParams();
					lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
					baseBtnContainer.setLayoutParams(lp);
				}
			}
			
			if((mCloseContinueVod == false) && (mShowContinueVod == true) && (currentMenu == MainMenu.MY_BRAND) && doCheckContinueVod) {
				checkContinueVod();
			}
		}
	}
	
	public void showSortBtn(String retNum) {
		showSortBtn(retNum, 0);
	}
	
	/**
	 * retNum maps to a sort button index: "6" gives 0, "7" gives 1, "99" gives 2, and any other
	 * value gives -1. The overlay is cleared each time the button is shown.
	 */
	public void showSortBtn(String retNum, int hiddenType) {
		int idx = -1;
		
		if("6".equalsIgnoreCase(retNum)) {
			idx = 0;
		}else if("7".equalsIgnoreCase(retNum)) {
			idx = 1;
		}else if("99".equalsIgnoreCase(retNum)) {
			idx = 2;
		}
		dimView.setVisibility(View.GONE);
		sortButton.setButtonLayout(currentMenu, idx);
		sortButton.setHiddenType(hiddenType);
		sortButton.setVisibility(View.VISIBLE); 
	}
	
	public void hideSortBtn() {
		dimView.setVisibility(View.GONE);
		sortButton.setVisibility(View.GONE);
	}

	/**
	 * After a login or logout or a kids-lock change, the continue bar is re-evaluated while the
	 * home tab is showing.
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {  // 로그인, 로그아웃 Receiver
		@Override  
		public void onReceive(Context context, Intent intent) { // 로그인 상태 및 연령제한 KEY change
			if (intent.getAction().equals("ACTION_LOG_IN") || intent.getAction().equals("ACTION_LOG_OUT") || intent.getAction().equals("com.evtavik.btvmobile.changedkidslock") ) {
				if((mCloseContinueVod == false) && (currentMenu == MainMenu.MY_BRAND)) {
					checkContinueVod();
				}
			}
		}
	};
	
	/**
	 * Created as a field, so it uses the main thread's looper. Messages arriving after the
	 * activity is destroyed are dropped.
	 */
	private Handler serverHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if((msg == null) || isDestroyed()) {
				return;
			}
			
			switch (msg.what) {
				case 15204: 
					// Reply 15204 means rights are still valid. It stores the OTP info, marks the
					// content as not expired, then binds views and handles the pending intent.
					playbackState.otpInfo = (OtpInfo) msg.obj;
					playbackState.isExpired = false;
					MTVUtils.printTrace("++ contents is not expired.");
					bindView();
					handleIntent(getIntent());
					Btvmobile.getInstance().setRestartActCalled(false);
					break;
				case 15205: 
					playbackState.otpInfo = (OtpInfo)msg.obj;
					// For reply 15205, the OTP info is always stored and its result must be
					// non-null. Only result "90006" marks expiry and binds the views.
					if (((OtpInfo)msg.obj).result.equalsIgnoreCase("90006")) {
						playbackState.isExpired = true;
						MTVUtils.printTrace("++ contents is expired.");
						bindView();
						handleIntent(getIntent());
						Btvmobile.getInstance().setRestartActCalled(false);
					}
					break;
			}
		}
	};
	
	/**
	 * A floating-button tap restores the toolbar and broadcasts ACTION_SCROLL_TOP. The close
	 * button hides the bar and clears the last VOD info, so later checks find nothing to show. A
	 * bar tap plays the tagged VOD straight away. Any other view is treated as a tab. The close
	 * and bar branches return before the final firstItemVisibleChanged(true).
	 */
	private android.view.View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v == floatingButton) {
				resumeToolBar(); // Toolbar 원복
				sendLocalBroadcast(new Intent().setAction("ACTION_SCROLL_TOP"));
				firstItemVisibleChanged(true);
			} else if(v == continueVodCloseButton) {
				continueVodContainer.setVisibility(View.GONE);
				Btvmobile.setLastVODInfo(null);
				return;
			} else if(v == continueVodContainer) {
				VodInfo vodInfo = (VodInfo)continueVodContainer.getTag();
				if(vodInfo != null) {
					Intent i = new Intent(MainActivity.this, MediaActivity.class);
					i.putExtra("PLAY_VOD", true);
					i.putExtra("CONTENT_ID", vodInfo.contentID);
					i.putExtra("IS_STRAIGHT_PLAY", true);
					// REORDER_TO_FRONT brings a running MediaActivity forward instead of stacking
					// another one.
					i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
				}
				return;
			} else {
				setSelectedTab(v, false);
			}
			
			firstItemVisibleChanged(true);
		}
	};
	
	/**
	 * Finds the slot by view id and switches currentMenu to its tag. An untagged slot is ignored.
	 * A view that matches no slot leaves currentMenu unchanged, and the current tab's fragment is
	 * rebuilt.
	 */
	private void setSelectedTab(View v, boolean _home_move_menu_back_ward) { // 프레그먼트 교체
		Tracer.d(logTag, "setSelectedTab() " + _home_move_menu_back_ward);
		
		final int checkedViewId = v.getId();
		for(int i=0;i<menuContainerIds.length; i++) {
			if(checkedViewId == menuContainerIds[i]) {
				if(menuContainers[i].getTag() == null)
					return;
				currentMenu = (MainMenu) menuContainers[i].getTag();
				break;
			}
		}
		
		if(currentMenu != null) {
			// Each tab refreshes only what it owns. Home and live change the image signatures, and
			// the movie, broadcast and clip lists clear their cached grid, sort and third-depth
			// indices.
			if(currentMenu == MainMenu.MY_BRAND) {
				ImageLoader.updateSignature("MY_BRAND");
				ImageLoader.updateSignature("LIVE");
			} else if (currentMenu == MainMenu.LIVE) {
				ImageLoader.updateSignature("LIVE");
			} else if (currentMenu == MainMenu.MOVIE || currentMenu == MainMenu.BROAD || currentMenu == MainMenu.CLIP) {
				Btvmobile.getInstance().clearResGridInfoCache();
				Btvmobile.getInstance().clearSortMethodCache();
				Btvmobile.getInstance().clearThreeDepthIndexCache();
			}
			firstItemVisibleChanged(true);
			highlightMainMenu();
			setFragment(_home_move_menu_back_ward);
		}
	}



	private Runnable exitRunnable = new Runnable() {
		@Override
		public void run() {
			isExitPending = false;
		}
	};
	
	private boolean handleFragmentBack() {
		// 안드로이드 백버튼이 눌릴시 첫번째 탭으로 이동하며, 이동했으면 true 를 반환
		boolean canExit = false;

		// Looks up the fragment currently in the container. Any type not listed below returns
		// false, so the back press carries on.
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment_container);
		if (currentFragment instanceof LiveFragment) {
			
			DataTypes.OrganizeType organizeType = ((LiveFragment) currentFragment).getOrganizeType();
			
			// A live fragment on any organize type other than ALL is moved back to ALL, and that
			// back press is used up.
			if (organizeType != null && organizeType != DataTypes.OrganizeType.ALL) {
				((LiveFragment) currentFragment).moveAllTab();
				canExit = true;
			}
		} else if (currentFragment instanceof VodListFragment) {
			final int currentItemPosition = ((VodListFragment) currentFragment).getCurrentItemPosition();
			
			if (currentItemPosition == 0) {
				canExit = false;
			} else if (currentItemPosition != 0) {
									
				((VodListFragment) currentFragment).moveTab(0);
				canExit = true;
			}
		} else if (currentFragment instanceof ClipFragment) {
			final int currentItemPosition = ((ClipFragment) currentFragment).getCurrentItemPosition();
			
			if (currentItemPosition == 0) {
				canExit = false;
			} else if (currentItemPosition != 0) {
								
				((ClipFragment) currentFragment).moveTab(0);
				canExit = true;
			}
		} else if (currentFragment instanceof SportsFragment) {
			final int currentItemPosition = ((SportsFragment) currentFragment).getCurrentItemPosition();
			
			if (currentItemPosition == 0) {
				canExit = false;
			} else if (currentItemPosition != 0) {
								
				((SportsFragment) currentFragment).moveTab(0);
				canExit = true;
			}
		} else if (currentFragment instanceof FreeFragment) {
			final int currentItemPosition = ((FreeFragment) currentFragment).getCurrentItemPosition();
			
			if (currentItemPosition == 0) {
				canExit = false;
			} else if (currentItemPosition != 0) {
								
				((FreeFragment) currentFragment).moveTab(0);
				canExit = true;
			}
		}
		
		return canExit;		
	}
	
	/**
	 * The chosen sort position is sent as a local ACTION_SORT_METHOD_CHANGE broadcast. Expanding
	 * or collapsing the list shows or hides the touch-blocking overlay.
	 */
	private CommonSortButton.SortChangeListener mSortChangeListener = new CommonSortButton.SortChangeListener() {
		
		@Override
		public void onSelectedButton(int pos) {
			Intent intent = new Intent();
			intent.setAction("ACTION_SORT_METHOD_CHANGE");
			intent.putExtra("sortType", pos);
			sendLocalBroadcast(intent);
		}

		@Override
		public void onExpandStateChanged(boolean isExpand) {
			if(isExpand) {
				dimView.setVisibility(View.VISIBLE);
			}else {
				dimView.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * At position 0 this moves to the previous tab, and at position count - 1 to the next one. Any
	 * other position does nothing. For example, with count 5, position 4 moves to the next tab.
	 * With count 1, position 0 counts as the first case.
	 */
	public void moveMenu(MainMenu menu,int count, int position) {
		if(position == 0)
			moveMenu(menu, false);
		else if(position == count - 1)
			moveMenu(menu, true);
	}
	
	/**
	 * The neighbour tab is selected through setSelectedTab, with backward set to true only when
	 * moving left. The first slot has no left neighbour and the last has no right one. A neighbour
	 * without a tag is ignored.
	 */
	public void moveMenu(MainMenu menu, boolean next) {
		int i=0;
		if(next) {
			for(i=0; i<menuContainers.length; i++) {
				if(menu == (MainMenu)menuContainers[i].getTag()) {
					if(i+1 <= menuContainers.length -1) {
						setSelectedTab(menuContainers[i+1], false);
					}
				}
			}
		}
		else {
			for(i=0; i<menuContainers.length; i++) {
				if(menu == (MainMenu)menuContainers[i].getTag()) {
					if(i-1 >= 0) {
						setSelectedTab(menuContainers[i-1], true);
					}
				}
			}
		}
	}

	// Once the main views are bound, the popup (big) banner opens as on the current main screen:
	// once a run, and not on a day the user chose to skip it. Back closes a banner still showing.
	private void onMainViewBound() {
		// The flag is set before the banner opens, so later bindings in the same run skip it. The
		// banner also needs a non-empty content list.
		if ((Boolean) MTVUtils.getSharedPreferences(this, "BOOLEAN_POPUP_SHOW_FLAG") == false) {
			MTVUtils.setSharedPreferences(this, "BOOLEAN_POPUP_SHOW_FLAG", true);
			ContentListResult banner = Btvmobile.getInstance().getPopupBannerInfo();
			if (!MTVUtils.checkToday(this) && banner != null && banner.contentList != null && banner.contentList.size() != 0) {
				// Request code 0 takes the default path in onActivityResult, which re-checks the
				// continue bar when the banner closes.
				startActivityForResult(new Intent(getApplicationContext(), BigBannerActivity.class), 0);
			}
		}
	}

	private boolean isShowingBigBanner() {
		// The banner's static instance reference is non-null while it is showing, which
		// onBackPressed uses to close it first.
		return BigBannerActivity.sBigBannerActivity != null;
	}

	private void callbackBigBanner() {
		BigBannerActivity.sBigBannerActivity.finish();
	}
}
