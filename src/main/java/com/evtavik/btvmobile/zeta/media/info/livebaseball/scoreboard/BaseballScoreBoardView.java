/*
 * Draws the inning-by-inning scoreboard for two teams as a horizontal list with one column per
 * inning. setBaseballScores binds both TeamScore objects to the layout and turns them into column
 * items with at least nine columns, marking the columns whose score gets an accent colour. It then
 * posts a check that shows or hides the left and right scroll indicators, depending on whether the
 * first and last columns are fully visible. Each scroll reruns the same check, and detaching from
 * the window drops any check still pending.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.BaseballScoreBoardBinding;
import com.evtavik.btvmobile.databinding.ResultsOfInningItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 회차별 점수판
 */
public class BaseballScoreBoardView extends RelativeLayout {

    /**
     * Inflated layout holding the team bindings, the inning list and both scroll indicators;
     * setBaseballScores does nothing while it is null.
     */
    private BaseballScoreBoardBinding binding;
    private InningAdapter adapter;
    /**
     * Created on the thread that builds the view and used only to defer the indicator update until
     * after the list has been laid out.
     */
    private Handler handler = new Handler();

    public BaseballScoreBoardView(Context context) {
        this(context, null);
    }

    public BaseballScoreBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this view as parent with attachToRoot true places the inflated layout directly
        // inside this RelativeLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_baseball_score_board, this, true);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        binding.rvScoreBoard.setLayoutManager(manager);

        adapter = new InningAdapter();
        binding.rvScoreBoard.setAdapter(adapter);

        // Every scroll recomputes which of the two indicators to show.
        binding.rvScoreBoard.addOnScrollListener(new ScoreScrollListener());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing every pending message with a null token stops a posted indicator update from
        // running once the view has left the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setBaseballScores(TeamScore scoreOfTop, TeamScore scoreOfBottom) {
        if (scoreOfTop == null || scoreOfBottom == null || binding == null)
            return;

        binding.setScoreOfTop(scoreOfTop);
        binding.setScoreOfBottom(scoreOfBottom);

        // Builds a fresh item list on every call, so the adapter never keeps items from an earlier
        // call.
        List<InningScore> items = buildInnings(scoreOfTop, scoreOfBottom);
        adapter.setItems(items);

        // A full refresh is needed because setItems only swaps the list reference and notifies
        // nobody.
        adapter.notifyDataSetChanged();

        // The completely-visible positions from the layout manager reflect the new items only
        // after the RecyclerView lays them out, so the check runs on a later message rather than
        // right away.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    updateScrollIndicators(binding.rvScoreBoard);

                    if (binding.leftScrollEnableIndicator != null) {
                        binding.leftScrollEnableIndicator.requestLayout();
                    }

