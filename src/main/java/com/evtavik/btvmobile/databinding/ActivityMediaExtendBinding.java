/*
 * Gives typed access to the views of the activity_media_extend layout. Every static factory ends
 * in the data binding library, which inflates or scans the layout, builds the concrete binding and
 * passes its views to the protected constructor. Overloads without a component fill in the default
 * component first. The view fields are final and set once, so each names the same view for the
 * binding's lifetime.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;

public abstract class ActivityMediaExtendBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout chattingFragmentContainer;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final FrameLayout mainFragmentContainer;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final FrameLayout tutorialContainer;

    @NonNull
    public static ActivityMediaExtendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityMediaExtendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityMediaExtendBinding>inflate(inflater, R.layout.activity_media_extend, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMediaExtendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMediaExtendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Null parent and false: the top view's layout parameters are not resolved until the
        // caller adds it to a container.
        return DataBindingUtil.<ActivityMediaExtendBinding>inflate(inflater, R.layout.activity_media_extend, null, false, component);
    }

    public static ActivityMediaExtendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMediaExtendBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from activity_media_extend, the layout id passed
        // here.
        return (ActivityMediaExtendBinding)bind(component, view, R.layout.activity_media_extend);
    }

    /**
     * localFieldCount tells the base class how many observable fields to track.
     */
    protected ActivityMediaExtendBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout chattingFragmentContainer, ImageView ivLoading, FrameLayout mainFragmentContainer, RelativeLayout rlRoot, FrameLayout tutorialContainer) {
        super(bindingComponent, root, localFieldCount);
        this.chattingFragmentContainer = chattingFragmentContainer;
        this.ivLoading = ivLoading;
        this.mainFragmentContainer = mainFragmentContainer;
        this.rlRoot = rlRoot;
        this.tutorialContainer = tutorialContainer;
    }
}
