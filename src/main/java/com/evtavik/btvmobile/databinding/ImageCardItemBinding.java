/*
 * Declares the binding type for a single-image card layout. It holds the card's ImageViewWrapper
 * and the bindable item and holder variables, which subclasses set through setItem and setHolder
 * and getItem and getHolder read back. The static inflate and bind factories resolve
 * R.layout.view_gen_19_common_1x1_image_item through DataBindingUtil, using the default component
 * unless one is passed.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPImageCard;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.ImageCardHolder;

public abstract class ImageCardItemBinding extends ViewDataBinding {
    /**
     * Null until a holder is set; getHolder returns the last value, which may be null.
     */
    @Bindable
    protected ImageCardHolder holder;
    @Bindable
    protected ResponseAPIPImageCard item;
    @NonNull
    public final ImageViewWrapper ivImage;

    public abstract void setHolder(@Nullable ImageCardHolder imageCardHolder);

    public abstract void setItem(@Nullable ResponseAPIPImageCard responseAPIPImageCard);

    /**
     * ivImage comes already resolved from the inflated layout; the local field count goes
     * unchanged to ViewDataBinding.
     */
    protected ImageCardItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageViewWrapper ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }

    @Nullable
    public ResponseAPIPImageCard getItem() {
        return this.item;
    }

    @Nullable
    public ImageCardHolder getHolder() {
        return this.holder;
    }

    @NonNull
    public static ImageCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return (ImageCardItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_gen_19_common_1x1_image_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ImageCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root view to a container
        // itself.
        return (ImageCardItemBinding) DataBindingUtil.inflate(inflater, R.layout.view_gen_19_common_1x1_image_item, null, false, bindingComponent);
    }

    public static ImageCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ImageCardItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ImageCardItemBinding) bind(bindingComponent, view, R.layout.view_gen_19_common_1x1_image_item);
    }
}
