/*
 * Abstract data-binding base for the layout view_nonexistent_card_type that carries one bindable
 * variable, a RootGrids item, and static factories for inflating or binding that layout. The item
 * field lives here so getItem works for any subclass, while setItem is abstract and left to the
 * subclass to decide how a change is recorded. Factories without a DataBindingComponent forward to
 * their sibling with DataBindingUtil.getDefaultComponent().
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
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;

public abstract class ViewNonexistentCardTypeBinding extends ViewDataBinding {
  @Bindable
  protected ResponseNSMXPG_100.RootGrids item;

  protected ViewNonexistentCardTypeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass decides whether setting the item raises dirty bits or a rebind.
   */
  public abstract void setItem(@Nullable ResponseNSMXPG_100.RootGrids item);

  @Nullable
  public ResponseNSMXPG_100.RootGrids getItem() {
    // Returns whatever the setter last stored, or null before any set.
    return item;
  }

  @NonNull
  public static ViewNonexistentCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNonexistentCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed here, so the result always wraps this layout.
    return (ViewNonexistentCardTypeBinding)DataBindingUtil.<ViewNonexistentCardTypeBinding>inflate(inflater, R.layout.view_nonexistent_card_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewNonexistentCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNonexistentCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation: no parent, attachToRoot false.
    return (ViewNonexistentCardTypeBinding)DataBindingUtil.<ViewNonexistentCardTypeBinding>inflate(inflater, R.layout.view_nonexistent_card_type, null, false, bindingComponent);
  }

  public static ViewNonexistentCardTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewNonexistentCardTypeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Maps an existing view as this layout through ViewDataBinding's static bind and casts the
    // result.
    return (ViewNonexistentCardTypeBinding)bind(bindingComponent, view, R.layout.view_nonexistent_card_type);
  }
}
