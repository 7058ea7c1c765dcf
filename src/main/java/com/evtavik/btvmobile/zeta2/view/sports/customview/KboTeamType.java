/*
 * Maps baseball team codes, display names and logo drawables to one another through three parallel
 * lists that share positions 0 to 9. It also maps codes to the TeamType constant whose index
 * equals that position. Every lookup first finds a position with indexOf in one list, then reads
 * the same position in another list. The three lists must therefore stay the same length and in
 * the same order as the enum indices. Unknown or null input yields -1, null or DUMMY, except in
 * the int-indexed getters, which do not screen high indices.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.ArrayList;

public class KboTeamType {
    /**
     * Each constant's index is its position in the three lists. DUMMY uses -1, which is the value
     * indexOf returns for a miss.
     */
    public enum TeamType{
        SK(0),
        KIA(1),
        NENXEN(2),
        DOOSAN(3),
        LOTTE(4),
        SAMSUNG(5),
        NC(6),
        LG(7),
        KT(8),
        HANWHA(9),
        DUMMY(-1);

        private int index = -1;

        TeamType(int index){
            this.index = index;
        }

        public int getIndex(){
            return this.index;
        }
    }

    /**
     * Double-brace initialization fills each list once, inside an anonymous ArrayList subclass,
     * when the class loads.
     */
    private static ArrayList<String> teamNames = new ArrayList<String>() {{
        add("SK");
        add("KIA");
        add("키움");
        add("두산");
        add("롯데");
        add("삼성");
        add("NC");
        add("LG");
        add("kt");
        add("한화");
    }};

    private static ArrayList<String> teamCodes = new ArrayList<String>() {{
        add("SK");
        add("HT");
        add("WO");
        add("OB");
        add("LT");
        add("SS");
        add("NC");
        add("LG");
        add("KT");
        add("HH");
    }};

    private static ArrayList<Integer> teamLogos = new ArrayList<Integer>() {{
        add(R.drawable.sk);
        add(R.drawable.kia);
        add(R.drawable.nexen);
        add(R.drawable.doosan);
        add(R.drawable.lotte);
        add(R.drawable.samsung);
        add(R.drawable.nc);
        add(R.drawable.lg);
        add(R.drawable.kt);
        add(R.drawable.hanwha);
    }};

    /**
     * Despite the parameter name, the argument is a team code. Each branch turns it into a list
     * position and compares that with one constant's index. For example, "OB" sits at position 3,
     * so the DOOSAN branch matches. A code absent from teamCodes gives -1, which no branch tests,
     * so DUMMY is returned.
     */
    public static TeamType getTeamType(String teamIndex){
        TeamType retTeamType = TeamType.DUMMY;

        if(teamIndex == null){
            return TeamType.DUMMY;
        } else if(TeamType.SK.getIndex() == getTeamIndexByTeamCode(teamIndex)){
            retTeamType = TeamType.SK;
        } else if(TeamType.KIA.getIndex() == getTeamIndexByTeamCode(teamIndex)){
            retTeamType = TeamType.KIA;
        } else if(TeamType.NENXEN.getIndex() == getTeamIndexByTeamCode(teamIndex)){
            retTeamType = TeamType.NENXEN;
        } else if(TeamType.DOOSAN.getIndex() == getTeamIndexByTeamCode(teamIndex)){
            retTeamType = TeamType.DOOSAN;
        } else if(TeamType.LOTTE.getIndex() == getTeamIndexByTeamCode(teamIndex)){
            retTeamType = TeamType.LOTTE;
        } else if(TeamType.SAMSUNG.getIndex() == getTeamIndexByTeamCode(teamIndex)){
            retTeamType = TeamType.SAMSUNG;
        } else if(TeamType.NC.getIndex() == getTeamIndexByTeamCode(teamIndex)){
            retTeamType = TeamType.NC;
        } else if(TeamType.LG.getIndex() == getTeamIndexByTeamCode(teamIndex)){
            retTeamType = TeamType.LG;
        } else if(TeamType.KT.getIndex() == getTeamIndexByTeamCode(teamIndex)){
            retTeamType = TeamType.KT;
        } else if(TeamType.HANWHA.getIndex() == getTeamIndexByTeamCode(teamIndex)){
            retTeamType = TeamType.HANWHA;
        }

        LogWriter.i("KboTeamType", "retTeamType : " + retTeamType.name());

        return retTeamType;
    }

    public static int getTeamIndexByTeamCode(String code) {
        if (code == null) {
            return -1;
        }
        // Matching is exact and case-sensitive, so "kt" finds nothing here while "KT" gives 8.
        return teamCodes.indexOf(code);
    }

    public static int getTeamIndexByTeamName(String name) {
        if (name == null) {
            return -1;
        }
        return teamNames.indexOf(name);
    }

    public static String getTeamName(String code) {
        if (code == null) {
            return null;
        }

        int index = teamCodes.indexOf(code);
        if (index >= 0) {
            return teamNames.get(index);
        }
        return null;
    }

    /**
     * Only negative indices are screened. An index of 10 or more makes ArrayList.get throw.
     */
    public static String getTeamName(int teamIndex) {
        if (teamIndex >= 0) {
            return teamNames.get(teamIndex);
        }
        return null;
    }

    public static String getTeamCode(String name) {
        if (name == null) {
            return null;
        }

        int index = teamNames.indexOf(name);
        if (index >= 0) {
            return teamCodes.get(index);
        }
        return null;
    }

    public static String getTeamCode(int index) {

        if (index >= 0) {
            return teamCodes.get(index);
        }
        return null;
    }

    /**
     * Both branches read the list, so a negative index throws just as an index past 9 does.
     * Callers must pass 0 to 9.
     */
    public static int getTeamLogo(int teamIndex) {

        if (teamIndex >= 0) {
            return teamLogos.get(teamIndex);
        }
        return teamLogos.get(teamIndex);
    }

    /**
     * Returns the shared list itself, so a caller that modifies it changes every later lookup.
     */
    public static ArrayList<String> getTeamCodeAll() {
        return teamCodes;
    }

    public static ArrayList<String> getTeamNameAll() {
        return teamNames;
    }
}
