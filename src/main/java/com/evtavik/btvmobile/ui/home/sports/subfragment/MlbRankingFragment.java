/*
 * Shows MLB standings under a three-tab menu: the National and American League tabs list division
 * and wildcard rank groups, and the Korean tab lists Korean batters and pitchers. One network
 * request with league code "MLB" fills rankData. After that, tab changes redraw mLlTeamItem from
 * this cached response without a new request. The tab listener, the load callback and
 * showMlbRankings all read selectedTab to decide what to draw. The tab listener is attached in
 * onResume and removed in onPause.
 */
package com.evtavik.btvmobile.ui.home.sports.subfragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.retrofit.model.manager.NotyManager;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_018;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.customui.Sports.CustomMlbKoreanBatterRankItem;
import com.evtavik.btvmobile.ui.customui.Sports.CustomMlbKoreanPitcherRankItem;
import com.evtavik.btvmobile.ui.customui.Sports.CustomMlbRankItem;
import com.evtavik.btvmobile.ui.customui.Sports.CustomMlbRankTabMenu;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.List;

public class MlbRankingFragment extends BaseFragment {

    @Bind(R.id.cu_mlb_tab_menu)
    CustomMlbRankTabMenu mCuTabMenu;
    @Bind(R.id.ll_mlb_team_item)
    LinearLayout mLlTeamItem;


    /**
     * Last successful response, kept so that tab switches can redraw without a new request; it is
     * null until the first load succeeds.
     */
    ResponseNSMXPG_018 rankData;

    /**
     * The current tab; it is set to NATIONAL in onActivityCreated, before the first onResume reads
     * it.
     */
    CustomMlbRankTabMenu.MenuType selectedTab;
    /**
     * Set by a failed load; the next onResume then skips clearing, rewiring and requesting once,
     * and resets the flag.
     */
    private boolean loadFailed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports_baseball_mlb_ranking;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Tracer.i("MlbRankingFragment", "onActivityCreated()");
        if (NotyManager.getInstance() == null) {
            NotyManager.getInstance(getContext());
        }
        // onResume only re-applies this value, so a tab picked before a pause is restored on the
        // next resume.
        selectedTab = CustomMlbRankTabMenu.MenuType.NATIONAL;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (!loadFailed) {
            // Clears old rows before the request, because onDataChanged adds rows without
            // clearing.
            mLlTeamItem.removeAllViews();
            // Paired with removeListener in onPause, so tab events are handled only between resume
            // and pause.
            mCuTabMenu.setListener(tabMenuListener);
            mCuTabMenu.setMenuType(selectedTab);
            requestRankingInfo();
        } else {
            loadFailed = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mCuTabMenu.removeListener();
    }

    @Override
    public void onDestroyView() {
        ViewUnbinder.unbindReferences(getView());
        // Cancels any pending ranking request after the view references are unbound.
        rankingListener.cancelRequest();
        super.onDestroyView();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    CustomMlbRankTabMenu.OnTabMenuListener tabMenuListener  = new CustomMlbRankTabMenu.OnTabMenuListener() {
        @Override
        public void onTabMenu(CustomMlbRankTabMenu.MenuType type) {
            // Keeps the previous tab so that tapping the tab already selected redraws nothing.
            CustomMlbRankTabMenu.MenuType before = selectedTab;
            selectedTab = type;

            if (before != selectedTab) {
                switch (selectedTab) {
                    case NATIONAL:
                    case AMERICAN:
                        // Both league tabs share one path, and showMlbRankings picks NL or AL from
                        // selectedTab. Rows are cleared only when cached data exists; before the
                        // first load the old rows stay, only selectedTab changes, and the next
                        // onDataChanged draws for the new tab.
                        if (rankData != null && rankData.MLB != null) {
                            mLlTeamItem.removeAllViews();
                            showMlbRankings(rankData.MLB);
                        }
                        break;
                    case KOREAN:
                        if (rankData != null && rankData.MLB != null && rankData.MLB.MLBKrPlayer != null) {
                            mLlTeamItem.removeAllViews();
                            showKoreanPlayerRankings(rankData.MLB.MLBKrPlayer);
                        }
                        break;
                }

            }
        }
    };

    private void requestRankingInfo() {
        // Shows the loading state and cancels any request still pending on this listener before
        // asking NotyManager for MLB rankings.
        startLoading();
        rankingListener.cancelRequest();
        NotyManager.getInstance().loadSportRankingInfo(rankingListener, "MLB");
    }

    DataLoaderCallback<ResponseNSMXPG_018> rankingListener = new DataLoaderCallback<ResponseNSMXPG_018>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_018 response) {
            Tracer.i("MlbRankingFragment", "mRankingListener onDataChanged()");
            // Stops loading first, then caches the response and draws only the section for the tab
            // that is selected when the response arrives.
            stopLoading();
            loadFailed = false;
            if (response != null) {
                rankData = response;

                if (selectedTab == CustomMlbRankTabMenu.MenuType.NATIONAL || selectedTab == CustomMlbRankTabMenu.MenuType.AMERICAN) {
                    if (rankData != null || rankData.MLB != null) {
                        showMlbRankings(rankData.MLB);
                    }

                } else if (rankData != null && rankData.MLB != null && rankData.MLB.MLBKrPlayer != null) {
                    showKoreanPlayerRankings(rankData.MLB.MLBKrPlayer);
                }
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            Tracer.i("MlbRankingFragment", "mRankingListener onDataChangeFailed()");
            loadFailed = true;
            stopLoading();
            handleError(e);
        }
    };

