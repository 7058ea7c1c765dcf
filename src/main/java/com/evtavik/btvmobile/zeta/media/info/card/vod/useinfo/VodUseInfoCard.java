/*
 * Card type for a video's use-information section, whose item class UseInfoData carries purchase,
 * device-support, download and synopsis detail values together with the listeners a view holder
 * calls back. The constructor fixes the item count and starts an empty item list.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.useinfo;

import com.evtavik.btvmobile.model.content.PersonInfo;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.ArrayList;

public class VodUseInfoCard extends Card {

    public VodUseInfoCard(Integer cardType) {
        super(cardType);
        // itemCount is set to a fixed value here, independent of how many entries items will later
        // hold.
        this.itemCount = 2001;
        items = new ArrayList<>();
    }

    /**
     * Every field is public and unset until something fills it, so booleans start false, ints
     * zero, and strings and lists null.
     */
    public static class UseInfoData extends CardItem {
        public boolean isMovie;
        public boolean isSVOD;
        public boolean isDRM;
        public boolean isExistDownloadFile;
        public int bestQuality;
        public boolean isAndroidSupport;
        public boolean isIosSupport;
        public boolean isPcSupport;
        public boolean isStbSupport;
        public boolean isPurchase;
        public boolean isSynopOpen;
        public boolean isDownlaodAble;
        public boolean isStreamAble;
        public boolean isFreeContent;                   // 무료컨텐츠 여부
        public boolean isDistributionExpired;           // 유통기한 만료 여부

        public int useInfoType;
        public int purchaseInfoType;
        public String purchaseInfoCode;
        public String svodHoldBackInfo;
        public String purchaseMonthInfo;
        public String contentSize;
        public String drmDate;
        public String limitDate;
        public String downloadUseDay;
        public String downloadAbleDay;
        public String streamAbleDay;
        public String priceChangeValue;
        public String priceChangeDate;

        // 상세 정보
        public String synopGenre;
        public String synopTime;
        public String synopAge;
        public String synopOpenDate;
        public String synopOpenDateValue;
        public String synopDirector;
        public String synopDirectorValue;
        public String synopActor;
        public String synopActorValue;
        public String synopContent;                     // 전체 시놉시스
        public String synopSubTitle;
        public ArrayList<PersonInfo> relatedStaffItems;
        public UseInfoViewHolder.SynopOpenListener listener;
        public UseInfoViewHolder.PersonClickListener personClickListener;

        /**
         * Each UseInfoData marks itself with item type 1 when created.
         */
        public UseInfoData() {
            mItemType = 1;
        }

    }


}
