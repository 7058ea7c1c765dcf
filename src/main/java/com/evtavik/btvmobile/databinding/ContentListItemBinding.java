/*
 * Holds the views of the view_content_list_item layout and two bindable values, a grid sub-item
 * and its VodGridHolder, for a binding object built by Android data binding. Callers get an
 * instance from an inflate overload, which inflates the layout, or from bind, which wraps a view
 * that is already inflated. In both cases DataBindingUtil picks the concrete subclass for this
 * layout and passes each view to the constructor. The setters are abstract, so the subclass
 * decides whether storing a value schedules a rebind, while the getters here read the shared
 * protected fields.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.VodGridHolder;

public abstract class ContentListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdultTag;

  @NonNull
  public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwPoster;

  @NonNull
  public final RelativeLayout llInfoArea;

  @NonNull
  public final FrameLayout rlPosterArea;

  @NonNull
  public final TextView tvEventTag;

  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final TextView tvTheaterTag;

  /**
   * The subclass's setItem writes this field and getItem returns it unchanged; it is null until a
   * value has been set.
   */
  @Bindable
  protected ResponseGridInfo.SubGrids item;

  @Bindable
  protected VodGridHolder holder;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch. The
   * view arguments must already be children of the inflated _root, since the fields are final and
   * are assigned only here.
   */
  protected ContentListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdultTag,
      com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwPoster, RelativeLayout llInfoArea,
      FrameLayout rlPosterArea, TextView tvEventTag, TextView tvProgramTitle,
      TextView tvTheaterTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdultTag = ivAdultTag;
    this.ivwPoster = ivwPoster;
    this.llInfoArea = llInfoArea;
    this.rlPosterArea = rlPosterArea;
    this.tvEventTag = tvEventTag;
    this.tvProgramTitle = tvProgramTitle;
    this.tvTheaterTag = tvTheaterTag;
  }

  public abstract void setItem(@Nullable ResponseGridInfo.SubGrids item);

  @Nullable
  public ResponseGridInfo.SubGrids getItem() {
    return item;
  }

  public abstract void setHolder(@Nullable VodGridHolder holder);

  @Nullable
  public VodGridHolder getHolder() {
    return holder;
  }

  @NonNull
  public static ContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ContentListItemBinding>inflate(inflater, R.layout.view_content_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ContentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent; use the overload that takes a ViewGroup when those matter.
    return DataBindingUtil.<ContentListItemBinding>inflate(inflater, R.layout.view_content_list_item, null, false, bindingComponent);
  }

  public static ContentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ContentListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The base bind looks up or creates the binding for this view under this layout id, and the id
    // is what ties the result to this type for the cast.
    return (ContentListItemBinding)bind(bindingComponent, view, R.layout.view_content_list_item);
  }
}
