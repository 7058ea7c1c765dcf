/*
 * Groups the callback interfaces that card view holders call to report taps and state changes to
 * their host. Clip_22_1_ViewHolder calls HeaderClickListener and BodyClickListener, and
 * UtilizationInfoViewHolder calls RecommendProductListener with the tapped row.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners;

import com.evtavik.btvmobile.zeta.media.info.card.common.utilizationinfo.UtilizationInfoItem;

public interface CardListeners {
    // Header Click Event
    interface HeaderClickListener{
        void onClickHeader(String callType, String callObject, String typeCode);
    }

    // Body Click Event
    interface BodyClickListener{
        /**
         * Clip_22_1_ViewHolder passes a ClipItem's ageLevel as adultLevel and its isEros as
         * isAdultContent.
         */
        void onClickBody(String mediaType, String id, String adultLevel, boolean isAdultContent, String callType, String callObject, String typeCode);
    }

    // Recommend Product Click Event
    interface RecommendProductListener {
        /**
         * Receives the exact row object the view holder last bound, including fields such as
         * sktBenefitFlag.
         */
        void OnClickRecommendProduct(UtilizationInfoItem.UtilizationBodyItem utilizationBodyItem);
    }

    // Chatting Button Status Event
    interface ChattingButtonListener {
        void onChangeChattingButtonStatus();
    }

    // Added Reservation Click Event
    interface ReservationListener {
        void onClickAddedReservation(boolean isAddedReservate);
    }
}
