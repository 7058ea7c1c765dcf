/*
 * Holds one entry of the body strip: poster image, title, identifier, flags, age level and index,
 * plus the parent card's menu id and titles inherited from CardParentInfo, which are passed along
 * on clicks.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1.custom.body;

import com.evtavik.btvmobile.zeta.media.info.card.generalcard.CardParentInfo;

/**
 * Body Data class
 *
 */
public class BodyItemData extends CardParentInfo {

    public String imageUrl;
    public String title;
    public String identifier;
    public boolean isAudltContent;
    public boolean isEros;
    /**
     * Used as the entry's index in the list when a click is handled, so it must match the entry's
     * place in that list.
     */
    public int position;
    public String ageLevel;


    public BodyItemData(String imageUrl, String title, boolean isAudltContent, String identifier, int position, String ageLevel, boolean isEros, String parentCardMenuId, String parentCardTitleVar, String parentCardTitle) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.identifier = identifier;
        this.position = position;
        this.isAudltContent = isAudltContent;
        this.ageLevel = ageLevel;
        this.isEros = isEros;
        this.parentCardMenuId = parentCardMenuId;
        this.parentCardTitleVar = parentCardTitleVar;
        this.parentCardTitle = parentCardTitle;
    }
}
