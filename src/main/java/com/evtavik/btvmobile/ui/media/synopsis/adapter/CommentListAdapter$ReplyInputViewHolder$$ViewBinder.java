/*
 * Wires a reply input row's nine views into a ReplyInputViewHolder and clears them on unbind. The
 * first three ids are the same ones the comment header binder uses. Because each lookup is scoped
 * to this row's own root view, those ids resolve to this row's copies and do not collide with the
 * header.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CommentListAdapter$ReplyInputViewHolder$$ViewBinder<T extends CommentListAdapter.ReplyInputViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id throws with the quoted field name, so the reply input layout must define
        // all nine ids.
        view = (View) finder.findRequiredView(source, R.id.comment_input_layout, "field 'inputLayout'");
        target.inputLayout = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_input_my_name, "field 'user'");
        target.user = (TextView) finder.castView(view, R.id.comment_input_my_name, "field 'user'");
        view = (View) finder.findRequiredView(source, R.id.comment_input_nick_reg, "field 'nickLayout'");
        target.nickLayout = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_reply_input, "field 'inputEditText'");
        // castView verifies that the view is an EditText before the holder attaches its text
        // watcher and focus listener to it.
        target.inputEditText = (EditText) finder.castView(view, R.id.comment_reply_input, "field 'inputEditText'");
        view = (View) finder.findRequiredView(source, R.id.comment_reply_input_fake_layout, "field 'inputFakeLayout'");
        target.inputFakeLayout = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_reply_input_hint, "field 'inputHint'");
        target.inputHint = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_reply_input_count, "field 'inputCount'");
        target.inputCount = (TextView) finder.castView(view, R.id.comment_reply_input_count, "field 'inputCount'");
        view = (View) finder.findRequiredView(source, R.id.comment_reply_btn_input, "field 'btnInput'");
        target.btnInput = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_reply_close_layout, "field 'closeLayout'");
        target.closeLayout = (View) view;
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field, so no view reference outlives the binding.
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
