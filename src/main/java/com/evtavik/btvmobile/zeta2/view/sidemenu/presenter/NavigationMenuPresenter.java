/*
 * Drives the side menu list. It loads menu data through the converter package's
 * NavigationPresenter, strips the sub-menus from the LiveTV entry, and hands the list to the
 * adapter. As the adapter's MenuActionListener it expands and collapses nested menus inside one
 * flat list, keeping one open menu per depth, and turns leaf menu codes into activity launches,
 * login prompts or category moves. The fragment creates it with the adapter as both host and list
 * view, calls start to load the menu and register clicks, and calls release on teardown.
 */
package com.evtavik.btvmobile.zeta2.view.sidemenu.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.event.EventActivity;
import com.evtavik.btvmobile.ui.schedule.ScheduleActivity;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.browser.labs.WebViewOksusuLabs;
import com.evtavik.btvmobile.zeta2.view.browser.notice.WebViewNoticeActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.browser.servicecenter.WebViewServiceCenter;
import com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto;
import com.evtavik.btvmobile.zeta2.view.navigation.menu.MenuActionListener;
import com.evtavik.btvmobile.zeta2.view.sidemenu.contract.MenuContract;
import com.evtavik.btvmobile.zeta2.view.sidemenu.contract.NavigationContract;

import java.util.List;

/**
 * 왼쪽 사이드 메뉴 Presenter
 */
public class NavigationMenuPresenter implements MenuActionListener, NavigationContract.NavigationPresenter {

    private static final String TAG = "a";

    private NavigationContract.NavigationView2 view;
    private MenuContract.MenuAdapterHost adapterHost;
    private MenuContract.MenuListView menuListView;

    /**
     * Built once from the view's context; used by the menu loader and by the band-play check in
     * startMenuAction.
     */
    private AppConfig config;

    /**
     * Created lazily on the first loadItems and reused for later loads.
     */
    private com.evtavik.btvmobile.zeta2.view.converter.NavigationPresenter menuLoader;

    /**
     * 네이게이션 메뉴 객체.
     * 메뉴 데이터를 받아 메뉴구성을 위한 재설정을 거친뒤 Adapter 에 전달한다.
     *
     * @param view NavigationMenuFragment
     */
    public NavigationMenuPresenter( NavigationContract.NavigationView2 view, MenuContract.MenuAdapterHost adapterHost, MenuContract.MenuListView menuListView ) {
        this.view = view;
        this.adapterHost = adapterHost;
        this.menuListView = menuListView;
        this.config = new AppConfig(view.getActivityContext());
    }

    /**
     * Used by initItems to jump back to the top after the list is reset.
     */
    private void initScrollPosition( int position ) {
        LogWriter.debug( TAG, "initScrollPostion" );
        view.getRecyclerView().scrollToPosition( position );
    }

    @Override
    public void loadItems() {
        LogWriter.debug( TAG, "loadItems" );

        if(menuLoader == null) {
            menuLoader = new com.evtavik.btvmobile.zeta2.view.converter.NavigationPresenter(config);
        }

        // The callback replaces the whole list with the refined items and only then refreshes the
        // adapter, so the refresh sees the new data.
        menuLoader.loadNavigationData(new com.evtavik.btvmobile.zeta2.view.converter.NavigationContract.NavigationCallback() {
            @Override
            public void onLoadData( List< MenuDto > items ) {
                LogWriter.debug( TAG, "onLoadData Success" );
                List<MenuDto> list = refineLiveTvNavigationMenu(items);

                menuListView.setMenuItems(list);
                adapterHost.notifyAdapter();
            }
        });

    }

