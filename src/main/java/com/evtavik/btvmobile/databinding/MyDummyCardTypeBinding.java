/*
 * Declares the bindings for the placeholder card layout: an included header binding, a no-contents
 * container and its text, and a divider view, plus one bindable CardInfoDto item. The header field
 * is itself a binding, GeneralHeaderBinding, and the constructor links it to this one. The static
 * inflate and bind methods load or attach R.layout.view_my_dummy_card_type through DataBindingUtil
 * and cast to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.detail.CardInfoDto;

public abstract class MyDummyCardTypeBinding extends ViewDataBinding {
    /**
     * The only bindable variable. The subclass implements its setter.
     */
    @Bindable
    protected CardInfoDto item;
    /**
     * The header is an included layout, so this field holds its own binding object rather than a
     * view.
     */
    @NonNull
    public final GeneralHeaderBinding llMyCardHeader;
    @NonNull
    public final LinearLayout llNoContents;
    @NonNull
    public final TextView tvNoContents;
    @NonNull
    public final View vCardDivider;

    /**
     * localFieldCount is the number of observable slots the subclass registers. The remaining
     * arguments are stored in order.
     */
    protected MyDummyCardTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, GeneralHeaderBinding llMyCardHeader,
                                     LinearLayout llNoContents, TextView tvNoContents, View vCardDivider) {
        super(bindingComponent, root, localFieldCount);
        this.llMyCardHeader = llMyCardHeader;
        // Links the included header binding to this one, so the header is updated through this
        // binding.
        setContainedBinding(this.llMyCardHeader);
        this.llNoContents = llNoContents;
        this.tvNoContents = tvNoContents;
        this.vCardDivider = vCardDivider;
    }

    @Nullable
    public CardInfoDto getItem() {
        return item;
    }

    public abstract void setItem(@Nullable CardInfoDto item);

    /**
     * Uses the default DataBindingComponent. With attachToParent true, the root is added to
     * parent.
     */
    @NonNull
    public static MyDummyCardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyDummyCardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view_my_dummy_card_type maps to this binding type.
        return (MyDummyCardTypeBinding) DataBindingUtil.<MyDummyCardTypeBinding>inflate(inflater, R.layout.view_my_dummy_card_type, parent, attachToParent,
                bindingComponent);
    }

    @NonNull
    public static MyDummyCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyDummyCardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; the caller must add the root itself.
        return (MyDummyCardTypeBinding) DataBindingUtil.<MyDummyCardTypeBinding>inflate(inflater, R.layout.view_my_dummy_card_type, null, false, bindingComponent);
    }

    public static MyDummyCardTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing root view of view_my_dummy_card_type instead of inflating a new one.
     */
    public static MyDummyCardTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MyDummyCardTypeBinding) bind(bindingComponent, view, R.layout.view_my_dummy_card_type);
    }
}
