/*
 * Connects the benefit dialog's four labels and two buttons to its fields, and sends button clicks
 * to onCancel and onOk. Construction looks up every required id under the given root, or under the
 * dialog window's decor view for the one-argument form. It keeps both button views so that unbind
 * can remove their listeners. unbind nulls all six fields and may run only once.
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

public class O5GxBenefitDialog_ViewBinding implements Unbinder {
  private O5GxBenefitDialog target;

  private View viewBtnCancel;

  private View viewBtnOk;

  @UiThread
  public O5GxBenefitDialog_ViewBinding(O5GxBenefitDialog target) {
    // The decor view only contains the labels after setContentView, so binding must follow it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public O5GxBenefitDialog_ViewBinding(final O5GxBenefitDialog target, View source) {
    this.target = target;

    View view;
    target.mTvChargeTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_first, "field 'mTvChargeTitle'", TextView.class);
    target.mTvFreeCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_second_left, "field 'mTvFreeCoupon'", TextView.class);
    // This label exists only in this dialog's layout, which is why this binding has one more
    // lookup than the complete dialog's.
    target.mTvUseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_third, "field 'mTvUseCoupon'", TextView.class);
    target.mTvUseDate = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'mTvUseDate'", TextView.class);
    // A missing btn_cancel throws, and the error text names both the field and the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    // The debouncing wrapper stops a quick double tap from reaching onCancel twice before the
    // first tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onOk'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    viewBtnOk = view;
    // The same debouncing applies here, so onOk, and through it the listener, runs once for a fast
    // double tap.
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
    O5GxBenefitDialog target = this.target;
    // Clearing a second time is treated as an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChargeTitle = null;
    target.mTvFreeCoupon = null;
    target.mTvUseCoupon = null;
    target.mTvUseDate = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    // Only the stored button views need their listeners removed; the labels never had any.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
