/*
 * Connects ONewsDatePickerFragment to its inflated layout. It finds each view by id, stores it in
 * the fragment's fields, and routes clicks on the cancel and save buttons to OnClickCancelSave.
 * unbind clears those fields and click listeners. It can run only once, because a second call
 * finds no target and throws.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview;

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

public class ONewsDatePickerFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind. The next unbind call checks it to detect an earlier one.
   */
  private ONewsDatePickerFragment target;

  /**
   * The two button views are kept so unbind can remove the click listeners it set.
   */
  private View cancelButtonView;

  private View saveButtonView;

  @UiThread
  public ONewsDatePickerFragment_ViewBinding(final ONewsDatePickerFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
    // another type. The quoted text only names the field in that error.
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_picker_title, "field 'mTVTitle'", TextView.class);
    target.mRLItemArea = Utils.findRequiredViewAsType(source, R.id.rl_date_picker_item_area, "field 'mRLItemArea'", RelativeLayout.class);
    target.mNpYear = Utils.findRequiredViewAsType(source, R.id.np_date_picker_year, "field 'mNpYear'", ONumberPicker.class);
    target.mNpMonth = Utils.findRequiredViewAsType(source, R.id.np_date_picker_month, "field 'mNpMonth'", ONumberPicker.class);
    target.mNpDay = Utils.findRequiredViewAsType(source, R.id.np_date_picker_day, "field 'mNpDay'", ONumberPicker.class);
    target.mLLButtonArea = Utils.findRequiredViewAsType(source, R.id.ll_date_picker_btn_area, "field 'mLLButtonArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_date_picker_cancel, "field 'mBtnCancel' and method 'OnClickCancelSave'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_date_picker_cancel, "field 'mBtnCancel'", Button.class);
    cancelButtonView = view;
    // The debouncing listener ignores further clicks until the main thread handles its posted
    // reset. A quick double tap therefore calls OnClickCancelSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickCancelSave(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_date_picker_save, "field 'mBtnSave' and method 'OnClickCancelSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_date_picker_save, "field 'mBtnSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickCancelSave(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ONewsDatePickerFragment target = this.target;
    // unbind cannot be called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mRLItemArea = null;
    target.mNpYear = null;
    target.mNpMonth = null;
    target.mNpDay = null;
    target.mLLButtonArea = null;
    target.mBtnCancel = null;
    target.mBtnSave = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
