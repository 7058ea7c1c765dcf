/*
 * Wires a comment row's fourteen views into a CommentViewHolder by id and clears them on unbind.
 * Unlike the reply row binder, it also looks up the recommend button, its count, the recommend
 * flag and the reply link. The comment layout must therefore carry those ids in addition to the
 * comment_item ids it shares with replies.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CommentListAdapter$CommentViewHolder$$ViewBinder<T extends CommentListAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is scoped to source, the row's root view, and throws with the quoted field
        // name if the id is absent. Fields typed as TextView are also class-checked by castView.
        view = (View) finder.findRequiredView(source, R.id.comment_item_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.comment_item_title, "field 'title'");
        // delete, gmLayout, recommendFlag and the other plain View fields skip castView, because
        // no narrower type is needed.
        view = (View) finder.findRequiredView(source, R.id.comment_item_delete, "field 'delete'");
        target.delete = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_gm_comment_wrapper, "field 'gmLayout'");
        target.gmLayout = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_gm_comment, "field 'gmComment'");
        target.gmComment = (TextView) finder.castView(view, R.id.comment_item_gm_comment, "field 'gmComment'");
        view = (View) finder.findRequiredView(source, R.id.comment_item_recommend_flag, "field 'recommendFlag'");
        target.recommendFlag = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_comment, "field 'comment'");
        target.comment = (TextView) finder.castView(view, R.id.comment_item_comment, "field 'comment'");
        view = (View) finder.findRequiredView(source, R.id.comment_item_date, "field 'date'");
        target.date = (TextView) finder.castView(view, R.id.comment_item_date, "field 'date'");
        view = (View) finder.findRequiredView(source, R.id.comment_item_reply, "field 'reply'");
        target.reply = (TextView) finder.castView(view, R.id.comment_item_reply, "field 'reply'");
        view = (View) finder.findRequiredView(source, R.id.comment_item_report_divider, "field 'reportDivider'");
        target.reportDivider = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_report, "field 'report'");
        target.report = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_modify, "field 'modify'");
        target.modify = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_recommend, "field 'recommend'");
        target.recommend = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_recommend_cnt, "field 'recommandTotal'");
        target.recommandTotal = (TextView) finder.castView(view, R.id.comment_item_recommend_cnt, "field 'recommandTotal'");
        view = (View) finder.findRequiredView(source, R.id.comment_item_bottom_divider, "field 'divider'");
        target.divider = (View) view;
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fourteen fields bind filled, so the holder no longer refers to the
        // row's views.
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
        target.divider = null;
    }
}
