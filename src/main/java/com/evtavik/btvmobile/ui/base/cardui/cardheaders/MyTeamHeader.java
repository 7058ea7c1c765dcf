/*
 * A header view for the supporting-team sports card that shows either a prompt to set a favourite
 * KBO team or that team's logo, name, rank and win/draw/loss record. For a logged-in user,
 * initTeamHeader fetches the user's team code through NotyManager and, if the code maps to a known
 * team, fetches that team's details. refreashTeamHeader instead reads the code from shared
 * preferences and reloads only when the team has changed. Both network callbacks report progress
 * and errors to the Listener, and their results switch between the setup area and the team area.
 * setListener must be called before either load path, since loadStart and the callbacks call the
 * listener without a null check.
 */
package com.evtavik.btvmobile.ui.base.cardui.cardheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.manager.NotyManager;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.response.NSESS.ResponseNSESS_177;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.util.MTVUtils;

/**
 * 응원팀 스포츠 상단에 넣어지는 헤더입니다.
 */
public class MyTeamHeader extends LinearLayout {

    /**
     * Mode codes for setSupportingTeam: 200 shows the setup prompt and 201 shows the team details.
     * Any other value changes nothing.
     */
    public static final int SUPPORTING_TEAM_SETUP = 200;
    public static final int SUPPORTING_TEAM_CHANGE = 201;

    @Bind(R.id.SUPPORTING_TEAM_RL_TEAM_AREA) RelativeLayout mSupportingTeamArea;
    @Bind(R.id.SUPPORTING_TEAM_LL_TEAM_SETUP_AREA) LinearLayout mSetupMyTeamArea;
    @Bind(R.id.SUPPORTING_TEAM_TV_TEAM_SETUP) TextView mSetupMyTema;
    @Bind(R.id.SUPPORTING_TEAM_TV_SETUP_SUB_DESCRIPTION) TextView mSetupMyTeamDescription;
    @Bind(R.id.MY_TEAM_LL_MYTEAM_AREA) LinearLayout mMyTeamArea;
    @Bind(R.id.MY_TEAM_IV_TEAM_LOGO) ImageView mMyTeamLogo;
    @Bind(R.id.MY_TEAM_TV_TEAM_NAME) TextView mMyTeamName;
    @Bind(R.id.MY_TEAM_TV_TEAM_RANKING) TextView mMyTeamRanking;
    @Bind(R.id.MY_TEAM_TV_TEAM_RECORDS) TextView mMyTeamRecords;
    @Bind(R.id.SUPPORTING_TEAM_BTN_SETUP) TextView mSupportingTeamSetup;

    private Context context = null;

    /**
     * The team currently shown, with DUMMY meaning none. refreashTeamHeader compares the stored
     * code against it to skip reloading a team that is already displayed.
     */
    private KboTeams.Team teamType = KboTeams.Team.DUMMY;

    private Listener listener = null;

    public MyTeamHeader(Context context) {
        this(context, null);
    }

