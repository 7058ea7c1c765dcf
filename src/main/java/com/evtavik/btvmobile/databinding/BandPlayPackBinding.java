/*
 * Declares the four views of view_band_play_pack as public final fields: two RelativeLayout
 * containers and two ImageButtons. It also provides inflate and bind helpers tied to that layout.
 * Callers get the views from here instead of looking them up; the concrete subclass passes them in
 * from its mapped slots.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import com.evtavik.btvmobile.R;

/**
 * Binding for view_band_play_pack.
 */
public abstract class BandPlayPackBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bandPlayBarContainer;

    @NonNull
    public final RelativeLayout bandPlayContainer;

    @NonNull
    public final ImageButton btnBandPlay;

    @NonNull
    public final ImageButton btnCloseBandPlay;

    /**
     * Each field is assigned once here and never changes, so a binding instance always refers to
     * the views of the one layout it was built from.
     */
    protected BandPlayPackBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout bandPlayBarContainer, RelativeLayout bandPlayContainer, ImageButton btnBandPlay, ImageButton btnCloseBandPlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bandPlayBarContainer = bandPlayBarContainer;
        this.bandPlayContainer = bandPlayContainer;
        this.btnBandPlay = btnBandPlay;
        this.btnCloseBandPlay = btnCloseBandPlay;
    }

    @NonNull
    public static BandPlayPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BandPlayPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.<BandPlayPackBinding>inflate(inflater, R.layout.view_band_play_pack, root, attachToRoot, component);
    }

    @NonNull
    public static BandPlayPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BandPlayPackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // These overloads inflate without a parent, so the view is unattached and gets no layout
        // parameters from a parent.
        return DataBindingUtil.<BandPlayPackBinding>inflate(inflater, R.layout.view_band_play_pack, null, false, component);
    }

    public static BandPlayPackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BandPlayPackBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The result of the library bind is cast to this type, so the view must have been inflated
        // from view_band_play_pack.
        return (BandPlayPackBinding)bind(component, view, R.layout.view_band_play_pack);
    }
}
