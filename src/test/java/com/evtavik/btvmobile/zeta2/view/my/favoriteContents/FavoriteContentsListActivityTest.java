/*
 * Starts the favourite-contents activity against a test server that answers only requests naming
 * both NSMXPG-105 and MOVIE, returning two films with typCd "20". The first tab loads on start, so
 * no tab switch is needed before the test waits on the list.
 */
package com.evtavik.btvmobile.zeta2.view.my.favoriteContents;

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

/** Favourite contents: the first tab asks IF-NSMXPG-105 for the MOVIE group and shows its films, closed by the end row. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteContentsListActivityTest {

    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theMovieTabShowsTheFavouriteFilms() throws Exception {
        server = new UiTestServer(request -> request.contains("NSMXPG-105") && request.contains("MOVIE")
                ? "{\"result\":\"OK\",\"group\":\"MOVIE\",\"grids\":[{\"totalGridsCount\":\"2\",\"gridsCount\":\"2\",\"grids\":[{\"VOD\":["
                + "{\"title\":\"one\",\"typCd\":\"20\"},{\"title\":\"two\",\"typCd\":\"20\"}]}]}]}"
                : null);

        Activity favourites = Robolectric.buildActivity(FavoriteContentsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteContentsListActivity.class)).setup().get();
        RecyclerView list = favourites.findViewById(R.id.rv_favorite_contents_list);
        // Both the adapter and its rows appear only after the load completes, which happens after
        // setup returns.
        UiTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("MOVIE")));
        // Two films plus one closing row give 3 rows; the closing row, at position 2, has view
        // type 0.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(2));
    }
}
