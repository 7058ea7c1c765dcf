/*
 * Abstract data-binding class for a live channel list item layout: it holds final references to 13
 * child views and three bindable variables, a live grid response, a live program list response and
 * a holder. Each variable has an abstract setter for a subclass to implement and a getter that
 * returns the protected field. The static inflate and bind overloads resolve the layout through
 * DataBindingUtil, and the ones without a component use the default component.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannelThumbHolder;

public abstract class Live1xnThumbListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdultTag;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivChattingTag;

  @NonNull
  public final ImageViewWrapper ivwThumbnail;

  @NonNull
  public final LinearLayout llInfoArea;

  @NonNull
  public final ProgressBar pbProgressbar;

  /**
   * Declared as a FrameLayout despite its prefix, so code that casts it to RelativeLayout would
   * fail at runtime.
   */
  @NonNull
  public final FrameLayout rlThumbArea;

  @NonNull
  public final RelativeLayout rlWholeArea;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvFreeTag;

  @NonNull
  public final TextView tvOnAirTag;

  @NonNull
  public final TextView tvProgramName;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * getView returns this response object, not an Android view; use getRoot for the item's root
   * view.
   */
  @Bindable
  protected ResponseAPIPLiveGrids mView;

  @Bindable
  protected ResponseAPIPLiveProgramList mItem;

  @Bindable
  protected LiveChannelThumbHolder mHolder;

  /**
   * As in the home item binding, views are assigned by parameter position, so a subclass must pass
   * them in exactly this order.
   */
  protected Live1xnThumbListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdultTag, ImageView ivChannelLogo, ImageView ivChattingTag,
      ImageViewWrapper ivwThumbnail, LinearLayout llInfoArea, ProgressBar pbProgressbar,
      FrameLayout rlThumbArea, RelativeLayout rlWholeArea, TextView tvChannelName,
      TextView tvFreeTag, TextView tvOnAirTag, TextView tvProgramName, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdultTag = ivAdultTag;
    this.ivChannelLogo = ivChannelLogo;
    this.ivChattingTag = ivChattingTag;
    this.ivwThumbnail = ivwThumbnail;
    this.llInfoArea = llInfoArea;
    this.pbProgressbar = pbProgressbar;
    this.rlThumbArea = rlThumbArea;
    this.rlWholeArea = rlWholeArea;
    this.tvChannelName = tvChannelName;
    this.tvFreeTag = tvFreeTag;
    this.tvOnAirTag = tvOnAirTag;
    this.tvProgramName = tvProgramName;
    this.vDivider = vDivider;
  }

  /**
   * Abstract; what setting the grid response does to the views depends on the subclass that
   * implements it.
   */
  public abstract void setView(@Nullable ResponseAPIPLiveGrids View);

  @Nullable
  public ResponseAPIPLiveGrids getView() {
    return mView;
  }

  public abstract void setItem(@Nullable ResponseAPIPLiveProgramList Item);

  @Nullable
  public ResponseAPIPLiveProgramList getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable LiveChannelThumbHolder Holder);

  @Nullable
  public LiveChannelThumbHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static Live1xnThumbListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Live1xnThumbListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated item is added to root.
    return DataBindingUtil.<Live1xnThumbListItemBinding>inflate(inflater, R.layout.view_gen_4_live_1xn_thumb_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Live1xnThumbListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Live1xnThumbListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return DataBindingUtil.<Live1xnThumbListItemBinding>inflate(inflater, R.layout.view_gen_4_live_1xn_thumb_list_item, null, false, bindingComponent);
  }

  public static Live1xnThumbListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static Live1xnThumbListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The superclass bind resolves the binding for this layout id; the cast assumes the view was
    // inflated from this layout.
    return (Live1xnThumbListItemBinding)bind(bindingComponent, view, R.layout.view_gen_4_live_1xn_thumb_list_item);
  }
}