    /**
     * 메뉴를 접거나 펼친다.
     *
     * @param adapterIndex 리스트에서 위치
     */
    @Override
    public void toggleMenuList( int adapterIndex ) {
        LogWriter.debug( TAG, "toggleMenuList / position : " + adapterIndex + " / " + menuListView.getItem( adapterIndex ).isOpened );
        MenuDto parent = menuListView.getItem( adapterIndex );
        List< MenuDto > subMenuList = parent.menus;
        boolean opened = parent.isOpened;
        // Runs before either branch because it also clears isOpened on the parent and every open
        // descendant; for a closed parent it returns 0 and changes nothing.
        int hiddenCount = countMultiDepthMenu( parent );

        if ( subMenuList != null ) {
            if ( !opened ) {
                LogWriter.debug( TAG, "Menu Open" );
                // Looks for a menu already open at the same depth; -1 means there is none.
                int duplicatedMenuPosition = menuListView.getSelectedPosition( parent.menuDepth );
                if ( duplicatedMenuPosition != -1 ) {   //상위 메뉴 중 열려있는 메뉴가 없을 때 -1
                    /**
                     * toggle 을 위한 로직
                     * 같은 뎁스의 메뉴가 여러개 일 경우, 나중에 선택한 메뉴의 하위 메뉴들을 열기 위해 이전에 열려있던 메뉴를 닫아준다.
                     */
                    LogWriter.debug( TAG, "Menu duplicated & Open Another Menu" );
                    //하위 메뉴 사이즈 체크 필요 / 하위에 하위 메뉴가 열렸을때 필요함.
                    int duplicatedMenuCount = countMultiDepthMenu( menuListView.getItem( duplicatedMenuPosition ) );
                    // opened is false in this branch, so this closes the earlier menu, and the
                    // next line opens the clicked one while adapterIndex is still valid.
                    menuListView.setOpened( duplicatedMenuPosition, opened );   // 이전에 열려있던 메뉴(duplicatedMenu) 닫기
                    menuListView.setOpened( adapterIndex, !opened ); // 새로 선택한 메뉴 열기
                    // Removes the earlier menu's visible descendants, counted recursively above,
                    // starting right after it.
                    menuListView.removeItems( duplicatedMenuPosition + 1 /* 해당 메뉴의 하위 메뉴 시작점 */, duplicatedMenuCount ); // 기존 리스트에서 중복된 하위메뉴 삭제
                }
                // The index is looked up again because the removal may have shifted rows. Example:
                // A open at 0 with 2 children, B at 3; clicking B removes rows 1 and 2, B moves to
                // 1, and its sub-menus are inserted from 2.
                menuListView.setOpened( menuListView.getIndexOfItem( parent ), !opened );
                menuListView.addItems( subMenuList, menuListView.getIndexOfItem( parent ) + 1 );

            } else {
                LogWriter.debug( TAG, "Menu Close" );
                menuListView.setOpened( menuListView.getIndexOfItem( parent ), !opened );
                // Removes the rows counted before the flags were cleared, e.g. an open parent with
                // 3 children, one open with 2 children, removes 5 rows after adapterIndex.
                menuListView.removeItems( adapterIndex + 1, hiddenCount );
            }

        } else {
            LogWriter.debug( TAG, "No subMenus" );
        }

    }


