/*
 * Connects OHeaderView's annotated fields and click handlers to the views of its inflated layout.
 * The constructor looks up each required id under source, casts the view to the field's type and
 * assigns it. The five clickable views are also kept here and given debouncing listeners that
 * forward to the matching handler. unbind nulls all twelve view fields on the target, removes the
 * five listeners and drops the references, and may run only once.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OHeaderView_ViewBinding implements Unbinder {
  private OHeaderView target;

  private View refreshView;

  private View newSortView;

  private View sympathySortView;

  private View myCommentView;

  private View commentWriteView;

  @UiThread
  public OHeaderView_ViewBinding(OHeaderView target) {
    // Uses the target itself as the root that the ids are searched under.
    this(target, target);
  }

  @UiThread
  public OHeaderView_ViewBinding(final OHeaderView target, View source) {
    this.target = target;

    // Reused for each clickable id, so the view found once is both cast into its field and
    // remembered for unbind.
    View view;
    // A missing id or a view of the wrong class throws at once, with the field name in the
    // message, rather than leaving a null field.
    target.mLlCommentCountArea = Utils.findRequiredViewAsType(source, R.id.ll_comment_count_area, "field 'mLlCommentCountArea'", LinearLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_header_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefreshBtn' and method 'onRefreshClick'");
    target.mIvRefreshBtn = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefreshBtn'", ImageView.class);
    refreshView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // next main-thread pass, so a fast double tap reaches onRefreshClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_sort_area, "field 'mLlNewSort' and method 'onSortClick'");
    target.mLlNewSort = Utils.castView(view, R.id.ll_new_sort_area, "field 'mLlNewSort'", LinearLayout.class);
    newSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClick(v);
      }
    });
    // Bound as a plain View because only its visibility is changed.
    target.mVNewCheck = Utils.findRequiredView(source, R.id.v_new_check, "field 'mVNewCheck'");
    target.mTvNewSort = Utils.findRequiredViewAsType(source, R.id.tv_new_sort, "field 'mTvNewSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sympathy_sort_area, "field 'mLlSympathySort' and method 'onSortClick'");
    target.mLlSympathySort = Utils.castView(view, R.id.ll_sympathy_sort_area, "field 'mLlSympathySort'", LinearLayout.class);
    sympathySortView = view;
    // Both sort tabs forward to onSortClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClick(v);
      }
    });
    target.mVSympathyCheck = Utils.findRequiredView(source, R.id.v_sympathy_check, "field 'mVSympathyCheck'");
    target.mTvSympathySort = Utils.findRequiredViewAsType(source, R.id.tv_sympathy_sort, "field 'mTvSympathySort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_comment_area, "field 'mLlMyComment' and method 'onCommentViewClick'");
    target.mLlMyComment = Utils.castView(view, R.id.ll_my_comment_area, "field 'mLlMyComment'", LinearLayout.class);
    myCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentViewClick(v);
      }
    });
    target.mTvMyComment = Utils.findRequiredViewAsType(source, R.id.tv_my_comment, "field 'mTvMyComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_write, "field 'mIvCommentWrite' and method 'onWriterClick'");
    target.mIvCommentWrite = Utils.castView(view, R.id.iv_comment_write, "field 'mIvCommentWrite'", ImageView.class);
    commentWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWriterClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OHeaderView target = this.target;
    // target doubles as the unbound marker, so a second call throws before touching the cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCommentCountArea = null;
    target.mTvCount = null;
    target.mIvRefreshBtn = null;
    target.mLlNewSort = null;
    target.mVNewCheck = null;
    target.mTvNewSort = null;
    target.mLlSympathySort = null;
    target.mVSympathyCheck = null;
    target.mTvSympathySort = null;
    target.mLlMyComment = null;
    target.mTvMyComment = null;
    target.mIvCommentWrite = null;

    // Listeners are removed through the references kept here, since the target's fields are
    // already null at this point.
    refreshView.setOnClickListener(null);
    refreshView = null;
    newSortView.setOnClickListener(null);
    newSortView = null;
    sympathySortView.setOnClickListener(null);
    sympathySortView = null;
    myCommentView.setOnClickListener(null);
    myCommentView = null;
    commentWriteView.setOnClickListener(null);
    commentWriteView = null;
  }
}
