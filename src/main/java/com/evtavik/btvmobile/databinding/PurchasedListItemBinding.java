/*
 * Abstract data-binding base for one row of a purchased-items list, inflated from
 * view_purchased_list_item. It holds final references to the row's checkbox button, logo, layout
 * areas and text views, and two bindable variables: a PurchasedItem and the adapter's
 * ItemViewHolder. The getters are defined here, but the setters are left to a generated subclass,
 * which also decides how the variables reach the views. Every static inflate and bind overload
 * ends in DataBindingUtil or ViewDataBinding.bind with the same layout id, and uses the default
 * binding component when none is given.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedItem;
import com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedItemAdapter.ItemViewHolder;

public abstract class PurchasedListItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCheckbox;

  @NonNull
  public final ImageViewWrapper ivChannelLogo;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llLimitedArea;

  @NonNull
  public final RelativeLayout rlPriceArea;

  @NonNull
  public final RelativeLayout rlThumbArea;

  @NonNull
  public final RelativeLayout rlWholeArea;

  @NonNull
  public final TextView tvExpiredFlag;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvLimitedInfo1;

  @NonNull
  public final TextView tvLimitedInfo2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProgramName;

  /**
   * The last item passed to the subclass's setItem; getItem returns it as is, so it is null until
   * the first set.
   */
  @Bindable
  protected PurchasedItem mItem;

  @Bindable
  protected ItemViewHolder mHolder;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
   * the view arguments are children of _root already located by the subclass, stored once and
   * never reassigned.
   */
  protected PurchasedListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnCheckbox, ImageViewWrapper ivChannelLogo,
      LinearLayout linearLayout3, LinearLayout llLimitedArea, RelativeLayout rlPriceArea,
      RelativeLayout rlThumbArea, RelativeLayout rlWholeArea, TextView tvExpiredFlag,
      TextView tvLimit, TextView tvLimitedInfo1, TextView tvLimitedInfo2, TextView tvPrice,
      TextView tvProgramName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckbox = btnCheckbox;
    this.ivChannelLogo = ivChannelLogo;
    this.linearLayout3 = linearLayout3;
    this.llLimitedArea = llLimitedArea;
    this.rlPriceArea = rlPriceArea;
    this.rlThumbArea = rlThumbArea;
    this.rlWholeArea = rlWholeArea;
    this.tvExpiredFlag = tvExpiredFlag;
    this.tvLimit = tvLimit;
    this.tvLimitedInfo1 = tvLimitedInfo1;
    this.tvLimitedInfo2 = tvLimitedInfo2;
    this.tvPrice = tvPrice;
    this.tvProgramName = tvProgramName;
  }

  public abstract void setItem(@Nullable PurchasedItem item);

  @Nullable
  public PurchasedItem getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable ItemViewHolder holder);

  @Nullable
  public ItemViewHolder getHolder() {
    return mHolder;
  }

  /**
   * attachToRoot has the LayoutInflater meaning: when true the row is added to root immediately,
   * when false root only supplies layout parameters.
   */
  @NonNull
  public static PurchasedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PurchasedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the binding created for this layout id is a subclass of this type.
    return (PurchasedListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_purchased_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PurchasedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PurchasedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the row is created detached, and the caller must add
    // it to a container itself.
    return (PurchasedListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_purchased_list_item, null, false, bindingComponent);
  }

  /**
   * Binds a view that was already inflated from view_purchased_list_item rather than inflating a
   * new one.
   */
  public static PurchasedListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PurchasedListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the binding machinery which generated binding to build for the view, so
    // it must match the layout the view came from.
    return (PurchasedListItemBinding)bind(bindingComponent, view, R.layout.view_purchased_list_item);
  }
}
