/*
 * Holds one card's data as plain string fields, shared by live-channel, VOD and clip shapes, with
 * nested program and hash-tag lists. The predicate methods turn string code fields into booleans
 * by calling "literal".equals(field), so a null field gives false instead of throwing.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common;

import android.text.TextUtils;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

public class ResponseAPIPAllGrids extends CardDto {
    public String channelName;
    public String channelImageName;
    public String seqNo;
    public String menuId;
    public String serviceId;
    public String thumbTypImageName;
    public String title;
    public String actor;
    public String watchDt;
    public String typCd;
    public String callType;
    public String callObject;
    public String btnName;
    public String thumPath;
    public String pstrPath;
    public String eventTag;
    public String endFlag;
    public String id;
    public String expiredYn;
    public String startDt;
    public String endDt;
    public String endTime;
    public String rank;
    public String genreNm;
    public String rating;
    public String playBlackoutComment;
    public String orgaBlackoutComment;
    public String ddShowing;
    public String purchasePrc;
    public String salePrc;
    public String purchaseDt;
    public String adltGrdCd;
    public String noBroad;
    public String menuNotyYn;
    public String channelExtrCd;
    public String cardHeadline;
    public String cardTitle;
    public String footer;
    public String iconUrl;
    public String chatYn;
    public String cardHeight;
    public String cardHeadlineType;
    public String cardFlagInfo;
    public String ynHd;
    public String ynFhd;
    public String vrCd;
    public String hevcYn;
    public String imgTypCd;
    public String footerUseYn;
    public String standardTime;
    public String pTime;
    public String viewCount;
    public String freeYn;
    public String adultYn;
    public String voucherYn;
    public String tlsYn;
    public String genreCd;
    public String thumFilePath;
    public String thumFilePathSec;
    public String webviewUrl;
    public List<ResponseAPIPLiveProgramList> programs;

    /**
     * Each element uses the nested HashList type, which the clip and VOD card classes in this
     * package also use for their hash tags.
     */
    public List<HashList> hashList;

    public static class HashList {
        public String hashId;
        public String hashNm;
        public String hashTyp;
    }

    public boolean isErosChannel() {
        return "Y".equals(adultYn);
    }

    /**
     * True whenever channelExtrCd is non-null and non-empty, so it overlaps each of the four code
     * checks below. For example, "4" makes both this and isCjOttChannel true.
     */
    public boolean isExternalChannel() {
        return !TextUtils.isEmpty(channelExtrCd);
    }

    public boolean isNVODChannel() {
        return "1".equals(channelExtrCd);
    }

    public boolean isLiveStreamingChannel() {
        return "2".equals(channelExtrCd);
    }

    public boolean isCjOttChannel() {
        return "4".equals(channelExtrCd);
    }

    /**
     * The code is compared as text, so only the exact string "10" matches, and a padded value such
     * as "010" does not.
     */
    public boolean isCjNVODChannel() {
        return "10".equals(channelExtrCd);
    }

    public boolean isEros() {
        return "2".equals(adltGrdCd);
    }

    /**
     * isEros is checked first, so code "2" counts as adult as well as eros. Code "1" is adult
     * only, and any other value or null gives false.
     */
    public boolean isAdult() {
        return isEros() || "1".equals(adltGrdCd);
    }

    public boolean isFooterUserYn() {
        return "Y".equals(footerUseYn);
    }

    /**
     * Matches only the exact string "01", while the clip card class treats any non-empty vrCd as
     * VR.
     */
    public boolean isVR() {
        return "01".equals(vrCd);
    }

}
