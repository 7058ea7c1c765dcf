/*
 * Shows a force-stop screen with a popup saying the app ended abnormally and will restart, then
 * relaunches the intro activity as a fresh task when that popup reports back. PopupHelper is given
 * request code 1230 and onActivityResult reacts only to 1230, so the two values must stay equal
 * for the restart to happen.
 */
package com.evtavik.btvmobile.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;

public class BlankActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forcestop);
        PopupHelper.with(BlankActivity.this).RESTART("비정상 종료되어 재시작 합니다.", 1230);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked and resultCode is ignored, so any outcome of the popup,
        // including a cancel, leads to the restart.
        switch (requestCode) {
            case 1230:

                Intent intent = new Intent(this, MTVIntroActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // CLEAR_TASK together with NEW_TASK discards the existing task, so the intro
                // starts on an empty back stack, as it would when launched from the home screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();

                break;
        }
    }
}
