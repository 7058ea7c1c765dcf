/*
 * Maps each four-digit card type code from CardManager to a CardInfo bundling a layout resource
 * id, a card class and a view holder class. A single lazily built instance fills the map once in
 * its constructor and afterwards only reads it. CardManager.createCardViewHolder takes the first
 * four digits of a RecyclerView view type and looks that code up here. It then inflates the layout
 * and builds the view holder reflectively; a code with no entry yields null there.
 */
package com.evtavik.btvmobile.zeta.media.info.card;

import com.evtavik.btvmobile.zeta.media.info.card.clip.contentinfo.ClipContentInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.clip.contentinfo.ClipContentInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.clip.mainvodinfo.ClipMainVodCard;
import com.evtavik.btvmobile.zeta.media.info.card.clip.mainvodinfo.ClipMainVodInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.clip.useinfo.ClipUseInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.clip.useinfo.ClipUseInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.CommentListCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.CommentViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.common.eventinfo.EventInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.eventinfo.EventInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.common.utilizationinfo.UtilizationInfoItem;
import com.evtavik.btvmobile.zeta.media.info.card.common.utilizationinfo.UtilizationInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.Clip22_1Item;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.Clip_22_1_ViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.Clip24Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.Clip_24_ViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.divider.DividerCard;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.divider.Divider_ViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3.Live3Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3.Live_3_ViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1.Live3_1Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1.Live_3_1_ViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.Movie72Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.Movie_7_2_ViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1.Vod_14_1_Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1.Vod_14_1_ViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2.VodCard;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2.Vod_14_2_ViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.Vod14_3Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.Vod_14_3_ViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.live.contentinfo.LiveContentInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.live.contentinfo.LiveContentInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.live.dummy_live_1xN.Live1xNCard;
import com.evtavik.btvmobile.zeta.media.info.card.live.dummy_live_1xN.Live1xNViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.live.dummy_live_2_X_N.Live2xNCard;
import com.evtavik.btvmobile.zeta.media.info.card.live.dummy_live_2_X_N.Live2xNViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo.NextBroadInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo.NextBroadInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.ContentInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.ContentInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.SeasonListItem;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.SeasonListViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.useinfo.UseInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.useinfo.VodUseInfoCard;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private, so only classes in this package, such as CardManager, can look up card info.
 */
class CardRegistry {

    /**
     * Created on the first getInstance call and kept afterwards; CardManager's constructor makes
     * that call.
     */
    private static CardRegistry instance = null;
    /**
     * Static but assigned by the instance constructor, so it stays null until the first instance
     * exists; it is written only in registerCards and read afterwards without locking.
     */
    private static Map<Integer, CardInfo> cardInfos;

    // 생성자에서 생성정보 등록
    private CardRegistry(){
        // Registration runs inside the constructor, so the instance returned by getInstance
        // already has the full map.
        registerCards();
    }

    // CardRegistry 싱글톤 객체
    static CardRegistry getInstance(){
        // Double-checked lazy creation: the outer check skips the lock once the instance exists.
        // The inner check inside the lock stops two threads that both saw null from each building
        // a registry and refilling the map.
        if (instance == null) {
            synchronized (CardRegistry.class) {
                if (instance == null) {
                    instance = new CardRegistry();
                }
            }
        }
        return instance;
    }

    // 생성정보 얻기
    CardInfo getCardInfo(int cardType) {
        // Returns null when the map is absent or empty, and also when the code has no entry, since
        // HashMap.get gives null for a missing key; the int is boxed to match the Integer keys.
        // Example: getCardInfo(9302) gives the Clip24 entry, getCardInfo(1234) gives null.
        if(cardInfos != null && cardInfos.size() > 0) {
            return cardInfos.get(cardType);
        }
        return null;
    }

