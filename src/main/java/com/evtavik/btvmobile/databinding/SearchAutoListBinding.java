/*
 * Base binding for the search_auto_list layout. It holds the row container, the bottom line and
 * the two text views, plus two bindable variables: a ResponseNSCSS_202.Word item and a
 * SearchAutoViewHolder. Static inflate and bind helpers create or attach the concrete binding
 * through DataBindingUtil. Subclasses decide what setItem and setHolder do, and the getters return
 * the last stored values.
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
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_202;
import com.evtavik.btvmobile.zeta2.view.search.viewholder.SearchAutoViewHolder;

/**
 * 검색 자동완성 리스트 데이터 바인딩 클래스
 */
public abstract class SearchAutoListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout searchAutoListContainer;
  @NonNull
  public final View searchListBottomLine;
  @NonNull
  public final TextView searchListSortText;
  @NonNull
  public final TextView searchListText;
  /**
   * Bindable variables set from a layout or through setVariable; subclasses write them through the
   * abstract setters.
   */
  @Bindable
  protected ResponseNSCSS_202.Word item;
  @Bindable
  protected SearchAutoViewHolder holder;
  /**
   * The views arrive already mapped by the subclass and are final, so they are never reassigned.
   */
  protected SearchAutoListBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RelativeLayout searchAutoListContainer, View searchListBottomLine,
      TextView searchListSortText, TextView searchListText) {
    super(bindingComponent, root, localFieldCount);
    this.searchAutoListContainer = searchAutoListContainer;
    this.searchListBottomLine = searchListBottomLine;
    this.searchListSortText = searchListSortText;
    this.searchListText = searchListText;
  }
  public abstract void setItem(@Nullable ResponseNSCSS_202.Word item);
  public abstract void setHolder(@Nullable SearchAutoViewHolder holder);
  @Nullable
  public ResponseNSCSS_202.Word getItem() {
    return item;
  }
  @Nullable
  public SearchAutoViewHolder getHolder() {
    return holder;
  }
  @NonNull
  public static SearchAutoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; the four-argument form does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchAutoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if the layout id resolves to a subclass of this type.
    return (SearchAutoListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_auto_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SearchAutoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchAutoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return (SearchAutoListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_auto_list, null, false, bindingComponent);
  }
  public static SearchAutoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static SearchAutoListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a search_auto_list layout for the cast to hold.
    return (SearchAutoListBinding)bind(bindingComponent, view, R.layout.search_auto_list);
  }
}
