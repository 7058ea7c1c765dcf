/*
 * Exposes the views of the common card layout: two RecyclerViews, a more button, a page indicator
 * row, and two included header layouts, each with its own nested binding. The static inflate and
 * bind factories create or wrap view_common_card_type through DataBindingUtil, which returns the
 * concrete subclass. The constructor links both header bindings to this one, so their updates run
 * as part of this binding's passes. This layout declares no bindable variables of its own.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;

public abstract class ViewCommonCardTypeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btnMore;
    @NonNull
    public final RecyclerView cardCommonRecyclerViewHashTag;
    @NonNull
    public final RecyclerView commonRecyclerView;
    /**
     * Binding of the included two-line header layout; its views are reached through this object,
     * not as direct fields.
     */
    @NonNull
    public final GeneralTwoLineHeaderBinding general2lineHeader;
    /**
     * Binding of the included single-line header layout, linked to this binding the same way as
     * the two-line header.
     */
    @NonNull
    public final GeneralHeaderBinding generalHeader;
    @NonNull
    public final LinearLayout llCirclePageIndicator;

    /**
     * Parameters arrive in a fixed order from the subclass; the two header bindings are already
     * built for their included layouts.
     */
    protected ViewCommonCardTypeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnMore
        , RecyclerView cardCommonRecyclerViewHashTag
        , RecyclerView commonRecyclerView
        , GeneralTwoLineHeaderBinding general2lineHeader
        , GeneralHeaderBinding generalHeader
        , LinearLayout llCirclePageIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMore = btnMore;
        this.cardCommonRecyclerViewHashTag = cardCommonRecyclerViewHashTag;
        this.commonRecyclerView = commonRecyclerView;
        this.general2lineHeader = general2lineHeader;
        // Links the included binding to this one so that its pending changes are carried out
        // within this binding's passes.
        setContainedBinding(this.general2lineHeader);
        this.generalHeader = generalHeader;
        setContainedBinding(this.generalHeader);
        this.llCirclePageIndicator = llCirclePageIndicator;
    }

    @NonNull
    public static ViewCommonCardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Root and attachToRoot behave as in LayoutInflater.inflate; the included headers are inflated
     * as part of the same layout.
     */
    @NonNull
    public static ViewCommonCardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewCommonCardTypeBinding)DataBindingUtil.<ViewCommonCardTypeBinding>inflate(inflater, R.layout.view_common_card_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewCommonCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCommonCardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ViewCommonCardTypeBinding)DataBindingUtil.<ViewCommonCardTypeBinding>inflate(inflater, R.layout.view_common_card_type, null, false, bindingComponent);
    }
    public static ViewCommonCardTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing view_common_card_type view, including the bindings of its included
     * headers.
     */
    public static ViewCommonCardTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ViewCommonCardTypeBinding)bind(bindingComponent, view, R.layout.view_common_card_type);
    }
}
