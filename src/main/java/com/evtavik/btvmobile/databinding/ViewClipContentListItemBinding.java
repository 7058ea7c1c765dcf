/*
 * Holds the views of the clip list item layout and two bindable variables: the grid entry to show
 * and the holder that takes clicks. The static inflate and bind factories create or wrap that
 * layout through DataBindingUtil, which builds the concrete subclass. That subclass stores the
 * variables through setItem and setHolder, then writes texts, visibilities and the click listener
 * into the public view fields when the binding pass runs. The getters only return what was last
 * stored.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.ClipGridHolder;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public abstract class ViewClipContentListItemBinding extends ViewDataBinding {
    /**
     * Read by the subclass when it computes the title, channel, view count and date views; change
     * it only through setItem so the dirty state is recorded.
     */
    @Bindable
    protected ResponseGridInfo.SubGrids mItem;
    /**
     * Target of clicks on the item's root view; null leaves the root without a click listener
     * after the next binding pass.
     */
    @Bindable
    protected ClipGridHolder mHolder;
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageView ivVrBadge;
    @NonNull
    public final ImageView ivVrStereoscopicBadge;
    @NonNull
    public final ImageViewWrapper ivwThumb;
    @NonNull
    public final LinearLayout llViewCountArea;
    @NonNull
    public final FrameLayout rlPosterArea;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvClipTitle;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvRunningTime;
    @NonNull
    public final TextView tvViewCount;
    @NonNull
    public final View vViewIcon;

    /**
     * Receives the views already found in the inflated layout, in this exact parameter order, and
     * keeps them as final fields; _localFieldCount tells the base class how many observable fields
     * to track.
     */
    protected ViewClipContentListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAdultTag
        , ImageView ivVrBadge
        , ImageView ivVrStereoscopicBadge
        , ImageViewWrapper ivwThumb
        , LinearLayout llViewCountArea
        , FrameLayout rlPosterArea
        , TextView tvChannelName
        , TextView tvClipTitle
        , TextView tvDate
        , TextView tvRunningTime
        , TextView tvViewCount
        , View vViewIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdultTag = ivAdultTag;
        this.ivVrBadge = ivVrBadge;
        this.ivVrStereoscopicBadge = ivVrStereoscopicBadge;
        this.ivwThumb = ivwThumb;
        this.llViewCountArea = llViewCountArea;
        this.rlPosterArea = rlPosterArea;
        this.tvChannelName = tvChannelName;
        this.tvClipTitle = tvClipTitle;
        this.tvDate = tvDate;
        this.tvRunningTime = tvRunningTime;
        this.tvViewCount = tvViewCount;
        this.vViewIcon = vViewIcon;
    }

    /**
     * Implementations must store the value in mItem and schedule a rebind; the views change only
     * on the next binding pass, not inside this call.
     */
    public abstract void setItem(@Nullable ResponseGridInfo.SubGrids item);

    @Nullable
    public ResponseGridInfo.SubGrids getItem() {
        return mItem;
    }

    /**
     * Same contract as setItem, but for mHolder, which only affects the root view's click
     * listener.
     */
    public abstract void setHolder(@Nullable ClipGridHolder holder);

    @Nullable
    public ClipGridHolder getHolder() {
        return mHolder;
    }

    /**
     * Uses the default binding component; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ViewClipContentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewClipContentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewClipContentListItemBinding)DataBindingUtil.<ViewClipContentListItemBinding>inflate(inflater, R.layout.view_clip_content_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewClipContentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the caller adds the returned root view to a container itself.
     */
    @NonNull
    public static ViewClipContentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ViewClipContentListItemBinding)DataBindingUtil.<ViewClipContentListItemBinding>inflate(inflater, R.layout.view_clip_content_list_item, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from this same layout instead of inflating a new one.
     */
    public static ViewClipContentListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewClipContentListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ViewClipContentListItemBinding)bind(bindingComponent, view, R.layout.view_clip_content_list_item);
    }
}
