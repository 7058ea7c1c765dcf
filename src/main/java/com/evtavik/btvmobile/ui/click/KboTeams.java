/*
 * Maps baseball team codes, display names and logo resource ids through three parallel lists,
 * where one position describes one team. The Team enum indexes match those positions. Lookups find
 * a position with indexOf on one list and then read another list at that position, so all three
 * lists must keep the same order and length. Two colour methods return colour resource ids: one by
 * comparing enum indexes and one by case-insensitive code matching with its own palette.
 * getTeamCodeAll and getTeamNameAll hand out the shared lists themselves, so any change a caller
 * makes affects every lookup.
 */
package com.evtavik.btvmobile.ui.click;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.ArrayList;

public class KboTeams {

    /**
     * Indexes 0 to 9 follow the list positions. DUMMY's -1 matches no position, and the lookups
     * use it for a null or unknown code.
     */
    public enum Team {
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

        Team(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Position i pairs with teamCodes and teamLogos at i; for example, index 1 "KIA" pairs with
     * code "HT".
     */
    private static ArrayList<String> teamNames = new ArrayList<String>() {
        {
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
        }
    };
    /**
     * indexOf matches case-sensitively here, so "kt" finds no team, unlike in
     * getTeamColor4VersusView.
     */
    private static ArrayList<String> teamCodes = new ArrayList<String>() {
        {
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
        }
    };
    /**
     * Logo ids in the same order as teamCodes.
     */
    private static ArrayList<Integer> teamLogos = new ArrayList<Integer>() {
        {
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
        }
    };

    /**
     * Each branch repeats the index lookup until a match. For example, "OB" gives index 3 and so
     * DOOSAN, while null or an unknown code stays DUMMY. The result is logged before it is
     * returned.
     */
    public static Team getTeamType(String teamCode) {
        Team retTeamType = Team.DUMMY;
        if(teamCode == null) {
            return Team.DUMMY;
        }

        if(Team.SK.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            retTeamType = Team.SK;
        }

        else if(Team.KIA.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            retTeamType = Team.KIA;
        }

        else if(Team.NENXEN.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            retTeamType = Team.NENXEN;
        }

        else if(Team.DOOSAN.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            retTeamType = Team.DOOSAN;
        }

        else if(Team.LOTTE.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            retTeamType = Team.LOTTE;
        }

        else if(Team.SAMSUNG.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            retTeamType = Team.SAMSUNG;
        }

        else if(Team.NC.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            retTeamType = Team.NC;
        }

        else if(Team.LG.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            retTeamType = Team.LG;
        }

        else if(Team.KT.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            retTeamType = Team.KT;
        }

        else if(Team.HANWHA.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            retTeamType = Team.HANWHA;
        }
        LogWriter.i("KboTeamType", "retTeamType : " + retTeamType.name());
        return retTeamType;

    }

    /**
     * Returns the list position, or -1 when the code is null or absent.
     */
    public static int getTeamIndexByTeamCode(String teamCode) {
        if(teamCode == null) {
            return -1;
        }
        int idx = teamCodes.indexOf(teamCode);
        return idx;
    }

    /**
     * Names match exactly, so "KT" finds nothing because the stored name is "kt".
     */
    public static int getTeamIndexByTeamName(String teamName) {
        if(teamName == null) {
            return -1;
        }
        return teamNames.indexOf(teamName);
    }

    /**
     * Converts a code to its name through the shared position; null or an unknown code gives null.
     */
    public static String getTeamName(String teamCode) {
        if(teamCode == null) {
            return null;
        }
        int idx = teamCodes.indexOf(teamCode);
        if(idx >= 0) {
            return teamNames.get(idx);
        }

        return null;
    }

    /**
     * A negative index gives null; an index above 9 makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public static String getTeamName(int index) {
        if(index >= 0) {
            return teamNames.get(index);
        }

        return null;
    }

    /**
     * Converts a name to its code; this is the reverse of getTeamName(String).
     */
    public static String getTeamCode(String teamName) {
        if(teamName == null) {
            return null;
        }
        int idx = teamNames.indexOf(teamName);
        if(idx >= 0) {
            return teamCodes.get(idx);
        }

        return null;
    }

    public static String getTeamCode(int index) {
        if(index >= 0) {
            return teamCodes.get(index);
        }

        return null;
    }

    /**
     * Null or an unknown code keeps c_ff3351, the same colour as SK. For example, "SS" gives index
     * 5 and so c_3385c2.
     */
    public static int getTeamColorResourceId(String teamCode) {
        int resColor = R.color.c_ff3351;

        if(teamCode == null) {
            return R.color.c_ff3351;   // default red
        }

        if(Team.SK.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            resColor = R.color.c_ff3351;
        }

        else if(Team.KIA.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            resColor = R.color.c_c4404f;
        }

        else if(Team.NENXEN.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            resColor = R.color.c_a55261;
        }

        else if(Team.DOOSAN.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            resColor = R.color.c_414055;
        }

        else if(Team.LOTTE.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            resColor = R.color.c_bc0e22;
        }

        else if(Team.SAMSUNG.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            resColor = R.color.c_3385c2;
        }

        else if(Team.NC.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            resColor = R.color.c_5171a5;
        }

        else if(Team.LG.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            resColor = R.color.c_ca385f;
        }

        else if(Team.KT.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            resColor = R.color.c_333333;
        }

        else if(Team.HANWHA.getIndex() == getTeamIndexByTeamCode(teamCode)) {
            resColor = R.color.c_fe7d3b;
        }

        return resColor;
    }

    /**
     * The index must be from 0 to 9, because both paths read the list directly.
     */
    public static int getTeamLogo(int index) {
        // 로고 리소스 id를 넘겨준다
        if(index >= 0) {
            return teamLogos.get(index);
        }
        return teamLogos.get(index);
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    public static ArrayList<String> getTeamCodeAll() {
        return teamCodes;
    }

    public static ArrayList<String> getTeamNameAll() {
        return teamNames;
    }

    /**
     * Matches codes case-insensitively, so "kt" gives c_949494. This palette differs from
     * getTeamColorResourceId for SK, OB, SS and KT. Null matches nothing and falls through to
     * c_ffffff.
     */
    public static int getTeamColor4VersusView(String teamCode) {

        LogWriter.i("KboTeamType", "getTeamColor() " + teamCode);

        if("SK".equalsIgnoreCase(teamCode)) {
            return R.color.c_ca284e;
        }

        else if ("OB".equalsIgnoreCase(teamCode)) {
            return R.color.c_6b67c4;
        }

        else if ("WO".equalsIgnoreCase(teamCode)) {
            return R.color.c_a55261;
        }

        else if ("SS".equalsIgnoreCase(teamCode)) {
            return R.color.c_1c67ff;
        }

        else if ("LG".equalsIgnoreCase(teamCode)) {
            return R.color.c_ca385f;
        }

        else if ("LT".equalsIgnoreCase(teamCode)) {
            return R.color.c_bc0e22;
        }

        else if ("HT".equalsIgnoreCase(teamCode)) {
            return R.color.c_c4404f;
        }

        else if ("NC".equalsIgnoreCase(teamCode)) {
            return R.color.c_5171a5;
        }

        else if ("HH".equalsIgnoreCase(teamCode)) {
            return R.color.c_fe7d3b;
        }
        else if ("KT".equalsIgnoreCase(teamCode)) {
            return R.color.c_949494;
        }
        else { // 모두 다 아닌 경우에는 흰색을 디폴트로 사용
            return R.color.c_ffffff;
        }
    }
}
