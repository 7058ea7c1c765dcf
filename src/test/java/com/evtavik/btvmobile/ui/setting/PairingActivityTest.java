package com.evtavik.btvmobile.ui.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pairing with a set-top box by code: only for a logged-in user, and OK only once a code is typed. */
@RunWith(RobolectricTestRunner.class)
public class PairingActivityTest {

    @After
    public void tearDown() {
        Btvmobile.setESSLoginInfo(null); // the login is static: the next test starts logged out
    }

    @Test
    public void pairingNeedsLoginAndACode() {
        Btvmobile.setESSLoginInfo(null);
        assertTrue(Robolectric.buildActivity(PairingActivity.class).setup().get().isFinishing());

        Btvmobile.setESSLoginInfo(new LoginInfo());
        Btvmobile.setIsLogin(true);
        PairingActivity activity = Robolectric.buildActivity(PairingActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        EditText code = activity.findViewById(R.id.et_input_box);
        code.setText("1234");
        assertTrue(activity.findViewById(R.id.iv_ok).isEnabled());
        code.setText("");
        assertFalse(activity.findViewById(R.id.iv_ok).isEnabled());
    }
}
