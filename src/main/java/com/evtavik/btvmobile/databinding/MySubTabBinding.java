/*
 * Declares the typed binding for a three-part sub tab bar. It holds final references to the bar's
 * body, its button area, the three tap areas and their three title texts. It also holds two
 * bindable variables: the PurchasedFragment that receives tab clicks and an observable list of
 * page titles. Callers get an instance from the static inflate or bind factories, then call
 * setFragment and setPageTitleList. Those setters are abstract, so a subclass tracks changes and
 * writes them to the views.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

public abstract class MySubTabBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llBody;
    @NonNull
    public final LinearLayout llButtonArea;
    @NonNull
    public final LinearLayout llLeftArea;
    @NonNull
    public final LinearLayout llMidArea;
    @NonNull
    public final LinearLayout llRightArea;
    @NonNull
    public final TextView tvLeftMenu;
    @NonNull
    public final TextView tvMidMenu;
    @NonNull
    public final TextView tvRightMenu;
    /**
     * Bindable state shared with the subclass, which reads it only when a sub tab is tapped, so no
     * view shows it.
     */
    @Bindable
    protected com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedFragment
            fragment;
    /**
     * Titles by position as the subclass reads them: index 0 for the left menu, 1 for the middle
     * and 2 for the right.
     */
    @Bindable
    protected ObservableList<String> pageTitleList;

    protected MySubTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout llBody, LinearLayout llButtonArea, LinearLayout llLeftArea, LinearLayout llMidArea, LinearLayout llRightArea, TextView tvLeftMenu, TextView tvMidMenu, TextView tvRightMenu) {
        super(bindingComponent, root, localFieldCount);
        this.llBody = llBody;
        this.llButtonArea = llButtonArea;
        this.llLeftArea = llLeftArea;
        this.llMidArea = llMidArea;
        this.llRightArea = llRightArea;
        this.tvLeftMenu = tvLeftMenu;
        this.tvMidMenu = tvMidMenu;
        this.tvRightMenu = tvRightMenu;
    }

    public abstract void setFragment(@Nullable com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedFragment fragment);

    @Nullable
    public com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedFragment getFragment() {
        return fragment;
    }

    public abstract void setPageTitleList(@Nullable ObservableList<String> pageTitleList);

    @Nullable
    public ObservableList<String> getPageTitleList() {
        return pageTitleList;
    }

    @NonNull
    public static MySubTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MySubTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (MySubTabBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_sub_tab, root, attachToRoot, component);
    }

    @NonNull
    public static MySubTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MySubTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached with no parent, so the returned root has no container layout
        // parameters until the caller adds it somewhere.
        return (MySubTabBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_sub_tab, null, false, component);
    }

    /**
     * Wraps a view already inflated from view_my_sub_tab instead of inflating a new one.
     */
    public static MySubTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MySubTabBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (MySubTabBinding) bind(component, view, R.layout.view_my_sub_tab);
    }
}
