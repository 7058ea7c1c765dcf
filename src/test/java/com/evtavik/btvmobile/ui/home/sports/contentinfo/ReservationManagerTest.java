/*
 * Exercises the sports reservation singleton through one ordered sequence. It adds a game an hour
 * ahead, then a game on another channel at the same start, then one that has already started, and
 * finally removes the first. The shadow alarm manager shows the alarm that was set, and a clash
 * shows up as the duplicate popup being started. Every step depends on the state the steps before
 * it left in the manager.
 */
package com.evtavik.btvmobile.ui.home.sports.contentinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.ui.home.sports.popup.PopupSportsReservationDuplication;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Sports reservations: an alarm at the program start, a clash asks through the duplicate popup, removal cancels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReservationManagerTest {

    /**
     * The service id is set both on the game and on its channel, and the start time is written
     * into program.startTime as a millisecond string.
     */
    private static GameInfo game(String serviceId, long start, String left, String right) {
        GameInfo info = new GameInfo();
        info.mServiceId = serviceId;
        info.mLeftTeamName = left;
        info.mRightTeamName = right;
        info.mChannel = new ResponseNSMXPG_019.Channel();
        info.mChannel.serviceId = serviceId;
        info.mChannel.program = new ResponseNSMXPG_019.Program();
        info.mChannel.program.startTime = String.valueOf(start);
        return info;
    }

    @Test
    public void reserveClashAndRemove() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReservationManager manager = ReservationManager.getInstance(activity);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getApplicationContext().getSystemService(Context.ALARM_SERVICE));
        // An hour ahead keeps the start in the future when the alarm is set.
        long start = System.currentTimeMillis() + 3600000L;
        GameInfo first = game("100", start, "LG", "KT");

        assertTrue(manager.addReserveSportsChannel(activity, first, null));
        // The lookup uses a new object with the same fields and still gets the stored instance
        // back, so games are matched by their content, not by identity.
        assertSame(first, manager.whatReserveSportsChannel(game("100", start, "LG", "KT")));
        // The alarm is set for the program start itself, not for some time before it.
        assertEquals(start, alarms.getNextScheduledAlarm().triggerAtTime);

        GameInfo clash = game("200", start, "NC", "KIA");
        // Same start on a different service: the add returns false, the duplicate popup opens, and
        // nothing is stored.
        assertFalse(manager.addReserveSportsChannel(activity, clash, null));
        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopupSportsReservationDuplication.class.getName(), popup.getComponent().getClassName());
        // The rejected game reaches the popup as a Serializable extra under
        // NEW_SPORTS_CHANNEL_INFO.
        assertEquals("NC", ((GameInfo) popup.getSerializableExtra("NEW_SPORTS_CHANNEL_INFO")).mLeftTeamName);
        assertNull(manager.whatReserveSportsChannel(clash));

        // A start one second in the past is refused.
        assertFalse(manager.addReserveSportsChannel(activity, game("300", System.currentTimeMillis() - 1000, "A", "B"), null));

        // Removing the only reservation leaves no scheduled alarm.
        assertTrue(manager.removeReserveSportsChannel(activity, first));
        assertNull(manager.whatReserveSportsChannel(first));
        assertNull(alarms.getNextScheduledAlarm());
    }
}
