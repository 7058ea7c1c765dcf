/*
 * Binds the eight views of a KBO team-rank row into target: a rank number, a team icon, a team
 * name and five record counts. unbind nulls each of those fields. Each lookup is required, so the
 * row layout must already be inflated into source before bind runs.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class KboTeamRankItem$$ViewBinder<T extends KboTeamRankItem> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by its id under source and then cast to the declared type of the
   * field. A missing view or a type mismatch ends the bind, and no later fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rank_num, "field 'mTvRankNumber'");
    target.mTvRankNumber = finder.castView(view, R.id.tv_rank_num, "field 'mTvRankNumber'");
    // The team icon is the only ImageView in this row. All the other bound fields are TextViews.
    view = finder.findRequiredView(source, R.id.iv_team_icon, "field 'mIvTeamIcon'");
    target.mIvTeamIcon = finder.castView(view, R.id.iv_team_icon, "field 'mIvTeamIcon'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'mTvTeamName'");
    target.mTvTeamName = finder.castView(view, R.id.tv_team_name, "field 'mTvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_play_count, "field 'mTvPlayCount'");
    target.mTvPlayCount = finder.castView(view, R.id.tv_play_count, "field 'mTvPlayCount'");
    view = finder.findRequiredView(source, R.id.tv_win, "field 'mTvWin'");
    target.mTvWin = finder.castView(view, R.id.tv_win, "field 'mTvWin'");
    view = finder.findRequiredView(source, R.id.tv_lose, "field 'mTvLose'");
    target.mTvLose = finder.castView(view, R.id.tv_lose, "field 'mTvLose'");
    view = finder.findRequiredView(source, R.id.tv_tie, "field 'mTvTie'");
    target.mTvTie = finder.castView(view, R.id.tv_tie, "field 'mTvTie'");
    view = finder.findRequiredView(source, R.id.tv_winning_rate, "field 'mTvWinningRate'");
    target.mTvWinningRate = finder.castView(view, R.id.tv_winning_rate, "field 'mTvWinningRate'");
  }

  /**
   * This clears the same eight fields that bind set, so each field has a matching null assignment
   * here.
   */
  @Override public void unbind(T target) {
    target.mTvRankNumber = null;
    target.mIvTeamIcon = null;
    target.mTvTeamName = null;
    target.mTvPlayCount = null;
    target.mTvWin = null;
    target.mTvLose = null;
    target.mTvTie = null;
    target.mTvWinningRate = null;
  }
}
