/*
 * Assigns the tab menu and the team container LinearLayout from the inflated layout into the
 * fragment's fields, each through ButterKnife's findRequiredView, which fails if the id is absent;
 * unbind sets both fields back to null.
 */
package com.evtavik.btvmobile.ui.home.sports.subfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class MlbRankingFragment$$ViewBinder<T extends com.evtavik.btvmobile.ui.home.sports.subfragment.MlbRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cu_mlb_tab_menu, "field 'mCuTabMenu'");
    target.mCuTabMenu = finder.castView(view, R.id.cu_mlb_tab_menu, "field 'mCuTabMenu'");
    view = finder.findRequiredView(source, R.id.ll_mlb_team_item, "field 'mLlTeamItem'");
    target.mLlTeamItem = finder.castView(view, R.id.ll_mlb_team_item, "field 'mLlTeamItem'");
  }

  @Override public void unbind(T target) {
    target.mCuTabMenu = null;
    target.mLlTeamItem = null;
  }
}
