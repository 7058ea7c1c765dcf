/*
 * Gives typed access to the views of the view_live_header_recommend_product_4_extended_screen
 * layout and to the LiveHeaderView4ExtendedScreen that owns them. Callers get an instance in one
 * of two ways: an inflate overload builds a new view tree from that layout, and a bind overload
 * wraps a tree that already exists. Both paths go through DataBindingUtil or the ViewDataBinding
 * base, which create the concrete subclass for this layout. The owner is handed in through
 * setOwner, which the subclass implements, and read back with getOwner.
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
import com.evtavik.btvmobile.zeta.media.info.live.LiveHeaderView4ExtendedScreen;

/**
 * The six view fields are final and set once in the constructor, so mOwner is the only state here
 * that changes after construction.
 */
public abstract class LiveHeaderRecommendProduct4ExtendedScreenBinding extends ViewDataBinding {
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

  @Bindable
  protected LiveHeaderView4ExtendedScreen mOwner;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; the view arguments are stored as
   * given, with no null check.
   */
  protected LiveHeaderRecommendProduct4ExtendedScreenBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, ImageView ivSktArrow, LinearLayout productContainer,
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
   * The subclass implements this by storing the owner, marking the binding dirty and requesting a
   * rebind.
   */
  public abstract void setOwner(@Nullable LiveHeaderView4ExtendedScreen owner);

  @Nullable
  public LiveHeaderView4ExtendedScreen getOwner() {
    return mOwner;
  }

  @NonNull
  public static LiveHeaderRecommendProduct4ExtendedScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveHeaderRecommendProduct4ExtendedScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the new tree is added to root; when false, root only supplies
    // layout parameters, as with LayoutInflater.inflate.
    return DataBindingUtil.<LiveHeaderRecommendProduct4ExtendedScreenBinding>inflate(inflater, R.layout.view_live_header_recommend_product_4_extended_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LiveHeaderRecommendProduct4ExtendedScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, so its root view gets no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveHeaderRecommendProduct4ExtendedScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<LiveHeaderRecommendProduct4ExtendedScreenBinding>inflate(inflater, R.layout.view_live_header_recommend_product_4_extended_screen, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, for example one found inside a larger
   * hierarchy.
   */
  public static LiveHeaderRecommendProduct4ExtendedScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveHeaderRecommendProduct4ExtendedScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if view came from this layout; the layout id tells the base class which
    // binding class to build for the view.
    return (LiveHeaderRecommendProduct4ExtendedScreenBinding)bind(bindingComponent, view, R.layout.view_live_header_recommend_product_4_extended_screen);
  }
}
