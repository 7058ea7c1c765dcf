/*
 * Chooses and drives a per-screen data manager for a list screen, and builds the RecyclerView
 * layout manager and item decoration that match the screen's tag. The constructor stores the menu
 * id, team code, date, keyword and type code through BasePresenter setters; start(tag) then builds
 * the manager through getDataManager, hands it the stored sort method and triggers its first load.
 * Later lifecycle, paging, sort and feed-count calls are forwarded to that single dataManager
 * until release drops it along with menuInfo. The tag string is the shared key that decides which
 * manager, layout and spacing are used.
 */
package com.evtavik.btvmobile.zeta2.view.component;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.internal.hk;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.base.presenter.BasePresenter;
import com.evtavik.btvmobile.zeta2.base.presenter.ListContract;
import com.evtavik.btvmobile.zeta2.view.activity.HashKeyWordActivity;
import com.evtavik.btvmobile.zeta2.view.common.CardSpanSizeLookup;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;
import com.evtavik.btvmobile.zeta2.view.converter.BaseDataManager;
import com.evtavik.btvmobile.zeta2.view.converter.CardListDataManager;
import com.evtavik.btvmobile.zeta2.view.converter.CardListPresenter;
import com.evtavik.btvmobile.zeta2.view.converter.HashKeyWordDataManager;
import com.evtavik.btvmobile.zeta2.view.converter.HomeContract;
import com.evtavik.btvmobile.zeta2.view.converter.HomePresenter;
import com.evtavik.btvmobile.zeta2.view.converter.LivePresenter;
import com.evtavik.btvmobile.zeta2.view.converter.MyPagePresenter;
import com.evtavik.btvmobile.zeta2.view.converter.NullPresenter;
import com.evtavik.btvmobile.zeta2.view.converter.RankPresenter;

public class ComponentPresenter extends BasePresenter<ListContract.ListView2> implements ListContract.ListPresenter{
    /**
     * Assigned only inside start's Runnable and cleared by release; update, onLoadMore and
     * onLoadMoreInCard forward to it without a null check, so they assume start has already run.
     */
    private HomeContract.Presenter dataManager;
    /**
     * Kept so that a sort chosen before start is still applied to the manager that start creates.
     */
    private String sortMethod;
    /**
     * Built from the view's context once per presenter and used here only to read the live-rank
     * menu id, which switches the live tab to ranking layouts.
     */
    private AppConfig viewContextHelper = new AppConfig(getView().getViewContext());
    /**
     * Stays null when the presenter is built with only a menuId string; the live and clip branches
     * below read menuInfo.id.
     */
    private MenuManager.MenuItem2 menuInfo = null;


    public ComponentPresenter(ListContract.ListView2 view, CardContract.CardAdapterView adapterView, HashKeyWordActivity.Keyword keyword, MenuManager.MenuItem2 menu, String typeCd, String menuId, String teamCode, String spoDt) {
        super(view, adapterView);

        // A menu object's id takes precedence, and the separate menuId argument is used only when
        // menu is null.
        if (menu != null) {
            setMenuId(menu.id);
        } else {
            setMenuId(menuId);
        }

        setTeamCode(teamCode);
        setSpoDt(spoDt);
        setHashObject(keyword);
        setTypeCd(typeCd);
        menuInfo = menu;
    }

