/*
 * Runs the main tabbed home screen: a view pager of top-level menu pages with its tab strip, a top
 * area whose sort, top and refresh buttons are reported through ActivityActionSender, a
 * continue-watching card fed from MetvInfoCache, and a band play promo bar. Menu ids from the
 * launch extras are kept by bindExtra2 and applied by moveToMenu3, which picks a page and
 * broadcasts a child tab index. A local receiver, registered only from onResume to onPause, lets
 * pages drive the top area, sorting and paging. Closed-panel, exit and launch flags plus one
 * lazily made Handler coordinate delayed UI work, and onDestroy tears down app-wide caches,
 * helpers and services.
 */
package com.evtavik.btvmobile.zeta2.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.IntroNpsManager;
import com.evtavik.btvmobile.adultauth.AdultAuthFragment;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.ActivityMainContainerBinding;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.iap.IapResult;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.FragmentHelper;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.playback.FloatingPopupPlayerService;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.base.BaseActivity3;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.BigBanner.BigBannerActivity;
import com.evtavik.btvmobile.zeta2.view.activity.continueWatching.ContinueWatchingActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.store.CacheBase;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;
import com.evtavik.btvmobile.zeta2.view.list.BaseRecyclerFragment;
import com.evtavik.btvmobile.zeta2.view.list.ViewPagerTabFragment;
import com.evtavik.btvmobile.zeta2.view.store.MetvInfoCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainContainerActivity extends BaseActivity3<ActivityMainContainerBinding> {
    private static final String TAG = "MainContainerActivity";
    /**
     * Request codes below are matched in onActivityResult against the low 16 bits of the incoming
     * code; REQCODE_LOGIN_RECOMMEND_POPUP opens LoginActivity only when its result is RESULT_OK.
     */
    public static final int REQCODE_LOGIN_RECOMMEND_POPUP = 100;
    public static final int REQCODE_WEBVIEW_ACTIVITY = 101;
    public static final int REQUESTCODE_MWS_PURCHASE_BROWSER = 1001;
    public static final String ACT_LIVE_ADULT_PATH = "ACT_LIVE_ADULT_PATH";
    public static final String ACT_LIVE_INVALID_PATH = "ACT_LIVE_INVALID_PATH";
    /**
     * Result codes a web view screen may return for REQCODE_WEBVIEW_ACTIVITY; each shows its own
     * error dialog, and any other result is ignored.
     */
    public static final int RESULT_WEBVIEW_NETWORK_ERROR = 201;
    public static final int RESULT_WEBVIEW_WEB_ERROR = 202;
    /**
     * Request code used for ContinueWatchingActivity; its result is not handled here but
     * forwarded, with the unmasked request code, to the pager's current fragment.
     */
    public static final int ACTIVITY_RESULT = 200;
    /**
     * Menu ids read from the launch extras in bindExtra2 and passed to moveToMenu3 from
     * onNewIntent; either may be null, and an empty first id makes the move a no-op.
     */
    private String firstMenuId;
    private String secondMenuId;
    private SortMenuController topButtonController;
    private LinearLayout continueLayout;
    /**
     * Created on first use by whichever delayed task needs it, then shared by the continue-card,
     * band play and back-press timers.
     */
    private Handler handler;
    /**
     * Set when the user closes the continue card or the band play bar; they stay set for the life
     * of this activity and make every later show check fail.
     */
    private boolean continueClosed = false;
    private boolean bandPlayClosed = false;
    /**
     * True during the 5-second window after a first unhandled back press; a second press inside
     * that window exits.
     */
    private boolean backPressedOnce = false;
    /**
     * Blocks a second continue-watching launch until onResume clears it when the screen comes
     * back.
     */
    private boolean isLaunchingMedia = false;

    /**
     * Does nothing for a null context. NEW_TASK lets a non-activity context start it, and
     * SINGLE_TOP with REORDER_TO_FRONT brings an instance already in the task forward instead of
     * stacking a new one, in which case that instance gets the intent through onNewIntent.
     */
    public static void launch(Context context, String firstMenuId, String secondMenuId) {
        if (context != null) {
            Intent intent = new Intent(context, MainContainerActivity.class);
            intent.putExtra("com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity.EXTRA_FIRST_MENU_ID", firstMenuId);
            intent.putExtra("com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity.EXTRA_SECOND_MENU_ID", secondMenuId);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogWriter.d(TAG, "onCreate()");

        // 오프라인 재생 로그 남기기
        AppLogger.sendOfflineMediaFilePlayLogIfNeeded();
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        LogWriter.d(TAG, "onNewIntent()");

        super.onNewIntent(intent);

        moveToMenu3(firstMenuId, secondMenuId);
    }

    /*
     * 지정된 메뉴(HOME, 지상파 편성, STB 편성 등..)로 이동한다.
     * */
    private void moveToMenu3(String menu1Id, final String menu2Id) {
        LogWriter.d(TAG, "moveToMenu() " + menu1Id + ", " + menu2Id);
        // Nothing happens until a first menu id, the pager and its adapter all exist, and also
        // when the adapter has no menu list.
        if (TextUtils.isEmpty(menu1Id) || viewPager == null || adapter == null) {
            return;
        }

        List<MenuManager.MenuItem2> list = adapter.getMenus();
        if (list == null) {
            return;
        }

        int tabFirstPosition = 0;
        MenuManager.MenuItem2 menu1 = null;

        int realPosition;
        // tabFirstPosition is reused as the list size, so the loop stops at the first menu whose
        // id matches; with menus HOME, A, B and menu1Id B it ends at 2, while no match leaves the
        // index equal to the size.
        for (realPosition = 0, tabFirstPosition = list.size(); realPosition < tabFirstPosition; ++realPosition) {
            menu1 = list.get(realPosition);
            if (menu1Id.equals(menu1.id)) {
                break;
            }
        }
        // 일치하는 메뉴가 없으면 첫 페이지로 이동
        if (realPosition >= tabFirstPosition) {
            realPosition = 0;
        }

        final int targetIndex = realPosition;

        // Posting defers the page change until the pager has handled its queued work; the runnable
        // checks the field again because it runs later.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    viewPager.setCurrentItem(targetIndex);
                }
            }
        });

        // The child step needs a second id and a first-level menu with children; without them only
        // the page changes.
        if (TextUtils.isEmpty(menu2Id) || menu1 == null || !menu1.hasChildren()) {
            return;
        }

        // Here tabFirstPosition is the child index and realPosition the child count. The first
        // child whose id matches is flagged as the moving target and its index is broadcast to the
        // pager pages; with children X, Y and menu2Id Y the broadcast carries 1.
        for (tabFirstPosition = 0, realPosition = menu1.children.size(); tabFirstPosition < realPosition; ++tabFirstPosition) {
            MenuManager.MenuItem2 item = menu1.children.get(tabFirstPosition);
            if (menu2Id.equals(item.id)) {
                item.isMovingTarget = true;

                Intent intent = new Intent("com.evtavik.btvmobile.zeta2.view.fragment.BaseViewPagerFragment.ACTION_MOVE_TO_TAB_MENU");
                intent.putExtra("com.evtavik.btvmobile.zeta2.view.fragment.BaseViewPagerFragment.EXTRA_MOVE_TAP_POSITION", tabFirstPosition);
                sendLocalBroadcast(intent);
                return;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_container;
    }

    @Override
    protected void bindExtra2(Intent intent) {
        LogWriter.d(TAG, "bindExtra()");

        firstMenuId = intent.getStringExtra("com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity.EXTRA_FIRST_MENU_ID");
        secondMenuId = intent.getStringExtra("com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity.EXTRA_SECOND_MENU_ID");
    }

    /**
     * Binds the base-class tabLayout, viewPager and toolbar fields to this layout's views;
     * moveToMenu3, the page listener and every panel check read viewPager, so this must have run
     * before them. It also switches the title to the image logo, checks the popup banner and
     * builds the top button controller.
     */
    @Override
    protected void setupToolbar() {
        // base_tabs 숨김처리
        binding.widgetAppbar.widgetTabLayout.baseTabs.setVisibility(View.GONE);
        tabLayout = binding.widgetAppbar.widgetTabLayout.homeTabs;
        viewPager = binding.widgetAppbar.viewPagerContainer;

        toolbar = binding.widgetAppbar.widgetToolbarLayout.toolbar;
        binding.widgetAppbar.widgetToolbarLayout.toolbarImageTitle.setVisibility(View.VISIBLE);
        binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitleContainer.setVisibility(View.GONE);
        binding.widgetAppbar.widgetToolbarLayout.toolbarImageTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A title tap returns to the first page and selects its tab, then logs the
                // title-back screen event.
                if (!CommonUtil.isEmpty(viewPager)) {
                    viewPager.setCurrentItem(0);
                }
                if (!CommonUtil.isEmpty(adapter)) {
                    adapter.setSelectTab(tabLayout, 0, tabState);
                }
                AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.TITLE_Back);
            }
        });

        // May open BigBannerActivity while the toolbar is still being set up; its request code 0
        // falls to the default case of onActivityResult.
        showPopupBannerIfNeeded();

        //
        //  Top Button
        //
        tabLayout.setVisibility(View.VISIBLE);
        // Fixed tabs that fill the width, so each menu tab gets an equal share and the strip does
        // not scroll.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Each button click is relayed as a broadcast through ActivityActionSender, and the app
        // bar is expanded so the top area stays in view.
        topButtonController = new SortMenuController(binding.widgetAppbar.customTopArea, new SortMenuController.SortListener() {
            @Override
            public void onClickTopButton() {
                LogWriter.i(TAG, "onClickTopButton()");

                ActivityActionSender.onTopButtonClicked(getApplicationContext());
                MainContainerActivity.this.setAppBarExpanded(true);
            }

            @Override
            public void onClickRefreshButton() {
                LogWriter.i(TAG, "onClickRefreshButton()");

                ActivityActionSender.onRefreshButtonClicked(getApplicationContext());
                MainContainerActivity.this.setAppBarExpanded(true);
            }

            @Override
            public void onClickSortButton(String sortCode) {
                LogWriter.i(TAG, "onClickSortButton() : " + sortCode);


                // A sort change expands the bar and sends the chosen code, then also sends the
                // top-button action after it.
                MainContainerActivity.this.setAppBarExpanded(true);
                ActivityActionSender.onSortSelected(MainContainerActivity.this.getApplicationContext(), sortCode);
                ActivityActionSender.onTopButtonClicked(getApplicationContext());
            }
        });

        binding.setCustomTopBtn(topButtonController);
    }

    public void setActivityLayoutBind() {
        LogWriter.i(TAG, "setActivityLayoutBind()");

        setContinueLayoutBind(true);
        setbandPlayPakcLayout(isShowBandplay());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On page 0 the bar container is made visible first, because the band play
                // animation listener hides it when a slide ends; any other page hides both panels
                // at once.
                if (position == 0) {
                    boolean isBandPlayShow = (isShowBandplay() && !bandPlayClosed && viewPager.getCurrentItem() == 0);
                    binding.widgetAppbar.viewBandPlayPackLayout.bandPlayBarContainer.setVisibility(View.VISIBLE);
                    setbandPlayPakcLayout(isBandPlayShow);

                } else {
                    setContinueLayoutBind(false);
                    setbandPlayPakcLayout(false);
                }

                // Every page change sends the top-button action with false and expands the app
                // bar.
                ActivityActionSender.onTopButtonClicked(getApplicationContext(), false);
                MainContainerActivity.this.setAppBarExpanded(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setContinueLayoutBind(boolean isHomeTab) {
        // The card appears only for a logged-in user on a home call, while the user has not closed
        // it, the pager is on page 0 and the first cached item exists with isEros() false;
        // otherwise it is hidden if it was ever bound.
        ArrayList<ResponseNSMXPG_100.METVInfo> continueItems = MetvInfoCache.getInstance().getData();
        ResponseNSMXPG_100.METVInfo item = null;
        if (continueItems != null && !continueItems.isEmpty()) {
            item = continueItems.get(0);
        }

        if (Btvmobile.getIsLogin() && isHomeTab && !continueClosed
                && viewPager.getCurrentItem() == 0
                && item != null && !item.isEros()
                ) {
            // continueLayout is assigned only here, so the hide branches below do nothing until
            // the card has passed these checks once.
            continueLayout = binding.widgetAppbar.viewContinueLayout.llContainer;
            if (!CommonUtil.isEmpty(continueItems)) {
                if (!CommonUtil.isEmpty(item)) {
                    // 리스트형 방식 현재는 하나만 나오는 형식
                    binding.widgetAppbar.viewContinueLayout.setItem(item);
                    String imageUrl = null;
                    // The thumbnail path wins over the poster path, each with its own size
                    // argument to makeThumbnailUrl; with neither, no image is loaded and the view
                    // keeps what it had.
                    if (!CommonUtil.isEmpty(item.thumPath)) {
                        imageUrl = ImageLoader.makeThumbnailUrl(item.thumPath, 4, "");
                        ImageLoader.loadImage(binding.widgetAppbar.viewContinueLayout.ivThumb, imageUrl, item.isEros(), R.drawable.img_default_thumb_1xn);
                    } else if (!CommonUtil.isEmpty(item.pstrPath)) {
                        imageUrl = ImageLoader.makeThumbnailUrl(item.pstrPath, 14, "");
                        ImageLoader.loadImage(binding.widgetAppbar.viewContinueLayout.ivThumb, imageUrl, item.isEros(), R.drawable.img_default_thumb_1xn);
                    }

                    if (CommonUtil.isEmpty(handler)) {
                        handler = new Handler();
                    }
                    // After one second the card slides in, but only if it is not visible yet, so
                    // repeated calls do not replay the animation.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (continueLayout.getVisibility() != View.VISIBLE) {
                                continueLayout.setVisibility(View.VISIBLE);
                                continuelayoutAnimation(continueLayout, R.anim.ani_translate_from_bottom);
                            }
                        }
                    }, 1000);
                }
            } else if (!CommonUtil.isEmpty(continueLayout)) {
                continueLayout.setVisibility(View.GONE);
            }
        } else if (!CommonUtil.isEmpty(continueLayout)) {
            continueLayout.setVisibility(View.GONE);
        }
    }

    public void continuelayoutAnimation(final View continueView, final int animId) {
        if (!CommonUtil.isEmpty(continueView) && !CommonUtil.isEmpty(animId)) {
            Animation anim = AnimationUtils.loadAnimation(MainContainerActivity.this, animId);
            continueView.startAnimation(anim);
        }
    }

    /**
     * The animation carries bandPlayAnimationListener, so the bar container is hidden when it ends
     * while the outer bandPlayContainer keeps its visibility.
     */
    public void bandplayLayoutAnimation(final View continueView, final int animId) {
        if (!CommonUtil.isEmpty(continueView) && !CommonUtil.isEmpty(animId)) {
            Animation anim = AnimationUtils.loadAnimation(MainContainerActivity.this, animId);
            anim.setAnimationListener(bandPlayAnimationListener);
            continueView.startAnimation(anim);
        }
    }

    /**
     * Shared by every band play animation; callers that want the bar shown again set the bar
     * container visible before starting the next run.
     */
    private final Animation.AnimationListener bandPlayAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            binding.widgetAppbar.viewBandPlayPackLayout.bandPlayBarContainer.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };


    @Override
    protected void onInitData() {
        super.onInitData();
    }

    @Override
    protected void setHomeLogo() {
        super.setHomeLogo();

        // The app bar background is hidden on this screen. The toolbar logo comes from the main
        // home menu's logoPath through Glide, or the bundled logo when the menu or its path is
        // null.
        binding.widgetAppbar.appBarBg.setVisibility(View.GONE);

        // 홈 메뉴 로고 받아오기
        MenuManager.MenuItem2 menu = MenuManager.getInstance().finMainHomeMenu();
        if (menu != null && menu.logoPath != null) {
            LogWriter.d(TAG, "Home Logo = " + menu.logoPath);
            Glide.with(getApplicationContext()).load(menu.logoPath).into(binding.widgetAppbar.widgetToolbarLayout.toolbarImageTitle);
        } else {
            binding.widgetAppbar.widgetToolbarLayout.toolbarImageTitle.setImageResource(R.drawable.title_gnb_logo_2);
        }
    }

    public void setbandPlayPakcLayout(final boolean isShow) {
        // Shows the container at once when asked, not closed and on page 0, then rechecks after 5
        // seconds because the user may have closed the bar or changed page meanwhile. Example:
        // closing within those 5 seconds sets bandPlayClosed, so the delayed task hides the
        // container instead of animating.
        if (isShow && !bandPlayClosed && viewPager.getCurrentItem() == 0) {
            binding.widgetAppbar.viewBandPlayPackLayout.bandPlayContainer.setVisibility(View.VISIBLE);

            if (CommonUtil.isEmpty(handler)) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isBandPlayShow = (isShow && !bandPlayClosed && viewPager.getCurrentItem() == 0);
                    if (isBandPlayShow) {
                        binding.widgetAppbar.viewBandPlayPackLayout.bandPlayContainer.setVisibility(View.VISIBLE);
                        bandplayLayoutAnimation(binding.widgetAppbar.viewBandPlayPackLayout.bandPlayBarContainer, R.anim.ani_translate_right);
                    } else {
                        binding.widgetAppbar.viewBandPlayPackLayout.bandPlayContainer.setVisibility(View.GONE);
                    }

                    // A visible top button takes precedence: the container is hidden even right
                    // after the slide has started.
                    if (topButtonController != null && topButtonController.isShowTopButton()) {
                        binding.widgetAppbar.viewBandPlayPackLayout.bandPlayContainer.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        } else {
            binding.widgetAppbar.viewBandPlayPackLayout.bandPlayContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogWriter.d(TAG, "onResume() hasWindowFocus : " + this.hasWindowFocus());

        // Cleared on each return so the continue card can launch media again.
        isLaunchingMedia = false;
        // Paired with unregisterActionReceiver in onPause, so top-area broadcasts are handled only
        // while this screen is in the foreground.
        registerActionReceiver();

        // Storage-full flags on the app instance: both set gives one combined message, otherwise
        // the message for the full storage is shown; both flags are cleared afterwards so each
        // notice shows once.
        if (Btvmobile.getInstance().isInternalStorageFullNeedPopup && Btvmobile.getInstance().isExternalStorageFullNeedPopup) {
            PopupHelper.with(this)
                    .CONFIRM(getString(R.string.download_storage_full));
        } else if (Btvmobile.getInstance().isInternalStorageFullNeedPopup) {
            PopupHelper.with(this)
                    .CONFIRM(getString(R.string.download_storage_internal_full));
        } else if (Btvmobile.getInstance().isExternalStorageFullNeedPopup) {
            PopupHelper.with(this)
                    .CONFIRM(getString(R.string.download_storage_external_full));
        }
        Btvmobile.getInstance().isInternalStorageFullNeedPopup = false;
        Btvmobile.getInstance().isExternalStorageFullNeedPopup = false;

        // An exception from the band play check is only printed, so the rest of onResume still
        // runs.
        try {
            boolean isBandPlayShow = (isShowBandplay() && !bandPlayClosed && viewPager.getCurrentItem() == 0);

            if (isBandPlayShow) {
                binding.widgetAppbar.viewBandPlayPackLayout.bandPlayBarContainer.setVisibility(View.VISIBLE);
                setbandPlayPakcLayout(isBandPlayShow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the current page is a list scrolled to its top, the app bar is expanded to match.
        if (adapter != null) {
            Fragment currentFragment = adapter.getCurrentFragment();
            if (currentFragment != null && currentFragment instanceof BaseRecyclerFragment && ((BaseRecyclerFragment) currentFragment).isRecyclerViewScrollTop()) {
                setAppBarExpanded(true);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogWriter.d(TAG, "onWindowFocusChanged() " + hasFocus);
    }

    /**
     * Returns true without adding items, so the options menu stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onPause() {
        LogWriter.d(TAG, "onPause() hasWindowFocus : " + this.hasWindowFocus());

        unregisterActionReceiver();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LogWriter.d(TAG, "onDestroy()");

        // Static helpers are destroyed before super.onDestroy, while the continue cache, the
        // shared cache and the app-level banner info are cleared after it.
        AdultAuthFragment.destroy();

        PopupHelper.destroy();
        FragmentHelper.destroy();

        super.onDestroy();

        MetvInfoCache.getInstance().onDestroy();
        CacheBase.getInstance().onDestroy();

        ((Btvmobile) getApplicationContext()).clearBannerInfo();
        ViewUnbinder.unbindReferences2(getWindow().getDecorView());
        ImageLoader.clearMemory(this);

        // Sends the end log, clears AppLogger's entry path and start point, then clears GaHelper's
        // data.
        AppLogger.logging4End(getApplicationContext());
        AppLogger.clearEntryPath();
        AppLogger.clearStartPoint();

        GaHelper.clear();

        // A running download triggers a pause toast before the download manager is destroyed; a
        // null manager is skipped.
        DownloadManager downloadManager = DownloadManager.getInstance();
        if (downloadManager != null) {
            if (downloadManager.isDownloading()) {
                MTVUtils.showToast(this, getString(R.string.download_pause));
            }
            downloadManager.destroy();
        }

        // A floating player still playing is stopped together with this activity.
        if (Btvmobile.getInstance() != null && Btvmobile.getInstance().isFloatingPlay()) {
            FloatingPopupPlayerService.stop(getApplicationContext());
        }
    }

    /**
     * The stored flag lets this check run at most once while it stays true: the first call stores
     * true before anything else, so even a skipped banner uses it up. The banner then opens only
     * when checkToday is false and the app holds a non-empty banner content list.
     */
    protected void showPopupBannerIfNeeded() {

        if ((Boolean) MTVUtils.getSharedPreferences(this, "BOOLEAN_POPUP_SHOW_FLAG") == true) {
            return;
        } else {
            MTVUtils.setSharedPreferences(this, "BOOLEAN_POPUP_SHOW_FLAG", true);

            if (MTVUtils.checkToday(this) == true) {
                return;
            } else {
                Btvmobile btvmobile = Btvmobile.getInstance();
                if (btvmobile.getPopupBannerInfo() != null && btvmobile.getPopupBannerInfo().contentList != null && btvmobile.getPopupBannerInfo().contentList.size() != 0) {
                    Intent intent = new Intent(getApplicationContext(), BigBannerActivity.class);
                    startActivityForResult(intent, 0);
                }
            }
        }
    }

    /**
     * Each step runs only if no earlier one handled the press: the current page's own back
     * handling, a jump back to page 0, a scroll to the top on the HOME list, then a double-press
     * exit. Example: on page 2 one press shows page 0; on HOME scrolled down the next press
     * scrolls up; at the top it shows a toast, and another press within 5 seconds exits.
     */
    @Override
    public void onBackPressed() {
        LogWriter.d(TAG, "onBackPressed()");

        // The app bar is expanded on every back press, whichever step handles it.
        setAppBarExpanded(true);

        boolean isProcess = false;

        if (adapter != null) {
            Fragment currentFragment = adapter.getCurrentFragment();

            if (currentFragment != null && currentFragment instanceof ViewPagerTabFragment) {
                isProcess = ((ViewPagerTabFragment) currentFragment).onBackPressed();
            }

            int currentItem = 0;
            if (viewPager != null) {
                currentItem = viewPager.getCurrentItem();
            }

            if (!isProcess && currentItem > 0) {
                viewPager.setCurrentItem(0, true);
                isProcess = true;
            }

            // The menu is looked up with the page index read before any jump, so the HOME test
            // applies to the page that was showing.
            MenuManager.MenuItem2 menuItem = adapter.getMenu(currentItem);
            if (!isProcess && null != menuItem && "HOME".equals(menuItem.organizationCode) && currentFragment != null && currentFragment instanceof BaseRecyclerFragment) {
                if (!((BaseRecyclerFragment) currentFragment).isRecyclerViewScrollTop()) {
                    ActivityActionSender.onTopButtonClicked(getApplicationContext(), false);
                    isProcess = true;
                }
            }
        }

        if (!isProcess) {

            if (backPressedOnce) {
                // Exiting releases the NPS SDK before the normal back handling ends the activity.
                IntroNpsManager.getInstance(Btvmobile.getInstance()).releaseNpsSdk();

                super.onBackPressed();
            } else {
                MTVUtils.showToast(getBaseContext(), getString(R.string.popup_finish_app_back_pressed));
                backPressedOnce = true;

                if (CommonUtil.isEmpty(handler)) {
                    handler = new Handler();
                }
                // Clears the pending exit after 5 seconds, so a later press starts over with a
                // toast.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 5000);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		// Requests started from a fragment arrive with the fragment's index in the upper 16 bits,
		// so only the low 16 bits are matched: a fragment at index 0 asking with 200 comes back as
		// 65736, and 65736 & 0xFFFF is 200.
		int code = requestCode & 0xFFFF;
		MTVUtils.print(TAG, "onActivityResult|requestCode : " + code + " resultCode : " + resultCode);
		
		switch (code) {
		case ACTIVITY_RESULT:
			try {
				// The original, unmasked code is passed on; a missing adapter or fragment throws
				// into the catch and is only printed.
				adapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
			} catch (Exception e) {
                e.printStackTrace();
            }
			break;
		case REQCODE_WEBVIEW_ACTIVITY:
			// Network and web errors each get their own dialog; the web error dialog also carries
			// the returned intent.
			if (resultCode == RESULT_WEBVIEW_NETWORK_ERROR) {
				DialogConfig config = new DefaultDialogOptions(this, 1021);
				config.setMessage(getString(R.string.webview_network_error));
				config.setSubMessage(100);
				DialogBuilder.makeDialog(config).show();
			} else if (resultCode == RESULT_WEBVIEW_WEB_ERROR) {
				DialogConfig config = new DefaultDialogOptions(this, 1021);
				config.setMessage(getString(R.string.webview_server_error));
				config.setSubMessage(101);
				config.setItemData(data);
				DialogBuilder.makeDialog(config).show();
			}
			break;
		case REQUESTCODE_MWS_PURCHASE_BROWSER:
            processMwsPurchaseActivityResult(resultCode, data);
            break;
		case REQCODE_LOGIN_RECOMMEND_POPUP:
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
			}
			break;
		default :
			break;
		}
	}

    /**
     * Reads the result type from the intent, with -1 when there is no intent or no such extra, and
     * acts only on type 30. Each relaunch clears the app's pending IAP result first and reuses the
     * same request code, so the purchase browser's next result comes back through here again.
     */
    private void processMwsPurchaseActivityResult(int resultCode, Intent data) {
        LogWriter.i(TAG, "processMwsPurchaseActivityResult : " + resultCode);

        int mwsResultType = -1;
        if (data != null) {
            mwsResultType = data.getIntExtra("RESULT_MWS_KEY_STRING", -1);
        }

        LogWriter.i(TAG, "processMwsPurchaseActivityResult mwsResultType : " + mwsResultType);

        if (mwsResultType == 30) {
            // First choice is the IAP result carried in the returned intent, used only while the
            // app also holds a pending one, which is then cleared.
            if (data != null && data.hasExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS") && Btvmobile.getInstance().getIAP() != null) {
                Btvmobile.getInstance().setIAP(null);

                IapResult iapResult = (IapResult) data.getSerializableExtra("RESULT_STRING_EXTRA_IAP_PURCHASE_SUCCESS");
                Intent intent = new Intent(getBaseContext(), PurchaseBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 3300);
                intent.putExtra("INTENT_IAP_AUTH_KEY_EXTRA", iapResult.tid);
                intent.putExtra("INTENT_IAP_MESSAGE_EXTRA", iapResult.message); // 결제 메시지
                startActivityForResult(intent, REQUESTCODE_MWS_PURCHASE_BROWSER);
            } else if (data != null && data.hasExtra("RESULT_STRING_EXTRA_PURCHASE_RESULT")) {
                // A plain purchase result is only logged.
                LogWriter.i(TAG, "RESULT_STRING_EXTRA_PURCHASE_RESULT : " + data.getIntExtra("RESULT_STRING_EXTRA_PURCHASE_RESULT", -1));
            } else {
                // Without either extra, the pending IAP result kept on the app instance is
                // forwarded instead; with none pending nothing happens.
                IapResult iapResult = Btvmobile.getInstance().getIAP();
                if (iapResult != null) {
                    Btvmobile.getInstance().setIAP(null);

                    Intent intent = new Intent(getBaseContext(), PurchaseBrowserActivity.class);
                    intent.putExtra("MWS_TYPE", 3300);
                    intent.putExtra("INTENT_IAP_AUTH_KEY_EXTRA", iapResult.tid);
                    intent.putExtra("INTENT_IAP_MESSAGE_EXTRA", iapResult.message); // 결제 메시지
                    startActivityForResult(intent, REQUESTCODE_MWS_PURCHASE_BROWSER);
                }
            }
        }

    }

    /**
     * Handles the top-area actions sent by pages; every action is ignored until setupToolbar has
     * built topButtonController.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.d(TAG, "onReceive() " + action);

            if (topButtonController == null) {
                LogWriter.e(TAG, "onReceive() floating button model is null.");
                return;
            }

            if ("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SORT_METHODS".equals(action)) {
                // The extra must be a HashMap of strings, since the cast is unchecked.
                Serializable serializable = intent.getSerializableExtra("com.evtavik.btvmobile.zeta2.view.activity.Action.EXTRA_SORT_METHODS");
                HashMap<String, String> sortMethods = (HashMap<String, String>) serializable;
                topButtonController.setSortMethods(sortMethods);

            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SELECTED_SORT_METHOD_CODE".equals(action)) {
                String selectedSortCode = intent.getStringExtra("com.evtavik.btvmobile.zeta2.view.activity.Action.EXTRA_SORT_CODE");
                topButtonController.setSelectedSortMethodCode(selectedSortCode);

            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_TOP_BUTTON".equals(action)) {
                // Showing the top button hides the band play container and the continue card;
                // hiding it shows the container again without the delayed animation and rebinds
                // the card, which still needs page 0.
                topButtonController.showTopButton(true);

                setbandPlayPakcLayout(false);
                setContinueLayoutBind(false);
            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_TOP_BUTTON".equals(action)) {
                topButtonController.showTopButton(false);

                if (isShowBandplay() && !bandPlayClosed && viewPager.getCurrentItem() == 0) {
                    binding.widgetAppbar.viewBandPlayPackLayout.bandPlayContainer.setVisibility(View.VISIBLE);
                }
                setContinueLayoutBind(true);
            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_REFRESH_BUTTON".equals(action)) {
                topButtonController.showRefreshButton(true);
            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_REFRESH_BUTTON".equals(action)) {
                topButtonController.showRefreshButton(false);
            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.ENABLE_VIEW_PAGER_PAGING".equals(action)) {
                if (viewPager != null) viewPager.setPagingEnabled(true);
            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.DISABLE_VIEW_PAGER_PAGING".equals(action)) {
                if (viewPager != null) viewPager.setPagingEnabled(false);
            } else if ("ACTION_REFRESH_MENU".equals(action) || "ACTION_REFRESH_MENU_AND_MOVE_TO_HOME".equals(action)) {
                // Both refresh actions re-evaluate the band play bar and the continue card.
                boolean isBandPlayShow = (isShowBandplay() && !bandPlayClosed && viewPager.getCurrentItem() == 0);
                setbandPlayPakcLayout(isBandPlayShow);
                setContinueLayoutBind(true);
            }
        }
    };

    /**
     * Only actions added to this filter reach actionReceiver, and only while it is registered.
     */
    private void registerActionReceiver() {
        LogWriter.d(TAG, "registerActionBroadcastReceiver()");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SORT_METHODS");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SELECTED_SORT_METHOD_CODE");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_TOP_BUTTON");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_TOP_BUTTON");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_REFRESH_BUTTON");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_REFRESH_BUTTON");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.ENABLE_VIEW_PAGER_PAGING");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.DISABLE_VIEW_PAGER_PAGING");
        filter.addAction("ACTION_REFRESH_MENU_AND_MOVE_TO_HOME");

        registerLocalReceiver(actionReceiver, filter);
    }

    private void unregisterActionReceiver() {
        LogWriter.d(TAG, "unregisterActionBroadcastReceiver()");

        unregisterLocalReceiver(actionReceiver);
    }

    private void setAppBarExpanded(boolean isExpanded) {
        binding.widgetAppbar.baseAppbar.setExpanded(isExpanded);
    }

    /**
     * ACTIVITY_RESULT routes this screen's result to the current page through onActivityResult.
     */
    public void onContinuePlayListButton(View view) {
        ContinueWatchingActivity.launcher(this, ACTIVITY_RESULT);
    }

    /**
     * Plays the first cached continue item. Any adult grade code other than "0" asks AdultChecker
     * for a check. A return of 0 launches at once without skipping the kids lock; any other return
     * leaves launching to the listener, which launches with the lock check skipped only when its
     * result is true.
     */
    public void onContinuePlayButton(View view) {
        AppLogger.logging(view.getContext(), BtvCodeEnums.TrackingScreen.HOME_CONTINUE);
        ArrayList<ResponseNSMXPG_100.METVInfo> continueItems = MetvInfoCache.getInstance().getData();
        if (!CommonUtil.isEmpty(continueItems)) {
            ResponseNSMXPG_100.METVInfo item = continueItems.get(0);

            AdultChecker adultChecker = new AdultChecker(view.getContext());
            int startResult = adultChecker.startAdultCheck(!"0".equals(item.adltGrdCd), "", null, new AdultChecker.KidsLockListener() {
                @Override
                public void onKidsLockResult(Object target, boolean result) {
                    if (result) {
                        launchContinueMedia(true);
                    }
                }
            });

            if (startResult == 0) {
                launchContinueMedia(false);
            }
        }
    }

    private void launchContinueMedia(boolean isAdultPassed) {
        // Stops a double tap or a late listener callback from starting a second player; onResume
        // clears it.
        if (isLaunchingMedia) {
            return;
        }

        ArrayList<ResponseNSMXPG_100.METVInfo> continueItems = MetvInfoCache.getInstance().getData();
        if (!CommonUtil.isEmpty(continueItems)) {
            isLaunchingMedia = true;

            // Launches the first cached item as a VOD with autoplay and a start point built from
            // "BM_" and the home-continue tracking code.
            MediaActivity.LaunchBuilder builder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", continueItems.get(0).id);
            builder.setSkipKidsLockCheck(isAdultPassed);
            builder.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.HOME_CONTINUE.getCode());
            builder.setAutoPlay(true);
            builder.launch(this);
        }
    }

    /**
     * Closes only once the card has been bound; continueClosed then keeps setContinueLayoutBind
     * from showing it again in this activity.
     */
    public void onContinueCloseButton(View view) {
        if (!CommonUtil.isEmpty(continueLayout)) {
            continueClosed = true;
            continueLayout.setVisibility(View.GONE);
        }
    }

    public void bandPlayButton(View view) {
        new AppConfig(getApplicationContext());

        // Records the band play floating-button event in GA.
        GaHelper.event(GaNames.EventCategory.homeui, GaNames.EventAction.bandplay_floating);
    }

    /**
     * Closes the bar for this activity through bandPlayClosed and saves a marker under the key
     * that isShowBandplay passes to MTVUtils.checkBandPlaypackToday.
     */
    public void bandPlayCloseButton(View view) {
        bandPlayClosed = true;
        binding.widgetAppbar.viewBandPlayPackLayout.bandPlayContainer.setVisibility(View.GONE);
        MTVUtils.saveBandPlaypackToday(getBaseContext(), "LONG_BAND_PLAY_ONEDAY_HIDE");
    }


    /**
     * True only when logged in, band play info exists, bandplaypack_yn is "Y" in any case,
     * band_ppm_join_yn is not "Y", and the saved-marker check passes. Example: "y" and "N"
     * qualify; "Y" and "y" do not.
     */
    public boolean isShowBandplay() {
        return Btvmobile.getIsLogin() && Btvmobile.getBandplaypackInfo() != null && "Y".equalsIgnoreCase(Btvmobile.getBandplaypackInfo().bandplaypack_yn) && !"Y".equalsIgnoreCase(Btvmobile.getBandplaypackInfo().band_ppm_join_yn) && MTVUtils.checkBandPlaypackToday(getBaseContext(), "LONG_BAND_PLAY_ONEDAY_HIDE");
    }
}
