/*
 * Binds one live channel grid entry and its first program to a ranking list row, setting the
 * channel logo, a thumbnail, the program title, progress through the program and a set of tags.
 * bindItem picks the title from licence and adult state and picks the thumbnail URL by channel
 * kind. It then passes that URL, the logo bitmap, the licence flag and the rating code to
 * ImageLoader.loadImage4LiveChannel. onClicked reads the channel back from the binding and starts
 * live playback through playLiveTv.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.live;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.databinding.RankingLiveListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class LiveChannelItemHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPLiveGrids, RankingLiveListItemBinding> {

    /**
     * Created once per holder from the base class's context and asked on each bind whether the
     * program name must be replaced.
     */
    private AdultChecker adultChecker;

    public LiveChannelItemHolder(View root) {
        super(root);
        binding = DataBindingUtil.bind(root);
        adultChecker = new AdultChecker(context);
    }

    @Override
    protected void bindItem(int position, ResponseAPIPLiveGrids live) {
        // Only the first program is ever shown. A channel with no program list or a null first
        // entry is skipped, and the row keeps its earlier content.
        if (live == null || live.programs == null || live.programs.get(0) == null) {
            return;
        }

        ResponseAPIPLiveProgramList program = live.programs.get(0);
        binding.setItem(live);
        binding.setProgram(program);
        binding.setHolder(this);

        boolean isErosContent = live.isErosChannel();
        boolean hasLicense = program.hasLicense();
        boolean useChatting = CommonHelper.getBooleanUppercaseYN(live.chatYn);
        boolean useFree = CommonHelper.getBooleanUppercaseYN(live.freeYn);
        boolean isLive = CommonHelper.getBooleanUppercaseYN(program.isLive);
        // A missing rating code defaults to "0", and isTwnwe is true only for the exact code "19".
        String adultCode = program.ratingCd != null ? program.ratingCd : "0";
        String title = program.programName != null ? program.programName : "";

        boolean isTwnwe = "19".equals(adultCode);

        // Title priority: an unlicensed channel shows its blackout comment, or the
        // channel_blockout_desc string when that comment is empty. A licensed channel for which
        // the adult screen is needed and whose rating is 19 shows the eros_title string. Any other
        // channel shows the program name. The adult checker is consulted only for licensed
        // channels.
        if (!hasLicense) {
            title = live.orgaBlackoutComment;
            if (TextUtils.isEmpty(title)) {
                title = itemView.getContext().getString(R.string.channel_blockout_desc);
            }
        } else if (adultChecker.isAdultScreenNeeded(isErosContent) && isTwnwe) {
            title = context.getString(R.string.eros_title);
        }

        // The rank-one mark needs a rank of exactly "1"; the adult mark follows
        // AdultChecker.isAdultContent on the rating code, not isTwnwe.
        int visibilityRankingTop = (live.rank != null && live.rank.equals("1")) ? View.VISIBLE : View.GONE;
        int visibilityTwnwe = AdultChecker.isAdultContent(adultCode) ? View.VISIBLE : View.GONE;

        // Null start or end times are replaced by a fixed default string before conversion.
        String startTime = DateTimeUtils.getDateToTime(program.startTime != null ? program.startTime : "000000000000");
        String endTime = DateTimeUtils.getDateToTime(program.endTime != null ? program.endTime : "000000000000");
        int percentage = 0;

        // Unlicensed channels keep a progress of 0, because MTVUtils.timeToPercent runs only with
        // a licence.
        if (hasLicense) {
            percentage = MTVUtils.timeToPercent(startTime, endTime);
        }

        // The logo view is left unchanged when no bitmap is found, but the bitmap, null or not,
        // still goes to the thumbnail loader below.
        Bitmap bitmap = MTVUtils.getChannelLogoImage(itemView.getContext(), live.channelImageName != null ? live.channelImageName : "");
        if (bitmap != null) {
            ((RankingLiveListItemBinding) binding).ivChannelLogo.setImageBitmap(bitmap);
        }

        String url = "";
        // External channels take the image from the program. When isCjOttChannel is true, or for
        // any other external channel, the URL is built from extrCustomPosterUrl with different
        // size arguments. When isCjNVODChannel is true, extrPosterUrl is used unchanged.
        // Non-external channels use thumbTypImageName.
        if (live.isExternalChannel()) {
            if (live.isCjOttChannel())
                url = ImageLoader.makeThumbnailUrl(program.extrCustomPosterUrl, 23, "");
            else if (live.isCjNVODChannel())
                url = program.extrPosterUrl;
            else
                url = ImageLoader.makeThumbnailUrl(program.extrCustomPosterUrl, 3, "");
        } else {
            url = ImageLoader.makeThumbnailUrl(live.thumbTypImageName, 3, "");
        }

        // After this load, the tag container is always made visible and each tag inside it is set
        // visible or gone on every bind, so no tag carries over from a recycled row.
        ImageLoader.loadImage4LiveChannel(((RankingLiveListItemBinding) binding).ivwThumbnail, url, bitmap, isErosContent, hasLicense, adultCode);

        ((RankingLiveListItemBinding) binding).tagContainer.setVisibility(View.VISIBLE);

        ((RankingLiveListItemBinding) binding).tvOnAirTag.setVisibility(isLive ? View.VISIBLE : View.GONE);
        ((RankingLiveListItemBinding) binding).ivChattingTag.setVisibility(useChatting ? View.VISIBLE : View.GONE);
        ((RankingLiveListItemBinding) binding).tvFreeTag.setVisibility(useFree ? View.VISIBLE : View.GONE);
        ((RankingLiveListItemBinding) binding).ivRankingTopTag.setVisibility(visibilityRankingTop);
        ((RankingLiveListItemBinding) binding).ivAdultTag.setVisibility(visibilityTwnwe);
        ((RankingLiveListItemBinding) binding).pbProgressbar.setProgress(percentage);
        ((RankingLiveListItemBinding) binding).tvProgramTitle.setText(title);

    }


    /**
     * Plays whatever channel the last completed bind stored in the binding.
     */
    public void onClicked(View v) {
        ResponseAPIPLiveGrids live = binding.getItem();
        playLiveTv(live);
    }

}
