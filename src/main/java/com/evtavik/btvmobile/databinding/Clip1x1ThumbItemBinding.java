/*
 * Declares the typed handle for the 1x1 clip thumbnail item layout. It holds one final field for
 * each view the layout exposes, plus the clip item and click holder that the layout's expressions
 * read. Every static inflate and bind overload resolves to the same layout resource through
 * DataBindingUtil, and the default binding component fills in when none is passed. A concrete
 * subclass implements setItem and setHolder, which store the variable and queue a view update. The
 * constructor only records the views it is handed, so callers obtain instances through inflate or
 * bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumb1x1Holder;

public abstract class Clip1x1ThumbItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flThumbnailArea;
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageView ivIconView;
    @NonNull
    public final ImageView ivVrBadge;
    @NonNull
    public final ImageView ivVrStereoscopicBadge;
    @NonNull
    public final ImageViewWrapper ivwThumbnail;
    @NonNull
    public final LinearLayout llChaneelNameArea;
    @NonNull
    public final LinearLayout llInfoArea;
    @NonNull
    public final LinearLayout llViewCountArea;
    @NonNull
    public final LinearLayout llViewDateArea;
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
    public final RelativeLayout vDivider1;
    @NonNull
    public final RelativeLayout vDivider2;
    /**
     * Read by the layout's expressions for text and visibility. Only setItem marks it dirty, so
     * getItem returns whatever was last passed in, and null until then.
     */
    @Bindable
    protected ResponseAPIPClipGrids item;
    /**
     * Supplies the click handler for the root view. A null holder leaves the root with no click
     * listener after the next binding pass.
     */
    @Bindable
    protected ClipThumb1x1Holder holder;

    /**
     * Takes views already found in the inflated hierarchy, in a fixed parameter order that the
     * subclass constructor must match argument for argument. Swapping two arguments of the same
     * type would compile and bind the wrong view. _localFieldCount is passed to ViewDataBinding
     * unchanged.
     */
    protected Clip1x1ThumbItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flThumbnailArea
            , ImageView ivAdultTag
            , ImageView ivIconView
            , ImageView ivVrBadge
            , ImageView ivVrStereoscopicBadge
            , ImageViewWrapper ivwThumbnail
            , LinearLayout llChaneelNameArea
            , LinearLayout llInfoArea
            , LinearLayout llViewCountArea
            , LinearLayout llViewDateArea
            , TextView tvChannelName
            , TextView tvClipTitle
            , TextView tvDate
            , TextView tvRunningTime
            , TextView tvViewCount
            , RelativeLayout vDivider1
            , RelativeLayout vDivider2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ivAdultTag = ivAdultTag;
        this.ivIconView = ivIconView;
        this.ivVrBadge = ivVrBadge;
        this.ivVrStereoscopicBadge = ivVrStereoscopicBadge;
        this.ivwThumbnail = ivwThumbnail;
        this.llChaneelNameArea = llChaneelNameArea;
        this.llInfoArea = llInfoArea;
        this.llViewCountArea = llViewCountArea;
        this.llViewDateArea = llViewDateArea;
        this.tvChannelName = tvChannelName;
        this.tvClipTitle = tvClipTitle;
        this.tvDate = tvDate;
        this.tvRunningTime = tvRunningTime;
        this.tvViewCount = tvViewCount;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
    }

    /**
     * Implementations store the item and mark it dirty. Writing the protected field directly skips
     * the dirty bit, so the views would not be refreshed from it.
     */
    public abstract void setItem(@Nullable ResponseAPIPClipGrids item);

    @Nullable
    public ResponseAPIPClipGrids getItem() {
        return item;
    }

    public abstract void setHolder(@Nullable ClipThumb1x1Holder holder);

    @Nullable
    public ClipThumb1x1Holder getHolder() {
        return holder;
    }

    /**
     * Uses the process-wide default DataBindingComponent. With attachToRoot false, root only
     * supplies layout parameters, and the returned view is not added to it.
     */
    @NonNull
    public static Clip1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast is needed because DataBindingUtil.inflate is generic over any ViewDataBinding.
     * Pinning the layout resource here ties the result to this class.
     */
    @NonNull
    public static Clip1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Clip1x1ThumbItemBinding) DataBindingUtil.<Clip1x1ThumbItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_15_clip_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the returned root carries no parent layout parameters until it
     * is added somewhere.
     */
    @NonNull
    public static Clip1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Clip1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (Clip1x1ThumbItemBinding) DataBindingUtil.<Clip1x1ThumbItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_15_clip_1x1_thumb_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from view_gen_15_clip_1x1_thumb_item, using the default
     * component.
     */
    public static Clip1x1ThumbItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up or creates the binding for this view against the clip thumbnail layout id and casts
     * the result to this type.
     */
    public static Clip1x1ThumbItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (Clip1x1ThumbItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_gen_15_clip_1x1_thumb_item);
    }
}
