/*
 * Fills the nine view fields of a VH_RelationClip from its clip-card layout, and clears them
 * again. bind finds each view by resource id in source; findRequiredView stops binding with an
 * error naming the field when an id is absent. castView converts each match to the field's
 * declared type, such as LinearLayout, ImageView or TextView. mThumbnailWrapper, mAdult and mVR
 * are plain View fields, so they are stored without a cast.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class Card1xNFlickingListAdapter$VH_RelationClip$$ViewBinder<T extends Card1xNFlickingListAdapter.VH_RelationClip> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mContainer = finder.castView(finder.findRequiredView(source, R.id.container_content_item_cast, "field 'mContainer'"), R.id.container_content_item_cast, "field 'mContainer'");
    target.mThumbnailWrapper = finder.findRequiredView(source, R.id.container_content_item_cast_top, "field 'mThumbnailWrapper'");
    target.mThumbnail = finder.castView(finder.findRequiredView(source, R.id.iv_content_item_cast_thumbnail, "field 'mThumbnail'"), R.id.iv_content_item_cast_thumbnail, "field 'mThumbnail'");
    target.mChannelName = finder.castView(finder.findRequiredView(source, R.id.tv_content_item_cast_channel_name, "field 'mChannelName'"), R.id.tv_content_item_cast_channel_name, "field 'mChannelName'");
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.tv_content_item_cast_title, "field 'mTitle'"), R.id.tv_content_item_cast_title, "field 'mTitle'");
    target.mPlayTime = finder.castView(finder.findRequiredView(source, R.id.tv_content_item_cast_content_info_play_time, "field 'mPlayTime'"), R.id.tv_content_item_cast_content_info_play_time, "field 'mPlayTime'");
    target.mViewCount = finder.castView(finder.findRequiredView(source, R.id.tv_content_item_cast_content_info_view_count, "field 'mViewCount'"), R.id.tv_content_item_cast_content_info_view_count, "field 'mViewCount'");
    target.mAdult = finder.findRequiredView(source, R.id.tv_content_item_cast_adult, "field 'mAdult'");
    target.mVR = finder.findRequiredView(source, R.id.iv_content_item_cast_vr, "field 'mVR'");
  }

  /**
   * Nulling every field lets the holder drop its references to the row's views, so the fields must
   * be bound again before the holder is reused.
   */
  @Override public void unbind(T target) {
    target.mContainer = null;
    target.mThumbnailWrapper = null;
    target.mThumbnail = null;
    target.mChannelName = null;
    target.mTitle = null;
    target.mPlayTime = null;
    target.mViewCount = null;
    target.mAdult = null;
    target.mVR = null;
  }
}
