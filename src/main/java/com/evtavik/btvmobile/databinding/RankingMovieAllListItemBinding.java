/*
 * Declares the view fields and two bindable inputs, a VOD grid item and a rating item holder, for
 * a movie ranking list row. It also provides factory methods that inflate or bind the layout
 * view_ranking_34_movie_all_list_item. A concrete subclass implements setItem and setHolder, and
 * the getters here only return the values stored in mItem and mHolder. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the overloads that take one,
 * so every inflate path ends in DataBindingUtil.inflate with the same layout id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public abstract class RankingMovieAllListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageView ivRankingTopTag;
    @NonNull
    public final ImageView ivStar;
    @NonNull
    public final ImageViewWrapper ivwPoster;
    @NonNull
    public final LinearLayout llWholeArea;
    @NonNull
    public final LinearLayout ratingLayout;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView tvActors;
    @NonNull
    public final TextView tvEventTag;
    @NonNull
    public final TextView tvGenre;
    @NonNull
    public final TextView tvGpa;
    @NonNull
    public final TextView tvMovieTitle;
    @NonNull
    public final TextView tvRanking;
    @NonNull
    public final TextView tvTheaterTag;
    @NonNull
    public final RelativeLayout vDivider;
    // variables
    @Bindable
    protected com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids mItem;
    /**
     * Protected so a subclass setter can assign it; getHolder only reads it back.
     */
    @Bindable
    protected com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodRatingItemHolder mHolder;

    /**
     * Receives the views in a fixed parameter order and keeps each one in a final public field. A
     * caller passing views in a different order would wire them to the wrong fields, since many
     * parameters share a type.
     */
    protected RankingMovieAllListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivAdultTag
        , ImageView ivRankingTopTag
        , ImageView ivStar
        , ImageViewWrapper ivwPoster
        , LinearLayout llWholeArea
        , LinearLayout ratingLayout
        , View topDivider
        , TextView tvActors
        , TextView tvEventTag
        , TextView tvGenre
        , TextView tvGpa
        , TextView tvMovieTitle
        , TextView tvRanking
        , TextView tvTheaterTag
        , RelativeLayout vDivider
    ) {
        // The parent must be built first. Because the view fields are final, this constructor is
        // the only place they are set.
        super(bindingComponent, root, localFieldCount);
        this.ivAdultTag = ivAdultTag;
        this.ivRankingTopTag = ivRankingTopTag;
        this.ivStar = ivStar;
        this.ivwPoster = ivwPoster;
        this.llWholeArea = llWholeArea;
        this.ratingLayout = ratingLayout;
        this.topDivider = topDivider;
        this.tvActors = tvActors;
        this.tvEventTag = tvEventTag;
        this.tvGenre = tvGenre;
        this.tvGpa = tvGpa;
        this.tvMovieTitle = tvMovieTitle;
        this.tvRanking = tvRanking;
        this.tvTheaterTag = tvTheaterTag;
        this.vDivider = vDivider;
    }
    /**
     * Implemented by a subclass; this class only holds the value in mItem for getItem.
     */
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids item);

    @Nullable
    public com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids getItem() {
        // Returns the last stored item, or null if none has been stored yet.
        return mItem;
    }

    public abstract void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodRatingItemHolder holder);

    @Nullable
    public com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingVodRatingItemHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static RankingMovieAllListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fetches the default component here so that the four-argument overload does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RankingMovieAllListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the library's generic result to this type. The layout id is the same
        // one that bind uses below.
        return (RankingMovieAllListItemBinding)DataBindingUtil.<RankingMovieAllListItemBinding>inflate(inflater, R.layout.view_ranking_34_movie_all_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RankingMovieAllListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RankingMovieAllListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent itself.
        return (RankingMovieAllListItemBinding)DataBindingUtil.<RankingMovieAllListItemBinding>inflate(inflater, R.layout.view_ranking_34_movie_all_list_item, null, false, bindingComponent);
    }
    public static RankingMovieAllListItemBinding bind(@NonNull View view) {
        // Delegates with the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RankingMovieAllListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout; the layout id selects which binding is
        // created for it.
        return (RankingMovieAllListItemBinding)bind(bindingComponent, view, R.layout.view_ranking_34_movie_all_list_item);
    }
}
