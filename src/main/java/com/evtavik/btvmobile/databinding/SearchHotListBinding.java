/*
 * Holds typed references to the five views of the search_hot_list layout and two bindable
 * variables: a HotListViewHolder and a ResponseNSCSS_201.Word item. The static inflate and bind
 * factories resolve R.layout.search_hot_list through DataBindingUtil and cast the result to this
 * type. The overloads without a component fill in DataBindingUtil.getDefaultComponent(). A
 * concrete subclass supplies the views and implements both setters.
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
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_201;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.HotListViewHolder;

public abstract class SearchHotListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout searchHotListContainer;

  @NonNull
  public final TextView searchHotListNewText;

  @NonNull
  public final TextView searchHotListNumText;

  /**
   * Typed as plain View, so text methods need a cast.
   */
  @NonNull
  public final View searchHotListRightBorder;

  @NonNull
  public final TextView searchHotListText;

  /**
   * Set through setHolder and read back through getHolder; it stays null until set.
   */
  @Bindable
  protected HotListViewHolder mHolder;

  /**
   * The word whose fields the subclass copies into the number and title text views when it
   * rebinds.
   */
  @Bindable
  protected ResponseNSCSS_201.Word mItem;

  /**
   * View arguments must keep this order, because three of them share the TextView type and a swap
   * would compile but bind the wrong view.
   */
  protected SearchHotListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout searchHotListContainer, TextView searchHotListNewText,
      TextView searchHotListNumText, View searchHotListRightBorder, TextView searchHotListText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchHotListContainer = searchHotListContainer;
    this.searchHotListNewText = searchHotListNewText;
    this.searchHotListNumText = searchHotListNumText;
    this.searchHotListRightBorder = searchHotListRightBorder;
    this.searchHotListText = searchHotListText;
  }

  @Nullable
  public HotListViewHolder getHolder() {
    return mHolder;
  }

  /**
   * The subclass decides whether setting the holder triggers a rebind.
   */
  public abstract void setHolder(@Nullable HotListViewHolder holder);

  @Nullable
  public ResponseNSCSS_201.Word getItem() {
    return mItem;
  }

  /**
   * The subclass decides whether setting the item marks the views dirty.
   */
  public abstract void setItem(@Nullable ResponseNSCSS_201.Word item);

  @NonNull
  public static SearchHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only if DataBindingUtil created a SearchHotListBinding for this layout;
    // otherwise it throws ClassCastException.
    return (SearchHotListBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_hot_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SearchHotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with a null parent, so the caller must add the root to a parent itself.
    return (SearchHotListBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_hot_list, null, false, bindingComponent);
  }

  public static SearchHotListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SearchHotListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing search_hot_list view tree instead of inflating a new one.
    return (SearchHotListBinding)bind(bindingComponent, view, R.layout.search_hot_list);
  }
}
