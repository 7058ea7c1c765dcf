/*
 * Declares the single ImageView and the PairingActivity variable of the activity_stb_loading
 * layout, with setActivity left to a concrete subclass. The inflate overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent(), and all of them reach
 * DataBindingUtil.inflate with that layout. bind attaches to a view already inflated from it.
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

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.setting.PairingActivity;

public abstract class StbLoadingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLoadingAniPortrait;
    /**
     * Stored by the subclass setter and read back unchanged by getActivity, possibly as null.
     */
    @Bindable
    protected PairingActivity mActivity;

    protected StbLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivLoadingAniPortrait
        ) {
        // The base class receives the component, root and local field count; this class keeps only
        // the ImageView.
        super(bindingComponent, root, localFieldCount);
        this.ivLoadingAniPortrait = ivLoadingAniPortrait;
    }
    public abstract void setActivity(@Nullable PairingActivity activity);

    @Nullable
    public PairingActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static StbLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so the result is the
        // same as passing that component explicitly.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StbLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters for the new view.
        return android.databinding.DataBindingUtil.<StbLoadingBinding>inflate(inflater, R.layout.activity_stb_loading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StbLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StbLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation: with a null parent and false, the caller has to place the returned
        // root view itself.
        return android.databinding.DataBindingUtil.<StbLoadingBinding>inflate(inflater, R.layout.activity_stb_loading, null, false, bindingComponent);
    }
    public static StbLoadingBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static StbLoadingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from R.layout.activity_stb_loading.
        return (StbLoadingBinding)bind(bindingComponent, view, R.layout.activity_stb_loading);
    }
}
