/*
 * Connects an OMultiPlayListDialog to its layout. The two-argument constructor looks up the
 * channel RecyclerView and the OK button and stores them in the dialog's fields. It then wires the
 * OK and cancel buttons to the dialog's onClickOk and onClickCancel through debouncing click
 * listeners. unbind reverses this only once: it clears the dialog's fields and both click
 * listeners, and throws if it is called again.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OMultiPlayListDialog_ViewBinding implements Unbinder {
  private OMultiPlayListDialog target;

  private View okView;

  private View cancelView;

  @UiThread
  public OMultiPlayListDialog_ViewBinding(OMultiPlayListDialog target) {
    // The search starts at the dialog window's decor view, so the dialog's content view must
    // already be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OMultiPlayListDialog_ViewBinding(final OMultiPlayListDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the source tree, so the layout must
    // contain all three ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.multi_play_channel_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_ok, "field 'mMultiPlayBtn' and method 'onClickOk'");
    target.mMultiPlayBtn = Utils.castView(view, R.id.custom_dialog_bottom_ok, "field 'mMultiPlayBtn'", Button.class);
    // The OK view is kept so that unbind can detach its listener later.
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OMultiPlayListDialog target = this.target;
    // Clearing target first means a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMultiPlayBtn = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
