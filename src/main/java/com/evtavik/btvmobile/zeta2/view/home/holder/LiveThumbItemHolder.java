/*
 * Shows a live channel tile for one ResponseAPIPLiveGrids entry, using only its first program.
 * bindItem sets the binding variables and fills the tags, title and progress bar, while a rebind
 * callback added in the constructor loads the thumbnail after each binding pass, sized to the
 * thumbnail view's current width and height. Tapping the tile starts live playback of the bound
 * channel.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.databinding.LiveThumbItemBinding4;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class LiveThumbItemHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPLiveGrids, LiveThumbItemBinding4> {

    private static String TAG = "aa";
    /**
     * Decides in bindItem whether an adult program's title is masked; one is created per holder
     * from the inherited context.
     */
    private AdultChecker adultScreenHelper;

    /**
     * Runs after each data binding pass, so the image uses the values bindItem has just set; any
     * failure is only printed, and the rest of the tile still binds.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<LiveThumbItemBinding4>() {
        @Override
        public void onBound(LiveThumbItemBinding4 binding) {
            super.onBound(binding);

            try {
                //-- image thumb size
                String strImageUrl = ((LiveThumbItemBinding4) LiveThumbItemHolder.this.binding).getView().thumbTypImageName;
                String strSuffix = "_";
                if (!TextUtils.isEmpty(((LiveThumbItemBinding4) LiveThumbItemHolder.this.binding).getView().channelExtrCd)) {
                    strImageUrl = binding.getItem().extrCustomPosterUrl;
                    if (LiveUtils.isCjOttChannel(binding.getView().channelExtrCd)) {
                        strSuffix = "x";
                    } else if (LiveUtils.isCJNVODChannel(binding.getView().channelExtrCd)) {
                        strImageUrl = ((LiveThumbItemBinding4) LiveThumbItemHolder.this.binding).getItem().extrPosterUrl;
                    }
                }
                boolean isAdultContents = CommonHelper.getBooleanUppercaseYN(binding.getView().adultYn);
                boolean isLicenseContents = LiveUtils.isLicense(binding.getItem().contPocCd);
                String ratingCd = binding.getItem().ratingCd;
                Bitmap logo = MTVUtils.getChannelLogoImage(itemView.getContext(), binding.getView().channelImageName);
                //각 image 사이즈 별로 suffix 구분
                strImageUrl = ImageLoader.makeImageSizeUrl(strImageUrl, binding.ivwThumbnail.getWidth(), binding.ivwThumbnail.getHeight(), strSuffix);
                ImageLoader.loadImage4LiveChannel(binding.ivwThumbnail, strImageUrl, logo, isAdultContents, isLicenseContents, ratingCd);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    };

    public LiveThumbItemHolder(View itemView) {
        super(itemView);

        // executePendingBindings runs before the callback is added, so the callback fires only on
        // later binds.
        binding = DataBindingUtil.bind(itemView);
        this.adultScreenHelper = new AdultChecker(context);
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindItem(int position, ResponseAPIPLiveGrids dto) {

        // A missing grid, program list or first program returns at once and leaves the view as
        // last bound.
        if(dto == null) return;
        if(dto.programs == null) return;

        if(dto.programs.get(0) == null) return;

        ResponseAPIPLiveProgramList program = dto.programs.get(0);

        binding.setView(dto);
        binding.setItem(program);
        binding.setHolder(this);


        boolean isAdultContents = CommonHelper.getBooleanUppercaseYN(dto.adultYn);
        boolean isLicenseContent = LiveUtils.isLicense(program.contPocCd);
        // Tag sources: program.isLive drives the on-air text tag, chatYn the chatting icon and
        // freeYn the free tag, each read through CommonHelper.getBooleanUppercaseYN.
        boolean isOnAirTag = CommonHelper.getBooleanUppercaseYN(dto.chatYn);
        boolean isChattingTag = CommonHelper.getBooleanUppercaseYN(dto.freeYn);
        boolean isLiveTag = CommonHelper.getBooleanUppercaseYN(program.isLive);
        // A missing rating becomes an empty string, so the "19" comparison and the adult check
        // below never see null.
        String ratingCd = "";
        if (program.ratingCd != null) {
            ratingCd = program.ratingCd;
        }
        boolean isEros = "19".equals(ratingCd) ? true : false;

        String strProgramName = "";
        if (program.programName != null) {
            strProgramName = program.programName;
        }
        //만 19세 블락아웃 처리
        if (!isLicenseContent) {
            //계약 해지 콘텐츠
            strProgramName = dto.orgaBlackoutComment;
            // Unlicensed programs show the blackout comment, or the default blackout text when
            // that is empty; their real title is never shown.
            if (TextUtils.isEmpty(strProgramName)) {
                strProgramName = itemView.getContext().getString(R.string.channel_blockout_desc);
            }
        } else {
            // A licensed program's title becomes the eros title only when the adult checker asks
            // for an adult screen and the rating is exactly "19".
            if (adultScreenHelper != null && adultScreenHelper.isAdultScreenNeeded(isAdultContents)) {
                if (isEros) {
                    strProgramName = context.getString(R.string.eros_title);
                }
            }
        }

        // Also decides further down whether the title is indented with
        // MTVUtils.getIndentString(context, 19, ...) before it is set.
        int adultVisibilty = AdultChecker.isAdultContent(ratingCd) ? View.VISIBLE : View.GONE;
        // Null times default to twelve zeros before DateTimeUtils.getDateToTime converts them.
        String strStartTime = program.startTime != null ? program.startTime : "000000000000";
        String strEndTime = program.endTime != null ? program.endTime : "000000000000";
        strStartTime = DateTimeUtils.getDateToTime(strStartTime);
        strEndTime = DateTimeUtils.getDateToTime(strEndTime);
        int percent = 0;
        // Progress stays at 0 for unlicensed programs.
        if (isLicenseContent) {
            percent = MTVUtils.timeToPercent(strStartTime, strEndTime);
        }

        //logo
        Bitmap logo =  MTVUtils.getChannelLogoImage(itemView.getContext(), dto.channelImageName);

        ((LiveThumbItemBinding4) binding).tvOnAirTag.setVisibility(isLiveTag ? View.VISIBLE : View.GONE);
        ((LiveThumbItemBinding4) binding).ivChattingTag.setVisibility(isOnAirTag ? View.VISIBLE : View.GONE);
        ((LiveThumbItemBinding4) binding).tvFreeTag.setVisibility(isChattingTag ? View.VISIBLE : View.GONE);

        ((LiveThumbItemBinding4) binding).ivAdultTag.setVisibility(adultVisibilty);
        ((LiveThumbItemBinding4) binding).pbProgress.setProgress(percent);

        //-- 프로그램 명까지 들여쓰기 문자열 처리
        if (adultVisibilty != View.GONE) {
            ((LiveThumbItemBinding4) binding).tvProgramName.setText(MTVUtils.getIndentString(context, 19, strProgramName));
        } else {
            ((LiveThumbItemBinding4) binding).tvProgramName.setText(strProgramName);
        }

    }

    public void onClicked(View v){
        // Plays the channel grid set through setView, not the program item.
        LogWriter.debug(TAG, "Gen3LiveNX1ThumbItemHolder::onClicked()");
        playLiveTv(binding.getView());

    }

}
