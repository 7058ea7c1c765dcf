/*
 * Declares the binding for the direct circle item layout. It keeps final references to the
 * container, icon and title views, plus two bindable variables: an item of grid data and a holder
 * used for clicks. The variable setters are abstract, so a concrete subclass decides how a change
 * marks views for rebinding, and the getters only return what was last stored. Every static
 * inflate and bind method passes this layout's resource id to DataBindingUtil, using the default
 * binding component unless one is given.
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
import com.evtavik.btvmobile.zeta2.view.home.holder.AllGridsMenuIconHolder;

public abstract class DirectCircleItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout circleIconContainer;
    @NonNull
    public final ImageView ivMenuIcon;
    @NonNull
    public final TextView title;
    /**
     * Starts as null and is written only through the abstract setItem, so the subclass can flag
     * the change for rebinding.
     */
    @Bindable
    protected ResponseAPIPAllGrids item;
    @Bindable
    protected AllGridsMenuIconHolder holder;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored in the
     * field at the same position, so callers must keep the declared order.
     */
    protected DirectCircleItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout circleIconContainer
        , ImageView ivMenuIcon
        , TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.circleIconContainer = circleIconContainer;
        this.ivMenuIcon = ivMenuIcon;
        this.title = title;
    }
    public abstract void setItem(@Nullable ResponseAPIPAllGrids Item);
    @Nullable
    public ResponseAPIPAllGrids getItem() {
        return item;
    }
    public abstract void setHolder(@Nullable AllGridsMenuIconHolder holder);
    @Nullable
    public AllGridsMenuIconHolder getHolder() {
        return holder;
    }

    @NonNull
    public static DirectCircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DirectCircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DirectCircleItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_37_direct_circle_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DirectCircleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DirectCircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (DirectCircleItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_37_direct_circle_item, null, false, bindingComponent);
    }
    public static DirectCircleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static DirectCircleItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DirectCircleItemBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_gen_37_direct_circle_item);
    }
}
