/*
 * Hosts the "My" tab screens: onCreate inflates activity_my_base through data binding, and the
 * layout binds to the public observable fields for the header title, back button, right text
 * button and footer buttons. After onCreate, a subclass attaches its body either with
 * inflateContent for a single screen or with setupViewPager/setupViewPagerWithIndex for tabbed
 * pages. In pager mode, the pages and pageTitle lists are shared by TabPagerAdapter, createTabView
 * and pageChangeListener. All three look them up by the same position. Clicks from the layout and
 * from the top button controller go to abstract hooks that subclasses implement. showLoading and
 * hideLoading toggle an animated ivLoading view.
 */
package com.evtavik.btvmobile.zeta2.view.my;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.BaseActivityBinding;
import com.evtavik.btvmobile.databinding.TabItemBinding;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

import java.util.ArrayList;
import java.util.List;

/**
 * My탭에서 활용되는 베이스 액티비티
 * - 최상단 UI
 * <ul>
 * <li>뒤로가기 또는 홈(UX에 따라)</li>
 * <li>화면타이틀</li>
 * <li>버튼0-설정화면 이동</li>
 * <li>버튼1-유무선관리,검색 등 UX에 따라 매 항목별 틀림</li>
 * </ul>
 * - Body (contentView를 전달하여야함)
 * - footer(UX에 따라 나왔다가 안나왔다가)
 * - loading(UX에 따라 나왔다가 안나왔다가)
 *
 * <p>[사용법]
 * <ol>
 * <li>inflateContent(int layoutId) : 단일 화면일때</li>
 * <li>setupViewPager(int layoutId, List<?> fragments, List<String> tabTitles, PageSelectListener listener) : 페이지인 경우</li>
 * </ol>
 * <p/>
 * <p>[XML]
 * activity_my_base.xml
 */
public abstract class BaseActivity2 extends AppCompatActivity {
    private final String logTag = "MyBaseActivity";

    /**
     * Set to this in onCreate; TabPagerAdapter uses it to resolve tab text colors.
     */
    private Context activity;
    /**
     * Null until onCreate runs, so every content, pager and loading call needs onCreate to have
     * run first.
     */
    private BaseActivityBinding binding;
    private TabPagerAdapter pagerAdapter;
    private AnimationDrawable loadingAnimation;
    /**
     * Kept across repeated pager setups when a later call passes a null listener.
     */
    private PageSelectListener pageSelectListener;
    /**
     * Reassigned by every createTabView call, so after setup it holds only the last tab's binding.
     */
    private TabItemBinding tabItemBinding;

    public SortMenuController topBtn; // 최상위 버튼

    /**
     * True after a successful setupViewPagerWithIndex, false after inflateContent.
     */
    public ObservableBoolean isViewPageMode = new ObservableBoolean(); // Pager모드 여부
    public ObservableField<String> headerTitle = new ObservableField<>(); // 상단에 표시되는 타이틀 이름
    public ObservableBoolean backBtnVisible = new ObservableBoolean(); // 백버튼 표시여부
    public ObservableBoolean rightTextBtnVisible = new ObservableBoolean(); // 우측_텍스트 버튼 표시여부
    public ObservableField<String> rightBtnText = new ObservableField<>(); // 우측버튼 text

    public ObservableBoolean footerButtonVisible = new ObservableBoolean(); // 하단 footerButton 표시여부
    public ObservableField<String> footerLeftString = new ObservableField<>(); // 좌측버튼 text
    public ObservableField<String> footerRightString = new ObservableField<>(); // 우측버튼 text

    /**
     * Indexed by tab position in getPageTitle and createTabView, so it needs at least as many
     * entries as pages.
     */
    public List<String> pageTitle = new ArrayList<>(); // 탭 타이틀 리스트
    /**
     * Child Fragment list
     */
    private List<Fragment> pages = new ArrayList<>();

    /**
     * Key read from each page fragment's arguments in onPageSelected, so every page fragment must
     * carry arguments with this key.
     */
    public static final String FRAGMENT_TAG = "TAG"; // 해당 페이지의 명시적 태그
    public static final String BASE_FRAGMENT_TAG = "BASE_TAG";

    /**
     * Starts with ignoreTouch true, so any view it is attached to has its touches consumed until
     * setTouchIgnore(false).
     */
    private TouchIgnoreListener touchListener = new TouchIgnoreListener();

    /**
     * Inflates the layout straight into the flMySubActivity container and returns its binding;
     * switches pager mode off.
     */
    protected <T extends ViewDataBinding> T inflateContent(@LayoutRes int layoutId) {
        isViewPageMode.set(false);
        T t = DataBindingUtil.inflate(getLayoutInflater(), layoutId, binding.flMySubActivity, true);

        return t;
    }

