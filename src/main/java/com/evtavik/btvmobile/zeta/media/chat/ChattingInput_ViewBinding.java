/*
 * Connects ChattingInput's annotated fields and click handlers to the views in its inflated
 * layout, and undoes that connection on unbind. The constructor looks up each required view by id
 * and assigns it to the target. The send and emoticon buttons get debouncing click listeners that
 * call onSendClick and onEmoticonClick. unbind nulls those fields and detaches both listeners, so
 * it must follow the constructor and may run only once.
 */
package com.evtavik.btvmobile.zeta.media.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ChattingInput_ViewBinding implements Unbinder {
  private ChattingInput target;

  /**
   * Kept so that unbind can detach the click listener from the same button view.
   */
  private View sendButtonView;

  private View emoticonButtonView;

  @UiThread
  public ChattingInput_ViewBinding(ChattingInput target) {
    // Searches the target itself as the root view, which matches ButterKnife.bind(this, this) in
    // ChattingInput.
    this(target, target);
  }

  @UiThread
  public ChattingInput_ViewBinding(final ChattingInput target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", ImeDetectEditText.class);
    target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvTextCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onSendClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emoticon, "field 'mBtnEmoticon' and method 'onEmoticonClick'");
    target.mBtnEmoticon = Utils.castView(view, R.id.btn_emoticon, "field 'mBtnEmoticon'", Button.class);
    emoticonButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmoticonClick();
      }
    });
    target.mTextGd = Utils.findRequiredView(source, R.id.v_text_gd, "field 'mTextGd'");
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_input_temp, "field 'mTvTemp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChattingInput target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mTvTextCount = null;
    target.mBtnSend = null;
    target.mBtnEmoticon = null;
    target.mTextGd = null;
    target.mTvTemp = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    emoticonButtonView.setOnClickListener(null);
    emoticonButtonView = null;
  }
}
