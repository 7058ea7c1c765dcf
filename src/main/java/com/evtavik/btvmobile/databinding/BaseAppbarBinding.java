/*
 * Declares the typed binding for the widget_base_appbar layout. Public final fields expose the app
 * bar views and five nested bindings for the included layouts. Two bindable variables hold the
 * container activity and the sort-menu controller. The static inflate and bind methods pass the
 * widget_base_appbar layout id to DataBindingUtil and cast the result to this type, so the
 * subclass that DataBindingUtil creates for that layout does the view mapping. That subclass must
 * implement both setters, and the getters here only read the protected fields it writes.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtavik.btvmobile.zeta2.view.activity.BaseContainerActivity;
import com.evtavik.btvmobile.zeta2.view.common.CommonViewPager;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public abstract class BaseAppbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView appBarBg;
    @NonNull
    public final AppBarLayout baseAppbar;
    @NonNull
    public final CollapsingToolbarLayout baseAppbarToolbar;
    @NonNull
    public final CustomTopFilterBinding customTopArea;
    @NonNull
    public final ImageView ivBenefitBanner;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final BandPlayPackBinding viewBandPlayPackLayout;
    @NonNull
    public final ContinueContainerBinding viewContinueLayout;
    @NonNull
    public final CommonViewPager viewPagerContainer;
    @NonNull
    public final BaseTabBinding widgetTabLayout;
    @NonNull
    public final BaseToolbarBinding widgetToolbarLayout;
    /**
     * Read back by getActivity and written only through the subclass's setActivity, because the
     * setter here is abstract.
     */
    @Bindable
    protected BaseContainerActivity mActivity;
    @Bindable
    protected SortMenuController mCustomTopBtn;

    /**
     * localFieldCount is passed on to ViewDataBinding and sizes its table of observed fields. Each
     * included-layout binding goes through setContainedBinding right after its field is assigned,
     * which ties it to this binding as its parent.
     */
    protected BaseAppbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView appBarBg
        , AppBarLayout baseAppbar
        , CollapsingToolbarLayout baseAppbarToolbar
        , CustomTopFilterBinding customTopArea
        , ImageView ivBenefitBanner
        , CoordinatorLayout mainContent
        , BandPlayPackBinding viewBandPlayPackLayout
        , ContinueContainerBinding viewContinueLayout
        , CommonViewPager viewPagerContainer
        , BaseTabBinding widgetTabLayout
        , BaseToolbarBinding widgetToolbarLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarBg = appBarBg;
        this.baseAppbar = baseAppbar;
        this.baseAppbarToolbar = baseAppbarToolbar;
        this.customTopArea = customTopArea;
        setContainedBinding(this.customTopArea);
        this.ivBenefitBanner = ivBenefitBanner;
        this.mainContent = mainContent;
        this.viewBandPlayPackLayout = viewBandPlayPackLayout;
        setContainedBinding(this.viewBandPlayPackLayout);
        this.viewContinueLayout = viewContinueLayout;
        setContainedBinding(this.viewContinueLayout);
        this.viewPagerContainer = viewPagerContainer;
        this.widgetTabLayout = widgetTabLayout;
        setContainedBinding(this.widgetTabLayout);
        this.widgetToolbarLayout = widgetToolbarLayout;
        setContainedBinding(this.widgetToolbarLayout);
    }
    public abstract void setActivity(@Nullable BaseContainerActivity Activity);
    @Nullable
    public BaseContainerActivity getActivity() {
        return mActivity;
    }
    public abstract void setCustomTopBtn(@Nullable SortMenuController CustomTopBtn);
    @Nullable
    public SortMenuController getCustomTopBtn() {
        return mCustomTopBtn;
    }
    @NonNull
    public static BaseAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only while DataBindingUtil maps widget_base_appbar to a subclass of this
        // type. attachToRoot decides whether the inflated root is added to root or only uses root
        // for layout parameters.
        return (BaseAppbarBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.widget_base_appbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseAppbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaseAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (BaseAppbarBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.widget_base_appbar, null, false, bindingComponent);
    }
    public static BaseAppbarBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BaseAppbarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one. The view must be
        // the root of a widget_base_appbar layout for the cast to succeed.
        return (BaseAppbarBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.widget_base_appbar);
    }
}
