/*
 * Binds each live-channel row of a RecyclerView: channel name, current program, poster, progress,
 * badges, and either a favorite or a subscribe button. bindChannelItem reads the LiveChannel held
 * by each BaseViewInfo and looks up its current program through EPGManager. It then picks the
 * text, poster URL and icons from the program, licence, adult and stream data. Two values set from
 * outside, currentMediaId and currentKidsLockedLevel, change how the playing channel's row is
 * drawn. A row click also updates currentMediaId before launching MediaActivity. Setters only
 * store values, so the caller must notify the adapter for rows to redraw.
 */
package com.evtavik.btvmobile.zeta.media.channellist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.card.BaseViewInfo;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 생방송 리스트 용 어댑터
 */
public class ChannelListAdapter extends RecyclerView.Adapter {

    /**
     * Menu id of this list section; a row click passes it to the start-point logger and to
     * MediaActivity as the entry menu.
     */
    private String menuId;
    /**
     * Service id of the channel now playing. Its row is drawn selected and clicks on it are
     * ignored. With kids lock level 0, the row also gets rating "0" and its real program title.
     */
    private String currentMediaId;
    /**
     * Kids lock level reported by the player. Only the value 0 is tested, and it lifts the rating
     * and adult-title masking for the current channel's row.
     */
    private int currentKidsLockedLevel;

    private Context context;
    private Activity activity;
    private FavoriteManager channelState;
    /**
     * Backing rows; each item's data is cast to LiveChannel when bound. The list may be null,
     * which gives a count of 0.
     */
    private List<BaseViewInfo> items;

    /**
     * @param activity activity
     * @param items    생방송 아이템들
     */
    public ChannelListAdapter(Activity activity, List<BaseViewInfo> items) {
        this.activity = activity;
        this.context = activity.getBaseContext();
        this.items = items;

        // Singleton whose favorite and subscribe state every row's buttons read.
        this.channelState = FavoriteManager.getInstance();
    }

