/*
 * Declares the typed view holder for the search_auto_vod_list layout. Ten final fields expose its
 * views, and mItem holds the Content shown in it. Static inflate and bind methods produce
 * instances through DataBindingUtil. Subclasses supply setItem and receive every view through the
 * constructor, so the fields are fixed once construction ends. Callers create a binding with
 * inflate or bind and then call setItem; getItem returns whatever was last stored.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public abstract class SearchAutoVodListBinding extends ViewDataBinding {
    @NonNull
    public final ImageViewWrapper ivwThumb;
    @NonNull
    public final TextView searchVodListAdultIcon;
    @NonNull
    public final View searchVodListBottomLine;
    @NonNull
    public final TextView searchVodListCategoryName;
    @NonNull
    public final LinearLayout searchVodListContainer;
    @NonNull
    public final LinearLayout searchVodListContentContainer;
    @NonNull
    public final ImageView searchVodListIcon;
    @NonNull
    public final TextView searchVodListTitle;
    @NonNull
    public final LinearLayout searchVodListTitleContainer;
    @NonNull
    public final View searchVodListTopLayout;
    @Bindable
    protected Content mItem;

    /**
     * localFieldCount is the number of observed fields the subclass tracks, and the shown subclass
     * passes 0. Views are matched to fields by parameter position, so the subclass must pass its
     * bindings array slots in this order.
     */
    protected SearchAutoVodListBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount, ImageViewWrapper ivwThumb, TextView searchVodListAdultIcon, View searchVodListBottomLine, TextView searchVodListCategoryName, LinearLayout searchVodListContainer, LinearLayout searchVodListContentContainer, ImageView searchVodListIcon, TextView searchVodListTitle, LinearLayout searchVodListTitleContainer, View searchVodListTopLayout) {
        super(bindingComponent, root_, localFieldCount);
        this.ivwThumb = ivwThumb;
        this.searchVodListAdultIcon = searchVodListAdultIcon;
        this.searchVodListBottomLine = searchVodListBottomLine;
        this.searchVodListCategoryName = searchVodListCategoryName;
        this.searchVodListContainer = searchVodListContainer;
        this.searchVodListContentContainer = searchVodListContentContainer;
        this.searchVodListIcon = searchVodListIcon;
        this.searchVodListTitle = searchVodListTitle;
        this.searchVodListTitleContainer = searchVodListTitleContainer;
        this.searchVodListTopLayout = searchVodListTopLayout;
    }

    /**
     * The implementation stores the item, marks it dirty and requests a rebind, so the title and
     * category texts follow it.
     */
    public abstract void setItem(@Nullable Content item);

    @Nullable
    public Content getItem() {
        return mItem;
    }

    /**
     * Shortcut that supplies DataBindingUtil's default component. root gives the row its layout
     * parameters, and attachToRoot decides whether the row is also added to root.
     */
    @NonNull
    public static SearchAutoVodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchAutoVodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates search_auto_vod_list and builds the binding class that matches
        // that layout, and this cast narrows the result to this type.
        return (SearchAutoVodListBinding)DataBindingUtil.<SearchAutoVodListBinding>inflate(inflater, R.layout.search_auto_vod_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchAutoVodListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchAutoVodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing no parent and false inflates the row detached, so the caller must add the
        // returned root view to a parent itself.
        return (SearchAutoVodListBinding)DataBindingUtil.<SearchAutoVodListBinding>inflate(inflater, R.layout.search_auto_vod_list, null, false, bindingComponent);
    }

    public static SearchAutoVodListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchAutoVodListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view tree already inflated from search_auto_vod_list instead of inflating a new
        // one; the layout id selects the binding class.
        return (SearchAutoVodListBinding)bind(bindingComponent, view, R.layout.search_auto_vod_list);
    }
}
