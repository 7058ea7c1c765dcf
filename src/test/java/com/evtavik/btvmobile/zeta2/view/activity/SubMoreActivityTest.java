/*
 * Starts SubMoreActivity through launcher() for menu M77. The UiTestServer answers only a body
 * containing both IF-NSMXPG-002 and M77, and returns null for every other request. The test waits
 * until the content title appears, then checks that both the menu name and the title are shown,
 * using HashKeyWordActivityTest.shows.
 */
package com.evtavik.btvmobile.zeta2.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evtavik.btvmobile.ui.UiTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sub-category "more": the menu it is opened for is the one whose content is asked of the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class SubMoreActivityTest {

    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theOpenedMenusContentIsShown() throws Exception {
        // One grid for menu M77, named "Dramas", holding a single content item titled "Long road".
        server = new UiTestServer(request -> request.contains("IF-NSMXPG-002") && request.contains("M77")
                ? "{\"result\":\"OK\",\"page_no\":\"1\",\"grids\":[{\"menu_id\":\"M77\",\"menu_nm\":\"Dramas\",\"card_typ_cd\":\"B100000004\","
                + "\"card_title\":\"Weekend dramas\",\"typ_cd\":\"6\",\"grids\":[{\"con_id\":\"V1\",\"title\":\"Long road\"}]}]}"
                : null);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The menu id given here is what the server answer is matched on.
        SubMoreActivity.launcher(from, "M77");
        Intent launch = shadowOf(from).getNextStartedActivity();
        assertEquals(SubMoreActivity.class.getName(), launch.getComponent().getClassName());
        View root = Robolectric.buildActivity(SubMoreActivity.class, launch).setup().get().getWindow().getDecorView();
        // The content arrives after setup, so the test polls until its title appears.
        UiTestServer.await(() -> HashKeyWordActivityTest.shows(root, "Long road"));

        assertTrue(HashKeyWordActivityTest.shows(root, "Dramas") && HashKeyWordActivityTest.shows(root, "Long road"));
    }
}
