package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * [VS] 점수메인
 */
public class ResponseAPIPVSSCOREMAINGrids extends CardDto {
    /** 경기시작시간 */
    public String gameTime;
    /** 경기장소 */
    public String gamePlace;
    /** 원정팀이름 */
    public String awayTeamName;
    /** 원정팀점수 */
    public String awayTeamScore;
    /** 원정팀로고이름 */
    public String awayTeamImg;
    /** 홈팀이름 */
    public String homeTeamName;
    /** 홈팀점수 */
    public String homeTeamScore;
    /** 홈팀로고이름 */
    public String homeTeamImg;
}
