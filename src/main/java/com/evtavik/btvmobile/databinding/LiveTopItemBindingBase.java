/*
 * Abstract binding for the layout view_gen_27_home_top_live_1x1_thumb_item. It holds final
 * references to the card's views and the three bindable inputs (view, item, holder) with their
 * getters. The setters are abstract; a subclass such as LiveTopItemBinding implements them by
 * marking dirty bits and scheduling a rebind. Static inflate and bind helpers create or attach a
 * binding through DataBindingUtil, and when no DataBindingComponent is given they use the default
 * one.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannel1x1ThumbHolder;

public abstract class LiveTopItemBindingBase extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor and is public, so callers reach the card's
     * views without looking them up.
     */
    @NonNull
    public final FrameLayout flThumbnailArea;
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageView ivDimBg;
    @NonNull
    public final CheckBox liveTopIbFavorite;
    @NonNull
    public final ImageButton liveTopIbPlayStop;
    @NonNull
    public final ImageButton liveTopIbVolume;
    @NonNull
    public final ImageViewWrapper liveTopIvThumbnail;
    @NonNull
    public final LinearLayout liveTopLlInfoArea;
    @NonNull
    public final RelativeLayout liveTopRlPlayStop;
    @NonNull
    public final RelativeLayout liveTopRlVolume;
    @NonNull
    public final TextView liveTopTvDescription;
    @NonNull
    public final TextView liveTopTvHeadline;
    @NonNull
    public final TextView liveTopTvSubDescription;
    @NonNull
    public final TextView liveTopTvTitle;
    @NonNull
    public final TextView liveTopTvVideoOver;
    @NonNull
    public final RelativeLayout rlSubDescriptionContainer;
    /**
     * The three bindable inputs are written by subclass setters and read by executeBindings. Each
     * stays null until its setter runs.
     */
    @Bindable
    protected ResponseAPIPLiveGrids view;
    @Bindable
    protected ResponseAPIPLiveProgramList item;
    @Bindable
    protected LiveChannel1x1ThumbHolder holder;

    /**
     * localFieldCount goes straight to ViewDataBinding; LiveTopItemBinding passes 0 because it
     * observes no fields.
     */
    protected LiveTopItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout flThumbnailArea, ImageView ivAdultTag, ImageView ivDimBg, CheckBox liveTopIbFavorite, ImageButton liveTopIbPlayStop, ImageButton liveTopIbVolume, ImageViewWrapper liveTopIvThumbnail, LinearLayout liveTopLlInfoArea, RelativeLayout liveTopRlPlayStop, RelativeLayout liveTopRlVolume, TextView liveTopTvDescription, TextView liveTopTvHeadline, TextView liveTopTvSubDescription, TextView liveTopTvTitle, TextView liveTopTvVideoOver, RelativeLayout rlSubDescriptionContainer) {
        super(bindingComponent, root, localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ivAdultTag = ivAdultTag;
        this.ivDimBg = ivDimBg;
        this.liveTopIbFavorite = liveTopIbFavorite;
        this.liveTopIbPlayStop = liveTopIbPlayStop;
        this.liveTopIbVolume = liveTopIbVolume;
        this.liveTopIvThumbnail = liveTopIvThumbnail;
        this.liveTopLlInfoArea = liveTopLlInfoArea;
        this.liveTopRlPlayStop = liveTopRlPlayStop;
        this.liveTopRlVolume = liveTopRlVolume;
        this.liveTopTvDescription = liveTopTvDescription;
        this.liveTopTvHeadline = liveTopTvHeadline;
        this.liveTopTvSubDescription = liveTopTvSubDescription;
        this.liveTopTvTitle = liveTopTvTitle;
        this.liveTopTvVideoOver = liveTopTvVideoOver;
        this.rlSubDescriptionContainer = rlSubDescriptionContainer;
    }

    /**
     * Implementations must store the holder and schedule a rebind, so the click listeners pick it
     * up.
     */
    public abstract void setHolder(@Nullable LiveChannel1x1ThumbHolder holder);

    @Nullable
    public ResponseAPIPLiveGrids getView() {
        return this.view;
    }

    public abstract void setView(@Nullable ResponseAPIPLiveGrids view);

    @Nullable
    public ResponseAPIPLiveProgramList getItem() {
        return this.item;
    }

    public abstract void setItem(@Nullable ResponseAPIPLiveProgramList item);

    @Nullable
    public LiveChannel1x1ThumbHolder getHolder() {
        return holder;
    }

    @NonNull
    public static LiveTopItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveTopItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout under root (attaching it if attachToRoot is true) and casts the
        // result. The binding class registered for this layout must be a subtype of this class, or
        // the cast fails.
        return (LiveTopItemBindingBase) DataBindingUtil.<LiveTopItemBindingBase>inflate(inflater, R.layout.view_gen_27_home_top_live_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LiveTopItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveTopItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a parent.
        return (LiveTopItemBindingBase) DataBindingUtil.<LiveTopItemBindingBase>inflate(inflater, R.layout.view_gen_27_home_top_live_1x1_thumb_item, null, false, bindingComponent);
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static LiveTopItemBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LiveTopItemBindingBase bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view, which must be the root of
        // view_gen_27_home_top_live_1x1_thumb_item, through ViewDataBinding's static bind with
        // that layout id.
        return (LiveTopItemBindingBase) bind(bindingComponent, view, R.layout.view_gen_27_home_top_live_1x1_thumb_item);
    }
}
