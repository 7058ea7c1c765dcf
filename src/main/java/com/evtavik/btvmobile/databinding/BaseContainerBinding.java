/*
 * Declares the views of fragment_base_container, the feed count variable, and the inflate and bind
 * helpers for that layout. The constructor stores the toolbar, title, swipe-refresh list, empty
 * and loading views and the included login title binding. The subclass supplies these from its
 * mapped slots and implements setFeedCount, whose value drives the feed badge. Callers read the
 * observable count back through getFeedCount.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evtavik.btvmobile.R;

/**
 * Binding for fragment_base_container.
 */
public abstract class BaseContainerBinding extends ViewDataBinding {
    /**
     * Held as an ObservableInt rather than an int, so changes inside the same object, not only
     * replacing it, can reach the badge.
     */
    @Bindable
    protected ObservableInt mFeedCount;

    @NonNull
    public final RecyclerView containerHomeRecyclerView;

    @NonNull
    public final Toolbar contentsBaseCotainerToolBar;

    @NonNull
    public final FrameLayout emptyViewContainer;

    @NonNull
    public final ImageButton ibFeedIcon;

    /**
     * This is the included layout's binding rather than a view; the constructor links it to this
     * binding with setContainedBinding.
     */
    @NonNull
    public final LoginInfoTitleBinding icLoginInfoTitle;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final LinearLayout llContentContainerTitle;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvContentTextTitle;

    @NonNull
    public final View viewStatusbarArea;

    protected BaseContainerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView containerHomeRecyclerView, Toolbar contentsBaseCotainerToolBar, FrameLayout emptyViewContainer, ImageButton ibFeedIcon, LoginInfoTitleBinding icLoginInfoTitle, ImageView ivLoading, LinearLayout llContentContainerTitle, SwipeRefreshLayout swipeRefreshLayout, TextView tvContentTextTitle, View viewStatusbarArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerHomeRecyclerView = containerHomeRecyclerView;
        this.contentsBaseCotainerToolBar = contentsBaseCotainerToolBar;
        this.emptyViewContainer = emptyViewContainer;
        this.ibFeedIcon = ibFeedIcon;
        this.icLoginInfoTitle = icLoginInfoTitle;
        // This must follow the field assignment because it links the object just stored; the
        // subclass's invalidateAll and executeBindings then drive this child as well.
        setContainedBinding(this.icLoginInfoTitle);
        this.ivLoading = ivLoading;
        this.llContentContainerTitle = llContentContainerTitle;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvContentTextTitle = tvContentTextTitle;
        this.viewStatusbarArea = viewStatusbarArea;
    }

    @Nullable
    public ObservableInt getFeedCount() {
        return mFeedCount;
    }

    /**
     * Abstract so the subclass can register the observable and mark itself dirty; the getter only
     * returns what was last set.
     */
    public abstract void setFeedCount(@Nullable ObservableInt feedCount);

    @NonNull
    public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BaseContainerBinding>inflate(inflater, R.layout.fragment_base_container, root, attachToRoot, component);
    }

    @NonNull
    public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the view itself.
        return DataBindingUtil.<BaseContainerBinding>inflate(inflater, R.layout.fragment_base_container, null, false, component);
    }

    public static BaseContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from fragment_base_container, because the result is cast to this
        // type.
        return (BaseContainerBinding)bind(component, view, R.layout.fragment_base_container);
    }
}
