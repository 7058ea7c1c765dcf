/*
 * Connects OEditTextView's three child views and its send handler to the view hierarchy, and
 * disconnects them on unbind. ButterKnife.bind in OEditTextView reaches the two-argument
 * constructor with the view passed as both target and source.
 */
package com.evtavik.btvmobile.zeta.media.comment.utils;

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

public class OEditTextView_ViewBinding implements Unbinder {
  private OEditTextView target;

  /**
   * Holds the send button so that unbind can remove the click listener attached to it.
   */
  private View view;

  @UiThread
  public OEditTextView_ViewBinding(OEditTextView target) {
    this(target, target);
  }

  @UiThread
  public OEditTextView_ViewBinding(OEditTextView target, View source) {
    this.target = target;

    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    this.view = view;
    // Debouncing ignores further clicks until the current one has been handled, so a quick double
    // tap normally triggers a single send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtInputBox = Utils.findRequiredViewAsType(source, R.id.et_box, "field 'mEtInputBox'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OEditTextView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCount = null;
    target.mBtnSend = null;
    target.mEtInputBox = null;

    view.setOnClickListener(null);
    view = null;
  }
}
