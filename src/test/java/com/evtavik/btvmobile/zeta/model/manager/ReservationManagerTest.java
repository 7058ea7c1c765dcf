/*
 * Checks the reservation flow through ReservationManager against a Backend that answers each
 * interface code with a canned JSON string and records what was posted. Reserving while logged out
 * is refused and opens LoginActivity. Once logged in, an OK answer to IF-NSCRPG-001 marks the
 * programme reserved, and a clash answer opens PopupReservationDuplication instead. The second
 * test sends the login broadcast to load both the reservation and favourite lists, then the logout
 * broadcast to drop them. Each test opens Backend in try-with-resources, and the @After hook logs
 * out so no session carries into the next test.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupReservationDuplication;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager.Reservation;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Reservations: a programme of the EPG is reserved through IF-NSCRPG-001 and kept as reserved. */
@RunWith(RobolectricTestRunner.class)
public class ReservationManagerTest {

    @After
    public void logout() {
        Backend.logout();
    }

    /**
     * Builds a one-hour programme: the end time is start + 3600000 ms, and both times are stored
     * as decimal strings. For example, 1797328800000 gives an end of 1797332400000. The programme
     * id is "P" plus the service id, so each service gets a distinct id. The rating goes straight
     * into ratingCd.
     */
    static Reservation programme(String serviceId, long start, String rating) {
        LiveChannel channel = new LiveChannel();
        channel.serviceId = serviceId;
        LiveProgram program = new LiveProgram();
        program.programId = "P" + serviceId;
        program.startTime = String.valueOf(start);
        program.endTime = String.valueOf(start + 3600000L);
        program.ratingCd = rating;
        return Reservation.fromChannelAndProgram(channel, program);
    }

    @Test
    public void reservingAProgrammeNeedsLoginAndIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReservationManager reservations = ReservationManager.getInstance();
        List<Object> result = new ArrayList<>();
        Reservation first = programme("S1", 1797328800000L, "19");
        // A rating of "19" makes fromChannelAndProgram set ynAdult to "Y".
        assertEquals("Y", first.ynAdult);
        try (Backend backend = new Backend()) {
            // logged out: the caller hears the refusal and the login screen opens
            reservations.requestRegisterReservation(app, first, FavoriteManagerTest.into(result));
            assertTrue(result.get(0) instanceof LoaderException);
            // The login screen is read as the next activity started on the application's shadow,
            // not on any activity.
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            // From here the user is logged in, so the same request reaches the server and gets the
            // canned OK answer.
            Backend.login("0", true, true);
            backend.answers.put("IF-NSCRPG-001", "{\"IF\":\"IF-NSCRPG-001\",\"result\":\"OK\"}");
            // Clearing the list matters: without it, the await below would return at once on the
            // earlier refusal.
            result.clear();
            reservations.requestRegisterReservation(app, first, FavoriteManagerTest.into(result));
            // The answer arrives asynchronously, so the test polls until the loader has reported.
            Backend.await(() -> !result.isEmpty());
            // The posted body carries the channel's serviceId under the key svcId.
            assertTrue(backend.request("IF-NSCRPG-001").contains("\"svcId\":\"S1\""));
            // After an OK answer, the manager keeps the reservation, looked up by service id and
            // broadcast start time.
            assertTrue(reservations.isReservedItem("S1", first.broadcastStartTime));

            // the server names a reservation that clashes: the user is asked which one to keep
            Reservation second = programme("S2", 1797328800000L, "0");
            // Result CR-910002 carries a node naming the clashing reservation by SVC_ID and
            // BROADCASTSTARTDATE. The popup then receives it as the "OLD_ONE" extra.
            backend.answers.put("IF-NSCRPG-001", "{\"IF\":\"IF-NSCRPG-001\",\"result\":\"CR-910002\",\"node\":{\"SVC_ID\":\"S1\","
                    + "\"BROADCASTSTARTDATE\":\"" + first.broadcastStartTime + "\"}}");
            result.clear();
            reservations.requestRegisterReservation(app, second, FavoriteManagerTest.into(result));
            Backend.await(() -> !result.isEmpty());
            Intent ask = shadowOf(app).getNextStartedActivity();
            assertEquals(PopupReservationDuplication.class.getName(), ask.getComponent().getClassName());
            assertEquals("S1", ((Reservation) ask.getSerializableExtra("OLD_ONE")).serviceId);
            // While the user has not chosen, the new programme is not kept.
            assertFalse(reservations.isReservedItem(second));
        }
    }

    @Test
    public void loginLoadsTheUsersListsAndLogoutDropsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReservationManager reservations = ReservationManager.getInstance();
        try (Backend backend = new Backend()) {
            // Canned lists: one reservation under "my" for IF-NSCRPG-005, and one favourite VOD
            // for IF-METV-005.
            backend.answers.put("IF-NSCRPG-005", "{\"IF\":\"IF-NSCRPG-005\",\"result\":\"OK\",\"my\":["
                    + "{\"SVC_ID\":\"S7\",\"BROADCASTSTARTDATE\":\"20261215203000\"}]}");
            backend.answers.put("IF-METV-005", "{\"IF\":\"IF-METV-005\",\"result\":\"OK\",\"VOD\":[{\"con_id\":\"V1\"}]}");
            Backend.login("0", true, true);
            // The test sends the login broadcast itself after Backend.login; the broadcast is what
            // makes both managers load their lists.
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_LOG_IN"));
            Backend.await(() -> reservations.isInitialized() && FavoriteManager.getInstance().isInitialized());
            assertTrue(reservations.isReservedItem("S7", "20261215203000"));
            assertTrue(FavoriteManager.getInstance().isFavoriteVod("V1"));

            // The login flag is cleared before the logout broadcast. LocalBroadcastManager
            // delivers on the main looper, so idleMainLooper is what runs the receivers before the
            // asserts.
            Btvmobile.setIsLogin(false);
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_LOG_OUT"));
            ShadowLooper.idleMainLooper();
            assertFalse(reservations.isReservedItem("S7", "20261215203000"));
            assertFalse(FavoriteManager.getInstance().isFavoriteVod("V1"));
        }
    }
}
