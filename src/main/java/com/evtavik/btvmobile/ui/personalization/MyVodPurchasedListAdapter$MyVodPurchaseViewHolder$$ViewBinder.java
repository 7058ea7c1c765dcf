/*
 * Connects the views of one purchase row to the fields of a
 * MyVodPurchasedListAdapter.MyVodPurchaseViewHolder, and later detaches them. bind looks up each
 * of nine ids in source through the ButterKnife finder, casts each found view to its field's type
 * and stores it in that field. unbind sets the same nine fields back to null.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class MyVodPurchasedListAdapter$MyVodPurchaseViewHolder$$ViewBinder<T extends MyVodPurchasedListAdapter.MyVodPurchaseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field text names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.myvod_purchase_layout, "field 'mPurchaseLayout'");
    target.mPurchaseLayout = finder.castView(view, R.id.myvod_purchase_layout, "field 'mPurchaseLayout'");
    view = finder.findRequiredView(source, R.id.myvod_purchase_poster, "field 'mThumnail'");
    target.mThumnail = finder.castView(view, R.id.myvod_purchase_poster, "field 'mThumnail'");
    view = finder.findRequiredView(source, R.id.myvod_purchase_icon_19, "field 'mAdultIcon'");
    target.mAdultIcon = finder.castView(view, R.id.myvod_purchase_icon_19, "field 'mAdultIcon'");
    view = finder.findRequiredView(source, R.id.myvod_purchase_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.myvod_purchase_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.myvod_purchase_period, "field 'mPeriod'");
    target.mPeriod = finder.castView(view, R.id.myvod_purchase_period, "field 'mPeriod'");
    view = finder.findRequiredView(source, R.id.myvod_purchase_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.myvod_purchase_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.myvod_purchase_watch, "field 'mWatch'");
    target.mWatch = finder.castView(view, R.id.myvod_purchase_watch, "field 'mWatch'");
    view = finder.findRequiredView(source, R.id.myvod_purchase_bottom_divider, "field 'mBottomDivider'");
    // mBottomDivider is declared as a plain View, so the found view is stored without a cast.
    target.mBottomDivider = view;
    view = finder.findRequiredView(source, R.id.myvod_check, "field 'mCheck'");
    target.mCheck = finder.castView(view, R.id.myvod_check, "field 'mCheck'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the holder's references to the row views.
    target.mPurchaseLayout = null;
    target.mThumnail = null;
    target.mAdultIcon = null;
    target.mTitle = null;
    target.mPeriod = null;
    target.mPrice = null;
    target.mWatch = null;
    target.mBottomDivider = null;
    target.mCheck = null;
  }
}
