/*
 * Tests ABTest variation lookup. Before init it writes a chosen device uuid into shared
 * preferences, then hands the client a hand-built scheme of four experiments that differ in
 * sampling, status and winner flag. Every experiment offers A and B at 50 traffic each, plus a
 * zero-traffic NONE. The inline comments trace how the uuid's last hex digits plus the experiment
 * key's hash give a bucket that picks the variation.
 */
package com.cysanix.abtest;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Variation lookup as the app reads its menu experiments (no tracking: its endpoint is a fixed host). */
@RunWith(RobolectricTestRunner.class)
public class ABTestTest {

    /**
     * Robolectric's application context, shared by the preferences write and init.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * metas is stored as a JSON string, not a nested object. A null menuId gives an empty string,
     * so NONE carries no menu.
     */
    private static JSONObject variation(String key, int traffic, int winner, String menuId) throws Exception {
        return new JSONObject().put("key", key).put("traffic", traffic).put("isWinner", winner)
                .put("metas", menuId == null ? "" : new JSONObject().put("menu_id", menuId).toString());
    }

    /**
     * winnerB sets isWinner on B only; it is 1 only for the "won" experiment, whose status is
     * winner.
     */
    private static JSONObject experiment(int id, String key, int sampling, String status, int winnerB) throws Exception {
        JSONArray variations = new JSONArray().put(variation("A", 50, 0, "m1")).put(variation("B", 50, winnerB, "m2"))
                .put(variation("NONE", 0, 0, null));
        return new JSONObject().put("id", id).put("key", key).put("sampling", sampling).put("status", status)
                .put("variationGroup", new JSONArray().put(new JSONObject().put("step", 1).put("variations", variations)));
    }

    /** Starts the client as initWithoutMeta does once the scheme is read, for a device whose uuid ends in seedHex. */
    private ABTest start(String seedHex) throws Exception {
        // Writes the uuid before init so the client reads this seed instead of creating one.
        // commit is synchronous, so the value is stored before the scheme is built.
        context.getSharedPreferences("com.cysanix.abtest.ABTEST_NAMESPACE", Context.MODE_PRIVATE).edit()
                .putString("com.cysanix.abtest.ABTEST_UUID", "00000000-0000-0000-0000-000000" + seedHex).commit();
        JSONObject scheme = new JSONObject().put("key", "project").put("events", new JSONArray())
                .put("experiments", new JSONArray()
                        .put(experiment(1, "menu", 100, "running", 0))
                        .put(experiment(2, "sampled", 4, "running", 0))
                        .put(experiment(3, "won", 100, "winner", 1))
                        .put(experiment(4, "stopped", 100, "stop", 0)));
        ABTest abTest = ABTest.getABTest();
        abTest.init(context, scheme, new HashMap<String, Object>());
        return abTest;
    }

    @Test
    public void variationAndItsMenu() throws Exception {
        // bucket = (seed 0x15 + hash("menu") 479) % 10000 = 500; 500 % 100 = 0 falls in A's 50
        ABTest abTest = start("000015");
        // The variation key is read first because the meta lookup needs it as an argument.
        String key = abTest.getVariationKey("menu", true);
        assertEquals("A", key);
        // The meta lookup parses variation A's metas string, giving menu_id m1.
        assertEquals("m1", abTest.getVariationMeta("menu", key).getString("menu_id"));
    }

    @Test
    public void samplingWinnerStatusAndStickyDecision() throws Exception {
        ABTest abTest = start("000015");
        // "sampled": bucket 21 + 889 = 910 is past 4 % of 10000
        assertEquals("NONE", abTest.getVariationKey("sampled", true));
        // With status winner and B flagged as the winner, B is expected here.
        assertEquals("B", abTest.getVariationKey("won", true));
        // An experiment with status stop falls back to NONE, and so does a key missing from the
        // scheme on the next line.
        assertEquals("NONE", abTest.getVariationKey("stopped", true));
        assertEquals("NONE", abTest.getVariationKey("unknown", true));
        // Bucket 500 from the first test still gives A after the other lookups.
        assertEquals("A", abTest.getVariationKey("menu", true));

        // a new start whose bucket (550) would pick B keeps the variation already decided
        abTest = start("000047");
        // Seed 0x47 gives 71 + 479 = 550, and 550 % 100 = 50 lands in B's half. A is still
        // expected, so the variation decided before the second init is kept.
        assertEquals("A", abTest.getVariationKey("menu", true));
    }
}
