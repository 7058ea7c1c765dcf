/*
 * Abstract base for the view_search_hot_vod binding. It holds the recycler view and the included
 * search title binding found at inflation, plus item and holder variables whose setters a concrete
 * subclass supplies. The static inflate and bind methods all resolve through DataBindingUtil with
 * the layout id, using the default component unless one is passed.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_203;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchRecentListViewHolder;

/**
 * Binding for view_search_hot_vod.
 */
public abstract class HotVodBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView commonRecyclerView;

    @NonNull
    public final SearchRecentTitleBinding header;

    /**
     * Written only by the subclass's setItem; getItem returns it as last set, or null.
     */
    @Bindable
    protected ResponseNSCSS_203 mItem;

    @Bindable
    protected SearchRecentListViewHolder mHolder;

    protected HotVodBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView commonRecyclerView, SearchRecentTitleBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonRecyclerView = commonRecyclerView;
        this.header = header;
        // Marks header as contained in this binding, so the header's rebind requests go through
        // this one.
        setContainedBinding(this.header);
    }

    public abstract void setItem(@Nullable ResponseNSCSS_203 item);

    @Nullable
    public ResponseNSCSS_203 getItem() {
        return mItem;
    }

    public abstract void setHolder(@Nullable SearchRecentListViewHolder holder);

    @Nullable
    public SearchRecentListViewHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static HotVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<HotVodBinding>inflate(inflater, R.layout.view_search_hot_vod, root, attachToRoot, component);
    }

    @NonNull
    public static HotVodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The root has no parent and is not attached, so the caller must add it to a container.
        return DataBindingUtil.<HotVodBinding>inflate(inflater, R.layout.view_search_hot_vod, null, false, component);
    }

    public static HotVodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HotVodBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of an inflated view_search_hot_vod, and the result is cast to
        // this type.
        return (HotVodBinding)bind(component, view, R.layout.view_search_hot_vod);
    }
}
