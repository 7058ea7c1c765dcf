/*
 * Binds the fragment's channel list to its inflated layout using ButterKnife's Unbinder contract.
 * The constructor finds the required RecyclerView and stores it on the fragment, and unbind clears
 * it again.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ScheduleChannelFragment_ViewBinding implements Unbinder {
  private ScheduleChannelFragment target;

  @UiThread
  public ScheduleChannelFragment_ViewBinding(ScheduleChannelFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.recyclerview_schedule_channel, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleChannelFragment target = this.target;
    // Clearing target right after this check makes any second unbind call throw, so each binding
    // is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
