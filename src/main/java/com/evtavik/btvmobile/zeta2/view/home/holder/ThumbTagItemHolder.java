/*
 * Renders one home-tab slide card (thumbnail, type label, tags, a type-specific info row) for four
 * grid response shapes and routes taps on the card to playback by type code. bindItem caches the
 * item, then extractFields copies its common fields into holder state, and bindContent resets
 * every optional view before filling in the group for type codes 2, 4, 6 or 7. Thumbnail loading
 * is deferred to an OnRebindCallback that bindContent registers on the binding, so the image is
 * requested after the binding's pending bindings run. The same cached item and extracted fields
 * also feed onClicked, the hash-tag click listener and the option dialog.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.OnRebindCallback;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.HomeNx1ThumbTagItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.activity.HashKeyWordActivity;
import com.evtavik.btvmobile.zeta2.view.adapter.HashTagAdapter;
import com.evtavik.btvmobile.zeta2.view.common.animation.SlideLeftCardAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 홈탭 슬라이드 카드 타입(타입 : *Thumb+Tag Type) 리사이클러뷰에 뷰홀더
 *
 */
public class ThumbTagItemHolder extends BaseRecyclerAdapter.BaseViewHolder<CardDto, HomeNx1ThumbTagItemBinding> {

    /**
     * The tag is taken from the binding class's simple name, so log lines carry that name and not
     * this holder's.
     */
    private static String TAG = HomeNx1ThumbTagItemBinding.class.getSimpleName();       //!< 로깅을 위한 TAG
    /**
     * Context of the item view, captured once in the constructor and used for strings, dialogs,
     * logging and device-width lookups.
     */
    private Context mContext;

    /**
     * Fields from mContentId through mHashList are overwritten by extractFields on each bind; if
     * the item matches none of the four grid types they keep the values from the previous bind.
     */
    private String mContentId;
    private String mTypeCode;
    private String mThumbPath;
    private String mTitle;
    private String mEventTag;
    private List<ResponseAPIPAllGrids.HashList> mHashList;
    /**
     * Hash-tag adapter created lazily on the first non-empty tag list and reused on later binds;
     * only its data list is replaced.
     */
    private HashTagAdapter tagAdapter;
    private boolean isEros;
    private boolean isAdult;
    /**
     * View.VISIBLE or View.GONE, derived from isAdult at the start of bindContent; bindAdultTag
     * and bindTitle both read it, so it must be set before either runs.
     */
    private int mAdultTagVisibility;
    /**
     * Item from the latest non-null bind; read by onClicked, the hash-tag click listener,
     * liveChannelCallback and getItem.
     */
    private CardDto item;
    private AdultChecker adultPolicy;
    private HomeNx1ThumbTagItemBinding mBinding;

    /**
     * Binds the layout once per holder; the result is stored both in the base class field and in
     * mBinding so either reference reaches the same binding.
     */
    public ThumbTagItemHolder(View itemView) {
        super(itemView);
        mBinding = binding = DataBindingUtil.bind(itemView);
        mContext = itemView.getContext();
        // A horizontal layout manager is installed here so the tag list has one before any adapter
        // is attached; bindHashTags installs a new one on each bind with tags.
        mBinding.rvHashTag.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        adultPolicy = new AdultChecker(itemView.getContext());

        // Flushes the initial binding right away so the view hierarchy is settled before the first
        // bindItem call.
        mBinding.executePendingBindings();
    }

    @Override
    protected void bindItem(int position, CardDto item) {
        LogWriter.d("devuser01", "" + getAdapterPosition());
        if (item != null) {
            this.item = item;
            // Setting the holder variable on the binding schedules a rebind, and the
            // OnRebindCallback that bindContent adds below is notified when that rebind executes.
            mBinding.setHolder(this);
            // extractFields must run before bindContent, because bindContent reads only the cached
            // fields such as mTypeCode, isAdult, mTitle and mHashList.
            extractFields(item);
            bindContent(item);
        }
    }

    /**
     * Click handler for the card; dispatches on the cached type code and on the runtime class of
     * the item, so a type-specific grid goes to its own play method and an all-grid goes to
     * playAll.
     */
    public void onClicked(View v) {
        LogWriter.d(TAG, "Gen41HomeNX1ThumbTagItemHolder::onClicked");

        // mTypeCode has to hold a decimal number here; Integer.parseInt throws
        // NumberFormatException for null or non-numeric text, and this path has no null check.
        int typeCode = Integer.parseInt(mTypeCode);

        // Codes 6 and 7 both send ResponseAPIPVodGrids to playVod; any code other than 2, 4, 6 or
        // 7 does nothing.
        switch (typeCode) {
            case 2: // 클립
                if (item instanceof ResponseAPIPClipGrids) {
                    ResponseAPIPClipGrids grid = (ResponseAPIPClipGrids) item;
                    playClip(grid);
                } else if (item instanceof ResponseAPIPAllGrids) {
                    ResponseAPIPAllGrids grid = (ResponseAPIPAllGrids) item;
                    playAll(grid);
                }

                break;

            case 4: // 라이브 채널
                if (item instanceof ResponseAPIPLiveGrids) {
                    ResponseAPIPLiveGrids grid = (ResponseAPIPLiveGrids) item;
                    playLiveTv(grid);
                } else if (item instanceof ResponseAPIPAllGrids) {
                    ResponseAPIPAllGrids grid = (ResponseAPIPAllGrids) item;
                    playAll(grid);
                }

                break;
            case 6: // 영화
                if (item instanceof ResponseAPIPVodGrids) {
                    ResponseAPIPVodGrids grid = (ResponseAPIPVodGrids) item;
                    playVod(grid);
                } else if (item instanceof ResponseAPIPAllGrids) {
                    ResponseAPIPAllGrids grid = (ResponseAPIPAllGrids) item;
                    playAll(grid);

                }
                break;
            case 7: // 방송
                if (item instanceof ResponseAPIPVodGrids) {
                    ResponseAPIPVodGrids grid = (ResponseAPIPVodGrids) item;
                    playVod(grid);
                } else if (item instanceof ResponseAPIPAllGrids) {
                    ResponseAPIPAllGrids grid = (ResponseAPIPAllGrids) item;
                    playAll(grid);
                }

                break;
            default:
                break;
        }
    }


