/*
 * Binds the live channel list row layout (view_live_channel_list_item) to two values: a
 * ChannelItem holding the row's data and the ChannelViewHolder that owns the row. The views are
 * handed to the constructor once and exposed as final fields. The static inflate and bind
 * factories create an instance for this layout. The concrete subclass implements setItem and
 * setHolder to store each value and request a rebind. The getters return whatever was last set,
 * which may be null.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.live.ChannelItemAdapter.ChannelItem;
import com.evtavik.btvmobile.zeta.media.info.live.ChannelItemAdapter.ChannelViewHolder;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public abstract class LiveChannelListItemBinding extends ViewDataBinding {
    @NonNull
    public final View bottomDummy;
    @NonNull
    public final RelativeLayout cover;
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageView ivChannelLogo;
    @NonNull
    public final ImageView ivChattingTag;
    @NonNull
    public final ImageView ivRankingTopTag;
    @NonNull
    public final ImageViewWrapper ivwThumbnail;
    @NonNull
    public final LinearLayout llBody;
    @NonNull
    public final RelativeLayout llInfoArea;
    @NonNull
    public final ProgressBar pbProgressbar;
    @NonNull
    public final RelativeLayout programNameArea;
    @NonNull
    public final RelativeLayout rlThumbArea;
    @NonNull
    public final RelativeLayout rlWholeArea;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvFreeTag;
    @NonNull
    public final TextView tvOnAirTag;
    @NonNull
    public final TextView tvProgramName;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final View vNowPlaying;
    /**
     * Row data; the subclass reads it when the cover is tapped and hands it to the holder, so it
     * must be current before the row can be clicked.
     */
    @Bindable
    protected ChannelItem mItem;
    /**
     * Receiver of the row's click; while it is null the subclass ignores taps.
     */
    @Bindable
    protected ChannelViewHolder mHolder;

    /**
     * Takes views already located in the inflated layout; several parameters share a type (four
     * ImageViews, five TextViews, five RelativeLayouts), so a swapped argument still compiles but
     * binds the wrong view.
     */
    protected LiveChannelListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View bottomDummy, RelativeLayout cover, ImageView ivAdultTag, ImageView ivChannelLogo, ImageView ivChattingTag, ImageView ivRankingTopTag, ImageViewWrapper ivwThumbnail, LinearLayout llBody, RelativeLayout llInfoArea, ProgressBar pbProgressbar, RelativeLayout programNameArea, RelativeLayout rlThumbArea, RelativeLayout rlWholeArea, TextView tvChannelName, TextView tvFreeTag, TextView tvOnAirTag, TextView tvProgramName, TextView tvRank, View vNowPlaying) {
        super(bindingComponent, root, localFieldCount);
        this.bottomDummy = bottomDummy;
        this.cover = cover;
        this.ivAdultTag = ivAdultTag;
        this.ivChannelLogo = ivChannelLogo;
        this.ivChattingTag = ivChattingTag;
        this.ivRankingTopTag = ivRankingTopTag;
        this.ivwThumbnail = ivwThumbnail;
        this.llBody = llBody;
        this.llInfoArea = llInfoArea;
        this.pbProgressbar = pbProgressbar;
        this.programNameArea = programNameArea;
        this.rlThumbArea = rlThumbArea;
        this.rlWholeArea = rlWholeArea;
        this.tvChannelName = tvChannelName;
        this.tvFreeTag = tvFreeTag;
        this.tvOnAirTag = tvOnAirTag;
        this.tvProgramName = tvProgramName;
        this.tvRank = tvRank;
        this.vNowPlaying = vNowPlaying;
    }

    @Nullable
    public ChannelViewHolder getHolder() {
        return this.mHolder;
    }

    @Nullable
    public ChannelItem getItem() {
        return this.mItem;
    }

    /**
     * Implementations store the holder and request a rebind; no view changes inside the call.
     */
    public abstract void setHolder(@Nullable ChannelViewHolder channelViewHolder);

    /**
     * Implementations store the item and request a rebind; the stored item is what a later click
     * delivers.
     */
    public abstract void setItem(@Nullable ChannelItem channelItem);

    /**
     * Uses the default component registered on DataBindingUtil; the root is attached only when
     * attachToParent is true, and the parent supplies its layout params.
     */
    @NonNull
    public static LiveChannelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveChannelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (LiveChannelListItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_live_channel_list_item, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static LiveChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, so the caller must add the root to a container
     * itself.
     */
    @NonNull
    public static LiveChannelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (LiveChannelListItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_live_channel_list_item, null, false, bindingComponent);
    }

    public static LiveChannelListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a row view already inflated from view_live_channel_list_item, as when reusing an
     * existing view, instead of inflating a new one.
     */
    public static LiveChannelListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LiveChannelListItemBinding) bind(bindingComponent, view, R.layout.view_live_channel_list_item);
    }
}
