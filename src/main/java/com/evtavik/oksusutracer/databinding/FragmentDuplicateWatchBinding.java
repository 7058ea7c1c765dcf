/*
 * Abstract data-binding class for the fragment_duplicate_watch layout, holding ten ToggleButtons
 * and the LinearLayout llSubSettings as final references set once by the constructor. The inflate
 * and bind overloads default the DataBindingComponent to DataBindingUtil.getDefaultComponent().
 * DuplicateWatchFragment obtains an instance through DataBindingUtil.inflate and wires its
 * listeners onto these fields.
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
import android.widget.ToggleButton;

public abstract class FragmentDuplicateWatchBinding extends ViewDataBinding {
  /**
   * Unlike the other toggles, it gets no listener in DuplicateWatchFragment; its state is written
   * to preferences only when that fragment pauses.
   */
  @NonNull
  public final ToggleButton duplicateTb;

  /**
   * Container whose visibility DuplicateWatchFragment ties to tbCustomizing: VISIBLE when checked,
   * GONE otherwise.
   */
  @NonNull
  public final LinearLayout llSubSettings;

  @NonNull
  public final ToggleButton tb360vr;

  @NonNull
  public final ToggleButton tbChatting;

  @NonNull
  public final ToggleButton tbCustomizing;

  @NonNull
  public final ToggleButton tbDaydream;

  @NonNull
  public final ToggleButton tbFhd;

  @NonNull
  public final ToggleButton tbGearvr;

  @NonNull
  public final ToggleButton tbGyroSensor;

  @NonNull
  public final ToggleButton tbTls;

  /**
   * In DuplicateWatchFragment, checking this toggle also checks tbFhd, while unchecking it leaves
   * tbFhd as it is.
   */
  @NonNull
  public final ToggleButton tbUhd;

  /**
   * Every view reference arrives already resolved from the subclass and is assigned once. Because
   * the fields are final, the same views are exposed for this binding's whole lifetime.
   */
  protected FragmentDuplicateWatchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ToggleButton duplicateTb, LinearLayout llSubSettings,
      ToggleButton tb360vr, ToggleButton tbChatting, ToggleButton tbCustomizing,
      ToggleButton tbDaydream, ToggleButton tbFhd, ToggleButton tbGearvr,
      ToggleButton tbGyroSensor, ToggleButton tbTls, ToggleButton tbUhd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duplicateTb = duplicateTb;
    this.llSubSettings = llSubSettings;
    this.tb360vr = tb360vr;
    this.tbChatting = tbChatting;
    this.tbCustomizing = tbCustomizing;
    this.tbDaydream = tbDaydream;
    this.tbFhd = tbFhd;
    this.tbGearvr = tbGearvr;
    this.tbGyroSensor = tbGyroSensor;
    this.tbTls = tbTls;
    this.tbUhd = tbUhd;
  }

  @NonNull
  public static FragmentDuplicateWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDuplicateWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDuplicateWatchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.oksusutracer.R.layout.fragment_duplicate_watch, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentDuplicateWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDuplicateWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return (FragmentDuplicateWatchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.oksusutracer.R.layout.fragment_duplicate_watch, null, false, bindingComponent);
  }

  public static FragmentDuplicateWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDuplicateWatchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentDuplicateWatchBinding)bind(bindingComponent, view, com.evtavik.oksusutracer.R.layout.fragment_duplicate_watch);
  }
}
