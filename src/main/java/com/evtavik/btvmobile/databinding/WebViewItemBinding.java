/*
 * Declares the binding for the web view item layout, view_gen_40_webview_item. It holds a bindable
 * grid item and a WebViewItemHolder with getters and abstract setters, plus public references to
 * the WebView and its footer container. The concrete subclass passes the mapped views to the
 * protected constructor. The static inflate and bind helpers create or attach the binding through
 * DataBindingUtil, using the default DataBindingComponent when none is given.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class WebViewItemBinding extends android.databinding.ViewDataBinding {
    // variables
    @android.databinding.Bindable
    protected com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids mItem;
    /**
     * Holds whatever setHolder last stored; it is null until then.
     */
    @android.databinding.Bindable
    protected com.evtavik.btvmobile.zeta2.view.home.holder.WebViewItemHolder mHolder;

    @Nullable
    public com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids getItem() {
        return mItem;
    }
    @Nullable
    public com.evtavik.btvmobile.zeta2.view.home.holder.WebViewItemHolder getHolder() {
        return mHolder;
    }
    /**
     * Implemented by the subclass, which decides whether a change marks the binding dirty and
     * triggers a rebind.
     */
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids Item);
    public abstract void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.WebViewItemHolder Holder);
    /**
     * Stores the views the subclass resolved; localFieldCount tells the base class how many
     * observable fields it tracks.
     */
    protected WebViewItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , @NonNull android.webkit.WebView webview
        , @NonNull android.widget.LinearLayout webviewFooter
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webview = webview;
        this.webviewFooter = webviewFooter;
    }
    @NonNull
    public final android.webkit.WebView webview;
    @NonNull
    public final android.widget.LinearLayout webviewFooter;
    @NonNull
    public static com.evtavik.btvmobile.databinding.WebViewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.evtavik.btvmobile.databinding.WebViewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<WebViewItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_40_webview_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.evtavik.btvmobile.databinding.WebViewItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.evtavik.btvmobile.databinding.WebViewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return android.databinding.DataBindingUtil.<WebViewItemBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_gen_40_webview_item, null, false, bindingComponent);
    }
    public static com.evtavik.btvmobile.databinding.WebViewItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evtavik.btvmobile.databinding.WebViewItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding for an existing view of this layout, cast to this type.
        return (com.evtavik.btvmobile.databinding.WebViewItemBinding) bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_gen_40_webview_item);
    }
}
