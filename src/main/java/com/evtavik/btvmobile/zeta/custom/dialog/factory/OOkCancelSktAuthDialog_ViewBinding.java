/*
 * Connects the views and click handlers of an OOkCancelSktAuthDialog to its layout and disconnects
 * them again. The constructor looks up each view by id in the dialog's decor view, casts it and
 * stores it in the dialog's fields. For four of those views it also installs a click listener that
 * calls the matching dialog method. unbind reverses all of this and may be called only once.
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

public class OOkCancelSktAuthDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null to detect a second call.
   */
  private OOkCancelSktAuthDialog target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the dialog's fields
   * are cleared.
   */
  private View viewSubMessage;

  private View viewCheckBoxArea;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public OOkCancelSktAuthDialog_ViewBinding(OOkCancelSktAuthDialog target) {
    // Searches the whole window, so the content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OOkCancelSktAuthDialog_ViewBinding(final OOkCancelSktAuthDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_ok_cancel_info, "field 'mTvMessage'", TextView.class);
    // Required lookups throw IllegalStateException when the id is missing from the layout. The
    // message names the field and method involved.
    view = Utils.findRequiredView(source, R.id.custom_dialog_ok_cancel_info_small, "field 'mTvSubMessage' and method 'onClickSubMessage'");
    target.mTvSubMessage = Utils.castView(view, R.id.custom_dialog_ok_cancel_info_small, "field 'mTvSubMessage'", TextView.class);
    viewSubMessage = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_box_area, "field 'mLlCheckBoxArea' and method 'onClickCheckBox'");
    target.mLlCheckBoxArea = Utils.castView(view, R.id.ll_check_box_area, "field 'mLlCheckBoxArea'", LinearLayout.class);
    viewCheckBoxArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox();
      }
    });
    // Bound without a click handler. It changes only through onClickCheckBox, triggered by the
    // surrounding area.
    target.mBtnCheck = Utils.findRequiredViewAsType(source, R.id.download_content_checkbox, "field 'mBtnCheck'", Button.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_cancel, "field 'mBtnCancel' and method 'onClickCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.custom_dialog_bottom_cancel, "field 'mBtnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_ok, "field 'mBtnOk' and method 'onClickOk'");
    target.mBtnOk = Utils.castView(view, R.id.custom_dialog_bottom_ok, "field 'mBtnOk'", Button.class);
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
    OOkCancelSktAuthDialog target = this.target;
    // A second unbind fails fast instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvSubMessage = null;
    target.mLlCheckBoxArea = null;
    target.mBtnCheck = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    // The listeners hold the dialog as target, so removing them drops those references along with
    // the view references.
    viewSubMessage.setOnClickListener(null);
    viewSubMessage = null;
    viewCheckBoxArea.setOnClickListener(null);
    viewCheckBoxArea = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
