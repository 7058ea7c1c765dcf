/*
 * Holds typed references to sixteen views of one thumbnail layout, plus two bindable variables,
 * item and holder, that a concrete subclass turns into view state. Callers get an instance in one
 * of two ways. inflate builds the view tree from the layout resource and returns its binding. bind
 * wraps a view that was already inflated from that resource. The overloads that take no component
 * pass the library's default component along. Subclasses implement setItem and setHolder, and the
 * getters here only read back the protected fields those setters fill.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.HomeTopVodThumbHolder;

/**
 * Abstract so that a concrete binding can supply the setters and the rebinding logic, while
 * callers hold this type and reach views through the public fields.
 */
public abstract class BroadTopThumbItemBinding extends android.databinding.ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and is final, so a binding instance
     * stays tied to the single view tree it was built for.
     */
    @NonNull
    public final CheckBox broadTopIbFavorite;
    @NonNull
    public final ImageButton broadTopIbPlayStop;
    @NonNull
    public final ImageButton broadTopIbVolume;
    @NonNull
    public final ImageViewWrapper broadTopIvThumbnail;
    @NonNull
    public final LinearLayout broadTopLlInfoArea;
    @NonNull
    public final RelativeLayout broadTopRlPlayStop;
    @NonNull
    public final RelativeLayout broadTopRlVolume;
    @NonNull
    public final TextView broadTopTvDescription;
    @NonNull
    public final TextView broadTopTvHeadline;
    @NonNull
    public final TextView broadTopTvSubDescription;
    @NonNull
    public final TextView broadTopTvTitle;
    @NonNull
    public final TextView broadTopTvVideoOver;
    @NonNull
    public final FrameLayout flThumbnailArea;
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageView ivDimBg;
    @NonNull
    public final RelativeLayout rlSubDescriptionContainer;
    /**
     * Data shown by the row, read by getItem; only a subclass's setItem writes it.
     */
    @Bindable
    protected ResponseAPIPVodGrids mItem;
    /**
     * Receiver for the row's click handling, read by getHolder and written only by a subclass's
     * setHolder.
     */
    @Bindable
    protected HomeTopVodThumbHolder mHolder;

    /**
     * localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields;
     * the view arguments are stored unchanged, so a subclass must pass them in exactly this
     * parameter order.
     */
    protected BroadTopThumbItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , CheckBox broadTopIbFavorite
        , ImageButton broadTopIbPlayStop
        , ImageButton broadTopIbVolume
        , ImageViewWrapper broadTopIvThumbnail
        , LinearLayout broadTopLlInfoArea
        , RelativeLayout broadTopRlPlayStop
        , RelativeLayout broadTopRlVolume
        , TextView broadTopTvDescription
        , TextView broadTopTvHeadline
        , TextView broadTopTvSubDescription
        , TextView broadTopTvTitle
        , TextView broadTopTvVideoOver
        , FrameLayout flThumbnailArea
        , ImageView ivAdultTag
        , ImageView ivDimBg
        , RelativeLayout rlSubDescriptionContainer
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.broadTopIbFavorite = broadTopIbFavorite;
        this.broadTopIbPlayStop = broadTopIbPlayStop;
        this.broadTopIbVolume = broadTopIbVolume;
        this.broadTopIvThumbnail = broadTopIvThumbnail;
        this.broadTopLlInfoArea = broadTopLlInfoArea;
        this.broadTopRlPlayStop = broadTopRlPlayStop;
        this.broadTopRlVolume = broadTopRlVolume;
        this.broadTopTvDescription = broadTopTvDescription;
        this.broadTopTvHeadline = broadTopTvHeadline;
        this.broadTopTvSubDescription = broadTopTvSubDescription;
        this.broadTopTvTitle = broadTopTvTitle;
        this.broadTopTvVideoOver = broadTopTvVideoOver;
        this.flThumbnailArea = flThumbnailArea;
        this.ivAdultTag = ivAdultTag;
        this.ivDimBg = ivDimBg;
        this.rlSubDescriptionContainer = rlSubDescriptionContainer;
    }
    /**
     * Abstract so the concrete binding decides how a new item is stored and when views are
     * refreshed; null is accepted.
     */
    public abstract void setItem(@Nullable ResponseAPIPVodGrids Item);
    @Nullable
    public ResponseAPIPVodGrids getItem() {
        return mItem;
    }
    public abstract void setHolder(@Nullable HomeTopVodThumbHolder Holder);
    @Nullable
    public HomeTopVodThumbHolder getHolder() {
        return mHolder;
    }

    /**
     * Delegates to the four-argument form with the default binding component.
     */
    @NonNull
    public static BroadTopThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout resource named here; with attachToRoot false the new view is not added
     * to root, and root only supplies layout parameters, as LayoutInflater does.
     */
    @NonNull
    public static BroadTopThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BroadTopThumbItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_29_home_top_vod_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BroadTopThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    public static BroadTopThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BroadTopThumbItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_29_home_top_vod_1x1_thumb_item, null, false, bindingComponent);
    }
    public static BroadTopThumbItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing view expected to be the root of this same layout and casts the result to
     * this type.
     */
    public static BroadTopThumbItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BroadTopThumbItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_gen_29_home_top_vod_1x1_thumb_item);
    }
}
