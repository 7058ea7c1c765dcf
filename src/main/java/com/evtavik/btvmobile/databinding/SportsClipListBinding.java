/*
 * Declares the views and the activity variable of the activity_sports_clip_list layout; a concrete
 * subclass maps the views and implements setActivity. The static inflate overloads without a
 * component use DataBindingUtil.getDefaultComponent(), and all of them reach
 * DataBindingUtil.inflate with that layout. bind attaches to a view already inflated from it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.sportsclips.SportsClipListActivity;

public abstract class SportsClipListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llNoNewClip;
    @NonNull
    public final RecyclerView rvSportsClipList;
    /**
     * Written only by the subclass setter; getActivity returns whatever was last stored, possibly
     * null.
     */
    @Bindable
    protected SportsClipListActivity mActivity;

    /**
     * localFieldCount goes to the base class; the views arrive already found in the inflated tree
     * and are only stored here.
     */
    protected SportsClipListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout llNoNewClip
        , RecyclerView rvSportsClipList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.llNoNewClip = llNoNewClip;
        this.rvSportsClipList = rvSportsClipList;
    }
    /**
     * Implemented by the subclass, which here stores the value without requesting a rebind.
     */
    public abstract void setActivity(@Nullable SportsClipListActivity activity);

    @Nullable
    public SportsClipListActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static SportsClipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SportsClipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view stays
        // detached.
        return android.databinding.DataBindingUtil.<SportsClipListBinding>inflate(inflater, R.layout.activity_sports_clip_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SportsClipListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SportsClipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false mean the view is inflated on its own, not attached anywhere.
        return android.databinding.DataBindingUtil.<SportsClipListBinding>inflate(inflater, R.layout.activity_sports_clip_list, null, false, bindingComponent);
    }
    public static SportsClipListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SportsClipListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view came from R.layout.activity_sports_clip_list.
        return (SportsClipListBinding)bind(bindingComponent, view, R.layout.activity_sports_clip_list);
    }
}
