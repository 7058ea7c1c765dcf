package com.evtavik.btvmobile.zeta2.view.card.detail;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * @Class Name : CardInfoDto
 * @Class Description : 카드의 정보
 */
public class CardInfoDto extends CardDto {
    /**
     * Plain public fields. The view type is not set here and stays 0 unless assigned.
     */
    public String cardTypCd;
    public String cardGroup;
    public String cardTitle;
}
