/*
 * Declares the view handles and bindable variables for the 1x1 VOD thumbnail layout, plus static
 * factories that inflate or bind that layout. Subclasses supply the final view fields through the
 * constructor and implement setItem and setHolder. Every inflate and bind overload ends in a
 * DataBindingUtil call with R.layout.view_gen_5_vod_1x1_thumb_item. Overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent().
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

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.Vod1X1ThumbHolder;

/**
 * Abstract: the concrete binding decides when item and holder changes reach the views.
 */
public abstract class Vod1x1ThumbItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flThumbnailArea;

    @NonNull
    public final ImageView ivAdultTag;

    @NonNull
    public final ImageViewWrapper ivwThumbnail;

    @NonNull
    public final LinearLayout llChannelInfo;

    @NonNull
    public final LinearLayout llInfoArea;

    @NonNull
    public final TextView tvChannelName;

    @NonNull
    public final TextView tvEventTag;

    @NonNull
    public final TextView tvProgramTitle;

    @NonNull
    public final TextView tvShowingDate;

    /**
     * Named as a divider but typed RelativeLayout, matching the view found at its slot in the
     * layout.
     */
    @NonNull
    public final RelativeLayout vDivider;

    /**
     * Returned by getItem; subclasses write it in setItem, where the shown implementation also
     * marks it dirty.
     */
    @Bindable
    protected ResponseAPIPVodGrids mItem;
    @Bindable
    protected Vod1X1ThumbHolder mHolder;

    /**
     * localFieldCount is passed straight to ViewDataBinding. Each view argument is stored once in
     * a final field and must come from the inflated layout.
     */
    protected Vod1x1ThumbItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout flThumbnailArea
            , ImageView ivAdultTag
            , ImageViewWrapper ivwThumbnail
            , LinearLayout llChannelInfo
            , LinearLayout llInfoArea
            , TextView tvChannelName
            , TextView tvEventTag
            , TextView tvProgramTitle
            , TextView tvShowingDate
            , RelativeLayout vDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ivAdultTag = ivAdultTag;
        this.ivwThumbnail = ivwThumbnail;
        this.llChannelInfo = llChannelInfo;
        this.llInfoArea = llInfoArea;
        this.tvChannelName = tvChannelName;
        this.tvEventTag = tvEventTag;
        this.tvProgramTitle = tvProgramTitle;
        this.tvShowingDate = tvShowingDate;
        this.vDivider = vDivider;
    }
    /**
     * Implemented by the subclass, which stores the value, sets its dirty bit and requests a
     * rebind.
     */
    public abstract void setItem(@Nullable ResponseAPIPVodGrids Item);
    @Nullable
    public ResponseAPIPVodGrids getItem() {
        return mItem;
    }

    public abstract void setHolder(@Nullable Vod1X1ThumbHolder holder);
    @Nullable
    public Vod1X1ThumbHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static Vod1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot true, the inflated layout is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Vod1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding class registered for this
        // layout.
        return (Vod1x1ThumbItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_gen_5_vod_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Vod1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the layout is inflated detached and its root layout params are
        // not resolved against a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Vod1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes null and false for the parent and attach flag, matching the detached overload
        // above.
        return (Vod1x1ThumbItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_gen_5_vod_1x1_thumb_item, null, false, bindingComponent);
    }
    public static Vod1x1ThumbItemBinding bind(@NonNull View view) {
        // view is expected to be the root of a layout inflated from view_gen_5_vod_1x1_thumb_item.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Vod1x1ThumbItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (Vod1x1ThumbItemBinding)bind(bindingComponent, view, R.layout.view_gen_5_vod_1x1_thumb_item);
    }

}
