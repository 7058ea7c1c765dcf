/*
 * Shows one sports menu page as a RecyclerView list of cards and hands data loading to a
 * SportsContract presenter, which calls back into the view methods here to add, clear and refresh
 * items. The inner SportsAdapter creates holders for the sports-specific view types whenever the
 * shared adapter returns none. Those holders store the date selector, schedule view, headers and
 * the single embedded sub-fragment in fields of this fragment, so refresh, paging and activity
 * results can reach them. setupContent builds the presenter and the layout before the first load,
 * and onDestroyView destroys the presenter. Login, team selection and notification settings are
 * opened with request codes 100 to 103, which onActivityResult handles.
 */
package com.evtavik.btvmobile.zeta2.view.sports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.ui.setting.ServiceNotificationActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterSet;
import com.evtavik.btvmobile.zeta2.view.common.CardSpanSizeLookup;
import com.evtavik.btvmobile.zeta2.view.common.SpacingItemDecoration;
import com.evtavik.btvmobile.zeta2.view.list.BaseRecyclerFragment;
import com.evtavik.btvmobile.zeta2.view.list.ViewPagerTabFragment;
import com.evtavik.btvmobile.zeta2.view.sports.customview.CardViewSportsHighlightType;
import com.evtavik.btvmobile.zeta2.view.sports.customview.CardViewSportsTodayType;
import com.evtavik.btvmobile.zeta2.view.sports.customview.KoreanPlayerNotificationHeader;
import com.evtavik.btvmobile.zeta2.view.sports.customview.SupportingTeamHeader;
import com.evtavik.btvmobile.zeta2.view.sports.mykbo.MyBaseballTeamActivity;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.KboRankingFragment;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.MlbRankingFragment;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.basketball.BasketBallRankFragment;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.baseball.BaseballTextingFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All inner holders read and write this fragment's fields directly, so the shared state below
 * changes as rows are bound, attached and cleared.
 */
public class SportsFragment extends BaseRecyclerFragment implements CardContract.CardLoadMoreListener, SportsContract.SportsView {

    private static final String LOG_TAG = "SportsFragment";

    /**
     * Created in onCreate. It runs the delayed coach-mark check, and its pending callbacks are
     * dropped in onDestroy and whenever the page stops being current.
     */
    private Handler handler;
    /**
     * Created in setupContent and nulled in onDestroyView, which is why the request methods check
     * it before use.
     */
    private SportsContract.Presenter presenter;

    /**
     * Set by TeamHeaderHolder.bindData and refreshed on every onResume once set.
     */
    private SupportingTeamHeader teamHeader;
    /**
     * Set by NotificationHeaderHolder.bindData; its on/off state is reloaded when the settings
     * screen returns with request 103.
     */
    private KoreanPlayerNotificationHeader notificationHeader;
    /**
     * The highlight card view bound most recently. It supplies the league, team and date for
     * refresh and in-card paging, and clearItems resets it to null.
     */
    private CardViewSportsHighlightType dateSelector;
    /**
     * The today card bound with todayOnly false. It receives the newly saved team after request
     * 101 and is reset to null by clearItems.
     */
    private CardViewSportsTodayType scheduleView;
    /**
     * One sub-fragment shared by all sub-fragment holders. It is created when a holder's container
     * attaches while the field is null, and removed and nulled on detach or when items are
     * cleared.
     */
    private Fragment subFragment;

    @Override
    protected CommonRecyclerViewAdapter initContent() {
        // The SportsAdapter returned here is what the casts of adapter to SportsAdapter throughout
        // this class rely on.
        return createAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onCreate()");
        // Created on the thread running onCreate, the main thread, so posted checks run there as
        // well.
        handler = new Handler();
    }

    protected SportsAdapter createAdapter() {
        // Passes this fragment as the card load-more listener, so paging inside a card arrives at
        // onLoadMoreInCard.
        return new SportsAdapter(getContext(), this, recyclerView);
    }

