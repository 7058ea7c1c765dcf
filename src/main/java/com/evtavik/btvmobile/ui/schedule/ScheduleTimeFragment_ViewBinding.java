/*
 * Attaches eight views of the schedule time screen to a ScheduleTimeFragment: the date and genre
 * buttons with their labels, a timeline ViewPager, the programme RecyclerView, and two layouts for
 * empty and no-data states. Every lookup is required, so a layout missing any of these ids fails
 * as soon as binding runs. unbind clears the stored fragment and then nulls each field, and a
 * second call throws.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ScheduleTimeFragment_ViewBinding implements Unbinder {
  private ScheduleTimeFragment target;

  @UiThread
  public ScheduleTimeFragment_ViewBinding(ScheduleTimeFragment target, View source) {
    this.target = target;

    // The two buttons are held as plain Views, so any view type with these ids works. Their labels
    // must be TextViews.
    target.mBtnDate = Utils.findRequiredView(source, R.id.schedule_btn_date, "field 'mBtnDate'");
    target.mTVDate = Utils.findRequiredViewAsType(source, R.id.schedule_btn_date_textview, "field 'mTVDate'", TextView.class);
    target.mBtnGenre = Utils.findRequiredView(source, R.id.sports_highlight_ll_year_month_area, "field 'mBtnGenre'");
    target.mTVGenre = Utils.findRequiredViewAsType(source, R.id.schedule_btn_genre_textview, "field 'mTVGenre'", TextView.class);
    target.mViewPagerTimeLine = Utils.findRequiredViewAsType(source, R.id.v_schedule_timeline_viewpager, "field 'mViewPagerTimeLine'", ViewPager.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.schedule_time_list, "field 'mListView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.schedule_mychannel_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mTimeNoDataLayout = Utils.findRequiredViewAsType(source, R.id.schedule_time_no_data_layout, "field 'mTimeNoDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTimeFragment target = this.target;
    // The saved target is nulled before the fields, so the views stop being reachable through this
    // binding even if the fragment outlives it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDate = null;
    target.mTVDate = null;
    target.mBtnGenre = null;
    target.mTVGenre = null;
    target.mViewPagerTimeLine = null;
    target.mListView = null;
    target.mEmptyLayout = null;
    target.mTimeNoDataLayout = null;
  }
}
