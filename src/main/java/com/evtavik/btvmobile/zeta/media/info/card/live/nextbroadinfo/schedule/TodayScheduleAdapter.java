/*
 * Feeds a RecyclerView with one row per program of the first channel in the supplied list, showing
 * that channel's schedule. onCreateViewHolder inflates a row, and its holder binds the views and
 * attaches the shared click listener to the middle container. onBindViewHolder passes each
 * position to bindScheduleItem. That method takes a per-position copy of the channel, picks a
 * title from the license, blackout and adult rules, and chooses the "now" or regular layout from
 * the program's time state. It also sets the reservation marker from ReservationManager and tags
 * several views with the copied channel.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.schedule.ScheduleDateUtils;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.util.ArrayList;

public class TodayScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only element 0 feeds the row count and binding. The list is held by reference, so caller
     * changes show once the adapter is notified.
     */
    private ArrayList<LiveChannel> channels;
    private ReservationManager reservationManager;
    private Context context;
    private View.OnClickListener clickListener;
    private AdultChecker adultScreenPolicy;

    /**
     * When true, bindScheduleItem skips adult title masking. The setter does not refresh anything,
     * so rows already bound keep their text until they are rebound.
     */
    private boolean kidsLockPassed;

    public class TodayScheduleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_today_schedule_item_container)                   LinearLayout mLlItemContainer;
        @BindView(R.id.view_today_schedule_item_ll_now_item_container)       LinearLayout mLlNowItemContainer;
        @BindView(R.id.view_today_schedule_item_ll_item_container)           LinearLayout mLlMidItemContainer;
        @BindView(R.id.view_today_schedule_item_iv_now)                      ImageView mIvNowTag;
        @BindView(R.id.view_today_schedule_item_tv_contents_title)           TextView mTvNowTitle;
        @BindView(R.id.view_today_schedule_item_iv_adult_flag_now)           ImageView mIvNowAdultFlag;
        @BindView(R.id.view_today_schedule_item_tv_contents_time)            TextView mTvNowTime;
        @BindView(R.id.view_today_schedule_item_iv_adult_flag)               ImageView mIvAdultFlag;
        @BindView(R.id.view_today_schedule_item_tv_title)                    TextView mTvTitle;
        @BindView(R.id.view_today_schedule_item_tv_time)                     TextView mTvTime;
        @BindView(R.id.view_today_schedule_item_ib_check)                    ImageButton mIbCheck;
        @BindView(R.id.view_today_schedule_item_iv_reservation)              ImageView mIvReservation;
        @BindView(R.id.view_today_schedule_item_view_top_space)              View mViewTopSpace;
        @BindView(R.id.view_today_schedule_item_view_bottom_space)           View mViewBottomSpace;
        @BindView(R.id.view_today_schedule_item_view_divider)                View mViewVerticalDivider;
        @BindView(R.id.view_today_schedule_item_space)                       View mViewItemSpace;


        public TodayScheduleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // clickListener is read from the adapter at holder creation, so it must be set in the
            // constructor before any row is made. Only the middle container receives it here.
            mLlMidItemContainer.setOnClickListener(clickListener);
        }

    }

    public TodayScheduleAdapter(Context context, ArrayList<LiveChannel> data, View.OnClickListener listener ) {
        this.context = context;
        channels = data;
        clickListener = listener;
        reservationManager = ReservationManager.getInstance();
        adultScreenPolicy = new AdultChecker(context);
    }

    public void setKidsLockPassed(boolean passed){
        kidsLockPassed = passed;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_today_schedule_list_item, parent, false);
        return new TodayScheduleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TodayScheduleViewHolder h = (TodayScheduleViewHolder)holder;

        bindScheduleItem(h, position);
    }

    @Override
    public int getItemCount() {
        // A null list, an empty list, a null first channel or null programs each give zero rows
        // instead of throwing. For example, a first channel with programs == null shows nothing.
        if(channels == null || channels.size() == 0 || channels.get(0) == null || channels.get(0).programs == null){
            return 0;
        }
        return channels.get(0).programs.size();
    }

    public Object getItem(int idx) {
        // Returns the channel at idx, or null when the list is null or idx is at or past its size.
        if(channels != null && idx < channels.size()){
            return channels.get(idx);
        }
        return null;
    }


    private void bindScheduleItem(TodayScheduleViewHolder holder, int position) {
        // The row's program is read as element 0 of the copy returned for this position.
        LiveChannel channel = LiveUtils.copyChannel(channels.get(0) , position);
        LiveProgram program = channel.programs.get(0);
        if(channel == null || program == null ){
            return;
        }

        String title = program.programName;

        // Adult
        boolean isAdult = false;
        // Only the exact code "19" marks a program as adult. The literal is the receiver, so a
        // null ratingCd gives false without throwing.
        if("19".equals(program.ratingCd)){
            isAdult = true;
        }

        // License
        if(LiveUtils.isLicense(program)){
            if(!kidsLockPassed){
                if (adultScreenPolicy.isAdultScreenNeeded(LiveUtils.isErosChannel(channel)) && isAdult){
                    title = context.getString(R.string.eros_title);
                }
            }
        } else {
            // Blockout
            if(!TextUtils.isEmpty(channel.orgaBlackoutComment)){
                title = channel.orgaBlackoutComment;
            } else {
                title = context.getString(R.string.channel_blockout_desc);
            }
        }

        // Holders are recycled, so both containers and the top space are reset first. Otherwise a
        // row that was once "now" would keep that layout.
        holder.mLlNowItemContainer.setVisibility(View.GONE);
        holder.mLlMidItemContainer.setVisibility(View.GONE);
        holder.mViewTopSpace.setVisibility(View.GONE);

        // A state of 1 shows the "now" layout and 2 shows the regular layout; any other value
        // leaves both containers hidden.
        int state = ScheduleDateUtils.compareTime(program);
        String time = DateFormatter.getInstances().getTimeForLive(program);
        // Computed once and applied to both adult flags.
        int visible = isAdult?View.VISIBLE:View.GONE;
        if(state == 1){
            holder.mLlNowItemContainer.setVisibility(View.VISIBLE);
            holder.mViewTopSpace.setVisibility(View.VISIBLE);
            holder.mIvNowTag.setVisibility(View.VISIBLE);
            holder.mTvNowTitle.setText(title);
            holder.mTvNowTime.setText(time);
            holder.mLlMidItemContainer.setVisibility(View.GONE);
            holder.mIvNowAdultFlag.setVisibility(visible);
        } else if(state == 2){
            // The last row hides the divider and item space and shows the bottom space; every
            // other row does the reverse. For example, with 5 programs, only position 4 takes this
            // branch.
            if(position == getItemCount()-1){
                holder.mLlMidItemContainer.setVisibility(View.VISIBLE);
                holder.mLlNowItemContainer.setVisibility(View.GONE);
                holder.mViewVerticalDivider.setVisibility(View.GONE);
                holder.mViewItemSpace.setVisibility(View.GONE);
                holder.mTvTitle.setText(title);
                holder.mTvTime.setText(time);
                holder.mViewTopSpace.setVisibility(View.GONE);
                holder.mViewBottomSpace.setVisibility(View.VISIBLE);
            } else {
                holder.mLlMidItemContainer.setVisibility(View.VISIBLE);
                holder.mLlNowItemContainer.setVisibility(View.GONE);
                holder.mViewVerticalDivider.setVisibility(View.VISIBLE);
                holder.mViewItemSpace.setVisibility(View.VISIBLE);
                holder.mTvTitle.setText(title);
                holder.mTvTime.setText(time);
                holder.mViewTopSpace.setVisibility(View.GONE);
                holder.mViewBottomSpace.setVisibility(View.GONE);
            }
        }


        // Selected states are cleared before checking the reservation, so a recycled holder does
        // not show an old reservation.
        holder.mIvReservation.setSelected(false);
        holder.mIbCheck.setSelected(false);
        // Empty and unlicensed programs both count as past. Licensed programs on non-eros channels
        // show the reservation icon; on eros channels it is hidden.
        boolean isPastDate = ObjectUtil.isEmpty(program) ? true : !LiveUtils.isLicense(program);

        if (isPastDate) {
            holder.mIvReservation.setVisibility(View.GONE);
        } else if(LiveUtils.isLicense(program) && !LiveUtils.isErosChannel(channel)) {
            holder.mIvReservation.setVisibility(View.VISIBLE);
            ReservationManager.Reservation r = ReservationManager.Reservation.fromChannelAndProgram(channel, program);

            // When the program is reserved, the icon and the check button are selected together.
            if (reservationManager.isReservedItem(r)) {
                holder.mIvReservation.setSelected(true);
                holder.mIbCheck.setSelected(true);
            }
        }else{
            holder.mIvReservation.setVisibility(View.GONE);
        }

        // This is set in every state, so the regular-row adult flag follows the rating even when
        // the "now" layout is shown.
        holder.mIvAdultFlag.setVisibility(visible);

        // Each of these views carries the per-position channel copy, so a handler reading the tag
        // gets this row's program.
        holder.mLlItemContainer.setTag(channel);
        holder.mLlMidItemContainer.setTag(channel);
        holder.mIvReservation.setTag(channel);
        holder.mTvTime.setTag(channel);
    }
}
