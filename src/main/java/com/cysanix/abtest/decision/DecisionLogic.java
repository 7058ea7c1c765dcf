/*
 * Assigns a variation for a fixed seed: the seed plus a hash of the experiment key gives a bucket
 * below 10000, buckets at or above the sampling cut-off get the none variation, and the others
 * fall through cumulative traffic.
 */
package com.cysanix.abtest.decision;

import com.cysanix.abtest.internal.ABTestStorage;
import com.cysanix.abtest.model.Experiment;
import com.cysanix.abtest.model.Variation;

import java.util.List;

public class DecisionLogic implements VariationDecider {
    long seed;

    public DecisionLogic(long seed) {
        this.seed = seed;
    }

    @Override
    public Variation decideVariation(Experiment experiment) {
        List<Variation> listVariations = experiment.getVariations();

        final long bucket = getBucket(experiment);
        // Example: bucket 4237 with sampling 50 passes (4237 < 5000), then 37 is matched against
        // running traffic sums, skipping indexes past the list end.
        if (bucket >= experiment.getSampling() * 100) {
            return experiment.getNoneVariation();
        }

        // variations are matched against the accumulated traffic in this fixed order
        int[] orders = {0, 3, 2, 1};
        int threshold=0;
        for (int i = 0; i < orders.length; i++) {
            if(orders[i]<listVariations.size()){
                Variation variation = listVariations.get(orders[i]);
                threshold += variation.getTraffic();
                if(bucket%100<threshold)
                    return listVariations.get(orders[i]);
            }
        }
        return experiment.getNoneVariation();
    }
    private long getBucket(Experiment experiment) {
        long bookingDate = this.seed;
        long hashKey = ABTestStorage.getHash(experiment.getKey());
        return (bookingDate + hashKey) % 10000;
    }
}
