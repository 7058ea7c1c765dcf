/*
 * Builds a bare RecyclerView with a CommonRecyclerViewAdapter inside a plain activity and fills it
 * with My-tab cards. It lays the view out at a fixed 1080 by 1920, clicks each card's
 * view_header_dim view and reads the started intent from the activity's shadow. The first test
 * maps six card type codes, in order, to the screens they open, one of them a sports container
 * whose first menu id comes from a system property. The second builds a team clip card through
 * MyDataManager and follows it to the clip list. It then checks that the list loads the cheer
 * team's clips from a test server.
 */
package com.evtavik.btvmobile.zeta2.view.mycard.holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_102;
import com.evtavik.btvmobile.zeta2.view.activity.BaseContainerActivity;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes.CardType;
import com.evtavik.btvmobile.zeta2.view.my.channels.ChannelsListActivity;
import com.evtavik.btvmobile.zeta2.view.my.favorites.FavoriteVodListActivity;
import com.evtavik.btvmobile.zeta2.view.my.myticketmovie.MyTicketMovieListActivity;
import com.evtavik.btvmobile.zeta2.view.my.watched.WatchedListActivity;
import com.evtavik.btvmobile.zeta2.view.my.data.MyDataManager;
import com.evtavik.btvmobile.zeta2.view.my.sportsclips.SportsClipListActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** My tab: a card's header opens the list of its card type; the team clip list shows the cheer team's clips from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyCardCommonViewHolderTest {

    private UiTestServer server;

    /**
     * Clears the sports menu property the first test sets, and stops the server only if the second
     * test started one.
     */
    @After
    public void stop() {
        System.clearProperty("btvmobile.XPG_MENU_ID_SPORTS");
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The adapter binds rows as child views only once the RecyclerView is measured and laid out;
     * without this, getChildAt and findViewById find nothing.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void eachCardsHeaderOpensTheListOfItsType() {
        // Fixes the sports menu id that the sports card's f_menu_id must echo.
        System.setProperty("btvmobile.XPG_MENU_ID_SPORTS", "9000000239");
        Activity my = Robolectric.buildActivity(Activity.class).setup().get();
        // Order matters: the code at index i is the card behind the i-th child clicked and the
        // i-th intent checked below.
        String[] codes = {"O100000102", "R100000100", "B100000100", "B100000101", "O100000101", "O100000100"};
        RecyclerView tab = new RecyclerView(my);
        tab.setLayoutManager(new LinearLayoutManager(my));
        CommonRecyclerViewAdapter adapter = new CommonRecyclerViewAdapter(my, null, tab);
        tab.setAdapter(adapter);
        my.setContentView(tab);
        for (String code : codes) {
            ResponseNSMXPG_102.RootGrids card = new Gson().fromJson("{\"cardTypCd\":\"" + code + "\",\"grids\":[{}]}",
                    ResponseNSMXPG_102.RootGrids.class);
            // Every card gets the MYCOMMONTYPE view type, so all six bind to the same holder and
            // differ only in cardTypCd.
            card.setViewType(CardType.findViewTypeByCardType("MYCOMMONTYPE"));
            adapter.addItem(card);
        }
        adapter.notifyDataSetChanged();
        layout(tab);

        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            tab.getChildAt(i).findViewById(R.id.view_header_dim).performClick();
            // getNextStartedActivity consumes the intent, so each click's intent is read before
            // the next click. Null is stored when a click starts nothing, as the last card's does.
            opened.add(shadowOf(my).getNextStartedActivity());
        }

        assertEquals(WatchedListActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(ChannelsListActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(FavoriteVodListActivity.class.getName(), opened.get(2).getComponent().getClassName());
        assertEquals(MyTicketMovieListActivity.class.getName(), opened.get(3).getComponent().getClassName());
        Intent sports = opened.get(4);
        assertEquals(BaseContainerActivity.class.getName(), sports.getComponent().getClassName());
        // Only the first of the three menu ids comes from the property set above; this test does
        // not set the second and third.
        assertEquals("f_sports 9000000239 9000000241 9000000247", sports.getStringExtra("f_type") + " " + sports.getStringExtra("f_menu_id")
                + " " + sports.getStringExtra("f_second_menu_id") + " " + sports.getStringExtra("f_third_menu_id"));
        assertNull(opened.get(5)); // the team card opens nothing
    }

    @Test
    public void theTeamClipCardOpensTheTeamsClipList() throws Exception {
        server = new UiTestServer(request -> request.contains("IF-NSMXPG-108")
                ? "{\"result\":\"OK\",\"grids\":[{\"grids\":[{\"CLIP\":[{\"title\":\"first clip\"},{\"title\":\"second clip\"}]}]}]}"
                : null);
        Activity my = Robolectric.buildActivity(Activity.class).setup().get();
        // The team code "HT" saved here must show up in the NSMXPG-108 request body.
        MTVUtils.setSharedPreferences(my, "STRING_MY_KBO_TEAM_CODE", "HT");
        ContentManager.getInstance(my.getApplicationContext()); // as the intro makes it

        // MyDataManager turns the parsed response into adapter rows, which getDto returns.
        MyDataManager cards = new MyDataManager("M1");
        cards.setData(new Gson().fromJson("{\"grids\":[{\"cardTypCd\":\"C100000100\",\"cardTitle\":\"team clips\","
                + "\"cardGroup\":\"MYTEAMCLIP\",\"grids\":[{\"CLIP\":[{\"title\":\"card clip\"}]}]}]}", ResponseNSMXPG_102.class));
        RecyclerView tab = new RecyclerView(my);
        tab.setLayoutManager(new LinearLayoutManager(my));
        CommonRecyclerViewAdapter adapter = new CommonRecyclerViewAdapter(my, null, tab);
        tab.setAdapter(adapter);
        my.setContentView(tab);
        adapter.addItems(cards.getDto());
        adapter.notifyDataSetChanged();
        layout(tab);

        // Only one card is added, so the first header view found belongs to the team clip card.
        tab.findViewById(R.id.view_header_dim).performClick();
        Intent open = shadowOf(my).getNextStartedActivity();
        assertEquals(SportsClipListActivity.class.getName(), open.getComponent().getClassName());

        Activity clips = Robolectric.buildActivity(SportsClipListActivity.class, open).setup().get();
        RecyclerView list = clips.findViewById(R.id.rv_sports_clip_list);
        // The clip list is filled from the server reply, which holds two clips, not from the one
        // clip on the card.
        UiTestServer.await(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(server.bodies.stream().anyMatch(b -> b.contains("IF-NSMXPG-108") && b.contains("HT")));
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        // The first row shows the first clip in the server's reply.
        assertEquals("first clip", ((TextView) list.getChildAt(0).findViewById(R.id.tv_program_name)).getText().toString());
        // With clips present, the no-new-clip view is hidden.
        assertEquals(View.GONE, clips.findViewById(R.id.ll_no_new_clip).getVisibility());
    }
}
