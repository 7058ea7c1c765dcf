/*
 * Defines the data binding class for the live_baseball_opponent_info layout. It holds a final
 * reference to each view the layout exposes by id, plus one bindable CurrentPlayData value in
 * mCustomData. Callers get an instance from the static inflate or bind factories, which hand the
 * layout id to DataBindingUtil. The concrete subclass returned there supplies setCustomData and
 * decides when the bound views refresh. getCustomData only reads back whatever the subclass last
 * stored.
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

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

/**
 * Abstract because the code that pushes CurrentPlayData into the views lives in a subclass. The
 * layout resource decides which subclass instance the factories return.
 */
public abstract class LiveBaseballOpponentInfoBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected CurrentPlayData mCustomData;
    // views
    @NonNull
    public final android.widget.LinearLayout llOpponent;
    /**
     * The opponent rows come in pairs of text views, one ending in ValueAll and one in
     * ValueSeason, held in matching llOpponentValueAll and llOpponentValueSeason containers. When
     * adding a statistic, a maintainer must add both views and both constructor arguments to keep
     * the pairs in step.
     */
    @NonNull
    public final android.widget.LinearLayout llOpponentValueAll;
    @NonNull
    public final android.widget.LinearLayout llOpponentValueSeason;
    @NonNull
    public final android.widget.RelativeLayout rlOpponentInfo;
    @NonNull
    public final android.widget.TextView tvOpponent;
    @NonNull
    public final android.widget.TextView tvOpponentAll;
    @NonNull
    public final android.widget.TextView tvOpponentBatting;
    @NonNull
    public final android.widget.TextView tvOpponentBattingCount;
    @NonNull
    public final android.widget.TextView tvOpponentBattingCountValueAll;
    @NonNull
    public final android.widget.TextView tvOpponentBattingCountValueSeason;
    @NonNull
    public final android.widget.TextView tvOpponentBattingValueAll;
    @NonNull
    public final android.widget.TextView tvOpponentBattingValueSeason;
    @NonNull
    public final android.widget.TextView tvOpponentHit;
    @NonNull
    public final android.widget.TextView tvOpponentHitRate;
    @NonNull
    public final android.widget.TextView tvOpponentHitRateValueAll;
    @NonNull
    public final android.widget.TextView tvOpponentHitRateValueSeason;
    @NonNull
    public final android.widget.TextView tvOpponentHitValueAll;
    @NonNull
    public final android.widget.TextView tvOpponentHitValueSeason;
    @NonNull
    public final android.widget.TextView tvOpponentHomerun;
    @NonNull
    public final android.widget.TextView tvOpponentHomerunValueAll;
    @NonNull
    public final android.widget.TextView tvOpponentHomerunValueSeason;
    @NonNull
    public final android.widget.TextView tvOpponentSeason;
    /**
     * The four divider views are exposed only so callers can reach them. This class never reads
     * them.
     */
    @NonNull
    public final android.view.View vDividerOpponent1;
    @NonNull
    public final android.view.View vDividerOpponent2;
    @NonNull
    public final android.view.View vDividerOpponent3;
    @NonNull
    public final android.view.View vDividerOpponent4;

    /**
     * This constructor will be used by subclasses.
     */
    protected LiveBaseballOpponentInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout llOpponent
            , android.widget.LinearLayout llOpponentValueAll
            , android.widget.LinearLayout llOpponentValueSeason
            , android.widget.RelativeLayout rlOpponentInfo
            , android.widget.TextView tvOpponent
            , android.widget.TextView tvOpponentAll
            , android.widget.TextView tvOpponentBatting
            , android.widget.TextView tvOpponentBattingCount
            , android.widget.TextView tvOpponentBattingCountValueAll
            , android.widget.TextView tvOpponentBattingCountValueSeason
            , android.widget.TextView tvOpponentBattingValueAll
            , android.widget.TextView tvOpponentBattingValueSeason
            , android.widget.TextView tvOpponentHit
            , android.widget.TextView tvOpponentHitRate
            , android.widget.TextView tvOpponentHitRateValueAll
            , android.widget.TextView tvOpponentHitRateValueSeason
            , android.widget.TextView tvOpponentHitValueAll
            , android.widget.TextView tvOpponentHitValueSeason
            , android.widget.TextView tvOpponentHomerun
            , android.widget.TextView tvOpponentHomerunValueAll
            , android.widget.TextView tvOpponentHomerunValueSeason
            , android.widget.TextView tvOpponentSeason
            , android.view.View vDividerOpponent1
            , android.view.View vDividerOpponent2
            , android.view.View vDividerOpponent3
            , android.view.View vDividerOpponent4
            ) {
        // localFieldCount tells the base class how many observable fields the subclass tracks. The
        // view arguments must arrive in exactly the order of the parameter list, because each one
        // is assigned by position.
        super(bindingComponent, root, localFieldCount);
        this.llOpponent = llOpponent;
        this.llOpponentValueAll = llOpponentValueAll;
        this.llOpponentValueSeason = llOpponentValueSeason;
        this.rlOpponentInfo = rlOpponentInfo;
        this.tvOpponent = tvOpponent;
        this.tvOpponentAll = tvOpponentAll;
        this.tvOpponentBatting = tvOpponentBatting;
        this.tvOpponentBattingCount = tvOpponentBattingCount;
        this.tvOpponentBattingCountValueAll = tvOpponentBattingCountValueAll;
        this.tvOpponentBattingCountValueSeason = tvOpponentBattingCountValueSeason;
        this.tvOpponentBattingValueAll = tvOpponentBattingValueAll;
        this.tvOpponentBattingValueSeason = tvOpponentBattingValueSeason;
        this.tvOpponentHit = tvOpponentHit;
        this.tvOpponentHitRate = tvOpponentHitRate;
        this.tvOpponentHitRateValueAll = tvOpponentHitRateValueAll;
        this.tvOpponentHitRateValueSeason = tvOpponentHitRateValueSeason;
        this.tvOpponentHitValueAll = tvOpponentHitValueAll;
        this.tvOpponentHitValueSeason = tvOpponentHitValueSeason;
        this.tvOpponentHomerun = tvOpponentHomerun;
        this.tvOpponentHomerunValueAll = tvOpponentHomerunValueAll;
        this.tvOpponentHomerunValueSeason = tvOpponentHomerunValueSeason;
        this.tvOpponentSeason = tvOpponentSeason;
        this.vDividerOpponent1 = vDividerOpponent1;
        this.vDividerOpponent2 = vDividerOpponent2;
        this.vDividerOpponent3 = vDividerOpponent3;
        this.vDividerOpponent4 = vDividerOpponent4;
    }

    /**
     * Implementations are expected to store the value in mCustomData and schedule a rebind. Null
     * is allowed, and getCustomData then returns null.
     */
    public abstract void setCustomData(@Nullable CurrentPlayData CustomData);

    /**
     * Returns null until setCustomData has stored a value, because nothing in this class assigns
     * mCustomData.
     */
    @Nullable
    public CurrentPlayData getCustomData() {
        return mCustomData;
    }

    /**
     * Convenience overload that uses the process-wide default DataBindingComponent.
     */
    @NonNull
    public static LiveBaseballOpponentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveBaseballOpponentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, LayoutInflater adds the new view to root. When it is false,
        // root only supplies layout params. The cast holds because the binding is looked up by the
        // layout id passed here.
        return (LiveBaseballOpponentInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.live_baseball_opponent_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiveBaseballOpponentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default component, so the layout's root params are not
        // resolved against any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveBaseballOpponentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null parent and false means the view is returned detached. The caller must add
        // it to a hierarchy.
        return (LiveBaseballOpponentInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.live_baseball_opponent_info, null, false, bindingComponent);
    }
    /**
     * Wraps a view that already exists rather than inflating a new one. The view should be the
     * root of live_baseball_opponent_info.
     */
    public static LiveBaseballOpponentInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LiveBaseballOpponentInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base bind call checks the view against the given layout id and then builds the
        // matching binding.
        return (LiveBaseballOpponentInfoBinding)bind(bindingComponent, view, R.layout.live_baseball_opponent_info);
    }
}
