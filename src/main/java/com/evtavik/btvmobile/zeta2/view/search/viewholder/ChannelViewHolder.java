/*
 * Binds one live-channel search result into a list row. It shows the title and channel name with
 * query highlighting, the air time, a resolution badge and a progress bar, then either an on-air
 * block with a live thumbnail or a reservation marker. The channel record is looked up in
 * EPGManager by channel id and may be null. Start and end times are converted once and then drive
 * the time text, the progress bar and the broadcast state that SearchHelper picks. A click hands
 * the bound item's channel id, level and eros flag to checkAdultAndLaunch from the base class.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.SearchChannelListBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchHelper;

public class ChannelViewHolder extends SearchResultViewHolder<Content> {

    SearchChannelListBinding binding;
    Context context;
    /**
     * Built once per holder from the view's context and asked below whether the adult screen must
     * hide the title.
     */
    AdultChecker adultHelper;

    public ChannelViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        context = view.getContext();
        adultHelper = new AdultChecker(context);
    }

    @Override
    public void bind(final Content item) {
        binding.setItem(item);
        // Holders are recycled, so both badges are reset first; the on-air badge is shown again
        // only in the on-air branch below, and this holder never shows the rank view.
        binding.searchChannelListOnAir.setVisibility(View.GONE);
        binding.searchChannelListLank.setVisibility(View.GONE);

        // Looked up once and reused below; when the EPG has no channel for this id it is null,
        // which leaves the logo bitmap null and the thumbnail URL empty.
        LiveChannel lc = EPGManager.getInstance().getLiveChannel(item.channelId);

        // The rating level string is mapped to a RatingType; only AGE19 gets the rating badge and
        // can trigger title masking.
        BtvCodeEnums.RatingType ratingType = SearchHelper.getInstance(context).covertRatingCode(item
                .level);
        if (BtvCodeEnums.RatingType.AGE19 == ratingType) {
            binding.searchChannelListRating.setVisibility(View.VISIBLE);
        } else {
            binding.searchChannelListRating.setVisibility(View.GONE);
        }

        boolean isRatingTypeAGE19 = BtvCodeEnums.RatingType.AGE19 == ratingType;

        // The adult flag comes from the category name, not the rating; it also blocks the
        // reservation marker further down.
        boolean isAdult = CommonHelper.getAdultYN(item.categoryNm);
        String title = "";
        if (item.title != null) {
            title = item.title;
        }
        // The real title is replaced by the eros title only when the adult screen is needed and
        // the rating is AGE19; an adult category with a lower rating keeps its real title.
        if (adultHelper.isAdultScreenNeeded(isAdult) && isRatingTypeAGE19) {
            title = context.getResources().getString(R.string.eros_title);
        }

        if (title != null) {
            SearchHelper.getInstance(context)
                    .setSpecialTextColor(binding.searchChannelListTxtName, title, item.mQueryStr);
        }

        // Both times are converted to epoch milliseconds so they can be compared with
        // System.currentTimeMillis and passed to the formatter and state helpers.
        long startTime = SearchHelper.getInstance(context).convertTimeToLong(item.startTime);
        long endTime = SearchHelper.getInstance(context).convertTimeToLong(item.endTime);

        binding.searchChannelListTxtTime.setText(DateFormatter.getInstances().getTimeForLive
                (startTime, endTime));

        long timeCurrent = System.currentTimeMillis();

        // Bounds are strict, so at exactly the start or end instant the bar is hidden; for a 10:00
        // to 11:00 program viewed at 10:30 the bar is shown.
        if (startTime < timeCurrent && timeCurrent < endTime) {
            int programPercentage = MTVUtils.timeToPercent(startTime, endTime);
            binding.searchChannelListProgressbar.setVisibility(View.VISIBLE);
            binding.searchChannelListProgressbar.setProgress(programPercentage);
        } else {
            binding.searchChannelListProgressbar.setVisibility(View.GONE);
        }

        BtvCodeEnums.Resolution type = SearchHelper.getInstance(context).convertResolutionType
                (item.fgResoluNew);

        // Full HD shows the FHD bullet only on devices where Btvmobile reports FHD support;
        // elsewhere it falls back to the plain HD bullet.
        if (type == BtvCodeEnums.Resolution.RESOLUTION_TYPE_FULL_HD) {
            binding.searchChannelListHd.setVisibility(View.VISIBLE);
            if (Btvmobile.isFHDSupported()) {
                binding.searchChannelListHd.setImageResource(R.drawable.bullet_fhd_eng);
            } else {
                binding.searchChannelListHd.setImageResource(R.drawable.bullet_hd);
            }
        } else if (type == BtvCodeEnums.Resolution.RESOLUTION_TYPE_HD) {
            binding.searchChannelListHd.setImageResource(R.drawable.bullet_hd);
            binding.searchChannelListHd.setVisibility(View.VISIBLE);
        } else {
            binding.searchChannelListHd.setVisibility(View.GONE);
        }

        // An empty name clears the text so a recycled row does not keep the previous channel's
        // name.
        if (TextUtils.isEmpty(item.channelNm)) {
            binding.searchChannelListTxtBroad.setText("");
        } else {
            SearchHelper.getInstance(context).setSpecialTextColor(binding.searchChannelListTxtBroad,
                    item.channelNm, item.mQueryStr);
        }

        Bitmap bitmap = null;
        if (lc != null) {
            if (lc.channelImageName != null) {
                String ChannelImageUrl = lc.channelImageName;
                // The logo bitmap is only a fallback image handed to loadImage4LiveChannel
                // together with the thumbnail URL.
                bitmap = MTVUtils.getChannelLogoImageScaled(context, ChannelImageUrl, 90, 50, true);
            }
        }

        // The state is worked out from the same start and end times; only BROAD_ONAIR and
        // BROAD_RESERVE change the side container.
        BtvCodeEnums.BroadcastState state = SearchHelper.getInstance(context).calculateProgramTime(startTime, endTime);

        if (state == BtvCodeEnums.BroadcastState.BROAD_ONAIR) {
            binding.searchChannelListSideContainer.setVisibility(View.VISIBLE);
            binding.searchChannelListOnAir.setVisibility(View.VISIBLE);
            binding.searchChannelListReservation.setVisibility(View.GONE);

            // The chat badge needs both app-wide chat support and a Y chat flag on the channel
            // record.
            if (Btvmobile.isChattingSupported()) {
                if (lc != null) {
                    String chatYn = lc.chatYn;
                    if (CommonHelper.getBooleanUppercaseYN(chatYn)) {
                        binding.searchChannelListChatBadge.setVisibility(View.VISIBLE);
                    }
                }
            }
            MTVUtils.checkFreeChannel(LiveUtils.getChargeCode(lc), binding.searchChannelListFree);

            // The eros, license and rating values all feed the image loader, which decides how the
            // live thumbnail is shown.
            boolean isEros = AdultChecker.isErosChannel(lc);
            LiveProgram currentProgram = null;
            EPGManager.getInstance();
            currentProgram = EPGManager.findCurrentProgram(lc);
            boolean isLicense = false;
            String ratingCd = "";
            if (currentProgram != null) {
                isLicense = LiveUtils.isLicense(currentProgram);
                ratingCd = currentProgram.ratingCd;
            }

            // With an external code, CJ OTT channels use the custom poster with type 23, CJ NVOD
            // channels use the raw poster URL and others use the custom poster with type 3.
            // Without one, the channel's thumb image name is used with type 3. The URL stays empty
            // when lc or the current program is null.
            String url = "";
            if (lc != null) {
                if (!TextUtils.isEmpty(lc.channel_extr_cd)) {
                    if (LiveUtils.isCjOttChannel(lc)) {
                        url = currentProgram != null ? ImageLoader.makeThumbnailUrl
                                (currentProgram.extr_custom_posterUrl,
                                        23,
                                        null) : "";
                    } else if (LiveUtils.isCJNVODChannel(lc)) {
                        url = currentProgram != null ? currentProgram.extr_posterUrl : "";
                    } else {
                        url = currentProgram != null ? ImageLoader.makeThumbnailUrl
                                (currentProgram.extr_custom_posterUrl,
                                        3,
                                        null) : "";
                    }
                } else {
                    url = lc != null ? ImageLoader.makeThumbnailUrl(lc.thumbTypImageName,
                            3, null) : "";
                }
            }
            binding.ivwLiveThumb.setVisibility(View.VISIBLE);
            ImageLoader.loadImage4LiveChannel(binding.ivwLiveThumb, url, bitmap, isEros, isLicense, ratingCd);
        } else {
            // Off air, the side container is hidden unless the reservation case below turns it
            // back on.
            binding.searchChannelListSideContainer.setVisibility(View.GONE);

            // A reservation marker is shown only for non-adult items whose state is BROAD_RESERVE.
            if (isAdult || state != BtvCodeEnums.BroadcastState.BROAD_RESERVE) {
                // do nothing
            } else {
                binding.searchChannelListSideContainer.setVisibility(View.VISIBLE);
                binding.searchChannelListOnAir.setVisibility(View.GONE);
                binding.searchChannelListReservation.setVisibility(View.VISIBLE);

                // The selected state mirrors an existing reservation, keyed by channel id and the
                // raw start time string.
                if (ReservationManager.getInstance().isReservedItem(item.channelId, item.startTime)) {
                    binding.searchChannelListReservation.setSelected(true);
                } else {
                    binding.searchChannelListReservation.setSelected(false);
                }
            }
        }

        // The listener reads id and level from binding.getItem() when clicked, so it uses whatever
        // item the row holds at that time.
        binding.searchChannelListContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAdultAndLaunch("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV",
                        binding.getItem().channelId,
                        binding.getItem().level, AdultChecker.isErosSearchedContent(item));
            }
        });
    }
}
