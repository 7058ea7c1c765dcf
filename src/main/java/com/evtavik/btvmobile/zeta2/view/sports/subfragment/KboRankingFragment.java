/*
 * Shows KBO baseball rankings under three tabs. The left tab shows team rows in a vertical
 * container, and the center and right tabs show grouped player ranks in a horizontal RecyclerView.
 * On a normal onResume, clearLoading starts the loading animation and requests ranking data
 * through ContentManager. rankingListener then rebuilds the team rows at once and keeps the player
 * ranks in playerRank. Switching tabs changes which view is visible and fills the adapter from
 * that cached value, so player ranks can only appear after a response has arrived. While the list
 * is touched or dragged, listeners broadcast paging intents and stop the parent from intercepting
 * the gesture.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_018;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner.CustomBaseballRankTabMenu;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner.KboTeamRankItem;

import java.util.ArrayList;
import java.util.List;

/**
 * KBO 순위 정보
 */
public class KboRankingFragment extends BaseFragment {

    @BindView(R.id.custom_kbo_tab_menu)
    CustomBaseballRankTabMenu mTapMenu;
    @BindView(R.id.ll_team_rank_container)
    LinearLayout mTeamRankContainer;
    @BindView(R.id.ll_rank_item)
    LinearLayout mLlRankItem;

