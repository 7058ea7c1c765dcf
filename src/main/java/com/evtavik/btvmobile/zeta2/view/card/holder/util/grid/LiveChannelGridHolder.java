/*
 * Renders one live channel from a grid response into a recycled row, using the channel's first
 * program, and starts live playback on tap. bindData stores the channel and that program in the
 * binding. It then works out licence, adult and chat state, picks the title text and a thumbnail
 * URL by channel kind, and sets the badges and progress bar. An AdultChecker created per holder
 * decides when an adult channel's title is replaced. onClicked reads the channel and program back
 * from the binding and passes the service id, rating code and an adult flag to checkAdultAndPlay.
 */
package com.evtavik.btvmobile.zeta2.view.card.holder.util.grid;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.LiveContentListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class LiveChannelGridHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseGridInfo.SubGrids, LiveContentListItemBinding> {

    /**
     * Created once per holder from the base holder's context and reused on every bind to ask
     * whether adult screening is needed.
     */
    private AdultChecker adultHelper;

    public LiveChannelGridHolder(View v) {
        super(v);
        binding = DataBindingUtil.bind(v);
        adultHelper = new AdultChecker(context);
    }

    @Override
    protected void bindData(int position, ResponseGridInfo.SubGrids item) {
        if (item != null) {
            binding.setView(item);
            binding.setHolder(this);

            if (item.programs != null) {
                // Only the first program in the list is shown, and it is also the program stored
                // for onClicked to read back.
                ResponseGridInfo.Program program = item.programs.get(0);
                binding.setItem(program);

                boolean isEros = LiveUtils.isErosChannel(item.chRank);
                boolean hasLicense = LiveUtils.isLicense(program.contPocCd);
                boolean isChattingOK = "Y".equals(item.chatYn);
                boolean isLive = "Y".equals(program.is_live);
                String ratingCd = (program.ratingCd != null) ? program.ratingCd : "";
                String contentTitle = (program.programName != null) ? program.programName : "";
                boolean isRatingSelf = "19".equals(ratingCd);

                // Without a licence, the title becomes the channel's blackout comment, or the
                // channel_blockout_desc string when that comment is null or empty. In that case
                // the adult title replacement is skipped.
                if (!hasLicense) {
                    contentTitle = item.orgaBlackoutComment;
                    //black out 처리
                    if (TextUtils.isEmpty(contentTitle)) {
                        contentTitle = itemView.getContext().getString(R.string.channel_blockout_desc);
                    }

                } else if (adultHelper.isAdultScreenNeeded(isEros) && isRatingSelf) {
                    // With a licence, eros_title replaces the title only when the checker says
                    // this channel needs adult screening and the rating code is exactly "19".
                    contentTitle = context.getString(R.string.eros_title);
                }

                // The 19 tag follows isAdultContent on the rating code regardless of licence, so a
                // blacked-out adult program still shows the tag.
                boolean isAdult = AdultChecker.isAdultContent(ratingCd);
                int adultTagVisi = isAdult ? View.VISIBLE : View.GONE;

                // 화면에 표시될 프로그램 별 thumbnail url
                String thumbnailUrl;

                // 프로그램에 대한 Progress값을 구한다.
                int progressValue = 0;
                // Progress stays 0 for unlicensed programs. Otherwise timeToPercent turns the
                // program's start and end times into the progress bar value.
                if (hasLicense) {
                    progressValue = MTVUtils.timeToPercent(program.startTime, program.endTime);
                }

                // 채널 로고 이미지를 얻어온다.
                String channelImageName = (item.channelImageName != null) ? item.channelImageName : "";
                // A null logo name becomes an empty string before lookup. The resulting bitmap is
                // handed to the live image loader together with the thumbnail URL.
                Bitmap channelLogoImage = MTVUtils.getChannelLogoImage(itemView.getContext(), channelImageName);

                // The thumbnail source depends on channel_extr_cd. For the isCjOttChannel kind,
                // the custom poster is passed with preset 23. For the isCJNVODChannel kind, the
                // poster URL is used unchanged. Other coded channels use the custom poster with
                // preset 3. Channels without a code use the channel's thumbnail image name with
                // preset 3.
                if (!TextUtils.isEmpty(item.channel_extr_cd)) {
                    if (LiveUtils.isCjOttChannel(item.channel_extr_cd)) {
                        thumbnailUrl = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 23, "");
                    } else if (LiveUtils.isCJNVODChannel(item.channel_extr_cd)) {
                        thumbnailUrl = program.extr_posterUrl;
                    } else {
                        thumbnailUrl = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 3, "");
                    }
                } else {
                    thumbnailUrl = ImageLoader.makeThumbnailUrl(item.thumbTypImageName, 3, "");
                }

                // Thumbnail Image 설정
                ImageLoader.loadImage4LiveChannel(binding.ivwThumb, thumbnailUrl, channelLogoImage, isEros, hasLicense, program.ratingCd);

                // Every badge is set to VISIBLE or GONE explicitly, so a recycled row never keeps
                // state from the channel it showed before.
                binding.onAirBadge.setVisibility(isLive ? View.VISIBLE : View.GONE);
                binding.chatBadge.setVisibility(isChattingOK ? View.VISIBLE : View.GONE);
                binding.iv19Tag.setVisibility(adultTagVisi);
                binding.pbProgress.setProgress(progressValue);
                binding.tvProgramTitle.setText(contentTitle);

                // When the 19 tag is shown, the title text is passed through getIndentString
                // before display.
                if (adultTagVisi != View.GONE) {
                    binding.tvProgramTitle.setText(MTVUtils.getIndentString(context, 19, contentTitle));
                } else {
                    binding.tvProgramTitle.setText(contentTitle);
                }
            }
        }
    }

    /**
     * Unlike bindData, the adult flag here comes from a channel rank of "18", compared ignoring
     * case, not from the rating code. A missing program sends an empty rating code.
     */
    public void onClicked(View view) {
        ResponseGridInfo.SubGrids channel = binding.getView();
        ResponseGridInfo.Program program = binding.getItem();

        String ratingCd = (program != null ? program.ratingCd : "");
        boolean adult = "18".equalsIgnoreCase(channel.chRank);

        checkAdultAndPlay("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", channel.serviceId, ratingCd, adult, channel.getParent());
    }
}
