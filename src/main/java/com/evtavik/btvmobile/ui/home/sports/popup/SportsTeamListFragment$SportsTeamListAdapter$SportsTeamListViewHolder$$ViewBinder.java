/*
 * Fills a team row holder's container and name fields with views found by id in its item layout,
 * and unbind sets both back to null.
 */
package com.evtavik.btvmobile.ui.home.sports.popup;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class SportsTeamListFragment$SportsTeamListAdapter$SportsTeamListViewHolder$$ViewBinder<T extends SportsTeamListFragment.SportsTeamListAdapter.SportsTeamListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent instead of returning null, so an item layout
    // missing either view fails while the holder is being created.
    view = finder.findRequiredView(source, R.id.CONTAINER_SPORTS_TEAM_LIST_ITEM, "field 'container'");
    target.container = view;
    view = finder.findRequiredView(source, R.id.CARD_POPUP_TV_SPORTS_TEAM_ITEM, "field 'sportsTeamName'");
    target.sportsTeamName = finder.castView(view, R.id.CARD_POPUP_TV_SPORTS_TEAM_ITEM, "field 'sportsTeamName'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.sportsTeamName = null;
  }
}
