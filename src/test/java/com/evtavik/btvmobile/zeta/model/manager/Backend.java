package com.evtavik.btvmobile.zeta.model.manager;

import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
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
 * gets the answer the test puts in {@link #answers} ("" breaks the connection); others get 404;
 * every answer carries {@link #replyHeaders}. Every request is kept as
 * "IF query body x-device-info x-auth-info".
 */
public final class Backend implements AutoCloseable {
    private static final Pattern IF = Pattern.compile("IF(?:=|\"\\s*:\\s*\")([A-Za-z0-9-]+)");

    public final Map<String, String> answers = new ConcurrentHashMap<>();
    public final Map<String, String> replyHeaders = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String body = read(exchange.getRequestBody());
            Matcher m = IF.matcher(query + " " + body);
            String name = m.find() ? m.group(1) : "";
            requests.add(name + " " + query + " " + body + " " + exchange.getRequestHeaders().getFirst("x-device-info")
                    + " " + exchange.getRequestHeaders().getFirst("x-auth-info"));
            String answer = answers.get(name);
            if ("".equals(answer)) { // the connection breaks before any answer
                exchange.close();
                return;
            }
            byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            for (Map.Entry<String, String> header : replyHeaders.entrySet()) {
                exchange.getResponseHeaders().add(header.getKey(), header.getValue());
            }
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

    /** Puts the app in the state a login leaves: member, adult flag and kids-lock level as given. */
    public static void login(String kidsLockLevel, boolean adult, boolean memberAuth) {
        // A process holds one application on a device; under Robolectric each test has its own, so the
        // singletons that read the user name through their application are made anew for this one.
        try {
            for (Class<?> singleton : new Class<?>[] {ApiManager.class, KidsLockPurchaseManager.class}) {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ApiManager.getInstance(Btvmobile.getInstance());
        LoginInfo info = new LoginInfo();
        info.userId = "user1";
        info.mobileUserNumber = "M0001";
        info.kidsLockLevel = kidsLockLevel;
        info.isAdult = adult;
        info.isMemberAuth = memberAuth;
        Btvmobile.setESSLoginInfo(info);
        Btvmobile.setIsLogin(true);
        Btvmobile.setIsAdult(adult);
        MTVUtils.setUserName(Btvmobile.getInstance(), "user1");
    }

    /**
     * Leaves no session behind: the application keeps it in static fields, which outlive one test's
     * application under Robolectric.
     */
    public static void logout() {
        Btvmobile.setIsLogin(false);
        Btvmobile.setESSLoginInfo(null);
        Btvmobile.setAuthInfo(null);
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
