/*
 * Binds the reply row views into CommentListAdapter.ReplyViewHolder, which serves both reply view
 * types, and nulls them on unbind. It uses the same comment_item_ ids as the comment row binding,
 * minus the recommend flag, the reply button, the like and dislike views and their counts. The
 * reply layout must contain each of the ten ids.
 */
package com.evtavik.btvmobile.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CommentListAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null once unbound.
   */
  private CommentListAdapter.ReplyViewHolder target;

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is missing. The
   * AsType calls also check that the view is a TextView.
   */
  @UiThread
  public CommentListAdapter$ReplyViewHolder_ViewBinding(CommentListAdapter.ReplyViewHolder target, View source) {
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
    CommentListAdapter.ReplyViewHolder target = this.target;
    // Throws on a second unbind. The first call clears the reference, then all ten fields.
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
