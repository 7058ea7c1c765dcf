/*
 * Callback for chat room lifecycle: connection, joining with an error code, join failure, kicks
 * and closing.
 */
package com.evtavik.btvmobile.zeta.media.chat.listener;

public interface ChattingRoomListener {
    void onChattingRoomJoined(int errorCode);
    void onKickedUser(String roomJid, String reason);
    void onChatRoomClosed();
    void onChattingRoomJoinFailed();
    void onConnected();
}
