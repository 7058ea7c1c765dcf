/*
 * Binds ScheduleActivity's tab container, two tab buttons and their labels to views looked up by
 * id under a root view, and sets those fields back to null on unbind.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class ScheduleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScheduleActivity target;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or, for the typed lookups, if the view has the wrong
    // class; the quoted field name goes into the error message.
    target.mTabLayout = Utils.findRequiredView(source, R.id.schedule_main_tab_layout, "field 'mTabLayout'");
    target.mBtnTime = Utils.findRequiredViewAsType(source, R.id.schedule_main_tab_time_layout, "field 'mBtnTime'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.schedule_main_tab_time_textview, "field 'mTvTime'", TextView.class);
    target.mBtnChannel = Utils.findRequiredViewAsType(source, R.id.schedule_main_tab_channel_layout, "field 'mBtnChannel'", LinearLayout.class);
    target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.schedule_main_tab_channel_textview, "field 'mTvChannel'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mBtnTime = null;
    target.mTvTime = null;
    target.mBtnChannel = null;
    target.mTvChannel = null;

    // Base-class bindings are released after this class's fields.
    super.unbind();
  }
}
