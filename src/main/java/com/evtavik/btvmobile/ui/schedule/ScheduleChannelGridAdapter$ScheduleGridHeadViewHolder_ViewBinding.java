/*
 * Connects a grid header holder to its inflated layout. The constructor finds the spacer view and
 * the title text by id and stores them on the holder, and unbind drops both references and
 * detaches from the holder.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ScheduleChannelGridAdapter$ScheduleGridHeadViewHolder_ViewBinding implements Unbinder {
  private ScheduleChannelGridAdapter.ScheduleGridHeadViewHolder target;

  @UiThread
  public ScheduleChannelGridAdapter$ScheduleGridHeadViewHolder_ViewBinding(ScheduleChannelGridAdapter.ScheduleGridHeadViewHolder target, View source) {
    this.target = target;

    // The spacer is fetched as a plain View because the adapter only toggles its visibility, while
    // the title must be a TextView for setText.
    target.dividerMarginView = Utils.findRequiredView(source, R.id.schedule_channel_layout_grid_top_title_margin, "field 'dividerMarginView'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.schedule_channel_layout_grid_top_title_textview, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleChannelGridAdapter.ScheduleGridHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means the check above rejects a repeated unbind.
    this.target = null;

    target.dividerMarginView = null;
    target.titleTextView = null;
  }
}
