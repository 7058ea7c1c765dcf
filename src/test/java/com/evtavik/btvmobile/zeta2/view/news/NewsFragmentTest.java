/*
 * Checks that the news timeline tab, opened through the main activity, asks a local test server
 * for dates from today back to six days before, never seven, and shows the clip returned for
 * today. A UiTestServer answers the menu-tree request with MENUS and each timeline request for
 * menu N1 with one clip for today or an empty grid for any other day, recording every requested
 * date in order. The menu tree has to be loaded through MenuManager before the activity is built
 * so that N1 can be found. Views are then searched recursively for the clip title.
 */
package com.evtavik.btvmobile.zeta2.view.news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** News: the news menu's timeline tab shows today's news and goes back day by day, at most six days. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private static final String MENUS = "{\"IF\":\"IF-NSMXPG-001\",\"result\":\"OK\",\"root\":{\"menus\":["
            + "{\"menu_id\":\"NEWS\",\"menu_nm\":\"News\",\"orga_prop_cd\":\"ORGA\",\"menus\":["
            + "{\"menu_id\":\"N1\",\"menu_nm\":\"Timeline\",\"orga_prop_cd\":\"TIME\",\"is_leaf\":\"Y\"}]}]}}";
    /**
     * Captures the eight digits of a date parameter, whether it is the first parameter (after ?)
     * or a later one (after &).
     */
    private static final Pattern DATE = Pattern.compile("[?&]date=(\\d{8})");

    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Steps the current time back by `before` calendar days and formats it as yyyyMMdd in the
     * default time zone, so day(0) is today and day(6) is six days earlier; Locale.US keeps the
     * digits ASCII to match the server pattern.
     */
    private static String day(int before) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -before);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    @Test
    public void newsTimelineShowsTodayAndGoesBackSixDays() throws Exception {
        String today = day(0);
        List<String> dates = new ArrayList<>();
        server = new UiTestServer(request -> {
            if (request.contains("IF-NSMXPG-001")) {
                return MENUS;
            }
            Matcher m = DATE.matcher(request);
            // Requests that are not timeline requests for N1, or that carry no date, get null from
            // the handler.
            if (!request.contains("menu_id=N1") || !m.find()) {
                return null;
            }
            // Dates are kept in request order, so dates.get(0) below is the first day asked for.
            dates.add(m.group(1));
            // Only today's date gets a grid, with one clip timed 09:30 of that day; every earlier
            // day gets an empty grid.
            return today.equals(m.group(1))
                    ? "{\"IF\":\"IF-NSMXPG-002\",\"result\":\"OK\",\"page_no\":\"1\",\"grids\":[{\"orga_prop_cd\":\"TIME\",\"total_grids_count\":\"1\","
                    + "\"grids\":[{\"clip_id\":\"CL1\",\"clip_title\":\"Harbour reopens\",\"dt_timeline\":\"" + today + "0930\"}]}]}"
                    : "{\"IF\":\"IF-NSMXPG-002\",\"result\":\"OK\",\"grids\":[]}";
        });
        List<Object> tree = new ArrayList<>();
        // Either callback adds to tree, so the wait below ends on success and on failure alike;
        // the assertion after it tells them apart.
        MenuManager.getInstance().requestMenuTree(new DataLoader<Object>() {
            @Override
            public void onDataChanged(Object data) {
                tree.add(data);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                tree.add(e);
            }
        });
        UiTestServer.await(() -> !tree.isEmpty());
        assertNotNull(MenuManager.getInstance().findMenu("N1"));

        // The main screen opened on the news menu, as a menu move does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OksusuMainActivity.class);
        intent.putExtra("f_menu_id", "NEWS");
        OksusuMainActivity main = Robolectric.buildActivity(OksusuMainActivity.class, intent).setup().get();
        View root = main.getWindow().getDecorView();
        // Waits until the sixth day back has been requested and today's clip title is on screen.
        UiTestServer.await(() -> dates.contains(day(6)) && find(root, "Harbour reopens"));
        // Forty rounds of 25 ms, about one second with the main looper run each round, give a
        // request for a seventh day time to reach the server before the last assertion.
        for (int i = 0; i < 40; i++) { // time for a request past the limit to show
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(find(root, "Harbour reopens"));
        // The date list is the failure message; the first request must be for today.
        assertTrue(dates.toString(), dates.get(0).equals(today) && dates.contains(day(6)));
        assertFalse(dates.toString(), dates.contains(day(7)));
    }

    /**
     * Depth-first walk over the view tree that stops at the first TextView whose text equals the
     * given string; contentEquals compares against the CharSequence without converting it.
     */
    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
