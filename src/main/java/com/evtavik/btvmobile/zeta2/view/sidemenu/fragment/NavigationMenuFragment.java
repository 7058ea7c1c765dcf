/*
 * Hosts the left side navigation menu. When its view is created it builds a RecyclerView with a
 * NavigationAdapter, creates a NavigationMenuPresenter that uses that adapter both as host and as
 * list view, and starts it with the menu type read from the arguments. The presenter then calls
 * back into this fragment to open fragments, activities or a browser. When the page becomes
 * selected it posts top-bar events and logs the screen, and when the view is destroyed it drops
 * its view references and releases the presenter.
 */
package com.evtavik.btvmobile.zeta2.view.sidemenu.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.FragmentNavigationBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter.NavigationAdapter;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterSet;
import com.evtavik.btvmobile.zeta2.view.sidemenu.contract.MenuContract;
import com.evtavik.btvmobile.zeta2.view.sidemenu.contract.NavigationContract;
import com.evtavik.btvmobile.zeta2.view.sidemenu.presenter.NavigationMenuPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 네비게이션 메뉴 프래그먼트
 */
public class NavigationMenuFragment extends BaseFragment< FragmentNavigationBinding > implements NavigationContract.NavigationView2 {

    /**
     * Read from the "f_type" argument in loadArguments, stays null when there are no arguments,
     * and is passed to presenter.start.
     */
    private String menuType2;

    private NavigationContract.NavigationPresenter presenter;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    private DrawerLayout drawerLayout;

    @Override
    protected void initViews() {
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        LogWriter.debug( screenName, "onViewCreated()" );


        recyclerView = binding.navigationMenuContainer;
        adapter = new NavigationAdapter();

        recyclerView.setLayoutManager( new LinearLayoutManager( getContext() ) );
        recyclerView.setAdapter( adapter );

        // The adapter is passed twice, once as the host that refreshes and receives the click
        // listener and once as the list view that holds the menu rows; the presenter is built only
        // when it implements both contracts.
        if ( adapter instanceof MenuContract.MenuAdapterHost && adapter instanceof MenuContract.MenuListView ) {
            presenter = new NavigationMenuPresenter( this, ( MenuContract.MenuAdapterHost ) adapter, ( MenuContract.MenuListView ) adapter );
        }

        // The header image runs the presenter's "15" action, which is the SettingActivity branch
        // of startMenuAction; the cast is needed because startMenuAction is not on the
        // NavigationPresenter interface.
        binding.ivNavigationHeader.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                ( ( NavigationMenuPresenter ) presenter ).startMenuAction( "15" );
            }
        } );

        // Starting requests the menu load and registers the presenter as the adapter's click
        // listener.
        presenter.start(menuType2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_navigation;
    }

    /**
     * 화면 이름 정의. screen log를 남길때 사용한다.
     *
     * @return 클래스 이름
     */
    @Override
    protected String getScreenName() {
        return NavigationMenuFragment.class.getSimpleName();
    }

    @Override
    protected void onCurrentPageChanged2( boolean isSelected ) {
        super.onCurrentPageChanged2( isSelected );
        LogWriter.debug( screenName, "onCurrentPageChanged() " + isSelected );
        final Context context = getContext();

        // Only on selection: three TopAndFilterSet events go to the default EventBus, set sort
        // methods, hide the top button and hide the refresh button, each named by its actionMethod
        // string, then the screen is logged if a context is still attached.
        if ( isSelected ) {
            final TopAndFilterSet sortSetter = new TopAndFilterSet();
            sortSetter.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SORT_METHODS";
            EventBus.getDefault().post( sortSetter );

            final TopAndFilterSet buttonHider = new TopAndFilterSet();
            buttonHider.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_TOP_BUTTON";
            EventBus.getDefault().post( buttonHider );

            final TopAndFilterSet refreshButton = new TopAndFilterSet();
            refreshButton.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_REFRESH_BUTTON";
            EventBus.getDefault().post( refreshButton );

            if ( context != null ) {
                AppLogger.logging( getContext(), BtvCodeEnums.TrackingScreen.LNB );
            }
        }
    }

    @Override
    protected void loadArguments() {
        if(!CommonUtil.isEmpty(getArguments())) {
            // A null default leaves menuType2 null when the bundle has no "f_type" key.
            menuType2 = getArguments().getString( "f_type", null );
        }
    }

    @Override
    public NavigationContract.NavigationPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void nextFragment( int containerId, String fragmentName ) {
        super.nextFragment( containerId, fragmentName );
    }

    @Override
    public void nextActivity( String actName, String btvCode ) {
        super.nextActivity( actName, btvCode );
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public Context getActivityContext() {
        return getContext();
    }

    @Override
    public void onDestroyView() {
        // Scroll and child-attach listeners are cleared and the references dropped so this
        // fragment no longer holds the destroyed list.
        if(recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView.clearOnChildAttachStateChangeListeners();
            recyclerView.destroyDrawingCache();
            recyclerView = null;
        }

        if(adapter != null) {
            adapter = null;
        }

        if(drawerLayout != null) {
            drawerLayout = null;
        }

        // Clears the presenter's view reference; a menu load finishing after this gets null from
        // refineLiveTvNavigationMenu.
        presenter.release();

        super.onDestroyView();
    }

    @Override
    public void startActivity( Intent intent ) {
        // Starts the intent from the fragment's context rather than through the fragment itself.
        getContext().startActivity( intent );
    }

    @Override
    public void startActivityForResult( Intent intent, int requestCode ) {
        LogWriter.debug( screenName, "startActivityForResult() " + requestCode );
        // The presenter calls this with request codes 1001 and 101.
        super.startActivityForResult( intent, requestCode );
    }

    @Override
    public void showWebBrowser( String webUrl ) {
        // Opens the URL with an ACTION_VIEW intent; any exception, such as no app handling it or a
        // null URL, is swallowed and nothing opens.
        try {
            Intent intent = new Intent( Intent.ACTION_VIEW );
            intent.setData( Uri.parse( webUrl ) );
            startActivity( intent );
        }
        catch (Exception e) {

        }


    }
}
