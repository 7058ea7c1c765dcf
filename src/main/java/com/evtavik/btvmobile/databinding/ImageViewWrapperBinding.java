/*
 * Holds typed references to two ScalableImageView instances in the image wrapper layout, one for
 * the image and one for an adult screen overlay. The layout has no bindable variables, so this
 * binding only locates views. Instances come from the static inflate or bind factories, all ending
 * in the binding library for R.layout.view_image_view_wrapper.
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

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ScalableImageView;

public abstract class ImageViewWrapperBinding extends ViewDataBinding {
  @NonNull
  public final ScalableImageView adultScreen;

  @NonNull
  public final ScalableImageView imageView;

  /**
   * Receives both image views already located and cast by the subclass; with two arguments of the
   * same type, swapping them would swap the two views.
   */
  protected ImageViewWrapperBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ScalableImageView adultScreen, ScalableImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adultScreen = adultScreen;
    this.imageView = imageView;
  }

  @NonNull
  public static ImageViewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component so the usual adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageViewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only provides layout params and the caller adds the view
    // itself.
    return (ImageViewWrapperBinding)DataBindingUtil.<ImageViewWrapperBinding>inflate(inflater, R.layout.view_image_view_wrapper, root, attachToRoot, component);
  }

  @NonNull
  public static ImageViewWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageViewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root view has no layout params until it is attached.
    return (ImageViewWrapperBinding)DataBindingUtil.<ImageViewWrapperBinding>inflate(inflater, R.layout.view_image_view_wrapper, null, false, component);
  }

  /**
   * Uses the default binding component for a view that already exists.
   */
  public static ImageViewWrapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ImageViewWrapperBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout; the layout id selects the binding class to
    // build.
    return (ImageViewWrapperBinding)bind(component, view, R.layout.view_image_view_wrapper);
  }
}
