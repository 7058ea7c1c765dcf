/*
 * Declares the view fields and bindable variables of the live channel thumbnail layout, plus the
 * static factories that inflate or bind it. Each view reference is set once by a subclass
 * constructor. The three variables view, item and holder are read through getters but written only
 * through abstract setters, so the subclass can mark what changed and schedule a rebind. Every
 * factory resolves to the same layout resource and casts what the data binding library returns to
 * this type.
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
import android.widget.CheckBox;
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
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannelThumbHolder2;

public abstract class LiveThumbItemBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout flThumbnailArea;

  @NonNull
  public final CheckBox ibFavoriteLiveTag;

  @NonNull
  public final ImageView ivAdultTag;

  @NonNull
  public final ImageView ivChattingTag;

  @NonNull
  public final ImageViewWrapper ivwThumbnail;

  @NonNull
  public final LinearLayout llChaneelNameArea;

  @NonNull
  public final LinearLayout llTimeArea;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlDividerDot;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFreeTag;

  @NonNull
  public final TextView tvOnAirTag;

  @NonNull
  public final TextView tvProgramName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeDivider;

  /**
   * LiveThumbItemBindingImpl2 reads the channel name from this value.
   */
  @Bindable
  protected ResponseAPIPLiveGrids view;

  /**
   * LiveThumbItemBindingImpl2 reads the start and end times from this value.
   */
  @Bindable
  protected ResponseAPIPLiveProgramList item;

  /**
   * LiveThumbItemBindingImpl2 forwards row clicks and favorite clicks to this holder.
   */
  @Bindable
  protected LiveChannelThumbHolder2 holder;

  /**
   * The views arrive already resolved. A subclass picks them out of its binding slot array, so it
   * must pass them in exactly this parameter order.
   */
  protected LiveThumbItemBinding2(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flThumbnailArea, CheckBox ibFavoriteLiveTag,
      ImageView ivAdultTag, ImageView ivChattingTag, ImageViewWrapper ivwThumbnail,
      LinearLayout llChaneelNameArea, LinearLayout llTimeArea, ProgressBar pbProgress,
      RelativeLayout rlDividerDot, TextView tvChannelName, TextView tvEndTime, TextView tvFreeTag,
      TextView tvOnAirTag, TextView tvProgramName, TextView tvStartTime, TextView tvTimeDivider) {
    // The local field count goes to the base class; LiveThumbItemBindingImpl2 passes 0 and ignores
    // field change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.flThumbnailArea = flThumbnailArea;
    this.ibFavoriteLiveTag = ibFavoriteLiveTag;
    this.ivAdultTag = ivAdultTag;
    this.ivChattingTag = ivChattingTag;
    this.ivwThumbnail = ivwThumbnail;
    this.llChaneelNameArea = llChaneelNameArea;
    this.llTimeArea = llTimeArea;
    this.pbProgress = pbProgress;
    this.rlDividerDot = rlDividerDot;
    this.tvChannelName = tvChannelName;
    this.tvEndTime = tvEndTime;
    this.tvFreeTag = tvFreeTag;
    this.tvOnAirTag = tvOnAirTag;
    this.tvProgramName = tvProgramName;
    this.tvStartTime = tvStartTime;
    this.tvTimeDivider = tvTimeDivider;
  }

  @Nullable
  public ResponseAPIPLiveGrids getView() {
    return view;
  }

  @Nullable
  public ResponseAPIPLiveProgramList getItem() {
    return item;
  }

  @Nullable
  public LiveChannelThumbHolder2 getHolder() {
    return holder;
  }

  /**
   * The setters are abstract so the implementation can store the value, set a dirty bit and
   * request a rebind. Writing the protected fields directly would change no view.
   */
  public abstract void setView(@Nullable ResponseAPIPLiveGrids view);

  public abstract void setItem(@Nullable ResponseAPIPLiveProgramList item);

  public abstract void setHolder(@Nullable LiveChannelThumbHolder2 holder);

  @NonNull
  public static LiveThumbItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveThumbItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With a parent and attachToRoot true, the new view is added to that parent. With a null
    // parent, attachToRoot has no effect.
    return (LiveThumbItemBinding2)DataBindingUtil.inflate(inflater, R.layout.view_gen_21_home_live_1x1_thumb_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LiveThumbItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveThumbItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent the root is returned detached and no parent layout params apply, so the
    // caller must add it to a container.
    return (LiveThumbItemBinding2)DataBindingUtil.inflate(inflater, R.layout.view_gen_21_home_live_1x1_thumb_item, null, false, bindingComponent);
  }

  /**
   * The view is expected to be the root of this same layout.
   */
  public static LiveThumbItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveThumbItemBinding2 bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Goes through the inherited static bind with this layout id and casts the result.
    return (LiveThumbItemBinding2)bind(bindingComponent, view, R.layout.view_gen_21_home_live_1x1_thumb_item);
  }
}
