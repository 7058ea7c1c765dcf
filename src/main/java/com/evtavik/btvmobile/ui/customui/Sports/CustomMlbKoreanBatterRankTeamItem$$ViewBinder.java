/*
 * Attaches the seven TextViews of one batter row in CustomMlbKoreanBatterRankTeamItem: bind
 * resolves each id inside source and stores it on target, and unbind nulls the same seven fields.
 * The row calls this through ButterKnife.bind right after inflating its layout, so every id listed
 * here must exist in that layout.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanBatterRankTeamItem$$ViewBinder<T extends CustomMlbKoreanBatterRankTeamItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field in its message, and castView
    // then checks that the view really is a TextView before it is assigned.
    view = finder.findRequiredView(source, R.id.tv_player_name, "field 'mTvPlayerName'");
    target.mTvPlayerName = finder.castView(view, R.id.tv_player_name, "field 'mTvPlayerName'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'mTvTeamName'");
    target.mTvTeamName = finder.castView(view, R.id.tv_team_name, "field 'mTvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_hit_rate, "field 'mTvHitRate'");
    target.mTvHitRate = finder.castView(view, R.id.tv_hit_rate, "field 'mTvHitRate'");
    view = finder.findRequiredView(source, R.id.tv_hits, "field 'mTvHits'");
    target.mTvHits = finder.castView(view, R.id.tv_hits, "field 'mTvHits'");
    view = finder.findRequiredView(source, R.id.tv_homerun, "field 'mTvHomerun'");
    target.mTvHomerun = finder.castView(view, R.id.tv_homerun, "field 'mTvHomerun'");
    view = finder.findRequiredView(source, R.id.tv_hit_score, "field 'mTvHitScore'");
    target.mTvHitScore = finder.castView(view, R.id.tv_hit_score, "field 'mTvHitScore'");
    view = finder.findRequiredView(source, R.id.tv_get_score, "field 'mTvGetScore'");
    target.mTvGetScore = finder.castView(view, R.id.tv_get_score, "field 'mTvGetScore'");
  }

  /**
   * After this the row no longer holds its text views, so setMlbKoreanBatterRankTeamInfo must not
   * be called on an unbound row.
   */
  @Override public void unbind(T target) {
    target.mTvPlayerName = null;
    target.mTvTeamName = null;
    target.mTvHitRate = null;
    target.mTvHits = null;
    target.mTvHomerun = null;
    target.mTvHitScore = null;
    target.mTvGetScore = null;
  }
}
