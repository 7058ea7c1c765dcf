/*
 * Declares the views, the included custom_top_filter binding and the two bindable variables of the
 * activity_tag_keyword layout, with the setters left to a concrete subclass. The constructor
 * stores the views it is given and registers the included binding as contained by this one. The
 * static inflate overloads without a component use DataBindingUtil.getDefaultComponent(), and all
 * of them reach DataBindingUtil.inflate with that layout. bind attaches to a view already inflated
 * from it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.activity.HashKeyWordActivity;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public abstract class TagKeywordBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout baseAppbar;
    /**
     * A binding rather than a view, so it has its own variables and pending state.
     */
    @NonNull
    public final CustomTopFilterBinding customTopArea;
    @NonNull
    public final FrameLayout flFragmentContainer;
    /**
     * The layout's root view; the subclass clears its tag during construction.
     */
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTextTitle;
    @NonNull
    public final LinearLayout toolbarTextTitleContainer;
    @Bindable
    protected HashKeyWordActivity mActivity;
    /**
     * The subclass passes this value on to customTopArea when its bindings run.
     */
    @Bindable
    protected SortMenuController mCustomTopBtn;

    protected TagKeywordBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout baseAppbar
        , CustomTopFilterBinding customTopArea
        , FrameLayout flFragmentContainer
        , CoordinatorLayout mainContent
        , Toolbar toolbar
        , TextView toolbarTextTitle
        , LinearLayout toolbarTextTitleContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.baseAppbar = baseAppbar;
        this.customTopArea = customTopArea;
        // Marks this binding as the container of customTopArea, so the included binding's rebind
        // requests go through this one.
        setContainedBinding(this.customTopArea);
        this.flFragmentContainer = flFragmentContainer;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
        this.toolbarTextTitle = toolbarTextTitle;
        this.toolbarTextTitleContainer = toolbarTextTitleContainer;
    }
    public abstract void setActivity(@Nullable HashKeyWordActivity activity);
    /**
     * In the subclass, setting this flags a rebind, while setActivity does not.
     */
    public abstract void setCustomTopBtn(@Nullable SortMenuController customTopBtn);

    @Nullable
    public HashKeyWordActivity getActivity() {
        return mActivity;
    }

    @Nullable
    public SortMenuController getCustomTopBtn() {
        return mCustomTopBtn;
    }

    @NonNull
    public static TagKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TagKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view stays
        // detached.
        return android.databinding.DataBindingUtil.<TagKeywordBinding>inflate(inflater, R.layout.activity_tag_keyword, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TagKeywordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TagKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the view is inflated on its own.
        return android.databinding.DataBindingUtil.<TagKeywordBinding>inflate(inflater, R.layout.activity_tag_keyword, null, false, bindingComponent);
    }
    public static TagKeywordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TagKeywordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view came from R.layout.activity_tag_keyword.
        return (TagKeywordBinding)bind(bindingComponent, view, R.layout.activity_tag_keyword);
    }
}
