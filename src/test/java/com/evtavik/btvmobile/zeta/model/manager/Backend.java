package com.evtavik.btvmobile.zeta.model.manager;

import com.evtavik.btvmobile.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend for a test, on 127.0.0.1: each interface (the "IF" query parameter or JSON body field)
 * gets the answer the test puts in {@link #answers}; others get 404. Every request is kept as
 * "IF query body x-device-info".
 */
public final class Backend implements AutoCloseable {
    private static final Pattern IF = Pattern.compile("IF(?:=|\"\\s*:\\s*\")([A-Za-z0-9-]+)");

    public final Map<String, String> answers = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String body = read(exchange.getRequestBody());
            Matcher m = IF.matcher(query + " " + body);
            String name = m.find() ? m.group(1) : "";
            requests.add(name + " " + query + " " + body + " " + exchange.getRequestHeaders().getFirst("x-device-info"));
            String answer = answers.get(name);
            byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Runs the main looper (where the app's callbacks arrive) until done, at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    public String request(String name) {
        for (String r : requests) {
            if (r.startsWith(name + " ")) {
                return r;
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty(AppConfig.SERVER_PROPERTY);
    }
}
