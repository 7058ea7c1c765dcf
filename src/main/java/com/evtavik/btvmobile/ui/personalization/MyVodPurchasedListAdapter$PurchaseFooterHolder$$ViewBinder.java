/*
 * Looks up the footer layout id in source through the ButterKnife finder and casts it into
 * PurchaseFooterHolder.footerLayout on bind; unbind sets that field back to null.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class MyVodPurchasedListAdapter$PurchaseFooterHolder$$ViewBinder<T extends MyVodPurchasedListAdapter.PurchaseFooterHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myvod_footer_layout, "field 'footerLayout'");
    target.footerLayout = finder.castView(view, R.id.myvod_footer_layout, "field 'footerLayout'");
  }

  @Override
  public void unbind(T target) {
    target.footerLayout = null;
  }
}
