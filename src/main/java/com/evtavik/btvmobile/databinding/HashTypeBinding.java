/*
 * Declares the binding for the view_common_hash_type layout: two RecyclerViews, two header layouts
 * that the layout includes, each with its own nested binding, and one bindable RootGrids value.
 * Instances come from inflate or bind, both routed through DataBindingUtil with this layout's id,
 * and the concrete class fills the fields through the constructor. The nested header bindings are
 * registered as contained, so the base class treats them as children of this binding.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;

public abstract class HashTypeBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView commonRecyclerView;
  @NonNull
  public final GeneralTwoLineHeaderBinding general2lineHeader;

  @NonNull
  public final GeneralHeaderBinding generalHeader;

  @NonNull
  public final RecyclerView rvHashTag;

  /**
   * The subclass's setItem writes this field and getItem returns it unchanged; it is null until
   * set.
   */
  @Bindable
  protected ResponseNSMXPG_100.RootGrids mItem;

  protected HashTypeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView commonRecyclerView, GeneralTwoLineHeaderBinding general2lineHeader, GeneralHeaderBinding generalHeader, RecyclerView rvHashTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRecyclerView = commonRecyclerView;
    this.general2lineHeader = general2lineHeader;
    // Registering the included binding makes this binding its parent. It has to come after the
    // field assignment, because the field is the value passed in.
    setContainedBinding(this.general2lineHeader);
    this.generalHeader = generalHeader;
    setContainedBinding(this.generalHeader);
    this.rvHashTag = rvHashTag;
  }

  public abstract void setItem(@Nullable ResponseNSMXPG_100.RootGrids item);

  @Nullable
  public ResponseNSMXPG_100.RootGrids getItem() {
    return mItem;
  }

  @NonNull
  public static HashTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HashTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (HashTypeBinding)DataBindingUtil.<HashTypeBinding>inflate(inflater, R.layout.view_common_hash_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HashTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HashTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent view, the inflated root is neither attached nor given parent layout params.
    return (HashTypeBinding)DataBindingUtil.<HashTypeBinding>inflate(inflater, R.layout.view_common_hash_type, null, false, bindingComponent);
  }

  public static HashTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HashTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (HashTypeBinding)bind(bindingComponent, view, R.layout.view_common_hash_type);
  }
}
