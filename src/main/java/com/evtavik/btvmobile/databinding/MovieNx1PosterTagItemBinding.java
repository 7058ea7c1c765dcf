/*
 * Declares the typed handle for the poster-with-tag item layout. It has final fields for the
 * thumbnail frame, adult tag, poster image, event tag and title views, plus the VOD grid item and
 * click holder variables. Every inflate and bind overload resolves to
 * view_gen_14_movie_nx1_poster_tag_item through DataBindingUtil and substitutes the default
 * binding component when none is given. The subclass implements both setters.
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
import android.widget.TextView;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.MovieNx1PosterTagHolder;

public abstract class MovieNx1PosterTagItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flThumbnailArea;
    /**
     * Typed as a plain View rather than ImageView, so image methods need a cast.
     */
    @NonNull
    public final View ivAdultTag;
    @NonNull
    public final ImageViewWrapper ivwPoster;
    @NonNull
    public final TextView tvEventTag;
    @NonNull
    public final TextView tvMovieTitle;
    /**
     * The subclass setter stores this without scheduling a rebind. getItem returns the last value
     * set, but no view is redrawn from it.
     */
    @Bindable
    protected ResponseAPIPVodGrids item;
    @Bindable
    protected MovieNx1PosterTagHolder holder;

    /**
     * Receives views in parameter order; the subclass maps slots 1 to 5 onto these parameters.
     */
    protected MovieNx1PosterTagItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flThumbnailArea
            , View ivAdultTag
            , ImageViewWrapper ivwPoster
            , TextView tvEventTag
            , TextView tvMovieTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ivAdultTag = ivAdultTag;
        this.ivwPoster = ivwPoster;
        this.tvEventTag = tvEventTag;
        this.tvMovieTitle = tvMovieTitle;
    }

    public abstract void setItem(@Nullable ResponseAPIPVodGrids item);

    @Nullable
    public ResponseAPIPVodGrids getItem() {
        return item;
    }

    public abstract void setHolder(@Nullable MovieNx1PosterTagHolder holder);

    @Nullable
    public MovieNx1PosterTagHolder getHolder() {
        return holder;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static MovieNx1PosterTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MovieNx1PosterTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MovieNx1PosterTagItemBinding) DataBindingUtil.<MovieNx1PosterTagItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_14_movie_nx1_poster_tag_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    public static MovieNx1PosterTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MovieNx1PosterTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (MovieNx1PosterTagItemBinding) DataBindingUtil.<MovieNx1PosterTagItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_14_movie_nx1_poster_tag_item, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from the poster tag layout, using the default component.
     */
    public static MovieNx1PosterTagItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds because the lookup is pinned to the poster tag layout id.
     */
    public static MovieNx1PosterTagItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MovieNx1PosterTagItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_gen_14_movie_nx1_poster_tag_item);
    }
}
