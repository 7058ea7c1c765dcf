package com.evtavik.btvmobile.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.ui.event.EventActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.evtavik.btvmobile.zeta2.view.browser.notice.WebViewNoticeActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A btvmobile:// link opened while the app runs (the intro has run in this process). */
@RunWith(RobolectricTestRunner.class)
public class ExternalEntryActivityTest {

    /**
     * Used both to write the shared preference and, through its shadow, to read the started
     * activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(String link) {
        // Storing the current pid under INTEGER_APP_PID gives the entry the state the class
        // comment describes: the intro has run in this process.
        MTVUtils.setSharedPreferences(app, "INTEGER_APP_PID", Process.myPid());
        ActivityController<ExternalEntryActivity> controller =
                Robolectric.buildActivity(ExternalEntryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // This must be set before setup so that onCreate already sees a screen that is not the
        // task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        assertTrue(controller.get().isFinishing());
        // getNextStartedActivity removes the intent it returns, so each of several open calls in
        // one test reads only the activity that its own link started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void contentLinkOpensThePlayer() {
        Intent player = open("btvmobile://search?cid=C100");
        assertEquals(MediaActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void noticeEventAndHomeLinksOpenTheirScreens() {
        Intent notice = open("btvmobile://search?notice=N5");
        assertEquals(WebViewNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("N5", notice.getStringExtra("NOTICE_EXPRESS"));
        Intent event = open("btvmobile://search?event=3");
        assertEquals(EventActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("3", event.getStringExtra("startPosition"));
        Intent home = open("btvmobile://search?home=home");
        assertEquals(OksusuMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("_HOME", false));
    }

    @Test
    public void myPageLinksNeedALogin() {
        Btvmobile.setIsLogin(false);
        // While logged out, a my_info link opens LoginActivity instead of the purchase browser.
        assertEquals(LoginActivity.class.getName(), open("btvmobile://search?my_info=my_ticket").getComponent().getClassName());

        // Login info is set before the login flag, and both are cleared again at the end of the
        // test.
        Btvmobile.setESSLoginInfo(new LoginInfo());
        Btvmobile.setIsLogin(true);
        Intent ticket = open("btvmobile://search?my_info=my_ticket");
        assertEquals(PurchaseBrowserActivity.class.getName(), ticket.getComponent().getClassName());
        // my_ticket maps to MWS_TYPE 3100 and my_point to 3700, with 0 as the assert's fallback
        // when the extra is absent.
        assertEquals(3100, ticket.getIntExtra("MWS_TYPE", 0));
        assertEquals(3700, open("btvmobile://search?my_info=my_point").getIntExtra("MWS_TYPE", 0));
        Btvmobile.setIsLogin(false);
        Btvmobile.setESSLoginInfo(null);
    }
}
