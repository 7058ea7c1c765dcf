/*
 * Checks that the team activity starts on the cheer-team fragment and that a click on the
 * interest-team tab is refused with a toast until a cheer-team code is in shared preferences,
 * after which the same click shows the interest-team fragment and selects the tab. Each click is
 * followed by idleMainLooper so that work posted to the main looper, such as fragment changes, has
 * run before the container and tab state are checked.
 */
package com.evtavik.btvmobile.zeta2.view.sports.mykbo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** My baseball team: the interest-team tab opens only once a cheer team is set. */
@RunWith(RobolectricTestRunner.class)
public class MyBaseballTeamActivityTest {

    @Test
    public void interestTabNeedsACheerTeamFirst() {
        FragmentActivity teams = Robolectric.buildActivity(MyBaseballTeamActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(teams.getSupportFragmentManager().findFragmentById(R.id.baseball_team_container) instanceof CheerTeamFragment);

        teams.findViewById(R.id.interest_team_container).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(teams.getSupportFragmentManager().findFragmentById(R.id.baseball_team_container) instanceof CheerTeamFragment);
        assertFalse(teams.findViewById(R.id.interest_team_container).isSelected());
        assertTrue(ShadowToast.showedToast(teams.getString(R.string.kbo_not_setting_cheer_team)));

        // The preference is written between the two clicks, so only the second click finds a cheer
        // team set.
        MTVUtils.setSharedPreferences(RuntimeEnvironment.getApplication(), "STRING_MY_KBO_TEAM_CODE", "HT");
        teams.findViewById(R.id.interest_team_container).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(teams.getSupportFragmentManager().findFragmentById(R.id.baseball_team_container) instanceof InterestTeamFragment);
        assertTrue(teams.findViewById(R.id.interest_team_container).isSelected());
    }
}
