/*
 * Fills a ClipViewHolder's view fields from its item layout in bind and clears all of them in
 * unbind. Views looked up with findRequiredView fail with the given field description when the id
 * is absent. Views from findOptionalView may be null, matching the @Nullable fields.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class ClipCardContentAdapter$ClipViewHolder$$ViewBinder<T extends ClipCardContentAdapter.ClipViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'channelName'");
    target.channelName = finder.castView(view, R.id.tv_channel_name, "field 'channelName'");
    view = finder.findRequiredView(source, R.id.tv_content_name, "field 'contentName'");
    target.contentName = finder.castView(view, R.id.tv_content_name, "field 'contentName'");
    view = finder.findRequiredView(source, R.id.iv_thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.iv_thumb, "field 'thumb'");
    // When image_container is null, the ClipViewHolder constructor resizes the thumbnail itself
    // instead.
    view = finder.findOptionalView(source, R.id.image_container, null);
    target.imageContainer = view;
    // The width of content_desc_container is set only when this lookup found the view.
    view = finder.findOptionalView(source, R.id.content_desc_container, null);
    target.contentDescContainer = finder.castView(view, R.id.content_desc_container, "field 'contentDescContainer'");
    view = finder.findRequiredView(source, R.id.iv_vr_badge, "field 'vrBadge'");
    target.vrBadge = view;
    view = finder.findRequiredView(source, R.id.iv_19_badge, "field 'adultBadge'");
    target.adultBadge = view;
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.tv_duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.tv_view_count, "field 'viewCount'");
    target.viewCount = finder.castView(view, R.id.tv_view_count, "field 'viewCount'");
    // The divider and top space may be null here and are passed as they are to setBottomDivider
    // and setTopSpace during binding.
    view = finder.findOptionalView(source, R.id.bottom_divider, null);
    target.bottomDivider = view;
    view = finder.findOptionalView(source, R.id.card_item_list_top_space, null);
    target.topSpace = view;
  }

  /**
   * Clears every bound field; bind has to run again before onBindViewHolder reads them.
   */
  @Override public void unbind(T target) {
    target.channelName = null;
    target.contentName = null;
    target.thumb = null;
    target.imageContainer = null;
    target.contentDescContainer = null;
    target.vrBadge = null;
    target.adultBadge = null;
    target.duration = null;
    target.viewCount = null;
    target.bottomDivider = null;
    target.topSpace = null;
  }
}
