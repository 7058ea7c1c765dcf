/*
 * Links the fragment's list view and empty-state view from the inflated layout into its
 * package-visible fields, and nulls both again on unbind, so the fragment may use them only
 * between those two calls.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class MyChannelFavoriteFragment$$ViewBinder<T extends MyChannelFavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted string only names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.recycler_view_mychannel_favorite, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.recycler_view_mychannel_favorite, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.layout_mychannel_favorite_empty, "field 'mLayoutFavoriteEmpty'");
    target.mLayoutFavoriteEmpty = view;
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mLayoutFavoriteEmpty = null;
  }
}
