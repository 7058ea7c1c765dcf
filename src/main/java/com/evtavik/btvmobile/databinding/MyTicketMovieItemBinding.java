/*
 * Declares the binding for the view_my_ticket_movie_item layout: seven child views in final public
 * fields, two bindable variables (a MyTicketMovieItemHolder and a ResponseAPIPVodGrids item), and
 * static inflate and bind factories that all pass that same layout id to DataBindingUtil or
 * ViewDataBinding.bind. Callers get a binding from a factory and then hand it data through
 * setHolder and setItem. Those setters are abstract, so a subclass decides how a change reaches
 * the views, and the getters only read back the protected fields that the subclass writes.
 */
package com.evtavik.btvmobile.databinding;

import android.view.View;

public abstract class MyTicketMovieItemBinding extends android.databinding.ViewDataBinding {
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView iv19Tag;
    @android.support.annotation.NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwPoster;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlInfoArea;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlPosterArea;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvEventTag;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMovieTicket;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvMovieTitle;
    // variables
    @android.databinding.Bindable
    protected com.evtavik.btvmobile.zeta2.view.holder.grid.basic.MyTicketMovieItemHolder mHolder;
    @android.databinding.Bindable
    protected com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids mItem;

    /**
     * Receives views already located in the inflated hierarchy and stores each in its final field.
     * localFieldCount goes to ViewDataBinding, which sizes its observer array for observable
     * fields from it.
     */
    protected MyTicketMovieItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iv19Tag
        , com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwPoster
        , android.widget.RelativeLayout rlInfoArea
        , android.widget.RelativeLayout rlPosterArea
        , android.widget.TextView tvEventTag
        , android.widget.TextView tvMovieTicket
        , android.widget.TextView tvMovieTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iv19Tag = iv19Tag;
        this.ivwPoster = ivwPoster;
        this.rlInfoArea = rlInfoArea;
        this.rlPosterArea = rlPosterArea;
        this.tvEventTag = tvEventTag;
        this.tvMovieTicket = tvMovieTicket;
        this.tvMovieTitle = tvMovieTitle;
    }
    /**
     * An implementation must store the holder in mHolder so that getHolder returns it;
     * MyTicketMovieItemBindingImpl also sets a dirty bit and requests a rebind.
     */
    public abstract void setHolder(@android.support.annotation.Nullable com.evtavik.btvmobile.zeta2.view.holder.grid.basic.MyTicketMovieItemHolder Holder);
    @android.support.annotation.Nullable
    public com.evtavik.btvmobile.zeta2.view.holder.grid.basic.MyTicketMovieItemHolder getHolder() {
        return mHolder;
    }
    /**
     * Same contract as setHolder, but for mItem; in MyTicketMovieItemBindingImpl it triggers a
     * rebind of the text and visibility section.
     */
    public abstract void setItem(@android.support.annotation.Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids Item);
    @android.support.annotation.Nullable
    public com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids getItem() {
        return mItem;
    }
    @android.support.annotation.NonNull
    public static MyTicketMovieItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MyTicketMovieItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MyTicketMovieItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_ticket_movie_item, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MyTicketMovieItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MyTicketMovieItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MyTicketMovieItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_ticket_movie_item, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from view_my_ticket_movie_item, using the default
     * component.
     */
    public static MyTicketMovieItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyTicketMovieItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The downcast depends on this layout id resolving to a MyTicketMovieItemBinding subclass.
        return (MyTicketMovieItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_my_ticket_movie_item);
    }
}
