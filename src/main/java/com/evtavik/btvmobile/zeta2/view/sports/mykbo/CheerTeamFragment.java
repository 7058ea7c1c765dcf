/*
 * Lets the user pick one of ten KBO team cards as the team to cheer for and switch that team's
 * main notification on or off, keeping both in step with the server and shared preferences.
 * Tapping a card opens a confirmation popup, and onActivityResult records the answer in
 * pendingAction. If the team is also one of the InterestTeamManager's teams, selectTeam saves the
 * interest teams first and interestTeamListener then calls requestMyTeam; otherwise requestMyTeam
 * runs directly. teamSetListener stores the team code and calls requestMainNoty as pendingAction
 * asks, and mainNotyListener writes the notification preferences and redraws the toggle.
 * pendingTeam and pendingAction carry state across these asynchronous steps.
 */
package com.evtavik.btvmobile.zeta2.view.sports.mykbo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_174;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_175;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_183;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_186;
import com.evtavik.btvmobile.zeta2.view.sports.customview.KboTeamType;
import com.evtavik.btvmobile.zeta2.view.sports.customview.KboTeamType.TeamType;

/**
 * 응원할 KBO 팀 선택과 응원팀 알림 설정을 처리하는 화면.
 */
public class CheerTeamFragment extends BaseFragment {

    /**
     * One card per team, filled in initViews in the same order as teamViewIds, so both arrays must
     * stay the same length.
     */
    private CardMyTeamItem[] teamItems = new CardMyTeamItem[10];
    private ImageView toggleButton;
    private TextView notifyText;
    private LinearLayout notifyDescContainer;
    private TextView notifyDesc;
    private LinearLayout notifyDim;
    /**
     * DUMMY stands for "no team chosen". onResume reloads it from the STRING_MY_KBO_TEAM_CODE
     * preference, and teamSetListener replaces it with the team code from the server.
     */
    private KboTeamType.TeamType selectedTeam = KboTeamType.TeamType.DUMMY;
    /**
     * Created lazily, and each user checks for null first, because it can be needed first from a
     * popup result, a card tap or a server response.
     */
    private InterestTeamManager teamSelector;
    /**
     * Team waiting for confirmation or for the server save. It is DUMMY when the current team is
     * tapped again to clear it, and null once the flow ends, fails or is cancelled.
     */
    private TeamType pendingTeam;
    private enum TeamNotifyState { NONE, ON, OFF };
    /**
     * Remembers the popup answer so teamSetListener knows whether to turn the main notification on
     * or off after the team is saved. It is reset to NONE after every response, failure or cancel.
     */
    private TeamNotifyState pendingAction = TeamNotifyState.NONE;
    private boolean mainNotyOn;

    /**
     * Request codes passed to the popups and matched again in onActivityResult.
     */
    private final int requestCodeTeam = 100;
    private final int requestCodeUnselect = 101;

    /**
     * Card i gets the team for KboTeamType.getTeamCode(i), so this order decides which team each
     * view shows.
     */
    private int[] teamViewIds = {R.id.cu_sk, R.id.cu_kia, R.id.cu_nexen, R.id.cu_doosan, R.id.cu_lotte, R.id.cu_samsung, R.id.cu_nc, R.id.cu_lg, R.id.cu_kt, R.id.cu_hanwha};

