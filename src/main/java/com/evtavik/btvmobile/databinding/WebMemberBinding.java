/*
 * Abstract binding for activity_web_member. It exposes the WebView and holds the bindable
 * WebMemberBrowserActivity in a field named mFragment. getFragment reads that field and a concrete
 * subclass supplies setFragment. The static inflate and bind overloads fill in DataBindingUtil's
 * default component when none is given, then delegate to DataBindingUtil or the inherited bind
 * with the activity_web_member layout id.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;

public abstract class WebMemberBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected WebMemberBrowserActivity mFragment;
    @NonNull
    public final WebView webbrowserWebview;
    protected WebMemberBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , WebView webbrowserWebview) {
        super(bindingComponent, root_, localFieldCount);
        // The WebView is located by the concrete subclass and only stored here.
        this.webbrowserWebview = webbrowserWebview;
    }

    @Nullable
    public WebMemberBrowserActivity getFragment() {
        return mFragment;
    }

    /**
     * Implementations decide whether storing the value also schedules a rebind.
     */
    public abstract void setFragment(@Nullable WebMemberBrowserActivity fragment);

    @NonNull
    public static WebMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root. With false, a non-null root only
        // supplies layout parameters.
        return android.databinding.DataBindingUtil.<WebMemberBinding>inflate(inflater, R.layout.activity_web_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no parent layout parameters apply.
        return android.databinding.DataBindingUtil.<WebMemberBinding>inflate(inflater, R.layout.activity_web_member, null, false, bindingComponent);
    }

    public static WebMemberBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static WebMemberBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_web_member.
        return (WebMemberBinding)bind(bindingComponent, view, R.layout.activity_web_member);
    }
}