    /**
     * Replaces the list reference only; no notify is made here.
     */
    public void setItems(ArrayList<BaseViewInfo> items) {
        this.items = items;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * @param mediaId 현재 선택된 채널의 서비스 아이디
     */
    public void setCurrentMediaId(String mediaId) {
        LogWriter.debug("ChannelListAdapter", "setCurrentMediaId()" + mediaId);
        currentMediaId = mediaId;
    }

    public void setCurrentKidsLockedLevel(int kidsLockedLevel) {
        LogWriter.debug("ChannelListAdapter", "setCurrentKidsLockedLevel()" + kidsLockedLevel);
        currentKidsLockedLevel = kidsLockedLevel;
    }

    public String getCurrentMediaId() {
        return currentMediaId;
    }

    /**
     * Returns null only when the list is null; an out-of-range position still goes to List.get.
     */
    public BaseViewInfo getItem(int position) {
        if (items == null) {
            return null;
        }

        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is not used here, so every item gets the same row layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_item_live_list, parent, false);
        return new ChannelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChannelItem((ChannelViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null) {
            return 0;
        }
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * 채널 리스트 아이템 뷰 바인딩
     *
     * @param holder 채널 뷰 홀더
     * @param position 해당 채널 뷰가 그려질 위치
     */
    private void bindChannelItem(ChannelViewHolder holder, int position) {
        // Every item must hold a LiveChannel; any other data type fails this cast.
        LiveChannel channel = (LiveChannel) items.get(position).getData();

        if (channel.channelName != null) {
            holder.channelNameText.setText(channel.channelName);
        } else {
            holder.channelNameText.setText("");
        }

        if (LiveUtils.getChargeCode(channel) == null) { // free 채널 여부
            holder.freeIcon.setVisibility(View.GONE);
        } else {
            MTVUtils.checkFreeChannel(LiveUtils.getChargeCode(channel), holder.freeIcon);
        }

        // check channel logo image
        Bitmap defaultChannelLogo = MTVUtils.getChannelLogoImage(context, channel.channelImageName);
        // Reset first because holders are recycled; both branches below decide the final
        // visibility.
        holder.ratingIcon.setVisibility(View.GONE);

        LiveProgram program = EPGManager.findCurrentProgram(channel);

        String programName;
        String posterUrl;
        String rating = "";

        boolean isErosChannel = false;
        boolean isLicensed = false;

        // With a current program, the row shows its title, poster, progress and time. Without one,
        // it shows placeholder text, an empty poster URL, and false eros and licence flags for the
        // image loader.
        if (program != null) {
            // poster image
            if (!TextUtils.isEmpty(channel.channel_extr_cd)) {
                if (LiveUtils.isCjOttChannel(channel)) {
                    posterUrl = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 24, null);
                } else if (LiveUtils.isCJNVODChannel(channel)) {
                    posterUrl = program.extr_posterUrl;
                } else {
                    posterUrl = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 4, null);
                }
            } else {
                posterUrl = ImageLoader.makeThumbnailUrl(channel.thumbTypImageName, 4, null);
            }

            programName = program.programName;
            isLicensed = LiveUtils.isLicense(program);
            isErosChannel = AdultChecker.isErosChannel(channel);
            boolean isAdult = (BtvCodeEnums.RatingType.AGE19 == LiveUtils.getRatingCode(program));
            int progressRate = MTVUtils.timeToPercent(program.startTime, program.endTime);

            rating = program.ratingCd;
            // For the playing channel with kids lock level 0, "0" replaces whatever ratingCd holds
            // before the poster is loaded.
            if (channel.serviceId.equals(currentMediaId) && currentKidsLockedLevel == 0) {
                rating = "0";
            }

            // 에로스 정책 적용 관련
            AdultChecker adultChecker = new AdultChecker(context);
            // Masking applies only when AdultChecker requires an adult screen for this channel and
            // the program is AGE19. The title becomes the eros_title string, except on the current
            // channel with kids lock level 0.
            boolean isAdultChecking = adultChecker.isAdultScreenNeeded(isErosChannel) && isAdult;
            if (isAdultChecking) {
                programName = context.getString(R.string.eros_title);
                if (channel.serviceId.equals(currentMediaId) && currentKidsLockedLevel == 0) {
                    programName = program.programName;
                }
            }

            // 블랙아웃 대응
            if (!isLicensed) {
                programName = (channel.orgaBlackoutComment == null) ? context.getString(R.string.channel_blockout_desc) : channel.orgaBlackoutComment;
                progressRate = 0;
            }

            // The rating icon follows the program's AGE19 rating even when no adult screen is
            // required.
            if (LiveUtils.getRatingCode(program) == BtvCodeEnums.RatingType.AGE19) {
                holder.ratingIcon.setVisibility(View.VISIBLE);
            }

            holder.progressBar.setProgress(progressRate);

            // play time
            holder.playTimeText.setText(DateFormatter.getInstances().getTimeForLive(program));
            boolean isOnAir = LiveUtils.isLiveStreamingOnAir(program);
            int onAirVisibility = isOnAir ? View.VISIBLE : View.GONE;
            holder.onAirBadge.setVisibility(onAirVisibility);
        } else {
            programName = context.getString(R.string.no_broadcast_info);
            holder.playTimeText.setText(R.string.no_time_info);
            holder.progressBar.setProgress(0);

            if (LiveUtils.isErosChannel(channel)) {
                holder.ratingIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ratingIcon.setVisibility(View.GONE);
            }

            holder.onAirBadge.setVisibility(View.GONE);

            posterUrl = "";
            rating = "";
            isErosChannel = false;
            isLicensed = false;
        }

        // Reserves 21dp of the program-name width when the rating icon shows. This must come after
        // both branches have settled that icon's visibility.
        int programNameAdj = 0;

        if (holder.ratingIcon.getVisibility() == View.VISIBLE) {
            programNameAdj = MTVUtils.changeDP2Pixel(context, 21);
        }

        MTVUtils.setConvertedText(holder.programNameText, programName, holder.maxTextWidth, programNameAdj);
        ImageLoader.loadImage4LiveChannel(holder.logoImage, posterUrl, defaultChannelLogo, isErosChannel, isLicensed, rating);

        // The playing channel's row is marked selected; a null currentMediaId selects none.
        if (currentMediaId != null && currentMediaId.equals(channel.serviceId)) {
            holder.container.setSelected(true);
        } else {
            holder.container.setSelected(false);
        }

        // 채널 정보 저장. (클릭 이벤트 리스너 동작용)
        holder.container.setTag(channel);

        // 채널명 최대 너비 설정
        holder.channelNameText.setMaxWidth(holder.maxTextWidth);

        // textViewWidth starts at the full budget and shrinks by the HD icon plus margin.
        // hdIconViewWidth keeps that same amount for the TLS check below.
        int textViewWidth = holder.maxTextWidth;
        int hdIconViewWidth = 0;

        // hd icon setting
        holder.hdIcon.setVisibility(View.GONE);

        // With a program and channel_extr_cd, the label comes from the program's extr content
        // URLs; otherwise from the channel's phone HLS URLs. The FHD label needs device FHD
        // support plus an FHD URL, else an HD URL gives the HD label, else the icon stays hidden.
        if (program != null && !TextUtils.isEmpty(channel.channel_extr_cd)) {  // cj ott or cj ngod 채널
            if (Btvmobile.isFHDSupported() && !TextUtils.isEmpty(program.extr_contentUrlFHD)) {
                holder.hdIcon.setText(context.getString(R.string.str_fullhd));
                holder.hdIcon.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(program.extr_contentUrl)) {
                holder.hdIcon.setText(context.getString(R.string.str_hd));
                holder.hdIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // FHD 지원시
            if (Btvmobile.isFHDSupported() && !TextUtils.isEmpty(channel.hlsUrlPhoneFHD)) {
                holder.hdIcon.setText(context.getString(R.string.str_fullhd));
                holder.hdIcon.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(channel.hlsUrlPhoneFixHD)) {
                    holder.hdIcon.setText(context.getString(R.string.str_hd));
                    holder.hdIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        // hd or fhd 아이콘 있을때 사이즈 재계산.
        if (holder.hdIcon.getVisibility() == View.VISIBLE) {
            // Example: maxTextWidth 456, iconMargin 18 and a measured icon width of 60 leave the
            // channel name 378 pixels, and hdIconViewWidth becomes 78.
            holder.hdIcon.measure(ViewGroup.LayoutParams.WRAP_CONTENT, holder.iconHeight);
            textViewWidth -= (holder.hdIcon.getMeasuredWidth() + holder.iconMargin);
            hdIconViewWidth += (holder.hdIcon.getMeasuredWidth() + holder.iconMargin);
        }

        holder.channelNameText.setMaxWidth(textViewWidth);

        // tls icon setting
        holder.tlsIcon.setVisibility(View.GONE);
        holder.tls2LineIcon.setVisibility(View.GONE);
        // Measures the unconstrained channel name and the TLS icon. If name, icon, margin and HD
        // share exceed maxTextWidth, tls2LineIcon shows instead of the inline tlsIcon. Example:
        // 300 + 50 + 18 + 78 = 446 ≤ 456 gives inline; a 320-pixel name gives 466 and the two-line
        // icon.
        boolean isTlsChannel = LiveUtils.isTLSAvailable(channel);
        if(isTlsChannel) {
            holder.channelNameText.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.tlsIcon.measure(ViewGroup.LayoutParams.WRAP_CONTENT, holder.iconHeight);
            int totalViewsWidth = holder.channelNameText.getMeasuredWidth() + holder.tlsIcon.getMeasuredWidth() + holder.iconMargin + hdIconViewWidth;
            if (totalViewsWidth > holder.maxTextWidth) {
                holder.tls2LineIcon.setVisibility(View.VISIBLE);
            } else {
                holder.tlsIcon.setVisibility(View.VISIBLE);
            }

        }

        // chat icon setting
        MTVUtils.checkChatIcon(channel.chatYn, holder.chatIcon);

        // Runs last so the buttons get this channel as their tag along with its current state.
        holder.setupFavoriteOrSubscribeButton(channel, program);
    }

    /**
     * 채널 리스트 아이템 view holder
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        protected RelativeLayout container;
        protected ImageViewWrapper logoImage;
        protected View freeIcon;
        protected TextView hdIcon;
        protected TextView tlsIcon;
        protected TextView tls2LineIcon;
        protected View ratingIcon;
        protected TextView channelNameText;
        protected TextView programNameText;
        protected ProgressBar progressBar;

        private View onAirBadge;
        private View chatIcon;
        private TextView playTimeText;
        private View favoriteButton;
        private View subscribeButton;
        private int maxTextWidth;
        private int iconMargin;
        private int iconHeight;

        /**
         * constructor
         *
         * @param v 채널 아이템 뷰
         */
        public ChannelViewHolder(View v) {
            super(v);
            container = (RelativeLayout) v.findViewById(R.id.container_content_item_live);
            logoImage = (ImageViewWrapper) v.findViewById(R.id.ivw_thumb);
            progressBar = (ProgressBar) v.findViewById(R.id.pb_live_progressbar);
            channelNameText = (TextView) v.findViewById(R.id.tv_content_item_live_channel_name);
            freeIcon = v.findViewById(R.id.tv_content_item_live_free_icon);
            hdIcon = (TextView) v.findViewById(R.id.tv_content_item_live_hd_icon);
            tlsIcon = (TextView) v.findViewById(R.id.tv_content_item_live_tls_icon);
            tls2LineIcon = (TextView) v.findViewById(R.id.tv_content_item_live_tls_2line_icon);
            ratingIcon = v.findViewById(R.id.tv_content_item_live_rating_icon);
            programNameText = (TextView) v.findViewById(R.id.tv_content_item_live_program_name);
            playTimeText = (TextView) v.findViewById(R.id.tv_content_item_live_playtime);
            favoriteButton = v.findViewById(R.id.btn_content_item_list_favorite);
            subscribeButton = v.findViewById(R.id.btn_content_item_list_subscribe);
            chatIcon = v.findViewById(R.id.chat_icon);
            onAirBadge = v.findViewById(R.id.on_air_badge);


            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveChannel vo = (LiveChannel) v.getTag();
                    // A click on the playing channel does nothing. Otherwise the new id is stored,
                    // the analytics start point is set from menuId, and MediaActivity opens live
                    // TV with autoplay.
                    if (vo.serviceId.equals(currentMediaId)) {
                        LogWriter.debug("ChannelListAdapter", "same channel. ignore click.");
                        return;
                    }

                    currentMediaId = ((LiveChannel) v.getTag()).serviceId;

                    AppLogger.setStartPoint(AppLogger.getStartPointString(context, menuId, null, null, null, null));

                    MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", currentMediaId);
                    launcher.setEntryMenuId(menuId);
                    launcher.setAutoPlay(true);
                    launcher.launch(activity);

                }
            });

            // 즐겨찾기 버튼 클릭
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selected means already a favorite, so !isSelected asks to add when
                    // unselected and to remove when selected. The rating comes from the current
                    // program, or null if there is none. The analytics event fires only for an
                    // add.
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof LiveChannel) {
                        LiveChannel channel = (LiveChannel) tag;
                        LiveProgram program = EPGManager.findCurrentProgram(channel);

                        String rating = null;
                        if (program != null) {
                            rating = program.ratingCd;
                        }

                        MediaUtil.requestFavorite(v.getContext(), "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", channel.serviceId, null, null,
                                rating, LiveUtils.isErosChannel(channel), !v.isSelected());
                    }

