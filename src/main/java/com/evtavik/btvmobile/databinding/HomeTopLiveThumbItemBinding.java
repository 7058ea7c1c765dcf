/*
 * Defines the binding for the home top live 1x1 thumbnail item. It keeps final references to the
 * thumbnail frame, the dim background image, the scalable thumbnail image and the headline and
 * title text views, plus bindable item and holder variables. Subclasses implement the setters so
 * that storing a variable also schedules a rebind, while the getters just return the stored field.
 * Every inflate and bind factory calls DataBindingUtil with this item's layout id and falls back
 * to the default binding component when none is supplied.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsItemHolder;

public abstract class HomeTopLiveThumbItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flThumbnailArea;
    @NonNull
    public final ImageView ivDimBg;
    @NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ScalableImageView topIvThumbnail;
    @NonNull
    public final TextView tvHeadline;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected ResponseAPIPAllGrids item;
    /**
     * Written only through the abstract setHolder; HomeTopLiveThumbItemBindingImpl turns it into
     * the root view's click handler.
     */
    @Bindable
    protected AllGridsItemHolder holder;

    /**
     * Each view argument is assigned to the field at the same position, so callers must keep the
     * declared order.
     */
    protected HomeTopLiveThumbItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout flThumbnailArea
        , ImageView ivDimBg
        , com.evtavik.btvmobile.zeta2.view.common.ScalableImageView topIvThumbnail
        , TextView tvHeadline
        , TextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ivDimBg = ivDimBg;
        this.topIvThumbnail = topIvThumbnail;
        this.tvHeadline = tvHeadline;
        this.tvTitle = tvTitle;
    }
    public abstract void setItem(@Nullable ResponseAPIPAllGrids Item);
    @Nullable
    public ResponseAPIPAllGrids getItem() {
        return item;
    }
    public abstract void setHolder(@Nullable AllGridsItemHolder holder);
    @Nullable
    public AllGridsItemHolder getHolder() {
        return holder;
    }

    @NonNull
    public static HomeTopLiveThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeTopLiveThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeTopLiveThumbItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_36_home_top_live_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeTopLiveThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeTopLiveThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (HomeTopLiveThumbItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_36_home_top_live_1x1_thumb_item, null, false, bindingComponent);
    }
    public static HomeTopLiveThumbItemBinding bind(@NonNull View view) {
        // Binds an existing view of this layout instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeTopLiveThumbItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HomeTopLiveThumbItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_gen_36_home_top_live_1x1_thumb_item);
    }
}
