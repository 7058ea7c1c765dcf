package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * 시즌기록
 */
public class ResponseAPIPSeasonScoreGrids extends CardDto {
    /** 타점 */
    public String rbi;
    /** 안타 */
    public String hit;
    /** 이긴게임수 */
    public String win;
    /** 진게임수 */
    public String lose;
    /** 세이브 */
    public String sv;
    /** 방어율 */
    public String era;
    /** 홈런 */
    public String hr;
    /** 홈런방어율 */
    public String hra;
}
