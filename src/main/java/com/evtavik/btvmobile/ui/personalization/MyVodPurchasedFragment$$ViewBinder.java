/*
 * Connects MyVodPurchasedFragment to its inflated layout. bind looks up each required view by
 * resource id under the source, casts it to the declared type of its field and stores it in the
 * target. It also wires the delete-all and delete-confirm views to the target's OnClick through
 * debouncing listeners. unbind later nulls the same fields, so the fragment keeps none of these
 * view references once the layout is gone. bind must run after the layout exists and before the
 * fragment reads any bound field.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class MyVodPurchasedFragment$$ViewBinder<T extends MyVodPurchasedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the Finder searches. findRequiredView throws when an id is absent, and
   * the quoted description names the field in that error, so a layout missing any of these ids
   * fails here at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myvod_btn_mobile, "field 'mBtnMobile'");
    target.mBtnMobile = finder.castView(view, R.id.myvod_btn_mobile, "field 'mBtnMobile'");
    view = finder.findRequiredView(source, R.id.myvod_title_tv_mobile, "field 'mTvTitleMobile'");
    target.mTvTitleMobile = finder.castView(view, R.id.myvod_title_tv_mobile, "field 'mTvTitleMobile'");
    view = finder.findRequiredView(source, R.id.myvod_back_mobile, "field 'mBackMobile'");
    // Fields declared as a plain View take the found view as is, without a cast.
    target.mBackMobile = view;
    view = finder.findRequiredView(source, R.id.myvod_btn_tv, "field 'mBtnBTv'");
    target.mBtnBTv = finder.castView(view, R.id.myvod_btn_tv, "field 'mBtnBTv'");
    view = finder.findRequiredView(source, R.id.myvod_title_tv_btv, "field 'mTvTitleBtv'");
    target.mTvTitleBtv = finder.castView(view, R.id.myvod_title_tv_btv, "field 'mTvTitleBtv'");
    view = finder.findRequiredView(source, R.id.myvod_back_btv, "field 'mBackBtv'");
    target.mBackBtv = view;
    view = finder.findRequiredView(source, R.id.myvod_purchase_exist, "field 'mExist'");
    target.mExist = finder.castView(view, R.id.myvod_purchase_exist, "field 'mExist'");
    view = finder.findRequiredView(source, R.id.myvod_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.myvod_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.myvod_purchase_empty, "field 'mEmpty'");
    target.mEmpty = view;
    view = finder.findRequiredView(source, R.id.myvod_sub_base_btn, "field 'mBtnBase'");
    target.mBtnBase = finder.castView(view, R.id.myvod_sub_base_btn, "field 'mBtnBase'");
    view = finder.findRequiredView(source, R.id.myvod_sub_purchase_btn, "field 'mBtnPurchase'");
    target.mBtnPurchase = finder.castView(view, R.id.myvod_sub_purchase_btn, "field 'mBtnPurchase'");
    view = finder.findRequiredView(source, R.id.myvod_sub_base_text, "field 'mTvBase'");
    target.mTvBase = finder.castView(view, R.id.myvod_sub_base_text, "field 'mTvBase'");
    view = finder.findRequiredView(source, R.id.myvod_sub_purchase_text, "field 'mTvPurchase'");
    target.mTvPurchase = finder.castView(view, R.id.myvod_sub_purchase_text, "field 'mTvPurchase'");
    view = finder.findRequiredView(source, R.id.myvod_purchase_del_layout, "field 'mDeleteLayout'");
    target.mDeleteLayout = view;
    // This view is both a field and a click target, so one lookup supplies the cast field and the
    // view for the listener.
    view = finder.findRequiredView(source, R.id.myvod_purchase_del_all, "field 'mDeleteAll' and method 'OnClick'");
    target.mDeleteAll = finder.castView(view, R.id.myvod_purchase_del_all, "field 'mDeleteAll'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // being posted, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The confirm view has no field, so only its click is routed. OnClick tells the two views
    // apart by id.
    view = finder.findRequiredView(source, R.id.myvod_purchase_del_confirm, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set. Listeners attached in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.mBtnMobile = null;
    target.mTvTitleMobile = null;
    target.mBackMobile = null;
    target.mBtnBTv = null;
    target.mTvTitleBtv = null;
    target.mBackBtv = null;
    target.mExist = null;
    target.mListView = null;
    target.mEmpty = null;
    target.mBtnBase = null;
    target.mBtnPurchase = null;
    target.mTvBase = null;
    target.mTvPurchase = null;
    target.mDeleteLayout = null;
    target.mDeleteAll = null;
  }
}
