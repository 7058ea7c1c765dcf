/*
 * Checks the kids-lock switch on the settings screen against a UiTestServer. The server answers
 * IF-NSESS-139 with the result held in passwordResult and IF-NSESS-140 with OK. Helpers set the
 * static login, tap the switch and fill in the newest password dialog. One test runs the path that
 * ends with the lock saved. The other walks three refusals in order on one screen: logged out, not
 * adult, wrong password. setUp and tearDown both clear the static login.
 */
package com.evtavik.btvmobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the kids lock is changed only after login, adult verification and the kids-lock password. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private UiTestServer server;
    /**
     * Read by the handler at request time, so changing it mid-test changes the next IF-NSESS-139
     * answer; the wrong-password case sets NE-90002.
     */
    private String passwordResult = "OK";

    @Before
    public void setUp() throws Exception {
        Btvmobile.setESSLoginInfo(null); // logged out, whatever an earlier test left in the static login
        server = new UiTestServer(body -> body.contains("IF-NSESS-139") || body.contains("IF-NSESS-140")
                ? "{\"IF\":\"x\",\"result\":\"" + (body.contains("139") ? passwordResult : "OK") + "\"}" : null);
    }

    @After
    public void tearDown() {
        server.stop();
        Btvmobile.setESSLoginInfo(null); // the login is static: the next test starts logged out
    }

    /**
     * Replaces any earlier static login with a new one, adult or not as the flag says, and marks
     * the app logged in.
     */
    private static void logIn(boolean adult) {
        LoginInfo info = new LoginInfo();
        info.isAdult = adult;
        info.mobileUserNumber = "u1";
        Btvmobile.setESSLoginInfo(info);
        Btvmobile.setIsLogin(true);
    }

    private static void tapKidsLock(SettingActivity activity) {
        SettingCheckButton button = activity.findViewById(R.id.setting_kids_lock_switch);
        // The click is made while the button reports pressed, as during a touch, and the press is
        // released afterwards.
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    private static Dialog enterPassword(String password) {
        // Takes the most recently shown dialog, so it must be called right after the tap that
        // opens the password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.custom_dialog_middle_et_input)).setText(password);
        dialog.findViewById(R.id.custom_dialog_bottom_btn_ok).performClick();
        return dialog;
    }

    @Test
    public void kidsLockOnAfterThePasswordIsSaved() throws Exception {
        logIn(true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingCheckButton button = activity.findViewById(R.id.setting_kids_lock_switch);
        tapKidsLock(activity);
        // Tapping alone does not turn the lock on; the switch waits for the password.
        assertFalse(button.isChecked());

        enterPassword("0000");
        // The switch turns on only after the server answers, so the test polls instead of
        // asserting at once.
        UiTestServer.await(button::isChecked);
        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("IF-NSESS-139")));
        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("IF-NSESS-140")));
        // Turning the lock on from settings stores level 20.
        assertEquals("20", Btvmobile.getKidsLockLevel());
        assertTrue(Btvmobile.usingKidsLock());
    }

    @Test
    public void kidsLockRefusedWithoutLoginAdultOrRightPassword() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clearNextStartedActivities();
        tapKidsLock(activity);
        // First refusal, logged out: the login screen opens.
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        logIn(false);
        tapKidsLock(activity);
        // Second refusal, logged in but not adult: PopupButton is started for a result with
        // request code 203.
        ShadowActivity.IntentForResult adult = shadow.getNextStartedActivityForResult();
        assertEquals(PopupButton.class.getName(), adult.intent.getComponent().getClassName());
        assertEquals(203, adult.requestCode);

        logIn(true);
        passwordResult = "NE-90002";
        tapKidsLock(activity);
        Dialog dialog = enterPassword("1234");
        TextView wrong = dialog.findViewById(R.id.custom_dialog_middle_tv_wrong);
        // The wrong-password text is filled in only once the NE-90002 answer has arrived.
        UiTestServer.await(() -> wrong.getText().length() > 0);
        assertEquals(activity.getString(R.string.popup_wrong_kids_lock), wrong.getText().toString());
        // A refused password sends no IF-NSESS-140 save and leaves both the switch and the lock
        // off.
        assertFalse(server.bodies.stream().anyMatch(b -> b.contains("IF-NSESS-140")));
        assertFalse(((SettingCheckButton) activity.findViewById(R.id.setting_kids_lock_switch)).isChecked());
        assertFalse(Btvmobile.usingKidsLock());
    }
}
