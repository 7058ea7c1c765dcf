/*
 * Gives typed handles to the two views of the widget_hash_tag_bottom_item layout and declares no
 * bindable variables. Instances come from the inflate overloads, which inflate the layout through
 * DataBindingUtil, or from bind on a view already inflated from it. The overloads without a
 * component argument use DataBindingUtil's default component, and the library builds the concrete
 * subclass that supplies both views.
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
import android.widget.TextView;
import com.evtavik.btvmobile.R;

/**
 * Binding for widget_hash_tag_bottom_item.
 */
public abstract class HashTagBottomItemBinding extends ViewDataBinding {
    /**
     * The layout's root FrameLayout, which the concrete binding fills from mapping slot 0.
     */
    @NonNull
    public final FrameLayout tagItemContainer;

    @NonNull
    public final TextView tagItemTitle;

    /**
     * Both references come from the concrete binding and, being final, cannot be replaced
     * afterwards.
     */
    protected HashTagBottomItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout tagItemContainer, TextView tagItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagItemContainer = tagItemContainer;
        this.tagItemTitle = tagItemTitle;
    }

    @NonNull
    public static HashTagBottomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HashTagBottomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<HashTagBottomItemBinding>inflate(inflater, R.layout.widget_hash_tag_bottom_item, root, attachToRoot, component);
    }

    @NonNull
    public static HashTagBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HashTagBottomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false, so the root is returned detached and its layout_*
        // attributes are not resolved against a container.
        return DataBindingUtil.<HashTagBottomItemBinding>inflate(inflater, R.layout.widget_hash_tag_bottom_item, null, false, component);
    }

    public static HashTagBottomItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HashTagBottomItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast relies on the library mapping the widget_hash_tag_bottom_item layout id to a
        // binding of this type.
        return (HashTagBottomItemBinding)bind(component, view, R.layout.widget_hash_tag_bottom_item);
    }
}
