/*
 * Holds the views of the fragment_portrait_uwv layout and offers factories that inflate that
 * layout or attach to a view already inflated. The views are two buttons, a player container, a
 * ViewPager with two indicator images, an OSynopTopTab and a divider. Each factory resolves to
 * DataBindingUtil with that one layout id. The subclass instance it returns feeds the views to the
 * constructor, which assigns each one to a final field once. The single bindable variable is a
 * LiveBaseballView named view, written by the subclass setter and read back by getView.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom.OSynopTopTab;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView;

public abstract class PortraitUwvBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor. The names follow the layout ids as
   * they stand; for example, R.id.fl_plaer_container becomes flPlaerContainer.
   */
  @NonNull
  public final Button bFullviewButton;
  @NonNull
  public final Button bToggleButton;
  @NonNull
  public final RelativeLayout baseballUwvPlayerContainer;
  @NonNull
  public final FrameLayout flPlaerContainer;
  @NonNull
  public final ImageView ivViewpagerIndicator1;
  @NonNull
  public final ImageView ivViewpagerIndicator2;
  @NonNull
  public final LinearLayout llViewpagerIndicator;
  @NonNull
  public final OSynopTopTab subTap;
  @NonNull
  public final View vDivider;
  @NonNull
  public final ViewPager vpBaseballInfo;
  /**
   * Protected so the subclass setter assigns it directly; it is null until setView is called.
   */
  @Bindable
  protected LiveBaseballView view;

  protected PortraitUwvBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button bFullviewButton, Button bToggleButton,
      RelativeLayout baseballUwvPlayerContainer, FrameLayout flPlaerContainer,
      ImageView ivViewpagerIndicator1, ImageView ivViewpagerIndicator2,
      LinearLayout llViewpagerIndicator, OSynopTopTab subTap, View vDivider,
      ViewPager vpBaseballInfo) {
    // The superclass is set up first. The local field count is the number of observables the
    // subclass tracks, and PortraitUwvBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bFullviewButton = bFullviewButton;
    this.bToggleButton = bToggleButton;
    this.baseballUwvPlayerContainer = baseballUwvPlayerContainer;
    this.flPlaerContainer = flPlaerContainer;
    this.ivViewpagerIndicator1 = ivViewpagerIndicator1;
    this.ivViewpagerIndicator2 = ivViewpagerIndicator2;
    this.llViewpagerIndicator = llViewpagerIndicator;
    this.subTap = subTap;
    this.vDivider = vDivider;
    this.vpBaseballInfo = vpBaseballInfo;
  }

  /**
   * Abstract so that the concrete binding decides how a new value affects pending bindings.
   */
  public abstract void setView(@Nullable LiveBaseballView view);

  @Nullable
  public LiveBaseballView getView() {
    // Returns the bound LiveBaseballView, not the binding's root view; getRoot gives the root.
    return view;
  }

  @NonNull
  public static PortraitUwvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return PortraitUwvBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PortraitUwvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated ScrollView root is added to root; otherwise root only
    // supplies layout parameters.
    return DataBindingUtil.<PortraitUwvBinding>inflate(inflater, R.layout.fragment_portrait_uwv, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PortraitUwvBinding inflate(@NonNull LayoutInflater inflater) {
    return PortraitUwvBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PortraitUwvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and false, so the returned root is detached.
    return DataBindingUtil.<PortraitUwvBinding>inflate(inflater, R.layout.fragment_portrait_uwv, null, false, bindingComponent);
  }

  public static PortraitUwvBinding bind(@NonNull View view) {
    // Uses the default component to attach to a view inflated elsewhere.
    return PortraitUwvBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PortraitUwvBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up the binding for fragment_portrait_uwv on the given view and casts it, so the view
    // should be that layout's root.
    return (PortraitUwvBinding)bind(bindingComponent, view, R.layout.fragment_portrait_uwv);
  }
}
