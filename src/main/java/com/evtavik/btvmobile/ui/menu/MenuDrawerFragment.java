/*
 * Drives a left-edge navigation drawer holding menu rows and a my page panel that switches between
 * logged-in and logged-out layouts. Each time the drawer opens it fetches a ProductInfo through a
 * WatchThread and fills in product, B point, coupon and membership card values from the reply.
 * Menu taps mostly store a destination Intent in pendingIntent and close the drawer;
 * onDrawerClosed then starts it, so navigation waits for the close animation. Login, logout and
 * nickname flows come back through onActivityResult, handler messages and local broadcasts, which
 * all end in refreshLoginState. The host must call setUp with its DrawerLayout before
 * onActivityCreated, or setupViews never attaches the drawer listener.
 */
package com.evtavik.btvmobile.ui.menu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.comment.WatchThread;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.server.purchase.PendingResult;
import com.evtavik.btvmobile.server.purchase.ProductInfo;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.benefit.BenefitActivity;
import com.evtavik.btvmobile.ui.browser.WebViewESS;
import com.evtavik.btvmobile.ui.browser.WebViewPCS_Point;
import com.evtavik.btvmobile.ui.browser.WebViewPCS_Purchase;
import com.evtavik.btvmobile.ui.download.DownloadBoxActivity;
import com.evtavik.btvmobile.ui.event.EventActivity;
import com.evtavik.btvmobile.ui.login.LoginActivity;
import com.evtavik.btvmobile.ui.main.MainActivity;
import com.evtavik.btvmobile.ui.personalization.MyChannelActivity;
import com.evtavik.btvmobile.ui.personalization.MyCommentActivity;
import com.evtavik.btvmobile.ui.personalization.MyVodActivity;
import com.evtavik.btvmobile.ui.player.accesory.PlayerAccessory;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.schedule.ScheduleActivity;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.iap.IapResult;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.LogoutModule;
import com.evtavik.btvmobile.util.ViewUnbinder;

import java.util.ArrayList;

public class MenuDrawerFragment extends BaseFragment{

	@Bind(R.id.main_menu_btn_layout) LinearLayout mBtnLayout;
	@Bind(R.id.main_menu_btn_home) LinearLayout mBtnHome;
	@Bind(R.id.main_menu_btn_schedule) LinearLayout mBtnSchedule;
	@Bind(R.id.main_menu_btn_coupon)LinearLayout mBtnCoupon;
    @Bind(R.id.main_menu_btn_event)LinearLayout mBtnEvent;
	@Bind(R.id.main_menu_btn_setting)LinearLayout mBtnSetting;
	@Bind(R.id.main_menu_btn_benefit)LinearLayout mBtnBenefit;
    @Bind(R.id.main_menu_mypage_login_false)LinearLayout mMyPageLoginfalse;
	@Bind(R.id.main_menu_my_page_btn_login)AppCompatButton mBtnLogin;
	@Bind(R.id.main_menu_mypage_btn_logout)AppCompatButton mBtnLogout;
	@Bind(R.id.main_menu_mypage_user_id) TextView mTextUserId;
	@Bind(R.id.main_menu_mypage_login_true)LinearLayout mMyPageLoginTrue;
    @Bind(R.id.layout_menu_scroll)ScrollView mMenuScroll;
    @Bind(R.id.main_menu_mypage_user_nick_name) TextView mNickName;
	@Bind(R.id.main_menu_mypage_user_nick_name_icon) ImageView mNickNameIcon;
    @Bind(R.id.layout_menu_linear) LinearLayout mMenuLayout;

	/**
	 * Request codes for the ESS logout page, the logout-while-downloading confirm popup and the
	 * nickname popup. The login screen uses a literal 100 instead, and onActivityResult handles
	 * all four.
	 */
	private final int requestEssLogout = 1007;
	private final int requestLogoutConfirm = 1008;
	private final int requestNickName = 1009;


	@Bind(R.id.main_menu_btn_my_product_info_btn)LinearLayout mMyProductInfoBtn;
	@Bind(R.id.main_menu_mypage_product_btn01_count) TextView mMyProductInfo01;

	@Bind(R.id.main_menu_mypage_bonus_coupon_btn01) LinearLayout mCouponBtn01;
	@Bind(R.id.main_menu_mypage_bonus_coupon_btn01_count)TextView mCouponBtn01Count;

	@Bind(R.id.main_menu_mypage_bonus_bpoint_btn01)LinearLayout mBPointBtn01;
	@Bind(R.id.main_menu_mypage_bonus_bpoint_btn01_count)TextView mBPointBtn01Count;

	@Bind(R.id.main_menu_free_bonus_guide_login_true)LinearLayout mFreeBonusGuideBtnlogintrue;
	@Bind(R.id.main_menu_free_bonus_guide_login_false) LinearLayout mFreeBonusGuideBtnloginfalse;
	@Bind(R.id.main_menu_free_bonus_guide_text_login_true) TextView mFreeBonusGuideTitlelogintrue;
	@Bind(R.id.main_menu_free_bonus_guide_text_login_false) TextView mFreeBonusGuideTitleloginfalse;

	@Bind(R.id.main_menu_mypage_bonus_tmembership_btn01)RelativeLayout mTMembershipBtn01;
	@Bind(R.id.main_menu_mypage_bonus_tmembership_btn01_name)TextView mTMembershipBtn01Name;
	@Bind(R.id.main_menu_mypage_bonus_tmembership_btn01_number)TextView mTMembershipBtn01Number;
	@Bind(R.id.main_menu_mypage_bonus_tmembership_btn01_empty)ImageView mTMembershipBtn01Empty;

