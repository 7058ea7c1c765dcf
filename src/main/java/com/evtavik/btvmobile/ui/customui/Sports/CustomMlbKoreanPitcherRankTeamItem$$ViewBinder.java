/*
 * Attaches the eight TextViews of one pitcher row in CustomMlbKoreanPitcherRankTeamItem: bind
 * looks each id up in source and assigns it to the matching field, and unbind sets all eight back
 * to null. The row calls this through ButterKnife.bind right after inflating, so its layout has to
 * contain every id listed here.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanPitcherRankTeamItem$$ViewBinder<T extends CustomMlbKoreanPitcherRankTeamItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name, and a view of another
    // type fails in castView, so dropping or retyping one of these ids in the layout breaks
    // construction.
    view = finder.findRequiredView(source, R.id.tv_player_name, "field 'mTvPlayerName'");
    target.mTvPlayerName = finder.castView(view, R.id.tv_player_name, "field 'mTvPlayerName'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'mTvTeamName'");
    target.mTvTeamName = finder.castView(view, R.id.tv_team_name, "field 'mTvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_average_error, "field 'mTvAverageError'");
    target.mTvAverageError = finder.castView(view, R.id.tv_average_error, "field 'mTvAverageError'");
    view = finder.findRequiredView(source, R.id.tv_win, "field 'mTvWin'");
    target.mTvWin = finder.castView(view, R.id.tv_win, "field 'mTvWin'");
    view = finder.findRequiredView(source, R.id.tv_lose, "field 'mTvLose'");
    target.mTvLose = finder.castView(view, R.id.tv_lose, "field 'mTvLose'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view = finder.findRequiredView(source, R.id.tv_strike_out, "field 'mTvStrikeOut'");
    target.mTvStrikeOut = finder.castView(view, R.id.tv_strike_out, "field 'mTvStrikeOut'");
    view = finder.findRequiredView(source, R.id.tv_hold, "field 'mTvHold'");
    target.mTvHold = finder.castView(view, R.id.tv_hold, "field 'mTvHold'");
  }

  /**
   * Once cleared, the fields must not be read by setMlbKoreanPitcherRankTeamInfo.
   */
  @Override public void unbind(T target) {
    target.mTvPlayerName = null;
    target.mTvTeamName = null;
    target.mTvAverageError = null;
    target.mTvWin = null;
    target.mTvLose = null;
    target.mTvSave = null;
    target.mTvStrikeOut = null;
    target.mTvHold = null;
  }
}
