/*
 * Binds an OOkCancelDialog to its views. The constructor assigns the title, message and
 * sub-message TextViews and the cancel and OK buttons to the dialog's fields. It also attaches
 * debouncing click listeners that call onClickCancel and onClickOk. The two button views are kept
 * here so that unbind can detach their listeners. unbind also clears the dialog's fields and may
 * run only once.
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

public class OOkCancelDialog_ViewBinding implements Unbinder {
  private OOkCancelDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public OOkCancelDialog_ViewBinding(OOkCancelDialog target) {
    // The one-argument form searches from the window's decor view, so the dialog's content view
    // must be set first; the dialog's constructor does this before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OOkCancelDialog_ViewBinding(final OOkCancelDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw, so the layout must
    // provide all five ids with the matching widget types.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_info, "field 'mTvMessage'", TextView.class);
    target.mTvSubMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_info_small, "field 'mTvSubMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_cancel, "field 'mBtnCancel' and method 'onClickCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.custom_dialog_bottom_cancel, "field 'mBtnCancel'", Button.class);
    cancelView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches onClickCancel only once.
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
    OOkCancelDialog target = this.target;
    // Clearing target first makes any later unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvSubMessage = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    // The listeners are removed from the kept views because the dialog's button fields were just
    // set to null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
