/*
 * Drives the schedule screen against a server that returns two EPG channels (IF-NSMEPG-001) and a
 * genre list (IF-NSMEPG-007). The genre list is held back until the test has opened the channel
 * tab. channelCell waits for the channel list, finds a channel's position in the adapter, then
 * scrolls and lays out the RecyclerView to get that row's view. One test checks that a normal
 * channel opens the detail fragment with its service id. The other checks that the adult channel,
 * while logged out, starts the login screen and opens no detail.
 */
package com.evtavik.btvmobile.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** TV schedule: the channel tab lists the EPG channels; an adult (EROS) channel opens only after the adult check. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    /**
     * S9 differs from S1 only by chRank "18"; it is the channel the adult test taps.
     */
    private static final String CHANNELS = "{\"IF\":\"IF-NSMEPG-001\",\"result\":\"OK\",\"channels\":["
            + "{\"serviceId\":\"S1\",\"channelName\":\"One\",\"channelNo\":\"1\",\"genreCd\":\"10\",\"programs\":[]},"
            + "{\"serviceId\":\"S9\",\"channelName\":\"Nine\",\"channelNo\":\"9\",\"genreCd\":\"10\",\"chRank\":\"18\",\"programs\":[]}]}";
    private static final String GENRES = "{\"IF\":\"IF-NSMEPG-007\",\"result\":\"OK\",\"codeInfos\":[{\"cdNo\":\"10\",\"cdName\":\"All\"}]}";

    private UiTestServer server;
    /** The genre codes arrive only once the channel tab is open, as on a slow network. */
    private final CountDownLatch channelTabOpen = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // A logged-out state is what sends the adult channel to login instead of to its schedule.
        Btvmobile.setESSLoginInfo(null); // logged out, whatever an earlier test left in the static login
        // held() blocks the server thread that answers the genre request until the latch is
        // counted down.
        server = new UiTestServer(body -> body.contains("IF-NSMEPG-001") ? CHANNELS
                : body.contains("IF-NSMEPG-007") ? held(GENRES) : null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * After 10 seconds the answer is sent anyway, so a test that never counts down still ends; an
     * interrupt restores the thread's interrupt flag.
     */
    private String held(String answer) {
        try {
            channelTabOpen.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer;
    }

    private static View channelCell(ScheduleActivity activity, String serviceId) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerview_schedule_channel);
        // More than two items are required while only two are channels, so the list also holds
        // other entries, which the instanceof check below skips.
        UiTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        ScheduleChannelGridAdapter adapter = (ScheduleChannelGridAdapter) list.getAdapter();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            Object item = adapter.getItem(p);
            if (item instanceof LiveChannel && serviceId.equals(((LiveChannel) item).serviceId)) {
                // The row is scrolled to, then measured and laid out, because findViewByPosition
                // returns only rows that layout has created.
                list.scrollToPosition(p);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.getLayoutManager().findViewByPosition(p);
            }
        }
        // A missing channel gives null, and the caller's click then throws.
        return null;
    }

    private static Fragment detail(ScheduleActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.schedule_detail_layout_container);
    }

    @Test
    public void channelTabOpensTheChannelSchedule() throws Exception {
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        activity.findViewById(R.id.schedule_main_tab_channel_layout).performClick();
        UiTestServer.await(() -> activity.findViewById(R.id.recyclerview_schedule_channel) != null);
        // The genres are released only after the channel list view exists, as on a slow network.
        channelTabOpen.countDown();
        assertTrue(activity.findViewById(R.id.schedule_main_tab_channel_layout).isSelected());

        channelCell(activity, "S1").performClick();
        UiTestServer.await(() -> detail(activity) != null);
        assertTrue(detail(activity) instanceof ScheduleChannelDetailFragment);
        assertEquals("S1", detail(activity).getArguments().getString("service_id"));
    }

    @Test
    public void adultChannelAsksForLoginFirst() throws Exception {
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        activity.findViewById(R.id.schedule_main_tab_channel_layout).performClick();
        UiTestServer.await(() -> activity.findViewById(R.id.recyclerview_schedule_channel) != null);
        channelTabOpen.countDown();
        // Screens started earlier are cleared, so the next started activity comes from the tap.
        shadowOf(activity).clearNextStartedActivities();

        channelCell(activity, "S9").performClick();
        // Pending main-thread work runs here, so the login start has happened before the checks.
        ShadowLooper.idleMainLooper();
        assertNull(detail(activity));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
