/*
 * Declares the typed binding for the ranking card layout view_ranking_all_card_type: a header with
 * title, time, a "more" text view and a dim view, above a RecyclerView. It keeps a
 * ResponseNSMXPG_101.RootGrids item and a RankingHolder as bindable variables that callers change
 * through abstract setters. The static inflate and bind factories route through DataBindingUtil or
 * ViewDataBinding.bind, and the result is cast to this type.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.RankingHolder;

/**
 * Abstract so the subclass supplies the setters and the binding pass; the six view fields are
 * final and set once in the constructor.
 */
public abstract class RankingCardBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout rankingHeader;
    @NonNull
    public final android.view.View rankingHeaderDim;
    @NonNull
    public final android.widget.TextView rankingHeaderTvMore;
    @NonNull
    public final android.widget.TextView rankingHeaderTvTime;
    @NonNull
    public final android.widget.TextView rankingHeaderTvTitle;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    /**
     * Read by getItem and by the subclass's binding pass; it is null until setItem runs.
     */
    @Bindable
    protected com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101.RootGrids item;
    /**
     * Returned by getHolder; it is null until setHolder runs.
     */
    @Bindable
    protected RankingHolder holder;

    /**
     * Receives views already located and cast by the subclass, and passes _localFieldCount through
     * to ViewDataBinding.
     */
    protected RankingCardBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.RelativeLayout rankingHeader
        , android.view.View rankingHeaderDim
        , android.widget.TextView rankingHeaderTvMore
        , android.widget.TextView rankingHeaderTvTime
        , android.widget.TextView rankingHeaderTvTitle
        , android.support.v7.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankingHeader = rankingHeader;
        this.rankingHeaderDim = rankingHeaderDim;
        this.rankingHeaderTvMore = rankingHeaderTvMore;
        this.rankingHeaderTvTime = rankingHeaderTvTime;
        this.rankingHeaderTvTitle = rankingHeaderTvTitle;
        this.recyclerView = recyclerView;
    }
    /**
     * Abstract so the subclass decides how a new card item reaches the header; the annotation
     * allows null.
     */
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101.RootGrids item);
    @Nullable
    public com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_101.RootGrids getItem() {
        return item;
    }
    public abstract void setHolder(@Nullable RankingHolder holder);
    @Nullable
    public RankingHolder getHolder() {
        return holder;
    }

    @NonNull
    public static RankingCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null when none was registered.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RankingCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the card is not added
        // to it.
        return android.databinding.DataBindingUtil.<RankingCardBinding>inflate(inflater, R.layout.view_ranking_all_card_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RankingCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RankingCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the card gets no layout parameters from one.
        return android.databinding.DataBindingUtil.<RankingCardBinding>inflate(inflater, R.layout.view_ranking_all_card_type, null, false, bindingComponent);
    }
    public static RankingCardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RankingCardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from view_ranking_all_card_type.
        return (RankingCardBinding)bind(bindingComponent, view, R.layout.view_ranking_all_card_type);
    }
}
