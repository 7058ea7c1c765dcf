/*
 * Tests the nickname popup against a server that answers every request as IF-NSESS-178, with the
 * result code taken from the field result. setUp installs an empty LoginInfo for the popup to
 * update, and tearDown clears it again. The OK test checks the request body, the result intent and
 * the updated login. The refusal test shows that an empty name is rejected without a request, and
 * that three server codes each show their own message while the popup stays open and the login
 * stays unchanged.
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
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.UiTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nickname popup: it sends IF-NSESS-178 and keeps the new nickname, or shows why the server refused it. */
@RunWith(RobolectricTestRunner.class)
public class PopupNickNameSettingTest {

    private UiTestServer server;
    private String result = "OK";

    @Before
    public void setUp() throws Exception {
        // The body is ignored, so every request gets the same kind of answer; result is read anew
        // for each request.
        server = new UiTestServer(body -> "{\"IF\":\"IF-NSESS-178\",\"result\":\"" + result + "\"}");
        // An empty login starts with nickNm null, which the last assertion of the refusal test
        // relies on.
        Btvmobile.setESSLoginInfo(new LoginInfo());
    }

    @After
    public void tearDown() {
        server.stop();
        Btvmobile.setESSLoginInfo(null); // the login is static: the next test starts logged out
    }

    private PopupNickNameSetting open(String current) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupNickNameSetting.class)
                .putExtra("POPUP_CURRENT_NICK_NAME", current);
        return Robolectric.buildActivity(PopupNickNameSetting.class, intent).setup().get();
    }

    @Test
    public void okSendsTheNicknameAndKeepsIt() throws Exception {
        PopupNickNameSetting popup = open("old");
        EditText input = popup.findViewById(R.id.popup_set_nick_name_input);
        assertEquals("old", input.getText().toString());
        input.setText("newname");
        popup.findViewById(R.id.popup_set_nick_name_ok).performClick();
        UiTestServer.await(popup::isFinishing);

        // The new text is sent as nick_nm.
        assertTrue(server.bodies.get(0).contains("\"nick_nm\":\"newname\""));
        assertTrue(server.bodies.get(0).contains("IF-NSESS-178"));
        assertTrue(popup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        // The result intent carries the new name under the same key the popup was opened with, and
        // the static login gets both the name and isNickNm set.
        assertEquals("newname", shadowOf(popup).getResultIntent().getStringExtra("POPUP_CURRENT_NICK_NAME"));
        assertEquals("newname", Btvmobile.getESSLoginInfo().nickNm);
        assertTrue(Btvmobile.getESSLoginInfo().isNickNm);
    }

    @Test
    public void emptyOrRefusedNicknameShowsTheErrorAndStays() throws Exception {
        PopupNickNameSetting popup = open(null);
        TextView error = popup.findViewById(R.id.popup_set_nick_name_error_information);
        // The empty-name check runs at once without the server, so no wait is needed before the
        // assertions.
        popup.findViewById(R.id.popup_set_nick_name_ok).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(popup.getString(R.string.popup_no_input_nick_name), error.getText().toString());
        assertTrue(server.bodies.isEmpty());

        // The second code is lower case and still maps to its message, so codes are compared
        // without regard to case.
        String[][] refusals = {
                {"NE-90050", popup.getString(R.string.popup_invalid_nick_name)},
                {"ne-90048", popup.getString(R.string.popup_already_exist_nick_name)},
                {"NE-90049", popup.getString(R.string.popup_unfit_for_use_nick_name)}};
        EditText input = popup.findViewById(R.id.popup_set_nick_name_input);
        for (String[] refusal : refusals) {
            result = refusal[0];
            // The request count is taken before the tap, so the wait below cannot pass on the
            // error left visible by the previous round.
            int sent = server.bodies.size();
            input.setText("bad!");
            popup.findViewById(R.id.popup_set_nick_name_ok).performClick();
            UiTestServer.await(() -> error.getVisibility() == View.VISIBLE && server.bodies.size() > sent);
            assertEquals(refusal[1], error.getText().toString());
        }
        assertFalse(popup.isFinishing());
        // Refused names never reach the login.
        assertEquals(null, Btvmobile.getESSLoginInfo().nickNm);
    }
}
