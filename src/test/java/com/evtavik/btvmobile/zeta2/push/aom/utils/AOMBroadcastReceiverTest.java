package com.evtavik.btvmobile.zeta2.push.aom.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.common.PushPopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** An AOM push as the AOM app broadcasts it: notification, popup, and the tap that opens the link. */
@RunWith(RobolectricTestRunner.class)
public class AOMBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void receive(String payload) throws Exception {
        Intent aom = new Intent(AomConstants.AOM_INTENT_RECEIVE_MESSAGE)
                .putExtra("type", (char) 1)
                .putExtra("message", payload.getBytes("EUC-KR"));
        new AOMBroadcastReceiver().onReceive(app, aom);
    }

    /** The notification is built on a background task: waits up to 2 s for the count to reach n. */
    private int shown(int n) throws InterruptedException {
        for (int i = 0; i < 40 && shadowOf(notifications()).size() < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        return shadowOf(notifications()).size();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushShowsANotificationAndAPopupAndItsTapOpensTheLink() throws Exception {
        receive("12345678901234567890Title|line one^line two|1|1|0|6|CID-1");

        assertEquals(1, shown(1));
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(PushPopupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        new AOMBroadcastReceiver().onReceive(app, tap);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ExternalEntryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("btvmobile://search?cid=CID-1", open.getDataString());
    }

    @Test
    public void pushesTheUserTurnedOffOrThatDoNotParseShowNothing() throws Exception {
        MTVUtils.setSharedPreferences(app, "STRING_GCM_EVENT_UPDATE", "false");
        receive("12345678901234567890Event|line|1|0|0|4|EV-1");
        receive("short|line|1|1|0|6|CID-2");
        receive("12345678901234567890Title|line|x|1|0|6|CID-3");

        assertEquals(0, shown(1));
        assertNull(shadowOf(app).getNextStartedActivity());

        // an event push once the user allows events again
        MTVUtils.setSharedPreferences(app, "STRING_GCM_EVENT_UPDATE", "true");
        receive("12345678901234567890Event|line|0|0|0|4|EV-1");
        assertEquals(1, shown(1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
