/*
 * Declares the views of the fragment_kbo_coach_mark_dialog layout: a root RelativeLayout, top and
 * bottom dim views and a coach mark view. It also holds one bindable variable, the
 * KboCoachMarkDialogFragment. The getter returns the stored fragment, while the setter is
 * abstract, leaving registration and rebinding to the subclass. Static inflate and bind overloads
 * build or attach the binding, and those without a component pass DataBindingUtil's default one.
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
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.sports.KboCoachMarkDialogFragment;

public abstract class KboCoachMarkDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llTutorialSports;

  @NonNull
  public final View vBottomDim;

  @NonNull
  public final View vCoachMark;

  @NonNull
  public final View vTopDim;

  /**
   * Despite its name, this holds the dialog fragment, not an android.view.View. The implementation
   * routes clicks on the root layout to this fragment.
   */
  @Bindable
  protected KboCoachMarkDialogFragment view;

  protected KboCoachMarkDialogBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RelativeLayout llTutorialSports, View vBottomDim, View vCoachMark,
      View vTopDim) {
    super(bindingComponent, root, localFieldCount);
    this.llTutorialSports = llTutorialSports;
    this.vBottomDim = vBottomDim;
    this.vCoachMark = vCoachMark;
    this.vTopDim = vTopDim;
  }

  @Nullable
  public KboCoachMarkDialogFragment getView() {
    return view;
  }

  /**
   * In the implementation, setting a fragment installs a click listener on the root layout on the
   * next pass, and setting null removes it.
   */
  public abstract void setView(@Nullable KboCoachMarkDialogFragment view);

  @NonNull
  public static KboCoachMarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KboCoachMarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the coach mark layout is added to root as in LayoutInflater.inflate.
    return DataBindingUtil.<KboCoachMarkDialogBinding>inflate(inflater, R.layout.fragment_kbo_coach_mark_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static KboCoachMarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KboCoachMarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached, so the caller must attach the returned root view itself.
    return DataBindingUtil.<KboCoachMarkDialogBinding>inflate(inflater, R.layout.fragment_kbo_coach_mark_dialog, null, false, bindingComponent);
  }

  public static KboCoachMarkDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static KboCoachMarkDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a fragment_kbo_coach_mark_dialog layout, and the lookup result
    // is cast to this type.
    return (KboCoachMarkDialogBinding)bind(bindingComponent, view, R.layout.fragment_kbo_coach_mark_dialog);
  }
}
