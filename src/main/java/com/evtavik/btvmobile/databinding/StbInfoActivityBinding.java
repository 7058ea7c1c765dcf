/*
 * Defines the data binding class for the layout_stb_info screen. It exposes its back button,
 * header container and header title, and holds one bindable StbInfoActivity in mActivity. The
 * static inflate and bind factories hand the layout id to DataBindingUtil and cast the result to
 * this type. The concrete subclass implements setActivity and decides how the views react when it
 * is called.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;

/**
 * Abstract because attaching the activity and its click handling is left to the concrete subclass.
 */
public abstract class StbInfoActivityBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.evtavik.btvmobile.ui.setting.StbInfoActivity mActivity;
    // views
    @NonNull
    public final android.widget.Button btnBack;
    @NonNull
    public final android.widget.RelativeLayout rlHeaderArea;
    @NonNull
    public final android.widget.TextView tvHeaderTitle;

    /**
     * This constructor will be used by subclasses.
     */
    protected StbInfoActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.Button btnBack
            , android.widget.RelativeLayout rlHeaderArea
            , android.widget.TextView tvHeaderTitle
            ) {
        // The three views are assigned in the same order as the constructor parameters. The
        // subclass must pass the slots in that order.
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.rlHeaderArea = rlHeaderArea;
        this.tvHeaderTitle = tvHeaderTitle;
    }

    /**
     * Implementations store the activity in mActivity. Null is accepted.
     */
    public abstract void setActivity(@Nullable com.evtavik.btvmobile.ui.setting.StbInfoActivity Activity);

    /**
     * Returns null until setActivity has run.
     */
    @Nullable
    public com.evtavik.btvmobile.ui.setting.StbInfoActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static StbInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. This is the usual entry point when inflating into
        // a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StbInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot set to false, root only supplies layout params, and the caller must
        // add the returned view itself.
        return (StbInfoActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_stb_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static StbInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StbInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Because the parent is null, the root element's layout params are not resolved against
        // any container.
        return (StbInfoActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_stb_info, null, false, bindingComponent);
    }
    public static StbInfoActivityBinding bind(@NonNull android.view.View view) {
        // Binds a view that has already been inflated from layout_stb_info, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static StbInfoActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base bind call matches the view against the layout id before building the binding.
        return (StbInfoActivityBinding)bind(bindingComponent, view, R.layout.layout_stb_info);
    }
}
