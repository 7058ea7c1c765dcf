/*
 * Connects a VH_Comment holder to the eight views of the comment section layout, and later drops
 * those references. bind looks each view up by id in the source and casts it where the field has a
 * narrower type. unbind sets every field back to null.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class SynopsisAdapter$VH_Comment$$ViewBinder<T extends SynopsisAdapter.VH_Comment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, so removing one of these ids from the layout breaks holder creation instead of
        // leaving a null field.
        target.mCommentTitle = finder.findRequiredView(source, R.id.synop_comment_title, "field 'mCommentTitle'");
        target.mTotal = finder.castView(finder.findRequiredView(source, R.id.synop_comment_total, "field 'mTotal'"), R.id.synop_comment_total, "field 'mTotal'");
        target.mBtnRefresh = finder.findRequiredView(source, R.id.synop_comment_refresh, "field 'mBtnRefresh'");
        target.mBtnWrite = finder.findRequiredView(source, R.id.synop_comment_btn_write, "field 'mBtnWrite'");
        target.mDivider = finder.findRequiredView(source, R.id.synop_comment_list_divider, "field 'mDivider'");
        target.mListLayout = finder.castView(finder.findRequiredView(source, R.id.synop_comment_list_layout, "field 'mListLayout'"), R.id.synop_comment_list_layout, "field 'mListLayout'");
        target.mEmptyLayout = finder.findRequiredView(source, R.id.synop_comment_empty_layout, "field 'mEmptyLayout'");
        target.mFailureLayout = finder.findRequiredView(source, R.id.synop_comment_failure_layout, "field 'mFailureLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mCommentTitle = null;
        target.mTotal = null;
        target.mBtnRefresh = null;
        target.mBtnWrite = null;
        target.mDivider = null;
        target.mListLayout = null;
        target.mEmptyLayout = null;
        target.mFailureLayout = null;
    }
}
