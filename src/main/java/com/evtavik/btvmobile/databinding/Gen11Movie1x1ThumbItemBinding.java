/*
 * Typed binding for the view_gen_11_movie_1x1_thumb_item layout. It exposes fourteen child views
 * as public final fields, typed as ImageView, ImageViewWrapper, LinearLayout, FrameLayout,
 * TextView and RelativeLayout. It also holds two bindable variables, a VOD grid item and a
 * MovieThumb1x1Holder, with concrete getters and abstract setters left to a subclass. Construction
 * only stores the resolved views, and the static inflate and bind overloads create or attach the
 * binding through DataBindingUtil, supplying the default component when none is given.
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
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.MovieThumb1x1Holder;

public abstract class Gen11Movie1x1ThumbItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdultTag;

  @NonNull
  public final ImageView ivGpaStar;

  @NonNull
  public final ImageViewWrapper ivwThumbnail;

  @NonNull
  public final LinearLayout llGenreInfoArea;

  @NonNull
  public final LinearLayout llGpa;

  @NonNull
  public final LinearLayout llInfoArea;

  /**
   * Go by the field type, not the name prefix: this one is a FrameLayout, and the two v-prefixed
   * fields below are RelativeLayouts.
   */
  @NonNull
  public final FrameLayout rlThumbnailArea;

  @NonNull
  public final TextView tvEventTag;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvGpaPoint;

  @NonNull
  public final TextView tvMovieTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final RelativeLayout vDivider;

  @NonNull
  public final RelativeLayout vDivider2;

  @Bindable
  protected ResponseAPIPVodGrids item;

  @Bindable
  protected MovieThumb1x1Holder holder;

  /**
   * Parameters are positional and several share a type, so swapping two TextView arguments would
   * still compile but bind the wrong views.
   */
  protected Gen11Movie1x1ThumbItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdultTag, ImageView ivGpaStar,
      ImageViewWrapper ivwThumbnail, LinearLayout llGenreInfoArea, LinearLayout llGpa,
      LinearLayout llInfoArea, FrameLayout rlThumbnailArea, TextView tvEventTag, TextView tvGenre,
      TextView tvGpaPoint, TextView tvMovieTitle, TextView tvYear, RelativeLayout vDivider,
      RelativeLayout vDivider2) {
    // Passes the observable field count up; the view fields are then assigned once and never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdultTag = ivAdultTag;
    this.ivGpaStar = ivGpaStar;
    this.ivwThumbnail = ivwThumbnail;
    this.llGenreInfoArea = llGenreInfoArea;
    this.llGpa = llGpa;
    this.llInfoArea = llInfoArea;
    this.rlThumbnailArea = rlThumbnailArea;
    this.tvEventTag = tvEventTag;
    this.tvGenre = tvGenre;
    this.tvGpaPoint = tvGpaPoint;
    this.tvMovieTitle = tvMovieTitle;
    this.tvYear = tvYear;
    this.vDivider = vDivider;
    this.vDivider2 = vDivider2;
  }

  /**
   * The setters are abstract, so whether changing the item or holder schedules a rebind depends on
   * the implementing subclass.
   */
  public abstract void setItem(@Nullable ResponseAPIPVodGrids item);

  @Nullable
  public ResponseAPIPVodGrids getItem() {
    return item;
  }

  public abstract void setHolder(@Nullable MovieThumb1x1Holder holder);

  @Nullable
  public MovieThumb1x1Holder getHolder() {
    return holder;
  }

  @NonNull
  public static Gen11Movie1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Gen11Movie1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the new view to root at once; false only uses root to build the
    // view's layout params.
    return DataBindingUtil.<Gen11Movie1x1ThumbItemBinding>inflate(inflater, R.layout.view_gen_11_movie_1x1_thumb_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Gen11Movie1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Gen11Movie1x1ThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the view stays detached and its root's XML layout params are not applied.
    return DataBindingUtil.<Gen11Movie1x1ThumbItemBinding>inflate(inflater, R.layout.view_gen_11_movie_1x1_thumb_item, null, false, bindingComponent);
  }

  public static Gen11Movie1x1ThumbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static Gen11Movie1x1ThumbItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for views inflated from this layout.
    return (Gen11Movie1x1ThumbItemBinding)bind(bindingComponent, view, R.layout.view_gen_11_movie_1x1_thumb_item);
  }
}
