/*
 * Declares the binding for a team row layout: it holds references to the layout's views and the
 * bound ResponseAPIPSportsGrids item, and leaves setItem to a concrete subclass. The static
 * inflate and bind methods go through DataBindingUtil with the view_my_team_item layout. Overloads
 * without a component fall back to DataBindingUtil's default one. Callers get this abstract type,
 * so they can set the item and reach the views without knowing the concrete class.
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

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPSportsGrids;

public abstract class ViewMyTeamItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ResponseAPIPSportsGrids item;
    // views
    @NonNull
    public final RelativeLayout dimMyTeam;
    @NonNull
    public final ImageView ivSupportTag;
    @NonNull
    public final ImageView ivTeamImage;
    @NonNull
    public final LinearLayout llWholeArea;
    @NonNull
    public final RelativeLayout rlSupportTeam;
    @NonNull
    public final TextView tvDivider;
    @NonNull
    public final TextView tvDraw;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvRose;
    @NonNull
    public final TextView tvTeamName;
    @NonNull
    public final TextView tvWin;
    @NonNull
    public final View vTeamColor;

    /**
     * Only stores the views handed over by the subclass; localFieldCount is passed straight
     * through to ViewDataBinding.
     */
    protected ViewMyTeamItemBinding(DataBindingComponent component, View root, int localFieldCount
            , RelativeLayout dimMyTeam
            , ImageView ivSupportTag
            , ImageView ivTeamImage
            , LinearLayout llWholeArea
            , RelativeLayout rlSupportTeam
            , TextView tvDivider
            , TextView tvDraw
            , TextView tvRank
            , TextView tvRose
            , TextView tvTeamName
            , TextView tvWin
            , View vTeamColor) {
        super(component, root, localFieldCount);
        this.dimMyTeam = dimMyTeam;
        this.ivSupportTag = ivSupportTag;
        this.ivTeamImage = ivTeamImage;
        this.llWholeArea = llWholeArea;
        this.rlSupportTeam = rlSupportTeam;
        this.tvDivider = tvDivider;
        this.tvDraw = tvDraw;
        this.tvRank = tvRank;
        this.tvRose = tvRose;
        this.tvTeamName = tvTeamName;
        this.tvWin = tvWin;
        this.vTeamColor = vTeamColor;
    }

    /**
     * Abstract, so how the item reaches the views is decided entirely by the subclass; the views
     * change only after its bindings execute.
     */
    public abstract void setItem(
            @Nullable ResponseAPIPSportsGrids item);

    @Nullable
    public ResponseAPIPSportsGrids getItem() {
        return item;
    }

    @NonNull
    public static ViewMyTeamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so both inflate paths share one implementation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMyTeamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ViewMyTeamItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_team_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewMyTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMyTeamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return DataBindingUtil.<ViewMyTeamItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_team_item, null, false, component);
    }

    public static ViewMyTeamItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewMyTeamItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // ViewDataBinding.bind looks up the binding for this layout id on an already inflated
        // view, and the result is cast to this abstract type.
        return (ViewMyTeamItemBinding) bind(component, view, com.evtavik.btvmobile.R.layout.view_my_team_item);
    }
}
