/*
 * Puts the views of one chat message row into a ChattingMessageViewHolder. Only the body text is
 * required; the nickname, retry container, retry button and cancel button are optional. Row
 * layouts that lack them leave those fields null, and the adapter checks for null before using
 * them.
 */
package com.evtavik.btvmobile.ui.media.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class ChattingMessageAdapter$ChattingMessageViewHolder$$ViewBinder<T extends ChattingMessageAdapter.ChattingMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No description is passed, because a missing optional view is not an error.
    view = finder.findOptionalView(source, R.id.tv_nickname, null);
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_body, "field 'tvBody'");
    target.tvBody = finder.castView(view, R.id.tv_body, "field 'tvBody'");
    view = finder.findOptionalView(source, R.id.retry_container, null);
    target.retryContainer = view;
    view = finder.findOptionalView(source, R.id.btn_retry, null);
    target.btnRetry = finder.castView(view, R.id.btn_retry, "field 'btnRetry'");
    view = finder.findOptionalView(source, R.id.btn_cancel, null);
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
  }

  /**
   * Clears every bound field so the holder no longer keeps any views.
   */
  @Override public void unbind(T target) {
    target.tvNickname = null;
    target.tvBody = null;
    target.retryContainer = null;
    target.btnRetry = null;
    target.btnCancel = null;
  }
}
