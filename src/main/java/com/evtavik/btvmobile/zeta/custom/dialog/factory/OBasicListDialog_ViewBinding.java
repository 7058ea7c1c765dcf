/*
 * Connects an OBasicListDialog's title, middle-area and list fields to their views inside a source
 * view, which by default is the dialog's window decor view. Taps on the bottom close button are
 * sent to onCloseClick. unbind undoes this and throws if called twice.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OBasicListDialog_ViewBinding implements Unbinder {
  private OBasicListDialog target;

  private View viewBtnClose;

  @UiThread
  public OBasicListDialog_ViewBinding(OBasicListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OBasicListDialog_ViewBinding(final OBasicListDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_list_tv_top_title, "field 'mTvTitle'", TextView.class);
    target.mRlMiddleArea = Utils.findRequiredView(source, R.id.custom_dialog_list_rl_middle, "field 'mRlMiddleArea'");
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.custom_dialog_list_rv_list, "field 'mRvList'", RecyclerView.class);
    // The close button is bound only for its click, so no dialog field holds it; viewBtnClose
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.custom_dialog_list_btn_bottom_close, "method 'onCloseClick'");
    viewBtnClose = view;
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
    OBasicListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mRlMiddleArea = null;
    target.mRvList = null;

    // Removing the listener drops the button's reference to the dialog.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
