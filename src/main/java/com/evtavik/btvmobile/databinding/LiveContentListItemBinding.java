/*
 * Binds the live content list item layout (view_live_content_list_item) to three values: a
 * SubGrids entry, a Program item and a LiveChannelGridHolder. The constructor keeps the layout's
 * views as final public fields. The static inflate and bind factories create an instance for this
 * layout. A concrete subclass must supply the three abstract setters. Each getter returns the last
 * value stored in its field, or null before any is stored.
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
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.LiveChannelGridHolder;

public abstract class LiveContentListItemBinding extends ViewDataBinding {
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
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvProgramTitle;
    @NonNull
    public final TextView tvTag;
    @Bindable
    protected ResponseGridInfo.SubGrids mView;
    @Bindable
    protected ResponseGridInfo.Program mItem;
    @Bindable
    protected LiveChannelGridHolder mHolder;

    /**
     * Views must arrive in this parameter order; tvChannelName, tvProgramTitle and tvTag are all
     * TextViews, so swapping them still compiles but binds the wrong view.
     */
    protected LiveContentListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View chatBadge, ImageView iv19Tag, ImageViewWrapper ivwThumb, RelativeLayout onAirBadge, ProgressBar pbProgress, TextView tvChannelName, TextView tvProgramTitle, TextView tvTag) {
        super(bindingComponent, root, localFieldCount);
        this.chatBadge = chatBadge;
        this.iv19Tag = iv19Tag;
        this.ivwThumb = ivwThumb;
        this.onAirBadge = onAirBadge;
        this.pbProgress = pbProgress;
        this.tvChannelName = tvChannelName;
        this.tvProgramTitle = tvProgramTitle;
        this.tvTag = tvTag;
    }

    @Nullable
    public ResponseGridInfo.SubGrids getView() {
        return this.mView;
    }

    @Nullable
    public ResponseGridInfo.Program getItem() {
        return this.mItem;
    }

    @Nullable
    public LiveChannelGridHolder getHolder() {
        return this.mHolder;
    }

    /**
     * Implemented by the subclass; the value it stores is what getView later returns.
     */
    public abstract void setView(@Nullable ResponseGridInfo.SubGrids subGrids);

    public abstract void setItem(@Nullable ResponseGridInfo.Program program);

    /**
     * Implemented by the subclass; the holder it stores is what getHolder later returns.
     */
    public abstract void setHolder(@Nullable LiveChannelGridHolder liveChannelGridHolder);

    /**
     * Uses the default component registered on DataBindingUtil; the root is attached only when
     * attachToParent is true, and the parent supplies its layout params.
     */
    @NonNull
    public static LiveContentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveContentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (LiveContentListItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_live_content_list_item, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static LiveContentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, so the root gets no parent layout params until
     * the caller adds it to a container.
     */
    @NonNull
    public static LiveContentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (LiveContentListItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_live_content_list_item, null, false, bindingComponent);
    }

    public static LiveContentListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from view_live_content_list_item instead of inflating a new
     * one, delegating to ViewDataBinding's static bind and casting the result.
     */
    public static LiveContentListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LiveContentListItemBinding) bind(bindingComponent, view, R.layout.view_live_content_list_item);
    }
}
