/*
 * Holds the display and identity values for one entry of a live card's body, and, through the
 * inherited parent-card fields, the menu id and titles of the card that contains it.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3_1.custom.body;

import com.evtavik.btvmobile.zeta.media.info.card.generalcard.CardParentInfo;

public class LiveBodyItem extends CardParentInfo {
    public String imageUrl;
    public boolean isChat;
    public boolean isOnAir;
    public boolean isFree;
    public int progressValue;
    public String channelName;
    public String title;
    public boolean isAudltContent;
    public String identifier;
    public int position;
    public String ageLevel;
    public boolean isEros;

    /**
     * Copies each argument into the field of the same name. The last three arguments go to the
     * inherited parentCardMenuId, parentCardTitleVar and parentCardTitle, so the item carries its
     * card's identity along with its own data.
     */
    public LiveBodyItem(String imageUrl, boolean isChat, boolean isOnAir, boolean isFree, int progressValue, String channelName, String title, boolean isAudltContent, String identifier, int position, String ageLevel, boolean isEros, String cardMenuId, String cardTitleVar, String cardTitle) {
        this.imageUrl = imageUrl;
        this.isChat = isChat;
        this.isOnAir = isOnAir;
        this.isFree = isFree;
        this.progressValue = progressValue;
        this.channelName = channelName;
        this.title = title;
        this.identifier = identifier;
        this.position = position;
        this.isAudltContent = isAudltContent;
        this.ageLevel = ageLevel;
        this.isEros = isEros;
        this.parentCardMenuId = cardMenuId;
        this.parentCardTitleVar = cardTitleVar;
        this.parentCardTitle = cardTitle;
    }
}
