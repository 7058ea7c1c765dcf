/*
 * Fills the fragment's nine bound view fields from the inflated layout by id, and clears them
 * again on unbind. Each lookup is required, so a missing view, or one of the wrong class, fails at
 * construction with a message naming the field. unbind may run only once: it drops its reference
 * to the fragment first, and a second call throws IllegalStateException.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ScheduleChannelDetailFragment_ViewBinding implements Unbinder {
  private ScheduleChannelDetailFragment target;

  @UiThread
  public ScheduleChannelDetailFragment_ViewBinding(ScheduleChannelDetailFragment target,
      View source) {
    this.target = target;

    target.mViewPagerTimeLine = Utils.findRequiredViewAsType(source, R.id.v_schedule_timeline_viewpager, "field 'mViewPagerTimeLine'", ViewPager.class);
    target.mDetailListView = Utils.findRequiredViewAsType(source, R.id.schedule_channel_detail_list, "field 'mDetailListView'", RecyclerView.class);
    // The divider field is a plain View, so no type check or cast is needed.
    target.mDivider = Utils.findRequiredView(source, R.id.schedule_detail_divider, "field 'mDivider'");
    target.mIvFree = Utils.findRequiredViewAsType(source, R.id.schedule_detail_free, "field 'mIvFree'", TextView.class);
    target.mOnAir = Utils.findRequiredViewAsType(source, R.id.schedule_detail_on_air, "field 'mOnAir'", TextView.class);
    target.mRlDetailArea = Utils.findRequiredViewAsType(source, R.id.schedule_detail_rl_area, "field 'mRlDetailArea'", RelativeLayout.class);
    target.mIvBroadcase = Utils.findRequiredViewAsType(source, R.id.schedule_detail_broad, "field 'mIvBroadcase'", ImageView.class);
    target.mBtnFavorite = Utils.findRequiredViewAsType(source, R.id.schedule_detail_favorite, "field 'mBtnFavorite'", ImageView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.schedule_channel_detail_no_data, "field 'mNoDataLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleChannelDetailFragment target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so the fragment must not use them until it
    // binds again.
    target.mViewPagerTimeLine = null;
    target.mDetailListView = null;
    target.mDivider = null;
    target.mIvFree = null;
    target.mOnAir = null;
    target.mRlDetailArea = null;
    target.mIvBroadcase = null;
    target.mBtnFavorite = null;
    target.mNoDataLayout = null;
  }
}
