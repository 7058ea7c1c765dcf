/*
 * Holds typed handles to the three views of the server list item layout (the root LinearLayout and
 * two TextViews) plus static factories that either inflate that layout or wrap a view already
 * inflated from it. Every factory passes R.layout.view_server_list_item to the data binding
 * library and casts the result back to this type, while ServerListItemBindingImpl supplies the
 * views to the constructor.
 */
package com.evtavik.oksusutracer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.oksusutracer.R;

public abstract class ServerListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout serverListConainer;

  @NonNull
  public final TextView serverListTvIfName;

  @NonNull
  public final TextView serverListTvIfUrl;

  /**
   * The subclass passes in views it has already located; localFieldCount is the number of
   * observable fields tracked and goes straight to ViewDataBinding.
   */
  protected ServerListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout serverListConainer, TextView serverListTvIfName, TextView serverListTvIfUrl) {
    super(bindingComponent, root, localFieldCount);
    this.serverListConainer = serverListConainer;
    this.serverListTvIfName = serverListTvIfName;
    this.serverListTvIfUrl = serverListTvIfUrl;
  }

  @NonNull
  public static ServerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The root decides layout params, and attachToRoot decides whether the new view is added to
    // it.
    return (ServerListItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_server_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ServerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return (ServerListItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_server_list_item, null, false, component);
  }

  public static ServerListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ServerListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view inflated earlier instead of inflating a new one.
    return (ServerListItemBinding)bind(component, view, R.layout.view_server_list_item);
  }
}
