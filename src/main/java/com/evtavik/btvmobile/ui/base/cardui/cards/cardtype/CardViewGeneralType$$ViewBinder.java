/*
 * Wires a CardViewGeneralType's headline views, RecyclerView, More button and two dividers from
 * its inflated layout, and attaches the More button's click handler; unbind clears every bound
 * field. Required ids must exist and match their field types, while headline_divider and
 * bottom_divider may be missing from a layout.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class CardViewGeneralType$$ViewBinder<T extends CardViewGeneralType> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headline, "field 'mHeadline'");
        target.mHeadline = finder.castView(view, R.id.headline, "field 'mHeadline'");
        view = finder.findRequiredView(source, R.id.tv_headline_tag, "field 'mTvHeadlineTag'");
        target.mTvHeadlineTag = finder.castView(view, R.id.tv_headline_tag, "field 'mTvHeadlineTag'");
        view = finder.findRequiredView(source, R.id.tv_headline_title, "field 'mTvHeadlineTitle'");
        target.mTvHeadlineTitle = finder.castView(view, R.id.tv_headline_title, "field 'mTvHeadlineTitle'");
        // findOptionalView yields null when the id is absent, so the divider field can be null and
        // is stored without a cast.
        view = finder.findOptionalView(source, R.id.headline_divider, null);
        target.mHeadlineDivider = view;
        view = finder.findRequiredView(source, R.id.ibtn_headline_allow, "field 'mBtnHeadlineAllow'");
        target.mBtnHeadlineAllow = finder.castView(view, R.id.ibtn_headline_allow, "field 'mBtnHeadlineAllow'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        // One description covers both the field and the click method, because both depend on this
        // view being found.
        view = finder.findRequiredView(source, R.id.btn_more, "field 'mBtnMore' and method 'onMoreButtonClick'");
        target.mBtnMore = finder.castView(view, R.id.btn_more, "field 'mBtnMore'");
        // The debouncing listener filters rapid repeated clicks before forwarding each accepted
        // click to onMoreButtonClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreButtonClick(v);
            }
        });
        view = finder.findOptionalView(source, R.id.bottom_divider, null);
        target.mBottomDivider = view;
    }

    @Override
    public void unbind(T target) {
        target.mHeadline = null;
        target.mTvHeadlineTag = null;
        target.mTvHeadlineTitle = null;
        target.mHeadlineDivider = null;
        target.mBtnHeadlineAllow = null;
        target.mRecyclerView = null;
        target.mBtnMore = null;
        target.mBottomDivider = null;
    }
}
