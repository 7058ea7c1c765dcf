/*
 * Declares the binding for the live Nx1 thumbnail item layout. It holds three bindable variables
 * (a program item, a live grid entry and a click holder) with getters and abstract setters, plus
 * final references to the ten views the layout exposes. A concrete subclass maps the inflated
 * views into the protected constructor and implements the setters. The static inflate and bind
 * helpers create or attach that binding through DataBindingUtil using layout
 * view_gen_3_live_nx1_thumb_item, and the overloads without a DataBindingComponent use
 * DataBindingUtil's default component.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class LiveThumbItemBinding4 extends android.databinding.ViewDataBinding {
    // variables
    @android.databinding.Bindable
    protected com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList mItem;
    /**
     * The grid entry from which LiveThumbItemBindingImpl4 reads the channel name; it is null until
     * setView is called.
     */
    @android.databinding.Bindable
    protected com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids mView;
    /**
     * The receiver of root clicks in LiveThumbItemBindingImpl4; when it is null there, the root
     * has no click listener.
     */
    @android.databinding.Bindable
    protected com.evtavik.btvmobile.zeta2.view.home.holder.LiveThumbItemHolder mHolder;

    /**
     * Returns whatever the subclass setter last stored, or null before any call.
     */
    @Nullable
    public com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList getItem() {
        return mItem;
    }
    @Nullable
    public com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids getView() {
        return mView;
    }
    @Nullable
    public com.evtavik.btvmobile.zeta2.view.home.holder.LiveThumbItemHolder getHolder() {
        return mHolder;
    }
    /**
     * Each setter is implemented by the subclass, which decides whether a change schedules a
     * rebind.
     */
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList Item);
    public abstract void setView(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids View);
    public abstract void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.LiveThumbItemHolder Holder);
    /**
     * Receives the views the subclass resolved from mapBindings and keeps them in public final
     * fields so callers can reach them directly.
     */
    protected LiveThumbItemBinding4(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , @NonNull android.widget.FrameLayout flThumbnailArea
        , @NonNull android.widget.ImageView ivAdultTag
        , @NonNull android.widget.ImageView ivChannelLogo
        , @NonNull android.widget.ImageView ivChattingTag
        , @NonNull com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail
        , @NonNull android.widget.ProgressBar pbProgress
        , @NonNull android.widget.TextView tvChannelName
        , @NonNull android.widget.TextView tvFreeTag
        , @NonNull android.widget.TextView tvOnAirTag
        , @NonNull android.widget.TextView tvProgramName
    ) {
        // localFieldCount tells the base class how many observable fields the subclass tracks;
        // LiveThumbItemBindingImpl4 passes 0.
        super(bindingComponent, root, localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ivAdultTag = ivAdultTag;
        this.ivChannelLogo = ivChannelLogo;
        this.ivChattingTag = ivChattingTag;
        this.ivwThumbnail = ivwThumbnail;
        this.pbProgress = pbProgress;
        this.tvChannelName = tvChannelName;
        this.tvFreeTag = tvFreeTag;
        this.tvOnAirTag = tvOnAirTag;
        this.tvProgramName = tvProgramName;
    }
    @NonNull
    public final android.widget.FrameLayout flThumbnailArea;
    @NonNull
    public final android.widget.ImageView ivAdultTag;
    @NonNull
    public final android.widget.ImageView ivChannelLogo;
    @NonNull
    public final android.widget.ImageView ivChattingTag;
    @NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail;
    @NonNull
    public final android.widget.ProgressBar pbProgress;
    @NonNull
    public final android.widget.TextView tvChannelName;
    @NonNull
    public final android.widget.TextView tvFreeTag;
    @NonNull
    public final android.widget.TextView tvOnAirTag;
    @NonNull
    public final android.widget.TextView tvProgramName;
    /**
     * Attaches the result to root only when attachToRoot is true, and delegates with the default
     * component.
     */
    @NonNull
    public static com.evtavik.btvmobile.databinding.LiveThumbItemBinding4 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.evtavik.btvmobile.databinding.LiveThumbItemBinding4 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LiveThumbItemBinding4>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_3_live_nx1_thumb_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.evtavik.btvmobile.databinding.LiveThumbItemBinding4 inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.evtavik.btvmobile.databinding.LiveThumbItemBinding4 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return android.databinding.DataBindingUtil.<LiveThumbItemBinding4>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_3_live_nx1_thumb_item, null, false, bindingComponent);
    }
    public static com.evtavik.btvmobile.databinding.LiveThumbItemBinding4 bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evtavik.btvmobile.databinding.LiveThumbItemBinding4 bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Looks up or creates the binding for an already inflated view of this layout and casts it
        // to this type.
        return (com.evtavik.btvmobile.databinding.LiveThumbItemBinding4) bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_gen_3_live_nx1_thumb_item);
    }
}
