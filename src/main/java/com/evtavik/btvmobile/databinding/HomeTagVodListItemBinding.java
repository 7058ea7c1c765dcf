/*
 * Holds typed references to the views of a home tag VOD list row and two bindable values, the grid
 * item to show and the view holder that handles clicks. Instances come from the static inflate or
 * bind factories, each of which ends in the binding library for
 * R.layout.view_home_tag_vod_list_item. Setting the item drives the row's texts and visibility,
 * and setting the holder drives the click target. The concrete subclass decides when those changes
 * reach the views.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.vodgrid.VodGridViewHolder;

public abstract class HomeTagVodListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdultTag;

  @NonNull
  public final ImageView ivRankingTopTag;

  @NonNull
  public final ImageViewWrapper ivwPoster;

  @NonNull
  public final TextView tvActors;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvEventTag;

  @NonNull
  public final TextView tvProgramTitle;

  /**
   * Bindable data for the row; it is read during binding for its title, genre and actor text.
   */
  @Bindable
  protected ResponseAPIPVodGrids item;

  /**
   * Bindable holder that receives clicks; kept separate from item so a click target can change
   * without rebinding text.
   */
  @Bindable
  protected VodGridViewHolder holder;

  /**
   * The view arguments arrive already cast by the subclass in this fixed order; mixing up two
   * same-typed arguments would bind texts to the wrong view.
   */
  protected HomeTagVodListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdultTag, ImageView ivRankingTopTag,
      ImageViewWrapper ivwPoster, TextView tvActors, TextView tvChannelName, TextView tvEventTag,
      TextView tvProgramTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdultTag = ivAdultTag;
    this.ivRankingTopTag = ivRankingTopTag;
    this.ivwPoster = ivwPoster;
    this.tvActors = tvActors;
    this.tvChannelName = tvChannelName;
    this.tvEventTag = tvEventTag;
    this.tvProgramTitle = tvProgramTitle;
  }

  /**
   * Abstract so the concrete binding can flag the item as dirty and schedule a rebind.
   */
  public abstract void setItem(@Nullable ResponseAPIPVodGrids item);

  @Nullable
  public ResponseAPIPVodGrids getItem() {
    return item;
  }

  /**
   * Abstract for the same reason as setItem, with its own dirty flag so only the click wiring is
   * refreshed.
   */
  public abstract void setHolder(@Nullable VodGridViewHolder holder);

  @Nullable
  public VodGridViewHolder getHolder() {
    return holder;
  }

  @NonNull
  public static HomeTagVodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so globally set custom adapters apply to this row too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeTagVodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inside a RecyclerView adapter, passing the parent with attachToRoot false gives correct
    // layout params without adding the view twice.
    return (HomeTagVodListItemBinding)DataBindingUtil.<HomeTagVodListItemBinding>inflate(inflater, R.layout.view_home_tag_vod_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTagVodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeTagVodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the returned root view has no layout params until a caller attaches
    // it.
    return (HomeTagVodListItemBinding)DataBindingUtil.<HomeTagVodListItemBinding>inflate(inflater, R.layout.view_home_tag_vod_list_item, null, false, component);
  }

  public static HomeTagVodListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeTagVodListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from this layout; the layout id tells the binding library
    // which binding class to build.
    return (HomeTagVodListItemBinding)bind(component, view, R.layout.view_home_tag_vod_list_item);
  }
}
