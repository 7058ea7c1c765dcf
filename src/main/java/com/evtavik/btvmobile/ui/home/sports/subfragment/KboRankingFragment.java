/*
 * Shows KBO baseball standings as two parts: team rank rows built straight into a LinearLayout,
 * and a horizontal RecyclerView of player ranking lists. Each onResume wires the RecyclerView to a
 * fresh RankListAdapter and sends a ranking request through the shared NotyManager with league
 * code "KBO". rankingListener takes the response, rebuilds the team rows and hands the player
 * lists to the adapter. The loadFailed flag links the failure callback to the next onResume, and
 * onDestroyView cancels any pending request.
 */
package com.evtavik.btvmobile.ui.home.sports.subfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.retrofit.model.manager.NotyManager;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_018;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.RankListAdapter;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.SpacingItemDecoration;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.customui.Sports.KboTeamRankItem;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;

public class KboRankingFragment extends BaseFragment {

    @Bind(R.id.ll_rank_item)
    LinearLayout mLlRankItem;
    @Bind(R.id.rv_member_rank)
    RecyclerView mRvMemberRank;
    /**
     * Set by a failed load; the next onResume then skips its request once and clears the flag, so
     * the resume after that requests again.
     */
    private boolean loadFailed = false;
    /**
     * Replaced by a new adapter on every onResume; setKboPlayerRankingInfo writes into whichever
     * instance is current.
     */
    private RankListAdapter rankAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports_baseball_kbo_ranking;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates the NotyManager singleton with this fragment's context if none exists yet,
        // because requestRankingInfo calls getInstance() without a context and dereferences the
        // result.
        if (NotyManager.getInstance() == null) {
            NotyManager.getInstance(getContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter starts with no list; player data arrives later through setRankList.
        rankAdapter = new RankListAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMemberRank.addItemDecoration(new SpacingItemDecoration(getActivity(), 10));
        mRvMemberRank.setLayoutManager(linearLayoutManager);
        mRvMemberRank.setItemAnimator(new DefaultItemAnimator());
        mRvMemberRank.setAdapter(rankAdapter);

        if (!loadFailed) {
            requestRankingInfo();
        } else {
            loadFailed = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        // Unbinds view references, then cancels any pending ranking request before the base class
        // tears down the view.
        ViewUnbinder.unbindReferences(getView());
        rankingListener.cancelRequest();
        super.onDestroyView();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    private void requestRankingInfo() {
        // Shows the loading state, then drops any request still pending on the same listener
        // before issuing the new one.
        startLoading();
        rankingListener.cancelRequest();
        NotyManager.getInstance().loadSportRankingInfo(rankingListener, "KBO");
    }

    /**
     * 결과 리스너
     */
    DataLoaderCallback<ResponseNSMXPG_018> rankingListener = new DataLoaderCallback<ResponseNSMXPG_018>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_018 response) {
            Tracer.i("KboRankingFragment", "mRankingListener onDataChanged()");
            loadFailed = false;
            // Team rows are rebuilt only for a non-empty team list; otherwise the rows from the
            // previous load stay on screen.
            if (response != null && response.KBO != null && response.KBO.KBOTeamRank != null && !response.KBO.KBOTeamRank.isEmpty()) {
                Tracer.i("KboRankingFragment", "setKboTeamRankingInfo() start");
                setKboTeamRankingInfo(response.KBO.KBOTeamRank);
                Tracer.i("KboRankingFragment", "setKboTeamRankingInfo() end");
            }
            // Here the player ranking object only has to be non-null; setKboPlayerRankingInfo
            // checks each of its lists.
            if (response != null && response.KBO != null && response.KBO.KBOPlayerRank != null) {
                Tracer.i("KboRankingFragment", "setKboPlayerRankingInfo() start");
                setKboPlayerRankingInfo(response.KBO.KBOPlayerRank);
                Tracer.i("KboRankingFragment", "setKboPlayerRankingInfo() end");
            }
            // Loading stops only after both sections have been handled.
            stopLoading();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            Tracer.i("KboRankingFragment", "mRankingListener onDataChangeFailed()");
            // Recorded so the next onResume does not request again right away; handleError gets
            // the loader's exception after loading stops.
            loadFailed = true;
            stopLoading();
            handleError(e);
        }
    };


    private void setKboTeamRankingInfo(List<ResponseNSMXPG_018.KboTeamRank> kboTeamRank) {
        if (!kboTeamRank.isEmpty()) {
            // 일치하는 팀이 없으면 이전 항목의 팀을 그대로 사용
            KboTeams.Team team = null;
            // Clears the previous rows so that a reload replaces them rather than appending to
            // them.
            mLlRankItem.removeAllViews();
            for (int i = 0; i < kboTeamRank.size(); i++) {
                for (KboTeams.Team mTeam : KboTeams.Team.values()) {
                    // Picks the enum constant whose index equals the index mapped from this row's
                    // team name; the first match wins.
                    if (mTeam.getIndex() == KboTeams.getTeamIndexByTeamName(kboTeamRank.get(i).team_name)) {
                        team = mTeam;
                        break;
                    }
                }
                KboTeamRankItem item = new KboTeamRankItem(getContext());
                item.setTeamRankInfo(kboTeamRank.get(i).rank, team, kboTeamRank.get(i).game, kboTeamRank.get(i).win, kboTeamRank.get(i).lose, kboTeamRank.get(i).draw, kboTeamRank.get(i).wra);
                mLlRankItem.addView(item);
            }
        }
    }

    private void setKboPlayerRankingInfo(ResponseNSMXPG_018.KboPlayerRank playerRank) {

        int index = 0;
        // Collects the non-empty player lists in a fixed display order: P2, P1, P5, H1, H3, H2.
        // add(index, ...) with index equal to the current size appends. Example: with only P1 and
        // H1 filled, rankList is [P1, H1] and index ends at 2.
        ArrayList<List<ResponseNSMXPG_018.Rank>> rankList = new ArrayList<>();
        if (playerRank.P2 != null && !playerRank.P2.isEmpty()) {
            rankList.add(index, playerRank.P2);
            index++;
        }
        if (playerRank.P1 != null && !playerRank.P1.isEmpty()) {
            rankList.add(index, playerRank.P1);
            index++;
        }
        if (playerRank.P5 != null && !playerRank.P5.isEmpty()) {
            rankList.add(index, playerRank.P5);
            index++;
        }
        if (playerRank.H1 != null && !playerRank.H1.isEmpty()) {
            rankList.add(index, playerRank.H1);
            index++;
        }
        if (playerRank.H3 != null && !playerRank.H3.isEmpty()) {
            rankList.add(index, playerRank.H3);
            index++;
        }
        if (playerRank.H2 != null && !playerRank.H2.isEmpty()) {
            rankList.add(index, playerRank.H2);
        }
        if (index > 0) {
            rankAdapter.setRankList(rankList);
        }
        // The adapter is notified even when setRankList was skipped.
        rankAdapter.notifyDataSetChanged();
    }
}
