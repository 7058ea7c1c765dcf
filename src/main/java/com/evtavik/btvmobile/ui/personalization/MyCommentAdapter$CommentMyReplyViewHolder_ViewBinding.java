/*
 * Binds the views of one reply row onto a MyCommentAdapter.CommentMyReplyViewHolder and releases
 * them again through ButterKnife's Unbinder. The constructor fills the holder's fields from the
 * inflated row, and unbind clears the same ten fields, so a field added to the holder belongs in
 * both lists.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class MyCommentAdapter$CommentMyReplyViewHolder_ViewBinding implements Unbinder {
  private MyCommentAdapter.CommentMyReplyViewHolder target;

  /**
   * Each "required" lookup throws if the id is absent from the row, and the AsType variants also
   * cast to TextView, so the layout must hold all ten ids with matching view classes.
   */
  @UiThread
  public MyCommentAdapter$CommentMyReplyViewHolder_ViewBinding(MyCommentAdapter.CommentMyReplyViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.comment_item_title, "field 'title'", TextView.class);
    target.delete = Utils.findRequiredView(source, R.id.comment_item_delete, "field 'delete'");
    target.gmLayout = Utils.findRequiredView(source, R.id.comment_item_gm_comment_wrapper, "field 'gmLayout'");
    target.gmComment = Utils.findRequiredViewAsType(source, R.id.comment_item_gm_comment, "field 'gmComment'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment_item_comment, "field 'comment'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.comment_item_date, "field 'date'", TextView.class);
    target.reportDivider = Utils.findRequiredView(source, R.id.comment_item_report_divider, "field 'reportDivider'");
    target.report = Utils.findRequiredView(source, R.id.comment_item_report, "field 'report'");
    target.modify = Utils.findRequiredView(source, R.id.comment_item_modify, "field 'modify'");
    target.divider = Utils.findRequiredView(source, R.id.comment_item_bottom_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentAdapter.CommentMyReplyViewHolder target = this.target;
    // Nulling this.target first makes unbind one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.delete = null;
    target.gmLayout = null;
    target.gmComment = null;
    target.comment = null;
    target.date = null;
    target.reportDivider = null;
    target.report = null;
    target.modify = null;
    target.divider = null;
  }
}
