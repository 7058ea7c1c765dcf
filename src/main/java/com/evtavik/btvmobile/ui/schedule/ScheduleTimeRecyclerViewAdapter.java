/*
 * Feeds a RecyclerView list of live channels grouped under text headers. The items list mixes
 * String entries, drawn as headers, and LiveChannel entries, drawn as channel rows. Both kinds use
 * one row layout, and bindHeader or bindContent shows the matching half. Each channel row is
 * filled from the channel's first program: title, time, rating, HD grade, free badge, thumbnail,
 * and a state of on air, upcoming or neither. Clicks on the row, thumbnail and reserve icon all go
 * to the hosting fragment's listener, which reads the LiveChannel stored in each view's tag. Every
 * bind rewrites visibility and tags because holders are reused between positions.
 */
package com.evtavik.btvmobile.ui.schedule;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.BtvCodeEnums.BroadcastState;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager.Reservation;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

import java.util.ArrayList;

public class ScheduleTimeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /** 어댑터 아이템 */
    private ArrayList<Object> items;

    /** 예약관리 */
    private ReservationManager reservationManager;

    /** 아이템 클릭 리스너 */
    private View.OnClickListener clickListener;

    /** 헤더 타입 */
    private final int viewTypeHeader = 0;

    /** 실제 데이터 타입 */
    private final int viewTypeContent = 1;

    /**
     * Returned for positions past the end and for items of any other class; onCreateViewHolder
     * inflates nothing for it.
     */
    private final int viewTypeNone = -1;

    private boolean chatEnabled;

    private AdultChecker adultScreenChecker;

    /** 생성자
     * @param fragment 프래그먼트
     * @param items 아이템 리스트 */
    public ScheduleTimeRecyclerViewAdapter(BaseFragment fragment, ArrayList<Object> items) {
        context = fragment.getContext();
        this.items = items;

        // The fragment must implement View.OnClickListener; otherwise this cast throws
        // ClassCastException at construction.
        clickListener = (View.OnClickListener) fragment;

        // Read once, so the chat badge setting stays fixed for the adapter's lifetime.
        chatEnabled = Btvmobile.isChattingSupported();

        reservationManager = ReservationManager.getInstance();

        adultScreenChecker = new AdultChecker(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only String and LiveChannel items get a view type; checking the size first keeps
        // past-the-end positions from throwing.
        if (items != null && (position < items.size())) {
            Object item = items.get(position);
            if (item instanceof String) {
                return viewTypeHeader;
            } else if (item instanceof LiveChannel) {
                return viewTypeContent;
            }
        }

        return viewTypeNone;
    }

    /** position에 따른 row 아이템 뷰 타입을 얻는다. (header 계산 ) */
    public int getRowItemViewType(int position) {
        if (items != null && (position < items.size())) {
            Object item = items.get(position);
            if (item instanceof String) {
                return viewTypeHeader;
            } else if (item instanceof LiveChannel) {
                return viewTypeContent;
            }
        }

        return viewTypeNone;
    }

    /** 아이템을 얻는다
     * @param position position
     * @return Object */
    public Object getItem(int position) {
        if (items != null && (position < items.size())) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Header and channel rows share one layout and holder class; the bind step decides which
        // half is visible.
        if (viewType == viewTypeContent || viewType == viewTypeHeader) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_list_time, parent, false);
            viewHolder = new ScheduleTimeRowViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read from the item at bind time, not from the holder.
        int type = getRowItemViewType(position);

        if (holder != null && holder instanceof ScheduleTimeRowViewHolder) {
            // The divider is set for both headers and channels before the type-specific bind.
            bindDivider((ScheduleTimeRowViewHolder) holder, position);
        }

        if (holder != null && type == viewTypeContent) {
            if (holder instanceof ScheduleTimeRowViewHolder) {
                bindContent((ScheduleTimeRowViewHolder) holder, position);
            }
        } else if (holder != null && type == viewTypeHeader) {
            if (holder instanceof ScheduleTimeRowViewHolder) {
                bindHeader((ScheduleTimeRowViewHolder) holder, position);
            }
        }
    }

    private void bindDivider(ScheduleTimeRowViewHolder scheduleTimeRowViewHolder, int position) {
        // 다음 아이템이 header타입이면 숨김
        if (getRowItemViewType(position + 1) == viewTypeHeader) {
            scheduleTimeRowViewHolder.content_item_divider.setVisibility(View.INVISIBLE);
        } else {
            // last item이면 숨김
            if (items.size() >= 0 && (position == items.size() - 1)) {
                scheduleTimeRowViewHolder.content_item_divider.setVisibility(View.INVISIBLE);
            }
            // 나머지는 보임
            else {
                scheduleTimeRowViewHolder.content_item_divider.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindHeader(ScheduleTimeRowViewHolder holder, int position) {
        holder.header_layout.setVisibility(View.VISIBLE);
        // The content half must be hidden because the holder may previously have shown a channel.
        holder.contents_layout.setVisibility(View.GONE);
        holder.header_title_textview.setText((String) getItem(position));
    }

    private void bindContent(ScheduleTimeRowViewHolder holder, int position) {
        // Clearing the tags first stops a reused holder from reporting a previous channel;
        // reserve_imageview gets a channel again only in the upcoming, non-Eros branch.
        holder.contents_layout.setTag(null);
        holder.reserve_imageview.setTag(null);
        holder.thumnail_layout.setTag(null);

        holder.header_layout.setVisibility(View.GONE);
        holder.contents_layout.setVisibility(View.VISIBLE);

        LiveChannel channel = (LiveChannel) getItem(position);
        // Only the channel's first program is shown, so the programs list must be non-empty.
        LiveProgram currentProgram = channel.programs.get(0);

        boolean isEros = LiveUtils.isErosChannel(channel);

        // The first channel under a header gets no top padding; every other channel gets 11dp
        // converted to pixels.
        if (position > 0 && (getRowItemViewType(position - 1) == viewTypeHeader)) {
            holder.contents_layout.setPadding(0, 0, 0, 0);
        } else {
            holder.contents_layout.setPadding(0, MTVUtils.changeDP2Pixel(context, 11), 0, 0);    
        }

        String programName = null;
        if (currentProgram != null) {
            programName  = currentProgram.programName;
        }

        String age = currentProgram.ratingCd;

        boolean isRatingNineTeen = "19".equals(age);

        // Title precedence, by example: a licensed program with an empty name shows the no-info
        // text. A licensed, named program rated "19" on a screen that needs the adult guard shows
        // the eros title. An unlicensed program shows the channel's blackout comment, or the
        // default blackout text when that comment is null.
        if (LiveUtils.isLicense(currentProgram) == true) {

            if (TextUtils.isEmpty(programName)) {
                programName = context.getString(R.string.no_broadcast_info);
            }
            else if (adultScreenChecker.isAdultScreenNeeded(isEros) && isRatingNineTeen ) {
                programName = context.getString(R.string.eros_title);
            }
        } else {
            if (channel.orgaBlackoutComment != null) {
                programName = channel.orgaBlackoutComment;
            } else {
                programName = context.getString(R.string.channel_blockout_desc);
            }
        }

        // 방송시간 및 날짜
        String time = DateFormatter.getInstances().getTimeForLive(currentProgram);
        if (TextUtils.isEmpty(time)) {
            holder.time_textview.setText(R.string.no_time_info);
        } else {
            holder.time_textview.setText(time);
        }

        // 무료여부
        BtvCodeEnums.FreeType chargeCd = LiveUtils.getChargeCode(channel);
        MTVUtils.checkFreeChannel(chargeCd, holder.free_icon);

        // These tags are what the fragment's click listener reads to find the clicked channel.
        holder.contents_layout.setTag(channel);
        holder.thumnail_layout.setTag(channel);

        // hd icon 처리
        holder.hd_icon.setVisibility(View.GONE);
        // Full HD is checked first, so a channel supporting both shows only the Full HD label;
        // with neither, the icon stays hidden from the reset above.
        if (LiveUtils.isFHDSupported(channel, currentProgram)) {
            holder.hd_icon.setText(context.getString(R.string.str_fullhd));
            holder.hd_icon.setVisibility(View.VISIBLE);
        } else if (LiveUtils.isHDSupported(channel, currentProgram)) {
            holder.hd_icon.setText(context.getString(R.string.str_hd));
            holder.hd_icon.setVisibility(View.VISIBLE);
        }

        // Resets the dim view, badges and clickability so values from a previously bound row do
        // not carry over; each state branch below turns on only what it needs.
        holder.mDimView.setVisibility(View.GONE);
        holder.chatBadge.setVisibility(View.GONE);
        holder.onAirBadge.setVisibility(View.GONE);
        holder.contents_layout.setClickable(true);

        BroadcastState on_air_type =  LiveUtils.getBroadState(currentProgram);
        // On air: shows the on-air label, hides reservation, and shows the chat badge only when
        // chat is supported app-wide and on this channel.
        if (on_air_type == BroadcastState.BROAD_ONAIR) {
            // on air
            holder.on_air_textview.setVisibility(View.VISIBLE);
            holder.reserve_imageview.setVisibility(View.GONE);
            if (chatEnabled && LiveUtils.isChatting(channel)) {
                holder.chatBadge.setVisibility(View.VISIBLE);
            }
            if (LiveUtils.isLiveStreamingOnAir(currentProgram) == true) {
                holder.onAirBadge.setVisibility(View.VISIBLE);
            } else {
                holder.onAirBadge.setVisibility(View.GONE);
            }
        } else if (on_air_type == BroadcastState.BROAD_RESERVE) { // 편성 예정
            // Eros channels never offer reservation in the upcoming state.
            if (LiveUtils.isErosChannel(channel) == true) {
                // 에로스 채널은 예약 버튼 숨김
                holder.reserve_imageview.setVisibility(View.GONE);
                holder.on_air_textview.setVisibility(View.GONE);
            } else {
                holder.on_air_textview.setVisibility(View.GONE);

                // 예약 관련 처리 - 예약된 프로그램이면 예약이미지가 달라짐
                Reservation currentReservation = Reservation.fromChannelAndProgram(channel, currentProgram);
                if (reservationManager.isReservedItem(currentReservation) == true) {
                    holder.reserve_imageview.setImageResource(R.drawable.btn_reservation_on);
                } else {
                    holder.reserve_imageview.setImageResource(R.drawable.btn_reservation_off);
                }
                // licence 화면에서만 예약 아이콘 처리
                if (LiveUtils.isLicense(currentProgram) == true) {
                    holder.reserve_imageview.setVisibility(View.VISIBLE);
                } else {
                    holder.reserve_imageview.setVisibility(View.GONE);
                }
                holder.reserve_imageview.setTag(channel);
            }

            if (LiveUtils.isLiveStreamingOnAir(currentProgram) == true) {
                holder.onAirBadge.setVisibility(View.VISIBLE);
            } else {
                holder.onAirBadge.setVisibility(View.GONE);
            }
            if (LiveUtils.isLiveStreamingOnAir(currentProgram) == true) {
                holder.onAirBadge.setVisibility(View.VISIBLE);
            } else {
                holder.onAirBadge.setVisibility(View.GONE);
            }
        } else {
            // none
            holder.reserve_imageview.setVisibility(View.GONE);
            holder.on_air_textview.setVisibility(View.GONE);

            holder.mDimView.setVisibility(View.VISIBLE);
            holder.contents_layout.setClickable(false);
            if (LiveUtils.isLiveStreamingOnAir(currentProgram) == true) {
                holder.onAirBadge.setVisibility(View.VISIBLE);
            } else {
                holder.onAirBadge.setVisibility(View.GONE);
            }
        }


        // The adult icon follows the parsed rating type, separately from the raw "19" string used
        // for the title.
        final BtvCodeEnums.RatingType ratingCd = LiveUtils.getRatingCode(currentProgram);
        if (ratingCd == BtvCodeEnums.RatingType.AGE19) {
            holder.content_adult_icon.setVisibility(View.VISIBLE);
        } else {
            holder.content_adult_icon.setVisibility(View.GONE);
        }

        // When the adult icon is visible, 21dp is passed as a right shift so the converted title
        // leaves room for it.
        int shiftRightPixel = 0;
        if (holder.content_adult_icon.getVisibility() == View.VISIBLE) {
            shiftRightPixel = MTVUtils.changeDP2Pixel(context, 21);
        }
        MTVUtils.setConvertedText(holder.content_textview, programName, holder.channelMaxWidth, shiftRightPixel);


        holder.channel_textview.setText(channel.channelName);

        // 채널 로고 처리
        BitmapDrawable channelLogoDrawable = null;
        // A null image name leaves the logo drawable null, which clears the image view below.
        if (channel.channelImageName != null) {
            // The logo is scaled to 90 by 51 and also passed to the thumbnail loader as its
            // fallback drawable.
            channelLogoDrawable = new BitmapDrawable(context.getResources(), MTVUtils.getChannelLogoImageScaled(context, channel.channelImageName, 90, 51, true));
        }

        // 준비된 이미지 부분
        // init adult view status
        holder.ivwStillShot.adultScreenView.setVisibility(View.GONE);
        // The logo is set first, so rows that are not on air show only the logo; only on-air rows
        // go on to load a thumbnail.
        holder.ivwStillShot.imageView.setImageDrawable(channelLogoDrawable);
        if (on_air_type == BroadcastState.BROAD_ONAIR) {
            if (currentProgram != null) {
                String url;
                // URL choice: with an external channel code, CJ OTT channels use the custom poster
                // with argument 24, CJ NVOD channels use the poster URL as is, and others use the
                // custom poster with 4. Without that code, the channel's thumbnail name is used
                // with 4 and a null last argument.
                if (!TextUtils.isEmpty(channel.channel_extr_cd)) {

                    if (LiveUtils.isCjOttChannel(channel)) {
                        url = ImageLoader.makeThumbnailUrl(currentProgram.extr_custom_posterUrl, 24, "");

                    } else if (LiveUtils.isCJNVODChannel(channel)) {
                        url = currentProgram.extr_posterUrl;

                    } else {
                        url = ImageLoader.makeThumbnailUrl(currentProgram.extr_custom_posterUrl, 4, "");

                    }

                } else {
                    url = ImageLoader.makeThumbnailUrl(channel.thumbTypImageName, 4, null);
                }
                // 채널 썸네일
                ImageLoader.loadImage4LiveChannel(holder.ivwStillShot, url, channelLogoDrawable, LiveUtils.isErosChannel(channel),LiveUtils.isLicense(currentProgram),currentProgram.ratingCd);
            }
        }

        // Example: on a 1080px display at 3x density, the base width is 1080 - 621 = 459px; a
        // visible HD icon measured at 60px plus the 12px margin leaves 387px for the channel name.
        int channelMaxWidth = holder.channelMaxWidth;

        holder.channel_textview.setMaxWidth(channelMaxWidth);
        if (holder.hd_icon.getVisibility() == View.VISIBLE) {
            // 기존 채널명 넓이에서 hd_icon 넓이 제외
            holder.hd_icon.measure(LayoutParams.WRAP_CONTENT, holder.channelIconHeight);
            channelMaxWidth = channelMaxWidth - holder.hd_icon.getMeasuredWidth() - holder.channelIconMargin;
        }
        holder.channel_textview.setMaxWidth(channelMaxWidth);
    }

    /**
     * Holds one row's views for either a header or a channel; ButterKnife.bind fills the fields in
     * the constructor.
     */
    public class ScheduleTimeRowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.schedule_list_header_layout)
        View header_layout;

        @BindView(R.id.schedule_list_header_title_textview)
        TextView header_title_textview;

        @BindView(R.id.schedule_list_content_layout)
        RelativeLayout contents_layout;

        @BindView(R.id.schedule_list_img_thumnail_layout)
        RelativeLayout thumnail_layout;

        @BindView(R.id.ivw_still_shot)
        ImageViewWrapper ivwStillShot;

        @BindView(R.id.schedule_list_txt_adult_icon)
        TextView content_adult_icon;

        @BindView(R.id.schedule_list_txt_content)
        TextView content_textview;

        @BindView(R.id.schedule_list_txt_channel)
        TextView channel_textview;

        @BindView(R.id.schedule_list_free)
        TextView free_icon;

        @BindView(R.id.schedule_list_hd)
        TextView hd_icon;

        @BindView(R.id.schedule_list_txt_time)
        TextView time_textview;

        @BindView(R.id.schedule_list_img_reserve)
        ImageView reserve_imageview;

        @BindView(R.id.chat_badge)
        View chatBadge;

        @BindView(R.id.on_air_badge)
        View onAirBadge;

        @BindView(R.id.schedule_list_textview_on_air)
        TextView on_air_textview;

        @BindView(R.id.schedule_list_content_item_divider)
        View content_item_divider;

        @BindView(R.id.schedule_list_dim)
        View mDimView;

        /**
         * Pixel sizes computed once per holder: screen width minus 207dp for the channel name, a
         * 14dp icon height and a 4dp icon margin.
         */
        public int channelMaxWidth;
        public int channelIconHeight;
        public int channelIconMargin;

        public ScheduleTimeRowViewHolder(View view) {
            super(view);
            // Binding must come before the listener calls below, which use the bound fields.
            ButterKnife.bind(this, view);

            channelMaxWidth = (int) MTVUtils.getDisplayMetricsWidth(context) - MTVUtils.changeDP2Pixel(context, 207);
            channelIconHeight = MTVUtils.changeDP2Pixel(context, 14);
            channelIconMargin = MTVUtils.changeDP2Pixel(context, 4);

            // One listener serves all three views; it receives the clicked view, whose tag holds
            // the channel set in bindContent.
            contents_layout.setOnClickListener(clickListener);
            thumnail_layout.setOnClickListener(clickListener);
            reserve_imageview.setOnClickListener(clickListener);
        }
    }
}