    @Override
    public void onDestroy() {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onDestroy()");
        // Cancels a still-pending coach-mark check so it cannot run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void setupContent() {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "bindView()");
        // The presenter has to exist before the sort method is set and start() is called, and the
        // layout manager is installed before loading begins.
        presenter = SportsPresenter.newInstance(this);
        presenter.setLogPrefix(getLogPrefix());
        MenuManager.MenuItem2 sportsMenu = getMenu();
        setupRecyclerView(sportsMenu);
        // The sort is set before start() so the very first request already uses the selected sort
        // code.
        presenter.setSortMethod(getSelectedSortMethodCode2());
        presenter.start(sportsMenu);
        // The check runs 500 ms later and only if this page is still current; onDestroy or leaving
        // the page cancels it first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isCurrentPage()) {
                    showKboMyTeamSettingCoachMarkIfNeeded();
                }
            }
        }, 500);
    }

    @Override
    protected void onCurrentPageChanged2(boolean currentPage) {
        super.onCurrentPageChanged2(currentPage);
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onCurrentPageChanged() " + currentPage);
        // Becoming current retries the coach mark; leaving the page cancels pending posts and
        // stops the sub-fragment's refreshing.
        if (currentPage) {
            showKboMyTeamSettingCoachMarkIfNeeded();
        }
        else {
            handler.removeCallbacksAndMessages(null);
            // Only a BaseballTextingFragment has an auto refresh to stop; ranking sub-fragments
            // are left running.
            if (subFragment != null && subFragment instanceof BaseballTextingFragment) {
                BaseballTextingFragment fragment = (BaseballTextingFragment) subFragment;
                fragment.stopAutoRefresh();
            }
        }
    }

    /**
     * Acts only when the menu has sportsItemCode KBO or sportsOrganizationCode TR. It shows the
     * coach-mark dialog once, recording that in the BOOLEAN_TUTORIAL_SPORTS preference. On TR
     * pages it then asks an embedded texting fragment to refresh at once.
     */
    private void showKboMyTeamSettingCoachMarkIfNeeded() {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "showKboMyTeamSettingCoachMarkIfNeeded()");
        final MenuManager.MenuItem2 sportsMenu = getMenu();
        if (sportsMenu == null || !("KBO".equals(sportsMenu.sportsItemCode) || "TR".equals(sportsMenu.sportsOrganizationCode))) {
            return;
        }

        // The preference value is cast to boolean, so the stored value has to be a Boolean.
        boolean coachMarkShowed = (boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_SPORTS");
        if (!coachMarkShowed) {
            KboCoachMarkDialogFragment kboCoachMarkDialogFragment = new KboCoachMarkDialogFragment();
            int activityScreenHeight = 0;
            int viewPagerHeight = 0;

            // Both heights come from a ViewPagerTabFragment parent; any other parent leaves them
            // at 0.
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment instanceof ViewPagerTabFragment) {
                activityScreenHeight = ((ViewPagerTabFragment) parentFragment).getScreenHeight();
                viewPagerHeight = ((ViewPagerTabFragment) parentFragment).getViewPagerHeight();
            }

            LogWriter.debug(LOG_TAG, getLogPrefix() + "showKboMyTeamSettingCoachMarkIfNeeded() " + activityScreenHeight + ", " + viewPagerHeight);

            // With either height at 0 the dialog is skipped and the flag stays unset, so a later
            // call tries again. This return also skips the TR refresh further down.
            if (activityScreenHeight == 0 || viewPagerHeight == 0)
                return;

            Bundle bundle = new Bundle();
            bundle.putInt("activityScreenHeight", activityScreenHeight);
            bundle.putInt("viewPagerHeight", viewPagerHeight);
            kboCoachMarkDialogFragment.setArguments(bundle);
            kboCoachMarkDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
            kboCoachMarkDialogFragment.show(getChildFragmentManager(), null);

            // The flag is written only after show(), so attempts that returned early above are not
            // counted as shown.
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_TUTORIAL_SPORTS", true);
        }

        // Reached when the coach mark was shown earlier or has just been shown, so a current TR
        // page refreshes its texting fragment with no delay.
        if ("TR".equals(sportsMenu.sportsOrganizationCode) && subFragment != null && subFragment instanceof BaseballTextingFragment) {
            BaseballTextingFragment fragment = (BaseballTextingFragment) subFragment;
            fragment.requestRefresh(0L);
        }
    }

    /**
     * Picks the layout manager and spacing from the menu. For example, isCardDisplay false, no
     * organization code and typeCode 6 gives a 3-column grid with 8dp between columns and 16dp
     * side padding. An unlisted typeCode gives one column with a 1dp divider in c_ebebeb.
     */
    private void setupRecyclerView(MenuManager.MenuItem2 sportsMenu) {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "setupRecyclerView()");
        if (sportsMenu == null) {
            LogWriter.error(LOG_TAG, getLogPrefix() + "setupRecyclerView() mandatory parameter is null.");
            return;
        }

        final Context context = getContext();
        final String menuType = sportsMenu.typeCode;
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(context);
        RecyclerView.LayoutManager layoutManager;

        // Card pages and any page with an organization code are always one column with 8dp under
        // each item, whatever typeCode says.
        if (sportsMenu.isCardDisplay || !TextUtils.isEmpty(sportsMenu.sportsOrganizationCode)) {
            layoutManager = new LinearLayoutManager(context);
            spacingItemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(context, 8));
        }
        else {
            if ("4".equals(menuType)) {
                layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                spacingItemDecoration.setupSpanCount(2);
                spacingItemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
                spacingItemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));
            }
            else if ("6".equals(menuType) || "7".equals(menuType)) {
                layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
                spacingItemDecoration.setupSpanCount(3, 3);
                spacingItemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
                spacingItemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));
            }
            else if ("2".equals(menuType)) {
                layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                spacingItemDecoration.setupSpanCount(2);
                spacingItemDecoration.setupCenter(DisplayUtils.changeDP2Pixel(context, 8));
                spacingItemDecoration.setupHorizonPadding(DisplayUtils.changeDP2Pixel(context, 16));
            }
            else {
                layoutManager = new LinearLayoutManager(context);
                spacingItemDecoration.setupBottom(DisplayUtils.changeDP2Pixel(context, 1));
                spacingItemDecoration.setupColor(context.getResources().getColor(R.color.c_ebebeb));
            }
        }

        // Grids get per-item span sizes from CardSpanSizeLookup, built from the adapter and this
        // grid's span count of 2 or 3.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new CardSpanSizeLookup(adapter, gridLayoutManager.getSpanCount()));
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(spacingItemDecoration);
    }

    /**
     * Reloads the page. TR pages only refresh the texting sub-fragment. Other pages reload through
     * the presenter, keeping the date selector's league, team and date and the ids of root grids
     * above it when a date selector is bound, and doing a plain refresh otherwise.
     */
    @Override
    protected void initNavigator() {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onRefresh()");
        MenuManager.MenuItem2 sportsMenu = getMenu();

        if (sportsMenu != null && "TR".equals(sportsMenu.sportsOrganizationCode)) {
            if (subFragment != null) {
                BaseballTextingFragment baseballTextingFragment = (BaseballTextingFragment) subFragment;
                baseballTextingFragment.requestRefresh(0L);
            }
            // No presenter request is made on this path, so the loading state is ended here
            // directly.
            onLoadComplete();
        }
        else {
            if (presenter != null) {
                if (dateSelector != null) {
                    String currentLeagueCode = dateSelector.getCardLeagueCode();
                    String currentSupportTeamCode = dateSelector.getCardTeamCode();
                    String currentDate = dateSelector.getGameDate();

                    // Keys are the menu ids of root grid cards listed before the date selector;
                    // see getRequestExtraParams.
                    Map<String, Object> params = ((SportsAdapter) adapter).getRequestExtraParams();
                    presenter.requestCardListWithExtraParams(getMenu(), currentLeagueCode, currentSupportTeamCode, currentDate, params);
                }
                else {
                    presenter.refresh(getMenu());
                }
            }
        }
    }

    @Override
    public void onClickSortButton(String sortMethod) {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onClickSortButton() " + sortMethod);
        if (presenter != null) {
            // The new sort goes to the presenter before refresh so the reload already uses it.
            presenter.setSortMethod(sortMethod);
            presenter.refresh(getMenu());
        }
    }

    @Override
    public void onLoadMore(int page) {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onLoadMore()");
        if (presenter != null) {
            // The page number from the base paging is passed through unchanged.
            presenter.requestMore(getMenu(), page);
        }
    }

    @Override
    protected void setupSortMethod2(MenuManager.MenuItem2 sportsMenu) {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "setupSortMethod()");

        if (sportsMenu != null && ("RK".equals(sportsMenu.sportsOrganizationCode) || "TS".equals(sportsMenu.sportsOrganizationCode) || "TR".equals(sportsMenu.sportsOrganizationCode))) {
            LogWriter.error(LOG_TAG, getLogPrefix() + "setupSortMethod() rank and today page does not need sort button.");

            TopAndFilterSet sortEvent = new TopAndFilterSet();
            sortEvent.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SORT_METHODS";
            EventBus.getDefault().post(sortEvent);

            TopAndFilterSet sortCode = new TopAndFilterSet();
            sortCode.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SELECTED_SORT_METHOD_CODE";
            sortCode.currentSelectSortMethod = "";
            EventBus.getDefault().post(sortCode);

            if ("TR".equals(sportsMenu.sportsOrganizationCode)) {
                TopAndFilterSet buttonEvent = new TopAndFilterSet();
                buttonEvent.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SHOW_REFRESH_BUTTON";
                EventBus.getDefault().post(buttonEvent);
            }
        }
        else {
            super.setupSortMethod2(sportsMenu);
        }
    }

    /**
     * Paging inside one card uses the bound date selector's league, team and date; with no date
     * selector all three are passed as null.
     */
    @Override
    public void onLoadMoreInCard(CardContract.CardData card, int position) {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onLoadMoreInCard() " + card.getCardId() + ", " + position);
        if (presenter != null) {
            String currentLeagueCode = dateSelector != null ? dateSelector.getCardLeagueCode() : null;
            String currentSupportTeamCode = dateSelector != null ? dateSelector.getCardTeamCode() : null;
            String currentDate = dateSelector != null ? dateSelector.getGameDate() : null;
            presenter.requestMoreInCard(card, position, currentLeagueCode, currentSupportTeamCode, currentDate);
        }
    }

    @Override
    public Context getViewContext() {
        // The hosting activity, which is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public List<CardDto> getItems() {
        // Returns null when there is no adapter, whereas getItemCount returns 0 in that case.
        return adapter != null ? ((SportsAdapter) adapter).getItems() : null;
    }

    @Override
    public void setItems(List items) {
        if (adapter != null) {
            ((SportsAdapter) adapter).updateItems(items);
        }
    }

    @Override
    public void addItem(CardDto cardDto) {
        if (adapter != null) {
            ((SportsAdapter) adapter).addItem(cardDto);
        }
    }

    @Override
    public void addItem(int position, CardDto cardDto) {
        if (adapter != null) {
            ((SportsAdapter) adapter).addItem(position, cardDto);
        }
    }

    @Override
    public void addAdvertisementBannerIfNeeded(String advertisementType) {
        if (adapter != null) {
            ((SportsAdapter) adapter).addAdvertisementBannerIfNeeded(advertisementType);
        }
    }

    @Override
    public void addItems(List items) {
        if (adapter != null) {
            ((SportsAdapter) adapter).addItems(items);
        }
    }

    @Override
    public void replaceFooter() {
        if (adapter != null) {
            ((SportsAdapter) adapter).replaceFooter(false);
        }
    }

    @Override
    public int getItemCount() {
        return adapter != null ? ((SportsAdapter) adapter).getItemCount() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 stands for no view type when there is no adapter.
        return adapter != null ? ((SportsAdapter) adapter).getItemViewType(position) : -1;
    }

    @Override
    public int getFirstPositionUnderHeaders() {
        // With no adapter the first position under the headers is taken as 0.
        return adapter != null ? ((SportsAdapter) adapter).findFirstPositionUnderHeaders() : 0;
    }

    @Override
    public void clearAllItem() {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "clearAllItem()");
        if (adapter != null) {
            ((SportsAdapter) adapter).clearItems();
        }
    }

    @Override
    public void clearItemsBelowDateSelector() {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "clearItemsBelowDateSelector()");
        if (adapter != null) {
            ((SportsAdapter) adapter).clearItemsBelowDateSelector();
        }
    }

    /**
     * Also ends the loading state through onLoadComplete, even when there is no adapter to notify.
     */
    @Override
    public void notifyDataSetChanged() {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "notifyDataSetChanged()");
        if (adapter != null) {
            ((SportsAdapter) adapter).notifyDataSetChanged();
        }

        onLoadComplete();
    }

    @Override
    public void notifyItemChanged(int position) {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "notifyItemChanged() " + position);
        if (adapter != null) {
            ((SportsAdapter) adapter).notifyItemChanged(position);
        }
    }

    @Override
    public void notifyItemRangeChanged(int startPosition, int count) {
        if (adapter != null) {
            ((SportsAdapter) adapter).notifyItemRangeChanged(startPosition, count);
        }
    }

    @Override
    public void showLoading() {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "showLoading()");
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "hideLoading()");
        super.hideLoading();
    }

    @Override
    public void onMoreRequestComplete() {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onMoreRequestComplete()");
        super.onMoreRequestComplete();
    }

    @Override
    public void setMoreRequestByScrollEnabled(boolean enabled) {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "setMoreRequestByScrollEnabled() " + enabled);
        super.setMoreRequestByScrollEnabled(enabled);
    }

    @Override
    protected BtvCodeEnums.TrackingScreen getMenuType2() {
        // Reports this page under the SPORTS tracking screen.
        return BtvCodeEnums.TrackingScreen.SPORTS;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onResume()");
        // A team chosen on another screen is picked up here on every resume, once a team header
        // has been bound.
        if (teamHeader != null) {
            teamHeader.refreashTeamHeader();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onPause()");
    }

    @Override
    public void onDestroyView() {
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onDestroyView()");
        // The presenter is destroyed and nulled before the views are released, so later view
        // callbacks find presenter null and skip their requests.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        ViewUnbinder.unbindReferences(getView());
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogWriter.debug(LOG_TAG, getLogPrefix() + "onActivityResult() " + requestCode + ", " + resultCode);
        // 100 and 102 follow logins and 101 and 103 follow the team picker and notification
        // settings. Each case opens its screen from the list items' click listeners.
        switch (requestCode) {
            // Login started from the team header. Success is judged by the login state, not by
            // resultCode, and then the team picker opens.
            case 100: {
                if (Btvmobile.getIsLogin()) {
                    Intent intent2 = new Intent(getContext(), MyBaseballTeamActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent2.setPackage(null);
                    // Opened with plain startActivity, so its result does not come back as request
                    // 101.
                    getContext().startActivity(intent2);
                }
                break;
            }

            // The team picker returned. On RESULT_OK the saved team code goes to the date selector
            // and schedule view, and the parent pager reloads.
            case 101: {
                if (resultCode == Activity.RESULT_OK) {
                    String supportTeamCode = getSavedMyKboTeamCode();

                    if (dateSelector != null) {
                        LogWriter.debug(LOG_TAG, "mDateSelector.setSupportTeam()" + supportTeamCode);
                        dateSelector.setSupportTeam(supportTeamCode);
                    }

                    if (scheduleView != null) {
                        LogWriter.debug(LOG_TAG, "mScheduleView.setSupportTeam()" + supportTeamCode);
                        scheduleView.setSupportTeam(supportTeamCode);
                    }

                    if (getParentFragment() instanceof ViewPagerTabFragment) {
                        ((ViewPagerTabFragment) getParentFragment()).refresh();
                    }
                }
                break;
            }
            // Login started from the notification header. On RESULT_OK the notification settings
            // open without a request code, so no 103 follows this path.
            case 102: {
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent2 = new Intent(getContext(), ServiceNotificationActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent2.setPackage(null);
                    getContext().startActivity(intent2);
                }
                break;
            }
            // Notification settings returned; the header reloads its on/off state for this menu's
            // sportsItemCode, whatever the resultCode.
            case 103: {
                if ( notificationHeader == null )
                    return;

                notificationHeader.setStatusOnOff(getMenu().sportsItemCode);
                break;
            }
            default:
                break;
        }
    }

    private String getSavedMyKboTeamCode() {
        // Read through the application context; the cast expects a String or null to be stored
        // under this key.
        String supportTeamCode = (String) MTVUtils.getSharedPreferences(Btvmobile.getInstance().getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
        LogWriter.debug(LOG_TAG, "getSavedMyKboTeamCode() " + supportTeamCode);
        return supportTeamCode;
    }

    /**
     * Row for the empty-result card (view type 2520010), filled from the card's two string params.
     */
    class EmptyCardHolder extends BaseRecyclerAdapter.BaseViewHolder {

        @BindView(R.id.tv_reply_title) TextView title;
        @BindView(R.id.tv_empty_message) TextView emptyMessage;

        public EmptyCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bindData(int position, CardDto cardData) {
            // Hidden first because holders are reused; otherwise a previous card's title would
            // stay visible when paramString1 is empty.
            title.setVisibility(View.GONE);
            SportsCardItem cardItem = (SportsCardItem) cardData;
            if (cardItem != null) {
                if (!TextUtils.isEmpty(cardItem.paramString1)) {
                    title.setText(cardItem.paramString1);
                    title.setVisibility(View.VISIBLE);
                }

                // A null paramString2 shows as an empty message rather than the text from the
                // previous bind.
                emptyMessage.setText(cardItem.paramString2 != null ? cardItem.paramString2 : "");
            }
        }
    }

    /**
     * Hosts the shared subFragment only while its container is attached to the window. Scrolling
     * the row away removes the fragment, and scrolling back creates a new instance.
     */
    class SportSubFragmentHolder extends BaseRecyclerAdapter.BaseViewHolder implements FragmentContainer.OnAttachedListener {

        @BindView(R.id.fl_fragment_container) FragmentContainer fragmentContainer;

        /**
         * One of KBO, MLB, KBL or KBOT, fixed by the view type in onCreateViewHolder.
         */
        private String subFragmentType;
        private boolean attached;

        public SportSubFragmentHolder(View itemView, String subFragmentType) {
            super(itemView);
            LogWriter.debug(LOG_TAG, "SportSubFragmentHolder()");
            ButterKnife.bind(this, itemView);
            this.subFragmentType = subFragmentType;
            this.fragmentContainer.setOnAttachedListener(this);
        }

        /**
         * Nothing to bind; the row's content comes from the sub-fragment.
         */
        @Override
        protected void bindData(int position, CardDto cardData) {
        }

        @Override
        public void onAttachedToWindow() {
            LogWriter.debug(LOG_TAG, "SportSubFragmentHolder::onAttachedToWindow() ");
            attached = true;

            // A sub-fragment is created only when none exists; any other type value leaves it null
            // and no transaction runs.
            if (subFragment == null) {
                if ("KBO".equals(subFragmentType)) {
                    subFragment = new KboRankingFragment();
                }
                else if ("MLB".equals(subFragmentType)) {
                    subFragment = new MlbRankingFragment();
                }
                else if ("KBL".equals(subFragmentType)) {
                    subFragment = new BasketBallRankFragment();
                }
                else if ("KBOT".equals(subFragmentType)) {
                    subFragment = new BaseballTextingFragment();
                }
            }

            if (subFragment != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace() puts the fragment into this row's container through the child manager.
                // executePendingTransactions runs the commit now rather than on a later frame, and
                // commitAllowingStateLoss lets it commit even after state has been saved.
                fragmentTransaction.replace(R.id.fl_fragment_container, subFragment);
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }

        @Override
        public void onDetachedFromWindow() {
            LogWriter.debug(LOG_TAG, "SportSubFragmentHolder::onDetachedFromWindow() ");

            // Removing and nulling the fragment here means the next attach builds a new one.
            if (subFragment != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(subFragment);
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                subFragment = null;
            }
            attached = false;
        }
    }

    class HighlightCardHolder extends BaseRecyclerAdapter.BaseViewHolder {

        /**
         * Picking a timeline item reloads cards for the chosen league (supportLeagueCode2), team
         * and date, passing the ids of root grids above the date selector.
         */
        private CardViewSportsHighlightType.SportsTimelineListener highlightListener = new CardViewSportsHighlightType.SportsTimelineListener() {
            @Override
            public void onNoticeTimelineItem(String supportTeamCode, String supportLeagueCode1, String supportLeagueCode2, String supportTeamCode1, String gameDate) {
                LogWriter.debug(LOG_TAG, "onNoticeTimeLineItem() " + supportTeamCode + ", " + supportLeagueCode2 + ", " + gameDate);
                Map<String, Object> params = ((SportsAdapter) adapter).getRequestExtraParams();
                presenter.requestCardListWithExtraParams(getMenu(), supportLeagueCode2, supportTeamCode, gameDate, params);
            }
        };

        public HighlightCardHolder(CardViewSportsHighlightType view) {
            super(view);
        }

        /**
         * Records this view as the date selector on every bind, but calls setSportsType only once
         * per menu. The view's tag is set to the menu, and a later bind with an equal menu returns
         * early. clearItems resets the tag so the next bind fills the view again.
         */
        @Override
        protected void bindData(int position, CardDto cardData) {
            CardViewSportsHighlightType view = (CardViewSportsHighlightType) itemView;
            dateSelector = view;

            Object viewTag = view.getTag();
            if (viewTag != null && viewTag.equals(getMenu())) {
                LogWriter.debug(LOG_TAG, "date selector bind in same menu.");
                return;
            }

            SportsCardItem cardItem = (SportsCardItem) cardData;
            LogWriter.debug(LOG_TAG, "view.setSportsType()");
            view.setSportsType(getActivity(), cardItem, false, highlightListener);
            view.setTag(getMenu());
        }
    }

    class NotificationHeaderHolder extends BaseRecyclerAdapter.BaseViewHolder {

        /**
         * When logged in it opens notification settings with request 103; otherwise it opens login
         * with request 102, which continues into the settings on success.
         */
        private KoreanPlayerNotificationHeader.OnSettingClickListener headerListener = new KoreanPlayerNotificationHeader.OnSettingClickListener() {
            @Override
            public void onClick() {

                if (Btvmobile.getIsLogin()) {
                    Intent intent = new Intent(getContext(), ServiceNotificationActivity.class);
                    startActivityForResult(intent, 103);
                }
                else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(intent, 102);
                }
            }
        };

        public NotificationHeaderHolder(KoreanPlayerNotificationHeader view) {
            super(view);
        }

        @Override
        protected void bindData(int position, CardDto cardData) {

            MenuManager.MenuItem2 sportsMenu = getMenu();

            // Stored for onActivityResult and set up again with the current menu on every bind.
            notificationHeader = (KoreanPlayerNotificationHeader) itemView;
            notificationHeader.initLayout(sportsMenu);
            notificationHeader.setListener(headerListener);

        }
    }

    class TeamHeaderHolder extends BaseRecyclerAdapter.BaseViewHolder {

        /**
         * Header loading drives this fragment's loading indicator, and an error only hides it.
         */
        private SupportingTeamHeader.HeaderListener teamListener = new SupportingTeamHeader.HeaderListener() {

            @Override
            public void loadStart() {
                showLoading();
            }

            @Override
            public void loadEnd() {
                hideLoading();
            }

            @Override
            public void sendError(LoaderException t) {
                hideLoading();
            }

            @Override
            public void onClick() {
                // When logged in the team picker opens with request 101; otherwise login opens
                // with request 100, after which the picker opens.
                if (Btvmobile.getIsLogin()) {
                    Intent intent = new Intent(getContext(), MyBaseballTeamActivity.class);
                    startActivityForResult(intent, 101);
                }
                else {
                    doLoginForSelectKboTeam();
                }
            }

            @Override
            public void onClick(String url) {
                LogWriter.info(LOG_TAG, "ISetupTeamListener onClick url : " + url);

                // Opens the team info page in the in-app browser with a fixed title, then records
                // a screen view and an event through GaHelper.
                Intent intent1 = new Intent(getContext(), WebBrowserActivity.class);
                intent1.putExtra("title", "구단 정보");
                intent1.putExtra("url", url);
                startActivity(intent1);
                GaHelper.screen(GaNames.ScreenName.Teaminfo);
                GaHelper.event(GaNames.EventCategory.sportui, GaNames.EventAction.Teaminfo);
            }
        };

        public TeamHeaderHolder(SupportingTeamHeader view) {
            super(view);
            // The listener is attached before initTeamHeader, so any callbacks that init triggers
            // already have a receiver.
            view.setListener(teamListener);
            view.initTeamHeader();
        }

        public void doLoginForSelectKboTeam() {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, 100);
        }

        @Override
        protected void bindData(int position, CardDto cardData) {
            // Stored so onResume can refresh the header.
            teamHeader = (SupportingTeamHeader) itemView;
        }
    }

    class TodayCardHolder extends BaseRecyclerAdapter.BaseViewHolder {

        /**
         * True for view type 2520004 and false for 2520003.
         */
        private boolean todayOnly;

        public TodayCardHolder(CardViewSportsTodayType view, boolean todayOnly) {
            super(view);
            this.todayOnly = todayOnly;
        }

        @Override
        protected void bindData(int position, CardDto cardData) {

            CardViewSportsTodayType view = (CardViewSportsTodayType) itemView;

            // Only the 2520003 variant becomes scheduleView, which receives team changes after
            // request 101.
            if (!todayOnly) {
                scheduleView = view;
            }

            Object viewTag = view.getTag();

            // already bound for the same menu
            if (viewTag != null && viewTag.equals(getMenu())) {
                LogWriter.debug(LOG_TAG, "date selector bind in same menu.");
                return;
            }

            LogWriter.debug(LOG_TAG, "ScheduleCardHolder::bindData()");

            SportsCardItem cardItem = (SportsCardItem) cardData;
            LogWriter.debug(LOG_TAG, "spo_itm_cd:" + cardItem.paramString1);
            LogWriter.debug(LOG_TAG, "mTodayOnly:" + todayOnly);

            // The view is filled only when the tag check above did not return, so a rebind for the
            // same menu keeps its current content.
            view.setSportsType(getActivity(), cardItem, false, todayOnly);
            view.setTag(getMenu());
        }
    }

    protected class SportsAdapter extends CommonRecyclerViewAdapter {

        private SportsAdapter(Context context, CardContract.CardLoadMoreListener cardLoadMoreListener, RecyclerView recyclerView) {
            super(context, cardLoadMoreListener, recyclerView);
        }

        /**
         * The transaction runs only while this fragment is added, and any exception is printed and
         * swallowed. subFragment is set to null in every case.
         */
        private void removeSportSubFragment() {
            if (subFragment != null && isAdded()) {
                LogWriter.debug(LOG_TAG, "removeSportSubFragmentIfNeeded()");
                try {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(subFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            subFragment = null;
        }

        @Override
        public void clearItems() {
            LogWriter.debug(LOG_TAG, "clearItems()");
            super.clearItems();
            // Clearing the tags makes the next date selector and schedule cards bind fully, even
            // for the same menu.
            if (dateSelector != null) {
                dateSelector.setTag(null);
            }
            dateSelector = null;

            if (scheduleView != null) {
                scheduleView.setTag(null);
            }
            scheduleView = null;

            removeSportSubFragment();
        }

        /**
         * Scans from the last item back to the last team header, notification header or banner and
         * returns the position after it. Example: [team header, banner, today card, card] stops at
         * 1 and returns 2. With none of these the loop ends at -1 and returns 0.
         */
        private int findFirstPositionUnderHeaders() {
            int lastPositionOfHeaders;

            for (lastPositionOfHeaders = getItemCount() - 1; lastPositionOfHeaders >= 0; lastPositionOfHeaders--) {
                CardDto item = getItem(lastPositionOfHeaders);
                int viewType = item.getViewType();

                // team header, notification header or banner
                if (viewType == 2520001
                        || viewType == 2520002
                        || viewType == HomeCardTypes.CardType.CARDTYPE_BANNER_VIEW.getViewType()) {
                    break;
                }
            }
            return ++lastPositionOfHeaders;
        }

        /**
         * Walks from the end toward the start, removing every item except team headers,
         * notification headers and banners, and stops at the first highlight card from the bottom.
         * Example: [header, highlight, today, card, banner] becomes [header, highlight, banner].
         * Without a highlight card every non-header item is removed.
         */
        private void clearItemsBelowDateSelector() {
            LogWriter.debug(LOG_TAG, "clearItemsBelowDateSelector()");
            // Going backwards keeps the remaining indexes valid after each removeItem call.
            for (int i = getItemCount() - 1 ; i >= 0; i--) {
                CardDto item = getItem(i);
                if (item == null) {
                    continue;
                }

                int viewType = item.getViewType();
                // highlight card (date selector)
                if (viewType == 2520005) {
                    break;
                }
                else if (viewType == 2520001
                        || viewType == 2520002
                        || viewType == HomeCardTypes.CardType.CARDTYPE_BANNER_VIEW.getViewType()) {
                    continue;
                }
                else {
                    removeItem(i);
                }
            }
            // The sub-fragment row may have been removed above, so its fragment is removed as
            // well.
            removeSportSubFragment();
        }

        /**
         * Keys are the menu ids of root grid cards (view type 20004) listed before the first
         * highlight card. Values are empty Objects that carry no data, and repeated menu ids
         * collapse into one entry.
         */
        private Map<String, Object> getRequestExtraParams() {
            Map<String, Object> params = new HashMap<>();

            List<CardDto> items = getItems();
            for (CardDto item : items) {
                int viewType = item.getViewType();

                // root grid cards above the highlight card
                if (viewType == 20004) {
                    ResponseNSMXPG_100.RootGrids rootGrids = (ResponseNSMXPG_100.RootGrids) item;
                    params.put(rootGrids.menuId, new Object());
                }
                else if (viewType == 2520005) {
                    break;
                }
            }

            return params;
        }

        /**
         * The base adapter is asked first. Sports types are built only when it returns null:
         * 2520006 to 2520009 share one container layout and differ only in the sub-fragment type.
         * Any other unknown type gives null.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LogWriter.debug(LOG_TAG, "onCreateViewHolder() " + viewType);
            final Context context = parent.getContext();
            BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);

            if (holder != null) {
                return holder;
            }

            switch (viewType) {
                case 2520001: {
                    SupportingTeamHeader view = new SupportingTeamHeader(context);
                    holder = new TeamHeaderHolder(view);
                    break;
                }
                case 2520002: {
                    KoreanPlayerNotificationHeader view = new KoreanPlayerNotificationHeader(context);
                    holder = new NotificationHeaderHolder(view);
                    break;
                }
                case 2520003: {
                    CardViewSportsTodayType view = new CardViewSportsTodayType(context);
                    holder = new TodayCardHolder(view, false);
                    break;
                }
                case 2520004: {
                    CardViewSportsTodayType view = new CardViewSportsTodayType(parent.getContext());
                    holder = new TodayCardHolder(view, true);
                    break;
                }
                case 2520005: {
                    CardViewSportsHighlightType view = new CardViewSportsHighlightType(context);
                    holder = new HighlightCardHolder(view);
                    break;
                }
                case 2520006: {
                    View view = LayoutInflater.from(context).inflate(R.layout.fragment_container_2, parent, false);
                    holder = new SportSubFragmentHolder(view, "KBO");
                    break;
                }
                case 2520007: {
                    View view = LayoutInflater.from(context).inflate(R.layout.fragment_container_2, parent, false);
                    holder = new SportSubFragmentHolder(view, "MLB");
                    break;
                }
                case 2520008: {
                    View view = LayoutInflater.from(context).inflate(R.layout.fragment_container_2, parent, false);
                    holder = new SportSubFragmentHolder(view, "KBL");
                    break;
                }
                case 2520009: {
                    View view = LayoutInflater.from(context).inflate(R.layout.fragment_container_2, parent, false);
                    holder = new SportSubFragmentHolder(view, "KBOT");
                    break;
                }
                case 2520010: {
                    View view = LayoutInflater.from(context).inflate(R.layout.card_content_empty, parent, false);
                    holder = new EmptyCardHolder(view);
                    break;
                }
                default:
                    break;
            }

            if (holder != null) {
                // Applied only to the sports holders built here; holders from the base adapter
                // were already returned above.
                holder.setUseMoreRequestInCard(useMoreRequestInCard);
            }

            return holder;
        }
    }
}