    @BindView(R.id.rv_member_rank)
    RecyclerView mRvMemberRank;

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_team_rank_title)
    TextView mRankTitle;

    // 순위 멤버 어댑터
    private RankListAdapter memberAdapter;

    // 로딩 애니메이션
    private AnimationDrawable loadingAnimation3;

    // rank tab위치
    private CustomBaseballRankTabMenu.TabPosition currentTab;

    // 로딩 에러
    private boolean loadFailed = false;
    /**
     * Player ranks from the most recent successful response, null until one arrives; tab switches
     * read this instead of reloading, and both fill methods return early on null, so a player tab
     * opened before data arrives stays empty.
     */
    private ResponseNSMXPG_018.KboPlayerRank playerRank;

    /**
     * Broadcasts ACTION_DISABLE_PAGING when a touch starts on the list and ACTION_ENABLE_PAGING
     * when it ends or is cancelled, so receivers can pause paging while the horizontal list is
     * being swiped.
     */
    private RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getAction();
            LogWriter.debug("KboRankingFragment", "onInterceptTouchEvent() " + action);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Intent intent = new Intent("ACTION_DISABLE_PAGING");
                    sendLocalBroadcast(intent);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    intent = new Intent("ACTION_ENABLE_PAGING");
                    sendLocalBroadcast(intent);
                    break;
            }
            // Returning false never claims the gesture, so the list and its items still receive
            // every event.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            Log.d(KboRankingFragment.class.getSimpleName(), "onScrollStateChanged() " + newState);

            // State 1 is SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE: the parent is told not
            // to intercept while the user drags and is released once scrolling stops, while state
            // 2 (settling) keeps whatever was set last.
            if (newState == 1)
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
            else if (newState == 0)
                recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // clearLoading later uses the no-argument getInstance, so the context-taking form is
        // called here when that one still returns null.
        if (ContentManager.getInstance() == null) {
            ContentManager.getInstance(getContext());
        }

        // Each new view starts on the team tab with the player list hidden, matching the TAP_LEFT
        // branch of tabMenuListener.
        currentTab = CustomBaseballRankTabMenu.TabPosition.TAP_LEFT;
        mRvMemberRank.setVisibility(View.GONE);
        if (mTapMenu != null) {
            mTapMenu.setRankType(CustomBaseballRankTabMenu.RankType.KBO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh, empty adapter replaces the earlier one on every resume, so player ranks stay
        // blank until a tab switch calls setPlayerRank or setPlayerRankAlt.
        memberAdapter = new RankListAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMemberRank.addItemDecoration(new SpacingItemDecoration(getActivity(), 10));
        mRvMemberRank.setLayoutManager(layoutManager);
        mRvMemberRank.setItemAnimator(new DefaultItemAnimator());
        mRvMemberRank.setAdapter(memberAdapter);
        // Removing before adding keeps a single copy of each listener registered even though
        // onResume runs many times.
        mRvMemberRank.removeOnItemTouchListener(itemTouchListener);
        mRvMemberRank.removeOnScrollListener(scrollListener);
        mRvMemberRank.addOnItemTouchListener(itemTouchListener);
        mRvMemberRank.addOnScrollListener(scrollListener);

        // After a failed load, this resume only clears the flag: no reload and no tab listener
        // registration happen until the following onResume.
        if (!loadFailed) {
            mTapMenu.setListener(tabMenuListener);
            mTapMenu.setMenuType(currentTab);
            clearLoading();
        } else {
            loadFailed = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with setListener in onResume, so tab taps are not handled while the fragment is
        // paused.
        mTapMenu.removeListener();
    }

    @Override
    public void onDestroyView() {
        ViewUnbinder.unbindReferences(getView());

        // The outstanding ranking request is cancelled before the views go away.
        rankingListener.cancelRequest();

        mRvMemberRank.removeOnItemTouchListener(itemTouchListener);
        mRvMemberRank.removeOnScrollListener(scrollListener);

        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports_baseball_kbo_ranking;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    /**
     * The spinner is shown first so the response can hide it, and the earlier request on the same
     * listener is cancelled before the new "KBO" request is issued.
     */
    private void clearLoading() {
        showLoading3();
        rankingListener.cancelRequest();
        ContentManager.getInstance().loadSportRankingInfo(rankingListener, "KBO", true);
    }

    /**
     * Rebuilds the team rows with one KboTeamRankItem per entry, in list order; a null or empty
     * list, or a missing container, returns before removeAllViews, so the rows already shown are
     * kept.
     */
    private void setTeamRankInfo(List<ResponseNSMXPG_018.KboTeamRank> rankList) {
        if(ObjectUtil.isEmpty(rankList)) return;
        if (mLlRankItem == null) return;
        mLlRankItem.removeAllViews();
        for (int i = 0; i < rankList.size(); i++) {
            KboTeamRankItem item = new KboTeamRankItem(getContext());
            item.setTeamRankInfo(rankList.get(i));
            mLlRankItem.addView(item);
        }
    }

    /**
     * Fills the center tab: each non-empty group among H1, H3 and H2 becomes one adapter entry in
     * that order, so with H3 empty the entries are H1 then H2.
     */
    private void setPlayerRank(ResponseNSMXPG_018.KboPlayerRank rankinfo) {
        if (rankinfo == null) return;
        ArrayList<List<ResponseNSMXPG_018.Rank>> items = new ArrayList<>();
        if(rankinfo.H1 != null && !rankinfo.H1.isEmpty())
            items.add(rankinfo.H1);
        if(rankinfo.H3 != null && !rankinfo.H3.isEmpty())
            items.add(rankinfo.H3);
        if(rankinfo.H2 != null && !rankinfo.H2.isEmpty())
            items.add(rankinfo.H2);

        // Old groups are cleared first, so switching tabs never mixes the two sets.
        if (memberAdapter != null) {
            memberAdapter.clearItems();
            if (items.size() > 0) {
                memberAdapter.setRankList(items);
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Right-tab counterpart of setPlayerRank using groups P2, P1 and P5 in that order; with all
     * three filled the adapter gets three entries, P2 first.
     */
    private void setPlayerRankAlt(ResponseNSMXPG_018.KboPlayerRank rankinfo) {
        if (rankinfo == null) return;
        ArrayList<List<ResponseNSMXPG_018.Rank>> items = new ArrayList<>();
        if (rankinfo.P2 != null && !rankinfo.P2.isEmpty())
            items.add(rankinfo.P2);
        if (rankinfo.P1 != null && !rankinfo.P1.isEmpty())
            items.add(rankinfo.P1);
        if (rankinfo.P5 != null && !rankinfo.P5.isEmpty())
            items.add(rankinfo.P5);

        if (memberAdapter != null) {
            memberAdapter.clearItems();
            if (items.size() > 0) {
                memberAdapter.setRankList(items);
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 로딩 표시.
     */
    private void showLoading3() {
        LogWriter.debug("KboRankingFragment", "showLoading()");

        // Skips when detached or when the spinner is already visible, so repeated calls do not
        // restart the animation.
        if (!isAdded() || isLoadingShown()) {
            LogWriter.debug("KboRankingFragment", "showLoading() ignore...");
            return;
        }

        // The drawable is taken from the ImageView background once and cached, and the cast
        // requires that background to be an AnimationDrawable.
        if (loadingAnimation3 == null && getContext() != null) {
            loadingAnimation3 = (AnimationDrawable) mIvLoading.getBackground();
        }

        // Without a drawable the spinner stays hidden.
        if (loadingAnimation3 != null) {
            mIvLoading.setVisibility(View.VISIBLE);
            loadingAnimation3.start();
        }
    }

    /**
     * 로딩 감추기.
     */
    private void hideLoading4() {
        LogWriter.debug("KboRankingFragment", "hideLoading()");

        // Both listener callbacks end here, and when the fragment is detached no view is touched.
        if (!isAdded())
            return;

        if (loadingAnimation3 != null) {
            loadingAnimation3.stop();
        }

        mIvLoading.setVisibility(View.GONE);
    }

    /**
     * loading 표시 여부
     */
    private boolean isLoadingShown() {
        // isShown is true only when the view and every ancestor are visible and it is attached to
        // a window.
        return mIvLoading.isShown();
    }



    //////////////////////////////////////////////////////////////////////
    //
    // 리스너 인터페이스
    //
    //////////////////////////////////////////////////////////////////////

    /**
     * 랭킹정보를 요청하는 리스너.
     */
    DataLoader<ResponseNSMXPG_018> rankingListener = new DataLoader<ResponseNSMXPG_018>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_018 responseZeta) {
            LogWriter.info("KboRankingFragment", "mRankingListener onDataChanged()");

            // A success clears the failure flag, so the next onResume reloads normally.
            loadFailed = false;

            if (responseZeta != null && responseZeta.KBO != null) {
                if (responseZeta.KBO.KBOTeamRank != null) {
                    // Team rows are rebuilt only for a non-empty list; otherwise the previous rows
                    // remain.
                    if(!responseZeta.KBO.KBOTeamRank.isEmpty()){
                        LogWriter.info("KboRankingFragment", "setKboTeamRankingInfo() start");
                        setTeamRankInfo(responseZeta.KBO.KBOTeamRank);
                        LogWriter.info("KboRankingFragment", "setKboTeamRankingInfo() end");
                    }
                }

                if (responseZeta.KBO.KBOPlayerRank != null) {
                    LogWriter.info("KboRankingFragment", "setKboPlayerRankingInfo() start");
                    // Player ranks are only cached here and are drawn when the user opens the
                    // center or right tab.
                    playerRank = responseZeta.KBO.KBOPlayerRank;
                    LogWriter.info("KboRankingFragment", "setKboPlayerRankingInfo() end");
                }
            }

            // Runs whether or not the response held any KBO data.
            hideLoading4();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.info("KboRankingFragment", "mRankingListener onDataChangeFailed()");

            // Makes the next onResume skip its reload once.
            loadFailed = true;

            hideLoading4();
            handleError(e);
        }
    };

    //////////////////////////////////////////////////////////////////////
    //
    // Click Listener
    //
    //////////////////////////////////////////////////////////////////////

    /**
     * TapMenuListener
     */
    private CustomBaseballRankTabMenu.TabMenuListener tabMenuListener = new CustomBaseballRankTabMenu.TabMenuListener() {

        @Override
        public void onTabMenu(CustomBaseballRankTabMenu.TabPosition position) {

            // Repeated taps on the active tab do nothing, so the lists are not rebuilt.
            if (position == currentTab) {
                return;
            }

            currentTab = position;

            // TAP_LEFT shows the team container, while the other two hide it, show the player list
            // and refill the adapter from the cached playerRank.
            switch (currentTab) {
                case TAP_LEFT:
                    mRankTitle.setText(getContext().getString(R.string.team_ranking));
                    mTeamRankContainer.setVisibility(View.VISIBLE);
                    mRvMemberRank.setVisibility(View.GONE);
                    break;

                case TAP_CENTER:
                    mRankTitle.setText((getContext().getString(R.string.member_ranking)));
                    mTeamRankContainer.setVisibility(View.GONE);
                    mRvMemberRank.setVisibility(View.VISIBLE);
                    setPlayerRank(playerRank);
                    break;

                case TAP_RIGHT:
                    mRankTitle.setText((getContext().getString(R.string.member_ranking)));
                    mTeamRankContainer.setVisibility(View.GONE);
                    mRvMemberRank.setVisibility(View.VISIBLE);
                    setPlayerRankAlt(playerRank);
                    break;
            }
        }
    };

}
