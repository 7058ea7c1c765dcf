/*
 * Declares the binding type for the view_my_favorite_vod_list_item row: public fields for five of
 * its views, a bindable item and view holder, and static inflate and bind factories. Subclasses
 * implement setItem and setHolder and write those values into the views.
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

/**
 * Abstract because the concrete binding supplies the setters and executeBindings.
 */
public abstract class FavoriteVodListItemBinding extends ViewDataBinding {

    // Fields
    @NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail;
    @NonNull
    public final android.widget.RelativeLayout rlWholeArea;
    @NonNull
    public final android.widget.TextView tvChannelName;
    @NonNull
    public final android.widget.TextView tvProgramName;
    @NonNull
    public final android.widget.TextView tvShowingDate;
    /**
     * Changed only through setItem in a subclass; getItem returns whatever was last set, possibly
     * null.
     */
    @Bindable
    protected com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodItem item;
    @Bindable
    protected com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListAdapter.FavoriteVodViewHolder holder;


    /**
     * localFieldCount is how many observables the subclass can watch; the views must arrive in
     * this fixed order.
     */
    protected FavoriteVodListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail
        , android.widget.RelativeLayout rlWholeArea
        , android.widget.TextView tvChannelName
        , android.widget.TextView tvProgramName
        , android.widget.TextView tvShowingDate
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivwThumbnail = ivwThumbnail;
        this.rlWholeArea = rlWholeArea;
        this.tvChannelName = tvChannelName;
        this.tvProgramName = tvProgramName;
        this.tvShowingDate = tvShowingDate;
    }
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodItem item);
    @Nullable
    public com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodItem getItem() {
        return item;
    }

    public abstract void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListAdapter.FavoriteVodViewHolder holder);
    @Nullable
    public com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListAdapter.FavoriteVodViewHolder getHolder() {
        return holder;
    }

    // inflate
    @NonNull
    public static FavoriteVodListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToGroup) {
        return inflate(inflater, group, attachToGroup, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FavoriteVodListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToGroup, @Nullable DataBindingComponent bindingComponent) {
        // With attachToGroup true the inflated root is added to group; with false, group only
        // supplies layout parameters. The cast holds only if this layout's binding is a subclass
        // of this type.
        return (FavoriteVodListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater
            , com.evtavik.btvmobile.R.layout.view_my_favorite_vod_list_item, group, attachToGroup, bindingComponent);
    }
    @NonNull
    public static FavoriteVodListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FavoriteVodListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not resolved against a
        // container.
        return (FavoriteVodListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater
            , com.evtavik.btvmobile.R.layout.view_my_favorite_vod_list_item, null, false, bindingComponent);
    }
    public static FavoriteVodListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FavoriteVodListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (FavoriteVodListItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_my_favorite_vod_list_item);
    }
}
