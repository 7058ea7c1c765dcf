/*
 * Connects an OAlertDialog's view fields to the views with matching ids inside a source view, and
 * routes OK-button clicks to onOkClick. The one-argument constructor uses the dialog's window
 * decor view as that source. unbind reverses this and may be called only once.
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

public class OAlertDialog_ViewBinding implements Unbinder {
  private OAlertDialog target;

  private View viewBtnOk;

  @UiThread
  public OAlertDialog_ViewBinding(OAlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OAlertDialog_ViewBinding(final OAlertDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source or has the wrong type, so the
    // dialog's layout must contain all six views.
    target.mLLMiddleInfo = Utils.findRequiredViewAsType(source, R.id.custom_dialog_middle_01, "field 'mLLMiddleInfo'", LinearLayout.class);
    target.mLLBottomContainer = Utils.findRequiredViewAsType(source, R.id.custom_dialog_bottom_01, "field 'mLLBottomContainer'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_top_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_middle_info, "field 'mTvMessage'", TextView.class);
    target.mTvSubMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_middle_info_small, "field 'mTvSubMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_confirm, "field 'mBtnOk' and method 'onOkClick'");
    target.mBtnOk = Utils.castView(view, R.id.custom_dialog_bottom_confirm, "field 'mBtnOk'", Button.class);
    // Kept so unbind can remove the button's click listener.
    viewBtnOk = view;
    // The debouncing listener ignores clicks that arrive before it re-arms on the next main-thread
    // turn, so a quick double tap normally reaches onOkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the check above and throws.
    this.target = null;

    target.mLLMiddleInfo = null;
    target.mLLBottomContainer = null;
    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvSubMessage = null;
    target.mBtnOk = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
