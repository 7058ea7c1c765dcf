/*
 * Holds typed references to the six views of the search_recent_history_list layout and one
 * bindable KeywordItem. Static inflate and bind factories resolve
 * R.layout.search_recent_history_list through DataBindingUtil and cast the result to this type.
 * The short overloads forward DataBindingUtil.getDefaultComponent() to the full ones. A subclass
 * passes the views to the protected constructor and implements setItem.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.search.model.KeywordItem;

public abstract class SearchRecentHistoryListBinding extends ViewDataBinding {
  /**
   * Held as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View searchRecentBottomLine;

  @NonNull
  public final RelativeLayout searchRecentDeleteBtn;

  @NonNull
  public final TextView searchRecentMmddText;

  @NonNull
  public final RelativeLayout searchRecentTimeContainer;

  @NonNull
  public final TextView searchRecentWordText;

  @NonNull
  public final LinearLayout searchTimeContainer;

  /**
   * Returned by getItem; it stays null until a subclass's setItem assigns it.
   */
  @Bindable
  protected KeywordItem mItem;

  /**
   * The order matters: two RelativeLayout and two TextView parameters mean swapped arguments would
   * compile but fill the wrong fields.
   */
  protected SearchRecentHistoryListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View searchRecentBottomLine, RelativeLayout searchRecentDeleteBtn,
      TextView searchRecentMmddText, RelativeLayout searchRecentTimeContainer,
      TextView searchRecentWordText, LinearLayout searchTimeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchRecentBottomLine = searchRecentBottomLine;
    this.searchRecentDeleteBtn = searchRecentDeleteBtn;
    this.searchRecentMmddText = searchRecentMmddText;
    this.searchRecentTimeContainer = searchRecentTimeContainer;
    this.searchRecentWordText = searchRecentWordText;
    this.searchTimeContainer = searchTimeContainer;
  }

  @Nullable
  public KeywordItem getItem() {
    return mItem;
  }

  /**
   * The subclass decides whether setting the item schedules a rebind.
   */
  public abstract void setItem(@Nullable KeywordItem item);

  @NonNull
  public static SearchRecentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component so its adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRecentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Throws ClassCastException if the binding created for this layout is not a
    // SearchRecentHistoryListBinding.
    return (SearchRecentHistoryListBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_recent_history_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SearchRecentHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRecentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the root is returned detached.
    return (SearchRecentHistoryListBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search_recent_history_list, null, false, bindingComponent);
  }

  public static SearchRecentHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SearchRecentHistoryListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view tree already inflated from search_recent_history_list instead of creating a new
    // one.
    return (SearchRecentHistoryListBinding)bind(bindingComponent, view, R.layout.search_recent_history_list);
  }
}
