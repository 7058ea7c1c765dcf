/*
 * Treats a creative as skippable only if its skip offset is nonzero and below its duration.
 */
package com.evtavik.nads.internal.sdk;

import com.evtavik.nads.internal.sdk.vast.model.Creative;

public class VastSkipUtils {
    public static boolean isSkippableCreative(Creative creative) {
        return creative.getSkipOffset().intValue() != 0 && creative.getSkipOffset().intValue() < creative.getDuration().intValue();
    }
}
