/*
 * Typed handle to the views of the activity_continue_watching layout, plus two bindable variables:
 * the activity and a sort-menu controller. The static inflate and bind factories pass the layout
 * resource to DataBindingUtil. DataBindingUtil builds the concrete binding, which hands the
 * located views to the protected constructor. The variable setters are abstract, so that concrete
 * class implements them. The included top-filter layout has its own binding, which is registered
 * here as a child.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.activity.continueWatching.ContinueWatchingActivity;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public abstract class ActivityContinueWatchingBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnSelectAll;

    @NonNull
    public final CustomTopFilterBinding customTopArea;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final LinearLayout llEditArea;

    @NonNull
    public final RelativeLayout rlActivityHeader;

    @NonNull
    public final RelativeLayout rlHeaderArea;

    @NonNull
    public final RecyclerView rvContinueList;

    @NonNull
    public final TextView tvHeaderTitle;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final View vFrameDivider;

    @Bindable
    protected SortMenuController customTopBtn;

    @Bindable
    protected ContinueWatchingActivity activity;

    /**
     * Called by the concrete binding after it has found each view in the inflated tree.
     * localFieldCount tells the base class how many observable fields it will track.
     */
    protected ActivityContinueWatchingBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, Button btnBack, Button btnDelete, Button btnSelectAll,
        CustomTopFilterBinding customTopArea, ImageView ivLoading, LinearLayout llEditArea,
        RelativeLayout rlActivityHeader, RelativeLayout rlHeaderArea, RecyclerView rvContinueList,
        TextView tvHeaderTitle, TextView tvRight, View vFrameDivider) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.btnSelectAll = btnSelectAll;
        this.customTopArea = customTopArea;
        // Registering the included top-filter binding as contained means that executing this
        // binding's pending bindings also executes the child's.
        setContainedBinding(this.customTopArea);
        this.ivLoading = ivLoading;
        this.llEditArea = llEditArea;
        this.rlActivityHeader = rlActivityHeader;
        this.rlHeaderArea = rlHeaderArea;
        this.rvContinueList = rvContinueList;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvRight = tvRight;
        this.vFrameDivider = vFrameDivider;
    }

    /**
     * Implemented by the concrete binding. getCustomTopBtn returns the stored field, which stays
     * null until that implementation writes it.
     */
    public abstract void setCustomTopBtn(@Nullable SortMenuController customTopBtn);

    @Nullable
    public SortMenuController getCustomTopBtn() {
        return customTopBtn;
    }

    /**
     * Same arrangement as the sort-menu controller: the concrete binding implements the setter,
     * and the getter returns whatever is held in the protected field.
     */
    public abstract void setActivity(@Nullable ContinueWatchingActivity activity);

    @Nullable
    public ContinueWatchingActivity getActivity() {
        return activity;
    }

    @NonNull
    public static ActivityContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params for the inflated root view,
        // and the view is not added to it.
        return DataBindingUtil.<ActivityContinueWatchingBinding>inflate(inflater, R.layout.activity_continue_watching, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view gets no parent-derived layout params and the
        // caller must add it to a container.
        return DataBindingUtil.<ActivityContinueWatchingBinding>inflate(inflater, R.layout.activity_continue_watching, null, false, bindingComponent);
    }

    /**
     * The view must be the root inflated from activity_continue_watching, because the layout id
     * passed down selects this binding type.
     */
    public static ActivityContinueWatchingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityContinueWatchingBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityContinueWatchingBinding)bind(bindingComponent, view, R.layout.activity_continue_watching);
    }
}
