/*
 * Declares the binding for the activity_person layout. It exposes the back button, title, tab
 * strip, view pager and its container, the loading container and image, and the root layout, with
 * the person screen activity as its one bindable variable. The concrete subclass supplies
 * setActivity. The static inflate and bind helpers defer to DataBindingUtil with the layout id,
 * filling in the default binding component when none is given.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.CommonViewPager;
import com.evtavik.btvmobile.zeta2.view.search.person.PersonActivity;

public abstract class ActivityPersonBinding extends ViewDataBinding {
  @Bindable
  protected PersonActivity mActivity;

  /**
   * All view fields are final and are set once from the constructor arguments.
   */
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView personBtnBack;

  @NonNull
  public final TabLayout personTab;

  @NonNull
  public final TextView personTitle;

  @NonNull
  public final CommonViewPager personViewPager;

  @NonNull
  public final RelativeLayout rlLoadingContainer;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout tabViewpagerContainer;

  /**
   * This layout has no included binding, so nothing is registered as contained, unlike the other
   * container bindings.
   */
  protected ActivityPersonBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLoading, ImageView personBtnBack, TabLayout personTab,
      TextView personTitle, CommonViewPager personViewPager, RelativeLayout rlLoadingContainer,
      RelativeLayout rootView, LinearLayout tabViewpagerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.personBtnBack = personBtnBack;
    this.personTab = personTab;
    this.personTitle = personTitle;
    this.personViewPager = personViewPager;
    this.rlLoadingContainer = rlLoadingContainer;
    this.rootView = rootView;
    this.tabViewpagerContainer = tabViewpagerContainer;
  }

  @Nullable
  public PersonActivity getActivity() {
    return mActivity;
  }

  /**
   * The concrete subclass decides whether setting the activity updates any view.
   */
  public abstract void setActivity(@Nullable PersonActivity activity);

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityPersonBinding>inflate(inflater, R.layout.activity_person, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and not attached; the caller adds the returned root view.
    return DataBindingUtil.<ActivityPersonBinding>inflate(inflater, R.layout.activity_person, null, false, bindingComponent);
  }

  public static ActivityPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPersonBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from activity_person.
    return (ActivityPersonBinding)bind(bindingComponent, view, R.layout.activity_person);
  }
}
