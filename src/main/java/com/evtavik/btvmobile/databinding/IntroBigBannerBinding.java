/*
 * Gives typed, non-null access to the views of the intro_big_banner layout and provides the static
 * entry points that produce a binding for it. The inflate overloads pass R.layout.intro_big_banner
 * to DataBindingUtil, which builds the concrete binding and fills these fields from the new view
 * tree. The bind overloads do the same for a tree that is already inflated. Overloads without a
 * DataBindingComponent fall back to DataBindingUtil's default component, so the shorter forms and
 * the longer forms take the same path.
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

/**
 * Every field is final and is set once in the constructor, so a binding keeps pointing at the
 * views it was built with. Inflating the layout again returns a new binding rather than updating
 * this one.
 */
public abstract class IntroBigBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnIntroBigBannerCheckBox;

  @NonNull
  public final ImageButton btnIntroBigBannerCheckBoxLand;

  @NonNull
  public final Button btnIntroBigBannerClose;

  @NonNull
  public final Button btnIntroBigBannerCloseLand;

  @NonNull
  public final RelativeLayout containerIntroBigBanner;

  @NonNull
  public final RelativeLayout containerIntroBigBannerBg;

  @NonNull
  public final RelativeLayout containerIntroBigBannerBottom;

  @NonNull
  public final RelativeLayout containerIntroBigBannerBottomLand;

  @NonNull
  public final RelativeLayout containerIntroBigBannerMain;

  @NonNull
  public final LinearLayout containerIntroBigBannerPosition;

  @NonNull
  public final ViewPager pagerIntroBigBanner;

  /**
   * Subclasses pass in views they have already located in the tree. localFieldCount tells the base
   * class how many observable fields to track; IntroBigBannerBindingImpl passes 0 because its
   * onFieldChange observes nothing.
   */
  protected IntroBigBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageButton btnIntroBigBannerCheckBox, ImageButton btnIntroBigBannerCheckBoxLand,
      Button btnIntroBigBannerClose, Button btnIntroBigBannerCloseLand,
      RelativeLayout containerIntroBigBanner, RelativeLayout containerIntroBigBannerBg,
      RelativeLayout containerIntroBigBannerBottom, RelativeLayout containerIntroBigBannerBottomLand,
      RelativeLayout containerIntroBigBannerMain, LinearLayout containerIntroBigBannerPosition,
      ViewPager pagerIntroBigBanner) {
    super(bindingComponent, root, localFieldCount);
    this.btnIntroBigBannerCheckBox = btnIntroBigBannerCheckBox;
    this.btnIntroBigBannerCheckBoxLand = btnIntroBigBannerCheckBoxLand;
    this.btnIntroBigBannerClose = btnIntroBigBannerClose;
    this.btnIntroBigBannerCloseLand = btnIntroBigBannerCloseLand;
    this.containerIntroBigBanner = containerIntroBigBanner;
    this.containerIntroBigBannerBg = containerIntroBigBannerBg;
    this.containerIntroBigBannerBottom = containerIntroBigBannerBottom;
    this.containerIntroBigBannerBottomLand = containerIntroBigBannerBottomLand;
    this.containerIntroBigBannerMain = containerIntroBigBannerMain;
    this.containerIntroBigBannerPosition = containerIntroBigBannerPosition;
    this.pagerIntroBigBanner = pagerIntroBigBanner;
  }

  @NonNull
  public static IntroBigBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the four-argument form. If
    // attachToRoot is true, the tree is added to root; if root is null, the root view's layout
    // parameters are not resolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntroBigBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (IntroBigBannerBinding)DataBindingUtil.<IntroBigBannerBinding>inflate(inflater, R.layout.intro_big_banner, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, for callers that add the returned root view
   * somewhere themselves.
   */
  @NonNull
  public static IntroBigBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntroBigBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (IntroBigBannerBinding)DataBindingUtil.<IntroBigBannerBinding>inflate(inflater, R.layout.intro_big_banner, null, false, bindingComponent);
  }

  /**
   * Binds a view that already holds this layout instead of inflating a new one; the view must be
   * the root of an intro_big_banner tree.
   */
  public static IntroBigBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IntroBigBannerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Goes through ViewDataBinding's static bind with this layout id, and the result is cast to
    // this type.
    return (IntroBigBannerBinding)bind(bindingComponent, view, R.layout.intro_big_banner);
  }
}
