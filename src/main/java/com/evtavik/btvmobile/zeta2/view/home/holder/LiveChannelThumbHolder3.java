/*
 * Binds one live-channel card. The channel grid is the binding's view variable and its first
 * program is the binding's item. bindData derives the on-air, chat, free and adult tags, a
 * progress bar and the displayed program name from license, adult and rating values. The rebind
 * callback chooses the poster source by external channel code and loads it together with the
 * channel logo through ImageLoader.loadImage4LiveChannel. A click plays the channel grid.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.databinding.LiveThumbItemBinding3;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

public class LiveChannelThumbHolder3 extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPLiveGrids, LiveThumbItemBinding3> {
    private static String TAG = "v";
    private AdultChecker adultChecker;

    public LiveChannelThumbHolder3(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
        // The checker is built once per holder and reused by every bindData call to decide whether
        // adult titles must be masked.
        adultChecker = new AdultChecker(context);
        binding.executePendingBindings();
        // After each binding pass, the callback below loads the poster using the view and item
        // just set in bindData.
        binding.addOnRebindCallback(rebindCallback);
    }

    OnRebindCallback rebindCallback = new OnRebindCallback<ViewDataBinding>() {
        @Override
        public void onBound(ViewDataBinding viewDataBinding) {
            super.onBound(viewDataBinding);
            try {
                LiveThumbItemBinding3 selfBinding = (LiveThumbItemBinding3)viewDataBinding;

                // The channel's thumbnail image name is the default source. A non-empty external
                // channel code replaces it with the program's custom poster URL, and then the two
                // LiveUtils checks adjust the choice.
                String time = selfBinding.getView().thumbTypImageName;
                String imageToken = "_";
                if(!TextUtils.isEmpty(selfBinding.getView().channelExtrCd)) {
                    time = binding.getItem().extrCustomPosterUrl;
                    if (LiveUtils.isCjOttChannel(selfBinding.getView().channelExtrCd)) {
                        // For codes accepted by the first LiveUtils check, the custom poster is
                        // kept but the size token changes from "_" to "x".
                        imageToken = "x";
                    } else if (LiveUtils.isCJNVODChannel(selfBinding.getView().channelExtrCd)) {
                        // For codes accepted by the second check, the plain external poster URL is
                        // used instead of the custom one.
                        time = binding.getItem().extrPosterUrl;
                    }
                }
                boolean is_adult = CommonHelper.getBooleanUppercaseYN(selfBinding.getView().adultYn);
                boolean is_license = LiveUtils.isLicense(selfBinding.getItem().contPocCd);
                String rating_cd = selfBinding.getItem().ratingCd;
                // The channel logo is resolved to a Bitmap here and passed to the loader as the
                // badge.
                Bitmap badgeUrl = MTVUtils.getChannelLogoImage(itemView.getContext(), selfBinding.getView().channelImageName);
                // The size comes from the thumbnail view's current dimensions, with no fallback
                // for an unmeasured view.
                String url = ImageLoader.makeImageSizeUrl(time, selfBinding.ivwThumbnail.getWidth(),
                        selfBinding.ivwThumbnail.getHeight(), imageToken);

                ImageLoader.loadImage4LiveChannel(((LiveThumbItemBinding3) binding).ivwThumbnail,
                        url,
                        badgeUrl,
                        is_adult, is_license, rating_cd);
            } catch (Exception e) {
                // Failures, such as a null view or item, are printed and skipped so the list keeps
                // binding.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void bindData(int position, ResponseAPIPLiveGrids item) {
        // Binding requires a programs list whose first entry is non-null. Otherwise the views keep
        // their previous content.
        if (item != null && item.programs != null && item.programs.get(0) != null) {
            ResponseAPIPLiveProgramList selfItem = item.programs.get(0);
            binding.setView(item);
            binding.setItem(selfItem);
            binding.setHolder(this);

            boolean is_adult = CommonHelper.getBooleanUppercaseYN(item.adultYn);
            boolean is_license = LiveUtils.isLicense(selfItem.contPocCd);
            boolean is_chatting = CommonHelper.getBooleanUppercaseYN(item.chatYn);
            boolean is_free = CommonHelper.getBooleanUppercaseYN(item.freeYn);
            boolean is_live = CommonHelper.getBooleanUppercaseYN(selfItem.isLive);
            // Null rating, program name and times are replaced with defaults so the checks below
            // never see null.
            String rating_cd = selfItem.ratingCd != null ? selfItem.ratingCd : "";
            boolean is_19_rating = "19".equals(rating_cd);
            String program_name = selfItem.programName != null ? selfItem.programName : "";
            // An unlicensed program shows the channel's blackout comment, or the
            // channel_blockout_desc string when that comment is empty. A licensed program rated
            // "19" on an adult channel shows eros_title when AdultChecker says the screen is
            // needed.
            if (!is_license) {
                program_name = item.orgaBlackoutComment;
                if (TextUtils.isEmpty(program_name)) {
                    program_name = itemView.getContext().getString(R.string.channel_blockout_desc);
                }
            } else if (adultChecker.isAdultScreenNeeded(is_adult) && is_19_rating) {
                program_name = context.getString(R.string.eros_title);
            }

            int show_adult_tag;
            // The adult tag follows the program rating alone, through AdultChecker.isAdultContent,
            // independent of the channel's adult flag.
            if (AdultChecker.isAdultContent(rating_cd)){
                show_adult_tag = View.VISIBLE;
            } else {
                show_adult_tag = View.GONE;
            }

            // A missing time defaults to a twelve-character zero string before DateTimeUtils
            // converts it.
            String start_date = selfItem.startTime != null ? selfItem.startTime : "000000000000";
            String end_date = selfItem.endTime != null ? selfItem.endTime : "000000000000";
            start_date = DateTimeUtils.getDateToTime(start_date);
            end_date = DateTimeUtils.getDateToTime(end_date);

            int nProgressPercent = 0;
            // Progress is computed only for licensed programs, so unlicensed cards always show 0.
            if (is_license) {
                nProgressPercent = MTVUtils.timeToPercent(start_date, end_date);
            }
            ((LiveThumbItemBinding3)binding).tvOnAirTag.setVisibility(is_live?View.VISIBLE:View.GONE);
            ((LiveThumbItemBinding3)binding).ivChattingTag.setVisibility(is_chatting?View.VISIBLE:View.GONE);
            ((LiveThumbItemBinding3)binding).tvFreeTag.setVisibility(is_free?View.VISIBLE:View.GONE);
            ((LiveThumbItemBinding3)binding).ivAdultTag.setVisibility(show_adult_tag);
            ((LiveThumbItemBinding3)binding).pbProgress.setProgress(nProgressPercent);

            // Only when the adult tag is visible does the name go through MTVUtils.getIndentString
            // with 19; otherwise it is set as is.
            if (show_adult_tag != View.GONE) {
                ((LiveThumbItemBinding3)binding).tvProgramName.setText(MTVUtils.getIndentString(context, 19, program_name));
            } else {
                ((LiveThumbItemBinding3)binding).tvProgramName.setText(program_name);
            }
        }
    }

    public void onClicked(View v) {
        LogWriter.debug(TAG, "Gen2Live2XNThumbItemHolder::onClicked()");

        // Playback receives the channel grid rather than the program entry.
        playLiveTv(binding.getView());
    }
}