    /**
     * Reset-then-fill order: hideAll clears every optional view, the shared parts (adult tag,
     * event tag, hash tags, type label, title) are bound, and then the type-specific binder and
     * the thumbnail callback are chosen. For example, an item with typCd "6" of class
     * ResponseAPIPVodGrids shows the movie row through bindVodMovie and loads its image through
     * thumbnailCallback.
     */
    private void bindContent(CardDto item) {

        // Computed before hideAll and bindAdultTag because both bindAdultTag and bindTitle depend
        // on it.
        mAdultTagVisibility = (isAdult) ? View.VISIBLE : View.GONE;

        // Every optional view is hidden first, so a recycled holder shows nothing left over from a
        // card of a different type.
        hideAll();
        bindAdultTag();

        bindEventTag(VodUtils.getEventTag(mEventTag));
        bindHashTags(mHashList);
        // bindType runs before the type-specific binders, which may hide the info group again when
        // all of its fields are empty.
        bindType(mTypeCode);
        // For live items extractFields sets mTitle to null, so this shows an empty title that
        // bindLiveGrids or bindAllGrids later replaces with the program name.
        bindTitle(mTitle);

        // A null type code leaves only the shared parts bound and registers no thumbnail callback,
        // so no image is requested for such an item.
        if (mTypeCode == null) return;

        int typeCode = Integer.parseInt(mTypeCode);

        switch (typeCode) {
            case 2: // 클립
                if (item instanceof ResponseAPIPAllGrids) {
                    ResponseAPIPAllGrids grid = (ResponseAPIPAllGrids) item;
                    bindAllClip(grid);
                } else if (item instanceof ResponseAPIPClipGrids) {
                    ResponseAPIPClipGrids grid = (ResponseAPIPClipGrids) item;
                    bindClip(grid);
                }
                // Clips, movies and broadcasts all load their image through thumbnailCallback,
                // which uses the cached mThumbPath and isEros.
                mBinding.addOnRebindCallback(thumbnailCallback);
                break;

            case 4: // 라이브 채널
                if (item instanceof ResponseAPIPLiveGrids) {
                    ResponseAPIPLiveGrids grid = (ResponseAPIPLiveGrids) item;
                    bindLiveGrids(grid);
                } else if (item instanceof ResponseAPIPAllGrids) {
                    ResponseAPIPAllGrids grid = (ResponseAPIPAllGrids) item;
                    bindAllGrids(grid);
                }

                // Live cards use liveChannelCallback, which reads channel and program fields
                // directly from the item.
                mBinding.addOnRebindCallback(liveChannelCallback);
                break;

            case 6: // 영화
                if (item instanceof ResponseAPIPAllGrids) {
                    ResponseAPIPAllGrids grid = (ResponseAPIPAllGrids) item;
                    bindAllMovie(grid);
                } else if (item instanceof ResponseAPIPVodGrids) {
                    ResponseAPIPVodGrids grid = (ResponseAPIPVodGrids) item;
                    bindVodMovie(grid);
                }

                mBinding.addOnRebindCallback(thumbnailCallback);
                break;

            case 7: // 방송
                if (item instanceof ResponseAPIPAllGrids) {
                    ResponseAPIPAllGrids grid = (ResponseAPIPAllGrids) item;
                    bindAllCast(grid);
                } else if (item instanceof ResponseAPIPVodGrids) {
                    ResponseAPIPVodGrids grid = (ResponseAPIPVodGrids) item;
                    bindVodCast(grid);
                }

                mBinding.addOnRebindCallback(thumbnailCallback);
                break;

            default:
                break;
        }
    }

    /**
     * The programs list must be non-empty: get(0) is called after only a null check, and only the
     * first program is shown.
     */
    private void bindLiveGrids(ResponseAPIPLiveGrids item) {
        if (item == null || item.programs == null || item.programs.get(0) == null) return;

        ResponseAPIPLiveProgramList apipLiveProgramsList = item.programs.get(0);

        // Flags come from Y/N strings through getBooleanUppercaseYN; the adult flag is local and
        // separate from the holder field of the same name.
        boolean isAdult = CommonHelper.getBooleanUppercaseYN(item.adultYn);

        boolean isLicense = LiveUtils.isLicense(apipLiveProgramsList.contPocCd);

        // chatYn drives ivChattingTag and freeYn drives tvFreeTag, despite the local names.
        boolean isSubTitle = CommonHelper.getBooleanUppercaseYN(item.chatYn);

        boolean isSeries = CommonHelper.getBooleanUppercaseYN(item.freeYn);
        // isLive comes from the program, not the channel, and drives tvOnAirTag.
        boolean isLive = CommonHelper.getBooleanUppercaseYN(apipLiveProgramsList.isLive);
        boolean isTime;
        String ratingCd;
        String programName;
        /***********************************************
         * 시간 표시
         ***********************************************/

        isTime = !CommonUtil.isEmpty(apipLiveProgramsList.startTime) && !CommonUtil.isEmpty(apipLiveProgramsList.endTime);

        // isTime, set just above, is true only when both start and end times are non-empty;
        // missing rating and program name become empty strings so the comparisons below never see
        // null.
        ratingCd = apipLiveProgramsList.ratingCd != null ? apipLiveProgramsList.ratingCd : "";
        programName = apipLiveProgramsList.programName != null ? apipLiveProgramsList.programName : "";

        // Title choice: an unlicensed program shows orgaBlackoutComment, or the
        // channel_blockout_desc string when that comment is empty; a licensed program rated "19"
        // shows eros_title when the adult policy requires screening; otherwise the program name is
        // kept.
        if (!isLicense) {
            programName = item.orgaBlackoutComment;
            if (TextUtils.isEmpty(programName))
                programName = itemView.getContext().getString(R.string.channel_blockout_desc);
        } else if (adultPolicy.isAdultScreenNeeded(isAdult) && "19".equals(ratingCd)) {
            programName = mContext.getString(R.string.eros_title);
        }

        mBinding.tvContentTitle.setText(programName);

        /***********************************************
         * 태그 표시
         ***********************************************/
        mBinding.tvOnAirTag.setVisibility((isLive ? View.VISIBLE : View.GONE));
        // tvOnAirTag, ivChattingTag and tvFreeTag each show only when their flag is true.
        mBinding.ivChattingTag.setVisibility((isSubTitle ? View.VISIBLE : View.GONE));
        mBinding.tvFreeTag.setVisibility((isSeries ? View.VISIBLE : View.GONE));

        // A twelve-digit zero string stands in for a missing start or end time, so the date
        // helpers below always receive a non-null value.
        String startTime = "000000000000";

        if (apipLiveProgramsList.startTime != null) {
            startTime = apipLiveProgramsList.startTime;
        }

        String endTime = "000000000000";
        if (apipLiveProgramsList.endTime != null) {
            endTime = apipLiveProgramsList.endTime;
        }

        // Both times go through getDateToTime before the percentage is computed from the two
        // results.
        String startMin = DateTimeUtils.getDateToTime(startTime);
        String endMin = DateTimeUtils.getDateToTime(endTime);

        // Progress stays 0 for an unlicensed program; it is computed from the start and end times
        // only when the license check passes.
        int maxProgress = 0;

        if (isLicense) {
            maxProgress = MTVUtils.timeToPercent(startMin, endMin);
        }

        // The time range is drawn only when both times were present, so the zero defaults set
        // above never reach the screen here.
        if (isTime) {
            mBinding.llLiveDateArea.setVisibility(View.VISIBLE);

            if (startTime == null)
                startTime = "000000000000";

            DateTimeUtils.DateParts dateParts = DateTimeUtils.getDateValueObject(startTime);
            // Hour and minute parts are concatenated, for example hour "14" and minute "30" give
            // "1430", which changeFormatGameTime then formats for display.
            String time = dateParts.hour + dateParts.min;
            mBinding.tvLiveProgramStartTime.setText(DateTimeUtils.changeFormatGameTime(time));

            if (endTime == null)
                endTime = "000000000000";

            dateParts = DateTimeUtils.getDateValueObject(endTime);
            time = dateParts.hour + dateParts.min;
            mBinding.tvLiveProgramEndTime.setText(DateTimeUtils.changeFormatGameTime(time));
        } else {
            mBinding.llLiveDateArea.setVisibility(View.GONE);
        }

        // The progress bar is made visible for every live card that gets this far, including
        // unlicensed ones, which show 0.
        mBinding.pbProgress.setProgress(maxProgress);
        mBinding.pbProgress.setVisibility(View.VISIBLE);

        // The program name is written into the channel-name view first and is overwritten a few
        // lines below when the channel name is non-empty.
        mBinding.tvLiveChannelName.setText(programName);

        // The whole live info row is hidden only when channel name, start time and end time are
        // all empty.
        if (CommonUtil.isEmpty(item.channelName) && CommonUtil.isEmpty(apipLiveProgramsList.startTime) && CommonUtil.isEmpty(apipLiveProgramsList.endTime)) {
            mBinding.llLiveInfo.setVisibility(View.GONE);
        } else {
            mBinding.llLiveInfo.setVisibility(View.VISIBLE);
        }

        // With no channel name the view is hidden, so the program name written above is never
        // shown in it.
        if (!CommonUtil.isEmpty(item.channelName)) {
            mBinding.tvLiveChannelName.setText(item.channelName);
            mBinding.tvLiveChannelName.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvLiveChannelName.setVisibility(View.GONE);
        }


        // The divider between channel name and times follows the start time alone.
        if (!CommonUtil.isEmpty(apipLiveProgramsList.startTime)) {
            mBinding.vLiveDivider.setVisibility(View.VISIBLE);
        } else {
            mBinding.vLiveDivider.setVisibility(View.GONE);
        }

        if (!CommonUtil.isEmpty(apipLiveProgramsList.startTime)) {
            mBinding.tvLiveProgramStartTime.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvLiveProgramStartTime.setVisibility(View.GONE);
        }


        // The dash between the times and the end time show or hide together, based on the end time
        // alone.
        if (!CommonUtil.isEmpty(apipLiveProgramsList.endTime)) {
            mBinding.tvLiveProgramTimeDivider.setVisibility(View.VISIBLE);
            mBinding.tvLiveProgramEndTime.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvLiveProgramTimeDivider.setVisibility(View.GONE);
            mBinding.tvLiveProgramEndTime.setVisibility(View.GONE);
        }
    }

