/*
 * Wires a SeriesListFragment to its layout. bind looks up the list wrapper and the RecyclerView by
 * id into the target's fields and routes the close button to the target's OnClick. unbind clears
 * the two view fields so the fragment no longer holds those views.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class SeriesListFragment$$ViewBinder<T extends SeriesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.synop_series_list_recyclerview_warpper, "field 'mListViewWrapper'");
    target.mListViewWrapper = (View) view;
    view = finder.findRequiredView(source, R.id.synop_series_list_recyclerview, "field 'mListView'");
    // castView fails if the view found under this id is not a RecyclerView, so a layout mismatch
    // surfaces here.
    target.mListView = (RecyclerView) finder.castView(view, R.id.synop_series_list_recyclerview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.synop_series_list_btn_close, "method 'OnClick'");
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListViewWrapper = null;
    target.mListView = null;
  }
}
