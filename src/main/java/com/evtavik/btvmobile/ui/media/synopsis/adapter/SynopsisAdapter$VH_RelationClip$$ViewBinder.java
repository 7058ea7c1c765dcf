/*
 * Binds the headline, title and horizontal list of a VH_RelationClip holder from the shared
 * flicking-card layout, and nulls them in unbind.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class SynopsisAdapter$VH_RelationClip$$ViewBinder<T extends SynopsisAdapter.VH_RelationClip> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Same ids as VH_CornerContents, because both holders inflate the same card layout.
        target.mHeadline = finder.castView(finder.findRequiredView(source, R.id.card_type_base_headline, "field 'mHeadline'"), R.id.card_type_base_headline, "field 'mHeadline'");
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.card_type_base_title, "field 'mTitle'"), R.id.card_type_base_title, "field 'mTitle'");
        target.mListView = finder.castView(finder.findRequiredView(source, R.id.card_type_base_recycler_view, "field 'mListView'"), R.id.card_type_base_recycler_view, "field 'mListView'");
    }

    /**
     * Clearing the fields stops the holder from referring to views of a discarded layout.
     */
    @Override
    public void unbind(T target) {
        target.mHeadline = null;
        target.mTitle = null;
        target.mListView = null;
    }
}
