/*
 * Shows benefit menu pages in a ViewPager, with a row of tab views built from the benefit menu
 * list held by the application object. On create it either sends a menu-info request to a
 * MyBrandListManager worker, whose replies come back through messageHandler and
 * handleServerMessage into setupMenuPages, or calls setupMenuPages directly when menu info is
 * already present. setupMenuPages sets the adapter, then builds the tab arrays, then applies the
 * launch intent, so page-change handling and logging find the tabs already built. The banner
 * starts a purchase web page, and onActivityResult chains purchase, login and reopened purchase
 * screens. The error popups get codes 1011 and 1012, which onActivityResult also handles by
 * leaving for the main screen.
 */
package com.evtavik.btvmobile.ui.benefit;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.IapResult;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.manager.MyBrandListManager;
import com.evtavik.btvmobile.server.model.MenuInfoResponse;
import com.evtavik.btvmobile.server.menu.MenuItem2;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.browser.WebViewPCS_Purchase;
import com.evtavik.btvmobile.ui.home.util.BannerUtils;
import com.evtavik.btvmobile.ui.home.fragment.MenuListFragment;
import com.evtavik.btvmobile.ui.login.LoginActivity;
import com.evtavik.btvmobile.ui.main.MainActivity;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

public class BenefitActivity extends BaseActivity {
    // debug
    private final String tag = getClass().getSimpleName();

    // request code
    private final int REQUEST_PURCHASE = 1001;
    /**
     * Any result from the login screen, whatever its resultCode, leads straight to opening the
     * purchase page again.
     */
    private final int REQUEST_LOGIN = 1002;

    // views
    private LinearLayout menuContainer;
    private ViewPager viewPager;
    private ImageView bannerImage;
    private ImageButton floatingButton;

    /**
     * Parallel arrays indexed by tab position, one slot per menuList entry; they stay null until
     * buildMenuItems runs, so callers test them for null before touching a tab.
     */
    private View[] menuItemViews;
    private TextView[] menuNameViews;
    private View[] menuBackgrounds;

    // data
    private ArrayList<MenuItem2> menuList;

    // flag
    private boolean loggingActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts as true; handleIntent and onResume store the return value of AppLogger.logging
        // back here, so each of those calls passes on the flag that the previous one returned.
        loggingActive = true;

        initToolbar();
        enableBenefitToolbarScroll();

        enableSideMenu();
        setTitle(getString(R.string.benefit_title));
        // Loading stays visible until setupMenuPages or an error popup calls stopLoading; when the
        // menu list is null, the activity finishes without stopping it.
        startLoading();

        // request menu info
        if (!((Btvmobile)getApplicationContext()).hasXPGMenuInfo()) {
            requestMenuInfo();

        } else {
            setupMenuPages();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 결제 결과
            case REQUEST_PURCHASE:
                // On result 1, the stored IAP is cleared and the purchase page reopens with the
                // returned IapResult. Request code 1001 equals REQUEST_PURCHASE, so its result comes
                // back to this case again.
                if (resultCode == 1) {
                    Btvmobile.getInstance().setIAP(null);
                    IapResult iapInfo = (IapResult) data.getSerializableExtra("PS-10-01");

                    Intent intent = new Intent(getBaseContext(), WebViewPCS_Purchase.class);
                    intent.putExtra("TYPE", 23);
                    intent.putExtra("PS-10-01", iapInfo);
                    startActivityForResult(intent, 1001);

                } else if (resultCode == -1) {
                    // 로그인 호출
                    startActivityForResult(new Intent(getBaseContext(), LoginActivity.class), REQUEST_LOGIN);

                } else {
                    // For any result other than 1 or -1, an IAP stored in the application object
                    // is used once: it is cleared, then handed to the purchase page as TYPE 23.
                    IapResult iapInfo = Btvmobile.getInstance().getIAP();

                    if (null != iapInfo) {
                        Btvmobile.getInstance().setIAP(null);

                        Intent intent = new Intent(getBaseContext(), WebViewPCS_Purchase.class);
                        intent.putExtra("TYPE", 23);
                        intent.putExtra("PS-10-01", iapInfo);
                        startActivityForResult(intent, 1001);
                    }
                }
                break;

            case REQUEST_LOGIN:
                openPurchase();
                break;

            // These are the codes passed to the device and server error popups below.
            case 1011:
            case 1012:
                exitToMain();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MTVUtils.print("BenefitActivity", "onResume()");

        // On the first resume the menu info may still be loading, so the tabs do not exist yet;
        // once they do, the log uses the name of the page the ViewPager is showing.
        if (null != menuNameViews) {
            loggingActive = AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.T_FREEMIUM_PLUS, null, menuNameViews[viewPager.getCurrentItem()].getText().toString(), null, null, null, null, null, loggingActive);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MTVUtils.print("BenefitActivity", "onNewIntent");

        handleIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        super.getLayoutId();
        return R.layout.activity_benefit;
    }