	@Bind(R.id.btn_mypage_my_content_channel)Button mBtnMyChannel;
	@Bind(R.id.btn_mypage_my_content_vod)Button mBtnMyVod;
	@Bind(R.id.btn_mypage_my_content_download)Button mBtnMyDownload;
	@Bind(R.id.btn_mypage_my_comment)Button mBtnMyComment;

	public static final int REQUEST_SEARCH        = 10000;
	/**
	 * REQUEST_PURCHASE_WEBVIEW is reused for the follow-up purchase page chained from
	 * onActivityResult. A REQUEST_SHOW_WEBVIEW result always refetches product info.
	 */
	public static final int REQUEST_PURCHASE_WEBVIEW = 10001;
	public static final int REQUEST_PURCHASE_WEBVIEW_IAP = 10002;
	public static final int REQUEST_SHOW_WEBVIEW  = 10003;

    /**
     * Set from getContext in registerReceivers, so it is null until onActivityCreated. It is later
     * handed to WatchThread, PlayerAccessory.stop and the relogin Intent.
     */
    private Context context;

    private int state = 0;
    /**
     * Reset to 0 in registerReceivers and set per destination in onClickMenu; only home also sends
     * it as the MENU_TYPE extra. On a successful login result, only the values 1, 12 and 15 make
     * onActivityResult start MainActivity with STOP_PLAYER_ONLY.
     */
    private int menuType = 0;

    /**
     * Alpha out of 255 for idle menu icons, about 55% opacity. A press raises it to 255 and
     * release drops it back, except on the benefit row, which is never dimmed.
     */
    private final int dimAlpha = 140;

	/**
	 * Destination chosen by onClickMenu and started by launchPendingIntent when the drawer closes,
	 * then cleared. onClickMypage replaces it with an empty Intent that has no component, so
	 * launchPendingIntent skips it.
	 */
	private Intent pendingIntent = null;

    private DrawerLayout drawerLayout;

	/**
	 * Cached reply from the last product fetch. It is cleared on drawer open, on logout broadcast
	 * and after web view results, which forces requestProductInfo to send a new request instead of
	 * reusing an OK result.
	 */
	private ProductInfo productInfo = null;
	private PendingResult pendingResult = null;

    /**
     * ARGB scrim with alpha 0x4D, that is 77 of 255 or about 30% black. ACTION_CLOSE_DRAWER swaps
     * it for transparent, and onDrawerClosed restores it.
     */
    public static final int DEFAULT_SCRIM_COLOR = 0x4D000000;

	/**
	 * Blocks a second LoginActivity launch from repeated login taps. Only the request-100 result
	 * clears it, whatever the result code.
	 */
	private boolean loginInProgress = false;

	/**
	 * Set when the ESS logout page returns 1. The next logout success then opens LoginActivity
	 * without the MDN check instead of showing the success toast, and clears the flag.
	 */
	private boolean reloginRequired = false;
	
	/**
	 * Receives replies from WatchThread and LogoutModule.logout. Messages that arrive after
	 * detach or view destruction are dropped, because the unbind step has already set every bound
	 * view field to null.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			MTVUtils.print("MenuDrawerFragment", "handleMessage|what: "+msg.what+", obj: "+msg.obj);

			if (isDetach() || isDestroyView()) {
				MTVUtils.print("MenuDrawerFragment", "handleMessage|isDetach: "+isDetach()+", isDestroyView: "+isDestroyView());
				return;
			}

			// Any reply ends the loading indicator, but only while the drawer is open. The
			// logout-failure branch below stops it again regardless of drawer state.
			if (getBaseActivity() != null && isDrawerOpen()) {
                getBaseActivity().stopLoading();
            }

			switch(msg.what){

			// product info received
			case 15222	:
				// A null obj leaves productInfo null and the labels untouched. Later membership
				// card taps then take the productInfo == null path.
				productInfo = (ProductInfo)msg.obj;
				if (productInfo != null) {
                    updateProductInfo();
                }
				break;

			// logout succeeded
			case 3				:
			case 2001	:
				// clearLoginState closes the drawer. The panel swap happens when onDrawerClosed
				// runs refreshLoginState, not here.
				clearLoginState();
				if (reloginRequired) {
					reloginRequired = false;
					Intent intent = new Intent(context, LoginActivity.class);
					intent.putExtra("DONT_REQUEST_MDN_CHECK", true);
					// The login result comes back as request 100 and resets loginInProgress there.
					startActivityForResult(intent, 100);
				} else {
					MTVUtils.showToast(getContext(), getContext().getResources().getString(R.string.setting_logout_success));
				}
				break;

			// logout failed
			case 4:
			case 2002:
				getBaseActivity().stopLoading();
				PopupHelper.with(MenuDrawerFragment.this)
						.CONFIRM(R.string.setting_logout_failure);
				break;
			}
		}
	};

    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
			MTVUtils.print("MenuDrawerFragment", "onDrawerOpened|");
			AppLogger.loggingNonStatus(getContext(), BtvCodeEnums.TrackingScreen.LNB);
			Intent actionIntent = new Intent().setAction("ACTION_LNB_MENU_OPEN");
			sendLocalBroadcast(actionIntent);

			// Both caches are cleared before the fetch, so the OK-result shortcut in
			// requestProductInfo cannot fire here. Each open therefore sends a fresh request.
			productInfo = null;
			pendingResult = null;
			refreshLoginState();
			requestProductInfo();
			// 혜택 정보가 없을때 혜택 메뉴 비노출.
			if (((Btvmobile) getActivity().getApplicationContext()).hasXPGMenuInfo()
					&& ((Btvmobile) getActivity().getApplicationContext()).getMTVMenuListItem(Btvmobile.MenuCategory.BENEFIT) != null) {
				mBtnBenefit.setVisibility(View.VISIBLE);
			} else {
				mBtnBenefit.setVisibility(View.GONE);
			}

        }

        @Override
        public void onDrawerClosed(View view) {
			MTVUtils.print("MenuDrawerFragment", "onDrawerClosed|");
            // Restores the scrim in case ACTION_CLOSE_DRAWER had set it to transparent.
            drawerLayout.setScrimColor(DEFAULT_SCRIM_COLOR);

			refreshLoginState();
			// The pending destination starts only after the close completes. Clearing the handler
			// afterward drops every queued message, including any product or logout reply not yet
			// delivered.
			launchPendingIntent();
			handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
			MTVUtils.print("MenuDrawerFragment", "onDrawerStateChanged|state: "+newState);
        }
    };

	@Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    /**
     * The fragment's own root view is the drawer. This is false before setUp, before the view
     * exists, or after it is destroyed.
     */
    public boolean isDrawerOpen() {
        return drawerLayout!=null && getView()!=null && drawerLayout.isDrawerOpen(getView());
    }

