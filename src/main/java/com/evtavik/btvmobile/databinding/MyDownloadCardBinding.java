/*
 * Declares the binding for the view_my_download_card_type layout: a header area holding an
 * included general header, a RecyclerView body and a divider, bound to one MyDownloadCardDto item.
 * The static inflate and bind overloads go through DataBindingUtil, which returns the concrete
 * binding for that layout; that binding fills these fields and implements setItem.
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
import com.evtavik.btvmobile.zeta2.view.card.detail.MyDownloadCardDto;

public abstract class MyDownloadCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCardHeaderArea;

  @NonNull
  public final GeneralHeaderBinding llMyCardHeader;

  @NonNull
  public final RecyclerView rvMyCardBody;

  @NonNull
  public final View vCardDivider;

  /**
   * The concrete class reads this in executeBindings to decide whether the body list is shown.
   */
  @Bindable
  protected MyDownloadCardDto item;

  protected MyDownloadCardBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout llCardHeaderArea, GeneralHeaderBinding llMyCardHeader,
      RecyclerView rvMyCardBody, View vCardDivider) {
    super(bindingComponent, root, localFieldCount);
    this.llCardHeaderArea = llCardHeaderArea;
    this.llMyCardHeader = llMyCardHeader;
    // Registers the included header as a child binding of this card.
    setContainedBinding(this.llMyCardHeader);
    this.rvMyCardBody = rvMyCardBody;
    this.vCardDivider = vCardDivider;
  }

  public abstract void setItem(@Nullable MyDownloadCardDto item);

  @Nullable
  public MyDownloadCardDto getItem() {
    return item;
  }

  /**
   * Overloads without a component use the default one. Overloads without a parent inflate a
   * detached view.
   */
  @NonNull
  public static MyDownloadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyDownloadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<MyDownloadCardBinding>inflate(inflater, R.layout.view_my_download_card_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MyDownloadCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyDownloadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<MyDownloadCardBinding>inflate(inflater, R.layout.view_my_download_card_type, null, false, bindingComponent);
  }

  /**
   * Wraps a view of this layout that is already inflated; the cast relies on DataBindingUtil
   * returning that layout's binding.
   */
  public static MyDownloadCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MyDownloadCardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (MyDownloadCardBinding)bind(bindingComponent, view, R.layout.view_my_download_card_type);
  }
}
