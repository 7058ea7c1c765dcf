/*
 * Base binding for the person_vod_list layout: it exposes the root container and a bindable Series
 * item, plus static inflate and bind helpers that go through DataBindingUtil. The concrete
 * subclass decides what setItem does, and getItem returns whatever was last stored.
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
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_005;

/**
 * 인물 VOD 리스트 데이터 바인딩 클래스
 */
public abstract class PersonVodListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout personVodListContainer;
  @Bindable
  protected ResponseNSMXPG_005.Series item;
  protected PersonVodListBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout personVodListContainer) {
    super(bindingComponent, root, localFieldCount);
    this.personVodListContainer = personVodListContainer;
  }
  /**
   * Subclasses decide whether setting the item also marks the views for rebinding.
   */
  public abstract void setItem(@Nullable ResponseNSMXPG_005.Series item);
  @Nullable
  public ResponseNSMXPG_005.Series getItem() {
    return item;
  }
  @NonNull
  public static PersonVodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; the four-argument form does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PersonVodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if the layout id resolves to a subclass of this type.
    return (PersonVodListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.person_vod_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static PersonVodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PersonVodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return (PersonVodListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.person_vod_list, null, false, bindingComponent);
  }
  public static PersonVodListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * The view must be the root of a person_vod_list layout.
   */
  public static PersonVodListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (PersonVodListBinding)bind(bindingComponent, view, R.layout.person_vod_list);
  }
}
