/*
 * Declares the data-binding class for the activity_oksusu_labs layout. It exposes the layout's
 * single WebView as a field and offers static inflate and bind helpers. Each overload passes this
 * layout id to DataBindingUtil or to the inherited bind, using DataBindingUtil's default component
 * when none is given.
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
import android.webkit.WebView;

import com.evtavik.btvmobile.R;

public abstract class ActivityOksusuLabsBinding extends ViewDataBinding {

  /**
   * Set once in the constructor from the view the concrete binding maps for it.
   */
  @NonNull public final WebView webOksusuLabs;

  protected ActivityOksusuLabsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , WebView webOksusuLabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webOksusuLabs = webOksusuLabs;
  }

  @NonNull
  public static ActivityOksusuLabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOksusuLabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityOksusuLabsBinding>inflate(inflater, R.layout.activity_oksusu_labs, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityOksusuLabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOksusuLabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityOksusuLabsBinding>inflate(inflater, R.layout.activity_oksusu_labs, root, attachToRoot, bindingComponent);
  }

  public static ActivityOksusuLabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects view to be the root of an inflated activity_oksusu_labs layout.
   */
  public static ActivityOksusuLabsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityOksusuLabsBinding)bind(bindingComponent, view, R.layout.activity_oksusu_labs);
  }
}
