/*
 * Gives typed handles to four views of the view_general_2line_header layout and declares no
 * bindable variables. The inflate overloads inflate that layout through DataBindingUtil, and the
 * bind overloads wrap a view already inflated from it. Overloads without a component argument use
 * DataBindingUtil's default component. The library builds the concrete subclass, which passes the
 * views to the protected constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evtavik.btvmobile.R;

/**
 * Binding for view_general_2line_header.
 */
public abstract class GeneralTwoLineHeaderBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlGeneralCard2lineHeader;

    /**
     * tvHeadlineTag and tvHeadlineTitle share the TextView type, so nothing but the constructor's
     * argument order keeps them apart.
     */
    @NonNull
    public final TextView tvHeadlineTag;

    @NonNull
    public final TextView tvHeadlineTitle;

    @NonNull
    public final View viewHeaderDim;

    /**
     * Parameter order is root layout, tag, title, then the plain View, and the concrete binding
     * must pass its array slots in exactly this order.
     */
    protected GeneralTwoLineHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlGeneralCard2lineHeader, TextView tvHeadlineTag, TextView tvHeadlineTitle, View viewHeaderDim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlGeneralCard2lineHeader = rlGeneralCard2lineHeader;
        this.tvHeadlineTag = tvHeadlineTag;
        this.tvHeadlineTitle = tvHeadlineTitle;
        this.viewHeaderDim = viewHeaderDim;
    }

    @NonNull
    public static GeneralTwoLineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralTwoLineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<GeneralTwoLineHeaderBinding>inflate(inflater, R.layout.view_general_2line_header, root, attachToRoot, component);
    }

    @NonNull
    public static GeneralTwoLineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralTwoLineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent and attachToRoot false, the root comes back detached and its layout_*
        // attributes are not resolved against a container.
        return DataBindingUtil.<GeneralTwoLineHeaderBinding>inflate(inflater, R.layout.view_general_2line_header, null, false, component);
    }

    public static GeneralTwoLineHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GeneralTwoLineHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast relies on the library mapping the view_general_2line_header layout id to a
        // binding of this type.
        return (GeneralTwoLineHeaderBinding)bind(component, view, R.layout.view_general_2line_header);
    }
}