    /**
     * Same rendering as bindLiveGrids, but reads the channel fields from a ResponseAPIPAllGrids
     * whose typCd is 4; programs must likewise be non-empty.
     */
    private void bindAllGrids(ResponseAPIPAllGrids item) {
        if (item == null || item.programs == null || item.programs.get(0) == null) return;

        ResponseAPIPLiveProgramList apipLiveProgramsList = item.programs.get(0);

        boolean isAdult = CommonHelper.getBooleanUppercaseYN(item.adultYn);

        boolean isLicense = LiveUtils.isLicense(apipLiveProgramsList.contPocCd);

        boolean isSubTitle = CommonHelper.getBooleanUppercaseYN(item.chatYn);

        boolean isSeries = CommonHelper.getBooleanUppercaseYN(item.freeYn);
        boolean isLive = CommonHelper.getBooleanUppercaseYN(apipLiveProgramsList.isLive);
        boolean isTime;
        String ratingCd;
        String programName;
        /***********************************************
         * 시간 표시
         ***********************************************/

        isTime = !CommonUtil.isEmpty(apipLiveProgramsList.startTime) && !CommonUtil.isEmpty(apipLiveProgramsList.endTime);

        ratingCd = apipLiveProgramsList.ratingCd != null ? apipLiveProgramsList.ratingCd : "";
        programName = apipLiveProgramsList.programName != null ? apipLiveProgramsList.programName : "";

        // Same rule as in bindLiveGrids: unlicensed shows the blackout comment or its fallback
        // string, licensed and rated "19" under adult screening shows eros_title.
        if (!isLicense) {
            programName = item.orgaBlackoutComment;
            if (TextUtils.isEmpty(programName))
                programName = itemView.getContext().getString(R.string.channel_blockout_desc);
        } else if (adultPolicy.isAdultScreenNeeded(isAdult) && "19".equals(ratingCd)) {
            programName = mContext.getString(R.string.eros_title);
        }

        mBinding.tvContentTitle.setText(programName);

        /***********************************************
         * 태그 표시
         ***********************************************/
        mBinding.tvOnAirTag.setVisibility((isLive ? View.VISIBLE : View.GONE));
        mBinding.ivChattingTag.setVisibility((isSubTitle ? View.VISIBLE : View.GONE));
        mBinding.tvFreeTag.setVisibility((isSeries ? View.VISIBLE : View.GONE));

        // Zero defaults keep the date helpers from receiving null when the program has no start or
        // end time.
        String startTime = "000000000000";

        if (apipLiveProgramsList.startTime != null) {
            startTime = apipLiveProgramsList.startTime;
        }

        String endTime = "000000000000";
        if (apipLiveProgramsList.endTime != null) {
            endTime = apipLiveProgramsList.endTime;
        }

        String startMin = DateTimeUtils.getDateToTime(startTime);
        String endMin = DateTimeUtils.getDateToTime(endTime);

        int maxProgress = 0;

        // Unlicensed programs keep a progress of 0.
        if (isLicense) {
            maxProgress = MTVUtils.timeToPercent(startMin, endMin);
        }

        if (isTime) {
            mBinding.llLiveDateArea.setVisibility(View.VISIBLE);

            if (startTime == null)
                startTime = "000000000000";

            DateTimeUtils.DateParts dateParts = DateTimeUtils.getDateValueObject(startTime);
            // For example hour "09" and minute "05" give "0905" before formatting.
            String time = dateParts.hour + dateParts.min;
            mBinding.tvLiveProgramStartTime.setText(DateTimeUtils.changeFormatGameTime(time));

            if (endTime == null)
                endTime = "000000000000";

            dateParts = DateTimeUtils.getDateValueObject(endTime);
            time = dateParts.hour + dateParts.min;
            mBinding.tvLiveProgramEndTime.setText(DateTimeUtils.changeFormatGameTime(time));
        } else {
            mBinding.llLiveDateArea.setVisibility(View.GONE);
        }

        mBinding.pbProgress.setProgress(maxProgress);
        mBinding.pbProgress.setVisibility(View.VISIBLE);

        mBinding.tvLiveChannelName.setText(programName);

        // The info row is hidden only if channel name and both times are empty.
        if (CommonUtil.isEmpty(item.channelName) && CommonUtil.isEmpty(apipLiveProgramsList.startTime) && CommonUtil.isEmpty(apipLiveProgramsList.endTime)) {
            mBinding.llLiveInfo.setVisibility(View.GONE);
        } else {
            mBinding.llLiveInfo.setVisibility(View.VISIBLE);
        }

        if (!CommonUtil.isEmpty(item.channelName)) {
            mBinding.tvLiveChannelName.setText(item.channelName);
            mBinding.tvLiveChannelName.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvLiveChannelName.setVisibility(View.GONE);
        }


        if (!CommonUtil.isEmpty(apipLiveProgramsList.startTime)) {
            mBinding.vLiveDivider.setVisibility(View.VISIBLE);
        } else {
            mBinding.vLiveDivider.setVisibility(View.GONE);
        }

        if (!CommonUtil.isEmpty(apipLiveProgramsList.startTime)) {
            mBinding.tvLiveProgramStartTime.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvLiveProgramStartTime.setVisibility(View.GONE);
        }


        if (!CommonUtil.isEmpty(apipLiveProgramsList.endTime)) {
            mBinding.tvLiveProgramTimeDivider.setVisibility(View.VISIBLE);
            mBinding.tvLiveProgramEndTime.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvLiveProgramTimeDivider.setVisibility(View.GONE);
            mBinding.tvLiveProgramEndTime.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the movie row. A year is taken from ddShowing: when it contains a dot or is shorter
     * than 8 characters, the text before the first dot is used, so "2019.05.01" gives "2019" and
     * "2019" stays "2019"; otherwise the first four characters are used, so "20190501" gives
     * "2019". The first dot divider shows together with the year.
     */
    private void bindVodMovie(ResponseAPIPVodGrids grids) {
        /** 제작년도 표시 **/
        if (!CommonUtil.isEmpty(grids.ddShowing)) {
            // A value of 8 or more characters with no dot must hold at least 4 characters for the
            // substring below, which the length test guarantees.
            if (grids.ddShowing.contains(".") || grids.ddShowing.length() < 8) {
                String[] dateToks = grids.ddShowing.split("\\.");

                // split always yields at least one element for a non-empty string, so dateToks[0]
                // is present here.
                if (dateToks[0] != null) {
                    mBinding.tvMovieShowingYear.setText(dateToks[0]);
                    mBinding.tvMovieShowingYear.setVisibility(View.VISIBLE);
                    mBinding.rlMovieDividerDot.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvMovieShowingYear.setVisibility(View.GONE);
                    mBinding.rlMovieDividerDot.setVisibility(View.GONE);
                }
            } else {
                mBinding.tvMovieShowingYear.setText(grids.ddShowing.substring(0, 4));
                mBinding.tvMovieShowingYear.setVisibility(View.VISIBLE);
                mBinding.rlMovieDividerDot.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.tvMovieShowingYear.setVisibility(View.GONE);
            mBinding.rlMovieDividerDot.setVisibility(View.GONE);
        }

        // Overrides the visible state bindType gave the movie row: it is hidden when genre, date
        // and rating are all empty.
        if (CommonUtil.isEmpty(grids.genreNm) && CommonUtil.isEmpty(grids.ddShowing) && CommonUtil.isEmpty(grids.rating)) {
            mBinding.llMovieInfo.setVisibility(View.GONE);
        } else {
            mBinding.llMovieInfo.setVisibility(View.VISIBLE);
        }

        if (!CommonUtil.isEmpty(grids.genreNm)) {
            mBinding.tvMovieGenre.setVisibility(View.VISIBLE);
            mBinding.tvMovieGenre.setText(grids.genreNm);
        } else {
            mBinding.tvMovieGenre.setVisibility(View.GONE);
        }

        /** 평점 표시 **/
        if (!CommonUtil.isEmpty(grids.rating)) {

            // The rating text, its second divider and the rating container show or hide together.
            mBinding.tvMovieGpa.setVisibility(View.VISIBLE);
            mBinding.tvMovieGpa.setText(grids.rating);
            mBinding.rlMovieDividerDot2.setVisibility(View.VISIBLE);
            mBinding.llMovieRating.setVisibility(View.VISIBLE);

        } else {
            mBinding.rlMovieDividerDot2.setVisibility(View.GONE);
            mBinding.llMovieRating.setVisibility(View.GONE);
            mBinding.tvMovieGpa.setVisibility(View.GONE);
        }
    }

    /**
     * Same movie-row rendering as bindVodMovie for a ResponseAPIPAllGrids item; for example
     * "20210315" shows "2021", and "2021.03" also shows "2021".
     */
    private void bindAllMovie(ResponseAPIPAllGrids grids) {
        /** 제작년도 표시 **/
        if (!CommonUtil.isEmpty(grids.ddShowing)) {
            if (grids.ddShowing.contains(".") || grids.ddShowing.length() < 8) {
                String[] dateToks = grids.ddShowing.split("\\.");

                if (dateToks[0] != null) {
                    mBinding.tvMovieShowingYear.setText(dateToks[0]);
                    mBinding.tvMovieShowingYear.setVisibility(View.VISIBLE);
                    mBinding.rlMovieDividerDot.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvMovieShowingYear.setVisibility(View.GONE);
                    mBinding.rlMovieDividerDot.setVisibility(View.GONE);
                }
            } else {
                // Reached only for values of at least 8 characters with no dot, so the first four
                // characters are always present.
                mBinding.tvMovieShowingYear.setText(grids.ddShowing.substring(0, 4));
                mBinding.tvMovieShowingYear.setVisibility(View.VISIBLE);
                mBinding.rlMovieDividerDot.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.tvMovieShowingYear.setVisibility(View.GONE);
            mBinding.rlMovieDividerDot.setVisibility(View.GONE);
        }

        // The row stays visible while any one of genre, date or rating is non-empty.
        if (CommonUtil.isEmpty(grids.genreNm) && CommonUtil.isEmpty(grids.ddShowing) && CommonUtil.isEmpty(grids.rating)) {
            mBinding.llMovieInfo.setVisibility(View.GONE);
        } else {
            mBinding.llMovieInfo.setVisibility(View.VISIBLE);
        }

        if (!CommonUtil.isEmpty(grids.genreNm)) {
            mBinding.tvMovieGenre.setVisibility(View.VISIBLE);
            mBinding.tvMovieGenre.setText(grids.genreNm);
        } else {
            mBinding.tvMovieGenre.setVisibility(View.GONE);
        }

        /** 평점 표시 **/
        if (!CommonUtil.isEmpty(grids.rating)) {

            mBinding.tvMovieGpa.setVisibility(View.VISIBLE);
            mBinding.tvMovieGpa.setText(grids.rating);
            mBinding.rlMovieDividerDot2.setVisibility(View.VISIBLE);
            mBinding.llMovieRating.setVisibility(View.VISIBLE);

        } else {
            mBinding.rlMovieDividerDot2.setVisibility(View.GONE);
            mBinding.llMovieRating.setVisibility(View.GONE);
            mBinding.tvMovieGpa.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the clip row for a ResponseAPIPAllGrids item: VR badge, running time, genre as channel
     * name, view count and registration date, each hidden when its source field is empty.
     */
    private void bindAllClip(ResponseAPIPAllGrids grids) {
        /***********************************************
         * VR 배지
         ***********************************************/

        boolean isVR = grids.isVR();

        // Only the plain VR badge is used for this item type; the stereoscopic badge is not
        // touched here.
        if (isVR) {
            mBinding.ivVrBadge.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivVrBadge.setVisibility(View.GONE);
        }

        /***********************************************
         * 플레이 타임
         ***********************************************/
        if (!CommonUtil.isEmpty(grids.pTime)) {
            // A running time that already contains a colon is shown as-is; any other value goes
            // through convertClipPlayTime for formatting.
            if (grids.pTime.contains(":")) {
                mBinding.tvRunningTime.setText(grids.pTime);
            } else {
                mBinding.tvRunningTime.setText(MTVUtils.convertClipPlayTime(grids.pTime));
            }
            mBinding.tvRunningTime.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvRunningTime.setVisibility(View.GONE);
        }

        /***********************************************
         * 클립 채널명
         ***********************************************/

        if (!CommonUtil.isEmpty(grids.genreNm)) {
            // The clip channel label shows genreNm.
            mBinding.tvClipChannelName.setText(grids.genreNm);
            mBinding.tvClipChannelName.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvClipChannelName.setVisibility(View.GONE);
        }

        /***********************************************
         * 구분자1 표시
         ***********************************************/
        if (!CommonUtil.isEmpty(grids.viewCount)) {
            // The first divider and the view-count area both follow viewCount alone.
            mBinding.vClipDivider1.setVisibility(View.VISIBLE);
        } else {
            mBinding.vClipDivider1.setVisibility(View.GONE);
        }

        if (!CommonUtil.isEmpty(grids.viewCount)) {
            mBinding.tvClipViewCount.setText(grids.viewCount);
            mBinding.llClipViewCountArea.setVisibility(View.VISIBLE);
        } else {
            mBinding.llClipViewCountArea.setVisibility(View.GONE);
        }

        /***********************************************
         * 등록일 표시
         ***********************************************/


        if (!CommonUtil.isEmpty(grids.ddShowing)) {
            // Date formatting differs by shape: a value with a dot or under 8 characters shows
            // only the text before the first dot, so "2020.07.15" shows "2020"; otherwise the
            // first eight characters are rebuilt with dots, so "20200715" shows "2020.07.15".
            if (grids.ddShowing.contains(".") || grids.ddShowing.length() < 8) {
                String[] dateToks = grids.ddShowing.split("\\.");

                if (dateToks[0] != null) {
                    mBinding.tvClipDate.setText(dateToks[0]);
                    mBinding.tvClipDate.setVisibility(View.VISIBLE);
                    mBinding.llClipViewDateArea.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvClipDate.setVisibility(View.GONE);
                    mBinding.llClipViewDateArea.setVisibility(View.GONE);
                }
            } else {
                // Needs at least 8 characters, which the length test above guarantees for this
                // branch.
                String dateString = grids.ddShowing.substring(0, 4) + "." + grids.ddShowing.substring(4, 6) + "." + grids.ddShowing.substring(6, 8);
                mBinding.tvClipDate.setText(dateString);
                mBinding.tvClipDate.setVisibility(View.VISIBLE);
                mBinding.llClipViewDateArea.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.tvClipDate.setVisibility(View.GONE);
            mBinding.llClipViewDateArea.setVisibility(View.GONE);
        }

        // The second divider follows ddShowing being non-empty, independent of which date branch
        // ran.
        if (!CommonUtil.isEmpty(grids.ddShowing)) {
            mBinding.vClipDivider2.setVisibility(View.VISIBLE);
        } else {
            mBinding.vClipDivider2.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the clip row for a ResponseAPIPClipGrids item; unlike bindAllClip it distinguishes
     * stereoscopic VR and shows pTime without conversion.
     */
    private void bindClip(ResponseAPIPClipGrids grids) {
        // Both badges are cleared first so that at most one of them is visible after the checks
        // below.
        mBinding.ivVrBadge.setVisibility(View.GONE);
        mBinding.ivVrStereoscopicBadge.setVisibility(View.GONE);
        /***********************************************
         * VR 배지
         ***********************************************/
        boolean isVR = grids.isVR();

        // Stereoscopic VR shows only the stereoscopic badge; other VR shows the plain badge;
        // non-VR shows neither.
        if (isVR) {

            boolean isStereoscopicVR = grids.isStereoscopicVR();
            if (isStereoscopicVR) {
                mBinding.ivVrStereoscopicBadge.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivVrBadge.setVisibility(View.VISIBLE);
            }
        }

        /***********************************************
         * 플레이 타임
         ***********************************************/
        if (!CommonUtil.isEmpty(grids.pTime)) {
            // Running time is displayed exactly as received, with no colon check or conversion.
            mBinding.tvRunningTime.setText(grids.pTime);
            mBinding.tvRunningTime.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvRunningTime.setVisibility(View.GONE);
        }

        /***********************************************
         * 클립 채널명
         ***********************************************/

        if (!CommonUtil.isEmpty(grids.genreNm)) {
            mBinding.tvClipChannelName.setText(grids.genreNm);
            mBinding.tvClipChannelName.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvClipChannelName.setVisibility(View.GONE);
        }

        /***********************************************
         * 구분자1 표시
         ***********************************************/
        if (!CommonUtil.isEmpty(grids.viewCount)) {
            // The divider and the view-count area are both driven by viewCount alone.
            mBinding.vClipDivider1.setVisibility(View.VISIBLE);
        } else {
            mBinding.vClipDivider1.setVisibility(View.GONE);
        }

        if (!CommonUtil.isEmpty(grids.viewCount)) {
            mBinding.tvClipViewCount.setText(grids.viewCount);
            mBinding.llClipViewCountArea.setVisibility(View.VISIBLE);
        } else {
            mBinding.llClipViewCountArea.setVisibility(View.GONE);
        }

         /***********************************************
         * 등록일 표시
         ***********************************************/

        if (!CommonUtil.isEmpty(grids.ddShowing)) {
            // Same date rule as bindAllClip: dotted or short values show the part before the first
            // dot, and 8-plus-character plain values are rebuilt as year.month.day.
            if (grids.ddShowing.contains(".") || grids.ddShowing.length() < 8) {
                String[] dateToks = grids.ddShowing.split("\\.");

                if (dateToks[0] != null) {
                    mBinding.tvClipDate.setText(dateToks[0]);
                    mBinding.tvClipDate.setVisibility(View.VISIBLE);
                    mBinding.llClipViewDateArea.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvClipDate.setVisibility(View.GONE);
                    mBinding.llClipViewDateArea.setVisibility(View.GONE);
                }
            } else {
                // For example "20180102" becomes "2018.01.02".
                String dateString = grids.ddShowing.substring(0, 4) + "." + grids.ddShowing.substring(4, 6) + "." + grids.ddShowing.substring(6, 8);
                mBinding.tvClipDate.setText(dateString);
                mBinding.tvClipDate.setVisibility(View.VISIBLE);
                mBinding.llClipViewDateArea.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.tvClipDate.setVisibility(View.GONE);
            mBinding.llClipViewDateArea.setVisibility(View.GONE);
        }

        // The second divider follows the presence of ddShowing.
        if (!CommonUtil.isEmpty(grids.ddShowing)) {
            mBinding.vClipDivider2.setVisibility(View.VISIBLE);
        } else {
            mBinding.vClipDivider2.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the broadcast row for a ResponseAPIPVodGrids item: genre as channel name and a showing
     * date, with the row hidden when both are empty.
     */
    private void bindVodCast(ResponseAPIPVodGrids grids) {
        /***********************************************
         * 카테고리 채널명
         ***********************************************/

        if (CommonUtil.isEmpty(grids.genreNm) && CommonUtil.isEmpty(grids.ddShowing)) {
            // Overrides bindType's visible state when there is nothing to show.
            mBinding.llCastInfo.setVisibility(View.GONE);
        } else {
            mBinding.llCastInfo.setVisibility(View.VISIBLE);
        }

        if (!CommonUtil.isEmpty(grids.genreNm)) {
            mBinding.tvCastChannelName.setText(grids.genreNm);
            mBinding.tvCastChannelName.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCastChannelName.setVisibility(View.GONE);
        }


        /***********************************************
         * 등록일 표시
         ***********************************************/
        if (!CommonUtil.isEmpty(grids.ddShowing)) {
            // A dotted or short date shows the part before the first dot; a plain value of 8 or
            // more characters is shown as year.month.day, so "20191231" gives "2019.12.31".
            if (grids.ddShowing.contains(".") || grids.ddShowing.length() < 8) {
                String[] dateToks = grids.ddShowing.split("\\.");

                if (dateToks[0] != null) {
                    mBinding.tvCastShowingDate.setText(dateToks[0]);
                    mBinding.tvCastShowingDate.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvCastShowingDate.setVisibility(View.GONE);
                }
            } else {
                String dateString = grids.ddShowing.substring(0, 4) + "." + grids.ddShowing.substring(4, 6) + "." + grids.ddShowing.substring(6, 8);
                mBinding.tvCastShowingDate.setText(dateString);
                mBinding.tvCastShowingDate.setVisibility(View.VISIBLE);
            }

            // Here the divider follows the presence of ddShowing, set once after either date
            // branch.
            mBinding.vCastDivider.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCastShowingDate.setVisibility(View.GONE);
            mBinding.vCastDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Same broadcast-row rendering as bindVodCast for a ResponseAPIPAllGrids item; the divider is
     * set inside each date branch.
     */
    private void bindAllCast(ResponseAPIPAllGrids grids) {
        /***********************************************
         * 카테고리 채널명
         ***********************************************/

        if (CommonUtil.isEmpty(grids.genreNm) && CommonUtil.isEmpty(grids.ddShowing)) {
            // The row hides only when genreNm and ddShowing are both empty.
            mBinding.llCastInfo.setVisibility(View.GONE);
        } else {
            mBinding.llCastInfo.setVisibility(View.VISIBLE);
        }

        if (!CommonUtil.isEmpty(grids.genreNm)) {
            mBinding.tvCastChannelName.setText(grids.genreNm);
            mBinding.tvCastChannelName.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCastChannelName.setVisibility(View.GONE);
        }


        /***********************************************
         * 등록일 표시
         ***********************************************/
        if (!CommonUtil.isEmpty(grids.ddShowing)) {
            // "2017.08" shows "2017", while "20170809" shows "2017.08.09".
            if (grids.ddShowing.contains(".") || grids.ddShowing.length() < 8) {
                String[] dateToks = grids.ddShowing.split("\\.");

                if (dateToks[0] != null) {
                    mBinding.tvCastShowingDate.setText(dateToks[0]);
                    mBinding.tvCastShowingDate.setVisibility(View.VISIBLE);
                    mBinding.vCastDivider.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvCastShowingDate.setVisibility(View.GONE);
                    mBinding.vCastDivider.setVisibility(View.GONE);
                }
            } else {
                String dateString = grids.ddShowing.substring(0, 4) + "." + grids.ddShowing.substring(4, 6) + "." + grids.ddShowing.substring(6, 8);
                mBinding.tvCastShowingDate.setText(dateString);
                mBinding.tvCastShowingDate.setVisibility(View.VISIBLE);
                mBinding.vCastDivider.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.tvCastShowingDate.setVisibility(View.GONE);
            mBinding.vCastDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The tag is hidden first, so an empty or null label (as extractFields gives clip and live
     * items) leaves it hidden.
     */
    private void bindEventTag(String eventTag) {
        mBinding.tvEventTag.setVisibility(View.GONE);

        if (!CommonUtil.isEmpty(eventTag)) {
            mBinding.tvEventTag.setVisibility(View.VISIBLE);
            mBinding.tvEventTag.setText(eventTag);
            // The background drawable is chosen from the label text by getEventTagDrawable.
            int drawableResourceId = VodUtils.getEventTagDrawable(eventTag);

            // Padding is saved before the background change because setting a background drawable
            // can replace the view's padding with the drawable's own; it is restored right after.
            int bottom = mBinding.tvEventTag.getPaddingBottom();
            int top = mBinding.tvEventTag.getPaddingTop();
            int left = mBinding.tvEventTag.getPaddingLeft();
            int right = mBinding.tvEventTag.getPaddingRight();

            mBinding.tvEventTag.setBackgroundResource(drawableResourceId);

            mBinding.tvEventTag.setPadding(left, top, right, bottom);
        }
    }

    /**
     * An empty or null list only hides the tag row; INVISIBLE keeps its space so the card height
     * stays the same.
     */
    private void bindHashTags(List<ResponseAPIPAllGrids.HashList> hashList) {

        if (CommonUtil.isEmpty(hashList)) {
            mBinding.rvHashTag.setVisibility(View.INVISIBLE);
            return;
        }

        // Only the names are passed to the adapter; ids and types are read back from mHashList by
        // position when a tag is tapped.
        ArrayList<String> dataList = new ArrayList<String>();
        for (ResponseAPIPAllGrids.HashList list : hashList) {
            dataList.add(list.hashNm);
        }

        // The adapter and its click listener are built once per holder; the listener reads item,
        // mHashList, mTypeCode and mContentId at click time, so it always refers to the card
        // currently bound.
        if (CommonUtil.isEmpty(tagAdapter)) {

            tagAdapter = new HashTagAdapter(mBinding.getRoot().getContext(), dataList, 100, new HashTagAdapter.TagClickListener() {
                @Override
                public void onTagAdapterClickListener(int position) {

                    // A tap opens the keyword screen for the tapped tag and logs it; nothing
                    // happens if the holder has no item or no hash list.
                    if (item != null && mHashList != null && mHashList.get(position) != null) {

                        String tagName = String.valueOf(mHashList.get(position).hashNm);
                        String HashId = String.valueOf(mHashList.get(position).hashId);
                        String hashType = String.valueOf(mHashList.get(position).hashTyp);

                        // The keyword screen receives the card's type code together with the tag's
                        // name, id and type, each converted with String.valueOf.
                        HashKeyWordActivity.launcher(mBinding.getRoot().getContext(), mTypeCode, new HashKeyWordActivity.Keyword(tagName, HashId, hashType));

                        String parentCardId = null;
                        CardDto.ParentCard parent = item.getParent();
                        if (parent != null) {
                            parentCardId = parent.getParentCardId();
                        }

                        // Tracking payload is tag, parent card id and content id joined by "|",
                        // with an empty segment for each missing value; for example tag "drama",
                        // no parent and content "C1" give "drama||C1".
                        String pgmeta = (TextUtils.isEmpty(tagName) ? "" : tagName) + "|" +
                                (TextUtils.isEmpty(parentCardId) ? "" : parentCardId) + "|" +
                                (TextUtils.isEmpty(mContentId) ? "" : mContentId);

                        LogWriter.d(TAG, "onTagAdapterClickListener() pgMeta : " + pgmeta);
                        AppLogger.logging(mContext, BtvCodeEnums.TrackingScreen.CARD_HASH_TAG, pgmeta);
                    }
                }
            });

            mBinding.rvHashTag.setAdapter(tagAdapter);
        }

        // The data list is replaced on every bind, including the first, so reuse of the adapter
        // never shows tags from a previous card.
        tagAdapter.setDataList(dataList);

        // A new horizontal layout manager and the same adapter are attached on each bind before
        // the row is made visible.
        mBinding.rvHashTag.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvHashTag.setAdapter(tagAdapter);
        mBinding.rvHashTag.setHorizontalFadingEdgeEnabled(true);
        // The fading edge is 20 dp converted to pixels for the current display.
        mBinding.rvHashTag.setFadingEdgeLength(DisplayUtils.changeDP2Pixel(mBinding.getRoot().getContext(), 20));
        mBinding.rvHashTag.setVisibility(View.VISIBLE);
    }

    /**
     * Shows exactly one of the four info groups and sets the type label text and color; a null
     * code returns early and an unknown numeric code changes nothing, leaving hideAll's state.
     */
    private void bindType(String typeCode) {

        if (typeCode == null) return;

        // A non-numeric code makes Integer.parseInt throw NumberFormatException.
        int typeCodeValue = Integer.parseInt(typeCode);

        switch (typeCodeValue) {
            // Each case pairs its visible info group with a label string and a fixed text color
            // parsed from a hex string.
            case 6:         // 영화
                mBinding.llClipInfo.setVisibility(View.GONE);
                mBinding.llMovieInfo.setVisibility(View.VISIBLE);
                mBinding.llLiveInfo.setVisibility(View.GONE);
                mBinding.llCastInfo.setVisibility(View.GONE);
                mBinding.tvType.setText(R.string.recommend_type_movie);
                mBinding.tvType.setTextColor(Color.parseColor("#ba36ff"));
                break;
            case 4:      // 라이브 채널
                mBinding.llClipInfo.setVisibility(View.GONE);
                mBinding.llMovieInfo.setVisibility(View.GONE);
                mBinding.llLiveInfo.setVisibility(View.VISIBLE);
                mBinding.llCastInfo.setVisibility(View.GONE);
                mBinding.tvType.setText(R.string.recommend_type_live);
                mBinding.tvType.setTextColor(Color.parseColor("#4ab778"));
                break;
            case 7: // 방송
                mBinding.llClipInfo.setVisibility(View.GONE);
                mBinding.llMovieInfo.setVisibility(View.GONE);
                mBinding.llLiveInfo.setVisibility(View.GONE);
                mBinding.llCastInfo.setVisibility(View.VISIBLE);
                mBinding.tvType.setText(R.string.recommend_type_cast);
                mBinding.tvType.setTextColor(Color.parseColor("#42a6f2"));
                break;
            case 2:      // 클립
                mBinding.llClipInfo.setVisibility(View.VISIBLE);
                mBinding.llMovieInfo.setVisibility(View.GONE);
                mBinding.llLiveInfo.setVisibility(View.GONE);
                mBinding.llCastInfo.setVisibility(View.GONE);
                mBinding.tvType.setText(R.string.recommend_type_clip);
                mBinding.tvType.setTextColor(Color.parseColor("#ff3369"));
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors mAdultTagVisibility, which bindContent sets from isAdult before calling this.
     */
    private void bindAdultTag() {

        mBinding.ivAdultTag.setVisibility(mAdultTagVisibility);
    }

    /**
     * With the adult tag showing, the title is passed through getIndentString with 21 as its
     * indent argument; otherwise it is set directly. A null title becomes an empty string in both
     * paths.
     */
    private void bindTitle(String title) {

        if (mAdultTagVisibility != View.GONE) {
            mBinding.tvContentTitle.setText(MTVUtils.getIndentString(mContext, 21, title == null ? "" : title));
        } else {
            mBinding.tvContentTitle.setText(title == null ? "" : title);
        }

    }

    /**
     * Handler for the option button; builds the dialog configuration with the value 1023.
     */
    public void onClickOption(View view) {
        // 슬라이드 카드 옵션 버튼 클릭 시 다이얼로그 노출

        DialogConfig dialogConfig = new DefaultDialogOptions(mContext, 1023);
        // The dialog receives this holder as its item data.
        dialogConfig.setItemData(ThumbTagItemHolder.this);
        DialogBuilder.makeDialog(dialogConfig).show();
    }

    /**
     * Copies the fields bindContent and onClicked use out of whichever of the four grid types the
     * item is, checked in this order; an item of any other type leaves all fields from the
     * previous bind.
     */
    private void extractFields(CardDto item) {

        // All-grid and VOD-grid items copy the same set of fields.
        if (item instanceof ResponseAPIPAllGrids) {
            ResponseAPIPAllGrids grid = (ResponseAPIPAllGrids) item;
            mContentId = grid.id;
            mTypeCode = grid.typCd;
            isEros = grid.isEros();
            isAdult = grid.isAdult();
            mThumbPath = grid.thumPath;
            mEventTag = grid.eventTag;
            mTitle = grid.title;
            mHashList = grid.hashList;
        } else if (item instanceof ResponseAPIPVodGrids) {
            ResponseAPIPVodGrids grid = (ResponseAPIPVodGrids) item;
            mContentId = grid.id;
            mTypeCode = grid.typCd;
            isEros = grid.isEros();
            isAdult = grid.isAdult();
            mThumbPath = grid.thumPath;
            mEventTag = grid.eventTag;
            mTitle = grid.title;
            mHashList = grid.hashList;
        } else if (item instanceof ResponseAPIPClipGrids) {
            ResponseAPIPClipGrids grid = (ResponseAPIPClipGrids) item;
            mContentId = grid.id;
            mTypeCode = grid.typCd;
            isEros = grid.isEros();
            isAdult = grid.isAdult();
            mThumbPath = grid.thumPath;
            // Clip items carry no event tag, so it is forced to null and bindEventTag hides the
            // tag view.
            mEventTag = null;
            mTitle =grid.title;
            mHashList = grid.hashList;
        } else if (item instanceof ResponseAPIPLiveGrids) {
            // Live items take their content id from serviceId, the eros flag from isErosChannel
            // and the adult flag from the Y/N adultYn; they have no thumbnail path or title of
            // their own.
            ResponseAPIPLiveGrids grid = (ResponseAPIPLiveGrids) item;
            mContentId = grid.serviceId;
            mTypeCode = grid.typCd;
            isEros = grid.isErosChannel();
            isAdult = CommonHelper.getBooleanUppercaseYN(grid.adultYn);
            mThumbPath = null;
            mEventTag = null;
            mHashList = grid.hashList;
            mTitle = null;
        }
    }

    /**
     * Loads the card image once the binding has bound, using the thumbnail view's current size
     * when known.
     */
    OnRebindCallback thumbnailCallback = new OnRebindCallback<HomeNx1ThumbTagItemBinding>() {
        @Override
        public void onBound(HomeNx1ThumbTagItemBinding binding) {
            super.onBound(binding);

            try {

                // Reads the holder's eros flag as it stands when the callback runs.
                boolean isEros = ThumbTagItemHolder.this.isEros;

                int tempWidth = binding.ivwThumbnail.getWidth();
                int tempHeight = binding.ivwThumbnail.getHeight();

                // A view that has not been laid out reports 0 by 0, so the device width is used
                // with a 16:9 height; for example width 1080 gives 1080 / 1.777 = 607 after
                // truncation.
                if (tempWidth == 0 && tempHeight == 0) {

                    tempWidth = DeviceUtils.getDeviceWidth(mContext);
                    tempHeight = (int) (tempWidth / 1.777);
                }

                // A null path becomes an empty string before the sized URL is built.
                String url = mThumbPath != null ? mThumbPath : "";


                String imagesUrl = ImageLoader.makeImageSizeUrl(url, tempWidth, tempHeight);
                // The eros flag and a default 1x1 thumbnail drawable are passed to the loader with
                // the sized URL.
                ImageLoader.loadImage(binding.ivwThumbnail, imagesUrl, isEros, R.drawable.img_default_thumb_1x1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Loads a live channel's image after binding; it reads the item as a ResponseAPIPLiveGrids on
     * every access and uses only its first program.
     */
    OnRebindCallback liveChannelCallback = new OnRebindCallback<HomeNx1ThumbTagItemBinding>() {
        @Override
        public void onBound(HomeNx1ThumbTagItemBinding binding) {
            super.onBound(binding);

            try {

                // Returns without loading when there is no item or no first program.
                if (item == null || ((ResponseAPIPLiveGrids) item).programs == null || ((ResponseAPIPLiveGrids) item).programs.get(0) == null)
                    return;

                ResponseAPIPLiveProgramList programsItem = ((ResponseAPIPLiveGrids) item).programs.get(0);

                // URL choice: the channel's thumbTypImageName by default; with a non-empty
                // channelExtrCd, the program's extrCustomPosterUrl, or extrPosterUrl for channels
                // matched by isCJNVODChannel. Channels matched by isCjOttChannel keep the custom
                // poster and switch the size option from "_" to "x".
                String url = ((ResponseAPIPLiveGrids) item).thumbTypImageName;
                String optionType = "_";

                if (!TextUtils.isEmpty(((ResponseAPIPLiveGrids) item).channelExtrCd)) {
                    url = programsItem.extrCustomPosterUrl;
                    if (LiveUtils.isCjOttChannel(((ResponseAPIPLiveGrids) item).channelExtrCd)) {
                        optionType = "x";
                    } else if (LiveUtils.isCJNVODChannel(((ResponseAPIPLiveGrids) item).channelExtrCd)) {
                        url = programsItem.extrPosterUrl;
                    }
                }

                // Adult, license and rating values are read again here, so the loader can apply
                // the same screening that the title logic applies.
                boolean isAdult = CommonHelper.getBooleanUppercaseYN(((ResponseAPIPLiveGrids) item).adultYn);

                boolean isLicense = LiveUtils.isLicense(programsItem.contPocCd);

                String ratingCode = programsItem.ratingCd;

                // The channel logo is resolved from channelImageName and handed to the loader with
                // the image URL.
                Bitmap channelIconBitmap = MTVUtils.getChannelLogoImage(itemView.getContext(), ((ResponseAPIPLiveGrids) item).channelImageName);

                int tempWidth = binding.ivwThumbnail.getWidth();
                int tempHeight = binding.ivwThumbnail.getHeight();

                // Same 16:9 fallback as thumbnailCallback when the view has no size yet.
                if (tempWidth == 0 && tempHeight == 0) {

                    tempWidth = DeviceUtils.getDeviceWidth(mContext);
                    tempHeight = (int) (tempWidth / 1.777);
                }


                String imagesUrl = ImageLoader.makeImageSizeUrl(url, tempWidth, tempHeight, optionType);

                // Loads into mBinding's thumbnail view rather than the binding argument passed to
                // onBound.
                ImageLoader.loadImage4LiveChannel(mBinding.ivwThumbnail, imagesUrl, channelIconBitmap, isAdult, isLicense, ratingCode);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Resets every optional view to hidden before a bind; the hash-tag row goes INVISIBLE to keep
     * its space, everything else goes GONE. The stereoscopic VR badge and the event tag are not
     * listed here; bindClip and bindEventTag reset those themselves.
     */
    private void hideAll() {
        mBinding.llClipInfo.setVisibility(View.GONE);
        mBinding.llMovieInfo.setVisibility(View.GONE);
        mBinding.llLiveInfo.setVisibility(View.GONE);
        mBinding.llCastInfo.setVisibility(View.GONE);
        mBinding.rvHashTag.setVisibility(View.INVISIBLE);

        mBinding.ivVrBadge.setVisibility(View.GONE);
        mBinding.tvRunningTime.setVisibility(View.GONE);

        mBinding.pbProgress.setVisibility(View.GONE);
        mBinding.tvOnAirTag.setVisibility(View.GONE);
        mBinding.ivChattingTag.setVisibility(View.GONE);
        mBinding.tvFreeTag.setVisibility(View.GONE);
        mBinding.llLiveDateArea.setVisibility(View.GONE);
        mBinding.tvLiveChannelName.setVisibility(View.GONE);
        mBinding.vLiveDivider.setVisibility(View.GONE);
        mBinding.tvLiveProgramStartTime.setVisibility(View.GONE);
        mBinding.tvLiveProgramTimeDivider.setVisibility(View.GONE);
        mBinding.tvLiveProgramEndTime.setVisibility(View.GONE);

        mBinding.tvMovieShowingYear.setVisibility(View.GONE);
        mBinding.rlMovieDividerDot.setVisibility(View.GONE);
        mBinding.tvMovieGenre.setVisibility(View.GONE);
        mBinding.rlMovieDividerDot2.setVisibility(View.GONE);
        mBinding.llMovieRating.setVisibility(View.GONE);
        mBinding.tvMovieGpa.setVisibility(View.GONE);

        mBinding.tvClipChannelName.setVisibility(View.GONE);
        mBinding.vClipDivider1.setVisibility(View.GONE);
        mBinding.llClipViewCountArea.setVisibility(View.GONE);
        mBinding.llClipViewDateArea.setVisibility(View.GONE);
        mBinding.tvClipDate.setVisibility(View.GONE);
        mBinding.vClipDivider2.setVisibility(View.GONE);

        mBinding.tvCastChannelName.setVisibility(View.GONE);
        mBinding.tvCastShowingDate.setVisibility(View.GONE);
        mBinding.vCastDivider.setVisibility(View.GONE);
    }

    /**
     * Removes this card from the owning adapter at its current adapter position, then redraws the
     * whole list and refreshes the page indicator; the owner's adapter must be a
     * SlideLeftCardAdapter or the casts throw ClassCastException.
     */
    public void removeViewHolder() {
        ((SlideLeftCardAdapter) getOwnerRecyclerView().getAdapter()).removeItem(getAdapterPosition());
        // notifyDataSetChanged is called after removeItem so the list redraws against the
        // shortened data, and the indicator is refreshed after that.
        getOwnerRecyclerView().getAdapter().notifyDataSetChanged();
        ((SlideLeftCardAdapter) getOwnerRecyclerView().getAdapter()).initPageIndicator();
    }

    /**
     * Returns the item from the last non-null bind, or null if none has been bound yet.
     */
    public CardDto getItem() {
        return item;
    }

}
