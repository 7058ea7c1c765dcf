/*
 * Declares the abstract binding for the view_baseball_texting_nogame layout, exposing its icon,
 * the area that holds it and the description text as public final fields assigned once in the
 * constructor. Every inflate overload ends in DataBindingUtil.inflate with the same layout
 * resource. Overloads without a component use DataBindingUtil's default one, and those without a
 * parent pass null with attachToRoot false. The bind overloads attach to a view already inflated
 * from this layout and cast the generic binding to this type.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * NoGameBindingImpl extends this and fills the three fields from its mapped bindings array.
 */
public abstract class NoGameBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView cardListIvNoGameScheduleIcon;
    @NonNull
    public final RelativeLayout cardListRlNoGameScheduleArea;
    @NonNull
    public final TextView cardListTvNoGameScheduleDesc;

    /**
     * localFieldCount goes to the base class; NoGameBindingImpl passes 0 because it observes
     * nothing.
     */
    protected NoGameBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView cardListIvNoGameScheduleIcon
        , android.widget.RelativeLayout cardListRlNoGameScheduleArea
        , android.widget.TextView cardListTvNoGameScheduleDesc
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardListIvNoGameScheduleIcon = cardListIvNoGameScheduleIcon;
        this.cardListRlNoGameScheduleArea = cardListRlNoGameScheduleArea;
        this.cardListTvNoGameScheduleDesc = cardListTvNoGameScheduleDesc;
    }
    /**
     * This Binding Methods
     */
    @NonNull
    public static NoGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so all four inflate overloads meet in
        // DataBindingUtil.inflate.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NoGameBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_baseball_texting_nogame, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NoGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root is inflated with no parent, so the caller must add it to a container itself.
        return android.databinding.DataBindingUtil.<NoGameBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_baseball_texting_nogame, null, false, bindingComponent);
    }
    public static NoGameBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NoGameBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id is passed so the lookup yields a binding for this layout, which is then
        // cast to this type.
        return (NoGameBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_baseball_texting_nogame);
    }


}
