/*
 * Connects CommentViewHolder's annotated fields to the views in its row layout and wires the
 * footer click to onClickMore. The constructor looks up each view by id and type. unbind undoes
 * this once, clearing the fields and the click listener.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.header.OHeaderView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.notice.ONoticeView;

public class CommentViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the footer view.
   */
  private View clickView;

  @UiThread
  public CommentViewHolder_ViewBinding(final CommentViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view class throws an exception whose
    // message quotes the field name.
    target.mOHeader = Utils.findRequiredViewAsType(source, R.id.custom_header, "field 'mOHeader'", OHeaderView.class);
    target.mONotice = Utils.findRequiredViewAsType(source, R.id.custom_notice, "field 'mONotice'", ONoticeView.class);
    target.mOBody = Utils.findRequiredViewAsType(source, R.id.custom_body, "field 'mOBody'", OBodyItemView.class);
    clickView = Utils.findRequiredView(source, R.id.ll_comment_footer, "field 'mLlFooter' and method 'onClickMore'");
    target.mLlFooter = Utils.castView(clickView, R.id.ll_comment_footer, "field 'mLlFooter'", LinearLayout.class);
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so rapid taps
    // reach onClickMore once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickMore(view);
      }
    });
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_comment_empty, "field 'mRlEmpty'", RelativeLayout.class);
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_comment_error, "field 'mRlError'", RelativeLayout.class);
    target.mVLastCommentFooter = Utils.findRequiredView(source, R.id.v_last_comment_footer, "field 'mVLastCommentFooter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOHeader = null;
    target.mONotice = null;
    target.mOBody = null;
    target.mLlFooter = null;
    target.mRlEmpty = null;
    target.mRlError = null;
    target.mVLastCommentFooter = null;

    // Removing the listener drops the anonymous listener's reference to target, so the footer view
    // no longer keeps the holder reachable.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
