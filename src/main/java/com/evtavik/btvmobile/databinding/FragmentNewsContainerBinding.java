/*
 * Declares the typed holder for fragment_news_container: twelve final view fields of mixed types,
 * including a SwipeRefreshLayout, a RecyclerView and an OViewPager, plus two bindable variables, a
 * SortMenuController and a NewsNoticeItem. Variables are read through plain getters of protected
 * fields. Their setters are abstract, so the concrete subclass decides what an assignment does.
 * The static inflate and bind overloads resolve to R.layout.fragment_news_container and fill in
 * the default DataBindingComponent where none is given.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.b.model.item.NewsNoticeItem;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;
import com.evtavik.btvmobile.zeta2.view.news.customview.OViewPager;

public abstract class FragmentNewsContainerBinding extends ViewDataBinding {
  /**
   * Backing field for the customTopBtn variable; it stays null until setCustomTopBtn or
   * setVariable supplies a value.
   */
  @Bindable
  protected SortMenuController mCustomTopBtn;

  /**
   * Backing field for the notiItem variable; it stays null until setNotiItem or setVariable
   * supplies a value.
   */
  @Bindable
  protected NewsNoticeItem mNotiItem;

  @NonNull
  public final RecyclerView containerNewsRecyclerView;

  @NonNull
  public final RelativeLayout emptyViewContainer;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llNewsNotification;

  @NonNull
  public final LinearLayout llNewsTimelineDate;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Declared as an ImageView, and the subclass casts its slot to ImageView to match.
   */
  @NonNull
  public final ImageView tvNewsTimelineArrow;

  @NonNull
  public final TextView tvNewsTimelineDate;

  @NonNull
  public final View vCardDividerBottom;

  @NonNull
  public final View vCardDividerTop;

  @NonNull
  public final View vTimelineTopSpace;

  /**
   * Custom pager type from the app's news view package; the subclass must cast its slot to exactly
   * this class.
   */
  @NonNull
  public final OViewPager vpNewsNotification;

  /**
   * Views arrive in alphabetical field-name order, not layout order, so a subclass must pass each
   * mapped slot to the matching parameter.
   */
  protected FragmentNewsContainerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView containerNewsRecyclerView,
      RelativeLayout emptyViewContainer, ImageView ivLoading, LinearLayout llNewsNotification,
      LinearLayout llNewsTimelineDate, SwipeRefreshLayout swipeRefreshLayout,
      ImageView tvNewsTimelineArrow, TextView tvNewsTimelineDate, View vCardDividerBottom,
      View vCardDividerTop, View vTimelineTopSpace, OViewPager vpNewsNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerNewsRecyclerView = containerNewsRecyclerView;
    this.emptyViewContainer = emptyViewContainer;
    this.ivLoading = ivLoading;
    this.llNewsNotification = llNewsNotification;
    this.llNewsTimelineDate = llNewsTimelineDate;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNewsTimelineArrow = tvNewsTimelineArrow;
    this.tvNewsTimelineDate = tvNewsTimelineDate;
    this.vCardDividerBottom = vCardDividerBottom;
    this.vCardDividerTop = vCardDividerTop;
    this.vTimelineTopSpace = vTimelineTopSpace;
    this.vpNewsNotification = vpNewsNotification;
  }

  /**
   * Abstract so the subclass controls whether an assignment also marks bindings dirty; setVariable
   * can reach it by integer id as well.
   */
  public abstract void setCustomTopBtn(@Nullable SortMenuController customTopBtn);

  @Nullable
  public SortMenuController getCustomTopBtn() {
    // Returns the stored reference as is, or null if it was never set.
    return mCustomTopBtn;
  }

  public abstract void setNotiItem(@Nullable NewsNoticeItem notiItem);

  @Nullable
  public NewsNoticeItem getNotiItem() {
    // Returns the stored reference as is, or null if it was never set.
    return mNotiItem;
  }

  @NonNull
  public static FragmentNewsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated tree is added to root; root also supplies the layout
    // params when it is non-null.
    return DataBindingUtil.<FragmentNewsContainerBinding>inflate(inflater, R.layout.fragment_news_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return DataBindingUtil.<FragmentNewsContainerBinding>inflate(inflater, R.layout.fragment_news_container, null, false, component);
  }

  public static FragmentNewsContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewsContainerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Asks ViewDataBinding for the binding registered for fragment_news_container and narrows the
    // result to this type.
    return (FragmentNewsContainerBinding)bind(component, view, R.layout.fragment_news_container);
  }
}
