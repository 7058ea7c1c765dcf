/*
 * Declares the typed view fields and two bindable variables, a VOD grid item and its holder, for
 * the view_my_new_vod_item layout. It also provides static entry points that inflate that layout
 * or attach to an already inflated view. Every overload ends in DataBindingUtil or
 * ViewDataBinding.bind with that one layout resource and casts the result to this type. The
 * abstract setters are implemented by a subclass that records the change and schedules a binding
 * pass to apply it to the views.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.VodItemHolder;

public abstract class MyNewVodItemBinding extends ViewDataBinding {
  // variables
    @Bindable
    protected ResponseAPIPVodGrids mItem;
    /**
     * Holder that receives clicks on rlMyVodItem once the subclass has bound it. Null until
     * setHolder runs.
     */
    @Bindable
    protected VodItemHolder mHolder;
  // Bindable Getters
    @Nullable
    public ResponseAPIPVodGrids getItem() {
        return mItem;
    }
    @Nullable
    public VodItemHolder getHolder() {
        return mHolder;
    }
  // Inflate, bind
    @NonNull
    public static MyNewVodItemBinding inflate(@NonNull android.view.LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyNewVodItemBinding inflate(@NonNull android.view.LayoutInflater inflater
        , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root supplies layout parameters. The inflated view is added to root only when
        // attachToRoot is true.
        return (MyNewVodItemBinding)android.databinding.DataBindingUtil.<MyNewVodItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_new_vod_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyNewVodItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyNewVodItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the caller must attach the returned root, and it gets layout
        // parameters only from wherever it is added.
        return (MyNewVodItemBinding)android.databinding.DataBindingUtil.<MyNewVodItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_new_vod_item, null, false, bindingComponent);
    }
    public static MyNewVodItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyNewVodItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from view_my_new_vod_item, because the result is cast to this type.
        return (MyNewVodItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_my_new_vod_item);
    }
  // Bindable Setters
    public abstract void setItem(@Nullable ResponseAPIPVodGrids Item);
    /**
     * Implementations mark the change and request a rebind instead of touching views immediately.
     */
    public abstract void setHolder(@Nullable VodItemHolder Holder);
    protected MyNewVodItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout flThumbnailArea
        , android.widget.ImageView iv19Tag
        , com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail
        , android.widget.RelativeLayout rlMyVodItem
        , android.widget.TextView tvProgramTitle
        , android.widget.TextView tvShowingDate
        , android.widget.TextView tvTagDiscount
        , android.widget.TextView tvTagEvent
        , android.widget.TextView tvTagNew
        , android.widget.TextView tvTagPopular
        , android.widget.TextView tvTagRecommadation
        , android.widget.TextView tvTagTheater
          ) {
        // Each argument lands unchanged in the matching final field, so the subclass's mapping of
        // array slots to parameters decides which view each field holds.
        super(bindingComponent, root, localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.iv19Tag = iv19Tag;
        this.ivwThumbnail = ivwThumbnail;
        this.rlMyVodItem = rlMyVodItem;
        this.tvProgramTitle = tvProgramTitle;
        this.tvShowingDate = tvShowingDate;
        this.tvTagDiscount = tvTagDiscount;
        this.tvTagEvent = tvTagEvent;
        this.tvTagNew = tvTagNew;
        this.tvTagPopular = tvTagPopular;
        this.tvTagRecommadation = tvTagRecommadation;
        this.tvTagTheater = tvTagTheater;
    }
    @NonNull
    public final android.widget.FrameLayout flThumbnailArea;
    @NonNull
    public final android.widget.ImageView iv19Tag;
    @NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail;
    /**
     * Root view of the layout. The holder's click listener is attached here.
     */
    @NonNull
    public final android.widget.RelativeLayout rlMyVodItem;
    @NonNull
    public final android.widget.TextView tvProgramTitle;
    @NonNull
    public final android.widget.TextView tvShowingDate;
    /**
     * The subclass's binding pass never writes to the tag views or the program title, so any text
     * or visibility on them comes from callers.
     */
    @NonNull
    public final android.widget.TextView tvTagDiscount;
    @NonNull
    public final android.widget.TextView tvTagEvent;
    @NonNull
    public final android.widget.TextView tvTagNew;
    @NonNull
    public final android.widget.TextView tvTagPopular;
    @NonNull
    public final android.widget.TextView tvTagRecommadation;
    @NonNull
    public final android.widget.TextView tvTagTheater;
}
