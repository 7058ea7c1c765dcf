/*
 * Looks up the channel tile's thumbnail view in bind and stores it in thumb, failing if the id is
 * missing, and clears the field again in unbind.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class ClipCardContentAdapter$ClipChannelViewHolder$$ViewBinder<T extends ClipCardContentAdapter.ClipChannelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.iv_thumb, "field 'thumb'");
  }

  @Override public void unbind(T target) {
    target.thumb = null;
  }
}
