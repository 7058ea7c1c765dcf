/*
 * Declares the binding for the activity_base_container layout. It holds the loading image, the
 * root layout and the nested app bar binding, plus two bindable variables: the container activity
 * and a sort menu controller. Subclasses supply the setters. The static inflate and bind methods
 * hand off to DataBindingUtil, using the default binding component when none is given.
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
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.activity.BaseContainerActivity;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public abstract class ActivityBaseContainerBinding extends ViewDataBinding {
  @Bindable
  protected BaseContainerActivity mActivity;

  @Bindable
  protected SortMenuController mCustomTopBtn;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BaseAppbarBinding widgetAppbar;

  protected ActivityBaseContainerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLoading, RelativeLayout rootView,
      BaseAppbarBinding widgetAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.rootView = rootView;
    this.widgetAppbar = widgetAppbar;
    // Marks the app bar binding as contained in this one, so it is tied to this binding instead of
    // standing alone.
    setContainedBinding(this.widgetAppbar);
  }

  @Nullable
  public BaseContainerActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public SortMenuController getCustomTopBtn() {
    return mCustomTopBtn;
  }

  /**
   * The concrete subclass decides how storing the activity affects the bound views.
   */
  public abstract void setActivity(@Nullable BaseContainerActivity activity);

  public abstract void setCustomTopBtn(@Nullable SortMenuController customTopBtn);

  @NonNull
  public static ActivityBaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return DataBindingUtil.<ActivityBaseContainerBinding>inflate(inflater, R.layout.activity_base_container, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return DataBindingUtil.<ActivityBaseContainerBinding>inflate(inflater, R.layout.activity_base_container, null, false, bindingComponent);
  }

  public static ActivityBaseContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBaseContainerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from activity_base_container; the cast relies on that layout.
    return (ActivityBaseContainerBinding)bind(bindingComponent, view, R.layout.activity_base_container);
  }
}
