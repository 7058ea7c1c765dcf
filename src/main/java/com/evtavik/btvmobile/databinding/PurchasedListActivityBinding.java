/*
 * Declares the binding type for the purchased-list layout: it holds a nullable reference to the
 * owning activity and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Every factory ends in DataBindingUtil with the same layout resource,
 * so each returns a binding for that one layout. The overloads without a component pass the
 * library's default component.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedListActivity;

/**
 * Subclasses must implement setActivity. The field is protected so they can store into it, and
 * getActivity reads it back, which gives null until something is set.
 */
public abstract class PurchasedListActivityBinding extends ViewDataBinding {
  @Bindable
  protected PurchasedListActivity activity;

  protected PurchasedListActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setActivity(@Nullable PurchasedListActivity activity);

  @Nullable
  public PurchasedListActivity getActivity() {
    return activity;
  }

  @NonNull
  public static PurchasedListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PurchasedListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<PurchasedListActivityBinding>inflate(inflater, R.layout.activity_purchased_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static PurchasedListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PurchasedListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return DataBindingUtil.<PurchasedListActivityBinding>inflate(inflater, R.layout.activity_purchased_list, null, false, bindingComponent);
  }
  public static PurchasedListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static PurchasedListActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (PurchasedListActivityBinding)bind(bindingComponent, view, R.layout.activity_purchased_list);
  }
}
