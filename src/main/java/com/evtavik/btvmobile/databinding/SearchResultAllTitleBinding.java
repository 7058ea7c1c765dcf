/*
 * Declares the six views of a search result section header and the factory methods that create its
 * binding for search_result_all_title. The inflate overloads without a component fill in
 * DataBindingUtil's default one, and all of them end in DataBindingUtil.inflate with this layout
 * id. The bind overloads attach to a view already inflated from that layout. A subclass locates
 * the views and passes them through the protected constructor, which is the only place the final
 * fields are set.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

/**
 * Binding for search_result_all_title, the header of a search result section.
 */
public abstract class SearchResultAllTitleBinding extends ViewDataBinding {
  @NonNull
  public final View searchResultAllArrow;
  @NonNull
  public final RelativeLayout searchResultAllContainer;
  @NonNull
  public final TextView searchResultAllCountTv;
  @NonNull
  public final TextView searchResultAllTitleTv;
  @NonNull
  public final View searchResultAllTopBlank;
  @NonNull
  public final LinearLayout titleHeaderContainer;
  /**
   * localFieldCount goes to ViewDataBinding unchanged; the views arrive already located and stay
   * reachable as public fields, so callers set header text and visibility on them directly.
   */
  protected SearchResultAllTitleBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View searchResultAllArrow, RelativeLayout searchResultAllContainer,
      TextView searchResultAllCountTv, TextView searchResultAllTitleTv,
      View searchResultAllTopBlank, LinearLayout titleHeaderContainer) {
    super(bindingComponent, root, localFieldCount);
    this.searchResultAllArrow = searchResultAllArrow;
    this.searchResultAllContainer = searchResultAllContainer;
    this.searchResultAllCountTv = searchResultAllCountTv;
    this.searchResultAllTitleTv = searchResultAllTitleTv;
    this.searchResultAllTopBlank = searchResultAllTopBlank;
    this.titleHeaderContainer = titleHeaderContainer;
  }
  @NonNull
  public static SearchResultAllTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated header is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchResultAllTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast requires search_result_all_title to resolve to this binding type.
    return (SearchResultAllTitleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_result_all_title, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SearchResultAllTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SearchResultAllTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with attachToRoot false means the layout_ parameters of the XML root are not
    // applied until the view is added to a parent.
    return (SearchResultAllTitleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_result_all_title, null, false, bindingComponent);
  }
  public static SearchResultAllTitleBinding bind(@NonNull View view) {
    // Uses the default component; the two-argument form states what the view must be.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static SearchResultAllTitleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of search_result_all_title for the cast to hold.
    return (SearchResultAllTitleBinding)bind(bindingComponent, view, R.layout.search_result_all_title);
  }
}
