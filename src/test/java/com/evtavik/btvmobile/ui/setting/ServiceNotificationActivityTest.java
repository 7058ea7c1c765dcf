/*
 * Drives the sports push-settings screen against a UiTestServer whose handler picks its answer by
 * the interface name in each request body. open() stubs the settings load with a chosen cheer team
 * and fixed flags, and echoes every change request back as accepted. It then builds the screen and
 * waits until the loaded flags show. Tests then click a switch and check the body sent, the state
 * after the reply, or the screen started instead. server is made in open() and stopped in
 * tearDown, so each test calls open() first.
 */
package com.evtavik.btvmobile.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta2.view.sports.mykbo.MyBaseballTeamActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sports push settings: loaded by IF-NSESS-177, each toggle sent to the server and shown as the server answers. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNotificationActivityTest {

    private UiTestServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private ServiceNotificationActivity open(String team) throws Exception {
        // team is spliced in as raw JSON, so callers pass a quoted literal such as "OB", or an
        // empty quoted string for no team. For a change, the answer drops the body's first brace
        // and puts {"result":"OK", in front. So {"IF":"IF-NSESS-176",...} comes back as
        // {"result":"OK","IF":"IF-NSESS-176",...}.
        String info = "{\"IF\":\"IF-NSESS-177\",\"result\":\"OK\",\"support_team_cd\":" + team
                + ",\"support_noty_yn\":\"Y\",\"game_start_noty_yn\":\"Y\",\"score_noty_yn\":\"N\",\"hl_clip_noty_yn\":\"N\"}";
        // a change is answered with the flags it sent
        server = new UiTestServer(body -> body.contains("IF-NSESS-177") ? info
                : body.contains("IF-NSESS-176") ? "{\"result\":\"OK\"," + body.substring(body.indexOf('{') + 1) : null);
        ContentManager.getInstance(RuntimeEnvironment.getApplication()); // made by the intro screen
        ServiceNotificationActivity activity = Robolectric.buildActivity(ServiceNotificationActivity.class).setup().get();
        // The start/end flag is Y in the stub, so once this switch is selected the load answer has
        // been applied.
        UiTestServer.await(() -> activity.findViewById(R.id.cheer_team_match_start_end).isSelected());
        return activity;
    }

    @Test
    public void scoreAlertIsSentAndShown() throws Exception {
        ServiceNotificationActivity activity = open("\"OB\"");
        assertTrue(activity.findViewById(R.id.notify_cheer_team).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cheer_team_sub_category_container).getVisibility());
        View score = activity.findViewById(R.id.cheer_team_match_score);
        // Off because the stub loads score_noty_yn as N.
        assertFalse(score.isSelected());

        score.performClick();
        UiTestServer.await(score::isSelected);
        // The change request carries the untouched game-start flag as Y along with the toggled
        // score flag, now Y.
        String sent = server.bodies.stream().filter(b -> b.contains("IF-NSESS-176")).findFirst().get();
        assertTrue(sent, sent.contains("\"score_noty_yn\":\"Y\"") && sent.contains("\"game_start_noty_yn\":\"Y\""));
        assertTrue(score.isSelected());
        assertTrue(activity.findViewById(R.id.cheer_team_match_start_end).isSelected());
    }

    @Test
    public void withoutACheerTeamTheSwitchOpensTeamChoice() throws Exception {
        ServiceNotificationActivity activity = open("\"\"");
        // Cleared so the next started activity can only come from the click below.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.notify_cheer_team).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBaseballTeamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MyBaseballTeamActivity.TeamTab.CHEER, next.getSerializableExtra("SPORTS_TEAM_TAB"));
        // The click goes to team choice without sending any IF-NSESS-175 request.
        assertFalse(server.bodies.stream().anyMatch(b -> b.contains("IF-NSESS-175")));
    }
}
