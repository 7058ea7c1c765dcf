/*
 * Binds the three fields that LandMyBrandFragment marks with @Bind. bind finds each view by its
 * resource id in the source, fails if it is missing, and casts it to the field's type. unbind sets
 * the same three fields back to null.
 */
package com.evtavik.btvmobile.ui.media.mybrand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class LandMyBrandFragment$$ViewBinder<T extends LandMyBrandFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is passed along only to describe the field in the error raised
        // when the id is missing or the cast fails.
        view = finder.findRequiredView(source, R.id.land_mybrand_listview, "field 'mListView'");
        target.mListView = (RecyclerView) finder.castView(view, R.id.land_mybrand_listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.layout_loading, "field 'mLoadingBar'");
        target.mLoadingBar = (ViewGroup) finder.castView(view, R.id.layout_loading, "field 'mLoadingBar'");
        view = finder.findRequiredView(source, R.id.layout_loading_image, "field 'mLoadingImg'");
        target.mLoadingImg = (ImageView) finder.castView(view, R.id.layout_loading_image, "field 'mLoadingImg'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mLoadingBar = null;
        target.mLoadingImg = null;
    }
}
