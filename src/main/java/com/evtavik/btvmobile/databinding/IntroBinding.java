/*
 * Gives typed, non-null access to the views of the intro layout: a root container, separate
 * portrait and landscape containers, and two image views for each. Static inflate overloads pass
 * R.layout.intro to DataBindingUtil, and bind overloads attach to a tree that is already inflated.
 * Both return a binding whose fields the concrete subclass fills from that tree.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;

/**
 * The fields are final and set once, so a binding always refers to the views of the tree it was
 * created for.
 */
public abstract class IntroBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout introLandscape;

  @NonNull
  public final RelativeLayout introPortrait;

  @NonNull
  public final RelativeLayout introRoot;

  @NonNull
  public final ImageView ivLLoadingAniLandscape;

  @NonNull
  public final ImageView ivLandscape;

  @NonNull
  public final ImageView ivLoadingAniPortrait;

  @NonNull
  public final ImageView ivPortrait;

  /**
   * Subclasses supply the located views; IntroBindingImpl passes 0 for localFieldCount because it
   * observes no fields.
   */
  protected IntroBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RelativeLayout introLandscape, RelativeLayout introPortrait, RelativeLayout introRoot,
      ImageView ivLLoadingAniLandscape, ImageView ivLandscape, ImageView ivLoadingAniPortrait,
      ImageView ivPortrait) {
    super(bindingComponent, root, localFieldCount);
    this.introLandscape = introLandscape;
    this.introPortrait = introPortrait;
    this.introRoot = introRoot;
    this.ivLLoadingAniLandscape = ivLLoadingAniLandscape;
    this.ivLandscape = ivLandscape;
    this.ivLoadingAniPortrait = ivLoadingAniPortrait;
    this.ivPortrait = ivPortrait;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component; the result is the same as calling the four-argument form
    // with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the tree is added to root; with a null root, the root view's layout
    // parameters are not resolved against a parent.
    return (IntroBinding)DataBindingUtil.<IntroBinding>inflate(inflater, R.layout.intro, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached and with no parent, leaving it to the caller to place the returned root
    // view.
    return (IntroBinding)DataBindingUtil.<IntroBinding>inflate(inflater, R.layout.intro, null, false, bindingComponent);
  }

  public static IntroBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one; the view must be the root of an intro
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IntroBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding's static bind with R.layout.intro and casts the result to this type.
    return (IntroBinding)bind(bindingComponent, view, R.layout.intro);
  }
}