                    if(!v.isSelected()) {
                        GaHelper.event(GaNames.EventCategory.hplayerui, GaNames.EventAction.LiveBMark, ((LiveChannel) v.getTag()).channelName);
                    }
                }
            });

            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Like the favorite click, but it also passes the program's masterId; both
                    // masterId and rating stay null without a program.
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof LiveChannel) {
                        LiveChannel channel = (LiveChannel) tag;
                        LiveProgram program = EPGManager.findCurrentProgram(channel);

                        String masterId = null;
                        String rating = null;
                        if (program != null) {
                            masterId = program.masterId;
                            rating = program.ratingCd;
                        }
                        MediaUtil.requestSubscribe(v.getContext(), channel.serviceId, masterId, rating, LiveUtils.isErosChannel(channel), !v.isSelected());
                    }
                }
            });


            // Text budget is the screen width minus 208dp. For example, on a 1080-pixel screen
            // where 208dp is 624 pixels, the budget is 456. The icon margin is 6dp and the icon
            // measure height is 14dp.
            maxTextWidth = (int) MTVUtils.getDisplayMetricsWidth(context) - MTVUtils.changeDP2Pixel(context, 208);
            iconMargin = MTVUtils.changeDP2Pixel(context, 6);
            iconHeight = MTVUtils.changeDP2Pixel(context, 14);

        }

        /**
         * 즐겨찾기버튼 설정 메소드.<br>
         * 실시간 스트리밍 채널이 아닌 경우 즐겨찾기 버튼, 실시간 스트리밍 채널인 경우 구독버튼 표시
         * @param channel 채널
         * @param program 현재 방송 중인 프로그램
         */
        public void setupFavoriteOrSubscribeButton(LiveChannel channel, LiveProgram program) {

            // 구독 버튼은 실시간 스트리밍 채널에만 동작 하기 때문에 기본은 숨김 처리
            subscribeButton.setVisibility(View.GONE);

            // Subscribe is hidden first. A null channel returns here and leaves the favorite
            // button as the recycled row left it.
            if (channel == null) {
                return;
            }

            // Live streaming channels never show favorite; subscribe shows only when the program
            // has a masterId, selected if already subscribed. Other channels show favorite,
            // selected if the channel is a favorite. A null channelState leaves the selected state
            // unchanged.
            boolean isLive = LiveUtils.isLiveStreamingChannel(channel);
            if (isLive) {   // 실시간 스트리밍 채널 일경우
                favoriteButton.setVisibility(View.GONE);

                if (program != null && !TextUtils.isEmpty(program.masterId)) {
                    subscribeButton.setVisibility(View.VISIBLE);
                    subscribeButton.setTag(channel);
                    if (channelState != null) {
                        boolean isSubscribed = channelState.isSubscribed(channel.serviceId, program.masterId);
                        subscribeButton.setSelected(isSubscribed);
                    }
                }
            } else {
                favoriteButton.setVisibility(View.VISIBLE);
                favoriteButton.setTag(channel);
                if (channelState != null) {
                    favoriteButton.setSelected(channelState.isFavoriteLiveChannel(channel.serviceId));
                }
            }
        }
    }
}
