/*
 * Holds the view references and the bindable item and holder for the
 * view_gen_12_movie_3xn_poster_item layout, and offers static factories that inflate or bind that
 * layout. A subclass supplies setItem and setHolder and fills the final view fields through the
 * protected constructor. inflate and bind go through DataBindingUtil with the default component
 * unless one is passed in, then cast the result to this type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.MoviePoster3xnHolder;

public abstract class Movie3xnPosterItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageViewWrapper ivwPoster;
    @NonNull
    public final RelativeLayout rlInfoArea;
    @NonNull
    public final RelativeLayout rlPosterArea;
    @NonNull
    public final TextView tvEventTag;
    @NonNull
    public final TextView tvMovieTitle;
    /**
     * Only the subclass setters assign item and holder; getItem and getHolder read them back.
     */
    @Bindable
    protected ResponseAPIPVodGrids item;
    @Bindable
    protected MoviePoster3xnHolder holder;

    protected Movie3xnPosterItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAdultTag
        , ImageViewWrapper ivwPoster
        , RelativeLayout rlInfoArea
        , RelativeLayout rlPosterArea
        , TextView tvEventTag
        , TextView tvMovieTitle
    ) {
        // The view arguments are stored as given, so a subclass must pass them in the order of the
        // parameter list.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdultTag = ivAdultTag;
        this.ivwPoster = ivwPoster;
        this.rlInfoArea = rlInfoArea;
        this.rlPosterArea = rlPosterArea;
        this.tvEventTag = tvEventTag;
        this.tvMovieTitle = tvMovieTitle;
    }
    public abstract void setItem(@Nullable ResponseAPIPVodGrids item);
    @Nullable
    public ResponseAPIPVodGrids getItem() {
        return item;
    }

    public abstract void setHolder(@Nullable MoviePoster3xnHolder holder);
    @Nullable
    public MoviePoster3xnHolder getHolder() {
        return holder;
    }

    @NonNull
    public static Movie3xnPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; when attachToRoot is true the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Movie3xnPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Movie3xnPosterItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_gen_12_movie_3xn_poster_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Movie3xnPosterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Movie3xnPosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a parent itself.
        return (Movie3xnPosterItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_gen_12_movie_3xn_poster_item, null, false, bindingComponent);
    }
    public static Movie3xnPosterItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Movie3xnPosterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for the view against this layout id and casts it to this type.
        return (Movie3xnPosterItemBinding)bind(bindingComponent, view, R.layout.view_gen_12_movie_3xn_poster_item);
    }
}
