/*
 * Hosts a menu screen whose top-level menu id and optional second- and third-level ids arrive as
 * intent extras set by launcher. readIntentExtras stores them, and bindTabs looks the menu up in
 * MenuManager. If the menu has children, bindTabs builds one tab per child through TabBarHelper,
 * styles the toolbar and status bar from the menu's tab layout info, and moves to the requested or
 * default child. onBackPressed uses the same defaultChildMenuIndex to return to the default tab
 * before leaving. Between onStart and onStop a local receiver forwards sort and floating-button
 * broadcasts to floatingButton, and drops them while that field is null.
 */
package com.evtavik.btvmobile.zeta2.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ActivityBaseContainerBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.base.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.common.MenuStyle;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;
import com.evtavik.btvmobile.zeta2.view.common.TabBarHelper;
import com.evtavik.btvmobile.zeta2.view.common.ToolbarController2;
import com.evtavik.btvmobile.zeta2.view.list.SubNavigationFragment;
import com.evtavik.btvmobile.zeta2.view.list.ViewPagerTabFragment;
import com.evtavik.btvmobile.zeta2.view.navigation.NavigationListener;
import com.evtavik.btvmobile.zeta2.view.search.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseContainerActivity extends BaseActivity2<ActivityBaseContainerBinding> implements NavigationListener {

    /**
     * HashKeyWordActivity also uses INTENT_F_TYPE, INTENT_F_TYPE_CD and INTENT_F_KEYWORD_OBJECT
     * for its own intent and fragment arguments, so changing one of these values affects both
     * screens.
     */
    public static final String INTENT_F_TYPE = "f_type";                         // 프래그먼트 종류
    public static final String INTENT_F_MENU_ID = "f_menu_id";                   // 메뉴 아이디
    public static final String INTENT_F_SECOND_MENU_ID = "f_second_menu_id";     // 2차 메뉴 아이디
    public static final String INTENT_F_THIRD_MENU_ID = "f_third_menu_id";       // 3차 메뉴 아이디

    public static final String INTENT_F_TYPE_CD = "f_type_cd";                                // 프래그먼트 종류
    public static final String INTENT_F_KEYWORD = "f_keyword";                                // 키워드
    public static final String INTENT_F_KEYWORD_ID = "f_keyword_id";
    public static final String INTENT_F_KEYWORD_TYPE = "f_keyword_type";
    public static final String INTENT_F_KEYWORD_OBJECT = "f_keyword_obj";

    /**
     * Created in bindTabs only when the menu has children and stays null otherwise, which
     * onBackPressed treats as having no tabs to handle back.
     */
    protected TabBarHelper tabController;         // 탭 바 헬퍼


    /**
     * Target of the broadcasts handled in onActionReceived; while it is null every such broadcast
     * is logged and dropped.
     */
    protected SortMenuController floatingButton;

    /**
     * 프래그먼트 시작을 위해 필요한 Intent 생성 및 startActivity 한다.<br/>
     */
    public static void launcher(Context context, String fragmentType, String menuId) {
        // Passes null for the second and third menu ids, so bindTabs finds no matching child and
        // opens the default child tab.
        launcher(context, fragmentType, menuId, null, null);
    }

    /**
     * 프래그먼트 시작을 위해 필요한 Intent 생성 및 startActivity 한다.<br/>
     */
    public static void launcher(Context context, String fragmentType, String menuId, String secondMenuId, String thirdMenuId) {
        // A null context makes this call a no-op instead of an exception.
        if(context != null) {
            final Intent intent = new Intent(context, BaseContainerActivity.class);
            intent.putExtra(INTENT_F_TYPE, fragmentType);
            intent.putExtra(INTENT_F_MENU_ID, menuId);
            intent.putExtra(INTENT_F_SECOND_MENU_ID, secondMenuId);
            intent.putExtra(INTENT_F_THIRD_MENU_ID, thirdMenuId);

            // NEW_TASK allows starting from a non-Activity context such as the application
            // context, and REORDER_TO_FRONT brings an existing instance of this activity forward
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because initExtra dereferences binding.
        initExtra();

        // 기본 데이터 획득
        final String fragmentType = getIntent().getStringExtra(INTENT_F_TYPE);
        final String menuId = getIntent().getStringExtra(INTENT_F_MENU_ID);
        LogWriter.debug(logTag, "Fragment Type =" + fragmentType);
        LogWriter.debug(logTag, "Fragment f_menuId =" + menuId);
    }

    @Override
    protected void onDestroy() {
        LogWriter.debug(logTag, "onDestroy()");
        // Drops the pager adapter and the page and tab listeners created in bindTabs before
        // super.onDestroy, so the ViewPager and TabLayout no longer hold them; the null check
        // covers a destroy before binding was set.
        if(binding != null) {
            binding.widgetAppbar.viewPagerContainer.clearOnPageChangeListeners();
            binding.widgetAppbar.viewPagerContainer.setAdapter(null);
            binding.widgetAppbar.widgetTabLayout.baseTabs.clearOnTabSelectedListeners();
        }
        super.onDestroy();
    }

    protected String secondMenuId;
    protected String thirdMenuId;
    /**
     * The second and third menu ids are kept in fields for bindTabs, and either may be null when
     * the short launcher overload was used. The type and menu id go to the base-class setters and
     * are read back through getFragmentType and getMenuId.
     */
    @Override
    protected void readIntentExtras() {
        // 기본 데이터 획득
        final Intent intent = getIntent();
        final String fragmentType = intent.getStringExtra(INTENT_F_TYPE);
        final String menuId = intent.getStringExtra(INTENT_F_MENU_ID);
        secondMenuId = intent.getStringExtra(INTENT_F_SECOND_MENU_ID);
        thirdMenuId = intent.getStringExtra(INTENT_F_THIRD_MENU_ID);

        // 프래그먼트 초기 데이터 설정
        setFragmentType(fragmentType);
        setMenuId(menuId);
    }

    @Override
    protected void initExtra() {
        // Tapping the toolbar title opens the sub-navigation dialog for the current menu; if
        // MenuManager has no menu for getMenuId, a toast is shown instead.
        binding.widgetAppbar.widgetToolbarLayout.toolbarTextTitleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MenuManager.MenuItem2 menu = MenuManager.getInstance().findMenu(getMenuId());
                if (menu == null) {
                    MTVUtils.showToast(getApplicationContext(), getString(R.string.external_incoming_live));
                } else {
                    SubNavigationFragment quickSubFragment = new SubNavigationFragment(getApplicationContext(), menu.name);
                    // Shown full-screen, translucent and without a title, under the tag
                    // f_quick_sub.
                    quickSubFragment
                            .setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
                    quickSubFragment.show(getSupportFragmentManager(), "f_quick_sub");
                }
            }
        });
    }

    /**
     * 화면의 높이값을 리턴한다.
     * @return int
     */
    public int getScreenHeight() {
        // Adds the main content height, the app bar height and 6 dp converted by MTVUtils. Both
        // heights are 0 until layout has run. Example: 1500 px content, a 300 px app bar and 6 dp
        // as 18 px give 1818 px.
        final int viewPagerHeight = binding.widgetAppbar.mainContent.getHeight();
        final int appbarHeight = binding.widgetAppbar.baseAppbar.getHeight();
        return viewPagerHeight + appbarHeight + MTVUtils.changeDP2Pixel(getApplicationContext(), 6);
    }

    public int getViewPagerHeight() {
        // Laid-out pager height, which is 0 before the first layout.
        return binding.widgetAppbar.viewPagerContainer.getHeight();
    }

    @Override
    protected void initToolbar() {
        // Stored in the inherited fragment field, which bindTabs dereferences for the title and
        // color theme, so this must run before bindTabs.
        fragment = new ToolbarController2(this, binding);
        fragment.setToolbar(new ToolbarController2.SearchCallback() {
            @Override
            public void onSearchButtonCallback(View v) {
                SearchActivity.launcher(BaseContainerActivity.this.getApplicationContext());
            }
        });
    }

    /**
     * Index of the child that MenuManager reports as default for this menu; bindTabs uses it as
     * the initial tab, and onBackPressed uses it as the tab to return to.
     */
    protected int defaultChildMenuIndex;
    @Override
    protected void bindTabs() {
        // The loading indicator is hidden first, so it also disappears when the menu lookup below
        // fails.
        hideLoading3();

        final String menuId = getMenuId();
        LogWriter.debug(logTag, "bindViewPagerTabLayout() " + menuId);
        final MenuManager.MenuItem2 menu = MenuManager.getInstance().findMenu(menuId);
        // Without a menu nothing is bound: no title and no tabs, and tabController keeps whatever
        // value it had.
        if (menu == null) {
            LogWriter.error(logTag, "menu is null!");
            return;
        }

        defaultChildMenuIndex = MenuManager.findDefaultChildMenuIndex(menuId);
        LogWriter.debug(logTag, "mDefaultChildMenuIndex : " + defaultChildMenuIndex);

        fragment.setTitle(menu.name);

        // Clears the adapter and listeners from any earlier bind so a repeated call does not stack
        // listeners on the same views; the offscreen limit keeps only one page on each side of the
        // current page alive.
        binding.widgetAppbar.viewPagerContainer.clearOnPageChangeListeners();
        binding.widgetAppbar.viewPagerContainer.setAdapter(null);
        binding.widgetAppbar.viewPagerContainer.setOffscreenPageLimit(1);
        binding.widgetAppbar.widgetTabLayout.baseTabs.clearOnTabSelectedListeners();
        if(menu.hasChildren()) {
            tabController = new TabBarHelper(this, getSupportFragmentManager(), binding.widgetAppbar.viewPagerContainer, getTabLayout());

            // Gets one entry per child, all equal to this screen's fragment type, so every tab
            // uses the type from the intent.
            final ArrayList<String> fragmentTypes = new ArrayList<>();

            final int size = menu.children.size();

            final String fragmentType = getFragmentType();

            // Starts at the default child and is replaced by the index of the child whose id
            // equals secondMenuId. For children a, b and c with secondMenuId b, the pager opens on
            // tab 1; an empty or unmatched id keeps the default. If several children share the id,
            // the last one wins.
            int initialMenuIndex = defaultChildMenuIndex;
            for (int index = 0; index < size; index++) {
                fragmentTypes.add(fragmentType);
                final MenuManager.MenuItem2 cMenu = menu.children.get(index);
                if(!TextUtils.isEmpty(secondMenuId)) {
                    if (secondMenuId.equals(cMenu.id)) {
                        LogWriter.debug(logTag, "moving 2nd menu : " + cMenu.id + ",  position : " + index);
                        // The third-level id does not affect tab selection here; it only sets
                        // isMovingTarget on the matching entry of cMenu's children, and this class
                        // never resets that flag.
                        if(cMenu.hasChildren() && !TextUtils.isEmpty(thirdMenuId)) {
                            MenuManager.MenuItem2 lMenu = MenuManager.findMenuFromList(thirdMenuId, cMenu.children);
                            if(lMenu != null) {
                                lMenu.isMovingTarget = true;
                            }
                        }
                        initialMenuIndex = index;
                    }
                }
                LogWriter.debug(logTag, "name:" +  cMenu.name+", id:" + cMenu.id);
            }

            // Tab text size and colors are fixed; only the toolbar color theme and the app bar
            // background vary per menu.
            final MenuStyle menuStyle = new MenuStyle();
            menuStyle.setTextSize(15);

            menuStyle.setDefaultTextColor("#888888");
            menuStyle.setSelectTextColor("#151515");
            menuStyle.setDefaultBackgroundColor("#ffffff");
            menuStyle.setSelectBackgroundColor("#ffffff");
            menuStyle.setUnderlineCololr("#f9d61c");

            // mCommonTabLayoutInfo is dereferenced without a check, so a menu with children must
            // carry it. A title color of exactly black, or no color, gives
            // setCustomColorTheme(false); any other value, for example white, gives true.
            if(menu.mCommonTabLayoutInfo.getMenu_title_color()!=null) {
                if (menu.mCommonTabLayoutInfo.getMenu_title_color().equals("black")) {
                    fragment.setCustomColorTheme(false);
                } else {
                    fragment.setCustomColorTheme(true);
                }
            } else {
                fragment.setCustomColorTheme(false);
            }

            // With a background image path, Glide loads the image into the app bar and the status
            // bar is made translucent so the image shows behind it. Without a path, the image view
            // is hidden and the opaque style is restored.
            if(menu.mCommonTabLayoutInfo.getMbgImgPath() != null) {
                binding.widgetAppbar.appBarBg.setVisibility(View.VISIBLE);
                Glide
                        .with(getApplicationContext())
                        .load(menu.mCommonTabLayoutInfo.getMbgImgPath())
                        .into(binding.widgetAppbar.appBarBg);
                applyStatusBarStyle(true);
            } else {
                binding.widgetAppbar.appBarBg.setVisibility(View.GONE);
                applyStatusBarStyle(false);
            }

            // Each child becomes a tab, and the selection callbacks below do nothing in this
            // activity.
            tabController.setTabBar(fragmentTypes, menu.children, menuStyle, new TabBarHelper.TabSelectionListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Selects the tab chosen in the loop above once the tab bar has been populated.
            tabController.moveTo(initialMenuIndex);
        }
    }

    @Override
    protected String getTagName() {
        return BaseContainerActivity.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_container;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Broadcasts are handled only between onStart and onStop, so sort or button updates sent
        // while the screen is stopped are missed.
        registerActionReceiver();
    }

    @Override
    protected void onStop() {
        unregisterActionReceiver();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        LogWriter.debug(logTag, "onBackPressed()");
        // No tabController leaves handled false, so the system back runs. If the current
        // ViewPagerTabFragment consumes back, the screen stays. Otherwise a non-default tab moves
        // to defaultChildMenuIndex and stops there, while on the default tab handled becomes false
        // and the activity goes back.
        boolean handled = true;
        // The app bar is expanded on every back press, even when nothing else changes.
        setAppbarExpanded(true);
        if(tabController != null) {
            boolean consume = false;
            // This local variable hides the toolbar field of the same name for the rest of the
            // method.
            final Fragment fragment = tabController.getCurrentFragment();
            if (fragment != null && (fragment instanceof ViewPagerTabFragment)) {
                consume = ((ViewPagerTabFragment)fragment).onBackPressed();
            }
            if (!consume && tabController.getCurrentPosition() != defaultChildMenuIndex) {
                tabController.moveTo(defaultChildMenuIndex);
            } else {
                handled = consume;
            }
        } else {
            handled = false;
        }
        if(! handled) {
            // When this is the only activity in its task, the main screen is launched first so
            // backing out lands there instead of leaving the task empty.
            if (isTaskRoot()) {
                OksusuMainActivity.launch(this, null, null, false);
            }
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, and the event is still passed to super.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void nextActivity(String fragType, String itemId) {
        // do nothing
    }

    @Override
    public int getAppbarHeight() {
        // Uses the toolbar's measured height, which is 0 before measurement; any exception is
        // printed and also yields 0.
        int height = 0;
        try {
            height = binding.widgetAppbar.widgetToolbarLayout.toolbar.getMeasuredHeight();
        } catch(Exception e) {
            e.printStackTrace();
        }
        LogWriter.debug(logTag, "getAppbarHeight() " + height);
        return height;
    }

    private AnimationDrawable loadingAnimation;
    protected void hideLoading3() {
        LogWriter.debug(logTag, "hideLoading()");
        // Nothing changes once the activity is finishing; the animation is stopped only when
        // loadingAnimation has been set, and the view is hidden either way.
        if(isFinishing()) {
            return;
        }
        if(loadingAnimation != null) {
            loadingAnimation.stop();
        }
        binding.ivLoading.setVisibility(View.GONE);
    }

    /**
     * A single field instance, so the same receiver object is passed to both register and
     * unregister.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onActionReceived(context, intent);
        }
    };

    private void registerActionReceiver() {
        LogWriter.debug(logTag, "registerActionBroadcastReceiver()");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SORT_METHODS");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SELECTED_SORT_METHOD_CODE");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_TOP_BUTTON");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_TOP_BUTTON");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_REFRESH_BUTTON");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_REFRESH_BUTTON");
        // registerLocalReceiver is inherited; the filter lists exactly the six actions that
        // onActionReceived dispatches on.
        registerLocalReceiver(actionReceiver, filter);
    }

    private void unregisterActionReceiver() {
        LogWriter.debug(logTag, "unregisterActionBroadcastReceiver()");
        unregisterLocalReceiver(actionReceiver);
    }

    @SuppressWarnings("unchecked")
    protected void onActionReceived(Context context, Intent intent) {
        String action = intent.getAction();
        LogWriter.debug(logTag, "onReceive() " + action);

        if(floatingButton == null) {
            LogWriter.error(logTag, "onReceive() floating button model is null.");
            return;
        }

        if ("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SORT_METHODS".equals(action)) {
            // 정렬 메뉴 설정
            final HashMap sortMethods = (HashMap) intent.getSerializableExtra("com.evtavik.btvmobile.zeta2.view.activity.Action.EXTRA_SORT_METHODS");
            floatingButton.setSortMethods(sortMethods);

        } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SELECTED_SORT_METHOD_CODE".equals(action)) {
            // 선택된 정렬 옵션 설정
            final String selectedCode = intent.getStringExtra("com.evtavik.btvmobile.zeta2.view.activity.Action.EXTRA_SORT_CODE");

            floatingButton.setSelectedSortMethodCode(selectedCode);

        } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_TOP_BUTTON".equals(action)) {
            // 위로 가기 버튼 표시
            floatingButton.showTopButton(true);

        } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_TOP_BUTTON".equals(action)) {
            // 위로 가기 버튼 미표시
            floatingButton.showTopButton(false);

        } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_REFRESH_BUTTON".equals(action)) {
            // 새로고침 버튼 표시
            floatingButton.showRefreshButton(true);

        } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_REFRESH_BUTTON".equals(action)) {
            // 새로고침 버튼 미표시
            floatingButton.showRefreshButton(false);

        }
    }

    private void setAppbarExpanded(boolean expanded) {
        binding.widgetAppbar.baseAppbar.setExpanded(expanded);
    }

    protected TabLayout getTabLayout() {
        return binding.widgetAppbar.widgetTabLayout.baseTabs;
    }

    // 배경 이미지 유무에 따라 상태바 모양과 툴바 높이를 맞춘다.
    private void applyStatusBarStyle(boolean useLightTheme) {
        // Below API 23 nothing changes, including the toolbar sizes below, so older devices keep
        // the layout's own values.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // Without a background image the status bar is opaque and uses light-status-bar mode; with
        // one it is translucent and content is laid out behind it.
        if (! useLightTheme) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            getWindow().getDecorView().dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().getDecorView().dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // When content extends under the status bar, the toolbar container grows by the status bar
        // height and is padded by it so the toolbar sits below the bar. Example: 48 dp as 144 px
        // plus a 72 px status bar gives 216 px with 72 px top padding, and the 36 dp minimum of
        // 108 px becomes 180 px.
        if(useLightTheme) {
            ViewGroup.LayoutParams lp = binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.getLayoutParams();
            lp.height = MTVUtils.changeDP2Pixel(getApplicationContext(), 48) + MTVUtils.getStatusbarHeight(getApplicationContext());
            binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.setLayoutParams(lp);
            binding.widgetAppbar.baseAppbarToolbar.setMinimumHeight(MTVUtils.changeDP2Pixel(getApplicationContext(), 36) + MTVUtils.getStatusbarHeight(getApplicationContext()));
            binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.setPadding(0, MTVUtils.getStatusbarHeight(getApplicationContext()), 0, 0);
        } else {
            // Resets the same three values, so switching from a menu with a background image does
            // not keep the extra status bar space.
            ViewGroup.LayoutParams lp = binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.getLayoutParams();
            lp.height = MTVUtils.changeDP2Pixel(getApplicationContext(), 48);
            binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.setLayoutParams(lp);
            binding.widgetAppbar.baseAppbarToolbar.setMinimumHeight(MTVUtils.changeDP2Pixel(getApplicationContext(), 36));
            binding.widgetAppbar.widgetToolbarLayout.toolbarContainer.setPadding(0,0,0,0);
        }
    }
}
