/*
 * Checks favourites end to end: a logged-out add is refused before sending, the list is loaded
 * from IF-METV-005 after login and EPG load, and an add goes out as IF-METV-002. into collects
 * either callback into a list so Backend.await can wait for it. After the add, a local broadcast
 * names the new channel, and the favourite channel list reflects both the stored favourites and
 * the kids lock.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Favourites: the list comes from IF-METV-005, an add goes out as IF-METV-002 and is announced. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerTest {

    @After
    public void logout() {
        Backend.logout();
    }

    /**
     * A null result is stored as the string "null" so the non-empty wait still ends.
     */
    static DataLoader<Object> into(final List<Object> result) {
        return new DataLoader<Object>() {
            @Override
            public void onDataChanged(Object data) {
                result.add(data == null ? "null" : data);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                result.add(e);
            }
        };
    }

    @Test
    public void addingAFavouriteChannelIsSentStoredAndAnnounced() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        final List<Object> result = new ArrayList<>();
        FavoriteManager favorites = FavoriteManager.getInstance();
        try (Backend backend = new Backend()) {
            // logged out: refused before anything is sent
            favorites.requestAddFavorite(FavoriteManager.KIND_IPTV, null, "B", null, null, null, false, into(result));
            // The refusal arrives through the callback with this message, and the request log
            // shows nothing went out.
            assertEquals("empty userId", ((LoaderException) result.get(0)).getMessage());
            assertNull(backend.request("IF-METV-002"));

            // Kids lock "21", adult and member-authenticated; the user id user1 then goes into the
            // add request.
            Backend.login("21", true, true);
            backend.answers.put("IF-NSMEPG-001", EPGManagerTest.EPG);
            // Loads channels A, B, C and E so favourite ids can be matched to channels.
            EPGManagerTest.requestEPG(true);
            backend.answers.put("IF-METV-005", "{\"IF\":\"IF-METV-005\",\"result\":\"OK\",\"IPTV\":[{\"svc_id\":\"E\"},{\"svc_id\":\"A\"}]}");
            result.clear();
            // The raw cast lets the Object-typed loader be passed to init.
            favorites.init((DataLoader) into(result));
            Backend.await(() -> !result.isEmpty());
            // E comes from the stored IF-METV-005 list, not from an add.
            assertTrue(favorites.isFavoriteLiveChannel("E"));

            final List<Intent> changes = new ArrayList<>();
            // Registered before the add so the broadcast cannot be missed.
            LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    changes.add(intent);
                }
            }, new IntentFilter(FavoriteManager.ACTION_FAVORITE_STATE_CHANGED));
            backend.answers.put("IF-METV-002", "{\"IF\":\"IF-METV-002\",\"result\":\"OK\"}");
            result.clear();
            favorites.requestAddFavorite(FavoriteManager.KIND_IPTV, null, "B", null, null, null, false, into(result));
            // Waits for both the callback and the broadcast, since either may arrive first.
            Backend.await(() -> !result.isEmpty() && !changes.isEmpty());

            String sent = backend.request("IF-METV-002");
            // The sent record includes the JSON body, which must carry the channel and the
            // logged-in user id.
            assertTrue(sent, sent.contains("\"svc_id\":\"B\"") && sent.contains("\"user_id\":\"user1\""));
            assertEquals("B", changes.get(0).getStringExtra(FavoriteManager.EXTRA_MEDIA_ID));
            // B is now a favourite locally as well as on the server.
            assertTrue(favorites.isFavoriteLiveChannel("B"));
            // kids lock "21" keeps the adult channel E out of the favourite channel list
            assertEquals("[B, A]", EPGManagerTest.ids(EPGManager.getInstance().getFavoriteLiveChannelList()).toString());
        }
    }
}
