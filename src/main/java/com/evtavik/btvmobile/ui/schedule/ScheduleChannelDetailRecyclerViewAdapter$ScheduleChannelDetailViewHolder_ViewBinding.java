/*
 * Connects a schedule program row's view holder to its layout. The constructor finds fourteen
 * views in the inflated row by resource id and assigns them to the holder's fields, and unbind
 * clears those fields again. Butter Knife's findRequired helpers throw if a view is missing. The
 * typed lookups also throw if the view is of another class. Either way the quoted field
 * description goes into the error message, so a layout change that drops or retypes one of these
 * ids fails as soon as the row is bound. The holder reference is kept only so that unbind can
 * reach it later.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class ScheduleChannelDetailRecyclerViewAdapter$ScheduleChannelDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null to mean the bindings are
   * already gone.
   */
  private ScheduleChannelDetailRecyclerViewAdapter.ScheduleChannelDetailViewHolder target;

  @UiThread
  public ScheduleChannelDetailRecyclerViewAdapter$ScheduleChannelDetailViewHolder_ViewBinding(ScheduleChannelDetailRecyclerViewAdapter.ScheduleChannelDetailViewHolder target,
      View source) {
    this.target = target;

    target.layoutChannelDetail = Utils.findRequiredViewAsType(source, R.id.schedule_channel_detail_layout, "field 'layoutChannelDetail'", RelativeLayout.class);
    target.layoutChannelImage = Utils.findRequiredViewAsType(source, R.id.layout_schedule_channel_detail_photo, "field 'layoutChannelImage'", RelativeLayout.class);
    target.ivwStillShot = Utils.findRequiredViewAsType(source, R.id.ivw_still_shot, "field 'ivwStillShot'", ImageViewWrapper.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.schedule_channel_detail_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvThumb = Utils.findRequiredViewAsType(source, R.id.schedule_channel_detail_text, "field 'tvThumb'", TextView.class);
    target.adultIcon = Utils.findRequiredViewAsType(source, R.id.schedule_channel_detail_adult_icon, "field 'adultIcon'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.schedule_channel_detail_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.schedule_channel_detail_time, "field 'tvTime'", TextView.class);
    target.btnReserve = Utils.findRequiredViewAsType(source, R.id.schedule_channel_detail_btn_reserve, "field 'btnReserve'", ImageView.class);
    target.tvOnAir = Utils.findRequiredViewAsType(source, R.id.schedule_channel_detail_on_air, "field 'tvOnAir'", TextView.class);
    // These four are looked up untyped, as plain View, so only their presence is checked, not
    // their class.
    target.mDimView = Utils.findRequiredView(source, R.id.schedule_channel_detail_dim, "field 'mDimView'");
    target.mChatBadge = Utils.findRequiredView(source, R.id.chat_badge, "field 'mChatBadge'");
    target.mOnAirBadge = Utils.findRequiredView(source, R.id.schedule_channel_detail_on_air_badge, "field 'mOnAirBadge'");
    target.mFree = Utils.findRequiredView(source, R.id.schedule_channel_detail_free, "field 'mFree'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleChannelDetailRecyclerViewAdapter.ScheduleChannelDetailViewHolder target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the holder even though the holder is
    // still reachable through the local variable.
    this.target = null;

    target.layoutChannelDetail = null;
    target.layoutChannelImage = null;
    target.ivwStillShot = null;
    target.progressBar = null;
    target.tvThumb = null;
    target.adultIcon = null;
    target.tvContent = null;
    target.tvTime = null;
    target.btnReserve = null;
    target.tvOnAir = null;
    target.mDimView = null;
    target.mChatBadge = null;
    target.mOnAirBadge = null;
    target.mFree = null;
  }
}
