/*
 * Binds the live channel card layout (view_live_channel_item) to a LiveChannelCardDto. The
 * constructor keeps the layout's views as final public fields. Callers get an instance through the
 * static inflate or bind factories. The concrete subclass implements setItem, which stores the
 * card and asks for a rebind. getItem returns the last card stored, so views match it only after
 * that rebind has run.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.b.model.LiveChannelCardDto;

public abstract class LiveChannelItemBinding extends ViewDataBinding {
    @NonNull
    public final View chatBadge;
    @NonNull
    public final ImageView iv19Tag;
    @NonNull
    public final ImageViewWrapper ivwThumb;
    @NonNull
    public final RelativeLayout onAirBadge;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final RelativeLayout rlThumbnailArea;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvProgramTitle;
    @NonNull
    public final TextView tvTag;
    @Bindable
    protected LiveChannelCardDto mItem;

    /**
     * Receives views already looked up in the inflated layout; because every view field is final,
     * the same view objects stay tied to this binding for its whole life.
     */
    protected LiveChannelItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View chatBadge, ImageView iv19Tag, ImageViewWrapper ivwThumb, RelativeLayout onAirBadge, ProgressBar pbProgress, RelativeLayout rlThumbnailArea, TextView tvChannelName, TextView tvProgramTitle, TextView tvTag) {
        super(bindingComponent, root, localFieldCount);
        this.chatBadge = chatBadge;
        this.iv19Tag = iv19Tag;
        this.ivwThumb = ivwThumb;
        this.onAirBadge = onAirBadge;
        this.pbProgress = pbProgress;
        this.rlThumbnailArea = rlThumbnailArea;
        this.tvChannelName = tvChannelName;
        this.tvProgramTitle = tvProgramTitle;
        this.tvTag = tvTag;
    }

    @Nullable
    public LiveChannelCardDto getItem() {
        return this.mItem;
    }

    /**
     * Implementations store the card and request a rebind, so the views change later rather than
     * inside this call.
     */
    public abstract void setItem(@Nullable LiveChannelCardDto liveChannelCardDto);

    /**
     * Uses the default component registered on DataBindingUtil, which may be null; the parent lets
     * the inflated root get layout params, and it is attached only when attachToParent is true.
     */
    @NonNull
    public static LiveChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (LiveChannelItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_live_channel_item, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static LiveChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, so the root has no parent layout params until
     * the caller adds it to a container.
     */
    @NonNull
    public static LiveChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (LiveChannelItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_live_channel_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from view_live_channel_item instead of inflating a new one,
     * using the default component.
     */
    public static LiveChannelItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding's static bind with this layout id, and casts the result to this
     * binding type.
     */
    public static LiveChannelItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LiveChannelItemBinding) bind(bindingComponent, view, R.layout.view_live_channel_item);
    }
}
