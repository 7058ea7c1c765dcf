/*
 * Drives MTVIntroActivity under Robolectric against an embedded HttpServer. The server finds the
 * interface name (IF-XXX-nnn) in each request's body or URI, counts it in asked, and replies with
 * the body set in answers or a default OK body. Each test seeds answers and shared preferences,
 * starts the intro from the launcher or a link intent, and polls with run until another screen
 * starts. It then checks that screen, the popup request codes and which interfaces were or were
 * not called. The server's address reaches the app through the AppConfig.SERVER_PROPERTY system
 * property.
 */
package com.evtavik.btvmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.provider.Settings;
import android.content.Intent;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.download.DownloadBoxActivity;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta2.view.activity.BlackListScreen;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The intro's flow against a local server that answers each interface (IF in the body) with JSON the test sets. */
@RunWith(RobolectricTestRunner.class)
public class MTVIntroActivityTest {

    private HttpServer server;
    /**
     * Maps an interface name to the exact body returned for it, overriding the default OK reply.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Maps an interface name to its call count. Assertions use it to prove a call did or did not
     * happen.
     */
    private final Map<String, Integer> asked = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the server
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            // The whole body is read before matching because the interface name may sit anywhere
            // in it.
            for (int b; (b = in.read()) != -1; ) body.write(b);
            // The URI is appended after the body, so a name in the body wins. With no match
            // anywhere, the name is "?".
            Matcher m = Pattern.compile("IF-[A-Z]+-\\d+").matcher(body.toString("UTF-8") + exchange.getRequestURI());
            String name = m.find() ? m.group() : "?";
            // merge with Integer::sum stores 1 on the first call and adds 1 on each repeat. The
            // lock guards the map against concurrent handler threads.
            synchronized (asked) { asked.merge(name, 1, Integer::sum); }
            // An interface with no answer gets a minimal success body naming itself, e.g.
            // {"IF":"IF-NSDM-001","result":"OK"}.
            String json = answers.containsKey(name) ? answers.get(name) : "{\"IF\":\"" + name + "\",\"result\":\"OK\"}";
            byte[] out = json.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Every reply carries an x-auth-info header unless its body contains the key
            // "no_auth_info"; the session test uses this to withhold the header.
            if (!json.contains("\"no_auth_info\"")) exchange.getResponseHeaders().add("x-auth-info", "auth");
            // The length is the UTF-8 byte count, not the character count, so non-ASCII text is
            // sent whole.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        // These defaults apply to every test, an empty channel list and the NSESS-128 flag set to
        // Y, and a test may overwrite them.
        answers.put("IF-NSMEPG-001", json("IF-NSMEPG-001", ",\"channels\":[]"));
        answers.put("IF-NSESS-128", json("IF-NSESS-128", ",\"evt_bnfnoty_yn\":\"Y\""));
        // The property must be set before any activity starts so the app's requests reach this
        // server.
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        Application app = RuntimeEnvironment.getApplication();
        // a new process: no login left over from an earlier test
        Btvmobile.setIsLogin(false);
        // Login state lives in static fields on Btvmobile, so it would otherwise carry over
        // between tests in the same JVM.
        Btvmobile.setESSLoginInfo(null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        // Clearing the property and stopping at once keeps each test bound to its own server and
        // port.
        System.clearProperty(AppConfig.SERVER_PROPERTY);
        server.stop(0);
    }

    /** Runs the intro until it starts a next screen (or 10 s pass). */
    private Intent run(MTVIntroActivity intro) throws InterruptedException {
        // Each round idles the main looper, which runs work posted by finished requests. It then
        // checks for a started screen and sleeps so HTTP threads can answer.
        // getNextStartedActivity removes the intent it returns, so later calls only see newer
        // starts.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(intro).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private MTVIntroActivity start(Intent launch) {
        // setup drives the activity through create, start, resume and visible, which sets off the
        // intro's requests.
        return Robolectric.buildActivity(MTVIntroActivity.class, launch).setup().get();
    }

