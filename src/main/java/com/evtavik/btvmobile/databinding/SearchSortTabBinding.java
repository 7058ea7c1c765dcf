/*
 * Declares the abstract binding for view_search_sort_tab, which holds ten views as final fields.
 * They form three numbered sets of a RelativeLayout, a TextView and a View, plus one LinearLayout.
 * The inflate overloads without a component supply DataBindingUtil's default one and forward to
 * the overloads that pass the layout id to DataBindingUtil.inflate. bind wraps an already inflated
 * view of this layout. A subclass assigns every field once through the protected constructor.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evtavik.btvmobile.R;

/**
 * Binding for view_search_sort_tab.
 */
public abstract class SearchSortTabBinding extends ViewDataBinding {
    /**
     * The suffixes 1 to 3 tie each RelativeLayout to the TextView and the View with the same
     * number.
     */
    @NonNull
    public final RelativeLayout layoutSearchSort1;

    @NonNull
    public final RelativeLayout layoutSearchSort2;

    @NonNull
    public final RelativeLayout layoutSearchSort3;

    @NonNull
    public final LinearLayout llSerchSortContainer;

    @NonNull
    public final TextView tvSearchSort1;

    @NonNull
    public final TextView tvSearchSort2;

    @NonNull
    public final TextView tvSearchSort3;

    /**
     * Typed as plain View, so anything beyond View methods such as visibility needs a cast.
     */
    @NonNull
    public final View vSearchSortCheck1;

    @NonNull
    public final View vSearchSortCheck2;

    @NonNull
    public final View vSearchSortCheck3;

    /**
     * Parameters follow alphabetical field order, grouped by kind rather than by set: the three
     * layouts, the LinearLayout, the three texts, then the three check views. A subclass that
     * swaps views of the same type still compiles but fills the wrong fields.
     */
    protected SearchSortTabBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout layoutSearchSort1, RelativeLayout layoutSearchSort2, RelativeLayout layoutSearchSort3, LinearLayout llSerchSortContainer, TextView tvSearchSort1, TextView tvSearchSort2, TextView tvSearchSort3, View vSearchSortCheck1, View vSearchSortCheck2, View vSearchSortCheck3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSearchSort1 = layoutSearchSort1;
        this.layoutSearchSort2 = layoutSearchSort2;
        this.layoutSearchSort3 = layoutSearchSort3;
        this.llSerchSortContainer = llSerchSortContainer;
        this.tvSearchSort1 = tvSearchSort1;
        this.tvSearchSort2 = tvSearchSort2;
        this.tvSearchSort3 = tvSearchSort3;
        this.vSearchSortCheck1 = vSearchSortCheck1;
        this.vSearchSortCheck2 = vSearchSortCheck2;
        this.vSearchSortCheck3 = vSearchSortCheck3;
    }

    @NonNull
    public static SearchSortTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchSortTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The layout id must map to a SearchSortTabBinding, or the returned object does not fit
        // the declared type.
        return DataBindingUtil.<SearchSortTabBinding>inflate(inflater, R.layout.view_search_sort_tab, root, attachToRoot, component);
    }

    @NonNull
    public static SearchSortTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchSortTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Without a parent or attachment, the caller adds the returned root to a view group
        // itself.
        return DataBindingUtil.<SearchSortTabBinding>inflate(inflater, R.layout.view_search_sort_tab, null, false, component);
    }

    public static SearchSortTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchSortTabBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Holds only for the root view of view_search_sort_tab.
        return (SearchSortTabBinding)bind(component, view, R.layout.view_search_sort_tab);
    }
}
