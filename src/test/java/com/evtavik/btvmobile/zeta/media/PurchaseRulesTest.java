/*
 * Checks how the purchase info from IF-NSPCS-013 decides whether a VOD may play, whether its
 * distribution has expired, and when free content must be bought silently. purchaseInfo stores a
 * canned answer in the Backend, asks MediaDataManager for the purchase state of content C1, and
 * pumps the main looper until one callback has arrived. Either the response object or the
 * failure's error body comes back, cast to ResponseNSPCS_013. Login state is held in static
 * fields, so each test ends with a logout.
 */
package com.evtavik.btvmobile.zeta.media;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.Backend;
import com.evtavik.btvmobile.zeta.model.manager.MediaDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Purchases: what IF-NSPCS-013 answers decides whether a VOD may play. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRulesTest {

    @After
    public void logout() {
        // Without this, the login done near the end of the test would carry over into later tests
        // in the same process.
        Backend.logout();
    }

    /** The purchase info as the player gets it: the answer, or the body of a refused answer. */
    private static ResponseNSPCS_013 purchaseInfo(Backend backend, String result, String code) throws Exception {
        // Each call replaces the stored answer, so one Backend can serve the three cases in turn;
        // result and code are pasted into the JSON unescaped.
        backend.answers.put("IF-NSPCS-013", "{\"IF\":\"IF-NSPCS-013\",\"result\":\"" + result + "\",\"purchase_info_cd\":\"" + code + "\"}");
        // A final list lets the anonymous callbacks hand back their value; only its first entry is
        // read.
        final List<Object> answer = new ArrayList<>();
        new MediaDataManager(RuntimeEnvironment.getApplication()).requestPurchaseState("C1", "M1", new DataLoader<ResponseNSPCS_013>() {
            @Override
            public void onDataChanged(ResponseNSPCS_013 data) {
                answer.add(data);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                // A refused answer such as "NO" arrives here, and its body still gives the test an
                // object to check.
                answer.add(e.getErrorResponseBody());
            }
        });
        // If nothing arrives within the 10 s limit, answer stays empty and the get below throws
        // IndexOutOfBoundsException.
        Backend.await(() -> !answer.isEmpty());
        return (ResponseNSPCS_013) answer.get(0);
    }

    @Test
    public void purchaseInfoGrantsRefusesOrExpires() throws Exception {
        try (Backend backend = new Backend()) {
            ResponseNSPCS_013 bought = purchaseInfo(backend, "OK", "1");
            assertTrue(MediaUtil.hasPermission(bought));
            assertFalse(MediaUtil.isDistributionExpired(bought));
            // The request log keeps the query and body, so the content id C1 must appear in what
            // was sent.
            assertTrue(backend.request("IF-NSPCS-013").contains("C1"));

            // The same "OK" result with code "9" instead of "1" flips both checks: expired, and no
            // permission.
            ResponseNSPCS_013 expired = purchaseInfo(backend, "OK", "9");
            assertTrue(MediaUtil.isDistributionExpired(expired));
            assertFalse(MediaUtil.hasPermission(expired));

            // free content the server has not yet granted: a logged-in user buys it silently
            ResponseNSPCS_013 free = purchaseInfo(backend, "NO", "0");
            // Before any login, the refused free content already counts as playable but not as
            // needing a silent purchase.
            assertTrue(MediaUtil.hasPermission(free));
            assertFalse(MediaUtil.isFreeContentButNeedSilentPurchasing(free));
            // Kids lock "0", adult and member-authenticated; after this the same free object needs
            // silent purchasing, while the granted one still does not.
            Backend.login("0", true, true);
            assertTrue(MediaUtil.isFreeContentButNeedSilentPurchasing(free));
            assertFalse(MediaUtil.isFreeContentButNeedSilentPurchasing(bought));
        }
        // These run after the Backend is closed; a null purchase info gives false for both checks.
        assertFalse(MediaUtil.hasPermission(null));
        assertFalse(MediaUtil.isDistributionExpired(null));
    }
}
