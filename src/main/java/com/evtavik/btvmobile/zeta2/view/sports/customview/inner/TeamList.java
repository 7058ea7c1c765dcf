/*
 * Holds the MLB teams of a response and answers lookups by index, team code or team name. The
 * constructor copies each MLB element, in order, into a private TeamEntry. When the response or
 * its MLB list is null or empty, no list is made, and every accessor then returns 0, null or -1.
 * Code lookups compare team_code ignoring case. Name lookups test team_name, then team_name_short,
 * then team_name_full on each entry, taking the first entry that matches any of them.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.text.TextUtils;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;

import java.util.ArrayList;
import java.util.List;

public class TeamList {
    /**
     * 팀 코드, 팀명, 전체팀명들이 들어있는 엔트리 리스트
     */
    private List<TeamEntry> teamEntries;

    public TeamList(ResponseNSMXPG_017 response) {
        if (response == null || response.MLB == null || response.MLB.size() <= 0) {
            return;
        }

        teamEntries = new ArrayList<>();
        TeamEntry entry;
        for (int i = 0; i < response.MLB.size(); i++) {
            entry = new TeamEntry();
            entry.team_name_short = response.MLB.get(i).team_name_short;
            entry.team_name = response.MLB.get(i).team_name;
            entry.team_name_full = response.MLB.get(i).team_name_full;
            entry.sports_gb = response.MLB.get(i).sports_gb;
            entry.team_code = response.MLB.get(i).team_code;
            entry.img_1 = response.MLB.get(i).img_1;
            entry.img_2 = response.MLB.get(i).img_2;
            entry.img_3 = response.MLB.get(i).img_3;
            entry.img_4 = response.MLB.get(i).img_4;
            entry.team_code = response.MLB.get(i).team_code;

            teamEntries.add(entry);
        }
    }

    /**
     * Zero when no entries were built.
     */
    public int getSize() {
        return (teamEntries != null && teamEntries.size() > 0) ? teamEntries.size() : 0;
    }

    /**
     * Only the upper bound is checked: with 30 entries, index 30 returns null, while a negative
     * index reaches List.get and throws IndexOutOfBoundsException. The other index accessors
     * follow the same rule.
     */
    public String getTeamCode(int index) {
        if (teamEntries == null || teamEntries.size() <= index) {
            return null;
        }
        return teamEntries.get(index).team_code;
    }

    /**
     * Entries are scanned in list order and the first one matching by any of its three names wins,
     * so if two teams share a short name the earlier one is returned. A null name matches nothing,
     * since equalsIgnoreCase(null) is false, and null comes back.
     */
    public String getTeamCode(String name) {
        String retTeamCode = null;

        if (teamEntries == null || teamEntries.size() <= 0) {
            return null;
        }

        for (int i = 0; i < teamEntries.size(); i++) {
            if (teamEntries.get(i).team_name != null &&
                    teamEntries.get(i).team_name.equalsIgnoreCase(name)) {
                retTeamCode = teamEntries.get(i).team_code;
                break;
            } else if (teamEntries.get(i).team_name_short != null &&
                    teamEntries.get(i).team_name_short.equalsIgnoreCase(name)) {
                retTeamCode = teamEntries.get(i).team_code;
                break;
            } else if (teamEntries.get(i).team_name_full != null &&
                    teamEntries.get(i).team_name_full.equalsIgnoreCase(name)) {
                retTeamCode = teamEntries.get(i).team_code;
                break;
            }
        }

        return retTeamCode;
    }

    /**
     * Returns the first index whose code equals code ignoring case, or -1 when nothing matches,
     * which includes a null code.
     */
    public int getIndexOfTeamCode(String code) {
        if (teamEntries == null || teamEntries.size() <= 0) {
            return -1;
        }

        for (int i = 0; i < teamEntries.size(); i++) {
            if (teamEntries.get(i).team_code != null &&
                    teamEntries.get(i).team_code.equalsIgnoreCase(code)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Uses the same matching order as getTeamCode(String); the index returned fits the index-based
     * getters.
     */
    public int getIndexOfTeamName(String name) {
        if (teamEntries == null || teamEntries.size() <= 0) {
            return -1;
        }

        for (int i = 0; i < teamEntries.size(); i++) {
            if (teamEntries.get(i).team_name != null &&
                    teamEntries.get(i).team_name.equalsIgnoreCase(name)) {
                return i;
            } else if (teamEntries.get(i).team_name_short != null &&
                    teamEntries.get(i).team_name_short.equalsIgnoreCase(name)) {
                return i;
            } else if (teamEntries.get(i).team_name_full != null &&
                    teamEntries.get(i).team_name_full.equalsIgnoreCase(name)) {
                return i;
            }
        }

        return -1;
    }

    public String getTeamNameShort(int index) {
        if (teamEntries == null || teamEntries.size() <= index) {
            return null;
        }

        return teamEntries.get(index).team_name_short;
    }

    /**
     * Returns null both when no entry has this code and when the matching entry has no short name.
     */
    public String getTeamNameShort(String code) {
        String retTeamNameShort = null;

        if (teamEntries == null || teamEntries.size() <= 0) {
            return null;
        }

        for (int i = 0; i < teamEntries.size(); i++) {
            if (teamEntries.get(i).team_code != null &&
                    teamEntries.get(i).team_code.equalsIgnoreCase(code)) {
                retTeamNameShort = teamEntries.get(i).team_name_short;
                break;
            }
        }

        return retTeamNameShort;
    }

    public String getTeamNameFull(int index) {
        if (teamEntries == null || teamEntries.size() <= index) {
            return null;
        }

        return teamEntries.get(index).team_name_full;
    }

    /**
     * Same lookup as getTeamNameShort(String), returning the full name.
     */
    public String getTeamNameFull(String code) {
        String retTeamNameFull = null;

        if (teamEntries == null || teamEntries.size() <= 0) {
            return null;
        }

        for (int i = 0; i < teamEntries.size(); i++) {
            if (teamEntries.get(i).team_code != null &&
                    teamEntries.get(i).team_code.equalsIgnoreCase(code)) {
                retTeamNameFull = teamEntries.get(i).team_name_full;
                break;
            }
        }

        return retTeamNameFull;
    }

    public String getTeamName(int index) {
        if (teamEntries == null || teamEntries.size() <= index) {
            return null;
        }

        return teamEntries.get(index).team_name;
    }

    /**
     * A null code returns at once, and an empty team_name is reported as null, e.g. an entry with
     * team_name "" gives null rather than "".
     */
    public String getTeamName(String code) {
        String retTeamName = null;

        if (code == null) {
            return null;
        }
        if (teamEntries == null || teamEntries.size() <= 0) {
            return null;
        }

        for (int i = 0; i < teamEntries.size(); i++) {
            if (teamEntries.get(i).team_code != null &&
                    teamEntries.get(i).team_code.equalsIgnoreCase(code)) {
                if (TextUtils.isEmpty(teamEntries.get(i).team_name)) {
                    retTeamName = null;
                } else {
                    retTeamName = teamEntries.get(i).team_name;
                }
                break;
            }
        }

        return retTeamName;
    }

    /**
     * Returns null, not an empty list, when there are no entries. Null codes are skipped, so list
     * indexes can drift from entry indexes: codes A, null, C give [A, C], with C at 1 though its
     * entry is at 2.
     */
    public List<String> getTeamCodeList() {
        ArrayList<String> list = new ArrayList<>();

        if (teamEntries == null || teamEntries.size() <= 0) {
            return null;
        }

        for (int i = 0; i < teamEntries.size(); i++) {
            if (teamEntries.get(i).team_code != null) {
                list.add(teamEntries.get(i).team_code);
            }
        }
        return list;
    }

    /**
     * Same null result and skipping of null values as getTeamCodeList, applied to team_name.
     */
    public List<String> getTeamNameList() {
        ArrayList<String> list = new ArrayList<>();

        if (teamEntries == null || teamEntries.size() <= 0) {
            return null;
        }

        for (int i = 0; i < teamEntries.size(); i++) {
            if (teamEntries.get(i).team_name != null) {
                list.add(teamEntries.get(i).team_name);
            }
        }

        return list;
    }

    /**
     * As getTeamNameList, for team_name_short.
     */
    public List<String> getTeamNameShortList() {
        ArrayList<String> list = new ArrayList<>();

        if (teamEntries == null || teamEntries.size() <= 0) {
            return null;
        }

        for (int i = 0; i < teamEntries.size(); i++) {
            if (teamEntries.get(i).team_name_short != null) {
                list.add(teamEntries.get(i).team_name_short);
            }
        }

        return list;
    }

    /**
     * As getTeamNameList, for team_name_full.
     */
    public List<String> getTeamNameFullList() {
        ArrayList<String> list = new ArrayList<>();

        if (teamEntries == null || teamEntries.size() <= 0) {
            return null;
        }

        for (int i = 0; i < teamEntries.size(); i++) {
            if (teamEntries.get(i).team_name_full != null) {
                list.add(teamEntries.get(i).team_name_full);
            }
        }

        return list;
    }

    /**
     * One MLB element as copied by the constructor; its fields hold the response strings
     * unchanged.
     */
    private static class TeamEntry {
        public String team_name_short;
        public String team_name;
        public String team_name_full;
        public String sports_gb;
        public String team_code;
        public String img_1;
        public String img_2;
        public String img_3;
        public String img_4;
    }
}
