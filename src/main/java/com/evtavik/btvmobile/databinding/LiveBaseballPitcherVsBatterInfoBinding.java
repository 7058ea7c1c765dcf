/*
 * Gives typed access to the live_baseball_pitcher_vs_batter_info layout. It exposes twenty-three
 * views as final fields: one RelativeLayout, sixteen TextViews and six plain divider Views. It
 * holds one bindable value, a CurrentPlayData. Each static inflate and bind overload passes that
 * layout id to DataBindingUtil. Only the concrete class, through the abstract setCustomData,
 * decides how a stored value reaches the views.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

public abstract class LiveBaseballPitcherVsBatterInfoBinding extends android.databinding.ViewDataBinding {

    /**
     * Holds the last value passed to setCustomData in the concrete class. getCustomData returns
     * it, or null before any call.
     */
    @Bindable
    protected CurrentPlayData customData;

    /**
     * The concrete class locates all twenty-three views and passes them in this exact order. Many
     * parameters share the TextView or View type, so a swapped pair would compile and assign the
     * wrong field.
     */
    protected LiveBaseballPitcherVsBatterInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.RelativeLayout rlPitcherVsBatterInfo, android.widget.TextView tvBall, android.widget.TextView tvBallCount, android.widget.TextView tvBallCountValue, android.widget.TextView tvBallValue, android.widget.TextView tvBatting, android.widget.TextView tvBattingCount, android.widget.TextView tvBattingCountValue, android.widget.TextView tvBattingValue, android.widget.TextView tvHomerun, android.widget.TextView tvHomerunValue, android.widget.TextView tvInning, android.widget.TextView tvInningValue, android.widget.TextView tvSafety, android.widget.TextView tvSafetyValue, android.widget.TextView tvStrike, android.widget.TextView tvStrikeValue, android.view.View vDivider11, android.view.View vDivider12, android.view.View vDivider21, android.view.View vDivider22, android.view.View vDivider31, android.view.View vDivider32) {
        super(bindingComponent, root_, localFieldCount);
        this.rlPitcherVsBatterInfo = rlPitcherVsBatterInfo;
        this.tvBall = tvBall;
        this.tvBallCount = tvBallCount;
        this.tvBallCountValue = tvBallCountValue;
        this.tvBallValue = tvBallValue;
        this.tvBatting = tvBatting;
        this.tvBattingCount = tvBattingCount;
        this.tvBattingCountValue = tvBattingCountValue;
        this.tvBattingValue = tvBattingValue;
        this.tvHomerun = tvHomerun;
        this.tvHomerunValue = tvHomerunValue;
        this.tvInning = tvInning;
        this.tvInningValue = tvInningValue;
        this.tvSafety = tvSafety;
        this.tvSafetyValue = tvSafetyValue;
        this.tvStrike = tvStrike;
        this.tvStrikeValue = tvStrikeValue;
        this.vDivider11 = vDivider11;
        this.vDivider12 = vDivider12;
        this.vDivider21 = vDivider21;
        this.vDivider22 = vDivider22;
        this.vDivider31 = vDivider31;
        this.vDivider32 = vDivider32;
    }

    /**
     * Abstract, so the concrete class decides which dirty bit records the change and whether a
     * rebind is requested.
     */
    public abstract void setCustomData(@Nullable CurrentPlayData customData);

    @Nullable
    public CurrentPlayData getCustomData() {
        return customData;
    }

    /**
     * The outer container of the info layout, assigned once in the constructor and never
     * reassigned.
     */
    @NonNull
    public final android.widget.RelativeLayout rlPitcherVsBatterInfo;
    @NonNull
    public final android.widget.TextView tvBall;
    @NonNull
    public final android.widget.TextView tvBallCount;
    @NonNull
    public final android.widget.TextView tvBallCountValue;
    @NonNull
    public final android.widget.TextView tvBallValue;
    @NonNull
    public final android.widget.TextView tvBatting;
    @NonNull
    public final android.widget.TextView tvBattingCount;
    @NonNull
    public final android.widget.TextView tvBattingCountValue;
    @NonNull
    public final android.widget.TextView tvBattingValue;
    @NonNull
    public final android.widget.TextView tvHomerun;
    @NonNull
    public final android.widget.TextView tvHomerunValue;
    @NonNull
    public final android.widget.TextView tvInning;
    @NonNull
    public final android.widget.TextView tvInningValue;
    @NonNull
    public final android.widget.TextView tvSafety;
    @NonNull
    public final android.widget.TextView tvSafetyValue;
    @NonNull
    public final android.widget.TextView tvStrike;
    @NonNull
    public final android.widget.TextView tvStrikeValue;
    /**
     * The six divider Views are kept only as references. Nothing in this class reads or changes
     * them after the constructor.
     */
    @NonNull
    public final android.view.View vDivider11;
    @NonNull
    public final android.view.View vDivider12;
    @NonNull
    public final android.view.View vDivider21;
    @NonNull
    public final android.view.View vDivider22;
    @NonNull
    public final android.view.View vDivider31;
    @NonNull
    public final android.view.View vDivider32;
    /**
     * Uses the default DataBindingComponent and delegates to the four-argument overload.
     */
    @NonNull
    public static LiveBaseballPitcherVsBatterInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveBaseballPitcherVsBatterInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LiveBaseballPitcherVsBatterInfoBinding>inflate(inflater, R.layout.live_baseball_pitcher_vs_batter_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiveBaseballPitcherVsBatterInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
     * view itself.
     */
    @NonNull
    public static LiveBaseballPitcherVsBatterInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LiveBaseballPitcherVsBatterInfoBinding>inflate(inflater, R.layout.live_baseball_pitcher_vs_batter_info, null, false, bindingComponent);
    }
    public static LiveBaseballPitcherVsBatterInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from live_baseball_pitcher_vs_batter_info instead of inflating
     * a new one. The cast relies on that layout producing this binding type.
     */
    public static LiveBaseballPitcherVsBatterInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LiveBaseballPitcherVsBatterInfoBinding) bind(bindingComponent, view, R.layout.live_baseball_pitcher_vs_batter_info);
    }
}
