/*
 * Holds the data shown for the inning in progress, split into five groups of public fields for the
 * next batters, the pitcher-batter matchup, their head-to-head record, season stats and a team
 * comparison. The outer object creates every group when it is built, so a holder is never null.
 * The fragment hands a whole instance to the layout binding with setCustomData and then calls
 * notifyChange.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay;

import android.databinding.ObservableBoolean;

/**
 * 현재 진행중인 이닝 현황 정보
 */
public class CurrentPlayData {
    /**
     * 다음타자 정보
     */
    public class NextBatterInfo {
        /**
         * Only the title has a preset value; every other field stays null until the producer fills
         * it.
         */
        public String title = "다음 타자";
        public String firstBatterName;
        public String firstBatterNo;
        public String secondBatterName;
        public String secondBatterNo;
        public String thirdBatterName;
        public String thirdBatterNo;
    }

    /**
     * 투수 배터 정보
     */
    public class VersusInfo {
        public String inning;
        public String batting;
        public String battingCount;
        public String rightName;
        public String rightNo;
        public String leftName;
        public String leftNo;
        public String leftImageUrl;
        public String rightImageUrl;
        public String ball;
        public String ballCount;
        public String strike;
        public String hit;
        public String homerun;
        /**
         * 0 is the default, and the fragment's changeColor and changeDividerColor adapters skip
         * any value of 0 or less, so an unset color leaves the view's own color in place.
         */
        public int leftColor = 0;  // 왼쪽 색상
        public int rightColor = 0; // 오른쪽 색상
    }

    /**
     * 현재 진행 중인 배터와 투수의 전적을 보여준다.
     */
    public class VsScoreInfo {
        public String title = "상대 전적";
        public String seasonBatting;
        public String seasonBattingCount;
        public String seasonHit;
        public String seasonHitRate;
        public String seasonHomerun;
        public String allBatting;
        public String allBattingCount;
        public String allHit;
        public String allHitRate;
        public String allHomerun;
    }

    /**
     * Like the other groups, this is a non-static inner class, so an instance needs an enclosing
     * CurrentPlayData, as the fields at the bottom provide.
     */
    public class SeasonScoreInfo {
        public String title = "시즌 성적";
        public String era;
        public String win;
        public String lose;
        public String save;
        public String hit;
        public String rbi;
        public String homerun;
        public String hitRate;
    }

    public class CompareTeamInfo {
        public String title = "팀 전력 비교";
        /**
         * Starts true and, unlike the plain fields, is observable, so a binding that reads it
         * updates when it is set, without a full notifyChange.
         */
        public ObservableBoolean emptyBodyFlag = new ObservableBoolean(true);

        public String leftTeamName;
        public int leftColor = 0;    // leftTeamName 색상
        public String rightTeamName;
        public int rightColor = 0;   // rightTeamName 색상

        public String leftOpponent;
        public String rightOpponent;

        public String leftEra;
        public String rightEra;
        public String leftPlayInfo;
        public String rightPlayInfo;
        public String leftImageUrl;
        public String rightImageUrl;
        public String leftWinRate;
        public String rightWinRate;
        public String leftHitRate;
        public String rightHitRate;
    }


    /**
     * Every group is allocated here, so a producer can write nested fields without null checks.
     */
    public NextBatterInfo nextBatter = new NextBatterInfo();  // 하단 정보 다음타자 정보
    public VersusInfo versus = new VersusInfo();      // 투수 배터 정보
    public VsScoreInfo vsScore = new VsScoreInfo();   // 상대 전적 정보
    public SeasonScoreInfo seasonScore = new SeasonScoreInfo();   // 시즌 성적 정보
    public CompareTeamInfo compareTeam = new CompareTeamInfo();  // 팀 전력 비교 정보

}
