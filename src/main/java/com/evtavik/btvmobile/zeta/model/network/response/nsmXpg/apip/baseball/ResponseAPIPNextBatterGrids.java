package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * 다음타자정보
 */
public class ResponseAPIPNextBatterGrids extends CardDto {
    /** 첫째타자번호 */
    public String batterNo1;
    /** 첫째타자이름 */
    public String batterNm1;
    /** 둘째타자번호 */
    public String batterNo2;
    /** 둘째타자이름 */
    public String batterNm2;
    /** 셋째타자번호 */
    public String batterNo3;
    /** 셋째타자이름 */
    public String batterNm3;
}
