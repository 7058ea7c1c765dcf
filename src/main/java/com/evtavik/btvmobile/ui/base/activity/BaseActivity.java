/*
 * Builds a shared screen shell that concrete activities extend. `updateTopButton` inflates one of
 * two base layouts, chosen by `MTVUtils.isNoToolbarModel()`: a plain toolbar container, or a
 * coordinator/app-bar/toolbar layout. It puts the subclass layout into the content container.
 * `initList` then installs the custom action bar, and ButterKnife binds its buttons, which start
 * hidden until subclasses call the matching enable methods. The rest of the class handles toolbar
 * scroll modes, drawer toggling, back navigation and a one-at-a-time tutorial overlay fragment.
 */
package com.evtavik.btvmobile.ui.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.event.EventActivity;
import com.evtavik.btvmobile.ui.main.Tutorial;
import com.evtavik.btvmobile.ui.main.TutorialFragment;
import com.evtavik.btvmobile.ui.schedule.ScheduleActivity;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.util.FragmentHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.search.SearchActivity;

/**
 * 개별 기능 Activity클래스에서 상속받는 Activity클래스
 */
public abstract class BaseActivity extends BaseActivity2 {

    /**
     * Prefix for every log line written by this class.
     */
    private final  static String          TAG = BaseActivity.class.getSimpleName();

    /**
     * Set by `ButterKnife.bind` in `onCreate` and released in `onDestroy`; the null check there
     * covers an `onCreate` that failed before binding.
     */
    private Unbinder unbinder;

    /*************************************************************
     * top button
     *************************************************************/
    @BindView(R.id.actionbar_btn_back)
    Button        mBtnBack;
    @BindView(R.id.actionbar_btn_search)
    Button        mBtnSearch;
    @BindView(R.id.actionbar_btn_menu)
    Button        mBtnMenu;
    @BindView(R.id.actionbar_btn_edit)
    Button        mBtnEdit;
    @BindView(R.id.actionbar_btn_close)
    ImageButton   mBtnClose;
    @BindView(R.id.actionbar_btn_reset)
    Button        mBtnReset;


    /**
     * Both refresh buttons are hidden at the end of `onCreate`; a subclass shows either side with
     * `enableLeftRefresh` or `enableRightRefresh`.
     */
    @BindView(R.id.actionbar_left_btn_refresh)
    Button mBtnLeftRefresh;

    @BindView(R.id.actionbar_right_btn_refresh)
    Button mBtnRightRefresh;

    @BindView(R.id.actionbar_text_title)
    TextView      mTvTitle;

    /**
     * Same container id that `addTutorial` passes to `FragmentHelper` when it adds the tutorial
     * fragment.
     */
    @BindView(R.id.base_front_container_tutorial)
    ViewGroup mTutorialContainer;

    @BindView(R.id.actionbar_right_btn_group)
    LinearLayout  mLayoutRightBtnGroup;

    /**
     * Looked up in `initList` only after the custom action bar is in the view tree. The three
     * toolbar scroll methods set its visibility without a null check, so they need that lookup to
     * have found it.
     */
    public ImageView mBenefitBanner;

    /**
     * Read by `isEnableSideMenu`; while it is false, every drawer open, close and toggle path
     * returns early and the menu button is set to GONE.
     */
    private boolean sideMenuEnabled = false;
    private boolean sideMenuOpenState = false;
    /**
     * When false, the content no longer moves with the app bar, so `hideToolbar` and `showToolbar`
     * add or remove the toolbar's top padding by hand.
     */
    private boolean toolbarScrollEnabled = true;

    /**
     * Which of these views exist depends on the layout variant. `coordinatorLayout`, `toolbar` and
     * `appBar` are only looked up in the toolbar variant, and `toolbarContainer` only in the
     * no-toolbar variant. The rest come from either layout.
     */
    private CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;
    private View toolbarDivider;
    private RelativeLayout toolbarContainer;
    private FrameLayout appBarContainer;
    private FrameLayout coordinatorContent;
    private FrameLayout contentContainer;
    private AppBarLayout appBar;
    private DrawerLayout drawerLayout;
    private View dummyView;

