/*
 * Declares the title text view and the two bindable inputs, a grid item and its holder, for the
 * text item layout view_gen_20_common_3xn_text_item. The static inflate and bind methods get the
 * concrete binding from DataBindingUtil using that layout id. When no component is given, they use
 * DataBindingUtil's default component. Setting the inputs is left to a subclass through the
 * abstract setters, and the getters return the last stored values, which may be null.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.home.holder.AllGridHolder;

public abstract class TextItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Bindable
    protected ResponseAPIPAllGrids item;
    @Bindable
    protected AllGridHolder holder;

    protected TextItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvTitle
        ) {
        // localFieldCount passes straight through to ViewDataBinding. tvTitle is stored once and
        // never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }
    /**
     * Abstract, so how a new item or holder reaches tvTitle is decided entirely by the subclass.
     */
    public abstract void setItem(@Nullable ResponseAPIPAllGrids Item);
    @Nullable
    public ResponseAPIPAllGrids getItem() {
        return item;
    }
    public abstract void setHolder(@Nullable AllGridHolder Holder);
    @Nullable
    public AllGridHolder getHolder() {
        return holder;
    }
    @NonNull
    public static TextItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TextItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent only supplies layout parameters and the root stays
        // detached.
        return (TextItemBinding)android.databinding.DataBindingUtil.<TextItemBinding>inflate(inflater, R.layout.view_gen_20_common_3xn_text_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TextItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TextItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Null parent and false: the returned root is not attached to any view group.
        return (TextItemBinding)android.databinding.DataBindingUtil.<TextItemBinding>inflate(inflater, R.layout.view_gen_20_common_3xn_text_item, null, false, bindingComponent);
    }
    public static TextItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TextItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (TextItemBinding)bind(bindingComponent, view, R.layout.view_gen_20_common_3xn_text_item);
    }

}
