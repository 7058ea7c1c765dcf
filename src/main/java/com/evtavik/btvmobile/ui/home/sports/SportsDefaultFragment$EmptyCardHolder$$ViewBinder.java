/*
 * Binds an EmptyCardHolder's title and message TextViews from the empty-card row layout and clears
 * them on unbind; bindData2 writes to both, so binding must come first.
 */
package com.evtavik.btvmobile.ui.home.sports;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class SportsDefaultFragment$EmptyCardHolder$$ViewBinder<T extends SportsDefaultFragment.EmptyCardHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Both ids are required, so a layout without either one fails at binding time rather than at
    // the first text update.
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
    target.emptyMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_message, "field 'emptyMessage'"), R.id.tv_empty_message, "field 'emptyMessage'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.emptyMessage = null;
  }
}
