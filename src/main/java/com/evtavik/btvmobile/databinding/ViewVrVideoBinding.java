/*
 * Gives typed access to three views of the view_vr_video layout: a loading image, a surface
 * container and a background view. Static inflate and bind overloads add the default
 * DataBindingComponent where none is given. They then let the data binding library build the
 * concrete binding, which passes the three views to the protected constructor.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;

public abstract class ViewVrVideoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView playerBaseVrLoading;

    @NonNull
    public final RelativeLayout playerBaseVrSurface;

    /**
     * Typed as plain View, so only View methods are available here without a cast.
     */
    @NonNull
    public final View vrPlayerBackground;

    @NonNull
    public static ViewVrVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVrVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
        return DataBindingUtil.<ViewVrVideoBinding>inflate(inflater, R.layout.view_vr_video, root, attachToRoot, component);
    }

    @NonNull
    public static ViewVrVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVrVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Without a parent, the top view's layout parameters stay unresolved until the caller adds
        // it somewhere.
        return DataBindingUtil.<ViewVrVideoBinding>inflate(inflater, R.layout.view_vr_video, null, false, component);
    }

    public static ViewVrVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewVrVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Looks up or creates the binding for view_vr_video; the cast assumes the view came from
        // that layout.
        return (ViewVrVideoBinding)bind(component, view, R.layout.view_vr_video);
    }

    /**
     * Parameter order is loading image, surface, then background; the implementation must pass its
     * mapped views in this order.
     */
    protected ViewVrVideoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView playerBaseVrLoading, RelativeLayout playerBaseVrSurface, View vrPlayerBackground) {
        super(bindingComponent, root, localFieldCount);
        this.playerBaseVrLoading = playerBaseVrLoading;
        this.playerBaseVrSurface = playerBaseVrSurface;
        this.vrPlayerBackground = vrPlayerBackground;
    }
}
