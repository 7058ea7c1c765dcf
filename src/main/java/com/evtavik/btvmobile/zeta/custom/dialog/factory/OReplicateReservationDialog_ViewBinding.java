/*
 * Connects an OReplicateReservationDialog to its layout. The middle layout, title, message, sub
 * message and both buttons go into the dialog's fields, and the cancel and OK buttons get
 * debounced listeners that call onClickCancel and onClickOk. unbind clears the six fields, then
 * detaches both listeners through the kept views, and throws if it is called again.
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

public class OReplicateReservationDialog_ViewBinding implements Unbinder {
  private OReplicateReservationDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public OReplicateReservationDialog_ViewBinding(OReplicateReservationDialog target) {
    // Searches the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OReplicateReservationDialog_ViewBinding(final OReplicateReservationDialog target,
      View source) {
    this.target = target;

    View view;
    // All six lookups are required. A missing id or a view of the wrong type fails here with a
    // message naming the field.
    target.mLLMiddle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_replicate_reservation_middle, "field 'mLLMiddle'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_replicate_reservation_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_replicate_reservation_info, "field 'mTvMessage'", TextView.class);
    target.mTvSubMessage = Utils.findRequiredViewAsType(source, R.id.custom_dialog_replicate_reservation_info_small, "field 'mTvSubMessage'", TextView.class);
    // The button is found once, cast to Button for the field and reused as the click source.
    // cancelView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.custom_dialog_replicate_reservation_cancel, "field 'mBtnCancel' and method 'onClickCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.custom_dialog_replicate_reservation_cancel, "field 'mBtnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_dialog_replicate_reservation_ok, "field 'mBtnOk' and method 'onClickOk'");
    target.mBtnOk = Utils.castView(view, R.id.custom_dialog_replicate_reservation_ok, "field 'mBtnOk'", Button.class);
    okView = view;
    // The debounce ignores taps that arrive before the main thread re-enables clicks, so one fast
    // double tap calls onClickOk only once.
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
    OReplicateReservationDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLMiddle = null;
    target.mTvTitle = null;
    target.mTvMessage = null;
    target.mTvSubMessage = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
