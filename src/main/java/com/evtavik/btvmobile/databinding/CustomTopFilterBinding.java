/*
 * Abstract binding for the custom_top_filter layout. It exposes fourteen views (three Buttons,
 * seven LinearLayouts and four TextViews) and four bindable variables: two observable string
 * lists, an observable selected-name field and a SortMenuController. The setters are abstract, so
 * the concrete subclass decides how storing a value triggers a rebind. The getters just return the
 * protected fields, which stay null until set. The static inflate and bind factories resolve the
 * layout through DataBindingUtil and cast the result to this type.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public abstract class CustomTopFilterBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final Button btnSortClose;
    @NonNull
    public final Button btnSynopsisRefresh;
    @NonNull
    public final Button btnTop;
    @NonNull
    public final LinearLayout llBtnArea;
    @NonNull
    public final LinearLayout llSort1;
    @NonNull
    public final LinearLayout llSort2;
    @NonNull
    public final LinearLayout llSort3;
    @NonNull
    public final LinearLayout llSortClose;
    @NonNull
    public final LinearLayout llSortDefault;
    @NonNull
    public final LinearLayout llSortOpen;
    @NonNull
    public final TextView tvSort1;
    @NonNull
    public final TextView tvSort2;
    @NonNull
    public final TextView tvSort3;
    @NonNull
    public final TextView tvSortDefault;
    // variables
    @Bindable
    protected ObservableList<String> sortNameList;
    /**
     * These variables are Observable types, so data binding can react to changes inside the list
     * or field, not only to a new object passed to a setter.
     */
    @Bindable
    protected ObservableList<String> sortCodeList;
    @Bindable
    protected ObservableField<String> selectedSortMethodName;
    /**
     * Typed as SortMenuController and null until setCustomTopBtn is called.
     */
    @Bindable
    protected SortMenuController customTopBtn;

    /**
     * Here the view parameters follow the field declaration order exactly, and a subclass must
     * pass them the same way. localFieldCount reserves the slots the subclass uses to watch
     * observable variables.
     */
    protected CustomTopFilterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button btnSortClose
        , Button btnSynopsisRefresh
        , Button btnTop
        , LinearLayout llBtnArea
        , LinearLayout llSort1
        , LinearLayout llSort2
        , LinearLayout llSort3
        , LinearLayout llSortClose
        , LinearLayout llSortDefault
        , LinearLayout llSortOpen
        , TextView tvSort1
        , TextView tvSort2
        , TextView tvSort3
        , TextView tvSortDefault
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSortClose = btnSortClose;
        this.btnSynopsisRefresh = btnSynopsisRefresh;
        this.btnTop = btnTop;
        this.llBtnArea = llBtnArea;
        this.llSort1 = llSort1;
        this.llSort2 = llSort2;
        this.llSort3 = llSort3;
        this.llSortClose = llSortClose;
        this.llSortDefault = llSortDefault;
        this.llSortOpen = llSortOpen;
        this.tvSort1 = tvSort1;
        this.tvSort2 = tvSort2;
        this.tvSort3 = tvSort3;
        this.tvSortDefault = tvSortDefault;
    }

    public abstract void setSortNameList(@Nullable ObservableList<String> sortNameList);
    @Nullable
    public ObservableList<String> getSortNameList() {
        // Returns null until a value has been set.
        return sortNameList;
    }

    public abstract void setSortCodeList(@Nullable ObservableList<String> sortCodeList);
    @Nullable
    public ObservableList<String> getSortCodeList() {
        return sortCodeList;
    }

    public abstract void setSelectedSortMethodName(@Nullable ObservableField<String> selectedSortMethodName);
    @Nullable
    public ObservableField<String> getSelectedSortMethodName() {
        return selectedSortMethodName;
    }

    public abstract void setCustomTopBtn(@Nullable SortMenuController customTopBtn);
    @Nullable
    public SortMenuController getCustomTopBtn() {
        return customTopBtn;
    }

    @NonNull
    public static CustomTopFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The root and attachToRoot arguments follow LayoutInflater's
        // rules.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomTopFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the framework maps custom_top_filter to a subclass of this type.
        return (CustomTopFilterBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.custom_top_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CustomTopFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomTopFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller adds the view itself.
        return (CustomTopFilterBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.custom_top_filter, null, false, bindingComponent);
    }

    public static CustomTopFilterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CustomTopFilterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Resolves the binding for an existing view against custom_top_filter, so the view must
        // come from that layout.
        return (CustomTopFilterBinding)bind(bindingComponent, view, R.layout.custom_top_filter);
    }
}
