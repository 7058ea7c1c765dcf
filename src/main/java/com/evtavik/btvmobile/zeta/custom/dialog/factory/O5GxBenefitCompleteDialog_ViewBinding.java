/*
 * Connects the complete dialog's three labels and two buttons to its fields, and sends button
 * clicks to onCancel and onOk. The one-argument constructor searches from the dialog window's
 * decor view. The two-argument form looks up each required id and keeps the button views so their
 * listeners can be removed later. unbind nulls the dialog's fields and detaches both listeners,
 * and it may run only once.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class O5GxBenefitCompleteDialog_ViewBinding implements Unbinder {
  private O5GxBenefitCompleteDialog target;

  private View viewBtnCancel;

  private View viewBtnOk;

  @UiThread
  public O5GxBenefitCompleteDialog_ViewBinding(O5GxBenefitCompleteDialog target) {
    // The dialog's content view must already be set; otherwise the ids are not found under the
    // decor view and the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public O5GxBenefitCompleteDialog_ViewBinding(final O5GxBenefitCompleteDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTvChargeTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_first, "field 'mTvChargeTitle'", TextView.class);
    target.mTvFreeCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_second_left, "field 'mTvFreeCoupon'", TextView.class);
    target.mTvUseDate = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'mTvUseDate'", TextView.class);
    // The button is fetched as a plain View first so that one lookup serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls onCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onOk'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    O5GxBenefitCompleteDialog target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChargeTitle = null;
    target.mTvFreeCoupon = null;
    target.mTvUseDate = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    // Detaching the listener drops the anonymous class's hold on the dialog through the captured
    // target.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
