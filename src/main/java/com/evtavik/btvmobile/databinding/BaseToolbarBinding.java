/*
 * Holds typed references to six views of widget_base_toolbar and offers the static ways to obtain
 * such a binding. The views include a support-library Toolbar, two ImageViews, a TextView and two
 * layout containers. The constructor stores each view it is given in a public final field. inflate
 * creates a new tree and bind wraps one already inflated; every overload without a component uses
 * DataBindingUtil's default.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evtavik.btvmobile.R;

/**
 * Binding for widget_base_toolbar.
 */
public abstract class BaseToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrowImage;

    /**
     * This is the v7 support Toolbar type, not the platform android.widget.Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout toolbarContainer;

    /**
     * An image title and a text title are both bound; this class sets the visibility of neither.
     */
    @NonNull
    public final ImageView toolbarImageTitle;

    @NonNull
    public final TextView toolbarTextTitle;

    @NonNull
    public final LinearLayout toolbarTextTitleContainer;

    /**
     * Arguments arrive in alphabetical field order, starting with ivArrowImage, which differs from
     * the order in which the ids are mapped to slots.
     */
    protected BaseToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivArrowImage, Toolbar toolbar, RelativeLayout toolbarContainer, ImageView toolbarImageTitle, TextView toolbarTextTitle, LinearLayout toolbarTextTitleContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowImage = ivArrowImage;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
        this.toolbarImageTitle = toolbarImageTitle;
        this.toolbarTextTitle = toolbarTextTitle;
        this.toolbarTextTitleContainer = toolbarTextTitleContainer;
    }

    @NonNull
    public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is the only inflating path that honours root and attachToRoot; the other overloads pass
     * a null parent and false.
     */
    @NonNull
    public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BaseToolbarBinding>inflate(inflater, R.layout.widget_base_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BaseToolbarBinding>inflate(inflater, R.layout.widget_base_toolbar, null, false, component);
    }

    public static BaseToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base ViewDataBinding returned for this layout id.
     */
    public static BaseToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (BaseToolbarBinding)bind(component, view, R.layout.widget_base_toolbar);
    }
}
