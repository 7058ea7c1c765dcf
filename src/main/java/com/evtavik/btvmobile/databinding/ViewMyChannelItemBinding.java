/*
 * Declares the data binding for the view_my_channel_item layout. It holds a thumbnail area, a
 * channel logo and thumbnail wrapped in ImageViewWrapper, several tag views, a progress bar, a
 * channel name and a program title. It exposes these eleven views as final fields. It also carries
 * three bindable variables: a program list entry, a grid response held as view, and a
 * LiveGridViewHolder. The getters read the stored fields, while the abstract setters leave dirty
 * tracking and rebinds to a subclass such as ViewMyChannelItemBindingImpl. Static inflate and bind
 * factories build the binding from the layout id, with or without a parent and a component.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.LiveGridViewHolder;

public abstract class ViewMyChannelItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout flThumbnailArea;
    @NonNull
    public final ImageView iv19Tag;
    /**
     * Typed as ImageViewWrapper rather than ImageView, so image loading for the logo and thumbnail
     * goes through that wrapper's methods.
     */
    @NonNull
    public final ImageViewWrapper ivChannelLogo;
    @NonNull
    public final ImageView ivChatTag;
    @NonNull
    public final ImageViewWrapper ivwThumbnail;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final RelativeLayout rlMyChannelItem;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvOnAirTag;
    @NonNull
    public final TextView tvProgramTitle;
    @NonNull
    public final TextView tvTag;
    // variables
    @Bindable
    protected ResponseAPIPLiveProgramList item;
    /**
     * Its channelName field drives both the text and the visibility of tvChannelName in
     * ViewMyChannelItemBindingImpl.
     */
    @Bindable
    protected ResponseAPIPLiveGrids view;
    /**
     * ViewMyChannelItemBindingImpl routes clicks on rlMyChannelItem to this holder's onClickBody.
     */
    @Bindable
    protected LiveGridViewHolder holder;

    /**
     * The arguments arrive in the order the subclass casts them from its bindings array. Because
     * the fields are final, a view cannot be swapped after construction.
     */
    protected ViewMyChannelItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flThumbnailArea
            , ImageView iv19Tag
            , ImageViewWrapper ivChannelLogo
            , ImageView ivChatTag
            , ImageViewWrapper ivwThumbnail
            , ProgressBar pbProgress
            , RelativeLayout rlMyChannelItem
            , TextView tvChannelName
            , TextView tvOnAirTag
            , TextView tvProgramTitle
            , TextView tvTag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.iv19Tag = iv19Tag;
        this.ivChannelLogo = ivChannelLogo;
        this.ivChatTag = ivChatTag;
        this.ivwThumbnail = ivwThumbnail;
        this.pbProgress = pbProgress;
        this.rlMyChannelItem = rlMyChannelItem;
        this.tvChannelName = tvChannelName;
        this.tvOnAirTag = tvOnAirTag;
        this.tvProgramTitle = tvProgramTitle;
        this.tvTag = tvTag;
    }

    @Nullable
    public ResponseAPIPLiveProgramList getItem() {
        return item;
    }

    /**
     * Callers should use the setters rather than writing the protected fields. For view and
     * holder, ViewMyChannelItemBindingImpl's setters set a dirty bit and request a rebind, and a
     * direct field write skips both.
     */
    public abstract void setItem(@Nullable ResponseAPIPLiveProgramList item);

    @Nullable
    public ResponseAPIPLiveGrids getView() {
        return view;
    }

    public abstract void setView(@Nullable ResponseAPIPLiveGrids view);

    @Nullable
    public LiveGridViewHolder getHolder() {
        return holder;
    }

    public abstract void setHolder(@Nullable LiveGridViewHolder holder);

    @NonNull
    public static ViewMyChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMyChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, so the caller (typically an adapter) must attach the
        // returned root itself.
        return (ViewMyChannelItemBinding) DataBindingUtil.<ViewMyChannelItemBinding>inflate(inflater, R.layout.view_my_channel_item, null, false
                , bindingComponent);
    }

    @NonNull
    public static ViewMyChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMyChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable DataBindingComponent bindingComponent) {
        // Passing the list's parent as root with attachToRoot false keeps the parent's layout
        // params without adding the view.
        return (ViewMyChannelItemBinding) DataBindingUtil.<ViewMyChannelItemBinding>inflate(inflater, R.layout.view_my_channel_item, root, attachToRoot
                , bindingComponent);
    }

    public static ViewMyChannelItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewMyChannelItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of view_my_channel_item, because the layout id decides which
        // binding is built for it.
        return (ViewMyChannelItemBinding) bind(bindingComponent, view, R.layout.view_my_channel_item);
    }
}
