/*
 * Process-wide cache that remembers team names and logo strings by team code, created lazily as a
 * single instance. The first value stored for a code wins, and later adds for that code are
 * ignored. Lookups by code return an empty string on a miss. The reverse name-to-code lookup scans
 * the name map and returns null when nothing matches.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview;

import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.HashMap;

/**
 * 팀 이름 임시저장용
 */
public class TeamInfoCache {

    private static TeamInfoCache instance;

    private HashMap<String, String> teamNames = new HashMap<>();
    private HashMap<String, String> teamLogos = new HashMap<>();

    private TeamInfoCache() {
    }

    /**
     * The instance is checked again inside the lock so that two threads passing the first check
     * together do not both create one.
     */
    public static TeamInfoCache getInstance() {
        if (instance == null) {
            synchronized (TeamInfoCache.class) {
                if (instance == null) {
                    TeamInfoCache inst = new TeamInfoCache();
                    instance = inst;
                }
            }
        }
        return instance;
    }

    public void addTeamName(String teamColde, String teamName) {
        // containsKey keeps the first name seen, so addTeamName("X","A") followed by
        // addTeamName("X","B") leaves "A".
        if (teamNames != null && !teamNames.containsKey(teamColde)) {
            teamNames.put(teamColde, teamName);
        }
    }

    public void addTeamLogo(String teamCode, String teamLogo) {
        if (teamLogos != null && !teamLogos.containsKey(teamCode)) {
            teamLogos.put(teamCode, teamLogo);
        }
    }

    public String getTeamName(String teamCode) {
        LogWriter.i("KblTeamType", "getTeamName() " + teamCode);
        String teamName = "";
        if (teamNames != null && !teamNames.isEmpty() && teamNames.containsKey(teamCode)) {
            teamName = teamNames.get(teamCode);
        }
        return teamName;
    }

    public String getTeamCode(String teamName) {
        LogWriter.i("KblTeamType", "getTeamCode() " + teamName);
        // When several codes share one name, HashMap iteration order decides which code is
        // returned.
        if (teamNames != null && !teamNames.isEmpty() && teamNames.containsValue(teamName)) {
            for (String teamCode : teamNames.keySet()) {
                if (teamName.equals(teamNames.get(teamCode))) {
                    return teamCode;
                }
            }
        }
        return null;
    }

    public String getTeamLogo(String teamCode) {
        LogWriter.i("KblTeamType", "getTeamLogo() " + teamCode);
        // Unknown codes give "" rather than null, unlike getTeamCode.
        String teamLogo = "";
        if (teamLogos != null && !teamLogos.isEmpty() && teamLogos.containsKey(teamCode)) {
            teamLogo = teamLogos.get(teamCode);
        }
        return teamLogo;
    }

}
