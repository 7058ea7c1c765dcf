/*
 * Builds an in-memory team table from the KBL list of a ResponseNSMXPG_017 and answers lookups
 * over it by index, code and name. The constructor copies each item into a KblTeamEntry in
 * response order and stores img_1 to img_4 as team_img1 to team_img4. Name matching uses only
 * team_name, and both name and code matching ignore case. getStaticTeamCode stands apart: it needs
 * no instance and maps a fixed set of names to codes without reading the response data.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.text.TextUtils;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;

import java.util.ArrayList;
import java.util.List;

public class KblTeamList {
	/**
	 * Null when the response carried no KBL items, and the getters then return 0, -1 or null.
	 */
	private List<KblTeamEntry> teams = null;
	
	public KblTeamList(ResponseNSMXPG_017 res) {
		if (res != null && res.KBL != null && res.KBL.size() > 0 ) {
			teams = new ArrayList<KblTeamList.KblTeamEntry>();
			
			for (int i=0; i<res.KBL.size(); i++) {
				KblTeamEntry e = new KblTeamEntry();

				e.sports_gb = res.KBL.get(i).sports_gb;
				e.team_code = res.KBL.get(i).team_code;
				e.team_name = res.KBL.get(i).team_name;
				e.team_img1 = res.KBL.get(i).img_1;
				e.team_img2 = res.KBL.get(i).img_2;
				e.team_img3 = res.KBL.get(i).img_3;
				e.team_img4 = res.KBL.get(i).img_4;
				
				teams.add(e);
			}
		}
	}
	
	public int getSize() {
		if (teams != null && teams.size() > 0 ) {
			return teams.size();
		}
		
		return 0;
	}
	
	/**
	 * Only the upper bound is checked, so a negative index throws IndexOutOfBoundsException.
	 */
	public String getTeamCode(int index) {
		if (teams != null && teams.size() > index) {
			return teams.get(index).team_code;
		}
		
		return null;
	}
	
	/**
	 * Returns the code of the first entry whose team_name equals teamName, ignoring case. It
	 * returns null when nothing matches or when teamName is null, since equalsIgnoreCase(null) is
	 * false.
	 */
	public String getTeamCode(String teamName) {
		if (teams != null && teams.size() > 0 ) {
			String code = null;
			
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_name != null && teams.get(i).team_name.equalsIgnoreCase(teamName)) {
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
	
	public int getIndexOfTeamName(String teamName) {
		if (teams != null && teams.size() > 0 ) {
			int index = -1;
			
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_name != null && teams.get(i).team_name.equalsIgnoreCase(teamName)) {
					index = i; break;
				}
			}

			return index;
		}	
		return -1;
	}
	
	public String getTeamName(int index) {
		if (teams != null && teams.size() > index ) {
			return teams.get(index).team_name;
		}
		
		return null;
	}
	
	/**
	 * An empty team_name on the matched entry is turned into null through TextUtils.isEmpty.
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
	
	/**
	 * Collects team_img3, which holds the response's img_3, and skips entries without it, so
	 * positions may not line up with team indices. Returns null when there are no teams.
	 */
	public List<String> getTeamLogoList() {
		List<String> logoList = new ArrayList<String>();
		
		if (teams != null && teams.size() > 0 ) {
			for (int i=0; i<teams.size(); i++) {
				if (teams.get(i).team_img3 != null) {
					logoList.add(teams.get(i).team_img3);
				}
			}

			return logoList;
		}
		
		return null;
	}
	
	/**
	 * Compares teamName case-insensitively against ten fixed names and returns the paired
	 * two-letter code. A null name, a name that MTVUtils.isEmpty rejects, or a name not among the
	 * ten yields an empty string rather than null.
	 */
	public static String getStaticTeamCode(String teamName) {
		String code = "";
		
		if (teamName == null || MTVUtils.isEmpty(teamName)) {
			return code;
		}
		
		if ("원주DB".equalsIgnoreCase(teamName)) {
			code = "DB";
		} else if ("인천전자랜드".equalsIgnoreCase(teamName)) {
			code = "JR";
		} else if ("전주KCC".equalsIgnoreCase(teamName)) {
			code = "KC";
		} else if ("안양KGC".equalsIgnoreCase(teamName)) {
			code = "KG";
		} else if ("부산KT".equalsIgnoreCase(teamName)) {
			code = "KT";
		} else if ("창원LG".equalsIgnoreCase(teamName)) {
			code = "LG";
		} else if ("울산모비스".equalsIgnoreCase(teamName)) {
			code = "MO";
		} else if ("고양오리온".equalsIgnoreCase(teamName)) {
			code = "OR";
		} else if ("서울SK".equalsIgnoreCase(teamName)) {
			code = "SK";
		} else if ("서울삼성".equalsIgnoreCase(teamName)) {
			code = "SS";
		}
		
		return code;
	}

	private static class KblTeamEntry{
		public String sports_gb ;
		public String team_code ;
		public String team_name ;
		public String team_img1;
		public String team_img2 ;
		public String team_img3 ;
		public String team_img4 ;
	}
}
