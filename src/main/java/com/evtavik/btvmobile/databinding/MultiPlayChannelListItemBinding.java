/*
 * Binds the view_multi_play_channel_list_item layout and exposes nineteen of its views as public
 * final fields: two RelativeLayouts, a FrameLayout, three ImageViews, nine TextViews and four
 * plain Views. Callers read or change these views directly, because the class declares no bindable
 * variables. The static inflate overloads supply DataBindingUtil's default component when none is
 * given and inflate that layout; the bind overloads wrap a view already inflated from it.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

abstract public class MultiPlayChannelListItemBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.RelativeLayout btnView;
    @NonNull
    public final android.widget.FrameLayout centerOption;
    @NonNull
    public final android.widget.ImageView ivLeftTeamLogo;
    @NonNull
    public final android.widget.ImageView ivRightTeamLogo;
    @NonNull
    public final android.widget.ImageView multiPlayCheck;
    @NonNull
    public final android.widget.RelativeLayout rlBaseState;
    @NonNull
    public final android.widget.TextView tvExceptionStateText;
    @NonNull
    public final android.widget.TextView tvInning;
    @NonNull
    public final android.widget.TextView tvLeftTeamPOrB;
    @NonNull
    public final android.widget.TextView tvLeftTeamPlayerName;
    @NonNull
    public final android.widget.TextView tvLeftTeamScore;
    @NonNull
    public final android.widget.TextView tvOutCount;
    @NonNull
    public final android.widget.TextView tvRightTeamPOrB;
    @NonNull
    public final android.widget.TextView tvRightTeamPlayerName;
    @NonNull
    public final android.widget.TextView tvRightTeamScore;
    /**
     * The four vRunner fields are plain Views, so only generic View properties such as visibility
     * or background can be changed on them.
     */
    @NonNull
    public final android.view.View vRunner1;
    @NonNull
    public final android.view.View vRunner2;
    @NonNull
    public final android.view.View vRunner3;
    @NonNull
    public final android.view.View vRunnerBase;

    /**
     * The parameters are positional, in alphabetical field order, so the concrete subclass must
     * pass its casts in this exact order; a shift of one would give a field the neighbouring view
     * or fail the cast.
     */
    protected MultiPlayChannelListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout btnView
        , android.widget.FrameLayout centerOption
        , android.widget.ImageView ivLeftTeamLogo
        , android.widget.ImageView ivRightTeamLogo
        , android.widget.ImageView multiPlayCheck
        , android.widget.RelativeLayout rlBaseState
        , android.widget.TextView tvExceptionStateText
        , android.widget.TextView tvInning
        , android.widget.TextView tvLeftTeamPOrB
        , android.widget.TextView tvLeftTeamPlayerName
        , android.widget.TextView tvLeftTeamScore
        , android.widget.TextView tvOutCount
        , android.widget.TextView tvRightTeamPOrB
        , android.widget.TextView tvRightTeamPlayerName
        , android.widget.TextView tvRightTeamScore
        , android.view.View vRunner1
        , android.view.View vRunner2
        , android.view.View vRunner3
        , android.view.View vRunnerBase
        ) {
        // All nineteen views are then stored unchanged, with no null checks.
        super(bindingComponent, root, localFieldCount);
        this.btnView = btnView;
        this.centerOption = centerOption;
        this.ivLeftTeamLogo = ivLeftTeamLogo;
        this.ivRightTeamLogo = ivRightTeamLogo;
        this.multiPlayCheck = multiPlayCheck;
        this.rlBaseState = rlBaseState;
        this.tvExceptionStateText = tvExceptionStateText;
        this.tvInning = tvInning;
        this.tvLeftTeamPOrB = tvLeftTeamPOrB;
        this.tvLeftTeamPlayerName = tvLeftTeamPlayerName;
        this.tvLeftTeamScore = tvLeftTeamScore;
        this.tvOutCount = tvOutCount;
        this.tvRightTeamPOrB = tvRightTeamPOrB;
        this.tvRightTeamPlayerName = tvRightTeamPlayerName;
        this.tvRightTeamScore = tvRightTeamScore;
        this.vRunner1 = vRunner1;
        this.vRunner2 = vRunner2;
        this.vRunner3 = vRunner3;
        this.vRunnerBase = vRunnerBase;
    }
    @NonNull
    public static MultiPlayChannelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component for callers that give none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MultiPlayChannelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot only has an effect when root is non-null; with a null root the view stays
        // detached.
        return android.databinding.DataBindingUtil.<MultiPlayChannelListItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_multi_play_channel_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MultiPlayChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the same path as the four-argument overload, with no parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MultiPlayChannelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the inflated root gets no parent layout
        // params.
        return android.databinding.DataBindingUtil.<MultiPlayChannelListItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_multi_play_channel_list_item, null, false, bindingComponent);
    }
    public static MultiPlayChannelListItemBinding bind(@NonNull View view) {
        // Uses the default component when wrapping an existing view.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MultiPlayChannelListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from view_multi_play_channel_list_item, because
        // that layout id decides which binding DataBindingUtil builds.
        return (MultiPlayChannelListItemBinding) bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_multi_play_channel_list_item);
    }
}
