/*
 * Declares the binding type for the reserved-broadcast list layout. It exposes the RecyclerView
 * for the list and an empty-state LinearLayout, together with a nullable activity reference that
 * subclasses store through setActivity. Both views are final and fixed at construction, so a
 * binding always refers to the views of the one layout instance it was built from. The static
 * inflate and bind overloads all pass this layout resource to DataBindingUtil, falling back to the
 * default component.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservedBroadcastListActivity;

public abstract class ReservedBroadcastListActivityBinding extends ViewDataBinding {
  @Bindable
  protected ReservedBroadcastListActivity activity;
  @NonNull
  public final LinearLayout emptyView;
  @NonNull
  public final RecyclerView rvReservedList;

  /**
   * Takes the empty view before the list, the reverse of their slot order in the subclass's
   * bindings array, so callers must keep this argument order.
   */
  protected ReservedBroadcastListActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout emptyView, RecyclerView rvReservedList) {
    super(bindingComponent, root, localFieldCount);
    this.emptyView = emptyView;
    this.rvReservedList = rvReservedList;
  }

  public abstract void setActivity(@Nullable ReservedBroadcastListActivity activity);

  @Nullable
  public ReservedBroadcastListActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ReservedBroadcastListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReservedBroadcastListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ReservedBroadcastListActivityBinding>inflate(inflater, R.layout.activity_reserved_broadcast_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ReservedBroadcastListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReservedBroadcastListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so no container builds layout parameters for the root and the
    // view is not attached to anything.
    return DataBindingUtil.<ReservedBroadcastListActivityBinding>inflate(inflater, R.layout.activity_reserved_broadcast_list, null, false, bindingComponent);
  }
  public static ReservedBroadcastListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ReservedBroadcastListActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ReservedBroadcastListActivityBinding)bind(bindingComponent, view, R.layout.activity_reserved_broadcast_list);
  }
}
