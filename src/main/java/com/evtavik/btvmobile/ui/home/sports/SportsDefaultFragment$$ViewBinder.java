/*
 * Connects SportsDefaultFragment's recycler field to the view with id recycler_view when
 * ButterKnife binds the fragment, and clears it again on unbind; a layout without that view makes
 * findRequiredView fail, naming the quoted field.
 */
package com.evtavik.btvmobile.ui.home.sports;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class SportsDefaultFragment$$ViewBinder<T extends SportsDefaultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
