/*
 * Binds OOkCancelTidLogoutDialog's six view fields from the decor view and wires three click
 * listeners to onClickCheckBox, onClickCancel and onClickOk. It has no sub-message binding, unlike
 * the auth dialog's binder. unbind nulls the fields, removes the listeners and refuses a second
 * call.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OOkCancelTidLogoutDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which treats null as already unbound.
   */
  private OOkCancelTidLogoutDialog target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View viewCheckBoxArea;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public OOkCancelTidLogoutDialog_ViewBinding(OOkCancelTidLogoutDialog target) {
    // Looks views up across the whole window, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OOkCancelTidLogoutDialog_ViewBinding(final OOkCancelTidLogoutDialog target, View source
  ) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_info, "field 'mTvMessage'", TextView.class);
    // Throws IllegalStateException naming the field and method when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_check_box_area, "field 'mLlCheckBoxArea' and method 'onClickCheckBox'");
    target.mLlCheckBoxArea = Utils.castView(view, R.id.ll_check_box_area, "field 'mLlCheckBoxArea'", LinearLayout.class);
    viewCheckBoxArea = view;
    // The debouncing listener ignores a second click while the first is still being handled, so
    // rapid taps cannot toggle the checkbox twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox();
      }
    });
    // Looked up without a listener. Taps land on the surrounding area instead.
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.download_content_checkbox, "field 'mBtnCheck'", Button.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_cancel, "field 'mBtnCancel' and method 'onClickCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.custom_dialog_bottom_cancel, "field 'mBtnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_ok, "field 'mBtnOk' and method 'onClickOk'");
    target.mBtnOk = Utils.castView(view, R.id.custom_dialog_bottom_ok, "field 'mBtnOk'", Button.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OOkCancelTidLogoutDialog target = this.target;
    // Calling unbind twice throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mLlCheckBoxArea = null;
    target.mBtnCheck = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    // Removing each listener drops its reference to the dialog, so nothing bound keeps the dialog
    // alive.
    viewCheckBoxArea.setOnClickListener(null);
    viewCheckBoxArea = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
