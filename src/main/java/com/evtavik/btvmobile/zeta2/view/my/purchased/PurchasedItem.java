/*
 * Turns one purchased-VOD grid record from the API into a row for the purchase list. The grid
 * constructor marks the row as a watched item and then copies the response fields. Along the way
 * it builds the title, picks an image path, derives adult flags from the grade code, formats the
 * start and end dates and builds the price label. The three observable flags are read through data
 * binding; the adapter's holder flips isChecked in edit mode.
 */
package com.evtavik.btvmobile.zeta2.view.my.purchased;

import android.databinding.ObservableBoolean;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * 구매목록 아이템.
 */
public class PurchasedItem extends CardDto {
    /**
     * The adapter's getItemViewType returns these values, and onCreateViewHolder picks a layout
     * from them; any value other than 1 or 2 gets the bottom-spacer layout.
     */
    public static final int VIEW_TYPE_DUMMY = 0;
    public static final int VIEW_TYPE_WATCHED_ITEM = 1;
    public static final int VIEW_TYPE_HEADER = 2;
    // VOD id.
    public String contentId;
    // 구매 순번
    public String purcIdx;
    // 썸네일.
    public String thumbnailUrl;
    // 시작 일시.
    public String timeInfo_1;
    // 종료 일시.
    public String timeInfo_2;
    // 이용금액.
    public String price;
    // VOD 제목.
    public String title;
    // 선택.
    public ObservableBoolean isChecked = new ObservableBoolean();
    // 체크박스보임.
    public ObservableBoolean isCheckVisible = new ObservableBoolean();
    // 만료 임박 여부.
    public ObservableBoolean isExpiringSoon = new ObservableBoolean();
    // 청불여부.
    public boolean isAdult;
    // 등급코드.
    public String adultGradeCode;
    // 에로스 여부
    public boolean isEros;

    /**
     * Sets no view type and leaves every field at its default.
     */
    PurchasedItem() {

    }

    /**
     * Constructor.
     *
     * @param grid grid
     */
    PurchasedItem(ResponseAPIPVodGrids grid) {

        // 아이템 타입
        setViewType(VIEW_TYPE_WATCHED_ITEM);

        // The view type is set first, so even a null grid yields a watched-item row, with all text
        // fields still null.
        applyGrids(grid);

        // Logs the whole toString dump each time an item is built from a grid.
        LogWriter.i("PurchasedItem", "PurchasedItem : " + this.toString());
    }

