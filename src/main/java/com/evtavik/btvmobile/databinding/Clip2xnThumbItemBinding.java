/*
 * Exposes every identified view of the view_gen_16_clip_2xn_thumb_item layout as a final field and
 * holds two bindable variables. The first, a ResponseAPIPClipGrids item, supplies the clip texts.
 * The second, a ClipThumb2xnHolder, receives clicks. Instances come from the inflate overloads or
 * from bind on a view already inflated from that layout. In both cases the concrete subclass
 * locates the views and passes them to the protected constructor. Content reaches the views only
 * through the abstract setItem and setHolder, which the subclass implements.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumb2xnHolder;

public abstract class Clip2xnThumbItemBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so it always refers to the same
   * view in this inflated hierarchy.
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
   * The thumbnail uses the project's ImageViewWrapper type rather than a plain ImageView.
   */
  @NonNull
  public final ImageViewWrapper ivwThumb;

  /**
   * Container for the view count. The subclass shows or hides it as a unit, together with the
   * divider dot.
   */
  @NonNull
  public final LinearLayout llViewCountArea;

  @NonNull
  public final LinearLayout llViewDateArea;

  @NonNull
  public final RelativeLayout rlDividerDot;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvClipTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRunningTime;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final View vViewIcon;

  /**
   * The clip data that fills the channel, date, running time and view count texts. It may be null.
   */
  @Bindable
  protected ResponseAPIPClipGrids item;

  /**
   * The holder that handles taps on the item's root view. Null means no click handling.
   */
  @Bindable
  protected ClipThumb2xnHolder holder;

  /**
   * The subclass passes each view after finding it in the inflated layout. _localFieldCount is the
   * number of observable fields the subclass watches.
   */
  protected Clip2xnThumbItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flThumbnailArea, ImageView ivAdultTag, ImageView ivVrBadge,
      ImageView ivVrStereoscopicBadge, ImageViewWrapper ivwThumb, LinearLayout llViewCountArea,
      LinearLayout llViewDateArea, RelativeLayout rlDividerDot, TextView tvChannelName,
      TextView tvClipTitle, TextView tvDate, TextView tvRunningTime, TextView tvViewCount,
      View vViewIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flThumbnailArea = flThumbnailArea;
    this.ivAdultTag = ivAdultTag;
    this.ivVrBadge = ivVrBadge;
    this.ivVrStereoscopicBadge = ivVrStereoscopicBadge;
    this.ivwThumb = ivwThumb;
    this.llViewCountArea = llViewCountArea;
    this.llViewDateArea = llViewDateArea;
    this.rlDividerDot = rlDividerDot;
    this.tvChannelName = tvChannelName;
    this.tvClipTitle = tvClipTitle;
    this.tvDate = tvDate;
    this.tvRunningTime = tvRunningTime;
    this.tvViewCount = tvViewCount;
    this.vViewIcon = vViewIcon;
  }

  /**
   * Abstract, so the concrete subclass decides how storing the item leads to a rebind.
   */
  public abstract void setItem(@Nullable ResponseAPIPClipGrids item);

  @Nullable
  public ResponseAPIPClipGrids getItem() {
    // Returns the last stored item without copying it.
    return item;
  }

  /**
   * Nullable, so clearing the holder is allowed; the subclass turns this into removing the click
   * listener.
   */
  public abstract void setHolder(@Nullable ClipThumb2xnHolder holder);

  @Nullable
  public ClipThumb2xnHolder getHolder() {
    return holder;
  }

  @NonNull
  public static Clip2xnThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() so the default binding component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Clip2xnThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the item is added to root. With false, root only provides layout
    // parameters; a list adapter creating rows typically needs false.
    return DataBindingUtil.<Clip2xnThumbItemBinding>inflate(inflater, R.layout.view_gen_16_clip_2xn_thumb_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Clip2xnThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Clip2xnThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so no container layout parameters apply and the view is left
    // unattached.
    return DataBindingUtil.<Clip2xnThumbItemBinding>inflate(inflater, R.layout.view_gen_16_clip_2xn_thumb_item, null, false, bindingComponent);
  }

  public static Clip2xnThumbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static Clip2xnThumbItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for views inflated from view_gen_16_clip_2xn_thumb_item.
    return (Clip2xnThumbItemBinding)bind(bindingComponent, view, R.layout.view_gen_16_clip_2xn_thumb_item);
  }
}
