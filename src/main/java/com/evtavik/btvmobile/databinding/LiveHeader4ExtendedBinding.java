/*
 * Gives typed access to the views of the view_live_header_4_extended_screen layout, among them
 * buttons, badges, title and next-program areas, and the binding of an included recommendation
 * layout, plus one bindable variable, the LiveHeaderView4ExtendedScreen owner. Instances come from
 * the static inflate and bind factories, which delegate to DataBindingUtil and cast the result to
 * this type. Storing a new owner is left to the subclass's setOwner, while getOwner returns
 * whatever was last stored. The view fields are final and set once in the constructor, so each
 * keeps pointing at the same view for the binding's lifetime.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen;

public abstract class LiveHeader4ExtendedBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout btnAutoOrderCall;
    @NonNull
    public final android.widget.Button btnChat;
    @NonNull
    public final android.widget.Button btnEpg;
    @NonNull
    public final android.widget.Button btnFavoriteOrSubscribe;
    @NonNull
    public final android.widget.LinearLayout btnLink;
    @NonNull
    public final android.widget.LinearLayout btnOrderCall;
    @NonNull
    public final android.widget.Button btnReservation;
    @NonNull
    public final android.widget.Button btnShare;
    @NonNull
    public final android.widget.RelativeLayout channelArea;
    @NonNull
    public final android.widget.LinearLayout channelNameOrLogo;
    @NonNull
    public final android.widget.TextView freeBadge;
    @NonNull
    public final android.widget.LinearLayout homeShoppingContainer;
    @NonNull
    public final android.widget.ImageView ivChannelLogo;
    @NonNull
    public final android.widget.RelativeLayout nextProgramArea;
    @NonNull
    public final android.view.View nextProgramAreaDivider;
    @NonNull
    public final android.widget.LinearLayout nextProgramTimeArea;
    @NonNull
    public final android.widget.TextView onAirBadge;
    /**
     * Not a view but the binding object of an included layout; the views inside it are reached
     * through this object.
     */
    @NonNull
    public final com.evtavik.btvmobile.databinding.LiveHeaderRecommendProduct4ExtendedScreenBinding productRecommendContainer;
    @NonNull
    public final android.widget.LinearLayout reservationAndEpg;
    @NonNull
    public final android.widget.LinearLayout titleArea;
    @NonNull
    public final android.widget.TextView tvChannelName;
    @NonNull
    public final android.widget.TextView tvNextProgramStartTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTitleInNext;
    @NonNull
    public final android.view.View v19Icon;
    @NonNull
    public final android.view.View v19IconInNext;
    @NonNull
    public final android.view.View vDiv;
    // variables
    @Bindable
    protected LiveHeaderView4ExtendedScreen owner;

    /**
     * Each view argument is stored in the field of the same name; the caller resolves them from
     * the inflated layout, and localFieldCount goes to ViewDataBinding unchanged.
     */
    protected LiveHeader4ExtendedBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout btnAutoOrderCall
        , android.widget.Button btnChat
        , android.widget.Button btnEpg
        , android.widget.Button btnFavoriteOrSubscribe
        , android.widget.LinearLayout btnLink
        , android.widget.LinearLayout btnOrderCall
        , android.widget.Button btnReservation
        , android.widget.Button btnShare
        , android.widget.RelativeLayout channelArea
        , android.widget.LinearLayout channelNameOrLogo
        , android.widget.TextView freeBadge
        , android.widget.LinearLayout homeShoppingContainer
        , android.widget.ImageView ivChannelLogo
        , android.widget.RelativeLayout nextProgramArea
        , android.view.View nextProgramAreaDivider
        , android.widget.LinearLayout nextProgramTimeArea
        , android.widget.TextView onAirBadge
        , com.evtavik.btvmobile.databinding.LiveHeaderRecommendProduct4ExtendedScreenBinding productRecommendContainer
        , android.widget.LinearLayout reservationAndEpg
        , android.widget.LinearLayout titleArea
        , android.widget.TextView tvChannelName
        , android.widget.TextView tvNextProgramStartTime
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTitleInNext
        , android.view.View v19Icon
        , android.view.View v19IconInNext
        , android.view.View vDiv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAutoOrderCall = btnAutoOrderCall;
        this.btnChat = btnChat;
        this.btnEpg = btnEpg;
        this.btnFavoriteOrSubscribe = btnFavoriteOrSubscribe;
        this.btnLink = btnLink;
        this.btnOrderCall = btnOrderCall;
        this.btnReservation = btnReservation;
        this.btnShare = btnShare;
        this.channelArea = channelArea;
        this.channelNameOrLogo = channelNameOrLogo;
        this.freeBadge = freeBadge;
        this.homeShoppingContainer = homeShoppingContainer;
        this.ivChannelLogo = ivChannelLogo;
        this.nextProgramArea = nextProgramArea;
        this.nextProgramAreaDivider = nextProgramAreaDivider;
        this.nextProgramTimeArea = nextProgramTimeArea;
        this.onAirBadge = onAirBadge;
        this.productRecommendContainer = productRecommendContainer;
        // Links the included binding to this one as its container, so its rebind requests go
        // through this binding.
        setContainedBinding(this.productRecommendContainer);
        this.reservationAndEpg = reservationAndEpg;
        this.titleArea = titleArea;
        this.tvChannelName = tvChannelName;
        this.tvNextProgramStartTime = tvNextProgramStartTime;
        this.tvTitle = tvTitle;
        this.tvTitleInNext = tvTitleInNext;
        this.v19Icon = v19Icon;
        this.v19IconInNext = v19IconInNext;
        this.vDiv = vDiv;
    }
    /**
     * Abstract, so the concrete binding decides how the new owner is stored and whether views are
     * rebound.
     */
    public abstract void setOwner(@Nullable LiveHeaderView4ExtendedScreen Owner);
    @Nullable
    public LiveHeaderView4ExtendedScreen getOwner() {
        return owner;
    }

    @NonNull
    public static LiveHeader4ExtendedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component from DataBindingUtil,
        // which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveHeader4ExtendedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the header is added to root; with false, root only supplies
        // layout parameters.
        return (LiveHeader4ExtendedBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_live_header_4_extended_screen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiveHeader4ExtendedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveHeader4ExtendedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot false leave the header detached and without parent layout
        // parameters; the caller adds it.
        return (LiveHeader4ExtendedBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_live_header_4_extended_screen, null, false, bindingComponent);
    }
    public static LiveHeader4ExtendedBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from view_live_header_4_extended_screen, e.g. by a plain
        // LayoutInflater.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LiveHeader4ExtendedBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the binding made for this layout id being a subclass of this type.
        return (LiveHeader4ExtendedBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_live_header_4_extended_screen);
    }
}
