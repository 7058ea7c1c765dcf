package com.evtavik.btvmobile.zeta.model.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.Backend;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The network model: what a server answer turns into for the caller, and the session it keeps. */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    @After
    public void logout() {
        Backend.logout();
    }

    private final List<Object> results = new ArrayList<>();
    private final DataLoader<Object> loader = new DataLoader<Object>() {
        @Override
        public void onDataChanged(Object data) {
            results.add(data);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            results.add(e);
        }
    };

    private Object next() throws InterruptedException {
        Backend.await(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void failedAnswersReachTheCallerAsCodesAndTheSessionIsKept() throws Exception {
        try (Backend backend = new Backend()) {
            // no such interface on the server: an HTTP 4xx is code 201
            MenuManager.getInstance().requestMenuTree(loader);
            assertEquals("201", ((LoaderException) next()).getErrCode());

            // the server refuses: code 203 with its own result code and answer
            backend.answers.put("IF-NSMXPG-001", "{\"IF\":\"IF-NSMXPG-001\",\"result\":\"NE-50001\",\"message\":\"m\"}");
            MenuManager.getInstance().requestMenuTree(loader);
            LoaderException refused = (LoaderException) next();
            assertEquals("203", refused.getErrCode());
            assertEquals("NE-50001", refused.getErrMsgCode());
            assertTrue(refused.getErrorResponseBody() instanceof BaseResponse);

            // a session answer without its x-auth-info is no session
            backend.answers.put("IF-NSESS-009", "{\"IF\":\"IF-NSESS-009\",\"result\":\"OK\"}");
            ApiManager.getInstance().requestSession(loader);
            assertTrue(next() instanceof LoaderException);
            assertNull(Btvmobile.getAuthInfo());

            backend.replyHeaders.put("x-auth-info", "AUTH-1");
            ApiManager.getInstance().requestSession(loader);
            assertTrue(next() instanceof BaseResponse);
            assertEquals("AUTH-1", Btvmobile.getAuthInfo());
            backend.requests.clear();
            MenuManager.getInstance().requestMenuTree(loader);
            next();
            assertTrue(backend.request("IF-NSMXPG-001"), backend.request("IF-NSMXPG-001").endsWith(" AUTH-1"));
        }
    }

    @Test
    public void aBrokenConnectionIsTriedFiveTimesMoreThenReported() throws Exception {
        try (Backend backend = new Backend()) {
            backend.answers.put("IF-NSMXPG-001", "");
            MenuManager.getInstance().requestMenuTree(loader);
            for (int i = 0; i < 200 && results.isEmpty(); i++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(20);
            }
            assertEquals("152", ((LoaderException) results.get(0)).getErrCode());
            assertEquals(6, backend.requests.size());
        }
    }
}
