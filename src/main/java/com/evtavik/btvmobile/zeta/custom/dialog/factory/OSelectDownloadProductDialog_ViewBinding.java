/*
 * Binds OSelectDownloadProductDialog's title, middle area and product recycler view to its layout,
 * and routes taps on the bottom close button to onClickClose. Every lookup is required, so a
 * missing id throws during binding. unbind clears the fields and the close listener, and can run
 * only once.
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

public class OSelectDownloadProductDialog_ViewBinding implements Unbinder {
  private OSelectDownloadProductDialog target;

  private View viewClose;

  @UiThread
  public OSelectDownloadProductDialog_ViewBinding(OSelectDownloadProductDialog target) {
    // Searches from the window's decor view, which holds the layout only after the dialog's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OSelectDownloadProductDialog_ViewBinding(final OSelectDownloadProductDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_select_download_product_tv_top_title, "field 'mTvTitle'", TextView.class);
    target.mRlMiddleArea = Utils.findRequiredView(source, R.id.custom_dialog_select_download_product_rl_middle, "field 'mRlMiddleArea'");
    target.mRvProductList = Utils.findRequiredViewAsType(source, R.id.custom_dialog_select_download_product_rv_list, "field 'mRvProductList'", RecyclerView.class);
    // Only the close view is remembered, because unbind needs it to remove the click listener.
    view = Utils.findRequiredView(source, R.id.custom_dialog_select_download_product_btn_bottom_close, "method 'onClickClose'");
    viewClose = view;
    // Repeat taps in quick succession are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OSelectDownloadProductDialog target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlMiddleArea = null;
    target.mRvProductList = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
