/*
 * Wires the views of one chat message row into a ChattingMessageViewHolder and later releases
 * them. The constructor looks each view up by id in the inflated row; only the body text is
 * required, and the other lookups yield null when the row's layout lacks that view. unbind may run
 * only once, because it clears the stored target before nulling the fields, so a second call finds
 * no target and throws.
 */
package com.evtavik.btvmobile.zeta.media.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ChattingMessageAdapter$ChattingMessageViewHolder_ViewBinding implements Unbinder {
  private ChattingMessageAdapter.ChattingMessageViewHolder target;

  @UiThread
  public ChattingMessageAdapter$ChattingMessageViewHolder_ViewBinding(
      ChattingMessageAdapter.ChattingMessageViewHolder target, View source) {
    this.target = target;

    target.tvNickname = Utils.findOptionalViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tvBody'", TextView.class);
    target.ivBody = Utils.findOptionalViewAsType(source, R.id.iv_body, "field 'ivBody'", ImageView.class);
    // A plain findViewById, so a layout without the retry container leaves this null, the same as
    // the optional lookups above.
    target.retryContainer = source.findViewById(R.id.retry_container);
    target.btnRetry = Utils.findOptionalViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.btnCancel = Utils.findOptionalViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChattingMessageAdapter.ChattingMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the null check above reject any later unbind call.
    this.target = null;

    target.tvNickname = null;
    target.tvBody = null;
    target.ivBody = null;
    target.retryContainer = null;
    target.btnRetry = null;
    target.btnCancel = null;
  }
}
