package com.evtavik.btvmobile.ui;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The backend for the ui tests: a local server on 127.0.0.1 that answers each request with the
 * JSON the test's function builds (404 where it builds none), and keeps the requests it received (the usage logs aside).
 */
public class UiTestServer {

    public final List<String> bodies = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public UiTestServer(Function<String, String> answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = in.hasNext() ? in.next() : "";
            String query = exchange.getRequestURI().getRawQuery();
            String request = exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query) + " " + body;
            if (!request.startsWith("/nxlog")) {
                bodies.add(request);
            }
            String json = answer.apply(request);
            byte[] out = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(json == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("btvmobile.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Runs the main looper until the condition holds (the answer arrives on the main thread). */
    public static void await(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 2400 && !condition.get(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("btvmobile.server");
    }
}
