/*
 * Declares the binding for the view_my_common_card_type layout: a card with an included general
 * header, a RecyclerView body, a no-contents block and a divider, plus one bindable RootGrids
 * item. The static inflate and bind methods go through DataBindingUtil, which returns the concrete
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
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_102;

public abstract class MyCommonCardBinding extends ViewDataBinding {
  @NonNull
  public final GeneralHeaderBinding llMyCardHeader;

  @NonNull
  public final LinearLayout llNoContents;

  @NonNull
  public final RecyclerView rvMyCardBody;

  @NonNull
  public final TextView tvNoContents;

  @NonNull
  public final View vCardDivider;

  @Bindable
  protected ResponseNSMXPG_102.RootGrids item;

  protected MyCommonCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      GeneralHeaderBinding llMyCardHeader, LinearLayout llNoContents, RecyclerView rvMyCardBody,
      TextView tvNoContents, View vCardDivider) {
    super(bindingComponent, root, localFieldCount);
    this.llMyCardHeader = llMyCardHeader;
    // Registers the header's own binding as a child of this card.
    setContainedBinding(this.llMyCardHeader);
    this.llNoContents = llNoContents;
    this.rvMyCardBody = rvMyCardBody;
    this.tvNoContents = tvNoContents;
    this.vCardDivider = vCardDivider;
  }

  public abstract void setItem(@Nullable ResponseNSMXPG_102.RootGrids item);

  @Nullable
  public ResponseNSMXPG_102.RootGrids getItem() {
    return item;
  }

  /**
   * Overloads without a component use DataBindingUtil's default component. Overloads without a
   * parent inflate a detached view, with a null root and attachToRoot false.
   */
  @NonNull
  public static MyCommonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyCommonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<MyCommonCardBinding>inflate(inflater, R.layout.view_my_common_card_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MyCommonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyCommonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<MyCommonCardBinding>inflate(inflater, R.layout.view_my_common_card_type, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated. The cast relies on DataBindingUtil returning the
   * binding for view_my_common_card_type.
   */
  public static MyCommonCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MyCommonCardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (MyCommonCardBinding)bind(bindingComponent, view, R.layout.view_my_common_card_type);
  }
}
