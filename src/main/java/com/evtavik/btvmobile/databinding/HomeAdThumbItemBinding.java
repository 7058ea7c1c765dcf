/*
 * Declares the abstract binding for the ad thumbnail tile layout. It holds the four views that
 * have ids and two bindable variables, a grid item and an AdThumbHolder, plus static factories
 * that inflate or bind the layout view_gen_25_home_ad_1x1_thumb_item. The setters are abstract:
 * HomeAdThumbItemBindingImpl implements them by marking the change dirty and asking for a rebind.
 * The getters here only return the last value stored. Every factory goes through DataBindingUtil
 * with the same layout resource and casts the result to this type.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.home.holder.AdThumbHolder;

/**
 * 홈 광고 타일
 * */
public abstract class HomeAdThumbItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flThumbnailArea;
    @NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail;
    @NonNull
    public final android.widget.LinearLayout llInfoArea;
    @NonNull
    public final android.widget.TextView tvProgramTitle;
    /**
     * Written only by the subclass setter. getItem returns it without touching any view, so it
     * reflects the last value set rather than what is on screen.
     */
    @Bindable
    protected ResponseAPIPAllGrids mItem;
    @Bindable
    protected AdThumbHolder mHolder;
    /**
     * _localFieldCount goes straight to ViewDataBinding. The implementation passes 0 because it
     * observes no observable fields.
     */
    protected HomeAdThumbItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout flThumbnailArea
        , com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail
        , android.widget.LinearLayout llInfoArea
        , android.widget.TextView tvProgramTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ivwThumbnail = ivwThumbnail;
        this.llInfoArea = llInfoArea;
        this.tvProgramTitle = tvProgramTitle;
    }
    public abstract void setItem(@Nullable ResponseAPIPAllGrids item);
    @Nullable
    public ResponseAPIPAllGrids getItem() {
        return mItem;
    }
    public abstract void setHolder(@Nullable AdThumbHolder holder);
    @Nullable
    public AdThumbHolder getHolder() {
        return mHolder;
    }
    /**
     * Delegates to the four-argument form, passing the app-wide default component from
     * DataBindingUtil.
     */
    @NonNull
    public static HomeAdThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeAdThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root before returning. The cast
        // succeeds only if this layout is bound to this binding type.
        return (HomeAdThumbItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_25_home_ad_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeAdThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static HomeAdThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HomeAdThumbItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_25_home_ad_1x1_thumb_item, null, false, bindingComponent);
    }
    public static HomeAdThumbItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that is already inflated, so that view must come from this same layout for the
     * cast to succeed.
     */
    public static HomeAdThumbItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HomeAdThumbItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_gen_25_home_ad_1x1_thumb_item);
    }
}
