/*
 * Declares the view fields and the two bindable variables of the movie thumbnail layout, plus
 * static factories that inflate or bind that layout. Views are fixed at construction by a concrete
 * subclass. The item and holder can be read here but written only through abstract setters, which
 * let the subclass record the change and schedule a rebind. Every factory ends in the data binding
 * library with the same layout resource and casts the result to this type.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.VodThumbHolder;

public abstract class MovieThumbItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flThumbnailArea;

  @NonNull
  public final CheckBox ibFavoriteMovieTag;

  @NonNull
  public final ImageView ivAdultTag;

  @NonNull
  public final ImageView ivStarIcon;

  @NonNull
  public final ImageViewWrapper ivwThumbnail;

  @NonNull
  public final RelativeLayout rlDividerDot;

  @NonNull
  public final RelativeLayout rlDividerDot2;

  @NonNull
  public final RecyclerView rvHashTag;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvEventTag;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvGpa;

  @NonNull
  public final TextView tvMovieTitle;

  @NonNull
  public final TextView tvShowingYear;

  /**
   * The movie data shown by the thumbnail; null until a caller sets it.
   */
  @Bindable
  protected ResponseAPIPVodGrids item;

  /**
   * The holder that handles interaction for this thumbnail; null until a caller sets it.
   */
  @Bindable
  protected VodThumbHolder holder;

  /**
   * The views arrive already resolved, so a subclass must pass them in exactly this parameter
   * order.
   */
  protected MovieThumbItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flThumbnailArea, CheckBox ibFavoriteMovieTag,
      ImageView ivAdultTag, ImageView ivStarIcon, ImageViewWrapper ivwThumbnail,
      RelativeLayout rlDividerDot, RelativeLayout rlDividerDot2, RecyclerView rvHashTag,
      RelativeLayout titleLayout, TextView tvEventTag, TextView tvGenre, TextView tvGpa,
      TextView tvMovieTitle, TextView tvShowingYear) {
    // The local field count is handed to the base class, which uses it when observing fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.flThumbnailArea = flThumbnailArea;
    this.ibFavoriteMovieTag = ibFavoriteMovieTag;
    this.ivAdultTag = ivAdultTag;
    this.ivStarIcon = ivStarIcon;
    this.ivwThumbnail = ivwThumbnail;
    this.rlDividerDot = rlDividerDot;
    this.rlDividerDot2 = rlDividerDot2;
    this.rvHashTag = rvHashTag;
    this.titleLayout = titleLayout;
    this.tvEventTag = tvEventTag;
    this.tvGenre = tvGenre;
    this.tvGpa = tvGpa;
    this.tvMovieTitle = tvMovieTitle;
    this.tvShowingYear = tvShowingYear;
  }

  @Nullable
  public ResponseAPIPVodGrids getItem() {
    return item;
  }

  @Nullable
  public VodThumbHolder getHolder() {
    return holder;
  }

  /**
   * Abstract so the implementation can store the value, mark it dirty and request a rebind.
   * Assigning the protected field directly would leave the views unchanged.
   */
  public abstract void setItem(@Nullable ResponseAPIPVodGrids item);

  public abstract void setHolder(@Nullable VodThumbHolder holder);

  @NonNull
  public static MovieThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MovieThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With a parent and attachToRoot true, the new view is added to that parent. With a null
    // parent, attachToRoot has no effect.
    return (MovieThumbItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_gen_22_home_movie_1x1_thumb_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MovieThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MovieThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent the root comes back detached and no parent layout params apply, so the caller
    // must add it to a container.
    return (MovieThumbItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_gen_22_home_movie_1x1_thumb_item, null, false, bindingComponent);
  }

  /**
   * The view is expected to be the root of this same layout.
   */
  public static MovieThumbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MovieThumbItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Goes through the inherited static bind with this layout id and casts the result.
    return (MovieThumbItemBinding)bind(bindingComponent, view, R.layout.view_gen_22_home_movie_1x1_thumb_item);
  }
}
