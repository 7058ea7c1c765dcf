/*
 * Base list item whose viewType field picks the row layout to inflate.
 */
package com.evtavik.btvmobile.zeta.media.info.live;

public class AdapterItem {
    public static final int VIEW_TYPE_INVALID = -1;

    public int viewType;
}
