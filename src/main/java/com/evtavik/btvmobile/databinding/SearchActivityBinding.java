/*
 * Declares the binding type for the search layout and exposes its twelve views as public final
 * fields. They are the root layout, a toolbar, a search image, a text field, delete and voice
 * controls, a frame container, a tab strip and pager with their container, and a loading overlay
 * with its image. Subclasses pass every view into the constructor and implement setActivity to
 * store the nullable activity reference. The static inflate and bind overloads all pass the search
 * layout resource to DataBindingUtil, using the default component unless one is supplied.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.CommonViewPager;
import com.evtavik.btvmobile.zeta2.view.search.SearchActivity;

public abstract class SearchActivityBinding extends ViewDataBinding {
  @Bindable
  protected SearchActivity activity;
  @NonNull
  public final FrameLayout baseFContainer;
  @NonNull
  public final ImageView ivLoading;
  @NonNull
  public final RelativeLayout rlLoadingContainer;
  /**
   * The layout's root RelativeLayout is exposed here as a named field.
   */
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final ImageView searchBtnSearch;
  /**
   * Typed as plain View, so callers that need a widget-specific API must cast it.
   */
  @NonNull
  public final View searchBtnVoice;
  @NonNull
  public final RelativeLayout searchEditBtnDelete;
  @NonNull
  public final EditText searchEditText;
  @NonNull
  public final TabLayout searchTab;
  @NonNull
  public final Toolbar searchTollbar;
  @NonNull
  public final CommonViewPager searchViewPager;
  @NonNull
  public final LinearLayout tabViewpagerContainer;

  /**
   * Arguments come in alphabetical order of field name, not in the slot order the subclass uses,
   * so subclasses must pass views in exactly this sequence.
   */
  protected SearchActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      FrameLayout baseFContainer, ImageView ivLoading, RelativeLayout rlLoadingContainer,
      RelativeLayout rootView, ImageView searchBtnSearch, View searchBtnVoice,
      RelativeLayout searchEditBtnDelete, EditText searchEditText, TabLayout searchTab,
      Toolbar searchTollbar, CommonViewPager searchViewPager, LinearLayout tabViewpagerContainer) {
    super(bindingComponent, root, localFieldCount);
    this.baseFContainer = baseFContainer;
    this.ivLoading = ivLoading;
    this.rlLoadingContainer = rlLoadingContainer;
    this.rootView = rootView;
    this.searchBtnSearch = searchBtnSearch;
    this.searchBtnVoice = searchBtnVoice;
    this.searchEditBtnDelete = searchEditBtnDelete;
    this.searchEditText = searchEditText;
    this.searchTab = searchTab;
    this.searchTollbar = searchTollbar;
    this.searchViewPager = searchViewPager;
    this.tabViewpagerContainer = tabViewpagerContainer;
  }

  public abstract void setActivity(@Nullable SearchActivity activity);

  @Nullable
  public SearchActivity getActivity() {
    return activity;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the inflated hierarchy is added to root or only given layout
    // parameters from it.
    return DataBindingUtil.<SearchActivityBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<SearchActivityBinding>inflate(inflater, R.layout.activity_search, null, false, bindingComponent);
  }
  public static SearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static SearchActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (SearchActivityBinding)bind(bindingComponent, view, R.layout.activity_search);
  }
}
