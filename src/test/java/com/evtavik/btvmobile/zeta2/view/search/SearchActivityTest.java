package com.evtavik.btvmobile.zeta2.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evtavik.btvmobile.R;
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

/** Search: a typed word is sent to the search server and its categories become the result tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private HttpServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        System.clearProperty("btvmobile.server");
        server.stop(0);
    }

    @Test
    public void searchingAWordShowsTheServersCategories() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = ("{\"result\":\"OK\",\"resultSource\":\"search\",\"totalResultNo\":\"0\",\"results\":[],\"results_word\":[],\"category\":[{\"code\":\"10\",\"title\":\"VOD\",\"count\":\"3\",\"idx\":\"1\"},"
                    + "{\"code\":\"20\",\"title\":\"CLIP\",\"count\":\"1\",\"idx\":\"2\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("btvmobile.server", "http://127.0.0.1:" + server.getAddress().getPort());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.launcher(from);
        Intent launch = shadowOf(from).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), launch.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(SearchActivity.class, launch).setup().get();

        EditText input = search.findViewById(R.id.search_edit_text);
        input.setText("drama");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TabLayout tabs = search.findViewById(R.id.search_tab);
        for (int i = 0; i < 100 && tabs.getTabCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(queries.stream().anyMatch(q -> q.contains("drama")));
        assertEquals(3, tabs.getTabCount());
        assertEquals("CLIP", tabs.getTabAt(2).getText().toString());
    }
}
