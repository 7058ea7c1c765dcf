/*
 * Opens the one-line password popup the same way the kids-lock path does. A plain host activity
 * calls doKidsLockPopup, and the intent it starts for a result is used to build the popup. The
 * server answers IF-NSESS-139 with the current value of result, which the tests change between
 * entries. The tests cover four cases: OK closes with RESULT_OK, an empty entry is refused without
 * a request, NE-90002 shows the wrong-password text and stays open, and any other code closes with
 * an error popup.
 */
package com.evtavik.btvmobile.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.util.AdultAuthManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The kids-lock password popup (type 18, as AdultAuthManager opens it): IF-NSESS-139 decides. */
@RunWith(RobolectricTestRunner.class)
public class Popup1lineInputTest {

    private UiTestServer server;
    /**
     * The field is read when each request is answered, so changing it between entries changes the
     * next answer.
     */
    private String result = "OK";

    @After
    public void tearDown() {
        server.stop();
    }

    private Popup1lineInput open() throws Exception {
        server = new UiTestServer(body -> body.contains("IF-NSESS-139") ? "{\"IF\":\"IF-NSESS-139\",\"result\":\"" + result + "\"}" : null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdultAuthManager.getInstance().doKidsLockPopup(host, 103);
        // The popup is built from the manager's own intent, so it gets exactly the extras the app
        // would pass.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(Popup1lineInput.class, intent).setup().get();
    }

    private static void enter(Popup1lineInput popup, String password) {
        ((EditText) popup.findViewById(R.id.input_1_line_middle_input_edit)).setText(password);
        popup.findViewById(R.id.input_1_line_bottom_ok).performClick();
    }

    @Test
    public void rightPasswordReturnsOk() throws Exception {
        Popup1lineInput popup = open();
        enter(popup, "0000");
        // Finishing marks the end of the check, since the server reply arrives asynchronously.
        UiTestServer.await(popup::isFinishing);
        assertTrue(server.bodies.get(0).contains("IF-NSESS-139"));
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
    }

    @Test
    public void emptyWrongOrFailedPasswordIsRefused() throws Exception {
        Popup1lineInput popup = open();
        TextView wrong = popup.findViewById(R.id.input_1_line_middle_wrong_text);
        // An empty entry is refused locally: the message appears and no request is sent.
        enter(popup, "");
        UiTestServer.await(() -> wrong.getVisibility() == View.VISIBLE);
        assertEquals(popup.getString(R.string.popup_kids_lock_puchase_empty_number), wrong.getText().toString());
        assertTrue(server.bodies.isEmpty());

        result = "NE-90002";
        enter(popup, "1234");
        // The wait is on the text, not on visibility, because the label is still visible from the
        // empty-entry check.
        UiTestServer.await(() -> popup.getString(R.string.popup_btv_mobile_password_wrong).equals(wrong.getText().toString()));
        assertEquals(popup.getString(R.string.popup_btv_mobile_password_wrong), wrong.getText().toString());
        assertFalse(popup.isFinishing());

        // A code other than OK or NE-90002 closes the popup, opens a PopupButton error screen, and
        // sets no OK result.
        result = "NE-99999";
        enter(popup, "1234");
        UiTestServer.await(popup::isFinishing);
        assertTrue(popup.isFinishing());
        assertEquals(PopupButton.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertFalse(shadowOf(popup).getResultCode() == Activity.RESULT_OK);
    }
}
