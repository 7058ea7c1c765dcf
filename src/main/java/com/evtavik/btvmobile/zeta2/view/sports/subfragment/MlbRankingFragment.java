/*
 * Shows MLB standings and Korean-player stats in a three-tab screen, loading one ranking response
 * and redrawing it for whichever tab is selected. onActivityCreated selects the left tab and the
 * MLB rank type. onResume attaches the tab listener, restores the tab, empties the list container
 * and calls clearLoading, which shows the spinner and requests the "MLB" ranking from
 * ContentManager. rankingListener caches the response in rankingData and renders it for the
 * current tab. Later tab changes redraw from that cache without a new request: left is NL, center
 * is AL, right is the Korean players. After a failed load, loadFailed makes the next onResume skip
 * one reload.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_018;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner.CustomBaseballRankTabMenu;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner.CustomMlbKoreanBatterRankItem;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner.CustomMlbKoreanPitcherRankItem;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner.CustomMlbRankItem;

import java.util.List;

public class MlbRankingFragment extends BaseFragment {

    @BindView(R.id.cu_mlb_tab_menu)
    CustomBaseballRankTabMenu mCuTabMenu;
    /**
     * Container that receives every ranking card; each redraw empties it first so cards are not
     * appended twice.
     */
    @BindView(R.id.ll_mlb_team_item) LinearLayout            mLlTeamItem;
    /**
     * Its background must be an AnimationDrawable, because showLoading casts it to one.
     */
    @BindView(R.id.iv_loading) ImageView mIvLoading;

    private AnimationDrawable loadingAnimation;
    /**
     * Set only by onDataChangeFailed and cleared by the next onResume or a successful load, so one
     * resume after an error does not trigger another request.
     */
    private boolean loadFailed = false;

    @Override
    protected void initViews() {

    }

    /**
     * Last successful response; tab changes redraw from it, and while it is null a tab change
     * leaves the current cards in place.
     */
    ResponseNSMXPG_018 rankingData;

    /**
     * Currently selected tab; it starts as TAP_LEFT and is updated before any redraw so
     * showMlbRankings can pick the league from it.
     */
    CustomBaseballRankTabMenu.TabPosition rankTab;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogWriter.info("MlbRankingFragment", "onActivityCreated()");

        // Creates the ContentManager singleton with a context if it does not exist yet, because
        // clearLoading later calls the no-argument getInstance().
        if (ContentManager.getInstance() == null) {
            ContentManager.getInstance(getContext());
        }
        rankTab = CustomBaseballRankTabMenu.TabPosition.TAP_LEFT;
        if(mCuTabMenu != null) mCuTabMenu.setRankType(CustomBaseballRankTabMenu.RankType.MLB);

    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data) ;
    }

    CustomBaseballRankTabMenu.TabMenuListener tabListener = new CustomBaseballRankTabMenu.TabMenuListener() {
        @Override
        public void onTabMenu(CustomBaseballRankTabMenu.TabPosition tab) {

            CustomBaseballRankTabMenu.TabPosition prevTab = rankTab;

            rankTab = tab;
            // Reselecting the same tab returns here, so the cards are not torn down and rebuilt.
            if (prevTab == rankTab) {
                return;
            }

            switch (rankTab) {
                // Left and center share one path; showMlbRankings reads the updated rankTab to
                // choose NL for left and AL for center.
                case TAP_LEFT:
                case TAP_CENTER:
                    if (rankingData != null && rankingData.MLB != null) {
                        mLlTeamItem.removeAllViews();
                        showMlbRankings(rankingData.MLB);
                    }
                    break;

                case TAP_RIGHT:
                    if (rankingData != null && rankingData.MLB != null && rankingData.MLB.MLBKrPlayer != null) {
                        mLlTeamItem.removeAllViews();
                        showKrPlayers(rankingData.MLB.MLBKrPlayer);
                    }
                    break;
            }
        }
    };

    @Override public void onResume() {
        super.onResume();

        if (!loadFailed) {
            // Emptied before the request so the listener's render starts from a blank container.
            mLlTeamItem.removeAllViews();
            mCuTabMenu.setListener(tabListener);
            mCuTabMenu.setMenuType(rankTab);
            clearLoading();
        }else {
            // Skips the reload once after a failure and resets the flag, so the following resume
            // loads again.
            loadFailed = false;
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Paired with setListener in onResume, so tab events reach tabListener only while the
        // fragment is resumed.
        mCuTabMenu.removeListener();
    }

    @Override public void onDestroyView() {
        ViewUnbinder.unbindReferences(getView());
        // Cancels any pending ranking request so no response arrives after the views are unbound.
        rankingListener.cancelRequest();
        super.onDestroyView();
    }

    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_sports_baseball_mlb_ranking_2;
    }

    /**
     * Cancels any outstanding request before issuing a new one, so at most one ranking load is in
     * flight from this fragment.
     */
    private void clearLoading() {
        showLoading();
        rankingListener.cancelRequest();
        ContentManager.getInstance().loadSportRankingInfo(rankingListener, "MLB", true);
    }

    /**
     * Adds one card per non-empty division of the league chosen by rankTab; a null mlb or the
     * right tab adds nothing.
     */
    private void showMlbRankings(ResponseNSMXPG_018.Mlb mlb) {

        if (mlb == null) {
            return;
        }


        if (rankTab == CustomBaseballRankTabMenu.TabPosition.TAP_LEFT) {
            showLeagueRankings(mlb.NL);
        } else if (rankTab == CustomBaseballRankTabMenu.TabPosition.TAP_CENTER) {
            showLeagueRankings(mlb.AL);
        } else if (rankTab == CustomBaseballRankTabMenu.TabPosition.TAP_RIGHT) {
        }

    }

    /**
     * Adds a batter card, then a pitcher card, each only when its list is non-null and non-empty;
     * mlbKrPlayer itself must not be null.
     */
    private void showKrPlayers(ResponseNSMXPG_018.MlbKrPlayer mlbKrPlayer) {



        CustomMlbKoreanBatterRankItem batterRankItem;
        if(mlbKrPlayer.krBatter != null && !mlbKrPlayer.krBatter.isEmpty()) {
            batterRankItem = createKrBatterItem(mlbKrPlayer.krBatter);
            mLlTeamItem.addView(batterRankItem);
        }

        CustomMlbKoreanPitcherRankItem pitcherRankItem;

        if(mlbKrPlayer.krPitcher != null && !mlbKrPlayer.krPitcher.isEmpty()) {
            pitcherRankItem = createKrPitcherItem(mlbKrPlayer.krPitcher);
            mLlTeamItem.addView(pitcherRankItem);
        }
    }

    /**
     * Builds one card and feeds it every row in list order, e.g. three batters give three setter
     * calls on the same card.
     */
    private CustomMlbKoreanBatterRankItem createKrBatterItem(List<ResponseNSMXPG_018.KrBatter> krBatter) {

        ResponseNSMXPG_018.KrBatter data;
        CustomMlbKoreanBatterRankItem batterRankItem = new CustomMlbKoreanBatterRankItem(getContext());

        for (int i = 0; i < krBatter.size(); i++) {

            data = krBatter.get(i);
            batterRankItem.setMlbKoreanBatterRankTeamInfo(data.p_name,
                    data.team_name_short,
                    data.avg,
                    data.hit,
                    data.hr,
                    data.rbi,
                    data.r);
        }

        return batterRankItem;
    }

    private CustomMlbKoreanPitcherRankItem createKrPitcherItem(List<ResponseNSMXPG_018.KrPitcher> krPitcher) {

        ResponseNSMXPG_018.KrPitcher data;
        CustomMlbKoreanPitcherRankItem pitcherRankItem = new CustomMlbKoreanPitcherRankItem(getContext());

        for (int i = 0; i < krPitcher.size(); i++) {

            data = krPitcher.get(i);
            pitcherRankItem.setMlbKoreanPitcherRankTeamInfo(data.p_name,
                    data.team_name_short,
                    data.era,
                    data.win,
                    data.lose,
                    data.save,
                    data.kk,
                    data.hold);
        }

        return pitcherRankItem;

    }

    /**
     * Adds up to four cards in the order East, Central, West, Wild Card, skipping null or empty
     * groups; league must not be null because its fields are read directly.
     */
    private void showLeagueRankings(ResponseNSMXPG_018.League league) {

        CustomMlbRankItem rankItem;
        if(league.EAST != null && !league.EAST.isEmpty()) {

            rankItem = createRankItem(league.EAST);
            rankItem.setAreaName(getContext().getString(R.string.mlb_east_rank));
            mLlTeamItem.addView(rankItem);
        }
        if (league.CENT != null && !league.CENT.isEmpty()) {

            rankItem = createRankItem(league.CENT);
            rankItem.setAreaName(getContext().getString(R.string.mlb_cent_rank));
            mLlTeamItem.addView(rankItem);
        }
        if (league.WEST != null && !league.WEST.isEmpty()) {

            rankItem = createRankItem(league.WEST);
            rankItem.setAreaName(getContext().getString(R.string.mlb_west_rank));
            mLlTeamItem.addView(rankItem);
        }
        if (league.WILD != null && !league.WILD.isEmpty()) {

            rankItem = createRankItem(league.WILD);
            rankItem.setAreaName(getContext().getString(R.string.mlb_wildcard_rank));
            mLlTeamItem.addView(rankItem);
        }
    }

    /**
     * Builds one division card and passes each row's rank, team, games, wins, losses, wra and
     * games behind to it in list order.
     */
    private CustomMlbRankItem createRankItem(List<ResponseNSMXPG_018.Sub> rows) {

        ResponseNSMXPG_018.Sub data;
        CustomMlbRankItem rankItem = new CustomMlbRankItem(getContext());

        for (int i = 0; i < rows.size(); i++) {

            data = rows.get(i);
            rankItem.setMlbRankInfo(data.rank,
                    data.team_name_short,
                    data.game,
                    data.win,
                    data.lose,
                    data.wra,
                    data.games_behind);
        }

        return rankItem;
    }

    /**
     * Receives the ranking load result; both callbacks return early when the fragment is no longer
     * added, since getContext and the bound views are needed to render.
     */
    DataLoader<ResponseNSMXPG_018> rankingListener = new DataLoader<ResponseNSMXPG_018>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_018 loaderData) {
            LogWriter.info("MlbRankingFragment", "mRankingListener onDataChanged()");
            if (!isAdded()) {
                return;
            }

            // The spinner is hidden even when the response is null.
            hideLoading();

            loadFailed = false;
            // A null response keeps the previous rankingData and the cards already shown.
            if (loaderData == null) {
                return;
            }

            rankingData = loaderData;
            // Renders for the tab selected when the data arrives; the container was already
            // emptied in onResume before the request.
            if(rankTab == CustomBaseballRankTabMenu.TabPosition.TAP_LEFT
                    || rankTab == CustomBaseballRankTabMenu.TabPosition.TAP_CENTER) {

                if(rankingData == null && rankingData.MLB == null) {
                    return;
                }
                showMlbRankings(rankingData.MLB);
            }
            else {

                if(rankingData != null
                        && rankingData.MLB != null
                        && rankingData.MLB.MLBKrPlayer != null) {
                    showKrPlayers(rankingData.MLB.MLBKrPlayer);
                }
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.info("MlbRankingFragment", "mRankingListener onDataChangeFailed()");
            if (!isAdded()) {
                return;
            }
            // Marks the failure so the next onResume does not immediately request again.
            loadFailed = true;
            hideLoading();
            handleError(e);
        }
    };

    /**
     * Skips the call when the fragment is detached or the spinner is already visible; the
     * AnimationDrawable is read from the ImageView background once and then reused.
     */
    private void showLoading() {
        LogWriter.debug("MlbRankingFragment", "showLoading()");

        if (!isAdded() || isLoadingShown()) {
            LogWriter.debug("MlbRankingFragment", "showLoading() ignore...");
            return;
        }

        if (loadingAnimation == null) {
            if (getContext() != null) {
                loadingAnimation = (AnimationDrawable) mIvLoading.getBackground();
            }
        }

        if (loadingAnimation != null) {
            mIvLoading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }

    /**
     * Stops the animation and hides the ImageView; both steps are skipped when the fragment is not
     * added.
     */
    private void hideLoading() {
        LogWriter.debug("MlbRankingFragment", "hideLoading()");

        if (!isAdded()) {
            return;
        }

        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        mIvLoading.setVisibility(View.GONE);
    }

    /**
     * isShown is true only when the view and all of its ancestors are visible.
     */
    private boolean isLoadingShown() {
        return mIvLoading.isShown();
    }

}
