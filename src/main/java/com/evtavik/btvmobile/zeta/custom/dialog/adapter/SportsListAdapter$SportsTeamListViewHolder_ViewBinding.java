/*
 * Connects a sports team row's views to the fields of its view holder and later clears them. The
 * constructor looks up the row container and the team name TextView inside the row view. unbind
 * nulls both fields, after first checking that it has not already run.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class SportsListAdapter$SportsTeamListViewHolder_ViewBinding implements Unbinder {
  private SportsListAdapter.SportsTeamListViewHolder target;

  @UiThread
  public SportsListAdapter$SportsTeamListViewHolder_ViewBinding(SportsListAdapter.SportsTeamListViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the row layout; the quoted text names the
    // field in that error message.
    target.container = Utils.findRequiredView(source, R.id.CONTAINER_SPORTS_TEAM_LIST_ITEM, "field 'container'");
    target.sportsTeamName = Utils.findRequiredViewAsType(source, R.id.CARD_POPUP_TV_SPORTS_TEAM_ITEM, "field 'sportsTeamName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsListAdapter.SportsTeamListViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.sportsTeamName = null;
  }
}
