/*
 * Fills one live channel card from the program that EPGManager reports as currently airing on the
 * item's channel. The card shows a title, poster, 19 tag, on-air badge and progress. Each value
 * starts from a default for the no-program case and is overwritten only when a program is found,
 * then every view is set in one pass. The title becomes a blackout message for unlicensed
 * programs, or a substitute title for 19-rated content on a channel that needs an adult screen.
 * Tapping the card passes the service id and rating to checkAdultAndPlay for live playback.
 */
package com.evtavik.btvmobile.zeta2.view.holder.baseball;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.LiveChannelItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.LiveChannelCardDto;

public class LiveChannelViewHolder extends BaseRecyclerAdapter.BaseViewHolder<LiveChannelCardDto, LiveChannelItemBinding> {

    private AdultChecker accessChecker;

    public LiveChannelViewHolder(View itemView) {
        super(itemView);
        this.binding = DataBindingUtil.bind(itemView);
        accessChecker = new AdultChecker(context);
    }

    @Override
    protected void onBind(int position, LiveChannelCardDto item) {
        if (item == null) return;
        binding.setItem(item);

        //라이브 프로그램 객체 얻기.
        final LiveProgram program = EPGManager.findCurrentProgram(item.liveChannel);

        //조건값들..
        String programTitle = itemView.getContext().getString(R.string.home_live_no_program_info);

        boolean isEros = AdultChecker.isErosChannel(item.liveChannel);
        // The logo is fetched even without a program and is passed to loadImage4LiveChannel as its
        // fallback bitmap. A null channel gives an empty image name.
        Bitmap bitmap = MTVUtils.getChannelLogoImage(itemView.getContext(), item.liveChannel != null ? item.liveChannel.channelImageName : "");

        String programPosterUrl = "";
        String ratingCd = "";
        boolean hasAuthority = false;
        // Stays 0 unless a licensed program is found.
        int showProgressBar = 0;
        int show19 = View.GONE;
        int showOnAirBadge = View.GONE;

        if(program != null){
            hasAuthority = LiveUtils.isLicense(program);
            ratingCd = TextUtils.isEmpty(program.ratingCd) ? "" : program.ratingCd;
            // A program with an empty name shows a blank title, not the no-program text.
            programTitle = TextUtils.isEmpty(program.programName) ? "" : program.programName;

            boolean is19 = "19".equals(ratingCd);

            // When a program is found, item.liveChannel is dereferenced without a null check. An
            // empty blackout comment falls back to the blockout string.
            if (!hasAuthority) { //권한이 없는 경우..
                programTitle = item.liveChannel.orgaBlackoutComment;
                if (TextUtils.isEmpty(programTitle)) {
                    programTitle = itemView.getContext().getString(R.string.channel_blockout_desc);
                }

            } else { //권한이 있는 경우..
                //성인 (19세) 타이틀 없음 치환.
                if (accessChecker.isAdultScreenNeeded(isEros) && is19) {
                    programTitle = context.getString(R.string.eros_title);
                }
            }

            // The tag uses AdultChecker.isAdultContent on the rating, which is a separate test
            // from the exact "19" check above.
            show19 = AdultChecker.isAdultContent(ratingCd) ? View.VISIBLE : View.GONE;
            showOnAirBadge = LiveUtils.isLiveStreamingOnAir(program) ? View.VISIBLE : View.GONE;

            if (!TextUtils.isEmpty(item.liveChannel.channel_extr_cd)) {
                // For channels with channel_extr_cd, the poster depends on the channel type.
                // isCjOttChannel channels use a type 23 thumbnail of extr_custom_posterUrl.
                // isCJNVODChannel channels use extr_posterUrl as is. Any other such channel uses a
                // type 3 thumbnail of extr_custom_posterUrl. Channels without that code use the
                // channel's own thumbnail name.
                programPosterUrl = LiveUtils.isCjOttChannel(item.liveChannel) ? ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 23,null)
                        : LiveUtils.isCJNVODChannel(item.liveChannel) ? program.extr_posterUrl
                        : ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 3,null);
            } else {
                programPosterUrl = ImageLoader.makeThumbnailUrl(item.liveChannel.thumbTypImageName, 3,null);
            }

            if (hasAuthority) {
                // Missing times become twelve zeros, so timeToPercent always receives non-null
                // strings.
                String startTime = program.startTime != null ? program.startTime : "000000000000";
                String endTime = program.endTime != null ? program.endTime : "000000000000";
                showProgressBar = MTVUtils.timeToPercent(startTime, endTime);
            }
        }

        // When the 19 tag is visible, the title passes through getIndentString with 19 instead of
        // being set as is.
        if (show19 != View.GONE) {
            ((LiveChannelItemBinding) binding).tvProgramTitle.setText(MTVUtils.getIndentString(context, 19, programTitle));

        } else {
            ((LiveChannelItemBinding) binding).tvProgramTitle.setText(programTitle);
        }

        ImageLoader.loadImage4LiveChannel(((LiveChannelItemBinding) binding).ivwThumb, programPosterUrl,
                bitmap, isEros, hasAuthority, ratingCd);

        ((LiveChannelItemBinding) binding).iv19Tag.setVisibility(show19);
        ((LiveChannelItemBinding) binding).pbProgress.setProgress(showProgressBar);
        ((LiveChannelItemBinding) binding).onAirBadge.setVisibility(showOnAirBadge);

        // A new listener is set on every bind and captures this bind's program and item. With no
        // program, an empty rating is passed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rating = program != null ? program.ratingCd : "";
                checkAdultAndPlay("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", item.serviceId, rating, LiveUtils.isErosChannel(item.liveChannel), item.getParent());
            }
        });
    }
}
