/*
 * Contract for choosing which variation an experiment serves.
 */
package com.cysanix.abtest.decision;

import com.cysanix.abtest.model.Experiment;
import com.cysanix.abtest.model.Variation;

public interface VariationDecider {
    Variation decideVariation(Experiment experiment);
}
