/*
 * Declares the typed view holder for the search_channel_list row layout. Twenty final fields
 * expose its views, which include a thumbnail, badges, a progress bar, several text views and an
 * image button. mItem holds the Content attached to the row. Subclasses implement setItem and pass
 * every view through the constructor, so the set of views is fixed for each instance. The inflate
 * methods create a new view tree and bind wraps one already inflated; all of them go through
 * DataBindingUtil with the search_channel_list layout id.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public abstract class SearchChannelListBinding extends ViewDataBinding {
    @NonNull
    public final ImageViewWrapper ivwLiveThumb;
    @NonNull
    public final View searchChannelListBottom;
    @NonNull
    public final LinearLayout searchChannelListChContainer;
    @NonNull
    public final View searchChannelListChatBadge;
    @NonNull
    public final RelativeLayout searchChannelListContainer;
    @NonNull
    public final LinearLayout searchChannelListContentsContainer;
    @NonNull
    public final TextView searchChannelListFree;
    @NonNull
    public final ImageView searchChannelListHd;
    @NonNull
    public final TextView searchChannelListLank;
    @NonNull
    public final TextView searchChannelListOnAir;
    @NonNull
    public final View searchChannelListOnAirBadge;
    @NonNull
    public final ProgressBar searchChannelListProgressbar;
    @NonNull
    public final TextView searchChannelListRating;
    @NonNull
    public final LinearLayout searchChannelListRatingNTitle;
    @NonNull
    public final ImageButton searchChannelListReservation;
    @NonNull
    public final LinearLayout searchChannelListSideContainer;
    @NonNull
    public final RelativeLayout searchChannelListThumnailLayout;
    @NonNull
    public final TextView searchChannelListTxtBroad;
    @NonNull
    public final TextView searchChannelListTxtName;
    @NonNull
    public final TextView searchChannelListTxtTime;
    @Bindable
    protected Content mItem;

    /**
     * Views are assigned by parameter position, not by id, so the subclass must pass its bindings
     * array slots in exactly this order. localFieldCount is 0 from the shown subclass.
     */
    protected SearchChannelListBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount, ImageViewWrapper ivwLiveThumb, View searchChannelListBottom, LinearLayout searchChannelListChContainer, View searchChannelListChatBadge, RelativeLayout searchChannelListContainer, LinearLayout searchChannelListContentsContainer, TextView searchChannelListFree, ImageView searchChannelListHd, TextView searchChannelListLank, TextView searchChannelListOnAir, View searchChannelListOnAirBadge, ProgressBar searchChannelListProgressbar, TextView searchChannelListRating, LinearLayout searchChannelListRatingNTitle, ImageButton searchChannelListReservation, LinearLayout searchChannelListSideContainer, RelativeLayout searchChannelListThumnailLayout, TextView searchChannelListTxtBroad, TextView searchChannelListTxtName, TextView searchChannelListTxtTime) {
        super(bindingComponent, root_, localFieldCount);
        this.ivwLiveThumb = ivwLiveThumb;
        this.searchChannelListBottom = searchChannelListBottom;
        this.searchChannelListChContainer = searchChannelListChContainer;
        this.searchChannelListChatBadge = searchChannelListChatBadge;
        this.searchChannelListContainer = searchChannelListContainer;
        this.searchChannelListContentsContainer = searchChannelListContentsContainer;
        this.searchChannelListFree = searchChannelListFree;
        this.searchChannelListHd = searchChannelListHd;
        this.searchChannelListLank = searchChannelListLank;
        this.searchChannelListOnAir = searchChannelListOnAir;
        this.searchChannelListOnAirBadge = searchChannelListOnAirBadge;
        this.searchChannelListProgressbar = searchChannelListProgressbar;
        this.searchChannelListRating = searchChannelListRating;
        this.searchChannelListRatingNTitle = searchChannelListRatingNTitle;
        this.searchChannelListReservation = searchChannelListReservation;
        this.searchChannelListSideContainer = searchChannelListSideContainer;
        this.searchChannelListThumnailLayout = searchChannelListThumnailLayout;
        this.searchChannelListTxtBroad = searchChannelListTxtBroad;
        this.searchChannelListTxtName = searchChannelListTxtName;
        this.searchChannelListTxtTime = searchChannelListTxtTime;
    }

    /**
     * The implementation stores the Content that getItem later returns.
     */
    public abstract void setItem(@Nullable Content item);

    /**
     * Returns null before any setItem call or after setItem(null).
     */
    @Nullable
    public Content getItem() {
        return mItem;
    }

    /**
     * Shortcut that supplies DataBindingUtil's default component.
     */
    @NonNull
    public static SearchChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When root is non-null it supplies the row's layout parameters, and attachToRoot decides
     * whether the row is also added to root.
     */
    @NonNull
    public static SearchChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding class that matches search_channel_list, and the cast
        // narrows the result to this type.
        return (SearchChannelListBinding)DataBindingUtil.<SearchChannelListBinding>inflate(inflater, R.layout.search_channel_list, root, attachToRoot, bindingComponent);
    }

    /**
     * Detached inflation that uses the default component, for callers that add the row to a parent
     * themselves.
     */
    @NonNull
    public static SearchChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null root and false means the returned binding's root view starts without a
        // parent.
        return (SearchChannelListBinding)DataBindingUtil.<SearchChannelListBinding>inflate(inflater, R.layout.search_channel_list, null, false, bindingComponent);
    }

    /**
     * Default-component form of bind below.
     */
    public static SearchChannelListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view tree already inflated from search_channel_list; the layout id lets the base
     * class choose this binding type.
     */
    public static SearchChannelListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (SearchChannelListBinding)bind(bindingComponent, view, R.layout.search_channel_list);
    }
}
