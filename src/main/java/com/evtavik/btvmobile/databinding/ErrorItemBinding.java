/*
 * Wraps the view_error_item layout in a binding object that has no variables and exposes no child
 * views, so callers reach only its root through the base class. The static inflate overloads fill
 * in the default binding component and differ only in whether a parent and an attach flag are
 * passed, while bind attaches a binding to a view already inflated from that layout.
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

public abstract class ErrorItemBinding extends ViewDataBinding {
  /**
   * Protected, so instances are obtained through inflate or bind; the local field count is how
   * many observable fields the subclass tracks.
   */
  protected ErrorItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With a parent and attachToRoot false, the inflater still builds layout params for the root
    // from that parent but does not add the view to it.
    return DataBindingUtil.<ErrorItemBinding>inflate(inflater, R.layout.view_error_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root's XML layout params are not applied and the caller must attach the
    // view itself.
    return DataBindingUtil.<ErrorItemBinding>inflate(inflater, R.layout.view_error_item, null, false, bindingComponent);
  }

  public static ErrorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ErrorItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view was inflated from view_error_item, the layout id the
    // library uses to choose the binding class.
    return (ErrorItemBinding)bind(bindingComponent, view, R.layout.view_error_item);
  }
}
