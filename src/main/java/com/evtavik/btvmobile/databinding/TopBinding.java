/*
 * Declares the binding for view_common_top. It exposes a RecyclerView and a LinearLayout for a
 * page indicator, plus one bindable RootGrids value. Instances come from inflate, which creates
 * the layout, or bind, which wraps an existing view. Every overload passes this layout's id to
 * DataBindingUtil, which creates the concrete subclass that fills the fields.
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
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;

public abstract class TopBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView commonRecyclerView;

  @NonNull
  public final LinearLayout llCirclePageIndicator;

  /**
   * Null until the subclass's setItem stores a value; getItem returns it unchanged.
   */
  @Bindable
  protected ResponseNSMXPG_100.RootGrids mItem;

  /**
   * Both views arrive already resolved from the inflated root and stay fixed for the binding's
   * lifetime.
   */
  protected TopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView commonRecyclerView, LinearLayout llCirclePageIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonRecyclerView = commonRecyclerView;
    this.llCirclePageIndicator = llCirclePageIndicator;
  }

  public abstract void setItem(@Nullable ResponseNSMXPG_100.RootGrids item);

  @Nullable
  public ResponseNSMXPG_100.RootGrids getItem() {
    return mItem;
  }

  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (TopBinding)DataBindingUtil.<TopBinding>inflate(inflater, R.layout.view_common_top, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Without a parent, the root is not attached and gets no parent layout params.
    return (TopBinding)DataBindingUtil.<TopBinding>inflate(inflater, R.layout.view_common_top, null, false, bindingComponent);
  }

  public static TopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Finds or creates the binding for this view under this layout id and casts it to this type.
    return (TopBinding)bind(bindingComponent, view, R.layout.view_common_top);
  }
}