    /**
     * Cached on the first `resumeToolBar` call from the app bar's `CoordinatorLayout` params.
     */
    private AppBarLayout.Behavior  appBarBehavior;

    /**
     * Non-null exactly while a tutorial fragment added by `addTutorial` is attached;
     * `isTutorialShown` reports this.
     */
    private TutorialFragment tutorialFragment = null;

    /**************************************************
     *                  LifeCycle method
     **************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before `initList`, because it sets the content view and assigns `toolbar` and
        // `toolbarContainer`, which `initList` uses to host the custom action bar.
        updateTopButton();

        initList();
        // Runs before `ButterKnife.bind`, so an overriding `initViews` still sees every
        // `@BindView` field as null.
        initViews();

        // Binding comes after `initList` because the bound buttons and title live in
        // `actionbar_custom`, which `initList` inflates.
        unbinder = ButterKnife.bind(this);

        // Measures the reset label as drawn by the button's own paint, so the width fits the
        // actual text.
        Rect mTextBoundRect = new Rect ();
        mBtnReset.getPaint().getTextBounds(getString(R.string.cast_setting_actionbar_reset), 0, getString(R.string.cast_setting_actionbar_reset).length(), mTextBoundRect);

        int btnResetWidth = mTextBoundRect.width();
        // 텍스트 폭에 좌우 여백을 더해 width를 재선언
        btnResetWidth += MTVUtils.changeDP2Pixel(this, 24);
        // Height uses the same 46 value the toolbar layout params use elsewhere. For example, a 60
        // px label becomes 60 plus the converted 24 value in width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(btnResetWidth, MTVUtils.changeDP2Pixel(this, 46));
        mBtnReset.setLayoutParams(params);

        // 모든버튼 비활성
        disableEdit();
        disableSearch();
        disableClose();
        disableReset();

        // Back and menu are left alone here: back keeps its layout visibility and menu is decided
        // in `onPostCreate`.
        disableRightRefresh();
        disableLeftRefresh();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // `onPostCreate` runs after the subclass `onCreate`, so the side-menu flag is read at its
        // final value for this launch.
        if(mBtnMenu != null){
            if(isEnableSideMenu()){
                mBtnMenu.setVisibility(View.VISIBLE);
            }else{
                mBtnMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 자식 클래서에서 오버라이딩 용도
     */
    @Override
    protected int getLayoutId(){
        // Returning 0 from `getLayoutResId` makes `updateTopButton` skip inflating any content,
        // leaving only the shell.
        return getLayoutResId();
    }
    protected int getLayoutResId(){
        return 0;
    }
    /**
     * Hook for subclasses, called from `onCreate` before views are bound.
     */
    @Override
    protected void initViews(){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        MTVUtils.print(TAG, this.getClass().getSimpleName()+"|onKeyDown|keyCode: "+keyCode);

        // The MENU key is always consumed. It toggles the drawer only when the side menu is
        // enabled and the screen is not landscape; otherwise it does nothing.
        if(keyCode == KeyEvent.KEYCODE_MENU){
            if(isEnableSideMenu() && !MTVUtils.isLandScape()) reloadList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hook read by the back button. Returning true makes the back click skip `onBackPressed`, so
     * the subclass handles it instead.
     */
    protected boolean setupWindow(){
        return false;
    }

    @Override
    public void onBackPressed() {
        MTVUtils.print(TAG, this.getClass().getSimpleName()+"|onBackPressed");

        // An open drawer is closed first and the activity stays; only a closed drawer lets back
        // leave the screen.
        if(isOpenDrawer()){
            closeDrawer();
        } else {
            if ( Btvmobile.getInstance().getIsOfflineMode() ) {

                super.onBackPressed();

            } else {

                super.onBackPressed();
                // After the normal back handling, an activity that is not force-stopped, is the
                // root of its task and is not `MTVIntroActivity` calls
                // `OksusuMainActivity.launch`. Classes are compared by fully qualified name.
                if (!isForceStoped() && isTaskRoot() && !getClass().getName().equals(MTVIntroActivity.class.getName())) {
                    OksusuMainActivity.launch(this, null, null,false);
                }

            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item toggles the drawer through `reloadList`, with the same side-menu
        // guard as the menu button.
        if(item.getItemId() == android.R.id.home){
            reloadList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        MTVUtils.print(TAG, this.getClass().getSimpleName()+"|finish");

        super.finish();
    }

    @OnClick({R.id.actionbar_btn_back, R.id.actionbar_btn_edit, R.id.actionbar_btn_search, R.id.actionbar_btn_close, R.id.actionbar_btn_menu})
    public void onBaseClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_btn_back:
                // Back goes through `setupWindow` first, so a subclass can intercept it.
                if (!setupWindow()) onBackPressed();
                break;

            case R.id.actionbar_btn_edit:
                onClickEdit(view);
                break;

            case R.id.actionbar_btn_search:
                onClickSearch(view);
                break;

            case R.id.actionbar_btn_menu:
                // Same drawer toggle as the hardware MENU key, but without the landscape check.
                reloadList();
                break;
        }
    }

    private void initList(){

        // Creating any screen built on this base first closes an active popup player.
        if(Btvmobile.getInstance().isPopupPlay())
            Btvmobile.getInstance().closePopupPlay();

        // In the no-toolbar variant, the custom action bar view is added straight into the
        // container and no support action bar is set.
        if ( MTVUtils.isNoToolbarModel() ) {

            View actionBarCustomView = View.inflate(this, R.layout.actionbar_custom, null);
            toolbarContainer.addView(actionBarCustomView);

            mBenefitBanner = (ImageView) findViewById(R.id.iv_activity_benefit_banner);

        } else {
            if (toolbar != null) {

                toolbar.setNavigationIcon(R.drawable.gnb_icon_01);

                // The `finally` block configures the action bar even if `setSupportActionBar`
                // throws, provided `getSupportActionBar` then returns one.
                try {
                    setSupportActionBar(toolbar);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ActionBar actionbar = getSupportActionBar();
                    // `setDisplayOptions` with only `DISPLAY_SHOW_CUSTOM` clears the other display
                    // flags, so the default title is dropped and the next line turns the home
                    // display back on.
                    actionbar.setDisplayOptions(actionbar.DISPLAY_SHOW_CUSTOM);
                    actionbar.setCustomView(R.layout.actionbar_custom);
                    actionbar.setDisplayShowHomeEnabled(true);

                    mBenefitBanner = (ImageView) findViewById(R.id.iv_activity_benefit_banner);
                }
            }
        }
    }

    private void updateTopButton(){

        View topButtonView;

        if ( MTVUtils.isNoToolbarModel() ) {
            // The inflated shell is the root view for the whole screen; each view field below is
            // looked up from it before `setContentView`.
            topButtonView = getLayoutInflater().inflate(R.layout.activity_base_remove_toolbar, null);
            toolbarContainer = (RelativeLayout)topButtonView.findViewById(R.id.base_toolbar);
        } else {
            topButtonView = getLayoutInflater().inflate(R.layout.activity_base, null);
            coordinatorLayout = (CoordinatorLayout)topButtonView.findViewById(R.id.base_coordinator);
            toolbar = (Toolbar)topButtonView.findViewById(R.id.base_toolbar);
            appBar = (AppBarLayout)topButtonView.findViewById(R.id.base_appbar);
        }

        toolbarDivider = topButtonView.findViewById(R.id.base_toolbar_divider);
        drawerLayout = (DrawerLayout)topButtonView.findViewById(R.id.base_drawer);
        appBarContainer = (FrameLayout)topButtonView.findViewById(R.id.base_appbar_container);
        coordinatorContent = (FrameLayout)topButtonView.findViewById(R.id.base_coodinator_content);
        contentContainer = (FrameLayout)topButtonView.findViewById(R.id.base_coodinator_content_container);
        dummyView = topButtonView.findViewById(R.id.base_dummy);
        // `getLayoutId` is resolved by the subclass through `getLayoutResId`; only a positive id
        // adds content, for example 0 adds nothing.
        int layoutId = getLayoutId();

        if(layoutId > 0){
            View contentsView = getLayoutInflater().inflate(layoutId, null);
            contentContainer.addView(contentsView);
        }

        setContentView(topButtonView);
    }

    /**
     * Toggles the drawer. It does nothing when the layout has no drawer or the side menu is off.
     */
    private void reloadList(){

        if(drawerLayout == null) return;
        if(!isEnableSideMenu()){
            return;
        }
        if(isOpenDrawer()){
            closeDrawer();
        }else{
            openDrawer();
        }
    }

    public boolean isEnableSideMenu(){
        return sideMenuEnabled;
    }
    /**
     * Reports false whenever the side menu is disabled, even if the drawer view is visible.
     */
    public boolean isOpenDrawer(){
        if(!isEnableSideMenu())
            return false;

        return ((drawerLayout != null) && drawerLayout.isDrawerVisible(Gravity.START));
    }

    public boolean isSideMenuOpen() {
        return false;
    }

    public void closeDrawer(){
        if(drawerLayout == null) return;
        if(!isEnableSideMenu()) return;

        drawerLayout.closeDrawer(Gravity.LEFT);
    }
    public void openDrawer(){
        if(drawerLayout == null) return;
        if(!isEnableSideMenu()) return;

        drawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * These getters return whatever `updateTopButton` found; `toolbar` and `appBar` stay null in
     * the no-toolbar variant.
     */
    public Toolbar getToolbar(){
        return toolbar;
    }
    public AppBarLayout getAppbar(){
        return appBar;
    }

    public DrawerLayout getDrawer(){
        return drawerLayout;
    }


    /**************************************************
     *                  toolbar
     **************************************************/
    public void hideToolbar(){
        if ( MTVUtils.isNoToolbarModel() ) {
            hideView(toolbarContainer);
            hideView(toolbarDivider);
        } else {
            hideView(toolbar);
            hideView(toolbarDivider);

            // `hideView` has already hidden the toolbar. When scrolling is off, the manual top
            // padding added by `disableToolbarScroll` is removed so content moves up into the
            // freed space.
            if(toolbar != null){
                toolbar.setVisibility(View.GONE);
                if(!toolbarScrollEnabled){
                    coordinatorContent.setPadding(0,0,0,0);
                }
            }
        }
    }

    public void showToolbar(){
        if ( MTVUtils.isNoToolbarModel() ) {
            // `findReplyInput` serves as the null-tolerant "make visible" helper here and in every
            // `enable` method.
            findReplyInput(toolbarContainer);
            findReplyInput(toolbarDivider);
        } else {
            findReplyInput(toolbar);
            findReplyInput(toolbarDivider);

            if(toolbar != null){
                toolbar.setVisibility(View.VISIBLE);
                toolbarDivider.setVisibility(View.VISIBLE);

                // Restores the same 46.5 top padding `disableToolbarScroll` applies, but only when
                // the content is not offset by the app bar behavior.
                if(!toolbarScrollEnabled){
                    coordinatorContent.setPadding(0, (int) MTVUtils.changeDP2Pixel(this, 46.5), 0, 0);
                }
            }
        }
    }

    // 툴바를 펼친 상태로 되돌림
    public void resumeToolBar() {
        // Only the toolbar variant has an app bar; the no-toolbar variant ignores this call.
        if (!MTVUtils.isNoToolbarModel()) {
            if (appBarBehavior == null) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                appBarBehavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            }

            appBar.setExpanded(true);
            // A fling with a large negative Y velocity, passed as consumed, drives the app bar
            // behavior toward its fully expanded position after `setExpanded`.
            appBarBehavior.onNestedFling(coordinatorLayout, appBar, null, 0, -100000, true);
        }
    }

    /**
     * Benefit variant: the container or toolbar wraps its content so the banner fits, and the
     * banner is shown.
     */
    public void enableBenefitToolbarScroll(){
        if ( MTVUtils.isNoToolbarModel() ) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            toolbarContainer.setLayoutParams(layoutParams);

            // benefit banner
            mBenefitBanner.setVisibility(View.VISIBLE);
        } else {
            if(toolbar == null) return;
            toolbarScrollEnabled = true;

            AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT);
            // With `SCROLL` plus `ENTER_ALWAYS`, the toolbar scrolls off with content and comes
            // back on any downward-revealing scroll.
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            toolbar.setLayoutParams(layoutParams);

            // benefit banner
            mBenefitBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same scrolling as the benefit variant, but with a fixed 46 height and the banner hidden.
     */
    public void enableToolbarScroll(){
        if ( MTVUtils.isNoToolbarModel() ) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)MTVUtils.changeDP2Pixel(this, 46));
            toolbarContainer.setLayoutParams(layoutParams);

            // benefit banner
            mBenefitBanner.setVisibility(View.GONE);
        } else {
            if(toolbar == null) return;
            toolbarScrollEnabled = true;

            AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, (int)MTVUtils.changeDP2Pixel(this, 46));
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            toolbar.setLayoutParams(layoutParams);


            // benefit banner
            mBenefitBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Pins the toolbar. Scroll flags are cleared and the content's coordinator behavior is
     * removed, so the content is no longer laid out below the app bar and needs manual padding.
     */
    public void disableToolbarScroll(){
        if ( MTVUtils.isNoToolbarModel() ) {

            // benefit banner
            mBenefitBanner.setVisibility(View.GONE);
        } else {
            if(toolbar == null) return;
            toolbarScrollEnabled = false;

            AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, (int)MTVUtils.changeDP2Pixel(this, 46));
            // 스크롤 플래그 없음
            layoutParams.setScrollFlags(0);
            toolbar.setLayoutParams(layoutParams);

            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams)coordinatorContent.getLayoutParams();
            coordinatorParams.setBehavior(null);
            coordinatorContent.setLayoutParams(coordinatorParams);

            // Padding follows the toolbar's visibility at this moment; later `hideToolbar` and
            // `showToolbar` calls keep it in step while scrolling stays off.
            if(toolbar != null && toolbar.getVisibility() == View.VISIBLE){
                coordinatorContent.setPadding(0, (int) MTVUtils.changeDP2Pixel(this, 46.5), 0,0);
            }else{
                coordinatorContent.setPadding(0,0,0,0);
            }

            // benefit banner
            mBenefitBanner.setVisibility(View.GONE);

            MTVUtils.print(TAG, this.getClass().getSimpleName()+"|disableToolbarScroll ");
        }
    }



    /**
     * set title on top
     */
    public void setTitle(String title) {
        // This overloads `Activity.setTitle(CharSequence)` rather than overriding it, so only
        // calls with a `String` argument reach the custom title view.
        if ( mTvTitle == null ) return;

        mTvTitle.setText(title);
    }

    /**
     * enable side menu
     */
    public void enableSideMenu(){
        LogWriter.info(TAG, "enableSideMenu()");
    }

    /**
     * disable side menu
     */
    public void disableSideMenu(){
        LogWriter.info(TAG, "disableSideMenu()");
    }

    /**
     * 상단 버튼 getter
     */
    public Button getBtnEdit() {
        return mBtnEdit;
    }

    public Button getBtnSearch() {
        return mBtnSearch;
    }

    public Button getBtnRightRefresh() {
        return mBtnRightRefresh;
    }

    public Button getBtnLeftRefresh() {
        return mBtnLeftRefresh;
    }

    /**
     * Shows the view only if it is not already visible; a null view, such as one missing from the
     * current layout variant, is ignored.
     */
    private void findReplyInput(View view) {
        if (view == null) return;

        if (view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Null-tolerant counterpart that sets GONE, so the hidden view takes no space in the action
     * bar row.
     */
    private void hideView(View view) {
        if (view == null) return;
        if (view.getVisibility() != View.GONE)
            view.setVisibility(View.GONE);
    }

    /**
     * Every enable/disable pair below only changes visibility; clicks are wired separately through
     * `onBaseClick`.
     */
    public void enableEdit() {
        findReplyInput(mBtnEdit);
    }
    public void disableEdit() {
        hideView(mBtnEdit);
    }

    public void enableSearch() {
        findReplyInput(mBtnSearch);
    }
    public void disableSearch() {
        hideView(mBtnSearch);
    }

    public void enableClose() {
        findReplyInput(mBtnClose);
    }
    public void disableClose() {
        hideView(mBtnClose);
    }

    public void enableReset() {
        findReplyInput(mBtnReset);
    }
    public void disableReset() {
        hideView(mBtnReset);
    }

    public void disableViewDivider(){
        hideView(toolbarDivider);
    }
    public void enableBack() {
        findReplyInput(mBtnBack);
    }
    public void disableBack() {
        hideView(mBtnBack);
    }

    public void enableRightRefresh() {
        findReplyInput(mBtnRightRefresh);
    }
    public void disableRightRefresh() {
        hideView(mBtnRightRefresh);
    }

    public void enableLeftRefresh() {
        findReplyInput(mBtnLeftRefresh);
    }
    public void disableLeftRefresh() {
        hideView(mBtnLeftRefresh);
    }

    public void onClickEdit(View view) {

    }
    public void onClickSearch(View view) {
        // `handleIntent` runs before `startActivity` and may finish this activity, so some screens
        // close when search opens.
        Intent i = new Intent(this,    SearchActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        handleIntent(i);
        startActivity(i);
    }

    private void handleIntent(Intent i){
        String targetName = "";
        String classInstanceName = "";

        // The component is always set because the intent was built with an explicit class.
        targetName = i.getComponent().getClassName();

        // `Class.toString()` yields `"class "` plus the fully qualified name. For example, `"class
        // a.b.SettingActivity"` becomes `"a.b.SettingActivity"`, the same form as
        // `getClassName()`.
        classInstanceName = getClass().toString().replace("class ", "");
        if(classInstanceName != null){
            classInstanceName = classInstanceName.replace("class ","");
        }

        // Exact class equality is used, so subclasses of these three activities do not finish.
        // Each listed activity finishes itself when the target class differs from its own, for
        // example `SettingActivity` opening `SearchActivity`.
        if(getClass() == SettingActivity.class)
        {
            if(targetName != null && classInstanceName != null && !targetName.equalsIgnoreCase(classInstanceName)){
                finish();
            }
        }else if(getClass() == ScheduleActivity.class)
        {
            if(targetName != null && classInstanceName != null && !targetName.equalsIgnoreCase(classInstanceName)){
                finish();
            }
        }else if(getClass() == EventActivity.class)
        {
            if(targetName != null && classInstanceName != null && !targetName.equalsIgnoreCase(classInstanceName)){
                finish();
            }
        }

    }

    public ImageButton getBtnClose() {
        return mBtnClose;
    }

    public Button getBtnReset() {
        return mBtnReset;
    }

    /**
     * Uses the bound menu, search and title views, so it must be called after `onCreate` has bound
     * them.
     */
    protected void initToolbar() {

        if ( MTVUtils.isNoToolbarModel() ) {
            toolbarContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            toolbar.setBackgroundColor(0xffffffff);
            toolbar.setContentInsetsAbsolute(0, 0);
        }

        mBtnMenu.setBackgroundResource(R.drawable.m_btn_menu);
        mBtnSearch.setBackgroundResource(R.drawable.m_btn_search);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.c_151515));

        toolbarDivider.setBackgroundColor(0xffdedede);

        // `FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS` exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public boolean isTutorialShown() {
        return !(tutorialFragment == null);
    }

    public boolean showTutorial(Tutorial.TutorialType tutorialType) {
        return showTutorial(tutorialType, false);
    }

    /**
     * `callFromMainActivity` skips every stored check. Otherwise, each type reads its own "already
     * done" preference, both TLS types always show, and the two user-definition types share one
     * key. Types without a case stay false. Nothing here stores that a tutorial was seen.
     */
    public boolean showTutorial(Tutorial.TutorialType tutorialType, boolean callFromMainActivity) {

        boolean showTutorialScreen = false;

        if ( callFromMainActivity ) {

            showTutorialScreen = true;

        } else {

            switch ( tutorialType ) {

                case PORTRAIT:
                    // 이미 수행된 사항
                    if ((boolean)MTVUtils.getSharedPreferences(this, "BOOLEAN_TUTORIAL_PORTRAIT"))
                        showTutorialScreen = false;
                    else
                        showTutorialScreen = true;
                    break;
                case LANDSCAPE:
                    // 이미 수행된 사항
                    if ((boolean)MTVUtils.getSharedPreferences(this, "BOOLEAN_TUTORIAL_LANDSCAPE"))
                        showTutorialScreen = false;
                    else
                        showTutorialScreen = true;
                    break;
                case PORTRAIT_FULL:
                    // 이미 수행된 사항
                    if ((boolean)MTVUtils.getSharedPreferences(this, "BOOLEAN_TUTORIAL_PORTRAIT_FULL"))
                        showTutorialScreen = false;
                    else
                        showTutorialScreen = true;
                    break;
                case CAST:
                    // 이미 수행된 사항
                    if ((boolean)MTVUtils.getSharedPreferences(this, "BOOLEAN_TUTORIAL_CAST"))
                        showTutorialScreen = false;
                    else
                        showTutorialScreen = true;
                    break;

                case CAST_SETTING:
                    // 이미 수행된 사항
                    if ((boolean)MTVUtils.getSharedPreferences(this, "BOOLEAN_TUTORIAL_CAST_SETTING"))
                        showTutorialScreen = false;
                    else
                        showTutorialScreen = true;
                    break;
                case TLS_LANDSCAPE:
                    showTutorialScreen = true;
                    break;
                case TLS_PORTRAIT:
                    showTutorialScreen = true;
                    break;
                case USER_DEFINITION_LIVE_LAND:
                case USER_DEFINITION_VOD_LAND:
                    // 이미 수행된 사항
                    if ((boolean)MTVUtils.getSharedPreferences(this, "BOOLEAN_TUTORIAL_USER_DEFINITION_LAND"))
                        showTutorialScreen = false;
                    else
                        showTutorialScreen = true;
                    break;
                case SPORTS_FULL:
                    // 이미 수행된 사항
                    if ((boolean)MTVUtils.getSharedPreferences(this, "BOOLEAN_TUTORIAL_SPORTS"))
                        showTutorialScreen = false;
                    else
                        showTutorialScreen = true;
                    break;
                case MY_BRAND:
                    // 이미 수행된 사항
                    if ((boolean)MTVUtils.getSharedPreferences(this, "BOOLEAN_TUTORIAL_MY_BRAND"))
                        showTutorialScreen = false;
                    else
                        showTutorialScreen = true;
                    break;
            }
        }

        // The return value is true whenever showing was chosen, even if `addTutorial` ends up
        // dismissing an existing tutorial instead.
        if ( showTutorialScreen )
            addTutorial(tutorialType);

        return showTutorialScreen;
    }

    private void addTutorial(Tutorial.TutorialType tutorialType) {

        // Only one tutorial exists at a time. Calling this while one is shown removes that one
        // through `callbackTutorial` rather than adding the new type.
        if ( tutorialFragment == null ) {
            tutorialFragment = new TutorialFragment();
            Bundle args = new Bundle();
            args.putSerializable("TUTORIAL_TYPE", tutorialType);
            tutorialFragment.setArguments(args);
            // The type travels to the fragment as a serializable argument under `"TUTORIAL_TYPE"`,
            // and the fragment is tagged `"Tutorial"` in the front container.
            FragmentHelper.with(this).add(R.id.base_front_container_tutorial, tutorialFragment, "Tutorial");
        } else
            callbackTutorial(tutorialType);
    }

    public void callbackTutorial(Tutorial.TutorialType tutorialType) {

        // Removing the fragment and clearing the field lets a later `showTutorial` add a fresh
        // one; with no tutorial shown, this does nothing.
        if ( tutorialFragment != null ) {
            FragmentHelper.with(this).remove(tutorialFragment);
            tutorialFragment = null;
        }

    }

}
