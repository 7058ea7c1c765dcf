/*
 * Looks up each view of an MLB team-rank row by its resource id inside source and stores it, cast,
 * in the matching package-private field of target. unbind clears the same seven fields. bind must
 * run after the row layout has been inflated into source, because every lookup is a required one.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbRankTeamItem$$ViewBinder<T extends CustomMlbRankTeamItem> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field, so ButterKnife's error for a missing or
   * wrongly typed view points at that field. A missing view stops binding at that step, and no
   * later fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rank_num, "field 'mTvRankNum'");
    target.mTvRankNum = finder.castView(view, R.id.tv_rank_num, "field 'mTvRankNum'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'mTvTeamName'");
    target.mTvTeamName = finder.castView(view, R.id.tv_team_name, "field 'mTvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_play_count, "field 'mTvPlayCount'");
    target.mTvPlayCount = finder.castView(view, R.id.tv_play_count, "field 'mTvPlayCount'");
    view = finder.findRequiredView(source, R.id.tv_win, "field 'mTvWin'");
    target.mTvWin = finder.castView(view, R.id.tv_win, "field 'mTvWin'");
    view = finder.findRequiredView(source, R.id.tv_lose, "field 'mTvLose'");
    target.mTvLose = finder.castView(view, R.id.tv_lose, "field 'mTvLose'");
    view = finder.findRequiredView(source, R.id.tv_win_rate, "field 'mTvWinRate'");
    target.mTvWinRate = finder.castView(view, R.id.tv_win_rate, "field 'mTvWinRate'");
    view = finder.findRequiredView(source, R.id.tv_game_cnt, "field 'mTvGameCount'");
    target.mTvGameCount = finder.castView(view, R.id.tv_game_cnt, "field 'mTvGameCount'");
  }

  /**
   * This clears exactly the fields set in bind. Any setter that touches a view after this call
   * would hit a null field.
   */
  @Override public void unbind(T target) {
    target.mTvRankNum = null;
    target.mTvTeamName = null;
    target.mTvPlayCount = null;
    target.mTvWin = null;
    target.mTvLose = null;
    target.mTvWinRate = null;
    target.mTvGameCount = null;
  }
}
