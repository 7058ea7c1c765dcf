/*
 * Holds one continue-watching entry built from a ResponseAPIPAllGrids row and formatted for
 * display. The constructor sets the view type, then applyGrids derives the title, thumbnail, adult
 * flags, time texts, progress percentage, watch date and expiry flag. The observable isChecked and
 * isCheckVisible flags are changed by the activity during edit mode.
 */
package com.evtavik.btvmobile.zeta2.view.activity.continueWatching;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class WatchedItem extends CardDto {

    // 필드
    public String contentId;
    public String thumbnailUrl;
    public String totalTime;
    public String watchedTime;
    public String watchedDay;
    public String title;
    public String subTitle;
    public int adultLevel;
    public boolean isAdult;
    public boolean isEros;
    public ObservableBoolean isChecked = new ObservableBoolean();
    public ObservableBoolean isCheckVisible = new ObservableBoolean();
    public ObservableBoolean isExpiringSoon = new ObservableBoolean();
    public ObservableBoolean isWatchingItem = new ObservableBoolean();  //*<감상중 아이템 여부
    public String typeCode;
    public String vrCode;
    public int progressValue;
    public String timeInfo;

    // constants
    public static final int VIEW_TYPE_WATCHED_ITEM = 1;

    // ctors
    WatchedItem() {
    }

    /**
     * The view type is set even when grids is null; applyGrids then returns early and leaves every
     * other field at its default.
     */
    WatchedItem(ResponseAPIPAllGrids watchedGridItem) {
        setViewType(VIEW_TYPE_WATCHED_ITEM);
        applyGrids(watchedGridItem);

        LogWriter.info("PurchasedItem", "PurchasedItem : " + toString());
    }

    private void applyGrids(ResponseAPIPAllGrids grids) {

        if (grids == null) return;

        contentId = grids.id;

        // 감상중 아이템
        isWatchingItem.set(true);

        // 제목
        if ("7".equalsIgnoreCase(grids.typCd)
                && grids.noBroad != null && grids.noBroad.length() > 0) {

            // For type code "7" with a non-empty noBroad, the episode number gets a "회" suffix
            // unless it already has one: title "Show", noBroad "12" gives "Show 12회".
            String subTitle;

            if (grids.noBroad.contains("회")) {
                subTitle = grids.noBroad;
            } else {
                subTitle = grids.noBroad + "회";
            }

            if (subTitle == null || subTitle.isEmpty()) {
                this.title = grids.title;
            } else {
                this.title = grids.title + " " + subTitle;
            }
        } else {
            this.title = grids.title;
        }

        // 장르
        this.subTitle = grids.genreNm;

        // 썸네일 URL
        if (grids.thumPath != null && grids.thumPath.length() > 0) {
            // thumPath is preferred, pstrPath is the fallback, and if both are empty thumbnailUrl
            // stays null.
            thumbnailUrl = grids.thumPath;
        } else if (grids.pstrPath != null && grids.pstrPath.length() > 0) {
            thumbnailUrl = grids.pstrPath;
        }

        // 19금
        if (grids.adltGrdCd != null) {
            try {
                // adltGrdCd "1" sets only isAdult; "2" or higher also sets isEros; "0" or a
                // non-numeric value leaves both false.
                this.adultLevel = Integer.valueOf(grids.adltGrdCd);

                if (adultLevel > 0) {
                    this.isAdult = true;
                    if (adultLevel > 1) {
                        this.isEros = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // endTime is read as seconds and pTime as minutes. If endTime does not parse, pTime is
        // never read, so both stay 0; if only pTime fails, totalSec stays 0.
        int totalSec = 0, endSec = 0;
        try {
            endSec = Integer.parseInt(grids.endTime);
            totalSec = Integer.parseInt(grids.pTime) * 60;
        } catch (Exception e) {

        }

        // Worked example: endTime "1800" and pTime "60" give 1800 / 3600 * 100 = 50.
        progressValue = (int) (((float) endSec / (float) totalSec) * 100);
        this.totalTime = DateTimeUtils.getVODTimeFormatter(totalSec * 1000);
        this.watchedTime = DateTimeUtils.getVODTimeFormatter(endSec * 1000);

        // A missing time string is replaced by a fixed no-time-information text, which also flows
        // into timeInfo below.
        if (TextUtils.isEmpty(grids.pTime)) {
            this.totalTime = "시간 정보 없음";
        }

        if (TextUtils.isEmpty(grids.endTime)) {
            this.watchedTime = "시간 정보 없음";
        }

        this.timeInfo = this.watchedTime + "/" + this.totalTime;

        // 소진율 (감상한 시간)/(총 시간)
        if (endSec > 0) {
            progressValue = progressValue;
        } else {
            // When nothing has been watched or endTime does not parse (endSec 0), the progress bar
            // is forced to 100.
            progressValue = 100;
        }

        // 시청일자
        this.watchedDay = Btvmobile.getInstance().getApplicationContext().getString(R.string.watched_time_prefix)
                + DateTimeUtils.changeCurrentDateYYYYMMDD(grids.watchDt);

        // 당일 만료 여부
        if ("Y".equalsIgnoreCase(grids.expiredYn)) {
            // Only a case-insensitive "Y" sets the flag; any other value, including null, leaves
            // it false.
            this.isExpiringSoon.set(true);
        }

        // VOD typCd
        this.typeCode = grids.typCd;
    }

    @Override
    public String toString() {

        // The finally block always returns whatever was appended, even if an append throws.
        StringBuffer sb = new StringBuffer("----- PurchasedItem Start -----\n");

        try {
            sb.append("isWatchingItem : ").append(isWatchingItem).append("\n");
            sb.append("contentId : ").append(contentId).append("\n");
            sb.append("thumbnailUrl : ").append(thumbnailUrl).append("\n");
            sb.append("totalTime : ").append(totalTime).append("\n");
            sb.append("watchedTime : ").append(watchedTime).append("\n");
            sb.append("watchedDay : ").append(watchedDay).append("\n");
            sb.append("title : ").append(title).append("\n");
            sb.append("subTitle : ").append(subTitle).append("\n");
            sb.append("adultGradeCode : ").append(adultLevel).append("\n");
            sb.append("isExpiringSoon : ").append(isExpiringSoon).append("\n");
            sb.append("typeCode : ").append(typeCode).append("\n");
            sb.append("vrCode : ").append(vrCode).append("\n");
            sb.append("progressValue : ").append(progressValue).append("\n");
            sb.append("----- PurchasedItem End -----\n");

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            return sb.toString();
        }
    }
}
