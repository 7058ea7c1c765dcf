/*
 * Adapter that shows the programs of one channel as rows of a schedule list. Only the first
 * channel in the supplied list is read: the row count is that channel's program count, and each
 * row is built from a per-position copy made by LiveUtils.copyChannel. onBindViewHolder first
 * hides every optional view, then uses the result of ScheduleDateUtils.compareTime to pick one of
 * three layouts: a live layout with still image, progress, time and badges; a layout with a start
 * time and a reservation button; or a dimmed, non-clickable past layout. Finally it fits the title
 * into the width left over. Clicks on a row or its reservation button go to the hosting fragment,
 * which gets the row's channel from the view tag.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

import java.util.ArrayList;

/**
 * 편성표 > 채널 상세 프로그램 목록 adapter
 */
public class ScheduleChannelDetailRecyclerViewAdapter extends RecyclerView.Adapter<ScheduleChannelDetailRecyclerViewAdapter.ScheduleChannelDetailViewHolder>{

    /**
     * Counting and binding use only index 0; getItem indexes this list directly by position.
     */
    private ArrayList<LiveChannel> items = null;
    private Context context = null;
    /**
     * This is the hosting fragment itself, so the fragment must implement View.OnClickListener or
     * the cast in the constructor throws ClassCastException.
     */
    private View.OnClickListener clickListener = null;
    private ReservationManager reservationManager = null;
    private AdultChecker adultCheckManager = null;

    /**
     * Read once at construction, so a change in chat support only shows up in a newly created
     * adapter.
     */
    private boolean chattingEnabled = false;

    public ScheduleChannelDetailRecyclerViewAdapter(Fragment fragment, ArrayList<LiveChannel> list) {
        this.context = fragment.getContext();
        this.items = list;
        this.clickListener = (View.OnClickListener) fragment;
        chattingEnabled = Btvmobile.isChattingSupported();

        this.reservationManager = ReservationManager.getInstance();
        this.adultCheckManager = new AdultChecker(this.context);
    }

    @Override
    public int getItemCount() {
        // Zero rows when there is no list, no first channel or no program list. For example, a
        // first channel with 12 programs gives 12 rows no matter how many channels follow it.
        return (this.items==null||this.items.size()==0||this.items.get(0)==null||this.items.get(0).programs==null)?0:this.items.get(0).programs.size();
    }

    public Object getItem(int position) {
        if(items!=null&&position<this.items.size()) return this.items.get(position);
        return null;
    }

