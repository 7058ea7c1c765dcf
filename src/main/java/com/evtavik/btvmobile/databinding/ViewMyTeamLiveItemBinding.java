/*
 * Declares the binding for the live team item layout: it holds the layout's views plus a
 * ResponseAPIPSportsGrids item and a TeamLiveItemHolder, and leaves both setters to a concrete
 * subclass. The static inflate and bind methods use DataBindingUtil with the
 * view_my_team_live_item layout. When no component is given they fall back to DataBindingUtil's
 * default one. Callers work through this abstract type and its getters.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPSportsGrids;
import com.evtavik.btvmobile.zeta2.view.holder.grid.basic.TeamLiveItemHolder;

public abstract class ViewMyTeamLiveItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ResponseAPIPSportsGrids item;
    @Bindable
    protected TeamLiveItemHolder holder;
    // views
    @NonNull
    public final LinearLayout btnReservation;
    @NonNull
    public final View iconReservation;
    @NonNull
    public final ImageView ivTeamImage;
    @NonNull
    public final RelativeLayout rlTeamImage;
    @NonNull
    public final RelativeLayout rlWholeArea;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvProgramTitle;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvTimeDivider;

    /**
     * Keeps the views passed in by the subclass and forwards localFieldCount to ViewDataBinding
     * unchanged.
     */
    protected ViewMyTeamLiveItemBinding(DataBindingComponent component, View root, int localFieldCount
            , LinearLayout btnReservation
            , View iconReservation
            , ImageView ivTeamImage
            , RelativeLayout rlTeamImage
            , RelativeLayout rlWholeArea
            , TextView tvEndTime
            , TextView tvProgramTitle
            , TextView tvStartTime
            , TextView tvTimeDivider) {
        super(component, root, localFieldCount);
        this.btnReservation = btnReservation;
        this.iconReservation = iconReservation;
        this.ivTeamImage = ivTeamImage;
        this.rlTeamImage = rlTeamImage;
        this.rlWholeArea = rlWholeArea;
        this.tvEndTime = tvEndTime;
        this.tvProgramTitle = tvProgramTitle;
        this.tvStartTime = tvStartTime;
        this.tvTimeDivider = tvTimeDivider;
    }

    /**
     * Abstract, so the concrete subclass decides how the item reaches the views.
     */
    public abstract void setItem(
            @Nullable ResponseAPIPSportsGrids item);

    @Nullable
    public ResponseAPIPSportsGrids getItem() {
        return item;
    }

    /**
     * Abstract like setItem, so what the holder is wired to is left to the concrete subclass.
     */
    public abstract void setHolder(
            @Nullable TeamLiveItemHolder holder);

    @Nullable
    public TeamLiveItemHolder getHolder() {
        return holder;
    }

    @NonNull
    public static ViewMyTeamLiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so both inflate paths share one implementation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMyTeamLiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ViewMyTeamLiveItemBinding>inflate(inflater, R.layout.view_my_team_live_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewMyTeamLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMyTeamLiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Uses a null parent and no attach, so the returned root is detached and the caller must
        // add it.
        return DataBindingUtil.<ViewMyTeamLiveItemBinding>inflate(inflater, R.layout.view_my_team_live_item, null, false, component);
    }

    public static ViewMyTeamLiveItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewMyTeamLiveItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // ViewDataBinding.bind finds the binding for this layout id on the given view, and the
        // result is cast to this abstract type.
        return (ViewMyTeamLiveItemBinding) bind(component, view, R.layout.view_my_team_live_item);
    }
}
