/*
 * Wires a reply row's ten views into a ReplyViewHolder and clears them on unbind. It reuses the
 * comment_item ids of the comment row but leaves out the recommend button, recommend flag,
 * recommend count and reply link. A reply layout therefore needs only the ten ids listed here, and
 * the holder has no fields for the omitted views.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CommentListAdapter$ReplyViewHolder$$ViewBinder<T extends CommentListAdapter.ReplyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup searches within the row's root view and fails, naming the field, if the id
        // is not there. title, gmComment, comment and date are also class-checked as TextView.
        view = (View) finder.findRequiredView(source, R.id.comment_item_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.comment_item_title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.comment_item_delete, "field 'delete'");
        target.delete = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_gm_comment_wrapper, "field 'gmLayout'");
        target.gmLayout = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_gm_comment, "field 'gmComment'");
        target.gmComment = (TextView) finder.castView(view, R.id.comment_item_gm_comment, "field 'gmComment'");
        view = (View) finder.findRequiredView(source, R.id.comment_item_comment, "field 'comment'");
        target.comment = (TextView) finder.castView(view, R.id.comment_item_comment, "field 'comment'");
        view = (View) finder.findRequiredView(source, R.id.comment_item_date, "field 'date'");
        target.date = (TextView) finder.castView(view, R.id.comment_item_date, "field 'date'");
        view = (View) finder.findRequiredView(source, R.id.comment_item_report_divider, "field 'reportDivider'");
        target.reportDivider = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_report, "field 'report'");
        target.report = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_modify, "field 'modify'");
        target.modify = (View) view;
        view = (View) finder.findRequiredView(source, R.id.comment_item_bottom_divider, "field 'divider'");
        target.divider = (View) view;
    }

    @Override
    public void unbind(T target) {
        // Releases the ten references bind set; this list matches bind's, so nothing is left
        // pointing at the row's views.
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