    protected <T extends ViewDataBinding> T setupViewPager(@LayoutRes int layoutId, List<?> fragments, List<String> tabTitles, PageSelectListener listener) {
        // Same as setupViewPagerWithIndex with the first tab (index 0) selected.
        return setupViewPagerWithIndex(layoutId, fragments, tabTitles, listener, 0);
    }

    /**
     * ViewPager와 탭을 구성하고 컨텐츠 레이아웃을 붙인다.
     * fragments가 비어 있으면 null을 반환한다.
     *
     * @param layoutId   - 컨텐츠 영역에 추가할 레이아웃
     * @param fragments  - tab내부의 Fragment
     * @param tabTitles  - tab 제목
     * @param listener   - pager 선택 완료 리스너
     * @param pageNum    - 초기 선택 표시할 탭 위치
     */
    protected <T extends ViewDataBinding> T setupViewPagerWithIndex(@LayoutRes int layoutId, List<?> fragments, List<String> tabTitles, PageSelectListener listener, int pageNum) {
        // Stays null when fragments is null or empty, and then nothing about the screen changes.
        T t = null;
        if (fragments != null && fragments.size() > 0) {
            isViewPageMode.set(true);

            // 탭제목 설정
            if (pageTitle == null) {
                pageTitle = new ArrayList<>();
            }

            if(listener != null) {
                // A null listener keeps whatever listener an earlier setup installed.
                this.pageSelectListener = listener;
            }
            pageTitle.clear();
            // tabTitles must be non-null here, or addAll throws, and it should line up with
            // fragments by index.
            pageTitle.addAll(tabTitles);
            // 페이지에 들어갈 fragment 설정
            if (pages == null) {
                pages = new ArrayList<>();
            }

            pages.clear();
            for (Object fragment : fragments) {
                // Each element is cast, so a non-Fragment entry throws ClassCastException.
                pages.add((Fragment) fragment);
            }

            // A new adapter on each setup; it reads the pages and pageTitle lists just filled
            // above.
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            binding.vpPage.setAdapter(pagerAdapter); // 프래그먼트 등록
            binding.vpPage.setOffscreenPageLimit(1); // 화면 밖의 좌우 1개 프래그먼트도 포함 후에 설정됨
            // setupWithViewPager creates one tab per adapter page from getPageTitle; the loop then
            // replaces each tab's view with the custom view that setSelectTab later recolors.
            binding.widgetTabLayout.baseTabs.setupWithViewPager(binding.vpPage);
            for (int i = 0; i < binding.widgetTabLayout.baseTabs.getTabCount(); i++) {
                binding.widgetTabLayout.baseTabs.getTabAt(i).setCustomView(createTabView(i));
            }
            binding.notifyChange();

            // The listener is detached while the initial page is set, so this programmatic
            // selection does not reach the page listener. Removing first also keeps repeated
            // setups from registering it twice.
            binding.vpPage.removeOnPageChangeListener(pageChangeListener);
            binding.vpPage.setCurrentItem(pageNum);
            binding.vpPage.addOnPageChangeListener(pageChangeListener);

            // 초기 탭 선택 표시
            pagerAdapter.setSelectTab(binding.widgetTabLayout.baseTabs, pageNum);
            // More than three titles make the tabs scrollable; for example, 4 titles give
            // MODE_SCROLLABLE and 3 give MODE_FIXED.
            if (tabTitles.size() > 3) {
                binding.widgetTabLayout.baseTabs.setTabGravity(TabLayout.GRAVITY_FILL);
                binding.widgetTabLayout.baseTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                binding.widgetTabLayout.baseTabs.setTabGravity(TabLayout.GRAVITY_FILL);
                binding.widgetTabLayout.baseTabs.setTabMode(TabLayout.MODE_FIXED);
            }

            // The frame divider is hidden only with two or more pages; with one page its
            // visibility is left as it was.
            if (pages.size() > 1) {
                binding.vFrameDivider.setVisibility(View.INVISIBLE);
            }

            // View를 설정
            LayoutInflater layoutInflater = getLayoutInflater();
            // The content layout goes into the same flMySubActivity container that inflateContent
            // uses.
            t = DataBindingUtil.inflate(layoutInflater, layoutId, binding.flMySubActivity, true);
        }
        return t;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            LogWriter.i(logTag, "onPageScrolled()");
        }

