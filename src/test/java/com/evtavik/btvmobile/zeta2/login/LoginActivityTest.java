/*
 * Drives LoginActivity against a local HttpServer that records each posted body and answers
 * IF-NSESS-153 with JSON chosen per test. serve() must run before the activity is built, because
 * it sets the btvmobile.server system property. An ID login that succeeds stores the login info
 * and the x-auth-info header. A refused password stores the failure count and empties the password
 * field. Social buttons that get no answer post nothing. @After clears the property, stops the
 * server and drops the stored login info.
 */
package com.evtavik.btvmobile.zeta2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta2.login.Tid.JoinTidActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** ID login: the button posts IF-NSESS-153 and the answer signs the user in, or leaves them out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private HttpServer server;
    private final List<String> posted = new CopyOnWriteArrayList<>();

    /** The ESS server: answers IF-NSESS-153 with the given JSON, every other interface with a bare OK. */
    private void serve(final String loginAnswer) throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String request = body.toString("UTF-8");
            // The handler runs on the server's thread, not the test thread. The list is a
            // CopyOnWriteArrayList, so tests can stream it while the handler adds to it.
            synchronized (posted) {
                posted.add(request);
            }
            // The login answer is chosen by a substring match on the body; any other interface
            // gets a bare OK.
            byte[] answer = (request.contains("IF-NSESS-153") ? loginAnswer : "{\"result\":\"OK\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Every answer carries x-auth-info "auth-77", which the success test expects to find
            // stored.
            exchange.getResponseHeaders().add("x-auth-info", "auth-77");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("btvmobile.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        System.clearProperty("btvmobile.server");
        if (server != null) {
            server.stop(0);
        }
        Btvmobile.setESSLoginInfo(null);
    }

    /**
     * Fills both fields and taps login. It then sleeps 50 ms and idles the main looper, up to 600
     * times (about 30 s), until answered() is true. A final idle runs UI work posted with the
     * answer.
     */
    private Activity loginWith(String id, String password) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_activity_login_user_id)).setText(id);
        ((EditText) login.findViewById(R.id.et_activity_login_password)).setText(password);
        login.findViewById(R.id.btn_activity_login_login).performClick();
        for (int i = 0; i < 600 && !answered(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return login;
    }

    /**
     * The two outcomes the tests wait for: a login, or a failure count above zero.
     */
    private boolean answered() {
        return Btvmobile.getIsLogin() || (int) com.evtavik.btvmobile.util.MTVUtils.getSharedPreferences(
                Btvmobile.getInstance(), "INTEGER_LOGIN_FIVE_TIMES_FAIL") > 0;
    }

    @Test
    public void idLoginSignsTheUserIn() throws Exception {
        // An answer with login_mode "1", a user id and muser_num "77".
        serve("{\"IF\":\"IF-NSESS-153\",\"result\":\"OK\",\"login_mode\":\"1\",\"user_id\":\"kim\",\"muser_num\":\"77\",\"yn_adult\":\"N\"}");
        loginWith("kim", "secret");

        // The first posted body that names the login interface.
        String request = posted.stream().filter(p -> p.contains("IF-NSESS-153")).findFirst().get();
        assertTrue(request.contains("\"login_mode\":\"1\""));
        // The typed password text does not appear in the posted body.
        assertFalse(request.contains("secret"));
        assertTrue(Btvmobile.getIsLogin());
        assertEquals("kim", Btvmobile.getESSLoginInfo().userId);
        // muser_num from the answer is stored as mobileUserNumber.
        assertEquals("77", Btvmobile.getESSLoginInfo().mobileUserNumber);
        assertEquals("auth-77", Btvmobile.getAuthInfo());
    }

    @Test
    public void aRefusedPasswordLeavesTheUserOutAndCountsTheFailure() throws Exception {
        // A refusal with password_rept "2", which becomes the stored failure count.
        serve("{\"IF\":\"IF-NSESS-153\",\"result\":\"NE-90001\",\"login_mode\":\"1\",\"password_rept\":\"2\"}");
        Activity login = loginWith("kim", "wrong");

        assertFalse(Btvmobile.getIsLogin());
        assertEquals(2, (int) com.evtavik.btvmobile.util.MTVUtils.getSharedPreferences(login, "INTEGER_LOGIN_FIVE_TIMES_FAIL"));
        // After a refusal, the password field is emptied.
        assertEquals("", ((EditText) login.findViewById(R.id.et_activity_login_password)).getText().toString());
    }

    @Test
    public void socialSignInsThatNeverAnswerLeaveTheUserOut() throws Exception {
        serve("{\"IF\":\"IF-NSESS-153\",\"result\":\"OK\",\"login_mode\":\"3\"}");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This button's click gets no answer in the test. The tid button then starts
        // JoinTidActivity for a result with REQUEST_TYPE 100.
        login.findViewById(R.id.login_kakao).performClick();
        login.findViewById(R.id.login_tid).performClick();
        Intent tid = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(JoinTidActivity.class.getName(), tid.getComponent().getClassName());
        assertEquals(100, tid.getIntExtra("REQUEST_TYPE", -1));
        // The tid screen is cancelled. The sleep and idle give any background call time to post
        // before the test checks that nothing reached the login interface.
        shadowOf(login).receiveResult(tid, Activity.RESULT_CANCELED, null);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertFalse(Btvmobile.getIsLogin());
        assertFalse(posted.stream().anyMatch(p -> p.contains("IF-NSESS-153")));
        assertFalse(login.isFinishing());
    }
}
