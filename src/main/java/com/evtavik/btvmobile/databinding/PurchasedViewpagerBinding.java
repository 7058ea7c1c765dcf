/*
 * Exposes the views of the purchased list layout: an empty-state area with two texts and an icon,
 * a RecyclerView, and the binding of an included sub-tab. It also offers factories that inflate or
 * attach to fragment_purchased_viewpager. Two variables are bindable, an ObservableBoolean isEmpty
 * and a PurchasedFragment; the subclass implements both setters and this class returns the stored
 * values. The included MySubTabBinding is registered as a contained binding during construction.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedFragment;

public abstract class PurchasedViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmptyArea;
  @NonNull
  public final RecyclerView rvWatchedList;
  @NonNull
  public final TextView tvEmpty1;
  @NonNull
  public final TextView tvEmpty2;
  @NonNull
  public final View vEmptyIcon;
  /**
   * The binding of the included sub-tab layout, not a plain view; that layout's views are reached
   * through it.
   */
  @NonNull
  public final MySubTabBinding vMySubTab;
  /**
   * Observable, so once the subclass registers it, a later set on the same object can trigger a
   * rebind. It is null until setIsEmpty is called.
   */
  @Bindable
  protected ObservableBoolean isEmpty;
  @Bindable
  protected PurchasedFragment fragment;

  protected PurchasedViewpagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmptyArea, RecyclerView rvWatchedList,
      TextView tvEmpty1, TextView tvEmpty2, View vEmptyIcon, MySubTabBinding vMySubTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmptyArea = llEmptyArea;
    this.rvWatchedList = rvWatchedList;
    this.tvEmpty1 = tvEmpty1;
    this.tvEmpty2 = tvEmpty2;
    this.vEmptyIcon = vEmptyIcon;
    this.vMySubTab = vMySubTab;
    // Registers the included binding as contained by this one, so that its rebind requests are
    // routed here. It must come after the assignment because it passes the field.
    setContainedBinding(this.vMySubTab);
  }

  /**
   * Abstract; the subclass uses it to register the observable and mark it dirty.
   */
  public abstract void setIsEmpty(@Nullable ObservableBoolean isEmpty);

  @Nullable
  public ObservableBoolean getIsEmpty() {
    return isEmpty;
  }

  /**
   * Abstract; the subclass only stores the value.
   */
  public abstract void setFragment(@Nullable PurchasedFragment fragment);

  @Nullable
  public PurchasedFragment getFragment() {
    return fragment;
  }

  @NonNull
  public static PurchasedViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return PurchasedViewpagerBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PurchasedViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the root is added to root; otherwise root only lends layout
    // parameters.
    return DataBindingUtil.<PurchasedViewpagerBinding>inflate(inflater, R.layout.fragment_purchased_viewpager, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PurchasedViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return PurchasedViewpagerBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PurchasedViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and false, so the result is detached.
    return DataBindingUtil.<PurchasedViewpagerBinding>inflate(inflater, R.layout.fragment_purchased_viewpager, null, false, bindingComponent);
  }

  public static PurchasedViewpagerBinding bind(@NonNull View view) {
    // Attaches to a view inflated elsewhere, with the default component.
    return PurchasedViewpagerBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PurchasedViewpagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Resolves the binding for this layout id on the view and casts it; the view should be the
    // root of fragment_purchased_viewpager.
    return (PurchasedViewpagerBinding)bind(bindingComponent, view, R.layout.fragment_purchased_viewpager);
  }
}
