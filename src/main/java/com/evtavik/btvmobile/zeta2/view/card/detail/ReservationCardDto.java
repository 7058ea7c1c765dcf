/*
 * Card holding a list of ReservationItem and acting as their ParentCard, with a fixed title and a
 * menu id that callers assign through the public fields.
 */
package com.evtavik.btvmobile.zeta2.view.card.detail;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservationItem;

import java.util.List;

public class ReservationCardDto extends CardDto implements CardDto.ParentCard {
    public List<ReservationItem> reservationItem;
    public String cardTitle = "예약한 방송";
    public String parentMenuId;

    @Override
    public String getParentMenuId() {
        return parentMenuId;
    }

    @Override
    public String getParentCardTitle() {
        return cardTitle;
    }

    /**
     * Only the menu id and title carry data; the card id, type and tag are empty and the start
     * point is null.
     */
    @Override
    public String getParentCardId() {
        return "";
    }

    @Override
    public String getParentCardType() {
        return "";
    }

    @Override
    public String getRecommendedTag() {
        return "";
    }

    @Override
    public String getStartPointString() {
        return null;
    }
}
