/*
 * Declares the view fields and the bindable item and holder for the home 1x1 clip thumbnail
 * layout, with static helpers that inflate that layout or bind an existing view of it. The
 * constructor stores the resolved views in declared parameter order, and subclasses implement
 * setItem and setHolder to schedule updates. Every inflate and bind overload ends at the same
 * layout resource, and those without a component argument use DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbHolder;

public abstract class HomeClipThumb1x1ItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flThumbnailArea;

    /**
     * Typed as CheckBox, so besides handling clicks it keeps a checked state that survives
     * rebinding unless code resets it.
     */
    @NonNull
    public final CheckBox ibFavoriteClipTag;

    @NonNull
    public final ImageView ivAdultTag;

    @NonNull
    public final ImageView ivIconView;

    @NonNull
    public final ImageView ivVrBadge;

    @NonNull
    public final ImageView ivVrStereoscopicBadge;

    /**
     * Uses the same ImageViewWrapper type as the 1xn thumbnail binding, so thumbnail loading code
     * can treat both rows alike.
     */
    @NonNull
    public final ImageViewWrapper ivwThumbnail;

    @NonNull
    public final LinearLayout llChaneelNameArea;

    @NonNull
    public final LinearLayout llDateArea;

    @NonNull
    public final LinearLayout llInfoArea;

    @NonNull
    public final LinearLayout llViewCountArea;

    @NonNull
    public final RelativeLayout rlDividerDot;

    @NonNull
    public final RelativeLayout rlTitleArea;

    @NonNull
    public final TextView tvChannelName;

    @NonNull
    public final TextView tvClipTitle;

    @NonNull
    public final TextView tvRunningTime;

    @NonNull
    public final TextView tvShowingDate;

    @NonNull
    public final TextView tvViewCount;

    /**
     * Same ResponseAPIPClipGrids type as ClipThumbItemBinding's item, so one response object can
     * fill either layout.
     */
    @Bindable
    protected ResponseAPIPClipGrids mItem;

    /**
     * Typed as ClipThumbHolder, whereas ClipThumbItemBinding takes a ClipGridThumbHolder, so
     * callers must pass the holder type that matches this binding.
     */
    @Bindable
    protected ClipThumbHolder mHolder;

    /**
     * Takes eighteen views whose order must match the subclass's bindings array slots; a swapped
     * pair of same-typed views compiles but wires the wrong view.
     */
    protected HomeClipThumb1x1ItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout flThumbnailArea, CheckBox ibFavoriteClipTag, ImageView ivAdultTag, ImageView ivIconView, ImageView ivVrBadge, ImageView ivVrStereoscopicBadge, ImageViewWrapper ivwThumbnail, LinearLayout llChaneelNameArea, LinearLayout llDateArea, LinearLayout llInfoArea, LinearLayout llViewCountArea, RelativeLayout rlDividerDot, RelativeLayout rlTitleArea, TextView tvChannelName, TextView tvClipTitle, TextView tvRunningTime, TextView tvShowingDate, TextView tvViewCount) {
        super(bindingComponent, root, localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ibFavoriteClipTag = ibFavoriteClipTag;
        this.ivAdultTag = ivAdultTag;
        this.ivIconView = ivIconView;
        this.ivVrBadge = ivVrBadge;
        this.ivVrStereoscopicBadge = ivVrStereoscopicBadge;
        this.ivwThumbnail = ivwThumbnail;
        this.llChaneelNameArea = llChaneelNameArea;
        this.llDateArea = llDateArea;
        this.llInfoArea = llInfoArea;
        this.llViewCountArea = llViewCountArea;
        this.rlDividerDot = rlDividerDot;
        this.rlTitleArea = rlTitleArea;
        this.tvChannelName = tvChannelName;
        this.tvClipTitle = tvClipTitle;
        this.tvRunningTime = tvRunningTime;
        this.tvShowingDate = tvShowingDate;
        this.tvViewCount = tvViewCount;
    }

    /**
     * Implementations must mark the item dirty and request a rebind for the views to change.
     */
    public abstract void setItem(@Nullable ResponseAPIPClipGrids item);

    @Nullable
    public ResponseAPIPClipGrids getItem() {
        return mItem;
    }

    /**
     * Implementations must likewise mark the holder dirty so its handlers are attached on the next
     * pass.
     */
    public abstract void setHolder(@Nullable ClipThumbHolder holder);

    @Nullable
    public ClipThumbHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static HomeClipThumb1x1ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false the parent only supplies layout parameters; with true the inflated
     * root is added to it.
     */
    @NonNull
    public static HomeClipThumb1x1ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if this layout resource is mapped to this binding class.
        return (HomeClipThumb1x1ItemBinding)DataBindingUtil.<HomeClipThumb1x1ItemBinding>inflate(inflater, R.layout.view_gen_24_home_clip_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeClipThumb1x1ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeClipThumb1x1ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (HomeClipThumb1x1ItemBinding)DataBindingUtil.<HomeClipThumb1x1ItemBinding>inflate(inflater, R.layout.view_gen_24_home_clip_1x1_thumb_item, null, false, bindingComponent);
    }

    public static HomeClipThumb1x1ItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated instance of this layout; a view from another layout
     * fails in the cast or in binding.
     */
    public static HomeClipThumb1x1ItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HomeClipThumb1x1ItemBinding)bind(bindingComponent, view, R.layout.view_gen_24_home_clip_1x1_thumb_item);
    }
}
