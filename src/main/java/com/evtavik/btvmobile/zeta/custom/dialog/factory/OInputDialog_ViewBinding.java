/*
 * Connects an OInputDialog to its layout: the constructor finds the title, message, input box, two
 * small info lines, error text, link text and two buttons, and assigns them to the dialog's
 * fields. It also forwards taps on the link, cancel and ok views to onClickLinkText, onClickCancel
 * and onClickOk. unbind later clears every assigned field and removes the three click listeners.
 * Binding expects the dialog's content to contain each id, and unbinding is allowed only once.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OInputDialog_ViewBinding implements Unbinder {
  private OInputDialog target;

  /**
   * The three clickable views are held here because unbind nulls the dialog's own fields before it
   * removes the listeners.
   */
  private View linkView;

  private View cancelView;

  private View okView;

  @UiThread
  public OInputDialog_ViewBinding(OInputDialog target) {
    // Searches from the dialog window's decor view, so use it only after the dialog has its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OInputDialog_ViewBinding(final OInputDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_top_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_middle_tv_info, "field 'mTvMessage'", TextView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.custom_dialog_middle_et_input, "field 'mEtInput'", EditText.class);
    target.mTvSmallMessage_1 = Utils.findRequiredViewAsType(source, R.id.custom_dialog_middle_tv_info_small_1, "field 'mTvSmallMessage_1'", TextView.class);
    target.mTvSmallMessage_2 = Utils.findRequiredViewAsType(source, R.id.custom_dialog_middle_tv_info_small_2, "field 'mTvSmallMessage_2'", TextView.class);
    target.mTvWrong = Utils.findRequiredViewAsType(source, R.id.custom_dialog_middle_tv_wrong, "field 'mTvWrong'", TextView.class);
    // The link is a TextView made clickable here; lookup and cast are split so the same view
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.custom_dialog_tv_link, "field 'mTvLink' and method 'onClickLinkText'");
    target.mTvLink = Utils.castView(view, R.id.custom_dialog_tv_link, "field 'mTvLink'", TextView.class);
    linkView = view;
    // Each listener calls the final target captured by the constructor rather than the field, so
    // it keeps working until it is detached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLinkText();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_btn_cancel, "field 'mBtnCancel' and method 'onClickCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.custom_dialog_bottom_btn_cancel, "field 'mBtnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_bottom_btn_ok, "field 'mBtnOk' and method 'onClickOk'");
    target.mBtnOk = Utils.castView(view, R.id.custom_dialog_bottom_btn_ok, "field 'mBtnOk'", Button.class);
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
    OInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mEtInput = null;
    target.mTvSmallMessage_1 = null;
    target.mTvSmallMessage_2 = null;
    target.mTvWrong = null;
    target.mTvLink = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    linkView.setOnClickListener(null);
    linkView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
