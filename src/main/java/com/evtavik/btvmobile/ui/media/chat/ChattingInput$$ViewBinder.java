/*
 * Puts the views of the chat input layout into the fields of a ChattingInput and connects the send
 * button to its onSendClick. Each view is looked up as required, so a layout that lacks any of
 * these ids makes binding fail with the given description. unbind sets all five fields back to
 * null.
 */
package com.evtavik.btvmobile.ui.media.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class ChattingInput$$ViewBinder<T extends ChattingInput> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'mTvTextCount'");
    target.mTvTextCount = finder.castView(view, R.id.tv_text_count, "field 'mTvTextCount'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onSendClick'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    // The debouncing listener drops a repeat click that comes in before the previous one is
    // handled, so a quick double tap calls onSendClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.v_text_gd, "field 'mTextGd'");
    // The guide view is stored as a plain View, so it needs no cast.
    target.mTextGd = view;
    view = finder.findRequiredView(source, R.id.tv_input_temp, "field 'mTvTemp'");
    target.mTvTemp = finder.castView(view, R.id.tv_input_temp, "field 'mTvTemp'");
  }

  @Override public void unbind(T target) {
    target.mEtInput = null;
    target.mTvTextCount = null;
    target.mBtnSend = null;
    target.mTextGd = null;
    target.mTvTemp = null;
  }
}
