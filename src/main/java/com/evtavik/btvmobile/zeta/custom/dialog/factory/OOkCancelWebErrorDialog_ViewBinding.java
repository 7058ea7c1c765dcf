/*
 * Connects an OOkCancelWebErrorDialog to its layout. The constructor looks up five views in the
 * dialog's window, stores them in the dialog's fields and routes clicks on the two buttons to
 * onClickCancel and onClickOk. unbind reverses this by clearing the fields and click listeners,
 * and it can run only once.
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

public class OOkCancelWebErrorDialog_ViewBinding implements Unbinder {
  private OOkCancelWebErrorDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public OOkCancelWebErrorDialog_ViewBinding(OOkCancelWebErrorDialog target) {
    // This form searches the dialog's decor view, so the dialog's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OOkCancelWebErrorDialog_ViewBinding(final OOkCancelWebErrorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_info, "field 'mTvMessage'", TextView.class);
    target.mTvSubMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_info_small, "field 'mTvSubMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_cancel, "field 'mBtnCancel' and method 'onClickCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.custom_dialog_bottom_cancel, "field 'mBtnCancel'", Button.class);
    // The button view is kept so that unbind can remove its listener after the dialog's fields are
    // nulled.
    cancelView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
    // main thread, so a fast double tap calls onClickCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_ok, "field 'mBtnOk' and method 'onClickOk'");
    target.mBtnOk = Utils.castView(view, R.id.custom_dialog_bottom_ok, "field 'mBtnOk'", Button.class);
    okView = view;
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
    OOkCancelWebErrorDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvSubMessage = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
