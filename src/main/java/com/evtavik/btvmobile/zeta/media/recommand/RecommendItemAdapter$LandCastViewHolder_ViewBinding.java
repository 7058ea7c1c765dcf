/*
 * Looks up the fourteen views of one recommendation row by id and stores them in a
 * LandCastViewHolder's fields, so the adapter's bind step can fill, show and hide them. unbind
 * drops those references again. The constructor runs inside the holder's own constructor, through
 * ButterKnife.bind, before the holder sets its click listener on container.
 */
package com.evtavik.btvmobile.zeta.media.recommand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class RecommendItemAdapter$LandCastViewHolder_ViewBinding implements Unbinder {
  private RecommendItemAdapter.LandCastViewHolder target;

  @UiThread
  public RecommendItemAdapter$LandCastViewHolder_ViewBinding(RecommendItemAdapter.LandCastViewHolder target,
      View source) {
    this.target = target;

    // Plain View lookups serve parts the adapter only shows, hides, selects or tags. Typed lookups
    // cast to TextView or ImageViewWrapper and fail if the layout holds a different view type.
    target.container = Utils.findRequiredView(source, R.id.land_mybrand_list_item_layout, "field 'container'");
    target.headerText = Utils.findRequiredViewAsType(source, R.id.land_mybrand_list_header, "field 'headerText'", TextView.class);
    // thumbnail and poster are separate image views. Clips and live channels load into thumbnail,
    // and VOD items load into poster.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.land_mybrand_list_thumbnail, "field 'thumbnail'", ImageViewWrapper.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.land_mybrand_list_poster, "field 'poster'", ImageViewWrapper.class);
    target.liveThumbWrapper = Utils.findRequiredView(source, R.id.land_mybrand_list_live_thumbnail_layout, "field 'liveThumbWrapper'");
    target.vodThumbWrapper = Utils.findRequiredView(source, R.id.land_mybrand_list_vod_thumbnail_layout, "field 'vodThumbWrapper'");
    target.thumbnailGradation = Utils.findRequiredView(source, R.id.land_mybrand_list_thumbnail_gradation, "field 'thumbnailGradation'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.land_mybrand_list_title, "field 'titleText'", TextView.class);
    target.adultIcon = Utils.findRequiredView(source, R.id.land_mybrand_list_19, "field 'adultIcon'");
    target.channelText = Utils.findRequiredViewAsType(source, R.id.land_mybrand_list_channel, "field 'channelText'", TextView.class);
    target.freeIcon = Utils.findRequiredView(source, R.id.land_mybrand_list_free, "field 'freeIcon'");
    target.chatIcon = Utils.findRequiredView(source, R.id.land_mybrand_list_chat, "field 'chatIcon'");
    target.durationIcon = Utils.findRequiredView(source, R.id.land_mybrand_list_duration, "field 'durationIcon'");
    target.durationText = Utils.findRequiredViewAsType(source, R.id.land_mybrand_list_duration_text, "field 'durationText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendItemAdapter.LandCastViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind fails fast instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.headerText = null;
    target.thumbnail = null;
    target.poster = null;
    target.liveThumbWrapper = null;
    target.vodThumbWrapper = null;
    target.thumbnailGradation = null;
    target.titleText = null;
    target.adultIcon = null;
    target.channelText = null;
    target.freeIcon = null;
    target.chatIcon = null;
    target.durationIcon = null;
    target.durationText = null;
  }
}
