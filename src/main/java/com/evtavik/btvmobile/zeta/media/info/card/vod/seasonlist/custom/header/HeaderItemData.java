/*
 * Mutable holder for one season header row; OHeaderItemView shows its seasonName and hands the
 * whole object back to its listener on tap.
 */
package com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header;

public class HeaderItemData {
    public String                   seasonId;
    public String                   seasonOrderNumber;
    public String                   seasonName;
    public String                   seriesId;
    public int                      listPosition;
    public OHeaderItemView.HeaderClickListener listener;
}
