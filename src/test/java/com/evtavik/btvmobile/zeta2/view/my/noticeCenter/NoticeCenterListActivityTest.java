package com.evtavik.btvmobile.zeta2.view.my.noticeCenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.evtavik.btvmobile.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Notice centre: the feed page from the server fills the list, the last page gets its footer. */
@RunWith(RobolectricTestRunner.class)
public class NoticeCenterListActivityTest {

    private HttpServer server;
    private final List<String> posted = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        System.clearProperty("btvmobile.server");
        server.stop(0);
    }

    @Test
    public void theOnlyPageFillsTheListAndEndsIt() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            posted.add(exchange.getRequestURI() + " " + body);
            byte[] answer = ("{\"IF\":\"IF-NSFEED-101\",\"result\":\"OK\",\"page_cur\":\"1\",\"page_total\":\"1\",\"feeds\":["
                    + "{\"feed_no\":\"1\",\"link_text\":\"first\",\"created_time\":\"20190501120000\"},"
                    + "{\"feed_no\":\"2\",\"link_text\":\"second\",\"created_time\":\"20190502120000\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("btvmobile.server", "http://127.0.0.1:" + server.getAddress().getPort());

        Activity notices = Robolectric.buildActivity(NoticeCenterListActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_notice_list);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(NoticeCenterItem.VIEW_TYPE_DUMMY, list.getAdapter().getItemViewType(2));
        assertEquals(1, posted.stream().filter(p -> p.contains("IF-NSFEED-101")).count());
    }
}
