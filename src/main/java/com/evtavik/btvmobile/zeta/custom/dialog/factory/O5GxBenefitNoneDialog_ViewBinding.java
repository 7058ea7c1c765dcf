/*
 * Connects the no-benefit dialog's two buttons to its fields and click methods. It searches the
 * dialog window's decor view unless a root view is given. It keeps each button view so unbind can
 * detach its listener after nulling the fields, and unbind may run only once.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class O5GxBenefitNoneDialog_ViewBinding implements Unbinder {
  private O5GxBenefitNoneDialog target;

  private View viewBtnCancel;

  private View viewBtnOk;

  @UiThread
  public O5GxBenefitNoneDialog_ViewBinding(O5GxBenefitNoneDialog target) {
    // The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public O5GxBenefitNoneDialog_ViewBinding(final O5GxBenefitNoneDialog target, View source) {
    this.target = target;

    View view;
    // There are no label lookups here; only the two buttons are required in this layout.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    // The debouncing listener keeps a double tap from calling onCancel twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onOk'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    viewBtnOk = view;
    // Likewise, one fast double tap reaches onOk only once.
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
    O5GxBenefitNoneDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnOk = null;

    // Removing the listeners releases the captured dialog reference held by each anonymous class.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
