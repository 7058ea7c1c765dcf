/*
 * Serves one reserved programme to requests containing NSCRPG-005. It checks that the reservation
 * activity sends that request, lists the programme plus a closing row, and hides its empty view
 * once data arrives.
 */
package com.evtavik.btvmobile.zeta2.view.my.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.UiTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reservations: the server's reserved programmes fill the list, closed by the end row; the empty view hides. */
@RunWith(RobolectricTestRunner.class)
public class ReservedBroadcastListActivityTest {

    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theReservedProgrammesFillTheList() throws Exception {
        // Unlike the grids layout the other list screens read, this reply holds a "my" array with
        // upper-case keys.
        server = new UiTestServer(request -> request.contains("NSCRPG-005")
                ? "{\"result\":\"OK\",\"my\":[{\"MASTER_ID\":\"7\",\"MASTER_NAME\":\"match\",\"SVC_ID\":\"10\",\"SVC_NAME\":\"sports\","
                + "\"BROADCASTSTARTDATE\":\"20190501190000\",\"BROADCASTENDDATE\":\"20190501210000\"}]}"
                : null);

        Activity reserved = Robolectric.buildActivity(ReservedBroadcastListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReservedBroadcastListActivity.class)).setup().get();
        RecyclerView list = reserved.findViewById(R.id.rv_reserved_list);
        UiTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("NSCRPG-005")));
        assertEquals(2, list.getAdapter().getItemCount());
        // One programme plus the closing row give 2 rows; the closing row at position 1 has view
        // type 0.
        assertEquals(0, list.getAdapter().getItemViewType(1));
        // The empty view is checked after the wait, when the list already has rows.
        assertEquals(View.GONE, reserved.findViewById(R.id.empty_view).getVisibility());
    }
}
