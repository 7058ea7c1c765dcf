/*
 * Starts the watched list activity against a test server that answers any request containing
 * WATCHING with two items. It then checks the request, the row count and the closing row's type.
 */
package com.evtavik.btvmobile.zeta2.view.my.watched;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RuntimeEnvironment;

/** Watched list: the first tab asks for the WATCHING group and shows what the server holds, closed by the end row. */
@RunWith(RobolectricTestRunner.class)
public class WatchedListActivityTest {

    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theWatchingTabShowsTheServersHistory() throws Exception {
        // There is no page_no filter here, unlike the continue-watching test, so any WATCHING
        // request gets the same two items.
        server = new UiTestServer(request -> request.contains("WATCHING")
                ? "{\"result\":\"OK\",\"group\":\"WATCHING\",\"grids\":[{\"totalGridsCount\":\"2\",\"gridsCount\":\"2\",\"grids\":[{\"ALL\":["
                + "{\"title\":\"one\"},{\"title\":\"two\"}]}]}]}"
                : null);

        Activity watched = Robolectric.buildActivity(WatchedListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WatchedListActivity.class)).setup().get();
        RecyclerView list = watched.findViewById(R.id.rv_watched_list);
        // Guards against a null adapter, because it may not be attached when setup returns.
        UiTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("WATCHING")));
        // Two items plus the closing row make 3 rows; the closing row at position 2 has view type
        // 0.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(2));
    }
}
