/*
 * Declares the typed handle to the poster item layout. It has six view references that a subclass
 * constructor fills once, and two bindable variables that only subclass setters write. Static
 * inflate and bind factories go through DataBindingUtil with this layout's id. The factories that
 * take no DataBindingComponent pass the default one, so a component set app-wide through
 * DataBindingUtil reaches every binding made here.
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
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.VodNX1PosterHolder;

/**
 * Binding for view_gen_9_vod_nx1_poster_item with two variables: the grid item and the holder
 * whose onClicked handles taps on the root.
 */
public abstract class VodNx1PosterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdultTag;

  @NonNull
  public final ImageViewWrapper ivwPoster;

  @NonNull
  public final RelativeLayout rlInfoArea;

  @NonNull
  public final FrameLayout rlPosterArea;

  @NonNull
  public final TextView tvEventTag;

  @NonNull
  public final TextView tvProgramTitle;

  /**
   * Only a subclass's setItem writes this; getItem returns whatever was last set, null before any
   * call.
   */
  @Bindable
  protected ResponseAPIPVodGrids item;

  /**
   * Only a subclass's setHolder writes this; the subclasses shown use the holder as the target of
   * root clicks.
   */
  @Bindable
  protected VodNX1PosterHolder holder;

  /**
   * Reached only from a subclass constructor, with views already pulled from the inflated tree;
   * _localFieldCount is how many observable fields the subclass watches.
   */
  protected VodNx1PosterItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdultTag, ImageViewWrapper ivwPoster,
      RelativeLayout rlInfoArea, FrameLayout rlPosterArea, TextView tvEventTag,
      TextView tvProgramTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdultTag = ivAdultTag;
    this.ivwPoster = ivwPoster;
    this.rlInfoArea = rlInfoArea;
    this.rlPosterArea = rlPosterArea;
    this.tvEventTag = tvEventTag;
    this.tvProgramTitle = tvProgramTitle;
  }

  /**
   * Each subclass decides whether a new item marks anything dirty or schedules a rebind.
   */
  public abstract void setItem(@Nullable ResponseAPIPVodGrids item);

  @Nullable
  public ResponseAPIPVodGrids getItem() {
    return item;
  }

  /**
   * Each subclass decides how a new holder reaches the views, here by rebinding the root's click
   * listener.
   */
  public abstract void setHolder(@Nullable VodNX1PosterHolder holder);

  @Nullable
  public VodNX1PosterHolder getHolder() {
    return holder;
  }

  @NonNull
  public static VodNx1PosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so a component registered through DataBindingUtil still
    // applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VodNx1PosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and returns the binding class generated for it; with
    // attachToRoot false, root only supplies layout params and the view is not added.
    return DataBindingUtil.<VodNx1PosterItemBinding>inflate(inflater, R.layout.view_gen_9_vod_nx1_poster_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VodNx1PosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VodNx1PosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root gets no layout params until it is added to a container.
    return DataBindingUtil.<VodNx1PosterItemBinding>inflate(inflater, R.layout.view_gen_9_vod_nx1_poster_item, null, false, bindingComponent);
  }

  /**
   * The view must be the root of view_gen_9_vod_nx1_poster_item.
   */
  public static VodNx1PosterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VodNx1PosterItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding already stored on view if there is one, otherwise maps the tree once;
    // the layout id fixes which binding class comes back.
    return (VodNx1PosterItemBinding)bind(bindingComponent, view, R.layout.view_gen_9_vod_nx1_poster_item);
  }
}