    private final String logTag = "CheerTeamFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cheer_team_2;
    }

    @Override
    protected void initViews() {
        for (int i = 0; i < teamItems.length; i++) {
            // The same index i links each view id to its team code.
            teamItems[i] = (CardMyTeamItem) findView(teamViewIds[i]);
            teamItems[i].setOnClickListener(itemClickListener);
            teamItems[i].setTeam(KboTeamType.getTeamType(KboTeamType.getTeamCode(i)), CardMyTeamItem.TeamSupportType.CHEER);
        }

        toggleButton = (ImageView) findView(R.id.setting_major_notify_button);
        toggleButton.setOnClickListener(itemClickListener);
        notifyText = (TextView) findView(R.id.setting_major_notify_text);
        notifyDescContainer = (LinearLayout) findView(R.id.setting_major_notify_desc_container);
        notifyDesc = (TextView) findView(R.id.setting_major_notify_desc_1);
        notifyDim = (LinearLayout) findView(R.id.setting_major_notify_dim);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sets the title and description and the dim state from selectedTeam and mainNotyOn as
        // they are at this point.
        clearLoading();
    }

    @Override
    public void onDestroy() {
        // Cancels all four requests so their callbacks do not touch a destroyed fragment. The team
        // and interest cancels also clear pendingTeam and pendingAction.
        teamSetListener.cancelRequest();
        mainNotyListener.cancelRequest();
        interestTeamListener.cancelRequest();
        interestNotyListener.cancelRequest();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both casts rely on these keys always holding a String and a Boolean. teamSetListener
        // therefore stores the text "null" instead of a null code.
        selectedTeam = KboTeamType.getTeamType((String) MTVUtils.getSharedPreferences(getContext(), "STRING_MY_KBO_TEAM_CODE"));
        mainNotyOn = (Boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY");

        // With no team, or with the main switch off, all four notification flags are forced to
        // false, so no sub-notification stays on while the main one is off.
        if (selectedTeam == TeamType.DUMMY || !mainNotyOn) {
            mainNotyOn = false;
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", false);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", false);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", false);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", false);
        }

        updateTeamChecks(selectedTeam);
        setNotifyToggle(mainNotyOn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // OK maps to ON and cancel maps to OFF. In both cases the team is still saved, and
        // cancelling only leaves its notifications off.
        if (requestCode == requestCodeTeam) { // team notification selection popup
            if (resultCode == Activity.RESULT_OK) {
                pendingAction = TeamNotifyState.ON;
            } else {
                pendingAction = TeamNotifyState.OFF;
            }

            if (teamSelector == null) {
                teamSelector = new InterestTeamManager(getContext());
            }
            // Interest teams are saved first, and interestTeamListener goes on to requestMyTeam
            // with the same pendingTeam.
            if (teamSelector.containsTeam(pendingTeam)) {
                selectTeam(pendingTeam, false);
            } else {
                requestMyTeam();
            }
        } else if (requestCode == requestCodeUnselect) { // team unselection confirm popup
            if (resultCode == Activity.RESULT_OK) {
                // handleTeamSelection has already set pendingTeam to DUMMY, so the later
                // requestMyTeam sends DUMMY's code and clears the cheer team.
                selectTeam((TeamType)null, false);
            } else {
                pendingTeam = null;
            }
        }
    }

    private void clearLoading() {
        notifyText.setText(getContext().getString(R.string.setting_sports_notification_title_set_cheer));
        ((MyBaseballTeamActivity)getActivity()).displayText(notifyDesc);

        // Dims the notification area when no team is set or the main notification is off.
        if (selectedTeam == TeamType.DUMMY || !mainNotyOn) {
            notifyDim.setVisibility(View.VISIBLE);
            notifyDescContainer.setVisibility(View.INVISIBLE);
        } else {
            notifyDim.setVisibility(View.GONE);
            notifyDescContainer.setVisibility(View.VISIBLE);
        }
    }

    private void handleTeamSelection(TeamType team) {
        // Tapping the team that is already selected means "clear it". The confirmation popup
        // appears only when interest teams exist, because clearing also affects them. Otherwise
        // the clear is sent directly with pendingAction still NONE.
        if (selectedTeam == team) {
            if (teamSelector == null) {
                teamSelector = new InterestTeamManager(getContext());
            }
            pendingTeam = TeamType.DUMMY;

            if (teamSelector.getSelectedTeams().size() > 0) {//IMS관심팀 토픽구독이 있는경우만 보여줌
                PopupHelper.with(this).OKCANCEL_MY_TEAM(getString(R.string.pop_up_my_all_team_unselect_str),
                        getString(R.string.popup_btn_confirm), getString(R.string.popup_btn_cancel), requestCodeUnselect);
            } else {
                requestMyTeam();
            }

        } else {
            // Selecting a different team always goes through the popup. Its answer comes back as
            // requestCodeTeam.
            pendingTeam = team;
            String strMSG = KboTeamType.getTeamName(team.getIndex()) + getString(R.string.pop_up_my_team_str);

            PopupHelper.with(this).OKCANCEL_MY_TEAM(strMSG, getString(R.string.pop_up_my_team_ok),
                    getString(R.string.pop_up_my_team_cancel), requestCodeTeam);
        }
    }

    private void updateTeamChecks(TeamType team) {
        for (int i = 0; i < teamItems.length; i++) {
            // Checks only the card whose team equals the argument. A team that matches no card
            // leaves every card unchecked.
            if (teamItems[i].getTeam() == team) {
                teamItems[i].setCheck(true);
            } else {
                teamItems[i].setCheck(false);
            }
        }

        // Tests the field rather than the argument. Every caller passes selectedTeam, so the two
        // agree.
        if (selectedTeam == TeamType.DUMMY) {
            notifyDim.setVisibility(View.VISIBLE);
            notifyDescContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void requestMyTeam() {
        startLoading();
        // pendingTeam must not be null here. Its index is turned into the team code sent to the
        // server.
        ContentManager.getInstance().requestSetMyTeam(teamSetListener, KboTeamType.getTeamCode(pendingTeam.getIndex()));
    }

    private final DataLoader<ResponseNSESS_174> teamSetListener = new DataLoader<ResponseNSESS_174>() {
        @Override
        public void onDataChanged(ResponseNSESS_174 res) {
            // Loading stops before the destroyed-view check, so the indicator is cleared even when
            // the result is dropped.
            stopLoading();

            if (isDestroyView() || getContext() == null) {
                return;
            }

            String teamCode = res.support_team_cd == null ? "null" :res.support_team_cd;
            MTVUtils.setSharedPreferences(getContext(), "STRING_MY_KBO_TEAM_CODE", teamCode);
            selectedTeam = KboTeamType.getTeamType(teamCode);
            updateTeamChecks(selectedTeam);

            // 오프상태에서 선택시 모든 알림 OFF 동작
            if (selectedTeam == TeamType.DUMMY || pendingAction == TeamNotifyState.OFF) {
                MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", false);
                MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", false);
                MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", false);
                MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", false);
                requestMainNoty(false);
            } else if (pendingAction == TeamNotifyState.ON) {
                requestMainNoty(true);
            }

            pendingAction = TeamNotifyState.NONE;
            // Tells the hosting activity that the team setting changed.
            getActivity().setResult(Activity.RESULT_OK);

            AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.SPORTS_TEAM_SET, KboTeamType.getTeamName(teamCode));
            if(teamSelector == null)
                teamSelector = new InterestTeamManager(getContext());
            // If the confirmed team is one of the interest teams, the interest teams are saved
            // again for that team.
            if (teamSelector.containsTeam(selectedTeam)) {
                selectTeam(selectedTeam,false);
            }
            pendingTeam = null;
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            stopLoading();
            pendingAction = TeamNotifyState.NONE;
            pendingTeam = null;
            handleError(e);
        }

        @Override
        public void cancelRequest() {
            super.cancelRequest();
            pendingTeam = null;
            pendingAction = TeamNotifyState.NONE;
        }

    };

    /**
     * Stages the team in teamSelector and then saves it. The result arrives in
     * interestTeamListener.
     */
    private void selectTeam(TeamType team, boolean forceUnsubscribe) {
        startLoading();
        teamSelector.setPendingTeam(team, forceUnsubscribe);
        teamSelector.requestSave(interestTeamListener);
    }

    private final DataLoader<ResponseNSESS_183> interestTeamListener = new DataLoader<ResponseNSESS_183>() {
        @Override
        public void onDataChanged(ResponseNSESS_183 res) {
            stopLoading();

            if (isDestroyView() || getContext() == null) {
                // Even when the view is gone, the staged team is committed and cleared so
                // teamSelector is not left holding it.
                if (teamSelector != null) {
                    teamSelector.commitPendingTeam();
                    teamSelector.clearPendingTeam();
                }
                return;
            }

            LogWriter.info(logTag, "mSetInterestTeamListener onDataChanged");

            // The interest team codes returned by the server replace the local selection.
            teamSelector.setSelectedTeam(res.intrst_team_cd);
            teamSelector.clearPendingTeam();

            // IMS 해지되면 전체 알림은 OFF되어야 함
            if (teamSelector.getSelectedTeams().size() == 0) {
                ContentManager.getInstance().requestSetMyInterestTeamMainNoty(interestNotyListener, false);
            }

            // Every successful interest save continues to the cheer-team request, using
            // pendingTeam.
            requestMyTeam();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            stopLoading();
            pendingTeam = null;
            // On failure the staged team is still committed locally and then cleared before the
            // error is shown.
            teamSelector.commitPendingTeam();
            teamSelector.clearPendingTeam();
            handleError(e);
        }

        @Override
        public void cancelRequest() {
            super.cancelRequest();
            pendingTeam = null;
            if (teamSelector != null) {
                teamSelector.commitPendingTeam();
                teamSelector.clearPendingTeam();
            }
        }
    };

    /**
     * The toggle image and the dim overlay always change together, so the description shows only
     * while the toggle is on.
     */
    private void setNotifyToggle(boolean isOn) {
        if (isOn) {
            toggleButton.setBackgroundResource(R.drawable.toggle_btn_on);
            notifyDim.setVisibility(View.GONE);
            notifyDescContainer.setVisibility(View.VISIBLE);
        } else {
            toggleButton.setBackgroundResource(R.drawable.toggle_btn_off);
            notifyDim.setVisibility(View.VISIBLE);
            notifyDescContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void requestMainNoty(boolean isOn) {
        startLoading();
        ContentManager.getInstance().requestSetMyTeamManiNoty(mainNotyListener, isOn);
    }

    private final DataLoader<ResponseNSESS_175> mainNotyListener = new DataLoader<ResponseNSESS_175>() {
        @Override
        public void onDataChanged(ResponseNSESS_175 res) {
            stopLoading();

            if (isDestroyView() || getContext() == null) {
                return;
            }

            // A null response leaves the toggle and preferences as they were.
            if (res == null) {
                return;
            }

            // Only the exact text "Y" means on. For example, "N" or a null field gives false.
            mainNotyOn = "Y".equals(res.support_noty_yn);
            // All three sub-notification flags follow the main flag, so turning it on enables
            // every one of them.
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", mainNotyOn);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", mainNotyOn);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", mainNotyOn);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", mainNotyOn);

            String teamCode = (String)MTVUtils.getSharedPreferences(getContext(), "STRING_MY_KBO_TEAM_CODE");
            setNotifyToggle(mainNotyOn);

            AppLogger.loggingForSports(getContext(), BtvCodeEnums.TrackingScreen.SPORTS_TEAM_SET_NOTI,
                    mainNotyOn, KboTeamType.getTeamName(teamCode), mainNotyOn, mainNotyOn, mainNotyOn, mainNotyOn);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            stopLoading();
            handleError(e);
        }
    };

    private final DataLoader<ResponseNSESS_186> interestNotyListener = new DataLoader<ResponseNSESS_186>() {
        @Override
        public void onDataChanged(ResponseNSESS_186 res) {
            stopLoading();

            if (isDestroyView() || getContext() == null) {
                return;
            }

            if (res == null) {
                return;
            }

            // Same "Y" rule as the cheer-team notification, applied to the four interest-team
            // preference keys.
            boolean isOn = "Y".equals(res.intrst_team_noty_yn);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_MAIN_NOTY", isOn);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_GAME_START_NOTY", isOn);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_SCORE_NOTY", isOn);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_HL_CLIP_NOTY", isOn);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            stopLoading();
            handleError(e);
        }
    };

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Card taps go to team selection. Toggle taps do nothing until a team is chosen.
            if (v instanceof CardMyTeamItem) {
                handleTeamSelection(((CardMyTeamItem)v).getTeam());
            } else if (v == toggleButton) {
                if (selectedTeam == TeamType.DUMMY) {
                    return;
                }

                // mainNotyOn changes only when mainNotyListener succeeds, so repeated taps before
                // a reply send the same request again.
                if (mainNotyOn) {
                    requestMainNoty(false);
                } else {
                    requestMainNoty(true);
                }
            }
        }
    };

}
