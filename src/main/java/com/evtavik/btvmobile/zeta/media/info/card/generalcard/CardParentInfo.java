/*
 * Holds a parent card's parentCardTitle, parentCardTitleVar and parentCardMenuId strings, with no
 * behavior.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard;

public class CardParentInfo {
    public String parentCardTitle;
    public String parentCardTitleVar;
    public String parentCardMenuId;
}
