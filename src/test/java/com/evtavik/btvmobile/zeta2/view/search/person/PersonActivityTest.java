package com.evtavik.btvmobile.zeta2.view.search.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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

/** Person page: the profile of the person id asked for is shown. */
@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

    private HttpServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        System.clearProperty("btvmobile.server");
        server.stop(0);
    }

    private Activity open(String personId, final String staff) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(String.valueOf(exchange.getRequestURI().getQuery()));
            byte[] answer = ("{\"IF\":\"IF-NSMXPG-005\",\"result\":\"OK\"" + staff + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("btvmobile.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class).putExtra("person_id", personId);
        Activity person = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && queries.stream().noneMatch(q -> q.contains(personId)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        return person;
    }

    @Test
    public void profileOfTheAskedPersonIsShown() throws Exception {
        Activity person = open("P77", ",\"staff\":{\"staff_id\":\"P77\",\"title\":\"Kim\",\"c_info_list\":"
                + "[{\"c_title\":\"출생\",\"value_list\":[{\"value\":\"1980\"}]}]}");
        assertTrue(queries.stream().anyMatch(q -> q.contains("P77")));
        assertEquals("Kim", ((TextView) person.findViewById(R.id.person_profile_name)).getText().toString());
        assertEquals("1980", ((TextView) person.findViewById(R.id.person_profile_year)).getText().toString());
    }
}
