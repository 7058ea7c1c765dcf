package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * 투수타자대결 성적
 */
public class ResponseAPIPVersusGrids extends CardDto {
    /** 이닝 */
    public String inn;
    /** 타석 */
    public String pa;
    /** 타수 */
    public String oab;
    /** 상대 타자 수 */
    public String bf;
    /** 안타 */
    public String hit;
    /** 홈런 */
    public String hr;
    /** 볼 카운트 */
    public String ballCnt;
    /** 스트라이크 카운트 */
    public String strikeCnt;
    /** 타자이름*/
    public String batterName;
    /** 타자 등번호*/
    public String batterBackNum;
    /** 타자 사진 */
    public String batterImg;
    /** 투수이름*/
    public String pitcherName;
    /** 투수 등번호*/
    public String pitcherBackNum;
    /** 투수 사진 */
    public String pitcherImg;
    /** 타자팀코드 */
    public String batterTeamCd;
    /** 투수팀코드 */
    public String pitcherTeamCd;

}
