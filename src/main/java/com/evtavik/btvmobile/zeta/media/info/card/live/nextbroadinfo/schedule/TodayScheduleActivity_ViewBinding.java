/*
 * Binds TodayScheduleActivity's views after the base activity binding. It looks up the required
 * schedule RecyclerView into mRvContentsList and wires the close button to onClose through a
 * debouncing click listener. The one-argument constructor binds against the window's decor view.
 * unbind clears the field and the click listener, then calls the base unbind.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo.schedule;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class TodayScheduleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TodayScheduleActivity target;

  private View closeButton;

  @UiThread
  public TodayScheduleActivity_ViewBinding(TodayScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayScheduleActivity_ViewBinding(final TodayScheduleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRvContentsList = Utils.findRequiredViewAsType(source, R.id.activity_today_schedule_rv_list, "field 'mRvContentsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_btn_close, "method 'onClose'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    TodayScheduleActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContentsList = null;

    closeButton.setOnClickListener(null);
    closeButton = null;

    super.unbind();
  }
}
