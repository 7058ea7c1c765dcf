/*
 * Exposes the live baseball highlight layout, whose only typed view is a RecyclerView, through
 * static inflate and bind methods. All of these methods resolve to the same layout resource via
 * DataBindingUtil. It declares no bindable variables, so callers use it only to inflate the layout
 * and reach the list.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds only the list view; the concrete subclass maps it from the view tree.
 */
public abstract class FragmentLiveBaseballHighlightBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView highlightRecyclerview;

  /**
   * localFieldCount is passed to the base class, which sizes its field tracking by it.
   */
  protected FragmentLiveBaseballHighlightBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView highlightRecyclerview) {
    super(bindingComponent, root, localFieldCount);
    this.highlightRecyclerview = highlightRecyclerview;
  }

  @NonNull
  public static FragmentLiveBaseballHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBaseballHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root still supplies layout parameters for the inflated view.
    return (FragmentLiveBaseballHighlightBinding)DataBindingUtil.<FragmentLiveBaseballHighlightBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.fragment_live_baseball_highlight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBaseballHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveBaseballHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root gets no container layout parameters and stays detached.
    return (FragmentLiveBaseballHighlightBinding)DataBindingUtil.<FragmentLiveBaseballHighlightBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.fragment_live_baseball_highlight, null, false, component);
  }

  public static FragmentLiveBaseballHighlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLiveBaseballHighlightBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from the highlight layout.
    return (FragmentLiveBaseballHighlightBinding)bind(component, view, com.evtavik.btvmobile.R.layout.fragment_live_baseball_highlight);
  }
}
