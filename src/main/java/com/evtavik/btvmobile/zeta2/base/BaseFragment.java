package com.evtavik.btvmobile.zeta2.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.activity.HashKeyWordActivity;
import com.evtavik.btvmobile.zeta2.view.common.ToolbarController;
import com.evtavik.btvmobile.zeta2.view.list.ToolbarViewPagerFragment;
import com.evtavik.btvmobile.zeta2.view.list.ViewPagerTabFragment;
import com.evtavik.btvmobile.zeta2.view.navigation.NavigationListener;

/**
 * Base for fragments whose layout is inflated through data binding; T is the binding class
 * generated for the layout returned by getLayoutId().
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    /** Activity가 NavigationListener인 경우 화면 이동을 위임할 대상 */
    protected NavigationListener navigator;
    
    protected T binding; // 레이아웃 DataBinding 객체
    
    protected ToolbarController commonListener;
    
    /** 현재 메뉴에 대한 ID */
    private String menuId;
    
    /** 메뉴 타입 */
    private String menuType;
    
    /** 두번째 뎁스 메뉴 ID 옵션 */
    protected String secondMenuId;
    
    /** 세번째 뎁스 메뉴 ID 옵션 */
    protected String thirdMenuId;
    
    private HashKeyWordActivity.Keyword hashObject;
    
    private String typeCd;
    
    /** 현재 메뉴 객체 */
    private MenuManager.MenuItem2 menu;
    
    private String teamCode;
    
    private String sportDate;
    
    /** Fragment에 대한 화면 이름 */
    protected final String screenName;

    /** 뷰가 생성 되었는지 여부 */
    private boolean viewCreated;

    /** 현재 페이지 여부 */
    private boolean currentPage;
    
    private boolean ready;

    public BaseFragment() {
        
        // getScreenName() is called from the constructor, so a subclass override runs before the
        // subclass's own fields are initialized and should return a constant rather than a field.
        screenName = getScreenName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getActivity().overridePendingTransition(R.anim.ani_fade_in, R.anim.ani_fade_out);

        // Arguments are read here, so the menu, team and keyword getters return null before
        // onCreate and whenever no arguments bundle was set.
        loadArguments();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        
        super.onViewCreated(view, savedInstanceState);
        
        // The navigator is set before initViews() so subclasses can already navigate from
        // initViews().
        initNavigator();
        
        initContent();
        
        // Set only after initViews() returns, so a setCurrentPage call made during initViews()
        // still sees the view as not created.
        viewCreated = true;

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onPause() {

        super.onPause();

    } 
    
    private void initContent() {
        
        initData();
        initViews();
        initView();
    }

    /**
     * Activity가 NavigationListener를 확장 하고 있으면 navigator에 저장
     */
    private void initNavigator() {

        // navigator stays null when the activity does not implement NavigationListener.
        if ((!CommonUtil.isEmpty(getActivity()) && getActivity() instanceof NavigationListener))
            navigator = (NavigationListener)getActivity();
    }
    
    /**
     * Fragment에 대한 layout id 제공
     * 
     * @return resource layout id
     */
    protected abstract int getLayoutId();

    /**
     * View 관련 초기화
     */
    protected void initViews() {
    }

    /**
     * 데이터 초기화 (initViews 전에 호출)
     */
    protected void initData() {
    }

    /**
     * View 초기화 (initViews 후에 호출)
     */
    protected void initView() {
    }

    /**
     * Fragment 태그
     */
    protected String getFragmentTag() {
        return getClass().getSimpleName();
    }

    /**
     * 하위 Fragment에서 구현 하여 스크린 이름을 반환
     */
    protected String getScreenName() {
        return getFragmentTag();
    }

    /**
     * 메뉴 타입을 반환
     */
    protected String getMenuType() {

        return this.menuType;
    }

    /**
     * 메뉴 ID를 반환
     */
    protected String getMenuId() {

        return this.menuId;
    }

    /**
     * 팀 코드
     */
    protected String getTeamCode() {
        return this.teamCode;
    }
    
    protected String getSpoDt() {
        return this.sportDate;
    }

    /**
     * 현재 메뉴 객체를 반환
     */
    protected MenuManager.MenuItem2 getMenu() {

        return this.menu;
    }

    public HashKeyWordActivity.Keyword getHashObject() {
        return hashObject;
    }

    public String getTypeCd() {
        return this.typeCd;
    }

    /**
     * argument 내에서 menu type, menu id, menu object 정보를 가져온다
     */
    protected void loadArguments() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            menuType = arguments.getString("f_type", null);
            menuId = arguments.getString("f_menu_id", null);
            secondMenuId = arguments.getString("f_second_menu_id");
            thirdMenuId = arguments.getString("f_third_menu_id");
            teamCode = arguments.getString("BASEBALL_TEAM_CODE", null);
            sportDate = arguments.getString("BASEBALL_SPORT_DATE", null);

            hashObject = (HashKeyWordActivity.Keyword)arguments.getSerializable("f_keyword_obj");
            typeCd = arguments.getString("f_type_cd", null);

            // Looked up even when "f_menu_id" is absent, in which case findMenu receives null.
            menu = MenuManager.getInstance().findMenu(menuId);
        }
    }

    /**
     * 뷰가 destroy 되면 호출 되는 함수 viewCreated, currentPage, ready를 모두 초기화 한다
     */
    @Override
    public void onDestroyView() {

        // Reset so that a fragment kept in the back stack starts as not current and not ready when
        // its view is recreated.
        viewCreated = false;
        currentPage = false;
        ready = false;

        super.onDestroyView();
    }

    /**
     * 다음 fragment로 넘어 간다
     * @param menuId
     * @param persistentTag
     */
    protected void nextFragment(@IdRes int menuId, String persistentTag) {
        
        // Uses navigator directly, so this needs onViewCreated to have run in an activity that
        // implements NavigationListener.
        navigator.nextFragment(menuId, persistentTag);
    }
    
    /**
     * activity navigate
     * @param clsName
     * @param extra
     */
    protected void nextActivity(String clsName, String extra) {

        navigator.nextActivity(clsName, extra);
    }

    /**
     * fragment의 현재 페이지 활성화 설정과 자식 fragment가 있다면 현재 페이지 활성화 설정을 한다
     * @param fragment
     * @param isCurrentPage
     */
    public static void setCurrentPageFragment(Fragment fragment, boolean isCurrentPage) {

        LogWriter.d("BaseFragment", "setCurrentPageFragment() " + isCurrentPage);

        if (fragment == null)
            return;

        if (fragment instanceof BaseFragment) {

            Fragment parentFragment = fragment.getParentFragment();

            // A child of a BaseFragment parent that is not current is left unchanged, so a page
            // inside a hidden tab never becomes current.
            if (parentFragment != null && (parentFragment instanceof BaseFragment) && ((BaseFragment)parentFragment).isCurrentPage() == false) {
                LogWriter.e("BaseFragment", "setCurrentPageFragment() parent is not current page. ignore this invocation.");
                return;
            }

            ((BaseFragment)fragment).setCurrentPage(isCurrentPage);

            // Recursion only follows the pager's current page; the other pages keep whatever state
            // they had.
            if (fragment instanceof ToolbarViewPagerFragment)
                setCurrentPageFragment(((ToolbarViewPagerFragment)fragment).getCurrentPageFragment(), isCurrentPage);
            else if( fragment instanceof ViewPagerTabFragment ){
                setCurrentPageFragment(((ViewPagerTabFragment)fragment).getCurrentPageFragment(), isCurrentPage);
            }
        }
    }

    /**
     * 현재 page 설정
     * @param isCurrentPage
     */
    public void setCurrentPage(boolean isCurrentPage) {

        this.currentPage = isCurrentPage;
        // Cleared on every call, whether the page is becoming current or not.
        if ( menu != null )
            menu.isMovingTarget = false;
        boolean bCurrentPage = isCurrentPage();
        if ( isLazyLoad() && bCurrentPage && viewCreated ) {
        }
        // The callback receives the effective value, which is false when any BaseFragment ancestor
        // is not current, even if isCurrentPage was true.
        onCurrentPageChanged2(bCurrentPage);
    }

    /**
     * 현재 페이지 인지 확인 
     */
    public boolean isCurrentPage() {
        // True only when this flag and every consecutive BaseFragment ancestor are current; the
        // walk stops at the first parent that is not a BaseFragment.
        boolean bCurrentPage = this.currentPage;
        Fragment parentFragment = getParentFragment();

        if (bCurrentPage && parentFragment != null && parentFragment instanceof BaseFragment) {

            BaseFragment parentBaseFragment = (BaseFragment)parentFragment;
            bCurrentPage = bCurrentPage && parentBaseFragment.isCurrentPage();
        }
        return bCurrentPage;
    }

    /**
     * 각 Fragment에서 현재 페이지가 설정 되었음을 알게 되는 콜백
     */
    protected void onCurrentPageChanged2(final boolean PageEnable) {}

    /**
     * 지연 로딩 여부
     */
    protected boolean isLazyLoad() {
        return false;
    }

}
