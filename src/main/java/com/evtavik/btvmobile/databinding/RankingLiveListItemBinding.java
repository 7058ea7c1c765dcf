/*
 * Abstract data-binding base for one row of a live-channel ranking list, inflated from
 * view_ranking_32_live_all_list_item. It keeps final references to the row's tag images, channel
 * logo, thumbnail, progress bar and text views. It also declares three bindable variables: a live
 * grid entry, a program list entry and a LiveChannelItemHolder. Getters return the stored fields;
 * setters are abstract, so a generated subclass decides how each value reaches the views. Every
 * static inflate and bind overload resolves to the same layout id, using the default binding
 * component when none is given.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.LiveChannelItemHolder;

public abstract class RankingLiveListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdultTag;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivChattingTag;

  @NonNull
  public final ImageView ivRankingTopTag;

  @NonNull
  public final ImageViewWrapper ivwThumbnail;

  @NonNull
  public final ProgressBar pbProgressbar;

  @NonNull
  public final RelativeLayout tagContainer;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvFreeTag;

  @NonNull
  public final TextView tvOnAirTag;

  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final TextView tvRanking;

  /**
   * The last grid entry passed to setItem; getItem returns it as is, so it is null until the first
   * set.
   */
  @Bindable
  protected ResponseAPIPLiveGrids mItem;

  /**
   * Program shown in the row, stored separately from the grid entry so the two can be set
   * independently.
   */
  @Bindable
  protected ResponseAPIPLiveProgramList mProgram;

  /**
   * Channel holder object bound to this row; null until setHolder runs.
   */
  @Bindable
  protected LiveChannelItemHolder mHolder;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; each view argument
   * is a child of _root already found by the subclass and assigned exactly once.
   */
  protected RankingLiveListItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdultTag, ImageView ivChannelLogo, ImageView ivChattingTag,
      ImageView ivRankingTopTag, ImageViewWrapper ivwThumbnail, ProgressBar pbProgressbar,
      RelativeLayout tagContainer, TextView tvChannelName, TextView tvFreeTag, TextView tvOnAirTag,
      TextView tvProgramTitle, TextView tvRanking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdultTag = ivAdultTag;
    this.ivChannelLogo = ivChannelLogo;
    this.ivChattingTag = ivChattingTag;
    this.ivRankingTopTag = ivRankingTopTag;
    this.ivwThumbnail = ivwThumbnail;
    this.pbProgressbar = pbProgressbar;
    this.tagContainer = tagContainer;
    this.tvChannelName = tvChannelName;
    this.tvFreeTag = tvFreeTag;
    this.tvOnAirTag = tvOnAirTag;
    this.tvProgramTitle = tvProgramTitle;
    this.tvRanking = tvRanking;
  }

  /**
   * Implemented by the subclass, which is expected to store the value and schedule a rebind of the
   * views that depend on it.
   */
  public abstract void setItem(@Nullable ResponseAPIPLiveGrids item);

  @Nullable
  public ResponseAPIPLiveGrids getItem() {
    return mItem;
  }

  public abstract void setProgram(@Nullable ResponseAPIPLiveProgramList program);

  @Nullable
  public ResponseAPIPLiveProgramList getProgram() {
    return mProgram;
  }

  public abstract void setHolder(@Nullable LiveChannelItemHolder holder);

  @Nullable
  public LiveChannelItemHolder getHolder() {
    return mHolder;
  }

  /**
   * attachToRoot has the LayoutInflater meaning: true adds the row to root at once, false uses
   * root only for layout parameters.
   */
  @NonNull
  public static RankingLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RankingLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the binding created for this layout id is a subclass of this type.
    return (RankingLiveListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_ranking_32_live_all_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RankingLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RankingLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container.
    return (RankingLiveListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.view_ranking_32_live_all_list_item, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from the ranking row layout instead of inflating a new one.
   */
  public static RankingLiveListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RankingLiveListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id chooses which generated binding is built for the view, so the view must come
    // from view_ranking_32_live_all_list_item.
    return (RankingLiveListItemBinding)bind(bindingComponent, view, R.layout.view_ranking_32_live_all_list_item);
  }
}