        @Override
        public void onPageSelected(int position) {
            // 페이지 선택
            String titleKey = ((Fragment) pages.get(position)).getArguments().getString(FRAGMENT_TAG);
            LogWriter.i(logTag, "onPageSelected() : " + titleKey);
            binding.vpPage.setCurrentItem(position);
            // Recolors the tabs so that only the selected position shows the dark title color.
            pagerAdapter.setSelectTab(binding.widgetTabLayout.baseTabs, position);
            if (pageSelectListener != null) {
                pageSelectListener.onSelected(titleKey, position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            LogWriter.i(logTag, "onPageScrollStateChanged()");
        }
    };

    /**
     * Serves fragments and titles from the activity's shared lists; getCount follows pages.size().
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitle.get(position);
        }

        /**
         * Requires every tab to have the custom view from createTabView, since it looks up
         * tab_item_title inside it. The selected tab gets c_cc000000 and all others c_c959595. API
         * 22 and below use Resources.getColor, while newer versions use Context.getColor, which
         * was added in API 23.
         */
        public void setSelectTab(TabLayout tabLayout, int page) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TextView titleView = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_item_title);
                int colorId = (i == page ? R.color.c_cc000000 : R.color.c_c959595);
                if (Build.VERSION.SDK_INT <= 22) {
                    titleView.setTextColor(activity.getResources().getColor(colorId));
                } else {
                    titleView.setTextColor(activity.getColor(colorId));
                }
            }
        }
    }

    /**
     * viewPager의 tabview(action bar)
     *
     * @return view
     */
    private View createTabView(int position) {
        // Inflated with no parent; the TabLayout attaches it when it becomes the tab's custom
        // view.
        View itemView = LayoutInflater.from(this).inflate(R.layout.widget_tab_item, null);
        tabItemBinding = DataBindingUtil.bind(itemView);
        tabItemBinding.tabItemTitle.setText(pageTitle.get(position));
        return itemView;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Sets the base layout as the content view; subclass bodies are added into it later.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_base);
        binding.setActivity(this);

        // Top button and sort events from customTopArea are routed through topButtonListener to
        // the abstract onTopButtonClick and onSortAction.
        topBtn = new SortMenuController(binding.customTopArea, topButtonListener);
        binding.setCustomTopBtn(topBtn);
        // setTitleBarVisible is an empty hook here; onResume calls it again with false.
        setTitleBarVisible(true);
    }

    /**
     * 현재 fragment를 변경한다(Pager로 구성된 경우 사용하면 됨)
     * @param position fragment position
     */
    public void setCurrentFragment(int position) {
        // Changing the item fires pageChangeListener, so the tab colors and the page listener
        // follow.
        if(binding != null && binding.vpPage != null) {
            binding.vpPage.setCurrentItem(position);
        }
    }

    private SortMenuController.SortListener topButtonListener = new SortMenuController.SortListener() {
        @Override
        public void onClickTopButton() {
            LogWriter.i(logTag, "onClickTopButton()");
            onTopButtonClick();
        }

        @Override
        public void onClickRefreshButton() {
        }

        @Override
        public void onClickSortButton(String tagPicker) {
            LogWriter.i(logTag, "onClickSortButton() : " + tagPicker);
            onSortAction(tagPicker);
        }
    };

    /**
     * Empty by default; subclasses override it to react to the visibility calls from onCreate and
     * onResume.
     */
    protected void setTitleBarVisible(boolean visible) {
    }

    // ========================================================================
    // 뒤로가기
    protected void setBackBtnVisible(boolean isVisible) {
        backBtnVisible.set(isVisible);
    }
    /**
     * 뒤로가기 버튼 클릭
     */
    public void onClickBackButton() {
        LogWriter.i(logTag, "onClickBackButton()");
        onBackAction();
    }

    protected abstract void onBackAction();

    // ========================================================================
    // 설정화면 이동
    public void showRightTextButton(boolean isVisible, String text) {
        // Asking to show the button with null text is ignored and leaves the previous state;
        // hiding accepts null text.
        if(isVisible && text == null) {
            return;
        }
        rightTextBtnVisible.set(isVisible);
        rightBtnText.set(text);
    }

    public void onClickRightTextButton() {
        LogWriter.i(logTag, "onClickRightTextButton()");
        // Passes the button's current label so the subclass can tell which action the label stands
        // for.
        onSettingAction(rightBtnText.get());
    }

    public void onClickSettingButton() {
        LogWriter.i(logTag, "onClickSettingButton()");
        // An empty title tells onSettingAction that the settings button, not the right text
        // button, was pressed.
        onSettingAction("");
    }

    protected abstract void onSettingAction(String title);

    // ========================================================================
    // 하단 footer 버튼 (편집)
    public void onClickFooter(View view, boolean isLeft) {
        LogWriter.i(logTag, "onClickFooter()");
        // Passes the label of the side that was clicked, for example footerLeftString when isLeft
        // is true.
        onFooterAction(isLeft, isLeft ? footerLeftString.get() : footerRightString.get());
    }

    /**
     * 하단 footer 버튼 클릭 이벤트
     */
    protected abstract void onFooterAction(boolean isLeft, String title);

    /**
     * footer button visible 설정
     */
    public void showFooterEditButton(boolean isVisible, String left, String right) {
        footerButtonVisible.set(isVisible);
        footerLeftString.set(left);
        footerRightString.set(right);
    }

    protected boolean isFooterButtonVisible() {
        return footerButtonVisible.get();
    }

    // ========================================================================
    // 최상단이동 버튼(UP)
    protected void showTopButton(boolean isVisible) {
        // Delegates to topBtn, which exists only after onCreate.
        topBtn.showTopButton(isVisible);
    }

    protected abstract void onTopButtonClick();

    // ========================================================================
    // title
    protected void setHeaderTitle(String title) {
        headerTitle.set(title);
    }

    protected abstract void onSortAction(String tagPicker);

    @Override
    protected void onStart() {
        super.onStart();
    }

    // Activity가 가려졌을 때 호출
    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void showLoading() {
        LogWriter.d(logTag, "showLoading()");
        // Does nothing while finishing or when ivLoading is already shown, so repeated calls do
        // not restart the animation.
        if(isFinishing() || isLoadingShown()) {
            LogWriter.d(logTag, "showLoading() ignore...");
            return;
        }

        if (loadingAnimation == null && getBaseContext() != null) {
            // The ivLoading background must be an AnimationDrawable; it is fetched once and cached
            // for later calls.
            loadingAnimation = (AnimationDrawable) binding.ivLoading.getBackground();
        }
        if(binding != null && binding.ivLoading != null) {
            binding.ivLoading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }

    protected void hideLoading() {
        LogWriter.d(logTag, "hideLoading()");
        if(isFinishing()) {
            return;
        }

        // Stops the animation only if showLoading ever created it.
        if (loadingAnimation != null)
            loadingAnimation.stop();
        if(binding != null && binding.ivLoading != null) {
            binding.ivLoading.setVisibility(View.GONE);
        }
    }

    protected boolean isLoadingShown() {
        if(binding != null && binding.ivLoading != null) {
            // isShown is true only when the view and all its ancestors are visible and it is
            // attached to a window.
            return binding.ivLoading.isShown();
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume calls the title bar hook with false, then gives subclasses onAfterResume.
        setTitleBarVisible(false);
        onAfterResume();
    }

    /**
     * Empty hook called at the end of every onResume.
     */
    protected void onAfterResume() {

    }

    class TouchIgnoreListener implements View.OnTouchListener {
        private boolean ignoreTouch = true; // 기본은 ignore

        public void setTouchIgnore(boolean ignore) {
            ignoreTouch = ignore;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            MTVUtils.print(logTag, describeObject(this) + "|onTouch|isTouchIgnore: " + ignoreTouch);
            // Returning true consumes the touch so the view's own handling does not run.
            return ignoreTouch;
        }
    }

    private String describeObject(Object o) {
        String value = "null";
        if (o != null) {
            value = o.getClass().getSimpleName();
        }
        return value;
    }

    protected String getRightBtnString2() {
        LogWriter.d(logTag, "getRightBtnString()");
        return rightBtnText.get();
    }

    protected int getCurrentPage() {
        int pos = 0;
        try {
            // Any exception, such as binding still null before onCreate, is printed and 0 is
            // returned from the finally block.
            pos = binding.vpPage.getCurrentItem();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return pos;
        }
    }

    /**
     * pageSelect listener
     */
    public interface PageSelectListener {
        /**
         * Pager select event listener
         *
         * @param title    선택된 페이지의 태그
         * @param position 선택된 탭 위치
         */
        void onSelected(String title, int position);
    }

    /**
     * 오류 발생시 처리
     * @param e - LoaderException
     * @param needDialog - 다이얼로그 사용여부
     */
    public void handleErrorPopup(LoaderException e, boolean needDialog) {
        LogWriter.i(logTag, "handleErrorPopup : " + e.getErrCode() + ", message : " + e.getMessage());
        // 203 is the fallback when errCode is not numeric; for example, "E01" fails to parse and
        // leaves 203.
        int errorCode = 203;
        try {
            errorCode = Integer.parseInt(e.getErrCode());
        } catch (Exception exception) {
            exception.printStackTrace();
            errorCode = 203;
        }

        // With needDialog false, the error is only logged and no popup appears.
        if (!needDialog) ;
        else if (errorCode == 202) {
            // Code 202 shows ERROR_SEV with the raw code string.
            PopupHelper.with(this).ERROR_SEV(e.getErrCode());
        } else {
            try {
                // Other codes are parsed again for ERROR_DEV. A non-numeric code such as "E01"
                // fails here too and falls back to ERROR_SEV("E01").
                PopupHelper.with(this).ERROR_DEV(Integer.parseInt(e.getErrCode()));
            } catch (Exception exception) {
                PopupHelper.with(this).ERROR_SEV(e.getErrCode());
                exception.printStackTrace();
            }
        }
    }
}
