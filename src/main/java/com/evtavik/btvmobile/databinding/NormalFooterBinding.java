/*
 * Exposes the root LinearLayout of widget_item_normal_footer as the field body and builds
 * instances through static factories. The inflate overloads create the view tree through
 * DataBindingUtil, and the bind overloads wrap a view already inflated from that layout. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). No variable is declared, so the
 * binding carries views only.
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
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;

public abstract class NormalFooterBinding extends ViewDataBinding {
    /**
     * Set once by the constructor; the subclass passes slot 0 here, which is the layout's root.
     */
    @NonNull
    public final LinearLayout body;

    protected NormalFooterBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout body
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.body = body;
    }

    @NonNull
    public static NormalFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NormalFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The tree is attached to root only when attachToRoot is true.
        return DataBindingUtil.<NormalFooterBinding>inflate(inflater, R.layout.widget_item_normal_footer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NormalFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NormalFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false leave the result detached.
        return DataBindingUtil.<NormalFooterBinding>inflate(inflater, R.layout.widget_item_normal_footer, null, false, bindingComponent);
    }
    public static NormalFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NormalFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id ties the view to this binding type.
        return (NormalFooterBinding)bind(bindingComponent, view, R.layout.widget_item_normal_footer);
    }
}
