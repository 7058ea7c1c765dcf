/*
 * Declares the views and bindable variables of the activity_sub_more layout, leaves the variable
 * setters to a concrete subclass, and offers static ways to obtain a binding. The inflate
 * overloads without a component fall back to DataBindingUtil.getDefaultComponent(), and all of
 * them end in DataBindingUtil.inflate with R.layout.activity_sub_more. The bind overloads attach
 * to a view already inflated from that layout.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.activity.SubMoreActivity;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public abstract class ActivitySubMoreBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLoading;
    @NonNull
    public final RelativeLayout rootView;
    /**
     * The included app bar is held as its own binding rather than a plain view, so it carries its
     * own variables and pending state.
     */
    @NonNull
    public final NoViewpagerAppbarBinding widgetAppbar;
    @Bindable
    protected SubMoreActivity mActivity;
    /**
     * Read through getCustomTopBtn; assigned only by the subclass's implementation of
     * setCustomTopBtn.
     */
    @Bindable
    protected SortMenuController mCustomTopBtn;

    protected ActivitySubMoreBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivLoading
        , RelativeLayout rootView
        , NoViewpagerAppbarBinding widgetAppbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivLoading = ivLoading;
        this.rootView = rootView;
        this.widgetAppbar = widgetAppbar;
        // Marks this binding as the container of the app bar binding, so the child's rebind
        // requests go through this one.
        setContainedBinding(this.widgetAppbar);
    }
    /**
     * Abstract; the subclass decides whether storing the value also flags a rebind.
     */
    public abstract void setActivity(@Nullable SubMoreActivity activity);
    public abstract void setCustomTopBtn(@Nullable SortMenuController customTopBtn);

    @Nullable
    public SubMoreActivity getActivity() {
        return mActivity;
    }

    @Nullable
    public SortMenuController getCustomTopBtn() {
        return mCustomTopBtn;
    }

    @NonNull
    public static ActivitySubMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is false, root only supplies layout parameters and the new view stays
     * detached.
     */
    @NonNull
    public static ActivitySubMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySubMoreBinding>inflate(inflater, R.layout.activity_sub_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySubMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the view is inflated detached and without parent layout
     * parameters.
     */
    @NonNull
    public static ActivitySubMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySubMoreBinding>inflate(inflater, R.layout.activity_sub_more, null, false, bindingComponent);
    }
    public static ActivitySubMoreBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from R.layout.activity_sub_more.
     */
    public static ActivitySubMoreBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySubMoreBinding)bind(bindingComponent, view, R.layout.activity_sub_more);
    }
}
