/*
 * Runs the player screen end to end in Robolectric against a JDK HttpServer on a free loopback
 * port. The server records each request and answers it from the answers map by whichever interface
 * name the request contains. Each test stubs the answers it needs, launches MediaActivity through
 * launch() and polls with await(), which alternates real sleeps for the server thread with idling
 * the main looper. Assertions read the request log, the fragment in the player container, views
 * found by walking the hierarchy, and what Robolectric's shadows record. clear() and close() reset
 * the maps, the static login and every screen a test opened.
 */
package com.evtavik.btvmobile.zeta.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.zeta.media.playback.BasePlaybackFragment;
import com.evtavik.btvmobile.zeta.media.playback.FloatingPopupPlayerService;
import com.evtavik.btvmobile.zeta.media.playback.screen.BlackoutScreen;
import com.evtavik.btvmobile.zeta.media.playback.screen.KidsLockScrambleScreen;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The player screen as the home holders start it (MediaActivity.getLauncher(...).launch), with the
 * backend interfaces (NSMXPG content info, NSPCS purchase and streaming info) answered by a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

    /**
     * Media-type strings passed to MediaActivity.getLauncher; the clip tests spell out their own
     * type inline.
     */
    private static final String LIVE = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV";
    private static final String VOD = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
    /**
     * Content-info answer for a free VOD: CON1, not adult, level 0.
     */
    private static final String CONTENT = "{\"IF\":\"IF-NSMXPG-003\",\"result\":\"OK\",\"content\":{\"con_id\":\"CON1\",\"title\":\"Title1\",\"yn_adult\":\"N\",\"level\":\"0\",\"typ_cd\":\"7\"}}";
    /**
     * Stream answer whose %s becomes preview_time: empty for a full stream, "3" for the preview
     * case.
     */
    private static final String STREAM = "{\"IF\":\"IF-NSPCS-002\",\"result\":\"OK\",\"cnt_url_auto\":\"http://127.0.0.1:1/v.m3u8\",\"cnt_url_hd\":\"http://127.0.0.1:1/v.m3u8\",\"permissionip_yn\":\"Y\",\"preview_time\":\"%s\"}";

    /**
     * One server for the whole class, started before the first test and stopped after the last.
     */
    private static HttpServer server;
    /** Answer per interface name (IF-...) */
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Requests received: interface name and body (or query) */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back from getAddress() below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The URI and the body are joined, so a key matches whether the interface name sits in
            // the query or in a JSON body.
            String request = exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(request);
            // A request that matches no key gets an empty JSON object.
            String answer = "{}";
            // Every entry is tried and the last match wins; the map has no fixed order, so each
            // request should contain only one stubbed name.
            for (Map.Entry<String, String> entry : answers.entrySet()) {
                if (request.contains(entry.getKey())) {
                    answer = entry.getValue();
                }
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the UTF-8 byte count, so it stays right for non-ASCII answers.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response so the client's read completes.
            exchange.close();
        });
        server.start();
        // The chosen port goes into the btvmobile.server system property as the base URL;
        // stopServer clears it.
        System.setProperty("btvmobile.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty("btvmobile.server");
    }

    @Before
    public void clear() {
        // Emptied before each test, so stubs from one test do not answer another's requests and
        // request() sees only this test's traffic.
        answers.clear();
        requests.clear();
        // logged out, whatever an earlier test left in the application's static state
        Btvmobile.setESSLoginInfo(null);
    }

    /** Player screens of this test, closed after it so their local receivers do not hear the next test. */
    private final List<ActivityController<MediaActivity>> screens = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<MediaActivity> screen : screens) {
            // pause, stop and destroy, in that order, take each screen back down through the
            // lifecycle its setup() started.
            screen.pause().stop().destroy();
        }
        Btvmobile.setESSLoginInfo(null);
    }

    private MediaActivity launch(String type, String id) {
        // setAutoPlay(true) is set on the launcher, and the intent is built on the application
        // context.
        Intent intent = MediaActivity.getLauncher(type, id).setAutoPlay(true).makeLaunchIntent(RuntimeEnvironment.getApplication());
        // setup() runs create, start and resume, and the controller is kept so close() can shut
        // the screen down.
        screens.add(Robolectric.buildActivity(MediaActivity.class, intent).setup());
        return screens.get(screens.size() - 1).get();
    }

    private static BasePlaybackFragment player(MediaActivity activity) {
        // Read again on each call because the fragment in the video container changes type, for
        // example from VideoFragment to MultiVideoFragment or TileViewFragment.
        return (BasePlaybackFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_fragment_container);
    }

    /** Runs the main looper while the server answers, until the condition holds or 30 s pass. */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of a 100 ms sleep plus 100 ms of looper time, about 30 s in all; the
        // sleep gives the server thread time to reply, and the idle runs what the reply posted.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The final state is returned rather than asserted; some callers ignore it and use the
        // call only to wait out the time before checking that a request never came.
        return condition.getAsBoolean();
    }

    /**
     * Returns the first logged request, in order of arrival, that contains the name, or null if
     * none does.
     */
    private static String request(String ifName) {
        for (String request : requests) {
            if (request.contains(ifName)) {
                return request;
            }
        }
        return null;
    }

    @Test
    public void freeVodPlays() throws Exception {
        answers.put("IF-NSMXPG-003", CONTENT);
        // Purchase code 0 with result OK lets the VOD play in full.
        answers.put("IF-NSPCS-013", "{\"IF\":\"IF-NSPCS-013\",\"result\":\"OK\",\"purchase_info_cd\":\"0\"}");
        answers.put("IF-NSPCS-002", String.format(STREAM, ""));

        MediaActivity activity = launch(VOD, "CON1");

        assertTrue(await(() -> player(activity).isMediaPlaying()));
        // The stream request for a full play carries preview 0.
        assertTrue(request("IF-NSPCS-002").contains("\"preview\":\"0\""));
        // the information card below the player shows the content
        assertTrue(await(() -> cards(activity.findViewById(R.id.information_fragment_container)) > 0));
    }

    @Test
    public void clipPlays() throws Exception {
        answers.put("IF-NSMXPG-015", "{\"IF\":\"IF-NSMXPG-015\",\"result\":\"OK\",\"content\":{\"clip_id\":\"CL1\",\"clip_title\":\"T\",\"yn_adult\":\"N\",\"adlt_cd\":\"0\"}}");
        answers.put("IF-NSPCS-002", String.format(STREAM, ""));

        MediaActivity activity = launch("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", "CL1");

        assertTrue(await(() -> player(activity).isMediaPlaying()));
        // A clip's stream request is marked with dsc clip.
        assertTrue(request("IF-NSPCS-002").contains("\"dsc\":\"clip\""));
    }

    @Test
    public void vrClipOpensTheVrScreen() throws Exception {
        // vr_cd 1 is what sends the play button down the VR path below.
        answers.put("IF-NSMXPG-015", "{\"IF\":\"IF-NSMXPG-015\",\"result\":\"OK\",\"content\":{\"clip_id\":\"CL2\",\"clip_title\":\"T\",\"yn_adult\":\"N\",\"adlt_cd\":\"0\",\"vr_info\":{\"vr_cd\":\"1\"}}}");
        MediaActivity activity = launch("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", "CL2");
        assertTrue(await(() -> request("IF-NSMXPG-015") != null));
        // Ten rounds of sleep and idle let the screen finish applying the content info before the
        // play button is tapped.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View play = activity.findViewById(R.id.btn_play_pause);

        // A phone without VR: a notice, no player.
        play.performClick();
        ShadowLooper.idleMainLooper();
        // Without VR support, tapping play only shows the not-supported toast.
        assertEquals(activity.getString(R.string.vr_not_supported), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // With VR: the VR screen, and nothing streams inline.
        Btvmobile.setVRSupported(true);
        // Cleared so the VR screen asserted below can only come from this second tap.
        shadowOf(activity).clearNextStartedActivities();
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(com.evtavik.btvmobile.zeta.media.vr.VrActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // No stream was requested in either case, so a VR clip never plays inline.
        assertNull(request("IF-NSPCS-002"));
    }

    @Test
    public void adultVodNeedsAdultCheck() throws Exception {
        // The same content with yn_adult Y.
        answers.put("IF-NSMXPG-003", CONTENT.replace("\"yn_adult\":\"N\"", "\"yn_adult\":\"Y\""));
        answers.put("IF-NSPCS-013", "{\"IF\":\"IF-NSPCS-013\",\"result\":\"OK\",\"purchase_info_cd\":\"0\"}");
        answers.put("IF-NSPCS-002", String.format(STREAM, ""));

        MediaActivity activity = launch(VOD, "CON1");

        // A logged-out user gets the scramble screen over the player.
        assertTrue(await(() -> find(activity.getWindow().getDecorView(), KidsLockScrambleScreen.class)));
        // Unless a stream request shows up, this waits the full 30 s; the result is ignored
        // because the next line asserts that none came.
        await(() -> request("IF-NSPCS-002") != null);
        assertNull(request("IF-NSPCS-002"));
        assertFalse(player(activity).isMediaPlaying());
    }

    @Test
    public void vodPurchaseChecks() throws Exception {
        // Not bought: only the preview stream is asked for.
        answers.put("IF-NSMXPG-003", CONTENT);
        // Purchase code 5 is the not-bought case here.
        answers.put("IF-NSPCS-013", "{\"IF\":\"IF-NSPCS-013\",\"result\":\"OK\",\"purchase_info_cd\":\"5\"}");
        answers.put("IF-NSPCS-002", String.format(STREAM, "3"));
        MediaActivity unpaid = launch(VOD, "CON1");
        assertTrue(await(() -> request("IF-NSPCS-002") != null));
        // Only the preview stream is asked for, with preview 1.
        assertTrue(request("IF-NSPCS-002").contains("\"preview\":\"1\""));

        // Distribution over: no stream at all.
        requests.clear();
        // Result 90006 stops the flow at the purchase check, before any stream request.
        answers.put("IF-NSPCS-013", "{\"IF\":\"IF-NSPCS-013\",\"result\":\"90006\",\"purchase_info_cd\":\"1\"}");
        MediaActivity expired = launch(VOD, "CON2");
        assertTrue(await(() -> request("IF-NSPCS-013") != null));
        await(() -> request("IF-NSPCS-002") != null);
        assertNull(request("IF-NSPCS-002"));
        assertFalse(player(expired).isMediaPlaying());

        // Free but not yet granted to a logged-in user: the screen reloads (silent purchase) instead of playing.
        Btvmobile.setESSLoginInfo(new LoginInfo());
        // A plain logged-in user for the silent-purchase case.
        Btvmobile.setIsLogin(true);
        // Result NO with purchase code 0.
        answers.put("IF-NSPCS-013", "{\"IF\":\"IF-NSPCS-013\",\"result\":\"NO\",\"purchase_info_cd\":\"0\"}");
        MediaActivity silent = launch(VOD, "CON3");
        // More than one request naming CON3 means the content was loaded again rather than played.
        assertTrue(await(() -> requests.stream().filter(r -> r.contains("con_id=CON3")).count() > 1));
        assertFalse(player(silent).isMediaPlaying());
    }

    /** The EPG and the live OTP as the intro loads them, with one channel on air now. */
    private static void loadEpg(String chRank, String contPocCd, String permission) throws Exception {
        // Programmes run from an hour ago to an hour ahead, so each is on air while the test runs.
        long now = System.currentTimeMillis();
        // %s is the service id and each %<s reuses it, so String.format(channel, "570") yields
        // serviceId 570, channelName C570 and a programme on 570.
        String channel = "{\"serviceId\":\"%s\",\"channelName\":\"C%<s\",\"genreCd\":\"1\",\"chRank\":\"" + chRank
                + "\",\"hlsUrlPhoneAUTO\":\"http://127.0.0.1:1/ch/l.m3u8\",\"programs\":[{\"serviceId\":\"%<s\",\"programName\":\"P\",\"ratingCd\":\"0\",\"contPocCd\":\"" + contPocCd
                + "\",\"startTime\":\"" + (now - 3600000) + "\",\"endTime\":\"" + (now + 3600000) + "\"}]}";
        // Two channels, 570 and 571, sharing the same chRank and contPocCd.
        answers.put("IF-NSMEPG-001", "{\"IF\":\"IF-NSMEPG-001\",\"result\":\"OK\",\"channels\":[" + String.format(channel, "570") + "," + String.format(channel, "571") + "]}");
        // The live stream info carries an OTP URL and a permission for 570 only.
        answers.put("IF-NSPCS-002", "{\"IF\":\"IF-NSPCS-002\",\"result\":\"OK\",\"otp_life_time\":\"60\",\"live_otp_url\":\"http://127.0.0.1:1/otp/key\",\"permissionip_yn\":\"Y\",\"serviceid_list\":[{\"service_id\":\"570\",\"permission\":\"" + permission + "\"}]}");
        // The cache and the live OTP are cleared so the await below sees this call's data, not an
        // earlier test's.
        EPGManager.getInstance().clearCache();
        Btvmobile.getInstance().setOTPInfoLIVE(null);
        EPGManager.getInstance().requestEPGAll(false, null);
        // Both the channel and the live OTP info must be loaded before a live screen is launched.
        assertTrue(await(() -> EPGManager.getInstance().getLiveChannel("570") != null
                && Btvmobile.getInstance().getOTPInfoLIVE() != null));
    }

    @Test
    public void liveChannelPlays() throws Exception {
        // Rank 0, contPocCd 01 and permission Y make up the playable case.
        loadEpg("0", "01", "Y");
        MediaActivity activity = launch(LIVE, "570");
        assertTrue(await(() -> player(activity).isMediaPlaying()));
    }

    @Test
    public void channelListSwitchesChannel() throws Exception {
        // The live menu with one genre tab, as the intro loads it.
        answers.put("IF-NSMXPG-001", "{\"IF\":\"IF-NSMXPG-001\",\"result\":\"OK\",\"root\":{\"menus\":[{\"menu_id\":\"LIVE\",\"menu_nm\":\"L\","
                + "\"menus\":[{\"menu_id\":\"TM_L1\",\"menu_nm\":\"G\",\"no_cd\":\"1\",\"orga_prop_cd\":\"GENRE\"}]}]}}");
        // The menu tree with one genre tab, TM_L1, is loaded before the channel list is shown.
        MenuManager.getInstance().requestMenuTree(null);
        assertTrue(await(() -> MenuManager.getInstance().findMenu("TM_L1") != null));
        loadEpg("0", "01", "Y");
        MediaActivity activity = launch(LIVE, "570");
        // This local broadcast opens the landscape channel list.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_LANDSCAPE_CHANNEL_LIST"));
        // A one-element array lets the lambda hand the found row out.
        View[] row = new View[1];
        // The row is assigned inside the condition, so it holds the view once the poll succeeds.
        assertTrue(await(() -> (row[0] = findRow(activity.findViewById(R.id.channel_list_fragment_container), "571")) != null));
        shadowOf(activity).clearNextStartedActivities();
        // Picking another channel starts a new MediaActivity for it, whose media id is read back
        // through MediaParams.
        row[0].performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("571", new MediaParams(next.getBundleExtra(MediaParams.BUNDLE_EXTRA_NAME)).getMediaId());
    }

    private static View findRow(View view, String serviceId) {
        // Searches depth-first for the first live-item container whose tag is a LiveChannel with
        // this service id, and returns null when there is none.
        if (view.getId() == R.id.container_content_item_live && view.getTag() instanceof LiveChannel
                && serviceId.equals(((LiveChannel) view.getTag()).serviceId)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = findRow(((ViewGroup) view).getChildAt(i), serviceId);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    @Test
    public void liveChannelChecks() throws Exception {
        // An adult channel not bought: scrambled, nothing plays.
        loadEpg("18", "01", "N");
        // Adult rank 18 with permission N.
        MediaActivity adult = launch(LIVE, "570");
        // The scramble screen covers the channel and nothing plays.
        assertTrue(await(() -> find(adult.getWindow().getDecorView(), KidsLockScrambleScreen.class)));
        assertFalse(player(adult).isMediaPlaying());

        // A programme without broadcast rights: blackout, nothing plays.
        loadEpg("0", "02", "Y");
        // contPocCd 02 is the programme case that brings up the blackout screen.
        MediaActivity blackout = launch(LIVE, "570");
        assertTrue(await(() -> find(blackout.getWindow().getDecorView(), BlackoutScreen.class)));
        assertFalse(player(blackout).isMediaPlaying());
    }

    /** Cards the information screen holds for the content. */
    private static int cards(View view) {
        // Sums the item counts of every adapter-backed RecyclerView under the view, nested ones
        // included, and gives 0 when there is none.
        int count = 0;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            count += ((RecyclerView) view).getAdapter().getItemCount();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += cards(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    private static boolean find(View view, Class<?> type) {
        // isShown() requires the view and all its ancestors to be visible and attached, so a
        // hidden screen does not count.
        if (type.isInstance(view) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void purchaseFromPlayerChecks() throws Exception {
        // No stubs here, so every request gets {}; only the purchase routing is checked.
        MediaActivity activity = launch(VOD, "CON1");
        ShadowLooper.idleMainLooper();
        // Cleared so each check below sees only what its own requestPurchase starts.
        shadowOf(activity).clearNextStartedActivities();

        // Logged out: the login screen, not the purchase page.
        MediaUtil.requestPurchase(activity, 10, "PROD1");
        ShadowLooper.idleMainLooper();
        // Logged out, a purchase request opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Btvmobile.setESSLoginInfo(new LoginInfo());
        Btvmobile.setIsLogin(true);

        // Logged in but not verified as adult: an adult product does not reach the purchase page.
        MediaUtil.requestPurchase(activity, 10, "PROD1", true, null, false);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Either nothing starts or something other than the purchase page does.
        assertTrue(next == null || !PurchaseBrowserActivity.class.getName().equals(next.getComponent().getClassName()));

        // Logged in: the purchase page for the product.
        MediaUtil.requestPurchase(activity, 10, "PROD1");
        ShadowLooper.idleMainLooper();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseBrowserActivity.class.getName(), next.getComponent().getClassName());
        // The product id reaches the purchase page in INTENT_PURCHASE_ID_EXTRA.
        assertEquals("PROD1", next.getStringExtra("INTENT_PURCHASE_ID_EXTRA"));
    }

    @Test
    public void failedContentRequestShowsError() throws Exception {
        // A result other than OK for the content request.
        answers.put("IF-NSMXPG-003", "{\"IF\":\"IF-NSMXPG-003\",\"result\":\"9999\"}");
        MediaActivity activity = launch(VOD, "CON1");
        // peek does not consume the intent, so the get on the next line still returns it.
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(PopupButton.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The purchase check is never reached after the content request fails.
        assertNull(request("IF-NSPCS-013"));
    }

    @Test
    public void duplicateStreamStopsVod() throws Exception {
        // A logged-in user with rights to the VOD, while the account already streams elsewhere.
        Btvmobile.setESSLoginInfo(new LoginInfo());
        Btvmobile.setIsLogin(true);
        answers.put("IF-NSMXPG-003", CONTENT);
        answers.put("IF-NSPCS-013", "{\"IF\":\"IF-NSPCS-013\",\"result\":\"OK\",\"purchase_info_cd\":\"0\"}");
        answers.put("IF-NSPCS-002", String.format(STREAM, ""));
        // dup_play_yn Y reports a stream already playing on the account.
        answers.put("IF-NSESS-199", "{\"IF\":\"IF-NSESS-199\",\"result\":\"OK\",\"dup_play_yn\":\"Y\"}");

        MediaActivity activity = launch(VOD, "CON1");

        // Waits until the latest dialog shows the duplicate-play text.
        assertTrue(await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.popup_duplication_play))));
        assertFalse(player(activity).isMediaPlaying());
    }


    @Test
    public void tileButtonOpensTileView() throws Exception {
        loadEpg("0", "01", "Y");
        MediaActivity activity = launch(LIVE, "570");
        assertTrue(await(() -> player(activity).isMediaPlaying()));
        // Five seconds of looper time pass before the tap; the back test does the same after each
        // view switch.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        activity.findViewById(R.id.btn_multiview_play).performClick();

        // The tile button swaps the player fragment for a TileViewFragment.
        assertTrue(await(() -> player(activity) instanceof com.evtavik.btvmobile.zeta.media.playback.TileViewFragment));
    }

    @Test
    public void uwvRequestOpensMultiView() throws Exception {
        loadEpg("0", "01", "Y");
        MediaActivity activity = launch(LIVE, "570");

        // The full-view request of the baseball card: the player turns into the multi-view.
        MediaUtil.requestVideoMode(activity, "mode_uwv_multiview", LIVE, "570");
        // requestVideoMode with mode_uwv_multiview swaps the player for a MultiVideoFragment.
        assertTrue(await(() -> player(activity) instanceof com.evtavik.btvmobile.zeta.media.playback.MultiVideoFragment));
    }

    @Test
    public void popupButtonStartsPopupPlayer() throws Exception {
        loadEpg("0", "01", "Y");
        MediaActivity activity = launch(LIVE, "570");
        assertTrue(await(() -> player(activity).isMediaPlaying()));
        // Overlay permission is granted for the popup toggle, and the finally block resets the
        // shared popup play mode to NONE for later tests.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        try {
            activity.findViewById(R.id.btn_popup_toggle).performClick();
            ShadowLooper.idleMainLooper();

            // The popup player runs as a started service.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService.class.getName(), service.getComponent().getClassName());
        } finally {
            Btvmobile.getInstance().setPopupPlayMode(com.evtavik.btvmobile.data.BtvCodeEnums.PlayerViewType.NONE);
        }
    }

    @Test
    public void backFromTheMultiOrTileViewReturnsToTheSinglePlayer() throws Exception {
        loadEpg("0", "01", "Y");
        MediaActivity activity = launch(LIVE, "570");
        MediaUtil.requestVideoMode(activity, "mode_uwv_multiview", LIVE, "570");
        assertTrue(await(() -> player(activity) instanceof com.evtavik.btvmobile.zeta.media.playback.MultiVideoFragment));

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The first back closes the multi-view's first-time tutorial, the next one the multi-view.
        activity.onBackPressed();
        // After one back the multi-view is still in place.
        assertTrue(player(activity) instanceof com.evtavik.btvmobile.zeta.media.playback.MultiVideoFragment);
        activity.onBackPressed();
        // The second back returns to the single VideoFragment and leaves the screen open.
        assertTrue(await(() -> player(activity) instanceof com.evtavik.btvmobile.zeta.media.playback.VideoFragment));
        assertFalse(activity.isFinishing());

        // The tile view likewise.
        assertTrue(await(() -> player(activity).isMediaPlaying()));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        activity.findViewById(R.id.btn_multiview_play).performClick();
        assertTrue(await(() -> player(activity) instanceof com.evtavik.btvmobile.zeta.media.playback.TileViewFragment));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        activity.onBackPressed(); // its first-time tutorial
        activity.onBackPressed();
        assertTrue(await(() -> player(activity) instanceof com.evtavik.btvmobile.zeta.media.playback.VideoFragment));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void floatingPlayerTakesThePlayerUntilClosed() throws Exception {
        loadEpg("0", "01", "Y");
        MediaActivity activity = launch(LIVE, "570");
        assertTrue(await(() -> player(activity).isMediaPlaying()));
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The service is created by hand and its binder registered, so a bindService to
        // FloatingPopupPlayerService reaches this instance.
        org.robolectric.android.controller.ServiceController<FloatingPopupPlayerService> floating =
                Robolectric.buildService(FloatingPopupPlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, FloatingPopupPlayerService.class), floating.get().onBind(null));

        // The player hands itself to the floating window, as the host asks it to.
        player(activity).startFloatingPlayer(app);
        ShadowLooper.idleMainLooper();
        // startFloatingPlayer starts the service, which goes foreground with a notification, and
        // the app flags floating play.
        assertEquals(FloatingPopupPlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf(floating.get()).getLastForegroundNotification() != null);
        assertTrue(Btvmobile.getInstance().isFloatingPlay());
        View close = null; // the floating window's, not the player screen's
        // Scans every window the window manager holds, skipping the player screen's own, until one
        // of them has the close button.
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews()) {
            if (close == null && window != activity.getWindow().getDecorView()) {
                close = window.findViewById(R.id.floating_popup_player_close_btn);
            }
        }

        // Closing the floating window stops the service.
        close.performClick();
        Intent stopped;
        // Stopped services are drained one by one until the floating one turns up.
        do {
            stopped = shadowOf(app).getNextStoppedService();
        } while (!FloatingPopupPlayerService.class.getName().equals(stopped.getComponent().getClassName()));
        // Destroying the service ends its foreground state, and the floating-play flag is cleared.
        floating.destroy();
        assertTrue(shadowOf(floating.get()).isForegroundStopped());
        assertFalse(Btvmobile.getInstance().isFloatingPlay());
    }

    private static boolean find(View view, String text) {
        // contentEquals compares the whole text, so only an exact match counts; the tree is
        // searched depth-first.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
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
