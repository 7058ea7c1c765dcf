/*
 * Abstract binding for activity_vr. It exposes the ad view, the VR control panel FrameLayout and
 * the included VR video binding as public final fields. The constructor links the included binding
 * to this one. The static inflate and bind overloads fill in DataBindingUtil's default component
 * when none is given, then delegate to DataBindingUtil or the inherited bind.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;

public abstract class VrActivityBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ADView adView;
    @NonNull
    public final FrameLayout vrControlPanelView;
    /**
     * This is the binding of the included view_vr_video layout rather than a plain view, so
     * callers reach that layout's views through it.
     */
    @NonNull
    public final ViewVrVideoBinding vrVideoContainer;

    protected VrActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , ADView adView, FrameLayout vrControlPanelView, ViewVrVideoBinding vrVideoContainer) {
        super(bindingComponent, root_, localFieldCount);
        this.adView = adView;
        this.vrControlPanelView = vrControlPanelView;
        this.vrVideoContainer = vrVideoContainer;
        // Registers the included binding as contained by this one. It runs after the field is
        // assigned, so the instance just stored is the one passed.
        setContainedBinding(this.vrVideoContainer);
    }

    @NonNull
    public static VrActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VrActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, a non-null root only supplies layout parameters.
        return android.databinding.DataBindingUtil.<VrActivityBinding>inflate(inflater, R.layout.activity_vr, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VrActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VrActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the view is left unattached.
        return android.databinding.DataBindingUtil.<VrActivityBinding>inflate(inflater, R.layout.activity_vr, null, false, bindingComponent);
    }

    public static VrActivityBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static VrActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_vr.
        return (VrActivityBinding)bind(bindingComponent, view, R.layout.activity_vr);
    }
}
