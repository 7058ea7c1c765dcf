/*
 * Turns one grid entry from the VOD response into a row for the favourites list. The mapping
 * constructor always marks the row as a favourite-VOD row and copies the display fields. It builds
 * a display name from the title and episode number, and derives the two age flags from the numeric
 * grade code. The no-argument constructor leaves every field empty; the presenter uses it for the
 * end-of-list marker and sets that row's view type itself.
 */
package com.evtavik.btvmobile.zeta2.view.my.favorites;

import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

public class FavoriteVodItem extends CardDto {
    /**
     * Row types read by the adapter: the dummy type becomes the bottom marker, and type 1 becomes
     * a normal favourite row.
     */
    public final static int VIEW_TYPE_DUMMY = 0;
    public final static int VIEW_TYPE_FAVORITE_VOD_ITEM = 1;

    public String id;
    public String typCd;
    public String title;
    public String seqNo;
    public String proramName;
    public String ddShowing;
    public String genreNm;
    public String pstrPath;
    public String thumPath;
    public String adltGrdCd;
    public boolean isAdult;
    public boolean isEros;
    public String ynHd;
    public String ynFhd;
    public String eventTag;
    public String actor;

    FavoriteVodItem() {
    }

    /**
     * A null item still produces a favourite-type row, but every data field stays null and both
     * flags stay false.
     */
    FavoriteVodItem(ResponseAPIPVodGrids item) {
        this.setViewType(VIEW_TYPE_FAVORITE_VOD_ITEM);
        if (item == null) {
            return;
        }
        id = item.id;
        typCd = item.typCd;
        title = item.title;
        seqNo = item.noBroad;
        String noBroad = "";
        // A null or "0" episode number adds no suffix; a number without 회 gets it appended, so "3"
        // becomes "3회", and "3회" is kept as is.
        if (item.noBroad != null && !"0".equals(item.noBroad)) {
            if (item.noBroad.contains("회")) {
                noBroad = item.noBroad;
            } else {
                noBroad = item.noBroad + "회";
            }
        }
        // For example, title "News" with episode "3" gives "News 3회". A null title with episode
        // "3" gives " 3회", and episode "0" gives just the title.
        if (noBroad == null || noBroad.isEmpty()) {
            proramName = title;
        } else {
            proramName = (title != null ? title : "") + " " + noBroad;
        }
        genreNm = item.genreNm;
        thumPath = item.thumPath;
        pstrPath = item.pstrPath;
        // Grade "0" sets neither flag, "1" sets only isAdult, and "2" or higher sets both. A
        // non-numeric code is kept as text, but both flags stay false.
        if (item.adltGrdCd != null) {
            adltGrdCd = item.adltGrdCd;
            try {
                int ageValue = Integer.valueOf(item.adltGrdCd);
                if (ageValue > 0) {
                    isAdult = true;
                    if (ageValue > 1) {
                        isEros = true;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        actor = item.actor;
        ddShowing = DateTimeUtils.changeCurrentDateYYYYMMDD(item.ddShowing);
        ynFhd = item.ynFhd;
        ynHd = item.ynHd;
        eventTag = item.eventTag;
    }

    /**
     * Builds a multi-line dump for logging. It omits seqNo, proramName and the two flags.
     */
    @Override
    public String toString() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("----- FavoriteVodItem Start -----\n");
        strBuf.append("id : ").append(id).append("\n");
        strBuf.append("typCd : ").append(typCd).append("\n");
        strBuf.append("title : ").append(title).append("\n");
        strBuf.append("genreNm : ").append(genreNm).append("\n");
        strBuf.append("thumPath : ").append(thumPath).append("\n");
        strBuf.append("pstrPath : ").append(pstrPath).append("\n");
        strBuf.append("ddShowing : ").append(ddShowing).append("\n");
        strBuf.append("adltGrdCd : ").append(adltGrdCd).append("\n");
        strBuf.append("actor : ").append(actor).append("\n");
        strBuf.append("ddShowing : ").append(ddShowing).append("\n");
        strBuf.append("ynHd : ").append(ynHd).append("\n");
        strBuf.append("ynFhd : ").append(ynFhd).append("\n");
        strBuf.append("eventTag : ").append(eventTag).append("\n");
        strBuf.append("----- FavoriteVodItem End -----\n");

        return strBuf.toString();
    }
}
