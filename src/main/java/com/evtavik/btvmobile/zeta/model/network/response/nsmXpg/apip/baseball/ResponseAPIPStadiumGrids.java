package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * 구장기록
 */
public class ResponseAPIPStadiumGrids extends CardDto {
    /** 채널id */
    public String id;
    /** 회수(이닝정보) */
    public String inning;
    /** base1 주자유무(0:비어있음, 1:주자있음) */
    public String base1;
    /** base2 주자유무(0:비어있음, 1:주자있음) */
    public String base2;
    /** base3 주자유무(0:비어있음, 1:주자있음) */
    public String base3;
    /** 아웃카운트 */
    public String out;
    /** 왼쪽팀코드 */
    public String leftTeamCd;
    /** 왼쪽팀점수 */
    public String leftTeamScore;
    /** 왼쪽팀피처명 */
    public String leftTeamPitcher;
    /** 왼쪽팀타자명 */
    public String leftTeamPname;
    /** 왼쪽팀이미지 */
    public String leftTeamImg;
    /** 왼쪽팀공격여부(B:먼저공격, A:나중공격) */
    public String leftTeamPbGb;
    /** 오른쪽팀코드 */
    public String rightTeamCd;
    /** 오른쪽팀점수 */
    public String rightTeamScore;
    /** 오른쪽팀피처명 */
    public String rightTeamPitcher;
    /** 오른쪽팀타자명  */
    public String rightTeamPname;
    /** 오른쪽팀이미지  */
    public String rightTeamImg;
    /** 오른쪽팀공격여부(B:먼저공격, A:나중공격) */
    public String rightTeamPbGb;
    /** 경기상태(B:시작전, R:경기중, E:경기종료 , etc) */
    public String state;
    /** 서비스아이디 */
    public String serviceId;
    /** 하이라이트영상유무(Y:있음, 그외:없음) */
    public String recordYn;
    /** 웹뷰URL */
    public String webViewUrl;
}
