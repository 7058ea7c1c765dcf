/*
 * Links OReplyFooterView's icon, write area and close area to its inflated layout. It attaches
 * debouncing click listeners that call onWriteClick and onCloseClick, and unbind removes them. The
 * binding works only once: a second unbind throws.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.footer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OReplyFooterView_ViewBinding implements Unbinder {
  private OReplyFooterView target;

  private View writeView;

  private View closeView;

  @UiThread
  public OReplyFooterView_ViewBinding(OReplyFooterView target) {
    // Uses the footer view itself as the root to search for children.
    this(target, target);
  }

  @UiThread
  public OReplyFooterView_ViewBinding(final OReplyFooterView target, View source) {
    this.target = target;

    View view;
    target.mIvLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeftIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_editTextArea, "field 'mLlWriteBtnArea' and method 'onWriteClick'");
    target.mLlWriteBtnArea = Utils.castView(view, R.id.ll_editTextArea, "field 'mLlWriteBtnArea'", LinearLayout.class);
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWriteClick(clicked);
      }
    });
    // The view is found as a plain View first, so the missing-id error and the wrong-type error
    // can be reported separately.
    view = Utils.findRequiredView(source, R.id.ll_close_reply_area, "field 'mLlCloseBtnArea' and method 'onCloseClick'");
    target.mLlCloseBtnArea = Utils.castView(view, R.id.ll_close_reply_area, "field 'mLlCloseBtnArea'", LinearLayout.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OReplyFooterView target = this.target;
    // The target is cleared before the fields are reset, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeftIcon = null;
    target.mLlWriteBtnArea = null;
    target.mLlCloseBtnArea = null;

    // Listeners are removed before the references are dropped, so no tap reaches fields that are
    // now null.
    writeView.setOnClickListener(null);
    writeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
