/*
 * Declares the abstract binding for the view_baseball_texting_current_stadium_info layout. It
 * exposes nine views as public final fields assigned once in the constructor: the two team logos,
 * names and scores, the stadium info container and text, and the vs label. Callers get an instance
 * from an inflate overload, which ends in DataBindingUtil.inflate with that layout and either a
 * given component or the default one, or from bind on a view already inflated from it. The
 * parentless inflate overloads pass null and false, so the returned root is not attached to
 * anything.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * StadiumInfoBindingImpl extends this and supplies all nine views from its mapped bindings array.
 */
public abstract class StadiumInfoBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView ivLeftTeamLogo;
    @NonNull
    public final android.widget.ImageView ivRightTeamLogo;
    @NonNull
    public final android.widget.RelativeLayout rlStadiumInfo;
    @NonNull
    public final android.widget.TextView tvLeftTeamName;
    @NonNull
    public final android.widget.TextView tvLeftTeamScore;
    @NonNull
    public final android.widget.TextView tvRightTeamName;
    @NonNull
    public final android.widget.TextView tvRightTeamScore;
    @NonNull
    public final android.widget.TextView tvStadiumInfo;
    @NonNull
    public final android.widget.TextView tvVs;

    /**
     * Parameters run in name order, not in the layout's slot order, and StadiumInfoBindingImpl's
     * casts must follow this sequence; swapping two views of the same type, such as the two
     * scores, would still compile but fill the wrong fields.
     */
    protected StadiumInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivLeftTeamLogo
        , android.widget.ImageView ivRightTeamLogo
        , android.widget.RelativeLayout rlStadiumInfo
        , android.widget.TextView tvLeftTeamName
        , android.widget.TextView tvLeftTeamScore
        , android.widget.TextView tvRightTeamName
        , android.widget.TextView tvRightTeamScore
        , android.widget.TextView tvStadiumInfo
        , android.widget.TextView tvVs
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivLeftTeamLogo = ivLeftTeamLogo;
        this.ivRightTeamLogo = ivRightTeamLogo;
        this.rlStadiumInfo = rlStadiumInfo;
        this.tvLeftTeamName = tvLeftTeamName;
        this.tvLeftTeamScore = tvLeftTeamScore;
        this.tvRightTeamName = tvRightTeamName;
        this.tvRightTeamScore = tvRightTeamScore;
        this.tvStadiumInfo = tvStadiumInfo;
        this.tvVs = tvVs;
    }
    /**
     * This Binding Methods
     */
    @NonNull
    public static StadiumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so this overload behaves like the
        // four-argument one with that component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StadiumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<StadiumInfoBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_baseball_texting_current_stadium_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StadiumInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StadiumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root is inflated with no parent, so the caller must add it to a container itself.
        return android.databinding.DataBindingUtil.<StadiumInfoBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_baseball_texting_current_stadium_info, null, false, bindingComponent);
    }
    public static StadiumInfoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static StadiumInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id is passed so the lookup yields a binding for this layout, which is then
        // cast to this type.
        return (StadiumInfoBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_baseball_texting_current_stadium_info);
    }


}
