package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * [VS] 점수
 */
public class ResponseAPIPVsScoreGrids extends CardDto {
    /** 타석 총합 */
    public String allPa;
    /** 타수 총합 */
    public String allAb;
    /** 안타 총합 */
    public String allHit;
    /** 홈런수 총합 */
    public String allHr;
    /** 홈런 방어율 총합 */
    public String allHra;
    /** 이 시즌 타석 */
    public String seasonPa;
    /** 이 시즌 타수 */
    public String seasonAb;
    /** 이 시즌 안타 */
    public String seasonHit;
    /** 이 시즌 홈런수 */
    public String seasonHr;
    /** 이 시즌 홈런 방어율 */
    public String seasonHra;
}
