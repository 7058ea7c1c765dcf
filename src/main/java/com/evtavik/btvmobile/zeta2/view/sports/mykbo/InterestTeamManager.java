/*
 * Keeps the interest team list in memory, mirrored to a preference, and tracks one change applied
 * ahead of server confirmation so that it can be undone. The fragment calls setPendingTeam to
 * apply an add or remove, then requestSave. On success it calls setSelectedTeam with the server
 * codes, which also saves them, and clearPendingTeam. On failure it calls commitPendingTeam, which
 * reverses the change. Only one pending team is recorded, so a second setPendingTeam replaces the
 * record of the first.
 */
package com.evtavik.btvmobile.zeta2.view.sports.mykbo;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_183;
import com.evtavik.btvmobile.zeta2.view.sports.customview.KboTeamType;
import com.evtavik.btvmobile.zeta2.view.sports.customview.KboTeamType.TeamType;

import java.util.ArrayList;
import java.util.List;

public class InterestTeamManager {
    private final String LOG_TAG = "InterestTeamManager";

    private Context context;

    /**
     * Null until loaded; getSelectedTeams loads it from preferences on first use.
     */
    private ArrayList<TeamType> selectedTeams;
    /**
     * Non-null while a change is applied to selectedTeams but not yet confirmed; pendingAdd tells
     * commitPendingTeam which direction to reverse.
     */
    private TeamType pendingTeam;
    private boolean pendingAdd;


    public InterestTeamManager(Context context){
        this(context, true);
    }

    /**
     * With lookupImmediate false the list stays null until first read, set or explicitly loaded.
     */
    public InterestTeamManager(Context context, boolean lookupImmediate){
        this.context  = context;

        if(lookupImmediate) {
            updateSelectedTeam();
        }
    }

    public void updateSelectedTeam(){
        if(selectedTeams == null){
            selectedTeams = new ArrayList<>();
        } else {
            selectedTeams.clear();
        }

        LogWriter.i(LOG_TAG, "updateSelectedTeam selected interest team");
        ArrayList<String> list = MTVUtils.getSharedPreferencesArrayList(context, "STRING_MY_KBO_INTEREST_TEAM_CODE");

        if(list != null) {
            for (int i = 0; i < list.size(); i++) {
                LogWriter.i(LOG_TAG, "updateSelectedTeam team : " + list.get(i));
                selectedTeams.add(KboTeamType.getTeamType(list.get(i)));
            }
        }
    }

    public ArrayList<TeamType> getSelectedTeams(){
        if(selectedTeams == null){
            updateSelectedTeam();
        }

        return selectedTeams;
    }

    public void setSelectedTeam(String code){
        if(selectedTeams == null){
            selectedTeams = new ArrayList<>();
        } else {
            selectedTeams.clear();
        }

        // A null or empty code leaves an empty list; empty pieces are skipped, so "a,,b," yields
        // two teams.
        if(!TextUtils.isEmpty(code)) {
            String[] teamCodes = code.split(",");

            for (int i = 0; i < teamCodes.length; ++i) {
                if (!TextUtils.isEmpty(teamCodes[i])) {
                    selectedTeams.add(KboTeamType.getTeamType(teamCodes[i]));
                }
            }
        }

        saveSelectedTeams();
    }

    void saveSelectedTeams(){

        if(selectedTeams == null){
            return;
        }

        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < selectedTeams.size(); ++i) {
            // Stores each team as its code, the reverse of getTeamType, so the list can be read
            // back by updateSelectedTeam.
            list.add(KboTeamType.getTeamCode(selectedTeams.get(i).getIndex()));
        }

        MTVUtils.setSharedPreferencesArrayList(context, "STRING_MY_KBO_INTEREST_TEAM_CODE", list);
    }


    boolean containsTeam(TeamType team){
        if(team == null || selectedTeams == null){
            return false;
        }

        for(int i = 0; i < selectedTeams.size(); ++i){
            // Compares by reference.
            if(team == selectedTeams.get(i)){
                return true;
            }
        }

        return false;
    }

    void setPendingTeam(TeamType team, boolean add){
        pendingTeam = team;
        pendingAdd = add;

        if(pendingTeam != null){
            if(pendingAdd){
                // The list must already be loaded; the one-argument constructor guarantees this by
                // loading it immediately.
                selectedTeams.add(team);
            } else {
                selectedTeams.remove(team);
            }
        }
    }

    void clearPendingTeam(){
        pendingTeam = null;
    }

    void commitPendingTeam(){
        if(pendingTeam != null){
            // Reverses setPendingTeam: an added team is removed, and a removed team is appended at
            // the end, so list order can change.
            if(pendingAdd){
                selectedTeams.remove(pendingTeam);
            } else {
                selectedTeams.add(pendingTeam);
            }
        }

        clearPendingTeam();
    }


    /**
     * 선택된 팀 목록을 저장한다.
     */
    void requestSave(DataLoader<ResponseNSESS_183> loader) {


        // With no pending change an empty team list is sent.
        if(pendingTeam == null ) {

            ContentManager.getInstance().requestSetMyInteresTeam(loader, "");

        } else {

        List<TeamType> list = getSelectedTeams();
        String teamlist = "";

            if (list != null || !list.isEmpty()) {

            // Codes are joined with a trailing comma; two teams give "a,b,", and setSelectedTeam
            // skips the empty last piece when reading back.
            for (TeamType cnt : list) teamlist += KboTeamType.getTeamCode(cnt.getIndex()) + ",";

            }
            ContentManager.getInstance().requestSetMyInteresTeam(loader, teamlist);
        }
    }
}
