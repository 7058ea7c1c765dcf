/*
 * Stores a ticket source in shared preferences before the activity starts. It then checks that the
 * NSMXPG-112 request carries that value, and that the one returned film plus the closing row fill
 * the list.
 */
package com.evtavik.btvmobile.zeta2.view.my.myticketmovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.util.MTVUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ticket movies: with the ticket's source kept by the my page, IF-NSMXPG-112 fills the list, closed by the end row. */
@RunWith(RobolectricTestRunner.class)
public class MyTicketMovieListActivityTest {

    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theTicketsMoviesFillTheList() throws Exception {
        // This must run before the activity is built, since the request sent on start is expected
        // to include this value.
        MTVUtils.setSharedPreferences(RuntimeEnvironment.getApplication(), "STRING_OKSUSU_MYTICKETMOVIE", "ticketsrc");
        server = new UiTestServer(request -> request.contains("NSMXPG-112")
                ? "{\"result\":\"OK\",\"grids\":[{\"totalGridsCount\":\"1\",\"gridsCount\":\"1\",\"grids\":[{\"VOD\":[{\"title\":\"film\"}]}]}]}"
                : null);

        Activity movies = Robolectric.buildActivity(MyTicketMovieListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTicketMovieListActivity.class)).setup().get();
        RecyclerView list = movies.findViewById(R.id.rv_my_ticket_movie_list);
        UiTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // Both conditions must hold in the same body, so the source has to travel with the
        // NSMXPG-112 request itself.
        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("NSMXPG-112") && b.contains("ticketsrc")));
        // One film and the closing row give 2 rows, with the closing row at position 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(MyTicketMovieItem.VIEW_TYPE_DUMMY, list.getAdapter().getItemViewType(1));
    }
}
