/*
 * Gives typed access to the six views of the view_live_header_recommend_product layout and to the
 * LiveHeaderView that owns them. The inflate overloads build a new tree from that layout, and the
 * bind overloads wrap a tree that already exists; DataBindingUtil or the ViewDataBinding base
 * supplies the concrete subclass either way. The owner is set through the abstract setOwner and
 * read back with getOwner.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView;

/**
 * Only mOwner can change after construction; the view references are final.
 */
public abstract class LiveHeaderRecommendProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSktArrow;

  @NonNull
  public final LinearLayout productContainer;

  @NonNull
  public final LinearLayout recommendProductBody;

  @NonNull
  public final RelativeLayout sktMemberRecommendArea;

  @NonNull
  public final TextView tvSktBenefit;

  @NonNull
  public final TextView tvSktBenefit2;

  /**
   * The owner is held as a bindable property, so setOwner can announce its change through
   * notifyPropertyChanged; it is null until first set.
   */
  @Bindable
  protected LiveHeaderView mOwner;

  /**
   * The views are stored exactly as passed; the subclass takes them from fixed slots of the array
   * that mapBindings fills.
   */
  protected LiveHeaderRecommendProductBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSktArrow, LinearLayout productContainer,
      LinearLayout recommendProductBody, RelativeLayout sktMemberRecommendArea, TextView tvSktBenefit,
      TextView tvSktBenefit2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSktArrow = ivSktArrow;
    this.productContainer = productContainer;
    this.recommendProductBody = recommendProductBody;
    this.sktMemberRecommendArea = sktMemberRecommendArea;
    this.tvSktBenefit = tvSktBenefit;
    this.tvSktBenefit2 = tvSktBenefit2;
  }

  /**
   * The subclass stores the owner, flags the binding dirty and schedules executeBindings.
   */
  public abstract void setOwner(@Nullable LiveHeaderView owner);

  @Nullable
  public LiveHeaderView getOwner() {
    return mOwner;
  }

  @NonNull
  public static LiveHeaderRecommendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null unless a default component was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveHeaderRecommendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the tree stays detached, and root only supplies layout parameters
    // for the new root view.
    return DataBindingUtil.<LiveHeaderRecommendProductBinding>inflate(inflater, R.layout.view_live_header_recommend_product, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LiveHeaderRecommendProductBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root view has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveHeaderRecommendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<LiveHeaderRecommendProductBinding>inflate(inflater, R.layout.view_live_header_recommend_product, null, false, bindingComponent);
  }

  public static LiveHeaderRecommendProductBinding bind(@NonNull View view) {
    // Use this overload on a view that was already inflated from
    // view_live_header_recommend_product.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveHeaderRecommendProductBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects the binding class, and the cast assumes view really comes from this
    // layout.
    return (LiveHeaderRecommendProductBinding)bind(bindingComponent, view, R.layout.view_live_header_recommend_product);
  }
}
