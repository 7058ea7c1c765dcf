/*
 * Declares the typed view fields and the bindable item and holder for the clip 1xn thumbnail
 * layout, plus static helpers that inflate that layout or bind an existing view of it. A concrete
 * subclass resolves the views, passes them to the constructor and implements the two setters that
 * schedule view updates. Every inflate and bind overload ends at the same layout resource, and
 * those without a component argument use DataBindingUtil's default component.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipGridThumbHolder;

public abstract class ClipThumbItemBinding extends ViewDataBinding {

    /**
     * Receives the holder's click listener during the subclass binding pass.
     */
    @NonNull
    public final RelativeLayout clickedDim;

    @NonNull
    public final ImageView ivAdultTag;

    @NonNull
    public final ImageView ivVrBadge;

    @NonNull
    public final ImageView ivVrStereoscopicBadge;

    @NonNull
    public final ImageViewWrapper ivwThumbnail;

    @NonNull
    public final LinearLayout llAdultWrapper;

    @NonNull
    public final LinearLayout llBody;

    @NonNull
    public final LinearLayout llViewCountArea;

    @NonNull
    public final LinearLayout llViewDateArea;

    /**
     * Shows the item's genre name and is hidden when that value is empty.
     */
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

    @NonNull
    public final View vBodyDivider;

    @NonNull
    public final RelativeLayout vDivider;

    /**
     * Source of the row's texts; setting it through setItem, not directly, is what marks the views
     * dirty.
     */
    @Bindable
    protected ResponseAPIPClipGrids mItem;

    /**
     * Holder whose onClicked handles taps on clickedDim; null removes the click handler.
     */
    @Bindable
    protected ClipGridThumbHolder mHolder;

    /**
     * Each view is stored as given, so callers must pass them in exactly this order, which must
     * match the bindings array slots the subclass uses.
     */
    protected ClipThumbItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout clickedDim, ImageView ivAdultTag, ImageView ivVrBadge, ImageView ivVrStereoscopicBadge, ImageViewWrapper ivwThumbnail, LinearLayout llAdultWrapper, LinearLayout llBody, LinearLayout llViewCountArea, LinearLayout llViewDateArea, TextView tvChannelName, TextView tvClipTitle, TextView tvRunningTime, TextView tvShowingDate, TextView tvViewCount, View vBodyDivider, RelativeLayout vDivider) {
        super(bindingComponent, root, localFieldCount);
        this.clickedDim = clickedDim;
        this.ivAdultTag = ivAdultTag;
        this.ivVrBadge = ivVrBadge;
        this.ivVrStereoscopicBadge = ivVrStereoscopicBadge;
        this.ivwThumbnail = ivwThumbnail;
        this.llAdultWrapper = llAdultWrapper;
        this.llBody = llBody;
        this.llViewCountArea = llViewCountArea;
        this.llViewDateArea = llViewDateArea;
        this.tvChannelName = tvChannelName;
        this.tvClipTitle = tvClipTitle;
        this.tvRunningTime = tvRunningTime;
        this.tvShowingDate = tvShowingDate;
        this.tvViewCount = tvViewCount;
        this.vBodyDivider = vBodyDivider;
        this.vDivider = vDivider;
    }

    /**
     * Implementations must set a dirty bit and request a rebind, otherwise the views keep showing
     * the old item.
     */
    public abstract void setItem(@Nullable ResponseAPIPClipGrids item);

    @Nullable
    public ResponseAPIPClipGrids getItem() {
        return mItem;
    }

    public abstract void setHolder(@Nullable ClipGridThumbHolder holder);

    @Nullable
    public ClipGridThumbHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static ClipThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClipThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if this layout resource is mapped to this binding class.
        return (ClipThumbItemBinding)DataBindingUtil.<ClipThumbItemBinding>inflate(inflater, R.layout.view_gen_24_clip_1xn_thumb_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ClipThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClipThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (ClipThumbItemBinding)DataBindingUtil.<ClipThumbItemBinding>inflate(inflater, R.layout.view_gen_24_clip_1xn_thumb_item, null, false, bindingComponent);
    }

    public static ClipThumbItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must already be the root of an inflated instance of this layout; a view from
     * another layout fails in the cast or in binding.
     */
    public static ClipThumbItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ClipThumbItemBinding)bind(bindingComponent, view, R.layout.view_gen_24_clip_1xn_thumb_item);
    }
}
