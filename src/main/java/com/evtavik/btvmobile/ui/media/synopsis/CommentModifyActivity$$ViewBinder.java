/*
 * Binds the comment-edit screen's own views on top of what the base activity binder binds: top
 * padding, action bar title, back and refresh buttons, nickname label, comment editor, character
 * counter and submit button. Back, refresh and submit all forward their taps to the activity's
 * single OnClick. unbind clears every field it set after the base class has cleared its own.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity$$ViewBinder;

public class CommentModifyActivity$$ViewBinder<T extends com.evtavik.btvmobile.ui.media.synopsis.CommentModifyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound first, so the base activity's views are in place before this
    // screen's views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.commentmodify_top_padding, "field 'mTopPadding'");
    target.mTopPadding = view;
    view = finder.findRequiredView(source, R.id.actionbar_text_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.actionbar_text_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_btn_back, "field 'mBtnBack' and method 'OnClick'");
    target.mBtnBack = finder.castView(view, R.id.actionbar_btn_back, "field 'mBtnBack'");
    // Each listener filters rapid repeat taps and passes the tapped view on, letting OnClick
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_right_btn_refresh, "field 'mBtnRefresh' and method 'OnClick'");
    target.mBtnRefresh = finder.castView(view, R.id.actionbar_right_btn_refresh, "field 'mBtnRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_input_modify_my_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.comment_input_modify_my_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.comment_input_modify, "field 'mEtCommentBody'");
    target.mEtCommentBody = finder.castView(view, R.id.comment_input_modify, "field 'mEtCommentBody'");
    view = finder.findRequiredView(source, R.id.comment_input_modify_count, "field 'mTvCommentCount'");
    target.mTvCommentCount = finder.castView(view, R.id.comment_input_modify_count, "field 'mTvCommentCount'");
    // The submit button is the only bound control whose tap leads to onSubmitClicked.
    view = finder.findRequiredView(source, R.id.comment_btn_input_modify, "field 'mBtnRegist' and method 'OnClick'");
    target.mBtnRegist = finder.castView(view, R.id.comment_btn_input_modify, "field 'mBtnRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind: the base fields are released, then this class's fields are nulled.
    super.unbind(target);

    target.mTopPadding = null;
    target.mTvTitle = null;
    target.mBtnBack = null;
    target.mBtnRefresh = null;
    target.mTvNickName = null;
    target.mEtCommentBody = null;
    target.mTvCommentCount = null;
    target.mBtnRegist = null;
  }
}
