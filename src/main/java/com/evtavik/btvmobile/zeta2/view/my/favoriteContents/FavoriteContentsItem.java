/*
 * Holds the display data of one favorite row, built either from a VOD grid or from a clip grid
 * response. Each of those constructors marks the row with the favorite-contents view type and runs
 * a bind method. The bind method copies id, title, genre and thumbnail and derives the display
 * texts: an episode-suffixed title, a formatted price or view count, a showing date and play time.
 * It also sets quality and event drawables and the adult flags. The drawables and tag text sit in
 * observable fields so bound layouts update when they are set, and toString dumps the fields for
 * logging.
 */
package com.evtavik.btvmobile.zeta2.view.my.favoriteContents;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.text.DecimalFormat;

public class FavoriteContentsItem extends CardDto {
    /**
     * VOD 아템 정보
     */
    public static final int VIEW_TYPE_DUMMY = 0;
    /**
     * Both response constructors set type 1; the no-argument constructor sets no view type at all.
     */
    public static final int VIEW_TYPE_FAVORITE_CONTENTS_ITEM = 1;
    public String contentId;
    public String thumbnailUrl;
    public String genre;
    public String title;
    public String actors;
    public String price;
    public String playTime;
    public String viewCount;

    /**
     * 딱지 이미지
     */
    public ObservableField<Drawable> tagImage = new ObservableField<>();

    /**
     * 태그 문구
     */
    public ObservableField<String> tagString = new ObservableField<>();

    /**
     * 화질 이미지
     */
    public ObservableField<Drawable> bulletImage = new ObservableField<>();

    /**
     * True only for items built from a clip grid, set before the null check, so even a null clip
     * is marked as a clip.
     */
    public ObservableBoolean isClipItem = new ObservableBoolean();

    public String typeCode;
    public String vrCode;
    /**
     * 화질
     */
    public String qualityCode = "04";

    /**
     * 성인 여부
     */
    public boolean isAdult;

    /**
     * Starts true and nothing in this class changes it.
     */
    public boolean isFavorite = true;

    /**
     * Set together with isAdult whenever the adult grade is above 1.
     */
    public boolean isEros;

    public String adultGradeCode;

    FavoriteContentsItem() {
    }

    FavoriteContentsItem(ResponseAPIPVodGrids vod) {
        setViewType(VIEW_TYPE_FAVORITE_CONTENTS_ITEM);
        bindVodGrids(vod);
        LogWriter.info("FavoriteContentsItem", "FavoriteContentsItem : " + toString());
    }

    FavoriteContentsItem(ResponseAPIPClipGrids clip) {
        setViewType(VIEW_TYPE_FAVORITE_CONTENTS_ITEM);
        bindClipGrids(clip);
        LogWriter.info("FavoriteContentsItem", "FavoriteContentsItem : " + toString());
    }

