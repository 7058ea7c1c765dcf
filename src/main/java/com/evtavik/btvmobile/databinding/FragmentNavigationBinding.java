/*
 * Declares the typed view holder for the fragment_navigation layout, exposing its header ImageView
 * and menu RecyclerView as final fields that a concrete subclass supplies through the protected
 * constructor. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.fragment_navigation. The bind overloads attach to a view that has already been
 * inflated. Overloads that take no component fill in DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;

import com.evtavik.btvmobile.R;

public abstract class FragmentNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNavigationHeader;

  @NonNull
  public final RecyclerView navigationMenuContainer;

  /**
   * Receives child views that a subclass has already located. _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected FragmentNavigationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNavigationHeader, RecyclerView navigationMenuContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavigationHeader = ivNavigationHeader;
    this.navigationMenuContainer = navigationMenuContainer;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload. With attachToRoot true,
    // the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentNavigationBinding>inflate(inflater, R.layout.fragment_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the returned root belongs to no ViewGroup
    // and gets no parent layout params.
    return DataBindingUtil.<FragmentNavigationBinding>inflate(inflater, R.layout.fragment_navigation, null, false, component);
  }

  public static FragmentNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNavigationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Asks ViewDataBinding for the binding registered for fragment_navigation and narrows the
    // result to this type.
    return (FragmentNavigationBinding)bind(component, view, R.layout.fragment_navigation);
  }
}
