package com.evtavik.btvmobile.zeta2.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evtavik.btvmobile.ui.UiTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sub-category "more": the menu it is opened for is the one whose content is asked of the server. */
@RunWith(RobolectricTestRunner.class)
public class SubMoreActivityTest {

    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theOpenedMenusContentIsRequested() throws Exception {
        server = new UiTestServer(request -> null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SubMoreActivity.launcher(from, "M77");
        Intent launch = shadowOf(from).getNextStartedActivity();
        assertEquals(SubMoreActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SubMoreActivity.class, launch).setup();
        UiTestServer.await(() -> server.bodies.stream().anyMatch(b -> b.contains("M77")));

        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("M77")));
    }
}
