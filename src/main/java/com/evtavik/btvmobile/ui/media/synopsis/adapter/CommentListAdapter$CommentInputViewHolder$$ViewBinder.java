/*
 * Wires the comment header row's views into a CommentInputViewHolder and releases them again. bind
 * looks up each view by resource id under the given source, which for these holders is the row's
 * root view passed in by the BaseViewHolder constructor, and stores it in the matching holder
 * field. unbind sets the same seventeen fields back to null. The two methods cover the same field
 * set, so a field added to one belongs in the other too.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

/**
 * The bound is CommentInputViewHolder, so the binder also serves any subclass of that holder. The
 * fields it writes are package-private members of the holder, which is why the binder sits in the
 * same package.
 */
public class CommentListAdapter$CommentInputViewHolder$$ViewBinder<T extends CommentListAdapter.CommentInputViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the row layout has no
        // view with this id. Every id here must therefore exist in the inflated layout, and a
        // missing one stops holder creation instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.comment_input_layout, "field 'mInputLyaout'");
        target.mInputLyaout = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_input_my_name, "field 'mUserName'");
        // Fields declared as TextView or EditText go through castView, which checks the view's
        // class and names the field on a mismatch. Fields typed as plain View need no check and
        // take the found view directly.
        target.mUserName = (TextView) finder.castView(view, R.id.comment_input_my_name, "field 'mUserName'");
        view = (View) finder.findRequiredView(source, R.id.comment_input_nick_reg, "field 'mRegNickName'");
        target.mRegNickName = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_input, "field 'mInputText'");
        target.mInputText = (EditText) finder.castView(view, R.id.comment_input, "field 'mInputText'");
        view = (View) finder.findRequiredView(source, R.id.comment_input_hint, "field 'mInputHint'");
        target.mInputHint = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_input_fake_layout, "field 'mInputFake'");
        target.mInputFake = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_input_count, "field 'mInputCount'");
        target.mInputCount = (TextView) finder.castView(view, R.id.comment_input_count, "field 'mInputCount'");
        view = (View) finder.findRequiredView(source, R.id.comment_btn_input, "field 'mInputBtn'");
        target.mInputBtn = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_btn_recently_order, "field 'mBtnRecently'");
        target.mBtnRecently = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_ic_recently_order, "field 'mIconRecently'");
        target.mIconRecently = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_tv_recently_order, "field 'mTvRecently'");
        target.mTvRecently = (TextView) finder.castView(view, R.id.comment_tv_recently_order, "field 'mTvRecently'");
        view = (View) finder.findRequiredView(source, R.id.comment_btn_recommend_order, "field 'mBtnRecommend'");
        target.mBtnRecommend = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_ic_recommend_order, "field 'mIconRecommend'");
        target.mIconRecommend = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_tv_recommend_order, "field 'mTvRecommend'");
        target.mTvRecommend = (TextView) finder.castView(view, R.id.comment_tv_recommend_order, "field 'mTvRecommend'");
        view = (View) finder.findRequiredView(source, R.id.comment_btn_my_entire_toggle, "field 'mMyEntireToggle'");
        target.mMyEntireToggle = (TextView) finder.castView(view, R.id.comment_btn_my_entire_toggle, "field 'mMyEntireToggle'");
        view = (View) finder.findRequiredView(source, R.id.comment_btn_one_to_one, "field 'mInquiry'");
        target.mInquiry = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_middle_divider, "field 'mMiddleDivider'");
        target.mMiddleDivider = (View) view;
    }

    @Override
    public void unbind(T target) {
        // Nulls each reference bind stored, so the holder stops pointing at the row's views; its
        // fields are unusable until it is bound again.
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
