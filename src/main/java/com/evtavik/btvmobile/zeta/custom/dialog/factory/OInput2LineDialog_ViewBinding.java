/*
 * Connects an OInput2LineDialog to its layout: the constructor finds the title, two message lines,
 * error text, two input boxes and two buttons, stores them in the dialog's fields, and routes ok
 * and cancel taps to OnOk and OnCancel. unbind reverses this by clearing those fields and
 * detaching both click listeners. Every id must exist in the dialog's content before construction,
 * and unbind may be called only once.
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

public class OInput2LineDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OInput2LineDialog target;

  /**
   * Kept apart from the dialog's own field so unbind can still detach the ok listener after
   * clearing mBtnOk.
   */
  private View okView;

  private View cancelView;

  @UiThread
  public OInput2LineDialog_ViewBinding(OInput2LineDialog target) {
    // Searches from the window's decor view, so the content view must already be set on the dialog
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OInput2LineDialog_ViewBinding(final OInput2LineDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_2line_top_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvFirstMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_2line_first_line_text, "field 'mTvFirstMessage'", TextView.class);
    target.mTvSecondMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_2line_second_line_text, "field 'mTvSecondMessage'", TextView.class);
    target.mTvWrongText = Utils.findRequiredViewAsType(source, R.id.custom_dialog_2line_wrong_text, "field 'mTvWrongText'", TextView.class);
    target.mTvFirstInputEdit = Utils.findRequiredViewAsType(source, R.id.custom_dialog_2line_first_line_edit, "field 'mTvFirstInputEdit'", EditText.class);
    target.mTvSecondInputEdit = Utils.findRequiredViewAsType(source, R.id.custom_dialog_2line_second_line_edit, "field 'mTvSecondInputEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_2line_bottom_btn_ok, "field 'mBtnOk' and method 'OnOk'");
    target.mBtnOk = Utils.castView(view, R.id.custom_dialog_2line_bottom_btn_ok, "field 'mBtnOk'", Button.class);
    okView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap triggers OnOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_2line_bottom_btn_cancel, "field 'mBtnCance' and method 'OnCancel'");
    target.mBtnCance = Utils.castView(view, R.id.custom_dialog_2line_bottom_btn_cancel, "field 'mBtnCance'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OInput2LineDialog target = this.target;
    // A second call throws instead of silently clearing an already unbound dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvFirstMessage = null;
    target.mTvSecondMessage = null;
    target.mTvWrongText = null;
    target.mTvFirstInputEdit = null;
    target.mTvSecondInputEdit = null;
    target.mBtnOk = null;
    target.mBtnCance = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
