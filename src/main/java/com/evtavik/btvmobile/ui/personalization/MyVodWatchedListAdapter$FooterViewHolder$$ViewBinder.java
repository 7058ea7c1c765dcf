/*
 * Looks up the footer row's layout by id as a required view and stores it in the holder's
 * footerLayout field; unbind sets that field back to null so the holder stops referring to the
 * view.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class MyVodWatchedListAdapter$FooterViewHolder$$ViewBinder<T extends MyVodWatchedListAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.footerLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.myvod_footer_layout, "field 'footerLayout'"), R.id.myvod_footer_layout, "field 'footerLayout'");
    }

    @Override
    public void unbind(T target) {
        target.footerLayout = null;
    }
}
