/*
 * Holds the data for a live-channel content-info card. The card is a Card subtype built with a
 * caller-supplied card type, an empty item list and an item count of 3000. Its LiveChannelItem
 * carries one channel's display flags, call numbers, web link, channel object and a listener.
 * LiveChannelItem tags itself with item type 1 and copies every constructor argument into public
 * fields, changing only the chatting flag.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.contentinfo;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

import java.util.ArrayList;

/**
 * Live의 ContentInfo용 카드 데이터 모델 클래스
 */
public class LiveContentInfoCard extends Card {

    /**
     * The card type goes straight to Card, and items starts as a new empty ArrayList, so the card
     * holds no entries when this constructor returns.
     */
    public LiveContentInfoCard(Integer cardType) {
        super(cardType);

        itemCount = 3000;
        items = new ArrayList<>();
    }

    /**
     * 채널 아이템
     */
    public static class LiveChannelItem extends CardItem {
        public String title;
        public String channelName;
        public int broadType;
        public boolean isAdult;
        public boolean isFavorite;
        public boolean hasRights;
        public boolean isBlackout;
        public boolean hasChannelInfo;
        public boolean isFree;
        public boolean isChatting;
        public String webUrl;
        public String infoCallNo;
        public String orderCallNo;
        public LiveChannel channel;
        public boolean isKidsLockPassed;
        public Object listener;

        public LiveChannelItem(String title, String channelName, int broadType, boolean isAdult, boolean isFavorite, boolean hasRights, boolean isBlackout, boolean hasChannelInfo, boolean isFree, boolean isChatting, String webUrl, String infoCallNo, String orderCallNo, LiveChannel channel, boolean isKidsLockPassed, Object listener) {
            // Every LiveChannelItem gets mItemType 1, the tag that view holders in this package
            // switch on to pick how an item is drawn.
            mItemType = 1;
            this.title = title;
            this.channelName = channelName;
            this.broadType = broadType;
            this.isAdult = isAdult;
            this.isFavorite = isFavorite;
            this.hasRights = hasRights;
            this.isBlackout = isBlackout;
            this.hasChannelInfo = hasChannelInfo;
            this.isFree = isFree;
            this.webUrl = webUrl;
            this.infoCallNo = infoCallNo;
            this.orderCallNo = orderCallNo;
            this.channel = channel;
            this.isKidsLockPassed = isKidsLockPassed;
            this.listener = listener;

            // 채팅버튼을 결정하는 부분
            this.isChatting = isChatting;
            if (!isKidsLockPassed && isAdult) {
                this.isChatting = false;
            }
        }
    }
}
