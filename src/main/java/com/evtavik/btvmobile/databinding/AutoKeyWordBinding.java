/*
 * Declares the typed view fields and bindable item and holder variables for
 * view_search_auto_key_word. It also supplies static inflate and bind entry points, all of which
 * go through DataBindingUtil with this layout id. The concrete subclass passes in the recycler
 * view and the included header binding through the constructor, and implements the item and holder
 * setters.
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
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_202;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchPagedListViewHolder;

/**
 * Binding for view_search_auto_key_word.
 */
public abstract class AutoKeyWordBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView commonRecyclerView;

    @NonNull
    public final SearchRecentTitleBinding header;

    @Bindable
    protected ResponseNSCSS_202 mItem;

    @Bindable
    protected SearchPagedListViewHolder mHolder;

    protected AutoKeyWordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView commonRecyclerView, SearchRecentTitleBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonRecyclerView = commonRecyclerView;
        this.header = header;
        // Marking header as contained links it to this binding, so rebinds of the included
        // search_recent_title layout are driven by the parent.
        setContainedBinding(this.header);
    }

    /**
     * The setters are abstract so the subclass decides what a change triggers; the getters only
     * return the fields last set.
     */
    public abstract void setItem(@Nullable ResponseNSCSS_202 item);

    @Nullable
    public ResponseNSCSS_202 getItem() {
        return mItem;
    }

    public abstract void setHolder(@Nullable SearchPagedListViewHolder holder);

    @Nullable
    public SearchPagedListViewHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static AutoKeyWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AutoKeyWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<AutoKeyWordBinding>inflate(inflater, R.layout.view_search_auto_key_word, root, attachToRoot, component);
    }

    @NonNull
    public static AutoKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AutoKeyWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the view
        // itself.
        return DataBindingUtil.<AutoKeyWordBinding>inflate(inflater, R.layout.view_search_auto_key_word, null, false, component);
    }

    public static AutoKeyWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AutoKeyWordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from view_search_auto_key_word, because the result is cast to this
        // class.
        return (AutoKeyWordBinding)bind(component, view, R.layout.view_search_auto_key_word);
    }
}
