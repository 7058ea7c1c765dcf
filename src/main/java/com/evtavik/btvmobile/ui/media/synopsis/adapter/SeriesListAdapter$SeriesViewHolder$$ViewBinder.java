/*
 * Connects a SeriesViewHolder to its episode-row layout: bind finds the container, title, free tag
 * and free icon views by resource id in source, casting the last three to TextView, and unbind
 * sets all four fields back to null so the holder no longer refers to the row's views.
 */
package com.evtavik.btvmobile.ui.media.synopsis.adapter;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class SeriesListAdapter$SeriesViewHolder$$ViewBinder<T extends SeriesListAdapter.SeriesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.container = finder.findRequiredView(source, R.id.container_content_item_series, "field 'container'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.tv_content_item_series_title, "field 'title'"), R.id.tv_content_item_series_title, "field 'title'");
    target.tag = finder.castView(finder.findRequiredView(source, R.id.tv_content_item_series_ppm_free_tag, "field 'tag'"), R.id.tv_content_item_series_ppm_free_tag, "field 'tag'");
    target.icon = finder.castView(finder.findRequiredView(source, R.id.tv_content_item_series_ppm_free_icon, "field 'icon'"), R.id.tv_content_item_series_ppm_free_icon, "field 'icon'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.title = null;
    target.tag = null;
    target.icon = null;
  }
}
