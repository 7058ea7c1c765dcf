/*
 * Connects a SeriesListAdapter.SeriesViewHolder to its episode row by finding the container, the
 * title and two text views named tag and icon by id, and clears all four fields in unbind. Lookup
 * runs once per holder on the UI thread, and a second unbind throws.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class SeriesListAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
  private SeriesListAdapter.SeriesViewHolder target;

  @UiThread
  public SeriesListAdapter$SeriesViewHolder_ViewBinding(SeriesListAdapter.SeriesViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container_content_item_series, "field 'container'");
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_content_item_series_title, "field 'title'", TextView.class);
    // Both tag and icon are typed TextView, so those ids must point to TextViews in the layout or
    // the lookup fails.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_content_item_series_ppm_free_tag, "field 'tag'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.tv_content_item_series_ppm_free_icon, "field 'icon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesListAdapter.SeriesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.tag = null;
    target.icon = null;
  }
}