    @Override
    public void startMenuAction( String callObject ) {

        LogWriter.debug( TAG, "startMenuAction : " + callObject );
        // Null or empty codes do nothing; fixed codes below open specific screens and any other
        // code is treated as a category id.
        if ( callObject == null || callObject.equals( "" ) ) {
            return;
        }

        Context viewContext = view.getActivityContext();

        switch ( callObject ) {
            case "10": {
                Intent intent = new Intent( viewContext, ScheduleActivity.class );
                view.startActivity(intent);
            }
            break;
            case "11": {
                // Purchase needs login: without it the login screen opens; with it the purchase
                // browser starts with MWS_TYPE 3000 and request code 1001.
                if ( !Btvmobile.getIsLogin() ) {
                    view.startActivity(new Intent(viewContext, LoginActivity.class));
                } else {
                    GaHelper.event(GaNames.EventCategory.lnbui, GaNames.EventAction.Ticket);

                    Intent intent = new Intent(viewContext, PurchaseBrowserActivity.class);
                    intent.putExtra("MWS_TYPE", 3000);

                    view.startActivityForResult(intent, 1001);
                }
            }
            break;
            case "12": {
                AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.FREE_BENEFIT_INFO.getCode());
                AppLogger.logging(viewContext, BtvCodeEnums.TrackingScreen.FREE_BENEFIT_INFO);

                GaHelper.event(GaNames.EventCategory.lnbui, GaNames.EventAction.FreeBenefitInfo);
                // Moves through MenuManager with call type "8" and the configured free-benefit
                // value.
                MenuManager.getInstance().moveByCall(viewContext, "8", new AppConfig( viewContext ).get_CONFIG_FREE_BENEFIT_INFO(), null);
            }
            break;
            case "13": {
                Intent intent = new Intent( viewContext, EventActivity.class );
                view.startActivity(intent);
            }
            break;
            case "15": {
                Intent intent = new Intent( viewContext, SettingActivity.class );
                // CLEAR_TOP together with SINGLE_TOP reuses an existing instance in the task and
                // clears activities above it instead of stacking a new copy; cases "16", "17" and
                // "18" use the same pair with request code 101.
                intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                view.startActivity(intent);
            }
            break;
            case "14": {
                // Always opens login, whatever the login state.
                view.startActivity(new Intent(viewContext, LoginActivity.class));
                break;
            }
            case "16": {
                if (!Btvmobile.getIsLogin()) {
                    view.startActivity( new Intent( viewContext, LoginActivity.class ) );
                }
                else {
                    Intent intent = new Intent( viewContext, WebViewOksusuLabs.class );
                    intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                    view.startActivityForResult( intent, 101 );
                }
            }
            break;
            case "17": {
                Intent intent = new Intent( viewContext, WebViewNoticeActivity.class );
                intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                view.startActivityForResult( intent, 101 );
            }
            break;
            case "18": {
                Intent intent = new Intent( viewContext, WebViewServiceCenter.class );
                intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                view.startActivityForResult( intent, 101 );
            }
            break;
            default:

                // callObject is never empty here because of the early return; a band-play match
                // only adds a tracking log.
                if(!TextUtils.isEmpty(callObject)) {
                    if (callObject.contains(config.get_XPG_MENU_ID_BAND_PLAY())) {
                        AppLogger.logging(view.getActivityContext(), BtvCodeEnums.TrackingScreen.BAND_PLAY_PACK);
                    }
                }

                // Every unmatched code, including band-play ones, goes to the home screen for that
                // category.
                MenuManager.getInstance().moveToHomeFromCategory(viewContext, callObject);
                break;
        }
    }



    /**
     * LiveTV 메뉴는 하위 메뉴 list 를 가지고 있지 않도록 변형한다.
     *
     * @param navigationList 메뉴 리스트
     * @return 변형된 메뉴 리스트, 리스트가 비었거나 view 가 없으면 null
     */
    private List< MenuDto > refineLiveTvNavigationMenu( List< MenuDto > navigationList ) {
        LogWriter.debug( TAG, "refineLiveTvNavigationMenu" );
        // Returns null for a null or empty list or after release, and the caller passes that null
        // to setMenuItems.
        if(navigationList == null || navigationList.isEmpty() || view == null) {
            return null;
        }
        // LiveTV
        String liveTvId = new AppConfig(view.getActivityContext()).get_XPG_MENU_ID_LIVE();

        if ( !TextUtils.isEmpty( liveTvId ) ) {
            // Changes the loaded items in place: only the first item whose menuId equals the
            // LiveTV id loses its sub-menus and gets type 0, so toggleMenuList finds nothing to
            // expand under it.
            for ( MenuDto item : navigationList ) {
                if ( liveTvId.equals( item.menuId ) ) {
                    item.menus = null;
                    item.type = 0;
                    break;
                }
            }
        }
        return navigationList;
    }

    /**
     * 펼쳐진 상태의 다계층 메뉴의 갯수를 구한다.
     */
    private int countMultiDepthMenu( MenuDto item ) {
        LogWriter.debug( TAG, "countMultiDepthMenu" );
        int count = 0;
        List< MenuDto > subMenuList = item.menus;

        // Counts rows shown under an open item: its direct children plus, recursively, those of
        // open children; a closed item counts 0. Example: open item with children X closed and Y
        // open with 4 children gives 2 + 0 + 4 = 6.
        if ( item.isOpened ) {
            if ( subMenuList != null ) {
                count = count + subMenuList.size();
                for ( int i = 0; i < subMenuList.size(); i++ ) {
                    count = count + countMultiDepthMenu( subMenuList.get( i ) );
                }
            }
            // Cleared after the children are counted, so nested open flags end up reset too,
            // matching the rows the caller removes.
            item.isOpened = false;
        }

        return count;
    }

    @Override
    public void initItems() {
        LogWriter.debug( TAG, "initItems" );
        // A filled list is reset via initMenuItems and scrolled to the top; an empty one triggers
        // a fresh load instead.
        if(!menuListView.isEmpty()) {
            menuListView.initMenuItems();
            initScrollPosition( 0 );
        }else{
            loadItems();
        }
    }

    @Override
    public void start(String menuType) {
        LogWriter.debug( TAG, "start" );
        loadItems();
        adapterHost.setOnClickListener( this );
    }

    @Override
    public void update() {

    }

    @Override
    public void onLoadMore( int refreshPosition ) {

    }

    @Override
    public void onLoadMoreInCard( CardContract.CardData data, int position ) {

    }

    @Override
    public void release() {
        LogWriter.debug( TAG, "release" );
        // Only the view reference is cleared; the adapter references, config and menuLoader stay
        // set.
        view = null;
    }
}
