/*
 * Connects SportsTeamListFragment's annotated fields to views found by id in the given source, and
 * routes taps on the close button to the fragment's OnClick method. bind looks up each view and
 * casts it to its field's type, and unbind clears the three view fields.
 */
package com.evtavik.btvmobile.ui.home.sports.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class SportsTeamListFragment$$ViewBinder<T extends SportsTeamListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.CARD_POPUP_TV_SPORTS_TEAM_TITLE, "field 'mTVTitle'");
    target.mTVTitle = finder.castView(view, R.id.CARD_POPUP_TV_SPORTS_TEAM_TITLE, "field 'mTVTitle'");
    view = finder.findRequiredView(source, R.id.CARD_POPUP_RL_SPORTS_TEAM_LIST_ITEM_AREA, "field 'mRLSportsTeamListArea'");
    target.mRLSportsTeamListArea = view;
    view = finder.findRequiredView(source, R.id.CARD_POPUP_RV_SPORTS_TEAM_LIST_ITEM, "field 'mRVSportsTeamListItemView'");
    target.mRVSportsTeamListItemView = finder.castView(view, R.id.CARD_POPUP_RV_SPORTS_TEAM_LIST_ITEM, "field 'mRVSportsTeamListItemView'");
    // The close button is looked up only to attach a listener and is never stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.CARD_POPUP_BTN_SPORTS_TEAM_CLOSE, "method 'OnClick'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // OnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTVTitle = null;
    target.mRLSportsTeamListArea = null;
    target.mRVSportsTeamListItemView = null;
  }
}
