/*
 * Declares the binding type for one clip grid cell. It exposes a final reference to each child
 * view a caller may need, holds the bindable item and holder variables, and offers static inflate
 * and bind factories that all resolve R.layout.view_gen_18_clip_1xn_thumb_item through
 * DataBindingUtil. A subclass fills the view fields through the protected constructor and
 * implements setItem and setHolder, which set mItem and mHolder; getItem and getHolder read them
 * back. Overloads without a DataBindingComponent pass the library default component.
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

public abstract class ClipGridItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout clickedDim;
    /**
     * Stays null until setHolder stores one; getHolder returns the last value set, which may be
     * null.
     */
    @Bindable
    protected ClipGridThumbHolder mHolder;
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageView ivVrBadge;
    @NonNull
    public final ImageView ivVrStereoscopicBadge;
    /**
     * Clip data shown by the cell; like mHolder it is set through setItem and may be null.
     */
    @Bindable
    protected ResponseAPIPClipGrids mItem;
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

    public abstract void setHolder(@Nullable ClipGridThumbHolder clipGridThumbHolder);

    public abstract void setItem(@Nullable ResponseAPIPClipGrids responseAPIPClipGrids);

    /**
     * Receives views the subclass already located in the inflated layout and stores each one.
     * _localFieldCount goes unchanged to ViewDataBinding, which uses it to size its tracking of
     * observable fields.
     */
    protected ClipGridItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout clickedDim, ImageView ivAdultTag, ImageView ivVrBadge, ImageView ivVrStereoscopicBadge, ImageViewWrapper ivwThumbnail, LinearLayout llAdultWrapper, LinearLayout llBody, LinearLayout llViewCountArea, LinearLayout llViewDateArea, TextView tvChannelName, TextView tvClipTitle, TextView tvRunningTime, TextView tvShowingDate, TextView tvViewCount, View vBodyDivider, RelativeLayout vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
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

    @Nullable
    public ResponseAPIPClipGrids getItem() {
        return this.mItem;
    }

    @Nullable
    public ClipGridThumbHolder getHolder() {
        return this.mHolder;
    }

    @NonNull
    public static ClipGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component variant: any component registered with
        // DataBindingUtil.setDefaultComponent supplies the binding adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClipGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return (ClipGridItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_gen_18_clip_1xn_thumb_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ClipGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClipGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the caller has to add the returned root
        // view to a container.
        return (ClipGridItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_gen_18_clip_1xn_thumb_item, null, false, bindingComponent);
    }

    public static ClipGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ClipGridItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing view inflated from this layout instead of inflating a new one.
        return (ClipGridItemBinding) bind(bindingComponent, view, R.layout.view_gen_18_clip_1xn_thumb_item);
    }
}
