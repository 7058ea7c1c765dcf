/*
 * Declares the view fields and two bindable inputs, a VOD grid item and a VOD item holder, for a
 * VOD ranking list row. It provides inflate and bind factories for the layout
 * view_ranking_33_vod_all_list_item. A subclass implements setItem and setHolder, and the getters
 * here return the values last stored in mItem and mHolder. The overloads without a component fetch
 * DataBindingUtil's default component and delegate, so each factory resolves the same layout id.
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
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public abstract class RankingVodAllListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageView ivRankingTopTag;
    @NonNull
    public final ImageViewWrapper ivwPoster;
    @NonNull
    public final LinearLayout llWholeArea;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView tvActors;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvEventTag;
    @NonNull
    public final TextView tvProgramTitle;
    @NonNull
    public final TextView tvRanking;
    @NonNull
    public final TextView tvTheaterTag;
    // variables
    @Bindable
    protected com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids mItem;
    /**
     * Protected so a subclass setter can assign it before it asks for a rebind.
     */
    @Bindable
    protected com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodItemHolder mHolder;

    /**
     * Takes the views in a fixed parameter order. Many parameters share the TextView type, so a
     * caller that passes them out of order compiles but fills the wrong fields.
     */
    protected RankingVodAllListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivAdultTag
        , ImageView ivRankingTopTag
        , ImageViewWrapper ivwPoster
        , LinearLayout llWholeArea
        , View topDivider
        , TextView tvActors
        , TextView tvChannelName
        , TextView tvEventTag
        , TextView tvProgramTitle
        , TextView tvRanking
        , TextView tvTheaterTag
    ) {
        // The parent is built first. Each final view field is then assigned exactly once, here.
        super(bindingComponent, root, localFieldCount);
        this.ivAdultTag = ivAdultTag;
        this.ivRankingTopTag = ivRankingTopTag;
        this.ivwPoster = ivwPoster;
        this.llWholeArea = llWholeArea;
        this.topDivider = topDivider;
        this.tvActors = tvActors;
        this.tvChannelName = tvChannelName;
        this.tvEventTag = tvEventTag;
        this.tvProgramTitle = tvProgramTitle;
        this.tvRanking = tvRanking;
        this.tvTheaterTag = tvTheaterTag;
    }
    /**
     * Implemented by a subclass; this class only keeps the value in mItem for getItem.
     */
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids item);

    @Nullable
    public com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids getItem() {
        // Returns the last stored item, or null before any is stored.
        return mItem;
    }

    /**
     * Implemented by a subclass; getHolder reads the value back from mHolder.
     */
    public abstract void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodItemHolder holder);

    @Nullable
    public com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodItemHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static RankingVodAllListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RankingVodAllListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the library's generic result to this type. With attachToRoot true the
        // new row is added to root.
        return (RankingVodAllListItemBinding)DataBindingUtil.<RankingVodAllListItemBinding>inflate(inflater, R.layout.view_ranking_33_vod_all_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RankingVodAllListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RankingVodAllListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller adds the returned root view
        // where it belongs.
        return (RankingVodAllListItemBinding)DataBindingUtil.<RankingVodAllListItemBinding>inflate(inflater, R.layout.view_ranking_33_vod_all_list_item, null, false, bindingComponent);
    }
    public static RankingVodAllListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RankingVodAllListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout; the layout id selects the binding to
        // create.
        return (RankingVodAllListItemBinding)bind(bindingComponent, view, R.layout.view_ranking_33_vod_all_list_item);
    }
}