    @Override
    protected void initViews() {
        super.initViews();

        MTVUtils.print("BenefitActivity", "initBaseLayout()");
        menuContainer = (LinearLayout) findViewById(R.id.container_activity_benefit_menu);

        viewPager = (ViewPager) findViewById(R.id.view_pager_activity_benefit);
        viewPager.addOnPageChangeListener(pageChangeListener);

        bannerImage = (ImageView) findViewById(R.id.iv_activity_benefit_banner);
        bannerImage.setOnClickListener(toolbarClickListener);

        // banner height setting
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) BannerUtils.getBenefitBannerHeight(this));
        // The banner fills the width, and its height in pixels comes from BannerUtils, cast down
        // to an int.
        bannerImage.setLayoutParams(params);

        floatingButton = (ImageButton) findViewById(R.id.base_btn_floating);
        floatingButton.setOnClickListener(toolbarClickListener);
    }

    /** set menu pages */
    private void setupMenuPages() {
        // menu info
        menuList = ((Btvmobile)getApplicationContext()).getMTVMenuListItem(Btvmobile.MenuCategory.BENEFIT);

        // check menu info
        if (null == menuList) {
            // With no benefit menu list there is nothing to show, so the activity leaves for the
            // main screen.
            exitToMain();

        } else {
            // pager adapter
            BenefitPagerAdapter bpa = new BenefitPagerAdapter(getSupportFragmentManager(), menuList);
            // The adapter has to be set before handleIntent runs, because handleIntent asks it for
            // the page position of a sub menu id.
            viewPager.setAdapter(bpa);

            buildMenuItems();
            stopLoading();

            // handle intent
            handleIntent(getIntent());
        }
    }

    private void buildMenuItems() {
        // One tab is built for each menu entry, and the three view arrays are sized to match.
        int tabCounts = menuList.size();

        menuItemViews = new View[tabCounts]; // view
        menuNameViews = new TextView[tabCounts]; // menu name
        menuBackgrounds = new View[tabCounts]; // menu bg

        // Each tab gets weight 0.1 and the sum is 0.1 per tab, so the tabs split the width evenly;
        // with 4 tabs the sum is 0.4 and each tab takes a quarter.
        menuContainer.setWeightSum(0.1f * tabCounts);

        for (int menuIndex = 0; menuIndex < tabCounts; menuIndex ++) {
            // inflate and add
            menuItemViews[menuIndex] = View.inflate(this, R.layout.layout_benefit_menu, null);
            // The tag holds the tab index, which tabClickListener reads back to choose the page.
            menuItemViews[menuIndex].setTag(menuIndex);
            menuItemViews[menuIndex].setOnClickListener(tabClickListener);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, .1f);
            menuItemViews[menuIndex].setLayoutParams(lp);

            // title
            menuNameViews[menuIndex] = (TextView) menuItemViews[menuIndex].findViewById(R.id.tv_benefit_menu_name);
            menuNameViews[menuIndex].setText(menuList.get(menuIndex).menuName);

            menuBackgrounds[menuIndex] =  menuItemViews[menuIndex].findViewById(R.id.v_benefit_menu_bg);

            // line and title layout size
            Rect bounds = new Rect();
            Paint textPaint = menuNameViews[menuIndex].getPaint();
            textPaint.getTextBounds(menuNameViews[menuIndex].getText().toString(), 0, menuNameViews[menuIndex].getText().toString().length(), bounds);
            // Both the underline and the name view are as wide as the measured text plus
            // changeDP2Pixel(this, 22); if the text measures 120 and that call returns 44, both
            // are 164 wide. The underline's height comes from changeDP2Pixel(this, 3), and it sits
            // bottom-centred.
            int width = bounds.width();
            RelativeLayout.LayoutParams line_param = new RelativeLayout.LayoutParams(width+MTVUtils.changeDP2Pixel(this, 22), MTVUtils.changeDP2Pixel(this, 3));
            line_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            line_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuItemViews[menuIndex].findViewById(R.id.v_benefit_menu_line).setLayoutParams(line_param);

            // The name view gets the same width as the underline, so the text and the line stay
            // centred over each other.
            RelativeLayout.LayoutParams name_param = new RelativeLayout.LayoutParams(width+MTVUtils.changeDP2Pixel(this, 22), ViewGroup.LayoutParams.MATCH_PARENT);
            name_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            menuNameViews[menuIndex].setLayoutParams(name_param);

            // selected
            if (menuIndex == 0) {
                // The first tab starts out selected and bold. Every other tab shows its
                // background, the same state onPageSelected gives to each unselected tab.
                menuItemViews[menuIndex].setSelected(true);
                menuNameViews[menuIndex].setTypeface(null, Typeface.BOLD);

            } else {
                menuBackgrounds[menuIndex].setVisibility(View.VISIBLE);
            }

            menuContainer.addView(menuItemViews[menuIndex]);
        }
    }

    private void handleIntent(Intent intent) {
        if (null != intent) {
            // Without a SUB_MENU_ID the position stays 0, so the log uses the first tab's name.
            int pagePosition = 0;

            // sub menu id
            String subMenuId = intent.getStringExtra("SUB_MENU_ID");

            if (null != subMenuId) {
                // position
                pagePosition = viewPager.getAdapter().getItemPosition(subMenuId);
                setCurrentPage(pagePosition);
            }

            // log
            loggingActive = AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.T_FREEMIUM_PLUS, null, menuNameViews[pagePosition].getText().toString(), null, null, null, null, null, loggingActive);
        }
    }

    private void setCurrentPage(int position) {
        // force page changed
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Fragment visible state is changed.
     */
    public void firstItemVisibleChanged(boolean isFirstItemVisible) {

        // The floating button appears when the first item is not visible and is removed when it
        // is; isShown is checked so that a button already in the wanted state is left alone.
        if (!isFirstItemVisible) {
            if (floatingButton != null) {
                if (!floatingButton.isShown()) {
                    floatingButton.setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (floatingButton != null) {
                if (floatingButton.isShown()) {
                    floatingButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * pagechangelistener
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // reset
            if (menuItemViews != null && menuNameViews != null) {
                // Every tab is first reset to unselected, with normal type and its background
                // visible; only then is the chosen tab marked.
                for (int menuIndex=0; menuIndex < menuItemViews.length; menuIndex++) {
                    menuItemViews[menuIndex].setSelected(false);
                    menuNameViews[menuIndex].setTypeface(null, Typeface.NORMAL);
                    menuBackgrounds[menuIndex].setVisibility(View.VISIBLE);
                }

                menuItemViews[position].setSelected(true);
                menuNameViews[position].setTypeface(null, Typeface.BOLD);
                // The selected tab is the only one whose background is hidden.
                menuBackgrounds[position].setVisibility(View.GONE);

                // logging
                AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.T_FREEMIUM_PLUS, null, menuNameViews[position].getText().toString(), null, null, null, null, null, true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, instantiateItem is used to get the fragment at the current
            // index, which is cast to MenuListFragment and told to run checkFirstVisible.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                int currentItemIndex = viewPager.getCurrentItem();
                ((MenuListFragment) viewPager.getAdapter().instantiateItem(viewPager, currentItemIndex)).checkFirstVisible();
            }
        }
    };

    /** menu item tab click listener */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (Integer)view.getTag();
            // setCurrentItem without a smooth flag still goes through onPageSelected, so the tab
            // styling and logging happen as they do for a swipe.
            viewPager.setCurrentItem(position);
        }
    };

    /**
     * open purchase
     */
    private void openPurchase() {
        Intent intent = new Intent(this, WebViewPCS_Purchase.class);
        // A new purchase uses TYPE 20; the reopen paths in onActivityResult use TYPE 23.
        intent.putExtra("TYPE", 20);
        startActivityForResult(intent, REQUEST_PURCHASE);
    }

    private void exitToMain() {
        // MainActivity is started only when this activity is not force-stopped and neither
        // MainActivity nor MediaActivity exists; finish runs in every case.
        if (!isForceStoped() && !Btvmobile.isExist(MainActivity.class.getSimpleName()) && !Btvmobile.isExist(MediaActivity.class.getSimpleName())) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

        finish();
    }

// server
    /**
     * request menuinfo.
     */
    private void requestMenuInfo() {
        // The manager is started and sent one request (what 10102, scope all), then destroy is
        // called right after the send; messageHandler handles replies with what 10204, 10205 or
        // 10206.
        MyBrandListManager menuManager = new MyBrandListManager(getApplicationContext(), messageHandler, tag);
        menuManager.start();

        Handler worker = menuManager.getManagerHandler();

        // When the manager has no handler, no request is sent, and the loading state stays up.
        if (null != worker) {
            Message message2Worker = worker.obtainMessage();
            message2Worker.what = 10102;
            message2Worker.obj = DataTypes.SelectScope.SELECT_SCOPE_ALL;
            worker.sendMessage(message2Worker);
        }

        menuManager.destroy();
    }

    /** server callwork handler */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            // Messages with a null obj are dropped. Returning false lets the Handler's own
            // handleMessage run after this callback.
            if (msg!= null && msg.obj != null) {
                switch (msg.what) {
                    case 10204:
                    case 10205:
                    case 10206:
                        handleServerMessage(msg.what, msg.obj);
                        break;
                }
            }
            return false;
        }
    });

    /**
     * handle server message
     * @param what
     * @param o
     */
    private void handleServerMessage(int what, Object o) {
        switch (what) {
            case 10204:
                ((Btvmobile)getApplicationContext()).setXPGMenuInfo((MenuInfoResponse)o);
                setupMenuPages();
                break;
            case 10205:
                // For 10205 the obj is also a MenuInfoResponse, and its result string is the text
                // shown in the popup.
                showErrorMessage(((MenuInfoResponse)o).result);
                break;
            case 10206:
                // For 10206 the obj is cast to Integer by showDeviceError and passed to the device
                // error popup along with code 1011 and the message code.
                showDeviceError(o, what);
                break;
        }
    }

    /**
     * 오류 메시지창
     * @param errorMessage
     */
    private void showErrorMessage(String errorMessage) {
        stopLoading();
        PopupHelper.with(BenefitActivity.this).ERROR_SEV(errorMessage, 1012);
    }

    /**
     * error device error
     * @param o
     * @param what
     */
    private void showDeviceError(Object o, int what) {
        stopLoading();
        PopupHelper.with(BenefitActivity.this).ERROR_DEV((Integer)o, 1011, what);
    }

// floating button listener
    /** toolbar click listener */
    private final View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The banner opens the purchase page. The floating button calls resumeToolBar and
            // sends a local ACTION_SCROLL_TOP broadcast.
            if (view == bannerImage) {
                openPurchase();

            } else if (view == floatingButton) {
                resumeToolBar();
                sendLocalBroadcast(new Intent().setAction("ACTION_SCROLL_TOP"));
            }
        }
    };
}
