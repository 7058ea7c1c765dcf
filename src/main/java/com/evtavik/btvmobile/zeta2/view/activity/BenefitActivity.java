package com.evtavik.btvmobile.zeta2.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;

/**
 * 혜택 페이지 진입점 (배너의 GIFT_PAGE).
 * The benefit page is the benefit menu (f_benefit) of the main screen, so this opens the main
 * screen on that menu and closes.
 */
public class BenefitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OksusuMainActivity.launch(this, new AppConfig(getApplicationContext()).get_XPG_MENU_ID_BENEFIT(), null, true);
        finish();
    }
}
