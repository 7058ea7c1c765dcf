/*
 * Exposes the views of the view_search_hot_key_word layout, including the binding of an included
 * title layout as header. It also keeps two bindable values: a ResponseNSCSS_201 item and a
 * SearchHotGridViewHolder. Both setters are abstract, so the concrete subclass decides how a new
 * value reaches the views, while the getters just return the stored fields. Instances come from
 * inflate or bind, which route through the data binding library with the view_search_hot_key_word
 * layout id and use DataBindingUtil's default component unless one is passed.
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
import android.widget.TextView;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_201;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchHotGridViewHolder;

/**
 * Binding for view_search_hot_key_word.
 */
public abstract class HotKeyWordBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView commonRecyclerView;

    /**
     * A binding object for the included layout rather than a view, and its own fields give access
     * to the views inside it.
     */
    @NonNull
    public final SearchRecentTitleBinding header;

    @NonNull
    public final TextView tvHotDate;

    /**
     * Both bindable fields start null, so getItem and getHolder return null until a setter runs.
     */
    @Bindable
    protected ResponseNSCSS_201 mItem;

    @Bindable
    protected SearchHotGridViewHolder mHolder;

    protected HotKeyWordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView commonRecyclerView, SearchRecentTitleBinding header, TextView tvHotDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonRecyclerView = commonRecyclerView;
        this.header = header;
        // Registers this binding as the header's container, so rebind requests from the header are
        // routed through this binding.
        setContainedBinding(this.header);
        this.tvHotDate = tvHotDate;
    }

    public abstract void setItem(@Nullable ResponseNSCSS_201 item);

    @Nullable
    public ResponseNSCSS_201 getItem() {
        return mItem;
    }

    public abstract void setHolder(@Nullable SearchHotGridViewHolder holder);

    @Nullable
    public SearchHotGridViewHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static HotKeyWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotKeyWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<HotKeyWordBinding>inflate(inflater, R.layout.view_search_hot_key_word, root, attachToRoot, component);
    }

    @NonNull
    public static HotKeyWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotKeyWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false, so the root is returned detached and its layout_*
        // attributes are not resolved against a container.
        return DataBindingUtil.<HotKeyWordBinding>inflate(inflater, R.layout.view_search_hot_key_word, null, false, component);
    }

    public static HotKeyWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HotKeyWordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast relies on the library mapping the view_search_hot_key_word layout id to a
        // binding of this type.
        return (HotKeyWordBinding)bind(component, view, R.layout.view_search_hot_key_word);
    }
}
