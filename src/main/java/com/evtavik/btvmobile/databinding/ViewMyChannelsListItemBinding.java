/*
 * Declares the data binding for the view_my_channels_list_item layout. The row holds a thumbnail
 * and a channel logo wrapped in ImageViewWrapper, tag views, a progress bar, program name,
 * broadcast date and duration text, and a favorite area with two icon buttons. It exposes these
 * fifteen views as final fields. It also carries two bindable variables: a ChannelItem and the
 * ChannelsAdapter.ChannelItemViewHolder for the row. The getters read the stored fields, while the
 * abstract setters leave dirty marking and rebinds to a subclass. Static inflate and bind
 * factories create the binding from the layout id, with or without a parent and a
 * DataBindingComponent.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.my.channels.ChannelItem;
import com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsAdapter;

public abstract class ViewMyChannelsListItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout btnFavorite;
    @NonNull
    public final Button iconCreatorFavorite;
    @NonNull
    public final Button iconFavorite;
    /**
     * Typed as plain View, unlike the ImageView of the same name in ViewMyChannelItemBinding, so
     * image-specific calls need a cast.
     */
    @NonNull
    public final View iv19Tag;
    @NonNull
    public final ImageViewWrapper ivChannelLogo;
    @NonNull
    public final ImageView ivChatTag;
    @NonNull
    public final ImageViewWrapper ivwThumbnail;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final RelativeLayout rlChannelLogo;
    @NonNull
    public final RelativeLayout rlWholeArea;
    @NonNull
    public final TextView tvBroadcastDate;
    @NonNull
    public final TextView tvDurationTime;
    @NonNull
    public final TextView tvOnAirTag;
    @NonNull
    public final TextView tvProgramName;
    @NonNull
    public final TextView tvTag;
    // variables
    @Bindable
    protected ChannelItem item;
    @Bindable
    protected ChannelsAdapter.ChannelItemViewHolder holder;

    /**
     * The views arrive in the order a subclass casts them from its bindings array. Since every
     * field is final, the row's views are fixed for the life of the binding.
     */
    protected ViewMyChannelsListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout btnFavorite
            , Button iconCreatorFavorite
            , Button iconFavorite
            , View iv19Tag
            , ImageViewWrapper ivChannelLogo
            , ImageView ivChatTag
            , ImageViewWrapper ivwThumbnail
            , ProgressBar pbProgress
            , RelativeLayout rlChannelLogo
            , RelativeLayout rlWholeArea
            , TextView tvBroadcastDate
            , TextView tvDurationTime
            , TextView tvOnAirTag
            , TextView tvProgramName
            , TextView tvTag
    ) {
        // The local field count goes straight to ViewDataBinding. The setters are abstract, so
        // only the subclass decides which variables trigger a rebind.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFavorite = btnFavorite;
        this.iconCreatorFavorite = iconCreatorFavorite;
        this.iconFavorite = iconFavorite;
        this.iv19Tag = iv19Tag;
        this.ivChannelLogo = ivChannelLogo;
        this.ivChatTag = ivChatTag;
        this.ivwThumbnail = ivwThumbnail;
        this.pbProgress = pbProgress;
        this.rlChannelLogo = rlChannelLogo;
        this.rlWholeArea = rlWholeArea;
        this.tvBroadcastDate = tvBroadcastDate;
        this.tvDurationTime = tvDurationTime;
        this.tvOnAirTag = tvOnAirTag;
        this.tvProgramName = tvProgramName;
        this.tvTag = tvTag;
    }

    @Nullable
    public ChannelItem getItem() {
        return item;
    }

    public abstract void setItem(@Nullable ChannelItem item);

    @Nullable
    public ChannelsAdapter.ChannelItemViewHolder getHolder() {
        return holder;
    }

    /**
     * Callers should set the holder through this method instead of the protected field, because
     * only the setter can mark the binding dirty.
     */
    public abstract void setHolder(@Nullable ChannelsAdapter.ChannelItemViewHolder holder);

    @NonNull
    public static ViewMyChannelsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMyChannelsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so the caller must attach the root. Parent layout
        // params are not applied.
        return (ViewMyChannelsListItemBinding) DataBindingUtil.<ViewMyChannelsListItemBinding>inflate(inflater, R.layout.view_my_channels_list_item, null, false
                , bindingComponent);
    }

    @NonNull
    public static ViewMyChannelsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent when none is given, as every overload
        // without a component argument does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMyChannelsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable DataBindingComponent bindingComponent) {
        // Passing the RecyclerView or list parent with attachToRoot false keeps its layout params
        // while leaving attachment to the adapter.
        return (ViewMyChannelsListItemBinding) DataBindingUtil.<ViewMyChannelsListItemBinding>inflate(inflater, R.layout.view_my_channels_list_item, root, attachToRoot
                , bindingComponent);
    }

    public static ViewMyChannelsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewMyChannelsListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of view_my_channels_list_item, because the layout id picks
        // which binding is created. Binding any other layout's root does not give this class.
        return (ViewMyChannelsListItemBinding) bind(bindingComponent, view, R.layout.view_my_channels_list_item);
    }
}