    /**
     * VOD 데이터 바인딩
     */
    private void bindVodGrids(ResponseAPIPVodGrids item) {

        // With a null response only the view type set by the constructor remains.
        if (item == null) return;
        contentId = item.id;
        // The episode suffix is added only when noBroad is present and not "0" and the type code
        // is not "6"; e.g. title "A" with noBroad "3" gives "A 3회", and noBroad "3회" is used as it
        // is, giving the same.
        if (item.noBroad != null && (item.typCd == null || !"6".equalsIgnoreCase(item.typCd))) {

            if (item.noBroad != null && !"0".equals(item.noBroad)) {

                String ep = null;
                if (item.noBroad.contains("회")) {
                    ep = item.noBroad;
                } else {
                    ep = item.noBroad + "회";
                }

                if (ep != null && !ep.isEmpty()) {
                    title = item.title + " " + ep;
                } else {
                    title = item.title;
                }

            } else {
                title = item.title;
            }
        } else {
            title = item.title;
        }

        genre = item.genreNm;
        // Type "6" prefers the poster path over the thumbnail path, other types the reverse; if
        // both are null or empty, thumbnailUrl keeps its current value.
        if (item.typCd != null && "6".equalsIgnoreCase(item.typCd)) {
            if (item.pstrPath != null && item.pstrPath.length() > 0) {
                thumbnailUrl = item.pstrPath;
            } else if (item.thumPath != null && item.thumPath.length() > 0) {
                thumbnailUrl = item.thumPath;
            }
        } else {
            if (item.thumPath != null && item.thumPath.length() > 0) {
                thumbnailUrl = item.thumPath;
            } else if (item.pstrPath != null && item.pstrPath.length() > 0) {
                thumbnailUrl = item.pstrPath;
            }
        }


        // Prefixed with a cast label when ObjectUtil reports the actor text as non-empty,
        // otherwise cleared to null.
        if (!ObjectUtil.isEmpty(item.actor)) {
            actors = "출연 : " + item.actor;
        } else {
            actors = null;
        }


        // The sale price is parsed as an int and grouped, e.g. "12000" becomes "12,000원"; if
        // parsing throws, the trace is printed and price keeps its previous value.
        DecimalFormat format = new DecimalFormat("#,###");
        try {
            price = format.format(Integer.parseInt(item.salePrc)) + "원";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // FHD wins over HD, and with neither flag the item gets the "04" bullet; the codes are
        // turned into drawables by getBulletDrawable.
        if ("Y".equalsIgnoreCase(item.ynFhd)) {
            bulletImage.set(getBulletDrawable("02"));
        } else if ("Y".equalsIgnoreCase(item.ynHd)) {
            bulletImage.set(getBulletDrawable("03"));
        } else {
            bulletImage.set(getBulletDrawable("04"));
        }
        // getTagDrawable returns null for a missing event tag and fills tagString as a side
        // effect.
        tagImage.set(getTagDrawable(item.eventTag, tagString));

        // E.g. grade "2" sets both isAdult and isEros, "1" only isAdult, and "0" neither.
        if (item.adltGrdCd != null) {
            adultGradeCode = item.adltGrdCd;
            int grade = Integer.valueOf(adultGradeCode).intValue();
            if (grade > 0) {
                isAdult = true;
                if (grade > 1) {
                    isEros = true;
                }
            }
        }

        typeCode = item.typCd;
        // VOD items carry no play time.
        playTime = null;
        toString();
    }


    /**
     * 클립/스트리밍 데이터 바인딩
     */
    private void bindClipGrids(ResponseAPIPClipGrids clip) {
        isClipItem.set(true);
        if (clip == null) return;
        contentId = clip.id;
        title = clip.title;
        genre = clip.genreNm;
        thumbnailUrl = clip.thumPath;
        // Counts above 9999 are capped as "9,999+"; others are grouped, e.g. "1234" becomes
        // "1,234".
        if (clip.viewCount != null && !clip.viewCount.isEmpty() &&
                Integer.valueOf(clip.viewCount).intValue() > 9999) {
            viewCount = "9,999+";
        } else {
            viewCount = new DecimalFormat("#,###").format(Integer.valueOf(clip.viewCount).intValue());
        }

        // For clips the actors field holds the showing date as formatted by DateTimeUtils.
        actors = DateTimeUtils.changeCurrentDateYYYYMMDD(clip.ddShowing);
        if (clip.qltTypCd != null) {
            bulletImage.set(getBulletDrawable(clip.qltTypCd));
        }
        // pTime is parsed to an int and turned into display text by
        // DateTimeUtils.getStringClipTime.
        playTime = DateTimeUtils.getStringClipTime(Integer.valueOf(clip.pTime != null ? clip.pTime : ""));

        if (clip.adltGrdCd != null) {
            adultGradeCode = clip.adltGrdCd;
            int grade = Integer.valueOf(adultGradeCode).intValue();
            if (grade > 0) {
                isAdult = true;
                if (grade > 1) {
                    isEros = true;
                }
            }
        }

        typeCode = clip.typCd;
        vrCode = clip.vrCd;
        toString();
    }

    /**
     * 화질 사용 형태 강조 처리
     */
    private Drawable getBulletDrawable(String type) {
        // Null or unlisted codes keep the SD bullet. From Lollipop on, the drawable comes from the
        // application context, and on older versions from its resources.
        int drawable = R.drawable.bullet_sd;
        if (type != null) {
            switch (type) {
                case "01":
                    drawable = R.drawable.bullet_uhd;
                    break;
                case "02":
                    drawable = R.drawable.bullet_fhd;
                    break;
                case "03":
                    drawable = R.drawable.bullet_hd;
                    break;
                case "04":
                    drawable = R.drawable.bullet_sd;
                    break;
            }
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Btvmobile.getInstance().getDrawable(drawable) :
                Btvmobile.getInstance().getResources().getDrawable(drawable);
    }

    /**
     * 태그 category에 따른 이미지
     */
    private Drawable getTagDrawable(String code, ObservableField<String> tagString) {
        // A null code yields no drawable and leaves tagString untouched; otherwise bullet_event_03
        // is the default, which code "4" keeps while setting its text, and any unlisted code keeps
        // without setting text.
        if (code == null) return null;
        int drawable = R.drawable.bullet_event_03;
        if (tagString != null) {
            switch (code) {
                case "5":
                    drawable = R.drawable.bullet_event_01;
                    tagString.set("극장동시");
                    break;
                case "6":
                    drawable = R.drawable.bullet_event_02;
                    tagString.set("신작");
                    break;
                case "3":
                    drawable = R.drawable.bullet_event_03;
                    tagString.set("이벤트");
                    break;
                case "1":
                    drawable = R.drawable.bullet_event_04;
                    tagString.set("인기");
                    break;
                case "2":
                    drawable = R.drawable.bullet_event_05;
                    tagString.set("추천");
                    break;
                case "4":
                    tagString.set("할인");
                    break;
            }
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Btvmobile.getInstance().getDrawable(drawable) :
                Btvmobile.getInstance().getResources().getDrawable(drawable);
    }

    @Override
    public String toString() {

        // Every field is written on its own labeled line, and the finally block returns whatever
        // was built even if appending throws.
        StringBuffer result = new StringBuffer();
        result.append("\n----- WatchedItem Start -----\n");
        try {
            result.append("contentId : ");
            result.append(contentId);
            result.append("\n");
            result.append("thumbnailUrl : ");
            result.append(thumbnailUrl);
            result.append("\n");
            result.append("genre : ");
            result.append(genre);
            result.append("\n");
            result.append("actors : ");
            result.append(actors);
            result.append("\n");
            result.append("title : ");
            result.append(title);
            result.append("\n");
            result.append("price : ");
            result.append(price);
            result.append("\n");
            result.append("playTime : ");
            result.append(playTime);
            result.append("\n");
            result.append("typeCode : ");
            result.append(typeCode);
            result.append("\n");
            result.append("vrCode : ");
            result.append(vrCode);
            result.append("\n");
            result.append("qualityCode : ");
            result.append(qualityCode);
            result.append("\n");
            result.append("isAdult : ");
            result.append(isAdult);
            result.append("\n");
            result.append("tagString : ");
            result.append(tagString.get());
            result.append("\n");
            result.append("isFavorite : ");
            result.append(isFavorite);
            result.append("\n");
            result.append("adultGradeCode : ");
            result.append(adultGradeCode);
            result.append("\n");
            result.append("----- WatchedItem End -----\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return result.toString();
        }
    }
}
