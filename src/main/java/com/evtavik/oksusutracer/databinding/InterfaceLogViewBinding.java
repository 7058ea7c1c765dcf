/*
 * Abstract data-binding class for the activity_interface_log_view layout. It exposes a WebView and
 * a ListView directly, plus three nested bindings for included layouts (average item, filter,
 * title item). Each nested binding is registered as a contained binding so the parent drives its
 * rebinds. Static inflate and bind overloads create or wrap the layout with a defaulted
 * DataBindingComponent, and InterfaceLogViewBindingImpl extends this class and resolves the views.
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
import android.webkit.WebView;
import android.widget.ListView;

public abstract class InterfaceLogViewBinding extends ViewDataBinding {
  /**
   * This is a nested binding for an included layout rather than a plain view, so its views are
   * reached through its own fields.
   */
  @NonNull
  public final ViewInterfaceLogAverageItemBinding interfaceLogAverageContainer;

  @NonNull
  public final WebView interfaceLogCsvView;

  @NonNull
  public final ViewInterfaceLogFilterBinding interfaceLogFilterContainer;

  @NonNull
  public final ListView interfaceLogLv;

  @NonNull
  public final ViewInterfaceLogTitleItemBinding interfaceLogTitleContainer;

  protected InterfaceLogViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ViewInterfaceLogAverageItemBinding interfaceLogAverageContainer,
      WebView interfaceLogCsvView, ViewInterfaceLogFilterBinding interfaceLogFilterContainer,
      ListView interfaceLogLv, ViewInterfaceLogTitleItemBinding interfaceLogTitleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interfaceLogAverageContainer = interfaceLogAverageContainer;
    // Registers the included binding as a child of this one so its rebind requests go through this
    // binding; each of the three included bindings needs this call.
    setContainedBinding(this.interfaceLogAverageContainer);
    this.interfaceLogCsvView = interfaceLogCsvView;
    this.interfaceLogFilterContainer = interfaceLogFilterContainer;
    setContainedBinding(this.interfaceLogFilterContainer);
    this.interfaceLogLv = interfaceLogLv;
    this.interfaceLogTitleContainer = interfaceLogTitleContainer;
    setContainedBinding(this.interfaceLogTitleContainer);
  }

  @NonNull
  public static InterfaceLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InterfaceLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.activity_interface_log_view, with root and attachToRoot behaving as in
    // LayoutInflater; the cast relies on that layout resolving to this binding type.
    return (InterfaceLogViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.oksusutracer.R.layout.activity_interface_log_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static InterfaceLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InterfaceLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (InterfaceLogViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.oksusutracer.R.layout.activity_interface_log_view, null, false, bindingComponent);
  }

  public static InterfaceLogViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static InterfaceLogViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from activity_interface_log_view without inflating it again.
    return (InterfaceLogViewBinding)bind(bindingComponent, view, com.evtavik.oksusutracer.R.layout.activity_interface_log_view);
  }
}
