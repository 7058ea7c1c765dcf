/*
 * Binds the RankingFragmentHolder's FragmentContainer from the ranking row layout; the holder's
 * constructor registers its attach listener on this field right after binding, so the lookup must
 * succeed first.
 */
package com.evtavik.btvmobile.ui.home.sports;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class SportsDefaultFragment$RankingFragmentHolder$$ViewBinder<T extends SportsDefaultFragment.RankingFragmentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.fragmentContainer = (FragmentContainer) finder.castView((View) finder.findRequiredView(source, R.id.fl_fragment_container, "field 'fragmentContainer'"), R.id.fl_fragment_container, "field 'fragmentContainer'");
  }

  @Override
  public void unbind(T target) {
    target.fragmentContainer = null;
  }
}
