/*
 * Holds a typed reference to the multi play button layout inside the label item layout; there are
 * no bindable variables. Instances come from the static inflate or bind factories, each ending in
 * the binding library for R.layout.view_label_item.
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
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;

public abstract class ViewLabelItemBinding extends ViewDataBinding {
  /**
   * The only view exposed with an id; callers attach their own listeners to it.
   */
  @NonNull
  public final RelativeLayout btnMultiPlay;

  /**
   * Receives the button layout already located and cast by the subclass.
   */
  protected ViewLabelItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout btnMultiPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMultiPlay = btnMultiPlay;
  }

  @NonNull
  public static ViewLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return (ViewLabelItemBinding)DataBindingUtil.<ViewLabelItemBinding>inflate(inflater, R.layout.view_label_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root view has no layout params until attached.
    return (ViewLabelItemBinding)DataBindingUtil.<ViewLabelItemBinding>inflate(inflater, R.layout.view_label_item, null, false, component);
  }

  public static ViewLabelItemBinding bind(@NonNull View view) {
    // Uses the default binding component for a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewLabelItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id selects the binding class for a view already inflated from this layout.
    return (ViewLabelItemBinding)bind(component, view, R.layout.view_label_item);
  }
}
