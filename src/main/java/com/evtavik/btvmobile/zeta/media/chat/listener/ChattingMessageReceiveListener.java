/*
 * Callback for incoming chat traffic: messages, notice text, likes and occupant count changes.
 */
package com.evtavik.btvmobile.zeta.media.chat.listener;

import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;

public interface ChattingMessageReceiveListener {
    void onMessage(ChattingMessage message);
    void onNoticeMessage(String content);
    void onLike(ChattingMessage message);
    void onUpdateOccupantsCount();
}
