package com.evtavik.btvmobile.zeta2.view.browser.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Purchase browser (side menu "my purchases"): the pages' callbacks update the pass flag, and a cancelled pass re-requests the live OTP. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseBrowserActivityTest {

    private HttpServer server;
    private final List<String> posted = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        System.clearProperty("btvmobile.server");
        if (server != null) {
            server.stop(0);
        }
        Btvmobile.setESSLoginInfo(null);
    }

    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseBrowserActivity.class);
        intent.putExtra("MWS_TYPE", 3000);
        return Robolectric.buildActivity(PurchaseBrowserActivity.class, intent).setup().get();
    }

    private static void callback(Activity activity, String url) {
        WebView web = activity.findViewById(R.id.webbrowser_webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
    }

    @Test
    public void cancellingTheBasicPassReRequestsTheLiveOtp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"IF\":\"IF-NSPCS-002\",\"result\":\"OK\",\"otp_value\":\"otp-9\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("btvmobile.server", "http://127.0.0.1:" + server.getAddress().getPort());
        LoginInfo info = new LoginInfo();
        info.isBasicPPMPurchase = true;
        Btvmobile.setESSLoginInfo(info);
        Btvmobile.setIsLogin(true);

        Activity browser = open();
        callback(browser, "btvmobile://cancelticket?producttype=181");
        assertFalse(Btvmobile.getESSLoginInfo().isBasicPPMPurchase);
        for (int i = 0; i < 100 && Btvmobile.getInstance().getOTPInfoLIVE() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(posted.stream().anyMatch(p -> p.contains("IF-NSPCS-002")));
        assertEquals("otp-9", Btvmobile.getInstance().getOTPInfoLIVE().otp_value);
        assertEquals(0, shadowOf(browser).getResultIntent().getIntExtra("RESULT_STRING_EXTRA_PURCHASE_RESULT", -1));
        assertEquals(10, shadowOf(browser).getResultIntent().getIntExtra("RESULT_MWS_KEY_STRING", -1));
        assertFalse(browser.isFinishing());
    }

    @Test
    public void purchaseCallbacksSetThePassAndCloseOnlyWhenDone() {
        Btvmobile.setESSLoginInfo(new LoginInfo());
        Btvmobile.setIsLogin(true);
        Activity browser = open();
        callback(browser, "btvmobile://purchasepackage?producttype=181&purchasepid=P1");
        assertTrue(Btvmobile.getESSLoginInfo().isBasicPPMPurchase);
        assertEquals(0, shadowOf(browser).getResultIntent().getIntExtra("RESULT_STRING_EXTRA_PURCHASE_RESULT", -1));
        assertFalse(browser.isFinishing());

        callback(browser, "btvmobile://close");
        assertTrue(browser.isFinishing());
    }
}