    /**
     * API 에서 필요한 필드만 가져옴.
     *
     * @param grid grid
     */
    private void applyGrids(ResponseAPIPVodGrids grid) {

        if (grid == null) {
            return;
        }

        this.contentId = grid.id;
        // 구매 순번
        this.purcIdx = grid.purcIdx;

        // An episode is considered only when noBroad is non-empty and not "0", and typCd equals
        // "7" ignoring case; any other record keeps the plain title.
        if (null != grid.noBroad && grid.noBroad.length() > 0 && !"0".equals(grid.noBroad)
                && "7".equalsIgnoreCase(grid.typCd)) {

            String episode = "";

            if (grid.noBroad != null) {
                // For example, noBroad "12" becomes "12회", while "12회" is kept unchanged.
                if (grid.noBroad.contains("회")) {
                    episode = grid.noBroad;
                } else {
                    episode = grid.noBroad + "회";
                }
            }

            // Series products get the "[시리즈] " prefix and no episode; other products get the
            // episode appended, so title "A" with noBroad "3" gives "A 3회".
            if (!"시리즈".equals(grid.productType) && null != episode
                    && !episode.isEmpty()) {
                title = grid.title + " " + episode;

            } else if ("시리즈".equals(grid.productType)) {
                title = "[시리즈] " + grid.title;

            } else {
                this.title = grid.title;
            }
        } else {
            this.title = grid.title;
        }

        // pstrPath 부터 적용.
        if (null != grid.pstrPath && grid.pstrPath.length() > 0) {
            this.thumbnailUrl = grid.pstrPath;

        } else {

            if (null != grid.thumPath && grid.thumPath.length() > 0) {
                this.thumbnailUrl = grid.thumPath;

            }
        }


        // 청불 여부.
        if (null != grid.adltGrdCd) {
            adultGradeCode = grid.adltGrdCd;
            try {

                // Grade 0 or below sets neither flag, grade 1 sets only isAdult, and grade 2 or
                // above sets both; a non-numeric code leaves both false but is still stored in
                // adultGradeCode.
                int adultGrade = Integer.valueOf(grid.adltGrdCd);

                if (adultGrade > 0) {
                    isAdult = true;

                    if (adultGrade > 1) {
                        isEros = true;
                    }
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }

        // Both dates are formatted before the expiry check, because an expired item ("Y") replaces
        // timeInfo_1 and clears timeInfo_2.
        timeInfo_1 = formatDate(grid.startDt, true);
        timeInfo_2 = formatDate(grid.endDt, false);

        // "T" only raises the expiring-soon flag and keeps both dates; any value other than "T" or
        // "Y" leaves the dates and flag as they are.
        if ("T".equalsIgnoreCase(grid.expiredYn)) {
            isExpiringSoon.set(true);

        } else if ("Y".equalsIgnoreCase(grid.expiredYn)) {
            timeInfo_1 = Btvmobile.getInstance().getApplicationContext().getString(R.string.purchased_expired_date);

            if (null != timeInfo_2) {
                timeInfo_2 = null;
            }
        }

        // 이용 금액.
        price = "이용금액 : " + grid.purchasePrc + Btvmobile.getInstance().getApplicationContext().getString(R.string.price_won);
    }


    /**
     * 날짜 변환.
     *
     * @param str   날짜 String
     * @param start 시작 부분 여부
     * @return 변환된 날짜
     */
    private String formatDate(final String str, boolean start) {

        // A null or empty date gives null, so the matching timeInfo field stays null.
        if (str == null || str.isEmpty()) {
            return null;
        }

        int year = 0;

        // The year comes from the first four characters; a shorter or non-numeric string keeps
        // year at 0 and falls through to the normal date format.
        if (str.length() >= 4) {
            try {
                year = Integer.valueOf(str.substring(0, 4));

            } catch (Exception ne) {
                ne.printStackTrace();
            }
        }

        String result;

        // Any year from 2040 on shows the unlimited-date string, the same for start and end, with
        // no trailing dash.
        if (year >= 2040) {
            result = Btvmobile.getInstance().getApplicationContext().getString(R.string.unlimited_date);

        } else {

            DateTimeUtils.DateParts dateParts = DateTimeUtils.getDateValueObject(str);


            // The start form ends with " -" so start and end read as a range: "year.month.day
            // hour:min -" followed by "year.month.day hour:min".
            if (start) {
                result = dateParts.year + "." + dateParts.month + "." + dateParts.day + " "
                        + dateParts.hour + ":" + dateParts.min + " -";

            } else {
                result = dateParts.year + "." + dateParts.month + "." + dateParts.day + " "
                        + dateParts.hour + ":" + dateParts.min;

            }
        }

        return result;
    }

    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();

        try {

            sb.append("----- PurchasedItem Start -----\n");

            sb.append("contentId : ").append(contentId).append("\n");

            sb.append("thumbnailUrl : ").append(thumbnailUrl).append("\n");

            sb.append("timeInfo_1 : ").append(timeInfo_1).append("\n");

            sb.append("timeInfo_2 : ").append(timeInfo_2).append("\n");

            sb.append("title : ").append(title).append("\n");

            sb.append("adultGradeCode : ").append(adultGradeCode).append("\n");

            sb.append("isAdult : ").append(isAdult).append("\n");

            sb.append("isEros : ").append(isEros).append("\n");

            sb.append("----- PurchasedItem End -----\n");

        } catch (Exception ne) {
            ne.printStackTrace();
        } finally {
            // Returning from finally means the text appended before any exception is still
            // returned.
            return sb.toString();
        }
    }
}
