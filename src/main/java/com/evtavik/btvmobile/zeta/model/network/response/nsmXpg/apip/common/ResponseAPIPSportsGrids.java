package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * Sports Banner
 */
public class ResponseAPIPSportsGrids  extends CardDto {
    /** 시작시각 */
    public String startTm;
    /** 끝 시각 */
    public String endTm;
    /** 팀이미지  */
    public String teamImg;
    /** 타이틀  */
    public String title;
    /** 마스터아이디  */
    public String masterId;
    /** 서비스아이디  */
    public String serviceId;
    /** 프로그램아이디  */
    public String programId;
    /** 팀명  */
    public String tramNm;
    /** 경기일자  */
    public String gameDt;
    /** 승  */
    public String win ;
    /** 패  */
    public String lose;
    /** 무  */
    public String draw;
    /** 랭킹  */
    public String rank;
    /** 등급코드  */
    public String ratingCd;
}
