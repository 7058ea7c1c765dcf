/*
 * Declares the binding for view_common_quick. It exposes a ViewPager, a RecyclerView, an
 * indicator, and a FrameLayout holding an ImageView and a TextView, plus two bindable values: a
 * RootGrids item and a QuickGridHolder. Instances come from inflate, which creates the layout, or
 * from bind, which wraps an existing view, and both pass this layout's id to DataBindingUtil. The
 * setters are abstract, and the getters read the protected fields that the concrete class writes.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;

public abstract class QuickBinding extends android.databinding.ViewDataBinding {
  /**
   * Null until setItem runs; getItem returns it unchanged, and mHolder is read back through
   * getHolder in the same way.
   */
  @Bindable
  protected ResponseNSMXPG_100.RootGrids mItem;

  @Bindable
  protected com.evtavik.btvmobile.zeta2.view.card.QuickGridHolder mHolder;

  @NonNull
  public final com.evtavik.btvmobile.zeta2.view.common.CircleAnimIndicator circleAnimIndicator;

  @NonNull
  public final RecyclerView commonRecyclerView;

  @NonNull
  public final ViewPager commonViewpager;

  @NonNull
  public final FrameLayout flExtendButton;

  @NonNull
  public final ImageView ivExtend;

  @NonNull
  public final TextView tvExtend;

  /**
   * The view arguments arrive already resolved from the inflated layout and are stored once in
   * final fields. The base constructor receives the count of observable fields the subclass will
   * watch.
   */
  protected QuickBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.evtavik.btvmobile.zeta2.view.common.CircleAnimIndicator circleAnimIndicator, RecyclerView commonRecyclerView, ViewPager commonViewpager, FrameLayout flExtendButton, ImageView ivExtend, TextView tvExtend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleAnimIndicator = circleAnimIndicator;
    this.commonRecyclerView = commonRecyclerView;
    this.commonViewpager = commonViewpager;
    this.flExtendButton = flExtendButton;
    this.ivExtend = ivExtend;
    this.tvExtend = tvExtend;
  }

  public abstract void setItem(@Nullable ResponseNSMXPG_100.RootGrids item);

  @Nullable
  public ResponseNSMXPG_100.RootGrids getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.card.QuickGridHolder holder);

  @Nullable
  public com.evtavik.btvmobile.zeta2.view.card.QuickGridHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static QuickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so binding adapters registered there apply to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (QuickBinding)DataBindingUtil.<QuickBinding>inflate(inflater, R.layout.view_common_quick, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static QuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root is neither attached nor given parent layout params.
    return (QuickBinding)DataBindingUtil.<QuickBinding>inflate(inflater, R.layout.view_common_quick, null, false, bindingComponent);
  }

  public static QuickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static QuickBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Looks up or creates the binding for this view under this layout id and casts it to this
    // type.
    return (QuickBinding)bind(bindingComponent, view, R.layout.view_common_quick);
  }
}
