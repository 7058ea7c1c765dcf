/*
 * Builds an in-memory team table from the KBO list of a ResponseNSMXPG_017 by copying each item
 * into a KboTeamEntry in response order, then answers lookups over it. Win, lose, draw and rank
 * are copied alongside the names, code and images. Index-based getters return the field at that
 * position, code lookups match team_code case-insensitively, and name lookups try team_name,
 * team_name_short and team_name_full in that order for each entry. With no response or an empty
 * KBO list, teams stays null and every method returns 0, -1 or null.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.text.TextUtils;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;

import java.util.ArrayList;
import java.util.List;

public class KboTeamList {
	/**
	 * Set only by the constructor and only when KBO has items, so a non-null list is never empty.
	 */
	private List<KboTeamEntry> teams = null;
	
	public KboTeamList(ResponseNSMXPG_017 res) {
		if (res != null && res.KBO != null && res.KBO.size() > 0 ) {
			teams = new ArrayList<KboTeamList.KboTeamEntry>();
			
			for (int i=0; i<res.KBO.size(); i++) {
				KboTeamEntry e = new KboTeamEntry();
				e.draw = res.KBO.get(i).draw;
				e.lose = res.KBO.get(i).lose;
				e.team_name_short = res.KBO.get(i).team_name_short;
				e.team_name = res.KBO.get(i).team_name;
				e.team_name_full = res.KBO.get(i).team_name_full;
				e.rank = res.KBO.get(i).rank;
				e.sports_gb = res.KBO.get(i).sports_gb;
				e.img_1 = res.KBO.get(i).img_1;
				e.img_2 = res.KBO.get(i).img_2;
				e.img_3 = res.KBO.get(i).img_3;
				e.img_4 = res.KBO.get(i).img_4;
				e.team_code = res.KBO.get(i).team_code;
				e.win = res.KBO.get(i).win;
				
				teams.add(e);
			}
		}
	}
	
	/**
	 * A return of 0 means the response had no KBO data.
	 */
	public int getSize() {
		if (teams != null && teams.size() > 0 ) {
			return teams.size();
		}
		
		return 0;
	}
	
	/**
	 * The size check guards only the upper bound, so callers must pass a non-negative index.
	 */
	public String getTeamCode(int index) {
		if (teams != null && teams.size() > index) {
			return teams.get(index).team_code;
		}
		
		return null;
	}
	
	/**
	 * Tests all three name fields of one entry before moving to the next, so the earliest entry
	 * matching any field wins. For example, entry 2 matching by full name beats entry 5 matching
	 * by team_name. A null teamName never matches.
	 */
	public String getTeamCode(String teamName) {
		if (teams != null && teams.size() > 0 ) {
			String code = null;
			
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_name != null && teams.get(i).team_name.equalsIgnoreCase(teamName)) {
					code = teams.get(i).team_code;
					break;
				}
				if (teams.get(i).team_name_short != null && teams.get(i).team_name_short.equalsIgnoreCase(teamName)) {
					code = teams.get(i).team_code;
					break;
				}
				if (teams.get(i).team_name_full != null && teams.get(i).team_name_full.equalsIgnoreCase(teamName)) {
					code = teams.get(i).team_code;
					break;
				}
			}

			return code;
		}	
		return null;
	}
	
	public int getIndexOfTeamCode(String teamCode) {
		if (teams != null && teams.size() > 0 ) {
			int index = -1;
			
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_code != null && teams.get(i).team_code.equalsIgnoreCase(teamCode)) {
					index = i;
					break;
				}
			}

			return index;
		}	
		return -1;
	}
	
	/**
	 * Uses the same order as getTeamCode(String) but returns the position, which works with the
	 * index-based getters, and returns -1 when nothing matches.
	 */
	public int getIndexOfTeamName(String teamName) {
		if (teams != null && teams.size() > 0 ) {
			int index = -1;
			
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_name != null && teams.get(i).team_name.equalsIgnoreCase(teamName)) {
					index = i; break;
				} else if (teams.get(i).team_name_short != null && teams.get(i).team_name_short.equalsIgnoreCase(teamName)) {
					index = i; break;
				} else if (teams.get(i).team_name_full != null && teams.get(i).team_name_full.equalsIgnoreCase(teamName)) {
					index = i; break;
				}
			}

			return index;
		}	
		return -1;
	}
	
	public String getTeamNameShort(int index) {
		if (teams != null && teams.size() > index ) {
			return teams.get(index).team_name_short;
		}
		
		return null;
	}
	
	/**
	 * Returns the short name of the first entry whose code matches, passing a null field through
	 * unchanged.
	 */
	public String getTeamNameShort(String teamCode) {
		if (teams != null && teams.size() > 0 ) {
			String name = null;
			
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_code != null && teams.get(i).team_code.equalsIgnoreCase(teamCode)) {
					name = teams.get(i).team_name_short;
					break;
				}
			}

			return name;
		}
		
		return null;
	}
	
	public String getTeamNameFull(int index) {
		if (teams != null && teams.size() > index ) {
			return teams.get(index).team_name_full;
		}
		
		return null;
	}
	
	public String getTeamNameFull(String teamCode) {
		if (teams != null && teams.size() > 0 ) {
			String name = null;
			
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_code != null && teams.get(i).team_code.equalsIgnoreCase(teamCode)) {
					name = teams.get(i).team_name_full;
					break;
				}
			}

			return name;
		}
		
		return null;
	}
	
	public String getTeamName(int index) {
		if (teams != null && teams.size() > index ) {
			return teams.get(index).team_name;
		}
		
		return null;
	}
	
	/**
	 * A null code returns null at once, and an empty team_name on the matched entry is also mapped
	 * to null.
	 */
	public String getTeamName(String teamCode) {
		if (teamCode == null) {
			return null;
		} else if (teams != null && teams.size() > 0 ) {
			String name = null;
			
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_code != null && teams.get(i).team_code.equalsIgnoreCase(teamCode)) {
					if (TextUtils.isEmpty(teams.get(i).team_name)) {
						name = null;
					} else {
						name = teams.get(i).team_name;
					}
					break;
				}
			}

			return name;
		}
		
		return null;
	}
	
	/**
	 * The list builders return null when there are no teams and skip null fields, so list
	 * positions can drift from team indices when an entry lacks the field.
	 */
	public List<String> getTeamCodeList() {
		List<String> codes = new ArrayList<String>();
		
		if (teams != null && teams.size() > 0 ) {
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_code != null) {
					codes.add(teams.get(i).team_code);
				}
			}

			return codes;
		}
		
		return null;
	}
	
	public List<String> getTeamNameList() {
		List<String> names = new ArrayList<String>();
		
		if (teams != null && teams.size() > 0 ) {
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_name != null) {
					names.add(teams.get(i).team_name);
				}
			}

			return names;
		}
		
		return null;
	}
	
	public List<String> getTeamNameShortList() {
		List<String> names = new ArrayList<String>();
		
		if (teams != null && teams.size() > 0 ) {
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_name_short != null) {
					names.add(teams.get(i).team_name_short);
				}
			}

			return names;
		}
		
		return null;
	}
	
	public List<String> getTeamNameFullList() {
		List<String> names = new ArrayList<String>();
		
		if (teams != null && teams.size() > 0 ) {
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_name_full != null) {
					names.add(teams.get(i).team_name_full);
				}
			}

			return names;
		}
		
		return null;
	}
	
	/**
	 * Record of one KBO response item, with every value, including the standings figures, held as
	 * a string.
	 */
	private static class KboTeamEntry{
		public String draw;
		public String lose;
		public String team_name_short;
		public String sports_gb;
		public String img_1;
		public String img_2;
		public String img_3;
		public String img_4;
		public String team_code;
		public String rank;
		public String team_name;
		public String team_name_full;
		public String win;
	}
}
