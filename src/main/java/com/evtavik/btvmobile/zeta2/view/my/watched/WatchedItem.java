/*
 * Holds the display state for one watched-history row, built from one of three server grid
 * responses: all-grids, VOD grids or clip grids. Each constructor marks the item as a list row and
 * calls the matching setData overload. That overload copies the id, title, genre, thumbnail and
 * adult grade, formats play and watched times into a timeInfo line and a localized watched-day
 * label, and sets the observable flags the layout reads. All-grids data also marks the item as
 * currently watching and computes a progress percent, while clip data stores a VR code and uses
 * its own time format.
 */
package com.evtavik.btvmobile.zeta2.view.my.watched;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class WatchedItem extends CardDto {
    /**
     * Toggled by the adapter's row holder in edit mode; being observable, bound views update when
     * it changes without a rebind.
     */
    public ObservableBoolean isChecked = new ObservableBoolean();
    public ObservableBoolean isCheckVisible = new ObservableBoolean();
    /**
     * Set true for VOD and all-grids data when expiredYn is T, and for clip data when it is Y.
     */
    public ObservableBoolean isExpiringSoon = new ObservableBoolean();
    public ObservableBoolean isWatchingItem = new ObservableBoolean();
    public ObservableBoolean isClipItem = new ObservableBoolean();
    public String contentId;
    public String thumbnailUrl;
    public String totalTime;
    public String watchedTime;
    public String watchedDay;
    public String timeInfo;
    public String title;
    public String subTitle;
    public boolean isAdult;
    /**
     * isAdult is set for any parsed adult grade above 0, isEros only above 1; the adapter passes
     * isEros to the image loader.
     */
    public boolean isEros;
    public String adultGradeCode;
    public String typeCode;
    public String vrCode;
    /**
     * Whole-number percent of the play time already watched; only the all-grids path fills it.
     */
    public int progressValue;

    /**
     * View types reported through getViewType; the adapter inflates a list row for
     * VIEW_TYPE_WATCHED_ITEM and a footer for any other value.
     */
    public static final int VIEW_TYPE_DUMMY = 0;
    public static final int VIEW_TYPE_WATCHED_ITEM = 1;

    /**
     * No-argument constructor that sets neither the view type nor any field.
     */
    WatchedItem() {
    }

    WatchedItem(@NonNull ResponseAPIPAllGrids data) {
        setViewType(VIEW_TYPE_WATCHED_ITEM);
        setData(data);
        // toString runs after setData, so the log shows the filled fields.
        LogWriter.i("PurchasedItem", "PurchasedItem : " + toString());
    }

    WatchedItem(@NonNull ResponseAPIPClipGrids grids) {
        setViewType(VIEW_TYPE_WATCHED_ITEM);
        setData(grids);
        LogWriter.i("PurchasedItem", "PurchasedItem : " + toString());
    }

    WatchedItem(@NonNull ResponseAPIPVodGrids data) {
        setViewType(VIEW_TYPE_WATCHED_ITEM);

        setData(data);

        LogWriter.i("PurchasedItem", "PurchasedItem : " + toString());
    }


    /**
     * Fills the item from VOD grid data; if grids is null it returns and every field keeps its
     * default.
     */
    private void setData(@NonNull ResponseAPIPVodGrids grids) {
        if (grids == null) {
            return;
        }

        contentId = grids.id;

        // 회차 넘버링이 붙어야 되는 경우에는 넘버링을 붙여주도록 한다.
        if (grids.noBroad != null && grids.noBroad.length() > 0
                && !"0".equals(grids.noBroad) // noBroad 값이 0 인 경우에는 xxx회 표시하지 않음.
                && "7".equalsIgnoreCase(grids.typCd)) {
            // The episode suffix is added only for type 7 with a non-empty noBroad other than 0:
            // noBroad 12 becomes the title plus " 12회", while a value that already contains 회 is
            // appended unchanged.
            String strNoBroad = "";

            if (grids.noBroad != null) {
                if (grids.noBroad.contains("회")) {
                    strNoBroad = grids.noBroad;
                } else {
                    strNoBroad = grids.noBroad + "회";
                }
            }

            if (strNoBroad != null && !strNoBroad.isEmpty()) {
                title = (grids.title != null ? grids.title : "") + " " + strNoBroad;
            } else {
                title = grids.title;
            }
        } else {
            title = grids.title;
        }

        if (grids.genreNm != null && !grids.genreNm.isEmpty()) {
            subTitle = grids.genreNm;
        }

        // Prefers the thumbnail path and falls back to the poster path; if both are empty,
        // thumbnailUrl stays null and the adapter skips loading.
        if (grids.thumPath != null && grids.thumPath.length() > 0) {
            thumbnailUrl = grids.thumPath;
        } else if (grids.pstrPath != null && grids.pstrPath.length() > 0) {
            thumbnailUrl = grids.pstrPath;
        }

        if (grids.adltGrdCd != null) {
            adultGradeCode = grids.adltGrdCd;
            // A non-numeric grade is printed and ignored, leaving both adult flags false while
            // adultGradeCode keeps the raw text; a grade of 1 sets only isAdult, and 2 sets both
            // flags.
            try {
                int nAdultGrdCd = Integer.valueOf(grids.adltGrdCd);

                if (nAdultGrdCd > 0) {
                    isAdult = true;

                    if (nAdultGrdCd > 1) {
                        isEros = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int pTime = 0;
        int endTime = 0;

        if (grids.pTime != null && !grids.pTime.isEmpty()) {
            try {
                pTime = Integer.parseInt(grids.pTime);
                // pTime is multiplied by 60 before formatting while endTime is formatted as given,
                // so a pTime of 90 becomes 5400; an unparsable value leaves 0.
                pTime = pTime * 60;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (grids.endTime != null && !grids.endTime.isEmpty()) {
            try {
                endTime = Integer.parseInt(grids.endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        totalTime = MTVUtils.convertPlayTimeToHHMMSS(String.valueOf(pTime));

        // The watched time formats the raw endTime string, not the parsed int, so it skips the
        // parse fallback.
        watchedTime = MTVUtils.convertPlayTimeToHHMMSS(grids.endTime);

        // A finished item shows the fixed completion text; otherwise it shows the two formatted
        // times as watched/total.
        if ("Y".equalsIgnoreCase(grids.endFlag)) {
            timeInfo = "시청 완료";
        } else {
            timeInfo = watchedTime + "/" + totalTime;
        }


        // Joins the localized prefix resource and the watch date converted by DateTimeUtils; this
        // needs the application singleton to exist.
        watchedDay = Btvmobile.getInstance().getApplicationContext().getString(R.string.watched_time_prefix) + " " +DateTimeUtils.changeCurrentDateYYYYMMDD(grids.watchDt);

        if ("T".equalsIgnoreCase(grids.expiredYn)) {
            isExpiringSoon.set(true);
        }

        typeCode = grids.typCd;
    }

    private void setData(@NonNull ResponseAPIPAllGrids grids) {
        if (grids == null) {
            return;
        }

        contentId = grids.id;
        // Only this overload marks the item as currently watching.
        isWatchingItem.set(true);

        // 회차 넘버링이 붙어야 되는 경우에는 넘버링을 붙여주도록 한다.
        if (grids.noBroad != null && grids.noBroad.length() > 0 && "7".equalsIgnoreCase(grids.typCd)) {
            String strNoBroad = "";

            if (grids.noBroad != null) {
                if (grids.noBroad.contains("회")) {
                    strNoBroad = grids.noBroad;
                } else {
                    strNoBroad = grids.noBroad + "회";
                }
            }

            if (strNoBroad != null && !strNoBroad.isEmpty()) {
                title = (grids.title != null ? grids.title : "") + " " + strNoBroad;
            } else {
                title = grids.title;
            }
        } else {
            title = grids.title;
        }

        if (grids.genreNm != null && !grids.genreNm.isEmpty()) {
            subTitle = grids.genreNm;
        }

        if (grids.thumPath != null && grids.thumPath.length() > 0) {
            thumbnailUrl = grids.thumPath;
        } else if (grids.pstrPath != null && grids.pstrPath.length() > 0) {
            thumbnailUrl = grids.pstrPath;
        }

        if (grids.adltGrdCd != null) {
            adultGradeCode = grids.adltGrdCd;
            try {
                int nAdultGrdCd = Integer.valueOf(grids.adltGrdCd);

                if (nAdultGrdCd > 0) {
                    isAdult = true;

                    if (nAdultGrdCd > 1) {
                        isEros = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int pTime = 0;
        int endTime = 0;

        if (grids.pTime != null && !grids.pTime.isEmpty()) {
            try {
                pTime = Integer.parseInt(grids.pTime);
                pTime = pTime * 60;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (grids.endTime != null && !grids.endTime.isEmpty()) {
            try {
                endTime = Integer.parseInt(grids.endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        totalTime = MTVUtils.convertPlayTimeToHHMMSS(String.valueOf(pTime));

        watchedTime = MTVUtils.convertPlayTimeToHHMMSS(grids.endTime);

        if ("Y".equalsIgnoreCase(grids.endFlag)) {
            timeInfo = "시청 완료";
        } else {
            timeInfo = watchedTime + "/" + totalTime;
        }


        watchedDay = Btvmobile.getInstance().getApplicationContext().getString(R.string.watched_time_prefix) + " " +DateTimeUtils.changeCurrentDateYYYYMMDD(grids.watchDt);

        // With endTime 2700 and pTime 90 (5400 after scaling), progress is 50; the cast to int
        // truncates any fraction.
        if (endTime > 0) {
            progressValue = (int) (((float) endTime / pTime) * 100);
        } else {
            progressValue = 0;
        }

        if ("T".equalsIgnoreCase(grids.expiredYn)) {
            isExpiringSoon.set(true);
        }

        typeCode = grids.typCd;
    }

    /**
     * Clip data keeps the title as given, uses only the thumbnail path, and sets isClipItem for
     * the layout.
     */
    private void setData(@NonNull ResponseAPIPClipGrids grids) {
        if (grids == null) {
            return;
        }

        isClipItem.set(true);

        contentId = grids.id;
        title = grids.title;

        if (grids.genreNm != null && !grids.genreNm.isEmpty()) {
            subTitle = grids.genreNm;
        }

        if (grids.thumPath != null && grids.thumPath.length() > 0) {
            thumbnailUrl = grids.thumPath;
        }

        if (grids.adltGrdCd != null) {
            adultGradeCode = grids.adltGrdCd;
            try {
                int nAdultGrdCd = Integer.valueOf(grids.adltGrdCd);

                if (nAdultGrdCd > 0) {
                    isAdult = true;

                    if (nAdultGrdCd > 1) {
                        isEros = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reset to null so an unfinished clip shows no time line; only a finished clip gets the
        // completion text.
        timeInfo = null;
        if ("Y".equalsIgnoreCase(grids.endFlag)) {
            timeInfo = "시청 완료";
        }

        // Clips format their play time with convertClipPlayTime and leave watchedTime and
        // progressValue unset.
        totalTime = MTVUtils.convertClipPlayTime(grids.pTime);

        watchedDay = Btvmobile.getInstance().getApplicationContext().getString(R.string.watched_time_prefix) + " " +DateTimeUtils.changeCurrentDateYYYYMMDD(grids.watchDt);

        if ("Y".equalsIgnoreCase(grids.expiredYn)) {
            isExpiringSoon.set(true);
        }

        typeCode = grids.typCd;
        // vrCode is filled only here; the adapter reads it to pick the VR clip media type when
        // typeCode is 2.
        vrCode = grids.vrCd;
    }

    @Override
    public String toString() {
        // Lists the main fields one per line for logging; the finally block returns whatever was
        // built even if appending fails.
        StringBuffer buffer = new StringBuffer();

        buffer.append("----- PurchasedItem Start -----\n");

        try {
            buffer.append("isWatchingItem : ");
            buffer.append(isWatchingItem);
            buffer.append("\n");

            buffer.append("contentId : ");
            buffer.append(contentId);
            buffer.append("\n");

            buffer.append("thumbnailUrl : ");
            buffer.append(thumbnailUrl);
            buffer.append("\n");

            buffer.append("totalTime : ");
            buffer.append(totalTime);
            buffer.append("\n");

            buffer.append("watchedTime : ");
            buffer.append(watchedTime);
            buffer.append("\n");

            buffer.append("watchedDay : ");
            buffer.append(watchedDay);
            buffer.append("\n");

            buffer.append("title : ");
            buffer.append(title);
            buffer.append("\n");

            buffer.append("subTitle : ");
            buffer.append(subTitle);
            buffer.append("\n");

            buffer.append("adultGradeCode : ");
            buffer.append(adultGradeCode);
            buffer.append("\n");

            buffer.append("isExpiringSoon : ");
            buffer.append(isExpiringSoon);
            buffer.append("\n");

            buffer.append("typeCode : ");
            buffer.append(typeCode);
            buffer.append("\n");

            buffer.append("vrCode : ");
            buffer.append(vrCode);
            buffer.append("\n");

            buffer.append("progressValue : ");
            buffer.append(progressValue);
            buffer.append("\n");

            buffer.append("----- PurchasedItem End -----\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return buffer.toString();
        }
    }
}
