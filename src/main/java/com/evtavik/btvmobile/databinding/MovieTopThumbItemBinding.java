/*
 * Gives typed access to sixteen views of a movie thumbnail layout and to two bindable variables:
 * the grid item and the holder that handles clicks. A concrete subclass,
 * MovieTopThumbItemBindingImpl, implements the setters that store these variables and refresh the
 * views. Instances come from inflate, which builds the layout resource named here, or from bind,
 * which attaches to a view already inflated from it. Overloads that have no component argument
 * fall back to the library's default binding component.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.HomeTopMovieThumbHolder;

/**
 * Abstract base through which callers reach views and variables; the concrete subclass supplies
 * setItem, setHolder and the binding logic.
 */
public abstract class MovieTopThumbItemBinding extends android.databinding.ViewDataBinding {
    /**
     * Every view field is final and set once in the constructor, so each binding instance belongs
     * to exactly one inflated view tree.
     */
    @NonNull
    public final FrameLayout flThumbnailArea;
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageView ivDimBg;
    @NonNull
    public final CheckBox movieTopIbFavorite;
    @NonNull
    public final ImageButton movieTopIbPlayStop;
    @NonNull
    public final ImageButton movieTopIbVolume;
    @NonNull
    public final ImageViewWrapper movieTopIvThumbnail;
    @NonNull
    public final LinearLayout movieTopLlInfoArea;
    @NonNull
    public final RelativeLayout movieTopRlPlayStop;
    @NonNull
    public final RelativeLayout movieTopRlVolume;
    @NonNull
    public final TextView movieTopTvDescription;
    @NonNull
    public final TextView movieTopTvHeadline;
    @NonNull
    public final TextView movieTopTvSubDescription;
    @NonNull
    public final TextView movieTopTvTitle;
    @NonNull
    public final TextView movieTopTvVideoOver;
    @NonNull
    public final RelativeLayout rlSubDescriptionContainer;
    /**
     * Current grid item; getItem returns it, and only a subclass's setItem assigns it.
     */
    @Bindable
    protected ResponseAPIPVodGrids mItem;
    /**
     * Holder whose methods the subclass wires to click listeners; getHolder returns it.
     */
    @Bindable
    protected HomeTopMovieThumbHolder mHolder;

    /**
     * The superclass receives localFieldCount to size its observed-field table, and the views are
     * kept as given, so a subclass must pass them in this exact argument order.
     */
    protected MovieTopThumbItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , FrameLayout flThumbnailArea
        , ImageView ivAdultTag
        , ImageView ivDimBg
        , CheckBox movieTopIbFavorite
        , ImageButton movieTopIbPlayStop
        , ImageButton movieTopIbVolume
        , ImageViewWrapper movieTopIvThumbnail
        , LinearLayout movieTopLlInfoArea
        , RelativeLayout movieTopRlPlayStop
        , RelativeLayout movieTopRlVolume
        , TextView movieTopTvDescription
        , TextView movieTopTvHeadline
        , TextView movieTopTvSubDescription
        , TextView movieTopTvTitle
        , TextView movieTopTvVideoOver
        , RelativeLayout rlSubDescriptionContainer
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ivAdultTag = ivAdultTag;
        this.ivDimBg = ivDimBg;
        this.movieTopIbFavorite = movieTopIbFavorite;
        this.movieTopIbPlayStop = movieTopIbPlayStop;
        this.movieTopIbVolume = movieTopIbVolume;
        this.movieTopIvThumbnail = movieTopIvThumbnail;
        this.movieTopLlInfoArea = movieTopLlInfoArea;
        this.movieTopRlPlayStop = movieTopRlPlayStop;
        this.movieTopRlVolume = movieTopRlVolume;
        this.movieTopTvDescription = movieTopTvDescription;
        this.movieTopTvHeadline = movieTopTvHeadline;
        this.movieTopTvSubDescription = movieTopTvSubDescription;
        this.movieTopTvTitle = movieTopTvTitle;
        this.movieTopTvVideoOver = movieTopTvVideoOver;
        this.rlSubDescriptionContainer = rlSubDescriptionContainer;
    }
    /**
     * Left abstract so the concrete binding can record a dirty flag and schedule a rebind when the
     * item changes; null is allowed.
     */
    public abstract void setItem(@Nullable ResponseAPIPVodGrids Item);
    @Nullable
    public ResponseAPIPVodGrids getItem() {
        return mItem;
    }
    public abstract void setHolder(@Nullable HomeTopMovieThumbHolder Holder);
    @Nullable
    public HomeTopMovieThumbHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static MovieTopThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout resource into root; with attachToRoot false the view is not added to
     * root, and root only provides layout parameters.
     */
    @NonNull
    public static MovieTopThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MovieTopThumbItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_28_home_top_movie_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MovieTopThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses no parent and does not attach, so the caller must place the returned root view itself.
     */
    @NonNull
    public static MovieTopThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MovieTopThumbItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_28_home_top_movie_1x1_thumb_item, null, false, bindingComponent);
    }
    public static MovieTopThumbItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects the root of this same layout and casts the binding obtained for it to this type.
     */
    public static MovieTopThumbItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MovieTopThumbItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_gen_28_home_top_movie_1x1_thumb_item);
    }
}
