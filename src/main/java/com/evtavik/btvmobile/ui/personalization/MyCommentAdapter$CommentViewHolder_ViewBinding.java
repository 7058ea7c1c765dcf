/*
 * Binds the views of one top-level comment row onto a MyCommentAdapter.CommentViewHolder and
 * releases them through ButterKnife's Unbinder. It follows the same pattern as the reply-row
 * binding but covers sixteen fields, adding the reply counter, the like and dislike areas with
 * their count labels, and the recommend flag. The constructor and unbind must list the same fields
 * so every reference set here is dropped again.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class MyCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private MyCommentAdapter.CommentViewHolder target;

  /**
   * Views the adapter only shows, hides, tags or selects are bound as plain View, while those
   * receiving text are cast to TextView; a missing id or wrong view class in layout_comment_item
   * fails here rather than later in bindView.
   */
  @UiThread
  public MyCommentAdapter$CommentViewHolder_ViewBinding(MyCommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.comment_item_title, "field 'title'", TextView.class);
    target.delete = Utils.findRequiredView(source, R.id.comment_item_delete, "field 'delete'");
    target.gmLayout = Utils.findRequiredView(source, R.id.comment_item_gm_comment_wrapper, "field 'gmLayout'");
    target.gmComment = Utils.findRequiredViewAsType(source, R.id.comment_item_gm_comment, "field 'gmComment'", TextView.class);
    target.recommendFlag = Utils.findRequiredView(source, R.id.comment_item_recommend_flag, "field 'recommendFlag'");
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment_item_comment, "field 'comment'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.comment_item_date, "field 'date'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.comment_item_reply, "field 'reply'", TextView.class);
    target.reportDivider = Utils.findRequiredView(source, R.id.comment_item_report_divider, "field 'reportDivider'");
    target.report = Utils.findRequiredView(source, R.id.comment_item_report, "field 'report'");
    target.modify = Utils.findRequiredView(source, R.id.comment_item_modify, "field 'modify'");
    target.recommend = Utils.findRequiredView(source, R.id.comment_item_recommend, "field 'recommend'");
    target.recommandTotal = Utils.findRequiredViewAsType(source, R.id.comment_item_recommend_cnt, "field 'recommandTotal'", TextView.class);
    // The dislike area uses an id named unlike the rest of the row, ll_dislike_area, so renaming
    // it in the layout means changing it here and in the holder's BindView.
    target.disrecommend = Utils.findRequiredView(source, R.id.ll_dislike_area, "field 'disrecommend'");
    target.disrecommandTotal = Utils.findRequiredViewAsType(source, R.id.comment_item_disrecommend_cnt, "field 'disrecommandTotal'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.comment_item_bottom_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentAdapter.CommentViewHolder target = this.target;
    // Once target is nulled, any further unbind call throws IllegalStateException, so the views
    // can be released only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.delete = null;
    target.gmLayout = null;
    target.gmComment = null;
    target.recommendFlag = null;
    target.comment = null;
    target.date = null;
    target.reply = null;
    target.reportDivider = null;
    target.report = null;
    target.modify = null;
    target.recommend = null;
    target.recommandTotal = null;
    target.disrecommend = null;
    target.disrecommandTotal = null;
    target.divider = null;
  }
}
