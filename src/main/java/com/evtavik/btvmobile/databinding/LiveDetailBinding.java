/*
 * Declares the typed binding for the view_live_detail layout, with a final reference to each named
 * view and one bindable owner of type LiveChannelView. A concrete subclass maps the inflated tree
 * into an array and passes the views into the protected constructor in a fixed order. The static
 * inflate and bind methods build or attach that subclass through DataBindingUtil, with the default
 * or an explicit DataBindingComponent. How the owner reaches the views is left to the subclass's
 * setOwner.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.live.LiveChannelView;
import com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView;

public abstract class LiveDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LinearLayout btnBaseballUi;
    @NonNull
    public final Button btnTop;
    @NonNull
    public final RelativeLayout btnVrLive;
    @NonNull
    public final NestedScrollView emptyViewArea;
    @NonNull
    public final FrameLayout emptyViewContainer;
    @NonNull
    public final LiveHeaderView liveHeaderView;
    @NonNull
    public final RecyclerView rvChannels;
    @NonNull
    public final RecyclerView rvGenre;
    @NonNull
    public final TextView tvBaseballUi;
    @NonNull
    public final TextView tvTabGenre;
    @NonNull
    public final TextView tvTabMyChannel;
    @NonNull
    public final TextView tvTabRank;
    @NonNull
    public final TextView tvTabVod;
    @NonNull
    public final View vBaseballIcon;
    // variables
    @Bindable
    protected LiveChannelView owner;

    /**
     * The views must arrive in exactly this order, because the subclass casts each array slot to
     * the matching parameter type; localFieldCount is the number of observable fields the subclass
     * watches, passed straight to ViewDataBinding.
     */
    protected LiveDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , LinearLayout btnBaseballUi
        , Button btnTop
        , RelativeLayout btnVrLive
        , NestedScrollView emptyViewArea
        , FrameLayout emptyViewContainer
        , LiveHeaderView liveHeaderView
        , RecyclerView rvChannels
        , RecyclerView rvGenre
        , TextView tvBaseballUi
        , TextView tvTabGenre
        , TextView tvTabMyChannel
        , TextView tvTabRank
        , TextView tvTabVod
        , View vBaseballIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.btnBaseballUi = btnBaseballUi;
        this.btnTop = btnTop;
        this.btnVrLive = btnVrLive;
        this.emptyViewArea = emptyViewArea;
        this.emptyViewContainer = emptyViewContainer;
        this.liveHeaderView = liveHeaderView;
        this.rvChannels = rvChannels;
        this.rvGenre = rvGenre;
        this.tvBaseballUi = tvBaseballUi;
        this.tvTabGenre = tvTabGenre;
        this.tvTabMyChannel = tvTabMyChannel;
        this.tvTabRank = tvTabRank;
        this.tvTabVod = tvTabVod;
        this.vBaseballIcon = vBaseballIcon;
    }
    /**
     * getOwner below just returns the field, so an implementation has to assign owner for the
     * getter to see the new value.
     */
    public abstract void setOwner(@Nullable LiveChannelView Owner);

    @Nullable
    public LiveChannelView getOwner() {
        return owner;
    }

    @NonNull
    public static LiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the component registered with DataBindingUtil.setDefaultComponent, which
        // is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with a non-null root and
        // false, root still supplies layout params for the inflated view.
        return (LiveDetailBinding)DataBindingUtil.inflate(inflater, R.layout.view_live_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parent is null, so the inflated view is attached nowhere and its layout params are
        // not resolved against any parent.
        return (LiveDetailBinding)DataBindingUtil.inflate(inflater, R.layout.view_live_detail, null, false, bindingComponent);
    }
    public static LiveDetailBinding bind(@NonNull View view) {
        // view must be the root of a view_live_detail layout that was already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LiveDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the layout id selecting this class's generated subclass; a view from
        // another layout produces a different binding type.
        return (LiveDetailBinding)bind(bindingComponent, view, R.layout.view_live_detail);
    }
}
