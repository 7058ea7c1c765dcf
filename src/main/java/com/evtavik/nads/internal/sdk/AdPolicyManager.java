/*
 * Keeps per-placement ad exposure policies and last-play times in memory, backed by three
 * SharedPreferences files, and decides whether a placement may show an ad. initialise must run
 * first: it opens the files and loads policies and play times. updateAdEvaluationTempData throws
 * before that, and other methods would hit null preferences. Policies are stored as flat
 * "placement.property" keys, which loadAdPolicyMap splits on the first dot. Request-timeout and
 * midroll timing values are stored alongside and read back with fallback defaults.
 */
package com.evtavik.nads.internal.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtavik.nads.internal.sdk.task.DebugLog;
import com.evtavik.nads.internal.sdk.vast.model.AdPolicy;
import com.evtavik.nads.internal.sdk.vast.model.SkbNewAdExtension;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdPolicyManager {
    public static final int DEFAULT_AD_EXPOSURE_INTERVAL = 0;
    public static final float DEFAULT_AD_EXPOSURE_PROBABILITY = 1.0f;
    private static final String logTag = "SKBNAD-" + AdPolicyManager.class.getSimpleName();
    /**
     * Guarded by synchronizing on the map itself. lastPlayTimeMap is accessed without a lock.
     */
    private final Map<String, AdPolicy> adPolicyMap = new HashMap<>();
    private final Map<String, Long> lastPlayTimeMap = new HashMap<>();
    private SharedPreferences tempDataPrefs;
    private SharedPreferences policyMapPrefs;
    private SharedPreferences timeoutPrefs;
    private boolean initialised = false;

    public void initialise(Context context) {
        tempDataPrefs = context.getSharedPreferences("skb-nads-ad-evaluation-temp-data", Context.MODE_PRIVATE);
        policyMapPrefs = context.getSharedPreferences("skb-nads-ad-policy-map", Context.MODE_PRIVATE);
        timeoutPrefs = context.getSharedPreferences("skb-nads-ad-request-timeout-data", Context.MODE_PRIVATE);
        loadAdPolicyMap();
        loadLastPlayTimes();
        initialised = true;
    }

    /**
     * Evaluate whether the ad should be played.
     */
    public boolean evaluateAdExposurePolicy(String placementId) {
        boolean result = true;
        AdPolicy policy;
        synchronized (adPolicyMap) {
            DebugLog.d(logTag, "evaluateAdExposurePolicy: placementId={}, adPolicyMap={}, lastPlayTimeMap={}",
                    placementId, adPolicyMap, lastPlayTimeMap);
            policy = adPolicyMap.get(placementId);
        }
        // A placement with no stored policy is always allowed.
        if (policy == null) {
            return true;
        }
        Integer interval = policy.getAdExposureInterval();
        Float probability = policy.getAdExposureProbability();
        // When an interval is set it decides alone and probability is ignored. Elapsed time is
        // counted in whole seconds. Example: last play at 1,000,000 ms and now 1,030,500 ms gives
        // 30, so an interval of 60 refuses the ad. A placement never played counts from 0 ms.
        if (interval != null) {
            Long lastPlayTime = lastPlayTimeMap.get(placementId);
            if (lastPlayTime == null) {
                lastPlayTime = 0L;
            }
            long nowTime = new Date().getTime();
            long elapsedTime = (nowTime - lastPlayTime) / 1000;
            if (elapsedTime < interval) {
                result = false;
            }
        } else if (probability != null) {
            result = evaluateProbability(probability);
        }

        return result;
    }

    /**
     * Each boxed argument is unboxed by putLong or putBoolean, so a null one throws
     * NullPointerException before anything is applied. The key spellings must match the getters
     * below.
     */
    public void updateAdRequestTimeoutData(Long requestTimeout, Long rollbackOffset,
                                           Long prepareTime, Boolean pairingOffInKitkat) {
        DebugLog.d(logTag, "pairingOffInKitkat={}", pairingOffInKitkat);
        timeoutPrefs.edit()
                .putLong("adReqeustTimeout", requestTimeout)
                .putLong("midRollbackOffset", rollbackOffset)
                .putLong("midRollPrepareTime", prepareTime)
                .putBoolean("pairingOffInKitkat", pairingOffInKitkat)
                .apply();
    }

    /**
     * This and the following getters return their default both when the key is missing and when
     * reading throws, for example a ClassCastException if the key holds another type.
     */
    public Boolean isParingOffInKitkat() {
        try {
            return timeoutPrefs.getBoolean("pairingOffInKitkat", false);
        } catch (Exception e) {
            return false;
        }
    }

    public Long getAdRequestTimeoutData() {
        try {
            return timeoutPrefs.getLong("adReqeustTimeout", SkbNewAdExtension
                    .DEFAULT_AD_REQUEST_TIMEOUT);
        } catch (Exception e) {
            return SkbNewAdExtension.DEFAULT_AD_REQUEST_TIMEOUT;
        }
    }

    public Long getRollbackOffset() {
        try {
            return timeoutPrefs.getLong("midRollbackOffset", SkbNewAdExtension
                    .DEFAULT_ROLLBACK_TIME_MS);
        } catch (Exception e) {
            return SkbNewAdExtension.DEFAULT_ROLLBACK_TIME_MS;
        }
    }

    public Long getPrepareTime() {
        try {
            return timeoutPrefs.getLong("midRollPrepareTime", SkbNewAdExtension
                    .DEFAULT_PREPARE_TIME_MS);
        } catch (Exception e) {
            return SkbNewAdExtension.DEFAULT_PREPARE_TIME_MS;
        }
    }

    /**
     * Reads the value that updateAdPolicies writes under the placement-prefixed key. 60000 is also
     * the default written when a policy has no preroll delay.
     */
    public int getCjLivePreroll() {
        try {
            return policyMapPrefs.getInt("oksusu/cjlive-preroll." + "cjLivePrerollDelay", 60000);
        } catch (Exception e) {
            return 60000;
        }
    }

    public int getCjLiveMidrollInterval() {
        try {
            return policyMapPrefs.getInt("oksusu/cjlive-midroll." + "cjLiveMidrollInterval", 900000);
        } catch (Exception e) {
            return 900000;
        }
    }

    /**
     * Update last ad play time of the placement.
     */
    public void updateAdEvaluationTempData(String placementId) {
        // Stamps the current wall-clock milliseconds in memory and persists them under placement +
        // ".lastTimeAdPlayed". loadLastPlayTimes takes the text before the first dot as the
        // placement.
        if (!initialised) {
            throw new IllegalStateException("policy manager is not initialised");
        }
        long time = new Date().getTime();
        lastPlayTimeMap.put(placementId, time);
        tempDataPrefs.edit()
                .putLong(placementId + ".lastTimeAdPlayed", lastPlayTimeMap.get(placementId))
                .apply();
        DebugLog.i(logTag, "update last ad play time: placementId={} time={}", placementId, time);
    }

    /**
     * Rebuilds lastPlayTimeMap from the temp-data file. A key with no dot is removed from the
     * file, and the scan stops at that key.
     */
    private void loadLastPlayTimes() {
        Set<String> preferenceKeys = tempDataPrefs.getAll().keySet();
        for (String key : preferenceKeys) {
            int sepIdx = key.indexOf(".");
            if (sepIdx == -1) {
                DebugLog.w(logTag, "Preference is corrupted, remove invalid key: {} in file: {}",
                        key, "skb-nads-ad-evaluation-temp-data");
                tempDataPrefs.edit().remove(key).apply();
                break;
            }
            String placement = key.substring(0, sepIdx);
            Long lastPlayTime = tempDataPrefs.getLong(key, 0L);
            lastPlayTimeMap.put(placement, lastPlayTime);
        }
    }

    /**
     * Each key sets one property on the policy for its prefix, and the policy is created the first
     * time its prefix appears. A key without a dot throws RuntimeException out of initialise
     * before initialised is set. Unknown property names are logged and skipped.
     */
    private void loadAdPolicyMap() {
        Set<String> preferenceKeys = policyMapPrefs.getAll().keySet();
        for (String key : preferenceKeys) {
            int sepIdx = key.indexOf(".");
            if (sepIdx == -1) {
                throw new RuntimeException("key is not expected: key=" + key);
            }
            String placement = key.substring(0, sepIdx);
            AdPolicy policy;
            synchronized (adPolicyMap) {
                policy = adPolicyMap.get(placement);
                if (policy == null) {
                    policy = new AdPolicy();
                    policy.setPlacementId(placement);
                    adPolicyMap.put(placement, policy);
                }
            }
            String propertyName = key.substring(sepIdx + 1);
            if (propertyName.equals("adExposureInterval")) {
                policy.setAdExposureInterval(policyMapPrefs.getInt(key, DEFAULT_AD_EXPOSURE_INTERVAL));
            } else if (propertyName.equals("adExposureProbability")) {
                policy.setAdExposureProbability(policyMapPrefs.getFloat(key, DEFAULT_AD_EXPOSURE_PROBABILITY));
            } else if (propertyName.equals("cjLivePrerollDelay")) {
                policy.setPrerollDelay(policyMapPrefs.getInt(key, 60000));
            } else if (propertyName.equals("cjLiveMidrollInterval")) {
                policy.setMidrollInterval(policyMapPrefs.getInt(key, 900000));
            } else {
                DebugLog.w(logTag, "adPolicyFile is corrupted: unknown propertyName={}", propertyName);
            }
        }
        DebugLog.i(logTag, "AdPolicyMap is loaded: adPolicyMap={}", adPolicyMap);
    }

    /**
     * Stores the given policies and persists all known policies.
     */
    public void updateAdPolicies(List<AdPolicy> policies) {
        // Incoming policies replace existing entries by placement id. Then every policy in the
        // map, not only the new ones, is rewritten with all four properties, with defaults in
        // place of nulls. Example: a policy with a null interval is saved as 0. After a reload it
        // takes the interval branch, where an elapsed time of 0 or more always allows the ad.
        synchronized (adPolicyMap) {
            for (AdPolicy policy : policies) {
                adPolicyMap.put(policy.getPlacementId(), policy);
            }
            SharedPreferences.Editor editor = policyMapPrefs.edit();
            Iterator<String> keys = adPolicyMap.keySet().iterator();
            while (keys.hasNext()) {
                String placement = keys.next();
                AdPolicy policy = adPolicyMap.get(placement);
                String k = placement + "." + "adExposureInterval";
                int exposureInterval = policy.getAdExposureInterval() == null ? DEFAULT_AD_EXPOSURE_INTERVAL : policy.getAdExposureInterval();
                editor.putInt(k, exposureInterval);
                k = placement + "." + "adExposureProbability";
                float probability = policy.getAdExposureProbability() == null ? DEFAULT_AD_EXPOSURE_PROBABILITY : policy.getAdExposureProbability();
                editor.putFloat(k, probability);

                k = placement + "." + "cjLivePrerollDelay";
                int prerollDelay = policy.getPrerollDelay() == null ? 60000 : policy.getPrerollDelay();
                editor.putInt(k, prerollDelay);

                k = placement + "." + "cjLiveMidrollInterval";
                int midrollInterval = policy.getMidrollInterval() == null ? 900000 : policy.getMidrollInterval();
                editor.putInt(k, midrollInterval);
            }
            editor.apply();
            DebugLog.d(logTag, "apply policy: adPolicyMap={}", adPolicyMap);
        }
    }

    private boolean evaluateProbability(Float probability) {
        // Probability is not evaluated; exposure is always allowed.
        return true;
    }
}
