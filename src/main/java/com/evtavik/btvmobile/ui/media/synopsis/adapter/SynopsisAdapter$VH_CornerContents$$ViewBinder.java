/*
 * Binds the headline, title and horizontal list of a VH_CornerContents holder from the shared
 * flicking-card layout, casting each to its field type. unbind clears the three fields again.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class SynopsisAdapter$VH_CornerContents$$ViewBinder<T extends SynopsisAdapter.VH_CornerContents> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // These are the same three ids that VH_RelationClip binds, because both holders inflate
        // one card layout.
        target.mHeadline = finder.castView(finder.findRequiredView(source, R.id.card_type_base_headline, "field 'mHeadline'"), R.id.card_type_base_headline, "field 'mHeadline'");
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.card_type_base_title, "field 'mTitle'"), R.id.card_type_base_title, "field 'mTitle'");
        target.mListView = finder.castView(finder.findRequiredView(source, R.id.card_type_base_recycler_view, "field 'mListView'"), R.id.card_type_base_recycler_view, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadline = null;
        target.mTitle = null;
        target.mListView = null;
    }
}
