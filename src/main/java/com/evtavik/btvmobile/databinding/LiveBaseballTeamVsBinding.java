/*
 * Declares the view fields and the customData property for the team-versus layout binding, plus
 * factories that inflate live_baseball_team_vs or wrap a view already built from it. Every factory
 * passes that layout id to DataBindingUtil or ViewDataBinding and casts the result to this type,
 * so the data binding library picks the concrete class that writes customData into these views.
 * The protected constructor only stores the views it is given and reads no data.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;

public abstract class LiveBaseballTeamVsBinding extends ViewDataBinding {

    /**
     * The views form a left set and a right set, each with an icon, team name, underline and
     * values for play info, opponent, win rate, hit rate and era; unprefixed TextViews such as
     * tvEra and tvWinRate share those row names.
     */
    @NonNull
    public final ImageView ivLeftIcon;
    @NonNull
    public final ImageView ivRightIcon;
    @NonNull
    public final RelativeLayout rlBody;
    /**
     * rlBodyEmpty, tvEmptyText and vEmptyIcon form a group separate from rlBody; this class sets
     * the visibility of neither.
     */
    @NonNull
    public final RelativeLayout rlBodyEmpty;
    @NonNull
    public final RelativeLayout rlTeamVs;
    @NonNull
    public final TextView tvEmptyText;
    @NonNull
    public final TextView tvEra;
    @NonNull
    public final TextView tvHitRate;
    @NonNull
    public final TextView tvLeftEra;
    @NonNull
    public final TextView tvLeftHitRate;
    @NonNull
    public final TextView tvLeftOpponent;
    @NonNull
    public final TextView tvLeftPlayInfo;
    @NonNull
    public final TextView tvLeftTeamName;
    @NonNull
    public final TextView tvLeftWinRate;
    @NonNull
    public final TextView tvOpponentInfo;
    @NonNull
    public final TextView tvPlayInfo;
    @NonNull
    public final TextView tvRightEra;
    @NonNull
    public final TextView tvRightHitRate;
    @NonNull
    public final TextView tvRightOpponent;
    @NonNull
    public final TextView tvRightPlayInfo;
    @NonNull
    public final TextView tvRightTeamName;
    @NonNull
    public final TextView tvRightWinRate;
    @NonNull
    public final TextView tvTeamVs;
    @NonNull
    public final TextView tvTeamVsTitle;
    @NonNull
    public final TextView tvWinRate;
    @NonNull
    public final View vEmptyIcon;
    @NonNull
    public final View vLeftTeamUnderline;
    @NonNull
    public final View vRightTeamUnderline;

    @Bindable
    protected CurrentPlayData customData;

    /**
     * A subclass must pass 28 views in exactly this order, already resolved and of the listed
     * types; _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected LiveBaseballTeamVsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView ivLeftIcon
            , ImageView ivRightIcon
            , RelativeLayout rlBody
            , RelativeLayout rlBodyEmpty
            , RelativeLayout rlTeamVs
            , TextView tvEmptyText
            , TextView tvEra
            , TextView tvHitRate
            , TextView tvLeftEra
            , TextView tvLeftHitRate
            , TextView tvLeftOpponent
            , TextView tvLeftPlayInfo
            , TextView tvLeftTeamName
            , TextView tvLeftWinRate
            , TextView tvOpponentInfo
            , TextView tvPlayInfo
            , TextView tvRightEra
            , TextView tvRightHitRate
            , TextView tvRightOpponent
            , TextView tvRightPlayInfo
            , TextView tvRightTeamName
            , TextView tvRightWinRate
            , TextView tvTeamVs
            , TextView tvTeamVsTitle
            , TextView tvWinRate
            , View vEmptyIcon
            , View vLeftTeamUnderline
            , View vRightTeamUnderline
    ) {
        // The super call comes first; each view is then stored once in its final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeftIcon = ivLeftIcon;
        this.ivRightIcon = ivRightIcon;
        this.rlBody = rlBody;
        this.rlBodyEmpty = rlBodyEmpty;
        this.rlTeamVs = rlTeamVs;
        this.tvEmptyText = tvEmptyText;
        this.tvEra = tvEra;
        this.tvHitRate = tvHitRate;
        this.tvLeftEra = tvLeftEra;
        this.tvLeftHitRate = tvLeftHitRate;
        this.tvLeftOpponent = tvLeftOpponent;
        this.tvLeftPlayInfo = tvLeftPlayInfo;
        this.tvLeftTeamName = tvLeftTeamName;
        this.tvLeftWinRate = tvLeftWinRate;
        this.tvOpponentInfo = tvOpponentInfo;
        this.tvPlayInfo = tvPlayInfo;
        this.tvRightEra = tvRightEra;
        this.tvRightHitRate = tvRightHitRate;
        this.tvRightOpponent = tvRightOpponent;
        this.tvRightPlayInfo = tvRightPlayInfo;
        this.tvRightTeamName = tvRightTeamName;
        this.tvRightWinRate = tvRightWinRate;
        this.tvTeamVs = tvTeamVs;
        this.tvTeamVsTitle = tvTeamVsTitle;
        this.tvWinRate = tvWinRate;
        this.vEmptyIcon = vEmptyIcon;
        this.vLeftTeamUnderline = vLeftTeamUnderline;
        this.vRightTeamUnderline = vRightTeamUnderline;
    }

    /**
     * Returns null until a non-null value has been stored.
     */
    @Nullable
    public CurrentPlayData getCustomData() {
        return customData;
    }

    /**
     * A subclass must store the value in customData for getCustomData to return it; how the value
     * reaches the views is left to that subclass.
     */
    public abstract void setCustomData(@Nullable CurrentPlayData CustomData);

    /**
     * Uses the default binding component; the layout is added to root only when attachToRoot is
     * true and root is not null.
     */
    @NonNull
    public static LiveBaseballTeamVsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveBaseballTeamVsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LiveBaseballTeamVsBinding) DataBindingUtil.inflate(inflater, R.layout.live_baseball_team_vs, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view to
     * a hierarchy.
     */
    @NonNull
    public static LiveBaseballTeamVsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveBaseballTeamVsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (LiveBaseballTeamVsBinding) DataBindingUtil.inflate(inflater, R.layout.live_baseball_team_vs, null, false, bindingComponent);
    }

    /**
     * The view must come from live_baseball_team_vs, because the layout id passed here, not the
     * view, decides which binding class is built.
     */
    public static LiveBaseballTeamVsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LiveBaseballTeamVsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LiveBaseballTeamVsBinding) bind(bindingComponent, view, R.layout.live_baseball_team_vs);
    }

}
