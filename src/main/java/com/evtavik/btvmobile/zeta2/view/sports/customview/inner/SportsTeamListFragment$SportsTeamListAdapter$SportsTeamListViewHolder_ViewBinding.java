/*
 * Connects a team row's views to its view holder: the constructor finds the row container and the
 * team-name TextView by id in the row and stores them in the holder's fields, and unbind sets
 * those fields back to null.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class SportsTeamListFragment$SportsTeamListAdapter$SportsTeamListViewHolder_ViewBinding implements Unbinder {
  private SportsTeamListFragment.SportsTeamListAdapter.SportsTeamListViewHolder target;

  @UiThread
  public SportsTeamListFragment$SportsTeamListAdapter$SportsTeamListViewHolder_ViewBinding(
      SportsTeamListFragment.SportsTeamListAdapter.SportsTeamListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is not found in the row, so the row layout must contain
    // both views.
    target.container = Utils.findRequiredView(source, R.id.CONTAINER_SPORTS_TEAM_LIST_ITEM, "field 'container'");
    target.sportsTeamName = Utils.findRequiredViewAsType(source, R.id.CARD_POPUP_TV_SPORTS_TEAM_ITEM, "field 'sportsTeamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsTeamListFragment.SportsTeamListAdapter.SportsTeamListViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.sportsTeamName = null;
  }
}
