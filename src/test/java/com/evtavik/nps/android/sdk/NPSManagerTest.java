/*
 * Drives NPSManager end to end against a JDK HttpServer on a free port of 127.0.0.1. The server's
 * handler answers every call under /nps/v5/ with a canned JSON envelope and records each path with
 * its request body. setUp points the stored NPS address preference at that server and clears the
 * stored pairing id. It then registers auth, message and pairing listeners that all append to one
 * shared event list. Each test makes SDK calls, waits through await until the expected number of
 * events has arrived, then checks the events, the stored pairing id and the recorded requests.
 */
package com.evtavik.nps.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtavik.nps.android.sdk.callback.AuthListener;
import com.evtavik.nps.android.sdk.callback.MessageListener2;
import com.evtavik.nps.android.sdk.callback.PairingAdapter;
import com.evtavik.nps.android.sdk.model.ControlRequest;
import com.evtavik.nps.android.sdk.model.NpsEvent;
import com.evtavik.nps.android.sdk.util.PrefStore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** Set-top-box pairing by auth code through the NPSManager facade, against a local NPS on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NPSManagerTest {

    private HttpServer server;
    private String pairingId;
    /**
     * Returned as pairing_status by the handler; volatile because the test thread changes it while
     * the server's own thread reads it.
     */
    private volatile String pairingStatus = "1";
    /**
     * Each entry is the path, a space, then the raw body; copy-on-write lists because the server
     * thread and listeners append while the test thread reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Holds "auth", "message", Boolean pairing results and error codes in arrival order; tests
     * index into it, so the order matters.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private NPSManager sdk;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, and backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/nps/v5/", this::answer);
        server.start();
        sdk = new NPSManager(RuntimeEnvironment.getApplication());
        // Preferences are reached through NpsManager.instance(); clearing pref_pairingID makes
        // each test start with no pairing.
        PrefStore pref = NpsManager.instance().getPreferenceManager();
        pref.putString("pref_nps_ip", "http://127.0.0.1:" + server.getAddress().getPort() + "/nps/v5");
        pref.putString("pref_pairingID", "");
        sdk.setAuthListener(new AuthListener() {
            @Override public void onAuthCompleted() { events.add("auth"); }
            @Override public void onAuthFailed(NpsEvent event) { events.add(event.getErrorCode()); }
        });
        sdk.setMessageListener(new MessageListener2() {
            @Override public void onMessageCompleted() { events.add("message"); }
            @Override public void onMessageFailed(NpsEvent event) { events.add(event.getErrorCode()); }
        });
        sdk.setPairingListener(new PairingAdapter() {
            @Override public void onPaired(boolean paired) { events.add(paired); }
            @Override public void onPairedFailed(NpsEvent event) { events.add(event.getErrorCode()); }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        // The \A delimiter makes next() return the whole body as one token; an empty body would
        // make next() throw NoSuchElementException.
        String request = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
        requests.add(path + " " + request);
        String body;
        int result = 0;
        if (path.endsWith("/reqHello")) {
            // The hello reply names this same server's address and port, so any follow-up sent to
            // them reaches this handler too.
            body = "{\"sessionid\":\"s1\",\"ip\":\"127.0.0.1\",\"port\":" + server.getAddress().getPort()
                    + (pairingId == null ? "" : ",\"pairingid\":\"" + pairingId + "\"") + "}";
        } else if (path.endsWith("/reqAuth")) {
            // Only code 1234 is accepted; any other code gets header result 1011 and an empty
            // body, which the second test expects to surface as INVALID_AUTHCODE_ERROR.
            boolean ok = request.contains("\"authcode\":\"1234\"");
            result = ok ? 0 : 1011;
            body = ok ? "{\"pairingid\":\"p1\",\"host_deviceid\":\"h1\"}" : "{}";
        } else if (path.endsWith("/reqPairingStatus")) {
            body = "{\"pairing_status\":\"" + pairingStatus + "\"}";
        } else {
            // Every other path, reqSendMessage included, gets an empty message plus the server's
            // address.
            body = "{\"message\":\"{}\",\"ip\":\"127.0.0.1\",\"port\":" + server.getAddress().getPort() + "}";
        }
        // For a good auth this builds
        // {"header":{"result":0},"body":{"pairingid":"p1","host_deviceid":"h1"}}.
        byte[] out = ("{\"header\":{\"result\":" + result + "},\"body\":" + body + "}").getBytes("UTF-8");
        // A known length sends a fixed-length body, and closing the stream in the try block ends
        // the exchange.
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Polls up to 3000 times at 20 ms, about a minute, idling the main looper each round so
     * callbacks posted there run. The assert is exact, so a surplus event fails just as a missing
     * one does.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 3000 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, events.size());
    }

    private static ControlRequest key(String value) {
        return new ControlRequest.Builder().setCtrlType("RemoteKey").setCtrlValue(value)
                .setRcStatusQuery("StatusQuery").setCount("1").build();
    }

    @Test
    public void pairByAuthCodeThenSendKey() throws Exception {
        sdk.init("client", "O", "subscriber", "user", "number");
        // A true return only means the request was accepted; the outcome comes later as a listener
        // event.
        assertTrue(sdk.requestAuth("1234"));
        await(1);
        assertEquals("auth", events.get(0));
        // A successful auth stores the pairingid from the reply.
        assertEquals("p1", NpsManager.instance().getPreferenceManager().getString("pref_pairingID"));

        assertTrue(sdk.sendMessage(key("VOL_UP")));
        assertFalse(sdk.sendMessage(key("VOL_DOWN")));  // one message in flight at a time
        await(2);
        assertEquals("message", events.get(1));
        // VOL_DOWN is accepted once the first send has finished; had the refused attempt produced
        // an event, await(3) would see four.
        assertTrue(sdk.sendMessage(key("VOL_DOWN")));
        await(3);

        String send = null;
        // Keeps the last reqSendMessage record, the VOL_DOWN one, and cuts it after the first
        // space, since paths hold no spaces.
        for (String r : requests) {
            if (r.contains("/reqSendMessage")) {
                send = r.substring(r.indexOf(' ') + 1);
            }
        }
        JSONObject body = new JSONObject(send).getJSONObject("body");
        assertEquals("p1", body.getString("pairingid"));
        assertEquals("VOL_DOWN", body.getJSONObject("message").getString("CtrlValue"));
        assertEquals("IF-NPS-521", new JSONObject(send).getJSONObject("header").getString("if_no"));
    }

    @Test
    public void refusedCodesAndUnpairedSends() throws Exception {
        // Before init, requestAuth throws IllegalStateException rather than reporting through the
        // listener.
        try {
            sdk.requestAuth("1234");
            fail("requests before init must be refused");
        } catch (IllegalStateException expected) {
        }
        sdk.init("client", "O", "subscriber", "user", "number");

        // An empty code makes requestAuth return false, yet it is still reported as
        // INVALID_AUTHCODE_ERROR through the auth listener.
        assertFalse(sdk.requestAuth(""));
        await(1);
        assertEquals(NpsEvent.ErrorCode.INVALID_AUTHCODE_ERROR, events.get(0));

        // 9999 is accepted for sending, but the server answers 1011, so it fails the same way and
        // no pairing id is stored.
        assertTrue(sdk.requestAuth("9999"));
        await(2);
        assertEquals(NpsEvent.ErrorCode.INVALID_AUTHCODE_ERROR, events.get(1));
        assertEquals("", NpsManager.instance().getPreferenceManager().getString("pref_pairingID"));

        // With no stored pairing id, the call still returns true but fails with NOT_PAIRED_ERROR;
        // the loop below checks that no send request reached the server.
        assertTrue(sdk.sendMessage(key("VOL_UP")));
        await(3);
        assertEquals(NpsEvent.ErrorCode.NOT_PAIRED_ERROR, events.get(2));
        for (String r : requests) {
            assertFalse(r.contains("/reqSendMessage"));
        }
    }

    @Test
    public void pairingStatusFromTheBox() throws Exception {
        sdk.init("client", "O", "subscriber", "user", "number");
        PrefStore pref = NpsManager.instance().getPreferenceManager();
        // Seeds a pairing id so that the status query has one to report on.
        pref.putString("pref_pairingID", "p1");

        assertTrue(sdk.requestPairingStatus());
        await(1);
        // pairing_status "1" is reported as onPaired(true) and leaves p1 stored.
        assertEquals(true, events.get(0));
        assertEquals("p1", pref.getString("pref_pairingID"));

        // the box no longer knows this phone: the pairing is forgotten
        pairingStatus = "0";
        sdk.requestPairingStatus();
        await(2);
        assertEquals(false, events.get(1));
        assertEquals("", pref.getString("pref_pairingID"));
    }
}
