/*
 * Shows ten team cards and a notification toggle, and lets the user add or remove interest
 * baseball teams and switch their notifications on or off. A card tap goes through toggleTeam,
 * which applies the change at once through the manager's pending team. It then either saves right
 * away or, when the first team is added, shows a confirm popup whose answer returns in
 * onActivityResult as pendingState ON or OFF. The save response replaces the selected list,
 * redraws the cards and may send a notification request, whose response writes four preference
 * flags and the toggle. On save failure or cancel, the pending change is undone.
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
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_183;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_186;
import com.evtavik.btvmobile.zeta2.view.sports.customview.KboTeamType;
import com.evtavik.btvmobile.zeta2.view.sports.customview.KboTeamType.TeamType;

import java.util.ArrayList;

public class InterestTeamFragment extends BaseFragment {
    // Log tag
    private final String LOG_TAG = "InterestTeamFragment";

    /**
     * Set only in onActivityCreated; both response listeners treat null as a fragment that never
     * finished setup and skip UI work.
     */
    private InterestTeamFragment attachedFragment;

    // Pending 요청
    private enum NotifyState {NONE, ON, OFF}

    /**
     * Carries the popup answer across the save request; every path of the save listener resets it
     * to NONE once the answer has been used.
     */
    private NotifyState pendingState = NotifyState.NONE;

    // Request
    private final int requestCode = 100;

    // My team items
    private CardMyTeamItem teamItems[] = new CardMyTeamItem[10];
    /**
     * Must stay the same length as teamItems; card i is assigned the team for code index i in
     * initViews, so this order decides which view shows which team.
     */
    private int teamViewIds[] = {
            R.id.cu_sk,
            R.id.cu_kia,
            R.id.cu_nexen,
            R.id.cu_doosan,
            R.id.cu_lotte,
            R.id.cu_samsung,
            R.id.cu_nc,
            R.id.cu_lg,
            R.id.cu_kt,
            R.id.cu_hanwha
    };

    // 선택된 경기 응원 팀
    private TeamType cheerTeam;

    // Notify button
    private ImageView notifyButton;

    // Notify text
    private TextView notifyText;

    // Notify desc
    private LinearLayout notifyDescContainer;
    private TextView notifyDescText;

    // Notify dim layout
    private LinearLayout notifyDimLayout;

    // Team manager
    private InterestTeamManager teamManager;

    // notify is enable
    private boolean notifyEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interest_team_2;
    }

    @Override
    protected void initViews() {
        // The cheer team comes from preferences; its card is marked CHEER and dimmed, and
        // toggleTeam refuses to change it.
        cheerTeam = KboTeamType.getTeamType((String) MTVUtils.getSharedPreferences(getContext(), "STRING_MY_KBO_TEAM_CODE"));

        for (int i = 0; i < teamItems.length; ++i) {
            teamItems[i] = (CardMyTeamItem) findView(teamViewIds[i]);
            teamItems[i].setOnClickListener(clickListener);

            // The team is derived from the loop index rather than from the view id.
            TeamType team = KboTeamType.getTeamType(KboTeamType.getTeamCode(i));
            if(team == cheerTeam){
                teamItems[i].setTeam(team, CardMyTeamItem.TeamSupportType.CHEER);
                teamItems[i].setDim();
            } else {
                teamItems[i].setTeam(team, CardMyTeamItem.TeamSupportType.INTEREST);
            }

        }

        // Notify
        notifyButton = (ImageView)findView(R.id.setting_major_notify_button);
        notifyButton.setOnClickListener(clickListener);

        // Notify text
        notifyText = (TextView)(findView(R.id.setting_major_notify_text));

        // Notify desc
        notifyDescContainer = (LinearLayout)findView(R.id.setting_major_notify_desc_container);
        notifyDescText = (TextView)findView(R.id.setting_major_notify_desc_1);

        // Notify dim layout
        notifyDimLayout = (LinearLayout)findView(R.id.setting_major_notify_dim);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Marks the fragment as ready for the listeners, which compare this against null before
        // touching views.
        attachedFragment = this;

        // Notify
        initNotifyViews();

    }


    @Override
    public void onDestroy() {

        // Cancelling the save listener also undoes any pending team change through its
        // cancelRequest override.
        mSetInterestTeamListener.cancelRequest();
        mSetInterestTeamNotificationListener.cancelRequest();

        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

        //  알림 동의 여부, 관심팀 저장 후 업데이트
        notifyEnabled = (boolean) MTVUtils.getSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_MAIN_NOTY");

        // Notifications need at least one interest team, so an empty list or an off flag clears
        // all four notification flags together.
        if(teamManager.getSelectedTeams() == null || teamManager.getSelectedTeams().size() == 0 || !notifyEnabled){

            notifyEnabled = false;

            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_MAIN_NOTY", false);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_GAME_START_NOTY", false);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_SCORE_NOTY", false);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_HL_CLIP_NOTY", false);
        }

        // Team
        showSelectedTeams(teamManager.getSelectedTeams());

        // Notify
        updateNotifyToggle(notifyEnabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both answers start a save of the team already applied in toggleTeam; OK makes the save
        // response turn notifications on, cancel makes it turn them off.
        if(requestCode == this.requestCode){
            if (resultCode == Activity.RESULT_OK) {
                pendingState = NotifyState.ON;
                requestSetInterestTeam();
            } else {
                pendingState = NotifyState.OFF;
                requestSetInterestTeam();
            }
        }
    }

    private void initNotifyViews(){
        // The manager loads the stored team codes on construction; onResume relies on it existing,
        // and this runs earlier in the lifecycle.
        teamManager = new InterestTeamManager(getContext());

        notifyText.setText(getContext().getString(R.string.setting_sports_notification_title_set_interest));

        // desc text view setting
        ((MyBaseballTeamActivity) getActivity()).displayText(notifyDescText);

        // On first creation notifyEnabled is still false here, so this branch shows the dim layout
        // until onResume calls updateNotifyToggle.
        if(teamManager.getSelectedTeams() == null || teamManager.getSelectedTeams().size() == 0 || !notifyEnabled){
            notifyDimLayout.setVisibility(View.VISIBLE);
            notifyDescContainer.setVisibility(View.INVISIBLE);
        } else {
            notifyDimLayout.setVisibility(View.GONE);
            notifyDescContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 선택된 팀 을 변경한다.
     */
    private void toggleTeam(CardMyTeamItem item, TeamType team) {

        // The cheer team is rejected before any pending change is recorded.
        if(item.getTeam() == cheerTeam){
            MTVUtils.showToast(getActivity(), getString(R.string.setting_sports_this_is_cheer_team));
            return;
        }

        //  관심팀 해제 이거나 2개 이상 등록된 상태에서는 바로 관심팀변경 API 호출, 첫 관심팀 추가시에는 팝업
        teamManager.setPendingTeam(team, !item.getCheck());

        // The list size already includes the pending change, so only adding the first team (size
        // 1, unchecked card) reaches the popup. Example: no teams, tap a card, size becomes 1,
        // popup shown; two teams, tap a third, size 3, saved at once.
        if (item.getCheck() || teamManager.getSelectedTeams().size() > 1) {
            requestSetInterestTeam();
            return;
        }

        // The popup's answer comes back in onActivityResult under requestCode.
        PopupHelper.with(this).OKCANCEL_MY_TEAM(getString(R.string.pop_up_my_interest_team_str), getString(R.string.pop_up_my_team_ok), getString(R.string.pop_up_my_team_cancel), requestCode);
    }

    /**
     * 선택된 팀을 업데이트 한다.
     */

    private void showSelectedTeams(ArrayList<TeamType> list) {


        // Clears every card except the cheer card, whose state is set in initViews and kept.
        for (int i = 0; i < teamItems.length; ++i) {
            if(teamItems[i].getTeam() != cheerTeam) {
                teamItems[i].setCheck(false);
            }
        }

        // Each listed team checks the first card showing that team; a team with no matching card
        // is ignored.
        for (int i = 0; i < list.size(); ++i) {
            for (int j = 0; j < teamItems.length; ++j) {
                if (teamItems[j].getTeam() == list.get(i)) {
                    teamItems[j].setCheck(true);
                    break;
                }
            }
        }

        // Only the empty case dims here; undimming is left to updateNotifyToggle.
        if (list.size() == 0) {
            notifyDimLayout.setVisibility(View.VISIBLE);
            notifyDescContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void requestSetInterestTeam() {
        startLoading();
        LogWriter.i(LOG_TAG, "setInterestTeam");
        // The response arrives in mSetInterestTeamListener.
        teamManager.requestSave(mSetInterestTeamListener);
    }

    /**
     * 알림설정 토글상태를 업데이트 한다.
     *
     */
    private void updateNotifyToggle(boolean enabled) {

        // The dim overlay and the description area are always shown opposite each other.
        if (enabled) {
            notifyButton.setBackgroundResource(R.drawable.toggle_btn_on);
            notifyDimLayout.setVisibility(View.GONE);
            notifyDescContainer.setVisibility(View.VISIBLE);
        } else {
            notifyButton.setBackgroundResource(R.drawable.toggle_btn_off);
            notifyDimLayout.setVisibility(View.VISIBLE);
            notifyDescContainer.setVisibility(View.INVISIBLE);
        }

    }

    private void requestNotification(boolean enabled) {
        startLoading();
        LogWriter.i(LOG_TAG, "setInterestTeamNotification");
        // The server answer, not the requested value, decides the final toggle state in
        // mSetInterestTeamNotificationListener.
        ContentManager.getInstance().requestSetMyInterestTeamMainNoty(mSetInterestTeamNotificationListener, enabled);
    }

    /**
     * DataLoader > 관심팀 설정 요청 리스너.
     */
    private final DataLoader<ResponseNSESS_183> mSetInterestTeamListener = new DataLoader<ResponseNSESS_183>() {
        @Override
        public void onDataChanged(ResponseNSESS_183 responseData) {
            stopLoading();

            //  화면이 파괴됐거나, 요청처리 중인 Fragment가 없는경우 처리
            if (attachedFragment == null || attachedFragment.isDestroyView() || getContext() == null) {
                if (attachedFragment != null) {
                    pendingState = NotifyState.NONE;
                    teamManager.commitPendingTeam();
                    teamManager.clearPendingTeam();
                }
                return;
            }

            LogWriter.i(LOG_TAG, "mSetInterestTeamListener onDataChanged");


            //  Team
            teamManager.setSelectedTeam(responseData.intrst_team_cd);
            teamManager.clearPendingTeam();
            showSelectedTeams(teamManager.getSelectedTeams());


            // notification
            if (teamManager.getSelectedTeams().size() == 0 || pendingState == NotifyState.OFF) {
                requestNotification(false);
            } else if (pendingState == NotifyState.ON) {
                requestNotification(true);
            }

            pendingState = NotifyState.NONE;

            // Tells the caller of the hosting activity that the interest teams changed.
            getActivity().setResult(Activity.RESULT_OK);
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            stopLoading();
            LogWriter.i(LOG_TAG, "mSetInterestTeamListener onDataChangeFailed");
            // Reverses the add or remove applied in toggleTeam, so the list returns to its state
            // before the tap.
            pendingState = NotifyState.NONE;
            teamManager.commitPendingTeam();
            teamManager.clearPendingTeam();
            handleError(exception);
        }


        @Override
        public void cancelRequest() {
            super.cancelRequest();

            LogWriter.i(LOG_TAG, "mSetInterestTeamListener cancelRequest");

            if(pendingState != null){
                pendingState = NotifyState.NONE;
            }

            // teamManager is null if the fragment is destroyed before initNotifyViews runs.
            if(teamManager != null){
                teamManager.commitPendingTeam();
                teamManager.clearPendingTeam();
            }
        }
    };

    /**
     * DataLoader > 관심팀 알림설정 요청 리스너.
     */
    private final DataLoader<ResponseNSESS_186> mSetInterestTeamNotificationListener = new DataLoader<ResponseNSESS_186>() {
        @Override
        public void onDataChanged(ResponseNSESS_186 responseData) {

            stopLoading();

            if (attachedFragment == null || attachedFragment.isDestroyView() || getContext() == null) {
                return;
            }

            LogWriter.i(LOG_TAG, "mSetInterestTeamNotificationListener onDataChanged");

            // A null response leaves the toggle and all stored flags unchanged.
            if (responseData == null) {
                return;
            }

            // Only the exact value "Y" means on; any other value, including null, means off.
            notifyEnabled = "Y".equals(responseData.intrst_team_noty_yn);

            // The three detail flags always follow the main switch.
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_MAIN_NOTY", notifyEnabled);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_GAME_START_NOTY", notifyEnabled);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_SCORE_NOTY", notifyEnabled);
            MTVUtils.setSharedPreferences(getContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_HL_CLIP_NOTY", notifyEnabled);

            updateNotifyToggle(notifyEnabled);
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            stopLoading();

            LogWriter.i(LOG_TAG, "mSetInterestTeamNotificationListener onDataChangeFailed");
            handleError(exception);

        }

        @Override
        public void cancelRequest() {
            super.cancelRequest();

            LogWriter.i(LOG_TAG, "mSetInterestTeamNotificationListener cancelRequest");
        }
    };


    /**
     * 버튼 클릭 이벤트 리스너.
     *
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 팀 아이템 탭
            if (v instanceof CardMyTeamItem) {
                CardMyTeamItem item = (CardMyTeamItem) v;
                toggleTeam(item, item.getTeam());

            } else if (v == notifyButton) {

                // 관심팀이 없으면 알림설정을 할수 없음.
                if (teamManager.getSelectedTeams().size() == 0) {
                    return;
                }

                // Requests the opposite of the current state; the toggle image changes only when
                // the response arrives.
                if (notifyEnabled) {
                    requestNotification(false);
                } else {
                    requestNotification(true);
                }
            }
        }
    };


}
