/*
 * Wires each view of one today-schedule row into the fields of a
 * TodayScheduleAdapter.TodayScheduleViewHolder, and clears them again later. The constructor looks
 * up every view by resource id inside the row's root view and stores it on the holder. unbind
 * drops the holder reference and nulls the same fields, releasing the holder's hold on the row's
 * views. The constructor must run before unbind, and unbind succeeds only once per instance.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class TodayScheduleAdapter$TodayScheduleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is also how a
   * repeated unbind is detected.
   */
  private TodayScheduleAdapter.TodayScheduleViewHolder target;

  @UiThread
  public TodayScheduleAdapter$TodayScheduleViewHolder_ViewBinding(
      TodayScheduleAdapter.TodayScheduleViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws while the row is being bound if the id is missing from the
    // layout or the view has another type. The quoted field description appears in that error. So
    // a layout edit that drops or retypes one of these views breaks row creation rather than
    // leaving a null field.
    target.mLlItemContainer = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_container, "field 'mLlItemContainer'", LinearLayout.class);
    target.mLlNowItemContainer = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_ll_now_item_container, "field 'mLlNowItemContainer'", LinearLayout.class);
    target.mLlMidItemContainer = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_ll_item_container, "field 'mLlMidItemContainer'", LinearLayout.class);
    target.mIvNowTag = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_iv_now, "field 'mIvNowTag'", ImageView.class);
    target.mTvNowTitle = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_tv_contents_title, "field 'mTvNowTitle'", TextView.class);
    target.mIvNowAdultFlag = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_iv_adult_flag_now, "field 'mIvNowAdultFlag'", ImageView.class);
    target.mTvNowTime = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_tv_contents_time, "field 'mTvNowTime'", TextView.class);
    target.mIvAdultFlag = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_iv_adult_flag, "field 'mIvAdultFlag'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_tv_time, "field 'mTvTime'", TextView.class);
    target.mIbCheck = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_ib_check, "field 'mIbCheck'", ImageButton.class);
    target.mIvReservation = Utils.findRequiredViewAsType(source, R.id.view_today_schedule_item_iv_reservation, "field 'mIvReservation'", ImageView.class);
    // The four spacer and divider views are kept as plain View, so only their presence is checked,
    // not their type.
    target.mViewTopSpace = Utils.findRequiredView(source, R.id.view_today_schedule_item_view_top_space, "field 'mViewTopSpace'");
    target.mViewBottomSpace = Utils.findRequiredView(source, R.id.view_today_schedule_item_view_bottom_space, "field 'mViewBottomSpace'");
    target.mViewVerticalDivider = Utils.findRequiredView(source, R.id.view_today_schedule_item_view_divider, "field 'mViewVerticalDivider'");
    target.mViewItemSpace = Utils.findRequiredView(source, R.id.view_today_schedule_item_space, "field 'mViewItemSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayScheduleAdapter.TodayScheduleViewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This set of nulled fields must match the assignments in the constructor; any field left out
    // stays pointing at the old view.
    target.mLlItemContainer = null;
    target.mLlNowItemContainer = null;
    target.mLlMidItemContainer = null;
    target.mIvNowTag = null;
    target.mTvNowTitle = null;
    target.mIvNowAdultFlag = null;
    target.mTvNowTime = null;
    target.mIvAdultFlag = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mIbCheck = null;
    target.mIvReservation = null;
    target.mViewTopSpace = null;
    target.mViewBottomSpace = null;
    target.mViewVerticalDivider = null;
    target.mViewItemSpace = null;
  }
}
