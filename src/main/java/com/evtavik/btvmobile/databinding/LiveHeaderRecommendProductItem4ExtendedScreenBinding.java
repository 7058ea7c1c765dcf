/*
 * Gives typed access to the seven views of the
 * view_live_header_recommend_product_item_4_extended_screen layout, one product entry, and to its
 * LiveHeaderView4ExtendedScreen owner. The static inflate overloads create a fresh tree from that
 * layout, and the bind overloads attach to a tree that already exists. Both routes pass through
 * DataBindingUtil or the ViewDataBinding base, which build the concrete subclass. Views are fixed
 * at construction; only the owner, set by the abstract setOwner and read by getOwner, changes
 * afterwards.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen;

/**
 * Holds the title area with name and price, the description, the extra-description area and the
 * clickable body of one recommended product.
 */
public abstract class LiveHeaderRecommendProductItem4ExtendedScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout productExtraDescriptionArea;

  @NonNull
  public final LinearLayout productTitleArea;

  @NonNull
  public final RelativeLayout recommendedProductBody;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvProductExtraDescription;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @Bindable
  protected LiveHeaderView4ExtendedScreen mOwner;

  /**
   * Stores each view exactly as given; the subclass supplies them from the slots that mapBindings
   * filled.
   */
  protected LiveHeaderRecommendProductItem4ExtendedScreenBinding(
      DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout productExtraDescriptionArea, LinearLayout productTitleArea,
      RelativeLayout recommendedProductBody, TextView tvProductDescription,
      TextView tvProductExtraDescription, TextView tvProductName, TextView tvProductPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productExtraDescriptionArea = productExtraDescriptionArea;
    this.productTitleArea = productTitleArea;
    this.recommendedProductBody = recommendedProductBody;
    this.tvProductDescription = tvProductDescription;
    this.tvProductExtraDescription = tvProductExtraDescription;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  /**
   * The subclass implements this by recording the owner, setting a dirty flag and requesting a
   * rebind.
   */
  public abstract void setOwner(@Nullable LiveHeaderView4ExtendedScreen owner);

  @Nullable
  public LiveHeaderView4ExtendedScreen getOwner() {
    return mOwner;
  }

  @NonNull
  public static LiveHeaderRecommendProductItem4ExtendedScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveHeaderRecommendProductItem4ExtendedScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the entry is added to root at once; otherwise root only shapes its
    // layout parameters, and the caller adds the view later.
    return DataBindingUtil.<LiveHeaderRecommendProductItem4ExtendedScreenBinding>inflate(inflater, R.layout.view_live_header_recommend_product_item_4_extended_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LiveHeaderRecommendProductItem4ExtendedScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the entry's root view carries no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveHeaderRecommendProductItem4ExtendedScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Passing null and false here matches the LayoutInflater rule that a tree can be attached only
    // when a parent is given.
    return DataBindingUtil.<LiveHeaderRecommendProductItem4ExtendedScreenBinding>inflate(inflater, R.layout.view_live_header_recommend_product_item_4_extended_screen, null, false, bindingComponent);
  }

  public static LiveHeaderRecommendProductItem4ExtendedScreenBinding bind(@NonNull View view) {
    // For an entry view that already exists, such as one inflated through LayoutInflater directly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveHeaderRecommendProductItem4ExtendedScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id picks the binding class for view, and the cast assumes the view was inflated
    // from this layout.
    return (LiveHeaderRecommendProductItem4ExtendedScreenBinding)bind(bindingComponent, view, R.layout.view_live_header_recommend_product_item_4_extended_screen);
  }
}
