/*
 * Declares the typed holder for fragment_person_content, exposing five final views: a
 * RecyclerView, a SwipeRefreshLayout, a loading ImageView and two FrameLayouts. A concrete
 * subclass supplies them through the protected constructor. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.fragment_person_content, and the bind overloads attach to
 * a view that is already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evtavik.btvmobile.R;

public abstract class FragmentPersonContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView containerRecyclerView;

  /**
   * In the concrete subclass this is the layout root, taken from slot 0 of the bindings array.
   */
  @NonNull
  public final FrameLayout flBaseContainer;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Declared as a FrameLayout, and the subclass casts slot 3 to FrameLayout to match.
   */
  @NonNull
  public final FrameLayout rlLoadingContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Views arrive in alphabetical field-name order, so a subclass must pass each mapped slot to the
   * matching parameter.
   */
  protected FragmentPersonContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView containerRecyclerView, FrameLayout flBaseContainer,
      ImageView ivLoading, FrameLayout rlLoadingContainer,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerRecyclerView = containerRecyclerView;
    this.flBaseContainer = flBaseContainer;
    this.ivLoading = ivLoading;
    this.rlLoadingContainer = rlLoadingContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentPersonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root, when non-null,
    // only provides layout params.
    return DataBindingUtil.<FragmentPersonContentBinding>inflate(inflater, R.layout.fragment_person_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return DataBindingUtil.<FragmentPersonContentBinding>inflate(inflater, R.layout.fragment_person_content, null, false, component);
  }

  public static FragmentPersonContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPersonContentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Asks ViewDataBinding for the binding registered for fragment_person_content and narrows the
    // result to this type.
    return (FragmentPersonContentBinding)bind(component, view, R.layout.fragment_person_content);
  }
}
