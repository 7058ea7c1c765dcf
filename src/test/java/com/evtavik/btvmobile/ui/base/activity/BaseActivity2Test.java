package com.evtavik.btvmobile.ui.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.activity.MTVIntroActivity;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.ui.event.EventActivity;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.zeta2.view.browser.errorreport.WebViewErrorReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The base screens: a failed request shows the error popup with its report, and a screen restored after process death restarts the app once. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivity2Test {

    @Test
    public void failedRequestShowsTheErrorPopupWithReport() throws Exception {
        UiTestServer server = new UiTestServer(body -> null);
        try {
            EventActivity screen = Robolectric.buildActivity(EventActivity.class).setup().get();
            UiTestServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent error = shadowOf(screen).getNextStartedActivity();
            assertEquals(PopupButton.class.getName(), error.getComponent().getClassName());
            assertEquals("201", error.getStringExtra("POPUP_ERROR_CODE"));

            PopupButton popup = Robolectric.buildActivity(PopupButton.class, error).setup().get();
            assertEquals(error.getStringExtra("POPUP_INFO"), ((TextView) popup.findViewById(R.id.popup_middle_info)).getText().toString());
            popup.findViewById(R.id.popup_bottom_ok).performClick();
            Intent report = shadowOf(popup).getNextStartedActivity();
            assertEquals(WebViewErrorReport.class.getName(), report.getComponent().getClassName());
            assertEquals("201", report.getStringExtra("errorCode"));
            assertTrue(popup.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void restoredScreenRestartsTheAppOnce() {
        Activity first = Robolectric.buildActivity(EventActivity.class).create(new Bundle()).get();
        Intent restart = shadowOf(first).getNextStartedActivity();
        assertEquals(MTVIntroActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("MTV_KEY_BOOL_IS_RESTART", false));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        Activity second = Robolectric.buildActivity(EventActivity.class).create(new Bundle()).get();
        assertNull(shadowOf(second).getNextStartedActivity());

        Activity popup = Robolectric.buildActivity(PopupButton.class).create(new Bundle()).get();
        assertTrue(popup.isFinishing());
        assertNull(shadowOf(popup).getNextStartedActivity());
    }
}
