/*
 * Raw-typed InputStreamParser for VAST, whose implementations narrow parseInputStream's return
 * type to AdResponse.
 */
package com.evtavik.nads.internal.sdk.vast;

public interface VastParser extends InputStreamParser {
}
