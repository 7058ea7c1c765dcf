/*
 * Holds per-league lists of sports team entries, keyed by league fields such as KBO, MLB, EPL, MMA
 * and GOLF. The fields carry no annotations, so a name-based JSON mapping reads each key by the
 * exact field name, uppercase included.
 */
package com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.network.support.BaseResponse;

import java.util.List;

public class ResponseNSMXPG_017 extends BaseResponse {

	public String spo_itm_cd;
	/**
	 * KBO entries are the only ones here with win, lose, draw and rank, next to the team names and
	 * four image fields that MLB and EPL share.
	 */
	public List<ResponseNSMXPG_017.Kbo> KBO;
	public List<ResponseNSMXPG_017.Mlb> MLB;
	/**
	 * COMM, MMA, GOLF and ESPO all reuse the Other shape, a name, number and description code,
	 * instead of team data.
	 */
	public List<ResponseNSMXPG_017.Other> COMM;
	public List<ResponseNSMXPG_017.Other> MMA;
	public List<ResponseNSMXPG_017.Other> GOLF;
	public List<ResponseNSMXPG_017.Epl> EPL;
	public List<ResponseNSMXPG_017.Other> ESPO;

	public static class Kbo {

		public String draw;
		public String win;
		public String team_code;
		public String team_name;
		public String team_name_full;
		public String team_name_short;
		public String lose;
		public String rank;
		public String img_1;
		public String img_2;
		public String img_3;
		public String img_4;
		public String sports_gb;

	}

	public static class Mlb {

		public String team_code;
		public String team_name;
		public String team_name_full;
		public String team_name_short;
		public String img_1;
		public String img_2;
		public String img_3;
		public String img_4;
		public String sports_gb;

	}

	public static class Epl {

		public String team_code;
		public String team_name;
		public String team_name_full;
		public String team_name_short;
		public String img_1;
		public String img_2;
		public String img_3;
		public String img_4;
		public String sports_gb;

	}

	public static class Other {

		public String nm_cd;
		public String no_cd;
		public String desc_cd;

	}
}
