/*
 * Declares view references for the widget_no_viewpager_appbar layout: an app bar, a toolbar with a
 * title text and its container, a fragment container, the coordinator root, and an included layout
 * held as a CustomTopFilterBinding. It also declares two bindable variables, a SubMoreActivity and
 * a SortMenuController, each read through a getter and changed only through an abstract setter
 * that a subclass implements. The included binding is registered as contained, so it is handled
 * together with this one. The static inflate and bind overloads supply the default
 * DataBindingComponent when none is given. They then let DataBindingUtil create the binding for
 * this layout.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.zeta2.view.activity.SubMoreActivity;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public abstract class NoViewpagerAppbarBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayout baseAppbar;
    /**
     * This is a binding object for the included layout rather than a plain view, so its inner
     * views are reached through it.
     */
    @NonNull
    public final CustomTopFilterBinding customTopArea;
    @NonNull
    public final FrameLayout flFragmentContainer;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTextTitle;
    @NonNull
    public final LinearLayout toolbarTextTitleContainer;
    // variables
    @Bindable
    protected SubMoreActivity activity;
    @Bindable
    protected SortMenuController customTopBtn;
    /**
     * The parameters arrive in this fixed order from a subclass that has already mapped the
     * layout.
     */
    protected NoViewpagerAppbarBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout baseAppbar
        , CustomTopFilterBinding customTopArea
        , FrameLayout flFragmentContainer
        , CoordinatorLayout mainContent
        , Toolbar toolbar
        , TextView toolbarTextTitle
        , LinearLayout toolbarTextTitleContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseAppbar = baseAppbar;
        this.customTopArea = customTopArea;
        // Registers the included binding as a child, so executing this binding's pending bindings
        // also runs the child's. It has to come after the assignment above, because it reads that
        // field.
        setContainedBinding(this.customTopArea);
        this.flFragmentContainer = flFragmentContainer;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
        this.toolbarTextTitle = toolbarTextTitle;
        this.toolbarTextTitleContainer = toolbarTextTitleContainer;
    }
    /**
     * Implementations record the new activity and request a rebind; getActivity returns the last
     * value set, or null.
     */
    public abstract void setActivity(@Nullable SubMoreActivity Activity);
    @Nullable
    public SubMoreActivity getActivity() { return activity; }
    /**
     * Same contract as setActivity: implementations store the controller and request a rebind, and
     * getCustomTopBtn returns the last value set, or null.
     */
    public abstract void setCustomTopBtn(@Nullable SortMenuController CustomTopBtn);
    @Nullable
    public SortMenuController getCustomTopBtn() { return customTopBtn; }
    @NonNull
    public static NoViewpagerAppbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoViewpagerAppbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return (NoViewpagerAppbarBinding)android.databinding.DataBindingUtil.<NoViewpagerAppbarBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.widget_no_viewpager_appbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NoViewpagerAppbarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NoViewpagerAppbarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout parameters are applied.
        return (NoViewpagerAppbarBinding)android.databinding.DataBindingUtil.<NoViewpagerAppbarBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.widget_no_viewpager_appbar, null, false, bindingComponent);
    }
    public static NoViewpagerAppbarBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NoViewpagerAppbarBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a widget_no_viewpager_appbar view that is already inflated, including its
        // contained binding.
        return (NoViewpagerAppbarBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.widget_no_viewpager_appbar);
    }
}
