/*
 * Holds typed references to the views of the activity_big_banner layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument forwards to the matching overload that
 * takes one, passing DataBindingUtil's default component. The overloads that take a component are
 * the only ones that name the layout resource. The class declares no binding variables, so callers
 * reach the pager, buttons and containers directly through its final fields.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;

public abstract class BigBannerActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBigBannerCheckBox;

  @NonNull
  public final Button btnBigBannerClose;

  @NonNull
  public final RelativeLayout containerBannerMain;

  @NonNull
  public final RelativeLayout containerBigBanner;

  @NonNull
  public final RelativeLayout containerBigBannerBottom;

  @NonNull
  public final LinearLayout containerBigBannerPosition;

  @NonNull
  public final RelativeLayout containerIntroBigBannerBg;

  @NonNull
  public final ViewPager pagerIntroBigBanner;

  /**
   * Only subclasses construct it. The views are stored exactly as passed, and localFieldCount
   * tells ViewDataBinding how many observable fields the subclass watches.
   */
  protected BigBannerActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageButton btnBigBannerCheckBox, Button btnBigBannerClose,
      RelativeLayout containerBannerMain, RelativeLayout containerBigBanner,
      RelativeLayout containerBigBannerBottom, LinearLayout containerBigBannerPosition,
      RelativeLayout containerIntroBigBannerBg, ViewPager pagerIntroBigBanner) {
    super(bindingComponent, root, localFieldCount);
    this.btnBigBannerCheckBox = btnBigBannerCheckBox;
    this.btnBigBannerClose = btnBigBannerClose;
    this.containerBannerMain = containerBannerMain;
    this.containerBigBanner = containerBigBanner;
    this.containerBigBannerBottom = containerBigBannerBottom;
    this.containerBigBannerPosition = containerBigBannerPosition;
    this.containerIntroBigBannerBg = containerIntroBigBannerBg;
    this.pagerIntroBigBanner = pagerIntroBigBanner;
  }

  @NonNull
  public static BigBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
    // it is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BigBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot true the
    // inflated banner is added to root.
    return DataBindingUtil.<BigBannerActivityBinding>inflate(inflater, R.layout.activity_big_banner, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BigBannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BigBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent the layout is inflated detached, so the root element's layout_ attributes
    // produce no LayoutParams until the caller adds the view to a parent.
    return DataBindingUtil.<BigBannerActivityBinding>inflate(inflater, R.layout.activity_big_banner, null, false, bindingComponent);
  }

  public static BigBannerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BigBannerActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is expected to be the root of an inflated activity_big_banner layout. The binding
    // found for that layout id is cast to this type.
    return (BigBannerActivityBinding)bind(bindingComponent, view, R.layout.activity_big_banner);
  }
}