    // 카드들 등록
    private void registerCards() {
        // A fresh HashMap replaces any earlier one, so the table is rebuilt from scratch rather
        // than added to.
        cardInfos = new HashMap<>();
        // Keys must have exactly four digits, because CardManager truncates view types to
        // CARD_TYPE_VALUE_LENGTH digits before lookup; a view type such as 10003 therefore reaches
        // this 1000 entry. The order of puts does not affect lookup, but putting the same key
        // twice keeps only the last entry. Each layout id is read from a static getLayoutResId on
        // the view holder class.
        cardInfos.put(CardManager.LIVE_1XN_CARD_TYPE, new CardInfo(Live1xNViewHolder.getLayoutResId(), Live1xNCard.class, Live1xNViewHolder.class));
        cardInfos.put(CardManager.LIVE_2XN_CARD_TYPE, new CardInfo(Live2xNViewHolder.getLayoutResId(), Live2xNCard.class, Live2xNViewHolder.class));
        cardInfos.put(CardManager.SYNOP_VOD_CONTENT_INFO, new CardInfo(ContentInfoViewHolder.getLayoutResId(), ContentInfoCard.class, ContentInfoViewHolder.class));
        cardInfos.put(CardManager.SYNOP_VOD_USE_INFO, new CardInfo(UseInfoViewHolder.getLayoutResId(), VodUseInfoCard.class, UseInfoViewHolder.class));
        // The stored card class here is SeasonListItem, and the utilization and clip 22_1 entries
        // below likewise store item classes; getCardClass returns whatever class was registered.
        cardInfos.put(CardManager.SYNOP_VOD_SEASON_LIST, new CardInfo(SeasonListViewHolder.getLayoutResId(), SeasonListItem.class, SeasonListViewHolder.class));

        cardInfos.put(CardManager.SYNOP_CLIP_CONTENT_INFO, new CardInfo(ClipContentInfoViewHolder.getLayoutResId(), ClipContentInfoCard.class, ClipContentInfoViewHolder.class));
        cardInfos.put(CardManager.SYNOP_CLIP_USE_INFO, new CardInfo(ClipUseInfoViewHolder.getLayoutResId(), ClipUseInfoCard.class, ClipUseInfoViewHolder.class));
        cardInfos.put(CardManager.SYNOP_CLIP_MAIN_VOD_INFO, new CardInfo(ClipMainVodInfoViewHolder.getLayoutResId(), ClipMainVodCard.class, ClipMainVodInfoViewHolder.class));

        cardInfos.put(CardManager.SYNOP_LIVE_CONTENT_INFO, new CardInfo(LiveContentInfoViewHolder.getLayoutResId(), LiveContentInfoCard.class, LiveContentInfoViewHolder.class));
        cardInfos.put(CardManager.SYNOP_LIVE_NEXT_BROAD_INFO, new CardInfo(NextBroadInfoViewHolder.getLayoutResId(), NextBroadInfoCard.class, NextBroadInfoViewHolder.class));

        cardInfos.put(CardManager.SYNOP_COMMON_UTILIZATION_RECOMMEND_INFO, new CardInfo(UtilizationInfoViewHolder.getLayoutResId(), UtilizationInfoItem.class, UtilizationInfoViewHolder.class));
        cardInfos.put(CardManager.SYNOP_COMMON_EVENT_INFO, new CardInfo(EventInfoViewHolder.getLayoutResId(), EventInfoCard.class, EventInfoViewHolder.class));
        cardInfos.put(CardManager.SYNOP_COMMON_SUB_TAB_MENU, new CardInfo(SubTabMenuViewHolder.getLayoutResId(), SubTabMenuCard.class, SubTabMenuViewHolder.class));
        cardInfos.put(CardManager.SYNOP_COMMON_COMMENT, new CardInfo(CommentViewHolder.getLayoutResId(), CommentListCard.class, CommentViewHolder.class));

        cardInfos.put(CardManager.GENERAL_CARD_VOD_14_1, new CardInfo(Vod_14_1_ViewHolder.getLayoutResId(), Vod_14_1_Card.class, Vod_14_1_ViewHolder.class));
        cardInfos.put(CardManager.GENERAL_CARD_VOD_14_2, new CardInfo(Vod_14_2_ViewHolder.getLayoutResId(), VodCard.class, Vod_14_2_ViewHolder.class));
        cardInfos.put(CardManager.GENERAL_CARD_VOD_14_3, new CardInfo(Vod_14_3_ViewHolder.getLayoutResId(), Vod14_3Card.class, Vod_14_3_ViewHolder.class));
        cardInfos.put(CardManager.GENERAL_CARD_MOVIE_7_2, new CardInfo(Movie_7_2_ViewHolder.getLayoutResId(), Movie72Card.class, Movie_7_2_ViewHolder.class));
        cardInfos.put(CardManager.GENERAL_CARD_LIVE_3, new CardInfo(Live_3_ViewHolder.getLayoutResId(), Live3Card.class, Live_3_ViewHolder.class));
        cardInfos.put(CardManager.GENERAL_CARD_LIVE_3_1, new CardInfo(Live_3_1_ViewHolder.getLayoutResId(), Live3_1Card.class, Live_3_1_ViewHolder.class));
        cardInfos.put(CardManager.GENERAL_CARD_CLIP_22_1, new CardInfo(Clip_22_1_ViewHolder.getLayoutResId(), Clip22_1Item.class, Clip_22_1_ViewHolder.class));
        cardInfos.put(CardManager.GENERAL_CARD_CLIP_24, new CardInfo(Clip_24_ViewHolder.getLayoutResId(), Clip24Card.class, Clip_24_ViewHolder.class));
        // The divider entry is also CardManager's fallback when a view type has fewer than four
        // digits, so removing it turns that fallback into a null view holder.
        cardInfos.put(CardManager.GENERAL_CARD_DIVIDER, new CardInfo(Divider_ViewHolder.getLayoutResId(), DividerCard.class, Divider_ViewHolder.class));


    }

    // 실제 카드와 레이아웃등의 정보를 클래스화
    static class CardInfo {
        /**
         * Layout resource inflated by CardManager for this card type, with the RecyclerView parent
         * and without attaching.
         */
        private int layoutResId;
        /**
         * Card class for this type, returned by getCardClass; CardManager's view holder path reads
         * only the layout id and view holder class.
         */
        private Class cardClass;
        /**
         * Raw Class: nothing here checks that the class has a constructor taking one View or
         * extends CardAdapter.CardViewHolder, yet CardManager's reflective construction needs
         * both.
         */
        private Class viewHolderClass;

        /**
         * Private, yet callable from the enclosing CardRegistry, which is where all shown entries
         * are created.
         */
        private CardInfo(int layoutResId, Class cardClass, Class viewHolderClass) {
            this.layoutResId = layoutResId;
            this.cardClass = cardClass;
            this.viewHolderClass = viewHolderClass;
        }

        int getLayoutResId() {
            return layoutResId;
        }

        Class getViewHolderClass() {
            return viewHolderClass;
        }

        Class getCardClass() {
            return cardClass;
        }
    }
}
