/*
 * Describes the binding for the 1xN text item layout. It keeps final references to an image icon,
 * a container, an event tag text and a title text, plus bindable item and holder variables whose
 * setters a subclass implements. Reading a variable returns the last stored value. The static
 * factories inflate or bind the layout through DataBindingUtil, using the default binding
 * component unless a specific one is given.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsImageHolder;

public abstract class OneByNTextItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImageIcon;
    @NonNull
    public final LinearLayout textIconContainer;
    @NonNull
    public final TextView tvEventTag;
    @NonNull
    public final TextView tvTitle;
    /**
     * Written only through setItem in a subclass, which is where a change is turned into a rebind.
     */
    @Bindable
    protected ResponseAPIPAllGrids item;
    @Bindable
    protected AllGridsImageHolder holder;

    /**
     * Passes localFieldCount through to ViewDataBinding and stores each view in the field at the
     * same position.
     */
    protected OneByNTextItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivImageIcon
        , LinearLayout textIconContainer
        , TextView tvEventTag
        , TextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivImageIcon = ivImageIcon;
        this.textIconContainer = textIconContainer;
        this.tvEventTag = tvEventTag;
        this.tvTitle = tvTitle;
    }
    public abstract void setItem(@Nullable ResponseAPIPAllGrids Item);
    @Nullable
    public ResponseAPIPAllGrids getItem() {
        return item;
    }
    /**
     * Left abstract like setItem, so the subclass controls when the holder is marked dirty.
     */
    public abstract void setHolder(@Nullable AllGridsImageHolder holder);
    @Nullable
    public AllGridsImageHolder getHolder() {
        return holder;
    }

    @NonNull
    public static OneByNTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OneByNTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OneByNTextItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_39_1xn_text_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OneByNTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OneByNTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (OneByNTextItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_39_1xn_text_item, null, false, bindingComponent);
    }
    public static OneByNTextItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view of this layout rather than inflating one.
     */
    public static OneByNTextItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (OneByNTextItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_gen_39_1xn_text_item);
    }
}
