/*
 * Binds the single comment-count text view of a VH_InfoView holder by id, and clears it again in
 * unbind.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class SynopsisAdapter$VH_InfoView$$ViewBinder<T extends SynopsisAdapter.VH_InfoView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView fails here if the view at this id is not a TextView.
        target.mTvCommentCount = finder.castView(finder.findRequiredView(source, R.id.container_synopsis_section_comment_count, "field 'mTvCommentCount'"), R.id.container_synopsis_section_comment_count, "field 'mTvCommentCount'");
    }

    @Override
    public void unbind(T target) {
        target.mTvCommentCount = null;
    }
}
