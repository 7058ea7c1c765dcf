/*
 * Gives typed access to the three views of the view_benefit_info layout and keeps the
 * BenefitCardDto that the layout is bound to. An instance comes either from an inflate overload,
 * which inflates the layout through DataBindingUtil, or from a bind overload, which wraps a view
 * already inflated from it. The overloads without a component argument pass on DataBindingUtil's
 * default component. In every case the data binding library builds the concrete subclass, which
 * hands the views to the protected constructor and implements setItem.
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
import android.widget.ImageButton;
import android.widget.TextView;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.b.model.BenefitCardDto;

/**
 * Binding for view_benefit_info.
 */
public abstract class FreeBenefitBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton ibtnFreeBenefitJoin;

    @NonNull
    public final TextView tvFreeBenefitDesc;

    @NonNull
    public final TextView tvFreeBenefitTitle;

    /**
     * Current item for the layout's expressions. It is null until a value is first stored, and
     * getItem returns it as is.
     */
    @Bindable
    protected BenefitCardDto mItem;

    /**
     * The three view references come from the concrete subclass and, being final, cannot be
     * replaced later.
     */
    protected FreeBenefitBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageButton ibtnFreeBenefitJoin, TextView tvFreeBenefitDesc, TextView tvFreeBenefitTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibtnFreeBenefitJoin = ibtnFreeBenefitJoin;
        this.tvFreeBenefitDesc = tvFreeBenefitDesc;
        this.tvFreeBenefitTitle = tvFreeBenefitTitle;
    }

    public abstract void setItem(@Nullable BenefitCardDto item);

    @Nullable
    public BenefitCardDto getItem() {
        return mItem;
    }

    @NonNull
    public static FreeBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FreeBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FreeBenefitBinding>inflate(inflater, R.layout.view_benefit_info, root, attachToRoot, component);
    }

    @NonNull
    public static FreeBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FreeBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes no parent and attachToRoot false, so the returned root view is detached and its
        // layout_* attributes have no container to be resolved against.
        return DataBindingUtil.<FreeBenefitBinding>inflate(inflater, R.layout.view_benefit_info, null, false, component);
    }

    public static FreeBenefitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FreeBenefitBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast relies on the library mapping the view_benefit_info layout id to a binding of
        // this type.
        return (FreeBenefitBinding)bind(component, view, R.layout.view_benefit_info);
    }
}
