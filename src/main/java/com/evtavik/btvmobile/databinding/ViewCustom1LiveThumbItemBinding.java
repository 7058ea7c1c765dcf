/*
 * Exposes the thumbnail ImageView of the live 1x1 thumb item layout and declares a
 * ResponseAPIPLiveProgramList item variable. The static inflate and bind overloads all resolve to
 * R.layout.view_custom_1_live_1x1_thumb_item and cast the framework's result to this type.
 * Overloads without a component fall back to the default binding component. setItem is abstract,
 * and getItem returns whatever the implementation last stored.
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
import android.widget.ImageView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;

public abstract class ViewCustom1LiveThumbItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivThumbnail;
    /**
     * Written by the setItem implementation and null until then; getItem returns it unchanged.
     */
    @Bindable
    protected ResponseAPIPLiveProgramList mItem;

    /**
     * The implementation passes zero for _localFieldCount because it registers no observables.
     */
    protected ViewCustom1LiveThumbItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivThumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivThumbnail = ivThumbnail;
    }

    public abstract void setItem(@Nullable ResponseAPIPLiveProgramList Item);

    @Nullable
    public ResponseAPIPLiveProgramList getItem() {
        return mItem;
    }

    @NonNull
    public static ViewCustom1LiveThumbItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; this overload differs from the next only
        // in that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCustom1LiveThumbItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on this layout id, so every inflate path must name the same layout.
        return (ViewCustom1LiveThumbItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_custom_1_live_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewCustom1LiveThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCustom1LiveThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the returned root is neither attached nor given parent
        // layout parameters.
        return (ViewCustom1LiveThumbItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_custom_1_live_1x1_thumb_item, null, false, bindingComponent);
    }
    public static ViewCustom1LiveThumbItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCustom1LiveThumbItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ViewCustom1LiveThumbItemBinding)bind(bindingComponent, view, R.layout.view_custom_1_live_1x1_thumb_item);
    }
}
