/*
 * Abstract data-binding class for the activity_log_view layout, exposing its one TextView as
 * logViewTv. The static inflate overloads create the layout through DataBindingUtil, and the bind
 * overloads wrap a view already inflated from it. Every overload without a DataBindingComponent
 * forwards DataBindingUtil.getDefaultComponent(). LogViewBindingImpl extends this class and
 * supplies the view lookup.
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
import android.widget.TextView;

public abstract class ActivityLogViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView logViewTv;

  /**
   * Receives the already-located TextView from a subclass; _localFieldCount is passed through to
   * ViewDataBinding as the number of observed fields.
   */
  protected ActivityLogViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView logViewTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logViewTv = logViewTv;
  }

  @NonNull
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityLogViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.oksusutracer.R.layout.activity_log_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null root and attachToRoot false, the returned root view is detached, so the caller
    // must add binding.getRoot() to a parent itself.
    return (ActivityLogViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.oksusutracer.R.layout.activity_log_view, null, false, bindingComponent);
  }

  public static ActivityLogViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLogViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds against the activity_log_view layout id, so the view is expected to come from that
    // layout.
    return (ActivityLogViewBinding)bind(bindingComponent, view, com.evtavik.oksusutracer.R.layout.activity_log_view);
  }
}
