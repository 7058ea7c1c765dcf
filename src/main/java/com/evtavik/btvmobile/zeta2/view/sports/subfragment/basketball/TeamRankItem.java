package com.evtavik.btvmobile.zeta2.view.sports.subfragment.basketball;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_018;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.KblTeamList;

/**
 * 팀별 순위 아이템
 */
public class TeamRankItem {

    /** 팀 순위 */
    public String rank;

    /** 팀명 */
    public String teamName;

    /** 팀명 약어 */
    public String teamNameShort;

    /** 팀명 전체 */
    public String teamNameFull;

    /** 팀 로고 이미지 */
    public String image1;

    public String image2;

    public String image3;

    public String image4;

    /** 경기수 */
    public String gameCount;

    /** 승리수 */
    public String winCount;

    /** 패배수 */
    public String loseCount;

    /** 승률 */
    public String winRate;

    /** 승차 */
    public String gameDiff;

    /** 평균 득점 기록 */
    public String pointAvg;

    /** 평균 어시스트 기록 */
    public String assistAvg;

    /** 평균 리바운드 기록 */
    public String reboundAvg;

    /** 평균 스틸 기록 */
    public String stealAvg;

    /** 평균 3점슛 기록 */
    public String point3Avg;

    /** 평균 자유투 기록 */
    public String freeThrowAvg;

    /** 평균 자유투 성공률 기록 */
    public String freeThrowSuccessAvg;

    /** 평균 블록슛 기록 */
    public String blockShootAvg;

    /** 팀코드 */
    public String teamCode;

    /**
     * A null rank leaves every field null, so that row shows empty text and a blank logo.
     */
    TeamRankItem(final ResponseNSMXPG_018.KBLTeamRank rank) {
        if (rank == null) {
            return;
        }

        this.rank = rank.rank;
        this.teamName = rank.team_name;
        this.teamNameShort = rank.team_name_short;
        this.teamNameFull = rank.team_name_full;
        this.image1 = rank.img_1;
        this.image2 = rank.img_2;
        this.image3 = rank.img_3;
        this.image4 = rank.img_4;
        this.gameCount = rank.game;
        this.winCount = rank.win;
        this.loseCount = rank.lose;
        this.winRate = rank.wra;
        this.gameDiff = rank.wgap;
        this.pointAvg = rank.pts_avg;
        this.assistAvg = rank.assist_avg;
        this.reboundAvg = rank.reb_avg;
        this.stealAvg = rank.steal_avg;
        // Taken unchanged from p3_rt; the fragment trims one decimal digit before display.
        this.point3Avg = rank.p3_rt;
        this.freeThrowAvg = rank.ftp_avg;
        this.freeThrowSuccessAvg = rank.ftp_rt;
        this.blockShootAvg = rank.bs_avg;
        // teamCode is looked up from the team name, not read from the response; the team info URL
        // uses it.
        this.teamCode = KblTeamList.getStaticTeamCode(rank.team_name);
    }

}
