/*
 * Connects an OPermissionInfoDialog to its layout. The two linear areas go into the dialog's
 * fields. The confirm and close views have no fields but get debounced click listeners that call
 * onOkClick and onClickClose. unbind clears the fields and listeners and can run only once.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OPermissionInfoDialog_ViewBinding implements Unbinder {
  private OPermissionInfoDialog target;

  private View confirmView;

  private View closeView;

  @UiThread
  public OPermissionInfoDialog_ViewBinding(OPermissionInfoDialog target) {
    // Searches the dialog's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OPermissionInfoDialog_ViewBinding(final OPermissionInfoDialog target, View source) {
    this.target = target;

    View view;
    target.mLLMandatoryPermissionArea = Utils.findRequiredViewAsType(source, R.id.custom_dialog_permission_mandatory_area, "field 'mLLMandatoryPermissionArea'", LinearLayout.class);
    target.mLLOptionalPermissionArea = Utils.findRequiredViewAsType(source, R.id.custom_dialog_permission_optional_area, "field 'mLLOptionalPermissionArea'", LinearLayout.class);
    // Looked up with findRequiredView only, because this view is used just for its click. It is
    // kept in confirmView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.custom_dialog_permission_confirm, "method 'onOkClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_permission_info_close, "method 'onClickClose'");
    closeView = view;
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
    OPermissionInfoDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLMandatoryPermissionArea = null;
    target.mLLOptionalPermissionArea = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
