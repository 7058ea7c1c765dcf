/*
 * Copies the button row's tv_text view into the holder's title field when ButterKnife binds it,
 * and clears that field on unbind.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class EtcCardContentAdapter$ButtonContentViewHolder$$ViewBinder<T extends EtcCardContentAdapter.ButtonContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the row has no tv_text; the quoted field name appears only in that error.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'title'");
    target.title = finder.castView(view, R.id.tv_text, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
