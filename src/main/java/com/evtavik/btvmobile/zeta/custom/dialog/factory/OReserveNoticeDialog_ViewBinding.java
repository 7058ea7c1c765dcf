/*
 * Connects the views of OReserveNoticeDialog's layout to its annotated fields and wires the cancel
 * and ok buttons to onClickCancel and onClickOk. A binding is made from the dialog and a root view
 * to search. It holds the dialog and the two clickable views until unbind releases them. Every
 * lookup is required, so a layout missing any id fails at bind time instead of leaving a null
 * field.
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

public class OReserveNoticeDialog_ViewBinding implements Unbinder {
  private OReserveNoticeDialog target;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public OReserveNoticeDialog_ViewBinding(OReserveNoticeDialog target) {
    // Without an explicit root, views are searched under the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OReserveNoticeDialog_ViewBinding(final OReserveNoticeDialog target, View source) {
    this.target = target;

    View view;
    target.mLLMiddle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_reservation_notice_middle, "field 'mLLMiddle'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_reservation_notice_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_reservation_notice_info, "field 'mTvMessage'", TextView.class);
    target.mTvSubMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_reservation_notice_info_small, "field 'mTvSubMessage'", TextView.class);
    // The cancel view is kept in viewCancel so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.custom_dialog_reservation_notice_cancel, "field 'mBtnCancel' and method 'onClickCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.custom_dialog_reservation_notice_cancel, "field 'mBtnCancel'", Button.class);
    viewCancel = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so one double
    // tap does not run the left callback and dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_reservation_notice_ok, "field 'mBtnOk' and method 'onClickOk'");
    target.mBtnOk = Utils.castView(view, R.id.custom_dialog_reservation_notice_ok, "field 'mBtnOk'", Button.class);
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
    OReserveNoticeDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLMiddle = null;
    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvSubMessage = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    // Removing the listeners drops the anonymous classes that reference the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
