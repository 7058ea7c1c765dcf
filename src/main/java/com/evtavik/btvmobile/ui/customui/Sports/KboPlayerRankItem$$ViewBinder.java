/*
 * Binds the seventeen views of a KBO player-ranking row into the matching fields of target: a
 * title, a player icon, and then the same five text fields for each of the first, second and third
 * rank lines. unbind sets every one of those fields back to null. The fields are package-private,
 * which lets this binder assign them directly from the same package. bind assumes the row layout
 * is already inflated into source. If any one id cannot be found, or its view has the wrong type,
 * binding stops at that step.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class KboPlayerRankItem$$ViewBinder<T extends KboPlayerRankItem> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that holds the inflated row. One view variable is reused for each lookup
   * before the cast is stored, so each pair of statements handles exactly one field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title and the icon are bound first. The icon is the only field here cast to an
    // ImageView, and every other field is a TextView.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_player_icon, "field 'mIvPlayerIcon'");
    target.mIvPlayerIcon = finder.castView(view, R.id.iv_player_icon, "field 'mIvPlayerIcon'");
    // The first rank line binds five fields in a fixed order: rank, team name, player name, result
    // count and result name. The second and third lines repeat this pattern with their own ids.
    view = finder.findRequiredView(source, R.id.tv_first_rank, "field 'mTvFirstRank'");
    target.mTvFirstRank = finder.castView(view, R.id.tv_first_rank, "field 'mTvFirstRank'");
    view = finder.findRequiredView(source, R.id.tv_first_team_name, "field 'mTvFirstTeamName'");
    target.mTvFirstTeamName = finder.castView(view, R.id.tv_first_team_name, "field 'mTvFirstTeamName'");
    view = finder.findRequiredView(source, R.id.tv_first_player_name, "field 'mTvFirstPlayerName'");
    target.mTvFirstPlayerName = finder.castView(view, R.id.tv_first_player_name, "field 'mTvFirstPlayerName'");
    view = finder.findRequiredView(source, R.id.tv_first_result_count, "field 'mTvFirstResultCount'");
    target.mTvFirstResultCount = finder.castView(view, R.id.tv_first_result_count, "field 'mTvFirstResultCount'");
    view = finder.findRequiredView(source, R.id.tv_first_result_name, "field 'mTvFirstResultName'");
    target.mTvFirstResultName = finder.castView(view, R.id.tv_first_result_name, "field 'mTvFirstResultName'");
    // This is the second rank line, with the same five-field pattern as the first but its own ids.
    // A layout that lacks any one of these ids fails the bind.
    view = finder.findRequiredView(source, R.id.tv_second_rank, "field 'mTvSecondRank'");
    target.mTvSecondRank = finder.castView(view, R.id.tv_second_rank, "field 'mTvSecondRank'");
    view = finder.findRequiredView(source, R.id.tv_second_team_name, "field 'mTvSecondTeamName'");
    target.mTvSecondTeamName = finder.castView(view, R.id.tv_second_team_name, "field 'mTvSecondTeamName'");
    view = finder.findRequiredView(source, R.id.tv_second_player_name, "field 'mTvSecondPlayerName'");
    target.mTvSecondPlayerName = finder.castView(view, R.id.tv_second_player_name, "field 'mTvSecondPlayerName'");
    view = finder.findRequiredView(source, R.id.tv_second_result_count, "field 'mTvSecondResultCount'");
    target.mTvSecondResultCount = finder.castView(view, R.id.tv_second_result_count, "field 'mTvSecondResultCount'");
    view = finder.findRequiredView(source, R.id.tv_second_result_name, "field 'mTvSecondResultName'");
    target.mTvSecondResultName = finder.castView(view, R.id.tv_second_result_name, "field 'mTvSecondResultName'");
    // The third and last rank line follows, so the row supports exactly three ranked entries.
    view = finder.findRequiredView(source, R.id.tv_third_rank, "field 'mTvThirdRank'");
    target.mTvThirdRank = finder.castView(view, R.id.tv_third_rank, "field 'mTvThirdRank'");
    view = finder.findRequiredView(source, R.id.tv_third_team_name, "field 'mTvThirdTeamName'");
    target.mTvThirdTeamName = finder.castView(view, R.id.tv_third_team_name, "field 'mTvThirdTeamName'");
    view = finder.findRequiredView(source, R.id.tv_third_player_name, "field 'mTvThirdPlayerName'");
    target.mTvThirdPlayerName = finder.castView(view, R.id.tv_third_player_name, "field 'mTvThirdPlayerName'");
    view = finder.findRequiredView(source, R.id.tv_third_result_count, "field 'mTvThirdResultCount'");
    target.mTvThirdResultCount = finder.castView(view, R.id.tv_third_result_count, "field 'mTvThirdResultCount'");
    view = finder.findRequiredView(source, R.id.tv_third_result_name, "field 'mTvThirdResultName'");
    target.mTvThirdResultName = finder.castView(view, R.id.tv_third_result_name, "field 'mTvThirdResultName'");
  }

  /**
   * This releases all seventeen view references. Any field that is added to bind must also be
   * cleared here, or the row keeps holding that view.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvPlayerIcon = null;
    target.mTvFirstRank = null;
    target.mTvFirstTeamName = null;
    target.mTvFirstPlayerName = null;
    target.mTvFirstResultCount = null;
    target.mTvFirstResultName = null;
    target.mTvSecondRank = null;
    target.mTvSecondTeamName = null;
    target.mTvSecondPlayerName = null;
    target.mTvSecondResultCount = null;
    target.mTvSecondResultName = null;
    target.mTvThirdRank = null;
    target.mTvThirdTeamName = null;
    target.mTvThirdPlayerName = null;
    target.mTvThirdResultCount = null;
    target.mTvThirdResultName = null;
  }
}
