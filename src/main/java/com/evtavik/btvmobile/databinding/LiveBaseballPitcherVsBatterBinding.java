/*
 * Gives typed access to the live_baseball_pitcher_vs_batter layout. It exposes thirteen views as
 * final fields: two ImageViews, three RelativeLayouts and eight TextViews. It also holds two
 * bindable values, a CurrentPlayFragment and a CurrentPlayData. The static inflate and bind
 * overloads all route to DataBindingUtil with that layout id. The abstract setters leave it to the
 * concrete class how a new value reaches the views.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment;

public abstract class LiveBaseballPitcherVsBatterBinding extends android.databinding.ViewDataBinding {

    /**
     * Read back through getFragment. It stays null until a subclass's setFragment stores a value.
     */
    @Bindable
    protected CurrentPlayFragment fragment;
    /**
     * Holds the data the concrete class reads in its binding pass. getCustomData returns the last
     * stored value, or null before any call.
     */
    @Bindable
    protected CurrentPlayData customData;

    /**
     * The concrete class passes the views in exactly this parameter order. Several parameters
     * share a type, so swapping two of them would still compile but store the wrong view in a
     * field.
     */
    protected LiveBaseballPitcherVsBatterBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView ivLeftPlayer, android.widget.ImageView ivRightPlayer, android.widget.RelativeLayout rlLeftPlayer, android.widget.RelativeLayout rlPitcherVsBatterArea, android.widget.RelativeLayout rlRightPlayer, android.widget.TextView tvBatter, android.widget.TextView tvLeftName, android.widget.TextView tvLeftNumber, android.widget.TextView tvPitcher, android.widget.TextView tvRightName, android.widget.TextView tvRightNumber, android.widget.TextView tvSecondVs, android.widget.TextView tvVs) {
        super(bindingComponent, root_, localFieldCount);
        this.ivLeftPlayer = ivLeftPlayer;
        this.ivRightPlayer = ivRightPlayer;
        this.rlLeftPlayer = rlLeftPlayer;
        this.rlPitcherVsBatterArea = rlPitcherVsBatterArea;
        this.rlRightPlayer = rlRightPlayer;
        this.tvBatter = tvBatter;
        this.tvLeftName = tvLeftName;
        this.tvLeftNumber = tvLeftNumber;
        this.tvPitcher = tvPitcher;
        this.tvRightName = tvRightName;
        this.tvRightNumber = tvRightNumber;
        this.tvSecondVs = tvSecondVs;
        this.tvVs = tvVs;
    }

    /**
     * Abstract, so the concrete class chooses whether storing the fragment also marks views dirty
     * and schedules a rebind.
     */
    public abstract void setFragment(@Nullable CurrentPlayFragment fragment);

    @Nullable
    public CurrentPlayFragment getFragment() {
        return fragment;
    }

    /**
     * Abstract for the same reason. The implementation decides which dirty bit records the change.
     */
    public abstract void setCustomData(@Nullable CurrentPlayData customData);

    @Nullable
    public CurrentPlayData getCustomData() {
        return customData;
    }

    @NonNull
    public final android.widget.ImageView ivLeftPlayer;
    @NonNull
    public final android.widget.ImageView ivRightPlayer;
    @NonNull
    public final android.widget.RelativeLayout rlLeftPlayer;
    @NonNull
    public final android.widget.RelativeLayout rlPitcherVsBatterArea;
    @NonNull
    public final android.widget.RelativeLayout rlRightPlayer;
    @NonNull
    public final android.widget.TextView tvBatter;
    @NonNull
    public final android.widget.TextView tvLeftName;
    @NonNull
    public final android.widget.TextView tvLeftNumber;
    @NonNull
    public final android.widget.TextView tvPitcher;
    @NonNull
    public final android.widget.TextView tvRightName;
    @NonNull
    public final android.widget.TextView tvRightNumber;
    @NonNull
    public final android.widget.TextView tvSecondVs;
    @NonNull
    public final android.widget.TextView tvVs;
    /**
     * Uses the default DataBindingComponent and delegates to the four-argument overload, which
     * performs the inflation.
     */
    @NonNull
    public static LiveBaseballPitcherVsBatterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveBaseballPitcherVsBatterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LiveBaseballPitcherVsBatterBinding>inflate(inflater, R.layout.live_baseball_pitcher_vs_batter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiveBaseballPitcherVsBatterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a container itself.
     */
    @NonNull
    public static LiveBaseballPitcherVsBatterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LiveBaseballPitcherVsBatterBinding>inflate(inflater, R.layout.live_baseball_pitcher_vs_batter, null, false, bindingComponent);
    }
    public static LiveBaseballPitcherVsBatterBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from live_baseball_pitcher_vs_batter instead of inflating a
     * new one. The cast relies on that layout producing this binding type.
     */
    public static LiveBaseballPitcherVsBatterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LiveBaseballPitcherVsBatterBinding) bind(bindingComponent, view, R.layout.live_baseball_pitcher_vs_batter);
    }
}
