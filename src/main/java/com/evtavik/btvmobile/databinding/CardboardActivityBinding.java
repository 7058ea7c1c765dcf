/*
 * Abstract data-binding base for the layout activity_media_cardboard_re, holding three child views
 * as public final fields and offering static factories that inflate that layout or bind a view
 * already built from it. Each overload that takes no DataBindingComponent forwards to its sibling
 * with DataBindingUtil.getDefaultComponent(), so both paths end in the same inflate or bind call
 * on the same layout id. A subclass supplies the located views to the protected constructor.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.playback.ad.ADView;

public abstract class CardboardActivityBinding extends ViewDataBinding {
  @NonNull
  public final ADView adView;

  @NonNull
  public final FrameLayout vrControlPanelView;

  /**
   * Binding of an included layout, held as a nested binding rather than a plain view.
   */
  @NonNull
  public final ViewVrVideoBinding vrVideoContainer;

  protected CardboardActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ADView adView, FrameLayout vrControlPanelView,
      ViewVrVideoBinding vrVideoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.vrControlPanelView = vrControlPanelView;
    this.vrVideoContainer = vrVideoContainer;
    // Registers the included binding as contained in this one, so it is rebound as part of this
    // binding's pass and not on its own schedule.
    setContainedBinding(this.vrVideoContainer);
  }

  @NonNull
  public static CardboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed here, so every inflate path yields a view tree for this one layout,
    // cast to this type.
    return (CardboardActivityBinding)DataBindingUtil.<CardboardActivityBinding>inflate(inflater, R.layout.activity_media_cardboard_re, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CardboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and attachToRoot false, so the inflated root is returned detached and gets
    // no layout params from a parent.
    return (CardboardActivityBinding)DataBindingUtil.<CardboardActivityBinding>inflate(inflater, R.layout.activity_media_cardboard_re, null, false, bindingComponent);
  }

  public static CardboardActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CardboardActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding's static bind with this layout id to map an existing view into this
    // binding type.
    return (CardboardActivityBinding)bind(bindingComponent, view, R.layout.activity_media_cardboard_re);
  }
}
