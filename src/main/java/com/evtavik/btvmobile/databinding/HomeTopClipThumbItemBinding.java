/*
 * Declares the abstract binding for the clip tile layout view_gen_26_home_top_clip_1x1_thumb_item.
 * It exposes seventeen views that have ids, including a SurfaceView with play/pause and volume
 * buttons, a favorite CheckBox and several text fields. It also holds two bindable variables, a
 * ResponseAPIPClipGrids item and a Clip1x1ThumbHolder. The setters are abstract, so a subclass
 * decides how a change is recorded and applied, while the getters only return the stored value.
 * Every factory inflates or binds the same layout through DataBindingUtil and casts the result to
 * this type.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evtavik.btvmobile.zeta2.view.home.holder.Clip1x1ThumbHolder;

/**
 * 홈 타일 - Clip
 * */
public abstract class HomeTopClipThumbItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flThumbnailArea;
    /**
     * Despite the ib prefix this is a CheckBox, so it carries a checked state that a plain button
     * does not.
     */
    @NonNull
    public final android.widget.CheckBox ibFavorite;
    @NonNull
    public final android.widget.ImageButton ibPlayPause;
    @NonNull
    public final android.widget.ImageButton ibVolume;
    @NonNull
    public final android.widget.ImageView ivAdultTag;
    @NonNull
    public final android.widget.ImageView ivDimBg;
    @NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail;
    @NonNull
    public final android.widget.LinearLayout llInfoArea;
    @NonNull
    public final android.widget.RelativeLayout rlPlayStop;
    @NonNull
    public final android.widget.RelativeLayout rlSubDescriptionContainer;
    @NonNull
    public final android.widget.RelativeLayout rlVolume;
    /**
     * The platform creates and destroys a SurfaceView's drawing surface asynchronously. Anything
     * rendering into it has to wait for the surface callbacks rather than use it right after
     * inflation.
     */
    @NonNull
    public final android.view.SurfaceView svVideo;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvHeadline;
    @NonNull
    public final android.widget.TextView tvSubDescription;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvVideoOver;
    /**
     * Stored by the subclass setter. getItem returns it without touching any view.
     */
    @Bindable
    protected com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids mItem;
    /**
     * Its type is Clip1x1ThumbHolder, and setHolder below accepts only that type.
     */
    @Bindable
    protected Clip1x1ThumbHolder mHolder;
    /**
     * Parameters follow alphabetical field order and are matched by position. Several neighbours
     * share a type, such as the RelativeLayouts and the TextViews, so a swapped argument in a
     * subclass would still compile but bind the wrong view.
     */
    protected HomeTopClipThumbItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout flThumbnailArea
        , android.widget.CheckBox ibFavorite
        , android.widget.ImageButton ibPlayPause
        , android.widget.ImageButton ibVolume
        , android.widget.ImageView ivAdultTag
        , android.widget.ImageView ivDimBg
        , com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail
        , android.widget.LinearLayout llInfoArea
        , android.widget.RelativeLayout rlPlayStop
        , android.widget.RelativeLayout rlSubDescriptionContainer
        , android.widget.RelativeLayout rlVolume
        , android.view.SurfaceView svVideo
        , android.widget.TextView tvDescription
        , android.widget.TextView tvHeadline
        , android.widget.TextView tvSubDescription
        , android.widget.TextView tvTitle
        , android.widget.TextView tvVideoOver
    ) {
        // _localFieldCount goes straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ibFavorite = ibFavorite;
        this.ibPlayPause = ibPlayPause;
        this.ibVolume = ibVolume;
        this.ivAdultTag = ivAdultTag;
        this.ivDimBg = ivDimBg;
        this.ivwThumbnail = ivwThumbnail;
        this.llInfoArea = llInfoArea;
        this.rlPlayStop = rlPlayStop;
        this.rlSubDescriptionContainer = rlSubDescriptionContainer;
        this.rlVolume = rlVolume;
        this.svVideo = svVideo;
        this.tvDescription = tvDescription;
        this.tvHeadline = tvHeadline;
        this.tvSubDescription = tvSubDescription;
        this.tvTitle = tvTitle;
        this.tvVideoOver = tvVideoOver;
    }
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids item);
    @Nullable
    public com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids getItem() {
        return mItem;
    }
    public abstract void setHolder(@Nullable Clip1x1ThumbHolder holder);
    @Nullable
    public Clip1x1ThumbHolder getHolder() {
        return mHolder;
    }
    /**
     * Delegates with the app-wide default component from DataBindingUtil.
     */
    @NonNull
    public static HomeTopClipThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeTopClipThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root before returning. The cast
        // succeeds only if this layout is bound to this binding type.
        return (HomeTopClipThumbItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_26_home_top_clip_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeTopClipThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeTopClipThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return (HomeTopClipThumbItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_26_home_top_clip_1x1_thumb_item, null, false, bindingComponent);
    }
    public static HomeTopClipThumbItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeTopClipThumbItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must already have been inflated from this same layout for the cast to succeed.
        return (HomeTopClipThumbItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_gen_26_home_top_clip_1x1_thumb_item);
    }
}
