package com.evtavik.btvmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.content.Intent;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.global.Btvmobile;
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
    private final Map<String, String> answers = new HashMap<>();
    private final Map<String, Integer> asked = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) body.write(b);
            Matcher m = Pattern.compile("IF-[A-Z]+-\\d+").matcher(body.toString("UTF-8") + exchange.getRequestURI());
            String name = m.find() ? m.group() : "?";
            synchronized (asked) { asked.merge(name, 1, Integer::sum); }
            String json = answers.containsKey(name) ? answers.get(name) : "{\"IF\":\"" + name + "\",\"result\":\"OK\"}";
            byte[] out = json.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.getResponseHeaders().add("x-auth-info", "auth");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        answers.put("IF-NSMEPG-001", "{\"IF\":\"IF-NSMEPG-001\",\"result\":\"OK\",\"channels\":[]}");
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        Application app = RuntimeEnvironment.getApplication();
        // a new process: no login left over from an earlier test
        Btvmobile.setIsLogin(false);
        Btvmobile.setESSLoginInfo(null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        System.clearProperty(AppConfig.SERVER_PROPERTY);
        server.stop(0);
    }

    /** Runs the intro until it starts a next screen (or 10 s pass). */
    private Intent run(MTVIntroActivity intro) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(intro).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private MTVIntroActivity start(Intent launch) {
        return Robolectric.buildActivity(MTVIntroActivity.class, launch).setup().get();
    }

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evtavik.btvmobile");
    }

    private static String json(String name, String fields) {
        return "{\"IF\":\"" + name + "\",\"result\":\"OK\"" + fields + "}";
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen() throws Exception {
        MTVIntroActivity intro = start(launcher());
        Intent guide = run(intro);
        assertNotNull("the intro ends nowhere; asked " + asked, guide);
        assertEquals(Guide.class.getName(), guide.getComponent().getClassName());
        assertTrue(asked.containsKey("IF-NSDM-001") && asked.containsKey("IF-NSESS-009") && asked.containsKey("IF-NSPCS-002"));

        shadowOf(intro).receiveResult(guide, Activity.RESULT_OK, null);
        assertEquals(OksusuMainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void forcedUpdateGoesToTheStoreAndNoFurther() throws Exception {
        answers.put("IF-NSDM-001", json("IF-NSDM-001", ",\"root\":{\"update_flag\":\"force\",\"update_message\":\"update now\"}"));
        MTVIntroActivity intro = start(launcher());
        Intent popup = run(intro);
        assertEquals(PopupButton.class.getName(), popup.getComponent().getClassName());
        assertEquals("update now", popup.getStringExtra("POPUP_INFO"));
        assertEquals(1003, shadowOf(intro).getNextStartedActivityForResult().requestCode);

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
        answers.put("IF-NSESS-009", "{\"IF\":\"IF-NSESS-009\",\"result\":\"NE-1\",\"message\":\"no\"}");
        MTVIntroActivity intro = start(launcher());
        Intent popup = run(intro);
        assertEquals(PopupButton.class.getName(), popup.getComponent().getClassName());
        assertEquals(1230, shadowOf(intro).getNextStartedActivityForResult().requestCode);

        shadowOf(intro).receiveResult(popup, Activity.RESULT_OK, null);
        Intent restart = shadowOf(intro).getNextStartedActivity();
        assertEquals(MTVIntroActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void blacklistedLoginEndsOnTheBlacklistScreen() throws Exception {
        MTVUtils.setSharedPreferences(RuntimeEnvironment.getApplication(), "BOOLEAN_LOGIN_BY_MDN", true);
        answers.put("IF-NSESS-153", json("IF-NSESS-153", ",\"login_mode\":\"1\",\"bl_tgt_yn\":\"Y\""));
        Intent next = run(start(launcher()));
        assertNotNull("asked " + asked, next);
        assertEquals(BlackListScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deepLinkBeforeTheIntroRunsThroughItAndRefusesAnAdultChannel() throws Exception {
        answers.put("IF-NSMEPG-001", json("IF-NSMEPG-001", ",\"channels\":[{\"serviceId\":\"18\",\"chRank\":\"18\",\"programs\":[]},"
                + "{\"serviceId\":\"7\",\"chRank\":\"7\",\"programs\":[]}]"));
        MTVUtils.setSharedPreferences(RuntimeEnvironment.getApplication(), "BOOLEAN_BEGINNERS_GUIDE", true);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("btvmobile://search?s=18"));
        ExternalEntryActivity entry = Robolectric.buildActivity(ExternalEntryActivity.class, link).setup().get();
        Intent reentry = shadowOf(entry).getNextStartedActivity();
        assertEquals(MTVIntroActivity.class.getName(), reentry.getComponent().getClassName());
        assertTrue(reentry.getBooleanExtra("MTV_KEY_BOOL_IS_EXTERNAL_ENTRY", false));

        Intent next = run(start(reentry));
        assertEquals(OksusuMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ACT_LIVE_ADULT_PATH", false));

        Intent other = run(start(new Intent(reentry).setData(Uri.parse("btvmobile://search?s=7"))));
        assertEquals(MediaActivity.class.getName(), other.getComponent().getClassName());
    }
}
