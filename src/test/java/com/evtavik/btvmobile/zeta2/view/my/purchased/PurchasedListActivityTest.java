/*
 * Installs a logged-in member with mobileUserNumber "M1" and user name "member", then starts the
 * purchased list with PURCHASE_FIRST_TAB set to "btv". It checks that an NSMXPG-106 request went
 * out, that the pager has three pages and that page 1 is selected. The server's function returns
 * null for every request, so the outcome rests on the request being sent, not on any reply.
 */
package com.evtavik.btvmobile.zeta2.view.my.purchased;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.util.MTVUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Purchased list: for a member, after the keep-list check, the tab the deep link names (firstTab=btv) is the one opened. */
@RunWith(RobolectricTestRunner.class)
public class PurchasedListActivityTest {

    private UiTestServer server;

    @After
    public void stop() {
        // Resets both the login flag and the login info, since the test set both globally.
        Btvmobile.setIsLogin(false);
        Btvmobile.setESSLoginInfo(null);
        server.stop();
    }

    @Test
    public void theDeepLinksTabIsOpened() throws Exception {
        LoginInfo login = new LoginInfo();
        login.mobileUserNumber = "M1";
        Btvmobile.setESSLoginInfo(login);
        Btvmobile.setIsLogin(true);
        MTVUtils.setUserName(RuntimeEnvironment.getApplication(), "member");
        server = new UiTestServer(request -> null);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PurchasedListActivity.class)
                .putExtra(PurchasedListActivity.PURCHASE_FIRST_TAB, "btv");
        Activity purchased = Robolectric.buildActivity(PurchasedListActivity.class, open).setup().get();
        ViewPager pages = purchased.findViewById(R.id.vp_page);
        // The pager's adapter may be unset right after setup, so the wait checks it for null
        // first.
        UiTestServer.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);

        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("NSMXPG-106")));
        assertEquals(3, pages.getAdapter().getCount());
        // "btv" selects the second of the three pages, index 1.
        assertEquals(1, pages.getCurrentItem());
    }
}
