package tid.sktelecom.ssolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tid.sktelecom.ssolib.util.ResultCode;
import tid.sktelecom.ssolib.util.SsoConfig;

/** T-ID set up and validated as TidManager does it, while the sign-in service answers 503 on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SSOInterfaceTest {

    private HttpServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<HashMap<String, String>> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        SsoConfig.hostUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        SsoConfig.hostUrl = null;
    }

    private void validate(Context context, String loginId) throws InterruptedException {
        int before = results.size();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("client_id", "client");
        new SSOInterface().ssoValidate(context, parameters, loginId, false, results::add);
        for (int i = 0; i < 1500 && results.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(before + 1, results.size());
    }

    @Test
    public void validateRefusesWhileServiceIsDown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SSOInterface.initializeSDK(context, "client", "oksusu", true, false);
        SSOInterface.setThirdPartyApp(context, true);
        assertTrue(SSOInterface.isThirdPartyApp());

        validate(context, "user");
        assertEquals(ResultCode.COMMON_ERROR_RSA_KEY_FAIL.getCode(), results.get(0).get("error"));
        assertTrue(paths.contains("/auth/api/v1/keys.do"));

        // the refusal leaves the SDK idle: the next call is answered, not turned away as busy
        validate(context, "user");
        assertEquals(ResultCode.COMMON_ERROR_RSA_KEY_FAIL.getCode(), results.get(1).get("error"));

        validate(context, null);
        assertEquals(ResultCode.COMMON_ERROR_INVAILD_PARAM.getCode(), results.get(2).get("error"));
    }
}
