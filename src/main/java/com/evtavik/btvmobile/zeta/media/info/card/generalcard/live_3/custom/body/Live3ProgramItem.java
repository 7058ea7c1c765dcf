/*
 * Holds one grid cell's data: a live channel, its position, and the inherited parent card menu id
 * and titles that OBodyItemView_3 sends on with a click.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3.custom.body;

import com.evtavik.btvmobile.zeta.media.info.card.generalcard.CardParentInfo;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

public class Live3ProgramItem extends CardParentInfo{
    /**
     * Sent as tablePosition on click and used as an index into the body row's list.
     */
    public int position;
    public LiveChannel channel;
    /**
     * Starts false; when true, a rated-19 program keeps its real name instead of the eros title.
     */
    public boolean exceptErosScreening;

    public Live3ProgramItem(int position, LiveChannel channel) {
        this.position = position;
        this.channel = channel;
    }
}
