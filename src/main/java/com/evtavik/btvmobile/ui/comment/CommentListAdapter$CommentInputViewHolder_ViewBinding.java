/*
 * Fills the view fields of CommentListAdapter.CommentInputViewHolder from an inflated comment
 * input row, and clears them again on unbind. ButterKnife.bind, called in the adapter's
 * BaseViewHolder constructor, finds this class by the holder's nested class name plus _ViewBinding
 * and constructs it. The class name must therefore stay in step with the holder. Construction and
 * unbind share only the target reference, and unbind can succeed only once per instance.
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

public class CommentListAdapter$CommentInputViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private CommentListAdapter.CommentInputViewHolder target;

  /**
   * Must run on the main thread, and it finishes before the holder's own constructor body uses any
   * of these fields. Each lookup throws IllegalStateException naming the quoted field when the id
   * is absent from source.
   */
  @UiThread
  public CommentListAdapter$CommentInputViewHolder_ViewBinding(CommentListAdapter.CommentInputViewHolder target,
      View source) {
    this.target = target;

    target.mInputLyaout = Utils.findRequiredView(source, R.id.comment_input_layout, "field 'mInputLyaout'");
    // The AsType variant also casts the found view. It fails when the view is not a TextView,
    // which the holder needs for setText.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.comment_input_my_name, "field 'mUserName'", TextView.class);
    target.mRegNickName = Utils.findRequiredView(source, R.id.comment_input_nick_reg, "field 'mRegNickName'");
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'mInputText'", EditText.class);
    target.mInputHint = Utils.findRequiredView(source, R.id.comment_input_hint, "field 'mInputHint'");
    target.mInputFake = Utils.findRequiredView(source, R.id.comment_input_fake_layout, "field 'mInputFake'");
    target.mInputCount = Utils.findRequiredViewAsType(source, R.id.comment_input_count, "field 'mInputCount'", TextView.class);
    target.mInputBtn = Utils.findRequiredView(source, R.id.comment_btn_input, "field 'mInputBtn'");
    target.mBtnRecently = Utils.findRequiredView(source, R.id.comment_btn_recently_order, "field 'mBtnRecently'");
    target.mIconRecently = Utils.findRequiredView(source, R.id.comment_ic_recently_order, "field 'mIconRecently'");
    target.mTvRecently = Utils.findRequiredViewAsType(source, R.id.comment_tv_recently_order, "field 'mTvRecently'", TextView.class);
    target.mBtnRecommend = Utils.findRequiredView(source, R.id.comment_btn_recommend_order, "field 'mBtnRecommend'");
    target.mIconRecommend = Utils.findRequiredView(source, R.id.comment_ic_recommend_order, "field 'mIconRecommend'");
    target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.comment_tv_recommend_order, "field 'mTvRecommend'", TextView.class);
    target.mMyEntireToggle = Utils.findRequiredViewAsType(source, R.id.comment_btn_my_entire_toggle, "field 'mMyEntireToggle'", TextView.class);
    target.mInquiry = Utils.findRequiredView(source, R.id.comment_btn_one_to_one, "field 'mInquiry'");
    target.mMiddleDivider = Utils.findRequiredView(source, R.id.comment_middle_divider, "field 'mMiddleDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.CommentInputViewHolder target = this.target;
    // A second call throws. The reference is dropped first so this instance stays spent, then
    // every bound field is nulled so the holder no longer keeps the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputLyaout = null;
    target.mUserName = null;
    target.mRegNickName = null;
    target.mInputText = null;
    target.mInputHint = null;
    target.mInputFake = null;
    target.mInputCount = null;
    target.mInputBtn = null;
    target.mBtnRecently = null;
    target.mIconRecently = null;
    target.mTvRecently = null;
    target.mBtnRecommend = null;
    target.mIconRecommend = null;
    target.mTvRecommend = null;
    target.mMyEntireToggle = null;
    target.mInquiry = null;
    target.mMiddleDivider = null;
  }
}
