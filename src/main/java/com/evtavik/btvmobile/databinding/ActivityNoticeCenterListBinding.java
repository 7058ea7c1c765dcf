/*
 * Declares the typed binding for the activity_notice_center_list layout. It exposes that layout's
 * RecyclerView, rvNoticeList, and keeps a NoticeCenterListActivity reference that only a subclass
 * can set. The inflate overloads all funnel into DataBindingUtil.inflate with this layout id, and
 * the bind overloads wrap a view already built from it. Overloads lacking a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterListActivity;

public abstract class ActivityNoticeCenterListBinding extends ViewDataBinding {
    /**
     * Filled once by the constructor from the subclass's view lookup and never reassigned.
     */
    @NonNull
    public final RecyclerView rvNoticeList;

    /**
     * Stays null until setActivity runs; getActivity hands back the last stored value.
     */
    @Bindable
    protected NoticeCenterListActivity activity;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the implementation shown passes 0.
     */
    protected ActivityNoticeCenterListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvNoticeList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvNoticeList = rvNoticeList;
    }
    /**
     * The implementation chooses whether setting the activity schedules view work.
     */
    public abstract void setActivity(@Nullable NoticeCenterListActivity activity);
    @Nullable
    public NoticeCenterListActivity getActivity() {
        return activity;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false leaves it detached, using root only
     * for layout parameters.
     */
    @NonNull
    public static ActivityNoticeCenterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNoticeCenterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNoticeCenterListBinding)DataBindingUtil.<ActivityNoticeCenterListBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.activity_notice_center_list, root, attachToRoot, bindingComponent);
    }
    /**
     * Equivalent to a null root with attachToRoot false, so the returned view has no parent.
     */
    @NonNull
    public static ActivityNoticeCenterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNoticeCenterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNoticeCenterListBinding)DataBindingUtil.<ActivityNoticeCenterListBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.activity_notice_center_list, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from activity_notice_center_list and casts the result
     * to this type.
     */
    public static ActivityNoticeCenterListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNoticeCenterListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNoticeCenterListBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.activity_notice_center_list);
    }
}
