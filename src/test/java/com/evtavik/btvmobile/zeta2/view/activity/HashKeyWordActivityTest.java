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

/** Hashtag: a tapped tag opens its container, which asks the server for that tag's contents. */
@RunWith(RobolectricTestRunner.class)
public class HashKeyWordActivityTest {

    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theTappedTagsContentsAreRequested() throws Exception {
        server = new UiTestServer(request -> null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashKeyWordActivity.launcher(from, "10", new HashKeyWordActivity.Keyword("thriller", "H42", "1"));
        Intent launch = shadowOf(from).getNextStartedActivity();
        assertEquals(HashKeyWordActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(HashKeyWordActivity.class, launch).setup();
        UiTestServer.await(() -> server.bodies.stream().anyMatch(b -> b.contains("H42")));

        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("H42")));
    }
}
