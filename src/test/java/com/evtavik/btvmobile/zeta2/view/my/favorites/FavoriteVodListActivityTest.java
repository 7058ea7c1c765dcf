/*
 * Starts the favourite VOD list activity against a test server that answers requests containing
 * NSMXPG-110 with two VOD items. It then checks that the request was sent and what shape the list
 * took.
 */
package com.evtavik.btvmobile.zeta2.view.my.favorites;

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

/** Favourite VODs: the server's favourites (IF-NSMXPG-110) fill the list, closed by the end row. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteVodListActivityTest {

    private UiTestServer server;

    /**
     * Stops the server after each test so its port and thread do not outlive the test.
     */
    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theFavouritesFillTheList() throws Exception {
        server = new UiTestServer(request -> request.contains("NSMXPG-110")
                ? "{\"result\":\"OK\",\"grids\":[{\"totalGridsCount\":\"2\",\"gridsCount\":\"2\",\"grids\":[{\"VOD\":["
                + "{\"title\":\"one\"},{\"title\":\"two\"}]}]}]}"
                : null);

        Activity favourites = Robolectric.buildActivity(FavoriteVodListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteVodListActivity.class)).setup().get();
        RecyclerView list = favourites.findViewById(R.id.rv_favorite_vod_list);
        // The adapter and its rows appear only after the response is handled, so the wait checks
        // for null first.
        UiTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("NSMXPG-110")));
        // Two favourites plus the closing row make 3 rows, and position 2 holds that closing row,
        // typed FavoriteVodItem.VIEW_TYPE_DUMMY.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(FavoriteVodItem.VIEW_TYPE_DUMMY, list.getAdapter().getItemViewType(2));
    }
}
