/*
 * Gives typed access to the view_search_contents_list layout: a RecyclerView, an included
 * search_result_all_title section held as its own SearchResultAllTitleBinding, and one bindable
 * ResponseNSCSS_204 item. The constructor links the header to this binding so the two act as
 * parent and child. The item is read through getItem and written through the abstract setItem. The
 * static inflate and bind overloads pass this layout id to DataBindingUtil, using the default
 * component when none is given.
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
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;

/**
 * Binding for view_search_contents_list.
 */
public abstract class ContentsListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView commonRecyclerView;

    @NonNull
    public final SearchResultAllTitleBinding header;

    /**
     * Holds whatever the subclass stored through setItem; getItem returns it as it is, null
     * included.
     */
    @Bindable
    protected ResponseNSCSS_204 mItem;

    protected ContentsListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView commonRecyclerView, SearchResultAllTitleBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonRecyclerView = commonRecyclerView;
        this.header = header;
        // Makes this binding the header's parent, so a rebind the header requests is passed up to
        // this binding.
        setContainedBinding(this.header);
    }

    /**
     * What a new item triggers is up to the subclass; ContentsListBindingImpl only keeps the
     * reference.
     */
    public abstract void setItem(@Nullable ResponseNSCSS_204 item);

    @Nullable
    public ResponseNSCSS_204 getItem() {
        return mItem;
    }

    @NonNull
    public static ContentsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // root serves only for layout params unless attachToRoot is true, in which case the view
        // is added to it.
        return DataBindingUtil.<ContentsListBinding>inflate(inflater, R.layout.view_search_contents_list, root, attachToRoot, component);
    }

    @NonNull
    public static ContentsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Without a parent the view is returned detached.
        return DataBindingUtil.<ContentsListBinding>inflate(inflater, R.layout.view_search_contents_list, null, false, component);
    }

    public static ContentsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContentsListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Works only on a view that is the root of a view_search_contents_list inflation;
        // otherwise the lookup by layout id does not produce this type.
        return (ContentsListBinding)bind(component, view, R.layout.view_search_contents_list);
    }
}
