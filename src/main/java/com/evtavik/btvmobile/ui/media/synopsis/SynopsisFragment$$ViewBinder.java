/*
 * Binds the views of a SynopsisFragment to its package-visible fields. bind looks up each layout
 * id in the source through the ButterKnife finder and casts wherever the field is narrower than
 * View; unbind clears the same nine fields back to null. The fragment must not read these fields
 * before bind has run, since they are assigned nowhere else.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

/**
 * view binder
 */
public class SynopsisFragment$$ViewBinder<T extends SynopsisFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // ButterKnife's findRequiredView throws, naming the quoted field, when the id is absent
        // from the source. A layout missing one of these views therefore fails here at bind time
        // rather than as a later null field.
        target.mRecyclerView = finder.castView((View)finder.findRequiredView(source, R.id.synopsis_recyclerview, "field 'mRecyclerView'"), R.id.synopsis_recyclerview, "field 'mRecyclerView'");

        target.mSectionOverlay = (View)finder.findRequiredView(source, R.id.synopsis_section_layout, "field 'mSectionOverlay'");
        target.mSectionSynop = finder.castView((View)finder.findRequiredView(source, R.id.synopsis_section_synop, "field 'mSectionSynop'"), R.id.synopsis_section_synop, "field 'mSectionSynop'");
        target.mSectionComment = (View)finder.findRequiredView(source, R.id.synopsis_section_comment, "field 'mSectionComment'");
        target.mSectionCommentText = finder.castView((View)finder.findRequiredView(source, R.id.synopsis_section_comment_text, "field 'mSectionCommentText'"), R.id.synopsis_section_comment_text, "field 'mSectionCommentText'");
        target.mSectionCommentCountText = finder.castView((View)finder.findRequiredView(source, R.id.synopsis_section_comment_count, "field 'mSectionCommentCountText'"), R.id.synopsis_section_comment_count, "field 'mSectionCommentCountText'");
        target.mSectionRecommendDivider = (View)finder.findRequiredView(source, R.id.synopsis_section_recommend_divider, "field 'mSectionRecommendDivider'");
        target.mSectionRecommend = finder.castView((View)finder.findRequiredView(source, R.id.synopsis_section_recommend, "field 'mSectionRecommend'"), R.id.synopsis_section_recommend, "field 'mSectionRecommend'");
        target.mTopBtn = (View)finder.findRequiredView(source, R.id.synopsis_top, "field 'mTopBtn'");
    }

    @Override
    public void unbind(T target) {
        // Every bound field is nulled so the view hierarchy can be released while the fragment
        // object lives on. Any access after unbind sees null.
        target.mRecyclerView = null;
        target.mSectionOverlay = null;
        target.mSectionSynop = null;
        target.mSectionComment = null;
        target.mSectionCommentText = null;
        target.mSectionCommentCountText = null;
        target.mSectionRecommendDivider = null;
        target.mSectionRecommend = null;
        target.mTopBtn = null;

    }
}
