/*
 * Looks up the fragment's RecyclerView and empty-state view by resource id when bind runs, and
 * nulls both fields in unbind so the fragment no longer holds them after its view is gone.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class MyVodFavoriteFragment$$ViewBinder<T extends MyVodFavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myvod_favor_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.myvod_favor_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.myvod_favor_empty, "field 'mLayoutMyVodFavorEmpty'");
    // The empty-state field is declared as a plain View, so it is assigned without a cast step.
    target.mLayoutMyVodFavorEmpty = view;
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mLayoutMyVodFavorEmpty = null;
  }
}
