/*
 * Models a card that lists upcoming broadcasts. Each row is a BodyItem holding display text, a
 * reservation flag, the channel and program, and an opaque payload that NextBroadInfoViewHolder
 * reads when it binds the row.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo;

import android.content.Context;

import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.util.ArrayList;

/**
 * 리스트 형태의 아이템을 나타내는 카드 형태
 */
public class NextBroadInfoCard extends Card {

    public NextBroadInfoCard(Integer cardType) {
        super(cardType);

        // itemCount gets a fixed value here instead of being derived from items, which starts
        // empty.
        itemCount = 3001;
        items = new ArrayList<>();
    }

    /**
     * 실제 아이템
     */
    public static class BodyItem extends CardItem {
        public Context context;
        public String time;
        public String title;
        public boolean reservation;
        public LiveChannel channel;
        public LiveProgram program;
        public boolean isKidsLockPassed;
        Object payload;

        /**
         * mItemType 1 is the value NextBroadInfoViewHolder.bind switches on. The payload must be a
         * NextBroadInfoCallbacks.ScheduleClickListener or null, because the holder casts it to
         * that type.
         */
        public BodyItem(Context context, String time, String title, boolean reservation, LiveChannel channel, LiveProgram program, boolean isKidsLockPassed, Object payload) {
            mItemType = 1;

            this.context = context;
            this.time = time;
            this.title = title;
            this.reservation = reservation;
            this.channel = channel;
            this.program = program;
            this.isKidsLockPassed = isKidsLockPassed;

            this.payload = payload;
        }
    }
}
