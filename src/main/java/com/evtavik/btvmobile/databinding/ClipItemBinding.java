/*
 * Abstract binding for card_content_etc_grid_button. It exposes the text view and the horizontal
 * and vertical dividers as public final fields, and holds the bindable clip grid item and its
 * ClipItemHolder. The static inflate and bind overloads fill in DataBindingUtil's default
 * component when none is given. They then delegate to DataBindingUtil or the inherited bind and
 * cast the result to this type.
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
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.holder.grid.clip.ClipItemHolder;

public abstract class ClipItemBinding extends ViewDataBinding {

    @Bindable
    protected ResponseAPIPClipGrids mItem;
    @Bindable
    protected ClipItemHolder mHolder;
    @NonNull
    public final View hDivider;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final View vDivider;
    /**
     * The views arrive already located by the concrete subclass, and this constructor only stores
     * them.
     */
    protected ClipItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , View hDivider, TextView tvText, View vDivider) {
        super(bindingComponent, root_, localFieldCount);
        this.hDivider = hDivider;
        this.tvText = tvText;
        this.vDivider = vDivider;
    }

    @Nullable
    public ResponseAPIPClipGrids getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable ResponseAPIPClipGrids item);

    @Nullable
    public ClipItemHolder getHolder() {
        return mHolder;
    }

    public abstract void setHolder(@Nullable ClipItemHolder holder);

    @NonNull
    public static ClipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, a non-null root only supplies layout parameters.
        return DataBindingUtil.<ClipItemBinding>inflate(inflater, R.layout.card_content_etc_grid_button, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ClipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so no parent layout parameters apply and the view is left
        // unattached.
        return DataBindingUtil.<ClipItemBinding>inflate(inflater, R.layout.card_content_etc_grid_button, null, false, bindingComponent);
    }

    public static ClipItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ClipItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from card_content_etc_grid_button.
        return (ClipItemBinding)bind(bindingComponent, view, R.layout.card_content_etc_grid_button);
    }
}
