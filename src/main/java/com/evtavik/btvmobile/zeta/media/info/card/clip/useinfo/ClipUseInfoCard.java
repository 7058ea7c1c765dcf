/*
 * Defines the card that holds a clip's use-info rows, and its body item, whose public fields
 * ClipUseInfoViewHolder reads to fill the view.
 */
package com.evtavik.btvmobile.zeta.media.info.card.clip.useinfo;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;

import java.util.ArrayList;

public class ClipUseInfoCard extends Card {
    public ClipUseInfoCard(Integer cardType){
        super(cardType);

        // The items list starts empty; any BodyItem must be added to it after construction.
        this.itemCount = 4001;
        this.items = new ArrayList<>();
    }

    public static class BodyItem extends CardItem {

        public boolean isVrClip;
        public boolean isSynopOpen;
        public String title;
        public String synopGenre;
        public String synopTime;
        public String synopAge;
        public String synopDirector;
        public String synopDirectorValue;
        public String synopActor;
        public String synopActorValue;
        public String synopContent;
        public String vrComment;
        public int bestQuality;
        public ClipUseInfoViewHolder.SynopOpenListener listener;

        public BodyItem() {
            // Type 1 is the value ClipUseInfoViewHolder.bind checks before treating an item as a
            // BodyItem.
            mItemType = 1;
        }
    }
}
