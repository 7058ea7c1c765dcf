/*
 * Binds one live channel grid cell from the channel's first program: thumbnail, title, tag badges,
 * an adult marker and an airtime progress bar. The title, the poster URL source and the badge
 * visibility are all derived from channel flags and from the program's rating, license and live
 * fields. A tap repeats the check that shapes the title: for a channel with extr code "2" whose
 * program is not live, a short toast is shown; any other channel is passed to playLiveTv.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.basic;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ViewMyChannelItemBinding;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class LiveGridViewHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPLiveGrids, ViewMyChannelItemBinding> {
    /**
     * Created once per holder with the holder's context and used only to decide whether titles on
     * eros channels are replaced.
     */
    private AdultChecker adultScreenChecker;

    public LiveGridViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        adultScreenChecker = new AdultChecker(context);
    }

    @Override
    protected void bind(int position, ResponseAPIPLiveGrids data) {
        int visibility;
        // Only the first program is shown. A null list or a null first entry skips binding, and
        // get(0) requires the list to be non-empty.
        if(data != null && data.programs != null && data.programs.get(0) != null) {
            ResponseAPIPLiveProgramList liveProgramList = data.programs.get(0);

	        binding.setView(data);
	        binding.setItem(liveProgramList);
	        binding.setHolder(this);

            boolean isEros = data.isErosChannel();
            boolean isLicense = liveProgramList.hasLicense();

            boolean isOnAirTag = CommonHelper.getBooleanUppercaseYN(data.chatYn);
            boolean isFreeTG = CommonHelper.getBooleanUppercaseYN(data.freeYn);
            boolean isLive = CommonHelper.getBooleanUppercaseYN(liveProgramList.isLive);
            String ratingCd = liveProgramList.ratingCd;
            boolean isAdult19 = "19".equals(ratingCd);

            String title;
            // The first match wins. Extr code "2" with a program that is not live gives the
            // program name plus a suffix. A program without a license gives the blackout comment,
            // or a default string when that is empty. An eros channel needing the adult screen
            // with rating "19" gives eros_title. Anything else gives the program name.
            if("2".equals(data.channelExtrCd) && !"Y".equals(liveProgramList.isLive)) {
            	title = liveProgramList.programName + "'s 라이브";
            } else if (!isLicense) { // 블랙아웃 예외 채널 처리.
            	title = data.orgaBlackoutComment;
            	if(TextUtils.isEmpty(title)) {
                    title = itemView.getContext().getString(R.string.channel_blockout_desc);
                }
            } else if (adultScreenChecker.isAdultScreenNeeded(isEros) && isAdult19) {
                title = context.getString(R.string.eros_title);
            } else {
                title = liveProgramList.programName;
            }

            // The 19 badge and the title indent follow AdultChecker.isAdultContent(ratingCd),
            // which is a separate test from the literal "19" check used to mask the title.
            if(AdultChecker.isAdultContent(ratingCd)) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            AdultChecker.isAdultContent(ratingCd);

            String startTime = DateTimeUtils.getDateToTime(liveProgramList.startTime);
            String endTime = DateTimeUtils.getDateToTime(liveProgramList.endTime);
            int progress = 0;

            // Progress is computed only for licensed programs; unlicensed ones show 0.
            if(isLicense) {
                progress = MTVUtils.timeToPercent(startTime, endTime);
            }

            // A missing channel image name is passed to the logo lookup as an empty string.
            Bitmap channelLogoImage = MTVUtils.getChannelLogoImage(binding.getRoot().getContext(), (data.channelImageName!=null)?data.channelImageName:"");
            String posterUrl = null;

            // External channels that pass isCjOttChannel() use the custom poster with size code
            // 23. Those that pass isCjNVODChannel() use extrPosterUrl unchanged. Other external
            // channels use the custom poster with code 3, and non-external channels use
            // thumbTypImageName with code 3.
            if(data.isExternalChannel()) { // 연동 채널인 경우
                if(data.isCjOttChannel()) {
                    posterUrl = ImageLoader.makeThumbnailUrl(liveProgramList.extrCustomPosterUrl, 23, "");
                }
                else if(data.isCjNVODChannel()) {
                    posterUrl = liveProgramList.extrPosterUrl;
                }
                else {
                    posterUrl = ImageLoader.makeThumbnailUrl(liveProgramList.extrCustomPosterUrl, 3, "");
                }
            }
            else {
                posterUrl = ImageLoader.makeThumbnailUrl(data.thumbTypImageName, 3, "");
            }

            ImageLoader.loadImage4LiveChannel(binding.ivwThumbnail, posterUrl, channelLogoImage, isEros, isLicense, ratingCd);
            binding.tvOnAirTag.setVisibility(isLive ? View.VISIBLE : View.GONE);
            binding.ivChatTag.setVisibility(isOnAirTag ? View.VISIBLE : View.GONE);
            binding.tvTag.setVisibility(isFreeTG ? View.VISIBLE : View.GONE);
            binding.iv19Tag.setVisibility(visibility);
            binding.pbProgress.setProgress(progress);

            // When the badge is visible, the title goes through getIndentString with 19; otherwise
            // it is set as is. A null title becomes an empty string in both cases.
            if(visibility != View.GONE) {
                binding.tvProgramTitle.setText(MTVUtils.getIndentString(context, 19, title == null ? "": title));
            } else {
                binding.tvProgramTitle.setText(title == null ? "": title);
            }
        }
    }

    /**
     * The data is read from the binding at tap time. The condition matches the title rule used in
     * bind, so a channel labelled as not live gets a toast instead of playback.
     */
    public void onClickBody(View view) {
        LogWriter.d("MyChannelItemHolder", "onClickBody()");

        ResponseAPIPLiveGrids data = binding.getView();

        if(data != null && "2".equals(data.channelExtrCd) && data.programs != null && data.programs.get(0) != null && !"Y".equals(data.programs.get(0).isLive)){
	        Toast.makeText(binding.getRoot().getContext(), "지금은 방송 중이 아닙니다.", Toast.LENGTH_SHORT).show();
        } else {
	        playLiveTv(data);
        }
    }
}
