/*
 * Gives typed, non-null handles to eight views of the view_general_header layout and declares no
 * bindable variables, so callers only read views from it. The inflate overloads inflate the layout
 * through DataBindingUtil, and the bind overloads wrap a view already inflated from it. Overloads
 * without a component argument fall back to DataBindingUtil's default component. Either way the
 * library builds the concrete subclass, which supplies every view through the protected
 * constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evtavik.btvmobile.R;

/**
 * Binding for view_general_header.
 */
public abstract class GeneralHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headline;

    @NonNull
    public final LinearLayout llHashTagArea;

    @NonNull
    public final RelativeLayout rlGeneralCardHeader;

    /**
     * Nothing in this class sets an adapter on this RecyclerView, so the code that uses the
     * binding has to attach one before items can show.
     */
    @NonNull
    public final RecyclerView rvHashTag;

    @NonNull
    public final TextView tvHeadlineMore;

    @NonNull
    public final TextView tvHeadlineTag;

    @NonNull
    public final TextView tvHeadlineTitle;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewHeaderDim;

    /**
     * Three TextView parameters and two LinearLayout parameters share a type, so only the argument
     * order decides which view lands in which field; swapping two of them still compiles.
     */
    protected GeneralHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout headline, LinearLayout llHashTagArea, RelativeLayout rlGeneralCardHeader, RecyclerView rvHashTag, TextView tvHeadlineMore, TextView tvHeadlineTag, TextView tvHeadlineTitle, View viewHeaderDim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headline = headline;
        this.llHashTagArea = llHashTagArea;
        this.rlGeneralCardHeader = rlGeneralCardHeader;
        this.rvHashTag = rvHashTag;
        this.tvHeadlineMore = tvHeadlineMore;
        this.tvHeadlineTag = tvHeadlineTag;
        this.tvHeadlineTitle = tvHeadlineTitle;
        this.viewHeaderDim = viewHeaderDim;
    }

    @NonNull
    public static GeneralHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<GeneralHeaderBinding>inflate(inflater, R.layout.view_general_header, root, attachToRoot, component);
    }

    @NonNull
    public static GeneralHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false, so the root comes back detached and its layout_*
        // attributes are not resolved against any container.
        return DataBindingUtil.<GeneralHeaderBinding>inflate(inflater, R.layout.view_general_header, null, false, component);
    }

    public static GeneralHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GeneralHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Relies on the library mapping the view_general_header layout id to a binding of this
        // type.
        return (GeneralHeaderBinding)bind(component, view, R.layout.view_general_header);
    }
}
