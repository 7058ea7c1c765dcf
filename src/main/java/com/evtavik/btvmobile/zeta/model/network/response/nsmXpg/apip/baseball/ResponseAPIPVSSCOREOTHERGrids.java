package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * [VS] 기타경기점수
 */
public class ResponseAPIPVSSCOREOTHERGrids extends CardDto {
    /** 게임id */
    public String gameId;
    /** 원정팀이름 */
    public String awayTeamName;
    /** 원정팀점수 */
    public String awayTeamScore;
    /** 홈팀이름 */
    public String homeTeamName;
    /** 홈팀점수 */
    public String homeTeamScore;
}