    private static Intent launcher() {
        // Uses the manifest's launcher intent so the intro starts as the home screen would start
        // it.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evtavik.btvmobile");
    }

    private static String json(String name, String fields) {
        // Builds a success body with extra fields spliced in. Those fields must begin with a
        // comma: json("A", ",\"x\":1") gives {"IF":"A","result":"OK","x":1}.
        return "{\"IF\":\"" + name + "\",\"result\":\"OK\"" + fields + "}";
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen() throws Exception {
        MTVIntroActivity intro = start(launcher());
        Intent guide = run(intro);
        assertNotNull("the intro ends nowhere; asked " + asked, guide);
        assertEquals(Guide.class.getName(), guide.getComponent().getClassName());
        // Reaching the guide needs the NSDM-001, NSESS-009 and NSPCS-002 calls to have been made
        // first.
        assertTrue(asked.containsKey("IF-NSDM-001") && asked.containsKey("IF-NSESS-009") && asked.containsKey("IF-NSPCS-002"));

        Guide shown = Robolectric.buildActivity(Guide.class, guide).setup().get();
        shown.findViewById(R.id.guide_skip).performClick();
        assertTrue(shown.isFinishing());
        // The guide's result is delivered by hand. Even a cancelled result moves the intro on to
        // the main screen and finishes it.
        shadowOf(intro).receiveResult(guide, Activity.RESULT_CANCELED, null);
        assertEquals(OksusuMainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // The stored flag marks the guide as seen; later tests set the same key themselves to get
        // past the guide.
        assertTrue((Boolean) MTVUtils.getSharedPreferences(intro, "BOOLEAN_BEGINNERS_GUIDE"));
    }

    @Test
    public void forcedUpdateGoesToTheStoreAndNoFurther() throws Exception {
        // A force flag in the NSDM-001 root turns into an update popup whose text is
        // update_message.
        answers.put("IF-NSDM-001", json("IF-NSDM-001", ",\"root\":{\"update_flag\":\"force\",\"update_message\":\"update now\"}"));
        MTVIntroActivity intro = start(launcher());
        Intent popup = run(intro);
        assertEquals(PopupButton.class.getName(), popup.getComponent().getClassName());
        assertEquals("update now", popup.getStringExtra("POPUP_INFO"));
        // The forced-update popup is started for result 1003. Elsewhere the recommended one uses
        // 1002, airplane mode 1001 and the session error 1230.
        assertEquals(1003, shadowOf(intro).getNextStartedActivityForResult().requestCode);

        // Accepting opens a VIEW intent whose data ends with the package name. The intro then
        // finishes without ever asking for a session.
        shadowOf(intro).receiveResult(popup, Activity.RESULT_OK, null);
        Intent store = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("com.evtavik.btvmobile"));
        ShadowLooper.idleMainLooper();
        assertTrue(intro.isFinishing());
        assertFalse(asked.containsKey("IF-NSESS-009"));
    }

    @Test
    public void failedSessionShowsAnErrorThatRestartsTheIntro() throws Exception {
        // A result other than OK in the NSESS-009 reply counts as a failed session.
        answers.put("IF-NSESS-009", "{\"IF\":\"IF-NSESS-009\",\"result\":\"NE-1\",\"message\":\"no\"}");
        MTVIntroActivity intro = start(launcher());
        Intent popup = run(intro);
        assertEquals(PopupButton.class.getName(), popup.getComponent().getClassName());
        assertEquals(1230, shadowOf(intro).getNextStartedActivityForResult().requestCode);

        // Confirming the error starts the intro again as a launcher intent instead of continuing
        // the flow.
        shadowOf(intro).receiveResult(popup, Activity.RESULT_OK, null);
        Intent restart = shadowOf(intro).getNextStartedActivity();
        assertEquals(MTVIntroActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void blacklistedLoginEndsOnTheBlacklistScreen() throws Exception {
        // The MDN login flag makes the intro try auto-login through NSESS-153. bl_tgt_yn Y in that
        // answer sends the user to the blacklist screen.
        MTVUtils.setSharedPreferences(RuntimeEnvironment.getApplication(), "BOOLEAN_LOGIN_BY_MDN", true);
        answers.put("IF-NSESS-153", json("IF-NSESS-153", ",\"login_mode\":\"1\",\"bl_tgt_yn\":\"Y\""));
        Intent next = run(start(launcher()));
        assertNotNull("asked " + asked, next);
        assertEquals(BlackListScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deepLinkBeforeTheIntroRunsThroughItAndRefusesAnAdultChannel() throws Exception {
        // Two channels with service ids 18 and 7, which the link's s value selects. 18 ends on the
        // main screen with the adult-path extra, and 7 goes straight to playback.
        answers.put("IF-NSMEPG-001", json("IF-NSMEPG-001", ",\"channels\":[{\"serviceId\":\"18\",\"chRank\":\"18\",\"programs\":[]},"
                + "{\"serviceId\":\"7\",\"chRank\":\"7\",\"programs\":[]}]"));
        // Marking the guide as seen keeps it from being the next screen.
        MTVUtils.setSharedPreferences(RuntimeEnvironment.getApplication(), "BOOLEAN_BEGINNERS_GUIDE", true);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("btvmobile://search?s=18"));
        // The entry activity does not handle the link itself; it restarts the intro with the
        // external-entry extra set.
        ExternalEntryActivity entry = Robolectric.buildActivity(ExternalEntryActivity.class, link).setup().get();
        Intent reentry = shadowOf(entry).getNextStartedActivity();
        assertEquals(MTVIntroActivity.class.getName(), reentry.getComponent().getClassName());
        assertTrue(reentry.getBooleanExtra("MTV_KEY_BOOL_IS_EXTERNAL_ENTRY", false));

        Intent next = run(start(reentry));
        assertEquals(OksusuMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ACT_LIVE_ADULT_PATH", false));

        // Copies the reentry intent, keeping its extra, and swaps only the link data.
        Intent other = run(start(new Intent(reentry).setData(Uri.parse("btvmobile://search?s=7"))));
        assertEquals(MediaActivity.class.getName(), other.getComponent().getClassName());
    }

    @Test
    public void downloadNotificationEntryOpensTheDownloadBoxOnlyForALoggedInUser() throws Exception {
        MTVUtils.setSharedPreferences(RuntimeEnvironment.getApplication(), "BOOLEAN_BEGINNERS_GUIDE", true);
        Intent entry = new Intent(launcher()).putExtra("NOTIFICATION_ENTRY", "external");
        // With no login, the notification entry still ends on the main screen.
        assertEquals(OksusuMainActivity.class.getName(), run(start(entry)).getComponent().getClassName());

        MTVUtils.setSharedPreferences(RuntimeEnvironment.getApplication(), "BOOLEAN_LOGIN_BY_MDN", true);
        // A successful MDN auto-login (login_mode 1) makes the same entry open the download box
        // with type EXTRA_EXTERNAL.
        answers.put("IF-NSESS-153", json("IF-NSESS-153", ",\"login_mode\":\"1\""));
        Intent box = run(start(entry));
        assertEquals(DownloadBoxActivity.class.getName(), box.getComponent().getClassName());
        assertEquals("EXTRA_EXTERNAL", box.getStringExtra("DOWNLOAD_TYPE_KEY"));
    }

    @Test
    public void aDeclinedRecommendedUpdateGoesOnButADeclinedForcedOneEnds() throws Exception {
        // Declining a recommended update lets the intro go on to the guide.
        answers.put("IF-NSDM-001", json("IF-NSDM-001", ",\"root\":{\"update_flag\":\"recommend\"}"));
        MTVIntroActivity intro = start(launcher());
        Intent popup = run(intro);
        assertEquals(1002, shadowOf(intro).getNextStartedActivityForResult().requestCode);
        shadowOf(intro).receiveResult(popup, Activity.RESULT_CANCELED, null);
        assertEquals(Guide.class.getName(), run(intro).getComponent().getClassName());

        answers.put("IF-NSDM-001", json("IF-NSDM-001", ",\"root\":{\"update_flag\":\"force\"}"));
        // asked is cleared so the final check only sees calls made by the second intro.
        asked.clear();
        intro = start(launcher());
        popup = run(intro);
        shadowOf(intro).receiveResult(popup, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(intro.isFinishing());
        assertFalse(asked.containsKey("IF-NSESS-009"));
    }

    @Test
    public void sessionWithoutAuthInfoFailsAndAFailedLoginFallsBackToASession() throws Exception {
        // The no_auth_info key only withholds the x-auth-info header, and that alone makes the
        // session fail with the 1230 popup.
        answers.put("IF-NSESS-009", json("IF-NSESS-009", ",\"no_auth_info\":\"\""));
        MTVIntroActivity intro = start(launcher());
        assertEquals(PopupButton.class.getName(), run(intro).getComponent().getClassName());
        assertEquals(1230, shadowOf(intro).getNextStartedActivityForResult().requestCode);

        // a refused auto-login shows its error without a restart and the intro goes on with a session
        answers.remove("IF-NSESS-009");
        MTVUtils.setSharedPreferences(RuntimeEnvironment.getApplication(), "BOOLEAN_LOGIN_BY_MDN", true);
        // With the override removed, the session gets the default OK body again, while NE-2 makes
        // the auto-login fail.
        answers.put("IF-NSESS-153", "{\"IF\":\"IF-NSESS-153\",\"result\":\"NE-2\"}");
        intro = start(launcher());
        Intent error = run(intro);
        assertEquals(PopupButton.class.getName(), error.getComponent().getClassName());
        // A request code of -1 means the error popup was started with plain startActivity. No
        // result comes back, so the intro carries on by itself to the guide.
        assertEquals(-1, shadowOf(intro).getNextStartedActivityForResult().requestCode);
        assertEquals(Guide.class.getName(), run(intro).getComponent().getClassName());
        assertFalse(Btvmobile.getIsLogin());
    }

    @Test
    public void inAirplaneModeTheIntroOffersTheDownloadBox() throws Exception {
        // With airplane mode on, the intro offers the download box through popup 1001 and sends no
        // request, as the empty asked map shows.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        MTVIntroActivity intro = start(launcher());
        Intent popup = run(intro);
        assertEquals(1001, shadowOf(intro).getNextStartedActivityForResult().requestCode);
        shadowOf(intro).receiveResult(popup, Activity.RESULT_OK, null);
        assertEquals(DownloadBoxActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(asked.isEmpty());
    }

    @Test
    public void aLinkReachingTheRunningIntroIsRefusedToABlacklistedUser() {
        // Only setup is run; the test does not wait for the intro's requests and delivers each
        // link through newIntent.
        ActivityController<MTVIntroActivity> controller = Robolectric.buildActivity(MTVIntroActivity.class, launcher()).setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("btvmobile://search?cid=C1")).putExtra("MTV_KEY_BOOL_IS_EXTERNAL_ENTRY", true);
        LoginInfo login = new LoginInfo();
        login.bl_tgt_yn = "N";
        // The login is set after setup and before each newIntent, so the intro reads bl_tgt_yn
        // from this object when the link arrives.
        Btvmobile.setESSLoginInfo(login);
        Btvmobile.setIsLogin(true);
        controller.newIntent(link);
        assertEquals(MediaActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // Changing the same LoginInfo object to Y sends the next identical link to the blacklist
        // screen instead of playback.
        login.bl_tgt_yn = "Y";
        controller.newIntent(link);
        assertEquals(BlackListScreen.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