    public MyTeamHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.card_content_header_sports_supporting_team, this);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
        // Binding has to follow inflate, because the binder searches this view for the ids that
        // inflate just added.
        ButterKnife.bind(this, this);
        this.context = context;
    }

    public void initTeamHeader(){
        // A logged-out user gets only the setup prompt, and no request is made.
        if(Btvmobile.getIsLogin()) {
            loadMyTeamInfo();
        }else {
            setButtonLabel(context.getString(R.string.banner_my_team_set));
            setSupportingTeam(SUPPORTING_TEAM_SETUP);
        }
    }

    public void refreashTeamHeader(){
        if(Btvmobile.getIsLogin()){
            // The cast assumes the preference, if present, holds a String.
            String team = (String)MTVUtils.getSharedPreferences(getContext(), "STRING_MY_KBO_TEAM_CODE");
            // Reloads only when the stored code maps to a known team that differs from teamType.
            // For example, if teamType is KIA and the code now maps to LG, teamType becomes LG and
            // LG's details are fetched; if it still maps to KIA, nothing happens.
            if(teamType != KboTeams.getTeamType(team)&&KboTeams.getTeamType(team) != KboTeams.Team.DUMMY){
                teamType = KboTeams.getTeamType(team);
                loadSupportingTeamList(team);
            }else{
                // An unknown or missing code resets teamType to DUMMY and shows the setup prompt.
                // A known, unchanged team keeps the current display.
                if(KboTeams.getTeamType(team) == KboTeams.Team.DUMMY){
                    teamType = KboTeams.Team.DUMMY;
                    setButtonLabel(context.getString(R.string.banner_my_team_set));
                    setSupportingTeam(SUPPORTING_TEAM_SETUP);
                }
            }
        }else {
            // Unlike initTeamHeader, the logged-out case here switches areas but leaves the button
            // label as it was.
            setSupportingTeam(SUPPORTING_TEAM_SETUP);
        }
    }


    /**
     * 팀설정 버튼에 사용되는 리스너입니다.
     * @param listener must not null.
     */
    public void setListener(Listener listener){
        this.listener = listener;
    }

    /**
     * 응원팀 설정/로고 + 팀정보 뷰의 visibility 변경하도록 합니다.
     */
    private void setSupportingTeam(int id) {
        switch (id) {
            case SUPPORTING_TEAM_SETUP :
                mSetupMyTeamArea.setVisibility(View.VISIBLE);
                mMyTeamArea.setVisibility(View.GONE);
                break;
            case SUPPORTING_TEAM_CHANGE :
                mSetupMyTeamArea.setVisibility(View.GONE);
                mMyTeamArea.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 보여지는 응원팀 로고를 변경하도록 합니다.
     */
    private void setMyTeamLogo(KboTeams.Team team) {
        // SK's logo is the default, used for SK and for any team not listed below, DUMMY included.
        int res = R.drawable.sk;
        switch (team) {
            case KIA :
                res = R.drawable.kia;
                break;
            case NENXEN :
                res = R.drawable.nexon;
                break;
            case DOOSAN :
                res = R.drawable.doosan;
                break;
            case LOTTE:
                res = R.drawable.lotte;
                break;
            case SAMSUNG :
                res = R.drawable.samsung;
                break;
            case NC :
                res = R.drawable.nc;
                break;
            case LG :
                res = R.drawable.lg;
                break;
            case KT :
                res = R.drawable.kt;
                break;
            case HANWHA :
                res = R.drawable.hanwha;
                break;
        }
        mMyTeamLogo.setBackgroundResource(res);
    }

    /**
     * 응원팀의 명칭을 출력하도록 합니다.
     * @param name 응원팀 명칭
     */
    private void setMyTeamName(String name) {
        mMyTeamName.setText(name);
    }

    /**
     * 응원팀의 순위를 출력하도록 합니다.
     * @param ranking 응원팀 랭킹
     */
    private void setMyTeamRanking(String ranking) {
        mMyTeamRanking.setText(ranking);
    }

    /**
     * 응원팀의 팀 승/무/패 전적을 출력하도록 합니다.
     */
    private void setTeamRecords(String records) {
        mMyTeamRecords.setText(records);
    }

    /**
     * 응원팀의 설정변경 버튼을 출력하도록 합니다.
     */
    private void setButtonLabel(String label) {
        mSupportingTeamSetup.setText(label);
    }




    /**
     * 상단의 응원팀 설정 버튼 이벤트 동작을 반환하기 위해 사용되는 함수입니다.
     */
    @OnClick(R.id.SUPPORTING_TEAM_BTN_SETUP)
    void onClickSetupTeam(final View view) {
        // A click before setListener has been called is ignored.
        if(listener != null)listener.onClick();
    }


    private void loadSupportingTeamList(final String team){
        // Each loadStart is matched by a loadEnd in whichever callback runs next, success or
        // failure.
        listener.loadStart();
        NotyManager.getInstance().loadSportsTeamList(kboTeamCallback, "KBO", team);
    }

    private void loadMyTeamInfo(){
        listener.loadStart();
        NotyManager.getInstance().loadMyTeamNotyInfo(teamInfoCallback);
    }

    /**
     * Handles the user's stored team code. For a known team it sets teamType and starts a second
     * request for that team's details; otherwise it shows the setup prompt.
     */
    DataLoaderCallback<ResponseNSESS_177> teamInfoCallback = new DataLoaderCallback<ResponseNSESS_177>() {
        @Override
        public void onDataChanged(ResponseNSESS_177 sessResponse) {
            listener.loadEnd();
            // A null response only ends loading and leaves the view as it was.
            if (sessResponse != null) {
                if(KboTeams.getTeamType(sessResponse.support_team_cd) != KboTeams.Team.DUMMY){
                    teamType = KboTeams.getTeamType(sessResponse.support_team_cd);
                    loadSupportingTeamList(sessResponse.support_team_cd);
                }else {
                    setButtonLabel(context.getString(R.string.banner_my_team_set));
                    setSupportingTeam(SUPPORTING_TEAM_SETUP);
                }
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            // On failure the view is left unchanged and the exception goes to the listener.
            listener.loadEnd();
            listener.sendError(e);
        }
    };

    DataLoaderCallback<ResponseNSMXPG_017> kboTeamCallback = new DataLoaderCallback<ResponseNSMXPG_017>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_017 nsmxpgResponse) {
            listener.loadEnd();
            if (nsmxpgResponse != null) {
                // Only the first KBO entry is read, so the list must hold at least one entry or
                // get(0) throws.
                if(KboTeams.getTeamType(nsmxpgResponse.KBO.get(0).team_code) != KboTeams.Team.DUMMY){
                    // The whole header is made visible here, not only the team area.
                    setVisibility(View.VISIBLE);
                    setSupportingTeam(SUPPORTING_TEAM_CHANGE);
                    setMyTeamLogo(KboTeams.getTeamType(nsmxpgResponse.KBO.get(0).team_code));
                    setButtonLabel(context.getString(R.string.banner_my_team_change));

                    // The name falls back from the full name to the plain name to the short name.
                    // If all three are null or empty, the previously shown name stays.
                    if (nsmxpgResponse.KBO.get(0).team_name_full != null && nsmxpgResponse.KBO.get(0).team_name_full.length() > 0) {
                        setMyTeamName(nsmxpgResponse.KBO.get(0).team_name_full);
                    }else if (nsmxpgResponse.KBO.get(0).team_name != null && nsmxpgResponse.KBO.get(0).team_name.length() > 0) {
                        setMyTeamName(nsmxpgResponse.KBO.get(0).team_name);
                    }else if (nsmxpgResponse.KBO.get(0).team_name_short != null && nsmxpgResponse.KBO.get(0).team_name_short.length() > 0) {
                        setMyTeamName(nsmxpgResponse.KBO.get(0).team_name_short);
                    }

                    // The rank is followed by its label string, so a rank of 3 shows as 3 plus
                    // that label.
                    setMyTeamRanking(nsmxpgResponse.KBO.get(0).rank + context.getString(R.string.banner_rank));
                    // Shows win, draw and loss counts, each followed by its label and separated by
                    // spaces. For example, 10, 2 and 5 show as 10 plus the win label, then 2 plus
                    // the tie label, then 5 plus the lose label.
                    setTeamRecords(nsmxpgResponse.KBO.get(0).win +  context.getString(R.string.win) + " " + nsmxpgResponse.KBO.get(0).draw
                            + context.getString(R.string.tie) + " " + nsmxpgResponse.KBO.get(0).lose + context.getString(R.string.lose));
                }else{
                    setButtonLabel(context.getString(R.string.banner_my_team_set));
                    setSupportingTeam(SUPPORTING_TEAM_SETUP);
                }
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            listener.loadEnd();
            listener.sendError(e);
        }
    };
    /**
     * 리스너
     */
    public interface Listener{
        void onClick();

        /**
         * loadStart and loadEnd bracket each of the two requests. sendError receives the loader
         * exception after loadEnd.
         */
        void loadStart();

        void loadEnd();

        void sendError(LoaderException e);
    }
}
