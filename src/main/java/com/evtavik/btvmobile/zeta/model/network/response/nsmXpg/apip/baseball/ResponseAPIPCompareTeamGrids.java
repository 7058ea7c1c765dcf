package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * 팀간순위 성적
 */
public class ResponseAPIPCompareTeamGrids extends CardDto {
    /** 왼쪽 팀이름 */
    public String leftTeamName;
    /** 왼쪽 전적 */
    public String leftRelRecord;
    /** 왼쪽 최근순위 */
    public String leftRcnRecord;
    /** 왼쪽 평균자책 */
    public String leftEra;
    /** 왼쪽 타율 */
    public String leftHra;
    /** 왼쪽 승률 */
    public String leftWra;
    /** 왼쪽 팀이미지 */
    public String leftTeamImg;
    /** 오른쪽 팀이름 */
    public String rightTeamName;
    /** 오른쪽 전적 */
    public String rightRelRecord;
    /** 오른쪽 최근순위 */
    public String rightRcnRecord;
    /** 오른쪽 평균자책 */
    public String rightEra;
    /** 오른쪽 타율 */
    public String rightHra;
    /** 오른쪽 승률 */
    public String rightWra;
    /** 오른쪽 팀이미지 */
    public String rightTeamImg;
}
