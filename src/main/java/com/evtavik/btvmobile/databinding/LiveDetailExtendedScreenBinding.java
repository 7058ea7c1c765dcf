/*
 * Declares the typed binding for the view_live_detail_4_extended_screen layout, a split screen
 * with a left and a right container, tabs, channel and genre lists and an empty-state area. It
 * keeps a final reference to each named view and one bindable owner of type
 * LiveView4ExtendedScreen. A concrete subclass maps the inflated tree into an array and feeds the
 * views to the protected constructor in a set order, while the static inflate and bind methods
 * produce that subclass through DataBindingUtil. Applying the owner to the views, such as wiring
 * the tab clicks, is left to the subclass through setOwner.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen;
import com.evtavik.btvmobile.zeta.media.info.live.LiveView4ExtendedScreen;

public abstract class LiveDetailExtendedScreenBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FrameLayout baseballUiContainer;
    @NonNull
    public final Button btnTop;
    @NonNull
    public final NestedScrollView emptyViewArea;
    @NonNull
    public final FrameLayout emptyViewContainer;
    @NonNull
    public final RelativeLayout leftContainer;
    /**
     * Wraps the left side so the header and baseball area can scroll apart from the lists on the
     * right.
     */
    @NonNull
    public final ScrollView leftContainerScrollView;
    @NonNull
    public final LiveHeaderView4ExtendedScreen liveHeaderView;
    @NonNull
    public final RelativeLayout rightContainer;
    @NonNull
    public final RecyclerView rvChannels;
    @NonNull
    public final RecyclerView rvGenre;
    @NonNull
    public final LinearLayout tabs;
    @NonNull
    public final TextView tvTabGenre;
    @NonNull
    public final TextView tvTabMyChannel;
    @NonNull
    public final TextView tvTabRank;
    @NonNull
    public final TextView tvTabVod;
    // variables
    @Bindable
    protected LiveView4ExtendedScreen owner;

    /**
     * Subclasses pass casts of their mapped array slots in exactly this order; swapping two views
     * of the same type, such as the tab TextViews, would compile but bind the wrong view.
     */
    protected LiveDetailExtendedScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout baseballUiContainer
        , Button btnTop
        , NestedScrollView emptyViewArea
        , FrameLayout emptyViewContainer
        , RelativeLayout leftContainer
        , ScrollView leftContainerScrollView
        , LiveHeaderView4ExtendedScreen liveHeaderView
        , RelativeLayout rightContainer
        , RecyclerView rvChannels
        , RecyclerView rvGenre
        , LinearLayout tabs
        , TextView tvTabGenre
        , TextView tvTabMyChannel
        , TextView tvTabRank
        , TextView tvTabVod
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass registers
        // listeners for.
        super(bindingComponent, root, localFieldCount);
        this.baseballUiContainer = baseballUiContainer;
        this.btnTop = btnTop;
        this.emptyViewArea = emptyViewArea;
        this.emptyViewContainer = emptyViewContainer;
        this.leftContainer = leftContainer;
        this.leftContainerScrollView = leftContainerScrollView;
        this.liveHeaderView = liveHeaderView;
        this.rightContainer = rightContainer;
        this.rvChannels = rvChannels;
        this.rvGenre = rvGenre;
        this.tabs = tabs;
        this.tvTabGenre = tvTabGenre;
        this.tvTabMyChannel = tvTabMyChannel;
        this.tvTabRank = tvTabRank;
        this.tvTabVod = tvTabVod;
    }
    /**
     * getOwner returns the field directly, so an implementation must assign owner for the getter
     * to reflect it.
     */
    public abstract void setOwner(@Nullable LiveView4ExtendedScreen Owner);

    @Nullable
    public LiveView4ExtendedScreen getOwner() {
        return owner;
    }

    @NonNull
    public static LiveDetailExtendedScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil.setDefaultComponent registered, or null when
        // none was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveDetailExtendedScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the inflated view to root; a non-null root with false only lends
        // its layout params.
        return (LiveDetailExtendedScreenBinding)DataBindingUtil.inflate(inflater, R.layout.view_live_detail_4_extended_screen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiveDetailExtendedScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveDetailExtendedScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Nothing is attached here and, with no parent, the inflated view gets no parent-based
        // layout params.
        return (LiveDetailExtendedScreenBinding)DataBindingUtil.inflate(inflater, R.layout.view_live_detail_4_extended_screen, null, false, bindingComponent);
    }
    public static LiveDetailExtendedScreenBinding bind(@NonNull View view) {
        // view has to be the root of an already inflated view_live_detail_4_extended_screen
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LiveDetailExtendedScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast because the layout id decides which generated binding class is
        // created.
        return (LiveDetailExtendedScreenBinding)bind(bindingComponent, view, R.layout.view_live_detail_4_extended_screen);
    }
}
