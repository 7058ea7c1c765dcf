package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;

import java.io.Serializable;

/**
 * Left fields hold one side of a game and right fields the other. Copies made by clone() share
 * field objects with the original.
 */
public class GameInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 8799139148592697510L;
    public String mLeftTeamCode;            // 서브젝트 팀 코드
    public String mLeftTeamName;            // 서브젝트 팀 이름
    public String mLeftTeamNameShort;       // 서브젝트 팀 이름 약자
    public String mLeftTeamNameFull;        // 서브젝트 팀 이름 전체
    public String mLeftTeamScore;           // 서브젝트 팀 스코어
    public String mLeftTeamPitcher;         // 서브젝트 팀 투수

    public String mRightTeamCode;           // 몬스터 팀 코드
    public String mRightTeamName;           // 몬스터 팀 이름
    public String mRightTeamNameShort;      // 몬스터 팀 이름 약자
    public String mRightTeamNameFull;       // 몬스터 팀 이름 전체
    public String mRightTeamScore;          // 몬스터 팀 스코어
    public String mRightTeamPitcher;        // 몬스터 팀 투수

    public String mGameDate;                // 경기 날짜
    public String mGameTime;                // 경기 시간
    public String mGamePlace;               // 경기 장소
    public String mInningInfo;              // 몇회인지
    public String mTBInfo;                  // 초,말
    public String mPeriodState;             // 전반, 후반, OT
    public String mAdminState;              // 경기진행, 중계대기, 그외

    public String mLeftTeamImg_1;           // subject
    public String mLeftTeamImg_2;
    public String mLeftTeamImg_3;
    public String mLeftTeamImg_4;
    public String mRightTeamImg_1;          // monster
    public String mRightTeamImg_2;
    public String mRightTeamImg_3;
    public String mRightTeamImg_4;

    public String mServiceId;             // 미디어채널
    public String mContentsId;            // 편성콘텐츠
    public String mRecordYn;              // 스샷 가능여부
    public String mWebViewURL;           // 웹뷰 URL
    public String whatToday;            // 경기 상태

    public ResponseNSMXPG_019.Channel mChannel;

    // Item click clip_id
    public String mClipId;

    public String mGolfGameTitle;           // 대회이름
    public String mGolfGameRound;           // 회차
    public String mGolfGameGB;              // 대회구분
    public String mGolfGameWeek;            // 주차
    public String mGolfGameDateEnd;         // 종료일
    public String mGolfGameTimeEnd;         // 종료시간

    /**
     * Only the exact, case-sensitive "LIVE" counts. A null whatToday gives false.
     */
    public boolean isLiveItem() {
        return "LIVE".equals(whatToday);
    }

    /**
     * This is a shallow copy. Strings are immutable, so sharing them has no effect, but mChannel
     * is the same object in the copy and the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
