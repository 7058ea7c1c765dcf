/*
 * Connects a date-picker fragment to its layout through ButterKnife. The constructor looks up the
 * title, the item area, the year, month and day number pickers, the button area and the two
 * buttons in the source view, and stores each on the target fragment's fields. The cancel and save
 * buttons both forward clicks to the same fragment method, OnClickCancelSave, which receives the
 * clicked view. unbind undoes this: it nulls every bound field and detaches both click listeners,
 * and it may be called only once.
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

public class DateYYYYMMDDSelectFragment_ViewBinding implements Unbinder {
    private DateYYYYMMDDSelectFragment target;

    private View viewBtnCancel;

    private View viewBtnSave;

    @UiThread
    public DateYYYYMMDDSelectFragment_ViewBinding(final DateYYYYMMDDSelectFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is absent from the
        // layout or the view has the wrong type, so a layout change shows up at bind time rather
        // than as a later null.
        target.mTVDatePickerTitle = Utils.findRequiredViewAsType(source, R.id.date_picker_tv_title, "field 'mTVDatePickerTitle'", TextView.class);
        target.mRLDatePickerItemArea = Utils.findRequiredViewAsType(source, R.id.date_picker_rl_item_area, "field 'mRLDatePickerItemArea'", RelativeLayout.class);
        target.mNpYear = Utils.findRequiredViewAsType(source, R.id.date_picker_np_year, "field 'mNpYear'", ONumberPicker.class);
        target.mNpMonth = Utils.findRequiredViewAsType(source, R.id.date_picker_np_month, "field 'mNpMonth'", ONumberPicker.class);
        target.mNpDay = Utils.findRequiredViewAsType(source, R.id.date_picker_np_day, "field 'mNpDay'", ONumberPicker.class);
        target.mLLButtonArea = Utils.findRequiredViewAsType(source, R.id.date_picker_ll_btn_area, "field 'mLLButtonArea'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.date_picker_btn_cancel, "field 'mBtnCancel' and method 'OnClickCancelSave'");
        target.mBtnCancel = Utils.castView(view, R.id.date_picker_btn_cancel, "field 'mBtnCancel'", Button.class);
        // The raw view is kept so unbind can remove its listener after the target's field has been
        // cleared.
        viewBtnCancel = view;
        // The debouncing listener drops a second click that arrives in quick succession, so a
        // double tap on cancel or save reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClickCancelSave(v);
          }
        });
        view = Utils.findRequiredView(source, R.id.date_picker_btn_save, "field 'mBtnSave' and method 'OnClickCancelSave'");
        target.mBtnSave = Utils.castView(view, R.id.date_picker_btn_save, "field 'mBtnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClickCancelSave(v);
          }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DateYYYYMMDDSelectFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTVDatePickerTitle = null;
        target.mRLDatePickerItemArea = null;
        target.mNpYear = null;
        target.mNpMonth = null;
        target.mNpDay = null;
        target.mLLButtonArea = null;
        target.mBtnCancel = null;
        target.mBtnSave = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
