/*
 * Binds the default_webview layout and exposes its WebView as a typed field. The static inflate
 * overloads differ only in how they treat the parent and which DataBindingComponent they pass.
 * Each one calls DataBindingUtil with that single layout id and casts the result to this type.
 * bind wraps a view that was already inflated from the layout. Any overload that takes no
 * component passes DataBindingUtil.getDefaultComponent().
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class DefaultWebviewBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webview;
    /**
     * A subclass passes in the WebView it found in the inflated tree, and localFieldCount is the
     * number of observable fields that subclass tracks.
     */
    protected DefaultWebviewBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.webkit.WebView webview) {
        super(bindingComponent, root, localFieldCount);
        this.webview = webview;
    }
    @NonNull
    public static DefaultWebviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DefaultWebviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DefaultWebviewBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.default_webview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DefaultWebviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DefaultWebviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout parameters are not resolved against a container
        // and the view comes back unattached, so the caller must add getRoot() to a container
        // itself.
        return (DefaultWebviewBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.default_webview, null, false, bindingComponent);
    }
    public static DefaultWebviewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must have been inflated from default_webview, because that layout id is passed to
     * the lookup and the result is cast to this type.
     */
    public static DefaultWebviewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DefaultWebviewBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.default_webview);
    }
}
