/*
 * Shows a live channel card built from the first program of a live grid entry. bindItem fills the
 * texts, tags, progress bar and time range, and chooses the subtitle from the license and
 * adult-screen state. A rebind callback, registered in the constructor, picks a poster URL by
 * channel code and loads it together with the channel logo. A tap plays the bound channel. The
 * image step reads both the view and the item objects, so it relies on bindItem having set them
 * first.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.databinding.LiveThumbItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class LiveGridHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPLiveGrids, LiveThumbItemBinding> {

    private static String tag = "k";

    /**
     * Built from the item view's context; during binding it decides whether an adult channel's
     * program must be masked.
     */
    private AdultChecker adultScreenHelper;

    public LiveGridHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        adultScreenHelper = new AdultChecker(itemView.getContext());

        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    /**
     * The first program drives every field below; later programs in the list are not read.
     */
    @Override
    protected void bindItem(int position, ResponseAPIPLiveGrids item) {
        if(item != null && item.programs != null && item.programs.get(0) != null) {
            //데이터가 null 이 아니며, 정상적으로 다 들어오는 데이터만 핸들링한다.
            //없을 시 아무 데이터도 들어가지 않는다.
            ResponseAPIPLiveProgramList liveProgramList = item.programs.get(0);



            binding.setView(item);
            binding.setItem(liveProgramList);
            binding.setHolder(this);

            // The Y/N flags are read through getBooleanUppercaseYN. bProgram drives the on-air
            // tag, bChattable the chat tag and isFreeChannel the free tag.
            boolean bAdult = CommonHelper.getBooleanUppercaseYN(item.adultYn);
            boolean isLicense = LiveUtils.isLicense(liveProgramList.contPocCd);
            boolean bChattable = CommonHelper.getBooleanUppercaseYN(item.chatYn);
            boolean isFreeChannel = CommonHelper.getBooleanUppercaseYN(item.freeYn);
            boolean bProgram = CommonHelper.getBooleanUppercaseYN(liveProgramList.isLive);
            String adultCheckStr = "";
            // A twelve-character default handed to the time parsers when the start or end time is
            // null.
            final String defaultListText = "000000000000";
            // b is true only when both the start and end times are non-empty, and it decides
            // whether the time area is shown.
            boolean b = !CommonUtil.isEmpty(liveProgramList.startTime) &&!CommonUtil.isEmpty(liveProgramList.endTime);
            item.getParent().getParentMenuId();

            String contRatingCode = liveProgramList.ratingCd == null ? "" : liveProgramList.ratingCd;
            String subTitle = liveProgramList.programName == null ? "" : liveProgramList.programName;
            boolean adultContent = "19".equals(contRatingCode);
            // Subtitle choice: an unlicensed channel shows its blackout comment, or the fallback
            // string when that comment is empty. A licensed channel shows the program name. The
            // exception is when the adult screen is needed for the channel and the rating code is
            // "19"; then the adult title replaces the name.
            if(!isLicense) {
                subTitle = item.orgaBlackoutComment;
                if(TextUtils.isEmpty(subTitle)) {
                    subTitle = itemView.getContext().getString(R.string.channel_blockout_desc);
                }
            } else {
                if(adultScreenHelper.isAdultScreenNeeded(bAdult)) {

                    if(adultContent) {
                        adultCheckStr = context.getString(R.string.eros_title);
                        subTitle = adultCheckStr;
                    }
                }
            }

            // The adult tag depends on the rating code alone, apart from the masking decision
            // above.
            boolean isAdult = AdultChecker.isAdultContent(contRatingCode);

            int adultTagVisible;
            if(isAdult) {
                adultTagVisible = View.VISIBLE;
            } else {
                adultTagVisible = View.GONE;
            }
            binding.tvOnAirTag.setVisibility(bProgram?View.VISIBLE:View.GONE);
            binding.ivChattingTag.setVisibility(bChattable ? View.VISIBLE : View.GONE);
            binding.tvFreeTag.setVisibility(isFreeChannel ? View.VISIBLE : View.GONE);

            String liveProgramStartTime = liveProgramList.startTime != null ? liveProgramList.startTime : defaultListText;
            String liveProgramEndTime = liveProgramList.endTime != null ? liveProgramList.endTime : defaultListText;
            String startTime = DateTimeUtils.getDateToTime(liveProgramStartTime);
            String endTime = DateTimeUtils.getDateToTime(liveProgramEndTime);
            int percent = 0;
            // Progress stays 0 for unlicensed channels. Otherwise timeToPercent turns the
            // formatted start and end times into a percentage.
            if(isLicense){
                percent = MTVUtils.timeToPercent(startTime, endTime);
            }

            String startDateTime;
            String endDateTime;
            if (b) {
                binding.llDateArea.setVisibility(View.VISIBLE);
                // For each end of the range, the hour and minute parts are joined and passed to
                // changeFormatGameTime for display.
                DateTimeUtils.DateParts startDateParts = DateTimeUtils.getDateValueObject(liveProgramList.startTime != null ? liveProgramList.startTime : defaultListText);
                startDateTime = startDateParts.hour + startDateParts.min;
                binding.tvProgramStartTime.setText(DateTimeUtils.changeFormatGameTime(startDateTime));
                DateTimeUtils.DateParts endDateParts = DateTimeUtils.getDateValueObject(liveProgramList.endTime != null ? liveProgramList.endTime : defaultListText);
                endDateTime = endDateParts.hour + endDateParts.min;
                binding.tvProgramEndTime.setText(DateTimeUtils.changeFormatGameTime(endDateTime));
            } else {
                binding.llDateArea.setVisibility(View.GONE);
            }

            binding.ivAdultTag.setVisibility(adultTagVisible);
            binding.pbProgress.setProgress(percent);
            binding.tvProgramName.setText(subTitle);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.llInfoArea.getLayoutParams();

            // The info area's bottom margin is 31dp when the owning adapter holds two or more
            // items, and 28dp otherwise. It is converted to pixels for this device.
            if(getOwnerRecyclerView().getAdapter().getItemCount() >= 2){
                params.bottomMargin = MTVUtils.changeDP2Pixel(context, 31);
            }else {
                params.bottomMargin = MTVUtils.changeDP2Pixel(context, 28);
            }
            binding.llInfoArea.setLayoutParams(params);
        }
    }

    /**
     * Plays the channel entry bound as view, not the program item.
     */
    public void onClicked(View v) {
        LogWriter.d(tag, "Gen1Live1X1ThumbItemHolder::onClicked()");
        playLiveTv(binding.getView());
    }


    /**
     * Runs after each data-binding pass. The first block gathers every input and returns without
     * loading if any read fails. The second block builds the sized URL and loads it with the logo,
     * the adult and license flags, and the rating code.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<LiveThumbItemBinding>() {
        @Override
        public void onBound(LiveThumbItemBinding binding) {
            super.onBound(binding);

            Bitmap logoImage;
            String htmlImagePath;
            int thumbnailWidth;
            int thumbnailHeight;
            String imagePath ;
            String suffix = "_";
            boolean bAdultScreenEnable ;
            boolean bLicense ;
            String contRatingCD;
            try {
                // The default image is the channel's thumbnail name. A non-empty channel code
                // switches to the custom poster URL, with suffix "x" instead of "_" when
                // isCjOttChannel accepts the code. When isCJNVODChannel accepts it, the plain
                // poster URL is used instead.
                imagePath = LiveGridHolder.this.binding.getView().thumbTypImageName;
                if(!TextUtils.isEmpty(binding.getView().channelExtrCd)) {
                    imagePath = binding.getItem().extrCustomPosterUrl;
                    if(LiveUtils.isCjOttChannel(binding.getView().channelExtrCd)) {
                        suffix ="x";
                    } else if(LiveUtils.isCJNVODChannel(binding.getView().channelExtrCd)) {
                        imagePath = LiveGridHolder.this.binding.getItem().extrPosterUrl;
                    }
                }
                bAdultScreenEnable = CommonHelper.getBooleanUppercaseYN(binding.getView().adultYn);
                bLicense = LiveUtils.isLicense(binding.getItem().contPocCd);
                contRatingCD = binding.getItem().ratingCd;
                logoImage = MTVUtils.getChannelLogoImage(itemView.getContext(), binding.getView().channelImageName);

                thumbnailWidth = binding.ivwThumbnail.getWidth();
                thumbnailHeight = binding.ivwThumbnail.getHeight();

                // 아직 크기가 정해지지 않았으면 기기 너비 기준 16:9 로 계산
                if(thumbnailWidth == 0 && thumbnailHeight == 0) {
                    // This fallback applies only when both sides are zero. For example, a device
                    // 1080 pixels wide gives a height of (int)(1080/1.777) = 607.
                    thumbnailWidth = DeviceUtils.getDeviceWidth(context);
                    thumbnailHeight = (int) (thumbnailWidth/1.777);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try{
                htmlImagePath = ImageLoader.makeImageSizeUrl(imagePath, thumbnailWidth, thumbnailHeight, suffix);
                ImageLoader.loadImage4LiveChannel(LiveGridHolder.this.binding.ivwThumbnail, htmlImagePath, logoImage, bAdultScreenEnable, bLicense, contRatingCD);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };
}
