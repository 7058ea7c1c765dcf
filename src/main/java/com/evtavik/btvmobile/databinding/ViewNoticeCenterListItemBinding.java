/*
 * Abstract data-binding base for the layout view_notice_center_list_item, exposing an info area
 * and two text views and holding two bindable variables: a NoticeCenterItem and the list adapter's
 * view holder. The fields live here so the getters work for any subclass, while the setters are
 * abstract and the subclass records changes and rebinds. Factories without a DataBindingComponent
 * forward to their sibling with DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterItem;
import com.evtavik.btvmobile.zeta2.view.my.noticeCenter.NoticeCenterListAdapter;

public abstract class ViewNoticeCenterListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llInfoArea;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  /**
   * The row's data; protected so the subclass setter writes it directly.
   */
  @Bindable
  protected NoticeCenterItem item;

  /**
   * The adapter's holder, kept alongside the item so a subclass can reach both, for example when
   * handling a click.
   */
  @Bindable
  protected NoticeCenterListAdapter.NoticeCenterItemViewHolder holder;

  protected ViewNoticeCenterListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llInfoArea, TextView tvDate, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInfoArea = llInfoArea;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
  }

  /**
   * Left to the subclass, which marks which bound views must be refreshed.
   */
  public abstract void setItem(@Nullable NoticeCenterItem item);

  @Nullable
  public NoticeCenterItem getItem() {
    return item;
  }

  /**
   * Left to the subclass; setting the holder need not change any view.
   */
  public abstract void setHolder(@Nullable NoticeCenterListAdapter.NoticeCenterItemViewHolder holder);

  @Nullable
  public NoticeCenterListAdapter.NoticeCenterItemViewHolder getHolder() {
    return holder;
  }

  @NonNull
  public static ViewNoticeCenterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNoticeCenterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed, so every inflate path yields this layout cast to this type.
    return (ViewNoticeCenterListItemBinding)DataBindingUtil.<ViewNoticeCenterListItemBinding>inflate(inflater, R.layout.view_notice_center_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewNoticeCenterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNoticeCenterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation: no parent, attachToRoot false.
    return (ViewNoticeCenterListItemBinding)DataBindingUtil.<ViewNoticeCenterListItemBinding>inflate(inflater, R.layout.view_notice_center_list_item, null, false, bindingComponent);
  }

  public static ViewNoticeCenterListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewNoticeCenterListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Maps an existing view as this layout through ViewDataBinding's static bind and casts the
    // result.
    return (ViewNoticeCenterListItemBinding)bind(bindingComponent, view, R.layout.view_notice_center_list_item);
  }
}