    /**
     * Draws the league that matches selectedTab; for the Korean tab it does nothing, since
     * showKoreanPlayerRankings draws that tab.
     */
    private void showMlbRankings(ResponseNSMXPG_018.Mlb mlb) {
        if (mlb != null) {
            if (selectedTab == CustomMlbRankTabMenu.MenuType.NATIONAL) {
                showLeagueRankings(mlb.NL);
            } else if (selectedTab == CustomMlbRankTabMenu.MenuType.AMERICAN) {
                showLeagueRankings(mlb.AL);

            } else if (selectedTab == CustomMlbRankTabMenu.MenuType.KOREAN) {

            }
        }
    }

    /**
     * Adds a batter block and then a pitcher block, each only when its list is non-empty; if both
     * are empty, nothing is added.
     */
    private void showKoreanPlayerRankings(ResponseNSMXPG_018.MlbKrPlayer krPlayer) {
        if (krPlayer.krBatter != null && !krPlayer.krBatter.isEmpty()) {
            CustomMlbKoreanBatterRankItem item = createKoreanBatterItem(krPlayer.krBatter);
            mLlTeamItem.addView(item);
        }
        if (krPlayer.krPitcher != null && !krPlayer.krPitcher.isEmpty()) {
            CustomMlbKoreanPitcherRankItem item = createKoreanPitcherItem(krPlayer.krPitcher);
            mLlTeamItem.addView(item);
        }
    }

    /**
     * Passes each batter row in list order to a single item view and returns that one view.
     */
    private CustomMlbKoreanBatterRankItem createKoreanBatterItem(List<ResponseNSMXPG_018.KrBatter> batterRanks) {
        CustomMlbKoreanBatterRankItem item = new CustomMlbKoreanBatterRankItem(getContext());
        for (int i = 0; i < batterRanks.size(); i++) {
            ResponseNSMXPG_018.KrBatter info = batterRanks.get(i);
            item.setMlbKoreanBatterRankTeamInfo(info.p_name, info.team_name_short, info.avg,
                    info.hit, info.hr, info.rbi, info.r);
        }

        return item;
    }

    /**
     * Follows the batter pattern: one view is fed every pitcher row in order.
     */
    private CustomMlbKoreanPitcherRankItem createKoreanPitcherItem(List<ResponseNSMXPG_018.KrPitcher> pitcherRanks) {
        CustomMlbKoreanPitcherRankItem item = new CustomMlbKoreanPitcherRankItem(getContext());
        for (int i = 0; i < pitcherRanks.size(); i++) {
            ResponseNSMXPG_018.KrPitcher info = pitcherRanks.get(i);
            item.setMlbKoreanPitcherRankTeamInfo(info.p_name, info.team_name_short, info.era,
                    info.win, info.lose, info.save, info.kk, info.hold);
        }

        return item;
    }

    /**
     * Adds up to four groups in the order East, Central, West, Wildcard, skipping any null or
     * empty list; each group gets its heading from string resources.
     */
    private void showLeagueRankings(ResponseNSMXPG_018.League league) {
        if (league.EAST != null && !league.EAST.isEmpty()) {
            CustomMlbRankItem item = createRankItem(league.EAST);
            item.setAreaName(getContext().getString(R.string.mlb_east_rank));
            mLlTeamItem.addView(item);
        }
        if (league.CENT != null && !league.CENT.isEmpty()) {
            CustomMlbRankItem item = createRankItem(league.CENT);
            item.setAreaName(getContext().getString(R.string.mlb_cent_rank));
            mLlTeamItem.addView(item);
        }
        if (league.WEST != null && !league.WEST.isEmpty()) {
            CustomMlbRankItem item = createRankItem(league.WEST);
            item.setAreaName(getContext().getString(R.string.mlb_west_rank));
            mLlTeamItem.addView(item);
        }
        if (league.WILD != null && !league.WILD.isEmpty()) {
            CustomMlbRankItem item = createRankItem(league.WILD);
            item.setAreaName(getContext().getString(R.string.mlb_wildcard_rank));
            mLlTeamItem.addView(item);
        }
    }

    /**
     * Builds one rank view for a group by passing every team row to it in list order; callers
     * never pass an empty list, so the view always gets at least one row.
     */
    private CustomMlbRankItem createRankItem(List<ResponseNSMXPG_018.Sub> ranks) {
        CustomMlbRankItem item = new CustomMlbRankItem(getContext());
        for (int i = 0; i < ranks.size(); i++) {
            ResponseNSMXPG_018.Sub info = ranks.get(i);
            item.setMlbRankInfo(info.rank, info.team_name_short, info.game, info.win, info.lose, info.wra, info.games_behind);
        }

        return item;
    }


}
