/*
 * Holds baseball standings as nested objects: KBO carries a team ranking list plus player rankings
 * grouped by category key, and MLB carries NL and AL, each split into EAST, CENT, WEST and WILD
 * lists, plus lists of batters and pitchers. Every stat is a String, so callers must parse values
 * such as wra or era before comparing or sorting them.
 */
package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

import java.util.List;

/**
 * KBO/MLB 순위 조회 응답<br>
 *
 */
public class ResponseNSMXPG_018 extends BaseResponse {

	public String spo_itm_cd;
	/**
	 * KBO and MLB are single objects here rather than lists, so each response carries at most one
	 * tree per league.
	 */
	public ResponseNSMXPG_018.Kbo KBO;
	public ResponseNSMXPG_018.Mlb MLB;

	/**
	 * One team row inside a League division list; league and division repeat which list the row
	 * came from.
	 */
	public static class Sub {

		public String team_name;
		public String team_name_full;
		public String team_name_short;

		/**
		 * 경기수
		 */
		public String game;
		/**
		 * Sub has games_behind but KboTeamRank does not, so code that handles both must not assume
		 * the field exists on both.
		 */
		public String games_behind;
		/**
		 * 승률
		 *
		 */
		public String wra;
		/**
		 * 순위
		 */
		public String rank;
		public String img_1;
		public String img_2;
		public String img_3;
		public String img_4;
		public String league;
		public String division;
		public String win;
		public String lose;

	}

	public static class League {

		public List<ResponseNSMXPG_018.Sub> EAST;
		public List<ResponseNSMXPG_018.Sub> CENT;
		public List<ResponseNSMXPG_018.Sub> WEST;
		public List<ResponseNSMXPG_018.Sub> WILD;

	}

	public static class KrPitcher {

		public String p_name;
		public String team_name;
		public String team_name_full;
		public String team_name_short;

		public String win;
		public String lose;
		public String era;
		public String kk;
		public String hold;
		public String save;

	}

	public static class KrBatter {

		public String p_name;
		public String team_name;
		public String team_name_full;
		public String team_name_short;

		/**
		 * 타율
		 */
		public String avg;
		public String hit;
		public String r;
		public String hr;
		public String rbi;
		public String sb;

	}

	public static class MlbKrPlayer {

		/**
		 * These keys are camelCase while most other keys in this response are uppercase or
		 * snake_case; the field names must match the JSON keys exactly.
		 */
		public List<ResponseNSMXPG_018.KrBatter> krBatter;
		public List<ResponseNSMXPG_018.KrPitcher> krPitcher;

	}

	public static class Rank {

		public String team_name;
		public String team_name_full;
		public String team_name_short;
		public String img_1;
		public String img_2;
		public String rank;
		public String result;
		public String p_name;
		public String pb_gb;
		public String rank_gb;

	}

	public static class KboPlayerRank {

		/**
		 * Each key holds a ranked list of Rank rows for one player category; pb_gb and rank_gb in
		 * each row repeat the grouping.
		 */
		public List<ResponseNSMXPG_018.Rank> H1;
		public List<ResponseNSMXPG_018.Rank> H2;
		public List<ResponseNSMXPG_018.Rank> H3;
		public List<ResponseNSMXPG_018.Rank> P2;
		public List<ResponseNSMXPG_018.Rank> P1;
		public List<ResponseNSMXPG_018.Rank> P5;

	}

	/**
	 * One team row of the KBO standings; unlike Sub it has draw and no league or division.
	 */
	public static class KboTeamRank {

		public String team_name;
		public String team_name_full;
		public String team_name_short;

		/**
		 * 경기수
		 */
		public String game;
		/**
		 * 승률
		 *
		 */
		public String wra;
		public String rank;
		public String img_1;
		public String img_2;
		public String img_3;
		public String img_4;
		public String win;
		public String lose;
		public String draw;

	}

	public static class Mlb {

		public ResponseNSMXPG_018.League NL;
		public ResponseNSMXPG_018.League AL;
		/**
		 * MLBKrPlayer keeps its mixed-case name because that is the key it is read from.
		 */
		public ResponseNSMXPG_018.MlbKrPlayer MLBKrPlayer;

	}

	public static class Kbo {

		public List<ResponseNSMXPG_018.KboTeamRank> KBOTeamRank;
		public ResponseNSMXPG_018.KboPlayerRank KBOPlayerRank;

	}
}
