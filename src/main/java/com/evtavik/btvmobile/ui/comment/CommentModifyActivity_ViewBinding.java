/*
 * Connects CommentModifyActivity to its layout. Each bound field is filled from the view with the
 * matching ID under the root, and the back, refresh and submit buttons are wired to the activity's
 * OnClick through debouncing listeners that filter rapid repeat taps. The three clickable views
 * are kept here so unbind can detach their listeners after nulling the activity's fields. unbind
 * may run only once.
 */
package com.evtavik.btvmobile.ui.comment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class CommentModifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentModifyActivity target;

  private View viewBtnBack;

  private View viewBtnRefresh;

  private View viewBtnRegist;

  @UiThread
  public CommentModifyActivity_ViewBinding(CommentModifyActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentModifyActivity_ViewBinding(final CommentModifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTopPadding = Utils.findRequiredView(source, R.id.commentmodify_top_padding, "field 'mTopPadding'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_text_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The description string appears in the exception message if the view is missing or, in
    // castView, is of the wrong type.
    view = Utils.findRequiredView(source, R.id.actionbar_btn_back, "field 'mBtnBack' and method 'OnClick'");
    target.mBtnBack = Utils.castView(view, R.id.actionbar_btn_back, "field 'mBtnBack'", Button.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_right_btn_refresh, "field 'mBtnRefresh' and method 'OnClick'");
    // Refresh is bound both as a Button field and for clicks, because the activity hides it in
    // updateTitle through that field.
    target.mBtnRefresh = Utils.castView(view, R.id.actionbar_right_btn_refresh, "field 'mBtnRefresh'", Button.class);
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.comment_input_modify_my_name, "field 'mTvNickName'", TextView.class);
    target.mEtCommentBody = Utils.findRequiredViewAsType(source, R.id.comment_input_modify, "field 'mEtCommentBody'", EditText.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.comment_input_modify_count, "field 'mTvCommentCount'", TextView.class);
    // Submit clicks reach OnClick, which calls submitComment.
    view = Utils.findRequiredView(source, R.id.comment_btn_input_modify, "field 'mBtnRegist' and method 'OnClick'");
    target.mBtnRegist = Utils.castView(view, R.id.comment_btn_input_modify, "field 'mBtnRegist'", Button.class);
    viewBtnRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentModifyActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopPadding = null;
    target.mTvTitle = null;
    target.mBtnBack = null;
    target.mBtnRefresh = null;
    target.mTvNickName = null;
    target.mEtCommentBody = null;
    target.mTvCommentCount = null;
    target.mBtnRegist = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnRegist.setOnClickListener(null);
    viewBtnRegist = null;

    // The base class then clears its own bindings.
    super.unbind();
  }
}