    /**
     * Must run before onActivityCreated. setupViews attaches the drawer listener only when
     * drawerLayout is already set.
     */
    public void setUp(DrawerLayout layout) {
        drawerLayout = layout;
        drawerLayout.setScrimColor(DEFAULT_SCRIM_COLOR);
    }


    @Override public boolean onOptionsItemSelected(MenuItem item) {
        
        if(super.onOptionsItemSelected(item)) {
            return true;
            
        }
        return false;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MTVUtils.print("[MenuActivity] onDestroy!");
        // Cleanup order matters. ViewUnbinder needs the bound fields while they are still set, so
        // ButterKnife.unbind, which nulls them, runs last.
        if (drawerLayout!=null && drawerListener!=null) {
            drawerLayout.removeDrawerListener(drawerListener);
        }
		ViewUnbinder.unbindReferences(mBtnHome);
		ViewUnbinder.unbindReferences(mBtnSchedule);
		ViewUnbinder.unbindReferences(mBtnCoupon);
		ViewUnbinder.unbindReferences(mBtnEvent);
		ViewUnbinder.unbindReferences(mBtnSetting);
		ViewUnbinder.unbindReferences(mBtnBenefit);
		ViewUnbinder.unbindReferences(mMyPageLoginTrue);
		ViewUnbinder.unbindReferences(mFreeBonusGuideBtnlogintrue);
		ViewUnbinder.unbindReferences(mFreeBonusGuideTitlelogintrue);
		ViewUnbinder.unbindReferences(mFreeBonusGuideBtnloginfalse);
		ViewUnbinder.unbindReferences(mFreeBonusGuideTitleloginfalse);
		ViewUnbinder.unbindReferences(mMyProductInfoBtn);
		ViewUnbinder.unbindReferences(mMyProductInfo01);
		ViewUnbinder.unbindReferences(mCouponBtn01);
		ViewUnbinder.unbindReferences(mTMembershipBtn01);
		ViewUnbinder.unbindReferences(mBPointBtn01);
		ViewUnbinder.unbindReferences(mTextUserId);
		ViewUnbinder.unbindReferences(mMyPageLoginfalse);
		ViewUnbinder.unbindReferences(mBtnLogin);
		ViewUnbinder.unbindReferences(mBtnLogout);
		ViewUnbinder.unbindReferences(mMenuLayout);
		ViewUnbinder.unbindReferences(mBtnMyChannel);
		ViewUnbinder.unbindReferences(mBtnMyVod);
		ViewUnbinder.unbindReferences(mBtnMyDownload);
		ViewUnbinder.unbindReferences(mBtnMyComment);
        // Matches the registration in registerReceivers. After this, broadcasts no longer reach
        // the fragment.
        unregisterLocalReceiver(localReceiver);
		System.gc();
		ButterKnife.unbind(this);
    }

	@Override
	protected void initViews() {}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_menu;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Receivers first, then view setup, then the login panel. refreshLoginState needs the
        // bound views and setupViews has already run.
        registerReceivers();
        setupViews();
        refreshLoginState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void registerReceivers() {
        context = getContext();
        menuType = 0;
        
        // The filter covers exactly the three actions localReceiver handles. Each one is matched
        // case-insensitively there.
        setHasOptionsMenu(true);
        
        IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_LOG_IN");
		filter.addAction("ACTION_LOG_OUT");
		filter.addAction("ACTION_CLOSE_DRAWER");

		registerLocalReceiver(localReceiver, filter);
    }

