/*
 * Wires a ScheduleTimeRowViewHolder to its row layout using ButterKnife. The constructor looks up
 * each view by resource id in the source view and stores it in the matching holder field, and
 * unbind sets every one of those fields back to null. The holder's constructor reaches this code
 * through ButterKnife.bind, so the fields are filled before any holder code after that call uses
 * them.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class ScheduleTimeRecyclerViewAdapter$ScheduleTimeRowViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind nulls it so that a second unbind can be detected.
     */
    private com.evtavik.btvmobile.ui.schedule.ScheduleTimeRecyclerViewAdapter.ScheduleTimeRowViewHolder target;

    @UiThread
    public ScheduleTimeRecyclerViewAdapter$ScheduleTimeRowViewHolder_ViewBinding(com.evtavik.btvmobile.ui.schedule.ScheduleTimeRecyclerViewAdapter.ScheduleTimeRowViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, naming the field in its
        // message. The row layout must therefore contain all seventeen ids, even for header rows
        // that hide the content part.
        target.header_layout = Utils.findRequiredView(source, R.id.schedule_list_header_layout, "field 'header_layout'");
        // The AsType variant also casts the found view to the given class and fails with the field
        // name if the view has a different type.
        target.header_title_textview = Utils.findRequiredViewAsType(source, R.id.schedule_list_header_title_textview, "field 'header_title_textview'", TextView.class);
        target.contents_layout = Utils.findRequiredViewAsType(source, R.id.schedule_list_content_layout, "field 'contents_layout'", RelativeLayout.class);
        target.thumnail_layout = Utils.findRequiredViewAsType(source, R.id.schedule_list_img_thumnail_layout, "field 'thumnail_layout'", RelativeLayout.class);
        target.ivwStillShot = Utils.findRequiredViewAsType(source, R.id.ivw_still_shot, "field 'ivwStillShot'", ImageViewWrapper.class);
        target.content_adult_icon = Utils.findRequiredViewAsType(source, R.id.schedule_list_txt_adult_icon, "field 'content_adult_icon'", TextView.class);
        target.content_textview = Utils.findRequiredViewAsType(source, R.id.schedule_list_txt_content, "field 'content_textview'", TextView.class);
        target.channel_textview = Utils.findRequiredViewAsType(source, R.id.schedule_list_txt_channel, "field 'channel_textview'", TextView.class);
        target.free_icon = Utils.findRequiredViewAsType(source, R.id.schedule_list_free, "field 'free_icon'", TextView.class);
        target.hd_icon = Utils.findRequiredViewAsType(source, R.id.schedule_list_hd, "field 'hd_icon'", TextView.class);
        target.time_textview = Utils.findRequiredViewAsType(source, R.id.schedule_list_txt_time, "field 'time_textview'", TextView.class);
        target.reserve_imageview = Utils.findRequiredViewAsType(source, R.id.schedule_list_img_reserve, "field 'reserve_imageview'", ImageView.class);
        // chatBadge, onAirBadge, the divider, the dim view and header_layout are held as plain
        // View, so no type check is made for them.
        target.chatBadge = Utils.findRequiredView(source, R.id.chat_badge, "field 'chatBadge'");
        target.onAirBadge = Utils.findRequiredView(source, R.id.on_air_badge, "field 'onAirBadge'");
        target.on_air_textview = Utils.findRequiredViewAsType(source, R.id.schedule_list_textview_on_air, "field 'on_air_textview'", TextView.class);
        target.content_item_divider = Utils.findRequiredView(source, R.id.schedule_list_content_item_divider, "field 'content_item_divider'");
        target.mDimView = Utils.findRequiredView(source, R.id.schedule_list_dim, "field 'mDimView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        com.evtavik.btvmobile.ui.schedule.ScheduleTimeRecyclerViewAdapter.ScheduleTimeRowViewHolder target = this.target;
        // Unbinding twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means the check above fails on any later call.
        this.target = null;

        // Dropping every view reference lets the row's views be collected even if the holder
        // object lives on.
        target.header_layout = null;
        target.header_title_textview = null;
        target.contents_layout = null;
        target.thumnail_layout = null;
        target.ivwStillShot = null;
        target.content_adult_icon = null;
        target.content_textview = null;
        target.channel_textview = null;
        target.free_icon = null;
        target.hd_icon = null;
        target.time_textview = null;
        target.reserve_imageview = null;
        target.chatBadge = null;
        target.onAirBadge = null;
        target.on_air_textview = null;
        target.content_item_divider = null;
        target.mDimView = null;
    }
}
