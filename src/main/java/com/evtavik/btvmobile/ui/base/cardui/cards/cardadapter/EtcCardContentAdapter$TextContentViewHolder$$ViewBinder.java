/*
 * Fills the text row holder's adultBadge, headline and title fields from their view ids when
 * ButterKnife binds it, and nulls all three on unbind.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class EtcCardContentAdapter$TextContentViewHolder$$ViewBinder<T extends EtcCardContentAdapter.TextContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, so a row layout lacking any of the three views
    // fails here.
    view = finder.findRequiredView(source, R.id.iv_19_badge, "field 'adultBadge'");
    target.adultBadge = finder.castView(view, R.id.iv_19_badge, "field 'adultBadge'");
    view = finder.findRequiredView(source, R.id.tv_headline, "field 'headline'");
    target.headline = finder.castView(view, R.id.tv_headline, "field 'headline'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the unbound row's views be released.
    target.adultBadge = null;
    target.headline = null;
    target.title = null;
  }
}
