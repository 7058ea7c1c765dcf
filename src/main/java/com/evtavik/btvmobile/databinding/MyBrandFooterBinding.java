/*
 * Exposes the eight TextViews of layout widget_item_my_brand_footer as typed fields and holds one
 * bindable FooterViewHolder variable. The factories come in two families: the inflate overloads
 * build a new view tree from the layout through DataBindingUtil, and the bind overloads wrap a
 * view already inflated from it. Both fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given. The subclass stores the holder through the abstract setHolder, while
 * getHolder reads the shared protected field.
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
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.FooterViewHolder;

public abstract class MyBrandFooterBinding extends ViewDataBinding {
    /**
     * Each view field is final, set once by the constructor, and annotated non-null for callers.
     */
    @NonNull
    public final TextView homeFooterAgreementOfUtilization;
    @NonNull
    public final TextView homeFooterCheckInformationAboutEntrepreneur;
    @NonNull
    public final TextView homeFooterNewsPrinciple;
    @NonNull
    public final TextView homeFooterOneToOneInquiry;
    @NonNull
    public final TextView homeFooterPersonalInformationPolicy;
    @NonNull
    public final TextView homeFooterServiceCenter1;
    @NonNull
    public final TextView homeFooterServiceCenterNumber1;
    @NonNull
    public final TextView homeFooterServiceCenterNumber2;
    /**
     * Null until a holder is set; only setHolder in the subclass writes it, and getHolder reads it
     * back.
     */
    @Bindable
    protected FooterViewHolder holder;

    /**
     * Parameters arrive in name order, and the subclass picks each one from its own slot in the
     * mapped binding array.
     */
    protected MyBrandFooterBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView homeFooterAgreementOfUtilization
        , TextView homeFooterCheckInformationAboutEntrepreneur
        , TextView homeFooterNewsPrinciple
        , TextView homeFooterOneToOneInquiry
        , TextView homeFooterPersonalInformationPolicy
        , TextView homeFooterServiceCenter1
        , TextView homeFooterServiceCenterNumber1
        , TextView homeFooterServiceCenterNumber2
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.homeFooterAgreementOfUtilization = homeFooterAgreementOfUtilization;
        this.homeFooterCheckInformationAboutEntrepreneur = homeFooterCheckInformationAboutEntrepreneur;
        this.homeFooterNewsPrinciple = homeFooterNewsPrinciple;
        this.homeFooterOneToOneInquiry = homeFooterOneToOneInquiry;
        this.homeFooterPersonalInformationPolicy = homeFooterPersonalInformationPolicy;
        this.homeFooterServiceCenter1 = homeFooterServiceCenter1;
        this.homeFooterServiceCenterNumber1 = homeFooterServiceCenterNumber1;
        this.homeFooterServiceCenterNumber2 = homeFooterServiceCenterNumber2;
    }
    /**
     * The subclass decides whether setting the holder also marks the binding dirty and schedules a
     * pass.
     */
    public abstract void setHolder(@Nullable FooterViewHolder holder);

    @Nullable
    public FooterViewHolder getHolder() {
        return holder;
    }

    @NonNull
    public static MyBrandFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyBrandFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new tree is added to root; when root is null, nothing
        // is attached.
        return DataBindingUtil.<MyBrandFooterBinding>inflate(inflater, R.layout.widget_item_my_brand_footer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyBrandFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyBrandFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and false, so the returned root is detached.
        return DataBindingUtil.<MyBrandFooterBinding>inflate(inflater, R.layout.widget_item_my_brand_footer, null, false, bindingComponent);
    }
    public static MyBrandFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyBrandFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes this layout's id so the base bind can match the view to this binding type.
        return (MyBrandFooterBinding)bind(bindingComponent, view, R.layout.widget_item_my_brand_footer);
    }
}
