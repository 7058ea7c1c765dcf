/*
 * Wires DateSelectFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id in source and stores it on the target, failing at once if a
 * required view is absent or of the wrong type. Both buttons get debouncing click listeners that
 * forward to OnClickCancelSave. unbind reverses this by clearing the target's fields and the
 * listeners, and it works only once.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.custom.ONumberPicker;

public class DateSelectFragment_ViewBinding implements Unbinder {
  private DateSelectFragment target;

  /**
   * The two button views are kept here so unbind can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View viewBtnCancel;

  private View viewBtnSave;

  @UiThread
  public DateSelectFragment_ViewBinding(final DateSelectFragment target, View source) {
    this.target = target;

    View view;
    target.mTVDatePickerTitle = Utils.findRequiredViewAsType(source, R.id.date_picker_tv_title, "field 'mTVDatePickerTitle'", TextView.class);
    target.mRLDatePickerItemArea = Utils.findRequiredViewAsType(source, R.id.date_picker_rl_item_area, "field 'mRLDatePickerItemArea'", RelativeLayout.class);
    target.mNpYear = Utils.findRequiredViewAsType(source, R.id.date_picker_np_year, "field 'mNpYear'", ONumberPicker.class);
    target.mNpMonth = Utils.findRequiredViewAsType(source, R.id.date_picker_np_month, "field 'mNpMonth'", ONumberPicker.class);
    target.mLLButtonArea = Utils.findRequiredViewAsType(source, R.id.date_picker_ll_btn_area, "field 'mLLButtonArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.date_picker_btn_cancel, "field 'mBtnCancel' and method 'OnClickCancelSave'");
    target.mBtnCancel = Utils.castView(view, R.id.date_picker_btn_cancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not run
    // OnClickCancelSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickCancelSave(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_picker_btn_save, "field 'mBtnSave' and method 'OnClickCancelSave'");
    target.mBtnSave = Utils.castView(view, R.id.date_picker_btn_save, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    // Save shares the same handler as cancel; OnClickCancelSave tells them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickCancelSave(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSelectFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVDatePickerTitle = null;
    target.mRLDatePickerItemArea = null;
    target.mNpYear = null;
    target.mNpMonth = null;
    target.mLLButtonArea = null;
    target.mBtnCancel = null;
    target.mBtnSave = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
