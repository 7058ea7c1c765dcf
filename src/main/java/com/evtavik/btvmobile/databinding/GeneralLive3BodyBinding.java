/*
 * Exposes the one RecyclerView of the view_general_live_3_body layout and declares no bindable
 * variables. The inflate overloads inflate that layout through DataBindingUtil, and the bind
 * overloads wrap a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component. The library then builds the concrete subclass, which
 * supplies the RecyclerView through the protected constructor.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evtavik.btvmobile.R;

/**
 * Binding for view_general_live_3_body.
 */
public abstract class GeneralLive3BodyBinding extends ViewDataBinding {
    /**
     * No adapter is attached in this class, so the code using the binding has to give this
     * RecyclerView one before it shows items.
     */
    @NonNull
    public final RecyclerView cardLive3RvBody;

    protected GeneralLive3BodyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView cardLive3RvBody) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLive3RvBody = cardLive3RvBody;
    }

    @NonNull
    public static GeneralLive3BodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralLive3BodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<GeneralLive3BodyBinding>inflate(inflater, R.layout.view_general_live_3_body, root, attachToRoot, component);
    }

    @NonNull
    public static GeneralLive3BodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralLive3BodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false, so the root is returned detached and its layout_*
        // attributes are not resolved against a container.
        return DataBindingUtil.<GeneralLive3BodyBinding>inflate(inflater, R.layout.view_general_live_3_body, null, false, component);
    }

    public static GeneralLive3BodyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GeneralLive3BodyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast relies on the library mapping the view_general_live_3_body layout id to a
        // binding of this type.
        return (GeneralLive3BodyBinding)bind(component, view, R.layout.view_general_live_3_body);
    }
}
