/*
 * Declares the typed binding for the ranking clip row layout view_ranking_35_other_all_list_item.
 * It holds the row's views as final fields and keeps two bindable variables, a
 * ResponseAPIPClipGrids item and a RankingClipHolder, which callers change through abstract
 * setters that the subclass turns into view updates. The static inflate and bind factories hand
 * off to DataBindingUtil or ViewDataBinding.bind, and the result is cast to this type.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingClipHolder;

/**
 * Abstract so the subclass supplies the setters and the binding pass; every view field is final,
 * so the set of views is fixed when the binding is built.
 */
public abstract class ClipGridItemBinding2 extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAdultTag;
    @NonNull
    public final android.widget.ImageView ivRankingTopTag;
    @NonNull
    public final android.widget.ImageView ivVrBadge;
    @NonNull
    public final android.widget.ImageView ivVrStereoscopicBadge;
    @NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail;
    @NonNull
    public final android.widget.LinearLayout llViewCountArea;
    @NonNull
    public final android.widget.LinearLayout llWholeArea;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvProgramTitle;
    @NonNull
    public final android.widget.TextView tvRanking;
    @NonNull
    public final android.widget.TextView tvTimeTag;
    @NonNull
    public final android.widget.TextView tvViewCount;
    @NonNull
    public final android.widget.RelativeLayout vDivider;
    /**
     * Last value handed to setItem, read back by getItem and by the subclass when it rebinds; it
     * is null until setItem runs.
     */
    @Bindable
    protected com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids mItem;
    /**
     * Last value handed to setHolder, read back by getHolder; it is null until setHolder runs.
     */
    @Bindable
    protected RankingClipHolder mHolder;

    /**
     * Receives views that the subclass has already located and cast, and passes _localFieldCount
     * to ViewDataBinding unchanged.
     */
    protected ClipGridItemBinding2(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView ivAdultTag
        , android.widget.ImageView ivRankingTopTag
        , android.widget.ImageView ivVrBadge
        , android.widget.ImageView ivVrStereoscopicBadge
        , com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail
        , android.widget.LinearLayout llViewCountArea
        , android.widget.LinearLayout llWholeArea
        , android.widget.TextView tvDate
        , android.widget.TextView tvProgramTitle
        , android.widget.TextView tvRanking
        , android.widget.TextView tvTimeTag
        , android.widget.TextView tvViewCount
        , android.widget.RelativeLayout vDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdultTag = ivAdultTag;
        this.ivRankingTopTag = ivRankingTopTag;
        this.ivVrBadge = ivVrBadge;
        this.ivVrStereoscopicBadge = ivVrStereoscopicBadge;
        this.ivwThumbnail = ivwThumbnail;
        this.llViewCountArea = llViewCountArea;
        this.llWholeArea = llWholeArea;
        this.tvDate = tvDate;
        this.tvProgramTitle = tvProgramTitle;
        this.tvRanking = tvRanking;
        this.tvTimeTag = tvTimeTag;
        this.tvViewCount = tvViewCount;
        this.vDivider = vDivider;
    }
    /**
     * Abstract so the subclass decides how a new item reaches the views; the annotation allows
     * null.
     */
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids item);
    @Nullable
    public com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids getItem() {
        return mItem;
    }
    public abstract void setHolder(@Nullable RankingClipHolder holder);
    @Nullable
    public RankingClipHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static ClipGridItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null when none was registered.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClipGridItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated row is added to root; with false, root only
        // supplies layout parameters.
        return android.databinding.DataBindingUtil.<ClipGridItemBinding2>inflate(inflater, R.layout.view_ranking_35_other_all_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ClipGridItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClipGridItemBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the row gets no layout parameters from
        // a parent.
        return android.databinding.DataBindingUtil.<ClipGridItemBinding2>inflate(inflater, R.layout.view_ranking_35_other_all_list_item, null, false, bindingComponent);
    }
    public static ClipGridItemBinding2 bind(@NonNull android.view.View view) {
        // Same default component as the inflate overloads, so binding an existing view and
        // inflating a new one behave alike.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ClipGridItemBinding2 bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from view_ranking_35_other_all_list_item.
        return (ClipGridItemBinding2)bind(bindingComponent, view, R.layout.view_ranking_35_other_all_list_item);
    }
}