    private void setupViews() {

		mTMembershipBtn01Empty.setVisibility(View.GONE);
		mBtnLogin.setSupportAllCaps(false);

		// 배경을 누르면 Drawer close
        getView().setClickable(true);
        getView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                closeDrawer();
            }
        });
        
        // The cast requires the fragment's root to be a direct child of the DrawerLayout. Left
        // gravity marks it as the start drawer that isDrawerOpen and closeDrawers act on.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams)getView().getLayoutParams();
        params.gravity = Gravity.LEFT;
        getView().setLayoutParams(params);

		if (drawerLayout != null && drawerListener != null) {
			// Removing before adding keeps the listener single if setupViews runs again. Closing
			// first makes the drawer start hidden.
			closeDrawer();
			drawerLayout.removeDrawerListener(drawerListener);
			drawerLayout.addDrawerListener(drawerListener);
		}

		if (menuViews == null) {
			menuViews = new ArrayList<>();
		} else {
			// Clearing stops a repeated setup from appending duplicates. A duplicate would make
			// indexOf in menuTouchListener return the first copy and highlight the wrong
			// neighbours.
			menuViews.clear();
		}

		int itemCount = mBtnLayout.getChildCount();
		for (int i=0; i < itemCount; ++i) {
			View menuView = mBtnLayout.getChildAt(i);
			// Every child is recorded, including non-LinearLayout ones. Those get no touch
			// listener but still serve as the neighbours recoloured during a press.
			menuViews.add(menuView);

			if (menuView != null && menuView instanceof LinearLayout) {
				// Each LinearLayout row must contain views tagged menu_icon and menu_title. A
				// missing tag gives null here and the next line throws.
				ImageView iconView = (ImageView)menuView.findViewWithTag("menu_icon");
				TextView titleView = (TextView)menuView.findViewWithTag("menu_title");
				if (!getString(R.string.menu_txt_benefit).equals(titleView.getText().toString())) {
					iconView.getBackground().setAlpha(dimAlpha);
				} else {
					SpannableString ss = new SpannableString(titleView.getText());
					// Only the benefit row keeps a full-alpha icon and gets its first three title
					// characters bold. A benefit title shorter than three characters would make
					// setSpan throw.
					ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					titleView.setText(ss);
				}
				menuView.setOnTouchListener(menuTouchListener);
				// This overwrites the row's tag with the icon/title pair that menuTouchListener
				// reads back on every touch.
				menuView.setTag(Pair.create(iconView, titleView));
			}
		}
		// 혜택 정보가 없을때 혜택 메뉴 비노출.
		if (((Btvmobile) getActivity().getApplicationContext()).hasXPGMenuInfo()
				&& ((Btvmobile) getActivity().getApplicationContext()).getMTVMenuListItem(Btvmobile.MenuCategory.BENEFIT) != null) {
			mBtnBenefit.setVisibility(View.VISIBLE);
		} else {
			mBtnBenefit.setVisibility(View.GONE);
		}

		DisplayMetrics metrics=getResources().getDisplayMetrics();
		if(metrics!=null) {
			// Uses the shorter screen side in pixels. For example, 1280x720 gives 720, which is
			// not below 720, so sizes stay as laid out; 800x480 gives 480, and the four content
			// buttons drop to 12sp.
			float pxValue=metrics.widthPixels > metrics.heightPixels ? metrics.heightPixels:metrics.widthPixels;
			if(pxValue<720F) {
				MTVUtils.print("ithan","low device");
				mBtnMyChannel.setTextSize(12F);
				mBtnMyVod.setTextSize(12F);
				mBtnMyDownload.setTextSize(12F);
				mBtnMyComment.setTextSize(12F);
			}
		}
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	public void closeDrawer() {
		MTVUtils.print("MenuDrawerFragment", "closeDrawer ");
		// Closes every drawer of the layout. It does nothing before setUp or once the view is
		// gone.
		if (drawerLayout != null && getView() != null) {
			drawerLayout.closeDrawers();
		}
	}

	@OnClick({R.id.main_menu_btn_home, R.id.main_menu_btn_schedule, R.id.main_menu_btn_coupon, R.id.main_menu_btn_benefit,
            R.id.main_menu_btn_event, R.id.main_menu_btn_setting, R.id.main_menu_mypage_user_nick_name_container,
            R.id.btn_mypage_my_content_channel, R.id.btn_mypage_my_content_vod, R.id.btn_mypage_my_content_download,
	R.id.btn_mypage_my_comment})
	public void onClickMenu(View v) {
		// Created lazily and reused. Each branch sets the target class on the same Intent, and the
		// launch happens later in onDrawerClosed.
		if (pendingIntent == null) {
			pendingIntent = new Intent();
        }
		switch (v.getId()){
			case R.id.main_menu_btn_home:
                menuType = 10;
                pendingIntent.setClass(getBaseActivity(), MainActivity.class);
                // Clear-top plus single-top reuses an existing instance of the target activity
                // instead of stacking a new one.
                pendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pendingIntent.putExtra("MENU_TYPE", menuType);
				break;

			case R.id.main_menu_btn_benefit:
				menuType = 70;
				pendingIntent.setClass(getBaseActivity(), BenefitActivity.class);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				break;

	        case R.id.main_menu_btn_schedule:
		        menuType = 2;
				pendingIntent.setClass(getBaseActivity(), ScheduleActivity.class);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				break;

	        // Coupon starts right away and does not close the drawer. It sends a logged-out user
	        // to login first, then clears pendingIntent so the drawer close starts nothing.
	        case R.id.main_menu_btn_coupon:
				if (!Btvmobile.getIsLogin()) {
					startActivityForResult(new Intent(getContext(), LoginActivity.class), 100);
					pendingIntent = null;
					return;
				}
				AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.LNB, false);
                pendingIntent.setClass(getBaseActivity(), WebViewPCS_Purchase.class);
                pendingIntent.putExtra("TYPE", 11);
				startActivityForResult(pendingIntent, REQUEST_PURCHASE_WEBVIEW);
                pendingIntent = null;
                return;

	        case R.id.main_menu_btn_event:
				menuType = 4;
				pendingIntent.setClass(getBaseActivity(), EventActivity.class);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				break;

	        case R.id.main_menu_btn_setting:
		        menuType = 5;
				pendingIntent.setClass(getBaseActivity(), SettingActivity.class);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				break;

	        case R.id.btn_mypage_my_content_channel:
		        menuType = 6;
                pendingIntent.setClass(getBaseActivity(), MyChannelActivity.class);
                pendingIntent.putExtra("tab_type", 6);
                // The personal content screens use reorder-to-front, which moves an existing
                // instance forward rather than clearing what is above it.
                pendingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				break;

	        case R.id.btn_mypage_my_content_vod:
				menuType = 22;
                pendingIntent.setClass(getBaseActivity(), MyVodActivity.class);
                pendingIntent.putExtra("tab_type", 22);
                pendingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				break;

	        case R.id.btn_mypage_my_content_download:
		        menuType = 80;
				pendingIntent.setClass(getBaseActivity(), DownloadBoxActivity.class);
                pendingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				break;

			case R.id.btn_mypage_my_comment:
				menuType = 90;
				pendingIntent.setClass(getBaseActivity(), MyCommentActivity.class);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				break;

			// Opens the nickname popup with the current nickname, or null when none is set. Its
			// result arrives as requestNickName and the drawer stays open.
			case R.id.main_menu_mypage_user_nick_name_container:
				AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.LNB, false);
				PopupHelper.with(this).NICK_NAME_SETTING(getNickName(), requestNickName);
				return;
        }

		closeDrawer();
    }

	private void launchPendingIntent() {
		// An Intent without a component, such as the empty one from onClickMypage, is dropped
		// without starting anything.
		if (pendingIntent != null && pendingIntent.getComponent() != null) {
			AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.LNB, false);
        	startActivity(pendingIntent);
			finishIfNavigated(pendingIntent);
        }
		pendingIntent = null;
	}

	/**
	 * Finishes the current activity when it is one of the eight listed secondary screens and the
	 * target is a different class, so these screens replace each other rather than pile up.
	 * MainActivity is not in the list and is never finished here.
	 */
	private void finishIfNavigated(Intent pendingIntent) {
		String targetName = pendingIntent.getComponent().getClassName();
		// Class.toString gives "class com.x.ScheduleActivity". Stripping "class " leaves the same
		// form as ComponentName.getClassName, so a ScheduleActivity-to-EventActivity hop finishes
		// ScheduleActivity, while ScheduleActivity to ScheduleActivity does not.
		String currentName = getBaseActivity().getClass().toString().replace("class ", "");
		if (currentName != null) {
			currentName = currentName.replace("class ", "");
		}
		if ((getBaseActivity().getClass() == SettingActivity.class
						|| getBaseActivity().getClass() == BenefitActivity.class
						|| getBaseActivity().getClass() == ScheduleActivity.class
						|| getBaseActivity().getClass() == EventActivity.class
						|| getBaseActivity().getClass() == MyChannelActivity.class
						|| getBaseActivity().getClass() == MyVodActivity.class
						|| getBaseActivity().getClass() == DownloadBoxActivity.class
						|| getBaseActivity().getClass() == MyCommentActivity.class)
						&& targetName != null && currentName != null && !targetName.equalsIgnoreCase(currentName)) {
			getBaseActivity().finish();
		}
	}

	@OnClick({R.id.main_menu_btn_my_product_info_btn, R.id.main_menu_mypage_bonus_coupon_btn01, R.id.main_menu_my_page_btn_login, R.id.main_menu_mypage_btn_logout,
            R.id.main_menu_free_bonus_guide_login_true, R.id.main_menu_free_bonus_guide_login_false, R.id.main_menu_mypage_bonus_tmembership_btn01, R.id.main_menu_mypage_bonus_bpoint_btn01 })
	public void onClickMypage(View v) {
		AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.LNB, false);

		int tag = v.getId();
		// A fresh empty Intent replaces any destination chosen by an earlier menu tap.
		// launchPendingIntent will therefore skip it on the next close.
		pendingIntent = new Intent();

		switch(tag) {
		case R.id.main_menu_btn_my_product_info_btn:
			Intent intent_webView = new Intent(getBaseActivity(), WebViewPCS_Purchase.class);
			intent_webView.putExtra("TYPE", 7);			// 이용권 정보 ID
			startActivityForResult(intent_webView, REQUEST_PURCHASE_WEBVIEW);
            break;

		case R.id.main_menu_mypage_bonus_coupon_btn01 :
		case R.id.main_menu_mypage_bonus_bpoint_btn01 :
			// The tapped view's id becomes the TYPE extra for the point web page. The result comes
			// back as REQUEST_SHOW_WEBVIEW and refreshes the counts.
			openPointWebView(v.getId());
			break;

			case R.id.main_menu_my_page_btn_login:
				if (!loginInProgress) {
					loginInProgress = true;
					Btvmobile.getESSLoginInfo();
					Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 스택쌓이는것 제거
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivityForResult(intent, 100);
				}
				break;

			case R.id.main_menu_free_bonus_guide_login_false:
			case R.id.main_menu_free_bonus_guide_login_true:

				// The URL comes from ServerConfig and is opened with ACTION_VIEW. openUrl swallows
				// any exception, for example when no app can handle the URL.
				if (getContext() != null) {
					openUrl(new ServerConfig(getContext()).get_CONFIG_FREE_BENEFIT_INFO());
				}
				AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.FREE_BENEFIT_INFO);
				break;

			case R.id.main_menu_mypage_bonus_tmembership_btn01:
				// 모바일 T멤버십 정보 없이 해당 아이템 터치시
				if (productInfo == null){
					if( mTMembershipBtn01Number.getVisibility() == View.VISIBLE &&
							mTMembershipBtn01Number.getText() != null  ){
						openPointWebView(v.getId());
					}else{
						openPointWebView(9999);
					}
				} else {
					// 모바일 T멤버십 정보 등록 여부
					if (productInfo.isRegistrationTMembershipCard) {
						if (productInfo.TMembershipCardNo != null
								&& !productInfo.TMembershipCardNo.isEmpty()) {
							openPointWebView(v.getId());
						} else {
							openPointWebView(9999);
						}
					} else {
						openPointWebView(9999);
					}
				}
	            break;
	            
	        case R.id.main_menu_mypage_btn_logout:
				if (Btvmobile.getIsLogin()) {
                    // Email logins go through the ESS logout page first. Other logins log out
                    // directly unless a download is running, in which case a confirm popup decides
                    // through requestLogoutConfirm.
                    if (BtvCodeEnums.LoginType.EMAIL.equals(Btvmobile.getESSLoginInfo().eLogin_Type)) {
                        openEssLogoutPage();
                    } else if (!com.evtavik.btvmobile.downloader.DownloadManager.getInstance().isDownloading()) {
						getBaseActivity().startLoading();
                        // LogoutModule replies on handler with a success or failure code. The
                        // loading indicator started above is stopped there.
                        LogoutModule.getInstances(getContext()).setBaseFragment(this).logout(handler);
						MTVUtils.print("LOGOUT", "MenuDrawerFragment onClickMypage call logout");
                    } else {
                        PopupHelper.with(this).LOGOUT_DOWNLOADING(requestLogoutConfirm);
                    }
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), 100);
                }
	            break;
		}
	}

	private void openUrl(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Uri.parse does not validate the string. Failures surface from startActivity and are
			// caught below.
			intent.setData(Uri.parse(url));
			startActivity(intent);
		} catch (Exception ignored) { }
	}

	private void openPointWebView(int id) {
		Intent intent = new Intent(getBaseActivity(), WebViewPCS_Point.class);
		intent.putExtra("TYPE", id);
		startActivityForResult(intent, REQUEST_SHOW_WEBVIEW);
	}

	/**
	 * Fetches only for logged-in users. A cached OK result is shown again without a request;
	 * otherwise message 15108 goes to the worker, whose reply comes back as 15222 on handler. When
	 * getManagerHandler returns null, nothing is sent.
	 */
	private void requestProductInfo() {
		if (Btvmobile.getIsLogin()) {
			MTVUtils.print("MenuDrawerFragment", "getMyProductInfo ");
			WatchThread worker = new WatchThread(context, handler, "menu-myinfo");
			worker.start();
			Handler managerHandler = worker.getManagerHandler();
			if (managerHandler != null) {
				if (productInfo != null && "OK".equalsIgnoreCase(productInfo.result)) {
					updateProductInfo();
				} else {
					managerHandler.sendMessage(managerHandler.obtainMessage(15108));
				}
				worker.destroy();
			}
		}
	}

	private void updateProductInfo() {
		MTVUtils.print("MenuDrawerFragment", "setProductInfo ");
		if (productInfo != null){

			// A null product list counts as "0". Only the number part is enlarged to 20dp, and the
			// unit suffix keeps the view's own size.
			String productCount = MTVUtils.convertViewCountFormat(productInfo.productList==null ? "0":String.valueOf(productInfo.productList.size()));
			SpannableString ss = new SpannableString((productCount+"개"));

			ss.setSpan(new AbsoluteSizeSpan(MTVUtils.changeDP2Pixel(getContext(), 20)), 0, productCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mMyProductInfo01.setText(ss);

			String bpointCount = MTVUtils.convertViewCountFormat(productInfo.BPointAmount==null ? "0":productInfo.BPointAmount);
			ss = new SpannableString(bpointCount+"P");
			// Counts whose formatted text is longer than four characters use 16dp instead of 20dp
			// so they fit. For example, "12345" gets 16dp and "980" gets 20dp.
			if (bpointCount.length() > 4) {
				ss.setSpan(new AbsoluteSizeSpan(MTVUtils.changeDP2Pixel(getContext(), 16)), 0, bpointCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				ss.setSpan(new AbsoluteSizeSpan(MTVUtils.changeDP2Pixel(getContext(), 20)), 0, bpointCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			mBPointBtn01Count.setText(ss);
			String couponText = MTVUtils.convertViewCountFormat(productInfo.couponCount==null ? "0":productInfo.couponCount);
			ss = new SpannableString(couponText+"장");
			ss.setSpan(new AbsoluteSizeSpan(MTVUtils.changeDP2Pixel(getContext(), 20)), 0, couponText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mCouponBtn01Count.setText(ss);

			// 모바일 T멤버십 정보 등록 여부
			if (productInfo.isRegistrationTMembershipCard) {
				// Only a registered card number of exactly 16 characters is shown. It is split
				// into four groups, so "1234567812345678" becomes "1234-5678-1234-5678". Anything
				// else shows the empty placeholder image.
				if (productInfo.TMembershipCardNo != null && !productInfo.TMembershipCardNo.isEmpty() && productInfo.TMembershipCardNo.length() == 16 ) {
					mTMembershipBtn01Number.setVisibility(View.VISIBLE);
					String TMembershipBtn01Number = productInfo.TMembershipCardNo;
					TMembershipBtn01Number = TMembershipBtn01Number.substring(0,4) + "-" + TMembershipBtn01Number.substring(4,8) + "-" + TMembershipBtn01Number.substring(8,12) + "-" + TMembershipBtn01Number.substring(12,16);
					mTMembershipBtn01Number.setText(TMembershipBtn01Number);
					mTMembershipBtn01Empty.setVisibility(View.GONE);

				} else {
					mTMembershipBtn01Number.setVisibility(View.GONE);
					mTMembershipBtn01Empty.setVisibility(View.VISIBLE);
				}
			} else {
				mTMembershipBtn01Number.setVisibility(View.GONE);
				mTMembershipBtn01Empty.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Clears the global login and adult flags and stops the player. The drawer close that follows
	 * runs refreshLoginState, which switches the panel to the logged-out layout.
	 */
	private void clearLoginState() {
		Btvmobile.setIsAdult(false);
		Btvmobile.setIsLogin(false);
		PlayerAccessory.stop(context);
		closeDrawer();
	}

	private void refreshLoginState() {

		if (Btvmobile.getIsLogin() && Btvmobile.getESSLoginInfo() != null) {
			LoginInfo essLoginInfo = Btvmobile.getESSLoginInfo();
            // Zero width with weight 1 makes the id label take the remaining row width beside the
            // logout button.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            mTextUserId.setLayoutParams(params);
			// Email logins show the phone number and relabel the logout button. ID logins show the
			// user name. Any other login type leaves both texts as they were.
			if (BtvCodeEnums.LoginType.EMAIL.equals(essLoginInfo.eLogin_Type)) {
				mTextUserId.setText(Btvmobile.getPhoneNumer());
                mBtnLogout.setText(R.string.home_menu_trans_id);
			} else if (BtvCodeEnums.LoginType.ID.equals(essLoginInfo.eLogin_Type)) {
				mTextUserId.setText(MTVUtils.getUserName(getContext()));
                mBtnLogout.setText(R.string.setting_logout);
			}	

			updateNickName(essLoginInfo);


            mMyPageLoginTrue.setVisibility(View.VISIBLE);
            mMyPageLoginfalse.setVisibility(View.GONE);
		} else {
			mMyPageLoginTrue.setVisibility(View.GONE);
			mMyPageLoginfalse.setVisibility(View.VISIBLE);
        }
	}

	private void updateNickName(LoginInfo essLoginInfo) {
		// A nickname counts only when the flag is set and the text is non-empty. Otherwise the
		// placeholder is shown in #8cdedede, an ARGB grey at alpha 0x8C, about 55%.
		if (essLoginInfo != null && essLoginInfo.isNickNm && essLoginInfo.nickNm != null && essLoginInfo.nickNm.length() != 0) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			mNickName.setLayoutParams(params);
			mNickName.setText(essLoginInfo.nickNm);
			mNickName.setTypeface(null, Typeface.BOLD);
			mNickName.setTextColor(Color.parseColor("#ffffff"));
			mNickNameIcon.setBackgroundResource(R.drawable.icon_nickname_edit);
		} else {
			mNickName.setText(getString(R.string.menu_add_nick_name));
			mNickName.setTypeface(null,Typeface.NORMAL);
			mNickName.setTextColor(Color.parseColor("#8cdedede"));
			mNickNameIcon.setBackgroundResource(R.drawable.icon_nickname_add);
		}
	}

	private String getNickName() {
		// Returns null when logged out or without a nickname. The popup then starts empty.
		if (Btvmobile.getIsLogin() && Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().isNickNm) {
			return Btvmobile.getESSLoginInfo().nickNm;
		} else {
			return null;
		}
	}

	/**
	 * Closes the drawer when a down or up event falls outside mMenuLayout's visible rectangle. It
	 * always reports the event as consumed.
	 */
	public boolean onTouchEvent(MotionEvent e) {

		switch(e.getAction()){
			case MotionEvent.ACTION_DOWN :
            case MotionEvent.ACTION_UP :
                Rect touchArea = new Rect();
                mMenuLayout.getGlobalVisibleRect(touchArea);
                if(!touchArea.contains((int)e.getX(), (int)e.getY())) {
                    closeDrawer();
                }
				break;
		}

		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode) {
		
		// resultCode 1 chains a second purchase page of TYPE 23 with the returned IAP result.
		// RESULT_OK only refreshes product info. Any other code checks for an IAP result stored on
		// the application and reopens the page with it.
		case REQUEST_PURCHASE_WEBVIEW:
			if (resultCode == 1) {
				// Clears the stored IAP value before chaining, so a later cancelled result does
				// not reopen the page a second time with the same value.
				Btvmobile.getInstance().setIAP(null);						// 객체에 저장된값이 있다면 지우고 새로운값 받아오기
				IapResult iapInfo = (IapResult)data.getSerializableExtra("PS-10-01");
				Intent intent = new Intent(getBaseActivity(), WebViewPCS_Purchase.class);
	            intent.putExtra("TYPE", 23);
				intent.putExtra("PS-10-01", iapInfo);
	            startActivityForResult(intent, REQUEST_PURCHASE_WEBVIEW);
			} else if (resultCode == Activity.RESULT_OK) {
				productInfo = null;
				requestProductInfo();
			} else {
	            IapResult iapInfo = Btvmobile.getInstance().getIAP();
	            if(iapInfo != null) {
	                // Cleared before reuse, so each stored IAP result chains at most once.
	                Btvmobile.getInstance().setIAP(null);
	                Intent intent = new Intent(getBaseActivity(), WebViewPCS_Purchase.class);
					intent.putExtra("TYPE", 23);
	                intent.putExtra("PS-10-01", iapInfo);
	                startActivityForResult(intent, REQUEST_PURCHASE_WEBVIEW);
	            }
			}
        	break;

		case REQUEST_SHOW_WEBVIEW:
			productInfo = null;
			requestProductInfo();
			break;

		// The login result always clears loginInProgress, even when login was cancelled. On
		// success the player is stopped and the drawer closed.
		case 100:
			if (getBaseActivity() != null) {
				getBaseActivity().stopLoading();
			}
			if (resultCode == Activity.RESULT_OK) {
				PlayerAccessory.stop(context);

				Intent intent = new Intent();
                switch (menuType) {
                case 1:
                case 12:
                case 15:
                    intent.setClass(getBaseActivity(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("STOP_PLAYER_ONLY", true);
					startActivity(intent);
                    break;
                }

				closeDrawer();
			}
			loginInProgress = false;
			break;

		case requestEssLogout:
			// A result of 1 from the ESS page starts the real logout and marks that login must be
			// shown again once it succeeds.
			if (resultCode == 1) {
				reloginRequired = true;
				getBaseActivity().startLoading();
				MTVUtils.print("LOGOUT", "MenuDrawerFragment onActivityResult call logout");
                LogoutModule.getInstances(getContext()).setBaseFragment(this).logout(handler);
			}
			break;

		case requestLogoutConfirm:
			if (resultCode == Activity.RESULT_OK) {
				getBaseActivity().startLoading();
                LogoutModule.getInstances(getContext()).setBaseFragment(this).logout(handler);
				MTVUtils.print("LOGOUT", "MenuDrawerFragment onClickMypage call logout");
            }
			break;

		case requestNickName:
			if (resultCode == Activity.RESULT_OK) {
				// The popup returns the new nickname. It is written into the shared login info and
				// the label is redrawn immediately, without waiting for a drawer reopen.
				String nickName = data.getStringExtra("POPUP_CURRENT_NICK_NAME");
				LoginInfo essLoginInfo = Btvmobile.getESSLoginInfo();
				if (nickName != null && essLoginInfo != null) {
					essLoginInfo.isNickNm = true;
					essLoginInfo.nickNm = nickName;
					Btvmobile.setESSLoginInfo(essLoginInfo);

					updateNickName(essLoginInfo);
				}
			}
			break;
        }
	}

    private void openEssLogoutPage() {
        Intent intent = new Intent(getContext(), WebViewESS.class);
		// The ESS page's result returns as requestEssLogout.
		intent.putExtra("TYPE", 14);
        startActivityForResult(intent, requestEssLogout);
    }

	private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
		public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
			MTVUtils.print("MenuDrawerFragment", "onReceive|action: "+action);


			if ("ACTION_LOG_IN".equalsIgnoreCase(action)) {
				// Login and logout broadcasts update the panel only while both the fragment and
				// its activity are alive, because the bound views are null after unbind.
				if(getBaseActivity()!=null && getBaseActivity().isDestroyed()==false && isDestroyView() == false && isDetach() == false) {
					requestProductInfo();
					refreshLoginState();
				}
			} else if ("ACTION_LOG_OUT".equalsIgnoreCase(action)) {
				if(getBaseActivity()!=null && getBaseActivity().isDestroyed()==false && isDestroyView() == false && isDetach() == false) {
					productInfo = null;
					pendingResult = null;
					refreshLoginState();
				}
            } else if ("ACTION_CLOSE_DRAWER".equalsIgnoreCase(action)) {
				closeDrawer();
                // A transparent scrim hides the dimming during this close. onDrawerClosed restores
                // the default afterward.
                drawerLayout.setScrimColor(Color.TRANSPARENT);
			}
        }
    };

	private View.OnTouchListener menuTouchListener = new View.OnTouchListener() {
		// These fields persist across touches and are reassigned at the start of each event from
		// the touched row's tag and menuViews.
		private ImageView iconView = null;
		private TextView titleView = null;
		private View prevView = null;
		private View nextView = null;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int id = v.getId();
			int itemCount = menuViews.size();
			int itemIndex = menuViews.indexOf(v);

			if (itemCount > 0) {
				// Neighbours are the adjacent entries in menuViews. The first row has no previous
				// entry and the last has no next entry.
				prevView = (itemIndex-1)>=0 ? menuViews.get(itemIndex -1) : null;
				nextView = (itemIndex+1)< itemCount ? menuViews.get(itemIndex+1) : null;
			}

			iconView = (ImageView) ((Pair) v.getTag()).first;
			titleView = (TextView) ((Pair) v.getTag()).second;
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						iconView.getBackground().setAlpha(255);
						titleView.setTypeface(null, Typeface.BOLD);

						if (id == R.id.main_menu_btn_benefit) {
							// The benefit and setting rows use top and bottom background variants;
							// every other row uses the plain selected drawable.
							v.setBackgroundResource(R.drawable.lnb_bg_top_sel);
						} else if (id == R.id.main_menu_btn_setting) {
							v.setBackgroundResource(R.drawable.lnb_bg_bottom_sel);
						} else {
							v.setBackgroundResource(R.drawable.lnb_bg_sel);
						}
						if (prevView != null) prevView.setBackgroundColor(0xffdedede);
						if (nextView != null) nextView.setBackgroundColor(0xffdedede);
						break;
                case MotionEvent.ACTION_MOVE:
                    break;
					case MotionEvent.ACTION_OUTSIDE:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_BUTTON_RELEASE:
						if (id != R.id.main_menu_btn_benefit) {
							// The benefit icon is skipped because setupViews never dimmed it, so
							// it stays at full alpha.
							iconView.getBackground().setAlpha(dimAlpha);
						}
						titleView.setTypeface(null, Typeface.NORMAL);

						if (id == R.id.main_menu_btn_benefit) {
							v.setBackgroundResource(R.drawable.lnb_bg_top_nor);
						} else if (id == R.id.main_menu_btn_setting) {
							v.setBackgroundResource(R.drawable.lnb_bg_bottom_nor);
						} else {
							v.setBackgroundResource(R.drawable.lnb_bg_nor);
						}
						if (prevView != null) prevView.setBackgroundColor(0xffcecece);
						if (nextView != null) nextView.setBackgroundColor(0xffcecece);
						break;
				}

			// Returning false leaves the event unconsumed, so the row's click listener still fires
			// and reaches onClickMenu.
			return false;
		}
	};
	/**
	 * Holds the direct children of mBtnLayout in layout order. setupViews rebuilds it, and
	 * menuTouchListener uses it to find a touched row's neighbours.
	 */
	private ArrayList<View> menuViews = new ArrayList<>();
}
