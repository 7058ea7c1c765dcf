/*
 * Declares view handles and the bindable item and holder for the 2xN VOD thumbnail layout, plus
 * static factories that inflate or bind R.layout.view_gen_6_vod_2xn_thumb_item. Unlike the 1x1
 * binding, it has no channel-info or info-area LinearLayout. Subclasses fill the eight final view
 * fields through the constructor and implement setItem and setHolder. Factories without a
 * DataBindingComponent argument use DataBindingUtil.getDefaultComponent().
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.Vod2XNThumbHolder;

public abstract class Vod2xnThumbItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flThumbnailArea;

    @NonNull
    public final ImageView ivAdultTag;

    @NonNull
    public final ImageViewWrapper ivwThumbnail;

    @NonNull
    public final TextView tvChannelName;

    @NonNull
    public final TextView tvEventTag;

    @NonNull
    public final TextView tvProgramTitle;

    @NonNull
    public final TextView tvShowingDate;

    /**
     * Typed RelativeLayout even though named as a divider, matching the view at its layout slot.
     */
    @NonNull
    public final RelativeLayout vDivider;

    /**
     * Returned by getItem and written by the subclass's setItem.
     */
    @Bindable
    protected ResponseAPIPVodGrids mItem;
    @Bindable
    protected Vod2XNThumbHolder mHolder;

    /**
     * localFieldCount goes straight to ViewDataBinding. Each view argument is stored once in a
     * final field and must come from the inflated layout.
     */
    protected Vod2xnThumbItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout flThumbnailArea
            , ImageView ivAdultTag
            , ImageViewWrapper ivwThumbnail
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
        this.tvChannelName = tvChannelName;
        this.tvEventTag = tvEventTag;
        this.tvProgramTitle = tvProgramTitle;
        this.tvShowingDate = tvShowingDate;
        this.vDivider = vDivider;
    }
    /**
     * Implemented by the subclass, which decides how a new item reaches the views.
     */
    public abstract void setItem(@Nullable ResponseAPIPVodGrids Item);
    @Nullable
    public ResponseAPIPVodGrids getItem() {
        return mItem;
    }

    public abstract void setHolder(@Nullable Vod2XNThumbHolder holder);
    @Nullable
    public Vod2XNThumbHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static Vod2xnThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot true, the inflated layout is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Vod2xnThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding registered for
        // view_gen_6_vod_2xn_thumb_item.
        return (Vod2xnThumbItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_gen_6_vod_2xn_thumb_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Vod2xnThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Vod2xnThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root's layout params are not resolved
        // against a parent.
        return (Vod2xnThumbItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_gen_6_vod_2xn_thumb_item, null, false, bindingComponent);
    }
    public static Vod2xnThumbItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Vod2xnThumbItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view is expected to be the root of a layout inflated from view_gen_6_vod_2xn_thumb_item.
        return (Vod2xnThumbItemBinding)bind(bindingComponent, view, R.layout.view_gen_6_vod_2xn_thumb_item);
    }

}
