/*
 * Binds one live-channel grid entry and its first program into a recycler row. The row shows the
 * program title, tag badges, the on-air time range with a progress bar and a favorite checkbox,
 * and its thumbnail is loaded after each data-binding rebind. bindItem pushes the grid and program
 * into the binding, and the rebind callback registered in the constructor reads them back to pick
 * the image URL. A favorite tap resets the checkbox and then passes a login check and an adult
 * check. It then asks FavoriteManager to add or remove the channel, and FavoriteListener redraws
 * the checkbox from FavoriteManager once the request returns.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.LiveThumbItemBinding2;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.common.code.CommonHelper;

public class LiveChannelThumbHolder2 extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPLiveGrids, LiveThumbItemBinding2> {
    private static String logTag = "m";
    /**
     * Kept for the row's lifetime and used only by bindItem to decide whether the title must be
     * masked; the favorite flow builds its own checker.
     */
    private AdultChecker adultChecker;

    public LiveChannelThumbHolder2(View v) {
        super(v);
        binding = DataBindingUtil.bind(v);
        adultChecker = new AdultChecker(v.getContext());
        // Pending bindings are flushed before the rebind callback is attached, so image loading is
        // driven by the data set later in bindItem rather than by this first pass.
        binding.executePendingBindings();
        binding.addOnRebindCallback(rebindCallback);
    }

    @Override
    protected void bindItem(int pos, ResponseAPIPLiveGrids item) {
        // Only the first program of the grid is shown; a missing item, program list or first entry
        // returns early and leaves the row as it was bound before.
        if (item == null || item.programs == null || item.programs.get(0) == null)
            return;

        ResponseAPIPLiveProgramList liveProgram = item.programs.get(0);
        binding.setView(item);
        binding.setItem(liveProgram);
        binding.setHolder(this);

        // isEros feeds the adult-screen decision, while the tag badges below come from Y/N flags
        // read by CommonHelper.
        boolean isEros = binding.getView().isErosChannel();
        boolean isChat = CommonHelper.getBooleanUppercaseYN(item.chatYn);
        boolean isFree = CommonHelper.getBooleanUppercaseYN(item.freeYn);
        boolean isEpisode = CommonHelper.getBooleanUppercaseYN(liveProgram.isLive);

        // The time row counts as on air only when both the start and end strings are present; a
        // single missing bound hides the whole time area.
        boolean isOnAir = !CommonUtil.isEmpty(liveProgram.startTime) && !CommonUtil.isEmpty(liveProgram.endTime);
        boolean hasLicense = liveProgram.hasLicense();

        // A null rating becomes an empty code, so isRestricted is true only for the exact code
        // "19".
        String ratingCode = (liveProgram.ratingCd != null) ? liveProgram.ratingCd : "";
        boolean isRestricted = "19".equals(ratingCode);

        String title = liveProgram.programName;

        // Title priority: an unlicensed program shows the channel's blackout comment, or the
        // default blackout text when that is empty. A licensed restricted program on a channel
        // that needs the adult screen shows the masked title; otherwise the program name is kept.
        if (!hasLicense) {

            //blackout
            title = item.orgaBlackoutComment;

            if (TextUtils.isEmpty(title)) {
                title = itemView.getContext().getString(R.string.channel_blockout_desc);
            }

        } else if (adultChecker.isAdultScreenNeeded(isEros) && isRestricted) {

            //성인인경우
            title = context.getString(R.string.eros_title);

        }

        // The adult badge follows AdultChecker.isAdultContent on the rating code alone, whether or
        // not the title was masked.
        int ratingImgVisibility = AdultChecker.isAdultContent(ratingCode) ? View.VISIBLE : View.GONE;
        int channelNameVisibility = CommonUtil.isEmpty(item.channelName) ? View.GONE : View.VISIBLE;

        // Null start or end times fall back to a fixed twelve-digit string so the conversions
        // below always get a value; the end time is kept raw and is only checked through
        // getDateToTime.
        String startTime = (liveProgram.startTime != null) ? liveProgram.startTime : "000000000000";
        String startTimeValue = DateTimeUtils.getDateToTime(startTime);
        String endTime = (DateTimeUtils.getDateToTime(liveProgram.endTime) != null) ? liveProgram.endTime : "000000000000";

        int progressPercent = 0;

        // Without a license the progress bar stays at zero, so a blacked-out program shows no
        // elapsed time.
        if (hasLicense){
            progressPercent = MTVUtils.timeToPercent(startTimeValue, endTime);
        }

        //라이브
        ((LiveThumbItemBinding2)binding).tvOnAirTag.setVisibility(isEpisode ? View.VISIBLE : View.GONE);

        //채팅
        ((LiveThumbItemBinding2)binding).ivChattingTag.setVisibility(isChat ? View.VISIBLE : View.GONE);

        //무료
        ((LiveThumbItemBinding2)binding).tvFreeTag.setVisibility(isFree ? View.VISIBLE : View.GONE);

        //채널이름
        ((LiveThumbItemBinding2)binding).llChaneelNameArea.setVisibility(channelNameVisibility);

        //성인표식
        ((LiveThumbItemBinding2)binding).ivAdultTag.setVisibility(ratingImgVisibility);

        //ONAIR Progress
        ((LiveThumbItemBinding2)binding).pbProgress.setProgress(progressPercent);

        //ONAIR Time info
        if (isOnAir) {
            ((LiveThumbItemBinding2)binding).llTimeArea.setVisibility(View.VISIBLE);

            // The displayed clock text joins the parsed hour and minute before formatting; for
            // example, hour "21" and minute "05" give "2105" as the input to changeFormatGameTime.
            String start = (liveProgram.startTime != null) ? liveProgram.startTime : "000000000000";
            DateTimeUtils.DateParts parseDate = DateTimeUtils.getDateValueObject(start);
            String startDate = parseDate.hour + parseDate.min;
            startDate = DateTimeUtils.changeFormatGameTime(startDate);
            ((LiveThumbItemBinding2)binding).tvStartTime.setText(startDate);

            String endDate = (liveProgram.endTime != null) ? liveProgram.endTime : "000000000000";
            DateTimeUtils.DateParts parseDateEnd = DateTimeUtils.getDateValueObject(endDate);
            String endDateStr = parseDateEnd.hour + parseDateEnd.min;
            endDateStr = DateTimeUtils.changeFormatGameTime(endDateStr);
            ((LiveThumbItemBinding2)binding).tvEndTime.setText(endDateStr);
        } else {
            ((LiveThumbItemBinding2)binding).llTimeArea.setVisibility(View.GONE);
        }

        // Refreshed on every bind because a recycled checkbox still holds the state of the row it
        // showed before.
        updateFavoriteState(item.serviceId);

        ((LiveThumbItemBinding2)binding).tvProgramName.setText(title);
    }

    // 즐겨찾기 여부가 변경되면 UI를 변경한다.
    @SuppressLint("NewApi")
    private void updateFavoriteState(String serviceId) {
        // FavoriteManager's stored list is what the checkbox mirrors, both here and in both
        // FavoriteListener callbacks.
        boolean isLike = FavoriteManager.getInstance().isFavoriteLiveChannel(serviceId);
        if (isLike) {
            ((LiveThumbItemBinding2)binding).ibFavoriteLiveTag.setChecked(true);
        } else {
            ((LiveThumbItemBinding2)binding).ibFavoriteLiveTag.setChecked(false);
        }
    }

    /**
     * Bound from the layout as the favorite checkbox handler. The click has already toggled the
     * box, so it is flipped back at once and only a server response changes it, through
     * FavoriteListener. A logged-out user gets an unchecked box and the login screen.
     */
    public void onFavoriteClicked(View v) {
        LogWriter.debug(logTag, "onFavoriteClicked()");

        // 클릭으로 바뀐 체크 상태를 되돌리고, 요청 결과에 따라 다시 갱신한다.
        CheckBox cb = (CheckBox) v;
        boolean currentState = cb.isChecked();
        cb.setChecked(!currentState);

        // 로그인 체크
        if (Btvmobile.getIsLogin()) {
            final Context context = v.getContext();
            final ResponseAPIPLiveGrids item = binding.getView();
            if (item == null) {
                return;
            }
            ResponseAPIPLiveProgramList live = binding.getItem();
            AdultChecker adultChecker = new AdultChecker(context);
            // The rating passed is the bound program's ratingCd, or an empty code when no program
            // is bound.
            int result = adultChecker.startAdultCheck(item.isErosChannel(), (live != null ? live.ratingCd : ""), false, true, null, new AdultChecker.KidsLockListener() {

                @Override
                public void onKidsLockResult(Object data, boolean isAdult) {
                    if (isAdult) {
                        requestFavorite(item.serviceId);
                    }
                }
            });
            // A result of 0 sends the request right away; any other result leaves it to the
            // listener, which sends it only when it reports isAdult as true.
            if (result == 0) {
                requestFavorite(item.serviceId);
            }
        } else {
            // 로그인 전이기때문에 체크를 한 경우. 원래 상태로 돌려놓는다.
            ((LiveThumbItemBinding2)binding).ibFavoriteLiveTag.setChecked(false);
            startLoginActivity(context);
        }
    }

    /**
     * Toggles against FavoriteManager's current state rather than the checkbox: a channel not yet
     * in favorites is added and one already there is deleted, both keyed by serviceId with type
     * "IPTV".
     */
    private void requestFavorite(String serviceId) {
        LogWriter.error(logTag, "requestFavoriteApi() " + serviceId);

        FavoriteManager favoriteManager = FavoriteManager.getInstance();
        if (favoriteManager == null) {
            LogWriter.error(logTag, "requestFavoriteApi() favorite manager is null.");
            return;
        }
        boolean isLike = !favoriteManager.isFavoriteLiveChannel(serviceId);

        FavoriteListener favoriteListener = new FavoriteListener();
        if (isLike) {
            FavoriteManager.getInstance().requestAddFavorite("IPTV", null, serviceId, null, null, null, favoriteListener);
        } else {
            FavoriteManager.getInstance().requestDeleteFavorite("IPTV", null, serviceId, null, favoriteListener);
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // OnClick
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public void onClicked(View v) {
        LogWriter.debug(logTag, "Gen21HomeLive1X1ThumbItemHolder::onClicked()");
        // Plays whichever grid entry the binding holds now, so a recycled row plays the channel it
        // currently shows.
        ResponseAPIPLiveGrids item = binding.getView();
        playLiveTv(item);
    }

    /**
     * Both outcomes re-read FavoriteManager for the channel bound at that moment rather than the
     * serviceId that was sent, and set the checkbox from that stored state.
     */
    private class FavoriteListener extends DataLoader<BaseResponse> {

        @Override
        public void onDataChanged(BaseResponse data) {
            LogWriter.debug(logTag, "FavoriteResponseListener::onDataChanged()");
            updateFavoriteState(binding.getView().serviceId);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.error(logTag, "FavoriteResponseListener::onRequestResult() " + e);
            boolean isFavLive = FavoriteManager.getInstance().isFavoriteLiveChannel(binding.getView().serviceId);
            ((LiveThumbItemBinding2)binding).ibFavoriteLiveTag.setChecked(isFavLive);
        }

    }

    /**
     * Runs after each rebind, once bindItem's setView and setItem have been applied, and loads the
     * thumbnail from the grid and program now in the binding. Any exception, such as a null
     * program, is printed and leaves the image as it was.
     */
    OnRebindCallback rebindCallback = new OnRebindCallback<LiveThumbItemBinding2>() {
        @Override
        public void onBound(LiveThumbItemBinding2 binding) {
            super.onBound(binding);

            try {
                // URL choice: a channel without channelExtrCd uses the grid's thumbTypImageName.
                // With it, the program's extrCustomPosterUrl is used, replaced by extrPosterUrl
                // for NVOD channels; OTT channels keep the custom poster but use the "x" size
                // suffix instead of "_".
                String thumbUrl = binding.getView().thumbTypImageName; // Default image
                String dpiSuffix = "_";

                if (!TextUtils.isEmpty(binding.getView().channelExtrCd)) {
                    thumbUrl = binding.getItem().extrCustomPosterUrl;
                    if (LiveUtils.isCjOttChannel(binding.getView().channelExtrCd)) {
                        // OTT 채널
                        dpiSuffix = "x";
                    } else if (LiveUtils.isCJNVODChannel(binding.getView().channelExtrCd)) {
                        // NVOD 채널
                        thumbUrl = ((LiveThumbItemBinding2) LiveChannelThumbHolder2.this.binding).getItem().extrPosterUrl;
                    }
                }

                boolean isEros = binding.getView().isErosChannel();

                int width = binding.ivwThumbnail.getWidth();
                int height = binding.ivwThumbnail.getHeight();
                // Before layout the view reports zero size, so the request is sized from the
                // device width at 1.777:1; a 1080-pixel width gives 1080 / 1.777 = 607.76,
                // truncated to 607.
                if (width == 0 && height == 0) {
                    width = DeviceUtils.getDeviceWidth(context);
                    height = (int) ((double) width / 1.777);
                }

                // The channel logo bitmap goes to the loader as the fallback image, along with the
                // eros flag, the license and the rating, which the loader uses to choose what to
                // display.
                Bitmap defaultBitmap = MTVUtils.getChannelLogoImage(itemView.getContext(), binding.getView().channelImageName);
                String url = ImageLoader.makeImageSizeUrl(thumbUrl, width, height, dpiSuffix);
                ImageLoader.loadImage4LiveChannel(binding.ivwThumbnail, url, defaultBitmap, isEros, binding.getItem().hasLicense(), binding.getItem().ratingCd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
