/*
 * Shows one live channel as a thumbnail tile. bindItem takes a grid entry and its first program,
 * binds both to the data binding, and sets the title, tags and progress bar. On each binding pass,
 * rebindCallback's onBound reads that same bound entry and program to choose a poster URL, size it
 * to the thumbnail and load it with the channel logo and the adult, license and rating flags. The
 * image therefore depends on setView and setItem in bindItem running before the flush. A click
 * hands the bound grid entry to playLiveTv.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.Live1xnThumbListItemBinding;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class LiveChannelThumbHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPLiveGrids, Live1xnThumbListItemBinding> {
    private static String TAG = "ad";
    /**
     * Built once per holder from the inherited context; bindItem asks it whether an adult screen
     * is needed before masking the title.
     */
    private AdultChecker adultChecker;

    public LiveChannelThumbHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        adultChecker = new AdultChecker(context);
        // rebindCallback is a field initializer, so it is already assigned once super() returns.
        // It is registered after executePendingBindings, so that first flush, with nothing bound
        // yet, does not reach onBound.
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    /**
     * Inside onBound, binding is the callback parameter and LiveChannelThumbHolder.this.binding is
     * the holder's field; both are this tile's binding, because the callback is only registered on
     * it.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<Live1xnThumbListItemBinding>() {
        @Override
        public void onBound(Live1xnThumbListItemBinding binding) {
            super.onBound(binding);

            try {
                // The default source is the grid entry's thumbnail name with size code "_". A
                // non-empty channelExtrCd switches to the program's custom poster URL. From there,
                // isCjOttChannel only changes the size code to "x", while isCJNVODChannel swaps
                // the URL to extrPosterUrl instead.
                String imageUrl = ((Live1xnThumbListItemBinding) LiveChannelThumbHolder.this.binding).getView().thumbTypImageName;
                String sizeCode = "_";
                if (!TextUtils.isEmpty(((Live1xnThumbListItemBinding) LiveChannelThumbHolder.this.binding).getView().channelExtrCd)) {
                    imageUrl = ((Live1xnThumbListItemBinding) LiveChannelThumbHolder.this.binding).getItem().extrCustomPosterUrl;
                    if (LiveUtils.isCjOttChannel(binding.getView().channelExtrCd)) {
                        sizeCode = "x";
                    } else if (LiveUtils.isCJNVODChannel(binding.getView().channelExtrCd)) {
                        imageUrl = ((Live1xnThumbListItemBinding) LiveChannelThumbHolder.this.binding).getItem().extrPosterUrl;
                    }
                }

                boolean isAdult = CommonHelper.getBooleanUppercaseYN(binding.getView().adultYn);
                boolean isLicense = LiveUtils.isLicense(binding.getItem().contPocCd);
                String ratingCd = binding.getItem().ratingCd;
                Bitmap logoImage = MTVUtils.getChannelLogoImage(itemView.getContext(), binding.getView().channelImageName);
                // These are the view's current width and height, which are 0 until the thumbnail
                // has been laid out.
                imageUrl = ImageLoader.makeImageSizeUrl(imageUrl, binding.ivwThumbnail.getWidth(), binding.ivwThumbnail.getHeight(), sizeCode);
                ImageLoader.loadImage4LiveChannel(binding.ivwThumbnail, imageUrl, logoImage, isAdult, isLicense, ratingCd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void bindItem(int position, ResponseAPIPLiveGrids dataList) {
        // All four checks must pass; otherwise nothing on the tile is changed, and it keeps
        // whatever it showed before.
        if (dataList != null) {
            if (dataList.programs != null) {
                if (!dataList.programs.isEmpty() && dataList.programs.get(0) != null) {

                    ResponseAPIPLiveProgramList programList = dataList.programs.get(0);
                    binding.setView(dataList);
                    binding.setItem(programList);
                    binding.setHolder(this);

                    boolean isAdult = CommonHelper.getBooleanUppercaseYN(dataList.adultYn);
                    boolean isLicense = LiveUtils.isLicense(programList.contPocCd);
                    String programTitle = "";
                    boolean isAvailableChatting = CommonHelper.getBooleanUppercaseYN(dataList.chatYn);
                    boolean isBtvPlus = CommonHelper.getBooleanUppercaseYN(dataList.freeYn);
                    boolean isNowPlaying = CommonHelper.getBooleanUppercaseYN(programList.isLive);

                    String ratingCd = programList.ratingCd != null ? programList.ratingCd : "";
                    // Only the exact rating code "19" counts as an adult program for title
                    // masking; the adult tag further down uses AdultChecker.isAdultContent
                    // instead.
                    boolean isAdultProgram = "19".equals(ratingCd);

                    if (programList.programName != null) {
                        programTitle = programList.programName;
                    }
                    // An unlicensed channel shows its blackout comment, or channel_blockout_desc
                    // when that is empty, and this wins over adult masking. A licensed program
                    // gets eros_title only when adultChecker needs a screen for this channel's
                    // adult flag and the rating is "19".
                    if (!isLicense) {
                        programTitle = dataList.orgaBlackoutComment;
                        if (TextUtils.isEmpty(programTitle)) {
                            programTitle = itemView.getContext().getString(R.string.channel_blockout_desc);
                        }
                    } else if (adultChecker.isAdultScreenNeeded(isAdult) && isAdultProgram) {
                        programTitle = context.getString(R.string.eros_title);
                    }

                    boolean isAdultContent = AdultChecker.isAdultContent(ratingCd);

                    // Missing times are replaced with a fixed default, so getDateToTime always
                    // gets a string.
                    String startTime = programList.startTime != null ? programList.startTime : "000000000000";
                    String endTime = programList.endTime != null ? programList.endTime : "000000000000";
                    startTime = DateTimeUtils.getDateToTime(startTime);
                    endTime = DateTimeUtils.getDateToTime(endTime);

                    // An unlicensed channel always shows an empty progress bar.
                    int progress = isLicense ? MTVUtils.timeToPercent(startTime, endTime) : 0;

                    Bitmap logoImage = MTVUtils.getChannelLogoImage(itemView.getContext(),
                            dataList.channelImageName != null ? dataList.channelImageName : "");
                    ((Live1xnThumbListItemBinding) binding).tvOnAirTag.setVisibility((isNowPlaying) ? View.VISIBLE : View.GONE);
                    ((Live1xnThumbListItemBinding) binding).ivChattingTag.setVisibility((isAvailableChatting) ? View.VISIBLE : View.GONE);
                    ((Live1xnThumbListItemBinding) binding).tvFreeTag.setVisibility(isBtvPlus ? View.VISIBLE : View.GONE);
                    ((Live1xnThumbListItemBinding) binding).ivAdultTag.setVisibility(isAdultContent ? View.VISIBLE : View.GONE);
                    ((Live1xnThumbListItemBinding) binding).pbProgressbar.setProgress(progress);
                    ((Live1xnThumbListItemBinding) binding).tvProgramName.setText(programTitle);

                    // This replaces the text set just above; for adult content it uses the
                    // indented form from getIndentString.
                    if (isAdultContent) {
                        ((Live1xnThumbListItemBinding) binding).tvProgramName.setText(MTVUtils.getIndentString(context, 19, programTitle));
                    } else {
                        ((Live1xnThumbListItemBinding) binding).tvProgramName.setText(programTitle);
                    }
                }
            }
        }
    }

    public void onClicked(View view) {
        LogWriter.debug(TAG, "Gen4Live1XNThumbItemHolder::onClicked()");
        // Passes the grid entry from setView, not the program, to the inherited playLiveTv.
        this.playLiveTv(binding.getView());
    }

}
