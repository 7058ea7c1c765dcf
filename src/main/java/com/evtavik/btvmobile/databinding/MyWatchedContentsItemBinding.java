/*
 * Declares the views and bindable variables for a watched-content row laid out by
 * view_my_watched_contents_item, and gives static factories that inflate that layout or attach to
 * an existing view. Concrete subclasses supply setItem and setHolder and decide which views those
 * variables affect. Each factory without a component parameter falls back to DataBindingUtil's
 * default component.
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

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.MyWatchedContentsItemHolder;

public abstract class MyWatchedContentsItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flImage;

    @NonNull
    public final ImageView iv19Tag;

    @NonNull
    public final ImageViewWrapper ivChannelLogo;

    @NonNull
    public final ImageViewWrapper ivwThumbnail;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final RelativeLayout rlMyWatchItem;

    @NonNull
    public final TextView tvFullTime;

    @NonNull
    public final TextView tvProgramTitle;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTimeDivider;

    @NonNull
    public final TextView tvWatchedTime;

    /**
     * The data for one row; only getItem reads it here, and any effect on the views depends on the
     * subclass's setItem.
     */
    @Bindable
    protected ResponseAPIPAllGrids item;

    /**
     * The row's holder; the concrete binding uses it as the target of clicks on the row layout.
     */
    @Bindable
    protected MyWatchedContentsItemHolder holder;

    protected MyWatchedContentsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flImage, ImageView iv19Tag, ImageViewWrapper ivChannelLogo,
        ImageViewWrapper ivwThumbnail, ProgressBar pbProgress, RelativeLayout rlMyWatchItem,
        TextView tvFullTime, TextView tvProgramTitle, TextView tvTag, TextView tvTimeDivider,
        TextView tvWatchedTime) {
        // The local field count passed through sets how many observable fields the base class
        // tracks for change notification.
        super(_bindingComponent, _root, _localFieldCount);
        this.flImage = flImage;
        this.iv19Tag = iv19Tag;
        this.ivChannelLogo = ivChannelLogo;
        this.ivwThumbnail = ivwThumbnail;
        this.pbProgress = pbProgress;
        this.rlMyWatchItem = rlMyWatchItem;
        this.tvFullTime = tvFullTime;
        this.tvProgramTitle = tvProgramTitle;
        this.tvTag = tvTag;
        this.tvTimeDivider = tvTimeDivider;
        this.tvWatchedTime = tvWatchedTime;
    }

    public abstract void setItem(@Nullable ResponseAPIPAllGrids item);

    @Nullable
    public ResponseAPIPAllGrids getItem() {
        return item;
    }

    public abstract void setHolder(@Nullable MyWatchedContentsItemHolder holder);

    @Nullable
    public MyWatchedContentsItemHolder getHolder() {
        return holder;
    }

    @NonNull
    public static MyWatchedContentsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the default component, so both paths inflate the
        // same layout unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyWatchedContentsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned root to a
        // container itself.
        return (MyWatchedContentsItemBinding) DataBindingUtil.<MyWatchedContentsItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_watched_contents_item, null, false, bindingComponent);
    }

    @NonNull
    public static MyWatchedContentsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyWatchedContentsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root; root can also supply
        // layout parameters when attaching is off.
        return (MyWatchedContentsItemBinding) DataBindingUtil.<MyWatchedContentsItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_watched_contents_item, root, attachToRoot, bindingComponent);
    }

    public static MyWatchedContentsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyWatchedContentsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding on a view that is already inflated; the view must come from
        // view_my_watched_contents_item, whose id selects the implementation.
        return (MyWatchedContentsItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_my_watched_contents_item);
    }
}
