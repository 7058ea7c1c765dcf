/*
 * Declares the typed holder for fragment_oksusu_main: two FrameLayout containers plus two nested
 * bindings for included layouts, a BandPlayPackBinding and a ContinueContainerBinding. The
 * constructor registers each nested binding with setContainedBinding, tying it to this parent. The
 * static inflate and bind overloads resolve to R.layout.fragment_oksusu_main and use the default
 * DataBindingComponent unless one is passed.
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
import android.widget.FrameLayout;

import com.evtavik.btvmobile.R;

public abstract class FragmentOksusuMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout flBaseContainer;

  /**
   * Holds the binding of an included layout rather than a View; its own views are reached through
   * that binding's fields.
   */
  @NonNull
  public final BandPlayPackBinding viewBandPlayPackLayout;

  @NonNull
  public final ContinueContainerBinding viewContinueLayout;

  /**
   * Nested bindings are passed in already created, so the subclass must supply non-null children
   * before registration below.
   */
  protected FragmentOksusuMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentContainer, FrameLayout flBaseContainer,
      BandPlayPackBinding viewBandPlayPackLayout, ContinueContainerBinding viewContinueLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.flBaseContainer = flBaseContainer;
    this.viewBandPlayPackLayout = viewBandPlayPackLayout;
    // Links the child to this parent so a rebind the child requests is routed through this
    // binding.
    setContainedBinding(this.viewBandPlayPackLayout);;
    this.viewContinueLayout = viewContinueLayout;
    setContainedBinding(this.viewContinueLayout);;
  }

  @NonNull
  public static FragmentOksusuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOksusuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root, when non-null,
    // only provides layout params.
    return DataBindingUtil.<FragmentOksusuMainBinding>inflate(inflater, R.layout.fragment_oksusu_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOksusuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOksusuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return DataBindingUtil.<FragmentOksusuMainBinding>inflate(inflater, R.layout.fragment_oksusu_main, null, false, component);
  }

  public static FragmentOksusuMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOksusuMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Asks ViewDataBinding for the binding registered for fragment_oksusu_main and narrows the
    // result to this type.
    return (FragmentOksusuMainBinding)bind(component, view, R.layout.fragment_oksusu_main);
  }
}
