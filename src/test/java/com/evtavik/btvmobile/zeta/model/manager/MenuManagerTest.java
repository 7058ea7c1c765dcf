/*
 * Checks MenuManager: it loads the menu tree from IF-NSMXPG-001 with the app's headers, finds
 * menus by id, and places the user's own channels first in the live menu. A menu call then moves
 * the main screen through a local broadcast carrying first and second menu ids. A second test
 * opens the live screen from a category and checks which channel is chosen under a strict and a
 * loose kids lock, using a current channel set directly. loadMenus is shared with the EPG and
 * favourite tests, which rely on its live genre order.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_001;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Browse: the menu tree comes from IF-NSMXPG-001 and a menu call moves the main screen by broadcast. */
@RunWith(RobolectricTestRunner.class)
public class MenuManagerTest {

    @After
    public void logout() {
        // Both tests log in through static state, which must not leak into other tests.
        Backend.logout();
    }

    /**
     * A home menu H1, a Movies menu C1 with leaf C1S, and a LIVE menu whose genre children come in
     * the order 02, 01, 99.
     */
    static final String MENU_TREE = "{\"IF\":\"IF-NSMXPG-001\",\"result\":\"OK\",\"root\":{\"menus\":["
            + "{\"menu_id\":\"H1\",\"orga_prop_cd\":\"HOME\",\"level\":\"0\"},"
            + "{\"menu_id\":\"C1\",\"menu_nm\":\"Movies\",\"orga_prop_cd\":\"ORGA\",\"menus\":["
            + "{\"menu_id\":\"C1S\",\"menu_nm\":\"New\",\"is_leaf\":\"Y\"}]},"
            + "{\"menu_id\":\"LIVE\",\"orga_prop_cd\":\"ORGA\",\"menus\":["
            + "{\"menu_id\":\"L2\",\"no_cd\":\"02\"},{\"menu_id\":\"L1\",\"no_cd\":\"01\"},{\"menu_id\":\"L9\",\"no_cd\":\"99\"}]}]}}";

    /** Loads the menu tree from the backend through MenuManager, as the intro does. */
    static MenuManager loadMenus(Backend backend) throws Exception {
        // The answer is stored before the request so the first call already gets it.
        backend.answers.put("IF-NSMXPG-001", MENU_TREE);
        final List<Object> result = new ArrayList<>();
        MenuManager.getInstance().requestMenuTree(new DataLoader<ResponseNSMXPG_001>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_001 data) {
                result.add(data);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                result.add(e);
            }
        });
        Backend.await(() -> !result.isEmpty());
        // The message prints the result, so a LoaderException shows up in the failure.
        assertTrue(String.valueOf(result), result.get(0) instanceof ResponseNSMXPG_001);
        return MenuManager.getInstance();
    }

    @Test
    public void menuTreeLoadsAndAMenuCallMovesTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (Backend backend = new Backend()) {
            MenuManager menus = loadMenus(backend);

            String sent = backend.request("IF-NSMXPG-001");
            // The query must carry the method, version 4.0 and age_grade=off.
            assertTrue(sent, sent.contains("m=getEpgMenu") && sent.contains("ver=4.0") && sent.contains("age_grade=off"));
            // The record joins fields with spaces, so a missing query or x-device-info header
            // would show as " null ".
            assertTrue("the app's headers go along: " + sent, !sent.contains(" null "));
            assertEquals("New", menus.findMenu("C1S").name);
            // The menu with orga_prop_cd HOME.
            assertEquals("H1", menus.finMainHomeMenu().id);
            // the live menu starts with the user's own channels
            assertEquals(MenuManager.MenuItem2.ORGA_LIVE_MY, menus.findLiveTvMenu().children.get(0).organizationCode);

            final List<Intent> moves = new ArrayList<>();
            // Registered before the call so the move broadcast is caught.
            LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    moves.add(intent);
                }
            }, new IntentFilter("ACTION_MENU_MOVE_AND_ADD_FRAGMENT"));
            // "C1|C1S" gives the first and second menu ids, split on the bar as the extras below
            // show.
            assertTrue(menus.moveByCall(app, MenuManager.CALL_MENU, "C1|C1S", null));
            // The broadcast reaches the receiver only once the main looper runs.
            ShadowLooper.idleMainLooper();
            assertEquals(1, moves.size());
            assertEquals("C1", moves.get(0).getStringExtra("f_menu_id"));
            assertEquals("C1S", moves.get(0).getStringExtra("f_second_menu_id"));
            // A type is set but its value is not checked.
            assertNotNull(moves.get(0).getStringExtra("f_type"));
        }
    }

    @Test
    public void theLiveMenuOpensNoAdultChannelUnderTheStrictKidsLock() {
        Application app = RuntimeEnvironment.getApplication();
        LiveChannel adult = new LiveChannel();
        adult.serviceId = "E";
        adult.chRank = "18";
        // An adult channel, chRank 18, is the current channel before the live menu is opened.
        EPGManager.getInstance().setCurrentChannel(adult);

        // With kids lock "21", the live screen opens 570 rather than the adult current channel E.
        Backend.login("21", true, true);
        MenuManager.getInstance().moveToHomeFromCategory(app, "LIVE");
        // getNextStartedActivity removes the intent it returns, so the second read below gets the
        // second start.
        MediaParams opened = new MediaParams(shadowOf(app).getNextStartedActivity().getBundleExtra(MediaParams.BUNDLE_EXTRA_NAME));
        assertEquals("570", opened.getMediaId());
        // The player is not told to skip its own kids-lock check.
        assertFalse(opened.getSkipKidsLockCheck());

        // With kids lock "0", the current channel E itself is opened.
        Backend.login("0", true, true);
        MenuManager.getInstance().moveToHomeFromCategory(app, "LIVE");
        opened = new MediaParams(shadowOf(app).getNextStartedActivity().getBundleExtra(MediaParams.BUNDLE_EXTRA_NAME));
        assertEquals("E", opened.getMediaId());
    }
}
