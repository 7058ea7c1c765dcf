/*
 * Wires a channel grid cell holder to its inflated layout. The constructor resolves the channel
 * image, the free-channel label and the right and top divider views by id. The adapter later sets
 * an image on the first view, passes the label to a free-channel check and toggles the dividers'
 * visibility. unbind nulls all four fields and the stored holder, so calling it twice throws.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ScheduleChannelGridAdapter$ScheduleGridViewHolder_ViewBinding implements Unbinder {
  private ScheduleChannelGridAdapter.ScheduleGridViewHolder target;

  @UiThread
  public ScheduleChannelGridAdapter$ScheduleGridViewHolder_ViewBinding(ScheduleChannelGridAdapter.ScheduleGridViewHolder target, View source) {
    this.target = target;

    target.gridItemImageView = Utils.findRequiredViewAsType(source, R.id.schedule_channel_grid_imageview, "field 'gridItemImageView'", ImageView.class);
    target.gridItemFreeIcon = Utils.findRequiredViewAsType(source, R.id.schedule_channel_grid_icon_free, "field 'gridItemFreeIcon'", TextView.class);
    // Both dividers are plain Views because only their visibility changes.
    target.gridItemRightDivider = Utils.findRequiredView(source, R.id.schedule_channel_grid_right_divider, "field 'gridItemRightDivider'");
    target.gridItemTopDivider = Utils.findRequiredView(source, R.id.schedule_channel_grid_top_divider, "field 'gridItemTopDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleChannelGridAdapter.ScheduleGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridItemImageView = null;
    target.gridItemFreeIcon = null;
    target.gridItemRightDivider = null;
    target.gridItemTopDivider = null;
  }
}
