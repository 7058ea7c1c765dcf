/*
 * Wraps the fragment_scroll_webview layout, whose only exposed view is a BaseballTextingWebView.
 * It offers factories that inflate the layout or attach to a view that is already inflated. Every
 * overload ends in DataBindingUtil with this layout id, and those without a component argument
 * pass the default one. No bindable variable is declared, so the binding only carries the view
 * reference.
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

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.texting.BaseballTextingWebView;

public abstract class ScrollWebviewBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor from the view found in the layout.
   */
  @NonNull
  public final BaseballTextingWebView webview;

  protected ScrollWebviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BaseballTextingWebView webview) {
    // The superclass is set up before the field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  @NonNull
  public static ScrollWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return ScrollWebviewBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return DataBindingUtil.<ScrollWebviewBinding>inflate(inflater, R.layout.fragment_scroll_webview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ScrollWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ScrollWebviewBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and false, so the view comes back detached.
    return DataBindingUtil.<ScrollWebviewBinding>inflate(inflater, R.layout.fragment_scroll_webview, null, false, bindingComponent);
  }

  public static ScrollWebviewBinding bind(@NonNull View view) {
    // Attaches to a view inflated elsewhere, using the default component.
    return ScrollWebviewBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ScrollWebviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binding for this layout id on the view and casts it, so the view should be this
    // layout's root.
    return (ScrollWebviewBinding)bind(bindingComponent, view, R.layout.fragment_scroll_webview);
  }
}
