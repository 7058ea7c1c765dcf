/*
 * Gives typed access to the seven views of the view_live_header_recommend_product_item layout, one
 * product entry in the header, and to the LiveHeaderView that owns it. Instances come from the
 * inflate overloads, which build a new tree from that layout, or from the bind overloads, which
 * wrap an existing tree. In both cases DataBindingUtil or the ViewDataBinding base creates the
 * concrete subclass. The abstract setOwner stores the owner in mOwner, and getOwner reads it back.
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
import com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView;

public abstract class LiveHeaderRecommendProductItemBinding extends ViewDataBinding {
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

  /**
   * A bindable property, so a change of owner can be announced through notifyPropertyChanged; it
   * stays null until setOwner is first called.
   */
  @Bindable
  protected LiveHeaderView mOwner;

  /**
   * The seven views are stored as given, without checks; the subclass takes them from the array
   * that mapBindings fills.
   */
  protected LiveHeaderRecommendProductItemBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, LinearLayout productExtraDescriptionArea,
      LinearLayout productTitleArea, RelativeLayout recommendedProductBody,
      TextView tvProductDescription, TextView tvProductExtraDescription, TextView tvProductName,
      TextView tvProductPrice) {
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
   * Subclasses record the owner here and request a rebind.
   */
  public abstract void setOwner(@Nullable LiveHeaderView owner);

  @Nullable
  public LiveHeaderView getOwner() {
    return mOwner;
  }

  @NonNull
  public static LiveHeaderRecommendProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveHeaderRecommendProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // to a parent later.
    return DataBindingUtil.<LiveHeaderRecommendProductItemBinding>inflate(inflater, R.layout.view_live_header_recommend_product_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LiveHeaderRecommendProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the entry's root view starts without container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveHeaderRecommendProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null root with attachToRoot false, since there is no parent to attach the tree to.
    return DataBindingUtil.<LiveHeaderRecommendProductItemBinding>inflate(inflater, R.layout.view_live_header_recommend_product_item, null, false, bindingComponent);
  }

  public static LiveHeaderRecommendProductItemBinding bind(@NonNull View view) {
    // Wraps an entry view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveHeaderRecommendProductItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid only for a view inflated from view_live_header_recommend_product_item,
    // whose layout id selects the binding class.
    return (LiveHeaderRecommendProductItemBinding)bind(bindingComponent, view, R.layout.view_live_header_recommend_product_item);
  }
}
