/*
 * Connects UtilizationInfoViewHolder to its inflated layout. The constructor finds each required
 * view by id and writes it into the holder's bound fields. On seven of those views it also
 * attaches a DebouncingOnClickListener that calls onClickCardBody. The clickable views are kept in
 * this object so unbind can detach their listeners; unbind then clears the holder's fields and can
 * run only once.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.utilizationinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class UtilizationInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the binding as released.
   */
  private UtilizationInfoViewHolder target;

  /**
   * Each of these seven fields keeps a clickable view so unbind can remove its listener. The inner
   * container, title, price and explanation are also holder fields; the outer container, price
   * unit and arrow are held only here.
   */
  private View viewLlUtilize;

  private View viewTitle;

  private View viewPrice;

  private View viewExplain;

  private View viewLlOutter;

  private View viewPriceUnit;

  private View viewArrow;

  @UiThread
  public UtilizationInfoViewHolder_ViewBinding(final UtilizationInfoViewHolder target, View source) {
    this.target = target;

    View view;
    // The inner container is both a field and a click target. It is found as a plain View, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.card_common_utilization_ll_inner, "field 'mLlUtilize' and method 'onClickCardBody'");
    target.mLlUtilize = Utils.castView(view, R.id.card_common_utilization_ll_inner, "field 'mLlUtilize'", LinearLayout.class);
    viewLlUtilize = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted back on the
    // main thread, so a rapid double tap on these views calls onClickCardBody once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardBody();
      }
    });
    // The benefit section gets no click handler, so tapping it triggers nothing.
    target.mRlSktBenfit = Utils.findRequiredViewAsType(source, R.id.rl_skt_benefit, "field 'mRlSktBenfit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.card_common_utilization_tv_title, "field 'mTVUtilizeTitle' and method 'onClickCardBody'");
    target.mTVUtilizeTitle = Utils.castView(view, R.id.card_common_utilization_tv_title, "field 'mTVUtilizeTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardBody();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_common_utilization_tv_price, "field 'mTVUtilizePrice' and method 'onClickCardBody'");
    target.mTVUtilizePrice = Utils.castView(view, R.id.card_common_utilization_tv_price, "field 'mTVUtilizePrice'", TextView.class);
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardBody();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_common_utilization_tv_explanation, "field 'mTVUtilizeExplain' and method 'onClickCardBody'");
    target.mTVUtilizeExplain = Utils.castView(view, R.id.card_common_utilization_tv_explanation, "field 'mTVUtilizeExplain'", TextView.class);
    viewExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardBody();
      }
    });
    // The description section and mVTop are display-only, so no reference is kept for unbind.
    target.mLlDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'mLlDescription'", LinearLayout.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mVTop = Utils.findRequiredView(source, R.id.v_top, "field 'mVTop'");
    // The outer container, price unit and arrow are not holder fields; they are looked up only to
    // receive the click handler.
    view = Utils.findRequiredView(source, R.id.card_common_utilization_ll_outter, "method 'onClickCardBody'");
    viewLlOutter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardBody();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_common_utilization_tv_price_unit, "method 'onClickCardBody'");
    viewPriceUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardBody();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_common_utilization_iv_arrow, "method 'onClickCardBody'");
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardBody();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UtilizationInfoViewHolder target = this.target;
    // This guard makes unbind single-use: the first call nulls target, so a repeat call throws
    // instead of touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields drops its references to the layout's views.
    target.mLlUtilize = null;
    target.mRlSktBenfit = null;
    target.mTVUtilizeTitle = null;
    target.mTVUtilizePrice = null;
    target.mTVUtilizeExplain = null;
    target.mLlDescription = null;
    target.mTvDescription = null;
    target.mVTop = null;

    // The anonymous listeners capture target, so removing them cuts each view's link back to the
    // holder.
    viewLlUtilize.setOnClickListener(null);
    viewLlUtilize = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewExplain.setOnClickListener(null);
    viewExplain = null;
    viewLlOutter.setOnClickListener(null);
    viewLlOutter = null;
    viewPriceUnit.setOnClickListener(null);
    viewPriceUnit = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
  }
}
