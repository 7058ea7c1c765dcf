/*
 * Abstract binding for card_content_etc_list_image. It exposes a single ImageView, ivImage, and
 * has no bindable variables. The inflate overloads differ only in whether a parent and attach flag
 * are given and whether a DataBindingComponent is supplied, and DataBindingUtil's default
 * component is used when none is. bind attaches a binding to a view already inflated from that
 * layout.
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

import com.evtavik.btvmobile.R;

public abstract class LayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImage;
    /**
     * The image view is located by the concrete subclass and only stored here.
     */
    protected LayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivImage) {
        super(bindingComponent, root_, localFieldCount);
        this.ivImage = ivImage;
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root. With false, a non-null root only
        // supplies layout parameters.
        return DataBindingUtil.<LayoutBinding>inflate(inflater, R.layout.card_content_etc_list_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the view is not attached and gets no parent layout
        // parameters.
        return DataBindingUtil.<LayoutBinding>inflate(inflater, R.layout.card_content_etc_list_image, null, false, bindingComponent);
    }

    public static LayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view came from card_content_etc_list_image.
        return (LayoutBinding)bind(bindingComponent, view, R.layout.card_content_etc_list_image);
    }
}
