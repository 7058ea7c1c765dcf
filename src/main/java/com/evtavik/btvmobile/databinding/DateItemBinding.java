/*
 * Declares the abstract binding for the view_baseball_texting_date_item layout, holding its
 * previous-date and next-date containers and the selected-date text as public final fields that
 * the constructor sets once. The inflate overloads that take no component pass DataBindingUtil's
 * default component on. Those that take no parent inflate with a null parent and attachToRoot
 * false, so the root stays detached. The bind overloads wrap a view already inflated from this
 * layout and cast the result to this type.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * DateItemBindingImpl subclasses this and supplies the three views from its mapped bindings array.
 */
public abstract class DateItemBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.RelativeLayout rlBeforeDate;
    @NonNull
    public final android.widget.RelativeLayout rlNextDate;
    @NonNull
    public final android.widget.TextView tvSelectDate;

    /**
     * localFieldCount goes to the base class; the subclass passes 0 because it observes no fields.
     */
    protected DateItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout rlBeforeDate
        , android.widget.RelativeLayout rlNextDate
        , android.widget.TextView tvSelectDate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rlBeforeDate = rlBeforeDate;
        this.rlNextDate = rlNextDate;
        this.tvSelectDate = tvSelectDate;
    }
    /**
     * This Binding Methods
     */
    @NonNull
    public static DateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Every inflating path ends here or in the parentless overload below, and both name the
        // same layout resource.
        return android.databinding.DataBindingUtil.<DateItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_baseball_texting_date_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The caller must add the returned root to a container itself, since it is inflated with
        // no parent.
        return android.databinding.DataBindingUtil.<DateItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_baseball_texting_date_item, null, false, bindingComponent);
    }
    public static DateItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DateItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id is passed so the lookup yields a binding for this layout, which is then
        // cast to this type.
        return (DateItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_baseball_texting_date_item);
    }


}
