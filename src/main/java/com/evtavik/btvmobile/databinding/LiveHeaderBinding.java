/*
 * Declares the typed view references and the owner variable shared by bindings of the live header
 * layout, plus static factories that either inflate that layout or bind an existing view and
 * return it as this type. Subclasses supply setOwner and the rebinding logic. The constructor only
 * stores the views it is given, by position, and registers the nested recommended-product binding
 * as a contained binding. The owner lives in mOwner, which getOwner returns and which subclass
 * click handlers read.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LiveHeaderBinding extends ViewDataBinding {
    @NonNull
    public final View bottomGraySpace;
    @NonNull
    public final LinearLayout btnAutoOrderCall;
    @NonNull
    public final Button btnChat;
    @NonNull
    public final Button btnEpg;
    @NonNull
    public final Button btnFavoriteOrSubscribe;
    @NonNull
    public final LinearLayout btnLink;
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final LinearLayout btnOrderCall;
    @NonNull
    public final Button btnReservation;
    @NonNull
    public final Button btnShare;
    @NonNull
    public final RelativeLayout channelArea;
    @NonNull
    public final LinearLayout channelNameOrLogo;
    @NonNull
    public final View dummyArea;
    @NonNull
    public final TextView freeBadge;
    @NonNull
    public final LinearLayout homeShoppingContainer;
    @NonNull
    public final ImageView ivChannelLogo;
    @NonNull
    public final RelativeLayout nextProgramArea;
    @NonNull
    public final View nextProgramAreaDivider;
    @NonNull
    public final LinearLayout nextProgramTimeArea;
    @NonNull
    public final TextView onAirBadge;
    /**
     * Binding for the included recommended-product layout; once it is registered through
     * setContainedBinding, its rebinds run under this binding.
     */
    @NonNull
    public final LiveHeaderRecommendProductBinding productRecommendContainer;
    @NonNull
    public final LinearLayout titleArea;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvNextProgramStartTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleInNext;
    @NonNull
    public final View v19Icon;
    @NonNull
    public final View v19IconInNext;
    @NonNull
    public final View vDiv;
    @Bindable
    protected com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView mOwner;

    /**
     * localFieldCount is the number of observed local fields the parent tracks. The view arguments
     * arrive in a fixed order, and each is assigned to the field of the same name.
     */
    protected LiveHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , View bottomGraySpace
        , LinearLayout btnAutoOrderCall
        , Button btnChat
        , Button btnEpg
        , Button btnFavoriteOrSubscribe
        , LinearLayout btnLink
        , TextView btnNext
        , LinearLayout btnOrderCall
        , Button btnReservation
        , Button btnShare
        , RelativeLayout channelArea
        , LinearLayout channelNameOrLogo
        , View dummyArea
        , TextView freeBadge
        , LinearLayout homeShoppingContainer
        , ImageView ivChannelLogo
        , RelativeLayout nextProgramArea
        , View nextProgramAreaDivider
        , LinearLayout nextProgramTimeArea
        , TextView onAirBadge
        , LiveHeaderRecommendProductBinding productRecommendContainer
        , LinearLayout titleArea
        , TextView tvChannelName
        , TextView tvNextProgramStartTime
        , TextView tvTitle
        , TextView tvTitleInNext
        , View v19Icon
        , View v19IconInNext
        , View vDiv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomGraySpace = bottomGraySpace;
        this.btnAutoOrderCall = btnAutoOrderCall;
        this.btnChat = btnChat;
        this.btnEpg = btnEpg;
        this.btnFavoriteOrSubscribe = btnFavoriteOrSubscribe;
        this.btnLink = btnLink;
        this.btnNext = btnNext;
        this.btnOrderCall = btnOrderCall;
        this.btnReservation = btnReservation;
        this.btnShare = btnShare;
        this.channelArea = channelArea;
        this.channelNameOrLogo = channelNameOrLogo;
        this.dummyArea = dummyArea;
        this.freeBadge = freeBadge;
        this.homeShoppingContainer = homeShoppingContainer;
        this.ivChannelLogo = ivChannelLogo;
        this.nextProgramArea = nextProgramArea;
        this.nextProgramAreaDivider = nextProgramAreaDivider;
        this.nextProgramTimeArea = nextProgramTimeArea;
        this.onAirBadge = onAirBadge;
        this.productRecommendContainer = productRecommendContainer;
        // Registers the nested binding as contained by this one, so its rebind requests are
        // carried out within this binding's pass. It follows the field assignment because it needs
        // the reference just stored.
        setContainedBinding(this.productRecommendContainer);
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
     * Implemented by subclasses, which store the value, mark their dirty flags and request a
     * rebind.
     */
    public abstract void setOwner(@Nullable com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView Owner);
    /**
     * Returns null until setOwner has been called with a value.
     */
    @Nullable
    public com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView getOwner() {
        return mOwner;
    }
    /**
     * Uses the app-wide default component, which stays null unless one was set through
     * DataBindingUtil.
     */
    @NonNull
    public static LiveHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates view_live_header under root; when attachToRoot is false, root only supplies layout
     * params. The cast assumes that layout maps to a subclass of this type.
     */
    @NonNull
    public static LiveHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LiveHeaderBinding)DataBindingUtil.<LiveHeaderBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_live_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the returned root gets no layout params from a container.
     */
    @NonNull
    public static LiveHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LiveHeaderBinding)DataBindingUtil.<LiveHeaderBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_live_header, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated view_live_header view instead of inflating a new one.
     */
    public static LiveHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id tells the lookup which binding class to build for view.
     */
    public static LiveHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LiveHeaderBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_live_header);
    }
}
