/*
 * Declares the abstract binding for the view_gen_23_home_vod_1x1_thumb_item layout. It exposes
 * that layout's views as public final fields and holds the two bindable variables, holder and
 * item, which a concrete subclass turns into view state. The static inflate and bind methods go
 * through DataBindingUtil with that layout and cast the result to this type. The overloads without
 * a DataBindingComponent use DataBindingUtil's default component.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder2;

public abstract class VodGridThumbItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected VodThumbHolder2 holder;
    @Bindable
    protected ResponseAPIPVodGrids item;

    // views
    @NonNull
    public final FrameLayout flThumbnailArea;
    @NonNull
    public final CheckBox ibFavoriteVodTag;
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageViewWrapper ivwThumbnail;
    @NonNull
    public final RelativeLayout rlDividerDot;
    @NonNull
    public final RecyclerView rvHashTag;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvEventTag;
    @NonNull
    public final TextView tvProgramTitle;
    @NonNull
    public final TextView tvSeqNumber;
    @NonNull
    public final TextView tvShowingDate;

    /**
     * Stores the views the subclass located. localFieldCount is forwarded to ViewDataBinding,
     * where it sizes the table of observed fields.
     */
    protected VodGridThumbItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FrameLayout flThumbnailArea
        , CheckBox ibFavoriteVodTag
        , ImageView ivAdultTag
        , ImageViewWrapper ivwThumbnail
        , RelativeLayout rlDividerDot
        , RecyclerView rvHashTag
        , TextView tvChannelName
        , TextView tvEventTag
        , TextView tvProgramTitle
        , TextView tvSeqNumber
        , TextView tvShowingDate
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ibFavoriteVodTag = ibFavoriteVodTag;
        this.ivAdultTag = ivAdultTag;
        this.ivwThumbnail = ivwThumbnail;
        this.rlDividerDot = rlDividerDot;
        this.rvHashTag = rvHashTag;
        this.tvChannelName = tvChannelName;
        this.tvEventTag = tvEventTag;
        this.tvProgramTitle = tvProgramTitle;
        this.tvSeqNumber = tvSeqNumber;
        this.tvShowingDate = tvShowingDate;
    }
    /**
     * The shown implementation stores the holder, marks it dirty and requests a rebind; the getter
     * below only returns the stored field.
     */
    public abstract void setHolder(@Nullable VodThumbHolder2 Holder);
    @Nullable
    public VodThumbHolder2 getHolder() {
        return holder;
    }
    /**
     * The shown implementation stores the item, marks bit 0x1 and requests a rebind.
     */
    public abstract void setItem(@Nullable ResponseAPIPVodGrids Item);
    @Nullable
    public ResponseAPIPVodGrids getItem() {
        return item;
    }

    /**
     * Same as the four-argument overload, using the default DataBindingComponent.
     */
    @NonNull
    public static VodGridThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout under root. When attachToRoot is false, root only supplies layout
     * parameters, as with LayoutInflater.
     */
    @NonNull
    public static VodGridThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (VodGridThumbItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_gen_23_home_vod_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VodGridThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so no container supplies layout parameters to
     * the returned root.
     */
    @NonNull
    public static VodGridThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (VodGridThumbItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_gen_23_home_vod_1x1_thumb_item, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static VodGridThumbItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from view_gen_23_home_vod_1x1_thumb_item.
     */
    public static VodGridThumbItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (VodGridThumbItemBinding)bind(bindingComponent, view, R.layout.view_gen_23_home_vod_1x1_thumb_item);
    }
}
