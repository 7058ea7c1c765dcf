/*
 * Checks that the continue-watching screen, started through its launcher from a plain host
 * activity, loads the first page of the WATCHING group from a test server, shows both returned
 * items and puts the server's total in its header. The launcher's intent is taken from the host's
 * shadow and replayed into a freshly built activity.
 */
package com.evtavik.btvmobile.zeta2.view.activity.continueWatching;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.UiTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Continue watching: the server's WATCHING history (one page) fills the list and its total heads the screen. */
@RunWith(RobolectricTestRunner.class)
public class ContinueWatchingActivityTest {

    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theWatchingHistoryFillsTheList() throws Exception {
        // Only requests naming both WATCHING and page_no=1 get this reply. The trailing ampersand
        // keeps page_no=10 or page_no=11 from matching. The totalGridsCount "2" here is the value
        // the header must echo.
        server = new UiTestServer(request -> request.contains("WATCHING") && request.contains("page_no=1&")
                ? "{\"result\":\"OK\",\"group\":\"WATCHING\",\"grids\":[{\"totalGridsCount\":\"2\",\"gridsCount\":\"2\",\"grids\":[{\"ALL\":["
                + "{\"title\":\"one\"},{\"title\":\"two\"}]}]}]}"
                : null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ContinueWatchingActivity.launcher(from, 7);
        Intent launch = shadowOf(from).getNextStartedActivity();
        ContinueWatchingActivity watching = Robolectric.buildActivity(ContinueWatchingActivity.class, launch).setup().get();
        RecyclerView list = watching.findViewById(R.id.rv_continue_list);
        // The list fills only after the response is handled, so the test waits until the adapter
        // has rows before asserting.
        UiTestServer.await(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", watching.headerCount.get());
    }
}
