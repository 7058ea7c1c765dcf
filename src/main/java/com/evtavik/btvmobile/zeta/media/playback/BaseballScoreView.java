/*
 * Renders a landscape baseball score board: a horizontal list of per-inning scores for two teams
 * with their logos, arrow indicators that show when that list can scroll further, and a separate
 * list of other live games. setBaseballScores fills the top and bottom team bindings, looks up
 * each logo, rebuilds the inning rows through buildInningScores into the InningAdapter, then posts
 * an indicator refresh to the shared Handler so it runs after the RecyclerView has laid out the
 * new rows. After that, ScrollIndicatorListener keeps the same indicators in step on each scroll,
 * and onDetachedFromWindow drops any post still pending. setEachStadiumScoreData is independent of
 * the rest and only feeds the other-games list.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.LayoutBaseballPlayerUpperInfoBinding;
import com.evtavik.btvmobile.databinding.ResultsOfInningLandscapeItemBinding;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.TimeShiftEventRecyclerView;
import com.evtavik.btvmobile.zeta2.view.sports.customview.KboTeamType;

import java.util.ArrayList;
import java.util.List;

public class BaseballScoreView extends LinearLayout {

    /**
     * Inflated in init and attached to this view; every setter reaches the child views through it,
     * and each constructor calls init so it is set before any setter runs.
     */
    private LayoutBaseballPlayerUpperInfoBinding binding;
    /**
     * Backs the inning RecyclerView; items given to it only appear after notifyDataSetChanged.
     */
    private InningAdapter scoreAdapter;
    /**
     * Created on the thread that builds the view, so posted work runs on that thread's looper;
     * emptied on detach.
     */
    private Handler handler;

    public BaseballScoreView(Context context) {
        super(context);
        init();
    }

    public BaseballScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseballScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout with this view as root and attachToRoot true, then sets up the score
     * board as a horizontal, non-reversed list whose adapter starts empty; the scroll listener is
     * added once here so the indicators follow every later scroll.
     */
    private void init() {
        handler = new Handler();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_baseball_player_upper_info, this, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.layoutBaseballScoreBoardLandscape.rvScoreBoard.setLayoutManager(linearLayoutManager);
        scoreAdapter = new InningAdapter();
        binding.layoutBaseballScoreBoardLandscape.rvScoreBoard.setAdapter(scoreAdapter);
        binding.layoutBaseballScoreBoardLandscape.rvScoreBoard.addOnScrollListener(new ScrollIndicatorListener());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Passing null removes every pending callback and message, including the indicator refresh
        // posted by setBaseballScores, so it cannot run after the view has left the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * The left team goes in the top row and the right team in the bottom row; returns with nothing
     * changed if either score is null or the landscape board binding is missing.
     */
    public void setBaseballScores(TeamScore leftTeamScore, TeamScore rightTeamScore) {
        if (rightTeamScore == null || leftTeamScore == null || binding.layoutBaseballScoreBoardLandscape == null) {
            return;
        }

        binding.layoutBaseballScoreBoardLandscape.setScoreOfTop(leftTeamScore);
        binding.layoutBaseballScoreBoardLandscape.setScoreOfBottom(rightTeamScore);


        // A result of 0 means the name matched no known team; the logo view is then hidden with
        // INVISIBLE, so it keeps its space in the layout.
        final int leftTeamLogoRes = getTeamLogoRes(leftTeamScore.teamName);
        if (leftTeamLogoRes != 0) {
            binding.layoutBaseballScoreBoardLandscape.ivBaseballLeftTeamLogo.setBackground(getContext().getResources().getDrawable(leftTeamLogoRes));
        } else {
            binding.layoutBaseballScoreBoardLandscape.ivBaseballLeftTeamLogo.setVisibility(View.INVISIBLE);
        }

        final int rightTeamLogoRes = getTeamLogoRes(rightTeamScore.teamName);
        if (rightTeamLogoRes != 0) {
            binding.layoutBaseballScoreBoardLandscape.ivBaseballRightTeamLogo.setBackground(getContext().getResources().getDrawable(rightTeamLogoRes));
        } else {
            binding.layoutBaseballScoreBoardLandscape.ivBaseballRightTeamLogo.setVisibility(View.INVISIBLE);
        }

        // The item list is replaced wholesale, which is why the full notifyDataSetChanged follows.
        List<InningScore> inningScores = buildInningScores(leftTeamScore, rightTeamScore);
        scoreAdapter.setItems(inningScores);
        scoreAdapter.notifyDataSetChanged();
        // Deferred with post because the completely-visible positions read by
        // updateScrollIndicators are only correct once the RecyclerView has laid out the new
        // items; requestLayout on each indicator then makes the visibility change take effect.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    updateScrollIndicators(binding.layoutBaseballScoreBoardLandscape.rvScoreBoard);
                    if (binding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator != null) {
                        binding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator.requestLayout();
                    }
                    if (binding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator != null) {
                        binding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator.requestLayout();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the other-games list from scratch: the adapter is cleared, then only items whose
     * state equals "LIVE" exactly (case-sensitive; a null state just fails the test) become rows
     * of view type 2, with team names looked up from the team codes. An empty list leaves the
     * other-games list empty.
     */
    public void setEachStadiumScoreData(final List<StadiumStatusAdapter.StadiumItem> stadiumItems) {
        TimeShiftEventRecyclerView.TimeShiftEventAdapter eventAdapter = binding.baseballOtherStadiumRecyclerview.getAdapter();
        eventAdapter.clear();

        for (StadiumStatusAdapter.StadiumItem item : stadiumItems) {
            if ("LIVE".equals(item.state)) {
                TimeShiftEventRecyclerView.TimeShiftEventItem eventItem = new TimeShiftEventRecyclerView.TimeShiftEventItem();
                eventItem.viewType = 2;
                eventItem.mLeftTeamName = KboTeamType.getTeamName(item.leftTeamCd);
                eventItem.mLeftTeamScore = item.leftTeamScore;
                eventItem.mRightTeamName = KboTeamType.getTeamName(item.rightTeamCd);
                eventItem.mRightTeamScore = item.rightTeamScore;
                eventItem.serviceId = item.serviceId;
                eventAdapter.addItem(eventItem);
            }
        }

        eventAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one row per inning, never fewer than nine: the count is the larger of the two teams'
     * inning counts, floored at 9. Example: left has 10 results and right 9, so 10 rows are made
     * and row index 9 gets the left's tenth value and an empty bottom score. Innings without a
     * result keep the empty strings from InningScore's constructor, and the highlight goes on the
     * ninth row even when fewer innings have results.
     */
    private List<InningScore> buildInningScores(TeamScore leftTeamScore, TeamScore rightTeamScore) {
        List<InningScore> inningScores = new ArrayList<>();

        int leftInningSize = leftTeamScore.sizeOfResultsOfInnings();
        int rightInningSize = rightTeamScore.sizeOfResultsOfInnings();
        int totalInningSize = Math.max(Math.max(leftInningSize, rightInningSize), 9);

        for (int i = 0; i < totalInningSize; i++) {
            InningScore inningScore = new InningScore();
            if (leftInningSize > i) {
                inningScore.topScore = leftTeamScore.resultsOfInnings.get(i);
            }
            if (rightInningSize > i) {
                inningScore.bottomScore = rightTeamScore.resultsOfInnings.get(i);
            }
            inningScores.add(inningScore);

            //If the current inning is the last one, highlight the Score Item
            if (i == totalInningSize - 1) {
                inningScore.highlighted = true;
            }
        }

        return inningScores;
    }

    /**
     * Chooses indicator visibility from which items are completely visible: the left arrow hides
     * when item 0 is fully shown, the right arrow when the last item is. Returns quietly without a
     * list, an adapter or a LinearLayoutManager. Example: 9 items with 0 to 5 fully visible gives
     * first 0 and last 5, not 8, so only the right arrow shows. While items exist but nothing is
     * laid out, both find calls return NO_POSITION (-1), which falls into the middle case and
     * shows both arrows.
     */
    private void updateScrollIndicators(RecyclerView rv)
    {
        if (rv == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager) || adapter == null)
        {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;

        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // Holds the adapter's last index; the checks below ask whether that item is fully visible.
        int lastVisibleItemPosition = adapter.getItemCount() - 1;

        if (firstCompletelyVisibleItemPosition == 0 && lastCompletelyVisibleItemPosition == lastVisibleItemPosition) { //not scrollable
            binding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator.setVisibility(View.GONE);
            binding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator.setVisibility(View.GONE);
        } else if (firstCompletelyVisibleItemPosition == 0) { //left edge
            binding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator.setVisibility(View.GONE);
            binding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator.setVisibility(View.VISIBLE);
        } else if (lastCompletelyVisibleItemPosition == lastVisibleItemPosition) { //right edge
            binding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator.setVisibility(View.VISIBLE);
            binding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator.setVisibility(View.GONE);
        } else {    //middle
            binding.layoutBaseballScoreBoardLandscape.leftScrollEnableIndicator.setVisibility(View.VISIBLE);
            binding.layoutBaseballScoreBoardLandscape.rightScrollEnableIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a team name to its 42x42 logo drawable, ignoring case, with two accepted spellings for
     * some teams. Returns 0 for null or unmatched names, which the caller treats as no logo.
     */
    private int getTeamLogoRes(String teamName) {
        int resId = 0;
        if ("SK".equalsIgnoreCase(teamName)) {
            resId = R.drawable.s_sk_42x42;
        } else if ("두산".equalsIgnoreCase(teamName)) {
            resId = R.drawable.s_ob_42x42;
        } else if ("넥센".equalsIgnoreCase(teamName) || "키움".equalsIgnoreCase(teamName)) {
            resId = R.drawable.s_wo_42x42;
        } else if ("삼성".equalsIgnoreCase(teamName)) {
            resId = R.drawable.s_ss_42x42;
        } else if ("LG".equalsIgnoreCase(teamName)) {
            resId = R.drawable.s_lg_42x42;
        } else if ("롯데".equalsIgnoreCase(teamName)) {
            resId = R.drawable.s_lt_42x42;
        } else if ("KIA".equalsIgnoreCase(teamName) || "기아".equalsIgnoreCase(teamName)) {
            resId = R.drawable.s_ht_42x42;
        } else if ("NC".equalsIgnoreCase(teamName)) {
            resId = R.drawable.s_nc_42x42;
        } else if ("한화".equalsIgnoreCase(teamName)) {
            resId = R.drawable.s_hh_42x42;
        } else if ("kt".equalsIgnoreCase(teamName)) {
            resId = R.drawable.s_kt_42x42;
        }
        return resId;
    }

    /**
     * One score board column; both scores start as empty strings so an inning without a result
     * shows blank text instead of null.
     */
    private class InningScore {
        private String topScore;
        private String bottomScore;

        /**
         * Set only on the final row by buildInningScores.
         */
        private boolean highlighted;

        public InningScore() {
            topScore = "";
            bottomScore = "";
        }
    }

    /**
     * Holds the data binding of one inflated inning column, created once per item view.
     */
    private class InningViewHolder extends RecyclerView.ViewHolder {
        private ResultsOfInningLandscapeItemBinding binding;

        public InningViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * The inning label is the 1-based adapter position. Text color is set in both branches
         * because a recycled holder keeps the color from its previous row; highlighted rows get
         * the fixed highlight color, the rest white.
         */
        private void bind(int position, InningScore score) {
            binding.tvInning.setText(String.valueOf(position + 1));
            binding.tvTopScore.setText(score.topScore);
            binding.tvBottomScore.setText(score.bottomScore);
            if (score.highlighted) {
                binding.tvTopScore.setTextColor(0xFFFFA221);
                binding.tvBottomScore.setTextColor(0xFFFFA221);
            } else {
                binding.tvTopScore.setTextColor(Color.WHITE);
                binding.tvBottomScore.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Adapter over the InningScore rows; setItems keeps the given list by reference, so the caller
     * must call notifyDataSetChanged after it.
     */
    private class InningAdapter extends RecyclerView.Adapter<InningViewHolder> {

        private List<InningScore> innings = new ArrayList<>();

        public void setItems(List<InningScore> items) {
            this.innings = items;
        }

        @Override
        public InningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The parent is passed only for layout params, with attachToRoot false, because the
            // RecyclerView attaches item views itself.
            View itemView = inflater.inflate(R.layout.view_results_of_inning_landscape_item, parent, false);
            return new InningViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(InningViewHolder holder, int position) {
            holder.bind(position, innings.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list from setItems counts as zero items instead of throwing.
            return innings != null ? innings.size() : 0;
        }
    }

    // Updates the horizontal scroll indicators while the score board scrolls.
    private class ScrollIndicatorListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // RecyclerView also calls this with dx and dy of 0 when the visible range changes
            // after a layout, so the arrows follow both scrolls and relayouts.
            super.onScrolled(recyclerView, dx, dy);
            updateScrollIndicators(recyclerView);
        }
    }
}