                    if (binding.rightScrollEnableIndicator != null) {
                        binding.rightScrollEnableIndicator.requestLayout();
                    }
                }
            }
        });
    }

    /**
     * Pairs the two teams' inning strings by index into column items and chooses which columns get
     * the accent colour.
     */
    private List<InningScore> buildInnings(TeamScore scoreOfTop, TeamScore scoreOfBottom) {
        List<InningScore> items = new ArrayList<>();

        int topInnings = scoreOfTop.sizeOfResultsOfInnings();
        int bottomInnings = scoreOfBottom.sizeOfResultsOfInnings();

        int totalInnings = Math.max(topInnings, bottomInnings);
        // At least nine columns: with 12 top innings and 11 bottom innings this gives 12, and with
        // two nine-inning lists it gives 9.
        totalInnings = Math.max(totalInnings, 9);

        for (int i = 0; i < totalInnings; i++) {
            InningScore item = new InningScore();

            // Counts only the team entries that exist at this index and are empty; an index past a
            // team's list leaves that side as "" and is not counted.
            int emptyScore = 0;

            if (topInnings > i) {
                item.topScore = scoreOfTop.resultsOfInnings.get(i);
                if (TextUtils.isEmpty(item.topScore))
                    emptyScore++;
            }

            if (bottomInnings > i) {
                item.bottomScore = scoreOfBottom.resultsOfInnings.get(i);
                if (TextUtils.isEmpty(item.bottomScore))
                    emptyScore++;
            }

            // Both present entries filled: only the last column is marked, for example the ninth
            // of nine.
            if (emptyScore == 0) {
                if (i == totalInnings - 1)
                    item.highlighted = true;
            } else if (emptyScore == 1) {
                item.highlighted = true;
            } else {
                // Both sides empty marks the previous column instead; items.size() is 0 only when
                // i is 0, so the check keeps the index from becoming -1.
                if (items.size() > 0)
                    items.get(i - 1).highlighted = true;
            }

            items.add(item);
        }

        return items;
    }

    /**
     * Picks one of four indicator states from the first and last fully visible columns compared
     * with the first and last adapter positions.
     */
    private void updateScrollIndicators(RecyclerView recyclerView) {
        if (recyclerView == null)
            return;

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (lm != null && lm instanceof LinearLayoutManager && adapter != null) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;

            int firstCompletelyVisibleItemPosition = llm.findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = llm.findLastCompletelyVisibleItemPosition();
            int maxPosition = adapter.getItemCount() - 1;

            // Everything fits, so neither direction can scroll and both indicators are hidden.
            if ((firstCompletelyVisibleItemPosition == 0 && lastCompletelyVisibleItemPosition == maxPosition)) {
                binding.leftScrollEnableIndicator.setVisibility(GONE);
                binding.rightScrollEnableIndicator.setVisibility(GONE);
            } else if (firstCompletelyVisibleItemPosition != 0 && lastCompletelyVisibleItemPosition != maxPosition) {
                binding.leftScrollEnableIndicator.setVisibility(VISIBLE);
                binding.rightScrollEnableIndicator.setVisibility(VISIBLE);
            } else if (firstCompletelyVisibleItemPosition == 0) {
                binding.leftScrollEnableIndicator.setVisibility(GONE);
                binding.rightScrollEnableIndicator.setVisibility(VISIBLE);
            } else {
                binding.leftScrollEnableIndicator.setVisibility(VISIBLE);
                binding.rightScrollEnableIndicator.setVisibility(GONE);
            }
        }
    }

    /**
     * Scores default to "" so a column beyond a team's list shows blank text.
     */
    private class InningScore {
        private boolean highlighted;
        private String topScore = "";
        private String bottomScore = "";
    }

    private class InningAdapter extends RecyclerView.Adapter<InningViewHolder> {
        private List<InningScore> items = new ArrayList<>();
        /**
         * Replaces the list reference without notifying; the caller must trigger the refresh
         * itself.
         */
        private void setItems(List<InningScore> items) {
            this.items = items;
        }
        @Override
        public InningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_results_of_inning_item, parent, false);
            return new InningViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InningViewHolder holder, int position) {
            // The adapter position doubles as the zero-based inning index.
            holder.bind(position, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }

    private class InningViewHolder extends RecyclerView.ViewHolder {

        private ResultsOfInningItemBinding binding;

        public InningViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Inning labels are one-based, so position 0 shows "1".
         */
        private void bind(int inning, InningScore score) {
            binding.tvInning.setText(String.valueOf(inning + 1));
            binding.tvTopScore.setText(score.topScore);
            binding.tvBottomScore.setText(score.bottomScore);

            // Both colours are reset on every bind because holders are recycled, and an accent
            // left over from another column would otherwise stay.
            binding.tvTopScore.setTextColor(0xff555555);
            binding.tvBottomScore.setTextColor(0xff555555);

            // The bottom score takes the accent when it is filled, otherwise the top score does; a
            // marked column with both scores empty stays uncoloured.
            if (score.highlighted) {
                if (!TextUtils.isEmpty(score.bottomScore)) {
                    binding.tvBottomScore.setTextColor(0xffffa221);
                } else if (!TextUtils.isEmpty(score.topScore)) {
                    binding.tvTopScore.setTextColor(0xffffa221);
                }
            }
        }
    }

    private class ScoreScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateScrollIndicators(recyclerView);
        }
    }
}
