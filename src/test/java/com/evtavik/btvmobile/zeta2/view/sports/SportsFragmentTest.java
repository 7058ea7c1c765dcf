/*
 * Checks three kinds of the sports menu's single tab K1, each chosen by the value filled into
 * spo_orga_prop_cd of MENUS: HL asks for highlights of a game day and toasts a connection error
 * when nothing comes back, RK lists team ranks in order, and TR loads the relay page URL from the
 * server into a WebView. openSports() starts a UiTestServer that answers the menu-tree request
 * itself and hands every other request to the test's function, loads the menu tree, makes sure
 * ContentManager exists, and opens the main activity on the SPORTS menu. Two recursive walkers
 * collect the views of a given type and the text of every TextView.
 */
package com.evtavik.btvmobile.zeta2.view.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sports: the KBO highlights tab asks for the last game day's highlights (a failed load says so);
 * the ranking tab lists the teams; the texting tab shows the game's text relay page.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsFragmentTest {

    /**
     * String.format fills %s with the tab kind, such as HL, RK or TR.
     */
    private static final String MENUS = "{\"IF\":\"IF-NSMXPG-001\",\"result\":\"OK\",\"root\":{\"menus\":["
            + "{\"menu_id\":\"SPORTS\",\"menu_nm\":\"Sports\",\"orga_prop_cd\":\"ORGA\",\"menus\":["
            + "{\"menu_id\":\"K1\",\"menu_nm\":\"KBO\",\"spo_orga_prop_cd\":\"%s\",\"spo_itm_cd\":\"KBO\",\"is_leaf\":\"Y\"}]}]}}";
    /**
     * \d* also matches an empty spo_dt=, which is then recorded as an empty string.
     */
    private static final Pattern DAY = Pattern.compile("[?&]spo_dt=(\\d*)");

    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** The main screen on the sports menu, whose one tab K1 is of the given sports kind. */
    private OksusuMainActivity openSports(String kind, Function<String, String> answer) throws Exception {
        // The menu-tree request is answered here; any other request goes to the test's answer
        // function.
        server = new UiTestServer(request -> request.contains("IF-NSMXPG-001") ? String.format(MENUS, kind) : answer.apply(request));
        List<Object> tree = new ArrayList<>();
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
        // Either callback ends the wait; the assertion after it checks that K1 was loaded.
        UiTestServer.await(() -> !tree.isEmpty());
        assertNotNull(MenuManager.getInstance().findMenu("K1"));

        // The returned instance is not kept; the call matters only for creating it before the
        // activity starts.
        ContentManager.getInstance(RuntimeEnvironment.getApplication()); // as the intro makes it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OksusuMainActivity.class);
        intent.putExtra("f_menu_id", "SPORTS");
        return Robolectric.buildActivity(OksusuMainActivity.class, intent).setup().get();
    }

    @Test
    public void kboHighlightsAskForTheGameDayAndAFailedLoadIsToasted() throws Exception {
        List<String> days = new ArrayList<>();
        // Records the spo_dt of every K1 request and returns null for every request, after which
        // the test expects the connection-error toast.
        OksusuMainActivity main = openSports("HL", request -> {
            Matcher m = DAY.matcher(request);
            if (request.contains("menu_id=K1") && m.find()) {
                days.add(m.group(1));
            }
            return null;
        });
        String failed = main.getString(R.string.download_error_connection);
        // Waits until that toast has been shown.
        UiTestServer.await(() -> ShadowToast.showedToast(failed));

        // Highlights come the morning after: before noon the day before is asked for.
        Calendar day = Calendar.getInstance();
        // For example, at 09:00 the previous day's date is expected, and at 13:00 today's.
        if (day.get(Calendar.HOUR_OF_DAY) < 12) {
            day.add(Calendar.DATE, -1);
        }
        // Only the first recorded day is compared.
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(day.getTime()), days.get(0));
        assertTrue(ShadowToast.showedToast(failed));
    }

    @Test
    public void kboRankingListsTheTeamsInRankOrder() throws Exception {
        // Only the ranking request gets data: two teams, Tigers at rank 1 and Bears at rank 2.
        OksusuMainActivity main = openSports("RK", request -> request.contains("IF-NSMXPG-018")
                ? "{\"IF\":\"IF-NSMXPG-018\",\"result\":\"OK\",\"spo_itm_cd\":\"KBO\",\"KBO\":{\"KBOTeamRank\":["
                + "{\"rank\":\"1\",\"team_name_short\":\"Tigers\",\"game\":\"10\"},{\"rank\":\"2\",\"team_name_short\":\"Bears\",\"game\":\"10\"}]}}"
                : null);
        View root = main.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        // The texts are collected afresh on each poll, the list cleared first so earlier passes do
        // not pile up, until Bears appears.
        UiTestServer.await(() -> {
            shown.clear();
            texts(root, shown);
            return shown.contains("Bears");
        });

        // Tigers must be present and come before Bears in the depth-first view order.
        assertTrue(shown.toString(), shown.indexOf("Tigers") >= 0 && shown.indexOf("Tigers") < shown.indexOf("Bears"));
    }

    @Test
    public void baseballTextingShowsTheGamesTextRelayPage() throws Exception {
        // The URL is only compared with what the WebView was asked to load, so nothing has to
        // serve it.
        String page = "http://127.0.0.1:1/texting/G1";
        OksusuMainActivity main = openSports("TR", request -> {
            return request.contains("IF-NSMXPG-120")
                ? "{\"IF\":\"IF-NSMXPG-120\",\"result\":\"OK\",\"state\":\"END\",\"webViewUrl\":\"" + page + "\","
                + "\"grids\":[{\"section\":\"INNING\",\"grids\":[{}]}]}"
                : null;
        });
        List<WebView> pages = new ArrayList<>();
        UiTestServer.await(() -> {
            pages.clear();
            views(main.getWindow().getDecorView(), WebView.class, pages);
            // The shadow's getLastLoadedUrl gives the last URL passed to the WebView, so the wait
            // ends once any WebView was sent the relay page.
            return pages.stream().anyMatch(w -> page.equals(shadowOf(w).getLastLoadedUrl()));
        });

        assertTrue(pages.stream().anyMatch(w -> page.equals(shadowOf(w).getLastLoadedUrl())));
    }

    /**
     * Adds every view of the given type, the starting view included, in depth-first order.
     */
    private static <T extends View> void views(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Parents come before their children, so texts are listed in view-tree order, which the
     * ranking check relies on.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
