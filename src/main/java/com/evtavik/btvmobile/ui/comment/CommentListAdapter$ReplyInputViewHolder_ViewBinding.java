/*
 * Binds the reply input row's views into CommentListAdapter.ReplyInputViewHolder and clears them
 * on unbind; ButterKnife.bind finds this class through the holder's nested class name. It shares
 * the comment_input_layout, comment_input_my_name and comment_input_nick_reg ids with the comment
 * input binding. The editor, hint, counter, button and close area use comment_reply_ ids instead.
 */
package com.evtavik.btvmobile.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CommentListAdapter$ReplyInputViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind.
   */
  private CommentListAdapter.ReplyInputViewHolder target;

  /**
   * Runs on the main thread inside the holder's super constructor. A missing id throws
   * IllegalStateException naming the field.
   */
  @UiThread
  public CommentListAdapter$ReplyInputViewHolder_ViewBinding(CommentListAdapter.ReplyInputViewHolder target,
      View source) {
    this.target = target;

    target.inputLayout = Utils.findRequiredView(source, R.id.comment_input_layout, "field 'inputLayout'");
    target.user = Utils.findRequiredViewAsType(source, R.id.comment_input_my_name, "field 'user'", TextView.class);
    target.nickLayout = Utils.findRequiredView(source, R.id.comment_input_nick_reg, "field 'nickLayout'");
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.comment_reply_input, "field 'inputEditText'", EditText.class);
    target.inputFakeLayout = Utils.findRequiredView(source, R.id.comment_reply_input_fake_layout, "field 'inputFakeLayout'");
    target.inputHint = Utils.findRequiredView(source, R.id.comment_reply_input_hint, "field 'inputHint'");
    target.inputCount = Utils.findRequiredViewAsType(source, R.id.comment_reply_input_count, "field 'inputCount'", TextView.class);
    target.btnInput = Utils.findRequiredView(source, R.id.comment_reply_btn_input, "field 'btnInput'");
    // closeLayout is only a container. The holder itself looks up the close text and button inside
    // it.
    target.closeLayout = Utils.findRequiredView(source, R.id.comment_reply_close_layout, "field 'closeLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ReplyInputViewHolder target = this.target;
    // A repeated unbind throws. Otherwise all nine fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLayout = null;
    target.user = null;
    target.nickLayout = null;
    target.inputEditText = null;
    target.inputFakeLayout = null;
    target.inputHint = null;
    target.inputCount = null;
    target.btnInput = null;
    target.closeLayout = null;
  }
}
