/*
 * Checks that EPGManager builds its channel lists from IF-NSMEPG-001 in the order the live menu's
 * genres give, and ranks channels by the answer's percentRank. The menu tree is loaded first
 * because the genre order comes from it. requestEPG asks for the EPG and waits on the main looper
 * for a response or a LoaderException. A second, non-reset request must send the held version, and
 * a "sameVersion" answer updates fields without replacing the channel set.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_001;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** EPG: the channel lists come from IF-NSMEPG-001, ordered by the live menu's genres. */
@RunWith(RobolectricTestRunner.class)
public class EPGManagerTest {

    /**
     * Genres 01, 02, 01 and 99; E is the channel with chRank 18. percentRank names X, which no
     * channel has, and r_datetime is the version sent on the next request.
     */
    static final String EPG = "{\"IF\":\"IF-NSMEPG-001\",\"result\":\"OK\",\"r_datetime\":\"20261214100000\",\"channels\":["
            + "{\"serviceId\":\"A\",\"genreCd\":\"01\",\"programs\":[]},"
            + "{\"serviceId\":\"B\",\"genreCd\":\"02\",\"programs\":[]},"
            + "{\"serviceId\":\"E\",\"genreCd\":\"01\",\"chRank\":\"18\",\"programs\":[]},"
            + "{\"serviceId\":\"C\",\"genreCd\":\"99\",\"programs\":[]}],"
            + "\"percentRank\":[{\"service_id\":\"C\"},{\"service_id\":\"X\"},{\"service_id\":\"A\"}]}";

    /** Asks EPGManager for the whole EPG (no streaming info) and waits for the answer. */
    static Object requestEPG(boolean reset) throws InterruptedException {
        final List<Object> result = new ArrayList<>();
        // reset is passed straight through; true forces a full load, false lets the request carry
        // the held version.
        EPGManager.getInstance().requestEPGAll(false, reset, true, new DataLoader<ResponseNSMEPG_001>() {
            @Override
            public void onDataChanged(ResponseNSMEPG_001 data) {
                result.add(data);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                result.add(e);
            }
        });
        // The result is either the response or the LoaderException, so callers test it with
        // instanceof.
        Backend.await(() -> !result.isEmpty());
        return result.get(0);
    }

    static List<String> ids(List<LiveChannel> channels) {
        List<String> ids = new ArrayList<>();
        for (LiveChannel c : channels) {
            ids.add(c.serviceId);
        }
        return ids;
    }

    @Test
    public void channelListsFollowTheLiveMenuAndTheRanking() throws Exception {
        try (Backend backend = new Backend()) {
            // The live menu lists genres 02, 01, 99 in that order, which fixes the channel order
            // asserted below.
            MenuManagerTest.loadMenus(backend);
            backend.answers.put("IF-NSMEPG-001", EPG);
            assertTrue(requestEPG(true) instanceof ResponseNSMEPG_001);

            EPGManager epg = EPGManager.getInstance();
            // B (genre 02) comes first, then A and E (genre 01) in answer order; C, genre 99, is
            // not in the list.
            assertEquals("[B, A, E]", ids(epg.getAllLiveChannelList()).toString());
            // Ranking keeps percentRank order C, X, A and drops X, leaving C then A.
            assertEquals("[C, A]", ids(epg.getViewRankingLiveChannelList()).toString());
            // The next channel after A is E, its neighbour in the all-channel list.
            assertEquals("E", epg.findNextLiveChannel("A").serviceId);
            assertTrue(backend.request("IF-NSMEPG-001").contains("m=check_all_epg"));

            // the next request names the version it holds; "sameVersion" keeps the channel set
            backend.requests.clear();
            backend.answers.put("IF-NSMEPG-001", "{\"IF\":\"IF-NSMEPG-001\",\"result\":\"OK\",\"reason\":\"sameVersion\","
                    + "\"channels\":[{\"serviceId\":\"A\",\"chatYn\":\"Y\",\"programs\":[]}]}");
            // Not a reset, so the request carries the held version.
            assertTrue(requestEPG(false) instanceof ResponseNSMEPG_001);
            assertTrue(backend.request("IF-NSMEPG-001").contains("r_version=20261214100000"));
            // The answer lists only A, yet the list is still B, A, E, and A picks up chatYn from
            // it.
            assertEquals("[B, A, E]", ids(epg.getAllLiveChannelList()).toString());
            assertEquals("Y", epg.getLiveChannel("A").chatYn);
        }
    }
}
