/*
 * Binds an OOkCancelErrorReportDialog to the shared OK/cancel layout. The constructor assigns the
 * three TextViews and the two buttons to the dialog's fields. It attaches debouncing listeners
 * that route clicks to onClickCancel and onClickOk, and keeps both button views for unbind. unbind
 * clears the dialog's fields and both listeners, and throws when the bindings were already
 * cleared.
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

public class OOkCancelErrorReportDialog_ViewBinding implements Unbinder {
  private OOkCancelErrorReportDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public OOkCancelErrorReportDialog_ViewBinding(OOkCancelErrorReportDialog target) {
    // The search starts at the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OOkCancelErrorReportDialog_ViewBinding(final OOkCancelErrorReportDialog target,
      View source) {
    this.target = target;

    View view;
    // These ids match those in OOkCancelDialog_ViewBinding because both dialogs use the same
    // layout; a missing id or a wrong widget type throws here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_info, "field 'mTvMessage'", TextView.class);
    target.mTvSubMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_info_small, "field 'mTvSubMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_cancel, "field 'mBtnCancel' and method 'onClickCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.custom_dialog_bottom_cancel, "field 'mBtnCancel'", Button.class);
    cancelView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap on close runs
    // onClickCancel, and therefore dismiss, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_ok, "field 'mBtnOk' and method 'onClickOk'");
    target.mBtnOk = Utils.castView(view, R.id.custom_dialog_bottom_ok, "field 'mBtnOk'", Button.class);
    okView = view;
    // With the same debouncing, a fast double tap on report starts the report screen only once.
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
    OOkCancelErrorReportDialog target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvSubMessage = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    // The kept views are used here because the dialog's button fields were already set to null
    // above.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
