/*
 * Declares the typed view fields and two bindable variables, a clip grid item and its holder, for
 * the view_my_new_clip_item layout. It also provides static entry points that inflate that layout
 * or attach to an already inflated view. Every inflate and bind overload ends in DataBindingUtil
 * or ViewDataBinding.bind with that same layout resource, and the result is cast to this type.
 * Callers then call the abstract setters, and the implementing subclass applies the values to the
 * view fields on its next binding pass.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.ClipItemHolder;

public abstract class MyNewClipItemBinding extends ViewDataBinding {
  // variables
    @Bindable
    protected ResponseAPIPClipGrids mItem;
    /**
     * Holder whose click handling the subclass attaches to the root view. Null until setHolder
     * runs.
     */
    @Bindable
    protected ClipItemHolder mHolder;
  // Bindable Getters
    @Nullable
    public ResponseAPIPClipGrids getItem() {
        // Returns whatever was last set, or null before any setItem call.
        return mItem;
    }
    @Nullable
    public ClipItemHolder getHolder() {
        return mHolder;
    }
  // Inflate, bind
    @NonNull
    public static MyNewClipItemBinding inflate(@NonNull android.view.LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyNewClipItemBinding inflate(@NonNull android.view.LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller must
        // add the returned root view itself.
        return (MyNewClipItemBinding)android.databinding.DataBindingUtil.<MyNewClipItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_new_clip_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyNewClipItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyNewClipItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the root view gets no layout parameters from a container and is
        // not attached anywhere.
        return (MyNewClipItemBinding)android.databinding.DataBindingUtil.<MyNewClipItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_new_clip_item, null, false, bindingComponent);
    }
    public static MyNewClipItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyNewClipItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must have been inflated from view_my_new_clip_item, because the result is cast
        // to this type.
        return (MyNewClipItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_my_new_clip_item);
    }
  // Bindable Setters
    public abstract void setItem(@Nullable ResponseAPIPClipGrids Item);
    /**
     * Implementations store the value, set a dirty bit and request a rebind. Views change only on
     * the later binding pass, not during the setter call.
     */
    public abstract void setHolder(@Nullable ClipItemHolder Holder);
    protected MyNewClipItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout flThumbnailArea
        , android.widget.ImageView iv19Tag
        , com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail
        , android.widget.RelativeLayout llSupportTeamClip
        , android.widget.LinearLayout llViewCountArea
        , android.widget.TextView tvChannelName
        , android.widget.TextView tvClipTitle
        , android.widget.TextView tvRunningTime
        , android.widget.TextView tvShowingDate
        , android.widget.TextView tvViewCount
        , android.view.View vViewIcon
          ) {
        // Each view argument is stored unchanged in the matching final field, so the subclass's
        // choice of array slot for each parameter decides which view each field holds.
        super(bindingComponent, root, localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.iv19Tag = iv19Tag;
        this.ivwThumbnail = ivwThumbnail;
        this.llSupportTeamClip = llSupportTeamClip;
        this.llViewCountArea = llViewCountArea;
        this.tvChannelName = tvChannelName;
        this.tvClipTitle = tvClipTitle;
        this.tvRunningTime = tvRunningTime;
        this.tvShowingDate = tvShowingDate;
        this.tvViewCount = tvViewCount;
        this.vViewIcon = vViewIcon;
    }
    /**
     * These fields are set once in the constructor and never reassigned. Callers reach each view
     * through them.
     */
    @NonNull
    public final android.widget.FrameLayout flThumbnailArea;
    @NonNull
    public final android.widget.ImageView iv19Tag;
    @NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail;
    /**
     * This is the layout's root view (slot 0), and the subclass puts the holder's click listener
     * on it.
     */
    @NonNull
    public final android.widget.RelativeLayout llSupportTeamClip;
    @NonNull
    public final android.widget.LinearLayout llViewCountArea;
    @NonNull
    public final android.widget.TextView tvChannelName;
    @NonNull
    public final android.widget.TextView tvClipTitle;
    @NonNull
    public final android.widget.TextView tvRunningTime;
    @NonNull
    public final android.widget.TextView tvShowingDate;
    @NonNull
    public final android.widget.TextView tvViewCount;
    @NonNull
    public final android.view.View vViewIcon;
}
