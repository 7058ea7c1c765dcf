/*
 * Installs a login with kidsLockLevel "21" and serves two favourite channels from a test server,
 * one with adultYn "N" and one with "Y". It then checks the channel list activity's adapter. Both
 * rows are still counted, so the adult channel, the second row, is checked through the view type
 * it gets.
 */
package com.evtavik.btvmobile.zeta2.view.my.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.UiTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My channels: the server's favourite channels fill the list; under the adult kids-lock an adult channel stays out. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsListActivityTest {

    private UiTestServer server;

    @After
    public void stop() {
        // Clears the login first, so the lock level is gone even if stopping the server throws.
        Btvmobile.setESSLoginInfo(null);
        server.stop();
    }

    @Test
    public void theKidsLockHidesAdultChannels() throws Exception {
        LoginInfo login = new LoginInfo();
        login.kidsLockLevel = "21";
        Btvmobile.setESSLoginInfo(login);
        // Only requests whose text contains "104" get this reply; the same check on the recorded
        // bodies later confirms such a request was sent.
        server = new UiTestServer(request -> request.contains("104")
                ? "{\"result\":\"OK\",\"grids\":[{\"totalGridsCount\":\"2\",\"gridsCount\":\"2\",\"grids\":[{\"LIVE\":["
                + "{\"serviceId\":\"1\",\"channelName\":\"news\",\"adultYn\":\"N\"},{\"serviceId\":\"2\",\"channelName\":\"night\",\"adultYn\":\"Y\"}]}]}]}"
                : null);

        Activity channels = Robolectric.buildActivity(ChannelsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChannelsListActivity.class)).setup().get();
        RecyclerView list = channels.findViewById(R.id.rv_channel_list);
        // The adapter may still be unset right after setup, so it is checked for null before its
        // rows are counted.
        UiTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("104")));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(1));
    }
}
