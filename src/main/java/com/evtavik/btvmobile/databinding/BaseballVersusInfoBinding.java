/*
 * Declares the typed view fields and the customData variable for view_baseball_versus_info, a
 * layout whose text comes from a CurrentPlayData object. Callers inflate or bind through the
 * static methods, which return the concrete subclass registered for the layout, and then call
 * setCustomData. The subclass's setter marks the binding dirty so that the TextViews are filled on
 * the next rebind. getCustomData returns the last value stored.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

public abstract class BaseballVersusInfoBinding extends android.databinding.ViewDataBinding {


    /**
     * Eight TextViews are public here. The subclass keeps the layout's ten vsScore views private.
     */
    @NonNull
    public final android.widget.TextView tvVersusInfoAb;

    @NonNull
    public final android.widget.TextView tvVersusInfoBall;

    @NonNull
    public final android.widget.TextView tvVersusInfoHits;

    @NonNull
    public final android.widget.TextView tvVersusInfoHomerun;

    @NonNull
    public final android.widget.TextView tvVersusInfoInning;

    @NonNull
    public final android.widget.TextView tvVersusInfoPa;

    /**
     * The subclass fills this view from versus.ballCount.
     */
    @NonNull
    public final android.widget.TextView tvVersusInfoPtich;

    @NonNull
    public final android.widget.TextView tvVersusInfoStrike;

    @Bindable
    protected CurrentPlayData mCustomData;

    /**
     * All eight view parameters are TextViews, so their order must match the field order exactly.
     * A swapped pair compiles but shows values in the wrong view.
     */
    protected BaseballVersusInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvVersusInfoAb
        , android.widget.TextView tvVersusInfoBall
        , android.widget.TextView tvVersusInfoHits
        , android.widget.TextView tvVersusInfoHomerun
        , android.widget.TextView tvVersusInfoInning
        , android.widget.TextView tvVersusInfoPa
        , android.widget.TextView tvVersusInfoPtich
        , android.widget.TextView tvVersusInfoStrike
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvVersusInfoAb = tvVersusInfoAb;
        this.tvVersusInfoBall = tvVersusInfoBall;
        this.tvVersusInfoHits = tvVersusInfoHits;
        this.tvVersusInfoHomerun = tvVersusInfoHomerun;
        this.tvVersusInfoInning = tvVersusInfoInning;
        this.tvVersusInfoPa = tvVersusInfoPa;
        this.tvVersusInfoPtich = tvVersusInfoPtich;
        this.tvVersusInfoStrike = tvVersusInfoStrike;
    }
    /**
     * The subclass implementation must also flag the binding dirty and request a rebind, otherwise
     * the views keep the old text.
     */
    public abstract void setCustomData(@Nullable CurrentPlayData customData);
    @Nullable
    public CurrentPlayData getCustomData() {
        return mCustomData;
    }

    @NonNull
    public static BaseballVersusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds because DataBindingUtil returns the binding class registered for
     * view_baseball_versus_info.
     */
    @NonNull
    public static BaseballVersusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (BaseballVersusInfoBinding)DataBindingUtil.inflate(inflater, R.layout.view_baseball_versus_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseballVersusInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null parent and attachToRoot false, the caller must add the returned root to a
     * hierarchy.
     */
    @NonNull
    public static BaseballVersusInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (BaseballVersusInfoBinding)DataBindingUtil.inflate(inflater, R.layout.view_baseball_versus_info, null, false, bindingComponent);
    }
    public static BaseballVersusInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes view is the root of a view_baseball_versus_info layout.
     */
    public static BaseballVersusInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (BaseballVersusInfoBinding)bind(bindingComponent, view, R.layout.view_baseball_versus_info);
    }
}
