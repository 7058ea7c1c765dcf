/*
 * Three tests follow base-screen behaviour through the activity intents that Robolectric records.
 * The first recreates BlackListScreen with a saved Bundle and expects exactly one intro, flagged
 * as a restart and clearing the task; a second recreation during the same restart starts nothing,
 * and the intro, once it runs, ends the restart state on Btvmobile. The second test confirms the
 * restart popup. The third points the app at a UiTestServer that answers 404 to everything, so
 * that EventActivity's request fails, and then follows the error popup to the report screen. Each
 * popup is a PopupButton activity built from the captured intent.
 */
package com.evtavik.btvmobile.ui.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.ui.event.EventActivity;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.zeta2.view.activity.BlackListScreen;
import com.evtavik.btvmobile.zeta2.view.browser.errorreport.WebViewErrorReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Forced restart: a screen the system recreates after the process died goes back through the intro; a failed request shows the error popup with its report. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivity2Test {

    /**
     * Its shadow grants the permissions and records the activities started from the application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The task-root flag is set before setup so that the intro's onCreate sees a screen that is
     * not at the root.
     */
    private static MTVIntroActivity introNotAtRoot(Intent intent) {
        ActivityController<MTVIntroActivity> controller = Robolectric.buildActivity(MTVIntroActivity.class, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        return controller.setup().get();
    }

    @Test
    public void screenRecreatedAfterProcessDeathRestartsTheIntroOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Passing a non-null Bundle to create simulates the system recreating the screen from
        // saved state; only create runs.
        Robolectric.buildActivity(BlackListScreen.class).create(new Bundle());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MTVIntroActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("MTV_KEY_BOOL_IS_RESTART", false));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // a second screen recreated meanwhile does not restart again
        Robolectric.buildActivity(BlackListScreen.class).create(new Bundle());
        // Null means nothing was started: the pending restart blocks a second one.
        assertNull(shadowOf(app).getNextStartedActivity());

        // the restarted intro runs although it is not the task root, and ends the restart
        MTVIntroActivity intro = introNotAtRoot(restart);
        // The restart intent lets the intro stay open although it is not the task root, and
        // running it clears nowRestarting.
        assertFalse(intro.isFinishing());
        assertFalse(Btvmobile.getInstance().nowRestarting());
        // an intro opened above the app's task for no reason closes
        assertTrue(introNotAtRoot(new Intent(app, MTVIntroActivity.class)).isFinishing());
    }

    @Test
    public void restartPopupConfirmOpensTheIntro() {
        Activity screen = Robolectric.buildActivity(BlackListScreen.class).setup().get();
        // RESTART opens the popup as an activity started from the screen, which is why its shadow
        // holds the intent.
        PopupHelper.with(screen).RESTART("restart", 1230);
        Intent popupIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PopupButton.class.getName(), popupIntent.getComponent().getClassName());

        PopupButton popup = Robolectric.buildActivity(PopupButton.class, popupIntent).setup().get();
        // Tapping confirm starts the intro as a launcher entry and closes the popup.
        popup.findViewById(R.id.popup_bottom_confirm).performClick();
        Intent intro = shadowOf(popup).getNextStartedActivity();
        assertEquals(MTVIntroActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(intro.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void failedRequestShowsTheErrorPopupWithReport() throws Exception {
        // The function returns null for every request, so the server answers each one with 404.
        UiTestServer server = new UiTestServer(body -> null);
        try {
            EventActivity screen = Robolectric.buildActivity(EventActivity.class).setup().get();
            // peekNextStartedActivity does not consume the intent, so the intent is still there to
            // read on the next line; await gives up after 2400 × 25 ms = 60 s.
            UiTestServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent error = shadowOf(screen).getNextStartedActivity();
            assertEquals(PopupButton.class.getName(), error.getComponent().getClassName());
            // The error popup carries code "201", and the report screen later receives the same
            // code under errorCode.
            assertEquals("201", error.getStringExtra("POPUP_ERROR_CODE"));

            PopupButton popup = Robolectric.buildActivity(PopupButton.class, error).setup().get();
            // The popup shows the POPUP_INFO text from its intent in its middle info view.
            assertEquals(error.getStringExtra("POPUP_INFO"), ((TextView) popup.findViewById(R.id.popup_middle_info)).getText().toString());
            popup.findViewById(R.id.popup_bottom_ok).performClick();
            Intent report = shadowOf(popup).getNextStartedActivity();
            assertEquals(WebViewErrorReport.class.getName(), report.getComponent().getClassName());
            assertEquals("201", report.getStringExtra("errorCode"));
            assertTrue(popup.isFinishing());
        } finally {
            // Stopping the server in finally clears the btvmobile.server property even when an
            // assertion fails.
            server.stop();
        }
    }
}
