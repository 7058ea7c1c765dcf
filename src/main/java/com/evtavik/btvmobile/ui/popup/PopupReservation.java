/*
 * Shows a channel reservation notice built from the channel and program names in the intent
 * extras. On OK it opens the app's external entry activity with a search link for the channel's
 * service id. Any click finishes the popup, and so does being stopped or receiving a local
 * broadcast with the close action. The receiver is registered in onCreate and unregistered in
 * onDestroy, both through the application context's LocalBroadcastManager. onNewIntent rebinds the
 * fields and text for the new intent.
 */
package com.evtavik.btvmobile.ui.popup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;

/**
 * 채널 예약관련 팝업 공용
 */
public class PopupReservation extends Activity implements View.OnClickListener {

    /**
     * The same context is used to register and to unregister the receiver, so both calls reach the
     * same LocalBroadcastManager.
     */
    private Context appContext = null;

    private TextView infoView = null;

    private Button okButton = null;
    private Button cancelButton = null;

    /**
     * Filled by bindIntentData, and replaced on each new intent; onClick reads the service id.
     */
    private String channelServiceId = null;
    private String channelName = null;
    private String programName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_reservation);

        appContext = getApplicationContext();

        initViews();
        bindIntentData(getIntent());

        // 생명주기 : 현재는 클로즈 기능만 동작함
        IntentFilter intentFilter = new IntentFilter("com.evtavik.btvmobile.popupreservation.close");
        LocalBroadcastManager.getInstance(appContext).registerReceiver(closeReceiver, intentFilter);
    }

    @Override
    protected void onStop() {

        super.onStop();

        // Closes the popup whenever it leaves the screen, so it is not shown again when the user
        // comes back.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(closeReceiver);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        // The existing instance shows the new reservation's text instead of a second popup
        // opening.
        bindIntentData(newIntent);
    }

    /*
     * initViews
     */
    private void initViews() {
        infoView = (TextView) findViewById(R.id.popup_reservation_info);

        okButton = (Button) findViewById(R.id.popup_reservation_ok);
        cancelButton = (Button) findViewById(R.id.popup_reservation_cancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /*
     * bindIntentData
     */
    private void bindIntentData(Intent intent) {

        // A missing extra gives null, and StringBuilder then appends the text "null" for that
        // name.
        channelServiceId = (String) intent.getSerializableExtra("BTVMOBILE_INTENT_RESERVATION_CH_SERVICE_ID");
        channelName = (String) intent.getSerializableExtra("BTVMOBILE_INTENT_RESERVATION_CH_CHANNEL_NAME");
        programName = (String) intent.getSerializableExtra("BTVMOBILE_INTENT_RESERVATION_CH_PROGRAM_NAME");

        StringBuilder infoTextBuilder = new StringBuilder();
        infoTextBuilder.append(channelName).append(" ").append(programName);

        infoView.setText(infoTextBuilder.toString());
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        // Only the OK id starts anything; cancel and any other id just finish.
        int viewId = v.getId();

        Context context = v.getContext();

        if (viewId == R.id.popup_reservation_ok) {

            Uri entryForm = Uri.parse("btvmobile://search?s=" + channelServiceId);

            Intent intent = new Intent(context, ExternalEntryActivity.class);
            // NEW_TASK allows the start from the view's context. CLEAR_TOP with SINGLE_TOP reuses
            // a running ExternalEntryActivity in the task, clearing the activities above it and
            // passing the link to it as a new intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setData(entryForm);

            context.startActivity(intent);
        }

        finish();
    }

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The action is compared ignoring case, and finish is skipped if the popup is already
            // finishing.
            if ("com.evtavik.btvmobile.popupreservation.close".equalsIgnoreCase(intent.getAction())) {

                if (!isFinishing()) {
                    finish();
                }
            }
        }
    };
}
