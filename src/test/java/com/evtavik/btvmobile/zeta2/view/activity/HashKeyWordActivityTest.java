/*
 * Serves HashKeyWordActivity from a UiTestServer that answers only bodies containing the tag id
 * H42 and returns null for all others. The activity is started through launcher() from a plain
 * Activity; the test builds it from the captured intent and waits until the last title appears.
 * shows() is also used by SubMoreActivityTest.
 */
package com.evtavik.btvmobile.zeta2.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.ui.UiTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hashtag: a tapped tag opens its container, which asks the server for that tag's contents and shows them. */
@RunWith(RobolectricTestRunner.class)
public class HashKeyWordActivityTest {

    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theTappedTagsContentsAreShown() throws Exception {
        // Two VOD titles nested inside grids.
        server = new UiTestServer(request -> request.contains("H42")
                ? "{\"result\":\"OK\",\"grids\":[{\"grids\":[{\"VOD\":[{\"title\":\"Dark night\"},{\"title\":\"Cold city\"}]}]}]}"
                : null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashKeyWordActivity.launcher(from, "10", new HashKeyWordActivity.Keyword("thriller", "H42", "1"));
        Intent launch = shadowOf(from).getNextStartedActivity();
        assertEquals(HashKeyWordActivity.class.getName(), launch.getComponent().getClassName());
        // The launcher's own intent is used to build the activity, so its extras are exactly what
        // launcher() set.
        View root = Robolectric.buildActivity(HashKeyWordActivity.class, launch).setup().get().getWindow().getDecorView();
        // Waits on the last title, since the contents arrive after the screen is built.
        UiTestServer.await(() -> shows(root, "Cold city"));

        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("H42")));
        assertTrue(shows(root, "thriller") && shows(root, "Dark night") && shows(root, "Cold city"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly.
     * contentEquals compares any CharSequence, including styled text. It returns at the first
     * match and ignores visibility. A view that is neither a matching TextView nor a ViewGroup
     * yields false.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
