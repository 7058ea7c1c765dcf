/*
 * Declares the typed binding for the activity_my_ticket_movie_list layout. It exposes the layout's
 * RecyclerView as a final field and holds an activity reference that a subclass stores through
 * setActivity. Every inflate overload ends in DataBindingUtil.inflate with this layout id, and the
 * bind overloads wrap a view already inflated from it. The overloads without a component argument
 * use DataBindingUtil.getDefaultComponent().
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.zeta2.view.my.myticketmovie.MyTicketMovieListActivity;

public abstract class ActivityMyTicketMovieListBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the subclass resolves in the layout, and
     * never replaced.
     */
    @NonNull
    public final RecyclerView rvMyTicketMovieList;

    /**
     * Null until setActivity is first called; getActivity returns whatever was stored last.
     */
    @Bindable
    protected MyTicketMovieListActivity activity;

    /**
     * _localFieldCount is passed to ViewDataBinding unchanged; the subclass shown passes 0.
     */
    protected ActivityMyTicketMovieListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvMyTicketMovieList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMyTicketMovieList = rvMyTicketMovieList;
    }
    /**
     * The subclass decides whether storing the activity also schedules a rebind.
     */
    public abstract void setActivity(@Nullable MyTicketMovieListActivity activity);
    @Nullable
    public MyTicketMovieListActivity getActivity() {
        return activity;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityMyTicketMovieListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyTicketMovieListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyTicketMovieListBinding)DataBindingUtil.<ActivityMyTicketMovieListBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.activity_my_ticket_movie_list, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as passing a null root and false, so the view comes back unattached.
     */
    @NonNull
    public static ActivityMyTicketMovieListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyTicketMovieListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyTicketMovieListBinding)DataBindingUtil.<ActivityMyTicketMovieListBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.activity_my_ticket_movie_list, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from activity_my_ticket_movie_list; the result is cast to this
     * type.
     */
    public static ActivityMyTicketMovieListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyTicketMovieListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyTicketMovieListBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.activity_my_ticket_movie_list);
    }
}
