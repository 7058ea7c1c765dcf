/*
 * An activity that shows a sports reservation notice built from intent extras and, on OK, opens
 * the app's search entry point for the reserved service id. onCreate inflates the layout, binds
 * the views, reads the intent and fills in the texts. onNewIntent repeats the read and fill for a
 * later intent sent to the same instance. The activity closes itself on either button, when it
 * stops, and when a local broadcast with its close action arrives. The receiver registered in
 * onCreate is unregistered in onDestroy.
 */
package com.evtavik.btvmobile.ui.home.sports.popup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GameInfo;

public class PopupSportsReservation extends Activity implements View.OnClickListener {

    private Context appContext = null;

    private TextView titleView = null;
    private TextView infoView = null;

    private Button okButton = null;
    private Button cancelButton = null;

    private Intent intent = null;

    private String titleText = null;
    private String infoText = null;

    private String serviceId = null;
    private String leftTeamName = null;
    private String rightTeamName = null;
    private String golfTitleName = null;


    @SuppressWarnings("unused")
    private GameInfo callback = null;

    public PopupSportsReservation() {

    }
    private boolean reservationType = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_sports_reservation);

        // Used for both registering and unregistering the close receiver.
        appContext = getApplicationContext();

        bindViews();
        readIntent(getIntent());
        updateViews();

        // This action string must match the one checked in closeReceiver; another component can
        // close this popup by sending it through LocalBroadcastManager.
        IntentFilter filter = new IntentFilter(
        		"com.evtavik.btvmobile.ui.home.sports.popup.popupsportsreservation.close");

        LocalBroadcastManager.getInstance(appContext).registerReceiver(
                closeReceiver, filter);

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Finishes once the activity leaves the foreground, so the popup is not left in the back
        // stack. The isFinishing check skips a second finish when it is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        // Pairs with the registration in onCreate, which used the same context and receiver
        // object.
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(
                closeReceiver);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent and rebuilds both texts, so the popup shows the latest
        // reservation.
        readIntent(intent);
        updateViews();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.POPUP_SPORTS_RESERVATION_TITLE);
        infoView = (TextView) findViewById(R.id.POPUP_SPORTS_RESERVATION_INFO);

        okButton = (Button) findViewById(R.id.POPUP_SPORTS_RESERVATION_OK);

        cancelButton = (Button) findViewById(R.id.POPUP_SPORTS_RESERVATION_CANCEL);
    }

    private void readIntent(Intent intent) {
        this.intent = intent;

        // Missing extras leave reservationType false and the strings null; each cast assumes that
        // an extra, when present, is a String.
        reservationType = this.intent.getBooleanExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_TYPE", false);
        serviceId = (String) this.intent.getSerializableExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_CH_SERVICE_ID");
        leftTeamName = (String) this.intent.getSerializableExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_CH_LEFT_TEAM_NAME");
        rightTeamName = (String) this.intent.getSerializableExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_CH_RIGHT_TEAM_NAME");
        golfTitleName = (String) this.intent.getSerializableExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_CH_GOLF_TITLE_NAME");

        
        titleText = getResources().getString(R.string.popup_title_sports);

        // A non-empty golf title takes priority. Otherwise the two team names are joined with a
        // colon, for example "Home" and "Away" give "Home:Away", and an absent name shows up as
        // "null" through string concatenation.
        if(golfTitleName != null && !TextUtils.isEmpty(golfTitleName) && golfTitleName.length() > 0){
        	infoText = String.format(getString(R.string.channel_total_reservation_nofity), golfTitleName);	
        }
        else{        	
        	infoText = String.format(getString(R.string.channel_total_reservation_nofity), leftTeamName +":"+rightTeamName);
        }



    }

    private void updateViews() {

        infoView.setText(infoText);
        titleView.setText(titleText);
        
        // Setting a click listener replaces any previous one, so repeated updates from onNewIntent
        // do not stack handlers.
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
    }

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if ("com.evtavik.btvmobile.ui.home.sports.popup.popupsportsreservation.close"
                    .equalsIgnoreCase(action)) {
                // Skips finish when the activity is already closing for another reason.
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    };

    @SuppressWarnings("null")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        Context context = v.getContext();

        switch (viewId) {

            case R.id.POPUP_SPORTS_RESERVATION_OK: {

                Uri uri = Uri.parse("btvmobile://search?s="+serviceId);

                Intent intent = new Intent(context, ExternalEntryActivity.class);
                // NEW_TASK lets the view's context start the activity even when it is not an
                // activity context. CLEAR_TOP with SINGLE_TOP reuses an existing
                // ExternalEntryActivity in its task and delivers the URI through onNewIntent
                // instead of creating a new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);                
                intent.setData(uri);
                context.startActivity(intent);               

            }
            break;

            default:
                break;

        }



        // Runs for both OK and cancel, so any button closes the popup after its handling.
        finish();

    }

    @Override
    public void onBackPressed() {
        
        super.onBackPressed();
    }

}
