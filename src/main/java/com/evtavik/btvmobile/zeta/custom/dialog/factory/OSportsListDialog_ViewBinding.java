/*
 * Binds the sports list dialog's title, middle layout and list fields plus its close button click,
 * and clears them on unbind. Views are looked up under the dialog window's decor view. The close
 * button has no field in the dialog, so its view is kept here only for removing the listener.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OSportsListDialog_ViewBinding implements Unbinder {
  private OSportsListDialog target;

  private View viewClose;

  @UiThread
  public OSportsListDialog_ViewBinding(OSportsListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OSportsListDialog_ViewBinding(final OSportsListDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_sports_list_top_title, "field 'mTvTitle'", TextView.class);
    target.mRlMiddle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_sports_list_middle, "field 'mRlMiddle'", RelativeLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.custom_dialog_sports_list_list, "field 'mRvList'", RecyclerView.class);
    // Kept only in viewClose, since the dialog has no field for the close button.
    view = Utils.findRequiredView(source, R.id.custom_dialog_sports_list_bottom_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OSportsListDialog target = this.target;
    // Calling unbind twice throws, as target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlMiddle = null;
    target.mRvList = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
