/*
 * Checks the ad request URL that AdTagManager builds from the parameters put into it, and
 * AdPolicyManager's exposure-interval check. setUp clears the shared NadsSdk instance's ad id and
 * initialises its settings before each test, so an ad id set in one test does not carry into the
 * next. query() turns the URL's query string into decoded pairs, letting the tests compare values
 * rather than encodings. The policy test builds a second manager to check that what the first
 * stored is read back on initialise.
 */
package com.evtavik.nads.internal.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evtavik.nads.android.sdk.RequestParam;
import com.evtavik.nads.internal.sdk.identity.AdIdInfo;
import com.evtavik.nads.internal.sdk.identity.NadsSdk;
import com.evtavik.nads.internal.sdk.vast.model.AdPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The ad request URL built from the parameters ADView puts, and the exposure policy checked before it. */
@RunWith(RobolectricTestRunner.class)
public class AdTagManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        NadsSdk.getSharedInstance().setAdId(null);
        NadsSdk.getSharedInstance().getSettingsManager().initialise(context);
    }

    /**
     * Takes everything after the first '?' (the whole string if there is none, since -1 + 1 is 0)
     * and splits it into pairs; limit -1 keeps "adId[GOOGLE]=" as an empty value so kv[1] exists,
     * and a repeated key keeps its last value.
     */
    private static Map<String, String> query(String url) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            String[] kv = pair.split("=", -1);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }

    @Test
    public void vodPrerollRequest() throws Exception {
        AdTagManager tags = new AdTagManager();
        tags.putParam(RequestParam.placementId, "oksusu/vod-preroll");
        // Braces, a space and an ampersand check encoding: "a b&c" must come back as one menuId
        // value rather than being split at the &.
        tags.putParam(RequestParam.contentId, "CID{1}");
        tags.putParam(RequestParam.menuId, "a b&c");
        tags.putParam(RequestParam.isLogin, "false");

        // true yields responseType VMAP here, and false yields VAST in the next test.
        String url = tags.buildAdTag(true, context);
        assertTrue(url.startsWith(NadsSdk.getSharedInstance().getAdTag() + "?"));
        Map<String, String> q = query(url);
        assertEquals("CID{1}", q.get("contentId"));
        assertEquals("a b&c", q.get("menuId"));
        assertEquals("false", q.get("isLogin"));
        assertEquals("VMAP", q.get("responseType"));
        assertEquals("Android", q.get("osType"));
        assertEquals(NadsSdk.getSharedInstance().getSettingsManager().getDeviceUuid(), q.get("deviceId"));
        // With no ad id set, the key is still sent, with an empty value.
        assertEquals("", q.get("adId[GOOGLE]"));
    }

    @Test
    public void cjFieldsAdIdAndHiddenKeys() throws Exception {
        AdTagManager tags = new AdTagManager();
        tags.putParam(RequestParam.placementId, "oksusu/live-preroll");
        tags.putParam(RequestParam.cjParam, "cj");
        // A key that is not a RequestParam constant is not sent at all.
        tags.putParam("oksusu/internal", "x");
        NadsSdk.getSharedInstance().setAdId(new AdIdInfo("ad-1", false));

        // For live-preroll, cjParam and appId are left out and the ad id goes out empty while its
        // AdIdInfo flag is false.
        Map<String, String> q = query(tags.buildAdTag(false, context));
        assertEquals("VAST", q.get("responseType"));
        assertFalse(q.containsKey("cjParam"));
        assertFalse(q.containsKey("appId"));
        assertFalse(q.containsKey("oksusu/internal"));
        assertEquals("", q.get("adId[GOOGLE]"));  // tracking limited by the user

        // The same builder is reused; with the cjlive-preroll placement, cjParam and appId are
        // sent, country is added, and the ad id is sent once its flag is true.
        tags.putParam(RequestParam.placementId, "oksusu/cjlive-preroll");
        tags.putParam(RequestParam.cjParam, "cj");
        NadsSdk.getSharedInstance().setAdId(new AdIdInfo("ad-1", true));
        q = query(tags.buildAdTag(false, context));
        assertEquals("cj", q.get("cjParam"));
        assertEquals(context.getPackageName(), q.get("appId"));
        assertEquals("KOR", q.get("country"));
        assertEquals("ad-1", q.get("adId[GOOGLE]"));
    }

    @Test
    public void exposureIntervalBlocksUntilItPasses() {
        AdPolicyManager policies = new AdPolicyManager();
        policies.initialise(context);
        AdPolicy policy = new AdPolicy();
        policy.setPlacementId("oksusu/live-preroll");
        // With an interval of 600 set for live-preroll, the first check passes because no play has
        // been recorded yet.
        policy.setAdExposureInterval(600);
        policies.updateAdPolicies(Collections.singletonList(policy));
        assertTrue(policies.evaluateAdExposurePolicy("oksusu/live-preroll"));

        // Recording a play blocks live-preroll only; vod-preroll, which has no policy here, still
        // passes.
        policies.updateAdEvaluationTempData("oksusu/live-preroll");
        assertFalse(policies.evaluateAdExposurePolicy("oksusu/live-preroll"));
        assertTrue(policies.evaluateAdExposurePolicy("oksusu/vod-preroll"));

        // policy and last play time are kept for the next start
        AdPolicyManager restarted = new AdPolicyManager();
        restarted.initialise(context);
        assertFalse(restarted.evaluateAdExposurePolicy("oksusu/live-preroll"));
    }
}
