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

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.common.PushDispatcher;
import com.evtavik.btvmobile.zeta2.push.common.PushPopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        Intent popupIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(PushPopupActivity.class.getName(), popupIntent.getComponent().getClassName());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        new AOMBroadcastReceiver().onReceive(app, tap);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ExternalEntryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("btvmobile://search?cid=CID-1", open.getDataString());

        // the popup's view button opens the same link and takes the notification away
        PushPopupActivity popup = Robolectric.buildActivity(PushPopupActivity.class, popupIntent).setup().get();
        popup.findViewById(R.id.push_popup_action).performClick();
        assertEquals("btvmobile://search?cid=CID-1", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(0, shadowOf(notifications()).size());
        assertTrue(popup.isFinishing());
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

    private String link(String payload) throws Exception {
        PushDispatcher.actionCode(app, PushMessageHandler.parseMessage(payload.getBytes("EUC-KR")));
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    @Test
    public void actionCodesBecomeTheLinksTheEntryReads() throws Exception {
        assertEquals("btvmobile://search?s=SV1&timeshift=", link("12345678901234567890T|l|0|1|0|1|SV1"));
        assertEquals("btvmobile://search?pmenuid=c&menuid=b&thrdmenuid=a", link("12345678901234567890T|l|0|1|0|5|a,b,c"));
        assertEquals("btvmobile://search?castid=K1&playmenuid=y&playsubmenuid=x", link("12345678901234567890T|l|0|1|0|10|K1|x,y"));
        assertEquals("btvmobile://search?my_info=my_purchased&first_tab=mobile&second_tab=keep", link("12345678901234567890T|l|0|1|0|14"));
        PushDispatcher.actionCode(app, PushMessageHandler.parseMessage("12345678901234567890T|l|0|1|0|8|http://example.test/".getBytes("EUC-KR")));
        Intent outside = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://example.test/", outside.getDataString());
    }
}