    @Override
    public void start(final String tag) {
        // All setup happens inside this Runnable, so tag, dataManager and the first load take
        // effect together; setSortMethod runs before onLoad so the first load already uses the
        // stored sort.
        hk.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTag(tag);
                dataManager = getDataManager(tag);
                dataManager.setSortMethod(sortMethod);
                dataManager.onLoad();
            }
        });

    }

    @Override
    public void update() {
        // Forwards without a null check, so start must have created the manager first.
        dataManager.onUpdate();
    }

    /**
     * Maps a screen tag to a new manager, and any tag not listed here, such as f_vod or f_clip,
     * falls through and returns null. f_my and f_search also turn swipe refresh off on the view,
     * and f_home and f_quick_sub share HomePresenter built from menuInfo.
     */
    public HomeContract.Presenter getDataManager(String tag){


        BaseDataManager componentDataManager = null;
        BtvCodeEnums.TrackingScreen pageCode = null;

        if (tag.equals("f_home")){
            componentDataManager = new HomePresenter(getView(), getAdapterView(), menuInfo);
        }else if (tag.equals("f_my")){
            getView().setSwipeRefreshEnable(false);
            componentDataManager = new MyPagePresenter(getView(), getAdapterView(), getMenuId());
        }


        else if(tag.equals("f_search")) {
            getView().setSwipeRefreshEnable(false);
            componentDataManager = new NullPresenter(getView(), getAdapterView(), getMenuId());
        }else if (tag.equals("f_ranking_sub")){

            componentDataManager = new RankPresenter(getView(), getAdapterView(), getMenuId());
        }
        else if (tag.equals("f_quick_sub")){
            componentDataManager = new HomePresenter(getView(), getAdapterView(), menuInfo);
        }
        else if (tag.equals("f_content_list") || tag.equals("f_content_list_sub")) {
            // Both content-list tags share one manager type built from the full menu object rather
            // than its id.
            componentDataManager = new CardListDataManager(getView(), getAdapterView(), menuInfo);
        } else if (tag.equals("f_live")) {
            // 실시간 랭킹 메뉴는 랭킹 목록으로 표시
            componentDataManager = viewContextHelper.get_XPG_MENU_ID_LIVE_RANK().equals(menuInfo.id)
                    ? new RankPresenter(getView(), getAdapterView(), menuInfo.id)
                    : new LivePresenter(getView(), getAdapterView(), menuInfo);
        } else if (tag.equals("f_hash_keyword")) {
            // Uses the keyword object and type code stored by the constructor instead of menu
            // data.
            componentDataManager = new HashKeyWordDataManager(getView(), getAdapterView(), getHashObject(), getTypeCd());
        } else if (tag.equals("f_sub_more") || tag.equals("f_benefit") || tag.equals("f_band_play")) {

            // The three tags share CardListPresenter and differ only in the tracking page code:
            // f_benefit gets T_FREEMIUM_PLUS, f_band_play gets BAND_PLAY_PACK and f_sub_more keeps
            // null.
            CardListPresenter cardListPresenter = new CardListPresenter(getView(), getAdapterView(), getMenuId(), getTeamCode(), getSpoDt());

            if (tag.equals("f_benefit")) {
                pageCode = BtvCodeEnums.TrackingScreen.T_FREEMIUM_PLUS;
            } else if (tag.equals("f_band_play")) {
                pageCode = BtvCodeEnums.TrackingScreen.BAND_PLAY_PACK;
            }

            cardListPresenter.setNXLOGPageCode(pageCode);

            componentDataManager = cardListPresenter;
        }

        return componentDataManager;
    }


    /**
     * Live and clip screens use a two-column grid unless the menu is the live-rank menu, which
     * gets a single-column list; f_vod uses three columns and every other tag a vertical list.
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context, String tag){

        RecyclerView.LayoutManager layoutManager;

        if ("f_live".equals(tag) || "f_clip".equals(tag)){
            if (viewContextHelper.get_XPG_MENU_ID_LIVE_RANK().equals(menuInfo.id)){
                layoutManager = new LinearLayoutManager(context);
            }else {
                layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            }
        }else if ("f_vod".equals(tag)){
            layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        }else {
            layoutManager = new LinearLayoutManager(context);
        }

        // Only grid managers get a span lookup, built from the adapter and the same span count (2
        // or 3), so CardSpanSizeLookup sizes each position against the grid's real column count.
        if (layoutManager instanceof GridLayoutManager){
            ((GridLayoutManager)layoutManager).setSpanSizeLookup(new CardSpanSizeLookup((RecyclerView.Adapter) getAdapterView(),  ((GridLayoutManager) layoutManager).getSpanCount()));
        }

        return layoutManager;
    }


    /**
     * Spacing mirrors the layout choice: the live-rank menu and RANKING_NORMAL get one-column
     * dividers in c_cecece, other live and clip screens get two columns with 8dp center and 16dp
     * side padding, f_vod three columns plus c_eeeeee, f_home an 8dp bottom gap and f_hash_keyword
     * a 1dp c_ebebeb line; any other tag returns null.
     */
    @Override
    public RecyclerView.ItemDecoration createRecyclerViewItemDecoration(Context context, String tag){
        SpacingItemDecoration spacingItemDecoration = null;


        if ("f_live".equals(tag)){
            if (viewContextHelper.get_XPG_MENU_ID_LIVE_RANK().equals(menuInfo.id)){
                spacingItemDecoration = new SpacingItemDecoration(context);
                spacingItemDecoration.setupColor(context.getResources().getColor(R.color.c_cecece));
                spacingItemDecoration.setupSpanCount(1);
                // This bottom value of 1 is passed as is, unlike the dp-converted values in the
                // other branches.
                spacingItemDecoration.setupBottom(1);
            }else {
                spacingItemDecoration = new SpacingItemDecoration(context);
                spacingItemDecoration.setupSpanCount(2);
                spacingItemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
                spacingItemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));
            }
        }else if ("f_clip".equals(tag)){
            spacingItemDecoration = new SpacingItemDecoration(context);
            spacingItemDecoration.setupSpanCount(2);
            spacingItemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
            spacingItemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));
        } else if ("RANKING_NORMAL".equals(tag)){
            spacingItemDecoration = new SpacingItemDecoration(context);
            spacingItemDecoration.setupColor(context.getResources().getColor(R.color.c_cecece));
            spacingItemDecoration.setupSpanCount(1);
            spacingItemDecoration.setupBottom(1);
        }else if ("f_vod".equals(tag)){
            spacingItemDecoration = new SpacingItemDecoration(context);
            spacingItemDecoration.setupSpanCount(3, 3);
            spacingItemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
            spacingItemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));
            spacingItemDecoration.setupColor(context.getResources().getColor(R.color.c_eeeeee));
        } else if ("f_home".equals(tag)) {
            spacingItemDecoration = new SpacingItemDecoration(context);
            spacingItemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(context, 8));
        }else if ("f_hash_keyword".equals(tag)){
            spacingItemDecoration = new SpacingItemDecoration(context);
            spacingItemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(context, 1));
            spacingItemDecoration.setupColor(context.getResources().getColor(R.color.c_ebebeb));
        }

        return spacingItemDecoration;
    }

    /**
     * Returns null before start has created a manager and after release.
     */
    @Override
    public BtvCodeEnums.TrackingScreen getNXLOGPageCode () {
        if (dataManager != null) {
            return dataManager.getNXLOGPageCode();
        }

        return null;
    }

    /**
     * Ignored when no manager exists yet or after release.
     */
    @Override
    public void onPause()
    {
        if (dataManager != null) {
            dataManager.onPause();
        }
    }

    /**
     * Ignored when no manager exists yet or after release.
     */
    @Override
    public void onResume()
    {
        if (dataManager != null) {
            dataManager.onResume();
        }
    }

    @Override
    public void release(){
        // The manager is released before the reference is dropped, and menuInfo is cleared before
        // the base class releases its own state.
        if (dataManager != null) {
            dataManager.release();
            dataManager = null;
        }

        menuInfo = null;

        super.release();
    }

    /**
     * Like update, this relies on start having set dataManager.
     */
    @Override
    public void onLoadMore(int itemCount) {
        dataManager.onLoadMore(itemCount);
    }

    @Override
    public void onLoadMoreInCard(CardContract.CardData cardData, int offset) {
        dataManager.onLoadMoreInCard(cardData, offset);
    }

    /**
     * Stores the sort for a later start and, if a manager already exists, applies it at once.
     */
    @Override
    public void setSortMethod(String type) {
        LogWriter.debug("ComponentPresenter", "setSortMethod()" + type);

        sortMethod = type;

        if (dataManager != null) {
            dataManager.setSortMethod(type);
        }
    }

    @Override
    public void onLoadFeedCount () {
        LogWriter.debug("ComponentPresenter", "onLoadFeedCount()");

        // Only managers that also implement MyBrandPresenter load a feed count; others ignore the
        // call.
        if (dataManager != null && dataManager instanceof HomeContract.MyBrandPresenter) {
            ((HomeContract.MyBrandPresenter) dataManager).onLoadFeedCount();
        }
    }
}
