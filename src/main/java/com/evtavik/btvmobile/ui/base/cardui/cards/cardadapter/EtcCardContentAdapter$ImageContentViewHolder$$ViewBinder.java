/*
 * Copies the image row's iv_image view into the holder's image field when ButterKnife binds it,
 * and clears that field on unbind.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class EtcCardContentAdapter$ImageContentViewHolder$$ViewBinder<T extends EtcCardContentAdapter.ImageContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the row has no iv_image; the quoted field name appears only in that error.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
