/*
 * Declares the binding for the view_my_ticket_movie_list_item layout: eight child views in final
 * public fields, a bindable MyTicketMovieAdapter.MovieViewHolder and a bindable MyTicketMovieItem.
 * Static inflate and bind factories create or attach it through DataBindingUtil with that layout
 * id, and data arrives through the abstract setHolder and setItem. Unlike
 * MyTicketMovieItemBinding, iv19Tag is typed as a plain View, the row exposes rlWholeArea plus
 * actor, genre and ticket-title text views, and the variables use adapter-level types instead of a
 * grid holder and a network response.
 */
package com.evtavik.btvmobile.databinding;

import android.view.View;

public abstract class MyTicketMovieListItemBinding extends android.databinding.ViewDataBinding {
    // views
    @android.support.annotation.NonNull
    public final android.view.View iv19Tag;
    @android.support.annotation.NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwPoster;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlWholeArea;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvActors;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvGenre;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMovieTicket;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMovieTicketTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMovieTitle;
    // variables
    @android.databinding.Bindable
    protected com.evtavik.btvmobile.zeta2.view.my.myticketmovie.MyTicketMovieAdapter.MovieViewHolder mHolder;
    @android.databinding.Bindable
    protected com.evtavik.btvmobile.zeta2.view.my.myticketmovie.MyTicketMovieItem mItem;

    /**
     * Stores each view passed in from the inflated hierarchy; localFieldCount goes to
     * ViewDataBinding, which sizes its observable-field tracking from it.
     */
    protected MyTicketMovieListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View iv19Tag
        , com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwPoster
        , android.widget.RelativeLayout rlWholeArea
        , android.widget.TextView tvActors
        , android.widget.TextView tvGenre
        , android.widget.TextView tvMovieTicket
        , android.widget.TextView tvMovieTicketTitle
        , android.widget.TextView tvMovieTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iv19Tag = iv19Tag;
        this.ivwPoster = ivwPoster;
        this.rlWholeArea = rlWholeArea;
        this.tvActors = tvActors;
        this.tvGenre = tvGenre;
        this.tvMovieTicket = tvMovieTicket;
        this.tvMovieTicketTitle = tvMovieTicketTitle;
        this.tvMovieTitle = tvMovieTitle;
    }
    /**
     * Left to a subclass, which must store the holder in mHolder for getHolder to see it.
     */
    public abstract void setHolder(@android.support.annotation.Nullable com.evtavik.btvmobile.zeta2.view.my.myticketmovie.MyTicketMovieAdapter.MovieViewHolder Holder);
    @android.support.annotation.Nullable
    public com.evtavik.btvmobile.zeta2.view.my.myticketmovie.MyTicketMovieAdapter.MovieViewHolder getHolder() {
        return mHolder;
    }
    /**
     * Left to a subclass, which must store the item in mItem for getItem to see it.
     */
    public abstract void setItem(@android.support.annotation.Nullable com.evtavik.btvmobile.zeta2.view.my.myticketmovie.MyTicketMovieItem Item);
    @android.support.annotation.Nullable
    public com.evtavik.btvmobile.zeta2.view.my.myticketmovie.MyTicketMovieItem getItem() {
        return mItem;
    }
    @android.support.annotation.NonNull
    public static MyTicketMovieListItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MyTicketMovieListItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MyTicketMovieListItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_ticket_movie_list_item, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MyTicketMovieListItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MyTicketMovieListItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MyTicketMovieListItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_ticket_movie_list_item, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from view_my_ticket_movie_list_item, using the default
     * component.
     */
    public static MyTicketMovieListItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyTicketMovieListItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The downcast depends on this layout id resolving to a MyTicketMovieListItemBinding
        // subclass.
        return (MyTicketMovieListItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_my_ticket_movie_list_item);
    }
}
