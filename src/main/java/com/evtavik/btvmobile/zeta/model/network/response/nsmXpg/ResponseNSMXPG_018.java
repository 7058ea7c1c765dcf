package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * (018) 스포츠 스탯 API
 */
public class ResponseNSMXPG_018 extends BaseResponse {
    /**
     * Each league section stays null when the response leaves it out; check it before descending
     * into it.
     */
    public String spo_itm_cd;
    /**
     * The three leagues use different shapes: KBO holds team and player ranks, MLB holds
     * MLBKrPlayer plus the AL and NL groups, and KBL holds team ranks only.
     */
    public Kbo KBO;
    public Mlb MLB;
    /**
     * In expressions, the field KBL hides the nested type KBL, because Java prefers the variable
     * name; write ResponseNSMXPG_018.KBL where the type is meant.
     */
    public KBL KBL;

    /**
     * KBOTeamRank is a list, while KBOPlayerRank is a single object holding one list per stat
     * group.
     */
    public static class Kbo {   // KBO
        public List<KboTeamRank> KBOTeamRank;
        public KboPlayerRank KBOPlayerRank;
    }

    public static class KboTeamRank { // KBOTeamRank
        public String team_code; // 팀코드
        public String team_name; // 팀명
        public String team_name_short; // 팀명(약)
        public String team_name_full; // 팀명(풀)
        public String img_1; // 소이미지-대표이미지
        public String img_2; // 소이미지-보조이미지
        public String img_3; // 소이미지-SNS대표이미지
        public String img_4; // 소이미지-SNS보조이미지
        /**
         * Counts and rates are all strings; parse them before ordering so that "9" and "10"
         * compare as numbers.
         */
        public String game; // 경기수
        public String rank; // 순위
        public String win; // 승
        public String lose; // 패
        public String draw; // 무
        public String gb; // 승차
        public String wra; // 승률
    }

    public static class KboPlayerRank { // KboPlayerRank
        /**
         * Each group is its own ranked list; rank comes from the server as text and is never
         * recomputed here.
         */
        public List<Rank> P1; // 최다이닝히트율(투수)그룹
        public List<Rank> P2; // 평균자책점(투수)그룹
        public List<Rank> P5; // 탈삼진(투수)그룹
        public List<Rank> H1; // 타율(타자)그룹
        public List<Rank> H2; // 홈런(타자)그룹
        public List<Rank> H3; // 타점(타자)그룹
    }

    /**
     * One Rank type serves every pitching and batting group, so what result measures depends on
     * which group list the entry came from.
     */
    public static class Rank { // Rank
        public String rank; // 순위
        public String p_name; // 선수명
        public String pb_gb; // (국내/해외) 구분
        public String rank_gb; // 구분
        public String result; // 결과
        public String team_name; // 팀명
        public String team_name_short; // 팀명(약)
        public String team_name_full; // 팀명(풀)
        public String img_1; // 소이미지-대표이미지
        public String img_2; // 소이미지-보조이미지
    }

    public static class Mlb { // MLB
        public MlbKrPlayer MLBKrPlayer; // MLBKrPlayer
        public League AL; // AL
        public League NL; // NL
    }

    public static class MlbKrPlayer { // MlbKrPlayer
        public List<KrBatter> krBatter; // krBatter
        public List<KrPitcher> krPitcher; // krPitcher
    }

    /**
     * AL and NL share this shape; each of the four lists may be null when the response omits it.
     */
    public static class League { // AL, NL
        public List<Sub> EAST;
        public List<Sub> CENT;
        public List<Sub> WEST;
        public List<Sub> WILD;
    }

    public static class KrBatter { // KrBatter
        public String p_name; // 선수명
        public String avg; // 타율
        public String rbi; // 타점
        public String r; // 득점
        public String hr; // 홈런
        public String sb; // 도루
        public String hit; // 안타
        public String team_name; // 팀명
        public String team_name_short; // 팀명(약)
        public String team_name_full; // 팀명(풀)
    }

    public static class KrPitcher { // KrPitcher
        public String p_name; // 선수명
        public String era; // 방어율
        public String kk; // 탈삼진
        public String lose; // 패전
        public String win; // 승리
        public String save; // 세이브
        public String hold; // 홀드
        public String team_name; // 팀명
        public String team_name_short; // 팀명(약)
        public String team_name_full; // 팀명(풀)
    }

    /**
     * Each row repeats its league and division, so a single row still says where it belongs.
     */
    public static class Sub { // EAST, CENT, WEST, WILD
        public String team_name; // 팀명
        public String team_name_short; // 팀명(약)
        public String team_name_full; // 팀명(풀)
        public String img_1; // 소이미지-대표이미지
        public String img_2; // 소이미지-보조이미지
        public String img_3; // 소이미지-SNS대표이미지
        public String img_4; // 소이미지-SNS보조이미지
        public String game; // 경기수
        public String rank; // 순위
        public String win; // 승
        public String lose; // 패
        public String wra; // 승률
        public String games_behind; // 게임차
        public String league; // 리그
        public String division;
    }

    public static class KBL { // KBL
        public List<KBLTeamRank> KBLTeamRank; // KBLTeamRank
    }

    /**
     * Unlike KboTeamRank, this type has no team_code, so rows can only be told apart by team name.
     */
    public static class KBLTeamRank { // KBLTeamRank
        public String team_name; // 팀명
        public String team_name_short; // 팀명(약)
        public String team_name_full; // 팀명(풀)
        public String img_1; // 소이미지-대표이미지
        public String img_2; // 소이미지-보조이미지
        public String img_3; // 소이미지-SNS대표이미지
        public String img_4; // 소이미지-SNS보조이미지
        public String rank; // 순위
        public String game; // 경기수
        public String win; // 승
        public String lose; // 패
        public String wra; // 승률
        public String wgap; // 승차
        public String pts_avg; // 평균득점
        public String reb_avg; // 평균리바운드
        public String assist_avg; // 평균어시스트
        public String steal_avg; // 평균스틸
        public String bs_avg; // 평균블락
        public String ftp_rt; // 평균자유투(%)
        public String ftp_avg;
        public String p3_rt;
    }
}
