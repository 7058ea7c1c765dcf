/*
 * Declares the view fields and the customData property for the season-record layout binding, plus
 * factories that create such a binding. inflate builds the live_baseball_season_record layout, and
 * bind wraps a view already inflated from it. Every factory passes that layout id to
 * DataBindingUtil or ViewDataBinding and casts the result to this type, so the data binding
 * library picks the concrete class that writes customData into the views. Subclasses pass resolved
 * views to the protected constructor, which only stores them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

public abstract class LiveBaseballSeasonRecordBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rlSeasonRecord;
    /**
     * Most statistics have a label view and a matching ...Value view;
     * LiveBaseballSeasonRecordBindingImpl writes data only to the ...Value views and to
     * tvSeasonRecord.
     */
    @NonNull
    public final TextView tvSeasonRecord;
    @NonNull
    public final TextView tvSeasonRecordEra;
    @NonNull
    public final TextView tvSeasonRecordEraValue;
    @NonNull
    public final TextView tvSeasonRecordHit;
    @NonNull
    public final TextView tvSeasonRecordHitRate;
    @NonNull
    public final TextView tvSeasonRecordHitRateValue;
    @NonNull
    public final TextView tvSeasonRecordHitValue;
    @NonNull
    public final TextView tvSeasonRecordHomerun;
    @NonNull
    public final TextView tvSeasonRecordHomerunValue;
    @NonNull
    public final TextView tvSeasonRecordLose;
    @NonNull
    public final TextView tvSeasonRecordLoseValue;
    @NonNull
    public final TextView tvSeasonRecordRbi;
    @NonNull
    public final TextView tvSeasonRecordRbiValue;
    @NonNull
    public final TextView tvSeasonRecordSave;
    @NonNull
    public final TextView tvSeasonRecordSaveValue;
    @NonNull
    public final TextView tvSeasonRecordWin;
    @NonNull
    public final TextView tvSeasonRecordWinValue;
    /**
     * The six divider views are named by row and pair; none of them receives data.
     */
    @NonNull
    public final View vSeasonRecordDivider11;
    @NonNull
    public final View vSeasonRecordDivider12;
    @NonNull
    public final View vSeasonRecordDivider21;
    @NonNull
    public final View vSeasonRecordDivider22;
    @NonNull
    public final View vSeasonRecordDivider31;
    @NonNull
    public final View vSeasonRecordDivider32;

    @Bindable
    protected CurrentPlayData customData;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed fields
     * with it; each view argument must already be resolved and of the listed type, in this order.
     */
    protected LiveBaseballSeasonRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rlSeasonRecord
            , TextView tvSeasonRecord
            , TextView tvSeasonRecordEra
            , TextView tvSeasonRecordEraValue
            , TextView tvSeasonRecordHit
            , TextView tvSeasonRecordHitRate
            , TextView tvSeasonRecordHitRateValue
            , TextView tvSeasonRecordHitValue
            , TextView tvSeasonRecordHomerun
            , TextView tvSeasonRecordHomerunValue
            , TextView tvSeasonRecordLose
            , TextView tvSeasonRecordLoseValue
            , TextView tvSeasonRecordRbi
            , TextView tvSeasonRecordRbiValue
            , TextView tvSeasonRecordSave
            , TextView tvSeasonRecordSaveValue
            , TextView tvSeasonRecordWin
            , TextView tvSeasonRecordWinValue
            , View vSeasonRecordDivider11
            , View vSeasonRecordDivider12
            , View vSeasonRecordDivider21
            , View vSeasonRecordDivider22
            , View vSeasonRecordDivider31
            , View vSeasonRecordDivider32
    ) {
        // The super call must come first; each view is then stored once in a final field and never
        // reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlSeasonRecord = rlSeasonRecord;
        this.tvSeasonRecord = tvSeasonRecord;
        this.tvSeasonRecordEra = tvSeasonRecordEra;
        this.tvSeasonRecordEraValue = tvSeasonRecordEraValue;
        this.tvSeasonRecordHit = tvSeasonRecordHit;
        this.tvSeasonRecordHitRate = tvSeasonRecordHitRate;
        this.tvSeasonRecordHitRateValue = tvSeasonRecordHitRateValue;
        this.tvSeasonRecordHitValue = tvSeasonRecordHitValue;
        this.tvSeasonRecordHomerun = tvSeasonRecordHomerun;
        this.tvSeasonRecordHomerunValue = tvSeasonRecordHomerunValue;
        this.tvSeasonRecordLose = tvSeasonRecordLose;
        this.tvSeasonRecordLoseValue = tvSeasonRecordLoseValue;
        this.tvSeasonRecordRbi = tvSeasonRecordRbi;
        this.tvSeasonRecordRbiValue = tvSeasonRecordRbiValue;
        this.tvSeasonRecordSave = tvSeasonRecordSave;
        this.tvSeasonRecordSaveValue = tvSeasonRecordSaveValue;
        this.tvSeasonRecordWin = tvSeasonRecordWin;
        this.tvSeasonRecordWinValue = tvSeasonRecordWinValue;
        this.vSeasonRecordDivider11 = vSeasonRecordDivider11;
        this.vSeasonRecordDivider12 = vSeasonRecordDivider12;
        this.vSeasonRecordDivider21 = vSeasonRecordDivider21;
        this.vSeasonRecordDivider22 = vSeasonRecordDivider22;
        this.vSeasonRecordDivider31 = vSeasonRecordDivider31;
        this.vSeasonRecordDivider32 = vSeasonRecordDivider32;
    }

    /**
     * Returns null until a non-null value has been set.
     */
    @Nullable
    public CurrentPlayData getCustomData() {
        return customData;
    }

    /**
     * The implementation in LiveBaseballSeasonRecordBindingImpl stores the value, marks the
     * binding dirty and schedules a rebind, so the views update on a later pass, not inside this
     * call.
     */
    public abstract void setCustomData(@Nullable CurrentPlayData CustomData);

    /**
     * Uses the app-wide default binding component; the new layout is added to root only when
     * attachToRoot is true and root is not null.
     */
    @NonNull
    public static LiveBaseballSeasonRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveBaseballSeasonRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LiveBaseballSeasonRecordBinding) DataBindingUtil.inflate(inflater, R.layout.live_baseball_season_record, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the root gets no layout params from a parent and is not attached; the
     * caller must add it to a view hierarchy.
     */
    @NonNull
    public static LiveBaseballSeasonRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveBaseballSeasonRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (LiveBaseballSeasonRecordBinding) DataBindingUtil.inflate(inflater, R.layout.live_baseball_season_record, null, false, bindingComponent);
    }

    /**
     * The view must come from the season-record layout, because the layout id passed here, not the
     * view, decides which binding class is created.
     */
    public static LiveBaseballSeasonRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LiveBaseballSeasonRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LiveBaseballSeasonRecordBinding) bind(bindingComponent, view, R.layout.live_baseball_season_record);
    }

}