    @Override
    public ScheduleChannelDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_channel_detail, parent, false);
        return new ScheduleChannelDetailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ScheduleChannelDetailViewHolder holder, int position) {
        // The row's data comes from a copy of the first channel made for this position; the code
        // then relies on that copy's first program being the one to show.
        LiveChannel channel = LiveUtils.copyChannel(this.items.get(0), position);
        LiveProgram program = channel.programs.get(0);
        if(channel==null||program==null) return;

        boolean isEros = LiveUtils.isErosChannel(channel);
        int progress = MTVUtils.timeToPercent(program.startTime, program.endTime);
        String homeshotExce = "";

        // Without a license, the title text becomes the channel's blackout comment (or the default
        // blackout string if it has none), and the progress bar is set to zero.
        if(LiveUtils.isLicense(program)) { // 이용권을 가진 편성
            homeshotExce = program.programName;
        } else { // 이용권으로 시청 가능한 컨텐츠가 아니면 편성 이름을 표시하지 않음
            homeshotExce = (channel.orgaBlackoutComment!=null) ? channel.orgaBlackoutComment : context.getString(R.string.channel_blockout_desc);
            progress = 0;
        }

        // Every optional view is reset here because holders are recycled; otherwise a row reused
        // from a live or past program would keep its badges, dim layer or disabled click.
        holder.layoutChannelDetail.setClickable(true);
        holder.mDimView.setVisibility(View.GONE);

        holder.layoutChannelImage.setVisibility(View.GONE);
        holder.ivwStillShot.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.tvThumb.setVisibility(View.GONE);
        holder.tvTime.setVisibility(View.GONE);
        holder.tvOnAir.setVisibility(View.GONE);
        holder.btnReserve.setVisibility(View.GONE);
        holder.mChatBadge.setVisibility(View.GONE);
        holder.mFree.setVisibility(View.GONE);
        holder.mOnAirBadge.setVisibility(View.GONE);

        // 이미지 또는 텍스트 영역의 margin에서 넓이 계산 됌
        int CELL_WIDTH = holder.programWidth;
        // The title width starts from the holder's programWidth and shrinks by whatever sits to
        // the left of the title: thumbWidth for live rows, the measured start-time text for the
        // other two layouts.
        if(ScheduleDateUtils.compareTime(program)==1) { // 실황일 경우 처리
            holder.layoutChannelImage.setVisibility(View.VISIBLE);
            holder.ivwStillShot.setVisibility(View.VISIBLE);
            holder.tvOnAir.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);

            if(chattingEnabled) {
                // An empty chatYn leaves the badge hidden by the reset above; only "Y", in any
                // letter case, shows it.
                if(!TextUtils.isEmpty(channel.chatYn)) {
                    if(channel.chatYn.equalsIgnoreCase("Y")) {
                        holder.mChatBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.mChatBadge.setVisibility(View.GONE);
                    }
                }
            }

            holder.progressBar.setProgress(progress);

            BitmapDrawable drawable = null;
            // When the channel has an image name, its scaled logo is passed to the image loader
            // together with the URL.
            if(channel.channelImageName != null) {
                Bitmap bmp = MTVUtils.getChannelLogoImageScaled(this.context, channel.channelImageName, 90, 51, true);
                drawable = new BitmapDrawable(context.getResources(), bmp);
            }

            String imgUrl = null;

            // A channel with an external code takes its image from the program: CJ OTT and other
            // external channels use the custom poster through makeThumbnailUrl, and CJ NVOD
            // channels use the poster URL unchanged. Channels without a code use the channel's
            // thumbnail image instead.
            if(!TextUtils.isEmpty(channel.channel_extr_cd)){
                if(LiveUtils.isCjOttChannel(channel)){
                    imgUrl = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 24, "");
                }else if(LiveUtils.isCJNVODChannel(channel)){
                    imgUrl = program.extr_posterUrl;
                }else {
                    imgUrl = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 4, "");
                }
            }else{
                imgUrl = ImageLoader.makeThumbnailUrl(channel.thumbTypImageName, 4, null);
            }

            ImageLoader.loadImage4LiveChannel(holder.ivwStillShot,
                    imgUrl,
                    drawable,
                    AdultChecker.isErosChannel(channel),
                    LiveUtils.isLicense(program),
                    program.ratingCd);

            holder.tvTime.setText(DateFormatter.getInstances().getTimeForLive(program));
            holder.tvTime.setVisibility(View.VISIBLE);
            // Worked example: with programWidth 840 and thumbWidth 366, a live row leaves 474
            // pixels for the title.
            CELL_WIDTH = CELL_WIDTH - holder.thumbWidth;

            if(LiveUtils.isLiveStreamingOnAir(program)) {
                holder.mOnAirBadge.setVisibility(View.VISIBLE);
            } else {
                holder.mOnAirBadge.setVisibility(View.GONE);
            }

            // The channel's charge code is passed to checkFreeChannel, which decides how the free
            // marker view is shown.
            MTVUtils.checkFreeChannel(LiveUtils.getChargeCode(channel), holder.mFree);
        } else if(ScheduleDateUtils.compareTime(program)==2) {
            holder.layoutChannelImage.setVisibility(View.GONE);
            holder.tvThumb.setVisibility(View.VISIBLE);

            holder.tvThumb.setText(DateFormatter.getInstances().getSingleTimeForLive(program.startTime));
            // The text is measured with the WRAP_CONTENT constants as specs so its own width can
            // be subtracted. For example, a 150-pixel time label leaves 690 of an 840
            // programWidth.
            holder.tvThumb.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            CELL_WIDTH = CELL_WIDTH - holder.tvThumb.getMeasuredWidth();
            // Only this layout offers reservation. The button shows on or off depending on whether
            // ReservationManager already holds a reservation built from this channel and program.
            if(LiveUtils.isLicense(program)) { // 이용권이 있고 성인 채널이 아닐 때만 예약 가능
                if(!isEros) {
                    holder.btnReserve.setVisibility(View.VISIBLE);

                    ReservationManager.Reservation reservation = ReservationManager.Reservation.fromChannelAndProgram(channel, program);
                    if (reservationManager.isReservedItem(reservation)) {
                        holder.btnReserve.setImageResource(R.drawable.btn_reservation_on);
                    } else {
                        holder.btnReserve.setImageResource(R.drawable.btn_reservation_off);
                    }
                }
            }
        } else { // 이력
            holder.layoutChannelImage.setVisibility(View.GONE);
            holder.tvThumb.setVisibility(View.VISIBLE);

            holder.tvThumb.setText(DateFormatter.getInstances().getSingleTimeForLive(program.startTime));
            holder.tvThumb.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            CELL_WIDTH = CELL_WIDTH - holder.tvThumb.getMeasuredWidth();

            // Past rows show the dim layer and stop taking clicks, so the fragment's listener is
            // not called for them.
            holder.layoutChannelDetail.setClickable(false);
            holder.mDimView.setVisibility(View.VISIBLE);
        }

        if(LiveUtils.getRatingCode(program) == BtvCodeEnums.RatingType.AGE19) {
            holder.adultIcon.setVisibility(View.VISIBLE);
        } else {
            holder.adultIcon.setVisibility(View.GONE);
        }

        int marginRight = 0;
        // Reserves 21 dp on the right for the adult icon so setConvertedText fits the title beside
        // it.
        if(holder.adultIcon.getVisibility()==View.VISIBLE) marginRight = MTVUtils.changeDP2Pixel(context, 21);
        MTVUtils.setConvertedText(holder.tvContent, homeshotExce, CELL_WIDTH, marginRight);

        // The click listener only receives the view, so each clickable view carries this row's
        // channel in its tag.
        holder.btnReserve.setTag(channel);
        holder.layoutChannelDetail.setTag(channel);
    }

    public class ScheduleChannelDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.schedule_channel_detail_layout) RelativeLayout layoutChannelDetail;
        @BindView(R.id.layout_schedule_channel_detail_photo) RelativeLayout layoutChannelImage;
        @BindView(R.id.ivw_still_shot) ImageViewWrapper ivwStillShot;
        @BindView(R.id.schedule_channel_detail_progress_bar) ProgressBar progressBar;
        @BindView(R.id.schedule_channel_detail_text) TextView tvThumb;
        @BindView(R.id.schedule_channel_detail_adult_icon) TextView adultIcon;
        @BindView(R.id.schedule_channel_detail_content) TextView tvContent;
        @BindView(R.id.schedule_channel_detail_time) TextView tvTime;
        @BindView(R.id.schedule_channel_detail_btn_reserve) ImageView btnReserve;
        @BindView(R.id.schedule_channel_detail_on_air) TextView tvOnAir;
        @BindView(R.id.schedule_channel_detail_dim) View mDimView;
        @BindView(R.id.chat_badge) View mChatBadge;
        @BindView(R.id.schedule_channel_detail_on_air_badge) View mOnAirBadge;
        @BindView(R.id.schedule_channel_detail_free) View mFree;

        public int programWidth;
        public int thumbWidth;

        public ScheduleChannelDetailViewHolder(View itemView) {
            super(itemView);
            // Binding must run before the listeners are attached, because the view fields are null
            // until then.
            ButterKnife.bind(this, itemView);

            this.layoutChannelDetail.setOnClickListener(clickListener);
            this.btnReserve.setOnClickListener(clickListener);

            // Worked example: if the display metric is 1080 and changeDP2Pixel returns 240 for 80
            // dp, programWidth is 840; thumbWidth is the converted value of 122 dp.
            this.programWidth = ((int) MTVUtils.getDisplayMetricsWidth(context) - MTVUtils.changeDP2Pixel(context, 80));
            this.thumbWidth = MTVUtils.changeDP2Pixel(context, 122);
        }
    }

}
