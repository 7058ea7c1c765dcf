/*
 * Holds the view references and the bindable item and holder for the
 * view_gen_13_movie_nx1_poster_item layout, plus static factories that inflate or bind that
 * layout. A subclass provides setItem and setHolder and hands the six views to the protected
 * constructor. Each factory goes through DataBindingUtil, using the default component unless one
 * is given, and casts the result to this type.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.MovieNx1PosterHolder;

public abstract class MovieNx1PosterItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageViewWrapper ivwPoster;
    @NonNull
    public final RelativeLayout rlInfoArea;
    /**
     * Typed FrameLayout despite its prefix, matching the cast in the subclass constructor.
     */
    @NonNull
    public final FrameLayout rlPosterArea;
    @NonNull
    public final TextView tvEventTag;
    @NonNull
    public final TextView tvProgramTitle;
    /**
     * Only the subclass setters assign item and holder; getItem and getHolder read them back.
     */
    @Bindable
    protected ResponseAPIPVodGrids item;
    @Bindable
    protected MovieNx1PosterHolder holder;

    protected MovieNx1PosterItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAdultTag
        , ImageViewWrapper ivwPoster
        , RelativeLayout rlInfoArea
        , FrameLayout rlPosterArea
        , TextView tvEventTag
        , TextView tvProgramTitle
    ) {
        // The views are stored exactly as passed, so a subclass must supply them in the order of
        // the parameter list.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdultTag = ivAdultTag;
        this.ivwPoster = ivwPoster;
        this.rlInfoArea = rlInfoArea;
        this.rlPosterArea = rlPosterArea;
        this.tvEventTag = tvEventTag;
        this.tvProgramTitle = tvProgramTitle;
    }
    public abstract void setItem(@Nullable ResponseAPIPVodGrids item);
    @Nullable
    public ResponseAPIPVodGrids getItem() {
        return item;
    }

    public abstract void setHolder(@Nullable MovieNx1PosterHolder holder);
    @Nullable
    public MovieNx1PosterHolder getHolder() {
        return holder;
    }

    @NonNull
    public static MovieNx1PosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot true adds the new view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MovieNx1PosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MovieNx1PosterItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_gen_13_movie_nx1_poster_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MovieNx1PosterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MovieNx1PosterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return (MovieNx1PosterItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_gen_13_movie_nx1_poster_item, null, false, bindingComponent);
    }
    public static MovieNx1PosterItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MovieNx1PosterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for the view against this layout id and casts it to this type.
        return (MovieNx1PosterItemBinding)bind(bindingComponent, view, R.layout.view_gen_13_movie_nx1_poster_item);
    }
}
