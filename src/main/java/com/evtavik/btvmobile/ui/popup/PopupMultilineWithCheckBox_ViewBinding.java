/*
 * Connects the popup's four views to its fields and sends clicks on the checkbox and both buttons
 * to the matching click methods. The constructor finds each view by id under a root view, and a
 * missing view or a view of the wrong type fails there. unbind clears the fields and the
 * listeners, and it can succeed only once per binding.
 */
package com.evtavik.btvmobile.ui.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class PopupMultilineWithCheckBox_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private PopupMultilineWithCheckBox target;

  /**
   * The three clickable views are held only so unbind can remove their listeners.
   */
  private View checkBoxView;

  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public PopupMultilineWithCheckBox_ViewBinding(PopupMultilineWithCheckBox target) {
    // Uses the window's decor view as the root, so an id anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopupMultilineWithCheckBox_ViewBinding(final PopupMultilineWithCheckBox target,
      View source) {
    this.target = target;

    View view;
    // The description view has no click handler, so it is not kept in a separate field here.
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.popup_checkbox_with_multiline_desc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.popup_multiline_checkbox_btn, "field 'mCheckbox' and method 'onClickCheckBox'");
    target.mCheckbox = Utils.castView(view, R.id.popup_multiline_checkbox_btn, "field 'mCheckbox'", ImageButton.class);
    checkBoxView = view;
    // ButterKnife's debouncing listener passes a burst of near-simultaneous taps to the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckBox(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_checkbox_with_multiline_left_btn, "field 'mLeftBtn' and method 'onClickLeftButton'");
    target.mLeftBtn = Utils.castView(view, R.id.popup_checkbox_with_multiline_left_btn, "field 'mLeftBtn'", Button.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeftButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_checkbox_with_multiline_right_btn, "field 'mRightBtn' and method 'onClickRightButton'");
    target.mRightBtn = Utils.castView(view, R.id.popup_checkbox_with_multiline_right_btn, "field 'mRightBtn'", Button.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRightButton(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupMultilineWithCheckBox target = this.target;
    // Fails loudly on a repeated call instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first, so the activity no longer holds its views.
    target.mDesc = null;
    target.mCheckbox = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    // Each listener is removed so the views no longer reference the target through the anonymous
    // classes.
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
