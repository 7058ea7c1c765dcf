/*
 * Abstract data-binding class for one home thumbnail item layout: it holds a final reference to
 * each child view of that layout and one bindable holder, and offers static factories that inflate
 * or bind the layout resource. Each inflate and bind overload that takes no DataBindingComponent
 * forwards to its counterpart with DataBindingUtil's default component, so every path reaches
 * DataBindingUtil with the same layout id. A concrete subclass looks up the views, passes them in
 * and implements setHolder. Callers read the public view fields after inflation and call setHolder
 * to attach the item's click handling.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.ThumbTagItemHolder;

/**
 * Every view field is final and set once in the constructor, so the subclass must pass all of them
 * at construction; none is looked up again later.
 */
public abstract class HomeNx1ThumbTagItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flThumbnailArea;

  @NonNull
  public final ImageView ivAdultTag;

  @NonNull
  public final ImageView ivChattingTag;

  @NonNull
  public final ImageView ivClipIconView;

  @NonNull
  public final ImageView ivMovieStarIcon;

  /**
   * The option button is the one child view that gets its own click listener from the holder,
   * through the subclass's bindings.
   */
  @NonNull
  public final ImageView ivOptionBtn;

  @NonNull
  public final ImageView ivVrBadge;

  @NonNull
  public final ImageView ivVrStereoscopicBadge;

  /**
   * Typed as the project's ImageViewWrapper rather than a plain ImageView, so the layout must
   * declare that class for this id.
   */
  @NonNull
  public final ImageViewWrapper ivwThumbnail;

  @NonNull
  public final LinearLayout llCastInfo;

  @NonNull
  public final LinearLayout llClipChannelNameArea;

  @NonNull
  public final LinearLayout llClipInfo;

  @NonNull
  public final LinearLayout llClipViewCountArea;

  @NonNull
  public final LinearLayout llClipViewDateArea;

  @NonNull
  public final LinearLayout llLiveDateArea;

  @NonNull
  public final LinearLayout llLiveInfo;

  @NonNull
  public final LinearLayout llMovieInfo;

  @NonNull
  public final LinearLayout llMovieRating;

  /**
   * Named pbProgress here; the live list item binding below calls its progress bar pbProgressbar,
   * so code shared between the two cannot use one field name.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlHashTagContainer;

  @NonNull
  public final RelativeLayout rlMovieDividerDot;

  @NonNull
  public final RelativeLayout rlMovieDividerDot2;

  @NonNull
  public final RecyclerView rvHashTag;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvCastChannelName;

  @NonNull
  public final TextView tvCastShowingDate;

  @NonNull
  public final TextView tvClipChannelName;

  @NonNull
  public final TextView tvClipDate;

  @NonNull
  public final TextView tvClipViewCount;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvEventTag;

  @NonNull
  public final TextView tvFreeTag;

  @NonNull
  public final TextView tvLiveChannelName;

  @NonNull
  public final TextView tvLiveProgramEndTime;

  @NonNull
  public final TextView tvLiveProgramStartTime;

  @NonNull
  public final TextView tvLiveProgramTimeDivider;

  @NonNull
  public final TextView tvMovieGenre;

  @NonNull
  public final TextView tvMovieGpa;

  @NonNull
  public final TextView tvMovieShowingYear;

  @NonNull
  public final TextView tvOnAirTag;

  @NonNull
  public final TextView tvRunningTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RelativeLayout vCastDivider;

  @NonNull
  public final RelativeLayout vClipDivider1;

  @NonNull
  public final RelativeLayout vClipDivider2;

  @NonNull
  public final RelativeLayout vLiveDivider;

  /**
   * Written by the subclass's setHolder and read back by getHolder; it stays null until a holder
   * is set.
   */
  @Bindable
  protected ThumbTagItemHolder mHolder;

  /**
   * Views are matched to fields by parameter position, not by name, so this order must match the
   * subclass's argument list exactly; swapping two parameters of the same type, such as two
   * TextViews, would still compile but bind the wrong views.
   */
  protected HomeNx1ThumbTagItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flThumbnailArea, ImageView ivAdultTag,
      ImageView ivChattingTag, ImageView ivClipIconView, ImageView ivMovieStarIcon,
      ImageView ivOptionBtn, ImageView ivVrBadge, ImageView ivVrStereoscopicBadge,
      ImageViewWrapper ivwThumbnail, LinearLayout llCastInfo, LinearLayout llClipChannelNameArea,
      LinearLayout llClipInfo, LinearLayout llClipViewCountArea, LinearLayout llClipViewDateArea,
      LinearLayout llLiveDateArea, LinearLayout llLiveInfo, LinearLayout llMovieInfo,
      LinearLayout llMovieRating, ProgressBar pbProgress, RelativeLayout rlHashTagContainer,
      RelativeLayout rlMovieDividerDot, RelativeLayout rlMovieDividerDot2, RecyclerView rvHashTag,
      RelativeLayout titleLayout, TextView tvCastChannelName, TextView tvCastShowingDate,
      TextView tvClipChannelName, TextView tvClipDate, TextView tvClipViewCount,
      TextView tvContentTitle, TextView tvEventTag, TextView tvFreeTag, TextView tvLiveChannelName,
      TextView tvLiveProgramEndTime, TextView tvLiveProgramStartTime,
      TextView tvLiveProgramTimeDivider, TextView tvMovieGenre, TextView tvMovieGpa,
      TextView tvMovieShowingYear, TextView tvOnAirTag, TextView tvRunningTime, TextView tvType,
      RelativeLayout vCastDivider, RelativeLayout vClipDivider1, RelativeLayout vClipDivider2,
      RelativeLayout vLiveDivider) {
    // The superclass keeps the binding component, the root view and the count of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.flThumbnailArea = flThumbnailArea;
    this.ivAdultTag = ivAdultTag;
    this.ivChattingTag = ivChattingTag;
    this.ivClipIconView = ivClipIconView;
    this.ivMovieStarIcon = ivMovieStarIcon;
    this.ivOptionBtn = ivOptionBtn;
    this.ivVrBadge = ivVrBadge;
    this.ivVrStereoscopicBadge = ivVrStereoscopicBadge;
    this.ivwThumbnail = ivwThumbnail;
    this.llCastInfo = llCastInfo;
    this.llClipChannelNameArea = llClipChannelNameArea;
    this.llClipInfo = llClipInfo;
    this.llClipViewCountArea = llClipViewCountArea;
    this.llClipViewDateArea = llClipViewDateArea;
    this.llLiveDateArea = llLiveDateArea;
    this.llLiveInfo = llLiveInfo;
    this.llMovieInfo = llMovieInfo;
    this.llMovieRating = llMovieRating;
    this.pbProgress = pbProgress;
    this.rlHashTagContainer = rlHashTagContainer;
    this.rlMovieDividerDot = rlMovieDividerDot;
    this.rlMovieDividerDot2 = rlMovieDividerDot2;
    this.rvHashTag = rvHashTag;
    this.titleLayout = titleLayout;
    this.tvCastChannelName = tvCastChannelName;
    this.tvCastShowingDate = tvCastShowingDate;
    this.tvClipChannelName = tvClipChannelName;
    this.tvClipDate = tvClipDate;
    this.tvClipViewCount = tvClipViewCount;
    this.tvContentTitle = tvContentTitle;
    this.tvEventTag = tvEventTag;
    this.tvFreeTag = tvFreeTag;
    this.tvLiveChannelName = tvLiveChannelName;
    this.tvLiveProgramEndTime = tvLiveProgramEndTime;
    this.tvLiveProgramStartTime = tvLiveProgramStartTime;
    this.tvLiveProgramTimeDivider = tvLiveProgramTimeDivider;
    this.tvMovieGenre = tvMovieGenre;
    this.tvMovieGpa = tvMovieGpa;
    this.tvMovieShowingYear = tvMovieShowingYear;
    this.tvOnAirTag = tvOnAirTag;
    this.tvRunningTime = tvRunningTime;
    this.tvType = tvType;
    this.vCastDivider = vCastDivider;
    this.vClipDivider1 = vClipDivider1;
    this.vClipDivider2 = vClipDivider2;
    this.vLiveDivider = vLiveDivider;
  }

  /**
   * Passing null is allowed; in the subclass shown it leaves both click listeners unset on the
   * next binding pass.
   */
  public abstract void setHolder(@Nullable ThumbTagItemHolder holder);

  @Nullable
  public ThumbTagItemHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static HomeNx1ThumbTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which the four-argument overload then passes
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeNx1ThumbTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root; either way root can supply
    // layout parameters for the new view.
    return DataBindingUtil.<HomeNx1ThumbTagItemBinding>inflate(inflater, R.layout.view_gen_41_home_nx1_thumb_tag_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HomeNx1ThumbTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent available, this path ends in an inflate call with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeNx1ThumbTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root means the item view gets no layout parameters from a parent until it is added to
    // one.
    return DataBindingUtil.<HomeNx1ThumbTagItemBinding>inflate(inflater, R.layout.view_gen_41_home_nx1_thumb_tag_item, null, false, bindingComponent);
  }

  /**
   * Binds a view that already exists instead of inflating a new one, again using the default
   * component.
   */
  public static HomeNx1ThumbTagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeNx1ThumbTagItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The superclass bind resolves the binding for this layout id; the cast assumes the view was
    // inflated from this layout.
    return (HomeNx1ThumbTagItemBinding)bind(bindingComponent, view, R.layout.view_gen_41_home_nx1_thumb_tag_item);
  }
}
