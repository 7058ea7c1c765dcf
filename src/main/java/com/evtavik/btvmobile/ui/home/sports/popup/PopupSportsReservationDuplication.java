/*
 * Shows a confirmation popup when a newly requested sports reservation clashes with an existing
 * one. The two clashing games arrive as serialized GameInfo extras, and the popup builds a prompt
 * from their golf title or team names. Confirming removes the old game from ReservationManager and
 * adds the new one. Any click then closes the activity.
 */
package com.evtavik.btvmobile.ui.home.sports.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GameInfo;
import com.evtavik.btvmobile.ui.home.sports.contentinfo.ReservationManager;

public class PopupSportsReservationDuplication extends BaseActivity2 implements View.OnClickListener {
    private TextView topTitle = null;
    private TextView middleInfo = null;
    private Button okButton = null;
    private Button cancelButton = null;

    private LinearLayout middle01Layout = null;
    private LinearLayout middle02Layout = null;
    private LinearLayout bottom01Layout = null;
    private LinearLayout bottom02Layout = null;

    private Intent intent = null;

    private String defaultTitle = null;
    private String message = null;

    private GameInfo oldChannelInfo = null;
    private GameInfo newChannelInfo = null;

    private ResponseNSMXPG_019.Program oldProgram = null;
    private ResponseNSMXPG_019.Program newProgram = null;
    private int reservationIndex = 0;

    /**
     * Holds the application context, so the ReservationManager singleton receives it rather than
     * this activity.
     */
    private Context appContext = null;

    @Override
    protected int getLayoutId() {
        return R.layout.popup_sports;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_sports);

        appContext = getApplicationContext();

        // The order matters: the message step writes into the views bound first and reads the
        // games loaded second.
        bindViews();
        readIntentData();
        showDuplicateMessage();
    }

    @Override
    protected void initViews() {

    }

    private void bindViews() {
        topTitle = (TextView) findViewById(R.id.POPUP_SPORTS_TOP_TITLE);
        middleInfo = (TextView) findViewById(R.id.POPUP_SPORTS_MIDDLE_info);
        okButton = (Button) findViewById(R.id.POPUP_SPORTS_BOTTOM_OK);
        cancelButton = (Button) findViewById(R.id.POPUP_SPORTS_BOTTOM_CANCEL);

        middle01Layout = (LinearLayout) findViewById(R.id.POPUP_SPORTS_MIDDLE_01);
        middle02Layout = (LinearLayout) findViewById(R.id.POPUP_SPORTS_MIDDLE_02);
        bottom01Layout = (LinearLayout) findViewById(R.id.POPUP_SPORTS_BOTTOM_01);
        bottom02Layout = (LinearLayout) findViewById(R.id.POPUP_SPORTS_BOTTOM_02);
    }

    private void readIntentData() {
        intent = getIntent();

        oldChannelInfo = (GameInfo) intent.getSerializableExtra("OLD_SPORTS_CHANNEL_INFO");
        newChannelInfo = (GameInfo) intent.getSerializableExtra("NEW_SPORTS_CHANNEL_INFO");

        // Both extras must be present, because the channel program is read from each one without a
        // null check.
        oldProgram = oldChannelInfo.mChannel.program;
        newProgram = newChannelInfo.mChannel.program;
    }

    private void showDuplicateMessage() {
        middle01Layout.setVisibility(View.VISIBLE);
        middle02Layout.setVisibility(View.GONE);
        bottom01Layout.setVisibility(View.GONE);
        bottom02Layout.setVisibility(View.VISIBLE);

        defaultTitle = getResources().getString(R.string.popup_title_default);

        String oldLeftTeamName = oldChannelInfo.mLeftTeamName;
        String oldRightTeamName = oldChannelInfo.mRightTeamName;

        String newLeftTeamName = newChannelInfo.mLeftTeamName;
        String newRightTeamName = newChannelInfo.mRightTeamName;

        // A non-empty golf title on the new game takes priority, and that title fills both slots
        // of the prompt.
        if ( (newChannelInfo.mGolfGameTitle != null) && (!TextUtils.isEmpty(newChannelInfo.mGolfGameTitle)) ) {
            message = newChannelInfo.mGolfGameTitle + "이(가)\n이미 예약되어있습니다.\n"
                    + newChannelInfo.mGolfGameTitle + "을(를)\n예약하시겠습니까?";
        } else {
            // Otherwise team pairs are joined with a colon, so old teams A and B against new teams
            // C and D read "A:B" as already reserved and "C:D" as the one to reserve.
            message = oldLeftTeamName + ":" + oldRightTeamName
                    + "이(가)\n이미 예약되어있습니다.\n"
                    + newLeftTeamName + ":" + newRightTeamName
                    + "을(를)\n예약하시겠습니까?";
        }

        /* Set Text */
        topTitle.setText(defaultTitle);
        middleInfo.setText(message);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        switch (viewId) {

            // The old reservation is removed before the new one is added, so confirming swaps the
            // two rather than keeping both.
            case R.id.POPUP_SPORTS_BOTTOM_OK:
                /* 저장된 정보 삭제 */
                ReservationManager.getInstance(appContext).removeReserveSportsChannelInner(oldChannelInfo);
                /* 새로운 정보 저장 */
                ReservationManager.getInstance(appContext).addReserveSportsChannelInner(newChannelInfo);

                break;

            // Cancel and any other id fall through here and close the popup without touching the
            // reservations.
            default:
                break;
        }

        /* 종료 */
        finish();

    }

}
