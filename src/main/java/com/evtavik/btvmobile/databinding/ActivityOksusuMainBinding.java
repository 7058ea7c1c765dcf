/*
 * Declares the binding for the activity_oksusu_main layout. It exposes the loading image, the app
 * bar as a plain View and the included top filter area as its own binding. Its one bindable
 * variable is the sort menu controller, which the concrete subclass forwards into the top filter
 * binding. Static inflate and bind helpers defer to DataBindingUtil, using the default component
 * when none is passed.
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

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public abstract class ActivityOksusuMainBinding extends ViewDataBinding {
  @Bindable
  protected SortMenuController mCustomTopBtn;

  @NonNull
  public final CustomTopFilterBinding customTopArea;

  @NonNull
  public final ImageView ivLoading;

  /**
   * The app bar here is typed as a plain View with no nested binding, unlike the base container
   * layout.
   */
  @NonNull
  public final View widgetAppbar;

  protected ActivityOksusuMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomTopFilterBinding customTopArea, ImageView ivLoading,
      View widgetAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTopArea = customTopArea;
    // The included filter binding is registered as contained in this one right after it is stored.
    setContainedBinding(this.customTopArea);
    this.ivLoading = ivLoading;
    this.widgetAppbar = widgetAppbar;
  }

  @Nullable
  public SortMenuController getCustomTopBtn() {
    return mCustomTopBtn;
  }

  /**
   * The concrete subclass forwards the controller into customTopArea on the next binding pass.
   */
  public abstract void setCustomTopBtn(@Nullable SortMenuController customTopBtn);

  @NonNull
  public static ActivityOksusuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOksusuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityOksusuMainBinding>inflate(inflater, R.layout.activity_oksusu_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityOksusuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOksusuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and not attached; the caller adds the returned root view.
    return DataBindingUtil.<ActivityOksusuMainBinding>inflate(inflater, R.layout.activity_oksusu_main, null, false, bindingComponent);
  }

  public static ActivityOksusuMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOksusuMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view came from activity_oksusu_main.
    return (ActivityOksusuMainBinding)bind(bindingComponent, view, R.layout.activity_oksusu_main);
  }
}
