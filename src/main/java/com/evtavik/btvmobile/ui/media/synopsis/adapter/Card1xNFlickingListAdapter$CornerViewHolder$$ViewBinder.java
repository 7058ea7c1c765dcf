/*
 * Wires a CornerViewHolder to its row layout: bind finds the container, image container, still
 * image and program-name views by resource id in source and stores them in the holder's fields,
 * casting the image and text views to their field types, while unbind sets the same four fields
 * back to null.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class Card1xNFlickingListAdapter$CornerViewHolder$$ViewBinder<T extends Card1xNFlickingListAdapter.CornerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mContainer = finder.findRequiredView(source, R.id.corner_container, "field 'mContainer'");
    target.mImageContainer = finder.findRequiredView(source, R.id.corner_image_container, "field 'mImageContainer'");
    target.mImage = finder.castView(finder.findRequiredView(source, R.id.corner_still_image, "field 'mImage'"), R.id.corner_still_image, "field 'mImage'");
    target.mText = finder.castView(finder.findRequiredView(source, R.id.corner_program_name, "field 'mText'"), R.id.corner_program_name, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mContainer = null;
    target.mImageContainer = null;
    target.mImage = null;
    target.mText = null;
  }
}
