/*
 * Gives typed access to the views of the view_gen_17_clip_nx1_thumb_item layout and keeps two
 * bindable variables: the ResponseAPIPClipGrids item being shown and the ClipThumbNx1Holder that
 * handles it. This layout has a showing-date text and a divider dot but no separate view-count or
 * date containers. Static inflate overloads create the view and its binding together, and bind
 * wraps an existing view of this layout. The views found in the layout are handed to the protected
 * constructor by the concrete subclass, which also implements setItem and setHolder.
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
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbNx1Holder;

public abstract class ClipNx1ThumbItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, like every view field here, and never reassigned.
   */
  @NonNull
  public final FrameLayout flThumbnailArea;

  @NonNull
  public final ImageView ivAdultTag;

  @NonNull
  public final ImageView ivVrBadge;

  @NonNull
  public final ImageView ivVrStereoscopicBadge;

  /**
   * The thumbnail is an ImageViewWrapper, the project's own image type.
   */
  @NonNull
  public final ImageViewWrapper ivwThumb;

  @NonNull
  public final RelativeLayout rlDividerDot;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvClipTitle;

  @NonNull
  public final TextView tvRunningTime;

  /**
   * Holds the showing date; in this layout it is named tvShowingDate, where the 2xn item uses
   * tvDate.
   */
  @NonNull
  public final TextView tvShowingDate;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final View vViewIcon;

  /**
   * The clip data shown by this row. It is nullable, and getItem returns it as stored.
   */
  @Bindable
  protected ResponseAPIPClipGrids item;

  /**
   * The Nx1 holder for this row. A null value is allowed.
   */
  @Bindable
  protected ClipThumbNx1Holder holder;

  /**
   * Receives each located view from the subclass in a fixed parameter order; _localFieldCount
   * tells the base class how many observable fields are watched.
   */
  protected ClipNx1ThumbItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flThumbnailArea, ImageView ivAdultTag, ImageView ivVrBadge,
      ImageView ivVrStereoscopicBadge, ImageViewWrapper ivwThumb, RelativeLayout rlDividerDot,
      TextView tvChannelName, TextView tvClipTitle, TextView tvRunningTime,
      TextView tvShowingDate, TextView tvViewCount, View vViewIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flThumbnailArea = flThumbnailArea;
    this.ivAdultTag = ivAdultTag;
    this.ivVrBadge = ivVrBadge;
    this.ivVrStereoscopicBadge = ivVrStereoscopicBadge;
    this.ivwThumb = ivwThumb;
    this.rlDividerDot = rlDividerDot;
    this.tvChannelName = tvChannelName;
    this.tvClipTitle = tvClipTitle;
    this.tvRunningTime = tvRunningTime;
    this.tvShowingDate = tvShowingDate;
    this.tvViewCount = tvViewCount;
    this.vViewIcon = vViewIcon;
  }

  /**
   * The subclass supplies the body, which controls how a new item reaches the views.
   */
  public abstract void setItem(@Nullable ResponseAPIPClipGrids item);

  @Nullable
  public ResponseAPIPClipGrids getItem() {
    return item;
  }

  /**
   * Abstract, like setItem; the subclass decides what a holder change updates.
   */
  public abstract void setHolder(@Nullable ClipThumbNx1Holder holder);

  @Nullable
  public ClipThumbNx1Holder getHolder() {
    return holder;
  }

  @NonNull
  public static ClipNx1ThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClipNx1ThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the inflated row is added to root immediately or only sized
    // with root's layout parameters.
    return DataBindingUtil.<ClipNx1ThumbItemBinding>inflate(inflater, R.layout.view_gen_17_clip_nx1_thumb_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ClipNx1ThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClipNx1ThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is used, so the row is built detached and without container layout parameters.
    return DataBindingUtil.<ClipNx1ThumbItemBinding>inflate(inflater, R.layout.view_gen_17_clip_nx1_thumb_item, null, false, bindingComponent);
  }

  public static ClipNx1ThumbItemBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ClipNx1ThumbItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Valid only for a view inflated from view_gen_17_clip_nx1_thumb_item, since the result is
    // cast to this type.
    return (ClipNx1ThumbItemBinding)bind(bindingComponent, view, R.layout.view_gen_17_clip_nx1_thumb_item);
  }
}
